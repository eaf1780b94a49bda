/*
 * Serializable bean holding the logged-in user's tenant, identity, contact, company and region
 * codes, meant to be stored under SESSION_KEY. It is a plain set of string properties with getters
 * and setters: nothing is validated, defaulted or derived, so each getter returns null until its
 * setter runs, and callers must fill every field they later read.
 */
package cn.com.qj.bff.core.auth;

import java.io.Serializable;

/**
 * 登录用户信息，存于HTTP会话
 */
public class UserSession implements Serializable {

	/**
	 * Kept fixed so serialized instances still deserialize after compatible changes; change it
	 * when a field change makes stored sessions unreadable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Attribute name for storing and fetching this object; code that writes it and code that reads
	 * it must share this constant rather than a copied literal.
	 */
	public static final String SESSION_KEY = "userSession";

	private String tenantCode;
	private String userCode;
	private String userName;
	private String userPcode;
	private String userPhone;
	private String userEmial;
	private String userImgurl;
	private String openId;
	/**
	 * Company code and company name are set separately, so one can change without the other.
	 */
	private String companyCode;
	private String merberCompname;
	private String appmanageIcode;
	private String userinfoParentCode;
	private String userinfoOcode;
	/**
	 * Region codes from province down to road are independent fields; nothing here checks that
	 * they match one another.
	 */
	private String provinceCode;
	private String cityCode;
	private String areaCode;
	private String roadCode;

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserPcode() {
		return userPcode;
	}

	public void setUserPcode(String userPcode) {
		this.userPcode = userPcode;
	}

	public String getUserPhone() {
		return userPhone;
	}

	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}

	public String getUserEmial() {
		return userEmial;
	}

	public void setUserEmial(String userEmial) {
		this.userEmial = userEmial;
	}

	public String getUserImgurl() {
		return userImgurl;
	}

	public void setUserImgurl(String userImgurl) {
		this.userImgurl = userImgurl;
	}

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public String getCompanyCode() {
		return companyCode;
	}

	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}

	public String getMerberCompname() {
		return merberCompname;
	}

	public void setMerberCompname(String merberCompname) {
		this.merberCompname = merberCompname;
	}

	public String getAppmanageIcode() {
		return appmanageIcode;
	}

	public void setAppmanageIcode(String appmanageIcode) {
		this.appmanageIcode = appmanageIcode;
	}

	public String getUserinfoParentCode() {
		return userinfoParentCode;
	}

	public void setUserinfoParentCode(String userinfoParentCode) {
		this.userinfoParentCode = userinfoParentCode;
	}

	public String getUserinfoOcode() {
		return userinfoOcode;
	}

	public void setUserinfoOcode(String userinfoOcode) {
		this.userinfoOcode = userinfoOcode;
	}

	public String getProvinceCode() {
		return provinceCode;
	}

	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getRoadCode() {
		return roadCode;
	}

	public void setRoadCode(String roadCode) {
		this.roadCode = roadCode;
	}
}
