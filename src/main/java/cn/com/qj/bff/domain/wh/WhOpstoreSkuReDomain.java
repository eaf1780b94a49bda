/*
 * Extends the stock in/out SKU line with a warehouse type, a store flag and a goods attribute, all
 * plain Strings.
 */
package cn.com.qj.bff.domain.wh;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import java.io.Serializable;

public class WhOpstoreSkuReDomain extends WhOpstoreSkuDomain implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * These three fields exist only on this subclass; a plain WhOpstoreSkuDomain has no place for
	 * them.
	 */
	@ColumnName("仓库类型")
	private String storeType;

	@ColumnName("门店标识")
	private String storeFlag;

	@ColumnName("商品属性")
	private String attribute;

	public String getStoreType() {
		return storeType;
	}

	public void setStoreType(String storeType) {
		this.storeType = storeType;
	}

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
