/*
 * Wraps remote routes for two record kinds. User qualification records support a paged query,
 * batch save, update and delete by id. Store channel records support lookup by store, a paged
 * query, batch save and a batch business-hours update. Every method builds a PostParamMap named by
 * its route, adds its argument and returns what htmlIBaseService gives back, so the class holds no
 * state and calls may come in any order.
 */
package cn.com.qj.bff.service.um;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.um.UmUserinfoChannelReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoQuaDomain;
import cn.com.qj.bff.domain.um.UmUserinfoQuaReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 用户资质信息、门店渠道信息服务
 */
@Repository
public class UmUserinfoQuaService extends SupperFacade {

	public SupQueryResult<UmUserinfoQuaReDomain> queryUserinfoQuaPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap("um.userinfoQua.queryUserinfoQuaPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, UmUserinfoQuaReDomain.class);
	}

	public HtmlJsonReBean saveUserinfoQuaBatch(List<UmUserinfoQuaDomain> umUserinfoQuaDomainList) {
		PostParamMap<String, Object> pmap = new PostParamMap("um.userinfoQua.saveUserinfoQuaBatch");
		pmap.putParamToJson("umUserinfoQuaDomainList", umUserinfoQuaDomainList);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean updateUserinfoQua(UmUserinfoQuaDomain umUserinfoQuaDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap("um.userinfoQua.updateUserinfoQua");
		pmap.putParamToJson("umUserinfoQuaDomain", umUserinfoQuaDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean deleteUserinfoQua(Integer userinfoQuaId) {
		PostParamMap<String, Object> pmap = new PostParamMap("um.userinfoQua.deleteUserinfoQua");
		// The id goes in as a plain parameter, while the domain objects and maps in this class are
		// sent as JSON.
		pmap.putParam("userinfoQuaId", userinfoQuaId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/** 门店已维护的渠道信息 */
	public List<UmUserinfoChannelReDomain> getUserinfoChannelByInfoCode(String tenantCode, String userinfoCode) {
		// The filter map is built here, so callers pass only the two codes; it is then sent as
		// JSON under map, like the paged queries' maps.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("tenantCode", tenantCode);
		map.put("userinfoCode", userinfoCode);
		PostParamMap<String, Object> pmap = new PostParamMap("um.userinfoChannel.queryUserinfoChannelByInfoCode");
		pmap.putParamToJson("map", map);
		// Only the rows are kept and the paging fields of the SupQueryResult are dropped; a null
		// result from sendReSupObject would throw here.
		return htmlIBaseService.sendReSupObject(pmap, UmUserinfoChannelReDomain.class).getList();
	}

	public SupQueryResult<UmUserinfoChannelReDomain> queryUserinfoChannelPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap("um.userinfoChannel.queryUserinfoChannelPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, UmUserinfoChannelReDomain.class);
	}

	public HtmlJsonReBean sendSaveUserinfoChannelBatch(List<UmUserinfoChannelReDomain> umUserinfoChannelDomainList) {
		// The list is typed as UmUserinfoChannelReDomain and goes out as JSON under the key
		// umUserinfoChannelDomainList.
		PostParamMap<String, Object> pmap = new PostParamMap("um.userinfoChannel.saveUserinfoChannelBatch");
		pmap.putParamToJson("umUserinfoChannelDomainList", umUserinfoChannelDomainList);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/** 批量修改门店渠道的营业时间 */
	public HtmlJsonReBean updateChannelTimeBatchEnt(Map<String, Object> map) {
		// The route is sendChannelTimeBatch, and the map carries whatever store filters and hours
		// the caller set.
		PostParamMap<String, Object> pmap = new PostParamMap("um.userinfoChannel.sendChannelTimeBatch");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
