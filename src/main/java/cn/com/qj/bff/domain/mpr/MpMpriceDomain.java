/*
 * Describes one price-change rule as a serializable domain object. It holds its codes, name and
 * state, the adjustment mode and precision, four BigDecimal price figures, and nested lists of
 * conditions, member entries and stair tiers, plus a single condition recorded as the matched one.
 * All fields are plain properties with no logic, so the class neither checks the mode code nor
 * keeps the matched condition consistent with the condition list; any such link is left to the
 * code that fills it.
 */
package cn.com.qj.bff.domain.mpr;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class MpMpriceDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer mpriceId;

    @ColumnName("改价代码")
    private String mpriceCode;

    /**
     * The ColumnName label lists the codes 0, 1 and 2 for this mode, but the field is a free
     * String and any value is stored without checking.
     */
    @ColumnName("改价方式0加价1百分比2定价")
    private String mpricePro;

    @ColumnName("是否同步")
    private String mpriceSync;

    /**
     * Integer, so null until set; unboxing an unset value to int throws NullPointerException.
     */
    @ColumnName("精度")
    private Integer mpriceVer;

    @ColumnName("价格类型")
    private String mpriceType;

    /**
     * BigDecimal is immutable, so keeping the caller's reference cannot let later arithmetic on
     * that value change this field.
     */
    @ColumnName("价格")
    private BigDecimal mpricePrice;

    @ColumnName("市场价")
    private BigDecimal mpriceMprice;

    @ColumnName("价格1")
    private BigDecimal mpricePricedef;

    @ColumnName("市场价1")
    private BigDecimal mpriceMpricedef;

    /**
     * The list setters keep the caller's list itself, not a copy, so adding to or removing from a
     * list returned by a getter changes this object's contents; each list is null, not empty,
     * until set.
     */
    @ColumnName("改价条件")
    private List<MpMpriceConfDomain> mpMpriceConfDomainList;

    @ColumnName("改价会员")
    private List<MpMpriceMemDomain> mpMpriceMemDomainList;

    @ColumnName("阶梯价")
    private List<MpMpriceStairDomain> mpMpriceStairDomainList;

    /**
     * A single entry separate from the list above; nothing here ties it to an element of
     * mpMpriceConfDomainList, so the two can disagree.
     */
    @ColumnName("命中的改价条件")
    private MpMpriceConfDomain mpMpriceConfDomain;

    @ColumnName("租户ID")
    private String tenantCode;

    /**
     * Integer state code, null until set; the class attaches no meaning to particular values.
     */
    @ColumnName("状态")
    private Integer dataState;

    @ColumnName("改价名称")
    private String mpriceName;

    public Integer getMpriceId() {
        return mpriceId;
    }

    public void setMpriceId(Integer mpriceId) {
        this.mpriceId = mpriceId;
    }

    public String getMpriceCode() {
        return mpriceCode;
    }

    public void setMpriceCode(String mpriceCode) {
        this.mpriceCode = mpriceCode;
    }

    public String getMpricePro() {
        return mpricePro;
    }

    public void setMpricePro(String mpricePro) {
        this.mpricePro = mpricePro;
    }

    public String getMpriceSync() {
        return mpriceSync;
    }

    public void setMpriceSync(String mpriceSync) {
        this.mpriceSync = mpriceSync;
    }

    public Integer getMpriceVer() {
        return mpriceVer;
    }

    public void setMpriceVer(Integer mpriceVer) {
        this.mpriceVer = mpriceVer;
    }

    public String getMpriceType() {
        return mpriceType;
    }

    public void setMpriceType(String mpriceType) {
        this.mpriceType = mpriceType;
    }

    public BigDecimal getMpricePrice() {
        return mpricePrice;
    }

    public void setMpricePrice(BigDecimal mpricePrice) {
        this.mpricePrice = mpricePrice;
    }

    public BigDecimal getMpriceMprice() {
        return mpriceMprice;
    }

    public void setMpriceMprice(BigDecimal mpriceMprice) {
        this.mpriceMprice = mpriceMprice;
    }

    public BigDecimal getMpricePricedef() {
        return mpricePricedef;
    }

    public void setMpricePricedef(BigDecimal mpricePricedef) {
        this.mpricePricedef = mpricePricedef;
    }

    public BigDecimal getMpriceMpricedef() {
        return mpriceMpricedef;
    }

    public void setMpriceMpricedef(BigDecimal mpriceMpricedef) {
        this.mpriceMpricedef = mpriceMpricedef;
    }

    public List<MpMpriceConfDomain> getMpMpriceConfDomainList() {
        return mpMpriceConfDomainList;
    }

    public void setMpMpriceConfDomainList(List<MpMpriceConfDomain> mpMpriceConfDomainList) {
        this.mpMpriceConfDomainList = mpMpriceConfDomainList;
    }

    public List<MpMpriceMemDomain> getMpMpriceMemDomainList() {
        return mpMpriceMemDomainList;
    }

    public void setMpMpriceMemDomainList(List<MpMpriceMemDomain> mpMpriceMemDomainList) {
        this.mpMpriceMemDomainList = mpMpriceMemDomainList;
    }

    public List<MpMpriceStairDomain> getMpMpriceStairDomainList() {
        return mpMpriceStairDomainList;
    }

    public void setMpMpriceStairDomainList(List<MpMpriceStairDomain> mpMpriceStairDomainList) {
        this.mpMpriceStairDomainList = mpMpriceStairDomainList;
    }

    public MpMpriceConfDomain getMpMpriceConfDomain() {
        return mpMpriceConfDomain;
    }

    public void setMpMpriceConfDomain(MpMpriceConfDomain mpMpriceConfDomain) {
        this.mpMpriceConfDomain = mpMpriceConfDomain;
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

    public String getMpriceName() {
        return mpriceName;
    }

    public void setMpriceName(String mpriceName) {
        this.mpriceName = mpriceName;
    }
}
