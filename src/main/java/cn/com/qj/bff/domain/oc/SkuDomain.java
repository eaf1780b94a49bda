/*
 * Describes one SKU line in an order request: contract code, quantity, weight, SKU code and id. It
 * is a serializable bean with plain accessors and no checks.
 */
package cn.com.qj.bff.domain.oc;

import java.math.BigDecimal;
import java.io.Serializable;

/**
 * 下单参数：SKU
 */
public class SkuDomain implements Serializable {

	private static final long serialVersionUID = 2298628013439964467L;
	private String goodsContract;
	private BigDecimal goodsNum;
	/**
	 * The field and its accessors keep the spelling goodsWeght, so bean-based mapping uses that
	 * name too; quantity and weight are BigDecimal and accept fractional values.
	 */
	private BigDecimal goodsWeght;
	private String skuCode;
	private Integer skuId;

	public String getGoodsContract() {
		return goodsContract;
	}

	public void setGoodsContract(String goodsContract) {
		this.goodsContract = goodsContract;
	}

	public BigDecimal getGoodsNum() {
		return goodsNum;
	}

	public void setGoodsNum(BigDecimal goodsNum) {
		this.goodsNum = goodsNum;
	}

	public BigDecimal getGoodsWeght() {
		return goodsWeght;
	}

	public void setGoodsWeght(BigDecimal goodsWeght) {
		this.goodsWeght = goodsWeght;
	}

	public String getSkuCode() {
		return skuCode;
	}

	public void setSkuCode(String skuCode) {
		this.skuCode = skuCode;
	}

	public Integer getSkuId() {
		return skuId;
	}

	public void setSkuId(Integer skuId) {
		this.skuId = skuId;
	}

}
