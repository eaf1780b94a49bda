/*
 * Holds one member condition of a price-change rule: a code, a condition type, a term, a value and
 * a name for that value, plus tenant and state. The fields are plain properties without checks,
 * and every one of them is null until its setter runs.
 */
package cn.com.qj.bff.domain.mpr;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class MpMpriceMemDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The only field without a ColumnName label; null until set.
     */
    private Integer mpriceMemId;

    @ColumnName("改价会员代码")
    private String mpriceMemCode;

    @ColumnName("会员条件类型")
    private String mpriceMemType;

    @ColumnName("条件")
    private String mpriceMemTerm;

    @ColumnName("条件值")
    private String mpriceMemValue;

    @ColumnName("租户ID")
    private String tenantCode;

    @ColumnName("状态")
    private Integer dataState;

    /**
     * Kept apart from mpriceMemValue: its label marks it as the name of the condition value, and
     * since both are set independently they can disagree.
     */
    @ColumnName("会员条件值名称")
    private String mpriceMemValue1;

    public Integer getMpriceMemId() {
        return mpriceMemId;
    }

    public void setMpriceMemId(Integer mpriceMemId) {
        this.mpriceMemId = mpriceMemId;
    }

    public String getMpriceMemCode() {
        return mpriceMemCode;
    }

    public void setMpriceMemCode(String mpriceMemCode) {
        this.mpriceMemCode = mpriceMemCode;
    }

    public String getMpriceMemType() {
        return mpriceMemType;
    }

    public void setMpriceMemType(String mpriceMemType) {
        this.mpriceMemType = mpriceMemType;
    }

    public String getMpriceMemTerm() {
        return mpriceMemTerm;
    }

    public void setMpriceMemTerm(String mpriceMemTerm) {
        this.mpriceMemTerm = mpriceMemTerm;
    }

    public String getMpriceMemValue() {
        return mpriceMemValue;
    }

    public void setMpriceMemValue(String mpriceMemValue) {
        this.mpriceMemValue = mpriceMemValue;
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

    public String getMpriceMemValue1() {
        return mpriceMemValue1;
    }

    public void setMpriceMemValue1(String mpriceMemValue1) {
        this.mpriceMemValue1 = mpriceMemValue1;
    }
}
