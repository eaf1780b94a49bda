/*
 * Describes one goods line of an order by extending PmGoodsBean with order identifiers,
 * discounted, original and undiscounted pricing, packaging, shipping and return quantities and
 * weights, review status, promotion grouping and replacement tracking, plus a list of
 * OcContractPmGoodsDomain entries. Several accessors are marked @Override and redirect those
 * parent properties to private fields declared here; the rest are new getters and setters. No
 * method computes or checks a value, so whoever fills the object keeps amounts, unit prices and
 * counts consistent. Calls can come in any order.
 */
package cn.com.qj.bff.domain.pm;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 订单商品 oc_contract_goods
 */
public class PmContractGoodsDomain extends PmGoodsBean implements Serializable {
	/**
	 * Deserializing earlier streams depends on this value staying the same. Every non-transient
	 * field value, including the list entries, must be serializable for serialization to succeed.
	 */
	private static final long serialVersionUID = 5004912892196741623L;
	/**
	 * This field and the five after it back overridden accessors, which read and write these
	 * private fields. Calls through this type therefore never reach the parent implementations of
	 * those accessors.
	 */
	@ColumnName("招标、竞价、团购等业务代号")
	private String ginfoCode;
	@ColumnName("优惠后单价")
	private BigDecimal contractGoodsPrice;
	@ColumnName("优惠销售含税金额")
	private BigDecimal contractGoodsMoney;
	@ColumnName("原价销售含税金额")
	private BigDecimal contractGoodsInmoney;
	@ColumnName("默认营销代码")
	private String shoppingGoodsPm;
	/**
	 * Integer, so unset is null. Because the label gives 0 for selected, a check like
	 * getShoppingGoodsCheck() == 0 throws NullPointerException when nothing was set.
	 */
	@ColumnName("选择0选择1未选择")
	private Integer shoppingGoodsCheck;
	
	
	@ColumnName("自增列")
	private Integer contractGoodsId;//自增列
	@ColumnName("商品号")
	private String contractGoodsCode;//商品号
	@ColumnName("订单号")
	private String contractBillcode;//订单号
	@ColumnName("包裹代码")
	private String packageCode;//包裹代码
	/**
	 * This type code is a String, while contractGoodsType below is an Integer. Compare this one
	 * with "1".equals(...) and that one numerically after a null check.
	 */
	@ColumnName("商品类型：0正常1赠品2包装")
	private String contractGoodsGtype;//商品类型：0正常1赠品2包装
	/**
	 * Packaging number, unit price and amount are stored independently. With 3 boxes at 2.50, the
	 * amount stays whatever the caller sets, and nothing produces 7.50 automatically.
	 */
	@ColumnName("包装数量")
	private BigDecimal contractGoodsBoxnum;//包装数量
	@ColumnName("包装单价")
	private BigDecimal contractGoodsBoxprice;//包装单价
	@ColumnName("包装金额")
	private BigDecimal contractGoodsBoxamt;//包装金额
	
	//以下未优惠信息
	private BigDecimal contractGoodsPefinmoney;//未优惠含税总金额
	private BigDecimal contractGoodsPefmoney;//未优惠不含税总金额
	private BigDecimal contractGoodsPefprice;//未优惠单价
	
	@ColumnName("发货数量")
	private BigDecimal contractGoodsSendnum;//发货数量

	@ColumnName("发货重量")
	private BigDecimal contractGoodsSendweight;//发货重量
	
	private BigDecimal contractGoodsRefweight;//退货重量
	private BigDecimal contractGoodsRefnum;//退货数量
	
	@ColumnName("评价状态")
	private Integer contractGoodsAppraise;//评价状态
	@ColumnName("订单商品备注")
	private String contractGoodsRemark;//订单商品备注
	
	
	/**
	 * Has no access modifier, so classes in this package can read or replace the list directly as
	 * well as through the accessors. It is null until set.
	 */
	List<OcContractPmGoodsDomain> ocContractPmGoodsDomainList;
	
	@ColumnName("营销分类名称")
	private String shoppingGoodsPmname;//营销分类名称
	@ColumnName("营销分类")
	private String shoppingGoodsPmclass;//营销分类
	@ColumnName("老商品号")
	private String contractGoodsOldcode;//老商品号
	@ColumnName("商品状态0正常1被换货")
	private Integer contractGoodsType;//商品状态0正常1被换货
	
