/*
 * Carries one group's id, code, name, company code and tenant code as a serializable BaseDomain
 * bean; each field is held as set, with no validation, and is null when unset.
 */
package cn.com.qj.bff.domain.org;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

/**
 * 群组
 */
public class OrgGroupDomain extends BaseDomain implements Serializable {
    private static final long serialVersionUID = 401863821587848L;

    /**
     * Integer id with no ColumnName label; it is null until set and should be compared with equals
     * rather than ==.
     */
    private Integer groupId;

    /**
     * 群组代码
     */
    @ColumnName("群组代码")
    private String groupCode;

    /**
     * 群组名称
     */
    @ColumnName("群组名称")
    private String groupName;

    /**
     * 公司代码
     */
    @ColumnName("公司代码")
    private String companyCode;

    /**
     * 租户代码
     */
    @ColumnName("租户代码")
    private String tenantCode;

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public String getGroupCode() {
        return groupCode;
    }

    /**
     * OrgGroupempDomain holds its own groupCode field; nothing here keeps the two in step.
     */
    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    /**
     * Stored as given; no tenant is filled in by default.
     */
    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }
}
