/*
 * Holds one component goods entry of an order line, with a channel code, a SKU number and
 * BigDecimal quantities, weight and prices, each behind a plain getter and setter.
 */
package cn.com.qj.bff.domain.oc;

import java.math.BigDecimal;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;
import java.io.Serializable;

/**
 * 订单商品的组合商品 oc_contract_goods_goods
 */
public class OcContractGoodsGoodsDomain extends BaseDomain implements Serializable {

	/**
	 * Fixed version; a change breaks reading instances serialized earlier.
	 */
	private static final long serialVersionUID = 5871846193072490927L;
	private String channelCode;
	/**
	 * The four quantity fields are separate BigDecimal values; none is computed from another here,
	 * so callers must maintain any relation among them.
	 */
	private BigDecimal goodsAhnum;
	private BigDecimal goodsHangnum;
	private BigDecimal goodsMinnum;
	private BigDecimal goodsNum;
	/**
	 * Weight is a BigDecimal like the quantities; null means unset.
	 */
	private BigDecimal goodsWeight;
	/**
	 * The two price fields are stored side by side, with no rule linking them.
	 */
	private BigDecimal pricesetMakeprice;
	private BigDecimal pricesetNprice;
	private String skuNo;

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public BigDecimal getGoodsAhnum() {
		return goodsAhnum;
	}

	public void setGoodsAhnum(BigDecimal goodsAhnum) {
		this.goodsAhnum = goodsAhnum;
	}

	public BigDecimal getGoodsHangnum() {
		return goodsHangnum;
	}

	public void setGoodsHangnum(BigDecimal goodsHangnum) {
		this.goodsHangnum = goodsHangnum;
	}

	public BigDecimal getGoodsMinnum() {
		return goodsMinnum;
	}

	public void setGoodsMinnum(BigDecimal goodsMinnum) {
		this.goodsMinnum = goodsMinnum;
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

	public BigDecimal getPricesetMakeprice() {
		return pricesetMakeprice;
	}

	public void setPricesetMakeprice(BigDecimal pricesetMakeprice) {
		this.pricesetMakeprice = pricesetMakeprice;
	}

	public BigDecimal getPricesetNprice() {
		return pricesetNprice;
	}

	public void setPricesetNprice(BigDecimal pricesetNprice) {
		this.pricesetNprice = pricesetNprice;
	}

	public String getSkuNo() {
		return skuNo;
	}

	/**
	 * Stores the SKU number as given, with no format check.
	 */
	public void setSkuNo(String skuNo) {
		this.skuNo = skuNo;
	}

}
