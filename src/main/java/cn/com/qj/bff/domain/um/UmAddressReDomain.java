/*
 * Adds a creation Date and an Integer dataState to UmAddressDomain.
 */
package cn.com.qj.bff.domain.um;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;

import java.io.Serializable;
import java.util.Date;

/**
 * 收货地址(um_address)
 */
public class UmAddressReDomain extends UmAddressDomain implements Serializable {
	private static final long serialVersionUID = -2309657725431876410L;

	/**
	 * The setter stores the caller's Date object itself, and Date is mutable, so changing that
	 * object later changes this record.
	 */
	@ColumnName("创建时间")
	private Date gmtCreate;
	@ColumnName("状态")
	private Integer dataState;

	public Date getGmtCreate() {
		return gmtCreate;
	}

	public void setGmtCreate(Date gmtCreate) {
		this.gmtCreate = gmtCreate;
	}

	public Integer getDataState() {
		return dataState;
	}

	public void setDataState(Integer dataState) {
		this.dataState = dataState;
	}
}
