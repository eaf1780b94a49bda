/*
 * Holds one account's fields as a mutable JavaBean and can build a new instance from a
 * VdFaccountOuterDomain. Most String setters trim their input and keep null as null. The merchant,
 * department, channel, userinfoOcode, fundType and employeeName setters store the value exactly as
 * given, as do the BigDecimal, Date, Integer, boolean and list setters. convertToVdFaccountInfo
 * never reads or changes the instance it is called on. Instead it creates a fresh object through a
 * private Spring Converter, which fills it with BeanUtils.copyProperties, so only properties whose
 * names and types match on both sides are carried over.
 */
package cn.com.qj.bff.domain.vd;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.core.convert.converter.Converter;

public class VdFaccountInfo {
    private String faccountOuterNo;

    private String faccountOuterName;

    private String merchantCode;

    private String merchantName;

    private String faccountTitileCode;

    private String currencyCode;

    private String currencyDirection;

    private String faccountAttribute;

    private String faccountType;

    private String faccountLevel;

    private String faccountDirection;

    private BigDecimal faccountAmount;

    private BigDecimal faccountPortion;

    private BigDecimal faccountPrice;

    private String faccountReqno;

    private String tenantCode;

    private Date gmtCreate;

    private Date gmtModified;

    private String memo;

    /**
     * Stored exactly as given, so it may be null; nothing here sets a default state.
     */
    private Integer dataState;
    /**是否提现或冻结**/
    private String fundType;

    /**
     * 是否是提现或冻结的帐户
     */
    private boolean isRegister;

    /**
     * 员工名称
     */
    private String employeeName;

    /**
     * Holds whatever list the setter received, so the getter returns that same list object.
     */
    private List<VdFaccountOuterSubsetDomain> subsetList;

    private String userinfoOcode;
    /**
     * 店铺名称
     */
    private String departName;
    /**
     * 店铺Code
     */
    private String departCode;
    /**
     * 供应商渠道名称
     */
    private String userinfoChannelname;
    /**
     * 供应商渠道code
     */
    private String userinfoChannelcode;

    /**
     * The JavaBeans property name is "register", not "isRegister", because of the is/set prefixes;
     * copyProperties and other bean tools match on "register".
     */
    public boolean isRegister() {
        return isRegister;
    }

    public void setRegister(boolean register) {
        isRegister = register;
    }

    public String getFundType() {
        return fundType;
    }

