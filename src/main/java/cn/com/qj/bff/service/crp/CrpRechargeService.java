/*
 * Forwards recharge operations to a remote service, one call per method, using the
 * htmlIBaseService inherited from SupperFacade. Each method builds a PostParamMap named by a fixed
 * route string. It adds ids and codes with putParam and adds maps, domains and lists with
 * putParamToJson. It then picks one of three senders: sendReSupObject for paged lists, senReObject
 * for a single CrpRechargeReDomain, and sendMesReBean for an HtmlJsonReBean message. Apart from
 * the inherited service, no state is shared, and the calls do not depend on each other's order.
 */
package cn.com.qj.bff.service.crp;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.crp.CrpRechargeDomain;
import cn.com.qj.bff.domain.crp.CrpRechargeReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * <p>
 * bff和相关接口的关联
 * </p>
 */
@Repository
public class CrpRechargeService extends SupperFacade {

	/**
	 * The only difference from queryPcCrpRechargePage is the route, "...PageList" here and
	 * "...Page" there, so the two may return different pages.
	 */
	public SupQueryResult<CrpRechargeReDomain> queryCrpRechargePage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap("crp.send.queryCrpRechargePageList");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, CrpRechargeReDomain.class);
	}
	
	public SupQueryResult<CrpRechargeReDomain> queryPcCrpRechargePage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap("crp.send.queryCrpRechargePage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, CrpRechargeReDomain.class);
	}

	/**
	 * Looks up a single record by tenant plus recharge code; both go as plain parameters under
	 * these exact key names.
	 */
	public CrpRechargeReDomain getCrpByCode(String tenantCode, String rechargeCode) {
		PostParamMap<String, Object> pmap = new PostParamMap("crp.send.getCrpRechargeByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("rechargeCode", rechargeCode);
		return htmlIBaseService.senReObject(pmap, CrpRechargeReDomain.class);
	}

	public HtmlJsonReBean saveCrpRecharge(CrpRechargeDomain crpRechargeDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap("crp.send.saveCrpRecharge");
		pmap.putParamToJson("crpRechargeDomain", crpRechargeDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public CrpRechargeReDomain getCrpRecharge(Integer rechargeId) {
		PostParamMap<String, Object> pmap = new PostParamMap("crp.send.getCrpRecharge");
		pmap.putParam("rechargeId", rechargeId);
		return htmlIBaseService.senReObject(pmap, CrpRechargeReDomain.class);
	}

	/**
	 * Deletes by the same tenant and code pair used by getCrpByCode.
	 */
	public HtmlJsonReBean deleteCrpByCode(String tenantCode, String rechargeCode) {
		PostParamMap<String, Object> pmap = new PostParamMap("crp.send.deleteCrpRechargeByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("rechargeCode", rechargeCode);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean saveCrpRechargeBatch(List<CrpRechargeDomain> crpRechargeDomainList) {
		PostParamMap<String, Object> pmap = new PostParamMap("crp.send.saveCrpRechargeBatch");
		pmap.putParamToJson("crpRechargeDomainList", crpRechargeDomainList);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Sends the target dataState and oldDataState as separate plain values, and any extra fields
	 * as a JSON map under the key "map".
	 */
	public HtmlJsonReBean updateCrpRechargeState(Integer rechargeId, Integer dataState, Integer oldDataState, Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap("crp.send.sendupdateCrpRechargeState");
		pmap.putParam("rechargeId", rechargeId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * The caller's map is sent under the key "map", the same key the paged queries use.
	 */
	public HtmlJsonReBean auditCrpRecharge(Map<String, Object> param) {
		PostParamMap<String, Object> pmap = new PostParamMap("crp.send.auditCrpRecharge");
		pmap.putParamToJson("map", param);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Despite its name, this sends to the "sendupdateCrpRecharge" route, while updateCrpRecharge
	 * uses "updateCrpRecharge"; the two are different routes.
	 */
	public HtmlJsonReBean replyCrpRecharge(CrpRechargeDomain crpRechargeDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap("crp.send.sendupdateCrpRecharge");
		pmap.putParamToJson("crpRechargeDomain", crpRechargeDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean updateCrpRecharge(CrpRechargeDomain crpRechargeDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap("crp.send.updateCrpRecharge");
		pmap.putParamToJson("crpRechargeDomain", crpRechargeDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Uses the same route as updateCrpRechargeAndList but sends a CrpRechargeReDomain under the
	 * key "crpRechargeReDomain".
	 */
	public HtmlJsonReBean updateCrpRechargeAmoney(CrpRechargeReDomain crpRechargeReDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap("crp.crpRecharge.updateCrpRechargeAndList");
		pmap.putParamToJson("crpRechargeReDomain", crpRechargeReDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean updateCrpRechargeStateByCode(String tenantCode,String rechargeCode,Integer dataState,Integer oldDataState,Map<String, Object> map){
		PostParamMap<String, Object> pmap = new PostParamMap("crp.send.updateCrpRechargeStateByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("rechargeCode", rechargeCode);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
		
	}

	public HtmlJsonReBean deleteCrpRecharge(Integer rechargeId) {
		PostParamMap<String, Object> pmap = new PostParamMap("crp.send.deleteCrpRecharge");
		pmap.putParam("rechargeId", rechargeId);
		return htmlIBaseService.sendMesReBean(pmap);
	}
	/** 
	 * 修改额度充值，和额度充值流水同时修改 
	 * */
	public HtmlJsonReBean updateCrpRechargeAndList(CrpRechargeDomain crpRechargeDomain) {
		// Same route as updateCrpRechargeAmoney, but the payload key is "crpRechargeDomain", so
		// the receiver sees a different parameter name.
		PostParamMap<String, Object> pmap = new PostParamMap("crp.crpRecharge.updateCrpRechargeAndList");
		pmap.putParamToJson("crpRechargeDomain", crpRechargeDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
