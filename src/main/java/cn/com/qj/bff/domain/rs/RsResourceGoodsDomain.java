/*
 * Describes one goods item. It holds identity fields (goodsId, goodsCode, goodsNo, goodsName,
 * goodsClass), channel code and name, memberMcode/memberMname, a price, an Integer dataOpbillstate
 * and a tenant. A second block adds classtreeCode, fileFlg, a remark, a BigDecimal goodsSenum and
 * a member code/name pair. It also holds two child lists, SKUs and files, each stored by reference
 * as given. Accessors do no checking, so the lists may be null, empty or shared with the caller.
 */
package cn.com.qj.bff.domain.rs;

import java.util.List;

import java.io.Serializable;
import java.math.BigDecimal;

public class RsResourceGoodsDomain implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Boxed id: null until assigned, so code that unboxes it has to check first.
	 */
	private Integer goodsId;

	private String goodsCode;

	private String goodsNo;

	private String goodsName;

	private String goodsClass;

	private String channelCode;

	private String channelName;

	private String memberMcode;

	private String memberMname;

	/**
	 * Price as a BigDecimal for exact decimals; null when unset.
	 */
	private BigDecimal pricesetNprice;

	/**
	 * An Integer, so an unset value is null rather than 0.
	 */
	private Integer dataOpbillstate;

	private String tenantCode;

	public Integer getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(Integer goodsId) {
		this.goodsId = goodsId;
	}

	public String getGoodsCode() {
		return goodsCode;
	}

	public void setGoodsCode(String goodsCode) {
		this.goodsCode = goodsCode;
	}

	public String getGoodsNo() {
		return goodsNo;
	}

	public void setGoodsNo(String goodsNo) {
		this.goodsNo = goodsNo;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getGoodsClass() {
		return goodsClass;
	}

	public void setGoodsClass(String goodsClass) {
		this.goodsClass = goodsClass;
	}

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public String getMemberMcode() {
		return memberMcode;
	}

	public void setMemberMcode(String memberMcode) {
		this.memberMcode = memberMcode;
	}

	public String getMemberMname() {
		return memberMname;
	}

	public void setMemberMname(String memberMname) {
		this.memberMname = memberMname;
	}

	public BigDecimal getPricesetNprice() {
		return pricesetNprice;
	}

	public void setPricesetNprice(BigDecimal pricesetNprice) {
		this.pricesetNprice = pricesetNprice;
	}

	public Integer getDataOpbillstate() {
		return dataOpbillstate;
	}

	public void setDataOpbillstate(Integer dataOpbillstate) {
		this.dataOpbillstate = dataOpbillstate;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	private String classtreeCode;

	private String fileFlg;

	private String goodsRemark;

	/**
	 * A BigDecimal rather than an integer type, so it can hold fractional values such as 1.5.
	 */
	private BigDecimal goodsSenum;

	/**
	 * memberCode/memberName here are separate from memberMcode/memberMname above; each pair is set
	 * on its own.
	 */
	private String memberCode;

	private String memberName;

	/**
	 * Child SKU list. The setter stores the caller's list itself, so adding to that list
	 * afterwards changes what this object returns, and null is kept as null rather than becoming
	 * an empty list.
	 */
	private List<RsSkuDomain> rsSkuDomainList;

	/**
	 * The file list follows the same rule: a shared reference with no copy, and null is allowed.
	 */
	private List<RsGoodsFileDomain> rsGoodsFileDomainList;

	public String getClasstreeCode() {
		return classtreeCode;
	}

	public void setClasstreeCode(String classtreeCode) {
		this.classtreeCode = classtreeCode;
	}

	public String getFileFlg() {
		return fileFlg;
	}

	public void setFileFlg(String fileFlg) {
		this.fileFlg = fileFlg;
	}

	public String getGoodsRemark() {
		return goodsRemark;
	}

	public void setGoodsRemark(String goodsRemark) {
		this.goodsRemark = goodsRemark;
	}

	public BigDecimal getGoodsSenum() {
		return goodsSenum;
	}

	public void setGoodsSenum(BigDecimal goodsSenum) {
		this.goodsSenum = goodsSenum;
	}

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

	public List<RsSkuDomain> getRsSkuDomainList() {
		return rsSkuDomainList;
	}

	public void setRsSkuDomainList(List<RsSkuDomain> rsSkuDomainList) {
		this.rsSkuDomainList = rsSkuDomainList;
	}

	public List<RsGoodsFileDomain> getRsGoodsFileDomainList() {
		return rsGoodsFileDomainList;
	}

	public void setRsGoodsFileDomainList(List<RsGoodsFileDomain> rsGoodsFileDomainList) {
		this.rsGoodsFileDomainList = rsGoodsFileDomainList;
	}
}
