/*
 * Bundles a flag string, a message string and a list of PmContractGoodsDomain entries into one
 * serializable result object with plain getters and setters.
 */
package cn.com.qj.bff.domain.pm;

import java.util.List;
import java.io.Serializable;

/**
 * 营销校验结果
 */
public class PmInfoBean implements Serializable {

	private static final long serialVersionUID = 904796596912567706L;
	private String flag;
	private String msg;
	/**
	 * Stored by reference and null until set, so readers should check it before iterating.
	 */
	private List<PmContractGoodsDomain> pmContractGoodsDomainList;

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

	public List<PmContractGoodsDomain> getPmContractGoodsDomainList() {
		return pmContractGoodsDomainList;
	}

	public void setPmContractGoodsDomainList(List<PmContractGoodsDomain> pmContractGoodsDomainList) {
		this.pmContractGoodsDomainList = pmContractGoodsDomainList;
	}

}
