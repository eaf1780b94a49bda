/*
 * Wraps the remote minimum-order-quantity (skuOne) APIs and their scope-list (skuOnelist) APIs.
 * Every method builds a PostParamMap for one API code, adds its arguments and returns the
 * htmlIBaseService reply unchanged, with no local state. Single records are addressed by
 * tenantCode plus skuOneCode, while the skuOnelist calls work on scope-list entries keyed by
 * skuOnelistCode.
 */
package cn.com.qj.bff.service.rs;

import java.util.Map;

import org.springframework.stereotype.Repository;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.rs.RsSkuOneDomain;
import cn.com.qj.bff.domain.rs.RsSkuOneReDomain;
import cn.com.qj.bff.domain.rs.RsSkuOnelistReDomain;

/**
 * 商品起订量设置
 */
@Repository
public class RsSkuOneService extends SupperFacade {

	public HtmlJsonReBean saveSkuOne(RsSkuOneDomain rsSkuOneDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap("rs.skuOne.saveSkuOne");
		pmap.putParamToJson("rsSkuOneDomain", rsSkuOneDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/** 保存或修改起订量及其用户范围 */
	public HtmlJsonReBean saveOrUpdateSkuOneAndSkuOneList(RsSkuOneDomain rsSkuOneDomain) {
		// Sends the same rsSkuOneDomain parameter as saveSkuOne but to its own API code, so the
		// two are not interchangeable.
		PostParamMap<String, Object> pmap = new PostParamMap("rs.skuOne.saveOrUpdateSkuOneAndSkuOneList");
		pmap.putParamToJson("rsSkuOneDomain", rsSkuOneDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/** 按起订量检查商品 */
	public HtmlJsonReBean makeSkuOnebySku(String rsSkuDomainListJson, UserSession userSession, String channelCode,
			String tenantCode) {
		PostParamMap<String, Object> pmap = new PostParamMap("rs.skuOne.makeSkuOnebySku");
		// The SKU list arrives already as a string and is passed as-is with putParam, not
		// putParamToJson.
		pmap.putParam("rsSkuDomainList", rsSkuDomainListJson);
		// userSession must not be null, because both user fields are read from it: userCode from
		// getUserCode and memberCode from getUserPcode.
		pmap.putParam("userCode", userSession.getUserCode());
		pmap.putParam("memberCode", userSession.getUserPcode());
		pmap.putParam("channelCode", channelCode);
		pmap.putParam("tenantCode", tenantCode);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public RsSkuOneReDomain getSkuOneByCode(String tenantCode, String skuOneCode) {
		PostParamMap<String, Object> pmap = new PostParamMap("rs.skuOne.getSkuOneByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("skuOneCode", skuOneCode);
		return htmlIBaseService.senReObject(pmap, RsSkuOneReDomain.class);
	}

	public HtmlJsonReBean updateSkuOne(RsSkuOneDomain rsSkuOneDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap("rs.skuOne.updateSkuOne");
		pmap.putParamToJson("rsSkuOneDomain", rsSkuOneDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * The target dataState and the prior oldDataState are sent together with an extra map named
	 * map, so the request carries the whole transition rather than a bare new value.
	 */
	public HtmlJsonReBean updateSkuOneStateByCode(String tenantCode, String skuOneCode, Integer dataState,
			Integer oldDataState, Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap("rs.skuOne.updateSkuOneStateByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("skuOneCode", skuOneCode);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean deleteSkuOneByCode(String tenantCode, String skuOneCode) {
		PostParamMap<String, Object> pmap = new PostParamMap("rs.skuOne.deleteSkuOneByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("skuOneCode", skuOneCode);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * The filter map travels under the single parameter name map, and the rows come back as
	 * RsSkuOneReDomain.
	 */
	public SupQueryResult<RsSkuOneReDomain> querySkuOnePage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap("rs.skuOne.querySkuOnePage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, RsSkuOneReDomain.class);
	}

	/**
	 * Pages scope-list entries through the rs.skuOnelist API code, returning RsSkuOnelistReDomain
	 * rows rather than RsSkuOneReDomain.
	 */
	public SupQueryResult<RsSkuOnelistReDomain> querySkuOnelistPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap("rs.skuOnelist.querySkuOnelistPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, RsSkuOnelistReDomain.class);
	}

	/**
	 * Removes a single scope-list entry keyed by skuOnelistCode and tenantCode, not a whole skuOne
	 * record.
	 */
	public HtmlJsonReBean deleteSkuOnelistByCode(String tenantCode, String skuOnelistCode) {
		PostParamMap<String, Object> pmap = new PostParamMap("rs.skuOnelist.deleteSkuOnelistByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("skuOnelistCode", skuOnelistCode);
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
