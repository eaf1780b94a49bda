/*
 * Bundles a String flag, a String message and a list of OcContractGoodsDomain into one
 * serializable result object with plain accessors.
 */
package cn.com.qj.bff.domain.oc;

import java.util.List;
import java.io.Serializable;

/**
 * 校验后的订单信息
 */
public class OcInfoBean implements Serializable {

	private static final long serialVersionUID = 4405295566516343672L;
	private String flag;
	private String msg;
	/**
	 * The setter keeps the caller's list and the getter returns that same list, so changes made
	 * through either side are shared.
	 */
	private List<OcContractGoodsDomain> pmContractGoodsDomainList;

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public List<OcContractGoodsDomain> getPmContractGoodsDomainList() {
		return pmContractGoodsDomainList;
	}

	public void setPmContractGoodsDomainList(List<OcContractGoodsDomain> pmContractGoodsDomainList) {
		this.pmContractGoodsDomainList = pmContractGoodsDomainList;
	}

}
