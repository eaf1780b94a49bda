/*
 * Quota recharge bean: code, user code and name, amount, tenant and state, each a plain property
 * with no validation, so unset values read as null.
 */
package cn.com.qj.bff.domain.crp;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;

public class CrpRechargeDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Numeric id, the only field without a ColumnName label.
     */
    private Integer rechargeId;

    @ColumnName("额度充值代码")
    private String rechargeCode;

    /**
     * User code and name are set separately and can disagree if only one is updated.
     */
    @ColumnName("用户代码")
    private String userinfoCode;

    @ColumnName("用户名称")
    private String userinfoName;

    /**
     * BigDecimal amount with no scale or sign fixed here; 5 and 5.00 are kept as given and compare
     * equal only through compareTo.
     */
    @ColumnName("充值金额")
    private BigDecimal rechargeMoney;

    @ColumnName("租户ID")
    private String tenantCode;

    /**
     * State is a nullable Integer; its values are not interpreted here.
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

    public BigDecimal getRechargeMoney() {
        return rechargeMoney;
    }

    public void setRechargeMoney(BigDecimal rechargeMoney) {
        this.rechargeMoney = rechargeMoney;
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
