/*
 * Serializable record of one goods item held in a warehouse. It holds the store goods code,
 * warehouse, goods code and name, quantity, member, state and tenant, together with the SKU stock
 * rows for that goods. Accessors store and return values and the list reference without checks.
 */
package cn.com.qj.bff.domain.wh;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class WhStoreGoodsDomain implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The id has no label. The business key is storeGoodsCode, which WhStoreSkuDomain also carries
	 * to point back to this row.
	 */
	private Integer storeGoodsId;

	@ColumnName("仓库商品代码")
	private String storeGoodsCode;

	@ColumnName("仓库代码")
	private String warehouseCode;

	@ColumnName("商品代码")
	private String goodsCode;

	@ColumnName("商品名称")
	private String goodsName;

	/**
	 * Quantity is a BigDecimal that may be null. Nothing here keeps it equal to the sum of the SKU
	 * rows.
	 */
	@ColumnName("数量")
	private BigDecimal goodsNum;

	@ColumnName("会员代码")
	private String memberCode;

	@ColumnName("状态")
	private Integer dataState;

	@ColumnName("租户ID")
	private String tenantCode;

	/**
	 * SKU rows for this goods. The list may be null, and edits made through the getter change this
	 * object.
	 */
	private List<WhStoreSkuDomain> whStoreSkuDomainList;

	public Integer getStoreGoodsId() {
		return storeGoodsId;
	}

	public void setStoreGoodsId(Integer storeGoodsId) {
		this.storeGoodsId = storeGoodsId;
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

	public String getGoodsCode() {
		return goodsCode;
	}

	public void setGoodsCode(String goodsCode) {
		this.goodsCode = goodsCode;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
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

	public List<WhStoreSkuDomain> getWhStoreSkuDomainList() {
		return whStoreSkuDomainList;
	}

	public void setWhStoreSkuDomainList(List<WhStoreSkuDomain> whStoreSkuDomainList) {
		this.whStoreSkuDomainList = whStoreSkuDomainList;
	}
}
