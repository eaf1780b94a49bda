/*
 * Holds one delivery address row: id and address code, the owning member code, the recipient name
 * and phone, province, city and area names, the detail line, an addressDefault flag and a tenant.
 * Every field has a ColumnName label. The class does not extend BaseDomain, and UmAddressReDomain
 * adds a creation time and state on top. addressDefault is a String, so its flag values are
 * whatever text callers set; nothing here restricts them.
 */
package cn.com.qj.bff.domain.um;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;

import java.io.Serializable;

/**
 * 收货地址(um_address)
 */
public class UmAddressDomain implements Serializable {
	/**
	 * UmAddressReDomain declares its own id. Changing either id breaks reading older serialized
	 * forms of that class.
	 */
	private static final long serialVersionUID = 6210743911574906185L;

	/**
	 * Boxed id, null until assigned.
	 */
	@ColumnName("ID")
	private Integer addressId;
	/**
	 * addressCode is a separate string key next to the numeric addressId.
	 */
	@ColumnName("地址代码")
	private String addressCode;
	/** 会员代码 **/
	@ColumnName("会员代码")
	private String memberCode;
	/** 收货人 **/
	@ColumnName("收货人")
	private String addressMember;
	/** 收货人电话 **/
	@ColumnName("收货人电话")
	private String addressPhone;
	/**
	 * Province, city and area are free-text names, not codes, so matching on them compares strings
	 * as entered.
	 */
	@ColumnName("省份")
	private String provinceName;
	@ColumnName("城市")
	private String cityName;
	@ColumnName("区县")
	private String areaName;
	/** 详细地址 **/
	@ColumnName("详细地址")
	private String addressDetail;
	/** 是否默认地址 **/
	@ColumnName("默认地址")
	private String addressDefault;
	@ColumnName("租户ID")
	private String tenantCode;

	public Integer getAddressId() {
		return addressId;
	}

	public void setAddressId(Integer addressId) {
		this.addressId = addressId;
	}

	public String getAddressCode() {
		return addressCode;
	}

	public void setAddressCode(String addressCode) {
		this.addressCode = addressCode;
	}

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

	public String getAddressMember() {
		return addressMember;
	}

	public void setAddressMember(String addressMember) {
		this.addressMember = addressMember;
	}

	public String getAddressPhone() {
		return addressPhone;
	}

	public void setAddressPhone(String addressPhone) {
		this.addressPhone = addressPhone;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getAddressDetail() {
		return addressDetail;
	}

	public void setAddressDetail(String addressDetail) {
		this.addressDetail = addressDetail;
	}

	public String getAddressDefault() {
		return addressDefault;
	}

	public void setAddressDefault(String addressDefault) {
		this.addressDefault = addressDefault;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}
}
