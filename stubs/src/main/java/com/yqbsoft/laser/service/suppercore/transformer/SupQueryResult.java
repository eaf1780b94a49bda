/* Stand-in for the maker's library (com.yqbsoft.laser): one page of a query, {list, total}. */
package com.yqbsoft.laser.service.suppercore.transformer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SupQueryResult<T> implements Serializable {

	private static final long serialVersionUID = 1L;

	/** an empty page until a list is set */
	private List<T> list = new ArrayList<T>();

	private List<T> rows;

	private SupPageTools pageTools = new SupPageTools();

	public List<T> getList() {
		return list;
	}

	public void setList(List<T> list) {
		this.list = list;
	}

	/** the total is the record count of the paging figures, whichever of the two is set */
	public long getTotal() {
		return pageTools.getRecordCount();
	}

	public void setTotal(long total) {
		this.pageTools.setRecordCount((int) total);
	}

	public List<T> getRows() {
		return rows;
	}

	public void setRows(List<T> rows) {
		this.rows = rows;
	}

	public SupPageTools getPageTools() {
		return pageTools;
	}

	public void setPageTools(SupPageTools pageTools) {
		this.pageTools = pageTools;
	}
}
