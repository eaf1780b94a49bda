/*
 * Serves the warehouse endpoints under /web/wh/warehouse by turning request parameters or a bound
 * WhWarehouseDomain into calls on WhWarehouseService, plus WhUserwhService and SgSendgoodsService
 * for two lookups. Write paths stamp the tenant code from the request, and some also stamp the
 * member code and name from the UserSession, before the service saves or updates. saveWarehouse
 * and updateWarehouseForRetailer first copy fields from a referenced warehouse, then reject codes
 * or account ids already used by other warehouses of the tenant. Query paths build a map with
 * assemMapParam or getMemberCodeQueryMapParams from SpringmvcController, add the order and fuzzy
 * flags, and pass it to queryWarehousePage. Several retailer endpoints either delegate to or
 * repeat the base endpoints.
 */
package cn.com.qj.bff.controller.wh;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.sg.SgSendgoodsGoodsReDomain;
import cn.com.qj.bff.domain.wh.WhUserwhReDomain;
import cn.com.qj.bff.domain.wh.WhWarehouseDomain;
import cn.com.qj.bff.domain.wh.WhWarehouseReDomain;
import cn.com.qj.bff.service.sg.SgSendgoodsService;
import cn.com.qj.bff.service.wh.WhUserwhService;
import cn.com.qj.bff.service.wh.WhWarehouseService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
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
 * 仓库
 */
@Controller
@RequestMapping(value = "/web/wh/warehouse", name = "仓库")
public class WarehouseCon extends SpringmvcController {
    /**
     * Prefix for every log key written here; each method appends its own name, with or without a
     * dot.
     */
    private static String CODE = "wh.warehouse.con";

    /**
     * Handles all warehouse reads and writes, and the paged queries that the duplicate checks
     * scan.
     */
    @Autowired
    private WhWarehouseService whWarehouseService;

    /**
     * Used only by queryWhByDepart to find which warehouse codes are linked to a department.
     */
    @Autowired
    private WhUserwhService whUserwhService;

    /**
     * Used only by querySgSendGoodsGoodsByWhareHouse; this controller builds its query map.
     */
    @Autowired
    private SgSendgoodsService sgSendgoodsService;

    @Override
    protected String getContext() {
        return "warehouse";
    }

