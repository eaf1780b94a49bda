/*
 * Holds one cart package as a mutable, serializable bean. It carries money, quantity and weight
 * totals, discount texts, a promotion code, three lists (gift entries, PmCalcBean results and the
 * OcShoppingGoodsDomain rows themselves), and a PmCheckBean. All values are set from outside: no
 * total is computed from shoppingGoodsList, and no field is checked against another.
 */
package cn.com.qj.bff.domain.oc;

import cn.com.qj.bff.domain.pm.PmCalcBean;
import cn.com.qj.bff.domain.pm.PmCheckBean;
import cn.com.qj.bff.domain.pm.PmPromotionReDomain;
import java.util.List;
import java.math.BigDecimal;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;
import java.io.Serializable;

/**
 * 购物车包裹 oc_shoppingpackge
 */
public class OcShoppingpackgeDomain extends BaseDomain implements Serializable {

	/**
	 * Fixed version id for Java serialization; keep it unchanged so previously serialized packages
	 * stay readable.
	 */
	private static final long serialVersionUID = 1854234127815690282L;
	private BigDecimal disMoney;
	private String disMsg;
	private String disNextMsg;
	private String discType;
	/**
	 * List setters store the caller's reference and getters return it, so changes made to a
	 * returned list show up in this bean; each list stays null until set.
	 */
	private List<PmPromotionReDomain> giftList;
	private BigDecimal goodsMoney;
	/**
	 * goodsNum is a BigDecimal, so fractional quantities pass through unchanged; nothing here sums
	 * it from the goods rows.
	 */
	private BigDecimal goodsNum;
	private BigDecimal goodsPmoney;
	private BigDecimal goodsWeight;
	private String memberBcode;
	private String memberBname;
	private List<PmCalcBean> pmCalcBeanList;
	private BigDecimal pricesetRefrice;
	private String promotionCode;
	/**
	 * The rows in this list carry their own shoppingpackgeCode, which is not compared with this
	 * package's code.
	 */
	private List<OcShoppingGoodsDomain> shoppingGoodsList;
	private String shoppingpackgeCode;
	private String warehouseName;
	/**
	 * A single PmCheckBean reference, which may be the same instance held by other packages or
	 * SkuBeans.
	 */
	private PmCheckBean pmCheckBean;

	public BigDecimal getDisMoney() {
		return disMoney;
	}

	public void setDisMoney(BigDecimal disMoney) {
		this.disMoney = disMoney;
	}

	public String getDisMsg() {
		return disMsg;
	}

	public void setDisMsg(String disMsg) {
		this.disMsg = disMsg;
	}

	public String getDisNextMsg() {
		return disNextMsg;
	}

	public void setDisNextMsg(String disNextMsg) {
		this.disNextMsg = disNextMsg;
	}

	public String getDiscType() {
		return discType;
	}

	public void setDiscType(String discType) {
		this.discType = discType;
	}

	public List<PmPromotionReDomain> getGiftList() {
		return giftList;
	}

	public void setGiftList(List<PmPromotionReDomain> giftList) {
		this.giftList = giftList;
	}

	public BigDecimal getGoodsMoney() {
		return goodsMoney;
	}

	public void setGoodsMoney(BigDecimal goodsMoney) {
		this.goodsMoney = goodsMoney;
	}

	public BigDecimal getGoodsNum() {
		return goodsNum;
	}

	public void setGoodsNum(BigDecimal goodsNum) {
		this.goodsNum = goodsNum;
	}

	public BigDecimal getGoodsPmoney() {
		return goodsPmoney;
	}

	public void setGoodsPmoney(BigDecimal goodsPmoney) {
		this.goodsPmoney = goodsPmoney;
	}

	public BigDecimal getGoodsWeight() {
		return goodsWeight;
	}

	public void setGoodsWeight(BigDecimal goodsWeight) {
		this.goodsWeight = goodsWeight;
	}

	public String getMemberBcode() {
		return memberBcode;
	}

	public void setMemberBcode(String memberBcode) {
		this.memberBcode = memberBcode;
	}

	public String getMemberBname() {
		return memberBname;
	}

	public void setMemberBname(String memberBname) {
		this.memberBname = memberBname;
	}

	public List<PmCalcBean> getPmCalcBeanList() {
		return pmCalcBeanList;
	}

	public void setPmCalcBeanList(List<PmCalcBean> pmCalcBeanList) {
		this.pmCalcBeanList = pmCalcBeanList;
	}

	public BigDecimal getPricesetRefrice() {
		return pricesetRefrice;
	}

	public void setPricesetRefrice(BigDecimal pricesetRefrice) {
		this.pricesetRefrice = pricesetRefrice;
	}

	public String getPromotionCode() {
		return promotionCode;
	}

	public void setPromotionCode(String promotionCode) {
		this.promotionCode = promotionCode;
	}

	public List<OcShoppingGoodsDomain> getShoppingGoodsList() {
		return shoppingGoodsList;
	}

	public void setShoppingGoodsList(List<OcShoppingGoodsDomain> shoppingGoodsList) {
		this.shoppingGoodsList = shoppingGoodsList;
	}

	public String getShoppingpackgeCode() {
		return shoppingpackgeCode;
	}

	public void setShoppingpackgeCode(String shoppingpackgeCode) {
		this.shoppingpackgeCode = shoppingpackgeCode;
	}

	public String getWarehouseName() {
		return warehouseName;
	}

	public void setWarehouseName(String warehouseName) {
		this.warehouseName = warehouseName;
	}

	public PmCheckBean getPmCheckBean() {
		return pmCheckBean;
	}

	public void setPmCheckBean(PmCheckBean pmCheckBean) {
		this.pmCheckBean = pmCheckBean;
	}

}
