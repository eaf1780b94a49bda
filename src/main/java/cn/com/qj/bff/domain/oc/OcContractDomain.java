/*
 * Carries one order as a serializable domain object. It holds member, user, employee, channel,
 * area and supplier codes with their names, money, quantity and weight totals as BigDecimal,
 * receipt details, bill and batch numbers, an Integer id, and two nested lists for settlement
 * entries and packages. The class has no logic: each field is a plain property, so nothing here
 * checks that totals agree with the package list or that codes and names match. Only freeFlag is a
 * primitive, defaulting to false; every other field is null until its setter runs.
 */
package cn.com.qj.bff.domain.oc;

import java.util.List;
import java.math.BigDecimal;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;
import java.io.Serializable;

/**
 * 订单 oc_contract
 */
public class OcContractDomain extends BaseDomain implements Serializable {

	/**
	 * Explicit serialization version; changing it makes previously serialized orders fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 477399152098469712L;
	private String appmanageIcode;
	private String areaCode;
	private String channelCode;
	private String contractBlance;
	private String contractDelcode;
	/**
	 * BigDecimal amounts are immutable, so the setters can keep the caller's reference without
	 * later arithmetic on it changing this order.
	 */
	private BigDecimal contractInmoney;
	private BigDecimal contractMoney;
	private BigDecimal contractPaymoney;
	private String contractPmode;
	private String contractProperty;
	private String contractPumode;
	/**
	 * Integer, not int: an unset value reads as null and throws NullPointerException if unboxed.
	 */
	private Integer contractShow;
	/**
	 * Two separate String type fields; neither is limited to a set of codes here.
	 */
	private String contractType;
	private String contractTypepro;
	private String contractUserurl;
	/**
	 * dataBmoney, dataBnum and dataBweight are BigDecimal like the goods totals below; none is
	 * computed from packageList here, so each holds only what a caller set.
	 */
	private BigDecimal dataBmoney;
	private BigDecimal dataBnum;
	private BigDecimal dataBweight;
	private String ddTypeCurrency;
	/**
	 * Primitive, so it defaults to false and cannot hold null.
	 */
	private boolean freeFlag;
	private BigDecimal goodsAssistweight;
	private String goodsClass;
	private BigDecimal goodsLogmoney;
	/**
	 * Totals are stored, not derived: setting a different goodsNum does not change goodsMoney or
	 * goodsWeight.
	 */
	private BigDecimal goodsMoney;
	private BigDecimal goodsNum;
	private String goodsPmbillno;
	private BigDecimal goodsPmoney;
	private String goodsSupplierCode;
	private BigDecimal goodsWeight;
	/**
	 * Each member code is paired with a name field, such as memberBcode with memberBname; they are
	 * set separately, so nothing keeps a name in step with its code.
	 */
	private String memberBcode;
	private String memberBname;
	private String memberCcode;
	private String memberCname;
	private String memberCode;
	private String memberMcode;
	private String memberMname;
	private String memberName;
	/**
	 * The setter keeps the caller's list itself, so changes made later through
	 * getOcContractSettlList or by the caller are visible in this order.
	 */
	private List<OcContractSettlDomain> ocContractSettlList;
	/**
	 * The same reference rule applies as for the settlement list; the list is null, not empty,
	 * until set, so iterating an unset list throws NullPointerException.
	 */
	private List<OcPackageDomain> packageList;
	/**
	 * Separate from channelCode and mschannelCode; the three channel codes are independent fields
	 * and may all differ.
	 */
	private String pmChannelCode;
	/**
	 * Currency values are free Strings rather than java.util.Currency, so no code check happens
	 * when they are set.
	 */
	private String pricesetCurrency1;
	private BigDecimal pricesetRefrice;
	private String tenantCode;
	/**
	 * User, member and employee fields are three independent sets of identity values, and this
	 * class does not relate them.
	 */
	private String userCode;
	private String userName;
	private String warehouseName;
	private String areaName;
	private String channelName;
	private String goodsSupplierName;
	private String mschannelCode;
	private String mschannelName;
	private String memberGname;
	/**
	 * The accessor names follow this field's spelling exactly, and JavaBeans property names are
	 * taken from the accessors, so renaming one side alone splits the property in two.
	 */
	private String goodsReceiptArrdess;
	private String goodsReceiptMem;
	/**
	 * A free-form String; no format check is applied to the phone value.
	 */
	private String goodsReceiptPhone;
	private String contractBillcode; //订单号
	private String contractBbillcode; //批次号
	private String employeeCode; //下单业务员
	/**
	 * Paired with employeeCode by name only; both are independent Strings.
	 */
	private String employeeName;
	private String departCode;
	private String companyCode;
	/**
	 * Null until set; comparing two ids with == compares Integer references, so two separately
	 * boxed values of 200 can be unequal.
	 */
	private Integer contractId; //订单ID

	public String getAppmanageIcode() {
		return appmanageIcode;
	}

