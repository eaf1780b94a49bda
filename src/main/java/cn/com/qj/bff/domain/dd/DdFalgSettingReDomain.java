/*
 * Configuration setting bean: code, type, value, scope, info and tenant, all strings except the
 * numeric id, with getters and setters that store and return values unchanged.
 */
package cn.com.qj.bff.domain.dd;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class DdFalgSettingReDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Numeric id, the only field without a ColumnName label.
     */
    private Integer flagSettingId;

    @ColumnName("配置代码")
    private String flagSettingCode;

    /**
     * Type and scope are free strings; nothing here restricts them to a fixed set.
     */
    @ColumnName("配置类型")
    private String flagSettingType;

    /**
     * The value is kept as a raw String; any parsing to numbers or flags is up to the caller, and
     * a null value stays null.
     */
    @ColumnName("配置值")
    private String flagSettingPro;

    /**
     * Tenant code, stored without checks.
     */
    @ColumnName("租户ID")
    private String tenantCode;

    /**
     * 配置范围
     */
    @ColumnName("配置范围")
    private String flagSettingScope;

    /**
     * 配置信息
     */
    @ColumnName("配置信息")
    private String flagSettingInfo;

    public Integer getFlagSettingId() {
        return flagSettingId;
    }

    public void setFlagSettingId(Integer flagSettingId) {
        this.flagSettingId = flagSettingId;
    }

    public String getFlagSettingCode() {
        return flagSettingCode;
    }

    public void setFlagSettingCode(String flagSettingCode) {
        this.flagSettingCode = flagSettingCode;
    }

    public String getFlagSettingType() {
        return flagSettingType;
    }

    public void setFlagSettingType(String flagSettingType) {
        this.flagSettingType = flagSettingType;
    }

    public String getFlagSettingPro() {
        return flagSettingPro;
    }

    public void setFlagSettingPro(String flagSettingPro) {
        this.flagSettingPro = flagSettingPro;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public String getFlagSettingScope() {
        return flagSettingScope;
    }

    public void setFlagSettingScope(String flagSettingScope) {
        this.flagSettingScope = flagSettingScope;
    }

    /**
     * Returns info exactly as set, null when unset.
     */
    public String getFlagSettingInfo() {
        return flagSettingInfo;
    }

    public void setFlagSettingInfo(String flagSettingInfo) {
        this.flagSettingInfo = flagSettingInfo;
    }
}
