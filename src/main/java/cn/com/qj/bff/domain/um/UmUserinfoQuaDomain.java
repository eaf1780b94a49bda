/*
 * Data bean for one qualification entry of a user-info record, held as a key and value pair under
 * a qualification code and scoped by tenant. Getters and setters store and return each value as
 * given.
 */
package cn.com.qj.bff.domain.um;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class UmUserinfoQuaDomain extends BaseDomain implements Serializable {
    /**
     * Explicit serialization version, so stored instances stay readable while fields change
     * compatibly.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 资质信息ID
     */
    @ColumnName("资质信息ID")
    private Integer userinfoQuaId;

    /**
     * 资质信息代码
     */
    @ColumnName("资质信息代码")
    private String userinfoQuaCode;

    /**
     * 用户信息代码
     */
    @ColumnName("用户信息代码")
    private String userinfoCode;

    /**
     * 资质KEY
     */
    @ColumnName("资质KEY")
    private String userinfoQuaKey;

    /**
     * 资质值
     */
    @ColumnName("资质值")
    private String userinfoQuaVaule;

    /**
     * 操作人
     */
    @ColumnName("操作人")
    private String userinfoQuaUrl4;

    /**
     * 租户ID
     */
    @ColumnName("租户ID")
    private String tenantCode;

    /**
     * Boxed id; null until the row has been assigned one.
     */
    public Integer getUserinfoQuaId() {
        return userinfoQuaId;
    }

    public void setUserinfoQuaId(Integer userinfoQuaId) {
        this.userinfoQuaId = userinfoQuaId;
    }

    public String getUserinfoQuaCode() {
        return userinfoQuaCode;
    }

    public void setUserinfoQuaCode(String userinfoQuaCode) {
        this.userinfoQuaCode = userinfoQuaCode;
    }

    public String getUserinfoCode() {
        return userinfoCode;
    }

    public void setUserinfoCode(String userinfoCode) {
        this.userinfoCode = userinfoCode;
    }

    /**
     * The key names which qualification item this row holds. The bean has no uniqueness rule, so
     * several rows for one userinfoCode may repeat a key.
     */
    public String getUserinfoQuaKey() {
        return userinfoQuaKey;
    }

    public void setUserinfoQuaKey(String userinfoQuaKey) {
        this.userinfoQuaKey = userinfoQuaKey;
    }

    /**
     * Value for userinfoQuaKey, typed as a String here, so any date or number inside it needs
     * parsing by the caller.
     */
    public String getUserinfoQuaVaule() {
        return userinfoQuaVaule;
    }

    public void setUserinfoQuaVaule(String userinfoQuaVaule) {
        this.userinfoQuaVaule = userinfoQuaVaule;
    }

    public String getUserinfoQuaUrl4() {
        return userinfoQuaUrl4;
    }

    public void setUserinfoQuaUrl4(String userinfoQuaUrl4) {
        this.userinfoQuaUrl4 = userinfoQuaUrl4;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }
}
