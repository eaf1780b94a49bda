/*
 * Spring MVC controller under /web/wh/storeGoods that serves warehouse goods and SKU stock
 * operations. Most endpoints build a parameter map with base-class helpers, add tenant or member
 * scope, and hand it to WhStoreGoodsService or a related service. The real-time stock check walks
 * from the caller's store through its department and bound warehouses to a remote inventory HTTP
 * endpoint, and uses local stock rows when that call fails. Bulk new-store and distribution
 * warehouse imports are validated row by row; failed rows become an .xls file uploaded through the
 * file service, and valid entries are sent one at a time. Stock pages are enriched for display and
 * Excel export, and companies with their department trees can be resolved from a channel code,
 * while alert thresholds persist between calls through SupDisUtil.
 */
package cn.com.qj.bff.controller.wh;

import cn.com.qj.bff.common.bean.DisChannel;
import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.util.ExportExcelUtlis;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.ct.CtCustrelEmpReDomain;
import cn.com.qj.bff.domain.fm.FmFileDomainBean;
import cn.com.qj.bff.domain.fm.FmFileReDomainBean;
import cn.com.qj.bff.domain.org.OrgCompanyReDomain;
import cn.com.qj.bff.domain.org.OrgDepartReDomain;
import cn.com.qj.bff.domain.pm.PmPromotionDiscountlistReDomain;
import cn.com.qj.bff.domain.pm.PmPromotionReDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.domain.sg.SgSendgoodsGoodsReDomain;
import cn.com.qj.bff.domain.sg.SgSendgoodsReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.domain.wh.WhOpstoreDomain;
import cn.com.qj.bff.domain.wh.WhOpstoreGoodsOpDomain;
import cn.com.qj.bff.domain.wh.WhOpstoreOpDomain;
import cn.com.qj.bff.domain.wh.WhOpstoreSkuOpDomain;
import cn.com.qj.bff.domain.wh.WhReportDataDomain;
import cn.com.qj.bff.domain.wh.WhStoreGoodsDomain;
import cn.com.qj.bff.domain.wh.WhStoreGoodsReDomain;
import cn.com.qj.bff.domain.wh.WhStoreSkuDomain;
import cn.com.qj.bff.domain.wh.WhStoreSkuNumBean;
import cn.com.qj.bff.domain.wh.WhStoreSkuReDomain;
import cn.com.qj.bff.domain.wh.WhUserwhReDomain;
import cn.com.qj.bff.domain.wh.WhWarehouseReDomain;
import cn.com.qj.bff.service.fm.FchannelService;
import cn.com.qj.bff.service.org.OrgCompanyService;
import cn.com.qj.bff.service.org.OrgDepartService;
import cn.com.qj.bff.service.rs.RsSkuService;
import cn.com.qj.bff.service.sg.SgSendgoodsService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.service.wh.WhOpstoreService;
import cn.com.qj.bff.service.wh.WhStoreGoodsService;
import cn.com.qj.bff.service.wh.WhWarehouseService;
import cn.com.qj.bff.springmvc.excelTemplate.GoodsExcel;

import com.yqbsoft.laser.service.esb.core.router.InternalRouter;
import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
import com.yqbsoft.laser.service.suppercore.file.FileBean;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.codec.Base64;
import com.yqbsoft.laser.service.tool.util.EmptyUtil;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.MapUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;
import com.yqbsoft.laser.service.tool.util.WebUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections.MapUtils;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * Extends StoreGoodsComCon, which supplies the request-map builders, session and tenant lookups,
 * the logger, htmlIBaseService and the asynchronous Excel export used below.
 */
@Controller
@RequestMapping(value = "/web/wh/storeGoods", name = "仓库商品")
public class StoreGoodsCon extends StoreGoodsComCon {
    /**
     * Prefix for every log key written by this controller, so log lines can be traced back to the
     * method that wrote them.
     */
    private static String CODE = "wh.storeGoods.con";
    @Autowired
    private WhStoreGoodsService whStoreGoodsService;

    @Autowired
    private WhWarehouseService whWarehouseService;
    /**
     * SKU服务资源
     */
    @Autowired
    protected RsSkuService rsSkuService;


    @Autowired
    private FchannelService fchannelService;

    @Autowired
    private WhOpstoreService whOpstoreService;

    @Autowired
    private UserService userService;

    @Autowired
    private SgSendgoodsService sgSendgoodsService;

    /**
     * Used only by getCompanyByChannelCode, which calls routed services by name and gets a JSON
     * string back instead of a typed result.
     */
    @Autowired
    private InternalRouter internalRouter;

    @Autowired
    private OrgCompanyService orgCompanyService;

    @Autowired
    private OrgDepartService orgDepartService;

    /**
     * Read only by webUtilRequest to find the remote inventory URL under the wh.inventory.url
     * property.
     */
    @Autowired
    private Environment environment;


    /**
     * Context name this controller reports to its base class.
     */
    @Override
    protected String getContext() {
        return "storeGoods";
    }

    /**
     * 新增仓库商品
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "saveStoreGoods.json", name = "增加仓库商品")
    @ResponseBody
    public HtmlJsonReBean saveStoreGoods(HttpServletRequest request, WhStoreGoodsDomain whStoreGoodsDomain) {
        // A null domain returns an error bean before the tenant is stamped, so the service never
        // receives a null.
        if (null == whStoreGoodsDomain) {
            logger.error(CODE + ".saveStoreGoods", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The tenant always comes from the request session and overwrites any tenantCode the
        // client bound into the domain.
        whStoreGoodsDomain.setTenantCode(getTenantCode(request));
        return whStoreGoodsService.saveStoreGoods(whStoreGoodsDomain);
    }


    /**
     * 通过ID获取仓库商品
     *
     * @param storeGoodsId
     * @return
     */
    @RequestMapping(value = "getStoreGoods.json", name = "获取仓库商品信息")
    @ResponseBody
    public WhStoreGoodsReDomain getStoreGoods(Integer storeGoodsId) {
        // A missing id returns null rather than an error bean, so the client gets an empty body
        // and must handle that case itself.
        if (StringUtils.isBlank(storeGoodsId)) {
            logger.error(CODE + ".getStoreGoods", "param is null");
            return null;
        }
        return whStoreGoodsService.getStoreGoods(storeGoodsId);
    }


