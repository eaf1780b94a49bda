/*
 * Site bean for a tenant and merchant: code, name, type, domain, access address, logo, application
 * and environment codes, review state and channel. Every field is a plain property with a getter
 * and setter and no validation, so unset values read as null.
 */
package cn.com.qj.bff.domain.cms;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;
import java.io.Serializable;

public class CmsTginfoDomain extends BaseDomain implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The numeric id is the only field without a ColumnName label.
	 */
	private Integer tginfoId;

	@ColumnName("站点代码")
	private String tginfoCode;

	@ColumnName("站点名称")
	private String tginfoName;

	/**
	 * Type is an Integer, so it may be null; this class gives no meaning to its numbers.
	 */
	@ColumnName("站点类型")
	private Integer tginfoType;

	/**
	 * Domain and access address are stored as separate strings; nothing here builds one from the
	 * other.
	 */
	@ColumnName("站点域名")
	private String tginfoCompanyurl;

	@ColumnName("站点访问地址")
	private String tginfoExchangeurl;

	@ColumnName("站点LOGO")
	private String tginfoLogo;

	@ColumnName("应用代码")
	private String proappCode;

	@ColumnName("应用环境代码")
	private String oauthEnvCode;

	/**
	 * Review state is likewise a nullable Integer whose values this class does not interpret.
	 */
	@ColumnName("审核状态")
	private Integer dataOpbillstate;

	/**
	 * Merchant code and name are independent fields and can drift apart if only one is updated.
	 */
	@ColumnName("商户代码")
	private String memberCode;

	@ColumnName("商户名称")
	private String memberName;

	@ColumnName("渠道代码")
	private String channelCode;

	/**
	 * Tenant code is not checked for null or blank here.
	 */
	@ColumnName("租户代码")
	private String tenantCode;

	public Integer getTginfoId() {
		return tginfoId;
	}

	public void setTginfoId(Integer tginfoId) {
		this.tginfoId = tginfoId;
	}

	public String getTginfoCode() {
		return tginfoCode;
	}

	public void setTginfoCode(String tginfoCode) {
		this.tginfoCode = tginfoCode;
	}

	public String getTginfoName() {
		return tginfoName;
	}

	public void setTginfoName(String tginfoName) {
		this.tginfoName = tginfoName;
	}

	public Integer getTginfoType() {
		return tginfoType;
	}

	public void setTginfoType(Integer tginfoType) {
		this.tginfoType = tginfoType;
	}

	public String getTginfoCompanyurl() {
		return tginfoCompanyurl;
	}

	public void setTginfoCompanyurl(String tginfoCompanyurl) {
		this.tginfoCompanyurl = tginfoCompanyurl;
	}

	public String getTginfoExchangeurl() {
		return tginfoExchangeurl;
	}

	public void setTginfoExchangeurl(String tginfoExchangeurl) {
		this.tginfoExchangeurl = tginfoExchangeurl;
	}

	public String getTginfoLogo() {
		return tginfoLogo;
	}

	public void setTginfoLogo(String tginfoLogo) {
		this.tginfoLogo = tginfoLogo;
	}

	public String getProappCode() {
		return proappCode;
	}

	public void setProappCode(String proappCode) {
		this.proappCode = proappCode;
	}

	public String getOauthEnvCode() {
		return oauthEnvCode;
	}

	public void setOauthEnvCode(String oauthEnvCode) {
		this.oauthEnvCode = oauthEnvCode;
	}

	public Integer getDataOpbillstate() {
		return dataOpbillstate;
	}

	public void setDataOpbillstate(Integer dataOpbillstate) {
		this.dataOpbillstate = dataOpbillstate;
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

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}
}
