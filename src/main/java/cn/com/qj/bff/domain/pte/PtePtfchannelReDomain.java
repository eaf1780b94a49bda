/*
 * Describes one channel record: a numeric ptfchannelId, string codes and labels for the channel,
 * its type, fchannelDr, fchannelPmodeCode and dicActorCode, the tenant, and an Integer dataState.
 * Each field except the id carries a ColumnName label for its column, and the class extends
 * BaseDomain. Accessors copy values in and out with no checks, and the Integer fields stay null
 * when unset.
 */
package cn.com.qj.bff.domain.pte;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class PtePtfchannelReDomain extends BaseDomain implements Serializable {

    /**
     * A constant id of 1 replaces Java's computed default, so serialization compatibility rests on
     * leaving it unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The only field without a ColumnName label; it is an Integer rather than an int, so an
     * unassigned id reads as null instead of 0.
     */
    private Integer ptfchannelId;

    @ColumnName("渠道代码")
    private String fchannelCode;

    @ColumnName("渠道名称")
    private String fchannelName;

    @ColumnName("渠道类型")
    private String fchannelType;

    @ColumnName("渠道方向")
    private String fchannelDr;

    @ColumnName("应用环境编码")
    private String fchannelPmodeCode;

    @ColumnName("渠道角色")
    private String dicActorCode;

    @ColumnName("租户ID")
    private String tenantCode;

    /**
     * Boxed Integer, so an absent state is null, and unboxing it into an int would throw
     * NullPointerException.
     */
    @ColumnName("状态")
    private Integer dataState;

    public Integer getPtfchannelId() {
        return ptfchannelId;
    }

    public void setPtfchannelId(Integer ptfchannelId) {
        this.ptfchannelId = ptfchannelId;
    }

    public String getFchannelCode() {
        return fchannelCode;
    }

    public void setFchannelCode(String fchannelCode) {
        this.fchannelCode = fchannelCode;
    }

    public String getFchannelName() {
        return fchannelName;
    }

    public void setFchannelName(String fchannelName) {
        this.fchannelName = fchannelName;
    }

    public String getFchannelType() {
        return fchannelType;
    }

    public void setFchannelType(String fchannelType) {
        this.fchannelType = fchannelType;
    }

    public String getFchannelDr() {
        return fchannelDr;
    }

    public void setFchannelDr(String fchannelDr) {
        this.fchannelDr = fchannelDr;
    }

    public String getFchannelPmodeCode() {
        return fchannelPmodeCode;
    }

    public void setFchannelPmodeCode(String fchannelPmodeCode) {
        this.fchannelPmodeCode = fchannelPmodeCode;
    }

    public String getDicActorCode() {
        return dicActorCode;
    }

    public void setDicActorCode(String dicActorCode) {
        this.dicActorCode = dicActorCode;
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
