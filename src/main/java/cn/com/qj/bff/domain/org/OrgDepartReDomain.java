/*
 * Adds timestamps, a memo and a list of child departments to the department record, letting
 * departments nest as a tree.
 */
package cn.com.qj.bff.domain.org;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class OrgDepartReDomain extends OrgDepartDomain implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Both Dates are mutable and shared by reference with whoever set or read them.
	 */
	@ColumnName("创建时间")
	private Date gmtCreate;

	@ColumnName("修改时间")
	private Date gmtModified;

	@ColumnName("备注")
	private String memo;

	/** 下级部门 */
	private List<OrgDepartReDomain> chileOrgDepartReDomainList;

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
	 * Children are of this same type, so nesting can go to any depth; a recursive walk ends only
	 * if no department appears among its own descendants.
	 */
	public List<OrgDepartReDomain> getChileOrgDepartReDomainList() {
		return chileOrgDepartReDomainList;
	}

	public void setChileOrgDepartReDomainList(List<OrgDepartReDomain> chileOrgDepartReDomainList) {
		this.chileOrgDepartReDomainList = chileOrgDepartReDomainList;
	}
}
