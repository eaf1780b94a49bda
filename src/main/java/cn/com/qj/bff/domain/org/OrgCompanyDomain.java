/*
 * Describes one company record: its codes, names, parent company, contact details, legal and
 * licence data, tenant and state, plus the login details of a related user, site settings, and
 * nested lists of environments and employees. Fields carrying @ColumnName are tagged with a
 * Chinese label, while the id, the user and site fields and the two lists carry none. Every
 * accessor stores or returns the value as given, with no validation or copying.
 */
package cn.com.qj.bff.domain.org;

import cn.com.qj.bff.domain.tm.TmProappEnvReDomain;
import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;
import java.io.Serializable;
import java.util.List;

public class OrgCompanyDomain extends BaseDomain implements Serializable {
	private static final long serialVersionUID = 1L;

	private Integer companyId;

	/**
	 * companyCode and companyOcode are separate strings; nothing here ties one to the other.
	 */
	@ColumnName("机构代码")
	private String companyCode;

	@ColumnName("机构外部代码")
	private String companyOcode;

	@ColumnName("机构名称")
	private String companyName;

	@ColumnName("机构简称")
	private String companyShortname;

	/**
	 * The parent is referenced by code with its name copied alongside; if the parent is renamed,
	 * this class does not update the copy.
	 */
	@ColumnName("上级机构代码")
	private String companyPcode;

	@ColumnName("上级机构名称")
	private String companyPname;

	@ColumnName("机构地址")
	private String companyAddress;

	@ColumnName("联系人")
	private String companyContacts;

	@ColumnName("联系人电话")
	private String companyContactsPhone;

	@ColumnName("机构邮箱")
	private String companyEmail;

	/**
	 * companyTel and companyContactsPhone are two distinct fields; neither is filled from the
	 * other.
	 */
	@ColumnName("机构电话")
	private String companyTel;

	@ColumnName("法人")
	private String companyLegal;

	@ColumnName("营业执照")
	private String companyLicense;

	/**
	 * A plain code string; the login fields further down are separate properties and are not
	 * derived from it.
	 */
	@ColumnName("用户代码")
	private String userinfoCode;

	@ColumnName("应用代码")
	private String appmanageIcode;

	/**
	 * An Integer with no allowed values defined here, so null and any number are accepted.
	 */
	@ColumnName("状态")
	private Integer dataState;

	/**
	 * tenantCode is a plain String like the others; nothing here limits which tenant a record may
	 * name.
	 */
	@ColumnName("租户代码")
	private String tenantCode;

	/** 登录手机号 */
	private String userPhone;

	/** 登录密码 */
	private String userPwsswd;

	/** 真实姓名 */
	private String userRelname;

	/** 用户类型 */
	private Integer userinfoType;

	/** 用户等级 */
	private Integer userinfoLevel;

	/** 统一社会信用代码 */
	private String userinfoCoid;

	/** 网址 */
	private String webSiteUrl;

	/** 站点LOGO */
	private String tginfoLogo;

	/** 站点应用环境 */
	private List<TmProappEnvReDomain> tmProappEnvList;

	/** 机构员工 */
	private List<OrgEmployeeDomain> orgEmployeeDomainList;

	public Integer getCompanyId() {
		return companyId;
	}

	public void setCompanyId(Integer companyId) {
		this.companyId = companyId;
	}

