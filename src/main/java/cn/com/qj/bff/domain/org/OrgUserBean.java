/*
 * Groups the employee code and name with the department and company codes into one serializable
 * value with plain getters and setters. Unlike the org domain classes, it does not extend
 * BaseDomain and has no ColumnName labels.
 */
package cn.com.qj.bff.domain.org;

import java.io.Serializable;

/**
 * 下单人所属的组织
 */
public class OrgUserBean implements Serializable {

	private static final long serialVersionUID = 8983487871436703357L;
	/**
	 * Stored independently of employeeName; setting one never fills the other.
	 */
	private String employeeCode;
	private String employeeName;
	private String departCode;
	private String companyCode;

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

	public String getDepartCode() {
		return departCode;
	}

	public void setDepartCode(String departCode) {
		this.departCode = departCode;
	}

	public String getCompanyCode() {
		return companyCode;
	}

	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}
}
