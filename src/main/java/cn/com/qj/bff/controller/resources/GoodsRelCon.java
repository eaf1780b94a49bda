/*
 * Spring MVC controller serving JSON endpoints for goods relation records (accessories and related
 * goods) and for batches of goods files. Each handler checks its input, stamps the tenant code
 * taken from the request (and, when saving one relation, the member code and name from the user
 * session), then hands off to RsGoodsOtherService. Two handlers also look up each relation row in
 * RsResourceGoodsService, filtering by goods class "B2B-DEA", either to fill in parent goods data
 * before saving or to add live state and price to query results. Requests share only the injected
 * services and the static log prefix.
 */
package cn.com.qj.bff.controller.resources;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.rs.RsGoodsFileDomain;
import cn.com.qj.bff.domain.rs.RsGoodsRelDomain;
import cn.com.qj.bff.domain.rs.RsGoodsRelReDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.service.rs.RsGoodsOtherService;
import cn.com.qj.bff.service.rs.RsResourceGoodsService;
import cn.com.qj.bff.service.rs.RsSkuService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.EmptyUtil;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 商品其它信息con
 *
 */
@Controller
@RequestMapping(value = "/web/rs/goodsRel", name = "商品其它信息")
public class GoodsRelCon extends SpringmvcController {

    /**
     * Log tag prefix; each handler appends "." and its own name to it.
     */
    private static String CODE = "rs.goodsRel.con";

    /**
     * Spring-injected; every save, update, delete, query and file-list call in this controller
     * goes through it.
     */
    @Autowired
    private RsGoodsOtherService rsGoodsOtherService;
    /**
     * Used only to match relation rows to goods records, in addGoodsRelList and queryGoodsRelList.
     */
    @Autowired
    private RsResourceGoodsService rsResourceGoodsService;
    /**
     * Used only by querySkuBySkuCode to load each requested SKU.
     */
    @Autowired
    private RsSkuService rsSkuService;

    @Override
    protected String getContext() {
        return "goodsRel";
    }