	public String getCompanyCode() {
		return companyCode;
	}

	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}

	public String getCompanyOcode() {
		return companyOcode;
	}

	public void setCompanyOcode(String companyOcode) {
		this.companyOcode = companyOcode;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getCompanyShortname() {
		return companyShortname;
	}

	public void setCompanyShortname(String companyShortname) {
		this.companyShortname = companyShortname;
	}

	public String getCompanyPcode() {
		return companyPcode;
	}

	public void setCompanyPcode(String companyPcode) {
		this.companyPcode = companyPcode;
	}

	public String getCompanyPname() {
		return companyPname;
	}

	public void setCompanyPname(String companyPname) {
		this.companyPname = companyPname;
	}

	public String getCompanyAddress() {
		return companyAddress;
	}

	public void setCompanyAddress(String companyAddress) {
		this.companyAddress = companyAddress;
	}

	public String getCompanyContacts() {
		return companyContacts;
	}

	public void setCompanyContacts(String companyContacts) {
		this.companyContacts = companyContacts;
	}

	public String getCompanyContactsPhone() {
		return companyContactsPhone;
	}

	public void setCompanyContactsPhone(String companyContactsPhone) {
		this.companyContactsPhone = companyContactsPhone;
	}

	public String getCompanyEmail() {
		return companyEmail;
	}

	public void setCompanyEmail(String companyEmail) {
		this.companyEmail = companyEmail;
	}

	public String getCompanyTel() {
		return companyTel;
	}

	public void setCompanyTel(String companyTel) {
		this.companyTel = companyTel;
	}

	public String getCompanyLegal() {
		return companyLegal;
	}

	public void setCompanyLegal(String companyLegal) {
		this.companyLegal = companyLegal;
	}

	public String getCompanyLicense() {
		return companyLicense;
	}

	public void setCompanyLicense(String companyLicense) {
		this.companyLicense = companyLicense;
	}

	public String getUserinfoCode() {
		return userinfoCode;
	}

	public void setUserinfoCode(String userinfoCode) {
		this.userinfoCode = userinfoCode;
	}

	public String getAppmanageIcode() {
		return appmanageIcode;
	}

	public void setAppmanageIcode(String appmanageIcode) {
		this.appmanageIcode = appmanageIcode;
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

	public String getUserPhone() {
		return userPhone;
	}

	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}

	public String getUserPwsswd() {
		return userPwsswd;
	}

	public void setUserPwsswd(String userPwsswd) {
		this.userPwsswd = userPwsswd;
	}

	public String getUserRelname() {
		return userRelname;
	}

	public void setUserRelname(String userRelname) {
		this.userRelname = userRelname;
	}

	/**
	 * userinfoType and userinfoLevel are Integers, so a caller unboxing either to int must handle
	 * null first.
	 */
	public Integer getUserinfoType() {
		return userinfoType;
	}

	public void setUserinfoType(Integer userinfoType) {
		this.userinfoType = userinfoType;
	}

	public Integer getUserinfoLevel() {
		return userinfoLevel;
	}

	public void setUserinfoLevel(Integer userinfoLevel) {
		this.userinfoLevel = userinfoLevel;
	}

	public String getUserinfoCoid() {
		return userinfoCoid;
	}

	public void setUserinfoCoid(String userinfoCoid) {
		this.userinfoCoid = userinfoCoid;
	}

	/**
	 * webSiteUrl and tginfoLogo are plain Strings; no URL or image format is checked.
	 */
	public String getWebSiteUrl() {
		return webSiteUrl;
	}

	public void setWebSiteUrl(String webSiteUrl) {
		this.webSiteUrl = webSiteUrl;
	}

	public String getTginfoLogo() {
		return tginfoLogo;
	}

	public void setTginfoLogo(String tginfoLogo) {
		this.tginfoLogo = tginfoLogo;
	}

	/**
	 * Elements are TmProappEnvReDomain from the tm package; the list is stored and returned by
	 * reference.
	 */
	public List<TmProappEnvReDomain> getTmProappEnvList() {
		return tmProappEnvList;
	}

	public void setTmProappEnvList(List<TmProappEnvReDomain> tmProappEnvList) {
		this.tmProappEnvList = tmProappEnvList;
	}

	/**
	 * Holds OrgEmployeeDomain elements; OrgCompanyReDomain adds a separate employeeList of
	 * OrgEmployeeReDomain, and nothing keeps the two lists in step.
	 */
	public List<OrgEmployeeDomain> getOrgEmployeeDomainList() {
		return orgEmployeeDomainList;
	}

	public void setOrgEmployeeDomainList(List<OrgEmployeeDomain> orgEmployeeDomainList) {
		this.orgEmployeeDomainList = orgEmployeeDomainList;
	}
}
