/*
 * Holds three string codes (skuOnelistCode, skuOneCode and tenantCode) with plain accessors and no
 * checks. RsSkuOnelistReDomain extends it without adding fields. Both fields and the version id
 * are needed for Java serialization.
 */
package cn.com.qj.bff.domain.rs;

import java.io.Serializable;

public class RsSkuOnelistDomain implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until set; no format or uniqueness is enforced here.
	 */
	private String skuOnelistCode;

	private String skuOneCode;

	private String tenantCode;

	public String getSkuOnelistCode() {
		return skuOnelistCode;
	}

	public void setSkuOnelistCode(String skuOnelistCode) {
		this.skuOnelistCode = skuOnelistCode;
	}

	public String getSkuOneCode() {
		return skuOneCode;
	}

	public void setSkuOneCode(String skuOneCode) {
		this.skuOneCode = skuOneCode;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}
}
