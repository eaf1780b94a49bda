/*
 * Holds a shop record: a numeric shopdeId, plus a shop code, shop name and tenant, each labelled
 * through ColumnName. It does not extend BaseDomain.
 */
package cn.com.qj.bff.domain.sc;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import java.io.Serializable;

public class ScShopdeReDomain implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The only field without a ColumnName label; it is boxed, so it reads null until assigned.
	 */
	private Integer shopdeId;

	@ColumnName("店铺代码")
	private String shopdeCode;

	@ColumnName("店铺名称")
	private String shopdeName;

	@ColumnName("租户ID")
	private String tenantCode;

	public Integer getShopdeId() {
		return shopdeId;
	}

	public void setShopdeId(Integer shopdeId) {
		this.shopdeId = shopdeId;
	}

	public String getShopdeCode() {
		return shopdeCode;
	}

	public void setShopdeCode(String shopdeCode) {
		this.shopdeCode = shopdeCode;
	}

	public String getShopdeName() {
		return shopdeName;
	}

	public void setShopdeName(String shopdeName) {
		this.shopdeName = shopdeName;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}
}
