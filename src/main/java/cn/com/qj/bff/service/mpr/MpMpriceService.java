/*
 * Applies cached price-change rules to SKU price maps, and forwards create, read, update, delete
 * and state requests for those rules, their condition rows and their member rows to remote
 * services. makeMemPrice builds a cache field from the tenant and a channel code and loads the
 * rule list for it. Each rule is filtered against the caller's session through checkMpriceMem and
 * then handed to makePric, which tests every SKU map against the rule's condition rows before
 * setPrice rewrites that map's price keys in place. Rules run in list order on the same maps, so a
 * later rule starts from prices an earlier one already wrote. makeMemPriceStr follows the same
 * lookup but only gathers condition values. makeConf and makeMem group condition rows into
 * type|term keys, which checkConf and cond then judge.
 */
package cn.com.qj.bff.service.mpr;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.mpr.MpMpriceConfDomain;
import cn.com.qj.bff.domain.mpr.MpMpriceConfReDomain;
import cn.com.qj.bff.domain.mpr.MpMpriceDomain;
import cn.com.qj.bff.domain.mpr.MpMpriceMemDomain;
import cn.com.qj.bff.domain.mpr.MpMpriceMemReDomain;
import cn.com.qj.bff.domain.mpr.MpMpriceReDomain;
import cn.com.qj.bff.domain.mpr.MpMpriceStairDomain;
import cn.com.qj.bff.domain.rs.RsGoodsPriceDomain;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;

import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.BeanUtils;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.MapUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 
 * 改价服务
 */
@Repository
public class MpMpriceService extends SupperFacade{
	
	// 改价格 mpr ChannelCode TenantCode
	String mprkey="ChannelCode-TenantCode";
	
	/**
	 * 会员商品设置
	 * 
	 * @param rsSkuReDomainList
	 * @param userSession
	 * @param channelCode 
	 * @param tenantCode
	 * @return
	 */
	public List<Map<String, Object>> makeMemPrice(List<Map<String, Object>> rsSkuReDomainList,UserSession userSession,String channelCode,String tenantCode){
		// Returns null, not the input list, when there are no SKUs or no tenant, so callers that
		// reuse the list must handle null.
		if(ListUtil.isEmpty(rsSkuReDomainList)||StringUtils.isBlank(tenantCode)){
			return null;
		}
		
		
		// 查看渠道配置的是否含有
		String check = getChannelSort(tenantCode,"check","check");
		// When the tenant flag check-check holds any non-blank value and a session exists, the
		// road code on this session object is refreshed from the user service. This happens before
		// checkMem serializes the same session to judge member conditions.
		if(StringUtils.isNotBlank(check) && null != userSession)
		{
			UmUserinfoReDomainBean umUserinfoReDomainBean=getUserinfoByCode(userSession.getUserPcode(),tenantCode);
			// A missing user record leaves the session's existing road code in place.
			if (umUserinfoReDomainBean != null) {
				userSession.setRoadCode(umUserinfoReDomainBean.getRoadCode());
			}
		}

		// 设置渠道编码
		String mprChannelCode = "all";

		// Channel code priority, lowest to highest: all, then the first SKU's goodsClass, then the
		// channelCode argument, then the session's parent user code. For example, goodsClass G1,
		// channelCode C1 and parent code P1 read field T1-P1. Only the first map's goodsClass is
		// consulted.
		String goodsClass = (String) rsSkuReDomainList.get(0).get("goodsClass");
		if (StringUtils.isNotBlank(goodsClass)) {
			mprChannelCode = goodsClass;
		}

		if (StringUtils.isNotBlank(channelCode)) {
			mprChannelCode = channelCode;
		}
		// 设置渠道编码
		String memberMcode = "";
		if (null != userSession) {
			memberMcode = userSession.getUserinfoParentCode();
		}

		if (StringUtils.isNotBlank(memberMcode)) {
			mprChannelCode = memberMcode;

		}
		
		// All rules sit in one cache hash, and the field is the tenant code and channel code
		// joined by a hyphen, e.g. T1-C1.
		List<MpMpriceDomain> mpriceList = SupDisUtil.getMapListJson(mprkey, tenantCode + "-" + mprChannelCode,MpMpriceDomain.class);

		// Falls back to the tenant's all field when the specific field is empty; the fallback is
		// skipped when the code already is all, since that would repeat the same read.
		if (ListUtil.isEmpty(mpriceList) && !"all".equals(mprChannelCode)) {
			mpriceList = SupDisUtil.getMapListJson(mprkey, tenantCode + "-all",MpMpriceDomain.class);

		}
		// With no rule found under either field, the SKU maps are returned untouched.
		if (ListUtil.isEmpty(mpriceList)) {
			return rsSkuReDomainList;
		}

		// Each rule that passes the member check is applied to every SKU map, so several rules can
		// adjust the same map in turn.
		for (MpMpriceDomain mpMpriceDomain : mpriceList) {
			if (null == mpMpriceDomain) {
				continue;
			}
			// checkMpriceMem refuses every rule when there is no session.
			if (!checkMpriceMem(mpMpriceDomain, userSession)) {
				continue;
			}
			makePric(mpMpriceDomain, rsSkuReDomainList);
		}

		return rsSkuReDomainList;
	}
	
	/**
	 * 获取配置
	 * 
	 * @param tenantCode
	 * @param flagSettingType
	 * @param flagSettingCode
	 * @return
	 */
	public static String getChannelSort(String tenantCode,String flagSettingType,String flagSettingCode) {
		// Any blank part returns null without touching the cache.
		if (StringUtils.isBlank(tenantCode) || StringUtils.isBlank(flagSettingType)  || StringUtils.isBlank(flagSettingCode)) {
			return null;
		}
		// The field is tenant-type-code, e.g. T1-check-check, read from the DdFalgSetting-key
		// hash.
		String field =tenantCode.concat("-").concat(flagSettingType).concat("-").concat(flagSettingCode);
		return SupDisUtil.getMap("DdFalgSetting-key", field);
	}
	
	
	/**
	 * Asks the user service for the user record by user code and tenant and converts the reply
	 * into UmUserinfoReDomainBean.
	 */
	public UmUserinfoReDomainBean getUserinfoByCode(String userinfoCode,String tenantCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("um.user.getUserinfoByCode");
		pmap.putParam("userinfoCode", userinfoCode);
		pmap.putParam("tenantCode", tenantCode);
		return htmlIBaseService.senReObject(pmap, UmUserinfoReDomainBean.class);
	}
	
	
	
