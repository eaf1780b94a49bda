/*
 * Serializable stock row for one SKU in one warehouse. It points to its goods row by
 * storeGoodsCode and names the warehouse, type, goods and SKU. It carries three quantities (stock,
 * releasable and saleable), plus the member, store, state, tenant and a barcode. Accessors store
 * and return values without checks.
 */
package cn.com.qj.bff.domain.wh;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import java.io.Serializable;
import java.math.BigDecimal;

public class WhStoreSkuDomain implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The id has no label. The row's business key is storeSkuCode.
	 */
	private Integer storeSkuId;

	@ColumnName("仓库SKU代码")
	private String storeSkuCode;

	/**
	 * Same label as WhStoreGoodsDomain.storeGoodsCode, which links this row to its goods row.
	 */
	@ColumnName("仓库商品代码")
	private String storeGoodsCode;

	@ColumnName("仓库代码")
	private String warehouseCode;

	@ColumnName("仓库类型")
	private String storeType;

	@ColumnName("商品代码")
	private String goodsCode;

	@ColumnName("SKU编号")
	private String skuNo;

	@ColumnName("SKU名称")
	private String skuName;

	/**
	 * Stock, releasable and saleable are three separate quantities. Nothing here derives one from
	 * another or keeps them in step, so the caller must set each one.
	 */
	@ColumnName("库存数量")
	private BigDecimal goodsNum;

	@ColumnName("可释放数量")
	private BigDecimal goodsBnum;

	@ColumnName("可售数量")
	private BigDecimal goodsSupplynum;

	@ColumnName("会员代码")
	private String memberCode;

	/**
	 * memberBcode is labelled store code, while memberCode is labelled member code.
	 * WhStoreSkuNumBean gives the same store code label to a field named memberCcode.
	 */
	@ColumnName("门店代码")
	private String memberBcode;

	/**
	 * dataState is an Integer, so it may be null. No state values are defined here.
	 */
	@ColumnName("状态")
	private Integer dataState;

	@ColumnName("租户ID")
	private String tenantCode;

	public Integer getStoreSkuId() {
		return storeSkuId;
	}

	public void setStoreSkuId(Integer storeSkuId) {
		this.storeSkuId = storeSkuId;
	}

	public String getStoreSkuCode() {
		return storeSkuCode;
	}

	public void setStoreSkuCode(String storeSkuCode) {
		this.storeSkuCode = storeSkuCode;
	}

	public String getStoreGoodsCode() {
		return storeGoodsCode;
	}

	public void setStoreGoodsCode(String storeGoodsCode) {
		this.storeGoodsCode = storeGoodsCode;
	}

	public String getWarehouseCode() {
		return warehouseCode;
	}

	public void setWarehouseCode(String warehouseCode) {
		this.warehouseCode = warehouseCode;
	}

	public String getStoreType() {
		return storeType;
	}

	public void setStoreType(String storeType) {
		this.storeType = storeType;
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

	public BigDecimal getGoodsBnum() {
		return goodsBnum;
	}

	public void setGoodsBnum(BigDecimal goodsBnum) {
		this.goodsBnum = goodsBnum;
	}

	public BigDecimal getGoodsSupplynum() {
		return goodsSupplynum;
	}

	public void setGoodsSupplynum(BigDecimal goodsSupplynum) {
		this.goodsSupplynum = goodsSupplynum;
	}

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

	public String getMemberBcode() {
		return memberBcode;
	}

	public void setMemberBcode(String memberBcode) {
		this.memberBcode = memberBcode;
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

	/**
	 * The barcode is declared after the other accessors but is an ordinary field, serialized like
	 * the rest.
	 */
	@ColumnName("条码")
	private String skuBarcode;

	public String getSkuBarcode() {
		return skuBarcode;
	}

	public void setSkuBarcode(String skuBarcode) {
		this.skuBarcode = skuBarcode;
	}
}
