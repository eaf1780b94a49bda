/*
 * Holds one member's points or rebate account record as plain mutable state. It records who the
 * account belongs to (member, managing member, channel and tenant) and how points are tallied.
 * Three BigDecimal amounts are kept apart: locked points, balance and used points. Every getter
 * returns the stored field and every setter overwrites it without checks. So each field stays null
 * until set, and no relation among the three amounts is enforced here. The @ColumnName captions
 * are Chinese labels attached to the fields for whatever reads that annotation.
 */
package cn.com.qj.bff.domain.reb;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Extends BaseDomain and implements Serializable, so every non-transient field here, including the
 * BigDecimal amounts, is part of the serialized form.
 */
public class RebUpointsDomain extends BaseDomain implements Serializable{

    /**
     * Integer rather than int, so the id reads as null until assigned instead of defaulting to 0.
     */
    private Integer upointsId;


    @ColumnName("代码")
    private String upointsCode;


    /**
     * Caption says 0 means marketing points for issuing and 1 means cashback spendable as cash.
     * The value is a String, so compare it against "0" or "1", not numbers; nothing here rejects
     * other values.
     */
    @ColumnName("返利类型0营销积分（用于发放）1返现（现金可消费）")
    private String upointsType;


    @ColumnName("用户资质")
    private String pointsUserqua;


    @ColumnName("用户代码")
    private String memberCode;


    @ColumnName("用户名称")
    private String memberName;


    /**
     * Caption says the tally dimension is per user, per month or per year. pointsDatacode and
     * pointsDataname hold the code and name matching that dimension, but each of the three is set
     * on its own.
     */
    @ColumnName("积分统计维度按用户、按月、年")
    private String pointsDatatype;


    @ColumnName("积分统计维度对应CODE")
    private String pointsDatacode;


    @ColumnName("积分统计维度对应名称")
    private String pointsDataname;


    /**
     * Locked, balance and used points are three independent BigDecimal fields. Compare them with
     * compareTo, not equals: new BigDecimal("5.0").equals(new BigDecimal("5.00")) is false, while
     * compareTo returns 0.
     */
    @ColumnName("锁定积分")
    private BigDecimal upointsLnum;


    @ColumnName("积分余额")
    private BigDecimal upointsNum;


    @ColumnName("已使用积分")
    private BigDecimal upointsOnum;


    @ColumnName("描述")
    private String upointsRemark;


    @ColumnName("租户ID")
    private String tenantCode;

    private String userinfoPhone;

    /**
     * Code and name of the managing member, kept separate from memberCode and memberName.
     */
    @ColumnName("管理用户代码")
    private String memberMcode;

    @ColumnName("管理用户名称")
    private String memberMname;
    
    @ColumnName("渠道代码")
    private String channelCode;
    
    @ColumnName("渠道名称")
    private String channelName;

    @ColumnName("资源类别")
    private String goodsClass;

    public String getUserinfoPhone() {
        return userinfoPhone;
    }

    public void setUserinfoPhone(String userinfoPhone) {
        this.userinfoPhone = userinfoPhone;
    }

    public Integer getUpointsId() {
        return upointsId;
    }
    public void setUpointsId(Integer upointsId) {
        this.upointsId = upointsId;
    }

    public String getUpointsCode() {
        return upointsCode;
    }
    public void setUpointsCode(String upointsCode) {
        this.upointsCode = upointsCode;
    }

    public String getUpointsType() {
        return upointsType;
    }
    public void setUpointsType(String upointsType) {
        this.upointsType = upointsType;
    }

    public String getPointsUserqua() {
        return pointsUserqua;
    }
    public void setPointsUserqua(String pointsUserqua) {
        this.pointsUserqua = pointsUserqua;
    }

    public String getMemberCode() {
        return memberCode;
    }
    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getMemberName() {
        return memberName;
    }
    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getPointsDatatype() {
        return pointsDatatype;
    }
    public void setPointsDatatype(String pointsDatatype) {
        this.pointsDatatype = pointsDatatype;
    }

    public String getPointsDatacode() {
        return pointsDatacode;
    }
    public void setPointsDatacode(String pointsDatacode) {
        this.pointsDatacode = pointsDatacode;
    }

    public String getPointsDataname() {
        return pointsDataname;
    }
    public void setPointsDataname(String pointsDataname) {
        this.pointsDataname = pointsDataname;
    }

    public BigDecimal getUpointsLnum() {
        return upointsLnum;
    }
    public void setUpointsLnum(BigDecimal upointsLnum) {
        this.upointsLnum = upointsLnum;
    }

    public BigDecimal getUpointsNum() {
        return upointsNum;
    }
    public void setUpointsNum(BigDecimal upointsNum) {
        this.upointsNum = upointsNum;
    }

    public BigDecimal getUpointsOnum() {
        return upointsOnum;
    }
    public void setUpointsOnum(BigDecimal upointsOnum) {
        this.upointsOnum = upointsOnum;
    }

    public String getUpointsRemark() {
        return upointsRemark;
    }
    public void setUpointsRemark(String upointsRemark) {
        this.upointsRemark = upointsRemark;
    }

    public String getTenantCode() {
        return tenantCode;
    }
    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public String getMemberMcode() {
        return memberMcode;
    }

    public void setMemberMcode(String memberMcode) {
        this.memberMcode = memberMcode;
    }

    public String getMemberMname() {
        return memberMname;
    }

    public void setMemberMname(String memberMname) {
        this.memberMname = memberMname;
    }

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

    public String getGoodsClass() {
        return goodsClass;
    }

    public void setGoodsClass(String goodsClass) {
        this.goodsClass = goodsClass;
    }
}
