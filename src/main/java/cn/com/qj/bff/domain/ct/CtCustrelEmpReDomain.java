/*
 * Customer-to-employee relation bean: relation code, customer, employee, department and tenant
 * codes. Unlike most beans here it does not extend BaseDomain, only Serializable.
 */
package cn.com.qj.bff.domain.ct;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import java.io.Serializable;

public class CtCustrelEmpReDomain implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Numeric id, the only field without a ColumnName label.
	 */
	private Integer custrelEmpId;

	@ColumnName("客户关系代码")
	private String custrelEmpCode;

	/**
	 * Customer, employee and department codes are independent; nothing here checks that the
	 * employee belongs to the department.
	 */
	@ColumnName("客户代码")
	private String userinfoCode;

	@ColumnName("员工代码")
	private String employeeCode;

	@ColumnName("部门代码")
	private String departCode;

	/**
	 * Tenant code is stored as given, with no null or blank check.
	 */
	@ColumnName("租户ID")
	private String tenantCode;

	public Integer getCustrelEmpId() {
		return custrelEmpId;
	}

	public void setCustrelEmpId(Integer custrelEmpId) {
		this.custrelEmpId = custrelEmpId;
	}

	public String getCustrelEmpCode() {
		return custrelEmpCode;
	}

	public void setCustrelEmpCode(String custrelEmpCode) {
		this.custrelEmpCode = custrelEmpCode;
	}

	public String getUserinfoCode() {
		return userinfoCode;
	}

	public void setUserinfoCode(String userinfoCode) {
		this.userinfoCode = userinfoCode;
	}

	public String getEmployeeCode() {
		return employeeCode;
	}

	public void setEmployeeCode(String employeeCode) {
		this.employeeCode = employeeCode;
	}

	public String getDepartCode() {
		return departCode;
	}

	public void setDepartCode(String departCode) {
		this.departCode = departCode;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}
}
