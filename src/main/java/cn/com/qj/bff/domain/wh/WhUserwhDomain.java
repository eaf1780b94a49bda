/*
 * Serializable shipping rule that links user, department, member and goods-type fields to a
 * warehouse. WarehouseUtil reads lists of these from the tenant cache and picks the first rule
 * whose user code and goods type fit.
 */
package cn.com.qj.bff.domain.wh;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import java.io.Serializable;

public class WhUserwhDomain implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The id has no label. The rule's business key is userwhCode.
	 */
	private Integer userwhId;

	@ColumnName("用户仓库代码")
	private String userwhCode;

	/**
	 * A blank userCode lets WarehouseUtil accept the rule for any user. A set userCode must equal
	 * the user's userinfoCode exactly.
	 */
	@ColumnName("用户代码")
	private String userCode;

	/**
	 * departCode and memberCode take no part in the matching done by WarehouseUtil.
	 */
	@ColumnName("部门代码")
	private String departCode;

	/**
	 * The warehouse this rule selects once it matches.
	 */
	@ColumnName("仓库代码")
	private String warehouseCode;

	/** 商品类型，发货规则为空时不限 **/
	@ColumnName("商品类型")
	private String goodsType;

	@ColumnName("会员代码")
	private String memberCode;

	@ColumnName("状态")
	private Integer dataState;

	@ColumnName("租户ID")
	private String tenantCode;

	public Integer getUserwhId() {
		return userwhId;
	}

	public void setUserwhId(Integer userwhId) {
		this.userwhId = userwhId;
	}

	public String getUserwhCode() {
		return userwhCode;
	}

	public void setUserwhCode(String userwhCode) {
		this.userwhCode = userwhCode;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getDepartCode() {
		return departCode;
	}

	public void setDepartCode(String departCode) {
		this.departCode = departCode;
	}

	public String getWarehouseCode() {
		return warehouseCode;
	}

	public void setWarehouseCode(String warehouseCode) {
		this.warehouseCode = warehouseCode;
	}

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

	public Integer getDataState() {
		return dataState;
	}

	public void setDataState(Integer dataState) {
		this.dataState = dataState;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	public String getGoodsType() {
		return goodsType;
	}

	public void setGoodsType(String goodsType) {
		this.goodsType = goodsType;
	}
}
