/*
 * Carries one order line as a serializable domain object. It holds the bill code, goods, SKU,
 * brand, class-tree and warehouse codes, per-line prices, money, quantity and weight figures as
 * BigDecimal, member and channel code and name pairs, and two nested lists of
 * OcContractGoodsGoodsDomain and OcContractPmGoodsDomain entries. Every field is an object type
 * that stays null until set, and nothing derives one value from another, so line money is never
 * recomputed from price and quantity. The line holds no reference to an order object;
 * contractBillcode is a plain String.
 */
package cn.com.qj.bff.domain.oc;

import cn.com.qj.bff.domain.pm.OcContractPmGoodsDomain;
import java.util.List;
import java.math.BigDecimal;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;
import java.io.Serializable;

/**
 * 订单商品 oc_contract_goods
 */
public class OcContractGoodsDomain extends BaseDomain implements Serializable {

	/**
	 * Explicit serialization version; changing it makes previously serialized lines fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 8669535423166261757L;
	private String brandCode;
	/**
	 * channelCode, channelName, mschannelCode and mschannelName are four independent Strings;
	 * setting a code never updates its name.
	 */
	private String channelCode;
	private String channelName;
	private String classtreeCode;
	/**
	 * A String value, so later changes to a bill code held elsewhere do not reach this field.
	 */
	private String contractBillcode;
	private Integer contractGoodsAppraise;
	private BigDecimal contractGoodsBoxamt;
	private String contractGoodsCode;
	private String contractGoodsGtype;
	private BigDecimal contractGoodsInmoney;
	/**
	 * Stored independently of contractGoodsPrice and goodsNum: for a price of 12.50 and a quantity
	 * of 4, the line money is 50.00 only if a caller sets it so, because nothing here multiplies
	 * them.
	 */
	private BigDecimal contractGoodsMoney;
	/**
	 * The Pef amounts are separate BigDecimal fields beside the plain price and money; setting one
	 * never changes its counterpart.
	 */
	private BigDecimal contractGoodsPefinmoney;
	private BigDecimal contractGoodsPefmoney;
	private BigDecimal contractGoodsPefprice;
	private BigDecimal contractGoodsPrice;
	/**
	 * An Integer here, while contractGoodsGtype and goodsType are Strings; each type field is set
	 * and read on its own.
	 */
	private Integer contractGoodsType;
	private String dataPic;
	/**
	 * Integer state, null until set; unboxing an unset value throws NullPointerException.
	 */
	private Integer dataState;
	private String ginfoCode;
	private BigDecimal goodsAhnum;
	private BigDecimal goodsCamount;
	private String goodsClass;
	private BigDecimal goodsCweight;
	private BigDecimal goodsHangnum;
	/**
	 * Quantity as BigDecimal, so fractional amounts such as 2.5 can be held.
	 */
	private BigDecimal goodsNum;
	/**
	 * Per-unit weight and total weight are both stored: goodsWeight is not derived from
	 * goodsOneweight times goodsNum, so 0.2 per unit and 5 units give 1.0 only if a caller sets
	 * that value.
	 */
	private BigDecimal goodsOneweight;
	private BigDecimal goodsWeight;
	private String memberBcode;
	private String memberBname;
	private String memberCcode;
	private String memberCname;
	/**
	 * These member code and name pairs carry the same field names as those on the order but are
	 * separate fields, so changing the order's member does not change them.
	 */
	private String memberCode;
	private String memberMcode;
	private String memberMname;
	private String memberName;
	private String mschannelCode;
	private String mschannelName;
	/**
	 * The setter keeps the caller's list reference, so edits made through the getter or by the
	 * caller show up here; the list is null, not empty, until set.
	 */
	private List<OcContractGoodsGoodsDomain> ocContractGoodsGoodsList;
	/**
	 * The element type comes from the pm package; the same reference rule applies as for the list
	 * above.
	 */
	private List<OcContractPmGoodsDomain> ocContractPmGoodsDomainList;
	private String packageCode;
	private String pntreeCode;
	/**
	 * The priceset figures are independent BigDecimals; the Old variants keep whatever values a
	 * caller stored and are not filled in when the current ones change.
	 */
	private BigDecimal pricesetAsprice;
	private BigDecimal pricesetMakeprice;
	private BigDecimal pricesetNprice;
	private BigDecimal pricesetOldNprice;
	private BigDecimal pricesetOldRefrice;
	private BigDecimal pricesetRefrice;
	/**
	 * An Integer flag, so null, 0 and any other number are all possible; no check limits it.
	 */
	private Integer refundFlag;
	private String shoppingGoodsPm;
	/**
	 * skuCode and skuNo are two separate Strings with no link enforced between them.
	 */
	private String skuCode;
	private String skuNo;
	private String tenantCode;
	/**
	 * Only a code is kept for the warehouse, while the order class keeps warehouseName; no lookup
	 * joins the two here.
	 */
	private String warehouseCode;
	/**
	 * contractGoodsOldcode is set apart from contractGoodsCode, and the two may hold equal or
	 * different values.
	 */
	private String contractGoodsOldcode;
	private String goodsContract;
	/**
	 * Stored only; this class never compares it with goodsNum or goodsOrdnum, so a quantity below
	 * it is accepted.
	 */
	private BigDecimal goodsMinnum;
	private String goodsName;
	private BigDecimal goodsOrdnum;
	private BigDecimal goodsOrdweight;
	private String goodsType;

