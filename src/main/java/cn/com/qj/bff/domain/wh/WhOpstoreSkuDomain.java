/*
 * Serializable SKU line of a stock in/out document. It links to the document by opstoreCode and
 * repeats its direction, goods and business types and warehouse. It also names the goods and the
 * SKU, and carries quantity, weight, price, a document number, the member, the state and the
 * tenant. Accessors store and return values without checks.
 */
package cn.com.qj.bff.domain.wh;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import java.io.Serializable;
import java.math.BigDecimal;

public class WhOpstoreSkuDomain implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The id has no label. The line's business key is opstoreSkuCode.
	 */
	private Integer opstoreSkuId;

	@ColumnName("出入库SKU代码")
	private String opstoreSkuCode;

	/**
	 * Same label as WhOpstoreDomain.opstoreCode, which ties this line to its document.
	 */
	@ColumnName("出入库单代码")
	private String opstoreCode;

	/**
	 * Direction, types and warehouse code repeat the document-level values, so a SKU line can be
	 * read without its parent. Nothing keeps these copies in step.
	 */
	@ColumnName("出入库方向")
	private String opstoreDir;

	@ColumnName("仓库商品类型")
	private String storeGoodsType;

	@ColumnName("业务类型")
	private String storeGoodsBtype;

	@ColumnName("仓库代码")
	private String warehouseCode;

	@ColumnName("商品代码")
	private String goodsCode;

	@ColumnName("SKU编号")
	private String skuNo;

	@ColumnName("SKU名称")
	private String skuName;

	/**
	 * Quantity and weight may be null and have no sign or range check.
	 */
	@ColumnName("数量")
	private BigDecimal goodsNum;

	@ColumnName("重量")
	private BigDecimal goodsWeight;

	/**
	 * Labelled price. There is no amount field, so a line total is left to the caller: for
	 * example, quantity 3 times price 2.50 gives 7.50.
	 */
	@ColumnName("价格")
	private BigDecimal pricesetNprice;

	/**
	 * Despite its name, this field is labelled document number.
	 */
	@ColumnName("单据号")
	private String partsnameNumunit1;

	@ColumnName("会员代码")
	private String memberCode;

	/**
	 * dataState is an Integer, so it may be null. No state values are defined here.
	 */
	@ColumnName("状态")
	private Integer dataState;

	@ColumnName("租户ID")
	private String tenantCode;

	public Integer getOpstoreSkuId() {
		return opstoreSkuId;
	}

	public void setOpstoreSkuId(Integer opstoreSkuId) {
		this.opstoreSkuId = opstoreSkuId;
	}

	public String getOpstoreSkuCode() {
		return opstoreSkuCode;
	}

	public void setOpstoreSkuCode(String opstoreSkuCode) {
		this.opstoreSkuCode = opstoreSkuCode;
	}

	public String getOpstoreCode() {
		return opstoreCode;
	}

	public void setOpstoreCode(String opstoreCode) {
		this.opstoreCode = opstoreCode;
	}

	public String getOpstoreDir() {
		return opstoreDir;
	}

	public void setOpstoreDir(String opstoreDir) {
		this.opstoreDir = opstoreDir;
	}

	public String getStoreGoodsType() {
		return storeGoodsType;
	}

	public void setStoreGoodsType(String storeGoodsType) {
		this.storeGoodsType = storeGoodsType;
	}

	public String getStoreGoodsBtype() {
		return storeGoodsBtype;
	}

	public void setStoreGoodsBtype(String storeGoodsBtype) {
		this.storeGoodsBtype = storeGoodsBtype;
	}

	public String getWarehouseCode() {
		return warehouseCode;
	}

	public void setWarehouseCode(String warehouseCode) {
		this.warehouseCode = warehouseCode;
	}

	public String getGoodsCode() {
		return goodsCode;
	}

	public void setGoodsCode(String goodsCode) {
		this.goodsCode = goodsCode;
	}

	public String getSkuNo() {
		return skuNo;
	}

	public void setSkuNo(String skuNo) {
		this.skuNo = skuNo;
	}

	public String getSkuName() {
		return skuName;
	}

	public void setSkuName(String skuName) {
		this.skuName = skuName;
	}

	public BigDecimal getGoodsNum() {
		return goodsNum;
	}

	public void setGoodsNum(BigDecimal goodsNum) {
		this.goodsNum = goodsNum;
	}

	public BigDecimal getGoodsWeight() {
		return goodsWeight;
	}

	public void setGoodsWeight(BigDecimal goodsWeight) {
		this.goodsWeight = goodsWeight;
	}

	public BigDecimal getPricesetNprice() {
		return pricesetNprice;
	}

	public void setPricesetNprice(BigDecimal pricesetNprice) {
		this.pricesetNprice = pricesetNprice;
	}

	public String getPartsnameNumunit1() {
		return partsnameNumunit1;
	}

	public void setPartsnameNumunit1(String partsnameNumunit1) {
		this.partsnameNumunit1 = partsnameNumunit1;
	}

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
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
}
