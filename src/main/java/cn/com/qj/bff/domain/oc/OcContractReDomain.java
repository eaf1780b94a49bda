/*
 * Holds one order record for output: it adds to the fields inherited from OcContractDomain the
 * audit timestamps, a run of code-valued String flags (pricing, coupons, points, balance,
 * invoicing, approval), ERP reference data, money, quantity and rebate totals, and attached lists
 * of shipments, receipts, prepaid entries and points entries. Every method is a plain getter or
 * setter over one field. None computes, validates or cross-checks anything, so whatever fills the
 * object must keep the totals and lists consistent. Calls can come in any order.
 */
package cn.com.qj.bff.domain.oc;

import cn.com.qj.bff.domain.crp.CrpUrechargeReDomain;
import cn.com.qj.bff.domain.reb.RebUpointsReDomain;
import cn.com.qj.bff.domain.sg.SgSendgoodsReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.domain.vd.VdFaccountInfo;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 *描述 oc_contract
 */
public class OcContractReDomain extends OcContractDomain implements Serializable {
	/**
	 * Previously serialized instances stay readable only while this value is unchanged.
	 * Serializing succeeds only if every non-transient field's runtime value, including the list
	 * elements and the user-info bean, is itself serializable.
	 */
	private static final long serialVersionUID = -2561019911913465197L;
		
		/** 创建时间 **/
	@ColumnName("创建时间")
    private Date gmtCreate;
	
		/** 修改时间 **/
	@ColumnName("修改时间")
    private Date gmtModified;
	
		/** 备注 **/
	@ColumnName("备注")
    private String memo;
	
		/** 状态 **/
	@ColumnName("状态")
    private Integer dataState;
	//发票专票URL
	private String invUrl;
	//发票类型。
	private String invp;
	//发票抬头。
	private String ref;
	//1：原价2：优惠价3：预售4：换货5：配货
	private String pmpay;
	//是否优惠（共用优惠券）: 0优惠券不可用 1总价满足共用 2平台共用 3全站共用
	private String coppay;
	//是否积分 0 货到付款 1 积分不可用 2 积分可用 ''3预定金付款
	private String urpay;
	//账单需开发票 0不需要开发票1需要开发票
	private String intpay;
	//是否余额支付 0 无 1 有
	private String blance;
	//开发票时选（开具商品明细）: 0发票抬头1发票内容2发票外抬头
	private String pmode;
	//是否使用代金券(红包)0未使用 1已使用 2已还原
	private String freight;
	//非专票默认开具 1 消费品 2 设备
	private String ninvpro;
	//下单专票注册信息查看
	private String reg;
	//oa流程流转  900-oa审批中 901-oa通过 902拒绝
	private String oaflag;
	//订单erp单号
	private String erpCode;
	//erp单号开票时间
	private String erpDate;
	//erp单据总金额
	private BigDecimal erpAmt;
	/**
	 * Declared public, so callers can read or replace it directly as well as through the
	 * accessors. Both routes touch the same field.
	 */
	public UmUserinfoReDomainBean umUserinfoReDomainBean;
	/**
	 * Also public and stored as Integer, so an unset value is null, and a check such as
	 * companyType == 1 throws NullPointerException when nothing was set.
	 */
	public Integer companyType;//公司性质：0分公司1总公司2个人
	/**
	 * Free-form String; nothing in this class parses or checks its contents.
	 */
	private String freightSettings;
	
	/**
	 * The field name starts with a capital letter, but JavaBeans introspection takes the property
	 * name sgSendgoodsReDomainList from the accessors. Tools that bind through getters and tools
	 * that bind through fields therefore see different names.
	 */
	private List<SgSendgoodsReDomain> SgSendgoodsReDomainList;//发货单
	
	/**
	 * These eight totals are stored values only. For example, setting 40 as received does not
	 * change the unreceived total, so a caller changing one total must update the related ones
	 * itself.
	 */
	private BigDecimal contractMoneyNo;	// 未收款总额
	private BigDecimal contractMoneys;	// 已收款总额
	private BigDecimal goodsNumSumBefore;//订单总订购数
	private BigDecimal goodsSendNumSumNo;//待发货数量
	private BigDecimal goodsSendNumSum;//已发货数量
	private BigDecimal goodsNumSumNo;//订单未发货数量
	private BigDecimal contractPmoneyNo;//待返利金额
	private BigDecimal contractPmoney;//已返利金额
	
	
	
