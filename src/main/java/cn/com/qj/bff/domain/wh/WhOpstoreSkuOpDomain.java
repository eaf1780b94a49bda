/*
 * Serializable pair of a goods external number and a change quantity for one SKU, both set and
 * read without checks.
 */
package cn.com.qj.bff.domain.wh;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import java.io.Serializable;
import java.math.BigDecimal;

public class WhOpstoreSkuOpDomain implements Serializable {

	private static final long serialVersionUID = 1L;

	@ColumnName("商品外部编号")
	private String goodsEocode;

	/**
	 * The change quantity is a BigDecimal with no sign rule here.
	 */
	@ColumnName("变动数量")
	private BigDecimal skuChangeNum;

	public String getGoodsEocode() {
		return goodsEocode;
	}

	public void setGoodsEocode(String goodsEocode) {
		this.goodsEocode = goodsEocode;
	}

	public BigDecimal getSkuChangeNum() {
		return skuChangeNum;
	}

	public void setSkuChangeNum(BigDecimal skuChangeNum) {
		this.skuChangeNum = skuChangeNum;
	}
}
