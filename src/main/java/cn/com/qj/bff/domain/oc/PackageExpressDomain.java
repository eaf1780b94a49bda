/*
 * Carries the logistics details of one package: its id, the order code, the tracking number, the
 * carrier code and name, and a tenant code. Unlike the domain classes built on BaseDomain, it
 * implements only Serializable.
 */
package cn.com.qj.bff.domain.oc;

import java.io.Serializable;

/**
 * 包裹物流信息
 */
public class PackageExpressDomain implements Serializable {
	/**
	 * Fixes the serialization identity; data written under another value cannot be read back into
	 * this class.
	 */
	private static final long serialVersionUID = 4127553069102763651L;

	/** 包裹ID **/
	private Integer packageId;
	/** 订单号 **/
	private String contractBillcode;
	/** 物流单号 **/
	private String packageBillno;
	/** 物流公司代码 **/
	private String expressCode;
	/** 物流公司名称 **/
	private String expressName;
	/** 租户ID **/
	private String tenantCode;

	/**
	 * Returns an Integer that stays null until set; unboxing it to int in that state throws
	 * NullPointerException.
	 */
	public Integer getPackageId() {
		return packageId;
	}

	public void setPackageId(Integer packageId) {
		this.packageId = packageId;
	}

	public String getContractBillcode() {
		return contractBillcode;
	}

	public void setContractBillcode(String contractBillcode) {
		this.contractBillcode = contractBillcode;
	}

	public String getPackageBillno() {
		return packageBillno;
	}

	public void setPackageBillno(String packageBillno) {
		this.packageBillno = packageBillno;
	}

	public String getExpressCode() {
		return expressCode;
	}

	public void setExpressCode(String expressCode) {
		this.expressCode = expressCode;
	}

	public String getExpressName() {
		return expressName;
	}

	public void setExpressName(String expressName) {
		this.expressName = expressName;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}
}