	/**
	 * Resolves the rule list like makeMemPrice but without the goodsClass step, and with no rule
	 * it returns null rather than a list. The result holds single-entry maps keyed skuNo, one for
	 * each condition row of each admitted rule.
	 */
	public List<Map<String, Object>> makeMemPriceStr(List<Map<String, Object>> rsSkuReDomainList,UserSession userSession,String channelCode,String tenantCode){
		if(StringUtils.isBlank(tenantCode)){
			this.logger.error("makeMemPriceStr", "isnull");
			return null;
		}
		// 设置渠道编码
		String mprChannelCode = "all";
		
		// Same priority as makeMemPrice minus goodsClass: all, then channelCode, then the
		// session's parent code.
		if (StringUtils.isNotBlank(channelCode)) {
			mprChannelCode = channelCode;
		}
		// 设置渠道编码
		String memberMcode = "";
		if (null != userSession) {
			memberMcode = userSession.getUserinfoParentCode();
		}

		if (StringUtils.isNotBlank(memberMcode)) {
			mprChannelCode = memberMcode;

		}
		
		// Same cache read and all-field fallback as makeMemPrice.
		List<MpMpriceDomain> mpriceList = SupDisUtil.getMapListJson(mprkey, tenantCode + "-" + mprChannelCode,MpMpriceDomain.class);
		
		if (ListUtil.isEmpty(mpriceList)&&!"all".equals(mprChannelCode)) {
			mpriceList = SupDisUtil.getMapListJson(mprkey, tenantCode + "-all",MpMpriceDomain.class);

		}
		if (ListUtil.isEmpty(mpriceList)) {
			return null;
		}
		List<Map<String, Object>> listStr=new ArrayList<Map<String, Object>>();
		for (MpMpriceDomain mpMpriceDomain : mpriceList) {
			if (null == mpMpriceDomain) {
				continue;
			}
			// checkMpriceMemStr admits a rule only when a session exists and the rule has member
			// rows that match it; rules open to every session are left out here.
			if (!checkMpriceMemStr(mpMpriceDomain, userSession)) {
				continue;
			}
			// Condition values of all admitted rules are concatenated in rule order, and
			// duplicates are kept.
			List<Map<String, Object>> list = makePricStr(mpMpriceDomain);
			listStr.addAll(list);
		}
		return listStr;
	}
	
	/**
	 * Each condition row becomes one map holding its value under skuNo, whatever the row's
	 * condition type is; a rule without condition rows yields an empty list.
	 */
	private List<Map<String, Object>> makePricStr(MpMpriceDomain mpMpriceDomain){
		if (null == mpMpriceDomain) {
			return null;
		}
		List<Map<String, Object>> listMap=new ArrayList<Map<String, Object>>();

		if (ListUtil.isNotEmpty(mpMpriceDomain.getMpMpriceConfDomainList())) {
			List<MpMpriceConfDomain> mpMpriceConfDomainList = mpMpriceDomain.getMpMpriceConfDomainList();
			if (ListUtil.isNotEmpty(mpMpriceConfDomainList)) {
				for (MpMpriceConfDomain mpMpriceConfDomain : mpMpriceConfDomainList) {
					Map<String, Object> skuMap=new HashMap<String, Object>();
					skuMap.put("skuNo", mpMpriceConfDomain.getMpriceConfValue());	
					listMap.add(skuMap);
				}
			}
		}
		return listMap;
	}
	
	/**
	 * Works on the rule object itself rather than a copy. The SKU map must pass all grouped
	 * conditions, and the rule must be pro 2 or have goodsNo or skuNo as its first row's type. The
	 * first matching row overrides the rule's prices, then setPrice rewrites the map, which is
	 * returned; each rejection returns null and leaves the map unchanged.
	 */
	private Map<String, Object> makePricStr(MpMpriceDomain mpMpriceDomain, Map<String, List<String>> map, Map<String, Object> objMap) {
		logger.info("makePricStr参数makePric.mpMpriceDomain", JsonUtil.buildNormalBinder().toJson(mpMpriceDomain));
		logger.info("makePricStr参数makePric.map", JsonUtil.buildNormalBinder().toJson(map));
		logger.info("makePricStr参数makePric.objMap", JsonUtil.buildNormalBinder().toJson(objMap));
		if (null == mpMpriceDomain || MapUtil.isEmpty(objMap)) {
			return null;
		}
		// 价格

		if (null != map && !checkConf(map, objMap)) {
			return null;
		}
		String confType="";
		if (ListUtil.isNotEmpty(mpMpriceDomain.getMpMpriceConfDomainList())) {
			// Only the first row's type decides whether condition prices may apply at all.
			confType = mpMpriceDomain.getMpMpriceConfDomainList().get(0).getMpriceConfType();
			if(!"2".equals(mpMpriceDomain.getMpricePro())&&!"goodsNo".equals(confType)&&!"skuNo".equals(confType)){
			 return null;	
			}
			for (MpMpriceConfDomain mpMpriceConfDomain : mpMpriceDomain.getMpMpriceConfDomainList()) {
				// applyConfPrice reports a match, and the loop stops at the first one.
				if (applyConfPrice(mpMpriceDomain, objMap, mpMpriceConfDomain)) break;
			}
		} else {
			return null;
		}
		setPrice(mpMpriceDomain, objMap);
		return objMap;
	}
	
	/**
	 * Reads the SKU field named by the row's type and tests it against the row's single value and
	 * term. On a match, every strictly positive row price is copied onto the rule, while zero or
	 * null row prices keep the rule's own value. Example: row price 9.90 over rule price 12 makes
	 * the rule price 9.90; row price 0 keeps 12.
	 */
	private boolean applyConfPrice(MpMpriceDomain mpMpriceDomain, Map<String, Object> objMap, MpMpriceConfDomain mpMpriceConfDomain) {
		Object objValue = BeanUtils.newForceGetProperty(objMap, mpMpriceConfDomain.getMpriceConfType());
		List<String> relist = new ArrayList<String>();
		relist.add(mpMpriceConfDomain.getMpriceConfValue());
		if (cond(relist, mpMpriceConfDomain.getMpriceConfTerm(), objValue)) {
			// 以循环后的值为准
			if (null != mpMpriceConfDomain.getMpriceConfPrice() && mpMpriceConfDomain.getMpriceConfPrice().compareTo(BigDecimal.ZERO) > 0) mpMpriceDomain.setMpricePrice(mpMpriceConfDomain.getMpriceConfPrice());
			if (null != mpMpriceConfDomain.getMpriceConfMprice() && mpMpriceConfDomain.getMpriceConfMprice().compareTo(BigDecimal.ZERO) > 0) mpMpriceDomain.setMpriceMprice(mpMpriceConfDomain.getMpriceConfMprice());
			if (null != mpMpriceConfDomain.getMpriceConfPricedef() && mpMpriceConfDomain.getMpriceConfPricedef().compareTo(BigDecimal.ZERO) > 0) mpMpriceDomain.setMpricePricedef(mpMpriceConfDomain.getMpriceConfPricedef());
			if (null != mpMpriceConfDomain.getMpriceConfMpricedef() && mpMpriceConfDomain.getMpriceConfMpricedef().compareTo(BigDecimal.ZERO) > 0) mpMpriceDomain.setMpriceMpricedef(mpMpriceConfDomain.getMpriceConfMpricedef());
			// 同一个商品设置配置只会有一条SKU 因为价格已取值
			return true;
		}
		return false;
	}
	
