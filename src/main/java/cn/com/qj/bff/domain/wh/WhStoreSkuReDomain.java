/*
 * Extends the warehouse SKU stock row with a store flag and a goods attribute, both plain Strings.
 */
package cn.com.qj.bff.domain.wh;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import java.io.Serializable;

public class WhStoreSkuReDomain extends WhStoreSkuDomain implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * WhOpstoreSkuReDomain carries fields with these same two labels.
	 */
	@ColumnName("门店标识")
	private String storeFlag;

	@ColumnName("商品属性")
	private String attribute;

	public String getStoreFlag() {
		return storeFlag;
	}

	public void setStoreFlag(String storeFlag) {
		this.storeFlag = storeFlag;
	}

	public String getAttribute() {
		return attribute;
	}

	public void setAttribute(String attribute) {
		this.attribute = attribute;
	}
}
