/*
 * Forwards user recharge operations to a remote service, one call per method, through the
 * inherited htmlIBaseService. Each method names a route string in a new PostParamMap. It adds
 * scalar values with putParam and adds domains, lists and maps with putParamToJson. It returns
 * either a single CrpUrechargeReDomain, a SupQueryResult page, or an HtmlJsonReBean message. No
 * state beyond the inherited service is kept, so the calls can be made in any order.
 */
package cn.com.qj.bff.service.crp;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.crp.CrpUrechargeDomain;
import cn.com.qj.bff.domain.crp.CrpUrechargeReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * <p>
 * bff和相关接口的关联
 * </p>
 */
@Repository
public class CrpUrechargeService extends SupperFacade {

	/**
	 * Most write routes here carry a "send" prefix, such as "senddeleteCrpUrecharge". The names
	 * must match the remote side exactly, so they cannot be normalised to match
	 * CrpRechargeService.
	 */
	public HtmlJsonReBean deleteCrpUrecharge(Integer urechargeId) {
		PostParamMap<String, Object> pmap = new PostParamMap("crp.send.senddeleteCrpUrecharge");
		pmap.putParam("urechargeId", urechargeId);
		return htmlIBaseService.sendMesReBean(pmap);
	}
	
	public HtmlJsonReBean saveCrpUrecharge(CrpUrechargeDomain crpUrechargeDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap("crp.send.sendsaveCrpUrecharge");
		pmap.putParamToJson("crpUrechargeDomain", crpUrechargeDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean saveCrpUrechargeBatch(List<CrpUrechargeDomain> crpUrechargeDomainList) {
		PostParamMap<String, Object> pmap = new PostParamMap("crp.send.sendsaveCrpUrechargeBatch");
		pmap.putParamToJson("crpUrechargeDomainList", crpUrechargeDomainList);
		return htmlIBaseService.sendMesReBean(pmap);
	}
	
	/**
	 * Reads by tenant and urechargeCode; deleteCrpUrechargeByCode and
	 * updateCrpUrechargeStateByCode take the same key pair.
	 */
	public CrpUrechargeReDomain getCrpUrechargeByCode(String tenantCode, String urechargeCode) {
		PostParamMap<String, Object> pmap = new PostParamMap("crp.send.getCrpUrechargeByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("urechargeCode", urechargeCode);
		return htmlIBaseService.senReObject(pmap, CrpUrechargeReDomain.class);
	}

	public HtmlJsonReBean deleteCrpUrechargeByCode(String tenantCode, String urechargeCode) {
		PostParamMap<String, Object> pmap = new PostParamMap("crp.send.senddeleteCrpUrechargeByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("urechargeCode", urechargeCode);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Sends the new and old dataState as plain values and any extra fields as a JSON map under
	 * "map".
	 */
	public HtmlJsonReBean updateCrpUrechargeStateByCode(String tenantCode, String urechargeCode, Integer dataState, Integer oldDataState,
			Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap("crp.send.sendupdateCrpUrechargeStateByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("urechargeCode", urechargeCode);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
	}
	
	public HtmlJsonReBean updateCrpUrecharge(CrpUrechargeDomain crpUrechargeDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap("crp.send.sendupdateCrpUrecharge");
		pmap.putParamToJson("crpUrechargeDomain", crpUrechargeDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * The payload key is "crpUrechargeReDomain", and the route uses the "crp.crpUrecharge" prefix
	 * rather than "crp.send".
	 */
	public HtmlJsonReBean updateCrpUrechargeAndList(CrpUrechargeReDomain crpUrechargeReDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap("crp.crpUrecharge.updateCrpUrechargeAndList");
		pmap.putParamToJson("crpUrechargeReDomain", crpUrechargeReDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public SupQueryResult<CrpUrechargeReDomain> queryCrpUrechargePage(Map<String, Object> map) {
		// The route spells "URecharge" with a capital R. It has to stay exactly as written, even
		// though the method name uses "Urecharge".
		PostParamMap<String, Object> pmap = new PostParamMap("crp.send.queryCrpURechargePageList");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, CrpUrechargeReDomain.class);
	}

	/**
	 * Passes only the caller's map, under the key "map", so every quota detail must already be
	 * inside that map.
	 */
	public HtmlJsonReBean changeAvailableQuota(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap("crp.send.sendChangeAvailableQuota");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean updateCrpUrechargeState(Integer urechargeId, Integer dataState, Integer oldDataState, Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap("crp.send.sendupdateCrpUrechargeState");
		pmap.putParam("urechargeId", urechargeId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
	}
	
	public CrpUrechargeReDomain getCrpUrecharge(Integer urechargeId) {
		PostParamMap<String, Object> pmap = new PostParamMap("crp.send.getCrpUrecharge");
		pmap.putParam("urechargeId", urechargeId);
		return htmlIBaseService.senReObject(pmap, CrpUrechargeReDomain.class);
	}

	/**
	 * The parameter key is "userInfoCode" with a capital I, while deductibleCrp sends
	 * "userinfoCode". Each key must match its own route.
	 */
	public CrpUrechargeReDomain getCrpUrechargeByUserInfoCode(String tenantCode, String userInfoCode) {
		PostParamMap<String, Object> pmap = new PostParamMap("crp.send.selectByUserInfoCode");
		pmap.putParam("userInfoCode", userInfoCode);
		pmap.putParam("tenantCode", tenantCode);
		return htmlIBaseService.senReObject(pmap, CrpUrechargeReDomain.class);
	}

	/**
	 * The amount goes in as a BigDecimal through putParam, not as JSON, together with the tenant
	 * and user codes.
	 */
	public HtmlJsonReBean deductibleCrp(BigDecimal goodsPmoney, String tenantCode, String userinfoCode) {
		PostParamMap<String, Object> pmap = new PostParamMap("crp.crpUrecharge.deductibleCrp");
		pmap.putParam("goodsPmoney", goodsPmoney);
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("userinfoCode", userinfoCode);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Takes a filter map and returns one CrpUrechargeReDomain rather than a page, using
	 * senReObject.
	 */
	public CrpUrechargeReDomain queryCrpURechargeMoney(Map<String, Object> params) {
		PostParamMap<String, Object> pmap = new PostParamMap("crp.crpUrecharge.queryCrpURechargeMoney");
		pmap.putParamToJson("map", params);
		return htmlIBaseService.senReObject(pmap, CrpUrechargeReDomain.class);
	}


}
