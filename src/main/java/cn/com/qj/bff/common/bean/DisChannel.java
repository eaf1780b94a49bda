/*
 * Serializable holder pairing a channel's code and name with the code and name of the member that
 * owns it. It has only plain getters and setters, with no validation or logic, so any field may be
 * null until it is set.
 */
package cn.com.qj.bff.common.bean;

import java.io.Serializable;

/**
 * 渠道（缓存DisChannel-channelCode、DisChannel-memberCode中的渠道信息）
 */
public class DisChannel implements Serializable {

	/**
	 * Java serialization compares this id when reading, so it must stay unchanged for stored or
	 * cached copies to load.
	 */
	private static final long serialVersionUID = 1L;

	/** 渠道代码 */
	private String channelCode;

	/** 渠道名称 */
	private String channelName;

	/** 渠道所属会员代码 */
	private String memberCode;

	/** 渠道所属会员名称 */
	private String memberName;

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
}
