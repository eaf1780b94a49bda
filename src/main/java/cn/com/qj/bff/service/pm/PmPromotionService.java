/*
 * Calls the promotion service for three things: a lookup by tenant code plus promotion code, a
 * list of the promotions a SKU takes part in, and an eligibility check. Each request is a
 * PostParamMap named after the remote operation and goes through the inherited htmlIBaseService.
 */
package cn.com.qj.bff.service.pm;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.pm.SkuBean;
import cn.com.qj.bff.domain.pm.PmPromotionReDomain;
import cn.com.qj.bff.domain.pm.PmCheckBean;
import cn.com.qj.bff.domain.pm.PmPromotionInDomain;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 营销活动
 */
@Repository
public class PmPromotionService extends SupperFacade {

	public PmPromotionReDomain getPromotionByCode(String tenantCode, String promotionCode) {
		PostParamMap<String, Object> pmap = new PostParamMap("pm.promotion.getPromotionByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("promotionCode", promotionCode);
		return htmlIBaseService.senReObject(pmap, PmPromotionReDomain.class);
	}

	/**
	 * 查询SKU参加的营销活动
	 */
	public List<PmPromotionInDomain> queryPromotionPmBySku(SkuBean skuBean) {
		PostParamMap<String, Object> pmap = new PostParamMap("pm.promotion.queryPromotionPmBySku");
		pmap.putParamToJson("skuBean", skuBean);
		// getForList reads the reply as a plain list, not a paged SupQueryResult.
		return htmlIBaseService.getForList(pmap, PmPromotionInDomain.class);
	}

	/**
	 * 校验用户可否参加营销活动，dataObj为true时可参加
	 */
	public HtmlJsonReBean checkBasePm(PmPromotionInDomain pmPromotionInDomain, PmCheckBean pmCheckBean) {
		PostParamMap<String, Object> pmap = new PostParamMap("pm.promotion.checkBasePm");
		// Sends the promotion and the check data as two separate JSON values in the same request.
		pmap.putParamToJson("pmPromotionInDomain", pmPromotionInDomain);
		pmap.putParamToJson("pmCheckBean", pmCheckBean);
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
