/*
 * Describes one skuOne entry. It holds an id and code, skuNo and goodsName, a value number and
 * value name, two picture strings (skuOnePicurl and dataPic), an Integer state, a tenant, and a
 * child list of RsSkuOnelistDomain. No validation happens, and every field is null until its
 * setter runs.
 */
package cn.com.qj.bff.domain.rs;

import java.io.Serializable;
import java.util.List;

public class RsSkuOneDomain implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Boxed id, null before it is assigned.
	 */
	private Integer skuOneId;

	private String skuOneCode;

	private String skuNo;

	private String goodsName;

	/**
	 * The value number and value name are set separately; nothing here keeps them in step.
	 */
	private String skuOneValueno;

	private String skuOneValuename;

	/**
	 * skuOnePicurl and dataPic are independent strings; they can differ, and either can be null.
	 */
	private String skuOnePicurl;

	private String dataPic;

	/**
	 * An Integer state; null when unset, not 0.
	 */
	private Integer dataState;

	private String tenantCode;

	/**
	 * Child list held by reference from the caller; null stays null.
	 */
	private List<RsSkuOnelistDomain> rsSkuOnelistDomainList;

	public Integer getSkuOneId() {
		return skuOneId;
	}

	public void setSkuOneId(Integer skuOneId) {
		this.skuOneId = skuOneId;
	}

	public String getSkuOneCode() {
		return skuOneCode;
	}

	public void setSkuOneCode(String skuOneCode) {
		this.skuOneCode = skuOneCode;
	}

	public String getSkuNo() {
		return skuNo;
	}

	public void setSkuNo(String skuNo) {
		this.skuNo = skuNo;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getSkuOneValueno() {
		return skuOneValueno;
	}

	public void setSkuOneValueno(String skuOneValueno) {
		this.skuOneValueno = skuOneValueno;
	}

	public String getSkuOneValuename() {
		return skuOneValuename;
	}

	public void setSkuOneValuename(String skuOneValuename) {
		this.skuOneValuename = skuOneValuename;
	}

	public String getSkuOnePicurl() {
		return skuOnePicurl;
	}

	public void setSkuOnePicurl(String skuOnePicurl) {
		this.skuOnePicurl = skuOnePicurl;
	}

	public String getDataPic() {
		return dataPic;
	}

	public void setDataPic(String dataPic) {
		this.dataPic = dataPic;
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

	public List<RsSkuOnelistDomain> getRsSkuOnelistDomainList() {
		return rsSkuOnelistDomainList;
	}

	public void setRsSkuOnelistDomainList(List<RsSkuOnelistDomain> rsSkuOnelistDomainList) {
		this.rsSkuOnelistDomainList = rsSkuOnelistDomainList;
	}
}
