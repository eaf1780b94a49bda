/*
 * Names one ordered item by a goods code and a SKU code, both plain Strings that are null until
 * set; the class does not check that the SKU belongs to the goods.
 */
package cn.com.qj.bff.domain.oc;

import java.io.Serializable;

/**
 * 下单商品
 */
public class OcContractGoodsBean implements Serializable {

	private static final long serialVersionUID = 305520588647538229L;
	private String goodsCode;
	private String skuCode;

	public String getGoodsCode() {
		return goodsCode;
	}

	public void setGoodsCode(String goodsCode) {
		this.goodsCode = goodsCode;
	}

	public String getSkuCode() {
		return skuCode;
	}

	public void setSkuCode(String skuCode) {
		this.skuCode = skuCode;
	}

}
