/*
 * Extends the company record with creation and modification times, a memo, and nested lists of
 * departments, groups and employees, so one object can carry a company together with its
 * structure.
 */
package cn.com.qj.bff.domain.org;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class OrgCompanyReDomain extends OrgCompanyDomain implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * java.util.Date is mutable and stored by reference, so changing the returned Date also
	 * changes this object.
	 */
	@ColumnName("创建时间")
	private Date gmtCreate;

	@ColumnName("修改时间")
	private Date gmtModified;

	@ColumnName("备注")
	private String memo;

	/** 机构下部门 */
	private List<OrgDepartReDomain> departList;

	/** 机构下群组 */
	private List<OrgGroupReDomain> groupList;

	/** 机构下员工 */
	private List<OrgEmployeeReDomain> employeeList;

	public Date getGmtCreate() {
		return gmtCreate;
	}

	public void setGmtCreate(Date gmtCreate) {
		this.gmtCreate = gmtCreate;
	}

	public Date getGmtModified() {
		return gmtModified;
	}

	public void setGmtModified(Date gmtModified) {
		this.gmtModified = gmtModified;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	/**
	 * Elements are OrgDepartReDomain, which can themselves hold child departments, so this list
	 * may be the root of a deeper tree.
	 */
	public List<OrgDepartReDomain> getDepartList() {
		return departList;
	}

	public void setDepartList(List<OrgDepartReDomain> departList) {
		this.departList = departList;
	}

	public List<OrgGroupReDomain> getGroupList() {
		return groupList;
	}

	public void setGroupList(List<OrgGroupReDomain> groupList) {
		this.groupList = groupList;
	}

	public List<OrgEmployeeReDomain> getEmployeeList() {
		return employeeList;
	}

	public void setEmployeeList(List<OrgEmployeeReDomain> employeeList) {
		this.employeeList = employeeList;
	}
}
