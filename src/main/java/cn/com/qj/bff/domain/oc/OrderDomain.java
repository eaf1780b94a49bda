/*
 * Gathers the inputs of one order request in a single serializable bean: channel and contract
 * codes, the goods to order as SKU lists, shopping-goods ids or packages, gift SKUs, settlement
 * entries and delivery details. It has no behaviour of its own; each setter stores the reference
 * it receives and each getter returns it, so lists are shared with the caller. No field is checked
 * against another here.
 */
package cn.com.qj.bff.domain.oc;

import java.util.List;
import java.io.Serializable;

/**
 * 下单参数：订单
 */
public class OrderDomain implements Serializable {

	private static final long serialVersionUID = 2554083105405196449L;
	/**
	 * Code and name are set separately, and nothing in this class keeps them consistent.
	 */
	private String channelCode;
	private String channelName;
	private String contractInvoice;
	private String contractType;
	/**
	 * Despite the Id in its name, elements are full SkuDomain objects, the same element type as
	 * skuIdList.
	 */
	private List<SkuDomain> giftSkuIdList;
	private List<PackageDomain> packageList;
	/**
	 * A free-form String kept next to packageList; no link between the two is enforced here.
	 */
	private String packageMode;
	/**
	 * Independent of channelCode; the two may both be set, may differ, or may stay null.
	 */
	private String pmChannelCode;
	/**
	 * Elements are Integer, so the list may hold null entries, and unboxing such an entry to int
	 * throws NullPointerException.
	 */
	private List<Integer> shoppingGoodsIdList;
	private List<SkuDomain> skuIdList;
	private String contractProperty;
	private String goodsSupplierCode;
	private String memberGname;
	/**
	 * Each element is an OcContractSettlDomain, so one order can carry several settlement entries;
	 * null and an empty list are both accepted.
	 */
	private List<OcContractSettlDomain> ocContractSettlList;
	/**
	 * Binding by bean property name must use the spelling goodsReceiptArrdess exactly as the
	 * getter and setter have it.
	 */
	private String goodsReceiptArrdess;
	private String goodsReceiptMem;
	private String goodsReceiptPhone;
	/**
	 * Stored as a plain String; no format is checked.
	 */
	private String areaCode;
	private String memberBcode; //买家(代客下单的客户)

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

	public String getContractInvoice() {
		return contractInvoice;
	}

	public void setContractInvoice(String contractInvoice) {
		this.contractInvoice = contractInvoice;
	}

	public String getContractType() {
		return contractType;
	}

	public void setContractType(String contractType) {
		this.contractType = contractType;
	}

	public List<SkuDomain> getGiftSkuIdList() {
		return giftSkuIdList;
	}

	public void setGiftSkuIdList(List<SkuDomain> giftSkuIdList) {
		this.giftSkuIdList = giftSkuIdList;
	}

	public List<PackageDomain> getPackageList() {
		return packageList;
	}

	public void setPackageList(List<PackageDomain> packageList) {
		this.packageList = packageList;
	}

	public String getPackageMode() {
		return packageMode;
	}

	public void setPackageMode(String packageMode) {
		this.packageMode = packageMode;
	}

	public String getPmChannelCode() {
		return pmChannelCode;
	}

	public void setPmChannelCode(String pmChannelCode) {
		this.pmChannelCode = pmChannelCode;
	}

	public List<Integer> getShoppingGoodsIdList() {
		return shoppingGoodsIdList;
	}

	public void setShoppingGoodsIdList(List<Integer> shoppingGoodsIdList) {
		this.shoppingGoodsIdList = shoppingGoodsIdList;
	}

	public List<SkuDomain> getSkuIdList() {
		return skuIdList;
	}

	public void setSkuIdList(List<SkuDomain> skuIdList) {
		this.skuIdList = skuIdList;
	}

	public String getContractProperty() {
		return contractProperty;
	}

	public void setContractProperty(String contractProperty) {
		this.contractProperty = contractProperty;
	}

	public String getGoodsSupplierCode() {
		return goodsSupplierCode;
	}

	public void setGoodsSupplierCode(String goodsSupplierCode) {
		this.goodsSupplierCode = goodsSupplierCode;
	}

	public String getMemberGname() {
		return memberGname;
	}

	public void setMemberGname(String memberGname) {
		this.memberGname = memberGname;
	}

	public List<OcContractSettlDomain> getOcContractSettlList() {
		return ocContractSettlList;
	}

	public void setOcContractSettlList(List<OcContractSettlDomain> ocContractSettlList) {
		this.ocContractSettlList = ocContractSettlList;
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

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getMemberBcode() {
		return memberBcode;
	}

	public void setMemberBcode(String memberBcode) {
		this.memberBcode = memberBcode;
	}
}
