/*
 * Exposes the recharge endpoints under /web/cp/recharge as JSON handlers that mostly forward to
 * CpRechargeService, stamping the caller's tenant code and, for reviews, the operator taken from
 * the session. Offline recharges, whether single or imported in batches from a JSON array, go
 * through blessingPointRechargeCom. That method resolves the user, merges the chosen inbound
 * channel from queryChannel into a fresh CpRechargeDomain and saves it. Review endpoints move a
 * record between numbered data states by passing a target state and an expected current state to
 * updateRechargeState. Batch endpoints resolve users through UserService and account numbers
 * through VdFaccountOuterService, and collect every row that could not be saved. Pay-channel
 * listing joins the configured channels with the member's fund accounts.
 */
package cn.com.qj.bff.controller.cp;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.cp.CpRechargeDomain;
import cn.com.qj.bff.domain.cp.CpRechargeReDomain;
import cn.com.qj.bff.domain.dd.DdFalgSettingReDomain;
import cn.com.qj.bff.domain.fm.FmFileReDomainBean;
import cn.com.qj.bff.domain.pte.PtePtfchannelReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.domain.vd.VdFaccountInfo;
import cn.com.qj.bff.service.cp.CpRechargeService;
import cn.com.qj.bff.service.dd.DdFalgSettingService;
import cn.com.qj.bff.service.fm.FileService;
import cn.com.qj.bff.service.pte.PtePtfchannelService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.service.vd.VdFaccountOuterService;
import cn.com.qj.bff.springmvc.SpringmvcController;
import cn.com.qj.bff.springmvc.bean.TmProappEnv;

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

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;

/**
 * 充值
 *
 */
@Controller
@RequestMapping(value = "/web/cp/recharge", name = "充值")
public class RechargeCon extends SpringmvcController {

    /**
     * Prefix for every log key this controller writes, followed by the method name, such as
     * ".saveRecharge".
     */
    private static String CODE = "cp.recharge.con";

    @Autowired
    private CpRechargeService cpRechargeService;

    @Autowired
    private PtePtfchannelService ptePtfchannelService;

    @Autowired
    private UserService userService;

    @Autowired
    private FileService fileService;

    /**
     * Looks up outer fund accounts by user code, account type and tenant. The batch recharges take
     * the first match's outer number as the account id.
     */
    @Autowired
    private VdFaccountOuterService vdFaccountService;

    /**
     * Used only to read the flag setting with code exchangerate when a rate-configured recharge is
     * saved.
     */
    @Autowired
    private DdFalgSettingService ddFalgSettingService;

    @Override
    protected String getContext() {
        return "recharge";
    }


