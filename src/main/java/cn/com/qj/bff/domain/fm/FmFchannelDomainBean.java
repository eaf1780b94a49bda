/*
 * File record bean: name, URL, path, type, owning user, sort and tenant, each stored and returned
 * as set, with null for anything unset. FmFchannelReDomainBean extends it with timestamps and
 * state.
 */
package cn.com.qj.bff.domain.fm;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;
import java.io.Serializable;

public class FmFchannelDomainBean extends BaseDomain implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Numeric id, the only field without a ColumnName label.
	 */
	private Integer fchannelId;

	@ColumnName("文件名称")
	private String fchannelName;

	/**
	 * URL and path are separate strings; nothing here derives one from the other or keeps them in
	 * step.
	 */
	@ColumnName("文件地址")
	private String fchannelUrl;

	@ColumnName("文件路径")
	private String fchannelPath;

	/**
	 * File type is a nullable Integer whose values are not interpreted here.
	 */
	@ColumnName("文件类型")
	private Integer fchannelType;

	/**
	 * Owning user is stored as a plain String, unchecked.
	 */
	@ColumnName("文件所属用户")
	private String fchannelUser;

	@ColumnName("文件分类")
	private String fileSort;

	@ColumnName("租户代码")
	private String tenantCode;

	public Integer getFchannelId() {
		return fchannelId;
	}

	public void setFchannelId(Integer fchannelId) {
		this.fchannelId = fchannelId;
	}

	public String getFchannelName() {
		return fchannelName;
	}

	public void setFchannelName(String fchannelName) {
		this.fchannelName = fchannelName;
	}

	public String getFchannelUrl() {
		return fchannelUrl;
	}

	public void setFchannelUrl(String fchannelUrl) {
		this.fchannelUrl = fchannelUrl;
	}

	public String getFchannelPath() {
		return fchannelPath;
	}

	public void setFchannelPath(String fchannelPath) {
		this.fchannelPath = fchannelPath;
	}

	public Integer getFchannelType() {
		return fchannelType;
	}

	public void setFchannelType(Integer fchannelType) {
		this.fchannelType = fchannelType;
	}

	public String getFchannelUser() {
		return fchannelUser;
	}

	public void setFchannelUser(String fchannelUser) {
		this.fchannelUser = fchannelUser;
	}

	public String getFileSort() {
		return fileSort;
	}

	public void setFileSort(String fileSort) {
		this.fileSort = fileSort;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}
}
