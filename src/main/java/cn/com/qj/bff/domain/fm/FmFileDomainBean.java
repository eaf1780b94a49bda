/*
 * Carries one file record between layers as a serializable JavaBean: code, name, type, sort,
 * content type, URL, root path, owner, remark, channel and tenant strings, plus the file's raw
 * bytes. Each field has a plain getter and setter with no validation, so any value, including
 * null, is stored as given. Every String field carries a ColumnName label, while the Integer key
 * and the byte array carry none.
 */
package cn.com.qj.bff.domain.fm;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import java.io.Serializable;

public class FmFileDomainBean implements Serializable {

	/**
	 * Fixed serialization version; changing it makes previously serialized instances fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Wrapper type, so it stays null until set; unboxing an unset value into an int throws
	 * NullPointerException.
	 */
	private Integer fileId;

	@ColumnName("文件代码")
	private String fileCode;

	@ColumnName("文件名称")
	private String fileName;

	@ColumnName("文件类型")
	private String fileType;

	@ColumnName("文件分类")
	private String fileSort;

	@ColumnName("文件内容类型")
	private String fileCtype;

	@ColumnName("文件地址")
	private String fileUrl;

	@ColumnName("根路径")
	private String rootPath;

	@ColumnName("文件所有者")
	private String fileOwner;

	@ColumnName("备注")
	private String fileRemark;

	@ColumnName("渠道代码")
	private String channelCode;

	/**
	 * Raw content bytes, null until set; unlike the String fields it has no ColumnName label.
	 */
	private byte[] fileContext;

	@ColumnName("租户ID")
	private String tenantCode;

	public Integer getFileId() {
		return fileId;
	}

	public void setFileId(Integer fileId) {
		this.fileId = fileId;
	}

	public String getFileCode() {
		return fileCode;
	}

	public void setFileCode(String fileCode) {
		this.fileCode = fileCode;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileType() {
		return fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public String getFileSort() {
		return fileSort;
	}

	public void setFileSort(String fileSort) {
		this.fileSort = fileSort;
	}

	public String getFileCtype() {
		return fileCtype;
	}

	public void setFileCtype(String fileCtype) {
		this.fileCtype = fileCtype;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	public String getRootPath() {
		return rootPath;
	}

	public void setRootPath(String rootPath) {
		this.rootPath = rootPath;
	}

	public String getFileOwner() {
		return fileOwner;
	}

	public void setFileOwner(String fileOwner) {
		this.fileOwner = fileOwner;
	}

	public String getFileRemark() {
		return fileRemark;
	}

	public void setFileRemark(String fileRemark) {
		this.fileRemark = fileRemark;
	}

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public byte[] getFileContext() {
		return fileContext;
	}

	/**
	 * Stores the caller's array without copying, so bytes the caller changes afterwards show up
	 * through getFileContext.
	 */
	public void setFileContext(byte[] fileContext) {
		this.fileContext = fileContext;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}
}
