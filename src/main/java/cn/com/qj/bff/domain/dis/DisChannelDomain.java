/*
 * Channel definition bean: id, code, name, type, sort, goods class, application code, the owning
 * member, the operator and the company as code/name pairs, plus state and tenant. Each field has a
 * ColumnName label and a plain getter and setter; nothing is validated, so unset values read as
 * null. DisChannelReDomain extends it unchanged.
 */
package cn.com.qj.bff.domain.dis;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

/**
 * 渠道定义
 */
public class DisChannelDomain extends BaseDomain implements Serializable {

	/**
	 * Fixed serialization version; DisChannelReDomain declares its own.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * ID
	 */
	@ColumnName("ID")
	private Integer channelId;

	/**
	 * 渠道代码
	 */
	@ColumnName("渠道代码")
	private String channelCode;

	/**
	 * 渠道名称
	 */
	@ColumnName("渠道名称")
	private String channelName;

	/**
	 * 渠道类型
	 */
	@ColumnName("渠道类型")
	private String channelType;

	/**
	 * 渠道分类
	 */
	@ColumnName("渠道分类")
	private String channelSort;

	/**
	 * 商品类别
	 */
	@ColumnName("商品类别")
	private String goodsClass;

	/**
	 * 应用代码
	 */
	@ColumnName("应用代码")
	private String proappCode;

	/**
	 * 渠道所属会员代码
	 */
	@ColumnName("渠道所属会员代码")
	private String memberCode;

	/**
	 * 渠道所属会员名称
	 */
	@ColumnName("渠道所属会员名称")
	private String memberName;

	/**
	 * 运营商代码
	 */
	@ColumnName("运营商代码")
	private String memberMcode;

	/**
	 * 运营商名称
	 */
	@ColumnName("运营商名称")
	private String memberMname;

	/**
	 * 公司代码
	 */
	@ColumnName("公司代码")
	private String memberCcode;

	/**
	 * 公司名称
	 */
	@ColumnName("公司名称")
	private String memberCname;

	/**
	 * 状态
	 */
	@ColumnName("状态")
	private Integer dataState;

	/**
	 * 租户代码
	 */
	@ColumnName("租户代码")
	private String tenantCode;

	/**
	 * Id is a nullable Integer, null until set.
	 */
	public Integer getChannelId() {
		return channelId;
	}

	public void setChannelId(Integer channelId) {
		this.channelId = channelId;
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

	/**
	 * Type and sort are separate free strings; neither is limited to a fixed set here.
	 */
	public String getChannelType() {
		return channelType;
	}

	public void setChannelType(String channelType) {
		this.channelType = channelType;
	}

	public String getChannelSort() {
		return channelSort;
	}

	public void setChannelSort(String channelSort) {
		this.channelSort = channelSort;
	}

	/**
	 * Goods class is a single String; nothing here splits or validates it.
	 */
	public String getGoodsClass() {
		return goodsClass;
	}

	public void setGoodsClass(String goodsClass) {
		this.goodsClass = goodsClass;
	}

	public String getProappCode() {
		return proappCode;
	}

	public void setProappCode(String proappCode) {
		this.proappCode = proappCode;
	}

	/**
	 * Owner member code and name are separate fields and can disagree if only one is set.
	 */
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

	/**
	 * Operator code and name form a second pair, independent of the owner pair.
	 */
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

	/**
	 * Company code and name form a third pair; the three pairs are never checked against each
	 * other.
	 */
	public String getMemberCcode() {
		return memberCcode;
	}

	public void setMemberCcode(String memberCcode) {
		this.memberCcode = memberCcode;
	}

	public String getMemberCname() {
		return memberCname;
	}

	public void setMemberCname(String memberCname) {
		this.memberCname = memberCname;
	}

	/**
	 * State is a nullable Integer whose numbers this class does not interpret.
	 */
	public Integer getDataState() {
		return dataState;
	}

	public void setDataState(Integer dataState) {
		this.dataState = dataState;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	/**
	 * Stores the tenant code as given, with no null or blank check.
	 */
	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}
}