	/**
	 * The lists are held by reference: setters keep the caller's list and getters return that same
	 * list. Adding to a returned list changes this object, and an unset list is null rather than
	 * empty.
	 */
	private List<CrpUrechargeReDomain> crpUrechargeReDomainList;//订单收款
	private List<VdFaccountInfo> vdFaccountInfoList;//订单预存款明细
	private List<RebUpointsReDomain> rebUpointsReDomainList;//积分明细
	
	public String getInvUrl() {
		return invUrl;
	}

	public void setInvUrl(String invUrl) {
		this.invUrl = invUrl;
	}

	public UmUserinfoReDomainBean getUmUserinfoReDomainBean() {
		return umUserinfoReDomainBean;
	}

	public void setUmUserinfoReDomainBean(UmUserinfoReDomainBean umUserinfoReDomainBean) {
		this.umUserinfoReDomainBean = umUserinfoReDomainBean;
	}

	public String getErpCode() {
		return erpCode;
	}

	public void setErpCode(String erpCode) {
		this.erpCode = erpCode;
	}

	/**
	 * Kept as a String rather than a Date, so any format or parsing is up to the caller.
	 */
	public String getErpDate() {
		return erpDate;
	}

	public void setErpDate(String erpDate) {
		this.erpDate = erpDate;
	}

	/**
	 * When comparing amounts use compareTo, since equals also checks scale: 10.0 and 10.00 are
	 * unequal under equals.
	 */
	public BigDecimal getErpAmt() {
		return erpAmt;
	}

	public void setErpAmt(BigDecimal erpAmt) {
		this.erpAmt = erpAmt;
	}

	/**
	 * The approval codes are Strings, so compare with "901".equals(getOaflag()), which also
	 * tolerates null, rather than numerically or with ==.
	 */
	public String getOaflag() {
		return oaflag;
	}

	public void setOaflag(String oaflag) {
		this.oaflag = oaflag;
	}

	public String getPmpay() {
		// Like the other code fields, this is returned exactly as stored, and nothing restricts it
		// to the values listed at the declaration.
		return pmpay;
	}

	public void setPmpay(String pmpay) {
		this.pmpay = pmpay;
	}

	public String getCoppay() {
		return coppay;
	}

	public void setCoppay(String coppay) {
		this.coppay = coppay;
	}

	public String getUrpay() {
		return urpay;
	}

	public void setUrpay(String urpay) {
		this.urpay = urpay;
	}

	public String getIntpay() {
		return intpay;
	}

	public void setIntpay(String intpay) {
		this.intpay = intpay;
	}

	public String getBlance() {
		return blance;
	}

	public void setBlance(String blance) {
		this.blance = blance;
	}

	public String getPmode() {
		return pmode;
	}

	public void setPmode(String pmode) {
		this.pmode = pmode;
	}

	public String getFreight() {
		return freight;
	}

	public void setFreight(String freight) {
		this.freight = freight;
	}

	public String getNinvpro() {
		return ninvpro;
	}

	public void setNinvpro(String ninvpro) {
		this.ninvpro = ninvpro;
	}

	public String getInvp() {
		return invp;
	}

	public void setInvp(String invp) {
		this.invp = invp;
	}

	public String getRef() {
		return ref;
	}

	public void setRef(String ref) {
		this.ref = ref;
	}

	/**
	 * @return 创建时间
	 */
	public Date getGmtCreate() {
		// Returns the stored Date itself, not a copy, so a caller that calls setTime on it changes
		// this object's creation time.
		return gmtCreate;
	}

	/**
	 * 创建时间
	 */
	public void setGmtCreate(Date gmtCreate) {
		// Keeps the caller's Date instance, so later changes to that instance show up here.
		this.gmtCreate = gmtCreate;
	}

	/**
	 * @return 修改时间
	 */
	public Date getGmtModified() {
		return gmtModified;
	}

	/**
	 * 修改时间
	 */
	public void setGmtModified(Date gmtModified) {
		this.gmtModified = gmtModified;
	}
	/**
	 * @return 备注
	 */
	public String getMemo() {
		return memo;
	}

