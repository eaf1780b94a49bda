/*
 * Describes one position as a serializable BaseDomain bean: id, code, name, type, a role code,
 * company code and tenant code. Each field is stored exactly as set through its setter and read
 * back unchanged by its getter, and is null if never set.
 */
package cn.com.qj.bff.domain.org;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

/**
 * 职位
 */
public class OrgPositionDomain extends BaseDomain implements Serializable {
    private static final long serialVersionUID = 170556686668525L;

    /**
     * Integer id with no ColumnName label, null until set.
     */
    private Integer positionId;

    /**
     * 职位代码
     */
    @ColumnName("职位代码")
    private String positionCode;

    /**
     * 职位名称
     */
    @ColumnName("职位名称")
    private String positionName;

    /**
     * 职位类型
     */
    @ColumnName("职位类型")
    private String positionType;

    /**
     * 角色代码
     */
    @ColumnName("角色代码")
    private String roleCode;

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

    public Integer getPositionId() {
        return positionId;
    }

    public void setPositionId(Integer positionId) {
        this.positionId = positionId;
    }

    public String getPositionCode() {
        return positionCode;
    }

    public void setPositionCode(String positionCode) {
        this.positionCode = positionCode;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getPositionType() {
        return positionType;
    }

    /**
     * positionType is a free String; any value, including null or empty, is accepted.
     */
    public void setPositionType(String positionType) {
        this.positionType = positionType;
    }

    public String getRoleCode() {
        return roleCode;
    }

    /**
     * Only the role's code is stored, not a role object, so looking the role up is left to the
     * caller.
     */
    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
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

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }
}
