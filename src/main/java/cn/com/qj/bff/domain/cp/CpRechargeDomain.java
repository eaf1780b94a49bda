/*
 * Recharge record bean: code, type, mode, category, voucher number, amount, fund type, bank
 * account details, inbound channel codes, partner, the recharging user and the operator, tenant,
 * timestamps and state. It carries data only; each property is stored and returned exactly as set,
 * with no validation, rounding or defaulting, so any field left unset reads as null. Amounts use
 * BigDecimal and times use java.util.Date.
 */
package cn.com.qj.bff.domain.cp;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Extends BaseDomain and is Serializable, so every field type here must itself be serializable, as
 * String, BigDecimal, Integer and Date are.
 */
public class CpRechargeDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Numeric id with no ColumnName label, unlike the other fields.
     */
    private Integer rechargeId;

    @ColumnName("充值代码")
    private String rechargeCode;

    @ColumnName("充值类型")
    private String rechargeType;

    @ColumnName("充值方式")
    private String rechargeMode;

    @ColumnName("充值类别")
    private String rechargeCategory;

    @ColumnName("充值凭证号")
    private String rechargeOpcode;

    /**
     * BigDecimal keeps decimal amounts exact; this class fixes no scale or sign, so 10 and 10.00
     * are both stored as given, and equals on them differs while compareTo treats them as equal.
     */
    @ColumnName("充值金额")
    private BigDecimal rechargeMoney;

    @ColumnName("资金类型")
    private String fundType;

    /**
     * Held as a String, so values are compared as text.
     */
    @ColumnName("账户")
    private String faccountId;

    /**
     * Account number is text, so leading zeros survive and long numbers cannot overflow a numeric
     * type.
     */
    @ColumnName("账号")
    private String userbankNo;

    @ColumnName("账户名称")
    private String userbankName;

    @ColumnName("银行名称")
    private String bankcodeName;

    /**
     * The three inbound channel fields are set independently; nothing here keeps them consistent.
     */
    @ColumnName("入金渠道代码")
    private String fchannelCode;

    @ColumnName("应用环境编码")
    private String fchannelPmodeCode;

    @ColumnName("渠道分类")
    private String fchannelClassifyCode;

    /**
     * Partner code is stored as given; nothing here links it to the channel fields.
     */
    @ColumnName("合作方编码")
    private String partnerCode;

    /**
     * The recharging user and the operator are separate code/name pairs and may differ.
     */
    @ColumnName("充值人代码")
    private String userinfoCode;

    @ColumnName("充值人名称")
    private String userinfoName;

    @ColumnName("操作人代码")
    private String userCode;

    @ColumnName("操作人名称")
    private String userName;

    @ColumnName("租户ID")
    private String tenantCode;

    /**
     * The setters keep the caller's Date and the getters return that same object, so mutating it
     * afterwards changes this bean's timestamps.
     */
    @ColumnName("创建时间")
    private Date gmtCreate;

    @ColumnName("修改时间")
    private Date gmtModified;

    /**
     * State is a nullable Integer; a missing state reads as null, and unboxing it to int would
     * throw.
     */
    @ColumnName("状态")
    private Integer dataState;

    public Integer getRechargeId() {
        return rechargeId;
    }

    public void setRechargeId(Integer rechargeId) {
        this.rechargeId = rechargeId;
    }

    public String getRechargeCode() {
        return rechargeCode;
    }

    public void setRechargeCode(String rechargeCode) {
        this.rechargeCode = rechargeCode;
    }

    public String getRechargeType() {
        return rechargeType;
    }

    public void setRechargeType(String rechargeType) {
        this.rechargeType = rechargeType;
    }

    public String getRechargeMode() {
        return rechargeMode;
    }

    public void setRechargeMode(String rechargeMode) {
        this.rechargeMode = rechargeMode;
    }

    public String getRechargeCategory() {
        return rechargeCategory;
    }

    public void setRechargeCategory(String rechargeCategory) {
        this.rechargeCategory = rechargeCategory;
    }

    public String getRechargeOpcode() {
        return rechargeOpcode;
    }

    public void setRechargeOpcode(String rechargeOpcode) {
        this.rechargeOpcode = rechargeOpcode;
    }

    /**
     * BigDecimal is immutable, so returning the stored instance lets no caller change it.
     */
    public BigDecimal getRechargeMoney() {
        return rechargeMoney;
    }

    public void setRechargeMoney(BigDecimal rechargeMoney) {
        this.rechargeMoney = rechargeMoney;
    }

    public String getFundType() {
        return fundType;
    }

    public void setFundType(String fundType) {
        this.fundType = fundType;
    }

    public String getFaccountId() {
        return faccountId;
    }

    public void setFaccountId(String faccountId) {
        this.faccountId = faccountId;
    }

    public String getUserbankNo() {
        return userbankNo;
    }

    public void setUserbankNo(String userbankNo) {
        this.userbankNo = userbankNo;
    }

    public String getUserbankName() {
        return userbankName;
    }

    public void setUserbankName(String userbankName) {
        this.userbankName = userbankName;
    }

    public String getBankcodeName() {
        return bankcodeName;
    }

    public void setBankcodeName(String bankcodeName) {
        this.bankcodeName = bankcodeName;
    }

    public String getFchannelCode() {
        return fchannelCode;
    }

    public void setFchannelCode(String fchannelCode) {
        this.fchannelCode = fchannelCode;
    }

    public String getFchannelPmodeCode() {
        return fchannelPmodeCode;
    }

    public void setFchannelPmodeCode(String fchannelPmodeCode) {
        this.fchannelPmodeCode = fchannelPmodeCode;
    }

    public String getFchannelClassifyCode() {
        return fchannelClassifyCode;
    }

    public void setFchannelClassifyCode(String fchannelClassifyCode) {
        this.fchannelClassifyCode = fchannelClassifyCode;
    }

    public String getPartnerCode() {
        return partnerCode;
    }

    public void setPartnerCode(String partnerCode) {
        this.partnerCode = partnerCode;
    }

    public String getUserinfoCode() {
        return userinfoCode;
    }

    public void setUserinfoCode(String userinfoCode) {
        this.userinfoCode = userinfoCode;
    }

    public String getUserinfoName() {
        return userinfoName;
    }

    public void setUserinfoName(String userinfoName) {
        this.userinfoName = userinfoName;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    /**
     * Returns the stored Date object itself, not a copy.
     */
    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public Date getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(Date gmtModified) {
        this.gmtModified = gmtModified;
    }

    public Integer getDataState() {
        return dataState;
    }

    public void setDataState(Integer dataState) {
        this.dataState = dataState;
    }
}