	/**
	 * 备注
	 */
	public void setMemo(String memo) {
		this.memo = memo;
	}

	/**
	 * @return 状态
	 */
	public Integer getDataState() {
		// Null when unset; unboxing it into an int comparison throws NullPointerException.
		return dataState;
	}

	/**
	 * 状态
	 */
	public void setDataState(Integer dataState) {
		this.dataState = dataState;
	}

	public String getReg() {
		return reg;
	}

	public void setReg(String reg) {
		this.reg = reg;
	}

	public Integer getCompanyType() {
		return companyType;
	}

	public void setCompanyType(Integer companyType) {
		this.companyType = companyType;
	}

	public String getFreightSettings() {
		return freightSettings;
	}

	public void setFreightSettings(String freightSettings) {
		this.freightSettings = freightSettings;
	}

	public List<SgSendgoodsReDomain> getSgSendgoodsReDomainList() {
		return SgSendgoodsReDomainList;
	}

	public void setSgSendgoodsReDomainList(List<SgSendgoodsReDomain> sgSendgoodsReDomainList) {
		// The assignment works without this only because the parameter begins with a lowercase
		// letter. Renaming the parameter to the field's exact name would make it a self-assignment
		// that leaves the field unchanged.
		SgSendgoodsReDomainList = sgSendgoodsReDomainList;
	}

	public List<RebUpointsReDomain> getRebUpointsReDomainList() {
		return rebUpointsReDomainList;
	}

	public void setRebUpointsReDomainList(List<RebUpointsReDomain> rebUpointsReDomainList) {
		this.rebUpointsReDomainList = rebUpointsReDomainList;
	}

	public List<VdFaccountInfo> getVdFaccountInfoList() {
		return vdFaccountInfoList;
	}

	public void setVdFaccountInfoList(List<VdFaccountInfo> vdFaccountInfoList) {
		this.vdFaccountInfoList = vdFaccountInfoList;
	}


	public List<CrpUrechargeReDomain> getCrpUrechargeReDomainList() {
		return crpUrechargeReDomainList;
	}

	public void setCrpUrechargeReDomainList(List<CrpUrechargeReDomain> crpUrechargeReDomainList) {
		this.crpUrechargeReDomainList = crpUrechargeReDomainList;
	}
	
	public BigDecimal getGoodsNumSumBefore() {
		// Quantities are BigDecimal, so fractional counts such as 2.5 are accepted, and no setter
		// rejects negatives.
		return goodsNumSumBefore;
	}

	public void setGoodsNumSumBefore(BigDecimal goodsNumSumBefore) {
		this.goodsNumSumBefore = goodsNumSumBefore;
	}

	public BigDecimal getGoodsSendNumSumNo() {
		return goodsSendNumSumNo;
	}

	public void setGoodsSendNumSumNo(BigDecimal goodsSendNumSumNo) {
		this.goodsSendNumSumNo = goodsSendNumSumNo;
	}

	public BigDecimal getGoodsSendNumSum() {
		return goodsSendNumSum;
	}

	public void setGoodsSendNumSum(BigDecimal goodsSendNumSum) {
		this.goodsSendNumSum = goodsSendNumSum;
	}

	public BigDecimal getGoodsNumSumNo() {
		return goodsNumSumNo;
	}

	public void setGoodsNumSumNo(BigDecimal goodsNumSumNo) {
		this.goodsNumSumNo = goodsNumSumNo;
	}

	public BigDecimal getContractPmoneyNo() {
		return contractPmoneyNo;
	}

	public void setContractPmoneyNo(BigDecimal contractPmoneyNo) {
		this.contractPmoneyNo = contractPmoneyNo;
	}

	public BigDecimal getContractPmoney() {
		return contractPmoney;
	}

	public void setContractPmoney(BigDecimal contractPmoney) {
		this.contractPmoney = contractPmoney;
	}

	public BigDecimal getContractMoneyNo() {
		return contractMoneyNo;
	}

	public void setContractMoneyNo(BigDecimal contractMoneyNo) {
		// Stored as given with no check against contractMoneys or any order total.
		this.contractMoneyNo = contractMoneyNo;
	}

	public BigDecimal getContractMoneys() {
		return contractMoneys;
	}

	public void setContractMoneys(BigDecimal contractMoneys) {
		this.contractMoneys = contractMoneys;
	}
}
