/*
 * Subclass of OcShoppingGoodsDomain adding nothing but its own serialVersionUID.
 */
package cn.com.qj.bff.domain.oc;

import java.io.Serializable;

/**
 * 购物车商品 oc_shopping_goods
 */
public class OcShoppingGoodsReDomain extends OcShoppingGoodsDomain implements Serializable {

	private static final long serialVersionUID = 5561854145545566427L;

}
