/*
 * Forwards warehouse records to back-end API codes under wh.warehouse: save, get by id or by code,
 * update, delete, paged query and state change. Each method builds a new PostParamMap named by its
 * API code, fills it and sends it through the htmlIBaseService from SupperFacade, so calls share
 * no state. Write calls return the HtmlJsonReBean answer, while reads return a WhWarehouseReDomain
 * or a page of them.
 */
package cn.com.qj.bff.service.wh;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.wh.WhWarehouseDomain;
import cn.com.qj.bff.domain.wh.WhWarehouseReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * <p>
 * bff和相关接口的关联
 * </p>
 */
@Service
public class WhWarehouseService extends SupperFacade {

	public HtmlJsonReBean saveWarehouse(WhWarehouseDomain whWarehouseDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("wh.warehouse.saveWarehouse");
		pmap.putParamToJson("whWarehouseDomain", whWarehouseDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public WhWarehouseReDomain getWarehouse(Integer warehouseId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("wh.warehouse.getWarehouse");
		pmap.putParam("warehouseId", warehouseId);
		return htmlIBaseService.senReObject(pmap, WhWarehouseReDomain.class);
	}

	public WhWarehouseReDomain getWarehouseByCode(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("wh.warehouse.getWarehouseByCode");
		// Unlike the paged query, which nests its map under the key map, this call merges the
		// caller's map with putAll. Each entry therefore becomes a parameter of its own.
		pmap.putAll(map);
		return htmlIBaseService.senReObject(pmap, WhWarehouseReDomain.class);
	}

	public HtmlJsonReBean updateWarehouse(WhWarehouseDomain whWarehouseDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("wh.warehouse.updateWarehouse");
		pmap.putParamToJson("whWarehouseDomain", whWarehouseDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean deleteWarehouse(Integer warehouseId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("wh.warehouse.deleteWarehouse");
		pmap.putParam("warehouseId", warehouseId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public SupQueryResult<WhWarehouseReDomain> queryWarehousePage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("wh.warehouse.queryWarehousePage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, WhWarehouseReDomain.class);
	}

	/**
	 * Only the id, the new dataState and the oldDataState are sent. Unlike
	 * updatestoreSkusafeState, no extra map goes along.
	 */
	public HtmlJsonReBean updateWarehouseState(Integer warehouseId, Integer dataState, Integer oldDataState) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("wh.warehouse.updateWarehouseState");
		pmap.putParam("warehouseId", warehouseId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
