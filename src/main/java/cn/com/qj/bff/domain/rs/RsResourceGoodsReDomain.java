package cn.com.qj.bff.domain.rs;

import java.io.Serializable;

public class RsResourceGoodsReDomain extends RsResourceGoodsDomain implements Serializable {

	private static final long serialVersionUID = 1L;
	private String memberCode;
	private String memberName;
	private String mschannelCode;
	private String mschannelName;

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

	public String getMschannelCode() {
		return mschannelCode;
	}

	public void setMschannelCode(String mschannelCode) {
		this.mschannelCode = mschannelCode;
	}

	public String getMschannelName() {
		return mschannelName;
	}

	public void setMschannelName(String mschannelName) {
		this.mschannelName = mschannelName;
	}

}
