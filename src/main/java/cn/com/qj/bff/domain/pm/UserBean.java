/*
 * Bundles a user's identity (member code and name, user name, proapp code and tenant) with an
 * open-ended userMap of extra attributes; it does not extend BaseDomain, and every accessor is a
 * plain assignment with no validation.
 */
package cn.com.qj.bff.domain.pm;

import java.util.Map;
import java.io.Serializable;

/**
 * 营销用户
 */
public class UserBean implements Serializable {

	private static final long serialVersionUID = 3262224580517342566L;
	private String memberCode;
	private String memberName;
	private String userName;
	private String proappCode;
	private String tenantCode;
	/**
	 * The setter keeps the caller's map reference, so later changes to that map show through
	 * getUserMap; a null map is stored as null.
	 */
	private Map<String,Object> userMap;

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getProappCode() {
		return proappCode;
	}

	public void setProappCode(String proappCode) {
		this.proappCode = proappCode;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	public Map<String,Object> getUserMap() {
		return userMap;
	}

	public void setUserMap(Map<String,Object> userMap) {
		this.userMap = userMap;
	}

}