    /**
     * 新增 仓库
     *
     * @param request         请求
     * @param whWarehouseDomain 仓库
     * @return
     */
    @RequestMapping(value = "saveWarehouse.json", name = "增加仓库")
    @ResponseBody
    public HtmlJsonReBean saveWarehouse(HttpServletRequest request, WhWarehouseDomain whWarehouseDomain) {
        // A missing domain gets an error bean with the message "null"; the log call serializes the
        // null value.
        if (null == whWarehouseDomain) {
            logger.error(CODE + ".saveWarehouse", JsonUtil.buildNormalBinder().toJson(whWarehouseDomain));
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Logs the full incoming domain as JSON before any checks run.
        logger.error(CODE + "saveWarehouse", JsonUtil.buildNormalBinder().toJson(whWarehouseDomain));
        // Without a session the endpoint returns null, so the client gets an empty body instead of
        // an error bean.
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".userSession", JsonUtil.buildNormalBinder().toJson(userSession));
            return null;
        }
        // Owner code and name come from the session and overwrite any values bound from the
        // request.
        whWarehouseDomain.setMemberCode(userSession.getUserPcode());
        whWarehouseDomain.setMemberName(userSession.getUserName());
        whWarehouseDomain.setTenantCode(getTenantCode(request));
        // Must run after the tenant code is set, because the referenced-warehouse lookup is scoped
        // by tenant; it may replace memberUrl, which the account-id check below reads.
        getWhWarehouseDomain(whWarehouseDomain);
        // A warehouse whose code already exists in this tenant is rejected before the broader scan
        // runs.
        Map<String, Object> paramNew = new HashMap<String, Object>();
        paramNew.put("tenantCode", getTenantCode(request));
        paramNew.put("warehouseCode", whWarehouseDomain.getWarehouseCode());
        WhWarehouseReDomain warehouseByCode = whWarehouseService.getWarehouseByCode(paramNew);
        if (null != warehouseByCode) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "该逻辑仓ID已存在");
        }

        // checklist mixes the memberUrl and warehouseCode of every returned warehouse of the same
        // ctype, so a new code that equals an existing account id also counts as taken. Example:
        // if an existing ctype-0 row has memberUrl "A1" and code "W1", a new ctype-0 warehouse
        // with code "A1" is answered with "该实体仓id已存在".
        List<String> checklist = new ArrayList<>();
        Map<String, Object> param = new HashMap<>();
        param.put("tenantCode", getTenantCode(request));
        param.put("warehouseCtype", whWarehouseDomain.getWarehouseCtype());
        // The scan covers only what queryWarehousePage returns for this tenant and ctype.
        SupQueryResult<WhWarehouseReDomain> result = whWarehouseService.queryWarehousePage(param);
        List<WhWarehouseReDomain> list = result.getList();
        for (WhWarehouseReDomain whWarehouseReDomain : list) {
            checklist.add(whWarehouseReDomain.getMemberUrl());
            checklist.add(whWarehouseReDomain.getWarehouseCode());
        }
        // warehouseCtype must be a numeric string, because Integer.parseInt throws
        // NumberFormatException on null or non-digits. Type 0 checks both the account id and the
        // code.
        if(0 == Integer.parseInt(whWarehouseDomain.getWarehouseCtype())) {
            if (checklist.contains(whWarehouseDomain.getMemberUrl())) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "该公司账号ID已存在");
            }
            if (checklist.contains(whWarehouseDomain.getWarehouseCode())) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "该实体仓id已存在");
            }
        }
        // Type 1 checks only the code. Any other type skips both checks and goes straight to
        // saving.
        if (1 == Integer.parseInt(whWarehouseDomain.getWarehouseCtype())) {
            if (checklist.contains(whWarehouseDomain.getWarehouseCode())) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "该逻辑仓id已存在");
            }
        }
        return whWarehouseService.saveWarehouse(whWarehouseDomain);
    }

    /**
     * 新增 仓库-分销商
     *
     * @param request
     * @param whWarehouseDomain
     * @return
     */
    @RequestMapping(value = "saveWarehouseForRetailer.json", name = "增加仓库-分销商")
    @ResponseBody
    public HtmlJsonReBean saveWarehouseFor(HttpServletRequest request, WhWarehouseDomain whWarehouseDomain) {
        // Same behavior as saveWarehouse, including the reference copy and the duplicate checks.
        return saveWarehouse(request, whWarehouseDomain);
    }

    /**
     * 新增 仓库
     *
     * @param request
     * @param whWarehouseDomain
     * @return
     */
    @RequestMapping(value = "saveWarehouseByMemberCode.json", name = "供应商增加仓库")
    @ResponseBody
    public HtmlJsonReBean saveWarehouseByMemberCode(
            HttpServletRequest request, WhWarehouseDomain whWarehouseDomain) {
        // Unlike saveWarehouse, this path does no reference copy and no duplicate check, and sets
        // no member name. Only the owner code and tenant are stamped.
        if (null == whWarehouseDomain) {
            logger.error(CODE + ".saveWarehouse", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (userSession == null) {
            return null;
        }
        String userPcode = userSession.getUserPcode();
        whWarehouseDomain.setMemberCode(userPcode);
        whWarehouseDomain.setTenantCode(getTenantCode(request));
        return whWarehouseService.saveWarehouse(whWarehouseDomain);
    }

    /**
     * 获取 仓库
     *
     * @param warehouseId 仓库ID
     * @return
     */
    @RequestMapping(value = "getWarehouse.json", name = "获取仓库信息")
    @ResponseBody
    public WhWarehouseReDomain getWarehouse(Integer warehouseId) {
        // A missing id is logged and answered with null instead of an error bean.
        if (StringUtils.isBlank(warehouseId)) {
            logger.error(CODE + ".getWarehouse", "param is null");
            return null;
        }
        return whWarehouseService.getWarehouse(warehouseId);
    }

    /**
     * 更新 仓库
     *
     * @param request
     * @param whWarehouseDomain
     * @return
     */
    @RequestMapping(value = "updateWarehouse.json", name = "更新仓库")
    @ResponseBody
    public HtmlJsonReBean updateWarehouse(HttpServletRequest request, WhWarehouseDomain whWarehouseDomain) {
        // Unlike updateWarehouseForRetailer, this path does not copy reference fields and does not
        // scan for duplicates. It checks only that the code is present and that a row with that
        // code exists in the tenant.
        if (null == whWarehouseDomain) {
            logger.error(CODE + ".updateWarehouse", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The tenant must be set before checkExist and the lookup below, because both read it from
        // the domain.
        whWarehouseDomain.setTenantCode(getTenantCode(request));
        // A non-blank result is an error message; for example, a blank warehouseCode gives "code
        // null".
        String resultStr = checkExist(whWarehouseDomain);
        if (StringUtils.isNotBlank(resultStr)) {
            logger.error(CODE + ".updateWarehouse", resultStr);
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, resultStr);
        }
        // The lookup is keyed by the submitted code. Changing a warehouse's code through this
        // endpoint fails with "该逻辑仓不存在" unless another row already has the new code.
        Map<String, Object> paramNew = new HashMap<>();
        paramNew.put("tenantCode", getTenantCode(request));
        paramNew.put("warehouseCode", whWarehouseDomain.getWarehouseCode());
        WhWarehouseReDomain warehouseByCode = whWarehouseService.getWarehouseByCode(paramNew);
        if (null == warehouseByCode) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "该逻辑仓不存在");
        }
        return whWarehouseService.updateWarehouse(whWarehouseDomain);
    }

    /**
     * Returns an error message, or null when the domain passes. Only null input and a blank
     * warehouseCode produce a message.
     */
    private String checkExist(WhWarehouseDomain whWarehouseDomain) {
        if (null == whWarehouseDomain){
            return "null";
        }
        if (StringUtils.isBlank(whWarehouseDomain.getWarehouseCode())){
            return "code null";
        }
        Map<String, Object> map = new HashMap<String, Object>(){{
            put("warehouseCode", whWarehouseDomain.getWarehouseCode());
            put("tenantCode", whWarehouseDomain.getTenantCode());
        }};
        return null;
    }

    /**
     * 更新 仓库-分销商
     *
     * @param request
     * @param whWarehouseDomain
     * @return
     */
    @RequestMapping(value = "updateWarehouseForRetailer.json", name = "更新仓库")
    @ResponseBody
    public HtmlJsonReBean updateWarehouseForRetailer(HttpServletRequest request, WhWarehouseDomain whWarehouseDomain) {
        // Only the tenant is stamped here, not the member code or name, so the owner fields come
        // from the request as bound.
        if (null == whWarehouseDomain) {
            logger.error(CODE + ".updateWarehouseForRetailer", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        whWarehouseDomain.setTenantCode(getTenantCode(request));
        // Tenant must already be set; the referenced warehouse may replace memberUrl before the
        // duplicate checks read it.
        getWhWarehouseDomain(whWarehouseDomain);

        // This scan is filtered only by tenant, not by ctype, so codes of every type are compared.
        List<String> checklist = new ArrayList<>();
        Map<String, Object> param = new HashMap<>();
        param.put("tenantCode", getTenantCode(request));
        SupQueryResult<WhWarehouseReDomain> result = whWarehouseService.queryWarehousePage(param);
        List<WhWarehouseReDomain> list = result.getList();
        for (WhWarehouseReDomain whWarehouseReDomain : list) {
            // The row being edited is skipped by warehouseId, so keeping its own code or account
            // id does not count as a clash. The request must carry warehouseId for that skip to
            // match. Example: editing id 5 with unchanged code "W5" passes, while changing it to
            // another row's code is rejected.
            if (whWarehouseReDomain.getWarehouseId().equals(whWarehouseDomain.getWarehouseId())) {
                continue;
            }
            // Account ids are collected only from type "0" rows that have a non-blank memberUrl.
            // Codes are collected from every other row.
            if ("0".equals(whWarehouseReDomain.getWarehouseCtype()) && StringUtils.isNotBlank(whWarehouseReDomain.getMemberUrl())) {
                checklist.add(whWarehouseReDomain.getMemberUrl());
            }
            checklist.add(whWarehouseReDomain.getWarehouseCode());
        }
        // Same type branching as saveWarehouse: type 0 checks account id and code, type 1 checks
        // code only, other types skip. A non-numeric ctype throws.
        if(0 == Integer.parseInt(whWarehouseDomain.getWarehouseCtype())) {
            if (checklist.contains(whWarehouseDomain.getMemberUrl())) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "该公司账号ID已存在");
            }
            if (checklist.contains(whWarehouseDomain.getWarehouseCode())) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "该实体仓id已存在");
            }
        }
        if (1 == Integer.parseInt(whWarehouseDomain.getWarehouseCtype())) {
            if (checklist.contains(whWarehouseDomain.getWarehouseCode())) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "该逻辑仓id已存在");
            }
        }
        return whWarehouseService.updateWarehouse(whWarehouseDomain);
    }

    /**
     * 逻辑仓 更新 引用名称，引用的实体仓id，引用供应商账号id
     *
     * @param whWarehouseDomain
     */
    private void getWhWarehouseDomain(WhWarehouseDomain whWarehouseDomain) {
        // warehouseBtype is treated as the code of another warehouse in the same tenant. When it
        // is blank or no such warehouse exists, the domain is left unchanged.
        if (StringUtils.isNotBlank(whWarehouseDomain.getWarehouseBtype())){
            Map<String, Object> map = new HashMap<>();
            map.put("tenantCode", whWarehouseDomain.getTenantCode());
            map.put("warehouseCode", whWarehouseDomain.getWarehouseBtype());
            WhWarehouseReDomain warehouseByCode = whWarehouseService.getWarehouseByCode(map);
            if (null != warehouseByCode){
                // The referenced warehouse's name is written into the warehousePhone field; area
                // name, memberUrl and tginfoCompanyurl are copied to the fields of the same name.
                whWarehouseDomain.setWarehousePhone(warehouseByCode.getWarehouseName());
                whWarehouseDomain.setAreaName(warehouseByCode.getAreaName());
                whWarehouseDomain.setMemberUrl(warehouseByCode.getMemberUrl());
                whWarehouseDomain.setTginfoCompanyurl(warehouseByCode.getTginfoCompanyurl());
            }
        }
    }

    /**
     * 用户更新 仓库
     *
     * @param request
     * @param whWarehouseDomain
     * @return
     */
    @RequestMapping(value = "updateWarehouseByMemberCode.json", name = "用户更新仓库")
    @ResponseBody
    public HtmlJsonReBean updateWarehouseByMemberCode(HttpServletRequest request, WhWarehouseDomain whWarehouseDomain) {
        // Stamps the session's member code and the tenant, then updates directly, with no
        // existence, duplicate or reference steps.
        if (null == whWarehouseDomain) {
            logger.error(CODE + ".updateWarehouseByMemberCode", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (userSession == null) {
            return null;
        }
        String userPcode = userSession.getUserPcode();
        whWarehouseDomain.setMemberCode(userPcode);
        whWarehouseDomain.setTenantCode(getTenantCode(request));
        return whWarehouseService.updateWarehouse(whWarehouseDomain);
    }


    /**
     * 删除
     *
     * @param warehouseId ID
     * @return
     */
    @RequestMapping(value = "deleteWarehouse.json", name = "删除仓库")
    @ResponseBody
    public HtmlJsonReBean deleteWarehouse(Integer warehouseId) {
        // A missing id gets an error bean here, while getWarehouse answers the same case with
        // null.
        if (StringUtils.isBlank(warehouseId)) {
            logger.error(CODE + ".deleteWarehouse", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return whWarehouseService.deleteWarehouse(warehouseId);
    }

    /**
     * 删除 仓库-分销商
     *
     * @param warehouseId ID
     * @return
     */
    @RequestMapping(value = "deleteWarehouseForRetailer.json", name = "删除仓库")
    @ResponseBody
    public HtmlJsonReBean deleteWarehouseForRetailer(Integer warehouseId) {
        // Same behavior as deleteWarehouse.
        return deleteWarehouse(warehouseId);
    }

    /**
     * 查询 仓库分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryWarehousePage.json", name = "查询仓库分页列表")
    @ResponseBody
    public SupQueryResult<WhWarehouseReDomain> queryWarehousePage(HttpServletRequest request) {
        // The request parameters become the query map. order and fuzzy are added only when the
        // base helper returns a map; a null map is passed on to the service unchanged.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return whWarehouseService.queryWarehousePage(param);
    }

    /**
     * 根据仓库查询发货单商品
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "querySgSendGoodsGoodsByWhareHouse.json", name = "根据仓库查询发货单商品")
    @ResponseBody
    public SupQueryResult<SgSendgoodsGoodsReDomain> querySgSendGoodsGoodsByWhareHouse(HttpServletRequest request) {
        // The request map is passed as built, with no order or fuzzy flags added.
        Map<String, Object> param = assemMapParam(request);
        return sgSendgoodsService.querySgSendGoodsGoodsByWhareHouse(param);
    }

    /**
     * 查询 仓库分页列表-分销商
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryWarehousePageForRetailer.json", name = "查询仓库分页列表")
    @ResponseBody
    public SupQueryResult<WhWarehouseReDomain> queryWarehousePageForRetailer(HttpServletRequest request) {
        // Same behavior as queryWarehousePage.
        return queryWarehousePage(request);
    }

    /**
     * 根据会员查询 仓库分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryWarehousePageByMemberCode.json", name = "用户查询仓库分页列表")
    @ResponseBody
    public SupQueryResult<WhWarehouseReDomain> queryWarehousePageByMemberCode(HttpServletRequest request) {
        // Same as queryWarehousePage, except that the map comes from the base helper
        // getMemberCodeQueryMapParams.
        Map<String, Object> param = getMemberCodeQueryMapParams(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return whWarehouseService.queryWarehousePage(param);
    }

    /**
     * 更新 仓库状态
     *
     * @param warehouseId  ID
     * @param dataState    状态
     * @param oldDataState 原状态
     * @return
     */
    @RequestMapping(value = "updateWarehouseState.json", name = "更新仓库状态")
    @ResponseBody
    public HtmlJsonReBean updateWarehouseState(String warehouseId, Integer dataState, Integer oldDataState) {
        // warehouseId arrives as a String and is parsed with Integer.valueOf, which throws
        // NumberFormatException on non-digits. Both states are passed on unchecked.
        if (StringUtils.isBlank(warehouseId)) {
            logger.error(CODE + ".updateWarehouseState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return whWarehouseService.updateWarehouseState(Integer.valueOf(warehouseId), dataState, oldDataState);
    }

    /**
     * 根据会员更新 仓库状态
     *
     * @param warehouseId  ID
     * @param dataState    状态
     * @param oldDataState 原状态
     * @return
     */
    @RequestMapping(value = "updateWarehouseStateByMemberCode.json", name = "用户更新仓库状态")
    @ResponseBody
    public HtmlJsonReBean updateWarehouseStateByMemberCode(HttpServletRequest request, String warehouseId, Integer dataState, Integer oldDataState) {
        // Same as updateWarehouseState, but first loads the warehouse and requires its memberCode
        // to equal the session's user pcode.
        if (StringUtils.isBlank(warehouseId)) {
            logger.error(CODE + ".updateWarehouseStateByMemberCode", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        WhWarehouseReDomain whWarehouseReDomain = whWarehouseService.getWarehouse(Integer.valueOf(warehouseId));
        // A missing session, an unknown warehouse and a different owner all get the same
        // "该仓库不属于当前用户" reply.
        if (null == userSession || null == whWarehouseReDomain
                || !StringUtils.equals(userSession.getUserPcode(), whWarehouseReDomain.getMemberCode())) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "该仓库不属于当前用户");
        }
        return whWarehouseService.updateWarehouseState(Integer.valueOf(warehouseId), dataState, oldDataState);
    }

    /**
     * 查询仓库
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryWarehouse.json", name = "查询仓库列表")
    @ResponseBody
    public SupQueryResult<WhWarehouseReDomain> queryWarehouse(HttpServletRequest request) {
        // Built the same way as queryWarehousePage.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return whWarehouseService.queryWarehousePage(param);
    }

    /**
     * 查询仓库列表 根据会员
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryWarehouseByMemberCode.json", name = "用户查询仓库列表")
    @ResponseBody
    public SupQueryResult<WhWarehouseReDomain> queryWarehouseByMemberCode(HttpServletRequest request) {
        // Built the same way as queryWarehousePageByMemberCode.
        Map<String, Object> param = getMemberCodeQueryMapParams(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return whWarehouseService.queryWarehousePage(param);
    }

    /**
     * 查询仓库 竞价专用
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryWarehouseForAt.json", name = "查询仓库列表-给竞价")
    @ResponseBody
    public SupQueryResult<WhWarehouseReDomain> queryWarehouseForAt(HttpServletRequest request) {
        // Same map and flags as queryWarehouseByMemberCode.
        Map<String, Object> param = getMemberCodeQueryMapParams(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return whWarehouseService.queryWarehousePage(param);
    }

    /**
     * Like queryWarehouse, but it also fixes the dataState filter.
     */
    @RequestMapping(value = "queryWarehouseForAtPaas.json", name = "查询仓库列表-给竞价平台")
    @ResponseBody
    public SupQueryResult<WhWarehouseReDomain> queryWarehouseForAtPaas(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        // dataState is set to "1" and replaces any value sent in the request.
        param.put("dataState","1");
        return whWarehouseService.queryWarehousePage(param);
    }

    /**
     * The lookup is scoped to the request's tenant, so the same code under another tenant is not
     * returned. A blank code returns null.
     */
    @RequestMapping(value = "getWarehouseByCode.json", name = "获取仓库信息")
    @ResponseBody
    public WhWarehouseReDomain getWarehouseByCode(HttpServletRequest request, String warehouseCode) {
        if (StringUtils.isBlank(warehouseCode)) {
            logger.error(CODE + ".getWarehouseByCode", "param is null");
            return null;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("warehouseCode", warehouseCode);
        map.put("tenantCode",getTenantCode(request));
        return whWarehouseService.getWarehouseByCode(map);
    }

    /**
     * 更新 仓库
     * @param request
     * @param whWarehouseDomain
     * @return
     */
    @RequestMapping(value = "updateWarehouseForAt.json", name = "更新仓库")
    @ResponseBody
    public HtmlJsonReBean updateWarehouseForAt(HttpServletRequest request, WhWarehouseDomain whWarehouseDomain) {
        // Stamps only the tenant and updates directly, with no checks beyond the null guard.
        if (null == whWarehouseDomain) {
            logger.error(CODE + ".updateWarehouse", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        whWarehouseDomain.setTenantCode(getTenantCode(request));
        return whWarehouseService.updateWarehouse(whWarehouseDomain);
    }


    /**
     * 新增时，校验名称是否可用
     *
     * @return
     */
    @RequestMapping(value = "checkWarehouseName.json", name = "校验仓库")
    @ResponseBody
    public HtmlJsonReBean checkWarehouseName(HttpServletRequest request,String warehouseName) {
        // dataObj is true when the query for this name finds no warehouse and false otherwise. For
        // example, if a warehouse named "A" is returned, checking "A" gives false. The fuzzy flag
        // is not added, so matching is left to the service's default.
        if (StringUtils.isBlank(warehouseName)) {
            logger.error(CODE + ".checkWarehouseName", "warehouseName is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Other request parameters stay in the map and narrow which warehouses count as a clash.
        Map<String,Object> map = assemMapParam(request);
        map.put("warehouseName",warehouseName);

        List<WhWarehouseReDomain> list = whWarehouseService.queryWarehousePage(map).getList();
        HtmlJsonReBean htmlJsonReBean = new HtmlJsonReBean();
        if(ListUtil.isEmpty(list)){
            htmlJsonReBean.setDataObj(true);
        }else{
            htmlJsonReBean.setDataObj(false);
        }
        return htmlJsonReBean;
    }

    /**
     * 新增 仓库-分销商
     *
     * @param request
     * @param whWarehouseDomain
     * @return
     */
    @RequestMapping(value = "saveWarehouseByMemberCodeForRetail.json", name = "供应商增加仓库-分销商")
    @ResponseBody
    public HtmlJsonReBean saveWarehouseByMemberCodeForRetail(
            HttpServletRequest request, WhWarehouseDomain whWarehouseDomain) {
        // Same steps as saveWarehouseByMemberCode: owner code and tenant only, with no duplicate
        // checks.
        if (null == whWarehouseDomain) {
            logger.error(CODE + ".saveWarehouse", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (userSession == null) {
            return null;
        }
        String userPcode = userSession.getUserPcode();
        whWarehouseDomain.setMemberCode(userPcode);
        whWarehouseDomain.setTenantCode(getTenantCode(request));
        return whWarehouseService.saveWarehouse(whWarehouseDomain);
    }

    /**
     * 	新增时，校验名称是否可用-分销商
     *
     * @param request
     * @param warehouseName
     * @return
     */
    @RequestMapping(value = "checkWarehouseNameForRetail.json", name = "校验仓库-分销商")
    @ResponseBody
    public HtmlJsonReBean checkWarehouseNameForRetail(HttpServletRequest request,String warehouseName) {
        // Same logic as checkWarehouseName.
        if (StringUtils.isBlank(warehouseName)) {
            logger.error(CODE + ".checkWarehouseName", "warehouseName is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        Map<String,Object> map = assemMapParam(request);
        map.put("warehouseName",warehouseName);

        List<WhWarehouseReDomain> list = whWarehouseService.queryWarehousePage(map).getList();
        HtmlJsonReBean htmlJsonReBean = new HtmlJsonReBean();
        if(ListUtil.isEmpty(list)){
            htmlJsonReBean.setDataObj(true);
        }else{
            htmlJsonReBean.setDataObj(false);
        }
        return htmlJsonReBean;
    }

    /**
     * 获取 仓库-分销商
     *
     * @param warehouseId 仓库ID
     * @return
     */
    @RequestMapping(value = "getWarehouseForRetail.json", name = "获取仓库信息-分销商")
    @ResponseBody
    public WhWarehouseReDomain getWarehouseForRetail(Integer warehouseId) {
        // Same as getWarehouse.
        if (StringUtils.isBlank(warehouseId)) {
            logger.error(CODE + ".getWarehouse", "param is null");
            return null;
        }
        return whWarehouseService.getWarehouse(warehouseId);
    }

    /**
     * 用户更新 仓库-分销商
     *
     * @param request
     * @param whWarehouseDomain
     * @return
     */
    @RequestMapping(value = "updateWarehouseByMemberCodeForRetail.json", name = "用户更新仓库-分销商")
    @ResponseBody
    public HtmlJsonReBean updateWarehouseByMemberCodeForRetail(HttpServletRequest request, WhWarehouseDomain whWarehouseDomain) {
        // Same steps as updateWarehouseByMemberCode.
        if (null == whWarehouseDomain) {
            logger.error(CODE + ".updateWarehouseByMemberCode", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (userSession == null) {
            return null;
        }
        String userPcode = userSession.getUserPcode();
        whWarehouseDomain.setMemberCode(userPcode);
        whWarehouseDomain.setTenantCode(getTenantCode(request));
        return whWarehouseService.updateWarehouse(whWarehouseDomain);
    }


    /**
     * 更新 仓库状态-分销商
     *
     * @param warehouseId  ID
     * @param dataState    状态
     * @param oldDataState 原状态
     * @return
     */
    @RequestMapping(value = "updateWarehouseStateForRetail.json", name = "更新仓库状态-分销商")
    @ResponseBody
    public HtmlJsonReBean updateWarehouseStateForRetail(String warehouseId, Integer dataState, Integer oldDataState) {
        // Same as updateWarehouseState, with no ownership check.
        if (StringUtils.isBlank(warehouseId)) {
            logger.error(CODE + ".updateWarehouseState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return whWarehouseService.updateWarehouseState(Integer.valueOf(warehouseId), dataState, oldDataState);
    }


    /**
     * 查询经营部对应的仓库
     * @param request
     * @return
     */
    @RequestMapping(value = "queryWhByDepart.json", name = "查询经营部对应的仓库")
    @ResponseBody
    public SupQueryResult<WhWarehouseReDomain> queryWhByDepart(HttpServletRequest request) {
        // departCode must be present in the request parameters. Without it the endpoint returns an
        // empty result instead of an error.
        Map<String, Object> param = assemMapParam(request);
        if (!param.containsKey("departCode")){
            logger.error(CODE + ".queryWhByDepart.param.departCode.null");
            return new SupQueryResult<>();
        }
        Object departCode = param.get("departCode");
        Map queryUserwhMap = new HashMap();
        queryUserwhMap.put("departCode", departCode);
        queryUserwhMap.put("tenantCode", param.get("tenantCode"));
        // Finds the user-warehouse links for the department within the tenant. When there are
        // none, the result is empty.
        SupQueryResult<WhUserwhReDomain> supQueryResult = whUserwhService.queryUserwhPage(queryUserwhMap);
        if (null == supQueryResult || ListUtil.isEmpty(supQueryResult.getList())){
            logger.error(CODE + ".queryWhByDepart.supQueryResult.null", queryUserwhMap.toString());
            return new SupQueryResult<>();
        }
        // One map is reused for every link, and only warehouseCode is overwritten on each pass, so
        // the tenant filter stays constant.
        Map queryWhMap = new HashMap();
        queryWhMap.put("tenantCode", param.get("tenantCode"));
        SupQueryResult<WhWarehouseReDomain> finalResult = new SupQueryResult<>();
        List<WhWarehouseReDomain> whList = new ArrayList<>();
        // Each link triggers its own query, and the matches are appended in link order. Links
        // whose code matches nothing are skipped. Two links with the same code add its warehouses
        // twice. Example: links W1 and W2, where only W1 exists, give W1's rows only.
        for (WhUserwhReDomain whUserwhReDomain : supQueryResult.getList()) {
            queryWhMap.put("warehouseCode", whUserwhReDomain.getWarehouseCode());
            SupQueryResult<WhWarehouseReDomain> whResult = whWarehouseService.queryWarehousePage(queryWhMap);
            if (null == whResult || ListUtil.isEmpty(whResult.getList())){
                logger.error(CODE + ".queryWhByDepart.whResult.null", queryWhMap.toString());
                continue;
            }
            whList.addAll(whResult.getList());
        }
        // Only the list is filled on the returned result; no other field of it is set here.
        finalResult.setList(whList);
        return finalResult;
    }

    /**
     * 	查询 仓库列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryWarehousePages.json", name = "查询仓库列表")
    @ResponseBody
    public SupQueryResult<WhWarehouseReDomain> queryWarehousePages(HttpServletRequest request) {
        // Built the same way as queryWarehousePage.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return whWarehouseService.queryWarehousePage(param);
    }

    /**
     * 新增 仓库
     *
     * @param request
     * @param whWarehouseDomain
     * @return
     */
    @RequestMapping(value = "saveWarehouseSolid.json", name = "增加仓库New")
    @ResponseBody
    public HtmlJsonReBean saveWarehouseSolid(HttpServletRequest request, WhWarehouseDomain whWarehouseDomain) {
        // Like saveWarehouse, it stamps owner code, name and tenant from the session and request,
        // but it skips the reference copy, the code lookup and the duplicate scan.
        if (null == whWarehouseDomain) {
            logger.error(CODE + ".saveWarehouseSolid", JsonUtil.buildNormalBinder().toJson(whWarehouseDomain));
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        logger.error(CODE + "saveWarehouseSolid", JsonUtil.buildNormalBinder().toJson(whWarehouseDomain));
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".userSession", JsonUtil.buildNormalBinder().toJson(userSession));
            return null;
        }
        whWarehouseDomain.setMemberCode(userSession.getUserPcode());
        whWarehouseDomain.setMemberName(userSession.getUserName());
        whWarehouseDomain.setTenantCode(getTenantCode(request));
        return whWarehouseService.saveWarehouse(whWarehouseDomain);
    }

}
