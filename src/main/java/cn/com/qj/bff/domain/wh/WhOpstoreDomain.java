/*
 * Serializable header of a stock in/out document. It holds its code, direction, goods and business
 * types, the warehouse, totals for quantity, weight and amount, the member and the tenant, plus
 * two child lists of goods lines and SKU lines. Business fields carry @ColumnName labels.
 * Accessors store and return values and list references as given, with no checks.
 */
package cn.com.qj.bff.domain.wh;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class WhOpstoreDomain implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The numeric id has no label. The document's business key is opstoreCode, which the goods and
	 * SKU line types also carry under the same label.
	 */
	private Integer opstoreId;

	@ColumnName("出入库单代码")
	private String opstoreCode;

	/**
	 * Direction is a plain String with no check here. Each SKU line repeats it in a field of its
	 * own.
	 */
	@ColumnName("出入库方向")
	private String opstoreDir;

	@ColumnName("仓库商品类型")
	private String storeGoodsType;

	@ColumnName("业务类型")
	private String storeGoodsBtype;

	@ColumnName("仓库代码")
	private String warehouseCode;

	@ColumnName("仓库名称")
	private String warehouseName;

	/**
	 * Quantity, weight and amount are BigDecimal and stay null until set. Nothing here keeps them
	 * equal to the sums of the child lines.
	 */
	@ColumnName("数量")
	private BigDecimal goodsNum;

	@ColumnName("重量")
	private BigDecimal goodsWeight;

	@ColumnName("金额")
	private BigDecimal goodsAmt;

	@ColumnName("会员代码")
	private String memberCode;

	@ColumnName("会员名称")
	private String memberName;

	@ColumnName("状态")
	private Integer dataState;

	@ColumnName("租户ID")
	private String tenantCode;

	/**
	 * Goods lines of this document. Each goods line can hold its own SKU list, so SKU lines may be
	 * reachable both here and through the goods lines.
	 */
	private List<WhOpstoreGoodsDomain> whOpstoreGoodsDomainList;

	/**
	 * SKU lines attached directly to the document, beside the goods lines.
	 */
	private List<WhOpstoreSkuDomain> whOpstoreSkuDomainList;

	public Integer getOpstoreId() {
		return opstoreId;
	}

	public void setOpstoreId(Integer opstoreId) {
		this.opstoreId = opstoreId;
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

	public String getWarehouseName() {
		return warehouseName;
	}

	public void setWarehouseName(String warehouseName) {
		this.warehouseName = warehouseName;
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

	public BigDecimal getGoodsAmt() {
		return goodsAmt;
	}

	public void setGoodsAmt(BigDecimal goodsAmt) {
		this.goodsAmt = goodsAmt;
	}

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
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
	 * The stored list itself is returned, so changes made through it show in this object.
	 */
	public List<WhOpstoreGoodsDomain> getWhOpstoreGoodsDomainList() {
		return whOpstoreGoodsDomainList;
	}

	public void setWhOpstoreGoodsDomainList(List<WhOpstoreGoodsDomain> whOpstoreGoodsDomainList) {
		this.whOpstoreGoodsDomainList = whOpstoreGoodsDomainList;
	}

	public List<WhOpstoreSkuDomain> getWhOpstoreSkuDomainList() {
		return whOpstoreSkuDomainList;
	}

	public void setWhOpstoreSkuDomainList(List<WhOpstoreSkuDomain> whOpstoreSkuDomainList) {
		this.whOpstoreSkuDomainList = whOpstoreSkuDomainList;
	}
}
