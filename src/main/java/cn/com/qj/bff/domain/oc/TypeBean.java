/*
 * Holds ten process settings for an order type, all as Strings, with a getter and setter per field
 * and no defaults, so any field never set reads as null.
 */
package cn.com.qj.bff.domain.oc;

import java.io.Serializable;

/**
 * 订单类型的流程设置
 */
public class TypeBean implements Serializable {

	private static final long serialVersionUID = 5700641892976117881L;
	/**
	 * Whatever these values mean, they are kept as text; a reader that needs a number or a switch
	 * must parse it and handle null or malformed input itself.
	 */
	private String blance;
	private String freight;
	private String intpay;
	private String org;
	private String orgemp;
	private String pmode;
	private String pmpay;
	private String quasku;
	private String saleminnum;
	private String system;

	public String getBlance() {
		return blance;
	}

	public void setBlance(String blance) {
		this.blance = blance;
	}

	public String getFreight() {
		return freight;
	}

	public void setFreight(String freight) {
		this.freight = freight;
	}

	public String getIntpay() {
		return intpay;
	}

	public void setIntpay(String intpay) {
		this.intpay = intpay;
	}

	public String getOrg() {
		return org;
	}

	public void setOrg(String org) {
		this.org = org;
	}

	public String getOrgemp() {
		return orgemp;
	}

	public void setOrgemp(String orgemp) {
		this.orgemp = orgemp;
	}

	public String getPmode() {
		return pmode;
	}

	public void setPmode(String pmode) {
		this.pmode = pmode;
	}

	public String getPmpay() {
		return pmpay;
	}

	public void setPmpay(String pmpay) {
		this.pmpay = pmpay;
	}

	public String getQuasku() {
		return quasku;
	}

	public void setQuasku(String quasku) {
		this.quasku = quasku;
	}

	public String getSaleminnum() {
		return saleminnum;
	}

	public void setSaleminnum(String saleminnum) {
		this.saleminnum = saleminnum;
	}

	public String getSystem() {
		return system;
	}

	public void setSystem(String system) {
		this.system = system;
	}

}