	/**
	 * Groups the condition rows once, then prices each SKU map with its own copy of the rule.
	 * Prices a matching row writes onto one copy therefore never carry into the next SKU. Returns
	 * false when a copy fails, leaving earlier SKUs already priced and later ones unchanged.
	 */
	private boolean makePric(MpMpriceDomain mpMpriceDomain, List<Map<String, Object>> rsSkuReDomainList) {
		if (null == mpMpriceDomain || ListUtil.isEmpty(rsSkuReDomainList)) {
			return false;
		}
		// 价格
		Map<String, List<String>> map = null;
		if (ListUtil.isNotEmpty(mpMpriceDomain.getMpMpriceConfDomainList())) {
			// 条件转换成易处理格式
			List<MpMpriceConfDomain> mpMpriceConfDomainList = mpMpriceDomain.getMpMpriceConfDomainList();
			// makeConf also writes = into blank row terms, changing those row objects themselves.
			map = makeConf(mpMpriceConfDomainList);
		}
		for (Map<String, Object> objMap : rsSkuReDomainList) {
			// 每个SKU按规则的原值计算，不带上一个SKU命中的条件价格
			MpMpriceDomain skuMpriceDomain = new MpMpriceDomain();
			try {
				// A copy failure is logged and ends pricing for the remaining SKUs of this rule.
				BeanUtils.copyAllPropertys(skuMpriceDomain, mpMpriceDomain);
			} catch (Exception e) {
				logger.error("MpMpriceService.makePric.copyAllPropertys", e);
				return false;
			}
			makePric(skuMpriceDomain, map, objMap);
		}
		
		return true;
	}
	
	/**
	 * Prices one SKU map. If the rule has condition rows, the map must pass every grouped
	 * condition, or it is left alone and false is returned. A rule with no condition rows reaches
	 * setPrice for every SKU and uses only its own prices.
	 */
	private boolean makePric(MpMpriceDomain mpMpriceDomain, Map<String, List<String>> map, Map<String, Object> objMap) {
		if (null == mpMpriceDomain || MapUtil.isEmpty(objMap)) {
			return false;
		}
		// 价格

		if (null != map && !checkConf(map, objMap)) {
			return false;
		}
		String confType="";
		if (ListUtil.isNotEmpty(mpMpriceDomain.getMpMpriceConfDomainList())) {
			// Condition prices apply only for pro 2 or when the first row's type is goodsNo or
			// skuNo.
			confType = mpMpriceDomain.getMpMpriceConfDomainList().get(0).getMpriceConfType();
			for (MpMpriceConfDomain mpMpriceConfDomain : mpMpriceDomain.getMpMpriceConfDomainList()) {
				// Each row is tested alone against its single value, unlike checkConf, which tests
				// the grouped value lists.
				Object objValue = BeanUtils.newForceGetProperty(objMap, mpMpriceConfDomain.getMpriceConfType());
				List<String> relist = new ArrayList<String>();
				relist.add(mpMpriceConfDomain.getMpriceConfValue());
				if (cond(relist, mpMpriceConfDomain.getMpriceConfTerm(), objValue)) {
					// 以循环后的值为准
					mpMpriceDomain.setMpMpriceConfDomain(mpMpriceConfDomain);
					if("2".equals(mpMpriceDomain.getMpricePro())||"goodsNo".equals(confType)||"skuNo".equals(confType)){
						if (null != mpMpriceConfDomain.getMpriceConfPrice() && mpMpriceConfDomain.getMpriceConfPrice().compareTo(BigDecimal.ZERO) > 0) mpMpriceDomain.setMpricePrice(mpMpriceConfDomain.getMpriceConfPrice());
						if (null != mpMpriceConfDomain.getMpriceConfMprice() && mpMpriceConfDomain.getMpriceConfMprice().compareTo(BigDecimal.ZERO) > 0) mpMpriceDomain.setMpriceMprice(mpMpriceConfDomain.getMpriceConfMprice());
						if (null != mpMpriceConfDomain.getMpriceConfPricedef() && mpMpriceConfDomain.getMpriceConfPricedef().compareTo(BigDecimal.ZERO) > 0) mpMpriceDomain.setMpricePricedef(mpMpriceConfDomain.getMpriceConfPricedef());
						if (null != mpMpriceConfDomain.getMpriceConfMpricedef() && mpMpriceConfDomain.getMpriceConfMpricedef().compareTo(BigDecimal.ZERO) > 0) mpMpriceDomain.setMpriceMpricedef(mpMpriceConfDomain.getMpriceConfMpricedef());
					}
					// 同一个商品设置配置只会有一条SKU 因为价格已取值
					break;
				}
			}
		}
		// Runs whether or not any row matched; when none did, the rule's own prices and stairs are
		// used.
		setPrice(mpMpriceDomain, objMap);
		return true;
	}
	
