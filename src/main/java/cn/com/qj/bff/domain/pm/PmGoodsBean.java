/*
 * Describes one goods entry for promotion handling: codes, three BigDecimal money fields, a String
 * and an Integer shopping field, and a goods type. Values pass through getters and setters
 * unchanged, and nothing here ties the price and money fields together, so a caller must keep them
 * consistent.
 */
package cn.com.qj.bff.domain.pm;

import java.math.BigDecimal;
import java.io.Serializable;

/**
 * 营销商品
 */
public class PmGoodsBean implements Serializable {

	private static final long serialVersionUID = 1304051660592583355L;
	private String ginfoCode;
	/**
	 * Null until set; calling add or multiply on a null field throws NullPointerException, so
	 * check it before computing.
	 */
	private BigDecimal contractGoodsPrice;
	private BigDecimal contractGoodsMoney;
	private BigDecimal contractGoodsInmoney;
	/**
	 * Kept as a String; the bean places no format on it.
	 */
	private String shoppingGoodsPm;
	/**
	 * An Integer wrapper, so it may be null, and unboxing a null into an int throws
	 * NullPointerException.
	 */
	private Integer shoppingGoodsCheck;
	private String contractGoodsGtype;
	private String skuCode;

	public String getGinfoCode() {
		return ginfoCode;
	}

	public void setGinfoCode(String ginfoCode) {
		this.ginfoCode = ginfoCode;
	}

	public BigDecimal getContractGoodsPrice() {
		return contractGoodsPrice;
	}

	public void setContractGoodsPrice(BigDecimal contractGoodsPrice) {
		this.contractGoodsPrice = contractGoodsPrice;
	}

	public BigDecimal getContractGoodsMoney() {
		return contractGoodsMoney;
	}

	public void setContractGoodsMoney(BigDecimal contractGoodsMoney) {
		this.contractGoodsMoney = contractGoodsMoney;
	}

	public BigDecimal getContractGoodsInmoney() {
		return contractGoodsInmoney;
	}

	public void setContractGoodsInmoney(BigDecimal contractGoodsInmoney) {
		this.contractGoodsInmoney = contractGoodsInmoney;
	}

	public String getShoppingGoodsPm() {
		return shoppingGoodsPm;
	}

	public void setShoppingGoodsPm(String shoppingGoodsPm) {
		this.shoppingGoodsPm = shoppingGoodsPm;
	}

	public Integer getShoppingGoodsCheck() {
		return shoppingGoodsCheck;
	}

	public void setShoppingGoodsCheck(Integer shoppingGoodsCheck) {
		this.shoppingGoodsCheck = shoppingGoodsCheck;
	}

	public String getContractGoodsGtype() {
		return contractGoodsGtype;
	}

	public void setContractGoodsGtype(String contractGoodsGtype) {
		this.contractGoodsGtype = contractGoodsGtype;
	}

	public String getSkuCode() {
		return skuCode;
	}

	public void setSkuCode(String skuCode) {
		this.skuCode = skuCode;
	}

}