    /**
     * Saves the bound domain as given and only overwrites tenantCode, so no channel merging or
     * defaulting happens here. Compare blessingPointRechargeCom, which does both.
     */
    @RequestMapping(value = "saveRecharge.json", name = "充值新增")
    @ResponseBody
    public HtmlJsonReBean saveRecharge(HttpServletRequest request, CpRechargeDomain cpRechargeDomain) {
        if (null == cpRechargeDomain) {
            this.logger.error(CODE + ".saveRecharge", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // tenantCode always comes from the request, replacing any value the client posted.
        cpRechargeDomain.setTenantCode(getTenantCode(request));
        return cpRechargeService.saveRecharge(cpRechargeDomain);
    }


    /**
     * Returns null rather than an error bean when rechargeId is missing, so callers must treat an
     * empty body as failure.
     */
    @RequestMapping(value = "getRecharge.json", name = "根据ID获取充值")
    @ResponseBody
    public CpRechargeReDomain getRecharge(Integer rechargeId) {
        if (StringUtils.isBlank(rechargeId)) {
            this.logger.error(CODE + ".getRecharge", "param is null");
            return null;
        }
        return cpRechargeService.getRecharge(rechargeId);
    }


    /**
     * Same tenant stamping as saveRecharge, followed by a plain update through the service.
     */
    @RequestMapping(value = "updateRecharge.json", name = "充值修改")
    @ResponseBody
    public HtmlJsonReBean updateRecharge(HttpServletRequest request, CpRechargeDomain cpRechargeDomain) {
        if (null == cpRechargeDomain) {
            this.logger.error(CODE + ".updateRecharge", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        cpRechargeDomain.setTenantCode(getTenantCode(request));
        return cpRechargeService.updateRecharge(cpRechargeDomain);
    }


    @RequestMapping(value = "deleteRecharge.json", name = "根据ID删除充值")
    @ResponseBody
    public HtmlJsonReBean deleteRecharge(Integer rechargeId) {
        if (StringUtils.isBlank(rechargeId)) {
            this.logger.error(CODE + ".deleteRecharge", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return cpRechargeService.deleteRecharge(rechargeId);
    }


    /**
     * order and fuzzy are added to whatever filters assemMapParam collected from the request. When
     * assemMapParam returns null, the service is called with null.
     */
    @RequestMapping(value = "queryRechargePage.json", name = "充值分页查询")
    @ResponseBody
    public SupQueryResult<CpRechargeReDomain> queryRechargePage(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return cpRechargeService.queryRechargePage(param);
    }


    /**
     * rechargeId arrives as a string and is parsed with Integer.valueOf, so a non-numeric value
     * throws NumberFormatException instead of returning an error bean. Both states come from the
     * caller, and no operator map is passed.
     */
    @RequestMapping(value = "updateRechargeState.json", name = "充值状态更新")
    @ResponseBody
    public HtmlJsonReBean updateRechargeState(String rechargeId, Integer dataState, Integer oldDataState) {
        if (StringUtils.isBlank(rechargeId)) {
            this.logger.error(CODE + ".updateRechargeState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return cpRechargeService.updateRechargeState(Integer.valueOf(rechargeId), dataState, oldDataState, null);
    }

    /**
     * Single offline recharge; all validation, defaults and channel merging happen in
     * blessingPointRechargeCom.
     */
    @RequestMapping(value = "blessingPointRecharge.json", name = "线下充值新增")
    @ResponseBody
    public HtmlJsonReBean blessingPointRecharge(HttpServletRequest request, CpRechargeDomain cpRechargeDomain) {
        return this.blessingPointRechargeCom(request, cpRechargeDomain);
    }

    /**
     * Imports a JSON array of recharges one row at a time and returns the rows that were skipped
     * or rejected, so a fully successful run returns a bean wrapping an empty list. Each row
     * passes a duplicate-voucher check, user resolution and an account lookup, then goes through
     * blessingPointRechargeCom.
     */
    @RequestMapping(value = "blessingPointRechargeBatch.json", name = "批量充值新增")
    @ResponseBody
    public HtmlJsonReBean blessingPointRechargeBatch(HttpServletRequest request, String cpRechargeDomainStr) {
        List<CpRechargeDomain> cpRechargeDomainList = JsonUtil.buildNormalBinder().getJsonToList(cpRechargeDomainStr, CpRechargeDomain.class);
        if (ListUtil.isEmpty(cpRechargeDomainList)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "list is null");
        }
        // opcodeParam and map are reused for every row. Only rechargeOpcode and userinfoCompname
        // are overwritten per row, so tenantCode stays set and no filter from an earlier row is
        // left behind.
        Map<String, Object> opcodeParam = new HashMap<>();
        String tenantCode = getTenantCode(request);
        opcodeParam.put("tenantCode", tenantCode);
        List<CpRechargeDomain> failedRecharges = new ArrayList<>();
        // 封装用户信息
        Map<String, Object> map = new HashMap<>();
        map.put("tenantCode", tenantCode);
        for (CpRechargeDomain cpRechargeDomain : cpRechargeDomainList) {
            cpRechargeDomain.setTenantCode(tenantCode);
            // 判断充值凭证号--不为空才判断，第一步，查询是否存在
            if (StringUtils.isNotBlank(cpRechargeDomain.getRechargeOpcode())) {
                // A voucher number already present in any recharge of this tenant marks the row as
                // failed. Rows without a voucher skip this check entirely.
                opcodeParam.put("rechargeOpcode", cpRechargeDomain.getRechargeOpcode());
                SupQueryResult<CpRechargeReDomain> queryResult = cpRechargeService.queryRechargePage(opcodeParam);
                //  存在不处理
                if (ListUtil.isNotEmpty(queryResult.getList())) {
                    failedRecharges.add(cpRechargeDomain);
                    continue;
                }
            }
            String userinfoCode;
            // 没有Code
            if (StringUtils.isBlank(cpRechargeDomain.getUserinfoCode())) {
                // 名称查询用户详情
                map.put("userinfoCompname", cpRechargeDomain.getUserinfoName());
                // Without a user code, the user is found by company name and the first hit wins.
                // Two users sharing a name therefore resolve to whichever one the page query lists
                // first.
                SupQueryResult<UmUserinfoReDomainBean> umUserinfoReDomainBeanSupQueryResult = userService.queryUserinfoPage(map);
                // 通过名称查不到用户不处理
                if (ListUtil.isEmpty(umUserinfoReDomainBeanSupQueryResult.getList())) {
                    failedRecharges.add(cpRechargeDomain);
                    continue;
                }
                userinfoCode = umUserinfoReDomainBeanSupQueryResult.getList().get(0).getUserinfoCode();
                // 有 code
            } else {
                userinfoCode = cpRechargeDomain.getUserinfoCode();
            }
            // 查询账户详情
            cpRechargeDomain.setTenantCode(tenantCode);
            // The account type is the first character of the user code followed by the row's
            // fundType. For example, a user code starting with "2" and fundType "01" queries type
            // "201".
            String type = userinfoCode.substring(0, 1);
            String fundType = cpRechargeDomain.getFundType();
            String faccountType = type + fundType;
            cpRechargeDomain.setUserinfoCode(userinfoCode);
            List<VdFaccountInfo> vdFaccountInfos = vdFaccountService.queryOuterFaccount(userinfoCode, faccountType, tenantCode);
            if (ListUtil.isEmpty(vdFaccountInfos)) {
                failedRecharges.add(cpRechargeDomain);
                continue;
            }
            // faccountId and userbankNo both take the first account's outer number. They reach the
            // saved record because blessingPointRechargeCom copies the row's fields over the
            // channel's.
            cpRechargeDomain.setFaccountId(vdFaccountInfos.get(0).getFaccountOuterNo());
            cpRechargeDomain.setUserbankNo(vdFaccountInfos.get(0).getFaccountOuterNo());
            HtmlJsonReBean htmlJsonReBean = blessingPointRechargeCom(request, cpRechargeDomain);
            // A row counts as saved only when a bean came back, reports success and carries a data
            // object. blessingPointRechargeCom returns null when no inbound channels exist, and
            // that case lands in the failed list here.
            if (null != htmlJsonReBean && htmlJsonReBean.isSuccess() && null != htmlJsonReBean.getDataObj()) {
                continue;
            } else {
                failedRecharges.add(cpRechargeDomain);
            }
        }
        return new HtmlJsonReBean(failedRecharges);
    }

    /**
     * Returns a bean with data "true" when no recharge uses the voucher number, and a no-argument
     * bean when one does.
     */
    @RequestMapping(value = "checkRechargeOpcode.json", name = "校验凭证号")
    @ResponseBody
    public HtmlJsonReBean checkRechargeOpcode(HttpServletRequest request, String rechargeOpcode) {
        if (StringUtils.isBlank(rechargeOpcode)) {
            this.logger.error(CODE + ".checkRechargeOpcode", "rechargeOpcode is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        Map<String, Object> param = assemMapParam(request);
        // exportFlag is read as a string from the request parameters and defaults to "false".
        // Boolean.valueOf treats only a case-insensitive "true" as true.
        String exportFlag = (null != param && null != param.get("exportFlag")) ? (String) param.get("exportFlag") : "false";
        Boolean flag = Boolean.valueOf(exportFlag);
        if (flag) {
            param.put("dataStateStrs", flag);
        }
        param.put("rechargeOpcode", rechargeOpcode);
        SupQueryResult<CpRechargeReDomain> queryResult = cpRechargeService.queryRechargePage(param);
        if (queryResult == null || ListUtil.isEmpty(queryResult.getList())) {
            return new HtmlJsonReBean("true");
        }
        return new HtmlJsonReBean();
    }

    /**
     * Same query as queryRechargePage under a separate mapping.
     */
    @RequestMapping(value = "queryBlessingPointPage.json", name = "福点列表分页查询")
    @ResponseBody
    public SupQueryResult<CpRechargeReDomain> queryBlessingPointPage(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return cpRechargeService.queryRechargePage(param);
    }

    /**
     * dataState is added as an exact filter; when it is absent, null is stored under that key.
     */
    @RequestMapping(value = "queryBlessingPointDataStatePage.json", name = "福点状态列表分页查询")
    @ResponseBody
    public SupQueryResult<CpRechargeReDomain> queryBlessingPointDataStatePage(HttpServletRequest request, Integer dataState) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("dataState", dataState);
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return cpRechargeService.queryRechargePage(param);
    }

    /**
     * Moves a recharge from state 0 to state 1. The endpoints below then require state 1 for
     * review and state 2 for execution, giving the chain 0 to 1 to 2 to 3, with -1 as the rejected
     * branch from 1.
     */
    @RequestMapping(value = "submissionExamine.json", name = "充值提交审核")
    @ResponseBody
    public HtmlJsonReBean submissionExamine(HttpServletRequest request, Integer rechargeId) {
        if (StringUtils.isBlank(rechargeId)) {
            this.logger.error(CODE + ".submissionExamine", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return cpRechargeService.updateRechargeState(rechargeId, 1, 0, null);
    }

    /**
     * Approves a record in state 1 into state 2. It passes the getEnvMap values plus the
     * reviewer's user code, name and memo to the service. getUserSession is dereferenced directly,
     * so a logged-in session is a precondition.
     */
    @RequestMapping(value = "examineBlessingPointSuccess.json", name = "充值审核成功")
    @ResponseBody
    public HtmlJsonReBean examineBlessingPointSuccess(HttpServletRequest request, Integer rechargeId, String memo) {
        if (StringUtils.isBlank(rechargeId)) {
            this.logger.error(CODE + ".examineBlessingPoint", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        String userCode = userSession.getUserCode();
        String userName = userSession.getUserName();
        Map<String, Object> map = getEnvMap(request);
        if (null == map) {
            map = new HashMap<>();
        }
        map.put("rechargeUcode", userCode);
        map.put("rechargeUname", userName);
        map.put("memo", memo);
        return cpRechargeService.updateRechargeState(rechargeId, 2, 1, map);
    }

    /**
     * Rejects a record in state 1 into state -1, using the same reviewer map as the approval.
     */
    @RequestMapping(value = "examineBlessingPointFail.json", name = "福点充值审核失败")
    @ResponseBody
    public HtmlJsonReBean examineBlessingPointFail(HttpServletRequest request, Integer rechargeId, String memo) {
        UserSession userSession = getUserSession(request);
        String userCode = userSession.getUserCode();
        String userName = userSession.getUserName();
        Map<String, Object> map = getEnvMap(request);
        if (null == map) {
            map = new HashMap<>();
        }
        map.put("rechargeUcode", userCode);
        map.put("rechargeUname", userName);
        map.put("memo", memo);
        return cpRechargeService.updateRechargeState(rechargeId, -1, 1, map);
    }

    /**
     * Executes an approved recharge by moving it from state 2 to state 3, without any operator
     * map.
     */
    @RequestMapping(value = "checkBlessingPoint.json", name = "福点充值执行")
    @ResponseBody
    public HtmlJsonReBean checkBlessingPoint(HttpServletRequest request, Integer rechargeId) {
        if (StringUtils.isBlank(rechargeId)) {
            this.logger.error(CODE + ".checkBlessingPoint", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return cpRechargeService.updateRechargeState(rechargeId, 3, 2, null);
    }


    /**
     * Identical to updateRecharge under a separate mapping.
     */
    @RequestMapping(value = "updateBlessingPoint.json", name = "充值编辑修改")
    @ResponseBody
    public HtmlJsonReBean updateBlessingPoint(HttpServletRequest request, CpRechargeDomain cpRechargeDomain) {
        if (null == cpRechargeDomain) {
            this.logger.error(CODE + ".updateBlessingPoint", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        cpRechargeDomain.setTenantCode(getTenantCode(request));
        return cpRechargeService.updateRecharge(cpRechargeDomain);
    }

    /**
     * Stores an uploaded voucher file under the caller's tenant with the given sort key; a missing
     * file yields null.
     */
    @RequestMapping(value = "uploadRechargeFile.json", name = "上传合同凭证")
    @ResponseBody
    public FmFileReDomainBean uploadRechargeFile(HttpServletRequest request, MultipartFile file, String fileSort) {
        if (null == file) {
            this.logger.error(CODE + ".uploadRechargeFile", "param is null");
            return null;
        }
        String tenantCode = getTenantCode(request);
        return fileService.saveFile(file, tenantCode, fileSort, null);
    }

    /**
     * 获取充值渠道Map
     *
     * @param fchannelPmodeCode 应用标识
     * @param tenantCode        租户代码
     * @param fchannelDr        定方向in，out
     * @return
     */
    public Map<String, PtePtfchannelReDomain> queryChannel(String fchannelPmodeCode, String tenantCode, String fchannelDr) {
        Map<String, Object> map = new HashMap<>();
        map.put("fchannelPmodeCode", fchannelPmodeCode);
        map.put("tenantCode", tenantCode);
        map.put("fchannelDr", fchannelDr);
        List<PtePtfchannelReDomain> list = this.ptePtfchannelService.queryPtfchannelReList(map);
        // Channels are keyed by fchannelCode, so a later channel with the same code replaces an
        // earlier one. A null or empty list returns null rather than an empty map, and
        // blessingPointRechargeCom passes that on as a null response.
        if (null != list && !list.isEmpty()) {
            Map<String, PtePtfchannelReDomain> channelmap = new HashMap<>();
            for (PtePtfchannelReDomain ptePtfchannelReDomain : list) {
                channelmap.put(ptePtfchannelReDomain.getFchannelCode(), ptePtfchannelReDomain);
            }
            return channelmap;
        }
        return null;
    }

    /**
     * Lists inbound pay channels for the logged-in user's userPcode in the current application
     * environment. A missing environment code or session gives null.
     */
    @RequestMapping(value = "queryChannel.json", name = "获取充值渠道")
    @ResponseBody
    public List<PayChannel> queryChannel(HttpServletRequest request) {
        // 1.获取应用环境
        String oauthEnvCode = getOauthEnvCode(request);
        if (StringUtils.isBlank(oauthEnvCode)) {
            this.logger.error(CODE + ".queryChannel.oauthEnvCode", "oauthEnvCode is null");
            return null;
        }
        // 2.获取用户
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            this.logger.error(CODE + ".queryChannel.userSession", "userSession is null");
            return null;
        }
        return queryPayChannel(userSession.getUserPcode(), oauthEnvCode, getTenantCode(request), "IN");
    }

    /**
     * 获取公共参数
     *
     * @param request
     * @return
     */
    public Map<String, Object> getEnvMap(HttpServletRequest request) {
        // Builds the environment map sent with review state changes: client IP, wap_type and
        // wap_name always, plus wap_url and openId when available. The returned map is never null.
        Map<String, Object> envmap = new HashMap<>();
        String proappCode = getProappCode(request);
        String oauthEnvCode = getOauthEnvCode(request);
        // For the generic "app" environment the User-Agent decides the platform. A header
        // containing qj-ios becomes "ios", qj-android becomes "android", and anything else keeps
        // "app".
        if ("app".equals(oauthEnvCode)) {
            String userAgent = request.getHeader("User-Agent");
            if (StringUtils.isNotBlank(userAgent)) {
                if (userAgent.contains("qj-ios")) {
                    oauthEnvCode = "ios";
                } else if (userAgent.contains("qj-android")) {
                    oauthEnvCode = "android";
                }
            }
        }
        envmap.put("client_ip", getClientIp(request));
        envmap.put("wap_type", oauthEnvCode);
        envmap.put("wap_name", proappCode);
        // Environment settings come from the distributed cache, keyed by tenant code and
        // application code joined by a dash. When an entry is found, its domain becomes wap_url,
        // and a non-blank description replaces the application code as wap_name.
        TmProappEnv tmProappEnv = (TmProappEnv) SupDisUtil.getMapJson("TmProappEnv-tenant-ProappCode", getTenantCode(request) + "-" + proappCode, TmProappEnv.class);
        if (null != tmProappEnv) {
            envmap.put("wap_url", tmProappEnv.getProappEnvDomain());
            if (StringUtils.isNotBlank(tmProappEnv.getProappEnvDes())) {
                envmap.put("wap_name", tmProappEnv.getProappEnvDes());
            }
        }
        UserSession userSession = getUserSession(request);
        if (null != userSession) {
            envmap.put("openId", userSession.getOpenId());
        }
        return envmap;
    }


    /**
     * 获取渠道
     *
     * @param memberCode        会员
     * @param fchannelPmodeCode 应用模式
     * @param tenantCode        租户
     * @param fchannelDr        渠道方向
     * @return List<PayChannel>
     */
    public List<PayChannel> queryPayChannel(String memberCode, String fchannelPmodeCode, String tenantCode, String fchannelDr) {
        // Any blank argument returns null. The member's default account type comes from the first
        // character of memberCode: "2" selects "201", anything else "101".
        if (StringUtils.isBlank(memberCode) || StringUtils.isBlank(fchannelPmodeCode) || StringUtils.isBlank(tenantCode) || StringUtils.isBlank(fchannelDr)) {
            return null;
        }
        String type = memberCode.substring(0, 1);
        String faccountType = "101";
        if ("2".equals(type)) {
            faccountType = "201";
        }
        Map<String, Object> map = new HashMap<>();
        map.put("fchannelPmodeCode", fchannelPmodeCode);
        map.put("tenantCode", tenantCode);
        map.put("fchannelDr", fchannelDr);
        List<PtePtfchannelReDomain> qlist = ptePtfchannelService.queryPtfchannelReList(map);
        if (null != qlist && !qlist.isEmpty()) {
            // The default-type accounts are fetched once into a type-keyed map, which later
            // non-bank channels extend.
            Map<String, VdFaccountInfo> account = getVd(memberCode, tenantCode, faccountType);
            List<PayChannel> channelList = new ArrayList<>();
            for (PtePtfchannelReDomain ptePtfchannelReDomain : qlist) {
                // BANK channels are returned as copied from the channel record and need no
                // matching account.
                if ("BANK".equals(ptePtfchannelReDomain.getDicActorCode())) {
                    PayChannel payChannel = new PayChannel();
                    try {
                        BeanUtils.copyAllPropertys(payChannel, ptePtfchannelReDomain);
                    } catch (Exception e) {
                        this.logger.error(CODE + ".getPayChannel.e", e);
                    }
                    channelList.add(payChannel);
                } else {
                    // 判断账户
                    if (!faccountType.equals(ptePtfchannelReDomain.getFchannelType())) {
                        // A channel whose type differs from the default is kept only if the member
                        // holds an account of that type. Those accounts are merged into the shared
                        // map, so a later channel of the same type finds them there.
                        Map<String, VdFaccountInfo> naccount = getVd(memberCode, tenantCode, ptePtfchannelReDomain.getFchannelType());
                        if (null == naccount || naccount.isEmpty()) {
                            continue;
                        }
                        account.putAll(naccount);
                    }
                    PayChannel payChannel = new PayChannel();
                    try {
                        BeanUtils.copyAllPropertys(payChannel, ptePtfchannelReDomain);
                        // Account fields are copied after the channel fields, so same-named
                        // properties take the account's values. A copy failure is logged, and the
                        // partly filled channel is still added.
                        VdFaccountInfo v = account.get(ptePtfchannelReDomain.getFchannelType());
                        if (null != v) {
                            BeanUtils.copyAllPropertys(payChannel, v);
                        }
                    } catch (Exception e) {
                        this.logger.error(CODE + ".getPayChannel.e1", e);
                    }
                    channelList.add(payChannel);
                }
            }
            return channelList;
        }
        // No channel is configured for this mode, tenant and direction, so the query map is logged
        // and null is returned.
        this.logger.error(CODE + ".getPayChannel.null", map.toString());
        return null;
    }

    /**
     * Builds a map from account type to account. When the service returns several accounts of one
     * type, the last one listed is kept. An empty map, never null, is returned when nothing
     * matches.
     */
    private Map<String, VdFaccountInfo> getVd(String memberCode, String tenantCode, String faccountType) {
        List<VdFaccountInfo> vdList = vdFaccountService.queryOuterFaccount(memberCode, faccountType, tenantCode);
        Map<String, VdFaccountInfo> account = new HashMap<>();
        if (null != vdList && !vdList.isEmpty()) {
            for (VdFaccountInfo v : vdList) {
                account.put(v.getFaccountType(), v);
            }
        }
        return account;
    }

    /**
     * Delegates to blessingPointRecharge, so it behaves exactly like the non-auction offline
     * recharge.
     */
    @RequestMapping(value = "blessingPointRechargeForAt.json", name = "线下充值新增--竞拍")
    @ResponseBody
    public HtmlJsonReBean blessingPointRechargeForAt(HttpServletRequest request, CpRechargeDomain cpRechargeDomain) {
        return this.blessingPointRecharge(request, cpRechargeDomain);
    }

    /**
     * Unlike examineBlessingPointSuccess, this approves straight from state 0 to state 2, skipping
     * the submission step.
     */
    @RequestMapping(value = "examineBlessingPointSuccessForAt.json", name = "充值审核成功--竞拍")
    @ResponseBody
    public HtmlJsonReBean examineBlessingPointSuccessForAt(HttpServletRequest request, Integer rechargeId, String memo) {
        if (StringUtils.isBlank(rechargeId)) {
            this.logger.error(CODE + ".examineBlessingPoint", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        String userCode = userSession.getUserCode();
        String userName = userSession.getUserName();
        Map<String, Object> map = getEnvMap(request);
        if (null == map) {
            map = new HashMap<>();
        }
        map.put("rechargeUcode", userCode);
        map.put("rechargeUname", userName);
        map.put("memo", memo);
        return cpRechargeService.updateRechargeState(rechargeId, 2, 0, map);
    }

    /**
     * Rejects from state 0 to state -1, again without the submission step.
     */
    @RequestMapping(value = "examineBlessingPointFailForAt.json", name = "充值审核失败--竞拍")
    @ResponseBody
    public HtmlJsonReBean examineBlessingPointFailForAt(HttpServletRequest request, Integer rechargeId, String memo) {
        UserSession userSession = getUserSession(request);
        String userCode = userSession.getUserCode();
        String userName = userSession.getUserName();
        Map<String, Object> map = getEnvMap(request);
        if (null == map) {
            map = new HashMap<>();
        }
        map.put("rechargeUcode", userCode);
        map.put("rechargeUname", userName);
        map.put("memo", memo);
        return cpRechargeService.updateRechargeState(rechargeId, -1, 0, map);
    }

    /**
     * Same lookup as getRecharge.
     */
    @RequestMapping(value = "getRechargeForAt.json", name = "根据ID获取充值--竞拍")
    @ResponseBody
    public CpRechargeReDomain getRechargeForAt(Integer rechargeId) {
        if (StringUtils.isBlank(rechargeId)) {
            this.logger.error(CODE + ".getRecharge", "param is null");
            return null;
        }
        return cpRechargeService.getRecharge(rechargeId);
    }

    @RequestMapping(value = "queryRechargePageForAt.json", name = "充值分页查询--竞拍")
    @ResponseBody
    public SupQueryResult<CpRechargeReDomain> queryRechargePageForAt(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return cpRechargeService.queryRechargePage(param);
    }
    /**
     * Restricts the page to fchannelCode "03", the channel code that integralRechargeForAtBatch
     * writes on every row it saves.
     */
    @RequestMapping(value = "queryJifenRechargePageForAt.json", name = "充值分页查询--竞拍")
    @ResponseBody
    public SupQueryResult<CpRechargeReDomain> queryJifenRechargePageForAt(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("fchannelCode", "03");
        return cpRechargeService.queryRechargePage(param);
    }

    /**
     * Imports integral recharges from a JSON array. Unlike the other batches, any failed row turns
     * the result into an error bean carrying the failed list; otherwise a success message is
     * returned. Rows with neither user code nor name are skipped silently and appear in neither
     * result.
     */
    @RequestMapping(value = "integralRechargeForAtBatch.json", name = "批量积分充值新增--竞拍")
    @ResponseBody
    public HtmlJsonReBean integralRechargeForAtBatch(HttpServletRequest request, String paramStr) {
        List<CpRechargeDomain> cpRechargeDomainList = JsonUtil.buildNormalBinder().getJsonToList(paramStr, CpRechargeDomain.class);
        if (ListUtil.isEmpty(cpRechargeDomainList)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "list is null");
        }
        // 封装用户信息
        Map<String, Object> map = new HashMap<>();
        String tenantCode = getTenantCode(request);
        map.put("tenantCode", tenantCode);
        String faccountType = "103";
        List<CpRechargeDomain> failedRecharges = new ArrayList<>();
        for (CpRechargeDomain cpRechargeDomain : cpRechargeDomainList) {
            if (StringUtils.isBlank(cpRechargeDomain.getUserinfoCode()) && StringUtils.isBlank(cpRechargeDomain.getUserinfoName())) {
                continue;
            }
            // Both filter keys are cleared first, so a code or name from the previous row cannot
            // narrow this row's user query.
            map.remove("userinfoCode");
            map.remove("userinfoCompname");
            if (StringUtils.isNotBlank(cpRechargeDomain.getUserinfoCode())) {
                map.put("userinfoCode", cpRechargeDomain.getUserinfoCode());
            }
            if (StringUtils.isNotBlank(cpRechargeDomain.getUserinfoName())) {
                map.put("userinfoCompname", cpRechargeDomain.getUserinfoName());
            }
            SupQueryResult<UmUserinfoReDomainBean> umUserinfoReDomainBeanSupQueryResult = userService.queryUserinfoPage(map);
            if (ListUtil.isEmpty(umUserinfoReDomainBeanSupQueryResult.getList())) {
                failedRecharges.add(cpRechargeDomain);
                continue;
            }
            UmUserinfoReDomainBean umUserinfoReDomainBean = umUserinfoReDomainBeanSupQueryResult.getList().get(0);
            // 查询账户详情
            cpRechargeDomain.setTenantCode(tenantCode);
            String userinfoCode = umUserinfoReDomainBean.getUserinfoCode();
            cpRechargeDomain.setUserinfoCode(userinfoCode);
            // User codes starting with "2" use account type "203", all others "103"; the variable
            // is reassigned for every row.
            String type = userinfoCode.substring(0, 1);
            if ("2".equals(type)) {
                faccountType = "203";
            } else {
                faccountType = "103";
            }
            List<VdFaccountInfo> vdFaccountInfos = vdFaccountService.queryOuterFaccount(userinfoCode, faccountType, tenantCode);
            if (ListUtil.isEmpty(vdFaccountInfos)) {
                failedRecharges.add(cpRechargeDomain);
                continue;
            }
            // The first account's outer number serves as account id, bank number and voucher
            // number, and the row is fixed to mode "1" and channel "03". No duplicate-voucher
            // check runs in this batch.
            String faccountOuterNo = vdFaccountInfos.get(0).getFaccountOuterNo();
            cpRechargeDomain.setFaccountId(faccountOuterNo);
            cpRechargeDomain.setRechargeMode("1");
            cpRechargeDomain.setUserbankName("积分账户");
            cpRechargeDomain.setUserbankNo(faccountOuterNo);
            cpRechargeDomain.setBankcodeName("积分商城");
            cpRechargeDomain.setRechargeOpcode(faccountOuterNo);
            cpRechargeDomain.setFchannelCode("03");
            HtmlJsonReBean htmlJsonReBean = blessingPointRechargeCom(request, cpRechargeDomain);
            if (null == htmlJsonReBean || !htmlJsonReBean.isSuccess() || null == htmlJsonReBean.getDataObj()) {
                failedRecharges.add(cpRechargeDomain);
            }
        }
        if (ListUtil.isNotEmpty(failedRecharges)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "积分充值失败", failedRecharges);
        }
        return new HtmlJsonReBean("操作成功");
    }

    /**
     * Auction batch of offline recharges. The user is always resolved by company name, ignoring
     * any userinfoCode in the row, and the returned bean wraps only the failed rows.
     */
    @RequestMapping(value = "blessingPointRechargeForAtBatch.json", name = "批量线下充值新增--竞拍")
    @ResponseBody
    public HtmlJsonReBean blessingPointRechargeForAtBatch(HttpServletRequest request, String paramStr) {
        List<CpRechargeDomain> cpRechargeDomainList = JsonUtil.buildNormalBinder().getJsonToList(paramStr, CpRechargeDomain.class);
        if (ListUtil.isEmpty(cpRechargeDomainList)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "list is null");
        }
        // 封装用户信息
        Map<String, Object> map = new HashMap<>();
        String tenantCode = getTenantCode(request);
        map.put("tenantCode", tenantCode);
        String faccountType = "101";
        logger.info(CODE + ".进入批量重置逻辑", "========");
        Map<String, Object> opcodeParam = new HashMap<>();
        opcodeParam.put("tenantCode", tenantCode);
        List<CpRechargeDomain> failedRecharges = new ArrayList<>();
        for (CpRechargeDomain cpRechargeDomain : cpRechargeDomainList) {
            // 判断充值凭证号--不为空才判断，第一步，查询是否存在
            if (StringUtils.isNotBlank(cpRechargeDomain.getRechargeOpcode())) {
                opcodeParam.put("rechargeOpcode", cpRechargeDomain.getRechargeOpcode());
                SupQueryResult<CpRechargeReDomain> queryResult = cpRechargeService.queryRechargePage(opcodeParam);
                //  存在不处理
                if (ListUtil.isNotEmpty(queryResult.getList())) {
                    failedRecharges.add(cpRechargeDomain);
                    continue;
                }
            }
            // gmtCreate is taken from the row's gmtModified before saving.
            // blessingPointRechargeCom later copies gmtCreate onto the new record explicitly, so
            // this value is what gets stored.
            cpRechargeDomain.setGmtCreate(cpRechargeDomain.getGmtModified());
            // 名称查询用户详情
            map.put("userinfoCompname", cpRechargeDomain.getUserinfoName());
            SupQueryResult<UmUserinfoReDomainBean> umUserinfoReDomainBeanSupQueryResult = userService.queryUserinfoPage(map);
            // 通过名称查不到用户不处理
            if (ListUtil.isEmpty(umUserinfoReDomainBeanSupQueryResult.getList())) {
                failedRecharges.add(cpRechargeDomain);
                continue;
            }
            // 查询账户详情
            cpRechargeDomain.setTenantCode(tenantCode);
            String userinfoCode = umUserinfoReDomainBeanSupQueryResult.getList().get(0).getUserinfoCode();
            cpRechargeDomain.setUserinfoCode(userinfoCode);
            // Account type is "201" for user codes starting with "2" and "101" otherwise, the same
            // choice queryPayChannel makes.
            String type = userinfoCode.substring(0, 1);
            if ("2".equals(type)) {
                faccountType = "201";
            } else {
                faccountType = "101";
            }
            List<VdFaccountInfo> vdFaccountInfos = vdFaccountService.queryOuterFaccount(userinfoCode, faccountType, tenantCode);
            if (ListUtil.isEmpty(vdFaccountInfos)) {
                failedRecharges.add(cpRechargeDomain);
                continue;
            }
            // Only faccountId is set here. userbankNo stays as sent, and a blank userbankName is
            // defaulted later in blessingPointRechargeCom.
            cpRechargeDomain.setFaccountId(vdFaccountInfos.get(0).getFaccountOuterNo());
            cpRechargeDomain.setRechargeMode("1");
            HtmlJsonReBean htmlJsonReBean = blessingPointRechargeCom(request, cpRechargeDomain);
            if (null == htmlJsonReBean || !htmlJsonReBean.isSuccess() || null == htmlJsonReBean.getDataObj()) {
                failedRecharges.add(cpRechargeDomain);
            }
        }
        return new HtmlJsonReBean(failedRecharges);
    }

    /**
     * Shared save path for single and batch offline recharges. It requires a user code, a channel
     * code and a session, stamps the operator and fills defaults. It then replaces userinfoName
     * with the user's company name and builds a new CpRechargeDomain from the matching inbound
     * channel, overlaid with the request's fields, before saving.
     */
    private HtmlJsonReBean blessingPointRechargeCom(HttpServletRequest request, CpRechargeDomain cpRechargeDomain) {
        if (null == cpRechargeDomain) {
            this.logger.error(CODE + ".blessingPointRecharge", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        if (StringUtils.isBlank(cpRechargeDomain.getUserinfoCode()) || StringUtils.isBlank(cpRechargeDomain.getFchannelCode())) {
            this.logger.error(CODE + ".blessingPointRecharge", "UserinfoCode is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "UserinfoCode FchannelCode");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            this.logger.error(CODE + ".blessingPointRecharge", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "userSession");
        }
        // The operator comes from the session. rechargeCategory is then the first character of
        // userinfoCode; for example, a code starting with "2" gives category "2". The blank check
        // above keeps substring from failing on an empty code.
        String userCode = userSession.getUserCode();
        String userName = userSession.getUserName();
        cpRechargeDomain.setUserCode(userCode);
        cpRechargeDomain.setUserName(userName);

        //冲值类别
        cpRechargeDomain.setRechargeCategory(cpRechargeDomain.getUserinfoCode().substring(0, 1));
        //充值类型 充值收款
        if (StringUtils.isBlank(cpRechargeDomain.getRechargeType())) {
            cpRechargeDomain.setRechargeType("01");
        }
        //充值方式 线下转账
        if (StringUtils.isBlank(cpRechargeDomain.getRechargeMode())) {
            cpRechargeDomain.setRechargeMode("1");
        }
        UmUserinfoReDomainBean umUserinfoReDomainBean = userService.getUserinfoByCode(cpRechargeDomain.getUserinfoCode(), getTenantCode(request));
        if (null == umUserinfoReDomainBean) {
            this.logger.error(CODE + ".blessingPointRecharge", "umUserinfoReDomainBean is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "umUserinfoReDomainBean");
        }
        // 充值人身份
        cpRechargeDomain.setUserinfoName(umUserinfoReDomainBean.getUserinfoCompname());
        //应用环境编码
        cpRechargeDomain.setFchannelPmodeCode(getOauthEnvCode(request));
        // 封装租户信息
        cpRechargeDomain.setTenantCode(getTenantCode(request));

        //封装入参
        CpRechargeDomain cpRechargeDomainNew = new CpRechargeDomain();

        //封装入金渠道信息
        if (StringUtils.isNotBlank(cpRechargeDomain.getFchannelCode())) {
            // queryChannel 通过放放环境编码,租户code, 入金渠道  进行获取所有渠道
            Map<String, PtePtfchannelReDomain> channelMap = queryChannel(getOauthEnvCode(request), getTenantCode(request), "IN");
            // If no inbound channels exist at all, this returns null instead of an error bean. The
            // batch callers in this class count null as failure.
            if (null == channelMap || channelMap.isEmpty()) {
                return null;
            }
            // The row's fchannelCode must match one of the configured inbound channel codes.
            PtePtfchannelReDomain ptePtfchannelReDomain = channelMap.get(cpRechargeDomain.getFchannelCode());
            if (null == ptePtfchannelReDomain) {
                return new HtmlJsonReBean(CODE + ".blessingPointRecharge.ptePtfchannelReDomain", "数据为空");
            }
            // Channel fields are copied first and the request's fields second, so where both carry
            // a property, the request's value is saved. fchannelClassifyCode then takes the
            // channel's type.
            try {
                // 将渠道添加到入金充值
                BeanUtils.copyAllPropertys(cpRechargeDomainNew, ptePtfchannelReDomain);
                //再补充字段
                BeanUtils.copyAllPropertys(cpRechargeDomainNew, cpRechargeDomain);
                // 渠道分类
                cpRechargeDomainNew.setFchannelClassifyCode(ptePtfchannelReDomain.getFchannelType());
            } catch (Exception e) {
                this.logger.error(CODE + ".blessingPointRecharge.e", e);
                return new HtmlJsonReBean(CODE + ".blessingPointRecharge.e", "数据为空");
            }
        }
        // gmtCreate and dataState are set from the request explicitly after the copy. The auction
        // batch relies on this to store its gmtModified-derived creation time.
        cpRechargeDomainNew.setGmtCreate(cpRechargeDomain.getGmtCreate());
        cpRechargeDomainNew.setDataState(cpRechargeDomain.getDataState());
        // A blank bank name after merging defaults to 基本户.
        if (StringUtils.isBlank(cpRechargeDomainNew.getUserbankName())) {
            cpRechargeDomainNew.setUserbankName("基本户");
        }
        logger.info(CODE + ".调用facade.saveRecharge保存方法", "========");
        return cpRechargeService.saveRecharge(cpRechargeDomainNew);
    }

    /**
     * Lists recharges of the logged-in user only. The session's userPcode overwrites any
     * userinfoCode filter sent with the request.
     */
    @RequestMapping(value = "queryRechargePageForAtByMem.json", name = "充值分页查询当前登陆者")
    @ResponseBody
    public SupQueryResult<CpRechargeReDomain> queryRechargePageForAtByMem(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        UserSession userSession = this.getUserSession(request);
        if (null == userSession) {
            return null;
        }
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("userinfoCode", userSession.getUserPcode());
        return cpRechargeService.queryRechargePage(param);
    }

    /**
     * Offline recharge variant that records an exchange rate for qualifying users.
     */
    @RequestMapping(value = "saveblessingPointRecharge.json", name = "线下充值新增配置汇率")
    @ResponseBody
    public HtmlJsonReBean saveblessingPointRecharge(HttpServletRequest request, CpRechargeDomain cpRechargeDomain) {
        return this.saveblessingPointRechargeCom(request, cpRechargeDomain);
    }

    /**
     * Same flow as blessingPointRechargeCom, with one extra step and one difference. Users whose
     * qualityQtypeCode is "1" get partnerCode set from the exchangerate flag setting, and
     * dataState is not copied onto the saved record.
     */
    private HtmlJsonReBean saveblessingPointRechargeCom(HttpServletRequest request, CpRechargeDomain cpRechargeDomain) {
        if (null == cpRechargeDomain) {
            this.logger.error(CODE + ".blessingPointRecharge", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        if (StringUtils.isBlank(cpRechargeDomain.getUserinfoCode()) || StringUtils.isBlank(cpRechargeDomain.getFchannelCode())) {
            this.logger.error(CODE + ".blessingPointRecharge", "UserinfoCode is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "UserinfoCode FchannelCode");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            this.logger.error(CODE + ".blessingPointRecharge", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "userSession");
        }
        String userCode = userSession.getUserCode();
        String userName = userSession.getUserName();
        cpRechargeDomain.setUserCode(userCode);
        cpRechargeDomain.setUserName(userName);

        //冲值类别
        cpRechargeDomain.setRechargeCategory(cpRechargeDomain.getUserinfoCode().substring(0, 1));
        //充值类型 充值收款
        if (StringUtils.isBlank(cpRechargeDomain.getRechargeType())) {
            cpRechargeDomain.setRechargeType("01");
        }
        //充值方式 线下转账
        if (StringUtils.isBlank(cpRechargeDomain.getRechargeMode())) {
            cpRechargeDomain.setRechargeMode("1");
        }
        UmUserinfoReDomainBean umUserinfoReDomainBean = userService.getUserinfoByCode(cpRechargeDomain.getUserinfoCode(), getTenantCode(request));
        if (null == umUserinfoReDomainBean) {
            this.logger.error(CODE + ".blessingPointRecharge", "umUserinfoReDomainBean is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "umUserinfoReDomainBean");
        }
        // 充值人身份
        cpRechargeDomain.setUserinfoName(umUserinfoReDomainBean.getUserinfoCompname());
        //应用环境编码
        cpRechargeDomain.setFchannelPmodeCode(getOauthEnvCode(request));
        // 封装租户信息
        cpRechargeDomain.setTenantCode(getTenantCode(request));
        // 按汇率配置写入合作方编码
        if("1".equals(umUserinfoReDomainBean.getQualityQtypeCode())){
            // Only the first exchangerate setting is used, and if none exists the save is refused
            // with an error. Its flagSettingPro is stored as partnerCode, which
            // queryBlessingPointDataStatePageRute later multiplies into rechargeMoney.
            Map ddmap = new HashMap<>();
            ddmap.put("flagSettingCode","exchangerate");
            SupQueryResult<DdFalgSettingReDomain> ddFalgSettingReDomainSupQueryResult = ddFalgSettingService.queryFalgSettingPage(ddmap);
            if (ListUtil.isEmpty(ddFalgSettingReDomainSupQueryResult.getList())) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "汇率配置为空");
            }
            DdFalgSettingReDomain ddFalgSettingReDomain = ddFalgSettingReDomainSupQueryResult.getList().get(0);
            cpRechargeDomain.setPartnerCode(ddFalgSettingReDomain.getFlagSettingPro());
        }
        //封装入参
        CpRechargeDomain cpRechargeDomainNew = new CpRechargeDomain();

        //封装入金渠道信息
        if (StringUtils.isNotBlank(cpRechargeDomain.getFchannelCode())) {
            // queryChannel 通过放放环境编码,租户code, 入金渠道  进行获取所有渠道
            Map<String, PtePtfchannelReDomain> channelMap = queryChannel(getOauthEnvCode(request), getTenantCode(request), "IN");
            if (null == channelMap || channelMap.isEmpty()) {
                return null;
            }
            PtePtfchannelReDomain ptePtfchannelReDomain = channelMap.get(cpRechargeDomain.getFchannelCode());
            if (null == ptePtfchannelReDomain) {
                return new HtmlJsonReBean(CODE + ".blessingPointRecharge.ptePtfchannelReDomain", "数据为空");
            }
            try {
                // 将渠道添加到入金充值
                BeanUtils.copyAllPropertys(cpRechargeDomainNew, ptePtfchannelReDomain);
                //再补充字段
                BeanUtils.copyAllPropertys(cpRechargeDomainNew, cpRechargeDomain);
                // 渠道分类
                cpRechargeDomainNew.setFchannelClassifyCode(ptePtfchannelReDomain.getFchannelType());
            } catch (Exception e) {
                this.logger.error(CODE + ".blessingPointRecharge.e", e);
                return new HtmlJsonReBean(CODE + ".blessingPointRecharge.e", "数据为空");
            }
        }
        // Unlike blessingPointRechargeCom, only gmtCreate is carried over explicitly here.
        cpRechargeDomainNew.setGmtCreate(cpRechargeDomain.getGmtCreate());
        if (StringUtils.isBlank(cpRechargeDomainNew.getUserbankName())) {
            cpRechargeDomainNew.setUserbankName("基本户");
        }
        logger.info(CODE + ".调用facade.saveRecharge保存方法", "========");
        return cpRechargeService.saveRecharge(cpRechargeDomainNew);
    }

    /**
     * Returns the state-filtered page with rechargeMoney scaled in place by partnerCode wherever
     * partnerCode is set. Records without a partnerCode keep their stored amount.
     */
    @RequestMapping(value = "queryBlessingPointDataStatePageRute.json", name = "福点状态列表分页查询")
    @ResponseBody
    public SupQueryResult<CpRechargeReDomain> queryBlessingPointDataStatePageRute(HttpServletRequest request, Integer dataState) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("dataState", dataState);
            param.put("order", true);
            param.put("fuzzy", true);
        }
        SupQueryResult<CpRechargeReDomain> rechargeResult = cpRechargeService.queryRechargePage(param);
        List<CpRechargeReDomain> rechargeList = rechargeResult.getList();
        for (CpRechargeReDomain recharge : rechargeList) {

            if (StringUtils.isNotBlank(recharge.getPartnerCode())) {
                // Both values pass through String.valueOf into BigDecimal, so partnerCode must be
                // a decimal string. For example, rechargeMoney 200 with partnerCode "0.5" is
                // returned as 100.0.
                BigDecimal rechargeMoney = new BigDecimal(String.valueOf(recharge.getRechargeMoney()));
                BigDecimal exchangeRate = new BigDecimal(String.valueOf(recharge.getPartnerCode()));
                recharge.setRechargeMoney(rechargeMoney.multiply(exchangeRate));
            }
        }
        return rechargeResult;
    }

}
