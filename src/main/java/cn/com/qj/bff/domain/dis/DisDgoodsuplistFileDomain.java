/*
 * Describes one channel attachment record: a channel and its member, a goods number and SKU
 * number, the file's name, type and address, plus a state and a tenant code. Every field is
 * labelled with @ColumnName and has a plain getter and setter that perform no checks.
 */
package cn.com.qj.bff.domain.dis;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

/**
 * 渠道附件设置
 */
public class DisDgoodsuplistFileDomain extends BaseDomain implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * ID
	 */
	@ColumnName("ID")
	private Integer dgoodsuplistFileId;

	/**
	 * 代码
	 */
	@ColumnName("代码")
	private String dgoodsuplistFileCode;

	/**
	 * 渠道代码
	 */
	@ColumnName("渠道代码")
	private String channelCode;

	/**
	 * 渠道名称
	 */
	@ColumnName("渠道名称")
	private String channelName;

	/**
	 * 渠道所属会员代码
	 */
	@ColumnName("渠道所属会员代码")
	private String memberCode;

	/**
	 * 渠道所属会员名称
	 */
	@ColumnName("渠道所属会员名称")
	private String memberName;

	/**
	 * 商品编号
	 */
	@ColumnName("商品编号")
	private String goodsNo;

	/**
	 * 货号
	 */
	@ColumnName("货号")
	private String skuNo;

	/**
	 * 文件名称
	 */
	@ColumnName("文件名称")
	private String goodsFileName;

	/**
	 * 文件类型
	 */
	@ColumnName("文件类型")
	private String goodsFileType;

	/**
	 * 文件地址
	 */
	@ColumnName("文件地址")
	private String goodsFileUrl;

	/**
	 * 状态
	 */
	@ColumnName("状态")
	private Integer dataState;

	/**
	 * 租户代码
	 */
	@ColumnName("租户代码")
	private String tenantCode;

	/**
	 * The ID is a boxed Integer, so an unset ID reads null, not zero.
	 */
	public Integer getDgoodsuplistFileId() {
		return dgoodsuplistFileId;
	}

	public void setDgoodsuplistFileId(Integer dgoodsuplistFileId) {
		this.dgoodsuplistFileId = dgoodsuplistFileId;
	}

	public String getDgoodsuplistFileCode() {
		return dgoodsuplistFileCode;
	}

	public void setDgoodsuplistFileCode(String dgoodsuplistFileCode) {
		this.dgoodsuplistFileCode = dgoodsuplistFileCode;
	}

	public String getChannelCode() {
		return channelCode;
	}

	/**
	 * Channel code and channel name are stored independently; setting one never updates the other.
	 */
	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public String getMemberCode() {
		return memberCode;
	}

	/**
	 * Member code and member name are likewise separate fields with no link between them.
	 */
	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getGoodsNo() {
		return goodsNo;
	}

	public void setGoodsNo(String goodsNo) {
		this.goodsNo = goodsNo;
	}

	public String getSkuNo() {
		return skuNo;
	}

	/**
	 * goodsNo and skuNo are independent strings; neither is derived from the other.
	 */
	public void setSkuNo(String skuNo) {
		this.skuNo = skuNo;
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

	/**
	 * File type is a free string; nothing here checks it against the file name's extension.
	 */
	public void setGoodsFileType(String goodsFileType) {
		this.goodsFileType = goodsFileType;
	}

	public String getGoodsFileUrl() {
		return goodsFileUrl;
	}

	/**
	 * Stores the address text as given, without parsing or validating it.
	 */
	public void setGoodsFileUrl(String goodsFileUrl) {
		this.goodsFileUrl = goodsFileUrl;
	}

	public Integer getDataState() {
		return dataState;
	}

	/**
	 * State is nullable; an unset record reports null rather than a default value.
	 */
	public void setDataState(Integer dataState) {
		this.dataState = dataState;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	/**
	 * Stored as given; this bean applies no tenant scoping.
	 */
	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}
}
