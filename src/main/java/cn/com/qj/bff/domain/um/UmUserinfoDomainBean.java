/*
 * Data bean for a user-info record: company identity, contact details, qualification type, a
 * parent link, and a province, city, area and road location, scoped by tenant. Every property is a
 * private field with a plain getter and setter that store and return the value untouched. Nothing
 * here validates codes or phone numbers, or checks that a code matches its name. Most fields carry
 * a @ColumnName caption; userinfoId carries none.
 */
package cn.com.qj.bff.domain.um;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class UmUserinfoDomainBean extends BaseDomain implements Serializable {

    /**
     * Explicit serialization version; keep it fixed while changes stay compatible so stored or
     * transmitted instances still deserialize.
     */
    private static final long serialVersionUID = 1L;

    private Integer userinfoId;

    /**
     * Business code of the record. The channel, qualification, simple and application beans in
     * this package each carry a userinfoCode field of the same name.
     */
    @ColumnName("用户代码")
    private String userinfoCode;

    /**
     * Company name of the record; UmUserinfoSimpleDomain has a field of the same name captioned as
     * a store name.
     */
    @ColumnName("公司名称")
    private String userinfoCompname;

    /**
     * Qualification type code. qualityQtypeName holds its name, and the two are set separately, so
     * nothing keeps them in step.
     */
    @ColumnName("资质类型")
    private String qualityQtypeCode;

    @ColumnName("街道代码")
    private String roadCode;

    /**
     * Tenant scope; the sibling beans in this package carry the same tenantCode field.
     */
    @ColumnName("租户ID")
    private String tenantCode;

    /**
     * Boxed status value. Null means unset, which a caller must tell apart from any numeric state.
     */
    @ColumnName("状态")
    private Integer dataState;

    /**
     * 手机号
     */
    @ColumnName("手机号")
    private String userinfoPhone;

    /**
     * 资质
     */
    @ColumnName("资质")
    private String userinfoQuality;

    /**
     * 上级用户信息代码
     */
    @ColumnName("上级用户信息代码")
    private String userinfoParentCode;

    /**
     * 上级用户信息名称
     */
    @ColumnName("上级用户信息名称")
    private String userinfoParentName;

    /**
     * 用户信息类型
     */
    @ColumnName("用户信息类型")
    private Integer userinfoType;

    /**
     * 用户信息等级
     */
    @ColumnName("用户信息等级")
    private Integer userinfoLevel;

    /**
     * 用户信息分类
     */
    @ColumnName("用户信息分类")
    private String userinfoSort;

    /**
     * 公司代码
     */
    @ColumnName("公司代码")
    private String companyCode;

    /**
     * 员工代码
     */
    @ColumnName("员工代码")
    private String employeeCode;

    /**
     * 角色代码
     */
    @ColumnName("角色代码")
    private String roleCode;

    /**
     * External code, kept beside the internal userinfoCode; the bean neither relates nor checks
     * the two.
     */
    @ColumnName("用户外部代码")
    private String userinfoOcode;

    @ColumnName("资质类型名称")
    private String qualityQtypeName;

    /**
     * Boxed status captioned for the authorization letter; null is distinct from any set status.
     */
    @ColumnName("授权书状态")
    private Integer userinfoFeestatus;

    /**
     * Boxed sync flag; null means never set.
     */
    @ColumnName("同步标志")
    private Integer userinfoTestsync;

    /**
     * Province, city and area each come as a code field and a name field. A setter that updates
     * one half leaves the other unchanged, so callers set both together.
     */
    @ColumnName("省代码")
    private String provinceCode;

    @ColumnName("省名称")
    private String provinceName;

    @ColumnName("市代码")
    private String cityCode;

    @ColumnName("市名称")
    private String cityName;

    @ColumnName("区代码")
    private String areaCode;

    @ColumnName("区名称")
    private String areaName;

    @ColumnName("部门名称")
    private String departName;

    @ColumnName("法人")
    private String userinfoCorp;

    /**
     * Unified social credit code, stored as a String so its letters and any leading zeros survive.
     */
    @ColumnName("统一社会信用代码")
    private String userinfoCoid;

    @ColumnName("联系人")
    private String userinfoCon;

    /**
     * Contact person's phone. It is separate from userinfoPhone and userinfoTel; the three are
     * independent fields, and this bean gives none of them precedence.
     */
    @ColumnName("联系人电话")
    private String userinfoConPhone;

    @ColumnName("邮箱")
    private String userinfoEmail;

    @ColumnName("电话")
    private String userinfoTel;

    /**
     * Business licence link kept as a plain String; nothing here checks its format.
     */
    @ColumnName("营业执照")
    private String userinfoCertUrl;

    @ColumnName("公司地址")
    private String companyAddress;

    @ColumnName("网址")
    private String webSiteUrl;

    /**
     * Returns null until setUserinfoId is called, since the field has no initial value.
     */
    public Integer getUserinfoId() {
        return userinfoId;
    }

    public void setUserinfoId(Integer userinfoId) {
        this.userinfoId = userinfoId;
    }

    public String getUserinfoCode() {
        return userinfoCode;
    }

    public void setUserinfoCode(String userinfoCode) {
        this.userinfoCode = userinfoCode;
    }

    public String getUserinfoCompname() {
        return userinfoCompname;
    }

    public void setUserinfoCompname(String userinfoCompname) {
        this.userinfoCompname = userinfoCompname;
    }

    public String getQualityQtypeCode() {
        return qualityQtypeCode;
    }

    public void setQualityQtypeCode(String qualityQtypeCode) {
        this.qualityQtypeCode = qualityQtypeCode;
    }

    public String getRoadCode() {
        return roadCode;
    }

    public void setRoadCode(String roadCode) {
        this.roadCode = roadCode;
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

    public String getUserinfoPhone() {
        return userinfoPhone;
    }

    public void setUserinfoPhone(String userinfoPhone) {
        this.userinfoPhone = userinfoPhone;
    }

    public String getUserinfoQuality() {
        return userinfoQuality;
    }

    public void setUserinfoQuality(String userinfoQuality) {
        this.userinfoQuality = userinfoQuality;
    }

    /**
     * Parent code and parent name are stored independently. Changing the parent through
     * setUserinfoParentCode alone leaves a stale userinfoParentName.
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

    /**
     * Type and level are boxed Integers where null means unset, so unboxing either into an int
     * without a check throws NullPointerException.
     */
    public Integer getUserinfoType() {
        return userinfoType;
    }

    public void setUserinfoType(Integer userinfoType) {
        this.userinfoType = userinfoType;
    }

    public Integer getUserinfoLevel() {
        return userinfoLevel;
    }

    public void setUserinfoLevel(Integer userinfoLevel) {
        this.userinfoLevel = userinfoLevel;
    }

    public String getUserinfoSort() {
        return userinfoSort;
    }

    public void setUserinfoSort(String userinfoSort) {
        this.userinfoSort = userinfoSort;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public String getRoleCode() {
        return roleCode;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }

    public String getUserinfoOcode() {
        return userinfoOcode;
    }

    public void setUserinfoOcode(String userinfoOcode) {
        this.userinfoOcode = userinfoOcode;
    }

    public String getQualityQtypeName() {
        return qualityQtypeName;
    }

    public void setQualityQtypeName(String qualityQtypeName) {
        this.qualityQtypeName = qualityQtypeName;
    }

    /**
     * Returns the boxed status as stored. Comparing it with == against another Integer compares
     * references outside the small cached range, so use equals.
     */
    public Integer getUserinfoFeestatus() {
        return userinfoFeestatus;
    }

    public void setUserinfoFeestatus(Integer userinfoFeestatus) {
        this.userinfoFeestatus = userinfoFeestatus;
    }

    public Integer getUserinfoTestsync() {
        return userinfoTestsync;
    }

    public void setUserinfoTestsync(Integer userinfoTestsync) {
        this.userinfoTestsync = userinfoTestsync;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getDepartName() {
        return departName;
    }

    public void setDepartName(String departName) {
        this.departName = departName;
    }

    public String getUserinfoCorp() {
        return userinfoCorp;
    }

    public void setUserinfoCorp(String userinfoCorp) {
        this.userinfoCorp = userinfoCorp;
    }

    public String getUserinfoCoid() {
        return userinfoCoid;
    }

    public void setUserinfoCoid(String userinfoCoid) {
        this.userinfoCoid = userinfoCoid;
    }

    public String getUserinfoCon() {
        return userinfoCon;
    }

    public void setUserinfoCon(String userinfoCon) {
        this.userinfoCon = userinfoCon;
    }

    public String getUserinfoConPhone() {
        return userinfoConPhone;
    }

    public void setUserinfoConPhone(String userinfoConPhone) {
        this.userinfoConPhone = userinfoConPhone;
    }

    public String getUserinfoEmail() {
        return userinfoEmail;
    }

    public void setUserinfoEmail(String userinfoEmail) {
        this.userinfoEmail = userinfoEmail;
    }

    public String getUserinfoTel() {
        return userinfoTel;
    }

    public void setUserinfoTel(String userinfoTel) {
        this.userinfoTel = userinfoTel;
    }

    public String getUserinfoCertUrl() {
        return userinfoCertUrl;
    }

    public void setUserinfoCertUrl(String userinfoCertUrl) {
        this.userinfoCertUrl = userinfoCertUrl;
    }

    /**
     * Free-text address, separate from the province, city, area and road codes; the bean never
     * reconciles them.
     */
    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    /**
     * Website address as a plain String, returned exactly as set.
     */
    public String getWebSiteUrl() {
        return webSiteUrl;
    }

    public void setWebSiteUrl(String webSiteUrl) {
        this.webSiteUrl = webSiteUrl;
    }
}
