/*
 * Extends OrgDepartempDomain with result fields: creation and modification times, a memo, an
 * employee phone, a short code and short name, a phone status, a state text and a list of
 * warehouse user records. Every member is a plain field behind a getter and setter, so each value
 * is null until a caller sets it, and no method derives one field from another.
 */
package cn.com.qj.bff.domain.org;

import cn.com.qj.bff.domain.wh.WhUserwhReDomain;
import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class OrgDepartempReDomain extends OrgDepartempDomain implements Serializable {
	/**
	 * Keeping this fixed while fields are added lets earlier serialized instances still
	 * deserialize; changing it makes them fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Held as java.util.Date, which is mutable, and the getter hands back the same object the
	 * setter stored.
	 */
	@ColumnName("创建时间")
	private Date gmtCreate;

	@ColumnName("修改时间")
	private Date gmtModified;

	@ColumnName("备注")
	private String memo;

	/** 员工电话 */
	private String employeePhone;

	/** 员工类型 */
	private String employeeShortcode;

	/** 员工简称 */
	private String employeeShortname;

	/** 电话维护状态 */
	private String phoneStatus;

	/** 状态名称 */
	private String stateStr;

	/** 绑定的仓库 */
	private List<WhUserwhReDomain> whUserWhReDomainList;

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

	public String getEmployeePhone() {
		return employeePhone;
	}

	public void setEmployeePhone(String employeePhone) {
		this.employeePhone = employeePhone;
	}

	public String getEmployeeShortcode() {
		return employeeShortcode;
	}

	public void setEmployeeShortcode(String employeeShortcode) {
		this.employeeShortcode = employeeShortcode;
	}

	public String getEmployeeShortname() {
		return employeeShortname;
	}

	public void setEmployeeShortname(String employeeShortname) {
		this.employeeShortname = employeeShortname;
	}

	public String getPhoneStatus() {
		return phoneStatus;
	}

	public void setPhoneStatus(String phoneStatus) {
		this.phoneStatus = phoneStatus;
	}

	public String getStateStr() {
		return stateStr;
	}

	public void setStateStr(String stateStr) {
		this.stateStr = stateStr;
	}

	public List<WhUserwhReDomain> getWhUserWhReDomainList() {
		return whUserWhReDomainList;
	}

	/**
	 * Stores the caller's list reference itself, so later changes to that list show through this
	 * object; null is accepted and returned unchanged.
	 */
	public void setWhUserWhReDomainList(List<WhUserwhReDomain> whUserWhReDomainList) {
		this.whUserWhReDomainList = whUserWhReDomainList;
	}
}