	/**
	 * Two more price figures that are only stored. Nothing here relates them to contractGoodsPrice
	 * or to each other.
	 */
	private BigDecimal pricesetAllprice;// allprice 全价 原价
	private BigDecimal pricesetNprice1;// 商品的固定价格  当前选购规格的固定价格
	
	
	/**
	 * These original-price return figures sit beside the plain return quantity and weight. Nothing
	 * links the two sets, so a value recorded in one is not reflected in the other.
	 */
	private BigDecimal contractGoodsOprice;//原始商品单价
	private BigDecimal contractGoodsOremoney;//原价退货金额
	private BigDecimal contractGoodsOrefnum;//原价退货数量
	private BigDecimal contractGoodsOrefweight;//原价退货重量
	

	/**
	 * Overrides the parent getter to read this class's own field. Only an explicit super call from
	 * a subclass would reach the parent's version.
	 */
	@Override
	public String getGinfoCode() {
		return ginfoCode;
	}
	
	@Override
	public void setGinfoCode(String ginfoCode) {
		this.ginfoCode = ginfoCode;
	}
	
	@Override
	public BigDecimal getContractGoodsPrice() {
		return contractGoodsPrice;
	}
	@Override
	public void setContractGoodsPrice(BigDecimal contractGoodsPrice) {
		this.contractGoodsPrice = contractGoodsPrice;
	}
	@Override
	public BigDecimal getContractGoodsMoney() {
		return contractGoodsMoney;
	}
	@Override
	public void setContractGoodsMoney(BigDecimal contractGoodsMoney) {
		this.contractGoodsMoney = contractGoodsMoney;
	}
	@Override
	public BigDecimal getContractGoodsInmoney() {
		return contractGoodsInmoney;
	}
	@Override
	public void setContractGoodsInmoney(BigDecimal contractGoodsInmoney) {
		this.contractGoodsInmoney = contractGoodsInmoney;
	}
	@Override
	public String getShoppingGoodsPm() {
		return shoppingGoodsPm;
	}
	@Override
	public void setShoppingGoodsPm(String shoppingGoodsPm) {
		this.shoppingGoodsPm = shoppingGoodsPm;
	}
	@Override
	public Integer getShoppingGoodsCheck() {
		return shoppingGoodsCheck;
	}
	@Override
	public void setShoppingGoodsCheck(Integer shoppingGoodsCheck) {
		this.shoppingGoodsCheck = shoppingGoodsCheck;
	}


