/*
 * Spring MVC controller for sku-one records (a parent record per SKU) and their child skuOnelist
 * entries, with endpoints to check, save, update, read, delete, change state and page through
 * both. Each handler checks its string parameter, binds JSON to domain objects where needed, sets
 * the tenant code from the request, and hands off to RsSkuOneService. Reads of a parent attach its
 * children by querying skuOnelist records on tenantCode and skuOneCode, and deletes remove the
 * parent before its children. RsSkuService is used only by the XBS batch save, which resolves each
 * submitted barcode to a SKU before saving. Between requests the class keeps only the injected
 * services and the static CODE prefix.
 */
package cn.com.qj.bff.controller.resources;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.rs.RsSkuOneDomain;
import cn.com.qj.bff.domain.rs.RsSkuOneReDomain;
import cn.com.qj.bff.domain.rs.RsSkuOnelistReDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.service.rs.RsSkuOneService;
import cn.com.qj.bff.service.rs.RsSkuService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * @功能说明：商品起订量设置
 */
@Controller
@RequestMapping(value = "/web/rs/skuOne", name = "商品起订量设置")
public class SkuOneCon extends SpringmvcController {
	/**
	 * Prefix of the first argument to each logger.error call, followed by the method name, so the
	 * log line shows which handler rejected its input.
	 */
	private static String CODE = "rs.skuOne.con";

	/**
	 * Both services are injected by Spring; rsSkuService is read only in
	 * saveOrUpdateSkuOneAndSkuOneListXBS.
	 */
	@Autowired
	private RsSkuOneService rsSkuOneService;
    @Autowired
    private RsSkuService rsSkuService;
	/**
	 * Context name that this controller gives its SpringmvcController base class.
	 */
	@Override
	protected String getContext() {
		return "skuOne";
	}

