/*
 * Holds one promotion's header data on a BaseDomain bean: department and employee codes, the
 * promotion code, name and promotionNcode, two Integer settings, a BigDecimal amount, the tenant
 * code, a state value and its list of PmPromotionRangelistDomain entries. All fields are plain
 * storage behind getters and setters. Nothing checks that the range entries share this promotion's
 * code or tenant, so a caller building the list must set those itself.
 */
package cn.com.qj.bff.domain.pm;

import java.math.BigDecimal;
import java.util.List;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;
import java.io.Serializable;

/**
 * 营销活动 pm_promotion
 */
public class PmPromotionReDomain extends BaseDomain implements Serializable {

	private static final long serialVersionUID = 7375181357803354785L;
	private String departCode;
	private String employeeCode;
	private String promotionCode;
	/**
	 * An Integer wrapper, so an unset value is null rather than 0; unboxing a null throws
	 * NullPointerException.
	 */
	private Integer promotionMoling;
	private String promotionName;
	private String promotionNcode;
	private Integer promotionOkconf;
	/**
	 * A BigDecimal amount, null until set; compare it with compareTo, since equals also compares
	 * scale.
	 */
	private BigDecimal promotionPamt;
	private String tenantCode;
	/**
	 * Null until set, and compared reliably only with equals, not ==.
	 */
	private Integer dataState;
	/**
	 * The range entries are kept by reference, exactly as given.
	 */
	private List<PmPromotionRangelistDomain> pmPromotionRangeList; //活动范围

	public String getDepartCode() {
		return departCode;
	}

	public void setDepartCode(String departCode) {
		this.departCode = departCode;
	}

	public String getEmployeeCode() {
		return employeeCode;
	}

	public void setEmployeeCode(String employeeCode) {
		this.employeeCode = employeeCode;
	}

	public String getPromotionCode() {
		return promotionCode;
	}

	public void setPromotionCode(String promotionCode) {
		this.promotionCode = promotionCode;
	}

	public Integer getPromotionMoling() {
		return promotionMoling;
	}

	public void setPromotionMoling(Integer promotionMoling) {
		this.promotionMoling = promotionMoling;
	}

	public String getPromotionName() {
		return promotionName;
	}

	public void setPromotionName(String promotionName) {
		this.promotionName = promotionName;
	}

	public String getPromotionNcode() {
		return promotionNcode;
	}

	public void setPromotionNcode(String promotionNcode) {
		this.promotionNcode = promotionNcode;
	}

	public Integer getPromotionOkconf() {
		return promotionOkconf;
	}

	public void setPromotionOkconf(Integer promotionOkconf) {
		this.promotionOkconf = promotionOkconf;
	}

	public BigDecimal getPromotionPamt() {
		return promotionPamt;
	}

	public void setPromotionPamt(BigDecimal promotionPamt) {
		this.promotionPamt = promotionPamt;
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

	public List<PmPromotionRangelistDomain> getPmPromotionRangeList() {
		return pmPromotionRangeList;
	}

	/**
	 * Stores the caller's list itself, so later changes to that list show through this object;
	 * null is kept as null.
	 */
	public void setPmPromotionRangeList(List<PmPromotionRangelistDomain> pmPromotionRangeList) {
		this.pmPromotionRangeList = pmPromotionRangeList;
	}
}
