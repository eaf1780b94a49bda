/*
 * Serializable safety-stock setting for one SKU in one warehouse. It holds its own code, the
 * warehouse, goods and SKU, the safety quantity, the member, the state and the tenant. Accessors
 * store and return values without checks.
 */
package cn.com.qj.bff.domain.wh;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import java.io.Serializable;
import java.math.BigDecimal;

public class WhStoreSkusafeDomain implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The id has no label. The setting's business key is storeSkusafeCode.
	 */
	private Integer storeSkusafeId;

	@ColumnName("安全库存代码")
	private String storeSkusafeCode;

	@ColumnName("仓库代码")
	private String warehouseCode;

	@ColumnName("商品代码")
	private String goodsCode;

	/**
	 * Warehouse code plus SKU number name the stock row this setting applies to. Nothing here
	 * stops two settings for the same pair.
	 */
	@ColumnName("SKU编号")
	private String skuNo;

	/**
	 * Named goodsNum but labelled safety stock quantity. It may be null and has no sign check, and
	 * comparing it with a stock row is left to the caller: for example, stock 4 against a safety
	 * value of 5 compares as less.
	 */
	@ColumnName("安全库存数量")
	private BigDecimal goodsNum;

	@ColumnName("会员代码")
	private String memberCode;

	@ColumnName("状态")
	private Integer dataState;

	@ColumnName("租户ID")
	private String tenantCode;

	public Integer getStoreSkusafeId() {
		return storeSkusafeId;
	}

	public void setStoreSkusafeId(Integer storeSkusafeId) {
		this.storeSkusafeId = storeSkusafeId;
	}

	public String getStoreSkusafeCode() {
		return storeSkusafeCode;
	}

	public void setStoreSkusafeCode(String storeSkusafeCode) {
		this.storeSkusafeCode = storeSkusafeCode;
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

	public BigDecimal getGoodsNum() {
		return goodsNum;
	}

	public void setGoodsNum(BigDecimal goodsNum) {
		this.goodsNum = goodsNum;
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
