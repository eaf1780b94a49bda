/*
 * Carries one goods line's money, price and quantity values as BigDecimal fields, plus a String
 * for contractSettlOpno, in a serializable bean. No method computes one value from another, so any
 * total is whatever the caller set, and each field is null until set.
 */
package cn.com.qj.bff.domain.pm;

import java.math.BigDecimal;
import java.io.Serializable;

/**
 * 营销校验用的订单商品
 */
public class OcContractPmGoodsDomain implements Serializable {

	private static final long serialVersionUID = 268527759447059016L;
	/**
	 * Compare these amounts with compareTo, not equals: new BigDecimal("2.0").equals(new
	 * BigDecimal("2.00")) is false because the scales differ, while compareTo returns 0.
	 */
	private BigDecimal contractGoodsInmoney;
	private BigDecimal contractGoodsMoney;
	private BigDecimal contractGoodsPrice;
	/**
	 * Held as a BigDecimal, so fractional quantities can be stored; null until set.
	 */
	private BigDecimal goodsCamount;
	private BigDecimal pricesetNprice;
	private BigDecimal contractPmgoodsPmoney;
	/**
	 * The only non-numeric field, stored as given.
	 */
	private String contractSettlOpno;

	public BigDecimal getContractGoodsInmoney() {
		return contractGoodsInmoney;
	}

	public void setContractGoodsInmoney(BigDecimal contractGoodsInmoney) {
		this.contractGoodsInmoney = contractGoodsInmoney;
	}

	public BigDecimal getContractGoodsMoney() {
		return contractGoodsMoney;
	}

	public void setContractGoodsMoney(BigDecimal contractGoodsMoney) {
		this.contractGoodsMoney = contractGoodsMoney;
	}

	public BigDecimal getContractGoodsPrice() {
		return contractGoodsPrice;
	}

	public void setContractGoodsPrice(BigDecimal contractGoodsPrice) {
		this.contractGoodsPrice = contractGoodsPrice;
	}

	public BigDecimal getGoodsCamount() {
		return goodsCamount;
	}

	public void setGoodsCamount(BigDecimal goodsCamount) {
		this.goodsCamount = goodsCamount;
	}

	public BigDecimal getPricesetNprice() {
		return pricesetNprice;
	}

	public void setPricesetNprice(BigDecimal pricesetNprice) {
		this.pricesetNprice = pricesetNprice;
	}

	public BigDecimal getContractPmgoodsPmoney() {
		return contractPmgoodsPmoney;
	}

	public void setContractPmgoodsPmoney(BigDecimal contractPmgoodsPmoney) {
		this.contractPmgoodsPmoney = contractPmgoodsPmoney;
	}

	public String getContractSettlOpno() {
		return contractSettlOpno;
	}

	public void setContractSettlOpno(String contractSettlOpno) {
		this.contractSettlOpno = contractSettlOpno;
	}

}