    /**
     * 修改仓库商品
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "updateStoreGoods.json", name = "更新仓库商品")
    @ResponseBody
    public HtmlJsonReBean updateStoreGoods(HttpServletRequest request, WhStoreGoodsDomain whStoreGoodsDomain) {
        if (null == whStoreGoodsDomain) {
            logger.error(CODE + ".updateStoreGoods", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        // As in saveStoreGoods, the session tenant replaces whatever the form sent before the
        // update is forwarded.
        whStoreGoodsDomain.setTenantCode(getTenantCode(request));
        return whStoreGoodsService.updateStoreGoods(whStoreGoodsDomain);
    }

    /**
     * 删除仓库商品
     *
     * @param storeGoodsId
     * @return
     */
    @RequestMapping(value = "deleteStoreGoods.json", name = "删除仓库商品")
    @ResponseBody
    public HtmlJsonReBean deleteStoreGoods(Integer storeGoodsId) {
        // Only a blank id is rejected; the service decides what happens when the id does not
        // exist.
        if (StringUtils.isBlank(storeGoodsId)) {
            logger.error(CODE + ".deleteStoreGoods", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return whStoreGoodsService.deleteStoreGoods(storeGoodsId);
    }

    /**
     * 查询仓库商品分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryStoreGoodsPage.json", name = "查询仓库商品分页列表")
    @ResponseBody
    public SupQueryResult<WhStoreGoodsReDomain> queryStoreGoodsPage(HttpServletRequest request) {
        // The same order and fuzzy flags are set on every paged query in this class before the map
        // reaches the service.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return whStoreGoodsService.queryStoreGoodsPage(param);
    }

    /**
     * 通过ID修改仓库商品状态
     *
     * @param
     * @return
     */
    @RequestMapping(value = "updateStoreGoodsState.json", name = "更新仓库商品状态")
    @ResponseBody
    public HtmlJsonReBean updateStoreGoodsState(String storeGoodsId,Integer dataState,Integer oldDataState) {
        // The id arrives as a String and only blankness is checked, so a non-numeric value makes
        // Integer.valueOf throw NumberFormatException. dataState and oldDataState are passed on
        // unchecked and may be null.
        if (StringUtils.isBlank(storeGoodsId)) {
            logger.error(CODE + ".updateStoreGoodsState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return whStoreGoodsService.updateStoreGoodsState(Integer.valueOf(storeGoodsId),dataState,oldDataState);
    }

    /**
     * 查询库存出入库记录SKU分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryStoreSkuPage.json", name = "查询库存出入库记录SKU分页列表")
    @ResponseBody
    public SupQueryResult<WhStoreSkuReDomain> queryStoreSkuPage(HttpServletRequest request) {
        // Member-scoped variant: the tenant filter from the request map is dropped and replaced by
        // the member code of the caller's tenant, so rows are filtered by member rather than by
        // tenant.
        Map<String, Object> param = assemMapParam(request);
        param.remove("tenantCode");
        String memberCode = getTeananMemberCode(request);
        param.put("memberCode", memberCode);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return whStoreGoodsService.queryStoreSkuPage(param);
    }
    /**
     * 查询库存出入库记录SKU分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryStoreSkuPageForBus.json", name = "查询库存出入库记录SKU分页列表")
    @ResponseBody
    public SupQueryResult<WhStoreSkuReDomain> queryStoreSkuPageForBus(HttpServletRequest request) {
        // Same query as queryStoreSkuPage but scoped by assemMapMemberParam instead of by removing
        // tenantCode and adding the member code here.
        Map<String, Object> param = assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return whStoreGoodsService.queryStoreSkuPage(param);
    }

    /**
     * 根据仓库查询发货单商品
     * @param request
     * @return
     */
    @RequestMapping(value = "querySgSendGoodsGoodsByWhareHouse.json", name = "根据仓库查询发货单商品")
    @ResponseBody
    public SupQueryResult<SgSendgoodsGoodsReDomain> querySgSendGoodsGoodsByWhareHouse(HttpServletRequest request) {
        // Passes the request map unchanged; the warehouse filter must already be among the request
        // parameters.
        Map<String, Object> param = assemMapParam(request);
        return sgSendgoodsService.querySgSendGoodsGoodsByWhareHouse(param);
    }

    /**
     * 查询库存出入库记录SKU分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryStoreSkuPages.json", name = "查询库存出入库记录SKU分页列表")
    @ResponseBody
    public SupQueryResult<WhStoreSkuReDomain> queryStoreSkuPages(HttpServletRequest request) {
        // Plain tenant-scoped version of the SKU stock page, with no member filter added.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return whStoreGoodsService.queryStoreSkuPage(param);
    }

    /**
     * 根据skuCode查询占用库存的发货单
     *
     * @param request
     * @param skuCode
     * @return
     **/
    @RequestMapping(value = "queryEmployStoreSkuPage.json", name = "查询占用库存")
    @ResponseBody
    public List<SgSendgoodsReDomain> queryStoreSkuPages(HttpServletRequest request, String skuCode) {
        // The result list is created up front so that every early exit returns an empty list
        // instead of null.
        List<SgSendgoodsReDomain> resultSendGoods = new ArrayList<SgSendgoodsReDomain>();

        if (StringUtils.isBlank(skuCode)) {
            logger.error(CODE + ".queryEmployStoreSkuPage", "skuCode is null");
            return resultSendGoods;
        }
        // A request with no session returns the empty list.
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".queryEmployStoreSkuPage", "skuCode is null");
            return resultSendGoods;
        }
        // tenantCode is final because the anonymous HashMap initialiser below reads it.
        final String tenantCode = getTenantCode(request);
        //查询发货单商品
        SupQueryResult<SgSendgoodsGoodsReDomain> sendgoodsGoodsPage = sgSendgoodsService.querySendgoodsGoodsPage(new HashMap<String, Object>(){
            {
                put("tenantCode",tenantCode);
                put("skuCode",skuCode);
            }});
        // No send-order goods lines for this SKU means no stock is held by send orders, so the
        // empty list is returned.
        if (EmptyUtil.isEmpty(sendgoodsGoodsPage) || ListUtil.isEmpty(sendgoodsGoodsPage.getList())) {
            logger.error(CODE + ".queryEmployStoreSkuPage-param-", "tenantCode;" + tenantCode + "-skuCode;" + skuCode);
            return resultSendGoods;
        }
        SupQueryResult<SgSendgoodsReDomain> supQueryResult = null;
        HashMap<String, Object> querySendGoodsMap = new HashMap<String, Object>();
        querySendGoodsMap.put("tenantCode", tenantCode);
        // The query map is reused for every goods line; only sendgoodsCode changes between
        // iterations while the tenant and the listed data states stay fixed.
        querySendGoodsMap.put("dataStateStr", "0,1,8");
        // One send-order lookup per goods line; a send order with several lines for the same SKU
        // is appended once per line, so the result can hold duplicates.
        for (SgSendgoodsGoodsReDomain sgSendgoodsGoodsReDomain : sendgoodsGoodsPage.getList()) {
            querySendGoodsMap.put("sendgoodsCode", sgSendgoodsGoodsReDomain.getSendgoodsCode());
            supQueryResult = sgSendgoodsService.querySendgoodsPage(querySendGoodsMap);
            if (!EmptyUtil.isEmpty(supQueryResult) && ListUtil.isNotEmpty(supQueryResult.getList())) {
                resultSendGoods.addAll(supQueryResult.getList());
            }
        }
        return resultSendGoods;
    }

    /**
     * 查询库存出入库记录SKU分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryStoreSkuPagesByMem.json", name = "查询库存出入库记录SKU分页列表-门店")
    @ResponseBody
    public SupQueryResult<WhStoreSkuReDomain> queryStoreSkuPagesByMem(HttpServletRequest request) {
        // Store-side version that narrows the SKU page to the logged-in user's parent code.
        Map<String, Object> param = assemMapParam(request);
        UserSession userSession = getUserSession(request);
        // Without a session the method returns null, not an empty page.
        if (null == userSession) {
            return null;
        }

        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        // The user's parent code is put under memberCcode, so only stock rows of that member are
        // returned.
        param.put("memberCcode", userSession.getUserPcode());
        return whStoreGoodsService.queryStoreSkuPage(param);
    }

    /**
     * 更新门店库存
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "updateSendStoreReNum.json", name = "更新门店库存")
    @ResponseBody
    public HtmlJsonReBean updateSendStoreReNum(HttpServletRequest request, String paramStr) {
        // paramStr is a JSON array of WhStoreSkuNumBean; blank input or an array that parses to an
        // empty list is refused before the session is read.
        if (StringUtils.isBlank(paramStr)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "param is null");
        }
        List<WhStoreSkuNumBean> whStoreSkuNumBeanList = JsonUtil.buildNormalBinder().getJsonToList(paramStr, WhStoreSkuNumBean.class);
        if (ListUtil.isEmpty(whStoreSkuNumBeanList)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "list is null");
        }
        // Every entry is stamped with the same two codes: memberCcode from the session user's
        // parent code and memberCode looked up by tenant in the SupDisUtil map named
        // tmtenant-user-code. Any member codes the client sent are overwritten.
        UserSession session = getUserSession(request);
        String memberCcode = session.getUserPcode();
        String memberCode = SupDisUtil.getMap("tmtenant-user-code",getTenantCode(request));
        // A tenant with no mapped member code stops the whole batch before any entry is changed.
        if (StringUtils.isBlank(memberCode)){
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "memberCode is null");
        }
        for (WhStoreSkuNumBean whStoreSkuNumBean : whStoreSkuNumBeanList) {
            whStoreSkuNumBean.setMemberCode(memberCode);
            whStoreSkuNumBean.setMemberCcode(memberCcode);
        }
        // The whole list goes to the service in one call.
        return whStoreGoodsService.sendUpdateStoreSkuNum(whStoreSkuNumBeanList);
    }


    /**
     * 根据仓库商品编码
     *
     * @param storeGoodsId
     * @return
     */
    @RequestMapping(value = "getStoreGoodsById.json", name = "根据id获取仓库商品信息")
    @ResponseBody
    public WhStoreGoodsReDomain getStoreGoodsById(Integer storeGoodsId) {
        // Same lookup and null-on-missing behaviour as getStoreGoods, published under a second
        // URL.
        if (StringUtils.isBlank(storeGoodsId)) {
            logger.error(CODE + ".getStoreGoodsById", "param is null");
            return null;
        }
        return whStoreGoodsService.getStoreGoods(storeGoodsId);
    }


    /**
     * Takes no parameters; triggers the service's stock synchronisation and returns its result
     * unchanged.
     */
    @RequestMapping(value = "autoSend.json", name = "库存同步")
    @ResponseBody
    public HtmlJsonReBean autoSend() {
        return whStoreGoodsService.autoSend();
    }


    /**
     * 查询库存出入库记录SKU分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryStoreSkuPagesForPlat.json", name = "查询库存出入库记录SKU分页列表")
    @ResponseBody
    public SupQueryResult<WhStoreGoodsReDomain> queryStoreSkuPagesForPlat(HttpServletRequest request) {
        // Despite the URL, this returns goods-level rows from queryStoreGoodsPage, not SKU rows.
        Map<String, Object> param = assemMapParam(request);
        logger.error("param is ------------>", param);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return whStoreGoodsService.queryStoreGoodsPage(param);
    }


    /**
     * 更新门店库存
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "updateSendStoreReNumForRetail.json", name = "更新门店库存")
    @ResponseBody
    public HtmlJsonReBean updateSendStoreReNumForRetail(HttpServletRequest request, String paramStr) {
        // Same steps as updateSendStoreReNum: parse the JSON list, stamp member codes from the
        // session and the tenant map, then send the batch.
        if (StringUtils.isBlank(paramStr)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "param is null");
        }
        List<WhStoreSkuNumBean> whStoreSkuNumBeanList = JsonUtil.buildNormalBinder().getJsonToList(paramStr, WhStoreSkuNumBean.class);
        if (ListUtil.isEmpty(whStoreSkuNumBeanList)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "list is null");
        }
        UserSession session = getUserSession(request);
        String memberCcode = session.getUserPcode();
        String memberCode = SupDisUtil.getMap("tmtenant-user-code", getTenantCode(request));
        if (StringUtils.isBlank(memberCode)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "memberCode is null");
        }
        for (WhStoreSkuNumBean whStoreSkuNumBean : whStoreSkuNumBeanList) {
            whStoreSkuNumBean.setMemberCode(memberCode);
            whStoreSkuNumBean.setMemberCcode(memberCcode);
        }
        return whStoreGoodsService.sendUpdateStoreSkuNum(whStoreSkuNumBeanList);
    }

    @RequestMapping(value = "queryReportDataByWh.json", name = "仓库报查询")
    @ResponseBody
    public SupQueryResult queryReportDataByWh(HttpServletRequest request) {
        // The merchant code is looked up again inside queryNumBySup, so the value returned here is
        // not used.
        getMerchantCode(request);

        //查询库存预警
        final int whWarningSize = queryNumBySup(request,null).getList().size();
        //促销库存预警，总部预警
        final int whWarningSizePm = queryNumForPm(request,null).getList().size();

        // The dashboard result is a single-row list holding the two alert counts.
        WhReportDataDomain whReportDataDomain = new WhReportDataDomain();
        //库存预警
        whReportDataDomain.setWhWarningSize(whWarningSize);
        //促销库存预警，总部预警
        whReportDataDomain.setWhWarningSizePm(whWarningSizePm);
        SupQueryResult supQueryResult = new SupQueryResult();
        List<WhReportDataDomain> list = new ArrayList<>();

        list.add(whReportDataDomain);
        supQueryResult.setList(list);
        return supQueryResult;
    }

    //仓库接口-查询库存预警
    @RequestMapping(value = "queryNumBySup.json", name = "库存预警")
    @ResponseBody
    public SupQueryResult queryNumBySup(HttpServletRequest request, String goodsNum) {
        // Resolves the low-stock threshold: the request value wins; otherwise the value last
        // stored under "goodsNum" plus the merchant code is read back through SupDisUtil.getRemot.
        String merchantCode = getMerchantCode(request);
        if(StringUtils.isBlank(goodsNum)){
            logger.error(CODE + ".queryNumBySup.goodsNum", "null");
            goodsNum = SupDisUtil.getRemot("goodsNum"+merchantCode);
        }
        // No threshold from either source returns an empty result without querying stock.
        if(StringUtils.isEmpty(goodsNum)){
            logger.error(CODE + ".queryNumBySup.queryNumBySup", "null");
            return new SupQueryResult();
        }
        // The threshold in use is stored again, so a later call without goodsNum reuses it. For
        // merchant M1 and goodsNum "10", the key is goodsNumM1 and the value is "10".
        SupDisUtil.set("goodsNum"+merchantCode,goodsNum);
        final Map<String, Object> map = assemMapParam(request);
        // The raw goodsNum request parameter is removed and passed again as goodsNumStr, the key
        // the service query reads, with memberCode set to the merchant.
        map.remove("goodsNum");

        map.put("memberCode",merchantCode);
        map.put("goodsNumStr",goodsNum);
        map.put("fuzzy",true);
        logger.error(CODE + ".queryNumBySup.map", map.toString());
        return whStoreGoodsService.queryNumBySup(map);
    }

    @RequestMapping(value = "queryNumForPm.json", name = "营销库存预警")
    @ResponseBody
    public SupQueryResult queryNumForPm(HttpServletRequest request,String goodsSupplynum) {
        // Alert for promotion stock; the threshold comes from the request or from the value stored
        // under "goodsSupplynumForPm" plus the member code of the member-scoped map.
        Map<String, Object> map = assemMapMemberParam(request);
        if(StringUtils.isBlank(goodsSupplynum)){
            goodsSupplynum = SupDisUtil.getRemot("goodsSupplynumForPm"+map.get("memberCode"));
        }
        if(StringUtils.isEmpty(goodsSupplynum)){
            return new SupQueryResult();
        }
        // Promotions are queried for the current tenant with a fixed pbCode; a missing or empty
        // list ends the method with an empty result.
        final Map pmMap = new HashMap<String, Object>();

        pmMap.put("pbCode","0001");
        pmMap.put("tenantCode",getTenantCode(request));
        final SupQueryResult<PmPromotionReDomain> supQueryResult = whStoreGoodsService.queryPromotionPage(pmMap);
        if (ListUtil.isEmpty(supQueryResult.getList())) {
            logger.error(CODE + ".queryNumForPm", "pmPromotionReDomainList is null");
            return new SupQueryResult();
        }
        // Both query maps are reused across promotions; each loop pass overwrites their keys
        // before querying.
        final Map rangListMap = new HashMap<String,Object>();
        final Map skuWhMap = new HashMap<String , Object>();
        List<WhStoreSkuReDomain> whStoreSkuReDomainList = new ArrayList<>();

        // For each promotion, only the first discount-list entry is read and its discountCode is
        // used as the SKU number.
        for(PmPromotionReDomain pmPromotionReDomain:supQueryResult.getList()){
            //根据promotionCode去范围表获取商品Code
            String promotionCode = pmPromotionReDomain.getPromotionCode();
            rangListMap.put("promotionCode",promotionCode);
            rangListMap.put("tenantCode",getTenantCode(request));
            SupQueryResult<PmPromotionDiscountlistReDomain> discountlistSup = whStoreGoodsService.queryPromotionDiscountlistPage(rangListMap);
            if (ListUtil.isEmpty(discountlistSup.getList())) {
                logger.error(CODE + ".queryNumForPm", "pmPromotionDiscountlistReDomain is null");
                continue;
            }

            //查询库存。获取skuNo
            PmPromotionDiscountlistReDomain pmPromotionDiscountlistReDomain = discountlistSup.getList().get(0);
            String skuNo = pmPromotionDiscountlistReDomain.getDiscountCode();
            skuWhMap.put("skuNo",skuNo);
            skuWhMap.put("tenantCode",getTenantCode(request));
            SupQueryResult<WhStoreSkuReDomain> skuSupQueryResult = whStoreGoodsService.queryStoreSkuPage(skuWhMap);

            // Only the first stock row for that SKU is compared. It is kept when goodsSupplynum is
            // at or below the threshold: with a threshold of "5", a supply of 3 is kept and 7 is
            // not.
            if (ListUtil.isNotEmpty(skuSupQueryResult.getList())
                    && skuSupQueryResult.getList().get(0).getGoodsSupplynum().intValue() <= Integer.parseInt(goodsSupplynum) ){
                whStoreSkuReDomainList.add(skuSupQueryResult.getList().get(0));
            }
        }
        // Total is the number of rows collected here, not a count reported by a service page.
        SupQueryResult supQuery = new SupQueryResult();
        supQuery.setList(whStoreSkuReDomainList);
        supQuery.setTotal(whStoreSkuReDomainList.size());

        return supQuery;
    }

    /**
     * Third copy of the stock-update flow: JSON list, member codes stamped from the session and
     * the tenant map, one batch call.
     */
    @RequestMapping(value = "updateSendStoreReNumForPlat.json", name = "更新门店库存")
    @ResponseBody
    public HtmlJsonReBean updateSendStoreReNumForPlat(HttpServletRequest request, String paramStr) {
        if (StringUtils.isBlank(paramStr)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "param is null");
        }
        List<WhStoreSkuNumBean> whStoreSkuNumBeanList = JsonUtil.buildNormalBinder().getJsonToList(paramStr, WhStoreSkuNumBean.class);
        if (ListUtil.isEmpty(whStoreSkuNumBeanList)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "list is null");
        }
        UserSession session = getUserSession(request);
        String memberCcode = session.getUserPcode();
        String memberCode = SupDisUtil.getMap("tmtenant-user-code", getTenantCode(request));
        if (StringUtils.isBlank(memberCode)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "memberCode is null");
        }
        for (WhStoreSkuNumBean whStoreSkuNumBean : whStoreSkuNumBeanList) {
            whStoreSkuNumBean.setMemberCode(memberCode);
            whStoreSkuNumBean.setMemberCcode(memberCcode);
        }
        return whStoreGoodsService.sendUpdateStoreSkuNum(whStoreSkuNumBeanList);
    }

    /**
     * @desc:根据商家编码查询实时库存
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryWarehouse.json", name = "查询商品实时库存")
    @ResponseBody
    public HtmlJsonReBean queryWarehouse(HttpServletRequest request) {
        // Checks real-time stock for the buyer's store. The map must carry goodsNoStr, a
        // comma-separated list of SKU barcodes.
        final Map<String, Object> map = assemMapBuyParam(request);
        if(!map.containsKey("goodsNoStr")){
            logger.error(CODE + ".queryWarehouse.goodsStr.null");
            return new HtmlJsonReBean("-1", "商品编码不存在");
        }
        // The store's employee relation is found by the merchant code; only its first entry is
        // used, and its departCode leads to the warehouses bound to that department.
        Map ctMap = new HashMap<String ,Object>();
        ctMap.put("userinfoCode",getMerchantCode(request));
        ctMap.put("tenantCode",getTenantCode(request));
        SupQueryResult<CtCustrelEmpReDomain> supQueryResult = whStoreGoodsService.queryCustrelEmpPage(ctMap);
        if(null == supQueryResult || ListUtil.isEmpty(supQueryResult.getList())){
            logger.error(CODE + ".queryWarehouse.supQueryResult", ctMap.toString());
            return new HtmlJsonReBean("-1", "门店信息有误");
        }
        // Only the first relation row is used to find the department.
        CtCustrelEmpReDomain ctCustrelEmpReDomain = supQueryResult.getList().get(0);
        Map userWhmap = new HashMap<String ,Object>();
        userWhmap.put("departCode",ctCustrelEmpReDomain.getDepartCode());
        userWhmap.put("tenantCode",getTenantCode(request));
        SupQueryResult<WhUserwhReDomain> whUserwhResult = whStoreGoodsService.queryUserwh(userWhmap);
        if(null == whUserwhResult || ListUtil.isEmpty(whUserwhResult.getList())){
            logger.error(CODE + ".queryWarehouse.whUserwhResult", userWhmap.toString());
            return new HtmlJsonReBean("-1", "不存在对应的仓库");
        }
        // Warehouse bindings become full warehouse records, since the remote request needs each
        // warehouse's warehouseOcode.
        List<WhWarehouseReDomain> warehouseList = queryWarehouseList(whUserwhResult.getList());
        if(ListUtil.isEmpty(warehouseList)){
            logger.error(CODE + ".queryWarehouse.warehouseList.null");
            return new HtmlJsonReBean("-1", "不存在经营部对应的仓库");
        }
        logger.error(".queryWarehouse.start","进来了");
        // A null result means no bound warehouse had a warehouseOcode, so there is nothing to ask
        // the remote side about.
        Map inventoryListMap = buildOrgNumMap(warehouseList);
        if(MapUtil.isEmpty(inventoryListMap)){
            logger.error(CODE + ".queryWarehouse.inventoryListMap.null");
            return new HtmlJsonReBean("-1","参数异常");
        }
        logger.error(CODE + ".queryWarehouse.goodsNoStr", map.get("goodsNoStr"));
        String goodsNoStr = String.valueOf(map.get("goodsNoStr"));
        // "A,B" splits into [A, B]; each barcode is turned into an item_num entry that carries the
        // SKU number of its first local stock row.
        List<String> goodsNoList = Arrays.asList(goodsNoStr.split(","));
        logger.error(CODE + ".queryWarehouse.goodsNoList",goodsNoList.toString());
        List<Map<String, Object>> mapList = buildGoodsNo(goodsNoList,getTenantCode(request));
        inventoryListMap.put("item_num_list",mapList);
        logger.error(CODE + ".queryWarehouse.inventoryListMap", inventoryListMap.toString());
        // The request body sent is {inventory_num_list: [...], item_num_list: [...]}.
        Map resultMap = webUtilRequest(inventoryListMap);
        // A "time" key means the HTTP call threw IOException and webUtilRequest returned its
        // timeout map; returncode "1" is treated as a failed query. Either way stock is checked
        // against local rows for the same warehouses and barcodes.
        if(resultMap.containsKey("time") || resultMap.get("returncode").equals("1")){
            // 远程查询失败时改查本地库存
            logger.error(CODE + ".queryWarehouse.inventoryListMap", JsonUtil.buildNonNullBinder().toJson(inventoryListMap));
            boolean queryResult =  queryStoreSkuNum(whUserwhResult.getList(),goodsNoList);
            if(queryResult){
                return new HtmlJsonReBean();
            }
            return new HtmlJsonReBean("-1","库存不足");
        }
        // Remote quantities are summed per barcode; a barcode whose total is 0 makes the whole
        // request report insufficient stock, otherwise the per-barcode totals are returned as the
        // bean's data.
        Map<String,Integer> numMap = resultParam(resultMap);
        if(numMap.containsValue(0)){
            logger.error(CODE + ".queryWarehouse.true");
            return new HtmlJsonReBean("-1","库存不足");
        }

        return new HtmlJsonReBean(numMap);
    }


    /**
     * Local stock check. Returns false as soon as one barcode has no stock row in the bound
     * warehouses, or its goodsNum total across those rows is zero; true only when every barcode
     * has a non-zero total.
     */
    public boolean queryStoreSkuNum(List<WhUserwhReDomain> whUserwhReDomainList,List<String > goodsNoList){
        // Warehouse codes are joined with commas and no trailing separator: bindings W1 and W2
        // give "W1,W2".
        String warehouseCodeStr = "";
        for(WhUserwhReDomain whUserwhReDomain:whUserwhReDomainList){
            if(StringUtils.isNotBlank(warehouseCodeStr)){
                warehouseCodeStr +=",";
            }
            warehouseCodeStr +=whUserwhReDomain.getWarehouseCode();
        }
        logger.error(CODE + ".queryStoreSkuNum.warehouseCodeStr", warehouseCodeStr);
        final Map map = new HashMap<String ,Object>();
        // The map is reused; each barcode overwrites skuBarcode, and the query runs with fuzzy
        // matching.
        for(String skuBarcode:goodsNoList){
            map.put("warehouseCode",warehouseCodeStr);
            map.put("skuBarcode",skuBarcode);
            map.put("fuzzy",true);
            SupQueryResult<WhStoreSkuReDomain> supQueryResult = whStoreGoodsService.queryStoreSkuPage(map);
            if(supQueryResult == null || ListUtil.isEmpty(supQueryResult.getList())){
                logger.error(CODE + ".queryStoreSkuNum.skuBarcode", map.toString());
                return false;
            }
            // For one barcode with rows holding 2 and 3 units the total is 5 and the check passes;
            // rows holding 0 and 0 give 0 and the method returns false.
            BigDecimal resultNum = new BigDecimal(0);
            logger.error(CODE + ".queryStoreSkuNum.size", supQueryResult.getList().size());
            for(WhStoreSkuReDomain whStoreSkuReDomain:supQueryResult.getList()){
                resultNum=resultNum.add(whStoreSkuReDomain.getGoodsNum());
            }
            logger.error(CODE + ".queryStoreSkuNum.resultNum", resultNum);
            if(resultNum.compareTo(new BigDecimal(0)) == 0){
                logger.error(CODE + ".queryStoreSkuNum.compareTo", map.toString());
                return false;
            }
        }
        return true;
    }


    /**
     * Turns the remote response's data array into a barcode-to-quantity map.
     */
    public Map<String,Integer> resultParam(Map map){
        String data = String.valueOf(map.get("data"));
        if(StringUtils.isEmpty(data)){
            logger.error(CODE + ".resultParam.data.null");
            return null;
        }
        // The data value is serialised and parsed again so that whatever type the JSON binder
        // produced becomes a list of plain maps.
        List<Map<String,Object>> jsonToList = (List) JsonUtil.buildNormalBinder().getJsonToList(JsonUtil.buildNormalBinder().toJson(map.get("data")),Map.class);
        Map<String,Integer> numMap = new HashMap<String ,Integer>();
        int goodsNum=0;
        // Quantities from rows with the same barcode are added: rows A:3, A:2, B:0 give {A=5,
        // B=0}. Each quantity is cast straight to Integer.
        for(Map<String,Object> result:jsonToList){
            String skuBarcode = String.valueOf(result.get("SINGLE_BARCODE"));
            if(numMap.containsKey(skuBarcode)){
                goodsNum = numMap.get(skuBarcode) + (Integer)result.get("AVAILABLE_QUANTITYE");
            } else {
                goodsNum = (Integer)result.get("AVAILABLE_QUANTITYE");
            }
            numMap.put(skuBarcode,goodsNum);
        }
        return numMap;
    }

    /**
     * Builds the item_num_list for the remote request, one entry per barcode that has a local
     * stock row; barcodes with no row are skipped, so the list can be shorter than the input.
     */
    public List<Map<String, Object>> buildGoodsNo(List<String > goodsNoList,String tenantCode) {
        Map queryMap = new HashMap<String ,Object>();
        Map itemNumMap = null;
        List itemNumList = new ArrayList();
        // A fresh entry map is made per barcode while the query map is shared and overwritten each
        // pass.
        for(String skuBarcode:goodsNoList){
            itemNumMap = new HashMap<String,Object>();
            queryMap.put("tenantCode",tenantCode);
            queryMap.put("skuBarcode",skuBarcode);
            SupQueryResult<WhStoreSkuReDomain> supQueryResult = whStoreGoodsService.queryStoreSkuPage(queryMap);
            if(null == supQueryResult || ListUtil.isEmpty(supQueryResult.getList())){
                logger.error(CODE + ".buildGoodsNo.supQueryResult.null", queryMap.toString());
                continue;
            }
            // The first stock row's SKU number, not the barcode, is what the remote endpoint
            // receives as item_num.
            itemNumMap.put("item_num",supQueryResult.getList().get(0).getSkuNo());
            itemNumList.add(itemNumMap);
        }
        logger.error(CODE + ".buildGoodsNo.itemNumList",itemNumList.toString());
        return itemNumList;
    }

    /**
     * Builds the inventory part of the remote request from the warehouses' warehouseOcode values.
     */
    public Map buildOrgNumMap(List<WhWarehouseReDomain> warehouseList){
        logger.error(CODE + ".buildOrgNumMap.warehouseList", JsonUtil.buildNonNullBinder().toJson(warehouseList));
        Map inventoryMap = null;
        List inventoryList = new ArrayList();
        // Warehouses with no warehouseOcode are logged and skipped.
        for(WhWarehouseReDomain whWarehouseReDomain : warehouseList){
            String warehouseOcode = whWarehouseReDomain.getWarehouseOcode();
            if(StringUtils.isEmpty(warehouseOcode)){
                logger.error(CODE + ".buildOrgNumMap.warehouseOcode", whWarehouseReDomain.getWarehouseCode());
                continue;
            }
            inventoryMap = new HashMap<String,Object>();
            inventoryMap.put("inventory_num",warehouseOcode);
            logger.error(CODE + ".buildOrgNumMap.inventoryMap", inventoryMap.toString());
            inventoryList.add(inventoryMap);
        }
        // Returns null, not an empty map, when no warehouse qualified; queryWarehouse checks for
        // this.
        if(ListUtil.isEmpty(inventoryList)){
            logger.error(CODE + ".buildOrgNumMap.inventoryList.null");
            return null;
        }
        Map inventoryListMap = new HashMap<String,Object>();
        inventoryListMap.put("inventory_num_list",inventoryList);
        logger.error(CODE + ".buildOrgNumMap.inventoryListMap",JsonUtil.buildNonNullBinder().toJson(inventoryListMap));
        return inventoryListMap;
    }

    /**
     * Looks up each binding's warehouse by code and the binding's own tenant, collecting every row
     * found. An empty or null input returns null; bindings with no match add nothing, so the
     * result may be an empty list.
     */
    public List<WhWarehouseReDomain> queryWarehouseList(List<WhUserwhReDomain> whUserwhReDomainList){
        if(ListUtil.isEmpty(whUserwhReDomainList)){
            logger.error(CODE + ".queryWarehouseList.whUserwhReDomainList.null");
            return null;
        }
        Map warehouseMap = null;
        List<WhWarehouseReDomain> warehouseList =  new ArrayList<>();
        for(WhUserwhReDomain whUserwhReDomain:whUserwhReDomainList){
            warehouseMap = new HashMap<String,Object>();
            warehouseMap.put("warehouseCode",whUserwhReDomain.getWarehouseCode());
            warehouseMap.put("tenantCode",whUserwhReDomain.getTenantCode());
            logger.error(CODE + ".queryWarehouseList.warehouseMap",JsonUtil.buildNonNullBinder().toJson(warehouseMap));
            SupQueryResult<WhWarehouseReDomain> supQueryResult = whWarehouseService.queryWarehousePage(warehouseMap);
            logger.error(CODE + ".queryWarehouseList.supQueryResult",warehouseMap.toString());
            if(null != supQueryResult && ListUtil.isNotEmpty(supQueryResult.getList())){
                warehouseList.addAll(supQueryResult.getList());
            }
        }
        return warehouseList;
    }

    /**
     * Builds one remote inventory request for the binding's member code, used as inventory_num,
     * with at most 50 item numbers.
     */
    public List<Map<String, Object>> updateGoodsNum(List goodsNoList, WhUserwhReDomain whUserwhDomainByDb) {

        // The batch count is the size divided by 50, rounded up: 120 codes give 2.4, then 3; 30
        // codes give 0.6, then 1; an empty list gives 0.
        Double goodsCount = Double.valueOf(goodsNoList.size());
        double size = goodsCount /50;
        int ceil = (int) Math.ceil(size);
        int i =1;
        Map sendMap = new HashMap<String,Object>();
        String num = whUserwhDomainByDb.getMemberCode();

        sendMap.put("inventory_num",num);
        logger.error("ceil ==="+ceil);
        // With more than one batch, only the first 50 codes are placed in item_num_list.
        if (ceil> i){
            //商品code集合的总和大于50条，只发送第一批
            List rsList = goodsNoList.subList((i-1)*50, (i*50));
            List sendMapList = new ArrayList();
            for (int j=0;j<rsList.size();j++){
                Map sendMapCh =  new HashMap<String,Object>();
                sendMapCh.put("item_num",rsList.get(j));
                sendMapList.add(sendMapCh);
            }
            sendMap.put("item_num_list",sendMapList);
            }else if (ceil==i){
                //商品code集合的总和不超过50条,直接发送
                logger.error("測試進來");
                // With exactly one batch, every code is sent; a batch count of 0 returns null
                // before any HTTP call.
                List rsList = goodsNoList.subList((i-1)*50, goodsNoList.size());
                List sendMapList = new ArrayList();
                for(int j=0;j<rsList.size();j++){
                    Map sendMapCh =  new HashMap<String,Object>();
                    sendMapCh.put("item_num",rsList.get(j));
                    sendMapList.add(sendMapCh);
                }
                sendMap.put("item_num_list",sendMapList);
                }else {
                    //集合为空，返回null
                return null ;
                }

        List<Map<String, Object>> jsonToList = new ArrayList<>();
        logger.error(sendMap+"sendMap");
        // Sent through webUtilRequest, so a network failure comes back as a {time: out} map
        // instead of an exception.
        Map<String, Object> resultMap = webUtilRequest(sendMap);
        if("out".equals(resultMap.get("time"))){
            //请求超时
            jsonToList.add(resultMap);
        }else if("0".equals(resultMap.get("returncode"))){
            jsonToList.add(resultMap);
        }
        logger.error("ResultMap==="+resultMap);
        // The returned list is parsed from the response's data field and replaces the list built
        // just above.
        Object data = resultMap.get("data");
        jsonToList = (List) JsonUtil.buildNormalBinder().getJsonToList(JsonUtil.buildNormalBinder().toJson(data), Map.class);
        if(ListUtil.isEmpty(jsonToList)){
            logger.error("updateGoodsNum.resourceResult", "resourceResult is null");
        }
        return jsonToList;
    }


    /**
     * 进行Http请求
     *
     * @param sendhttpParam
     * @return
     */
    public Map<String, Object> webUtilRequest(Map<String, Object> sendhttpParam) {
        // The endpoint comes from the wh.inventory.url property, with a built-in default when the
        // property is unset.
        String finalUrl = environment.getProperty("wh.inventory.url", "http://203.0.113.10:8080/eOrder/rest/gateway/masterdata/onhandinventory2");
        try {
            // The parameter map is posted as JSON with two 5000 ms timeout arguments, and the
            // response text is parsed into a String-keyed map.
            String json = WebUtils.doPostByJson(finalUrl, sendhttpParam, 5000, 5000);
            return JsonUtil.buildNormalBinder().getJsonToMap(json, String.class, Object.class);
        } catch (IOException e) {
            logger.error(CODE + ".webUtilRequest.e");
            // Any IOException is turned into the map {time: out}, which callers test for instead
            // of catching an exception.
            Map timeMap = new HashMap<String,Object>();
            timeMap.put("time","out");
            return timeMap;
        }
    }

    /**
     * 查询库存出入库记录SKU分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryStoreSkuPageNew.json", name = "查询商品实时库存SKU分页列表")
    @ResponseBody
    public SupQueryResult<WhStoreSkuReDomain> queryStoreSkuPageNew(HttpServletRequest request) {
        // Stock page with optional export. The tenantCode read from the map is dereferenced in the
        // check below.
        Map<String, Object> param = assemMapParam(request);
        String tenantCode = (String) param.get("tenantCode");
        String channelCode = (String) param.get("channelCode");
        // For one specific tenant, when a channelCode is given, the rows are narrowed by a
        // memberCcode taken from the company of the channel's member.
        if ( channelCode != null && tenantCode.equals("568457092274532359")) {
            String companyOcode = null;
            List<OrgCompanyReDomain> companyList = null;
            if ( channelCode != null) {
                 companyList = getCompanyByChannelCode(request);
            }
            // With several companies, the last one's companyOcode wins.
            if (companyList != null) {
                for (OrgCompanyReDomain orgCompanyReDomain : companyList) {
                    companyOcode = orgCompanyReDomain.getCompanyOcode();
                }
            }
            // Any value other than "1600", including null when no company was found, is replaced
            // by "2700", so memberCcode is always one of these two.
            if ( !"1600".equals(companyOcode)) {
                companyOcode = "2700";
            }
            param.put("memberCcode", companyOcode);
        }

        // channelCode is removed so it is not passed to the stock query as a filter.
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
            param.remove("channelCode");
        }
        SupQueryResult<WhStoreSkuReDomain> whStoreSkuReDomainSupQueryResult = new SupQueryResult<>();
        // Only the string "true" (case-insensitive) turns on export; a missing flag defaults to
        // "false".
        String exportFlag = (null != param && (null != param.get("exportFlag"))) ? (String) param.get("exportFlag") : "false";
        Boolean flag = Boolean.valueOf(exportFlag);
        // In export mode the query runs asynchronously through exportExcelAsy with the
        // WarehouseInventory template unless another was given, and an empty result is returned at
        // once.
        if (flag) {
            String fileName = "WarehouseInventory";
            if (EmptyUtil.isEmpty(param.get("excelTemplate"))) {
                param.put("excelTemplate", "WarehouseInventory");
            }
            logger.error(CODE + ".queryStoreSkuPageNew.param", param.toString() + "==fileName==" + fileName);
            exportExcelAsy(param, request, fileName, "wh.whStoreGoods.queryStoreSkuPage");
            return whStoreSkuReDomainSupQueryResult;
        }
        // Page mode: rows are enriched one by one, with one SKU lookup and one user lookup per
        // row.
        whStoreSkuReDomainSupQueryResult = whStoreGoodsService.queryStoreSkuPage(param);
        if (ListUtil.isNotEmpty(whStoreSkuReDomainSupQueryResult.getList())) {
            Map<String ,Object> map = new HashMap<>();
            map.put("tenantCode",getTenantCode(request));
            map.put("memberCode",getTeananMemberCode(request));
            // The lookup map keeps the request's tenant and member codes; only skuNo changes per
            // row.
            for (WhStoreSkuReDomain whStoreSkuReDomain : whStoreSkuReDomainSupQueryResult.getList()) {
                map.put("skuNo",whStoreSkuReDomain.getSkuNo());
                SupQueryResult<RsSkuReDomain> rsSkuReDomainSupQueryResult = rsSkuService.querySkuPage(map);
                if (ListUtil.isNotEmpty(rsSkuReDomainSupQueryResult.getList())) {
                      RsSkuReDomain rsSkuReDomain = rsSkuReDomainSupQueryResult.getList().get(0);
                      // 商品类型00 为平台
                    if ("00".equals(rsSkuReDomain.getGoodsType())) {
                        whStoreSkuReDomain.setAttribute("平台");
                    }
                }

                // The store flag comes from the row's memberBcode: a quality type name containing
                // 直营店 gives "0", any other user gives "1", and a row with no user keeps its
                // storeFlag unchanged.
                UmUserinfoReDomainBean userinfo = userService.getUserinfoByCode(whStoreSkuReDomain.getMemberBcode(), whStoreSkuReDomain.getTenantCode());
                if (null != userinfo) {
                    if (StringUtils.isNotBlank(userinfo.getQualityQtypeName()) && userinfo.getQualityQtypeName().contains("直营店")) {
                        whStoreSkuReDomain.setStoreFlag("0");
                    } else {
                        whStoreSkuReDomain.setStoreFlag("1");
                    }
                }
            }
        }
        return whStoreSkuReDomainSupQueryResult;
    }

    /**
     * Turns the exported JSON page into row maps for the Excel writer. A page that is null or has
     * no rows returns null; a template other than WarehouseInventory returns an empty list.
     */
    @Override
    protected List<Map<String, Object>> makeExcelData(String json, String apiRouter, String excelTemplate) {
        List<Map<String, Object>> mapList = new ArrayList<>();
        SupQueryResult supQueryResult = JsonUtil.buildNormalBinder().getJsonToObject(json, SupQueryResult.class);
        logger.error(CODE + "-======makeExcelData.ssupQueryResult===========", JsonUtil.buildNonDefaultBinder().toJson(supQueryResult));
        if (null == supQueryResult || ListUtil.isEmpty(supQueryResult.getList())) {
            logger.error(CODE + ".makeExcelData.supQueryResult", " is null" + json);
            return null;
        }
        // For WarehouseInventory, each row is converted to a map and its storeType code becomes a
        // label: "0" 普通仓, "1" 新店仓, "2" 分货仓; other codes are left as they are.
        if (StringUtils.isNotBlank(excelTemplate) && excelTemplate.equals("WarehouseInventory")) {
            List<WhStoreSkuReDomain> whStoreSkuReDomainList = JsonUtil.buildNormalBinder().getJsonToList(JsonUtil.buildNormalBinder().toJson(supQueryResult.getList()), WhStoreSkuReDomain.class);
            for (WhStoreSkuReDomain whStoreSkuReDomain : whStoreSkuReDomainList) {
                // The domain goes through the non-default binder and back, so the row map holds
                // only fields that differ from their default values.
                Map<String, Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(whStoreSkuReDomain), String.class, Object.class);
                if (StringUtils.isNotBlank(whStoreSkuReDomain.getStoreType()) && whStoreSkuReDomain.getStoreType().equals("0")) {
                    objectToMap.put("storeType", "普通仓");
                } else if (StringUtils.isNotBlank(whStoreSkuReDomain.getStoreType()) && whStoreSkuReDomain.getStoreType().equals("1")) {
                    objectToMap.put("storeType", "新店仓");
                } else if (StringUtils.isNotBlank(whStoreSkuReDomain.getStoreType()) && whStoreSkuReDomain.getStoreType().equals("2")) {
                    objectToMap.put("storeType", "分货仓");
                }
                // The SKU is looked up with the row's own member, tenant and SKU number.
                Map<String ,Object> map = new HashMap<>();
                map.put("memberCode",whStoreSkuReDomain.getMemberCode());
                map.put("tenantCode",whStoreSkuReDomain.getTenantCode());
                map.put("skuNo",whStoreSkuReDomain.getSkuNo());
                SupQueryResult<RsSkuReDomain> rsSkuReDomainSupQueryResult = rsSkuService.querySkuPage(map);
                // A row is added to the export only when its SKU is found, so rows without a
                // matching SKU are left out of the file.
                if (ListUtil.isNotEmpty(rsSkuReDomainSupQueryResult.getList())) {
                    RsSkuReDomain rsSkuReDomain = rsSkuReDomainSupQueryResult.getList().get(0);
                    if ("00".equals(rsSkuReDomain.getGoodsType())) {
                        objectToMap.put("objectToMap", "平台");
                    }
                    logger.error(CODE + "-========stringObjectMap============", JsonUtil.buildNonDefaultBinder().toJson(objectToMap));
                    mapList.add(objectToMap);
                }
            }
        }
        return mapList;
    }

    @RequestMapping(value = "storeSkuExcel.json", name = "库存导出")
    @ResponseBody
    public HtmlJsonReBean storeSkuExcel(HttpServletRequest request) {
        // Queues an asynchronous stock export with file name storeSkuList and the
        // RealTimeStockExport template unless another was given.
        Map<String, Object> param = assemMapParam(request);
        String fileName = "storeSkuList";
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
            UserSession userSession = getUserSession(request);
            // A request without a session is refused before any export is queued.
            if (null == userSession) {
                return new HtmlJsonReBean("未登录");
            }
            if (EmptyUtil.isEmpty(param.get("excelTemplate"))) {
                param.put("excelTemplate", "RealTimeStockExport");
            }
        }
        logger.error(CODE + ".StoreSkuExcel.param", param.toString() + "====" + fileName);
        // The success bean only means the export was queued; the file is produced by
        // exportExcelAsy.
        exportExcelAsy(param, request, fileName, "wh.whStoreGoods.queryStoreSkuPage");
        return new HtmlJsonReBean();
    }


    /**
     * The parameter named WhOpstoreOpDomain is a raw JSON string that is passed to the service
     * unchanged; only blankness is checked here.
     */
    @RequestMapping(value = "updateStoreSku.json", name = "逻辑仓转仓新店仓")
    @ResponseBody
    public HtmlJsonReBean sendTransferNewWarehouse(HttpServletRequest request, String WhOpstoreOpDomain) {
        if (StringUtils.isBlank(WhOpstoreOpDomain)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "WhOpstoreOpDomain is null");
        }
        logger.error(CODE + "sendTransferNewWarehouse.whOpstoreOpDomainList==" + JsonUtil.buildNonDefaultBinder().toJson(WhOpstoreOpDomain));
        return whStoreGoodsService.sendTransferNewWarehouse(WhOpstoreOpDomain);
    }

    /**
     * Release from the new-store warehouse; same pass-through of the raw JSON as the transfer
     * endpoint.
     */
    @RequestMapping(value = "sendNewStoreReleaseWarehouse.json", name = "新店仓释放")
    @ResponseBody
    public HtmlJsonReBean sendNewStoreReleaseWarehouse(HttpServletRequest request, String WhOpstoreOpDomain) {
        if (StringUtils.isBlank(WhOpstoreOpDomain)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "WhOpstoreOpDomain is null");
        }
        logger.error(CODE + "sendNewStoreReleaseWarehouse.whOpstoreOpDomainList==" + JsonUtil.buildNonDefaultBinder().toJson(WhOpstoreOpDomain));
        return whStoreGoodsService.sendNewStoreReleaseWarehouse(WhOpstoreOpDomain);
    }

    /**
     * Transfer into the distribution warehouse; the service receives the JSON string untouched.
     */
    @RequestMapping(value = "sendTransferDistributionWarehouse.json", name = "逻辑仓调拨分货仓")
    @ResponseBody
    public HtmlJsonReBean sendTransferDistributionWarehouse(HttpServletRequest request, String WhOpstoreOpDomain) {
        if (StringUtils.isBlank(WhOpstoreOpDomain)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "WhOpstoreOpDomain is null");
        }
        logger.error(CODE + "sendTransferNewWarehouse.whOpstoreOpDomainList==" + JsonUtil.buildNonDefaultBinder().toJson(WhOpstoreOpDomain));
        return whStoreGoodsService.sendTransferDistributionWarehouse(WhOpstoreOpDomain);
    }

    /**
     * Release from the distribution warehouse, forwarded the same way.
     */
    @RequestMapping(value = "sendDistributionStoreReleaseWarehouse.json", name = "分货仓释放")
    @ResponseBody
    public HtmlJsonReBean sendDistributionStoreReleaseWarehouse(HttpServletRequest request, String WhOpstoreOpDomain) {
        if (StringUtils.isBlank(WhOpstoreOpDomain)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "WhOpstoreOpDomain is null");
        }
        logger.error(CODE + "sendNewStoreReleaseWarehouse.whOpstoreOpDomainList==" + JsonUtil.buildNonDefaultBinder().toJson(WhOpstoreOpDomain));
        return whStoreGoodsService.sendDistributionStoreReleaseWarehouse(WhOpstoreOpDomain);
    }

    /**
     * Bulk import for the new-store warehouse: parse the list, validate every goods line, then
     * send each entry separately by its handleType.
     */
    @RequestMapping(value = "createOpstore.json", name = "新店仓导入")
    @ResponseBody
    public HtmlJsonReBean createOpstore(HttpServletRequest request, String whOpstoreOpDomainJson) {
        if (StringUtils.isBlank(whOpstoreOpDomainJson)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "whOpstoreOpDomainJson is null");
        }
        logger.error(CODE + "sendTransferNewWarehouse.whOpstoreOpDomainList==" + JsonUtil.buildNormalBinder().toJson(whOpstoreOpDomainJson));
        List<WhOpstoreOpDomain> whOpstoreDomainList = JsonUtil.buildNormalBinder().getJsonToList(whOpstoreOpDomainJson, WhOpstoreOpDomain.class);
        Boolean exportFlag = false;

        List<Map<String, Object>> errorGoodsInfoList = new ArrayList<Map<String, Object>>();
        // Validation rewrites goodsNo to the resolved SKU number, fills warehouse names and
        // records a failure map for each rejected line.
        List<WhOpstoreOpDomain> whOpstoreOpDomainList = checkOpStoreList(whOpstoreDomainList, request, exportFlag, errorGoodsInfoList);
        exportFlag = ListUtil.isNotEmpty(errorGoodsInfoList);
        // Any validation error, or nothing valid, sends the whole import down the error path and
        // nothing is submitted; an empty import also takes this path.
        if (ListUtil.isEmpty(whOpstoreOpDomainList) || exportFlag) {

            // Failed lines are written to an .xls file and uploaded; on success the client gets
            // code "error" and the file URL.
            FmFileReDomainBean fmFileReDomainBean = makeErrorExcel(request, errorGoodsInfoList);
            if (fmFileReDomainBean != null) {
                logger.error("======错误信息文件=====", JsonUtil.buildNonDefaultBinder().toJson(fmFileReDomainBean));
                return new HtmlJsonReBean("error", "有异常文件需要下载", fmFileReDomainBean.getFileUrl());
            }
            // If the file could not be built or saved, the failure maps are returned in the bean
            // instead.
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "errorList", errorGoodsInfoList);
        }
        //循环调用
        List<WhOpstoreOpDomain> errorList = new ArrayList<>();
        // Entries are sent one at a time in single-element lists, so a failure in one does not
        // stop the others; handleType "0" transfers, "1" releases and any other value is counted
        // as a failure.
        for (WhOpstoreOpDomain whOpstoreOpDomain : whOpstoreOpDomainList) {
            if ("0".equals(whOpstoreOpDomain.getHandleType())) {
                List<WhOpstoreOpDomain> sendList = new ArrayList<>();
                sendList.add(whOpstoreOpDomain);
                HtmlJsonReBean htmlJsonReBean = whStoreGoodsService.sendTransferNewWarehouse(JsonUtil.buildNormalBinder().toJson(sendList));
                if (!htmlJsonReBean.isSuccess()) {
                    errorList.add(whOpstoreOpDomain);
                }

            } else if ("1".equals(whOpstoreOpDomain.getHandleType())) {
                List<WhOpstoreOpDomain> sendList = new ArrayList<>();
                sendList.add(whOpstoreOpDomain);
                HtmlJsonReBean htmlJsonReBean = whStoreGoodsService.sendNewStoreReleaseWarehouse(JsonUtil.buildNormalBinder().toJson(sendList));
                if (!htmlJsonReBean.isSuccess()) {
                    errorList.add(whOpstoreOpDomain);
                }
            } else {
                errorList.add(whOpstoreOpDomain);
            }
        }
        // The entries that failed are returned as a list; entries already processed before them
        // are not undone here.
        if (ListUtil.isNotEmpty(errorList)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "errorList", errorList);
        }
        return new HtmlJsonReBean();
    }

    @RequestMapping(value = "createDistributionOpstore.json", name = "分货仓导入")
    @ResponseBody
    public HtmlJsonReBean createDistributionOpstore(HttpServletRequest request, String whOpstoreOpDomainJson) {
        if (StringUtils.isBlank(whOpstoreOpDomainJson)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "whOpstoreOpDomainJson is null");
        }
        logger.error(CODE + "createDistributionOpstore.whOpstoreOpDomainList==" + JsonUtil.buildNormalBinder().toJson(whOpstoreOpDomainJson));
        List<WhOpstoreOpDomain> whOpstoreDomainList = JsonUtil.buildNormalBinder().getJsonToList(whOpstoreOpDomainJson, WhOpstoreOpDomain.class);
        Boolean exportFlag = false;

        List<Map<String, Object>> errorGoodsInfoList = new ArrayList<Map<String, Object>>();
        // Uses the distribution check, which compares releases with storeType "2" stock instead of
        // "1".
        List<WhOpstoreOpDomain> whOpstoreOpDomainList = checkOpStoreDistributionList(whOpstoreDomainList, request, exportFlag, errorGoodsInfoList);
        exportFlag = ListUtil.isNotEmpty(errorGoodsInfoList);
        if (ListUtil.isEmpty(whOpstoreOpDomainList) || exportFlag) {

            FmFileReDomainBean fmFileReDomainBean = makeErrorExcel(request, errorGoodsInfoList);
            if (fmFileReDomainBean != null) {
                logger.error("======错误信息文件=====", JsonUtil.buildNonDefaultBinder().toJson(fmFileReDomainBean));
                return new HtmlJsonReBean("error", "有异常文件需要下载", fmFileReDomainBean.getFileUrl());
            }
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "errorList", errorGoodsInfoList);
        }
        //循环调用
        List<WhOpstoreOpDomain> errorList = new ArrayList<>();
        // handleType "0" goes to the distribution transfer, "1" to the distribution release,
        // anything else is returned as failed.
        for (WhOpstoreOpDomain whOpstoreOpDomain : whOpstoreOpDomainList) {
            if ("0".equals(whOpstoreOpDomain.getHandleType())) {
                List<WhOpstoreOpDomain> sendList = new ArrayList<>();
                sendList.add(whOpstoreOpDomain);
                HtmlJsonReBean htmlJsonReBean = whStoreGoodsService.sendTransferDistributionWarehouse(JsonUtil.buildNormalBinder().toJson(sendList));
                if (!htmlJsonReBean.isSuccess()) {
                    errorList.add(whOpstoreOpDomain);
                }

            } else if ("1".equals(whOpstoreOpDomain.getHandleType())) {
                List<WhOpstoreOpDomain> sendList = new ArrayList<>();
                sendList.add(whOpstoreOpDomain);
                HtmlJsonReBean htmlJsonReBean = whStoreGoodsService.sendDistributionStoreReleaseWarehouse(JsonUtil.buildNormalBinder().toJson(sendList));
                if (!htmlJsonReBean.isSuccess()) {
                    errorList.add(whOpstoreOpDomain);
                }
            } else {
                errorList.add(whOpstoreOpDomain);
            }
        }
        if (ListUtil.isNotEmpty(errorList)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "errorList", errorList);
        }
        return new HtmlJsonReBean();
    }

    private FmFileReDomainBean makeErrorExcel(HttpServletRequest request, List<Map<String, Object>> infoList) {
        // Builds the error workbook for the import endpoints; the session must exist because its
        // user code becomes the file owner.
        UserSession userSession = getUserSession(request);
        Map<String, Object> infoMap = new HashMap<>();
        Map<String, Object> param = new HashMap<>();
        String fileName = "errorNewwarehouseList";
        infoMap.put("userCode", userSession.getUserCode());
        infoMap.put("fileName", fileName);
        // Column headers and data keys come from the GoodsExcel import template, matching the
        // skuNo, skuNum, handleType, warehouseCode and memo keys of the failure maps.
        infoMap.put("headMap", GoodsExcel.covertCreateOpstoreExcelParam());
        param.put("tenantCode", getTenantCode(request));
        param.put("infoList", infoList);
        logger.error("====makeErrorExcel.infoMap=====", infoMap.toString() + "====makeErrorExcel.param=====" + param.toString());
        return exportExcel(request, param, infoMap, infoList);
    }


    /**
     * Builds a one-sheet .xls from a header definition and row maps, writes it to a temporary
     * file, reads the bytes back and uploads them. Returns null on any missing input or failed
     * step.
     */
    public FmFileReDomainBean exportExcel(HttpServletRequest request, Map<String, Object> paramMap, Map<String, Object> infoMap, List<Map<String, Object>> fromDataList) {
        logger.error("paramMap-_=+is", paramMap);
        if (MapUtil.isEmpty(paramMap) || MapUtil.isEmpty(infoMap)) {
            logger.error("SpringmvnNewController.exportComExcel", "param is null");
            return null;
        }

        String tenantCode = MapUtils.getString(paramMap, "tenantCode");
        // The owner's user code is required; without it no file is built.
        if (null == infoMap.get("userCode")) {
            logger.error("SpringmvnNewController.exportComExcel", "userCode is null");
            return null;
        }
        String userCode = (String) infoMap.get("userCode");
        String formatData = null;
        // The file and sheet name get an eight-digit yyyyMMdd prefix and a dash:
        // errorNewwarehouseList becomes <yyyyMMdd>-errorNewwarehouseList.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        long startTime = System.currentTimeMillis();
        formatData = sdf.format(startTime);
        String fileName = (null == infoMap.get("fileName")) ? "" : (String) infoMap.get("fileName");
        fileName = formatData + "-" + fileName;
        List<String> excelHeader = new ArrayList<String>();
        Object headMap = infoMap.get("headMap");
        if (null == headMap) {
            logger.error("SpringmvnNewController.exportComExcel.headMap", " =:= " + infoMap);
            return null;
        }
        // headMap is serialised and reparsed into a list of maps, each needing showName for the
        // header and dataName for the value key.
        List<Map<String, Object>> headMapList = (List) JsonUtil.buildNormalBinder().getJsonToList(JsonUtil.buildNormalBinder().toJson(headMap), Map.class);
        if (ListUtil.isEmpty(headMapList)) {
            logger.error("SpringmvnNewController.exportComExcel.headMapList", " is null " + JsonUtil.buildNormalBinder().toJson(headMap));
            return null;
        }
        for (Map<String, Object> map : headMapList) {
            String showName = map.get("showName").toString();
            excelHeader.add(showName);
        }
        String[] headers = excelHeader.toArray(new String[excelHeader.size()]);
        // 生成excel
        HSSFWorkbook workbook = new HSSFWorkbook();
        HSSFSheet sheet = workbook.createSheet(fileName);
        // 产生表格标题行
        HSSFRow row = sheet.createRow(0);

        // Every header cell gets its own bold 10-point style.
        for (short i = 0; i < headers.length; i++) {
            HSSFCell cell = row.createCell(i);
            HSSFRichTextString text = new HSSFRichTextString(headers[i]);
            cell.setCellValue(text);
            HSSFCellStyle setBorder = workbook.createCellStyle();
            //生成一个字体
            HSSFFont font = workbook.createFont();
//            设置字体
            font.setFontName("仿宋_GB2312");
//            设置字体大小
            font.setFontHeightInPoints((short) 10);
//            加粗
            font.setBold(true);
            setBorder.setFont(font);

            cell.setCellStyle(setBorder);
        }
        int index = 0;
        int page = (null == paramMap.get("page")) ? 1 : Integer.valueOf(paramMap.get("page").toString());
        List<Object[]> dataList = new ArrayList<Object[]>();
        List<String> data = null;
        // Each row keeps the header order: for every column the dataName key is read from the row
        // map, and missing values or the text "null" become empty strings.
        for (Map<String, Object> map : fromDataList) {

            data = new ArrayList<String>();
            for (Map<String, Object> headColumn : headMapList) {
                String beanName = headColumn.get("dataName").toString();
                String value = "";
                if (StringUtils.isNotBlank(beanName)) {
                    value = (null == map.get(beanName)) ? "" : String.valueOf(map.get(beanName));
                    if ("null".equals(value)) {
                        value = "";
                    }
                }
                data.add(value);
            }
            String[] array = data.toArray(new String[data.size()]);
            dataList.add(array);
        }
        try {
            // The header row and all data rows are handed to ExportExcelUtlis starting at index 0;
            // any exception ends the export with null.
            ExportExcelUtlis.exportExcel(sheet, row, headers, dataList, "yyyy-MM-dd HH:mm:ss", index);
        } catch (Exception e1) {
            logger.error("SpringmvnNewController.exportComExcel.exportExcel", "Exception");
            return null;
        }
        index += dataList.size();
        page++;
        long endTime = System.currentTimeMillis();
        logger.error("====SpringmvnNewController。time=====.t2", endTime);
        String fileType = "xls";


        // The workbook is written to /tmp under the dated file name, so a second export with the
        // same name on the same day replaces the first.
        String tempPath = "/tmp/" + fileName + "." + fileType;
        if (StringUtils.isBlank(tempPath)) {
            logger.error("SpringmvnNewController.exportComExcel.tempPath", tempPath);
            return null;
        }
        logger.error(CODE + "..exportComExcel.tempPath", tempPath);
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(tempPath);
            workbook.write(outputStream);
            outputStream.flush();
        } catch (IOException e) {
            logger.error("SpringmvnNewController.exportComExcel.close", e);
            return null;
        } finally {
            if (null != outputStream) {
                try {
                    // Close failures are ignored, since the bytes are read back from the path
                    // next.
                    outputStream.close();
                } catch (IOException e) {
                }
            }
        }


        byte[] bytes = null;
        try {
            // The temporary file is read back into memory because the upload takes a byte array.
            bytes = ExportExcelUtlis.InputStreamByteArray(tempPath);
        } catch (Exception e) {
            logger.error("SpringmvnNewController.exportComExcel.InputStreamByteArray", e);
            return null;
        }
        //保存excel
        return saveExcel(bytes, fileName, userCode, fileType, tenantCode);
    }

    /**
     * Wraps the bytes for the file service; empty bytes, a blank file name or a blank tenant
     * return null before any upload.
     */
    public FmFileReDomainBean saveExcel(byte[] bytes, String fileName, String userCode, String fileType, String tenantCode) {
        if (bytes == null || bytes.length <= 0 || StringUtils.isBlank(fileName) || StringUtils.isBlank(tenantCode)) {
            logger.error("SpringmvnNewController.exportComExcel.saveExcel", (bytes == null ? 0 : bytes.length) + "-" + fileName + "-" + userCode + "--" + fileType + "-" + tenantCode);
            return null;
        }
        FmFileReDomainBean fmFileReDomainBean = new FmFileReDomainBean();
        fmFileReDomainBean.setFileName(fileName);
        fmFileReDomainBean.setFileOwner(userCode);
        fmFileReDomainBean.setFileType("0");
        fmFileReDomainBean.setFileContext(bytes);
        // The FileBean carries the content Base64-encoded while the domain bean keeps the raw
        // bytes.
        FileBean fileBean = new FileBean();
        fileBean.setBytes(Base64.encodeBase64(bytes));
        fileBean.setFileType(fileType);
        fileBean.setOriginalFilename(fileName);
        fileBean.setSize(1L);


        // Stored with file sort FILE_11; saveFile falls back to FILE_02 only when the sort is
        // blank.
        return saveFile(fileBean, tenantCode, "FILE_11", fmFileReDomainBean);

    }

    /**
     * Uploads one file through the fm.file.saveFile route and turns the stored path into a full
     * URL. Any exception returns null.
     */
    private FmFileReDomainBean saveFile(FileBean fileBean, String tenantCode, String fileSort, FmFileDomainBean fmFileDomainBean) {
        if (null == fmFileDomainBean || null == fileBean) {
            logger.error("SpringmvnNewController.exportComExcel.saveFile", "param is null");
            return null;
        }
        FmFileReDomainBean fmFileReDomainBean = null;
        try {
            PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(
                    "fm.file.saveFile");
            // The domain bean is filled with type, sort, tenant and a tenant/ root path before
            // being serialised into the post.
            fmFileDomainBean.setFileType("0");
            fmFileDomainBean.setFileSort(StringUtils.isBlank ( fileSort ) ? "FILE_02" : fileSort);
            fmFileDomainBean.setTenantCode ( tenantCode );
            fmFileDomainBean.setRootPath(tenantCode + "/" );

            List<FileBean> fileBeanList = new ArrayList<FileBean>();

            fileBeanList.add(fileBean);

            pmap.putParamToJson("fmFileDomainBean", fmFileDomainBean);
            pmap.putParamToJson("fileBeanList", fileBeanList);
            String key = "filePath";
            String settingType = "0";
            fmFileReDomainBean = htmlIBaseService.senReObject(pmap, FmFileReDomainBean.class);
            // The URL prefix is looked up for the tenant under the filePath setting, then under a
            // default tenant key when the tenant has none.
            String httpPath = SupDisUtil.getMap("DdFalgSetting-key", tenantCode + "-" + settingType + "-" + key);// 路径

            if (StringUtils.isBlank(httpPath)) {
                httpPath = SupDisUtil.getMap("DdFalgSetting-key", "00000000"
                        + "-" + settingType + "-" + key);// 路径
            }


            String fileUrl = fmFileReDomainBean.getFileUrl();
            if (StringUtils.isNotBlank(fileUrl)) {
                String separator = System.getProperties().getProperty("file.separator");
                // A separator is added only when the stored path does not already start with / or
                // \; otherwise the prefix and path are joined directly.
                if (fileUrl.startsWith("/") || fileUrl.startsWith("\\")) {
                    separator = "";
                }
                fmFileReDomainBean.setFileUrl(httpPath + separator + fileUrl);
            }
            // rootPath is set to the stored path as the service returned it, without the URL
            // prefix.
            fmFileReDomainBean.setRootPath(fileUrl);
        } catch (Exception e) {
            logger.error("SpringmvnNewController.exportComExcel.saveFile", "Exception", e);
            return null;
        }
        return fmFileReDomainBean;
    }


    /**
     * Returns the first stock row matching the map, or null when there is none.
     */
    public WhStoreSkuReDomain queryStoreSku(Map<String, Object> map) {
        WhStoreSkuReDomain whStoreSku = null;
        SupQueryResult<WhStoreSkuReDomain> whStoreSkuReDomainSupQueryResult = whStoreGoodsService.queryStoreSkuPage(map);
        if (null == whStoreSkuReDomainSupQueryResult || ListUtil.isEmpty(whStoreSkuReDomainSupQueryResult.getList())) {
            logger.error(CODE + ".sendTransferNewWarehouse.queryStoreSkuPage", JsonUtil.buildNormalBinder().toJson(map));
            return whStoreSku;
        }
        whStoreSku = whStoreSkuReDomainSupQueryResult.getList().get(0);
        return whStoreSku;
    }


    /**
     * 校验库存批量导入库存
     *
     * @param whOpstoreOpDomainList
     * @param request
     * @param exportFlag
     * @param errorGoodsInfoList
     * @return
     */
    private List<WhOpstoreOpDomain> checkOpStoreList(List<WhOpstoreOpDomain> whOpstoreOpDomainList, HttpServletRequest request, Boolean exportFlag, List<Map<String, Object>> errorGoodsInfoList) {
        // Validates an import entry by entry and goods line by goods line, adding one failure map
        // per rejected line to errorGoodsInfoList.
        List<WhOpstoreOpDomain> checkedList = new ArrayList<>();
        final String tenantCode = getTenantCode(request);
        for (WhOpstoreOpDomain whOpstoreOpDomain : whOpstoreOpDomainList) {
            // Each entry must carry a goods list; every line in it is checked in turn.
            for (WhOpstoreGoodsOpDomain whOpstoreGoods : whOpstoreOpDomain.getWhOpstoreGoodsOpDomainList()) {
                Map<String, Object> map = new HashMap<String, Object>();
                final WhOpstoreGoodsOpDomain temp = whOpstoreGoods;
                // The goods number is tried first as a platform SKU number and then as a barcode,
                // so either may be imported.
                Map<String, Object> rsSkuMap = new HashMap<String, Object>() {
                    {
                        put("tenantCode", tenantCode);
                        put("skuNo", temp.getGoodsNo());
                        put("goodsClass", "plat");
                    }
                };
                SupQueryResult<RsSkuReDomain> rsSkuReDomainSupQueryResult = rsSkuService.querySkuOnePage(rsSkuMap);
                if (null == rsSkuReDomainSupQueryResult || ListUtil.isEmpty(rsSkuReDomainSupQueryResult.getList())) {
                    rsSkuMap.remove("skuNo");
                    rsSkuMap.put("skuBarcode", temp.getGoodsNo());
                    rsSkuReDomainSupQueryResult = rsSkuService.querySkuOnePage(rsSkuMap);
                    if (null == rsSkuReDomainSupQueryResult || ListUtil.isEmpty(rsSkuReDomainSupQueryResult.getList())) {
                        map.put("skuNo", whOpstoreGoods.getGoodsNo());
                        map.put("skuNum", whOpstoreGoods.getSkuChangeNum());
                        map.put("handleType", whOpstoreOpDomain.getHandleType());
                        map.put("warehouseCode", whOpstoreOpDomain.getWhNo());
                        map.put("memo", "请确认商品编号或者条码是否正确");
                        errorGoodsInfoList.add(map);
                        exportFlag = true;
                        continue;
                    }
                }
                // Once found, the line's goodsNo and every SKU line's goods code are rewritten to
                // the SKU number, so later steps and the services see SKU numbers, not barcodes.
                RsSkuReDomain rsSkuReDomain = rsSkuReDomainSupQueryResult.getList().get(0);
                whOpstoreGoods.setGoodsNo(rsSkuReDomain.getSkuNo());
                for (WhOpstoreSkuOpDomain whOpstoreSkuOpDomain : whOpstoreGoods.getWhOpstoreSkuOpDomainList()) {
                    whOpstoreSkuOpDomain.setGoodsEocode(rsSkuReDomain.getSkuNo());
                }
                Map<String, Object> whMap = new HashMap<String, Object>() {
                    {
                        put("tenantCode", tenantCode);
                        put("warehouseCode", whOpstoreOpDomain.getWhNo());
                    }
                };
                // The warehouse must exist for this tenant; its name is copied onto the entry.
                SupQueryResult<WhWarehouseReDomain> whWarehouseReDomainSupQueryResult = whWarehouseService.queryWarehousePage(whMap);
                if (null != whWarehouseReDomainSupQueryResult && !ListUtil.isEmpty(whWarehouseReDomainSupQueryResult.getList())) {
                    WhWarehouseReDomain whWarehouseReDomain = whWarehouseReDomainSupQueryResult.getList().get(0);
                    whOpstoreOpDomain.setWarehouseName(whWarehouseReDomain.getWarehouseName());
                    Map<String, Object> whOpstoreMap = new HashMap<String, Object>() {
                        {
                            put("tenantCode", tenantCode);
                            put("warehouseCode", whOpstoreOpDomain.getWhNo());
                            put("skuNo", temp.getGoodsNo());
                            put("storeType", "0");
                        }
                    };
                    // Every line needs a normal stock row (storeType "0") in that warehouse,
                    // whatever its handleType.
                    SupQueryResult<WhStoreSkuReDomain> whStoreSkuReDomainSupQueryResult = whStoreGoodsService.queryStoreSkuPage(whOpstoreMap);
                    if (null != whStoreSkuReDomainSupQueryResult && !ListUtil.isEmpty(whStoreSkuReDomainSupQueryResult.getList())) {
                        // Releases (handleType "1") also need a new-store stock row (storeType
                        // "1") holding enough to release.
                        if (whOpstoreOpDomain.getHandleType().equals("1")) {
                            Map<String, Object> whOpstoreNewMap = new HashMap<String, Object>() {
                                {
                                    put("tenantCode", tenantCode);
                                    put("warehouseCode", whOpstoreOpDomain.getWhNo());
                                    put("skuNo", temp.getGoodsNo());
                                    put("storeType", "1");
                                }
                            };
                            SupQueryResult<WhStoreSkuReDomain> whStoreSkuReDomainNewSupQueryResult = whStoreGoodsService.queryStoreSkuPage(whOpstoreNewMap);
                            if (null != whStoreSkuReDomainNewSupQueryResult && !ListUtil.isEmpty(whStoreSkuReDomainNewSupQueryResult.getList())) {
                                WhStoreSkuReDomain whStoreSkuReDomain = whStoreSkuReDomainNewSupQueryResult.getList().get(0);
                                BigDecimal sum = BigDecimal.ZERO;
                                // A null goodsBnum counts as zero. Releasable stock is goodsBnum
                                // plus goodsSupplynum, compared with the entry-level skuChangeNum:
                                // 0 plus 5 gives 5, so a change of 6 fails and 5 passes.
                                if (null == whStoreSkuReDomain.getGoodsBnum()) {
                                    whStoreSkuReDomain.setGoodsBnum(BigDecimal.ZERO);
                                }
                                sum = whStoreSkuReDomain.getGoodsBnum().add(whStoreSkuReDomain.getGoodsSupplynum());
                                if (whOpstoreOpDomain.getSkuChangeNum().compareTo(sum) == 1) {
                                    map.put("skuNo", whOpstoreGoods.getGoodsNo());
                                    map.put("skuNum", whOpstoreGoods.getSkuChangeNum());
                                    map.put("handleType", whOpstoreOpDomain.getHandleType());
                                    map.put("warehouseCode", whOpstoreOpDomain.getWhNo());
                                    map.put("memo", "当前仓库中该商品的可释放库存不足，请确定商品可释放的库存总数");
                                    errorGoodsInfoList.add(map);
                                    exportFlag = true;
                                    continue;
                                }
                            } else {
                                map.put("skuNo", whOpstoreGoods.getGoodsNo());
                                map.put("skuNum", whOpstoreGoods.getSkuChangeNum());
                                map.put("handleType", whOpstoreOpDomain.getHandleType());
                                map.put("warehouseCode", whOpstoreOpDomain.getWhNo());
                                map.put("memo", "未找到当前仓库中该商品的库存，请先添加新店仓库存，在做释放");
                                errorGoodsInfoList.add(map);
                                exportFlag = true;
                                continue;
                            }
                        }
                    } else {
                        map.put("skuNo", whOpstoreGoods.getGoodsNo());
                        map.put("skuNum", whOpstoreGoods.getSkuChangeNum());
                        map.put("handleType", whOpstoreOpDomain.getHandleType());
                        map.put("warehouseCode", whOpstoreOpDomain.getWhNo());
                        map.put("memo", "请确认仓库是否有改商品的库存");
                        errorGoodsInfoList.add(map);
                        exportFlag = true;
                        continue;
                    }
                } else {
                    map.put("skuNo", whOpstoreGoods.getGoodsNo());
                    map.put("skuNum", whOpstoreGoods.getSkuChangeNum());
                    map.put("handleType", whOpstoreOpDomain.getHandleType());
                    map.put("warehouseCode", whOpstoreOpDomain.getWhNo());
                    map.put("memo", "仓库编号未找到,请确认编号是否正确");
                    errorGoodsInfoList.add(map);
                    exportFlag = true;
                    continue;
                }
            }
            // exportFlag is never reset, so after the first failure no later entry is added
            // either; the caller only uses this list when errorGoodsInfoList stays empty.
            if (!exportFlag) {
                checkedList.add(whOpstoreOpDomain);
            }
        }
        return checkedList;
    }

    /**
     * 校验库存批量导入库存
     *
     * @param whOpstoreOpDomainList
     * @param request
     * @param exportFlag
     * @param errorGoodsInfoList
     * @return
     */
    private List<WhOpstoreOpDomain> checkOpStoreDistributionList(List<WhOpstoreOpDomain> whOpstoreOpDomainList, HttpServletRequest request, Boolean exportFlag, List<Map<String, Object>> errorGoodsInfoList) {
        // Same validation as checkOpStoreList, except that releases are checked against
        // distribution stock.
        List<WhOpstoreOpDomain> checkedList = new ArrayList<>();
        final String tenantCode = getTenantCode(request);
        for (WhOpstoreOpDomain whOpstoreOpDomain : whOpstoreOpDomainList) {
            for (WhOpstoreGoodsOpDomain whOpstoreGoods : whOpstoreOpDomain.getWhOpstoreGoodsOpDomainList()) {
                Map<String, Object> map = new HashMap<String, Object>();
                final WhOpstoreGoodsOpDomain temp = whOpstoreGoods;
                Map<String, Object> rsSkuMap = new HashMap<String, Object>() {
                    {
                        put("tenantCode", tenantCode);
                        put("skuNo", temp.getGoodsNo());
                        put("goodsClass", "plat");
                    }
                };
                // The goods number is tried as a SKU number, then as a barcode, before the line is
                // rejected.
                SupQueryResult<RsSkuReDomain> rsSkuReDomainSupQueryResult = rsSkuService.querySkuOnePage(rsSkuMap);
                if (null == rsSkuReDomainSupQueryResult || ListUtil.isEmpty(rsSkuReDomainSupQueryResult.getList())) {
                    rsSkuMap.remove("skuNo");
                    rsSkuMap.put("skuBarcode", temp.getGoodsNo());
                    rsSkuReDomainSupQueryResult = rsSkuService.querySkuOnePage(rsSkuMap);
                    if (null == rsSkuReDomainSupQueryResult || ListUtil.isEmpty(rsSkuReDomainSupQueryResult.getList())) {
                        map.put("skuNo", whOpstoreGoods.getGoodsNo());
                        map.put("skuNum", whOpstoreGoods.getSkuChangeNum());
                        map.put("handleType", whOpstoreOpDomain.getHandleType());
                        map.put("warehouseCode", whOpstoreOpDomain.getWhNo());
                        map.put("memo", "请确认商品编号或者条码是否正确");
                        errorGoodsInfoList.add(map);
                        exportFlag = true;
                        continue;
                    }
                }
                RsSkuReDomain rsSkuReDomain = rsSkuReDomainSupQueryResult.getList().get(0);
                whOpstoreGoods.setGoodsNo(rsSkuReDomain.getSkuNo());
                for (WhOpstoreSkuOpDomain whOpstoreSkuOpDomain : whOpstoreGoods.getWhOpstoreSkuOpDomainList()) {
                    whOpstoreSkuOpDomain.setGoodsEocode(rsSkuReDomain.getSkuNo());
                }
                Map<String, Object> whMap = new HashMap<String, Object>() {
                    {
                        put("tenantCode", tenantCode);
                        put("warehouseCode", whOpstoreOpDomain.getWhNo());
                    }
                };
                SupQueryResult<WhWarehouseReDomain> whWarehouseReDomainSupQueryResult = whWarehouseService.queryWarehousePage(whMap);
                if (null != whWarehouseReDomainSupQueryResult && !ListUtil.isEmpty(whWarehouseReDomainSupQueryResult.getList())) {
                    WhWarehouseReDomain whWarehouseReDomain = whWarehouseReDomainSupQueryResult.getList().get(0);
                    whOpstoreOpDomain.setWarehouseName(whWarehouseReDomain.getWarehouseName());
                    Map<String, Object> whOpstoreMap = new HashMap<String, Object>() {
                        {
                            put("tenantCode", tenantCode);
                            put("warehouseCode", whOpstoreOpDomain.getWhNo());
                            put("skuNo", temp.getGoodsNo());
                            put("storeType", "0");
                        }
                    };
                    SupQueryResult<WhStoreSkuReDomain> whStoreSkuReDomainSupQueryResult = whStoreGoodsService.queryStoreSkuPage(whOpstoreMap);
                    if (null != whStoreSkuReDomainSupQueryResult && !ListUtil.isEmpty(whStoreSkuReDomainSupQueryResult.getList())) {
                        // For releases the stock row that must cover the change has storeType "2"
                        // instead of "1".
                        if (whOpstoreOpDomain.getHandleType().equals("1")) {
                            Map<String, Object> whOpstoreNewMap = new HashMap<String, Object>() {
                                {
                                    put("tenantCode", tenantCode);
                                    put("warehouseCode", whOpstoreOpDomain.getWhNo());
                                    put("skuNo", temp.getGoodsNo());
                                    put("storeType", "2");
                                }
                            };
                            SupQueryResult<WhStoreSkuReDomain> whStoreSkuReDomainNewSupQueryResult = whStoreGoodsService.queryStoreSkuPage(whOpstoreNewMap);
                            if (null != whStoreSkuReDomainNewSupQueryResult && !ListUtil.isEmpty(whStoreSkuReDomainNewSupQueryResult.getList())) {
                                WhStoreSkuReDomain whStoreSkuReDomain = whStoreSkuReDomainNewSupQueryResult.getList().get(0);
                                BigDecimal sum = BigDecimal.ZERO;
                                if (null == whStoreSkuReDomain.getGoodsBnum()) {
                                    whStoreSkuReDomain.setGoodsBnum(BigDecimal.ZERO);
                                }
                                sum = whStoreSkuReDomain.getGoodsBnum().add(whStoreSkuReDomain.getGoodsSupplynum());
                                // Releasable stock is goodsBnum, or zero when null, plus
                                // goodsSupplynum; a larger entry skuChangeNum rejects the line.
                                if (whOpstoreOpDomain.getSkuChangeNum().compareTo(sum) == 1) {
                                    map.put("skuNo", whOpstoreGoods.getGoodsNo());
                                    map.put("skuNum", whOpstoreGoods.getSkuChangeNum());
                                    map.put("handleType", whOpstoreOpDomain.getHandleType());
                                    map.put("warehouseCode", whOpstoreOpDomain.getWhNo());
                                    map.put("memo", "当前仓库中该商品的可释放库存不足，请确定商品可释放的库存总数");
                                    errorGoodsInfoList.add(map);
                                    exportFlag = true;
                                    continue;
                                }
                            } else {
                                map.put("skuNo", whOpstoreGoods.getGoodsNo());
                                map.put("skuNum", whOpstoreGoods.getSkuChangeNum());
                                map.put("handleType", whOpstoreOpDomain.getHandleType());
                                map.put("warehouseCode", whOpstoreOpDomain.getWhNo());
                                map.put("memo", "未找到当前仓库中该商品的库存，请先添加分货仓库存，在做释放");
                                errorGoodsInfoList.add(map);
                                exportFlag = true;
                                continue;
                            }
                        }
                    } else {
                        map.put("skuNo", whOpstoreGoods.getGoodsNo());
                        map.put("skuNum", whOpstoreGoods.getSkuChangeNum());
                        map.put("handleType", whOpstoreOpDomain.getHandleType());
                        map.put("warehouseCode", whOpstoreOpDomain.getWhNo());
                        map.put("memo", "请确认仓库是否有改商品的库存");
                        errorGoodsInfoList.add(map);
                        exportFlag = true;
                        continue;
                    }
                } else {
                    map.put("skuNo", whOpstoreGoods.getGoodsNo());
                    map.put("skuNum", whOpstoreGoods.getSkuChangeNum());
                    map.put("handleType", whOpstoreOpDomain.getHandleType());
                    map.put("warehouseCode", whOpstoreOpDomain.getWhNo());
                    map.put("memo", "仓库编号未找到,请确认编号是否正确");
                    errorGoodsInfoList.add(map);
                    exportFlag = true;
                    continue;
                }
            }
            // As in the new-store check, the first failure keeps exportFlag set for all later
            // entries.
            if (!exportFlag) {
                checkedList.add(whOpstoreOpDomain);
            }
        }
        return checkedList;
    }

    /**
     * Stamps the session member's code and company name and the tenant onto the stock operation
     * before saving it; a missing domain or session returns an error bean.
     */
    protected HtmlJsonReBean saveOpstoreMain(HttpServletRequest request,WhOpstoreDomain whOpstoreDomain) {
        if (null == whOpstoreDomain) {
            logger.error(CODE + ".saveOpstoreMain", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "userSession");
        }
        whOpstoreDomain.setMemberCode(userSession.getUserPcode());
        whOpstoreDomain.setMemberName(userSession.getMerberCompname());
        whOpstoreDomain.setTenantCode(getTenantCode(request));

        logger.error(CODE + ".saveOpstore", JsonUtil.buildNormalBinder().toJson(whOpstoreDomain));
        return whOpstoreService.saveOpstore(whOpstoreDomain);
    }

    /**
     * Resolves companies from the request's channelCode: channel, then the channel's member user,
     * then that user's company, then the company with its departments. Returns null when the
     * channel code is blank or a routed call returns null.
     */
    public List<OrgCompanyReDomain> getCompanyByChannelCode(HttpServletRequest request){
        Map<String, Object> param = assemMapParam(request);
        String channelCode = (String)param.get("channelCode");
        if (StringUtils.isBlank(channelCode)) {
            return null;
        }
        // Routed services return JSON strings that are parsed into typed beans here.
        String channelJson = (String) internalRouter.inInvoke("dis.channel.getChannelByCode",param);
        if (channelJson == null) {
            return null;
        }
        DisChannel channel = JsonUtil.buildNormalBinder().getJsonToObject(channelJson, DisChannel.class);
        String memberCode = channel.getMemberCode();

        Map<String ,Object> userinfoMap = new HashMap<>();
        userinfoMap.put("userinfoCode",memberCode);
        userinfoMap.put("tenantCode",param.get("tenantCode"));
        // The member user is looked up in the request's tenant.
        String userinfoJson = (String) internalRouter.inInvoke("um.user.getUserinfoByUserCode",userinfoMap);
        if (userinfoJson == null) {
            return null;
        }
        UmUserinfoReDomainBean domainBean = JsonUtil.buildNormalBinder().getJsonToObject(userinfoJson, UmUserinfoReDomainBean.class);

        String companyCode = domainBean.getCompanyCode();

        // Only the user's companyCode is carried forward to the company query.
        return getCompanyAndDepart(request,companyCode);

    }


    /**
     * Queries companies by code with the request's other parameters and attaches their department
     * trees. Returns null without a session.
     */
    public List<OrgCompanyReDomain> getCompanyAndDepart(HttpServletRequest request,String companyCode){
        UserSession userSession = getUserSession(request);

        if (null == userSession) {
            logger.error(CODE + ".queryCompanyAndDepart.userSession", "未登录");
            return null;
        }

        Map<String, Object> param = assemMapParam(request);

        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("companyCode",companyCode);
        }
        SupQueryResult<OrgCompanyReDomain> domainSupQueryResult = orgCompanyService.queryCompanyPage(param);

        // With no companies found, the empty list, or null when the page itself is null, is
        // returned without querying departments.
        if (null == domainSupQueryResult || ListUtil.isEmpty(domainSupQueryResult.getList())) {
            logger.error(CODE + ".queryCompanyAndDepart.domainSupQueryResult", "domainSupQueryResult is null");
            return null == domainSupQueryResult ? null : domainSupQueryResult.getList();
        }

        return queryDepartList(domainSupQueryResult.getList());
    }

    /**
     * Builds department trees for the given companies and attaches each company's top-level
     * departments to it.
     */
    public List<OrgCompanyReDomain> queryDepartList(List<OrgCompanyReDomain> orgCompanyReDomainList){
        if (ListUtil.isEmpty(orgCompanyReDomainList)) {
            logger.error(CODE + ".queryCompanyAndDepart.domainSupQueryResult", "domainSupQueryResult is null");
            return null;
        }
        // All company codes are joined with a trailing comma, so C1 and C2 become "C1,C2,", and
        // departments are queried once for all of them.
        StringBuffer str = new StringBuffer();
        Map<String, Object> param = new HashMap<String, Object>();

        Map<String, OrgCompanyReDomain> codeMap = new HashMap<String, OrgCompanyReDomain>();
        for (OrgCompanyReDomain companyReDomain : orgCompanyReDomainList) {
            str.append(companyReDomain.getCompanyCode() + ",");
            codeMap.put(companyReDomain.getCompanyCode(), companyReDomain);
        }
        param.put("companyCode", str);
        SupQueryResult<OrgDepartReDomain> orgDepartReDomain = orgDepartService.queryDepartPage(param);
        // With no departments, the companies are returned as given, without department lists.
        if (null == orgDepartReDomain || ListUtil.isEmpty(orgDepartReDomain.getList())) {
            return orgCompanyReDomainList;
        }
        List<OrgDepartReDomain> all = orgDepartReDomain.getList();
        //顶级目录
        List<OrgDepartReDomain> rootClass = new ArrayList<OrgDepartReDomain>();
        // Departments whose parent code is "-1" are the roots of the trees.
        for (OrgDepartReDomain org : all) {
            if ("-1".equals(org.getDepartPcode())) {
                rootClass.add(org);
            }
        }
        logger.info(CODE+".queryDepartList.rootClass", JsonUtil.buildNormalBinder().toJson(rootClass));
        Map<String, Object> reMap = new HashMap<>();
        List<OrgDepartReDomain> orgDepartReDomainList = new ArrayList<OrgDepartReDomain>();
        Map<String,List<OrgDepartReDomain>> listMap = new HashMap<>();
        List<OrgDepartReDomain> reDomainList =new ArrayList<>();
        // Each root gets its full subtree from getChild and is grouped by its company code.
        for (OrgDepartReDomain rsGoodsClassReDomain : rootClass) {
            // 递归调用获取所有的子类别
            List<OrgDepartReDomain> child = getChild(rsGoodsClassReDomain.getDepartCode(), all);
            rsGoodsClassReDomain.setChileOrgDepartReDomainList(child);
            orgDepartReDomainList.add(rsGoodsClassReDomain);
            if (null ==listMap.get(rsGoodsClassReDomain.getCompanyCode())) {
                reDomainList = new ArrayList<>();
            } else {
                reDomainList =  listMap.get(rsGoodsClassReDomain.getCompanyCode());
            }
            reDomainList.add(rsGoodsClassReDomain);
            listMap.put(rsGoodsClassReDomain.getCompanyCode(),reDomainList);
        }
        List<OrgCompanyReDomain> companyReDomains = new ArrayList<>();
        // Companies come out in the key order of the HashMap, not the input order; a company with
        // no root department gets a null department list.
        for (String key:codeMap.keySet()) {
            OrgCompanyReDomain reDomain = codeMap.get(key);
            if (null == reDomain) {
                logger.error(CODE + ".queryCompanyAndDepart.reDomain", "reDomain is null");
                return null;
            }
            List<OrgDepartReDomain> orgDepartReDomainList1 = listMap.get(key);
            reDomain.setDepartList(orgDepartReDomainList1);
            companyReDomains.add(reDomain);
        }

        return companyReDomains;
    }

    /**
     * 递归调用获取子类
     *
     * @param id
     * @param all
     * @return
     */
    public List<OrgDepartReDomain> getChild(String id, List<OrgDepartReDomain> all) {
        // Collects the departments whose parent code equals id, then fills each one's children the
        // same way. For A (root), B (parent A) and C (parent B), getChild(A) returns [B], B holds
        // [C], and C holds null.
        List<OrgDepartReDomain> childList = new ArrayList<OrgDepartReDomain>();
        List<OrgDepartReDomain> recursiveChild = new ArrayList<OrgDepartReDomain>();
        for (OrgDepartReDomain rsClasstreeReDomain : all) {
            if (id.equals(rsClasstreeReDomain.getDepartPcode())) {
                childList.add(rsClasstreeReDomain);
            }
        }
        for (OrgDepartReDomain rsClasstreeReDomain : childList) {
            rsClasstreeReDomain.setChileOrgDepartReDomainList(getChild(rsClasstreeReDomain.getDepartCode(), all));
        }
        // A department with no children gets null rather than an empty list.
        if (childList.size() == 0) {
            return null;
        }
        return childList;
    }



}
