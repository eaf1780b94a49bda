/*
 * User quota bean: code, user code and name, quota amount, tenant and state, all plain properties
 * returned exactly as set, with null for anything unset.
 */
package cn.com.qj.bff.domain.crp;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;

public class CrpUrechargeDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Numeric id, the only field without a ColumnName label.
     */
    private Integer urechargeId;

    @ColumnName("用户额度代码")
    private String urechargeCode;

    @ColumnName("用户代码")
    private String userinfoCode;

    @ColumnName("用户名称")
    private String userinfoName;

    /**
     * Quota held as BigDecimal, exact for decimals; nothing here stops a negative or null value,
     * and 1.0 and 1.00 differ under equals but not under compareTo.
     */
    @ColumnName("额度")
    private BigDecimal urechargeMoney;

    @ColumnName("租户ID")
    private String tenantCode;

    /**
     * Nullable Integer state; unboxing it to int while unset would throw.
     */
    @ColumnName("状态")
    private Integer dataState;

    public Integer getUrechargeId() {
        return urechargeId;
    }

    public void setUrechargeId(Integer urechargeId) {
        this.urechargeId = urechargeId;
    }

    public String getUrechargeCode() {
        return urechargeCode;
    }

    public void setUrechargeCode(String urechargeCode) {
        this.urechargeCode = urechargeCode;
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

    /**
     * Returns the stored BigDecimal, which is immutable, so callers cannot alter it.
     */
    public BigDecimal getUrechargeMoney() {
        return urechargeMoney;
    }

    public void setUrechargeMoney(BigDecimal urechargeMoney) {
        this.urechargeMoney = urechargeMoney;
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
