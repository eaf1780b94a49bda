/*
 * Describes one goods relation record, typed by goodsRelType, carrying goods and SKU codes, a SKU
 * name and number, a price and a picture string, two member code/name pairs, a state and a tenant.
 * A later block adds goodsRelGcode and an embedded RsResourceGoodsReDomain, which itself holds a
 * list of RsGoodsRelDomain. Relations and goods can therefore nest inside each other. Accessors
 * assign values as given.
 */
package cn.com.qj.bff.domain.rs;

import java.io.Serializable;
import java.math.BigDecimal;

public class RsGoodsRelDomain implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Boxed, so an unset id is null rather than 0.
	 */
	private Integer goodsRelId;

	private String goodsRelType;

	private String goodsCode;

	private String goodsSkuCode;

	private String skuCode;

	private String skuName;

	private String skuNo;

	/**
	 * Exact decimal amount; null when no price has been set.
	 */
	private BigDecimal pricesetNprice;

	private String dataPic;

	/**
	 * memberCode/memberName and memberCcode/memberCname are two independent pairs; setting one
	 * leaves the other untouched.
	 */
	private String memberCode;

	private String memberName;

	private String memberCcode;

	private String memberCname;

	/**
	 * An Integer, so a missing state reads as null.
	 */
	private Integer dataState;

	private String tenantCode;

	public Integer getGoodsRelId() {
		return goodsRelId;
	}

	public void setGoodsRelId(Integer goodsRelId) {
		this.goodsRelId = goodsRelId;
	}

	public String getGoodsRelType() {
		return goodsRelType;
	}

	public void setGoodsRelType(String goodsRelType) {
		this.goodsRelType = goodsRelType;
	}

	public String getGoodsCode() {
		return goodsCode;
	}

	public void setGoodsCode(String goodsCode) {
		this.goodsCode = goodsCode;
	}

	public String getGoodsSkuCode() {
		return goodsSkuCode;
	}

	public void setGoodsSkuCode(String goodsSkuCode) {
		this.goodsSkuCode = goodsSkuCode;
	}

	public String getSkuCode() {
		return skuCode;
	}

	public void setSkuCode(String skuCode) {
		this.skuCode = skuCode;
	}

	public String getSkuName() {
		return skuName;
	}

	public void setSkuName(String skuName) {
		this.skuName = skuName;
	}

	public String getSkuNo() {
		return skuNo;
	}

	public void setSkuNo(String skuNo) {
		this.skuNo = skuNo;
	}

	public BigDecimal getPricesetNprice() {
		return pricesetNprice;
	}

	public void setPricesetNprice(BigDecimal pricesetNprice) {
		this.pricesetNprice = pricesetNprice;
	}

	public String getDataPic() {
		return dataPic;
	}

	public void setDataPic(String dataPic) {
		this.dataPic = dataPic;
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

	public String getMemberCcode() {
		return memberCcode;
	}

	public void setMemberCcode(String memberCcode) {
		this.memberCcode = memberCcode;
	}

	public String getMemberCname() {
		return memberCname;
	}

	public void setMemberCname(String memberCname) {
		this.memberCname = memberCname;
	}

	public Integer getDataState() {
		return dataState;
	}

	public void setDataState(Integer dataState) {
		this.dataState = dataState;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	private String goodsRelGcode;

	/**
	 * Holds a reference, not a copy. Because RsResourceGoodsReDomain keeps a list of
	 * RsGoodsRelDomain, an object graph built from these can form a cycle, and a serializer that
	 * walks it without cycle handling would recurse without end.
	 */
	private RsResourceGoodsReDomain rsResourceGoods;

	public String getGoodsRelGcode() {
		return goodsRelGcode;
	}

	public void setGoodsRelGcode(String goodsRelGcode) {
		this.goodsRelGcode = goodsRelGcode;
	}

	public RsResourceGoodsReDomain getRsResourceGoods() {
		return rsResourceGoods;
	}

	public void setRsResourceGoods(RsResourceGoodsReDomain rsResourceGoods) {
		this.rsResourceGoods = rsResourceGoods;
	}
}
