/*
 * Holds a user account on top of UmUserinfoDomainBean. It has a numeric id and userCode, a login
 * name and phone, userPwsswd, userPcode, a numeric userType, userOpenid, userEmial and a real
 * name. It also has a code string and a list of UmUserinfoapplyDomain qualification applications.
 * Every field has a ColumnName label and a plain accessor; nothing validates or transforms values
 * on the way in or out.
 */
package cn.com.qj.bff.domain.um;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;

import java.io.Serializable;
import java.util.List;

/**
 * 用户
 */
public class UmUserDomainBean extends UmUserinfoDomainBean implements Serializable {
    /**
     * An explicit id keeps serialized forms compatible when fields are added, as long as the id
     * itself stays unchanged.
     */
    private static final long serialVersionUID = 982581098734453L;

    /**
     * 用户ID
     */
    @ColumnName("用户ID")
    private Integer userId;

    /**
     * 用户代码
     */
    @ColumnName("用户代码")
    private String userCode;

    /**
     * 用户名
     */
    @ColumnName("用户名")
    private String userName;

    /**
     * 登录手机号
     */
    @ColumnName("登录手机号")
    private String userPhone;

    /**
     * 密码
     */
    @ColumnName("密码")
    private String userPwsswd;

    /**
     * 所属用户信息代码
     */
    @ColumnName("所属用户信息代码")
    private String userPcode;

    /**
     * 用户类型
     */
    @ColumnName("用户类型")
    private Integer userType;

    /**
     * 微信openid
     */
    @ColumnName("微信openid")
    private String userOpenid;

    /**
     * 邮箱
     */
    @ColumnName("邮箱")
    private String userEmial;

    /**
     * 真实姓名
     */
    @ColumnName("真实姓名")
    private String userRelname;

    /**
     * Labelled as a verification code; it sits alongside the account fields and is set
     * independently of userCode.
     */
    @ColumnName("验证码")
    private String code;

    /**
     * The setter stores the caller's list. Null and empty are both kept as given, so code reading
     * the list should expect either.
     */
    @ColumnName("资质申请")
    private List<UmUserinfoapplyDomain> umUserinfoapplyDomainList;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    /**
     * Returns userPwsswd exactly as set; this class applies no transformation, and the value is
     * part of the object's serialized state.
     */
    public String getUserPwsswd() {
        return userPwsswd;
    }

    public void setUserPwsswd(String userPwsswd) {
        this.userPwsswd = userPwsswd;
    }

    public String getUserPcode() {
        return userPcode;
    }

    public void setUserPcode(String userPcode) {
        this.userPcode = userPcode;
    }

    /**
     * userType is boxed, so an unset type is null. Comparing it with == against another Integer
     * compares references, which gives wrong results for values outside the small cached range.
     */
    public Integer getUserType() {
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public String getUserOpenid() {
        return userOpenid;
    }

    public void setUserOpenid(String userOpenid) {
        this.userOpenid = userOpenid;
    }

    public String getUserEmial() {
        return userEmial;
    }

    public void setUserEmial(String userEmial) {
        this.userEmial = userEmial;
    }

    public String getUserRelname() {
        return userRelname;
    }

    public void setUserRelname(String userRelname) {
        this.userRelname = userRelname;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<UmUserinfoapplyDomain> getUmUserinfoapplyDomainList() {
        return umUserinfoapplyDomainList;
    }

    public void setUmUserinfoapplyDomainList(List<UmUserinfoapplyDomain> umUserinfoapplyDomainList) {
        this.umUserinfoapplyDomainList = umUserinfoapplyDomainList;
    }
}
