/*
 * Serializable holder for an application environment's domain and description, held in the cache
 * and accessed through plain getters and setters.
 */
package cn.com.qj.bff.springmvc.bean;

import java.io.Serializable;

/**
 * 应用环境（缓存TmProappEnv-tenant-ProappCode中的值）
 */
public class TmProappEnv implements Serializable {

	/**
	 * Kept at 1; changing it makes earlier serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/** 应用环境域名 */
	private String proappEnvDomain;

	/** 应用环境描述 */
	private String proappEnvDes;

	public String getProappEnvDomain() {
		return proappEnvDomain;
	}

	public void setProappEnvDomain(String proappEnvDomain) {
		this.proappEnvDomain = proappEnvDomain;
	}

	public String getProappEnvDes() {
		return proappEnvDes;
	}

	public void setProappEnvDes(String proappEnvDes) {
		this.proappEnvDes = proappEnvDes;
	}
}
