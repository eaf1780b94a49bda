/*
 * Forwards tginfo page queries and batch saves to remote routes. Each method builds a PostParamMap
 * named by its route, adds its argument as JSON and hands it to the inherited htmlIBaseService. No
 * state is kept between calls.
 */
package cn.com.qj.bff.service.cms;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.cms.CmsTginfoDomain;
import cn.com.qj.bff.domain.cms.CmsTginfoReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * <p>
 * 站点服务：bff和相关接口的关联
 * </p>
 */
@Repository
public class CmsTginfoService extends SupperFacade {

	public SupQueryResult<CmsTginfoReDomain> queryTginfoPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap("cms.tginfo.queryTginfoPage");
		pmap.putParamToJson("map", map);
		// The class argument fixes the row type of the returned SupQueryResult, and the typed page
		// comes back as-is.
		return htmlIBaseService.sendReSupObject(pmap, CmsTginfoReDomain.class);
	}

	public HtmlJsonReBean saveTginfoBatch(List<CmsTginfoDomain> cmsTginfoDomainList) {
		PostParamMap<String, Object> pmap = new PostParamMap("cms.tginfo.saveTginfoBatch");
		pmap.putParamToJson("cmsTginfoDomainList", cmsTginfoDomainList);
		// A batch save returns the remote message bean rather than the saved rows.
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
