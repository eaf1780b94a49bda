/*
 * Calls the organisation service's position operations: a filtered page query, a lookup by tenant
 * code plus position code, and a batch save. Each method builds a PostParamMap named after the
 * remote operation and sends it through the inherited htmlIBaseService.
 */
package cn.com.qj.bff.service.org;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.org.OrgPositionDomain;
import cn.com.qj.bff.domain.org.OrgPositionReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * <p>
 * 职位服务：bff和相关接口的关联
 * </p>
 */
@Repository
public class OrgPositionService extends SupperFacade {

	public SupQueryResult<OrgPositionReDomain> queryPositionPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap("org.position.queryPositionPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, OrgPositionReDomain.class);
	}

	public OrgPositionReDomain getPositionByCode(String tenantCode, String positionCode) {
		// Sends both the tenant code and the position code as plain parameters.
		PostParamMap<String, Object> pmap = new PostParamMap("org.position.getPositionByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("positionCode", positionCode);
		return htmlIBaseService.senReObject(pmap, OrgPositionReDomain.class);
	}

	public HtmlJsonReBean savePositionBatch(List<OrgPositionDomain> orgPositionDomainList) {
		// Sends all positions in one request as a JSON array, and one HtmlJsonReBean reports on
		// the batch.
		PostParamMap<String, Object> pmap = new PostParamMap("org.position.savePositionBatch");
		pmap.putParamToJson("orgPositionDomainList", orgPositionDomainList);
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
