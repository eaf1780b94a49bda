/*
 * Adds a second child list, typed RsSkuOnelistReDomain, beside the inherited RsSkuOnelistDomain
 * list. The two are set independently, so filling one leaves the other as it was.
 */
package cn.com.qj.bff.domain.rs;

import java.io.Serializable;
import java.util.List;

public class RsSkuOneReDomain extends RsSkuOneDomain implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<RsSkuOnelistReDomain> rsSkuOnelistReDomainList;

	public List<RsSkuOnelistReDomain> getRsSkuOnelistReDomainList() {
		return rsSkuOnelistReDomainList;
	}

	public void setRsSkuOnelistReDomainList(List<RsSkuOnelistReDomain> rsSkuOnelistReDomainList) {
		this.rsSkuOnelistReDomainList = rsSkuOnelistReDomainList;
	}
}