	@RequestMapping(value = "checkSkuOne.json", name = "检查商品起定量")
	@ResponseBody
	public HtmlJsonReBean checkSkuOne(HttpServletRequest request, String rsSkuDomainListJson) {
		// Only null is rejected here; an empty string still goes on to the service, together with
		// the session, the current channel and the tenant.
		if (null == rsSkuDomainListJson) {
			this.logger.error(CODE + ".rsSkuDomainListJson", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		UserSession userSession = getUserSession(request);
		return rsSkuOneService.makeSkuOnebySku(rsSkuDomainListJson,userSession,getNowChannel(request),getTenantCode(request));
	}


	@RequestMapping(value = "saveSkuOne.json", name = "增加商品起订量设置")
	@ResponseBody
	public HtmlJsonReBean saveSkuOne(HttpServletRequest request, String rsSkuOneDomainJson) {
		if (null == rsSkuOneDomainJson) {
			this.logger.error(CODE + ".saveSkuOne", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		RsSkuOneDomain rsSkuOneDomain = JsonUtil
				.buildNormalBinder().getJsonToObject(rsSkuOneDomainJson, RsSkuOneDomain.class);
		// The tenant always comes from the request, so any tenantCode inside the submitted JSON is
		// overwritten.
		rsSkuOneDomain.setTenantCode(getTenantCode(request));
		return rsSkuOneService.saveSkuOne(rsSkuOneDomain);
	}


	/**
	 * Saves a parent record together with its child list in one service call, and refuses to
	 * create a second parent for a skuNo that already has one in the tenant.
	 */
	@RequestMapping(value = "saveOrUpdateSkuOneAndSkuOneList.json", name = "增加商品起订量设置")
	@ResponseBody
	public HtmlJsonReBean saveOrUpdateSkuOneAndSkuOneList(HttpServletRequest request, String rsSkuOneDomainJson) {
		if (null == rsSkuOneDomainJson) {
			this.logger.error(CODE + ".saveSkuOne", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		RsSkuOneDomain rsSkuOneDomain = JsonUtil
				.buildNormalBinder().getJsonToObject(rsSkuOneDomainJson, RsSkuOneDomain.class);
		// The JSON string can be non-null and still bind to null, so the bound object is checked
		// before it is used.
		if(null == rsSkuOneDomain){
			this.logger.error(CODE + ".saveSkuOne1", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		rsSkuOneDomain.setTenantCode(getTenantCode(request));
		// A blank skuOneCode means a new record; a filled one goes straight to the service as an
		// update. For example, {"skuNo":"A1"} with a record for A1 already present returns
		// ERRORCODE with "已存在".
		if(StringUtils.isEmpty(rsSkuOneDomain.getSkuOneCode())){//新增
            Map<String, Object> sendMap = new HashMap<String, Object>();
            sendMap.put("skuNo", rsSkuOneDomain.getSkuNo());
            sendMap.put("tenantCode", rsSkuOneDomain.getTenantCode());
            SupQueryResult<RsSkuOneReDomain> rsSkuOneReDomainSupQueryResult = rsSkuOneService.querySkuOnePage(sendMap);
            if (ListUtil.isNotEmpty(rsSkuOneReDomainSupQueryResult.getList())) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "已存在");
            }
        }
		return rsSkuOneService.saveOrUpdateSkuOneAndSkuOneList(rsSkuOneDomain);
	}

	/**
	 * Returns null for a blank code or when no parent is found; otherwise returns the parent with
	 * its child list filled in from a separate query.
	 */
	@RequestMapping(value = "getSkuOneByCode.json", name = "获取商品起订量设置信息")
	@ResponseBody
	public RsSkuOneReDomain getSkuOne(HttpServletRequest request, String skuOneCode) {

		if (StringUtils.isBlank(skuOneCode)) {
			this.logger.error(CODE + ".getSkuOne", "param is null");
			return null;
		}
		RsSkuOneReDomain rsSkuOneReDomain= rsSkuOneService.getSkuOneByCode(getTenantCode(request), skuOneCode);
		if (null != rsSkuOneReDomain){
		    Map<String, Object> map = new HashMap<String, Object>();
		    // The child query uses the tenant and code of the record it found, not the raw request
		    // values.
		    map.put("tenantCode", rsSkuOneReDomain.getTenantCode());
		    map.put("skuOneCode", rsSkuOneReDomain.getSkuOneCode());
            SupQueryResult<RsSkuOnelistReDomain> rsSkuOnelistReDomainSupQueryResult = rsSkuOneService.querySkuOnelistPage(map);
            // When there are no children the child list is left as the service returned it.
            if (ListUtil.isNotEmpty(rsSkuOnelistReDomainSupQueryResult.getList())){
                rsSkuOneReDomain.setRsSkuOnelistReDomainList(rsSkuOnelistReDomainSupQueryResult.getList());
            }

        }
		return rsSkuOneReDomain;
	}

	@RequestMapping(value = "updateSkuOne.json", name = "更新商品起订量设置")
	@ResponseBody
	public HtmlJsonReBean updateSkuOne(HttpServletRequest request, String rsSkuOneDomainJson) {
		if (null == rsSkuOneDomainJson) {
			this.logger.error(CODE + ".updateSkuOne", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		RsSkuOneDomain rsSkuOneDomain = JsonUtil
				.buildNormalBinder().getJsonToObject(rsSkuOneDomainJson, RsSkuOneDomain.class);
		rsSkuOneDomain.setTenantCode(getTenantCode(request));
		return rsSkuOneService.updateSkuOne(rsSkuOneDomain);
	}

	/**
	 * Deletes a parent and then each of its children. If the parent delete returns null or fails,
	 * that result is returned and the children are left untouched.
	 */
	@RequestMapping(value = "deleteSkuOneByCode.json", name = "删除商品起订量设置")
	@ResponseBody
	public HtmlJsonReBean deleteSkuOneByCode(HttpServletRequest request, String skuOneCode) {

		if (StringUtils.isBlank(skuOneCode)) {
			this.logger.error(CODE + ".deleteSkuOne", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		HtmlJsonReBean htmlJsonReBean = rsSkuOneService.deleteSkuOneByCode(getTenantCode(request), skuOneCode);
		if (null == htmlJsonReBean || !htmlJsonReBean.isSuccess()) {
			return htmlJsonReBean;
		}
		// Children are read only after the parent delete succeeds, and each one is deleted by its
		// own tenantCode and skuOnelistCode. The caller gets a new HtmlJsonReBean whatever those
		// child deletes return.
		Map<String, Object> map = new HashMap<String, Object>();
        map.put("tenantCode", getTenantCode(request));
        map.put("skuOneCode", skuOneCode);
        SupQueryResult<RsSkuOnelistReDomain> rsSkuOnelistReDomainSupQueryResult = rsSkuOneService.querySkuOnelistPage(map);
        if (ListUtil.isNotEmpty(rsSkuOnelistReDomainSupQueryResult.getList())){
            for (RsSkuOnelistReDomain rsSkuOnelistReDomain : rsSkuOnelistReDomainSupQueryResult.getList()){
                rsSkuOneService.deleteSkuOnelistByCode(rsSkuOnelistReDomain.getTenantCode(),rsSkuOnelistReDomain.getSkuOnelistCode());
            }
        }
		return new HtmlJsonReBean();
	}

	/**
	 * The parameter is a comma-separated string of codes, not JSON. Each code runs through
	 * deleteSkuOneByCode in order and the loop stops at the first failure, so codes already
	 * processed stay deleted.
	 */
	@RequestMapping(value = "deleteBatchSkuOneByCode.json", name = "批量删除商品起订量设置")
    @ResponseBody
    public HtmlJsonReBean deleteBatchSkuOneByCode(HttpServletRequest request, String skuOneCodesJson) {

        if (StringUtils.isBlank(skuOneCodesJson)) {
            this.logger.error(CODE + ".deleteBatchSkuOneByCode", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // String.split drops trailing empty tokens, so "a,b," gives two codes. "a,,b" gives an
        // empty middle code, which deleteSkuOneByCode rejects as blank, so the batch stops after
        // deleting a.
        String[] codeStr = skuOneCodesJson.split(",");
        HtmlJsonReBean htmlJsonReBean = new HtmlJsonReBean();
        for (String code : codeStr){
            htmlJsonReBean = deleteSkuOneByCode(request, code);
            if (null == htmlJsonReBean || !htmlJsonReBean.isSuccess()){
                return htmlJsonReBean;
            }
        }
        return htmlJsonReBean;
    }

	@RequestMapping(value = "querySkuOnePage.json", name = "查询商品起订量设置分页列表")
	@ResponseBody
	public SupQueryResult<RsSkuOneReDomain> querySkuOnePage(HttpServletRequest request) {
		// Filters and paging come from request parameters through assemMapParam; the order and
		// fuzzy flags are added only when that map is not null.
		Map<String, Object> param = assemMapParam(request);
		if (null != param){
			param.put("order", true);
            param.put("fuzzy", true);
		}
		return rsSkuOneService.querySkuOnePage(param);
	}


    /**
     * dataState and oldDataState are passed to the service unchecked, and the last argument is
     * always null here.
     */
    @RequestMapping(value = "updateSkuOneStateByCode.json", name = "更新商品起订量设置状态")
	@ResponseBody
	public HtmlJsonReBean updateSkuOneState(HttpServletRequest request, String skuOneCode, Integer dataState, Integer oldDataState) {
		if (StringUtils.isBlank(skuOneCode)) {
			this.logger.error(CODE + ".updateSkuOneState", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return rsSkuOneService.updateSkuOneStateByCode(getTenantCode(request), skuOneCode, dataState, oldDataState,null);
	}

	@RequestMapping(value = "querySkuOneListPage.json", name = "查询商品起订量用户范围设置分页列表")
	@ResponseBody
	public SupQueryResult<RsSkuOnelistReDomain> querySkuOneListPage(HttpServletRequest request) {
		// Same parameter handling as querySkuOnePage, but returns child records.
		Map<String, Object> param = assemMapParam(request);
		if (null != param){
			param.put("order", true);
            param.put("fuzzy", true);
		}
		return rsSkuOneService.querySkuOnelistPage(param);
	}

	@RequestMapping(value = "deleteSkuOneListByCode.json", name = "删除商品起订量用户范围设置")
	@ResponseBody
	public HtmlJsonReBean deleteSkuOneListByCode(HttpServletRequest request, String skuOneListCode) {

		// Deletes one child record by code in the request's tenant and does not touch its parent.
		if (StringUtils.isBlank(skuOneListCode)) {
			this.logger.error(CODE + ".deleteSkuOneListByCode", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return rsSkuOneService.deleteSkuOnelistByCode(getTenantCode(request), skuOneListCode);
	}



	/************************************商品箱包数接口开始**********************************************/

    @RequestMapping(value = "querySkuOnePageXBS.json", name = "查询商品箱包数分页列表")
    @ResponseBody
    public SupQueryResult<RsSkuOneReDomain> querySkuOnePageXBS(HttpServletRequest request) {
        // Pages parent records like querySkuOnePage, then runs one child query per parent on the
        // page and attaches any children it finds. These child queries use the request tenant.
        Map<String, Object> param = assemMapParam(request);
        if (null != param){
            param.put("order", true);
            param.put("fuzzy", true);
        }
        SupQueryResult<RsSkuOneReDomain> rsSkuOneReDomainSupQueryResult = rsSkuOneService.querySkuOnePage(param);
        if (rsSkuOneReDomainSupQueryResult !=null && ListUtil.isNotEmpty( rsSkuOneReDomainSupQueryResult.getList())){
            for (RsSkuOneReDomain rsSkuOneReDomain:rsSkuOneReDomainSupQueryResult.getList()){
                Map<String, Object> oneListMap = new HashMap<String, Object>();
                oneListMap.put("tenantCode",getTenantCode(request));
                oneListMap.put("skuOneCode",rsSkuOneReDomain.getSkuOneCode());
                SupQueryResult<RsSkuOnelistReDomain> skuOnelistPage = rsSkuOneService.querySkuOnelistPage(oneListMap);
                if (skuOnelistPage !=null && ListUtil.isNotEmpty(skuOnelistPage.getList())){
                    rsSkuOneReDomain.setRsSkuOnelistReDomainList(skuOnelistPage.getList());
                }
            }
        }
        return rsSkuOneReDomainSupQueryResult;
    }


    /**
     * Takes a JSON array of parent records. Each entry's skuOneValueno is treated as a barcode and
     * looked up as a SKU; found SKUs without an existing parent are filled in from the SKU and
     * saved.
     */
    @RequestMapping(value = "saveOrUpdateSkuOneAndSkuOneListXBS.json", name = "增加商品箱包数设置")
    @ResponseBody
    public HtmlJsonReBean saveOrUpdateSkuOneAndSkuOneListXBS(HttpServletRequest request, String rsSkuOneDomainJson) {
        if (null == rsSkuOneDomainJson) {
            this.logger.error(CODE + ".saveSkuOne", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // If binding gives an empty or null list, the request is rejected before anything is
        // saved.
        List<RsSkuOneDomain> rsSkuOneDomainList = JsonUtil.buildNormalBinder().getJsonToList(rsSkuOneDomainJson,RsSkuOneDomain.class);
        logger.error("======rsSkuOneDomainList=====",JsonUtil.buildNonDefaultBinder().toJson(rsSkuOneDomainList));
        if(ListUtil.isEmpty(rsSkuOneDomainList)){
            this.logger.error(CODE + ".saveSkuOne", "rsSkuOneDomainList is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        String tenantCode = getTenantCode(request);
        HtmlJsonReBean htmlJsonReBean = new HtmlJsonReBean();
        // Collects the submitted skuNo of every skipped entry, each followed by a comma. A null
        // skuNo is added as "null,".
        String skuStr = "";
        try {
            if (ListUtil.isNotEmpty(rsSkuOneDomainList)){
                for (RsSkuOneDomain rsSkuOneDomain:rsSkuOneDomainList){
                    Map<String, Object> sendMap = new HashMap<String, Object>();
                    sendMap.put("skuBarcode",rsSkuOneDomain.getSkuOneValueno());
                    sendMap.put("tenantCode",tenantCode);
                    SupQueryResult<RsSkuReDomain> rsSkuReDomainSupQueryResult = rsSkuService.querySkuPage(sendMap);
                    if(null == rsSkuReDomainSupQueryResult || ListUtil.isEmpty(rsSkuReDomainSupQueryResult.getList())){
                        logger.error(CODE + ".saveBatchStSalequotaCheck.querySku", JsonUtil.buildNormalBinder().toJson(sendMap));
                        skuStr=skuStr+rsSkuOneDomain.getSkuNo()+",";
                        continue;
                    }
                    // When several SKUs share the barcode, only the first one in the result is
                    // used.
                    RsSkuReDomain rsSkuReDomain = rsSkuReDomainSupQueryResult.getList().get(0);
                    // sendMap is reused, so the duplicate check filters on skuBarcode, tenantCode
                    // and the resolved skuNo together.
                    sendMap.put("skuNo",rsSkuReDomain.getSkuNo());
                    SupQueryResult<RsSkuOneReDomain> rsSkuOneReDomainSupQueryResult = rsSkuOneService.querySkuOnePage(sendMap);
                    if (ListUtil.isNotEmpty(rsSkuOneReDomainSupQueryResult.getList())){
                        skuStr=skuStr+rsSkuOneDomain.getSkuNo()+",";
                        continue;
                    }
                    // Fields are copied from the SKU: partsnameNumunit goes into skuOneValuename,
                    // the classtree code into skuOnePicurl and the classtree name into dataPic.
                    rsSkuOneDomain.setGoodsName(rsSkuReDomain.getGoodsName());
                    rsSkuOneDomain.setSkuNo(rsSkuReDomain.getSkuNo());
                    rsSkuOneDomain.setSkuOneValuename(rsSkuReDomain.getPartsnameNumunit());
                    rsSkuOneDomain.setSkuOnePicurl(rsSkuReDomain.getClasstreeCode());
                    rsSkuOneDomain.setDataPic(rsSkuReDomain.getClasstreeName());
                    rsSkuOneDomain.setTenantCode(tenantCode);
                    htmlJsonReBean = rsSkuOneService.saveOrUpdateSkuOneAndSkuOneList(rsSkuOneDomain);
                    // A failed save stops the loop and returns that result; entries saved before
                    // it stay saved.
                    if (null == htmlJsonReBean || !htmlJsonReBean.isSuccess()) {
                        return htmlJsonReBean;
                    }
                }
            }
        }catch(Exception e){
            e.printStackTrace();
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "保存失败");
        }
        // Skipped entries turn the whole response into an error, even though the other entries
        // were saved. For example, an unknown barcode with skuNo S1 plus one valid new entry saves
        // the valid one and returns code "error" with "SKU[S1,]不存在或者已存在".
        if(StringUtils.isNotBlank(skuStr)){
            return new HtmlJsonReBean("error", "SKU["+skuStr+"]不存在或者已存在",null);
        }
        return htmlJsonReBean;
    }

    /************************************商品箱包数接口结束**********************************************/
}
