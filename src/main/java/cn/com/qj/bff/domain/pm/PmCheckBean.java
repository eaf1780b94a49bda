/*
 * Bundles the context for a promotion check: channel, tenant, contract mode, a logistics amount,
 * an app code and a UserBean, all as nullable plain properties. OcShoppingpackgeDomain and SkuBean
 * each hold one through a pmCheckBean field, so a single instance can be shared by reference among
 * several of them.
 */
package cn.com.qj.bff.domain.pm;

import java.math.BigDecimal;
import java.io.Serializable;

/**
 * 营销校验参数
 */
public class PmCheckBean implements Serializable {

	private static final long serialVersionUID = 4917727749076741037L;
	private String channelCode;
	private String contractPmode;
	/**
	 * BigDecimal, so the amount stays exact and may be null when unset.
	 */
	private BigDecimal logisMoney;
	private String proappCode;
	private String tenantCode;
	private UserBean userBean;

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public String getContractPmode() {
		return contractPmode;
	}

	public void setContractPmode(String contractPmode) {
		this.contractPmode = contractPmode;
	}

	public BigDecimal getLogisMoney() {
		return logisMoney;
	}

	public void setLogisMoney(BigDecimal logisMoney) {
		this.logisMoney = logisMoney;
	}

	public String getProappCode() {
		return proappCode;
	}

	public void setProappCode(String proappCode) {
		this.proappCode = proappCode;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	public UserBean getUserBean() {
		return userBean;
	}

	public void setUserBean(UserBean userBean) {
		this.userBean = userBean;
	}

}
