/*
 * Forwards store-goods and store-SKU stock requests to the remote wh APIs. It also carries page
 * queries that go to other API prefixes: promotions and promotion discount lists under pm,
 * customer-employee relations under ct, and user warehouses under wh.userwh. Each method builds
 * one PostParamMap, adds ids, domains, lists or filter maps, and returns the htmlIBaseService
 * reply unchanged. No state is kept, so the calls have no required order.
 */
package cn.com.qj.bff.service.wh;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.ct.CtCustrelEmpReDomain;
import cn.com.qj.bff.domain.pm.PmPromotionDiscountlistReDomain;
import cn.com.qj.bff.domain.pm.PmPromotionReDomain;
import cn.com.qj.bff.domain.wh.WhStoreGoodsDomain;
import cn.com.qj.bff.domain.wh.WhStoreGoodsReDomain;
import cn.com.qj.bff.domain.wh.WhStoreSkuDomain;
import cn.com.qj.bff.domain.wh.WhStoreSkuNumBean;
import cn.com.qj.bff.domain.wh.WhStoreSkuReDomain;
import cn.com.qj.bff.domain.wh.WhUserwhReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * <p>
 * bff和相关接口的关联
 * </p>
 */
@Service
public class WhStoreGoodsService extends SupperFacade {

	public HtmlJsonReBean saveStoreGoods(WhStoreGoodsDomain whStoreGoodsDomain) {
		// The domain is sent whole under whStoreGoodsDomain; updateStoreGoods uses the same name
		// with its own API code.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("wh.whStoreGoods.saveStoreGoods");
		pmap.putParamToJson("whStoreGoodsDomain", whStoreGoodsDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public WhStoreGoodsReDomain getStoreGoods(Integer storeGoodsId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("wh.whStoreGoods.getStoreGoods");
		pmap.putParam("storeGoodsId", storeGoodsId);
		return htmlIBaseService.senReObject(pmap, WhStoreGoodsReDomain.class);
	}

	public HtmlJsonReBean updateStoreGoods(WhStoreGoodsDomain whStoreGoodsDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("wh.whStoreGoods.updateStoreGoods");
		pmap.putParamToJson("whStoreGoodsDomain", whStoreGoodsDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean deleteStoreGoods(Integer storeGoodsId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("wh.whStoreGoods.deleteStoreGoods");
		pmap.putParam("storeGoodsId", storeGoodsId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public SupQueryResult<WhStoreGoodsReDomain> queryStoreGoodsPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("wh.whStoreGoods.queryStoreGoodsPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, WhStoreGoodsReDomain.class);
	}

	public HtmlJsonReBean updateStoreGoodsState(Integer storeGoodsId, Integer dataState, Integer oldDataState) {
		// Sends the new and prior state by storeGoodsId; unlike the opstore and skuOne state
		// changes, no extra map is added.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("wh.whStoreGoods.updateStoreGoodsState");
		pmap.putParam("storeGoodsId", storeGoodsId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public SupQueryResult<WhStoreSkuReDomain> queryStoreSkuPage(Map<String, Object> map) {
		// Returns store-SKU rows of type WhStoreSkuReDomain rather than store-goods rows.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("wh.whStoreGoods.queryStoreSkuPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, WhStoreSkuReDomain.class);
	}

	public SupQueryResult<WhStoreSkuDomain> queryNumBySup(Map<String, Object> map) {
		// The name and the API code differ: this method calls queryStoreSkuNumBySup and returns
		// WhStoreSkuDomain rows.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("wh.whStoreGoods.queryStoreSkuNumBySup");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, WhStoreSkuDomain.class);
	}

	public HtmlJsonReBean sendUpdateStoreSkuNum(List<WhStoreSkuNumBean> whStoreSkuNumBeanList) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("wh.whStoreGoods.sendUpdateStoreSkuNum");
		// The whole list of stock changes goes in one request under whStoreSkuNumBeanList.
		pmap.putParamToJson("whStoreSkuNumBeanList", whStoreSkuNumBeanList);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean autoSend() {
		// Sends a request carrying only the API code, with no parameters.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("wh.whStoreGoods.autoSend");
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean sendTransferNewWarehouse(String whOpstoreOpDomainList) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("wh.whStoreGoods.sendTransferNewWarehouse");
		// The operation list arrives as a string and is passed unchanged with putParam; the three
		// warehouse calls below use the same parameter name, each with its own API code.
		pmap.putParam("whOpstoreOpDomainList", whOpstoreOpDomainList);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean sendNewStoreReleaseWarehouse(String whOpstoreOpDomainList) {
		// Same parameter as sendTransferNewWarehouse, sent to the sendNewStoreReleaseWarehouse API
		// code.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("wh.whStoreGoods.sendNewStoreReleaseWarehouse");
		pmap.putParam("whOpstoreOpDomainList", whOpstoreOpDomainList);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean sendTransferDistributionWarehouse(String whOpstoreOpDomainList) {
		// Same parameter, sent to the sendTransferDistributionWarehouse API code.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("wh.whStoreGoods.sendTransferDistributionWarehouse");
		pmap.putParam("whOpstoreOpDomainList", whOpstoreOpDomainList);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean sendDistributionStoreReleaseWarehouse(String whOpstoreOpDomainList) {
		// Same parameter, sent to the sendDistributionStoreReleaseWarehouse API code.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("wh.whStoreGoods.sendDistributionStoreReleaseWarehouse");
		pmap.putParam("whOpstoreOpDomainList", whOpstoreOpDomainList);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public SupQueryResult<PmPromotionReDomain> queryPromotionPage(Map<String, Object> map) {
		// Goes to the pm.promotion API code rather than to a wh one, and returns
		// PmPromotionReDomain rows.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("pm.promotion.queryPromotionPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, PmPromotionReDomain.class);
	}

	public SupQueryResult<PmPromotionDiscountlistReDomain> queryPromotionDiscountlistPage(Map<String, Object> map) {
		// Also goes to pm.promotion, and returns discount-list rows as
		// PmPromotionDiscountlistReDomain.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("pm.promotion.queryPromotionDiscountlistPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, PmPromotionDiscountlistReDomain.class);
	}

	public SupQueryResult<CtCustrelEmpReDomain> queryCustrelEmpPage(Map<String, Object> map) {
		// Goes to the ct.custrel API code, and returns CtCustrelEmpReDomain rows.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("ct.custrel.queryCustrelEmpPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, CtCustrelEmpReDomain.class);
	}

	public SupQueryResult<WhUserwhReDomain> queryUserwh(Map<String, Object> map) {
		// The method name drops the Page suffix, but it calls queryUserwhPage and returns paged
		// WhUserwhReDomain rows.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("wh.userwh.queryUserwhPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, WhUserwhReDomain.class);
	}
}
