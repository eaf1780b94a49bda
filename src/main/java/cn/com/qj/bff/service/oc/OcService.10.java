package cn.com.qj.bff.service.oc;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.domain.oc.GoodsBean;
import cn.com.qj.bff.domain.oc.OcShoppingDomain;
import cn.com.qj.bff.domain.oc.OcShoppingGoodsDomain;
import cn.com.qj.bff.domain.oc.OcShoppingReDomain;
import cn.com.qj.bff.domain.oc.OcShoppingpackgeDomain;
import cn.com.qj.bff.domain.org.OrgUserBean;
import cn.com.qj.bff.domain.pm.PmCheckBean;
import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.service.rs.RsResourceGoodsService;
import cn.com.qj.bff.service.rs.RsSkuService;

import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.BeanUtils;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class OcService extends OcContractEngineService {
	@Autowired
	private RsSkuService rsSkuService;
	@Autowired
	private RsResourceGoodsService rsResourceGoodsService;
	private static String CODE = "oc.OcService";

	public OcShoppingGoodsDomain createShoppingGoodsDomain(UserSession userSession, GoodsBean goodsBean,
			OrgUserBean orgUserBean, String type) throws Exception  {
		if (null == goodsBean) {
			throw new Exception("商品信息有误！");
		}
		Map<String, Object> map = new HashMap<String, Object>();
		RsSkuReDomain rsSkuReDomain = null;
		if (null == goodsBean.getSkuId()) {
			if (StringUtils.isNotBlank(goodsBean.getSkuCode())) {
				map.put("skuCode", goodsBean.getSkuCode());
				map.put("tenantCode", userSession.getTenantCode());
				rsSkuReDomain = rsSkuService.getSkuByCode(map);
			} else if (StringUtils.isNotBlank(goodsBean.getSkuNo())) {
				logger.info(CODE + ".createShoppingGoodsDomainSkuNo", JsonUtil.buildNormalBinder().toJson(goodsBean));
				//通过SkuNo查询sku表
				SupQueryResult<RsSkuReDomain> qrs = rsSkuService.querySkuOnePage(getQueryMapParam("skuNo,goodsType,memberCcode,channelCode,tenantCode", goodsBean.getSkuNo(),null,goodsBean.getMemberCcode(),goodsBean.getChannelCode(),userSession.getTenantCode()));
				if (null == qrs || ListUtil.isEmpty(qrs.getList())) {
					logger.error(CODE + ".createShoppingGoodsDomain.qrs",goodsBean.toString());
					throw new Exception("商品信息有误！");
				}
				rsSkuReDomain = qrs.getList().get(0);
			}
		} else {
			rsSkuReDomain = rsSkuService.getSku(goodsBean.getSkuId());
		}
		if (null == rsSkuReDomain) {
			throw new Exception("商品信息有误！");
		}
		if (null == rsSkuReDomain.getGoodsSupplynum()) {
			rsSkuReDomain.setGoodsSupplynum(BigDecimal.ZERO);
		}
		if (null == goodsBean.getGoodsNum()) {
			goodsBean.setGoodsNum(BigDecimal.ZERO);
		}
		if (1 != rsSkuReDomain.getDataOpbillstate().intValue()) {
			throw new Exception("商品已下架！");
		}
		if (rsSkuReDomain.getGoodsSupplynum().subtract(goodsBean.getGoodsNum()).compareTo(BigDecimal.ZERO) < 0) {
			logger.error(CODE + ".insertBatchShoppingGoods.rsSkuReDomain", JsonUtil.buildNormalBinder().toJson(rsSkuReDomain));
			throw new Exception("商品库存不足！");
		}
		if (!isIntegerValue(rsSkuReDomain.getGoodsSupplynum().subtract(goodsBean.getGoodsNum()))
				&& StringUtils.isNotBlank(rsSkuReDomain.getTenantCode())
				&& !rsSkuReDomain.getTenantCode().equals("2019103100000001")) {
			logger.error(CODE + ".insertBatchShoppingGoods.rsSkuReDomain", "有小数");
			throw new Exception("有小数！");
		}
		// 此处不判断web里，渠道是否存在，不在判断web里的，我只根据rs返回的商品渠道来
		if (StringUtils.isBlank(goodsBean.getChannelCode())) {
			goodsBean.setChannelCode("");
		}
		if ("null".equals(goodsBean.getChannelCode())) {
			goodsBean.setChannelCode("");
		}
		if (StringUtils.isBlank(rsSkuReDomain.getChannelCode())) {
			rsSkuReDomain.setChannelCode("");
		}
		if (!goodsBean.getChannelCode().equals(rsSkuReDomain.getChannelCode())) {
			if ("2020050600004084".equals(rsSkuReDomain.getTenantCode())
					&& ("31".equals(goodsBean.getShoppingType()) || "34".equals(goodsBean.getShoppingType()))) {
				logger.info(CODE + "insertBatchShoppingGoods.channelCode", "there are differences in channels,"
						+ goodsBean.getChannelCode() + "|" + rsSkuReDomain.getChannelCode());
			} else {
				logger.info(CODE + ".insertBatchShoppingGoods.channelCode1",
						"channelCode is null" + goodsBean.getChannelCode() + "|" + rsSkuReDomain.getChannelCode());
				throw new Exception("商品信息有误！");
			}
		}
		map.put("goodsCode", rsSkuReDomain.getGoodsCode());
		map.put("tenantCode", rsSkuReDomain.getTenantCode());
		map.put("unwantedRelatedData", "unwantedRelatedData");
		RsResourceGoodsReDomain rsResourceGoodsReDomain = rsResourceGoodsService.getResourceGoodsByCode(map);
		if (null == rsResourceGoodsReDomain) {
			logger.error(CODE + ".createShoppingGoodsDomain.rsResourceGoodsReDomain", map.toString());
			throw new Exception("商品信息有误！");
		}
		if ("order".equals(type)) {
			// 2、实时获取统一价，存商品;
			rsSkuReDomain = rsSkuService.getSkuMemPriceReBean(rsSkuReDomain, userSession,
					rsSkuReDomain.getChannelCode(), rsSkuReDomain.getTenantCode());
		}
		// 3、获取公共商品Domain
		OcShoppingGoodsDomain ocShoppingGoodsDomain = new OcShoppingGoodsDomain();
		try {
			BeanUtils.copyAllPropertys(ocShoppingGoodsDomain, rsResourceGoodsReDomain);
			BeanUtils.copyAllPropertys(ocShoppingGoodsDomain, rsSkuReDomain);
			if (null != orgUserBean) {
				BeanUtils.copyAllPropertys(ocShoppingGoodsDomain, orgUserBean);
			}
			if (StringUtils.isNotBlank(goodsBean.getSkuBarcode())) {
				ocShoppingGoodsDomain.setSkuBarcode(goodsBean.getSkuBarcode());
			}
			ocShoppingGoodsDomain.setUserCode(userSession.getUserCode());
			ocShoppingGoodsDomain.setUserName(userSession.getUserName());
			ocShoppingGoodsDomain.setDataState(0);
			ocShoppingGoodsDomain.setShoppingGoodsAmount(rsSkuReDomain.getGoodsSupplynum());
			ocShoppingGoodsDomain.setShoppingGoodsWeight(rsSkuReDomain.getGoodsSupplyweight());
			ocShoppingGoodsDomain.setGoodsCamount(goodsBean.getGoodsNum()); // 客户下单数量
			ocShoppingGoodsDomain.setGoodsCweight(goodsBean.getGoodsWeght()); // 客户下单重量
			if (null != goodsBean.getPricesetNprice() && goodsBean.getPricesetNprice().compareTo(BigDecimal.ZERO) > 0) {
				ocShoppingGoodsDomain.setPricesetNprice(goodsBean.getPricesetNprice());
			}
			ocShoppingGoodsDomain.setMemberBcode(userSession.getUserPcode());
			ocShoppingGoodsDomain.setMemberBname(userSession.getMerberCompname());
			ocShoppingGoodsDomain.setTenantCode(rsSkuReDomain.getTenantCode());

			ocShoppingGoodsDomain.setShoppingGoodsPm(goodsBean.getShoppingGoodsPm());
			if (StringUtils.isNotBlank(goodsBean.getGoodsContract())) {
				ocShoppingGoodsDomain.setGoodsContract(goodsBean.getGoodsContract());
			}
			if (StringUtils.isNotBlank(goodsBean.getWarehouseCode())) {
				ocShoppingGoodsDomain.setWarehouseCode(goodsBean.getWarehouseCode());
				ocShoppingGoodsDomain.setWarehouseName(goodsBean.getWarehouseName());
			}
			if (StringUtils.isNotBlank(goodsBean.getGoodsPro())) {
				ocShoppingGoodsDomain.setGoodsPro(goodsBean.getGoodsPro());
			}
			String shoppingType = goodsBean.getShoppingType();
			if (StringUtils.isNotBlank(shoppingType)) {
				ocShoppingGoodsDomain.setShoppingType(shoppingType);
			} else {
				ocShoppingGoodsDomain
						.setShoppingType(StringUtils.fillLeft(ocShoppingGoodsDomain.getGoodsType(), '0', 2));

			}

		} catch (Exception e) {
			logger.error(CODE + ".insertBatchShoppingGoods.e1", e);
			throw new Exception("商品信息有误！");
		}
		logger.info("ocShoppingGoodsDomain++++++" + JsonUtil.buildNonDefaultBinder().toJson(ocShoppingGoodsDomain));
		return ocShoppingGoodsDomain;
	}

	public List<OcShoppingDomain> makeOcShoppingDomainList(UserSession userSession, List<GoodsBean> skuCodeList,
			OrgUserBean orgUserBean) throws Exception {
		if (ListUtil.isEmpty(skuCodeList) || null == userSession) {
			logger.error(CODE + ".makeOcShoppingDomainList.param", "param is null");
			return null;
		}
		Map<String, OcShoppingDomain> shoppingMap = new HashMap<String, OcShoppingDomain>();
		Map<String, OcShoppingpackgeDomain> shoppingpackgeMap = new HashMap<String, OcShoppingpackgeDomain>();
		OcShoppingDomain ocShoppingDomain = null;
		String tenantCode = userSession.getTenantCode();
		// 找缓存规则
		String shoppingStr = SupDisUtil.getMap("DdFalgSetting-key", tenantCode + "-shopping-shoppingkey");
		if (StringUtils.isBlank(shoppingStr)) {
			shoppingStr = SupDisUtil.getMap("DdFalgSetting-key", "00000000-shopping-shoppingkey");
		}
		String shoppingpackgeStr = SupDisUtil.getMap("DdFalgSetting-key",
				tenantCode + "-shopping-shoppingpackgekey");
		if (StringUtils.isBlank(shoppingpackgeStr)) {
			shoppingpackgeStr = SupDisUtil.getMap("DdFalgSetting-key", "00000000-shopping-shoppingpackgekey");
		}
		List<OcShoppingDomain> ocShoppingList = new ArrayList<OcShoppingDomain>();
		// 循环skuCodeList
		for (GoodsBean goodsBean : skuCodeList) {
			OcShoppingGoodsDomain ocShoppingGoodsDomain = this.createShoppingGoodsDomain(userSession, goodsBean,
					orgUserBean, "order");
			if (null == ocShoppingGoodsDomain) {
				logger.error(CODE + ".makeOcShoppingDomainList.ocShoppingGoodsDomain"
						+ JsonUtil.buildNormalBinder().toJson(goodsBean));
				return null;
			}
			ocShoppingDomain = this.createShoppingDomain(userSession, shoppingMap, shoppingStr, ocShoppingGoodsDomain,
					goodsBean, ocShoppingList);
			if (null == ocShoppingDomain) {
				logger.error(CODE + ".makeOcShoppingDomainList.ocShoppingDomain");
				return null;
			}

			// 每笔购物车分组
			this.createShoppingpackgeGroupby(goodsBean, userSession, shoppingpackgeStr, ocShoppingDomain,
					ocShoppingGoodsDomain, shoppingpackgeMap);
		}

		return ocShoppingList;
	}

	private OcShoppingDomain createShoppingDomain(UserSession userSession,
			Map<String, OcShoppingDomain> shoppingMap, String shoppingStr,
			OcShoppingGoodsDomain ocShoppingGoodsDomain, GoodsBean goodsBean,
			List<OcShoppingDomain> ocShoppingList) {
		if (null == goodsBean || null == shoppingMap || null == userSession || null == ocShoppingGoodsDomain
				|| null == ocShoppingList) {
			return null;
		}
		OcShoppingDomain ocShoppingDomain = this.getShoppingGroupby(shoppingStr, ocShoppingGoodsDomain,
				shoppingMap, ocShoppingList);
		if (null == ocShoppingDomain) {
			logger.error(CODE + ".insertBatchShoppingGoods.ocShoppingDomain");
			return null;
		}
		String shoppingType = goodsBean.getShoppingType();
		if (StringUtils.isNotBlank(shoppingType)) {
			ocShoppingDomain.setShoppingType(shoppingType);
		} else {
			ocShoppingDomain.setShoppingType(StringUtils.fillLeft(ocShoppingGoodsDomain.getGoodsType(), '0', 2));

		}
		String pricesetType = goodsBean.getPricesetType();
		if (StringUtils.isNotBlank(pricesetType)) {
			ocShoppingDomain.setPricesetType(pricesetType);
		} else {
			ocShoppingDomain.setPricesetType(StringUtils.fillLeft(
					StringUtils.isBlank(ocShoppingGoodsDomain.getGoodsPro()) ? "0"
							: ocShoppingGoodsDomain.getGoodsPro(),
					'0', 2));
		}
		ocShoppingDomain.setMemberCcode(goodsBean.getMemberCcode());
		ocShoppingDomain.setMemberCname(goodsBean.getMemberCname());
		ocShoppingDomain.setMemberGcode(goodsBean.getMemberGcode());
		ocShoppingDomain.setMemberGname(goodsBean.getMemberGname());
		ocShoppingDomain.setMemberBcode(userSession.getUserPcode());
		ocShoppingDomain.setMemberBname(userSession.getMerberCompname());

		ocShoppingDomain.setTenantCode(ocShoppingGoodsDomain.getTenantCode());
		ocShoppingDomain.setGoodsOrigin(ocShoppingGoodsDomain.getGoodsOrigin());
		ocShoppingDomain.setContractNbillcode(goodsBean.getContractNbillcode());
		ocShoppingDomain.setContractProperty(goodsBean.getContractProperty());
		return ocShoppingDomain;
	}

	/**
	 * 购物车,订单拆分pm子单
	 */
	public List<OcShoppingReDomain> queryToContractDomain(OcShoppingDomain ocShoppingDomain, String platMemberCode,
			PmCheckBean pmCheckBean) {
		if (null == ocShoppingDomain) {
			return null;
		}
		List<OcShoppingReDomain> list = new ArrayList<OcShoppingReDomain>();
		OcShoppingReDomain ocShoppingReDomain = new OcShoppingReDomain();
		try {
			BeanUtils.copyAllPropertys(ocShoppingReDomain, ocShoppingDomain);
		} catch (Exception e) {
			return null;
		}
		list.add(ocShoppingReDomain);
		// 判断是否pm单
		list = makePm(list, platMemberCode, pmCheckBean);
		return list;
	}

	/**
	 * 购物车,订单拆分pm子单
	 */
	public List<OcShoppingReDomain> queryToContractDomainList(List<OcShoppingDomain> ocShoppingDomainList,
			String platMemberCode, PmCheckBean pmCheckBean) {
		if (ListUtil.isEmpty(ocShoppingDomainList)) {
			return null;
		}
		List<OcShoppingReDomain> list = new ArrayList<OcShoppingReDomain>();
		OcShoppingReDomain ocShoppingReDomain = null;
		for (OcShoppingDomain ocShoppingDomain : ocShoppingDomainList) {
			ocShoppingReDomain = new OcShoppingReDomain();
			try {
				BeanUtils.copyAllPropertys(ocShoppingReDomain, ocShoppingDomain);
			} catch (Exception e) {
				return null;
			}
			list.add(ocShoppingReDomain);
		}
		// 判断是否pm单
		list = makePm(list, platMemberCode, pmCheckBean);
		return list;
	}

}
