/*
 * Describes a file attached to a goods item, with a skuCode alongside the goodsCode. It has two
 * parallel name and URL pairs (fileName/fileUrl and goodsFileName/goodsFileUrl) and two ordering
 * fields, goodsFileSort as a String and sort as an Integer. It neither extends BaseDomain nor
 * carries ColumnName labels, and its accessors are plain assignments.
 */
package cn.com.qj.bff.domain.rs;

import java.io.Serializable;

public class RsGoodsFileDomain implements Serializable {

	private static final long serialVersionUID = 1L;

	private String goodsFileCode;

	private String goodsCode;

	private String fileName;

	private String fileUrl;

	private String tenantCode;

	private String skuCode;

	/**
	 * Held as a String, so ordering on it compares text: "10" sorts before "9". The Integer sort
	 * field, by contrast, compares numerically.
	 */
	private String goodsFileSort;

	private String goodsFileName;

	private String goodsFileType;

	private String goodsFileUrl;

	/**
	 * Null when unset, so a comparator built on it has to handle missing values.
	 */
	private Integer sort;

	public String getGoodsFileCode() {
		return goodsFileCode;
	}

	public void setGoodsFileCode(String goodsFileCode) {
		this.goodsFileCode = goodsFileCode;
	}

	public String getGoodsCode() {
		return goodsCode;
	}

	public void setGoodsCode(String goodsCode) {
		this.goodsCode = goodsCode;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	public String getSkuCode() {
		return skuCode;
	}

	public void setSkuCode(String skuCode) {
		this.skuCode = skuCode;
	}

	public String getGoodsFileSort() {
		return goodsFileSort;
	}

	public void setGoodsFileSort(String goodsFileSort) {
		this.goodsFileSort = goodsFileSort;
	}

	public String getGoodsFileName() {
		return goodsFileName;
	}

	public void setGoodsFileName(String goodsFileName) {
		this.goodsFileName = goodsFileName;
	}

	public String getGoodsFileType() {
		return goodsFileType;
	}

	public void setGoodsFileType(String goodsFileType) {
		this.goodsFileType = goodsFileType;
	}

	public String getGoodsFileUrl() {
		return goodsFileUrl;
	}

	public void setGoodsFileUrl(String goodsFileUrl) {
		this.goodsFileUrl = goodsFileUrl;
	}

	public Integer getSort() {
		return sort;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}
}
