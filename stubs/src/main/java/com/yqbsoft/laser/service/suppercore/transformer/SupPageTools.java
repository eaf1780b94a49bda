/* Stand-in for the maker's library (com.yqbsoft.laser): the paging figures of a query result. */
package com.yqbsoft.laser.service.suppercore.transformer;

import java.io.Serializable;

public class SupPageTools implements Serializable {

	private static final long serialVersionUID = 1L;

	private int recordCount;

	public int getRecordCount() {
		return recordCount;
	}

	public void setRecordCount(int recordCount) {
		this.recordCount = recordCount;
	}
}
