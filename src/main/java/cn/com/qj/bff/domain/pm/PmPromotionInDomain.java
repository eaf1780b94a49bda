/*
 * Holds three String parameters, pbCode, a promotion code and a tenant code, in a serializable
 * bean; each is null until set and returned exactly as stored.
 */
package cn.com.qj.bff.domain.pm;

import java.io.Serializable;

/**
 * 营销活动参数
 */
public class PmPromotionInDomain implements Serializable {

	private static final long serialVersionUID = 7213564649257817565L;
	/**
	 * Stored as given, with no format or emptiness check.
	 */
	private String pbCode;
	private String promotionCode;
	private String tenantCode;

	public String getPbCode() {
		return pbCode;
	}

	public void setPbCode(String pbCode) {
		this.pbCode = pbCode;
	}

	public String getPromotionCode() {
		return promotionCode;
	}

	public void setPromotionCode(String promotionCode) {
		this.promotionCode = promotionCode;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

}
