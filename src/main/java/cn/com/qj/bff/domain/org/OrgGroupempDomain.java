/*
 * Holds one group-membership row: its own id and code, the group code, the member's employee code
 * and name, and company, position, user, application and tenant codes, as a serializable
 * BaseDomain bean. Every field is plain storage behind a getter and setter with no checks, so a
 * caller that sets only groupCode and employeeCode gets null for everything else. The employee
 * name and position fields are values kept on this row rather than read from an employee object,
 * so they stay as set even if the employee's own record changes.
 */
package cn.com.qj.bff.domain.org;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

/**
 * 群组员工
 */
public class OrgGroupempDomain extends BaseDomain implements Serializable {
    /**
     * Keeping this constant lets older serialized rows still load after fields are added.
     */
    private static final long serialVersionUID = 3449526114547298L;

    /**
     * Integer id, null until set; compare with equals, since == on boxed values fails outside -128
     * to 127.
     */
    private Integer groupempId;

    /**
     * 群组员工代码
     */
    @ColumnName("群组员工代码")
    private String groupempCode;

    /**
     * 群组代码
     */
    @ColumnName("群组代码")
    private String groupCode;

    /**
     * 员工代码
     */
    @ColumnName("员工代码")
    private String employeeCode;

    /**
     * 员工名称
     */
    @ColumnName("员工名称")
    private String employeeName;

    /**
     * 公司代码
     */
    @ColumnName("公司代码")
    private String companyCode;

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
     * 管理员用户代码
     */
    @ColumnName("管理员用户代码")
    private String orgUsercode;

    /**
     * 用户信息代码
     */
    @ColumnName("用户信息代码")
    private String userinfoCode;

    /**
     * 应用代码
     */
    @ColumnName("应用代码")
    private String appmanageIcode;

    /**
     * 租户代码
     */
    @ColumnName("租户代码")
    private String tenantCode;

    public Integer getGroupempId() {
        return groupempId;
    }

    public void setGroupempId(Integer groupempId) {
        this.groupempId = groupempId;
    }

    public String getGroupempCode() {
        return groupempCode;
    }

    public void setGroupempCode(String groupempCode) {
        this.groupempCode = groupempCode;
    }

    public String getGroupCode() {
        return groupCode;
    }

    /**
     * groupCode and employeeCode together identify the membership, but this class neither requires
     * both nor rejects a duplicate pair.
     */
    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    /**
     * Set independently of employeeCode, so the name can go out of step with the code if only one
     * is updated.
     */
    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getPositionCode() {
        return positionCode;
    }

    /**
     * positionName is a separate field, so setting the code alone leaves the name null.
     */
    public void setPositionCode(String positionCode) {
        this.positionCode = positionCode;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getOrgUsercode() {
        return orgUsercode;
    }

    public void setOrgUsercode(String orgUsercode) {
        this.orgUsercode = orgUsercode;
    }

    public String getUserinfoCode() {
        return userinfoCode;
    }

    public void setUserinfoCode(String userinfoCode) {
        this.userinfoCode = userinfoCode;
    }

    public String getAppmanageIcode() {
        return appmanageIcode;
    }

    public void setAppmanageIcode(String appmanageIcode) {
        this.appmanageIcode = appmanageIcode;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    /**
     * Stored exactly as given, with no default.
     */
    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }
}
