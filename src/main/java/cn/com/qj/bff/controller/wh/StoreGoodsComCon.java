/*
 * Abstract controller base whose helper builds the request parameter map and adds the caller's
 * merchant code to it.
 */
package cn.com.qj.bff.controller.wh;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import cn.com.qj.bff.springmvc.SpringmvnNewController;

/**
 * 仓库商品控制器的基类
 */
public abstract class StoreGoodsComCon extends SpringmvnNewController {

	/** 请求参数加上当前用户(买家)所属商户(memberBcode) */
	protected Map<String, Object> assemMapBuyParam(HttpServletRequest request) {
		Map<String, Object> map = assemMapParam(request);
		// Put last, so it replaces any memberBcode already in the map.
		map.put("memberBcode", getMerchantCode(request));
		return map;
	}
}
