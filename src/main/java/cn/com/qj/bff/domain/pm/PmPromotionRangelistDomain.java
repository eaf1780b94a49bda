/*
 * Represents one range entry of a promotion: an id, the promotion code, a range code and name, one
 * BigDecimal amount and a tenant code, in a serializable bean. PmPromotionReDomain holds a list of
 * these, and each entry is stored and returned as set, with no checks.
 */
package cn.com.qj.bff.domain.pm;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 营销活动范围明细(pm_promotion_rangelist)
 */
public class PmPromotionRangelistDomain implements Serializable {
	private static final long serialVersionUID = -3387465930418237915L;

	/**
	 * Integer id, null until set.
	 */
	@ColumnName("ID")
	private Integer rangelistId;
	/** 营销代码 **/
	@ColumnName("营销代码")
	private String promotionCode;
	/** 范围代码(如SKU编号) **/
	@ColumnName("范围代码")
	private String rangeCode;
	/** 范围名称 **/
	@ColumnName("范围名称")
	private String rangeName;
	/** 优惠金额(活动价) **/
	@ColumnName("优惠金额")
	private BigDecimal discountAmount1;
	/** 租户ID **/
	@ColumnName("租户ID")
	private String tenantCode;

	public Integer getRangelistId() {
		return rangelistId;
	}

	public void setRangelistId(Integer rangelistId) {
		this.rangelistId = rangelistId;
	}

	public String getPromotionCode() {
		return promotionCode;
	}

	public void setPromotionCode(String promotionCode) {
		this.promotionCode = promotionCode;
	}

	public String getRangeCode() {
		return rangeCode;
	}

	public void setRangeCode(String rangeCode) {
		this.rangeCode = rangeCode;
	}

	public String getRangeName() {
		return rangeName;
	}

	public void setRangeName(String rangeName) {
		this.rangeName = rangeName;
	}

	public BigDecimal getDiscountAmount1() {
		return discountAmount1;
	}

	/**
	 * Accepts any BigDecimal, including null, zero or negative values. Scale is kept as given, so
	 * 5 and 5.00 are not equal under equals but compare as 0 under compareTo.
	 */
	public void setDiscountAmount1(BigDecimal discountAmount1) {
		this.discountAmount1 = discountAmount1;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}
}