	/**
	 * 配件列表添加
	 * @param request
	 * @param goodsRelDomain
	 * @return
	 */
    @RequestMapping(value = "saveGoodsRel.json", name = "增加商品其它信息")
	@ResponseBody
	public HtmlJsonReBean saveGoodsRel(HttpServletRequest request ,RsGoodsRelDomain goodsRelDomain) {
        // Checked before the session lookup, so a missing body fails without touching the session.
        if (null == goodsRelDomain) {
            this.logger.error(this.CODE + ".saveGoodsRel", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // A session is required here because the member code and name written below come from it.
        UserSession userSession = getUserSession(request);
        if(null == userSession){
            this.logger.error(this.CODE + ".saveGoodsRel", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Owner fields are overwritten from the session, so any member code or name sent by the
        // client is discarded.
        goodsRelDomain.setMemberCode(userSession.getUserPcode());
        goodsRelDomain.setMemberName(userSession.getUserName());
        goodsRelDomain.setTenantCode(getTenantCode(request));
        return rsGoodsOtherService.saveGoodsRel(goodsRelDomain);
	}
	
	/**
	 * 配件列表获取
	 * @param goodsRelId
	 * @return
	 */
    @RequestMapping(value = "getGoodsRel.json", name = "获取商品其它信息信息")
	@ResponseBody
	public RsGoodsRelDomain getGoodsRel(String goodsRelId) {
        // Blank ids yield a null body instead of an error bean, unlike the write handlers.
        if (StringUtils.isBlank(goodsRelId)) {
            this.logger.error(this.CODE + ".getGoodsRel", "param is null");
            return null;
        }
        // Integer.valueOf throws NumberFormatException on a non-numeric id; nothing here catches
        // it.
        return rsGoodsOtherService.getGoodsRel(Integer.valueOf(goodsRelId));
	}

	/**
	 * 配件列表修改
	 * @param request
	 * @param goodsRelDomain
	 * @return
	 */
    @RequestMapping(value = "updateGoodsRel.json", name = "更新商品其它信息")
	@ResponseBody
	public HtmlJsonReBean updateGoodsRel(HttpServletRequest request, RsGoodsRelDomain goodsRelDomain) {
        if (null == goodsRelDomain) {
            this.logger.error(this.CODE + ".updateGoodsRel", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Update needs no session and stamps only the tenant code; member fields keep whatever the
        // client sent.
        goodsRelDomain.setTenantCode(getTenantCode(request));
        return rsGoodsOtherService.updateGoodsRel(goodsRelDomain);
	}
	
	/**
	 * 配件列表删除
	 * @param goodsRelId
	 * @return
	 */
    @RequestMapping(value = "deleteGoodsRel.json", name = "删除商品其它信息")
	@ResponseBody
	public HtmlJsonReBean deleteGoodsRel(String goodsRelId) {
        if (StringUtils.isBlank(goodsRelId)) {
            this.logger.error(this.CODE + ".deleteGoodsRel", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Same numeric parsing as getGoodsRel; a non-numeric id throws instead of returning an
        // error bean.
        return rsGoodsOtherService.deleteGoodsRel(Integer.valueOf(goodsRelId));
    }

	/**
	 * 配件列表查询
	 * @param request
	 * @return
	 */
    @RequestMapping(value = "queryGoodsRelPage.json", name = "查询商品其它信息分页列表")
	@ResponseBody
	public SupQueryResult<RsGoodsRelReDomain> queryGoodsRelPage(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        // The flags are added only when assemMapParam returns a map; a null map is still passed on
        // to the service.
        if (null != param){
            param.put("order",true);
            param.put("fuzzy",true);
        }
		return rsGoodsOtherService.queryGoodsRelPage(param);
	}

    /**
     * 配件列表状态修改
     * @param goodsRelId
     * @param dataState
     * @param oldDataState
     * @return
     */
    @RequestMapping(value = "updateGoodsRelState.json", name = "更新商品其它信息状态")
    @ResponseBody
    public HtmlJsonReBean updateGoodsRelState(String goodsRelId, Integer dataState, Integer oldDataState) {
        if (StringUtils.isBlank(goodsRelId)) {
            this.logger.error(this.CODE + ".updateGoodsRelState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Only the id is checked; dataState and oldDataState go to the service as received,
        // possibly null.
        return rsGoodsOtherService.updateGoodsRelState(Integer.valueOf(goodsRelId), dataState, oldDataState);

    }
    /**
     * 商品中配件选择查询
     * @param request
     * @param skuCodeStr skuCode代码
     * @return
     */
    @RequestMapping(value = "querySkuBySkuCode.json", name = "获取套餐sku")
    @ResponseBody
    public List<RsSkuReDomain> querySkuBySkuCode(HttpServletRequest request, String skuCodeStr) {
        if (StringUtils.isBlank(skuCodeStr)) {
            this.logger.error(this.CODE + ".querySkuBySkuCode", "param is null");
            return null;
        }
        // Collects one entry per requested SKU that exists, each optionally carrying its accessory
        // list.
        List<RsSkuReDomain> rsSkuReDomains = new ArrayList<>();//总结果集
        List<String> skuCodeList=getSkuCodeList(skuCodeStr);//拆分sku
        List<RsGoodsRelDomain> rsGoodsRelDomains = null;
        RsGoodsRelDomain rsGoodsRelDomain = null;
        // Both maps are reused across iterations; the skuCode and goodsSkuCode keys are
        // overwritten on each pass.
        Map<String,Object> param = new HashMap<>();
        param.put("tenantCode",getTenantCode(request));
        Map<String,Object> skuParam = new HashMap<>();
        skuParam.put("tenantCode",getTenantCode(request));
        for (String skuCode:skuCodeList){//遍历sku
            // A fresh list per SKU keeps one SKU's accessories from being attached to the next.
            rsGoodsRelDomains =  new ArrayList<>();
            skuParam.put("skuCode",skuCode);
            RsSkuReDomain skuReDomain =  rsSkuService.getSkuByCode(skuParam);
            // Codes with no matching SKU are skipped without any entry or message.
            if (null == skuReDomain)continue;//根据skuCode查询sku信息
            param.put("goodsSkuCode",skuCode);//商品skuCode
            SupQueryResult<RsGoodsRelReDomain>  supQueryResult = rsGoodsOtherService.queryGoodsRelPage(param);//根据商品skuCode查询配件信息
            // A SKU with no accessories is still returned, just without an accessory list set.
            if (null == supQueryResult || null == supQueryResult.getList() || supQueryResult.getList().size() <= 0){
                rsSkuReDomains.add(skuReDomain);
                continue;
            }
            for (RsGoodsRelReDomain relReDomain: supQueryResult.getList()){
                // Only name, code, retail price and picture of each accessory are copied into the
                // lighter domain.
                rsGoodsRelDomain =  new RsGoodsRelDomain();
                rsGoodsRelDomain.setSkuName(relReDomain.getSkuName());//配件名称
                rsGoodsRelDomain.setSkuCode(relReDomain.getSkuCode());//配件code
                rsGoodsRelDomain.setPricesetNprice(relReDomain.getPricesetNprice());//零售价
                rsGoodsRelDomain.setDataPic(relReDomain.getDataPic());
                rsGoodsRelDomains.add(rsGoodsRelDomain);
            }
            skuReDomain.setRsGoodsRelDomainList(rsGoodsRelDomains);
            rsSkuReDomains.add(skuReDomain);
        }
        // An empty result becomes null; for "A1,X9" where only A1 exists, the list holds A1's
        // entry alone.
        return rsSkuReDomains.size()>0?rsSkuReDomains:null;
    }

    /**
     * Splits on commas with no trimming: "A1, B2" gives "A1" and " B2", "A1,,B2" keeps an empty
     * middle code, and a trailing comma adds nothing.
     */
    private List<String> getSkuCodeList(String skuCodeStr) {
        String[] codeStr= skuCodeStr.split(",");
        List<String> skuCodeList =  new ArrayList<>();
        for (String code:codeStr)
            skuCodeList.add(code);
        return skuCodeList;
    }

	/**
	 * 批量导入
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "addGoodsRelList.json", name = "根据渠道商品导入关联商品")
	@ResponseBody
	public HtmlJsonReBean addGoodsRelList(HttpServletRequest request,String paramStr) {
		// isEmpty rather than isBlank, so a whitespace-only string gets past this check and
		// reaches the JSON parser.
		if (StringUtils.isEmpty(paramStr)) {
			this.logger.error(this.CODE + ".addGoodsRelList", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// The session only gates the request; no field from it is written onto the imported
		// records.
		UserSession userSession = getUserSession(request);
		if (null == userSession) {
			this.logger.error(this.CODE + ".addGoodsRelList", "userSession is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		String tenantCode = getTenantCode(request);
        // paramStr is expected to be a JSON array of relation objects; a null parse result is
        // reported as an error.
        List<RsGoodsRelDomain> rsGoodsRelDomains=JsonUtil.buildNonDefaultBinder().getJsonToList(paramStr, RsGoodsRelDomain.class);
		if(rsGoodsRelDomains==null){
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"goods is null");
		}
        //查询组织商品
        HashMap<String ,Object> querGoodsMap = new HashMap<>();
        // Extra flag asking the goods query to also build its goods map.
        querGoodsMap.put("querGoodsMap",true);//是否查询商品map
        querGoodsMap.put("goodsClass","B2B-DEA");//商品类型
        querGoodsMap.put("tenantCode",tenantCode);//租户
		// Holds only the rows that found no goods, each with a message placed in dataPic; matched
		// rows are saved and not echoed back.
		List<RsGoodsRelDomain> resultGoodsRelDomains = new ArrayList<>();//返回结果
        List<RsGoodsRelDomain> saveGoodsRelDomains = new ArrayList<>();//保存集合
        for (RsGoodsRelDomain rsGoodsRelDomain:rsGoodsRelDomains){
            // Each row is matched by its skuNo against goodsNo, plus channel name and organisation
            // name; these keys overwrite the previous row's.
            querGoodsMap.put("goodsNo",rsGoodsRelDomain.getSkuNo());//子渠道商品code
            querGoodsMap.put("channelName",rsGoodsRelDomain.getMemberName());//子渠道名称
            querGoodsMap.put("memberMname",rsGoodsRelDomain.getMemberCname());//子组织名称
			SupQueryResult<RsResourceGoodsReDomain> queryGoodsResult = rsResourceGoodsService.queryResourceGoodsPage(querGoodsMap);
			if(EmptyUtil.isEmpty(queryGoodsResult) || ListUtil.isEmpty(queryGoodsResult.getList())){
				rsGoodsRelDomain.setDataPic("对应组织渠道未找到商品");
				resultGoodsRelDomains.add(rsGoodsRelDomain);
				continue;
			}
			// When several goods match, the first one in the returned page is used.
			RsResourceGoodsReDomain rsResourceGoodsReDomain = queryGoodsResult.getList().get(0);
            rsGoodsRelDomain.setGoodsCode(rsResourceGoodsReDomain.getGoodsCode());//父商品code
            rsGoodsRelDomain.setSkuName(rsResourceGoodsReDomain.getGoodsName());//父商品名称
            rsGoodsRelDomain.setMemberCcode(rsResourceGoodsReDomain.getMemberMcode());//子组织
            rsGoodsRelDomain.setMemberCode(rsResourceGoodsReDomain.getChannelCode());//子渠道code
            // Type "2" marks the saved rows as related goods rather than accessories.
            rsGoodsRelDomain.setGoodsRelType("2");//关联商品
            rsGoodsRelDomain.setTenantCode(tenantCode);
            saveGoodsRelDomains.add(rsGoodsRelDomain);
        }
		// Called even when no row matched, with an empty list; its result is not returned, so the
		// response only lists failures.
		rsGoodsOtherService.saveGoodsRelList(saveGoodsRelDomains);
		return new HtmlJsonReBean(resultGoodsRelDomains);
	}

	/**
	 * 配件列表查询
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryGoodsRelList.json", name = "查询配件商品列表")
	@ResponseBody
	public SupQueryResult<RsGoodsRelReDomain> queryGoodsRelList(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);//参数
        if (null != param){
            param.put("order",true);
            param.put("fuzzy",true);
        }
        SupQueryResult<RsGoodsRelReDomain> rsGoodsRelReDomainSupQueryResult = rsGoodsOtherService.queryGoodsRelPage(param);
		// Enrichment runs only when the page has rows; otherwise the result goes back as the
		// service returned it.
		if(!EmptyUtil.isEmpty(rsGoodsRelReDomainSupQueryResult) && ListUtil.isNotEmpty(rsGoodsRelReDomainSupQueryResult.getList())){

			HashMap<String ,Object> querGoodsMap = new HashMap<>();
            querGoodsMap.put("goodsClass","B2B-DEA");//商品类型
            querGoodsMap.put("tenantCode",getTenantCode(request));//租户
            //查询组织商品价格和状态
            for (RsGoodsRelReDomain rsGoodsRelReDomain:rsGoodsRelReDomainSupQueryResult.getList()){
                // Same matching as addGoodsRelList, except the goods number comes from skuShowno
                // and the goods-map flag is not set.
                querGoodsMap.put("goodsNo",rsGoodsRelReDomain.getSkuShowno());//子渠道商品code
                querGoodsMap.put("channelName",rsGoodsRelReDomain.getMemberName());//子渠道名称
                querGoodsMap.put("memberMname",rsGoodsRelReDomain.getMemberCname());//子组织名称
				SupQueryResult<RsResourceGoodsReDomain> queryGoodsResult = rsResourceGoodsService.queryResourceGoodsPage(querGoodsMap);
				if(EmptyUtil.isEmpty(queryGoodsResult) || ListUtil.isEmpty(queryGoodsResult.getList())){
					// "-1" in goodsRelClassname marks a row whose goods could not be found; its
					// price is left unchanged.
					rsGoodsRelReDomain.setGoodsRelClassname("-1");
					continue;
				}
				// goodsRelClassname carries the matched goods' dataOpbillstate as text (state 1
				// becomes "1"), and the row's price is replaced by the goods' price.
				rsGoodsRelReDomain.setGoodsRelClassname(String.valueOf(queryGoodsResult.getList().get(0).getDataOpbillstate()));
				rsGoodsRelReDomain.setPricesetNprice(queryGoodsResult.getList().get(0).getPricesetNprice());
            }

        }
		// The same result object is returned, with its rows changed in place.
		return rsGoodsRelReDomainSupQueryResult;
	}

	/**
	 *保存集合
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "addFiles.json", name = "批量添加文件")
	@ResponseBody
	public HtmlJsonReBean saveGoods(HttpServletRequest request, String paramStr) {
		if (StringUtils.isEmpty(paramStr)) {
			this.logger.error(this.CODE + ".saveResourceGoodsForMem", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		UserSession userSession = getUserSession(request);
		if (null == userSession) {
			this.logger.error(this.CODE + ".saveResourceGoodsForMem", "userSession is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		String tenantCode = getTenantCode(request);
		// paramStr is parsed as a JSON array of goods file objects; a null parse result is
		// reported as an error.
		List<RsGoodsFileDomain> rsGoodsFileDomainList=JsonUtil.buildNonDefaultBinder().getJsonToList(paramStr, RsGoodsFileDomain.class);
		if(rsGoodsFileDomainList==null){
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"goods is null");
		}
		// Every file record gets the request's tenant code, replacing any value sent by the
		// client.
		for (RsGoodsFileDomain rsGoodsFileDomain:rsGoodsFileDomainList){
			rsGoodsFileDomain.setTenantCode(tenantCode);
		}
		rsGoodsOtherService.saveGoodsFileList(rsGoodsFileDomainList);
		// An empty bean signals success; nothing from the service call is included.
		return new HtmlJsonReBean();
	}
	/**
	 * Mirrors saveGoods step for step, including the session check and tenant stamping, but sends
	 * the list to updGoodsFileList instead.
	 */
	@RequestMapping(value = "updateFiles.json", name = "批量修改文件")
	@ResponseBody
	public HtmlJsonReBean updateFiles(HttpServletRequest request, String paramStr) {
		if (StringUtils.isEmpty(paramStr)) {
			this.logger.error(this.CODE + ".saveResourceGoodsForMem", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		UserSession userSession = getUserSession(request);
		if (null == userSession) {
			this.logger.error(this.CODE + ".saveResourceGoodsForMem", "userSession is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		String tenantCode = getTenantCode(request);
		List<RsGoodsFileDomain> rsGoodsFileDomainList=JsonUtil.buildNonDefaultBinder().getJsonToList(paramStr, RsGoodsFileDomain.class);
		if(rsGoodsFileDomainList==null){
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"goods is null");
		}
		for (RsGoodsFileDomain rsGoodsFileDomain:rsGoodsFileDomainList){
			rsGoodsFileDomain.setTenantCode(tenantCode);
		}
		rsGoodsOtherService.updGoodsFileList(rsGoodsFileDomainList);
		return new HtmlJsonReBean();
	}
}
