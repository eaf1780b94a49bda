/*
 * Carries one goods number, a change quantity and a list of WhOpstoreSkuOpDomain entries. The
 * first two fields carry ColumnName labels; the list carries none. Nothing checks that
 * skuChangeNum matches the per-SKU entries.
 */
package cn.com.qj.bff.domain.wh;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class WhOpstoreGoodsOpDomain implements Serializable {

	private static final long serialVersionUID = 1L;

	@ColumnName("商品编号")
	private String goodsNo;

	/**
	 * BigDecimal, so the change may be fractional or negative; no sign or range is enforced.
	 */
	@ColumnName("变动数量")
	private BigDecimal skuChangeNum;

	/**
	 * Stored by reference and null until set.
	 */
	private List<WhOpstoreSkuOpDomain> whOpstoreSkuOpDomainList;

	public String getGoodsNo() {
		return goodsNo;
	}

	public void setGoodsNo(String goodsNo) {
		this.goodsNo = goodsNo;
	}

	public BigDecimal getSkuChangeNum() {
		return skuChangeNum;
	}

	public void setSkuChangeNum(BigDecimal skuChangeNum) {
		this.skuChangeNum = skuChangeNum;
	}

	public List<WhOpstoreSkuOpDomain> getWhOpstoreSkuOpDomainList() {
		return whOpstoreSkuOpDomainList;
	}

	public void setWhOpstoreSkuOpDomainList(List<WhOpstoreSkuOpDomain> whOpstoreSkuOpDomainList) {
		this.whOpstoreSkuOpDomainList = whOpstoreSkuOpDomainList;
	}
}
