/*
 * Serializable report holder for two counts: stock warning entries and promotion stock warning
 * entries.
 */
package cn.com.qj.bff.domain.wh;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import java.io.Serializable;

public class WhReportDataDomain implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Both counts are primitive ints, so an unset count reads as 0, not null, and cannot be told
	 * apart from a real zero.
	 */
	@ColumnName("库存预警数")
	private int whWarningSize;

	@ColumnName("促销库存预警数")
	private int whWarningSizePm;

	public int getWhWarningSize() {
		return whWarningSize;
	}

	public void setWhWarningSize(int whWarningSize) {
		this.whWarningSize = whWarningSize;
	}

	public int getWhWarningSizePm() {
		return whWarningSizePm;
	}

	public void setWhWarningSizePm(int whWarningSizePm) {
		this.whWarningSizePm = whWarningSizePm;
	}
}
