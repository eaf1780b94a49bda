/*
 * Carries one order line's input: promotion, barcode and SKU identifiers, order type and property,
 * an external user code, quantity, listed price and tenant. Each method only reads or writes its
 * own field, and nothing validates or computes.
 */
package cn.com.qj.bff.domain.oc;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;

import java.math.BigDecimal;

/**
 * Does not implement Serializable, so it cannot go through Java object serialization as is.
 */
public class OrderBean {
	@ColumnName("营销编号")
	private String promotionCode;//营销编号
	@ColumnName("条码")
	private String skuBarcode;//条码
	private String skuNo;//sku编号
	private String contractType; //orderType
	@ColumnName("外系统号码")
	private String userinfoOcode;
	@ColumnName("选购数量")
	private BigDecimal goodsCamount;//选购数量
    @ColumnName("当前价/挂牌价原价")
	private BigDecimal pricesetNprice;//原价(挂牌原价)
	@ColumnName("订单性质")
	private String contractProperty;//订单性质
	private String tenantCode;//租户编码
	
	public String getContractType() {
		return contractType;
	}
	public void setContractType(String contractType) {
		this.contractType = contractType;
	}
	public String getPromotionCode() {
		return promotionCode;
	}
	public void setPromotionCode(String promotionCode) {
		this.promotionCode = promotionCode;
	}
	public String getSkuBarcode() {
		return skuBarcode;
	}
	public void setSkuBarcode(String skuBarcode) {
		this.skuBarcode = skuBarcode;
	}
	public String getSkuNo() {
		return skuNo;
	}
	public void setSkuNo(String skuNo) {
		this.skuNo = skuNo;
	}
	public String getUserinfoOcode() {
		return userinfoOcode;
	}
	public void setUserinfoOcode(String userinfoOcode) {
		this.userinfoOcode = userinfoOcode;
	}
	public BigDecimal getGoodsCamount() {
		return goodsCamount;
	}
	public void setGoodsCamount(BigDecimal goodsCamount) {
		this.goodsCamount = goodsCamount;
	}
	public BigDecimal getPricesetNprice() {
		return pricesetNprice;
	}
	public void setPricesetNprice(BigDecimal pricesetNprice) {
		this.pricesetNprice = pricesetNprice;
	}
	public String getContractProperty() {
		return contractProperty;
	}
	public void setContractProperty(String contractProperty) {
		this.contractProperty = contractProperty;
	}
	public String getTenantCode() {
		return tenantCode;
	}
	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}
}
