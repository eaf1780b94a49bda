/*
 * Holds a sendgoods record (a boxed id, its code, an Integer dataState and a tenant) on top of
 * BaseDomain. SgSendgoodsGoodsReDomain carries a sendgoodsCode field with the same name and label.
 */
package cn.com.qj.bff.domain.sg;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;
import java.io.Serializable;

/**
 * 发货单 sg_sendgoods
 */
public class SgSendgoodsReDomain extends BaseDomain implements Serializable {

	/**
	 * A fixed id keeps older serialized forms loadable as long as the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = 2222452402392964649L;

	private Integer sendgoodsId;

	@ColumnName("发货单代码")
	private String sendgoodsCode;

	/**
	 * Null when unset; unboxing it to an int would throw.
	 */
	@ColumnName("状态")
	private Integer dataState;

	@ColumnName("租户ID")
	private String tenantCode;

	public Integer getSendgoodsId() {
		return sendgoodsId;
	}

	public void setSendgoodsId(Integer sendgoodsId) {
		this.sendgoodsId = sendgoodsId;
	}

	public String getSendgoodsCode() {
		return sendgoodsCode;
	}

	public void setSendgoodsCode(String sendgoodsCode) {
		this.sendgoodsCode = sendgoodsCode;
	}

	public Integer getDataState() {
		return dataState;
	}

	public void setDataState(Integer dataState) {
		this.dataState = dataState;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}
}
