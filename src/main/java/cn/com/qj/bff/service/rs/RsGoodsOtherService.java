/*
 * Calls the resource service for goods relations and goods files. Relations can be saved singly or
 * in a batch, read by id or by page, updated, state-changed and deleted. Goods files are only
 * saved or updated in batches. Every method names its remote operation in a PostParamMap, adds ids
 * as plain parameters and objects or lists as JSON, and sends the map through the inherited
 * htmlIBaseService.
 */
package cn.com.qj.bff.service.rs;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.rs.RsGoodsFileDomain;
import cn.com.qj.bff.domain.rs.RsGoodsRelDomain;
import cn.com.qj.bff.domain.rs.RsGoodsRelReDomain;

/**
 * 商品其它信息：关联商品、文件
 */
@Repository
public class RsGoodsOtherService extends SupperFacade {

	public HtmlJsonReBean saveGoodsRel(RsGoodsRelDomain rsGoodsRelDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap("rs.goodsRel.saveGoodsRel");
		pmap.putParamToJson("rsGoodsRelDomain", rsGoodsRelDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean saveGoodsRelList(List<RsGoodsRelDomain> rsGoodsRelDomainList) {
		// Sends the whole list as one JSON array to the rs.goodsRel.saveGoodsRelBatch operation.
		PostParamMap<String, Object> pmap = new PostParamMap("rs.goodsRel.saveGoodsRelBatch");
		pmap.putParamToJson("rsGoodsRelDomainList", rsGoodsRelDomainList);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public RsGoodsRelReDomain getGoodsRel(Integer goodsRelId) {
		PostParamMap<String, Object> pmap = new PostParamMap("rs.goodsRel.getGoodsRel");
		pmap.putParam("goodsRelId", goodsRelId);
		return htmlIBaseService.senReObject(pmap, RsGoodsRelReDomain.class);
	}

	public HtmlJsonReBean updateGoodsRel(RsGoodsRelDomain rsGoodsRelDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap("rs.goodsRel.updateGoodsRel");
		pmap.putParamToJson("rsGoodsRelDomain", rsGoodsRelDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean updateGoodsRelState(Integer goodsRelId, Integer dataState, Integer oldDataState) {
		// Sends the new dataState alongside oldDataState, the prior state given by the caller.
		PostParamMap<String, Object> pmap = new PostParamMap("rs.goodsRel.updateGoodsRelState");
		pmap.putParam("goodsRelId", goodsRelId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean deleteGoodsRel(Integer goodsRelId) {
		PostParamMap<String, Object> pmap = new PostParamMap("rs.goodsRel.deleteGoodsRel");
		pmap.putParam("goodsRelId", goodsRelId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public SupQueryResult<RsGoodsRelReDomain> queryGoodsRelPage(Map<String, Object> map) {
		// Filters are sent as one JSON value under "map".
		PostParamMap<String, Object> pmap = new PostParamMap("rs.goodsRel.queryGoodsRelPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, RsGoodsRelReDomain.class);
	}

	public HtmlJsonReBean saveGoodsFileList(List<RsGoodsFileDomain> rsGoodsFileDomainList) {
		// Sends all files in one request under rsGoodsFileDomainList, answered by one
		// HtmlJsonReBean.
		PostParamMap<String, Object> pmap = new PostParamMap("rs.goodsFile.saveGoodsFileBatch");
		pmap.putParamToJson("rsGoodsFileDomainList", rsGoodsFileDomainList);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean updGoodsFileList(List<RsGoodsFileDomain> rsGoodsFileDomainList) {
		// Uses the same list key as the batch save, but calls the
		// rs.goodsFile.updateGoodsFileBatch operation.
		PostParamMap<String, Object> pmap = new PostParamMap("rs.goodsFile.updateGoodsFileBatch");
		pmap.putParamToJson("rsGoodsFileDomainList", rsGoodsFileDomainList);
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
