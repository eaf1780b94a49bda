/*
 * Ties a sendgoods code to a warehouse code and a SKU code under a tenant, with its own boxed row
 * id. Each labelled field carries a ColumnName tag, and accessors pass values through unchanged.
 */
package cn.com.qj.bff.domain.sg;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import java.io.Serializable;

public class SgSendgoodsGoodsReDomain implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The id has no ColumnName label; it is an Integer, so it is null while unset.
	 */
	private Integer sendgoodsGoodsId;

	/**
	 * Shares its name and its ColumnName label with sendgoodsCode in SgSendgoodsReDomain.
	 */
	@ColumnName("发货单代码")
	private String sendgoodsCode;

	@ColumnName("仓库代码")
	private String warehouseCode;

	@ColumnName("SKU代码")
	private String skuCode;

	@ColumnName("租户ID")
	private String tenantCode;

	public Integer getSendgoodsGoodsId() {
		return sendgoodsGoodsId;
	}

	public void setSendgoodsGoodsId(Integer sendgoodsGoodsId) {
		this.sendgoodsGoodsId = sendgoodsGoodsId;
	}

	public String getSendgoodsCode() {
		return sendgoodsCode;
	}

	public void setSendgoodsCode(String sendgoodsCode) {
		this.sendgoodsCode = sendgoodsCode;
	}

	public String getWarehouseCode() {
		return warehouseCode;
	}

	public void setWarehouseCode(String warehouseCode) {
		this.warehouseCode = warehouseCode;
	}

	public String getSkuCode() {
		return skuCode;
	}

	public void setSkuCode(String skuCode) {
		this.skuCode = skuCode;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}
}
