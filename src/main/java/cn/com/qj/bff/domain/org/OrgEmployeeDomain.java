/*
 * Holds one employee's data as a serializable bean built on BaseDomain: codes, names, contact
 * fields, the company, department and position the employee sits in, user and tenant codes, a
 * state value and three lists of related department, group and department-employee records. Each
 * field is read and written only through its own getter and setter, with no checks or conversions,
 * so any field the caller never sets stays null. The String fields and the state carry ColumnName
 * labels, while the numeric id, userPwsswd and the lists do not. OrgEmployeeReDomain extends this
 * class with query-result fields.
 */
package cn.com.qj.bff.domain.org;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.util.List;

/**
 * 员工
 */
public class OrgEmployeeDomain extends BaseDomain implements Serializable {
    /**
     * Keeping this constant while adding fields keeps previously serialized employees readable;
     * changing it makes them fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1860675705010369L;

    /**
     * Numeric key held as an Integer, so it is null until set. Compare two ids with equals,
     * because == on boxed Integers only matches reliably inside the cached range -128 to 127; two
     * boxed 1000 values compare false under ==.
     */
    private Integer employeeId;

    /**
     * 员工代码
     */
    @ColumnName("员工代码")
    private String employeeCode;

    /**
     * 员工外部代码
     */
    @ColumnName("员工外部代码")
    private String employeeOcode;

    /**
     * 员工名称
     */
    @ColumnName("员工名称")
    private String employeeName;

    /**
     * 员工工号
     */
    @ColumnName("员工工号")
    private String employeeShortcode;

    /**
     * 员工简称
     */
    @ColumnName("员工简称")
    private String employeeShortname;

    /**
     * 员工手机
     */
    @ColumnName("员工手机")
    private String employeePhone;

    /**
     * 员工邮箱
     */
    @ColumnName("员工邮箱")
    private String employeeEmail;

    /**
     * 启用标志
     */
    @ColumnName("启用标志")
    private String employeeDp;

    /**
     * 员工来源
     */
    @ColumnName("员工来源")
    private String employeeOrgin;

    /**
     * 公司代码
     */
    @ColumnName("公司代码")
    private String companyCode;

    /**
     * 公司简称
     */
    @ColumnName("公司简称")
    private String companyShortname;

    /**
     * 部门代码
     */
    @ColumnName("部门代码")
    private String departCode;

    /**
     * 部门名称
     */
    @ColumnName("部门名称")
    private String departName;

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
     * 用户代码
     */
    @ColumnName("用户代码")
    private String userCode;

    /**
     * 用户信息代码
     */
    @ColumnName("用户信息代码")
    private String userinfoCode;

    /**
     * 管理员用户代码
     */
    @ColumnName("管理员用户代码")
    private String orgUsercode;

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

    /**
     * 状态
     */
    @ColumnName("状态")
    private Integer dataState;

    /**
     * Held as a plain String like the other fields, but without a ColumnName label; the getter
     * returns exactly what the setter stored.
     */
    private String userPwsswd;

    /**
     * Related department records; this list is separate from departList in OrgEmployeeReDomain, so
     * filling one leaves the other null.
     */
    private List<OrgDepartDomain> orgdepartList;

    /**
     * Related group records; like orgdepartList it starts null and is kept by reference.
     */
    private List<OrgGroupDomain> orggroupList;

    /**
     * Related department-employee records, stored by reference with no copying or null check.
     */
    private List<OrgDepartempDomain> orgdepartempList;

    public Integer getEmployeeId() {
        return employeeId;
    }

    /**
     * Accepts null, which clears the id; no range or uniqueness check happens here.
     */
    public void setEmployeeId(Integer employeeId) {
        this.employeeId = employeeId;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    /**
     * OrgGroupempDomain and OrgUserBean each keep their own employeeCode String; nothing in this
     * bean keeps those copies in step with this one.
     */
    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public String getEmployeeOcode() {
        return employeeOcode;
    }

    public void setEmployeeOcode(String employeeOcode) {
        this.employeeOcode = employeeOcode;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getEmployeeShortcode() {
        return employeeShortcode;
    }

    public void setEmployeeShortcode(String employeeShortcode) {
        this.employeeShortcode = employeeShortcode;
    }

    public String getEmployeeShortname() {
        return employeeShortname;
    }

    public void setEmployeeShortname(String employeeShortname) {
        this.employeeShortname = employeeShortname;
    }

    public String getEmployeePhone() {
        return employeePhone;
    }

    public void setEmployeePhone(String employeePhone) {
        this.employeePhone = employeePhone;
    }

    public String getEmployeeEmail() {
        return employeeEmail;
    }

    public void setEmployeeEmail(String employeeEmail) {
        this.employeeEmail = employeeEmail;
    }

    /**
     * Returns the flag exactly as stored, as a String; the bean does not limit which values it may
     * hold.
     */
    public String getEmployeeDp() {
        return employeeDp;
    }

    public void setEmployeeDp(String employeeDp) {
        this.employeeDp = employeeDp;
    }

    public String getEmployeeOrgin() {
        return employeeOrgin;
    }

    public void setEmployeeOrgin(String employeeOrgin) {
        this.employeeOrgin = employeeOrgin;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    /**
     * Only the code is stored here; companyShortname is set on its own, so the two can disagree
     * unless the caller fills both together.
     */
    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getCompanyShortname() {
        return companyShortname;
    }

    public void setCompanyShortname(String companyShortname) {
        this.companyShortname = companyShortname;
    }

    public String getDepartCode() {
        return departCode;
    }

    /**
     * departName is likewise independent, so setting departCode alone leaves the name null.
     */
    public void setDepartCode(String departCode) {
        this.departCode = departCode;
    }

    public String getDepartName() {
        return departName;
    }

    public void setDepartName(String departName) {
        this.departName = departName;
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

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserinfoCode() {
        return userinfoCode;
    }

    public void setUserinfoCode(String userinfoCode) {
        this.userinfoCode = userinfoCode;
    }

    public String getOrgUsercode() {
        return orgUsercode;
    }

    public void setOrgUsercode(String orgUsercode) {
        this.orgUsercode = orgUsercode;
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

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    /**
     * Returns the boxed state, which may be null; assigning it to an int unboxes it and throws
     * NullPointerException when it is null.
     */
    public Integer getDataState() {
        return dataState;
    }

    /**
     * Stores any Integer, including null; no set of allowed states is enforced here.
     */
    public void setDataState(Integer dataState) {
        this.dataState = dataState;
    }

    public String getUserPwsswd() {
        return userPwsswd;
    }

    public void setUserPwsswd(String userPwsswd) {
        this.userPwsswd = userPwsswd;
    }

    public List<OrgDepartDomain> getOrgdepartList() {
        return orgdepartList;
    }

    /**
     * Keeps the caller's list object itself, so adding to or removing from that list afterwards
     * changes what getOrgdepartList returns.
     */
    public void setOrgdepartList(List<OrgDepartDomain> orgdepartList) {
        this.orgdepartList = orgdepartList;
    }

    public List<OrgGroupDomain> getOrggroupList() {
        return orggroupList;
    }

    /**
     * Same reference behaviour as setOrgdepartList: no copy, and null is kept as null.
     */
    public void setOrggroupList(List<OrgGroupDomain> orggroupList) {
        this.orggroupList = orggroupList;
    }

    public List<OrgDepartempDomain> getOrgdepartempList() {
        return orgdepartempList;
    }

    /**
     * Same reference behaviour as the other list setters.
     */
    public void setOrgdepartempList(List<OrgDepartempDomain> orgdepartempList) {
        this.orgdepartempList = orgdepartempList;
    }
}
