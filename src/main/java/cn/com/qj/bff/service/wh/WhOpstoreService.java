/*
 * Maps operation-store actions to the remote wh.WhOpstore APIs: save, get, update, delete, three
 * page queries and a state change. Each method builds a PostParamMap with the API code and adds an
 * id, a domain or a filter map. It then returns whatever htmlIBaseService yields, with no local
 * state or checks.
 */
package cn.com.qj.bff.service.wh;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.wh.WhOpstoreDomain;
import cn.com.qj.bff.domain.wh.WhOpstoreReDomain;
import cn.com.qj.bff.domain.wh.WhOpstoreSkuReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * <p>
 * bff和相关接口的关联
 * </p>
 */
@Service
public class WhOpstoreService extends SupperFacade {

	public HtmlJsonReBean saveOpstore(WhOpstoreDomain whOpstoreDomain) {
		// The domain is sent whole under whOpstoreDomain; updateOpstore uses the same parameter
		// name with its own API code.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("wh.WhOpstore.saveOpstore");
		pmap.putParamToJson("whOpstoreDomain", whOpstoreDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public WhOpstoreReDomain getOpstore(Integer opstoreId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("wh.WhOpstore.getOpstore");
		pmap.putParam("opstoreId", opstoreId);
		return htmlIBaseService.senReObject(pmap, WhOpstoreReDomain.class);
	}

	public HtmlJsonReBean updateOpstore(WhOpstoreDomain whOpstoreDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("wh.WhOpstore.updateOpstore");
		pmap.putParamToJson("whOpstoreDomain", whOpstoreDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean deleteOpstore(Integer opstoreId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("wh.WhOpstore.deleteOpstore");
		pmap.putParam("opstoreId", opstoreId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public SupQueryResult<WhOpstoreReDomain> queryOpstorePage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("wh.WhOpstore.queryOpstorePage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, WhOpstoreReDomain.class);
	}

	/**
	 * Differs from queryOpstorePage only in its API code, queryOpstorePages; both return
	 * WhOpstoreReDomain rows.
	 */
	public SupQueryResult<WhOpstoreReDomain> queryOpstorePages(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("wh.WhOpstore.queryOpstorePages");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, WhOpstoreReDomain.class);
	}

	/**
	 * The rows here are opstore SKU lines of type WhOpstoreSkuReDomain, not opstore records.
	 */
	public SupQueryResult<WhOpstoreSkuReDomain> queryOpstoreSkuPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("wh.WhOpstore.queryOpstoreSkuPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, WhOpstoreSkuReDomain.class);
	}

	public HtmlJsonReBean updateOpstoreState(Integer opstoreId, Integer dataState, Integer oldDataState, Map<String, Object> map) {
		// Sends the new and prior state plus an extra map named map, addressed by numeric
		// opstoreId.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("wh.WhOpstore.updateOpstoreState");
		pmap.putParam("opstoreId", opstoreId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