	public List<OcContractPmGoodsDomain> getOcContractPmGoodsDomainList() {
		return ocContractPmGoodsDomainList;
	}
	/**
	 * Stores the caller's list by reference, so later changes to that list are visible through the
	 * getter.
	 */
	public void setOcContractPmGoodsDomainList(List<OcContractPmGoodsDomain> ocContractPmGoodsDomainList) {
		this.ocContractPmGoodsDomainList = ocContractPmGoodsDomainList;
	}
	
	
	public Integer getContractGoodsId() {
		return contractGoodsId;
	}
	public void setContractGoodsId(Integer contractGoodsId) {
		this.contractGoodsId = contractGoodsId;
	}
	public String getContractGoodsCode() {
		return contractGoodsCode;
	}
	public void setContractGoodsCode(String contractGoodsCode) {
		this.contractGoodsCode = contractGoodsCode;
	}
	public String getContractBillcode() {
		return contractBillcode;
	}
	public void setContractBillcode(String contractBillcode) {
		this.contractBillcode = contractBillcode;
	}
	public String getPackageCode() {
		return packageCode;
	}
	public void setPackageCode(String packageCode) {
		this.packageCode = packageCode;
	}
	@Override
	public String getContractGoodsGtype() {
		return contractGoodsGtype;
	}
	@Override
	public void setContractGoodsGtype(String contractGoodsGtype) {
		this.contractGoodsGtype = contractGoodsGtype;
	}
	public BigDecimal getContractGoodsBoxnum() {
		return contractGoodsBoxnum;
	}
	public void setContractGoodsBoxnum(BigDecimal contractGoodsBoxnum) {
		this.contractGoodsBoxnum = contractGoodsBoxnum;
	}
	public BigDecimal getContractGoodsBoxprice() {
		return contractGoodsBoxprice;
	}
	public void setContractGoodsBoxprice(BigDecimal contractGoodsBoxprice) {
		this.contractGoodsBoxprice = contractGoodsBoxprice;
	}
	public BigDecimal getContractGoodsBoxamt() {
		return contractGoodsBoxamt;
	}
	public void setContractGoodsBoxamt(BigDecimal contractGoodsBoxamt) {
		this.contractGoodsBoxamt = contractGoodsBoxamt;
	}
	public BigDecimal getContractGoodsPefinmoney() {
		return contractGoodsPefinmoney;
	}
	public void setContractGoodsPefinmoney(BigDecimal contractGoodsPefinmoney) {
		this.contractGoodsPefinmoney = contractGoodsPefinmoney;
	}
	public BigDecimal getContractGoodsPefmoney() {
		return contractGoodsPefmoney;
	}
	public void setContractGoodsPefmoney(BigDecimal contractGoodsPefmoney) {
		this.contractGoodsPefmoney = contractGoodsPefmoney;
	}
	public BigDecimal getContractGoodsPefprice() {
		return contractGoodsPefprice;
	}
	public void setContractGoodsPefprice(BigDecimal contractGoodsPefprice) {
		this.contractGoodsPefprice = contractGoodsPefprice;
	}
	public BigDecimal getContractGoodsSendnum() {
		// Sent and returned counts are independent values: with 10 sent and 2 returned, no
		// remaining 8 is computed here.
		return contractGoodsSendnum;
	}
	public void setContractGoodsSendnum(BigDecimal contractGoodsSendnum) {
		this.contractGoodsSendnum = contractGoodsSendnum;
	}
	public BigDecimal getContractGoodsSendweight() {
		return contractGoodsSendweight;
	}
	public void setContractGoodsSendweight(BigDecimal contractGoodsSendweight) {
		this.contractGoodsSendweight = contractGoodsSendweight;
	}
	public BigDecimal getContractGoodsRefweight() {
		return contractGoodsRefweight;
	}
	public void setContractGoodsRefweight(BigDecimal contractGoodsRefweight) {
		this.contractGoodsRefweight = contractGoodsRefweight;
	}
	public BigDecimal getContractGoodsRefnum() {
		return contractGoodsRefnum;
	}
	public void setContractGoodsRefnum(BigDecimal contractGoodsRefnum) {
		this.contractGoodsRefnum = contractGoodsRefnum;
	}
	public Integer getContractGoodsAppraise() {
		return contractGoodsAppraise;
	}
	public void setContractGoodsAppraise(Integer contractGoodsAppraise) {
		this.contractGoodsAppraise = contractGoodsAppraise;
	}
	public String getContractGoodsRemark() {
		return contractGoodsRemark;
	}
	public void setContractGoodsRemark(String contractGoodsRemark) {
		this.contractGoodsRemark = contractGoodsRemark;
	}
	public BigDecimal getPricesetAllprice() {
		return pricesetAllprice;
	}
	public void setPricesetAllprice(BigDecimal pricesetAllprice) {
		this.pricesetAllprice = pricesetAllprice;
	}
	public BigDecimal getPricesetNprice1() {
		return pricesetNprice1;
	}
	public void setPricesetNprice1(BigDecimal pricesetNprice1) {
		this.pricesetNprice1 = pricesetNprice1;
	}
	public BigDecimal getContractGoodsOprice() {
		return contractGoodsOprice;
	}
	public void setContractGoodsOprice(BigDecimal contractGoodsOprice) {
		this.contractGoodsOprice = contractGoodsOprice;
	}
	
	public BigDecimal getContractGoodsOremoney() {
		return contractGoodsOremoney;
	}
	public void setContractGoodsOremoney(BigDecimal contractGoodsOremoney) {
		this.contractGoodsOremoney = contractGoodsOremoney;
	}
	public BigDecimal getContractGoodsOrefnum() {
		return contractGoodsOrefnum;
	}
	public void setContractGoodsOrefnum(BigDecimal contractGoodsOrefnum) {
		this.contractGoodsOrefnum = contractGoodsOrefnum;
	}
	public BigDecimal getContractGoodsOrefweight() {
		return contractGoodsOrefweight;
	}
	public void setContractGoodsOrefweight(BigDecimal contractGoodsOrefweight) {
		this.contractGoodsOrefweight = contractGoodsOrefweight;
	}
	public String getShoppingGoodsPmname() {
		return shoppingGoodsPmname;
	}
	public void setShoppingGoodsPmname(String shoppingGoodsPmname) {
		this.shoppingGoodsPmname = shoppingGoodsPmname;
	}
	public String getShoppingGoodsPmclass() {
		return shoppingGoodsPmclass;
	}
	public void setShoppingGoodsPmclass(String shoppingGoodsPmclass) {
		this.shoppingGoodsPmclass = shoppingGoodsPmclass;
	}
	/**
	 * Set separately from contractGoodsCode; nothing here copies the current code into it when
	 * contractGoodsType changes.
	 */
	public String getContractGoodsOldcode() {
		return contractGoodsOldcode;
	}
	public void setContractGoodsOldcode(String contractGoodsOldcode) {
		this.contractGoodsOldcode = contractGoodsOldcode;
	}
	public Integer getContractGoodsType() {
		// Integer and null when unset, so unbox it only after a null check.
		return contractGoodsType;
	}
	public void setContractGoodsType(Integer contractGoodsType) {
		this.contractGoodsType = contractGoodsType;
	}
}