	/**
	 * Appends one entry for each strictly positive extra price def1 to def6, naming it from the
	 * matching n field and tagging it with the field name as price type. The list already in the
	 * map is extended, not replaced, so entries accumulate when several rules match one SKU. The
	 * list is stored back even when nothing was added.
	 */
	private void makeGoodsPrice(MpMpriceConfDomain mpMpriceConfDomain, Map<String, Object> objMap) {
		if (null == mpMpriceConfDomain) {
			return;
		}
		// A value under this key that is not a List throws ClassCastException here.
		List<RsGoodsPriceDomain> rsGoodsPriceDomainList = (List<RsGoodsPriceDomain>) objMap.get("rsGoodsPriceDomainList");
		if (null == rsGoodsPriceDomainList) {
			rsGoodsPriceDomainList = new ArrayList<RsGoodsPriceDomain>();
		}
		if (null != mpMpriceConfDomain.getMpriceConfMpricedef1() && mpMpriceConfDomain.getMpriceConfMpricedef1().compareTo(BigDecimal.ZERO) > 0) {
			RsGoodsPriceDomain rsGoodsPriceDomain = new RsGoodsPriceDomain();
			rsGoodsPriceDomain.setPricesetPtype("mpriceConfMpricedef1");
			rsGoodsPriceDomain.setPricesetTypename(mpMpriceConfDomain.getMpriceConfMpricedef1n());
			rsGoodsPriceDomain.setPricesetNprice(mpMpriceConfDomain.getMpriceConfMpricedef1());
			rsGoodsPriceDomainList.add(rsGoodsPriceDomain);
		}
		if (null != mpMpriceConfDomain.getMpriceConfMpricedef2() && mpMpriceConfDomain.getMpriceConfMpricedef2().compareTo(BigDecimal.ZERO) > 0) {
			RsGoodsPriceDomain rsGoodsPriceDomain = new RsGoodsPriceDomain();
			rsGoodsPriceDomain.setPricesetPtype("mpriceConfMpricedef2");
			rsGoodsPriceDomain.setPricesetTypename(mpMpriceConfDomain.getMpriceConfMpricedef2n());
			rsGoodsPriceDomain.setPricesetNprice(mpMpriceConfDomain.getMpriceConfMpricedef2());
			rsGoodsPriceDomainList.add(rsGoodsPriceDomain);
		}
		if (null != mpMpriceConfDomain.getMpriceConfMpricedef3() && mpMpriceConfDomain.getMpriceConfMpricedef3().compareTo(BigDecimal.ZERO) > 0) {
			RsGoodsPriceDomain rsGoodsPriceDomain = new RsGoodsPriceDomain();
			rsGoodsPriceDomain.setPricesetPtype("mpriceConfMpricedef3");
			rsGoodsPriceDomain.setPricesetTypename(mpMpriceConfDomain.getMpriceConfMpricedef3n());
			rsGoodsPriceDomain.setPricesetNprice(mpMpriceConfDomain.getMpriceConfMpricedef3());
			rsGoodsPriceDomainList.add(rsGoodsPriceDomain);
		}
		if (null != mpMpriceConfDomain.getMpriceConfMpricedef4() && mpMpriceConfDomain.getMpriceConfMpricedef4().compareTo(BigDecimal.ZERO) > 0) {
			RsGoodsPriceDomain rsGoodsPriceDomain = new RsGoodsPriceDomain();
			rsGoodsPriceDomain.setPricesetPtype("mpriceConfMpricedef4");
			rsGoodsPriceDomain.setPricesetTypename(mpMpriceConfDomain.getMpriceConfMpricedef4n());
			rsGoodsPriceDomain.setPricesetNprice(mpMpriceConfDomain.getMpriceConfMpricedef4());
			rsGoodsPriceDomainList.add(rsGoodsPriceDomain);
		}
		if (null != mpMpriceConfDomain.getMpriceConfMpricedef5() && mpMpriceConfDomain.getMpriceConfMpricedef5().compareTo(BigDecimal.ZERO) > 0) {
			RsGoodsPriceDomain rsGoodsPriceDomain = new RsGoodsPriceDomain();
			rsGoodsPriceDomain.setPricesetPtype("mpriceConfMpricedef5");
			rsGoodsPriceDomain.setPricesetTypename(mpMpriceConfDomain.getMpriceConfMpricedef5n());
			rsGoodsPriceDomain.setPricesetNprice(mpMpriceConfDomain.getMpriceConfMpricedef5());
			rsGoodsPriceDomainList.add(rsGoodsPriceDomain);
		}
		if (null != mpMpriceConfDomain.getMpriceConfMpricedef6() && mpMpriceConfDomain.getMpriceConfMpricedef6().compareTo(BigDecimal.ZERO) > 0) {
			RsGoodsPriceDomain rsGoodsPriceDomain = new RsGoodsPriceDomain();
			rsGoodsPriceDomain.setPricesetPtype("mpriceConfMpricedef6");
			rsGoodsPriceDomain.setPricesetTypename(mpMpriceConfDomain.getMpriceConfMpricedef6n());
			rsGoodsPriceDomain.setPricesetNprice(mpMpriceConfDomain.getMpriceConfMpricedef6());
			rsGoodsPriceDomainList.add(rsGoodsPriceDomain);
		}
		objMap.put("rsGoodsPriceDomainList", rsGoodsPriceDomainList);
	}
	
