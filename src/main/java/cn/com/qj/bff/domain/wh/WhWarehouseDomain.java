/*
 * Serializable warehouse record. It holds internal and external codes, name, type, parent code,
 * phone, area, member and company addresses, member, state and tenant. Accessors store and return
 * values without checks.
 */
package cn.com.qj.bff.domain.wh;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import java.io.Serializable;

public class WhWarehouseDomain implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The id has no label. warehouseCode is the code that the other stock types use to point at a
	 * warehouse.
	 */
	private Integer warehouseId;

	@ColumnName("仓库代码")
	private String warehouseCode;

	/**
	 * Labelled external warehouse code, kept apart from the internal warehouseCode.
	 */
	@ColumnName("外部仓库代码")
	private String warehouseOcode;

	@ColumnName("仓库名称")
	private String warehouseName;

	/**
	 * warehouseCtype carries the warehouse type label, which the stock row types put on a field
	 * named storeType.
	 */
	@ColumnName("仓库类型")
	private String warehouseCtype;

	/**
	 * Despite its name, warehouseBtype is labelled parent warehouse code, so it holds a code
	 * rather than a type.
	 */
	@ColumnName("上级仓库代码")
	private String warehouseBtype;

	@ColumnName("仓库电话")
	private String warehousePhone;

	@ColumnName("区域名称")
	private String areaName;

	/**
	 * memberUrl is labelled member address, and tginfoCompanyurl is labelled company address. Both
	 * are free Strings.
	 */
	@ColumnName("会员地址")
	private String memberUrl;

	@ColumnName("公司地址")
	private String tginfoCompanyurl;

	@ColumnName("会员代码")
	private String memberCode;

	@ColumnName("会员名称")
	private String memberName;

	/**
	 * dataState is an Integer that may be null. No state values are defined here.
	 */
	@ColumnName("状态")
	private Integer dataState;

	@ColumnName("租户ID")
	private String tenantCode;

	public Integer getWarehouseId() {
		return warehouseId;
	}

	public void setWarehouseId(Integer warehouseId) {
		this.warehouseId = warehouseId;
	}

	public String getWarehouseCode() {
		return warehouseCode;
	}

	public void setWarehouseCode(String warehouseCode) {
		this.warehouseCode = warehouseCode;
	}

	public String getWarehouseOcode() {
		return warehouseOcode;
	}

	public void setWarehouseOcode(String warehouseOcode) {
		this.warehouseOcode = warehouseOcode;
	}

	public String getWarehouseName() {
		return warehouseName;
	}

	public void setWarehouseName(String warehouseName) {
		this.warehouseName = warehouseName;
	}

	public String getWarehouseCtype() {
		return warehouseCtype;
	}

	public void setWarehouseCtype(String warehouseCtype) {
		this.warehouseCtype = warehouseCtype;
	}

	public String getWarehouseBtype() {
		return warehouseBtype;
	}

	public void setWarehouseBtype(String warehouseBtype) {
		this.warehouseBtype = warehouseBtype;
	}

	public String getWarehousePhone() {
		return warehousePhone;
	}

	public void setWarehousePhone(String warehousePhone) {
		this.warehousePhone = warehousePhone;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getMemberUrl() {
		return memberUrl;
	}

	public void setMemberUrl(String memberUrl) {
		this.memberUrl = memberUrl;
	}

	public String getTginfoCompanyurl() {
		return tginfoCompanyurl;
	}

	public void setTginfoCompanyurl(String tginfoCompanyurl) {
		this.tginfoCompanyurl = tginfoCompanyurl;
	}

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public Integer getDataState() {
		return dataState;
	}

	public void setDataState(Integer dataState) {
		this.dataState = dataState;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}
}
