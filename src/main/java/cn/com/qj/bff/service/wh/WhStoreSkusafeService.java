/*
 * Forwards storeSkusafe records to back-end API codes under wh.storeSkusafe: save, get by id,
 * update, delete, paged query and state change. Each method builds a fresh PostParamMap named by
 * its API code, adds its arguments and sends it through the htmlIBaseService inherited from
 * SupperFacade, so calls share no state. Write calls return the HtmlJsonReBean answer, while reads
 * return the answer read as WhStoreSkusafeReDomain or a page of them.
 */
package cn.com.qj.bff.service.wh;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.wh.WhStoreSkusafeDomain;
import cn.com.qj.bff.domain.wh.WhStoreSkusafeReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * <p>
 * bff和相关接口的关联
 * </p>
 */
@Service
public class WhStoreSkusafeService extends SupperFacade {

	public HtmlJsonReBean savestoreSkusafe(WhStoreSkusafeDomain whStoreSkusafeDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("wh.storeSkusafe.saveStoreSkusafe");
		// The whole domain goes in through putParamToJson under the key whStoreSkusafeDomain,
		// whereas the id-only calls below use putParam with the value as it stands.
		pmap.putParamToJson("whStoreSkusafeDomain", whStoreSkusafeDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public WhStoreSkusafeReDomain getstoreSkusafe(Integer storeSkusafeId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("wh.storeSkusafe.getStoreSkusafe");
		pmap.putParam("storeSkusafeId", storeSkusafeId);
		return htmlIBaseService.senReObject(pmap, WhStoreSkusafeReDomain.class);
	}

	public HtmlJsonReBean updatestoreSkusafe(WhStoreSkusafeDomain whStoreSkusafeDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("wh.storeSkusafe.updateStoreSkusafe");
		pmap.putParamToJson("whStoreSkusafeDomain", whStoreSkusafeDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean deletestoreSkusafe(Integer storeSkusafeId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("wh.storeSkusafe.deleteStoreSkusafe");
		pmap.putParam("storeSkusafeId", storeSkusafeId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public SupQueryResult<WhStoreSkusafeReDomain> querystoreSkusafePage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("wh.storeSkusafe.queryStoreSkusafePage");
		// The filter map is not merged into the parameters but sent as a single entry named map.
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, WhStoreSkusafeReDomain.class);
	}

	public HtmlJsonReBean updatestoreSkusafeState(Integer storeSkusafeId, Integer dataState, Integer oldDataState, Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("wh.storeSkusafe.updateStoreSkusafeState");
		// The new dataState and the expected oldDataState travel as separate parameters, and the
		// extra map goes under the key map, which the warehouse state call does not send.
		pmap.putParam("storeSkusafeId", storeSkusafeId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
