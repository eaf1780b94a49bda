/*
 * Links one employee to one department in one company and records the position held there,
 * together with user codes, an administrator user code, tenant and state. Names of department,
 * company, employee and position are stored next to their codes, and every accessor simply stores
 * or returns the value given. Unlike the department and company classes, it holds no nested lists.
 */
package cn.com.qj.bff.domain.org;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;
import java.io.Serializable;

public class OrgDepartempDomain extends BaseDomain implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Integer id with no label; it stays null until assigned.
	 */
	private Integer departempId;

	/**
	 * departempCode is a code of its own for the link, separate from the department and employee
	 * codes below.
	 */
	@ColumnName("部门员工代码")
	private String departempCode;

	@ColumnName("部门代码")
	private String departCode;

	/**
	 * departName is a copy stored beside departCode; this class does not refresh it if the
	 * department is renamed.
	 */
	@ColumnName("部门名称")
	private String departName;

	@ColumnName("机构代码")
	private String companyCode;

	@ColumnName("机构名称")
	private String companyName;

	@ColumnName("员工代码")
	private String employeeCode;

	@ColumnName("员工名称")
	private String employeeName;

	@ColumnName("职位代码")
	private String positionCode;

	@ColumnName("职位名称")
	private String positionName;

	/**
	 * userCode and userinfoCode are two separate strings; neither is derived from the other here.
	 */
	@ColumnName("用户代码")
	private String userCode;

	@ColumnName("用户信息代码")
	private String userinfoCode;

	/**
	 * A single administrator user code per record, held independently of userCode.
	 */
	@ColumnName("部门管理员用户代码")
	private String orgUsercode;

	@ColumnName("应用代码")
	private String appmanageIcode;

	/**
	 * Integer state with no allowed values defined here, so null and any number are accepted.
	 */
	@ColumnName("状态")
	private Integer dataState;

	/**
	 * Plain String with no check that it matches the tenant of the department or company named
	 * above.
	 */
	@ColumnName("租户代码")
	private String tenantCode;

	public Integer getDepartempId() {
		return departempId;
	}

	public void setDepartempId(Integer departempId) {
		this.departempId = departempId;
	}

	public String getDepartempCode() {
		return departempCode;
	}

	public void setDepartempCode(String departempCode) {
		this.departempCode = departempCode;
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

	public String getEmployeeCode() {
		return employeeCode;
	}

	public void setEmployeeCode(String employeeCode) {
		this.employeeCode = employeeCode;
	}

	public String getEmployeeName() {
		return employeeName;
	}

	public void setEmployeeName(String employeeName) {
		this.employeeName = employeeName;
	}

	public String getPositionCode() {
		return positionCode;
	}

	public void setPositionCode(String positionCode) {
		this.positionCode = positionCode;
	}

	public String getPositionName() {
		return positionName;
	}

	public void setPositionName(String positionName) {
		this.positionName = positionName;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getUserinfoCode() {
		return userinfoCode;
	}

	public void setUserinfoCode(String userinfoCode) {
		this.userinfoCode = userinfoCode;
	}

	public String getOrgUsercode() {
		return orgUsercode;
	}

	public void setOrgUsercode(String orgUsercode) {
		this.orgUsercode = orgUsercode;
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
}
