/*
 * Data bean for a merchant's outside matched account: its number, name, type, balance and status,
 * scoped by tenant. Fields pass through plain getters and setters untouched.
 */
package cn.com.qj.bff.domain.vd;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;

public class VdFaccountOuterDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer faccountOuterId;

    /**
     * Account number. VdFaccountOuterDtDomain and VdFaccountOuterSubsetDomain carry a field of the
     * same name and caption, through which their rows can be matched to this account.
     */
    @ColumnName("匹配账户编号")
    private String faccountOuterNo;

    @ColumnName("匹配账户名称")
    private String faccountOuterName;

    /**
     * Merchant code and name are independent fields, so each must be set on its own.
     */
    @ColumnName("商家代码")
    private String merchantCode;

    @ColumnName("商家名称")
    private String merchantName;

    /**
     * Account type is a free String, so no fixed set of types is enforced here.
     */
    @ColumnName("账户类型")
    private String faccountType;

    /**
     * BigDecimal keeps the amount exact. Compare amounts with compareTo, not equals, since equals
     * treats 1.0 and 1.00 as different.
     */
    @ColumnName("账户金额")
    private BigDecimal faccountAmount;

    @ColumnName("租户ID")
    private String tenantCode;

    /**
     * Boxed status; null means unset.
     */
    @ColumnName("状态")
    private Integer dataState;

    public Integer getFaccountOuterId() {
        return faccountOuterId;
    }

    public void setFaccountOuterId(Integer faccountOuterId) {
        this.faccountOuterId = faccountOuterId;
    }

    public String getFaccountOuterNo() {
        return faccountOuterNo;
    }

    public void setFaccountOuterNo(String faccountOuterNo) {
        this.faccountOuterNo = faccountOuterNo;
    }

    public String getFaccountOuterName() {
        return faccountOuterName;
    }

    public void setFaccountOuterName(String faccountOuterName) {
        this.faccountOuterName = faccountOuterName;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getFaccountType() {
        return faccountType;
    }

    public void setFaccountType(String faccountType) {
        this.faccountType = faccountType;
    }

    public BigDecimal getFaccountAmount() {
        return faccountAmount;
    }

    public void setFaccountAmount(BigDecimal faccountAmount) {
        this.faccountAmount = faccountAmount;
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