	/**
	 * Derives the SKU's new sale price (pricesetNprice) and make price (pricesetMakeprice) from
	 * the map's current values and the rule's mode pro. Mode 0 adds the rule amount, 1 treats it
	 * as a percentage, and 2 uses it as a fixed price. A blank sync counts as 1 and a null ver as
	 * 0.
	 */
	private void setPrice(MpMpriceDomain mpMpriceDomain, Map<String, Object> objMap) {
		if (null == mpMpriceDomain || MapUtil.isEmpty(objMap)) {
			return;
		}
		String pro = mpMpriceDomain.getMpricePro();
		String dpriceSync = mpMpriceDomain.getMpriceSync();
		if (StringUtils.isBlank(dpriceSync)) dpriceSync = "1";
		Integer ver = mpMpriceDomain.getMpriceVer();
		if (null == ver) {
			ver = 0;
		}
		BigDecimal pricesetMakeprice = BigDecimal.ZERO;
		BigDecimal pricesetNprice = BigDecimal.ZERO;
		BigDecimal pricesetRefrice = BigDecimal.ZERO;
		
		BigDecimal mpricePrice = BigDecimal.ZERO;
		BigDecimal mpriceMprice = BigDecimal.ZERO;

		if (null != mpMpriceDomain.getMpricePrice()) {
			mpricePrice = mpMpriceDomain.getMpricePrice();
		}
		if (null != mpMpriceDomain.getMpriceMprice()) {
			mpriceMprice = mpMpriceDomain.getMpriceMprice();
		}
		// Quantity comes from goodsCamount, defaults to 1, and only serves to pick a stair.
		Double goodsNum = new Double(1);
		Object pricesetMakepriceObj = objMap.get("pricesetMakeprice");
		Object goodsNumObj = objMap.get("goodsCamount");
		if (null != goodsNumObj) {
			goodsNum = Double.valueOf(goodsNumObj.toString());
		}
		// 阶梯价：按购买数量取第一个命中的区间
		if (ListUtil.isNotEmpty(mpMpriceDomain.getMpMpriceStairDomainList())) {
			for (MpMpriceStairDomain mpMpriceStairDomain : mpMpriceDomain.getMpMpriceStairDomainList()) {
				// Stairs missing either bound are skipped. Bounds are truncated to int and
				// inclusive at both ends, so quantity 5 hits a 5-9 stair but not a 1-4 stair.
				if (null == mpMpriceStairDomain.getMpriceStairStart() || null == mpMpriceStairDomain.getMpriceStairEnd()) {
					continue;
				}
				if (goodsNum >= mpMpriceStairDomain.getMpriceStairStart().intValue() && goodsNum <= mpMpriceStairDomain.getMpriceStairEnd().intValue()) {
					// A hit replaces both rule amounts, overriding any condition-row prices set
					// earlier.
					mpricePrice = mpMpriceStairDomain.getMpriceStairPrice();
					mpriceMprice = mpMpriceStairDomain.getMpriceStairMprice();
					break;
				}
			}
		}
		if (null != pricesetMakepriceObj) {
			// Map values may be numbers or strings, and toString lets BigDecimal parse either; a
			// non-numeric value throws NumberFormatException.
			pricesetMakeprice = new BigDecimal(pricesetMakepriceObj.toString());
		}
		Object pricesetNpriceObj = objMap.get("pricesetNprice");
		if (null != pricesetNpriceObj) {
			pricesetNprice = new BigDecimal(pricesetNpriceObj.toString());
		}
		Object pricesetRefriceObj = objMap.get("pricesetRefrice");
		if (null != pricesetRefriceObj) {
			pricesetRefrice = new BigDecimal(pricesetRefriceObj.toString());
		}
		if (null == pricesetMakeprice) {
			pricesetMakeprice = BigDecimal.ZERO;
		}
		if (null == pricesetNprice) {
			pricesetNprice = BigDecimal.ZERO;
		}
		if (null == pricesetRefrice) {
			pricesetRefrice = BigDecimal.ZERO;
		}
		// The def fields are zeroed on the rule object itself.
		if (null == mpMpriceDomain.getMpricePricedef()) {
			mpMpriceDomain.setMpricePricedef(BigDecimal.ZERO);
		}
		if (null == mpMpriceDomain.getMpriceMpricedef()) {
			mpMpriceDomain.setMpriceMpricedef(BigDecimal.ZERO);
		}
		// Sync 0 leaves the map completely unchanged, including the stair list and the extra price
		// entries.
		if (!"0".equals(dpriceSync)) {
			// 商品价格调整 处理
			BigDecimal rmoney = BigDecimal.ZERO;
			BigDecimal money = pricesetNprice;
			BigDecimal rmmoney = BigDecimal.ZERO;
			BigDecimal mmoney = pricesetMakeprice;
			if (null == money) {
				money = BigDecimal.ZERO;
			}
			if (null == mmoney) {
				mmoney = BigDecimal.ZERO;
			}
			// Example with sale price 20: pro 0 with rule price -2 gives 18, pro 1 with rule price
			// 85 gives 0.85 times 20 = 17, and pro 2 gives the rule price as is. Any other pro
			// leaves both results at zero. Dividing by 100 always has an exact decimal result, so
			// divide without a scale cannot throw.
			if ("0".equals(pro)) {
				rmoney = money.add(mpricePrice);
				rmmoney = mmoney.add(mpriceMprice);
			} else if ("1".equals(pro)) {
				rmoney = mpricePrice.divide(new BigDecimal("100")).multiply(money);
				rmmoney = mpriceMprice.divide(new BigDecimal("100")).multiply(mmoney);
			} else if ("2".equals(pro)) {
				rmoney = mpricePrice;
				rmmoney = mpriceMprice;
			}
			// ver picks the rounding: 0 gives two decimals half up, 1 one decimal half up, 2 whole
			// units half up, and 3 whole units cut toward zero. Any other ver keeps the computed
			// scale. For example, 16.9915 becomes 16.99, 17.0, 17 or 16.
			if (0 == ver) {
				rmoney = rmoney.setScale(2, BigDecimal.ROUND_HALF_UP);
				rmmoney = rmmoney.setScale(2, BigDecimal.ROUND_HALF_UP);
			} else if (1 == ver) {
				rmoney = rmoney.setScale(1, BigDecimal.ROUND_HALF_UP);
				rmmoney = rmmoney.setScale(1, BigDecimal.ROUND_HALF_UP);
			} else if (2 == ver) {
				rmoney = rmoney.setScale(0, BigDecimal.ROUND_HALF_UP);
				rmmoney = rmmoney.setScale(0, BigDecimal.ROUND_HALF_UP);
			} else if (3 == ver) {
				rmoney = rmoney.setScale(0, BigDecimal.ROUND_DOWN);
				rmmoney = rmmoney.setScale(0, BigDecimal.ROUND_DOWN);
			}
			// A zero mprice amount, after any stair override, keeps the map's original make price
			// unrounded instead of the computed one. Pro 2 without an mprice amount therefore does
			// not reset the make price to zero.
			if ( mpriceMprice.compareTo(BigDecimal.ZERO)==0) {
				rmmoney = pricesetMakeprice;
			}
			pricesetMakeprice = rmmoney;
			pricesetNprice = rmoney;
			rmoney = BigDecimal.ZERO;
			money = BigDecimal.ZERO;
			money = pricesetRefrice;
			if (null == money) {
				money = BigDecimal.ZERO;
			}
			// The reference price is recalculated only when it is above zero, from the rule's sale
			// amount, and it is not rounded; a zero or negative value stays as read.
			if (money.compareTo(BigDecimal.ZERO)>0) { // 大于0显示
				if ("0".equals(pro)) {
					rmoney = money.add(mpricePrice);
				} else if ("1".equals(pro)) {
					rmoney = mpricePrice.divide(new BigDecimal("100")).multiply(money);
				} else if ("2".equals(pro)) {
					rmoney = mpricePrice;
				}
				pricesetRefrice = rmoney;
			}
			// A blank type is stored as 0, both on the rule and in the map.
			if (StringUtils.isBlank(mpMpriceDomain.getMpriceType())) {
				mpMpriceDomain.setMpriceType("0");

			}
			
			objMap.put("pricesetMakeprice", pricesetMakeprice);
			objMap.put("pricesetNprice", pricesetNprice);
			objMap.put("pricesetRefrice", pricesetRefrice);
			objMap.put("mpriceType", mpMpriceDomain.getMpriceType());
			// The rule's stair list is put into the map, and it is null when the rule has none.
			objMap.put("mpMpriceStairDomainList", mpMpriceDomain.getMpMpriceStairDomainList());
			// The recorded matching row adds the extra price entries; when no row was recorded,
			// nothing is added.
			makeGoodsPrice(mpMpriceDomain.getMpMpriceConfDomain(), objMap);
		}
	}
	
