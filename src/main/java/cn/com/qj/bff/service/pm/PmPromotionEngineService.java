/*
 * Asks the promotion engine which user coupons fit an order's goods. The goods list and the check
 * bean are both added as JSON parameters under one route.
 */
package cn.com.qj.bff.service.pm;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.pm.PmUserCouponReDomain;
import cn.com.qj.bff.domain.pm.PmContractGoodsDomain;
import cn.com.qj.bff.domain.pm.PmCheckBean;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 营销引擎
 */
@Repository
public class PmPromotionEngineService extends SupperFacade {

	/**
	 * 查询订单商品可用的优惠券
	 */
	public List<PmUserCouponReDomain> queryUserCon(List<PmContractGoodsDomain> pmContractGoodsDomainList, PmCheckBean pmCheckBean) {
		PostParamMap<String, Object> pmap = new PostParamMap("pm.pmPromotionEngine.queryUserCon");
		pmap.putParamToJson("pmContractGoodsDomainList", pmContractGoodsDomainList);
		pmap.putParamToJson("pmCheckBean", pmCheckBean);
		// getForList yields the coupon rows directly as a plain list, with no paging data, unlike
		// the paged queries elsewhere.
		return htmlIBaseService.getForList(pmap, PmUserCouponReDomain.class);
	}
}
