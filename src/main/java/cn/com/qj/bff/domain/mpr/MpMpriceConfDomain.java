/*
 * Describes a price-change condition: a condition type, term and value, and a bank of BigDecimal
 * price slots. There are four unnamed prices plus six numbered prices, and each numbered price is
 * paired with a String name. Every field except the ID carries a @ColumnName label, and each field
 * has a plain getter and setter.
 */
package cn.com.qj.bff.domain.mpr;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;

public class MpMpriceConfDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer mpriceConfId;

    /**
     * Condition code kept as a free string; nothing here enforces uniqueness.
     */
    @ColumnName("改价条件代码")
    private String mpriceConfCode;

    /**
     * Type, term and value are all plain strings, so any numeric value must be parsed by the code
     * that reads it.
     */
    @ColumnName("条件类型")
    private String mpriceConfType;

    @ColumnName("条件")
    private String mpriceConfTerm;

    @ColumnName("条件值")
    private String mpriceConfValue;

    /**
     * Prices are BigDecimal, so decimal amounts stay exact. Compare them with compareTo, because
     * equals treats 1.0 and 1.00 as different.
     */
    @ColumnName("价格")
    private BigDecimal mpriceConfPrice;

    @ColumnName("市场价")
    private BigDecimal mpriceConfMprice;

    /**
     * The second price pair, labelled 价格1 and 市场价1, has the same shape as the first pair.
     */
    @ColumnName("价格1")
    private BigDecimal mpriceConfPricedef;

    @ColumnName("市场价1")
    private BigDecimal mpriceConfMpricedef;

    /**
     * From here on, a field's suffix is one below its label number: mpriceConfMpricedef1 is 价格2,
     * and mpriceConfMpricedef6 is 价格7.
     */
    @ColumnName("价格2")
    private BigDecimal mpriceConfMpricedef1;

    /**
     * Each numbered price has a matching name field with an n suffix; for example,
     * mpriceConfMpricedef1n names mpriceConfMpricedef1. The two are set separately and never
     * checked against each other.
     */
    @ColumnName("价格2名称")
    private String mpriceConfMpricedef1n;

    /**
     * Slot mpriceConfMpricedef2 and its name follow the same pairing, under the label 价格3.
     */
    @ColumnName("价格3")
    private BigDecimal mpriceConfMpricedef2;

    @ColumnName("价格3名称")
    private String mpriceConfMpricedef2n;

    @ColumnName("价格4")
    private BigDecimal mpriceConfMpricedef3;

    @ColumnName("价格4名称")
    private String mpriceConfMpricedef3n;

    @ColumnName("价格5")
    private BigDecimal mpriceConfMpricedef4;

    @ColumnName("价格5名称")
    private String mpriceConfMpricedef4n;

    @ColumnName("价格6")
    private BigDecimal mpriceConfMpricedef5;

    @ColumnName("价格6名称")
    private String mpriceConfMpricedef5n;

    @ColumnName("价格7")
    private BigDecimal mpriceConfMpricedef6;

    @ColumnName("价格7名称")
    private String mpriceConfMpricedef6n;

    /**
     * Holds the tenant as a String.
     */
    @ColumnName("租户ID")
    private String tenantCode;

    /**
     * State is a nullable Integer; when unset it reads null.
     */
    @ColumnName("状态")
    private Integer dataState;

    /**
     * Getters return the stored values directly; BigDecimal and String are immutable, so nothing
     * mutable is exposed.
     */
    public Integer getMpriceConfId() {
        return mpriceConfId;
    }

    public void setMpriceConfId(Integer mpriceConfId) {
        this.mpriceConfId = mpriceConfId;
    }

    public String getMpriceConfCode() {
        return mpriceConfCode;
    }

    public void setMpriceConfCode(String mpriceConfCode) {
        this.mpriceConfCode = mpriceConfCode;
    }

    public String getMpriceConfType() {
        return mpriceConfType;
    }

    /**
     * Accepts any string; no allowed set of types is enforced here.
     */
    public void setMpriceConfType(String mpriceConfType) {
        this.mpriceConfType = mpriceConfType;
    }

    public String getMpriceConfTerm() {
        return mpriceConfTerm;
    }

    public void setMpriceConfTerm(String mpriceConfTerm) {
        this.mpriceConfTerm = mpriceConfTerm;
    }

    public String getMpriceConfValue() {
        return mpriceConfValue;
    }

    /**
     * The value stays text; for example, "100" is kept as a string, not a number.
     */
    public void setMpriceConfValue(String mpriceConfValue) {
        this.mpriceConfValue = mpriceConfValue;
    }

    public BigDecimal getMpriceConfPrice() {
        return mpriceConfPrice;
    }

    /**
     * Setters store the value as given, including null, with no scale or sign checks.
     */
    public void setMpriceConfPrice(BigDecimal mpriceConfPrice) {
        this.mpriceConfPrice = mpriceConfPrice;
    }

    public BigDecimal getMpriceConfMprice() {
        return mpriceConfMprice;
    }

    public void setMpriceConfMprice(BigDecimal mpriceConfMprice) {
        this.mpriceConfMprice = mpriceConfMprice;
    }

    public BigDecimal getMpriceConfPricedef() {
        return mpriceConfPricedef;
    }

    public void setMpriceConfPricedef(BigDecimal mpriceConfPricedef) {
        this.mpriceConfPricedef = mpriceConfPricedef;
    }

    public BigDecimal getMpriceConfMpricedef() {
        return mpriceConfMpricedef;
    }

    public void setMpriceConfMpricedef(BigDecimal mpriceConfMpricedef) {
        this.mpriceConfMpricedef = mpriceConfMpricedef;
    }

    public BigDecimal getMpriceConfMpricedef1() {
        return mpriceConfMpricedef1;
    }

    public void setMpriceConfMpricedef1(BigDecimal mpriceConfMpricedef1) {
        this.mpriceConfMpricedef1 = mpriceConfMpricedef1;
    }

    /**
     * Name getter for slot 1; it reads null when a price was set without its name.
     */
    public String getMpriceConfMpricedef1n() {
        return mpriceConfMpricedef1n;
    }

    public void setMpriceConfMpricedef1n(String mpriceConfMpricedef1n) {
        this.mpriceConfMpricedef1n = mpriceConfMpricedef1n;
    }

    public BigDecimal getMpriceConfMpricedef2() {
        return mpriceConfMpricedef2;
    }

    public void setMpriceConfMpricedef2(BigDecimal mpriceConfMpricedef2) {
        this.mpriceConfMpricedef2 = mpriceConfMpricedef2;
    }

    public String getMpriceConfMpricedef2n() {
        return mpriceConfMpricedef2n;
    }

    public void setMpriceConfMpricedef2n(String mpriceConfMpricedef2n) {
        this.mpriceConfMpricedef2n = mpriceConfMpricedef2n;
    }

    public BigDecimal getMpriceConfMpricedef3() {
        return mpriceConfMpricedef3;
    }

    public void setMpriceConfMpricedef3(BigDecimal mpriceConfMpricedef3) {
        this.mpriceConfMpricedef3 = mpriceConfMpricedef3;
    }

    public String getMpriceConfMpricedef3n() {
        return mpriceConfMpricedef3n;
    }

    public void setMpriceConfMpricedef3n(String mpriceConfMpricedef3n) {
        this.mpriceConfMpricedef3n = mpriceConfMpricedef3n;
    }

    public BigDecimal getMpriceConfMpricedef4() {
        return mpriceConfMpricedef4;
    }

    public void setMpriceConfMpricedef4(BigDecimal mpriceConfMpricedef4) {
        this.mpriceConfMpricedef4 = mpriceConfMpricedef4;
    }

    public String getMpriceConfMpricedef4n() {
        return mpriceConfMpricedef4n;
    }

    public void setMpriceConfMpricedef4n(String mpriceConfMpricedef4n) {
        this.mpriceConfMpricedef4n = mpriceConfMpricedef4n;
    }

    public BigDecimal getMpriceConfMpricedef5() {
        return mpriceConfMpricedef5;
    }

    public void setMpriceConfMpricedef5(BigDecimal mpriceConfMpricedef5) {
        this.mpriceConfMpricedef5 = mpriceConfMpricedef5;
    }

    public String getMpriceConfMpricedef5n() {
        return mpriceConfMpricedef5n;
    }

    public void setMpriceConfMpricedef5n(String mpriceConfMpricedef5n) {
        this.mpriceConfMpricedef5n = mpriceConfMpricedef5n;
    }

    /**
     * Slot 6 is the last one; adding a slot needs a new field pair, new annotations and new
     * accessors.
     */
    public BigDecimal getMpriceConfMpricedef6() {
        return mpriceConfMpricedef6;
    }

    public void setMpriceConfMpricedef6(BigDecimal mpriceConfMpricedef6) {
        this.mpriceConfMpricedef6 = mpriceConfMpricedef6;
    }

    public String getMpriceConfMpricedef6n() {
        return mpriceConfMpricedef6n;
    }

    public void setMpriceConfMpricedef6n(String mpriceConfMpricedef6n) {
        this.mpriceConfMpricedef6n = mpriceConfMpricedef6n;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public Integer getDataState() {
        return dataState;
    }

    public void setDataState(Integer dataState) {
        this.dataState = dataState;
    }
}
