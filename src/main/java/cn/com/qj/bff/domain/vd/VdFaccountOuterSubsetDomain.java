/*
 * Data bean that maps a sub-account number to its parent matched account number, scoped by tenant
 * and with a status. Values pass through plain getters and setters.
 */
package cn.com.qj.bff.domain.vd;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class VdFaccountOuterSubsetDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer faccountOuterSubsetId;

    /**
     * Parent account number, the same field as in VdFaccountOuterDomain.
     */
    @ColumnName("匹配账户编号")
    private String faccountOuterNo;

    /**
     * Sub-account number; the bean does not stop one sub-account from appearing under several
     * parents.
     */
    @ColumnName("子账户编号")
    private String faccountOuterSubsetNo;

    @ColumnName("租户ID")
    private String tenantCode;

    /**
     * Boxed status; null means unset.
     */
    @ColumnName("状态")
    private Integer dataState;

    public Integer getFaccountOuterSubsetId() {
        return faccountOuterSubsetId;
    }

    public void setFaccountOuterSubsetId(Integer faccountOuterSubsetId) {
        this.faccountOuterSubsetId = faccountOuterSubsetId;
    }

    public String getFaccountOuterNo() {
        return faccountOuterNo;
    }

    public void setFaccountOuterNo(String faccountOuterNo) {
        this.faccountOuterNo = faccountOuterNo;
    }

    public String getFaccountOuterSubsetNo() {
        return faccountOuterSubsetNo;
    }

    public void setFaccountOuterSubsetNo(String faccountOuterSubsetNo) {
        this.faccountOuterSubsetNo = faccountOuterSubsetNo;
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
