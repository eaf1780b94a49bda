/*
 * Carries one shopping-cart goods row between callers and remote services as a mutable bean. Every
 * field is a nullable reference type with a plain getter and setter, and there are no defaults,
 * checks or derived values, so a caller reads back exactly what was set. It extends BaseDomain and
 * is Serializable. OcShoppingpackgeDomain holds a list of these in its shoppingGoodsList. Both
 * types declare their own shoppingpackgeCode, and nothing here keeps the two values in step.
 */
package cn.com.qj.bff.domain.oc;

import java.math.BigDecimal;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;
import java.io.Serializable;

/**
 * 购物车商品 oc_shopping_goods
 */
public class OcShoppingGoodsDomain extends BaseDomain implements Serializable {

	/**
	 * Fixed stream version, so Java serialization still accepts instances written before fields
	 * were added or removed; changing this value makes earlier serialized instances fail to read
	 * with InvalidClassException.
	 */
	private static final long serialVersionUID = 3915934744577682718L;
	private String channelCode;
	/**
	 * Integer rather than int, so a row whose state was never set reads back as null; unboxing it
	 * without a check throws NullPointerException.
	 */
	private Integer dataState;
	/**
	 * BigDecimal values are exact decimals and immutable, so one instance handed to several beans
	 * through these setters cannot be altered through any of them.
	 */
	private BigDecimal goodsCamount;
	private BigDecimal goodsCweight;
	private String goodsOrigin;
	private String goodsPro;
	private String goodsType;
	private String memberBcode;
	private String memberBname;
	private String memberCode;
	/**
	 * pricesetNprice and pricesetRefrice are stored independently; no code here relates one to the
	 * other or to the amount fields.
	 */
	private BigDecimal pricesetNprice;
	private BigDecimal pricesetRefrice;
	private String shoppingType;
	private String tenantCode;
	private String userCode;
	private String userName;
	private String goodsCode;
	/**
	 * goodsCode and skuCode are separate strings, and nothing checks that the SKU belongs to the
	 * goods.
	 */
	private String skuCode;
	private String memberName;
	private String goodsContract;
	private String shoppingCode;
	private String shoppingGoodsPm;
	/**
	 * The accessor pair keeps this spelling, and bean-property tools derive the property name from
	 * those accessors; respelling it would change the name under which the value is mapped.
	 */
	private String shoppingpackgeCode;
	private String skuBarcode;
	private String warehouseCode;
	private String warehouseName;
	/**
	 * shoppingGoodsAmount and shoppingGoodsWeight sit beside goodsCamount and goodsCweight, but
	 * nothing here computes either pair from the other.
	 */
	private BigDecimal shoppingGoodsAmount;
	private BigDecimal shoppingGoodsWeight;

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public Integer getDataState() {
		return dataState;
	}

	public void setDataState(Integer dataState) {
		this.dataState = dataState;
	}

	public BigDecimal getGoodsCamount() {
		return goodsCamount;
	}

	public void setGoodsCamount(BigDecimal goodsCamount) {
		this.goodsCamount = goodsCamount;
	}

	public BigDecimal getGoodsCweight() {
		return goodsCweight;
	}

	public void setGoodsCweight(BigDecimal goodsCweight) {
		this.goodsCweight = goodsCweight;
	}

	public String getGoodsOrigin() {
		return goodsOrigin;
	}

	public void setGoodsOrigin(String goodsOrigin) {
		this.goodsOrigin = goodsOrigin;
	}

	public String getGoodsPro() {
		return goodsPro;
	}

	public void setGoodsPro(String goodsPro) {
		this.goodsPro = goodsPro;
	}

	public String getGoodsType() {
		return goodsType;
	}

	public void setGoodsType(String goodsType) {
		this.goodsType = goodsType;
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

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

	public BigDecimal getPricesetNprice() {
		return pricesetNprice;
	}

	public void setPricesetNprice(BigDecimal pricesetNprice) {
		this.pricesetNprice = pricesetNprice;
	}

	public BigDecimal getPricesetRefrice() {
		return pricesetRefrice;
	}

	public void setPricesetRefrice(BigDecimal pricesetRefrice) {
		this.pricesetRefrice = pricesetRefrice;
	}

	public String getShoppingType() {
		return shoppingType;
	}

	public void setShoppingType(String shoppingType) {
		this.shoppingType = shoppingType;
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

	public String getGoodsCode() {
		return goodsCode;
	}

	public void setGoodsCode(String goodsCode) {
		this.goodsCode = goodsCode;
	}

	public String getSkuCode() {
		return skuCode;
	}

	public void setSkuCode(String skuCode) {
		this.skuCode = skuCode;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getGoodsContract() {
		return goodsContract;
	}

	public void setGoodsContract(String goodsContract) {
		this.goodsContract = goodsContract;
	}

	public String getShoppingCode() {
		return shoppingCode;
	}

	public void setShoppingCode(String shoppingCode) {
		this.shoppingCode = shoppingCode;
	}

	public String getShoppingGoodsPm() {
		return shoppingGoodsPm;
	}

	public void setShoppingGoodsPm(String shoppingGoodsPm) {
		this.shoppingGoodsPm = shoppingGoodsPm;
	}

	public String getShoppingpackgeCode() {
		return shoppingpackgeCode;
	}

	public void setShoppingpackgeCode(String shoppingpackgeCode) {
		this.shoppingpackgeCode = shoppingpackgeCode;
	}

	public String getSkuBarcode() {
		return skuBarcode;
	}

	public void setSkuBarcode(String skuBarcode) {
		this.skuBarcode = skuBarcode;
	}

	public String getWarehouseCode() {
		return warehouseCode;
	}

	public void setWarehouseCode(String warehouseCode) {
		this.warehouseCode = warehouseCode;
	}

	public String getWarehouseName() {
		return warehouseName;
	}

	public void setWarehouseName(String warehouseName) {
		this.warehouseName = warehouseName;
	}

	public BigDecimal getShoppingGoodsAmount() {
		return shoppingGoodsAmount;
	}

	public void setShoppingGoodsAmount(BigDecimal shoppingGoodsAmount) {
		this.shoppingGoodsAmount = shoppingGoodsAmount;
	}

	public BigDecimal getShoppingGoodsWeight() {
		return shoppingGoodsWeight;
	}

	public void setShoppingGoodsWeight(BigDecimal shoppingGoodsWeight) {
		this.shoppingGoodsWeight = shoppingGoodsWeight;
	}

}
