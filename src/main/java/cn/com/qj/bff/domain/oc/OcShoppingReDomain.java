/*
 * Extends OcShoppingDomain with one untyped map, upmMap, whose keys and values are not checked
 * here.
 */
package cn.com.qj.bff.domain.oc;

import java.util.Map;
import java.io.Serializable;

/**
 * 购物车 oc_shopping
 */
public class OcShoppingReDomain extends OcShoppingDomain implements Serializable {

	private static final long serialVersionUID = 3037846275056548166L;
	private Map<String,Object> upmMap;

	public Map<String,Object> getUpmMap() {
		return upmMap;
	}

	public void setUpmMap(Map<String,Object> upmMap) {
		this.upmMap = upmMap;
	}

}
