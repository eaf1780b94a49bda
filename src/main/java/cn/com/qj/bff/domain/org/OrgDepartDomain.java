/*
 * Describes one department: its id and codes, parent department code, email, the company it
 * belongs to, a level value, tenant and state, plus a list of its employees. Labelled fields carry
 * a Chinese @ColumnName tag, while the id and employee list carry none. Accessors store and return
 * values unchanged.
 */
package cn.com.qj.bff.domain.org;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;
import java.io.Serializable;
import java.util.List;

public class OrgDepartDomain extends BaseDomain implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Integer id, null until set; it has no label, unlike the code fields.
	 */
	private Integer departId;

	@ColumnName("部门代码")
	private String departCode;

	@ColumnName("部门名称")
	private String departName;

	@ColumnName("部门简码")
	private String departShortcode;

	/**
	 * The parent is referenced only by code, so building the hierarchy means matching this value
	 * against other departments' departCode.
	 */
	@ColumnName("上级部门代码")
	private String departPcode;

	@ColumnName("部门邮箱")
	private String departEmail;

	/**
	 * Company code and name are copied onto the department; this class does not keep them in step
	 * with the company record.
	 */
	@ColumnName("机构代码")
	private String companyCode;

	@ColumnName("机构名称")
	private String companyName;

	/**
	 * Labelled as the department level yet typed as a String, so a text comparison puts "10"
	 * before "9".
	 */
	@ColumnName("部门级别")
	private String userinfoSort;

	@ColumnName("应用代码")
	private String appmanageIcode;

	/**
	 * Integer state with no allowed values defined here; null is accepted.
	 */
	@ColumnName("状态")
	private Integer dataState;

	@ColumnName("租户代码")
	private String tenantCode;

	/** 部门员工 */
	private List<OrgEmployeeDomain> orgEmployeeDomainList;

	public Integer getDepartId() {
		return departId;
	}

	public void setDepartId(Integer departId) {
		this.departId = departId;
	}

	public String getDepartCode() {
		return departCode;
	}

	public void setDepartCode(String departCode) {
		this.departCode = departCode;
	}

	public String getDepartName() {
		return departName;
	}

	public void setDepartName(String departName) {
		this.departName = departName;
	}

	public String getDepartShortcode() {
		return departShortcode;
	}

	public void setDepartShortcode(String departShortcode) {
		this.departShortcode = departShortcode;
	}

	public String getDepartPcode() {
		return departPcode;
	}

	public void setDepartPcode(String departPcode) {
		this.departPcode = departPcode;
	}

	public String getDepartEmail() {
		return departEmail;
	}

	public void setDepartEmail(String departEmail) {
		this.departEmail = departEmail;
	}

	public String getCompanyCode() {
		return companyCode;
	}

	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getUserinfoSort() {
		return userinfoSort;
	}

	public void setUserinfoSort(String userinfoSort) {
		this.userinfoSort = userinfoSort;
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

	/**
	 * The list is stored and returned by reference, so adding to the returned list changes this
	 * department's employees.
	 */
	public List<OrgEmployeeDomain> getOrgEmployeeDomainList() {
		return orgEmployeeDomainList;
	}

	public void setOrgEmployeeDomainList(List<OrgEmployeeDomain> orgEmployeeDomainList) {
		this.orgEmployeeDomainList = orgEmployeeDomainList;
	}
}
