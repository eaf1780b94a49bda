/*
 * Describes one SKU for promotion matching. It carries tenant, member, brand, classtree and pntree
 * codes plus the SKU code and number, and it can hold an attached PmCheckBean. Every value is a
 * plain nullable property with no validation.
 */
package cn.com.qj.bff.domain.pm;

import java.io.Serializable;

/**
 * 营销SKU
 */
public class SkuBean implements Serializable {

	private static final long serialVersionUID = 5862303102093146371L;
	/**
	 * Stored by reference, so changes made to the shared PmCheckBean are visible through every
	 * bean holding it.
	 */
	private PmCheckBean pmCheckBean;
	private String brandCode;
	private String classtreeCode;
	private String memberCode;
	private String pntreeCode;
	private String skuCode;
	private String skuNo;
	/**
	 * This tenantCode is independent of the one inside pmCheckBean; nothing makes them match.
	 */
	private String tenantCode;

	public PmCheckBean getPmCheckBean() {
		return pmCheckBean;
	}

	public void setPmCheckBean(PmCheckBean pmCheckBean) {
		this.pmCheckBean = pmCheckBean;
	}

	public String getBrandCode() {
		return brandCode;
	}

	public void setBrandCode(String brandCode) {
		this.brandCode = brandCode;
	}

	public String getClasstreeCode() {
		return classtreeCode;
	}

	public void setClasstreeCode(String classtreeCode) {
		this.classtreeCode = classtreeCode;
	}

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

	public String getPntreeCode() {
		return pntreeCode;
	}

	public void setPntreeCode(String pntreeCode) {
		this.pntreeCode = pntreeCode;
	}

	public String getSkuCode() {
		return skuCode;
	}

	public void setSkuCode(String skuCode) {
		this.skuCode = skuCode;
	}

	public String getSkuNo() {
		return skuNo;
	}

	public void setSkuNo(String skuNo) {
		this.skuNo = skuNo;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

}