    public void setFundType(String fundType) {
        this.fundType = fundType;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public List<VdFaccountOuterSubsetDomain> getSubsetList() {
        return subsetList;
    }

    /**
     * No copy is made, so later changes to the caller's list show through this object.
     */
    public void setSubsetList(List<VdFaccountOuterSubsetDomain> subsetList) {
        this.subsetList = subsetList;
    }

    public String getFaccountOuterNo() {
        return faccountOuterNo;
    }

    public void setFaccountOuterNo(String faccountOuterNo) {
        // Trimming means "  A01 " is stored as "A01", while a string of only spaces becomes ""
        // rather than null; the other trimming setters behave the same way.
        this.faccountOuterNo = faccountOuterNo == null ? null : faccountOuterNo.trim();
    }

    public String getFaccountOuterName() {
        return faccountOuterName;
    }

    public void setFaccountOuterName(String faccountOuterName) {
        this.faccountOuterName = faccountOuterName == null ? null : faccountOuterName.trim();
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode == null ? null : merchantCode.trim();
    }

    public String getFaccountTitileCode() {
        return faccountTitileCode;
    }

    public void setFaccountTitileCode(String faccountTitileCode) {
        this.faccountTitileCode = faccountTitileCode == null ? null : faccountTitileCode.trim();
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode == null ? null : currencyCode.trim();
    }

    public String getCurrencyDirection() {
        return currencyDirection;
    }

    public void setCurrencyDirection(String currencyDirection) {
        this.currencyDirection = currencyDirection == null ? null : currencyDirection.trim();
    }

    public String getFaccountAttribute() {
        return faccountAttribute;
    }

    public void setFaccountAttribute(String faccountAttribute) {
        this.faccountAttribute = faccountAttribute == null ? null : faccountAttribute.trim();
    }

    public String getFaccountType() {
        return faccountType;
    }

    public void setFaccountType(String faccountType) {
        this.faccountType = faccountType == null ? null : faccountType.trim();
    }

    public String getFaccountLevel() {
        return faccountLevel;
    }

    public void setFaccountLevel(String faccountLevel) {
        this.faccountLevel = faccountLevel == null ? null : faccountLevel.trim();
    }

    public String getFaccountDirection() {
        return faccountDirection;
    }

    public void setFaccountDirection(String faccountDirection) {
        this.faccountDirection = faccountDirection == null ? null : faccountDirection.trim();
    }

    public BigDecimal getFaccountAmount() {
        return faccountAmount;
    }

    /**
     * Stored without rounding or rescaling, so the scale the caller used is kept.
     */
    public void setFaccountAmount(BigDecimal faccountAmount) {
        this.faccountAmount = faccountAmount;
    }

    public BigDecimal getFaccountPortion() {
        return faccountPortion;
    }

    public void setFaccountPortion(BigDecimal faccountPortion) {
        this.faccountPortion = faccountPortion;
    }

    public BigDecimal getFaccountPrice() {
        return faccountPrice;
    }

    public void setFaccountPrice(BigDecimal faccountPrice) {
        this.faccountPrice = faccountPrice;
    }

    public String getFaccountReqno() {
        return faccountReqno;
    }

    public void setFaccountReqno(String faccountReqno) {
        this.faccountReqno = faccountReqno == null ? null : faccountReqno.trim();
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode == null ? null : tenantCode.trim();
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        // Keeps the caller's Date object itself, so later changes the caller makes to that Date
        // are seen through getGmtCreate.
        this.gmtCreate = gmtCreate;
    }

    public Date getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(Date gmtModified) {
        this.gmtModified = gmtModified;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        // A memo made only of spaces ends up as an empty string, not null.
        this.memo = memo == null ? null : memo.trim();
    }

    public Integer getDataState() {
        return dataState;
    }

    public void setDataState(Integer dataState) {
        this.dataState = dataState;
    }

    /**
     * The result depends only on the argument. A null argument makes Spring's copyProperties
     * reject the source with an IllegalArgumentException.
     */
    public <T> VdFaccountInfo convertToVdFaccountInfo(VdFaccountOuterDomain faccountOuterDomain){
        // A new converter is built on every call; it holds no state, so nothing carries over
        // between calls.
        VdFaccountInfoConvert vdFaccountInfoConvert=new VdFaccountInfoConvert();
         return vdFaccountInfoConvert.convert(faccountOuterDomain);
    }

    /**
     * Static nested class, so it needs no enclosing VdFaccountInfo and can be created freely.
     */
    private static class VdFaccountInfoConvert implements Converter<VdFaccountOuterDomain, VdFaccountInfo> {

        @Override
        public VdFaccountInfo convert(VdFaccountOuterDomain faccountOuterDomain) {
            // Starts from a blank object, so any property the source lacks stays null, or false
            // for the register flag.
            VdFaccountInfo vdFaccountInfo = new VdFaccountInfo();
            // Shallow copy by matching property name and type: the target's setters run, so
            // trimming applies to the String fields that trim, and objects such as lists and dates
            // are shared rather than duplicated.
            BeanUtils.copyProperties(faccountOuterDomain, vdFaccountInfo);
            return vdFaccountInfo;
        }
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        // Unlike merchantCode, this setter does not trim, so surrounding spaces are kept.
        this.merchantName = merchantName;
    }

    public String getUserinfoChannelname() {
        return userinfoChannelname;
    }

    public void setUserinfoChannelname(String userinfoChannelname) {
        this.userinfoChannelname = userinfoChannelname;
    }

    public String getUserinfoChannelcode() {
        return userinfoChannelcode;
    }

    public void setUserinfoChannelcode(String userinfoChannelcode) {
        this.userinfoChannelcode = userinfoChannelcode;
    }

    public String getDepartName() {
        return departName;
    }

    public void setDepartName(String departName) {
        this.departName = departName;
    }

    public String getDepartCode() {
        return departCode;
    }

    public void setDepartCode(String departCode) {
        this.departCode = departCode;
    }

    public String getUserinfoOcode() {
        return userinfoOcode;
    }

    public void setUserinfoOcode(String userinfoOcode) {
        this.userinfoOcode = userinfoOcode;
    }
}
