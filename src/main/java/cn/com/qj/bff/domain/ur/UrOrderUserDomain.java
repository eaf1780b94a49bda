/*
 * Carries a user's order discount amount for a tenant. Unlike the beans around it, it does not
 * extend BaseDomain and has no @ColumnName captions.
 */
package cn.com.qj.bff.domain.ur;

import java.math.BigDecimal;
import java.io.Serializable;

/**
 * 订单用户权益
 */
public class UrOrderUserDomain implements Serializable {

	private static final long serialVersionUID = 6077557852180520941L;
	/**
	 * BigDecimal keeps money exact; null means no discount was set, not zero.
	 */
	private BigDecimal discountPrice;
	private String tenantCode;
	private String userCode;

	public BigDecimal getDiscountPrice() {
		return discountPrice;
	}

	public void setDiscountPrice(BigDecimal discountPrice) {
		this.discountPrice = discountPrice;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

}
