/*
 * Carries a channel's code, name and tenant code as a serializable bean with plain accessors and
 * no validation.
 */
package cn.com.qj.bff.domain.msc;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;

import java.io.Serializable;

/**
 * 频道
 */
public class MscMschannelReDomain implements Serializable {

	/**
	 * Fixed serialization version; changing it breaks deserializing instances written before the
	 * change.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 频道代码
	 */
	@ColumnName("频道代码")
	private String mschannelCode;

	/**
	 * 频道名称
	 */
	@ColumnName("频道名称")
	private String mschannelName;

	/**
	 * 租户代码
	 */
	@ColumnName("租户代码")
	private String tenantCode;

	public String getMschannelCode() {
		return mschannelCode;
	}

	public void setMschannelCode(String mschannelCode) {
		this.mschannelCode = mschannelCode;
	}

	public String getMschannelName() {
		return mschannelName;
	}

	public void setMschannelName(String mschannelName) {
		this.mschannelName = mschannelName;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}
}
