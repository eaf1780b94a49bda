/*
 * Reads SKUs from the remote rs.sku APIs and adds member prices to a single SKU. Lookups and page
 * queries each send one PostParamMap through htmlIBaseService. getSkuMemPriceReBean works
 * differently: it turns the SKU into a map, passes it through MpMpriceService.makeMemPrice, and
 * turns the first returned map back into an RsSkuReDomain.
 */
package cn.com.qj.bff.service.rs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.JsonUtil;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.service.mpr.MpMpriceService;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;

/**
 * 商品SKU
 */
@Repository
public class RsSkuService extends SupperFacade {

	/**
	 * Injected by Spring and used only for the member-price step in getSkuMemPriceReBean.
	 */
	@Autowired
	private MpMpriceService mpMpriceService;

	public RsSkuReDomain getSku(Integer skuId) {
		PostParamMap<String, Object> pmap = new PostParamMap("rs.sku.getSku");
		pmap.putParam("skuId", skuId);
		return htmlIBaseService.senReObject(pmap, RsSkuReDomain.class);
	}

	/**
	 * The caller's map entries become top-level request parameters directly, with no wrapping.
	 */
	public RsSkuReDomain getSkuByCode(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap("rs.sku.getSkuByCode");
		pmap.putAll(map);
		return htmlIBaseService.senReObject(pmap, RsSkuReDomain.class);
	}

	/** 渠道下按货号取SKU */
	public RsSkuReDomain getChannelSkuBySkuNo(String skuNo, String memberCode, String memberCcode, String channelCode,
			String tenantCode) {
		// Looks up a SKU by skuNo, sending the member, channel and tenant codes along in the same
		// request.
		PostParamMap<String, Object> pmap = new PostParamMap("rs.sku.getSkuBySkuNo");
		pmap.putParam("skuNo", skuNo);
		pmap.putParam("memberCode", memberCode);
		pmap.putParam("memberCcode", memberCcode);
		pmap.putParam("channelCode", channelCode);
		pmap.putParam("tenantCode", tenantCode);
		return htmlIBaseService.senReObject(pmap, RsSkuReDomain.class);
	}

	public SupQueryResult<RsSkuReDomain> querySkuPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap("rs.sku.querySkuPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, RsSkuReDomain.class);
	}

	/** 上架SKU分页 */
	public SupQueryResult<RsSkuReDomain> querySkuOnePage(Map<String, Object> map) {
		// The Java name and the API code differ: this method sends rs.sku.queryOneSkuPage.
		PostParamMap<String, Object> pmap = new PostParamMap("rs.sku.queryOneSkuPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, RsSkuReDomain.class);
	}

	/** 按会员价格设置取SKU的价格 */
	public RsSkuReDomain getSkuMemPriceReBean(RsSkuReDomain rsSkuReDomain, UserSession userSession, String channelCode,
			String tenantCode) {
		// A null SKU returns null at once, without calling the pricing service.
		if (null == rsSkuReDomain) {
			return null;
		}
		List<Map<String, Object>> skuList = new ArrayList<Map<String, Object>>();
		// A JSON round trip turns the domain into a String-keyed map, the shape makeMemPrice works
		// on; only the properties the binder writes end up in the map.
		skuList.add(JsonUtil.buildNormalBinder().getJsonToMap(JsonUtil.buildNormalBinder().toJson(rsSkuReDomain),
				String.class, Object.class));
		skuList = mpMpriceService.makeMemPrice(skuList, userSession, channelCode, tenantCode);
		// If the pricing step returns an empty or null list, the input SKU is returned as it was,
		// without member prices.
		if (ListUtil.isEmpty(skuList)) {
			return rsSkuReDomain;
		}
		// Only the first map is read back, because exactly one was sent; for example, a
		// one-element list in gives that element's priced copy, converted back through JSON.
		return JsonUtil.buildNormalBinder().getJsonToObject(JsonUtil.buildNormalBinder().toJson(skuList.get(0)),
				RsSkuReDomain.class);
	}
}
