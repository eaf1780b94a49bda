/*
 * Serializable quantity entry for one SKU in one warehouse, with the member and store codes.
 * Fields are set and read without checks.
 */
package cn.com.qj.bff.domain.wh;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import java.io.Serializable;
import java.math.BigDecimal;

public class WhStoreSkuNumBean implements Serializable {

	private static final long serialVersionUID = 1L;

	@ColumnName("仓库代码")
	private String warehouseCode;

	@ColumnName("SKU编号")
	private String skuNo;

	/**
	 * A single quantity, as a BigDecimal that may be null, with no sign rule here.
	 */
	@ColumnName("数量")
	private BigDecimal goodsNum;

	@ColumnName("会员代码")
	private String memberCode;

	/**
	 * memberCcode carries the store code label, the same label WhStoreSkuDomain puts on
	 * memberBcode.
	 */
	@ColumnName("门店代码")
	private String memberCcode;

	public String getWarehouseCode() {
		return warehouseCode;
	}

	public void setWarehouseCode(String warehouseCode) {
		this.warehouseCode = warehouseCode;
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

	public String getMemberCcode() {
		return memberCcode;
	}

	public void setMemberCcode(String memberCcode) {
		this.memberCcode = memberCcode;
	}
}
