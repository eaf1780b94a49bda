/*
 * Describes one package of an order: its list of contract goods, totals for money, quantity and
 * weight, member codes and names, a package code, a fare and a warehouse name. Totals are stored
 * as given; nothing in this bean sums them from the goods list.
 */
package cn.com.qj.bff.domain.oc;

import java.math.BigDecimal;
import java.util.List;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;
import java.io.Serializable;

/**
 * 订单包裹 oc_package
 */
public class OcPackageDomain extends BaseDomain implements Serializable {

	/**
	 * Fixed version; a change breaks reading instances serialized earlier.
	 */
	private static final long serialVersionUID = 4038012576058892901L;
	/**
	 * Holds the list reference it was given, so callers that mutate that list change this package.
	 * Java serialization needs both the list and its elements to be serializable.
	 */
	private List<OcContractGoodsDomain> contractGoodsList;
	/**
	 * Money totals are separate BigDecimal fields; for example, goodsMoney is not recomputed when
	 * goods are added to contractGoodsList.
	 */
	private BigDecimal goodsInmoney;
	private BigDecimal goodsMoney;
	/**
	 * The quantity total is a BigDecimal, so fractional totals are exact.
	 */
	private BigDecimal goodsNum;
	private BigDecimal goodsPacgemoney;
	private BigDecimal goodsPmoney;
	private BigDecimal goodsWeight;
	/**
	 * memberCode/memberName and memberMcode/memberMname are independent pairs; setting a code
	 * never fills its name.
	 */
	private String memberCode;
	private String memberMcode;
	private String memberMname;
	private String memberName;
	private String packageCode;
	/**
	 * The fare is a String, unlike the BigDecimal amounts, so arithmetic on it needs parsing
	 * first.
	 */
	private String packageFare;
	private BigDecimal pricesetRefrice;
	/**
	 * memberBcode/memberBname and memberCcode/memberCname follow the same unlinked code and name
	 * pattern.
	 */
	private String memberBcode;
	private String memberBname;
	private String memberCcode;
	private String memberCname;
	private String warehouseName;

	/**
	 * Returns the live list, or null when none was set; no empty default is supplied.
	 */
	public List<OcContractGoodsDomain> getContractGoodsList() {
		return contractGoodsList;
	}

	public void setContractGoodsList(List<OcContractGoodsDomain> contractGoodsList) {
		this.contractGoodsList = contractGoodsList;
	}

	public BigDecimal getGoodsInmoney() {
		return goodsInmoney;
	}

	public void setGoodsInmoney(BigDecimal goodsInmoney) {
		this.goodsInmoney = goodsInmoney;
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

	public BigDecimal getGoodsPacgemoney() {
		return goodsPacgemoney;
	}

	public void setGoodsPacgemoney(BigDecimal goodsPacgemoney) {
		this.goodsPacgemoney = goodsPacgemoney;
	}

	public BigDecimal getGoodsPmoney() {
		return goodsPmoney;
	}

	public void setGoodsPmoney(BigDecimal goodsPmoney) {
		this.goodsPmoney = goodsPmoney;
	}

	public BigDecimal getGoodsWeight() {
		return goodsWeight;
	}

	public void setGoodsWeight(BigDecimal goodsWeight) {
		this.goodsWeight = goodsWeight;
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

	public String getPackageCode() {
		return packageCode;
	}

	public void setPackageCode(String packageCode) {
		this.packageCode = packageCode;
	}

	/**
	 * Returns the fare text as stored, or null when unset.
	 */
	public String getPackageFare() {
		return packageFare;
	}

	public void setPackageFare(String packageFare) {
		this.packageFare = packageFare;
	}

	public BigDecimal getPricesetRefrice() {
		return pricesetRefrice;
	}

	/**
	 * Accepts any BigDecimal, including null; scale is kept as given, so 3.50 stays 3.50.
	 */
	public void setPricesetRefrice(BigDecimal pricesetRefrice) {
		this.pricesetRefrice = pricesetRefrice;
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

	public String getWarehouseName() {
		return warehouseName;
	}

	public void setWarehouseName(String warehouseName) {
		this.warehouseName = warehouseName;
	}

}
