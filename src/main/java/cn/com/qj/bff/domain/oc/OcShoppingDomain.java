/*
 * Describes a shopping cart: a cart code and type, member and user fields, and totals for money,
 * amount and weight. It also holds a tenant code, several contract and goods strings, and a list
 * of cart packages, each field with a plain getter and setter. Totals are stored values; nothing
 * here recomputes them from the package list.
 */
package cn.com.qj.bff.domain.oc;

import java.util.List;
import java.math.BigDecimal;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;
import java.io.Serializable;

/**
 * 购物车 oc_shopping
 */
public class OcShoppingDomain extends BaseDomain implements Serializable {

	/**
	 * Fixed version; a change breaks reading carts serialized earlier.
	 */
	private static final long serialVersionUID = 5578320466006608602L;
	private String contractPmode;
	private BigDecimal goodsMoney;
	private String memberBcode;
	private String memberBname;
	/**
	 * pricesetRefrice is a BigDecimal; compare it with compareTo, because equals treats 2.0 and
	 * 2.00 as different.
	 */
	private BigDecimal pricesetRefrice;
	private String pricesetType;
	/**
	 * shoppingCamount and shoppingCweight are BigDecimal totals that callers set; they are not
	 * summed from shoppingpackageList.
	 */
	private BigDecimal shoppingCamount;
	/**
	 * The cart code is a plain string; its uniqueness is not checked here.
	 */
	private String shoppingCode;
	private BigDecimal shoppingCweight;
	private String shoppingType;
	/**
	 * Keeps the list reference given to the setter; Java serialization of the cart needs that list
	 * and its OcShoppingpackgeDomain elements to be serializable.
	 */
	private List<OcShoppingpackgeDomain> shoppingpackageList;
	/**
	 * userName is kept apart from the member fields; nothing links it to any member code.
	 */
	private String userName;
	/**
	 * goodsMoney and goodsPmoney are separate BigDecimal amounts, with no rule tying them together
	 * here.
	 */
	private BigDecimal goodsPmoney;
	/**
	 * The tenant code is stored as given; this bean performs no tenant check.
	 */
	private String tenantCode;
	private String contractNbillcode;
	private String goodsOrigin;
	/**
	 * memberCcode/memberCname and memberGcode/memberGname are independent code and name pairs, as
	 * are memberBcode/memberBname.
	 */
	private String memberCcode;
	private String memberCname;
	private String memberGcode;
	private String memberGname;
	/**
	 * A free string; no fixed set of values is enforced.
	 */
	private String contractProperty;

	public String getContractPmode() {
		return contractPmode;
	}

	public void setContractPmode(String contractPmode) {
		this.contractPmode = contractPmode;
	}

	public BigDecimal getGoodsMoney() {
		return goodsMoney;
	}

	public void setGoodsMoney(BigDecimal goodsMoney) {
		this.goodsMoney = goodsMoney;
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

	public BigDecimal getPricesetRefrice() {
		return pricesetRefrice;
	}

	public void setPricesetRefrice(BigDecimal pricesetRefrice) {
		this.pricesetRefrice = pricesetRefrice;
	}

	public String getPricesetType() {
		return pricesetType;
	}

	public void setPricesetType(String pricesetType) {
		this.pricesetType = pricesetType;
	}

	public BigDecimal getShoppingCamount() {
		return shoppingCamount;
	}

	/**
	 * Accepts null or any scale; 1.0 and 1.00 are stored as distinct values.
	 */
	public void setShoppingCamount(BigDecimal shoppingCamount) {
		this.shoppingCamount = shoppingCamount;
	}

	public String getShoppingCode() {
		return shoppingCode;
	}

	public void setShoppingCode(String shoppingCode) {
		this.shoppingCode = shoppingCode;
	}

	public BigDecimal getShoppingCweight() {
		return shoppingCweight;
	}

	public void setShoppingCweight(BigDecimal shoppingCweight) {
		this.shoppingCweight = shoppingCweight;
	}

	public String getShoppingType() {
		return shoppingType;
	}

	public void setShoppingType(String shoppingType) {
		this.shoppingType = shoppingType;
	}

	/**
	 * Returns the live list, or null when unset, so iterating it needs a null check.
	 */
	public List<OcShoppingpackgeDomain> getShoppingpackageList() {
		return shoppingpackageList;
	}

	public void setShoppingpackageList(List<OcShoppingpackgeDomain> shoppingpackageList) {
		this.shoppingpackageList = shoppingpackageList;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public BigDecimal getGoodsPmoney() {
		return goodsPmoney;
	}

	public void setGoodsPmoney(BigDecimal goodsPmoney) {
		this.goodsPmoney = goodsPmoney;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	public String getContractNbillcode() {
		return contractNbillcode;
	}

	public void setContractNbillcode(String contractNbillcode) {
		this.contractNbillcode = contractNbillcode;
	}

	public String getGoodsOrigin() {
		return goodsOrigin;
	}

	public void setGoodsOrigin(String goodsOrigin) {
		this.goodsOrigin = goodsOrigin;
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

	public String getMemberGcode() {
		return memberGcode;
	}

	public void setMemberGcode(String memberGcode) {
		this.memberGcode = memberGcode;
	}

	public String getMemberGname() {
		return memberGname;
	}

	public void setMemberGname(String memberGname) {
		this.memberGname = memberGname;
	}

	public String getContractProperty() {
		return contractProperty;
	}

	public void setContractProperty(String contractProperty) {
		this.contractProperty = contractProperty;
	}

}
