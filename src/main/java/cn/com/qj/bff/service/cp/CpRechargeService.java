/*
 * Forwards recharge create, read, update, delete, paging and state changes to remote calls through
 * the inherited htmlIBaseService. Each method builds a PostParamMap named by a dotted API code,
 * adds scalars with putParam and objects or maps with putParamToJson, then sends it. Writes return
 * an HtmlJsonReBean, single reads are converted to CpRechargeReDomain, and page queries return a
 * SupQueryResult of it. The class declares no fields, so its methods can be called in any order.
 */
package cn.com.qj.bff.service.cp;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.cp.CpRechargeDomain;
import cn.com.qj.bff.domain.cp.CpRechargeReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 充值服务
 */
@Repository
public class CpRechargeService extends SupperFacade {

	public HtmlJsonReBean saveRecharge(CpRechargeDomain cpRechargeDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap("cp.recharge.saveRecharge");
		// The key string, not the Java variable name, is what gets sent, so it must match what the
		// remote endpoint reads.
		pmap.putParamToJson("cpRechargeDomain", cpRechargeDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public CpRechargeReDomain getRecharge(Integer rechargeId) {
		PostParamMap<String, Object> pmap = new PostParamMap("cp.recharge.getRecharge");
		pmap.putParam("rechargeId", rechargeId);
		return htmlIBaseService.senReObject(pmap, CpRechargeReDomain.class);
	}

	public HtmlJsonReBean updateRecharge(CpRechargeDomain cpRechargeDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap("cp.recharge.updateRecharge");
		pmap.putParamToJson("cpRechargeDomain", cpRechargeDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean deleteRecharge(Integer rechargeId) {
		PostParamMap<String, Object> pmap = new PostParamMap("cp.recharge.deleteRecharge");
		pmap.putParam("rechargeId", rechargeId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * The whole filter map is serialized under the key "map"; paging and filter entries pass
	 * through without any check here.
	 */
	public SupQueryResult<CpRechargeReDomain> queryRechargePage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap("cp.recharge.queryRechargePage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, CpRechargeReDomain.class);
	}

	/**
	 * Sends the id, the new state and the previous state as separate params, plus the extra map as
	 * JSON; the state transition is decided entirely by the remote side.
	 */
	public HtmlJsonReBean updateRechargeState(Integer rechargeId, Integer dataState, Integer oldDataState, Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap("cp.recharge.updateRechargeState");
		pmap.putParam("rechargeId", rechargeId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
