/*
 * Serializable holder for a stock change. It holds the warehouse code and name, an operation type,
 * a change quantity and a list of per-goods operations, all stored as given with no checks.
 */
package cn.com.qj.bff.domain.wh;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class WhOpstoreOpDomain implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The warehouse code is named whNo here rather than warehouseCode as on the other stock types,
	 * though it carries the same label.
	 */
	@ColumnName("仓库代码")
	private String whNo;

	@ColumnName("操作类型")
	private String handleType;

	/**
	 * The change quantity is a BigDecimal with no sign rule here, and handleType is a free String.
	 */
	@ColumnName("变动数量")
	private BigDecimal skuChangeNum;

	private List<WhOpstoreGoodsOpDomain> whOpstoreGoodsOpDomainList;

	public String getWhNo() {
		return whNo;
	}

	public void setWhNo(String whNo) {
		this.whNo = whNo;
	}

	public String getHandleType() {
		return handleType;
	}

	public void setHandleType(String handleType) {
		this.handleType = handleType;
	}

	public BigDecimal getSkuChangeNum() {
		return skuChangeNum;
	}

	public void setSkuChangeNum(BigDecimal skuChangeNum) {
		this.skuChangeNum = skuChangeNum;
	}

	public List<WhOpstoreGoodsOpDomain> getWhOpstoreGoodsOpDomainList() {
		return whOpstoreGoodsOpDomainList;
	}

	public void setWhOpstoreGoodsOpDomainList(List<WhOpstoreGoodsOpDomain> whOpstoreGoodsOpDomainList) {
		this.whOpstoreGoodsOpDomainList = whOpstoreGoodsOpDomainList;
	}

	@ColumnName("仓库名称")
	private String warehouseName;

	public String getWarehouseName() {
		return warehouseName;
	}

	public void setWarehouseName(String warehouseName) {
		this.warehouseName = warehouseName;
	}
}
