/*
 * Links a discount code and a promotion code to one SKU number in a serializable bean; its three
 * String fields carry ColumnName labels and pass through their accessors unchanged.
 */
package cn.com.qj.bff.domain.pm;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import java.io.Serializable;

public class PmPromotionDiscountlistReDomain implements Serializable {

	/**
	 * Set to 1L; keeping it fixed keeps older serialized instances readable after fields are
	 * added.
	 */
	private static final long serialVersionUID = 1L;

	@ColumnName("折扣代码")
	private String discountCode;

	@ColumnName("营销代码")
	private String promotionCode;

	@ColumnName("SKU编号")
	private String skuNo;

	public String getDiscountCode() {
		return discountCode;
	}

	public void setDiscountCode(String discountCode) {
		this.discountCode = discountCode;
	}

	public String getPromotionCode() {
		return promotionCode;
	}

	public void setPromotionCode(String promotionCode) {
		this.promotionCode = promotionCode;
	}

	public String getSkuNo() {
		return skuNo;
	}

	public void setSkuNo(String skuNo) {
		this.skuNo = skuNo;
	}
}
