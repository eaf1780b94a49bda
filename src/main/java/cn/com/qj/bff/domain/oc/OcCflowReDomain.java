/*
 * Adds one memo String to BaseDomain with a plain getter and setter; memo stays null until set.
 */
package cn.com.qj.bff.domain.oc;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;
import java.io.Serializable;

/**
 * 订单流程 oc_cflow
 */
public class OcCflowReDomain extends BaseDomain implements Serializable {

	private static final long serialVersionUID = 3453188953985543645L;
	private String memo;

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

}
