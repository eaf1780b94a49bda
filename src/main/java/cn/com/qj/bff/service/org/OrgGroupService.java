/*
 * Calls the organisation service's group and group-member operations. Groups are only read here,
 * either by page or by tenant code plus group code. Member links can also be batch saved, updated
 * and deleted by code. Arguments go into a PostParamMap named after each remote operation, with
 * codes as plain parameters and objects, lists or filter maps as JSON, and replies come back
 * through the inherited htmlIBaseService.
 */
package cn.com.qj.bff.service.org;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.org.OrgGroupReDomain;
import cn.com.qj.bff.domain.org.OrgGroupempDomain;
import cn.com.qj.bff.domain.org.OrgGroupempReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * <p>
 * 群组和群组员工服务：bff和相关接口的关联
 * </p>
 */
@Repository
public class OrgGroupService extends SupperFacade {

	public SupQueryResult<OrgGroupReDomain> queryGroupPage(Map<String, Object> map) {
		// Filters are sent as one JSON value under "map".
		PostParamMap<String, Object> pmap = new PostParamMap("org.group.queryGroupPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, OrgGroupReDomain.class);
	}

	public OrgGroupReDomain getGroupByCode(String tenantCode, String groupCode) {
		PostParamMap<String, Object> pmap = new PostParamMap("org.group.getGroupByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("groupCode", groupCode);
		return htmlIBaseService.senReObject(pmap, OrgGroupReDomain.class);
	}

	public SupQueryResult<OrgGroupempReDomain> queryGroupempPage(Map<String, Object> map) {
		// Runs a member-link page query; its filter map is also sent as JSON under "map".
		PostParamMap<String, Object> pmap = new PostParamMap("org.groupemp.queryGroupempPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, OrgGroupempReDomain.class);
	}

	public OrgGroupempReDomain getGroupempByCode(String tenantCode, String groupempCode) {
		PostParamMap<String, Object> pmap = new PostParamMap("org.groupemp.getGroupempByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("groupempCode", groupempCode);
		return htmlIBaseService.senReObject(pmap, OrgGroupempReDomain.class);
	}

	public HtmlJsonReBean saveGroupempBatch(List<OrgGroupempDomain> orgGroupempDomainList) {
		// Sends the whole list as one JSON array, answered by a single HtmlJsonReBean.
		PostParamMap<String, Object> pmap = new PostParamMap("org.groupemp.saveGroupempBatch");
		pmap.putParamToJson("orgGroupempDomainList", orgGroupempDomainList);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean updateGroupemp(OrgGroupempDomain orgGroupempDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap("org.groupemp.updateGroupemp");
		pmap.putParamToJson("orgGroupempDomain", orgGroupempDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Deletes member links by tenant code plus link code; there is no id-based delete here.
	 */
	public HtmlJsonReBean deleteGroupempByCode(String tenantCode, String groupempCode) {
		PostParamMap<String, Object> pmap = new PostParamMap("org.groupemp.deleteGroupempByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("groupempCode", groupempCode);
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
