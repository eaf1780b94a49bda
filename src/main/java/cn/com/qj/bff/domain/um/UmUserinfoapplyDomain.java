/*
 * Data bean for a qualification application by a user-info record: an application code and numeric
 * type, the qualification applied for, and the parent it sits under, scoped by tenant. Getters and
 * setters pass values through unchanged.
 */
package cn.com.qj.bff.domain.um;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class UmUserinfoapplyDomain extends BaseDomain implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 资质申请ID
     */
    @ColumnName("资质申请ID")
    private Integer userinfoapplyId;

    /**
     * 资质申请代码
     */
    @ColumnName("资质申请代码")
    private String userinfoapplyCode;

    /**
     * 申请类型
     */
    @ColumnName("申请类型")
    private Integer userinfoapplyType;

    /**
     * 用户信息代码
     */
    @ColumnName("用户信息代码")
    private String userinfoCode;

    /**
     * 资质代码
     */
    @ColumnName("资质代码")
    private String qualityCode;

    /**
     * 资质名称
     */
    @ColumnName("资质名称")
    private String qualityName;

    /**
     * 上级代码
     */
    @ColumnName("上级代码")
    private String userinfoParentCode;

    /**
     * 上级名称
     */
    @ColumnName("上级名称")
    private String userinfoParentName;

    /**
     * 租户ID
     */
    @ColumnName("租户ID")
    private String tenantCode;

    /**
     * Boxed id; null until one is assigned.
     */
    public Integer getUserinfoapplyId() {
        return userinfoapplyId;
    }

    public void setUserinfoapplyId(Integer userinfoapplyId) {
        this.userinfoapplyId = userinfoapplyId;
    }

    /**
     * The application's own code, distinct from userinfoCode, which names the applying record.
     */
    public String getUserinfoapplyCode() {
        return userinfoapplyCode;
    }

    public void setUserinfoapplyCode(String userinfoapplyCode) {
        this.userinfoapplyCode = userinfoapplyCode;
    }

    /**
     * Application type as a boxed Integer. Null means unset, and unboxing it without a check
     * throws NullPointerException.
     */
    public Integer getUserinfoapplyType() {
        return userinfoapplyType;
    }

    public void setUserinfoapplyType(Integer userinfoapplyType) {
        this.userinfoapplyType = userinfoapplyType;
    }

    public String getUserinfoCode() {
        return userinfoCode;
    }

    public void setUserinfoCode(String userinfoCode) {
        this.userinfoCode = userinfoCode;
    }

    /**
     * Qualification code and name are separate fields. Setting one never updates the other, so a
     * caller changing the qualification must set both.
     */
    public String getQualityCode() {
        return qualityCode;
    }

    public void setQualityCode(String qualityCode) {
        this.qualityCode = qualityCode;
    }

    public String getQualityName() {
        return qualityName;
    }

    public void setQualityName(String qualityName) {
        this.qualityName = qualityName;
    }

    /**
     * Parent code and name likewise travel as an unlinked pair, matching userinfoParentCode and
     * userinfoParentName in UmUserinfoDomainBean.
     */
    public String getUserinfoParentCode() {
        return userinfoParentCode;
    }

    public void setUserinfoParentCode(String userinfoParentCode) {
        this.userinfoParentCode = userinfoParentCode;
    }

    public String getUserinfoParentName() {
        return userinfoParentName;
    }

    public void setUserinfoParentName(String userinfoParentName) {
        this.userinfoParentName = userinfoParentName;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }
}
