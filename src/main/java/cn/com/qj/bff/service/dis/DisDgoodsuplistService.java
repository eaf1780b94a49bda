/*
 * Manages attachment records through remote calls. It saves one record or a batch, fetches,
 * updates or deletes by id, deletes by SKU number or goods number within a tenant and channel,
 * pages, and changes state. Each method builds a PostParamMap for a dis.dgoodsuplist API code and
 * hands it to the inherited htmlIBaseService. Objects, lists and maps go as JSON; ids and codes go
 * as plain params. The class holds no fields, so no call depends on an earlier one.
 */
package cn.com.qj.bff.service.dis;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.dis.DisDgoodsuplistFileDomain;
import cn.com.qj.bff.domain.dis.DisDgoodsuplistFileReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * <p>
 * bff和渠道附件设置接口的关联
 * </p>
 */
@Repository
public class DisDgoodsuplistService extends SupperFacade {

	public HtmlJsonReBean saveDgoodsuplistFile(DisDgoodsuplistFileDomain disDgoodsuplistFileDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap("dis.dgoodsuplist.saveDgoodsuplistFile");
		pmap.putParamToJson("disDgoodsuplistFileDomain", disDgoodsuplistFileDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * The whole list is serialized as one JSON param and sent in a single request, so the remote
	 * side receives every record of the batch together.
	 */
	public HtmlJsonReBean saveDgoodsuplistFileBatch(List<DisDgoodsuplistFileDomain> disDgoodsuplistFileDomainList) {
		PostParamMap<String, Object> pmap = new PostParamMap("dis.dgoodsuplist.saveDgoodsuplistFileBatch");
		pmap.putParamToJson("disDgoodsuplistFileDomainList", disDgoodsuplistFileDomainList);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public DisDgoodsuplistFileReDomain getDgoodsuplistFile(Integer dgoodsuplistFileId) {
		PostParamMap<String, Object> pmap = new PostParamMap("dis.dgoodsuplist.getDgoodsuplistFile");
		pmap.putParam("dgoodsuplistFileId", dgoodsuplistFileId);
		return htmlIBaseService.senReObject(pmap, DisDgoodsuplistFileReDomain.class);
	}

	public HtmlJsonReBean updateDgoodsuplistFile(DisDgoodsuplistFileDomain disDgoodsuplistFileDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap("dis.dgoodsuplist.updateDgoodsuplistFile");
		pmap.putParamToJson("disDgoodsuplistFileDomain", disDgoodsuplistFileDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean deleteDgoodsuplistFile(Integer dgoodsuplistFileId) {
		PostParamMap<String, Object> pmap = new PostParamMap("dis.dgoodsuplist.deleteDgoodsuplistFile");
		pmap.putParam("dgoodsuplistFileId", dgoodsuplistFileId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Deletes by the tenantCode, skuNo and channelCode triple; all three are sent even when null,
	 * leaving matching rules to the remote endpoint.
	 */
	public HtmlJsonReBean deleteDgoodsuplistFileBySkuNo(String tenantCode, String skuNo, String channelCode) {
		PostParamMap<String, Object> pmap = new PostParamMap("dis.dgoodsuplist.deleteDgoodsuplistFileBySkuNo");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("skuNo", skuNo);
		pmap.putParam("channelCode", channelCode);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Same shape as the SKU-number delete, but keyed by goodsNo.
	 */
	public HtmlJsonReBean deleteDgoodsuplistFileByGoodsNo(String tenantCode, String goodsNo, String channelCode) {
		PostParamMap<String, Object> pmap = new PostParamMap("dis.dgoodsuplist.deleteDgoodsuplistFileByGoodsNo");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("goodsNo", goodsNo);
		pmap.putParam("channelCode", channelCode);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public SupQueryResult<DisDgoodsuplistFileReDomain> queryDgoodsuplistFilePage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap("dis.dgoodsuplist.queryDgoodsuplistFilePage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, DisDgoodsuplistFileReDomain.class);
	}

	/**
	 * Sends the new and previous state as plain params beside a JSON map of extra values.
	 */
	public HtmlJsonReBean updateDgoodsuplistFileState(Integer dgoodsuplistFileId, Integer dataState, Integer oldDataState, Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap("dis.dgoodsuplist.updateDgoodsuplistFileState");
		pmap.putParam("dgoodsuplistFileId", dgoodsuplistFileId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
