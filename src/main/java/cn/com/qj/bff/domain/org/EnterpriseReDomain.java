/*
 * Flattens where a user sits in an organization into one object: enterprise code and name,
 * department, group, position name and an administrator user code. It implements only Serializable
 * and does not extend BaseDomain, so it carries none of that base class's fields.
 */
package cn.com.qj.bff.domain.org;

import java.io.Serializable;

public class EnterpriseReDomain implements Serializable {
	/**
	 * Set explicitly to 1L, so serialized forms stay readable across compatible field changes as
	 * long as this value is kept.
	 */
	private static final long serialVersionUID = 1L;

	/** 企业(部门、群组)代码 */
	private String code;

	/** 企业(部门、群组)名称 */
	private String name;

	/** 部门代码 */
	private String departCode;

	/** 部门名称 */
	private String departName;

	/** 群组代码 */
	private String groupCode;

	/** 群组名称 */
	private String groupName;

	/** 职位名称 */
	private String positionName;

	/** 管理员用户代码 */
	private String orgUsercode;

	/**
	 * All eight fields are plain Strings with no checks, so any mix of them may be null.
	 */
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	public String getGroupCode() {
		return groupCode;
	}

	public void setGroupCode(String groupCode) {
		this.groupCode = groupCode;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getPositionName() {
		return positionName;
	}

	public void setPositionName(String positionName) {
		this.positionName = positionName;
	}

	public String getOrgUsercode() {
		return orgUsercode;
	}

	public void setOrgUsercode(String orgUsercode) {
		this.orgUsercode = orgUsercode;
	}
}
