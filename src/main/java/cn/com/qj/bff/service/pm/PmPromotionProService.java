/*
 * Forwards a paged query for promotion goods to pm.promotionPro.queryPromotionProPage, sending the
 * filter map as JSON under "map" and reading each row as PmPromotionProReDomain.
 */
package cn.com.qj.bff.service.pm;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import cn.com.qj.bff.domain.pm.PmPromotionProReDomain;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 营销活动商品
 */
@Repository
public class PmPromotionProService extends SupperFacade {

	public SupQueryResult<PmPromotionProReDomain> queryPromotionProPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap("pm.promotionPro.queryPromotionProPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, PmPromotionProReDomain.class);
	}
}