	/**
	 * Groups condition rows by type|term and defaults a blank term to = on the row object.
	 * Example: rows (skuNo,=,A), (skuNo,blank,B) and (goodsClass,!=,X) give {skuNo|=:[A,B],
	 * goodsClass|!=:[X]}. Returns null when there are no rows, which checkConf treats as passing.
	 */
	private Map<String, List<String>> makeConf(List<MpMpriceConfDomain> mpMpriceConfDomainList) {
		if (ListUtil.isEmpty(mpMpriceConfDomainList)) {
			return null;
		}
		Map<String, List<String>> map = new HashMap<String, List<String>>();
		for (MpMpriceConfDomain mpMpriceConfDomain : mpMpriceConfDomainList) {
			if (StringUtils.isBlank(mpMpriceConfDomain.getMpriceConfTerm())) {
				mpMpriceConfDomain.setMpriceConfTerm("=");
			}
			List<String> list = map.get(mpMpriceConfDomain.getMpriceConfType() + "|" + mpMpriceConfDomain.getMpriceConfTerm());
			if (null == list) {
				list = new ArrayList<String>();
				map.put(mpMpriceConfDomain.getMpriceConfType() + "|" + mpMpriceConfDomain.getMpriceConfTerm(), list);
			}
			list.add(mpMpriceConfDomain.getMpriceConfValue());
		}
		return map;
	}
	
	/**
	 * Without a session, every rule is refused whether or not it has member rows. With a session,
	 * a rule without member rows applies to everyone, and one with member rows applies only when
	 * checkMem matches.
	 */
	private boolean checkMpriceMem(MpMpriceDomain mpMpriceDomain, UserSession userSession) {
		if (null == mpMpriceDomain) {
			return false;
		}
		if (null == userSession && ListUtil.isEmpty(mpMpriceDomain.getMpMpriceMemDomainList())) {
			return false;
		}
		if (null == userSession && ListUtil.isNotEmpty(mpMpriceDomain.getMpMpriceMemDomainList())) {
			return false;
		}
		if (null != userSession && ListUtil.isEmpty(mpMpriceDomain.getMpMpriceMemDomainList())) {
			return true;
		}
		return checkMem(mpMpriceDomain.getMpMpriceMemDomainList(), userSession);
	}
	
	/**
	 * Stricter than checkMpriceMem: a rule without member rows is refused. Every case without a
	 * session ends false, either here or in checkMem's guard, so only a session matching the
	 * rule's member rows passes.
	 */
	private boolean checkMpriceMemStr(MpMpriceDomain mpMpriceDomain, UserSession userSession) {
		if (null == mpMpriceDomain) {
			return false;
		}
		if (null == userSession && ListUtil.isNotEmpty(mpMpriceDomain.getMpMpriceMemDomainList())) {
			return false;
		}
		if (null != userSession && ListUtil.isEmpty(mpMpriceDomain.getMpMpriceMemDomainList())) {
			return false;
		}
		return checkMem(mpMpriceDomain.getMpMpriceMemDomainList(), userSession);
	}
	
	/**
	 * Turns the session into a field map through a JSON round trip, so checkConf can read its
	 * properties by name just as it reads SKU maps.
	 */
	private Map<String, Object> makeObject(UserSession userSession) {
		if (null == userSession) {
			return null;
		}
		return JsonUtil.buildNormalBinder().getJsonToMap(JsonUtil.buildNormalBinder().toJson(userSession), String.class, Object.class);
	}
	
