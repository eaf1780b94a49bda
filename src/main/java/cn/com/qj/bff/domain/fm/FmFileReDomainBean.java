/*
 * Extends the file bean with an Integer sort value that is null until set; every inherited field
 * and accessor works unchanged.
 */
package cn.com.qj.bff.domain.fm;

import java.io.Serializable;

public class FmFileReDomainBean extends FmFileDomainBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 排序 */
	private Integer sort;

	public Integer getSort() {
		return sort;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}
}
