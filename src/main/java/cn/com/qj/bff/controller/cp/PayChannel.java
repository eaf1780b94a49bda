/*
 * Serializable holder that joins an inbound payment channel (code, name, type and actor role) with
 * the account tied to it (outer number, type and amount). It has only getters and setters, so
 * every field stays null until set, including the BigDecimal amount.
 */
package cn.com.qj.bff.controller.cp;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 支付渠道：入金渠道加上该渠道对应的账户
 */
public class PayChannel implements Serializable {

	/**
	 * Serialization checks this id, so cached or transferred copies must have been written with
	 * the same value to load.
	 */
	private static final long serialVersionUID = 1L;

	/** 渠道代码 */
	private String fchannelCode;

	/** 渠道名称 */
	private String fchannelName;

	/** 渠道类型（账户类型） */
	private String fchannelType;

	/** 渠道角色 BANK 银行 */
	private String dicActorCode;

	/** 账户编号 */
	private String faccountOuterNo;

	/** 账户类型 */
	private String faccountType;

	/** 账户金额 */
	private BigDecimal faccountAmount;

	public String getFchannelCode() {
		return fchannelCode;
	}

	public void setFchannelCode(String fchannelCode) {
		this.fchannelCode = fchannelCode;
	}

	public String getFchannelName() {
		return fchannelName;
	}

	public void setFchannelName(String fchannelName) {
		this.fchannelName = fchannelName;
	}

	public String getFchannelType() {
		return fchannelType;
	}

	public void setFchannelType(String fchannelType) {
		this.fchannelType = fchannelType;
	}

	public String getDicActorCode() {
		return dicActorCode;
	}

	public void setDicActorCode(String dicActorCode) {
		this.dicActorCode = dicActorCode;
	}

	public String getFaccountOuterNo() {
		return faccountOuterNo;
	}

	public void setFaccountOuterNo(String faccountOuterNo) {
		this.faccountOuterNo = faccountOuterNo;
	}

	public String getFaccountType() {
		return faccountType;
	}

	public void setFaccountType(String faccountType) {
		this.faccountType = faccountType;
	}

	/**
	 * The amount is returned as the stored BigDecimal, so callers must handle null before doing
	 * arithmetic.
	 */
	public BigDecimal getFaccountAmount() {
		return faccountAmount;
	}

	public void setFaccountAmount(BigDecimal faccountAmount) {
		this.faccountAmount = faccountAmount;
	}
}
