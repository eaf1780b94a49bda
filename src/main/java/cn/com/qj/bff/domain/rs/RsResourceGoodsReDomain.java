/*
 * Extends the goods item with mschannelCode, mschannelName and a list of RsGoodsRelDomain
 * relations, and inherits the identity, price, SKU and file fields from RsResourceGoodsDomain.
 */
package cn.com.qj.bff.domain.rs;

import java.io.Serializable;
import java.util.List;

public class RsResourceGoodsReDomain extends RsResourceGoodsDomain implements Serializable {

	private static final long serialVersionUID = 1L;
	private String mschannelCode;
	private String mschannelName;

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

	/**
	 * Stored by reference. Each RsGoodsRelDomain can point back to an RsResourceGoodsReDomain, so
	 * the two types may reference each other.
	 */
	private List<RsGoodsRelDomain> rsGoodsRelDomainList;

	public List<RsGoodsRelDomain> getRsGoodsRelDomainList() {
		return rsGoodsRelDomainList;
	}

	public void setRsGoodsRelDomainList(List<RsGoodsRelDomain> rsGoodsRelDomainList) {
		this.rsGoodsRelDomainList = rsGoodsRelDomainList;
	}
}