	/**
	 * Passes when the session satisfies every grouped member condition. An empty member list or a
	 * missing session fails, unlike checkConf, where having no conditions passes.
	 */
	private boolean checkMem(List<MpMpriceMemDomain> mpMpriceMemDomainList, UserSession userSession) {
		if (ListUtil.isEmpty(mpMpriceMemDomainList) || null == userSession) {
			return false;
		}
		
		Map<String, Object> objMap = makeObject(userSession);
		Map<String, List<String>> map = makeMem(mpMpriceMemDomainList);
		logger.info("参数objMap-用户map", JsonUtil.buildNormalBinder().toJson(objMap));
		logger.info("参数map-商品价格设置map", JsonUtil.buildNormalBinder().toJson(map));
		if (checkConf(map, objMap)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Same grouping as makeConf but over member rows, keyed by member type and term, with blank
	 * terms set to =.
	 */
	private Map<String, List<String>> makeMem(List<MpMpriceMemDomain> mpMpriceMemDomainList) {
		if (ListUtil.isEmpty(mpMpriceMemDomainList)) {
			return null;
		}
		Map<String, List<String>> map = new HashMap<String, List<String>>();
		for (MpMpriceMemDomain mpMpriceMemDomain : mpMpriceMemDomainList) {
			if (StringUtils.isBlank(mpMpriceMemDomain.getMpriceMemTerm())) {
				mpMpriceMemDomain.setMpriceMemTerm("=");
			}
			List<String> list = map.get(mpMpriceMemDomain.getMpriceMemType() + "|" + mpMpriceMemDomain.getMpriceMemTerm());
			if (null == list) {
				list = new ArrayList<String>();
				map.put(mpMpriceMemDomain.getMpriceMemType() + "|" + mpMpriceMemDomain.getMpriceMemTerm(), list);
			}
			list.add(mpMpriceMemDomain.getMpriceMemValue());
		}
		return map;
	}

	
	/**
	 * Every group must pass, while within an = group any listed value may match. An empty or null
	 * condition map passes, and the first failing group stops the loop with false.
	 */
	private boolean checkConf(Map<String, List<String>> map, Object obj) {
		if (null == map || map.isEmpty()) {
			return true;
		}
		boolean flag = true;
		String term = "";
		String key = "";
		for (String keys : map.keySet()) {
			// Keys are always built as type|term, so the split yields the field name and the term;
			// the pipe is escaped because split takes a regex.
			String[] keyStr = keys.split("\\|");
			if (null == keyStr || keyStr.length == 0) {
				continue;
			}
			key = keyStr[0];
			if (keyStr.length > 1) {
				term = keyStr[1];
			}
			Object objValue = BeanUtils.newForceGetProperty(obj, key);
			List<String> valueList = map.get(keys);
			// 逗号分隔的多个值，任一命中即可
			if (objValue instanceof String && null != objValue && objValue.toString().indexOf(",") > 0) {
				String[] otrs = objValue.toString().split("\\,");
				flag = false;
				for (String o : otrs) {
					if (cond(valueList, term, o)) {
						flag = true;
						break;
					}
				}
				if (!flag) {
					break;
				}
				continue;
			}
			// Non-string values and values without such a comma are tested whole.
			if (!cond(valueList, term, objValue)) {
				flag = false;
				break;
			}

		}

		return flag;
	}

	/**
	 * Numeric terms read as configured value TERM actual value and use only the first configured
	 * value. So < passes when configured < actual, > when configured > actual, >= when configured
	 * >= actual, and =< when configured <= actual; e.g. < with 10 passes for actual 12 and fails
	 * for 10. A blank configured value and a null actual value count as 0. Both must parse as int,
	 * so decimals throw NumberFormatException.
	 */
	private boolean cond(List<String> valueList, String term, Object objValue) {
		if (ListUtil.isEmpty(valueList)) {
			return false;
		}
		if (StringUtils.isBlank(term)) {
			term = "=";
		}
		boolean flag = true;
		String value = valueList.get(0);
		if ("<".equals(term)) {
			if (StringUtils.isBlank(value)) {
				value = "0";
			}
			if (null == objValue) {
				objValue = "0";
			}
			if (Integer.valueOf(value) >= Integer.valueOf(objValue.toString())) {
				flag = false;
			}
		} else if (">".equals(term)) {
			if (StringUtils.isBlank(value)) {
				value = "0";
			}
			if (null == objValue) {
				objValue = "0";
			}
			if (Integer.valueOf(value) <= Integer.valueOf(objValue.toString())) {
				flag = false;
			}
		} else if (">=".equals(term)) {
			if (StringUtils.isBlank(value)) {
				value = "0";
			}
			if (null == objValue) {
				objValue = "0";
			}
			if (Integer.valueOf(value) < Integer.valueOf(objValue.toString())) {
				flag = false;
			}
		} else if ("=<".equals(term)) {
			if (StringUtils.isBlank(value)) {
				value = "0";
			}
			if (null == objValue) {
				objValue = "0";
			}
			if (Integer.valueOf(value) > Integer.valueOf(objValue.toString())) {
				flag = false;
			}
		} else if ("!=".equals(term)) {
			// != passes when the actual string equals none of the listed values; null compares as
			// the empty string.
			if (null == objValue) {
				objValue = "";
			}
			if (valueList.contains(objValue.toString())) {
				flag = false;
			}
		} else {
			// = and any unrecognised term pass only when the actual string exactly equals a listed
			// value, so 5 and 5.0 differ.
			if (null == objValue) {
				objValue = "";
			}
			if (!valueList.contains(objValue.toString())) {
				flag = false;
			}
		}

		return flag;
	}
	
	
	/**
	 * Each remote method below builds a request for the named mpr API, adds its arguments and
	 * returns the service's reply. Objects and maps are added through putParamToJson and plain
	 * values through putParam.
	 */
	public HtmlJsonReBean saveMpMprice(MpMpriceDomain mpMpriceDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("mpr.mpMprice.saveMpMprice");
		pmap.putParamToJson("mpMpriceDomain", mpMpriceDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}
	
	public MpMpriceReDomain getMpMprice(Integer mpriceId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("mpr.mpMprice.getMpMprice");
		pmap.putParam("mpriceId", mpriceId);
		return htmlIBaseService.senReObject(pmap, MpMpriceReDomain.class);
	}
	
	/**
	 * State changes by code carry the tenant, the code, the new and old data states and an extra
	 * map.
	 */
	public HtmlJsonReBean updateMpMpriceConfStateByCode(String tenantCode,String mpriceConfCode,Integer dataState,Integer oldDataState,Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("mpr.mpMprice.updateMpMpriceConfStateByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("mpriceConfCode", mpriceConfCode);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
	}
	
	public HtmlJsonReBean saveMpMpriceMem(MpMpriceMemDomain mpMpriceMemDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("mpr.mpMprice.saveMpMpriceMem");
		pmap.putParamToJson("mpMpriceMemDomain", mpMpriceMemDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}
	
	public HtmlJsonReBean updateMpMpriceMem(MpMpriceMemDomain mpMpriceMemDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("mpr.mpMprice.updateMpMpriceMem");
		pmap.putParamToJson("mpMpriceMemDomain", mpMpriceMemDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public MpMpriceMemReDomain getMpMpriceMem(Integer mpriceMemId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("mpr.mpMprice.getMpMpriceMem");
		pmap.putParam("mpriceMemId", mpriceMemId);
		return htmlIBaseService.senReObject(pmap, MpMpriceMemReDomain.class);
	}
	/**
	 * Deletes one member row by id; deleteMpMpriceMemByIds sends a list of ids in a single
	 * request.
	 */
	public HtmlJsonReBean deleteMpMpriceMem(Integer mpriceMemId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("mpr.mpMprice.deleteMpMpriceMem");
		pmap.putParam("mpriceMemId", mpriceMemId);
		return htmlIBaseService.sendMesReBean(pmap);
	}
	
	public HtmlJsonReBean deleteMpMpriceMemByIds(List<Integer> mpriceMemIds) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("mpr.mpMprice.deleteMpMpriceMemByIds");
		pmap.putParam("mpriceMemIds", mpriceMemIds);
		return htmlIBaseService.sendMesReBean(pmap);
	}
	
	public HtmlJsonReBean deleteMpMpriceConfByIds(List<Integer> mpriceConfIds) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("mpr.mpMprice.deleteMpMpriceConfByIds");
		pmap.putParam("mpriceConfIds", mpriceConfIds);
		return htmlIBaseService.sendMesReBean(pmap);
	}
	
	
	/**
	 * The filter map is sent as JSON, and the reply is read as a query result of
	 * MpMpriceMemReDomain.
	 */
	public SupQueryResult<MpMpriceMemReDomain> queryMpMpriceMemPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("mpr.mpMprice.queryMpMpriceMemPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap,MpMpriceMemReDomain.class);
	}
	
	public HtmlJsonReBean updateMpMprice(MpMpriceDomain mpMpriceDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("mpr.mpMprice.updateMpMprice");
		pmap.putParamToJson("mpMpriceDomain", mpMpriceDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}
	
	/**
	 * Sends the whole list in one request.
	 */
	public HtmlJsonReBean saveMpMpriceBatch(List<MpMpriceDomain> mpMpriceDomainList) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("mpr.mpMprice.saveMpMpriceBatch");
		pmap.putParamToJson("mpMpriceDomainList", mpMpriceDomainList);
		return htmlIBaseService.sendMesReBean(pmap);
	}
	public HtmlJsonReBean saveMpMpriceMemBatch(List<MpMpriceMemDomain> mpMpriceMemDomainList) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("mpr.mpMprice.saveMpMpriceMemBatch");
		pmap.putParamToJson("mpMpriceMemDomainList", mpMpriceMemDomainList);
		return htmlIBaseService.sendMesReBean(pmap);
	}	
	
	public HtmlJsonReBean updateMpMpriceStateByCode(String tenantCode,String mpriceCode,Integer dataState,Integer oldDataState,Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("mpr.mpMprice.updateMpMpriceStateByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("mpriceCode", mpriceCode);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
	}	
	
	public MpMpriceMemReDomain getMpMpriceMemByCode(String tenantCode,String mpriceMemCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("mpr.mpMprice.getMpMpriceMemByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("mpriceMemCode", mpriceMemCode);
		return htmlIBaseService.senReObject(pmap, MpMpriceMemReDomain.class);
	}
	
	public HtmlJsonReBean saveMpMpriceConf(MpMpriceConfDomain mpMpriceConfDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("mpr.mpMprice.saveMpMpriceConf");
		pmap.putParamToJson("mpMpriceConfDomain", mpMpriceConfDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}
	/**
	 * Paged rule query, with the same shape as the member and condition queries.
	 */
	public SupQueryResult<MpMpriceReDomain> queryMpMpricePage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("mpr.mpMprice.queryMpMpricePage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap,MpMpriceReDomain.class);
	}
	
	public HtmlJsonReBean saveMpMpriceConfBatch(List<MpMpriceConfDomain> mpMpriceConfDomainList) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("mpr.mpMprice.saveMpMpriceConfBatch");
		pmap.putParamToJson("mpMpriceConfDomainList", mpMpriceConfDomainList);
		return htmlIBaseService.sendMesReBean(pmap);
	}
	
	public HtmlJsonReBean deleteMpMpriceMemByCode(String tenantCode,String mpriceMemCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("mpr.mpMprice.deleteMpMpriceMemByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("mpriceMemCode", mpriceMemCode);
		return htmlIBaseService.sendMesReBean(pmap);
	}
	
	/**
	 * State changes by id carry the new and old data states plus an extra map.
	 */
	public HtmlJsonReBean updateMpMpriceState(Integer mpriceId,Integer dataState,Integer oldDataState,Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("mpr.mpMprice.updateMpMpriceState");
		pmap.putParam("mpriceId", mpriceId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
	}
	public HtmlJsonReBean updateMpMpriceMemState(Integer mpriceMemId,Integer dataState,Integer oldDataState,Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("mpr.mpMprice.updateMpMpriceMemState");
		pmap.putParam("mpriceMemId", mpriceMemId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
	}
	
	public HtmlJsonReBean updateMpMpriceMemStateByCode(String tenantCode,String mpriceMemCode,Integer dataState,Integer oldDataState,Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("mpr.mpMprice.updateMpMpriceMemStateByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("mpriceMemCode", mpriceMemCode);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
	}
	
	public HtmlJsonReBean deleteMpMprice(Integer mpriceId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("mpr.mpMprice.deleteMpMprice");
		pmap.putParam("mpriceId", mpriceId);
		return htmlIBaseService.sendMesReBean(pmap);
	}
	
	/**
	 * Looks up one rule by tenant and rule code.
	 */
	public MpMpriceReDomain getMpMpriceByCode(String tenantCode,String mpriceCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("mpr.mpMprice.getMpMpriceByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("mpriceCode", mpriceCode);
		return htmlIBaseService.senReObject(pmap, MpMpriceReDomain.class);
	}
	
	public HtmlJsonReBean deleteMpMpriceByCode(String tenantCode,String mpriceCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("mpr.mpMprice.deleteMpMpriceByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("mpriceCode", mpriceCode);
		return htmlIBaseService.sendMesReBean(pmap);
	}
	
	public HtmlJsonReBean deleteMpMpriceConfByCode(String tenantCode,String mpriceConfCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("mpr.mpMprice.deleteMpMpriceConfByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("mpriceConfCode", mpriceConfCode);
		return htmlIBaseService.sendMesReBean(pmap);
	}
	
	
	/**
	 * Condition row lookups, queries and deletes follow the same request pattern as the rule and
	 * member methods.
	 */
	public MpMpriceConfReDomain getMpMpriceConf(Integer mpriceConfId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("mpr.mpMprice.getMpMpriceConf");
		pmap.putParam("mpriceConfId", mpriceConfId);
		return htmlIBaseService.senReObject(pmap, MpMpriceConfReDomain.class);
	}
	public SupQueryResult<MpMpriceConfReDomain> queryMpMpriceConfPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("mpr.mpMprice.queryMpMpriceConfPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap,MpMpriceConfReDomain.class);
	}
	public HtmlJsonReBean deleteMpMpriceConf(Integer mpriceConfId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("mpr.mpMprice.deleteMpMpriceConf");
		pmap.putParam("mpriceConfId", mpriceConfId);
		return htmlIBaseService.sendMesReBean(pmap);
	}
	public MpMpriceConfReDomain getMpMpriceConfByCode(String tenantCode,String mpriceConfCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("mpr.mpMprice.getMpMpriceConfByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("mpriceConfCode", mpriceConfCode);
		return htmlIBaseService.senReObject(pmap, MpMpriceConfReDomain.class);
	}
	public HtmlJsonReBean updateMpMpriceConf(MpMpriceConfDomain mpMpriceConfDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("mpr.mpMprice.updateMpMpriceConf");
		pmap.putParamToJson("mpMpriceConfDomain", mpMpriceConfDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}
	
	public HtmlJsonReBean updateMpMpriceConfState(Integer mpriceConfId,Integer dataState,Integer oldDataState,Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("mpr.mpMprice.updateMpMpriceConfState");
		pmap.putParam("mpriceConfId", mpriceConfId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * 价格配置缓存加载
	 * @return
	 */
	public HtmlJsonReBean queryMpriceLoadCache(){
		// The request carries no parameters beyond the API name.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("mpr.mpMprice.queryMpriceLoadCache");
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
