/*
 * Extends RsGoodsRelDomain with two more strings, skuShowno and goodsRelClassname; all other state
 * and accessors are inherited.
 */
package cn.com.qj.bff.domain.rs;

import java.io.Serializable;

public class RsGoodsRelReDomain extends RsGoodsRelDomain implements Serializable {

	/**
	 * The subclass keeps its own serialization id, independent of the parent's.
	 */
	private static final long serialVersionUID = 1L;

	private String skuShowno;

	private String goodsRelClassname;

	public String getSkuShowno() {
		return skuShowno;
	}

	public void setSkuShowno(String skuShowno) {
		this.skuShowno = skuShowno;
	}

	public String getGoodsRelClassname() {
		return goodsRelClassname;
	}

	public void setGoodsRelClassname(String goodsRelClassname) {
		this.goodsRelClassname = goodsRelClassname;
	}
}
