/*
 * Forwards goods requests to the remote rs APIs. Each method names an API code in a PostParamMap,
 * fills in its parameters and sends it through the inherited htmlIBaseService. That service
 * returns either a domain object, a paged SupQueryResult or an HtmlJsonReBean. No state is kept
 * between calls, and member pricing is handed to MpMpriceService rather than worked out here.
 */
package cn.com.qj.bff.service.rs;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.service.mpr.MpMpriceService;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.rs.RsGoodsFileDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;

/**
 * 商品
 */
@Repository
public class RsResourceGoodsService extends SupperFacade {

	/**
	 * Injected by Spring and used only by getShoppGoodMemPriceReBean.
	 */
	@Autowired
	private MpMpriceService mpMpriceService;

	public RsResourceGoodsReDomain getResourceGoods(Integer goodsId) {
		PostParamMap<String, Object> pmap = new PostParamMap("rs.resourceGoods.getResourceGoods");
		pmap.putParam("goodsId", goodsId);
		return htmlIBaseService.senReObject(pmap, RsResourceGoodsReDomain.class);
	}

	/**
	 * Copies every entry of the caller's map as a top-level parameter, so the map must already
	 * hold the keys the lookup expects; getResourceGoodsByCodeStr calls the same API code with
	 * only goodsCode and tenantCode.
	 */
	public RsResourceGoodsReDomain getResourceGoodsByCode(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap("rs.resourceGoods.getResourceGoodsByCode");
		pmap.putAll(map);
		return htmlIBaseService.senReObject(pmap, RsResourceGoodsReDomain.class);
	}

	public RsResourceGoodsReDomain getResourceGoodsByCodeStr(String goodsCode, String tenantCode) {
		PostParamMap<String, Object> pmap = new PostParamMap("rs.resourceGoods.getResourceGoodsByCode");
		pmap.putParam("goodsCode", goodsCode);
		pmap.putParam("tenantCode", tenantCode);
		return htmlIBaseService.senReObject(pmap, RsResourceGoodsReDomain.class);
	}

	/**
	 * The filter map goes under the single parameter name map, whereas getResourceGoodsByCode
	 * spreads its entries as separate parameters.
	 */
	public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap("rs.resourceGoods.queryResourceGoodsPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, RsResourceGoodsReDomain.class);
	}

	public HtmlJsonReBean sendUpdateResourceGoods(RsResourceGoodsDomain rsResourceGoodsDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap("rs.resourceGoods.sendUpdateResourceGoods");
		pmap.putParamToJson("rsResourceGoodsDomain", rsResourceGoodsDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Sends the whole list in one request to the goodsFile batch-save API code rather than to a
	 * resourceGoods one.
	 */
	public HtmlJsonReBean saveGoodsFileList(List<RsGoodsFileDomain> rsGoodsFileDomainList) {
		PostParamMap<String, Object> pmap = new PostParamMap("rs.goodsFile.saveGoodsFileBatch");
		pmap.putParamToJson("rsGoodsFileDomainList", rsGoodsFileDomainList);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/** 按会员价格设置取商品的价格 */
	public List<Map<String, Object>> getShoppGoodMemPriceReBean(List<Map<String, Object>> goodsList,
			UserSession userSession, String channelCode, String tenantCode) {
		// The list and the result are exactly what makeMemPrice takes and returns; nothing is
		// checked or changed here.
		return mpMpriceService.makeMemPrice(goodsList, userSession, channelCode, tenantCode);
	}
}
