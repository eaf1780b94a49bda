/*
 * Serializable goods line of a stock in/out document. It links to its document by opstoreCode,
 * names the goods, carries quantity, weight and tenant, and can hold the SKU lines beneath it.
 * Accessors only store and return values.
 */
package cn.com.qj.bff.domain.wh;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class WhOpstoreGoodsDomain implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The id has no label. The line's business key is opstoreGoodsCode.
	 */
	private Integer opstoreGoodsId;

	@ColumnName("出入库商品代码")
	private String opstoreGoodsCode;

	/**
	 * Same label as WhOpstoreDomain.opstoreCode, so a goods line is tied to its document by
	 * matching these codes.
	 */
	@ColumnName("出入库单代码")
	private String opstoreCode;

	@ColumnName("商品代码")
	private String goodsCode;

	@ColumnName("商品名称")
	private String goodsName;

	/**
	 * Quantity and weight may be null. Nothing here sums them from the SKU list or checks their
	 * sign.
	 */
	@ColumnName("数量")
	private BigDecimal goodsNum;

	@ColumnName("重量")
	private BigDecimal goodsWeight;

	@ColumnName("租户ID")
	private String tenantCode;

	/**
	 * SKU lines under this goods line. The list is held by reference and may be null.
	 */
	private List<WhOpstoreSkuDomain> whOpstoreSkuDomainList;

	public Integer getOpstoreGoodsId() {
		return opstoreGoodsId;
	}

	public void setOpstoreGoodsId(Integer opstoreGoodsId) {
		this.opstoreGoodsId = opstoreGoodsId;
	}

	public String getOpstoreGoodsCode() {
		return opstoreGoodsCode;
	}

	public void setOpstoreGoodsCode(String opstoreGoodsCode) {
		this.opstoreGoodsCode = opstoreGoodsCode;
	}

	public String getOpstoreCode() {
		return opstoreCode;
	}

	public void setOpstoreCode(String opstoreCode) {
		this.opstoreCode = opstoreCode;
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

	public BigDecimal getGoodsWeight() {
		return goodsWeight;
	}

	public void setGoodsWeight(BigDecimal goodsWeight) {
		this.goodsWeight = goodsWeight;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	public List<WhOpstoreSkuDomain> getWhOpstoreSkuDomainList() {
		return whOpstoreSkuDomainList;
	}

	public void setWhOpstoreSkuDomainList(List<WhOpstoreSkuDomain> whOpstoreSkuDomainList) {
		this.whOpstoreSkuDomainList = whOpstoreSkuDomainList;
	}
}
