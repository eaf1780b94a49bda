/*
 * Data bean for one channel setting of a user-info record, held as a key and value pair and scoped
 * by tenant. Each field carries a @ColumnName caption and is reached only through plain getters
 * and setters, which store and return values without checks.
 */
package cn.com.qj.bff.domain.um;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class UmUserinfoChannelReDomain extends BaseDomain implements Serializable {
    /**
     * The explicit version id keeps serialized instances readable across builds while the field
     * layout changes compatibly. Fields added later arrive as null when older data is read.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 门店渠道ID
     */
    @ColumnName("门店渠道ID")
    private Integer userinfoChannelId;

    /**
     * 门店渠道代码
     */
    @ColumnName("门店渠道代码")
    private String userinfoChannelCode;

    /**
     * 用户信息代码
     */
    @ColumnName("用户信息代码")
    private String userinfoCode;

    /**
     * 渠道代码
     */
    @ColumnName("渠道代码")
    private String channelCode;

    /**
     * 渠道设置KEY
     */
    @ColumnName("渠道设置KEY")
    private String userinfoChannelKey;

    /**
     * 渠道设置值
     */
    @ColumnName("渠道设置值")
    private String userinfoChannelVaule;

    /**
     * 租户ID
     */
    @ColumnName("租户ID")
    private String tenantCode;

    /**
     * Boxed Integer, so null stands for a row with no id yet, distinct from 0.
     */
    public Integer getUserinfoChannelId() {
        return userinfoChannelId;
    }

    public void setUserinfoChannelId(Integer userinfoChannelId) {
        this.userinfoChannelId = userinfoChannelId;
    }

    public String getUserinfoChannelCode() {
        return userinfoChannelCode;
    }

    public void setUserinfoChannelCode(String userinfoChannelCode) {
        this.userinfoChannelCode = userinfoChannelCode;
    }

    public String getUserinfoCode() {
        return userinfoCode;
    }

    public void setUserinfoCode(String userinfoCode) {
        this.userinfoCode = userinfoCode;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getUserinfoChannelKey() {
        return userinfoChannelKey;
    }

    public void setUserinfoChannelKey(String userinfoChannelKey) {
        this.userinfoChannelKey = userinfoChannelKey;
    }

    /**
     * Value half of the pair named by userinfoChannelKey. It is held as a String whatever it
     * represents, so any numeric or boolean use needs parsing by the caller.
     */
    public String getUserinfoChannelVaule() {
        return userinfoChannelVaule;
    }

    public void setUserinfoChannelVaule(String userinfoChannelVaule) {
        this.userinfoChannelVaule = userinfoChannelVaule;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }
}