	public void setAppmanageIcode(String appmanageIcode) {
		this.appmanageIcode = appmanageIcode;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public String getContractBlance() {
		return contractBlance;
	}

	public void setContractBlance(String contractBlance) {
		this.contractBlance = contractBlance;
	}

	public String getContractDelcode() {
		return contractDelcode;
	}

	public void setContractDelcode(String contractDelcode) {
		this.contractDelcode = contractDelcode;
	}

	public BigDecimal getContractInmoney() {
		return contractInmoney;
	}

	public void setContractInmoney(BigDecimal contractInmoney) {
		this.contractInmoney = contractInmoney;
	}

	public BigDecimal getContractMoney() {
		return contractMoney;
	}

	public void setContractMoney(BigDecimal contractMoney) {
		this.contractMoney = contractMoney;
	}

	public BigDecimal getContractPaymoney() {
		return contractPaymoney;
	}

	public void setContractPaymoney(BigDecimal contractPaymoney) {
		this.contractPaymoney = contractPaymoney;
	}

	public String getContractPmode() {
		return contractPmode;
	}

	public void setContractPmode(String contractPmode) {
		this.contractPmode = contractPmode;
	}

	public String getContractProperty() {
		return contractProperty;
	}

	public void setContractProperty(String contractProperty) {
		this.contractProperty = contractProperty;
	}

	public String getContractPumode() {
		return contractPumode;
	}

	public void setContractPumode(String contractPumode) {
		this.contractPumode = contractPumode;
	}

	/**
	 * Returns the boxed value as stored, so callers get null for an unset value rather than 0.
	 */
	public Integer getContractShow() {
		return contractShow;
	}

	public void setContractShow(Integer contractShow) {
		this.contractShow = contractShow;
	}

	public String getContractType() {
		return contractType;
	}

	public void setContractType(String contractType) {
		this.contractType = contractType;
	}

	public String getContractTypepro() {
		return contractTypepro;
	}

	public void setContractTypepro(String contractTypepro) {
		this.contractTypepro = contractTypepro;
	}

	public String getContractUserurl() {
		return contractUserurl;
	}

	public void setContractUserurl(String contractUserurl) {
		this.contractUserurl = contractUserurl;
	}

	public BigDecimal getDataBmoney() {
		return dataBmoney;
	}

	public void setDataBmoney(BigDecimal dataBmoney) {
		this.dataBmoney = dataBmoney;
	}

	public BigDecimal getDataBnum() {
		return dataBnum;
	}

	public void setDataBnum(BigDecimal dataBnum) {
		this.dataBnum = dataBnum;
	}

	public BigDecimal getDataBweight() {
		return dataBweight;
	}

	public void setDataBweight(BigDecimal dataBweight) {
		this.dataBweight = dataBweight;
	}

	public String getDdTypeCurrency() {
		return ddTypeCurrency;
	}

	public void setDdTypeCurrency(String ddTypeCurrency) {
		this.ddTypeCurrency = ddTypeCurrency;
	}

	/**
	 * The is prefix is accepted by JavaBeans introspection only for a primitive boolean, so the
	 * property is seen as freeFlag.
	 */
	public boolean isFreeFlag() {
		return freeFlag;
	}

	/**
	 * Takes a primitive, so passing a null Boolean throws NullPointerException during unboxing
	 * before the assignment.
	 */
	public void setFreeFlag(boolean freeFlag) {
		this.freeFlag = freeFlag;
	}

	public BigDecimal getGoodsAssistweight() {
		return goodsAssistweight;
	}

	public void setGoodsAssistweight(BigDecimal goodsAssistweight) {
		this.goodsAssistweight = goodsAssistweight;
	}

	public String getGoodsClass() {
		return goodsClass;
	}

	public void setGoodsClass(String goodsClass) {
		this.goodsClass = goodsClass;
	}

	public BigDecimal getGoodsLogmoney() {
		return goodsLogmoney;
	}

	public void setGoodsLogmoney(BigDecimal goodsLogmoney) {
		this.goodsLogmoney = goodsLogmoney;
	}

	public BigDecimal getGoodsMoney() {
		return goodsMoney;
	}

	public void setGoodsMoney(BigDecimal goodsMoney) {
		this.goodsMoney = goodsMoney;
	}

	public BigDecimal getGoodsNum() {
		return goodsNum;
	}

	public void setGoodsNum(BigDecimal goodsNum) {
		this.goodsNum = goodsNum;
	}

	public String getGoodsPmbillno() {
		return goodsPmbillno;
	}

	public void setGoodsPmbillno(String goodsPmbillno) {
		this.goodsPmbillno = goodsPmbillno;
	}

	public BigDecimal getGoodsPmoney() {
		return goodsPmoney;
	}

	public void setGoodsPmoney(BigDecimal goodsPmoney) {
		this.goodsPmoney = goodsPmoney;
	}

	public String getGoodsSupplierCode() {
		return goodsSupplierCode;
	}

	public void setGoodsSupplierCode(String goodsSupplierCode) {
		this.goodsSupplierCode = goodsSupplierCode;
	}

	public BigDecimal getGoodsWeight() {
		return goodsWeight;
	}

	public void setGoodsWeight(BigDecimal goodsWeight) {
		this.goodsWeight = goodsWeight;
	}

	public String getMemberBcode() {
		return memberBcode;
	}

	public void setMemberBcode(String memberBcode) {
		this.memberBcode = memberBcode;
	}

	public String getMemberBname() {
		return memberBname;
	}

	public void setMemberBname(String memberBname) {
		this.memberBname = memberBname;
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

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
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

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	/**
	 * Returns the stored list itself, not a copy, or null if it was never set.
	 */
	public List<OcContractSettlDomain> getOcContractSettlList() {
		return ocContractSettlList;
	}

	public void setOcContractSettlList(List<OcContractSettlDomain> ocContractSettlList) {
		this.ocContractSettlList = ocContractSettlList;
	}

	public List<OcPackageDomain> getPackageList() {
		return packageList;
	}

	/**
	 * Stores the given list reference; passing null clears it, and getPackageList then returns
	 * null.
	 */
	public void setPackageList(List<OcPackageDomain> packageList) {
		this.packageList = packageList;
	}

	public String getPmChannelCode() {
		return pmChannelCode;
	}

	public void setPmChannelCode(String pmChannelCode) {
		this.pmChannelCode = pmChannelCode;
	}

	public String getPricesetCurrency1() {
		return pricesetCurrency1;
	}

	public void setPricesetCurrency1(String pricesetCurrency1) {
		this.pricesetCurrency1 = pricesetCurrency1;
	}

	public BigDecimal getPricesetRefrice() {
		return pricesetRefrice;
	}

	public void setPricesetRefrice(BigDecimal pricesetRefrice) {
		this.pricesetRefrice = pricesetRefrice;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getWarehouseName() {
		return warehouseName;
	}

	public void setWarehouseName(String warehouseName) {
		this.warehouseName = warehouseName;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public String getGoodsSupplierName() {
		return goodsSupplierName;
	}

	public void setGoodsSupplierName(String goodsSupplierName) {
		this.goodsSupplierName = goodsSupplierName;
	}

	public String getMschannelCode() {
		return mschannelCode;
	}

	public void setMschannelCode(String mschannelCode) {
		this.mschannelCode = mschannelCode;
	}

	public String getMschannelName() {
		return mschannelName;
	}

	public void setMschannelName(String mschannelName) {
		this.mschannelName = mschannelName;
	}

	public String getMemberGname() {
		return memberGname;
	}

	public void setMemberGname(String memberGname) {
		this.memberGname = memberGname;
	}

	public String getGoodsReceiptArrdess() {
		return goodsReceiptArrdess;
	}

	public void setGoodsReceiptArrdess(String goodsReceiptArrdess) {
		this.goodsReceiptArrdess = goodsReceiptArrdess;
	}

	public String getGoodsReceiptMem() {
		return goodsReceiptMem;
	}

	public void setGoodsReceiptMem(String goodsReceiptMem) {
		this.goodsReceiptMem = goodsReceiptMem;
	}

	public String getGoodsReceiptPhone() {
		return goodsReceiptPhone;
	}

	public void setGoodsReceiptPhone(String goodsReceiptPhone) {
		this.goodsReceiptPhone = goodsReceiptPhone;
	}

	public String getContractBillcode() {
		return contractBillcode;
	}

	/**
	 * Plain assignment; the bill number is neither generated nor checked here, so two orders can
	 * carry the same value.
	 */
	public void setContractBillcode(String contractBillcode) {
		this.contractBillcode = contractBillcode;
	}

	public String getContractBbillcode() {
		return contractBbillcode;
	}

	public void setContractBbillcode(String contractBbillcode) {
		this.contractBbillcode = contractBbillcode;
	}

	public String getEmployeeCode() {
		return employeeCode;
	}

	public void setEmployeeCode(String employeeCode) {
		this.employeeCode = employeeCode;
	}

	public String getEmployeeName() {
		return employeeName;
	}

	public void setEmployeeName(String employeeName) {
		this.employeeName = employeeName;
	}

	public String getDepartCode() {
		return departCode;
	}

	public void setDepartCode(String departCode) {
		this.departCode = departCode;
	}

	/**
	 * companyCode and departCode are independent Strings with no hierarchy check between them.
	 */
	public String getCompanyCode() {
		return companyCode;
	}

	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}
	/**
	 * Returns null for an order whose id was never set; unboxing that result to int throws
	 * NullPointerException.
	 */
	public Integer getContractId() {
		return contractId;
	}

	public void setContractId(Integer contractId) {
		this.contractId = contractId;
	}
}
