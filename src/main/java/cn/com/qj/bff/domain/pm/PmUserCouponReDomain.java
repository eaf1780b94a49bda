/*
 * Holds one user-coupon row as five string codes, linking a coupon code to a promotion, member,
 * SKU and tenant; setters store values as given with no checks, so every field stays null until it
 * is set.
 */
package cn.com.qj.bff.domain.pm;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;
import java.io.Serializable;

/**
 * 用户优惠券 pm_user_coupon
 */
public class PmUserCouponReDomain extends BaseDomain implements Serializable {

	/**
	 * A fixed version id keeps serialized instances readable across rebuilds; changing it breaks
	 * deserialization of data written earlier.
	 */
	private static final long serialVersionUID = 8261690822786565536L;
	private String userCouponCode;
	private String promotionCode;
	private String memberCode;
	private String skuCode;
	private String tenantCode;

	public String getUserCouponCode() {
		return userCouponCode;
	}

	public void setUserCouponCode(String userCouponCode) {
		this.userCouponCode = userCouponCode;
	}

	public String getPromotionCode() {
		return promotionCode;
	}

	public void setPromotionCode(String promotionCode) {
		this.promotionCode = promotionCode;
	}

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

	public String getSkuCode() {
		return skuCode;
	}

	public void setSkuCode(String skuCode) {
		this.skuCode = skuCode;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}
}