	public String getBrandCode() {
		return brandCode;
	}

	public void setBrandCode(String brandCode) {
		this.brandCode = brandCode;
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

	public String getClasstreeCode() {
		return classtreeCode;
	}

	public void setClasstreeCode(String classtreeCode) {
		this.classtreeCode = classtreeCode;
	}

	public String getContractBillcode() {
		return contractBillcode;
	}

	public void setContractBillcode(String contractBillcode) {
		this.contractBillcode = contractBillcode;
	}

	public Integer getContractGoodsAppraise() {
		return contractGoodsAppraise;
	}

	public void setContractGoodsAppraise(Integer contractGoodsAppraise) {
		this.contractGoodsAppraise = contractGoodsAppraise;
	}

	public BigDecimal getContractGoodsBoxamt() {
		return contractGoodsBoxamt;
	}

	public void setContractGoodsBoxamt(BigDecimal contractGoodsBoxamt) {
		this.contractGoodsBoxamt = contractGoodsBoxamt;
	}

	public String getContractGoodsCode() {
		return contractGoodsCode;
	}

	public void setContractGoodsCode(String contractGoodsCode) {
		this.contractGoodsCode = contractGoodsCode;
	}

	public String getContractGoodsGtype() {
		return contractGoodsGtype;
	}

	public void setContractGoodsGtype(String contractGoodsGtype) {
		this.contractGoodsGtype = contractGoodsGtype;
	}

	public BigDecimal getContractGoodsInmoney() {
		return contractGoodsInmoney;
	}

	public void setContractGoodsInmoney(BigDecimal contractGoodsInmoney) {
		this.contractGoodsInmoney = contractGoodsInmoney;
	}

	public BigDecimal getContractGoodsMoney() {
		return contractGoodsMoney;
	}

	public void setContractGoodsMoney(BigDecimal contractGoodsMoney) {
		this.contractGoodsMoney = contractGoodsMoney;
	}

	public BigDecimal getContractGoodsPefinmoney() {
		return contractGoodsPefinmoney;
	}

	public void setContractGoodsPefinmoney(BigDecimal contractGoodsPefinmoney) {
		this.contractGoodsPefinmoney = contractGoodsPefinmoney;
	}

	public BigDecimal getContractGoodsPefmoney() {
		return contractGoodsPefmoney;
	}

	public void setContractGoodsPefmoney(BigDecimal contractGoodsPefmoney) {
		this.contractGoodsPefmoney = contractGoodsPefmoney;
	}

	public BigDecimal getContractGoodsPefprice() {
		return contractGoodsPefprice;
	}

	public void setContractGoodsPefprice(BigDecimal contractGoodsPefprice) {
		this.contractGoodsPefprice = contractGoodsPefprice;
	}

	public BigDecimal getContractGoodsPrice() {
		return contractGoodsPrice;
	}

	public void setContractGoodsPrice(BigDecimal contractGoodsPrice) {
		this.contractGoodsPrice = contractGoodsPrice;
	}

	public Integer getContractGoodsType() {
		return contractGoodsType;
	}

	public void setContractGoodsType(Integer contractGoodsType) {
		this.contractGoodsType = contractGoodsType;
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

	/**
	 * Accepts null, so a state can be cleared by passing null.
	 */
	public void setDataState(Integer dataState) {
		this.dataState = dataState;
	}

	public String getGinfoCode() {
		return ginfoCode;
	}

	public void setGinfoCode(String ginfoCode) {
		this.ginfoCode = ginfoCode;
	}

	public BigDecimal getGoodsAhnum() {
		return goodsAhnum;
	}

	public void setGoodsAhnum(BigDecimal goodsAhnum) {
		this.goodsAhnum = goodsAhnum;
	}

	public BigDecimal getGoodsCamount() {
		return goodsCamount;
	}

	public void setGoodsCamount(BigDecimal goodsCamount) {
		this.goodsCamount = goodsCamount;
	}

	public String getGoodsClass() {
		return goodsClass;
	}

	public void setGoodsClass(String goodsClass) {
		this.goodsClass = goodsClass;
	}

	public BigDecimal getGoodsCweight() {
		return goodsCweight;
	}

	public void setGoodsCweight(BigDecimal goodsCweight) {
		this.goodsCweight = goodsCweight;
	}

	public BigDecimal getGoodsHangnum() {
		return goodsHangnum;
	}

	public void setGoodsHangnum(BigDecimal goodsHangnum) {
		this.goodsHangnum = goodsHangnum;
	}

	public BigDecimal getGoodsNum() {
		return goodsNum;
	}

	/**
	 * Replacing the quantity leaves money, weight and the other per-line totals unchanged; callers
	 * adjust those separately.
	 */
	public void setGoodsNum(BigDecimal goodsNum) {
		this.goodsNum = goodsNum;
	}

	public BigDecimal getGoodsOneweight() {
		return goodsOneweight;
	}

	public void setGoodsOneweight(BigDecimal goodsOneweight) {
		this.goodsOneweight = goodsOneweight;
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

	/**
	 * Returns the stored list itself or null; iterating an unset list throws NullPointerException.
	 */
	public List<OcContractGoodsGoodsDomain> getOcContractGoodsGoodsList() {
		return ocContractGoodsGoodsList;
	}

	public void setOcContractGoodsGoodsList(List<OcContractGoodsGoodsDomain> ocContractGoodsGoodsList) {
		this.ocContractGoodsGoodsList = ocContractGoodsGoodsList;
	}

	public List<OcContractPmGoodsDomain> getOcContractPmGoodsDomainList() {
		return ocContractPmGoodsDomainList;
	}

	public void setOcContractPmGoodsDomainList(List<OcContractPmGoodsDomain> ocContractPmGoodsDomainList) {
		this.ocContractPmGoodsDomainList = ocContractPmGoodsDomainList;
	}

	public String getPackageCode() {
		return packageCode;
	}

	public void setPackageCode(String packageCode) {
		this.packageCode = packageCode;
	}

	public String getPntreeCode() {
		return pntreeCode;
	}

	public void setPntreeCode(String pntreeCode) {
		this.pntreeCode = pntreeCode;
	}

	public BigDecimal getPricesetAsprice() {
		return pricesetAsprice;
	}

	public void setPricesetAsprice(BigDecimal pricesetAsprice) {
		this.pricesetAsprice = pricesetAsprice;
	}

	public BigDecimal getPricesetMakeprice() {
		return pricesetMakeprice;
	}

	public void setPricesetMakeprice(BigDecimal pricesetMakeprice) {
		this.pricesetMakeprice = pricesetMakeprice;
	}

	public BigDecimal getPricesetNprice() {
		return pricesetNprice;
	}

	public void setPricesetNprice(BigDecimal pricesetNprice) {
		this.pricesetNprice = pricesetNprice;
	}

	public BigDecimal getPricesetOldNprice() {
		return pricesetOldNprice;
	}

	public void setPricesetOldNprice(BigDecimal pricesetOldNprice) {
		this.pricesetOldNprice = pricesetOldNprice;
	}

	public BigDecimal getPricesetOldRefrice() {
		return pricesetOldRefrice;
	}

	public void setPricesetOldRefrice(BigDecimal pricesetOldRefrice) {
		this.pricesetOldRefrice = pricesetOldRefrice;
	}

	public BigDecimal getPricesetRefrice() {
		return pricesetRefrice;
	}

	public void setPricesetRefrice(BigDecimal pricesetRefrice) {
		this.pricesetRefrice = pricesetRefrice;
	}

	public Integer getRefundFlag() {
		return refundFlag;
	}

	public void setRefundFlag(Integer refundFlag) {
		this.refundFlag = refundFlag;
	}

	public String getShoppingGoodsPm() {
		return shoppingGoodsPm;
	}

	public void setShoppingGoodsPm(String shoppingGoodsPm) {
		this.shoppingGoodsPm = shoppingGoodsPm;
	}

	public String getSkuCode() {
		return skuCode;
	}

	public void setSkuCode(String skuCode) {
		this.skuCode = skuCode;
	}

	public String getSkuNo() {
		return skuNo;
	}

	public void setSkuNo(String skuNo) {
		this.skuNo = skuNo;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	public String getWarehouseCode() {
		return warehouseCode;
	}

	public void setWarehouseCode(String warehouseCode) {
		this.warehouseCode = warehouseCode;
	}

	public String getContractGoodsOldcode() {
		return contractGoodsOldcode;
	}

	public void setContractGoodsOldcode(String contractGoodsOldcode) {
		this.contractGoodsOldcode = contractGoodsOldcode;
	}

	public String getGoodsContract() {
		return goodsContract;
	}

	public void setGoodsContract(String goodsContract) {
		this.goodsContract = goodsContract;
	}

	public BigDecimal getGoodsMinnum() {
		return goodsMinnum;
	}

	public void setGoodsMinnum(BigDecimal goodsMinnum) {
		this.goodsMinnum = goodsMinnum;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public BigDecimal getGoodsOrdnum() {
		return goodsOrdnum;
	}

	public void setGoodsOrdnum(BigDecimal goodsOrdnum) {
		this.goodsOrdnum = goodsOrdnum;
	}

	public BigDecimal getGoodsOrdweight() {
		return goodsOrdweight;
	}

	public void setGoodsOrdweight(BigDecimal goodsOrdweight) {
		this.goodsOrdweight = goodsOrdweight;
	}

	public String getGoodsType() {
		return goodsType;
	}

	/**
	 * Like every other accessor here, it assigns directly with no validation, so type, tenant and
	 * warehouse codes are never checked in this class.
	 */
	public void setGoodsType(String goodsType) {
		this.goodsType = goodsType;
	}

}
