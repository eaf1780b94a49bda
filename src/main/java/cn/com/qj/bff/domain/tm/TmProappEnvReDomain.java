/*
 * Maps a proapp code to its environment domain and its tginfoExchangeurl, each a labelled string,
 * on top of BaseDomain. There is no id, state or tenant field here.
 */
package cn.com.qj.bff.domain.tm;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;
import java.io.Serializable;

public class TmProappEnvReDomain extends BaseDomain implements Serializable {
	private static final long serialVersionUID = 1L;

	@ColumnName("应用代码")
	private String proappCode;

	@ColumnName("应用环境域名")
	private String proappEnvDomain;

	/**
	 * Stored as text exactly as given; nothing checks that it parses as a URL.
	 */
	@ColumnName("站点访问地址")
	private String tginfoExchangeurl;

	public String getProappCode() {
		return proappCode;
	}

	public void setProappCode(String proappCode) {
		this.proappCode = proappCode;
	}

	public String getProappEnvDomain() {
		return proappEnvDomain;
	}

	public void setProappEnvDomain(String proappEnvDomain) {
		this.proappEnvDomain = proappEnvDomain;
	}

	public String getTginfoExchangeurl() {
		return tginfoExchangeurl;
	}

	public void setTginfoExchangeurl(String tginfoExchangeurl) {
		this.tginfoExchangeurl = tginfoExchangeurl;
	}
}
