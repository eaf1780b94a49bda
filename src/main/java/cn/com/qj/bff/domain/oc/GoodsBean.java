/*
 * Plain serializable bean for a goods item put into a shopping cart. It holds channel, member,
 * SKU, warehouse and price fields, with getters and setters that store values as given. Quantity,
 * weight and price use BigDecimal, and every field may be null until set.
 */
package cn.com.qj.bff.domain.oc;

import java.math.BigDecimal;
import java.io.Serializable;

/**
 * 加入购物车的商品
 */
public class GoodsBean implements Serializable {

	/**
	 * Fixed version; changing it makes beans serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 5670973741642099408L;
	private String channelCode;
	private String contractNbillcode;
	private String goodsContract;
	/**
	 * Quantity is a BigDecimal, so fractional amounts such as 0.5 are represented exactly.
	 */
	private BigDecimal goodsNum;
	private String goodsPro;
	/**
	 * Renaming this field and its accessors changes the bean property name goodsWeght that
	 * property-based mappers see.
	 */
	private BigDecimal goodsWeght;
	/**
	 * memberCcode/memberCname and memberGcode/memberGname are two separate code and name pairs;
	 * nothing keeps a code in step with its name.
	 */
	private String memberCcode;
	private String memberCname;
	private String memberGcode;
	private String memberGname;
	/**
	 * The price is a BigDecimal; compare it with compareTo, because equals treats 5.0 and 5.00 as
	 * unequal.
	 */
	private BigDecimal pricesetNprice;
	private String pricesetType;
	private String proappCode;
	private String shoppingGoodsPm;
	private String shoppingType;
	/**
	 * Barcode, code and number are three independent strings; setting one leaves the others
	 * untouched.
	 */
	private String skuBarcode;
	private String skuCode;
	/**
	 * skuId is a boxed Integer, so an unset SKU ID reads null, and unboxing it would throw.
	 */
	private Integer skuId;
	private String skuNo;
	/**
	 * Warehouse code and name are stored separately, with no lookup between them.
	 */
	private String warehouseCode;
	private String warehouseName;
	/**
	 * contractProperty is a free string with no fixed set of values here.
	 */
	private String contractProperty;

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public String getContractNbillcode() {
		return contractNbillcode;
	}

	public void setContractNbillcode(String contractNbillcode) {
		this.contractNbillcode = contractNbillcode;
	}

	public String getGoodsContract() {
		return goodsContract;
	}

	public void setGoodsContract(String goodsContract) {
		this.goodsContract = goodsContract;
	}

	/**
	 * Returns the stored BigDecimal; because it is immutable, sharing it cannot alter this bean.
	 */
	public BigDecimal getGoodsNum() {
		return goodsNum;
	}

	/**
	 * Accepts null and negative values alike; no range check is made.
	 */
	public void setGoodsNum(BigDecimal goodsNum) {
		this.goodsNum = goodsNum;
	}

	public String getGoodsPro() {
		return goodsPro;
	}

	public void setGoodsPro(String goodsPro) {
		this.goodsPro = goodsPro;
	}

	public BigDecimal getGoodsWeght() {
		return goodsWeght;
	}

	public void setGoodsWeght(BigDecimal goodsWeght) {
		this.goodsWeght = goodsWeght;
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

	public BigDecimal getPricesetNprice() {
		return pricesetNprice;
	}

	public void setPricesetNprice(BigDecimal pricesetNprice) {
		this.pricesetNprice = pricesetNprice;
	}

	public String getPricesetType() {
		return pricesetType;
	}

	public void setPricesetType(String pricesetType) {
		this.pricesetType = pricesetType;
	}

	public String getProappCode() {
		return proappCode;
	}

	public void setProappCode(String proappCode) {
		this.proappCode = proappCode;
	}

	public String getShoppingGoodsPm() {
		return shoppingGoodsPm;
	}

	public void setShoppingGoodsPm(String shoppingGoodsPm) {
		this.shoppingGoodsPm = shoppingGoodsPm;
	}

	public String getShoppingType() {
		return shoppingType;
	}

	public void setShoppingType(String shoppingType) {
		this.shoppingType = shoppingType;
	}

	public String getSkuBarcode() {
		return skuBarcode;
	}

	public void setSkuBarcode(String skuBarcode) {
		this.skuBarcode = skuBarcode;
	}

	public String getSkuCode() {
		return skuCode;
	}

	public void setSkuCode(String skuCode) {
		this.skuCode = skuCode;
	}

	public Integer getSkuId() {
		return skuId;
	}

	public void setSkuId(Integer skuId) {
		this.skuId = skuId;
	}

	public String getSkuNo() {
		return skuNo;
	}

	public void setSkuNo(String skuNo) {
		this.skuNo = skuNo;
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

	public String getContractProperty() {
		return contractProperty;
	}

	public void setContractProperty(String contractProperty) {
		this.contractProperty = contractProperty;
	}

}
