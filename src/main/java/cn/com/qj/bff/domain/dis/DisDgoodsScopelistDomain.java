/*
 * Channel goods scope entry bean: the scope code it belongs to, one scope value and the tenant,
 * with plain getters and setters.
 */
package cn.com.qj.bff.domain.dis;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

/**
 * 渠道商品范围明细
 */
public class DisDgoodsScopelistDomain extends BaseDomain implements Serializable {

	/**
	 * Fixed Java serialization version for this bean.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 渠道商品范围代码
	 */
	@ColumnName("渠道商品范围代码")
	private String dgoodsCode;

	/**
	 * 范围值
	 */
	@ColumnName("范围值")
	private String dgoodsScopelistValue;

	/**
	 * 租户代码
	 */
	@ColumnName("租户代码")
	private String tenantCode;

	public String getDgoodsCode() {
		return dgoodsCode;
	}

	public void setDgoodsCode(String dgoodsCode) {
		this.dgoodsCode = dgoodsCode;
	}

	/**
	 * Value is a free String returned exactly as set; nothing here checks its format.
	 */
	public String getDgoodsScopelistValue() {
		return dgoodsScopelistValue;
	}

	public void setDgoodsScopelistValue(String dgoodsScopelistValue) {
		this.dgoodsScopelistValue = dgoodsScopelistValue;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}
}
