/*
 * Spring MVC controller that serves JSON endpoints for store members: creating stores (single,
 * batch import and code-verified registration), paged store queries, enabling and stopping,
 * authorization-letter status changes, per-channel store settings, freight settings, price-group
 * lookup and Excel export rows. Most endpoints build a parameter map from the request with the
 * inherited assemMapParam, add fixed filters such as userinfoQuality "store", and hand it to
 * UserService or UmUserinfoQuaService. All creation paths end in the inherited
 * saveUserStoreCommon. The tenant code is always taken from the request rather than from client
 * data wherever the code sets it.
 */
package cn.com.qj.bff.controller.um;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.bs.BsAreaReDomain;
import cn.com.qj.bff.domain.bs.BsProvinceReDomain;
import cn.com.qj.bff.domain.dis.DisChannelReDomain;
import cn.com.qj.bff.domain.mpr.MpMpriceMemReDomain;
import cn.com.qj.bff.domain.mpr.MpMpriceReDomain;
import cn.com.qj.bff.domain.um.MemQua;
import cn.com.qj.bff.domain.um.UmStoreChannelSendDomain;
import cn.com.qj.bff.domain.um.UmUserDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoChannelReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoQuaDomain;
import cn.com.qj.bff.domain.um.UmUserinfoQuaReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoSimpleDomain;
import cn.com.qj.bff.domain.um.UmUserinfoapplyDomain;
import cn.com.qj.bff.service.bs.BsAreaService;
import cn.com.qj.bff.service.bs.BsProvinceService;
import cn.com.qj.bff.service.dis.DisChannelService;
import cn.com.qj.bff.service.mpr.MpMpriceService;
import cn.com.qj.bff.service.um.UmUserinfoQuaService;
import cn.com.qj.bff.service.um.UserBaseService;
import cn.com.qj.bff.service.um.UserService;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.BeanUtils;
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
 * Endpoints fall into three groups marked by banner comments: front-end store actions, platform
 * back-office actions, and store channel maintenance. Helpers such as logger, getTenantCode,
 * getUserSession, assemMapParam, check, saveUserStoreCommon, queryUserinfoPageComes and
 * coverStoreState are not defined here and come from UserComCon.
 */
@Controller
@RequestMapping(value = "/web/um/userStore", name = "门店会员")
public class UserStoreCon extends UserComCon {
    /**
     * Prefix for log keys; each method appends its own name, e.g. "um.userStore.con" +
     * ".saveUserStore".
     */
    private static String CODE = "um.userStore.con";

    /**
     * Services are field-injected; only mpMpriceService also has a setter.
     */
    @Autowired
    private UserService userService;
    @Autowired
    private UmUserinfoQuaService umUserinfoQuaService;
    @Autowired
    private UserBaseService userBaseService;
    @Autowired
    private DisChannelService disChannelService;
    /**
     * bsProvinceService and bsAreaService are used only by saveBatchUserStore to turn province,
     * city and district names into codes.
     */
    @Autowired
    BsProvinceService bsProvinceService;
    @Autowired
    BsAreaService bsAreaService;//获取区域信息服务类
    @Autowired
    private MpMpriceService mpMpriceService;

    /**
     * Supplies the fixed context name "userStore" to the superclass.
     */
    @Override
    protected String getContext() {
        return "userStore";
    }

    /**
     * Setter for the price service used by getGetPriceroup; the other services can only be set by
     * injection.
     */
    public void setMpMpriceService(MpMpriceService mpMpriceService) {
        this.mpMpriceService = mpMpriceService;
    }

    /*******************************前台门店(PC、APP)*******************************************/

    /**
     * 2、新增门店
     *
     * @param request
     * @param umUserDomainBean
     * @return
     */
    @RequestMapping(value = "saveUserStore.json", name = "增加当前登陆者门店会员")
    @ResponseBody
    public HtmlJsonReBean saveUserStore(HttpServletRequest request, UmUserDomainBean umUserDomainBean) {
        // A null bean gets an error with message "null". Otherwise it uses the same save call as
        // saveUserStoreByPT and saveStore: quality list "store,supplier,service" and true as the
        // last argument, whereas the batch import and registration paths pass false.
        if (null == umUserDomainBean) {
            logger.error(CODE + ".saveUserStore", "umUserDomainBean is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return saveUserStoreCommon(request, umUserDomainBean, "store,supplier,service", true);
    }

    /**
     * 2、批量添加门店
     *
     * @param request
     * @param umUserDomainBeanStr
     * @return
     */
    @RequestMapping(value = "saveBatchUserStore.json", name = "批量添加门店会员")
    @ResponseBody
    public HtmlJsonReBean saveBatchUserStore(HttpServletRequest request, String umUserDomainBeanStr) {
        // Parses a JSON array of store beans and processes each one in turn: duplicate check,
        // address-name resolution, save. Items that fail any step go into errorList, and that list
        // is the response data, so an empty list means every item passed.
        if (null == umUserDomainBeanStr) {
            logger.error(CODE + ".saveBatchUserStore", "umUserDomainBeanStr is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        List<UmUserDomainBean> errorList = new ArrayList<>();
        // An unparsable or empty array is rejected before any item is processed, and the raw input
        // is logged.
        List<UmUserDomainBean> umUserDomainBeanList = JsonUtil.buildNormalBinder()
                .getJsonToList(umUserDomainBeanStr, UmUserDomainBean.class);
        if (ListUtil.isEmpty(umUserDomainBeanList)) {
            logger.error(CODE + ".saveBatchUserStore", umUserDomainBeanStr);
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "umUserDomainBeanList");
        }
    /*缓存地址信息*/
        Map<String,String> pmap=new HashMap<>();
        Map<String,String> amap=new HashMap<>();
        // pcode, ccode and qcode carry the resolved province, city and district codes for the
        // current item. pcode and ccode are reassigned at the top of every iteration.
        String pcode="";//省
        String ccode="";//市
        String qcode="";//区
        // Single query map reused for every province and area lookup. Keys are overwritten but
        // never removed, so a provinceName set by an earlier lookup is still present in later area
        // queries.
        Map<String, Object> pqmap=new HashMap<>();
        for (UmUserDomainBean umUserDomainBeanItem : umUserDomainBeanList) {
            //判断信息是否重复
            HtmlJsonReBean check = check(request, umUserDomainBeanItem.getUserinfoCompname(), umUserDomainBeanItem.getUserPhone(), null,null);
            if (null == check || !check.isSuccess() || null==check.getDataObj()) {
                errorList.add(umUserDomainBeanItem);
                continue;
            }
            // Codes the client already supplied are taken as-is and act as the parent for the next
            // level, even when names are also present.
            pcode=umUserDomainBeanItem.getProvinceCode();
            ccode=umUserDomainBeanItem.getCityCode();
            //省
            if(StringUtils.isBlank(umUserDomainBeanItem.getProvinceCode())&&StringUtils.isNotBlank(umUserDomainBeanItem.getProvinceName())){
                pcode=pmap.get(umUserDomainBeanItem.getProvinceName());
                if(StringUtils.isBlank(pcode)){
                    pqmap.put("provinceName", umUserDomainBeanItem.getProvinceName());
                    SupQueryResult<BsProvinceReDomain> qplist = bsProvinceService.queryProvincePage(pqmap);
                    if(null!=qplist&&ListUtil.isNotEmpty(qplist.getList())){
                        pcode=qplist.getList().get(0).getProvinceCode();
                        pmap.put(umUserDomainBeanItem.getProvinceName(), pcode);
                    }
                }
                umUserDomainBeanItem.setProvinceCode(pcode);
            }
            //市
            if(StringUtils.isBlank(umUserDomainBeanItem.getCityCode())&&StringUtils.isNotBlank(pcode)&&StringUtils.isNotBlank(umUserDomainBeanItem.getCityName())){
                ccode=amap.get(pcode+"-"+umUserDomainBeanItem.getCityName());
                if(StringUtils.isBlank(ccode)){
                    pqmap.put("areaParentCode", pcode);
                    pqmap.put("areaName", umUserDomainBeanItem.getCityName());
                    SupQueryResult<BsAreaReDomain> aqlist = bsAreaService.queryAreaPage(pqmap);
                    if(null!=aqlist&&ListUtil.isNotEmpty(aqlist.getList())){
                        ccode=aqlist.getList().get(0).getAreaCode();
                        pmap.put(pcode+"-"+umUserDomainBeanItem.getCityName(),ccode);
                    }
                }
                umUserDomainBeanItem.setCityCode(ccode);
            }
            //区
            if(StringUtils.isBlank(umUserDomainBeanItem.getAreaCode())&&StringUtils.isNotBlank(ccode)&&StringUtils.isNotBlank(umUserDomainBeanItem.getAreaName())){
                qcode=amap.get(ccode+"-"+umUserDomainBeanItem.getAreaName());
                if(StringUtils.isBlank(qcode)){
                    pqmap.put("areaParentCode", ccode);
                    pqmap.put("areaName", umUserDomainBeanItem.getAreaName());
                    SupQueryResult<BsAreaReDomain> aqlist = bsAreaService.queryAreaPage(pqmap);
                    if(null!=aqlist&&ListUtil.isNotEmpty(aqlist.getList())){
                        qcode=aqlist.getList().get(0).getAreaCode();
                        pmap.put(ccode+"-"+umUserDomainBeanItem.getAreaName(),qcode);
                    }
                }
                umUserDomainBeanItem.setAreaCode(qcode);
            }

            // Saves with the merged quality list and false as the last argument. A null, failed or
            // data-less result adds the item to errorList, but the loop carries on with the
            // remaining items.
            HtmlJsonReBean htmlJsonReBean = saveUserStoreCommon(request, umUserDomainBeanItem, "store,supplier,service", false);
            if (null == htmlJsonReBean || !htmlJsonReBean.isSuccess() || null==htmlJsonReBean.getDataObj()) {
                errorList.add(umUserDomainBeanItem);
            }
        }
        // Returns the failed items as data, whether or not some items succeeded.
        return new HtmlJsonReBean(errorList);
    }

    /**
     * 2-2、平台新增门店
     *
     * @param request
     * @param umUserDomainBean
     * @return
     */
    @RequestMapping(value = "saveUserStoreByPT.json", name = "平台增加门店会员")
    @ResponseBody
    public HtmlJsonReBean saveUserStoreByPT(HttpServletRequest request, UmUserDomainBean umUserDomainBean) {
        // Platform entry point; it behaves exactly like saveUserStore.
        if (null == umUserDomainBean) {
            logger.error(CODE + ".saveUserStoreByPT", "umUserDomainBean is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return saveUserStoreCommon(request, umUserDomainBean, "store,supplier,service", true);
    }

    /**
     * 3、注册（需要审核）门店会员
     *
     * @param request
     * @param userinfoJosn 参数 umUserDomainBean
     * @return
     */
    @RequestMapping(value = "saveUserStoreByQuality.json", name = "注册（需要审核）门店会员")
    @ResponseBody
    public HtmlJsonReBean saveUserStoreByQuality(HttpServletRequest request, String userinfoJosn) {
        // Registration flow: the JSON must parse to a bean with a non-blank verification code,
        // otherwise the response is "参数为空".
        if (StringUtils.isBlank(userinfoJosn)) {
            logger.error(CODE + ".saveUserStoreByQuality", "userinfoJosn is null");
            return new HtmlJsonReBean("error", "参数为空");
        }
        UmUserDomainBean umUserDomainBean = JsonUtil.buildNormalBinder()
                .getJsonToObject(userinfoJosn, UmUserDomainBean.class);
        if (null == umUserDomainBean || StringUtils.isBlank(umUserDomainBean.getCode())) {
            logger.error(CODE + ".saveUserStoreByQuality", "umUserDomainBean is null");
            return new HtmlJsonReBean("error", "参数为空");
        }
        // When userinfoPhone is blank it falls back to userPhone, so the verification below can
        // work with either field.
        if (StringUtils.isBlank(umUserDomainBean.getUserinfoPhone())
                && StringUtils.isNotBlank(umUserDomainBean.getUserPhone())) {
            umUserDomainBean.setUserinfoPhone(umUserDomainBean.getUserPhone());
        }

        String proappCode = getProappCode(request);
        // Verification runs only when both the code and the phone are non-blank and the code
        // differs from one fixed literal. Every other case, including that literal, is logged and
        // rejected with "参数为空".
        if (StringUtils.isNotBlank(umUserDomainBean.getCode()) && StringUtils.isNotBlank(umUserDomainBean.getUserinfoPhone())&&!"exampleco".equals(umUserDomainBean.getCode())) {
            // 判断code是否为空
            // 验证码有效性判断
            // 验证验证码是否有效
            Map<String, Object> result_code = userBaseService.checkExecuteRandomValidity("0",
                    umUserDomainBean.getUserinfoPhone(), umUserDomainBean.getCode(), proappCode, getTenantCode(request),
                    false);
            if (!(boolean) result_code.get("flag")) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, result_code.get("message").toString());
            }
        } else {
            logger.error(CODE + ".checkExecuteRandomValidity",umUserDomainBean.getCode()+"-"+umUserDomainBean.getUserinfoPhone());
            return new HtmlJsonReBean("error", "参数为空");
        }

        // 赋值资质参数

        List<UmUserinfoapplyDomain> umUserinfoapplyDomainList = new ArrayList<>();

        // Attaches one application entry of type 0 for the STORE quality only. The save then
        // receives STORE's code as the quality list and false, unlike the broader
        // "store,supplier,service" list used by the other creation paths.
        UmUserinfoapplyDomain umUserinfoapplyDomain = new UmUserinfoapplyDomain();

        umUserinfoapplyDomain.setUserinfoapplyType(0);

        umUserinfoapplyDomain.setQualityCode(MemQua.STORE.getCode());

        umUserinfoapplyDomain.setQualityName(MemQua.STORE.getName());

        umUserinfoapplyDomainList.add(umUserinfoapplyDomain);

        umUserDomainBean.setUmUserinfoapplyDomainList(umUserinfoapplyDomainList);

        return saveUserStoreCommon(request, umUserDomainBean, MemQua.STORE.getCode(), false);
    }

    /**
     * 判断注册信息是否重复
     *
     * @param request
     * @param userinfoCompname
     * @param userPhone
     * @return
     */
    @RequestMapping(value = "storeJudgeRegister.json", name = "判断注册信息是否重复")
    @ResponseBody
    public HtmlJsonReBean storeJudgeRegister(HttpServletRequest request, String userinfoCompname, String userPhone) {
        // Runs the duplicate check on company name and phone, with the last two arguments null —
        // the same call the batch import makes per item.
        return check(request, userinfoCompname, userPhone,null, null);
    }

    /**
     * 4、获取门店信息
     *
     * @param userinfoId
     * @return
     */
    @RequestMapping(value = "getUserStore.json", name = "获取门店会员信息")
    @ResponseBody
    public UmUserinfoReDomainBean getUserStore(Integer userinfoId) {
        // A missing id returns null instead of an error bean.
        if (StringUtils.isBlank(userinfoId)) {
            logger.error(CODE + ".getUserStore", "param is null");
            return null;
        }
        // Only the id is passed; no tenant code is added to the lookup.
        return userService.getUserinfo(userinfoId);
    }

    /**
     * 5、更新门店会员
     *
     * @param request
     * @param umUserinfoDomainBean
     * @return
     */
    @RequestMapping(value = "updateUserStore.json", name = "更新门店会员")
    @ResponseBody
    public HtmlJsonReBean updateUserStore(HttpServletRequest request, UmUserinfoDomainBean umUserinfoDomainBean) {
        if (null == umUserinfoDomainBean) {
            logger.error(CODE + ".updateUserStore", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Overwrites any tenant code in the bound bean with the request's tenant before the
        // update.
        umUserinfoDomainBean.setTenantCode(getTenantCode(request));
        return userService.updateUserinfo(umUserinfoDomainBean);
    }

    /**
     * 6、删除门店会员
     *
     * @param userinfoId
     * @return
     */
    @RequestMapping(value = "deleteUserStore.json", name = "删除门店会员")
    @ResponseBody
    public HtmlJsonReBean deleteUserStore(Integer userinfoId) {
        if (StringUtils.isBlank(userinfoId)) {
            logger.error(CODE + ".deleteUserStore", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Deletes by id alone, with no tenant code passed.
        return userService.deleteUserinfo(userinfoId);
    }

    /**
     * 7-1、查询门店会员分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryUserStorePage.json", name = "查询登陆者下面的门店会员分页列表")
    @ResponseBody
    public SupQueryResult<UmUserinfoReDomainBean> queryUserStorePage(HttpServletRequest request) {
        // Requires a session with a non-blank userPcode. Only stores whose userinfoParentCode
        // equals it are listed, scoped to the request tenant. Without such a session the method
        // returns null.
        UserSession userSession = getUserSession(request);
        if (null == userSession || StringUtils.isBlank(userSession.getUserPcode())) {
            logger.error(CODE + ".deleteUserStore", "userSession is null");
            return null;
        }
        // If assemMapParam returns null, the filters are skipped and null goes straight to
        // queryUserinfoPage.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("userinfoQuality", "store");
            param.put("userinfoParentCode", userSession.getUserPcode());
            param.put("tenantCode", getTenantCode(request));
        }
        return userService.queryUserinfoPage(param);
    }

    /**
     * 8、启用门店会员
     *
     * @param userinfoId
     * @return
     */
    @RequestMapping(value = "enableUserStore.json", name = "启用门店会员")
    @ResponseBody
    public HtmlJsonReBean enableUserStore(String userinfoId) {
        // The front-end and platform enable endpoints share enableUserStoreCommon.
        return enableUserStoreCommon(userinfoId);
    }

    /**
     * 9、停用门店会员
     *
     * @param userinfoId
     * @return
     */
    @RequestMapping(value = "stoppedUserStore.json", name = "停用门店会员")
    @ResponseBody
    public HtmlJsonReBean stoppedUserStore(String userinfoId) {
        // The front-end and platform stop endpoints share stoppedUserStoreCommon.
        return stoppedUserStoreCommon(userinfoId);
    }

    /**************************后台********************************/
    /**
     * 平台查询门店会员分页信息
     *
     * @param request
     * @return SupQueryResult<UmUserinfoReDomainBean>
     */
    @RequestMapping(value = "queryUserStorePageByPT.json", name = "平台查询门店会员分页列表")
    @ResponseBody
    public SupQueryResult<UmUserinfoReDomainBean> queryUserStorePageByPT(HttpServletRequest request) {
        return queryUserStoreCommon(request);
    }

    /**
     * 启用门店会员
     *
     * @param userinfoId
     * @return
     */
    @RequestMapping(value = "enableUserStoreByPT.json", name = "启用门店会员")
    @ResponseBody
    public HtmlJsonReBean enableUserStoreByPT(String userinfoId) {
        return enableUserStoreCommon(userinfoId);
    }

    /**
     * 停用用户
     *
     * @param userinfoId 用户信息编号
     * @return HtmlJsonReBean 返回参数格式：JSON
     */
    @RequestMapping(value = "stoppedUserStoreByPT.json", name = "停用门店会员")
    @ResponseBody
    public HtmlJsonReBean stoppedUserStoreByPT(String userinfoId) {
        return stoppedUserStoreCommon(userinfoId);
    }

    /**
     * Platform listing: only the store-quality, order and fuzzy flags are added, with no
     * parent-code or tenant filter.
     */
    private SupQueryResult<UmUserinfoReDomainBean> queryUserStoreCommon(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("userinfoQuality", "store");
        }
        return userService.queryUserinfoPage(param);
    }

    /**
     * Stopping passes state arguments (-1, 0), the mirror image of enabling's (0, -1). A
     * non-numeric id makes Integer.valueOf throw NumberFormatException.
     */
    private HtmlJsonReBean stoppedUserStoreCommon(String userinfoId) {
        if (StringUtils.isBlank(userinfoId)) {
            logger.error(CODE + ".stoppedUserStore", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return userService.updateUserinfoState(Integer.valueOf(userinfoId), -1, 0, null);
    }

    /**
     * Enabling passes state arguments (0, -1). The id string must be numeric for Integer.valueOf.
     */
    private HtmlJsonReBean enableUserStoreCommon(String userinfoId) {
        if (StringUtils.isBlank(userinfoId)) {
            logger.error(CODE + ".enableUserStore", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return userService.updateUserinfoState(Integer.valueOf(userinfoId), 0, -1, null);
    }

    /**
     *平台通过经销商id查询门店列表
     * @param request
     * @return
     */
    @RequestMapping(value = "queryStoreByUserInfoCode.json", name = "根据当前登陆者查看门店列表")
    @ResponseBody
    public SupQueryResult<UmUserinfoReDomainBean> queryStoreByUserInfoCode(HttpServletRequest request) {
        // Same filters as queryUserStorePage (children of the session's userPcode) except that no
        // tenantCode is added. queryStoreByUserInfoCodeC below is identical.
        UserSession userSession = getUserSession(request);
        if (null == userSession || StringUtils.isBlank(userSession.getUserPcode())) {
            logger.error(CODE + ".deleteUserStore", "userSession is null");
            return null;
        }
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("userinfoQuality", "store");
            param.put("userinfoParentCode", userSession.getUserPcode());
        }
        return userService.queryUserinfoPage(param);
    }
    /**
     *厂商通过经销商id查询门店列表
     * @param request
     * @return
     */
    @RequestMapping(value = "queryStoreByUserInfoCodeC.json", name = "根据当前登陆者查看门店列表C")
    @ResponseBody
    public SupQueryResult<UmUserinfoReDomainBean> queryStoreByUserInfoCodeC(HttpServletRequest request) {
        // Identical to queryStoreByUserInfoCode; only the mapped URL differs.
        UserSession userSession = getUserSession(request);
        if (null == userSession || StringUtils.isBlank(userSession.getUserPcode())) {
            logger.error(CODE + ".deleteUserStore", "userSession is null");
            return null;
        }
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("userinfoQuality", "store");
            param.put("userinfoParentCode", userSession.getUserPcode());
        }
        return userService.queryUserinfoPage(param);
    }

    /**
     * 根据门店Id查看详情
     * @param request
     * @param userInfoId
     * @return
     */
    @RequestMapping(value = "getStoreByStoreId.json", name = "根据门店Id查看详情")
    @ResponseBody
    public UmUserinfoReDomainBean getStoreByStoreId(HttpServletRequest request , int userInfoId ){
        // Store detail comes from getAuthorization scoped by tenant, like getStoreByStoreIdC and
        // getAuthorization. userInfoId is a primitive int, so a request without it fails at
        // binding and never reaches the service.
        return userService.getAuthorization(userInfoId,getTenantCode(request));

    }
    /**
     * 根据门店Id查看详情C
     * @param request
     * @param userInfoId
     * @return
     */
    @RequestMapping(value = "getStoreByStoreIdC.json", name = "根据门店Id查看详情C")
    @ResponseBody
    public UmUserinfoReDomainBean getStoreByStoreIdC(HttpServletRequest request , int userInfoId ){
        return userService.getAuthorization(userInfoId,getTenantCode(request));

    }

    /**
     * 申请授权书：P
     *
     * @param request
     * @param userinfoJosn 用户信息，userinfoFeestatus 状态置为 1
     * @return
     */
    @RequestMapping(value = "saveAuthorization.json", name = "申请授权书")
    @ResponseBody
    public HtmlJsonReBean saveAuthorization(HttpServletRequest request, String userinfoJosn) {
        // The JSON must parse into a bean, because setTenantCode is called on it directly. Setting
        // userinfoFeestatus to 1 marks the letter as applied for; authorizationPassed and
        // authorizationDenied later move the store to 2 or 3 through updateStoreState.
        if (StringUtils.isBlank(userinfoJosn)) {
            logger.error(CODE + ".saveAuthorization", "userinfoJosn is null");
            return new HtmlJsonReBean("error", "参数为空");
        }
        UmUserinfoDomainBean umUserinfoDomainBean = JsonUtil.buildNormalBinder()
                .getJsonToObject(userinfoJosn, UmUserinfoDomainBean.class);
        umUserinfoDomainBean.setTenantCode(getTenantCode(request));
        umUserinfoDomainBean.setUserinfoFeestatus(1);
        return userService.updateUserinfo(umUserinfoDomainBean);
    }

    /**
     * 申请授权书：C
     *
     * @param request
     * @param userinfoJosn 用户信息，userinfoFeestatus 状态置为 1
     * @return
     */
    @RequestMapping(value = "saveAuthorizationC.json", name = "申请授权书C")
    @ResponseBody
    public HtmlJsonReBean saveAuthorizationC(HttpServletRequest request, String userinfoJosn) {
        // Same steps as saveAuthorization, under a separate URL.
        if (StringUtils.isBlank(userinfoJosn)) {
            logger.error(CODE + ".saveAuthorization", "userinfoJosn is null");
            return new HtmlJsonReBean("error", "参数为空");
        }
        UmUserinfoDomainBean umUserinfoDomainBean = JsonUtil.buildNormalBinder()
                .getJsonToObject(userinfoJosn, UmUserinfoDomainBean.class);
        umUserinfoDomainBean.setTenantCode(getTenantCode(request));
        umUserinfoDomainBean.setUserinfoFeestatus(1);
        return userService.updateUserinfo(umUserinfoDomainBean);
    }

    /**
     * 授权书通过：
     *
     * @param request
     * @param userinfoId 用户信息Id
     * @return 状态为 2
     */
    @RequestMapping(value = "authorizationPassed.json", name = "授权书通过")
    @ResponseBody
    public HtmlJsonReBean authorizationPassed(HttpServletRequest request, Integer userinfoId) {
        // Approval passes 2 as the new status and 1 as the third argument; denial passes 3 and 1.
        if (null == userinfoId) {
            logger.error(CODE + ".authorizationPassed", "userinfoJosn is null");
            return new HtmlJsonReBean("error", "参数为空");
        }
        return userService.updateStoreState(userinfoId, 2, 1);
    }

    /**
     * 授权书拒绝
     *
     * @param request
     * @param userinfoId 用户信息Id
     * @return 状态为 3
     */
    @RequestMapping(value = "authorizationDenied.json", name = "授权书拒绝")
    @ResponseBody
    public HtmlJsonReBean authorizationDenied(HttpServletRequest request, Integer userinfoId) {
        // Denial requires a non-null id, then sets status 3.
        if (null == userinfoId) {
            logger.error(CODE + ".authorizationDenied", "userInfoId is null");
            return new HtmlJsonReBean("error", "参数为空");
        }
        return userService.updateStoreState(userinfoId, 3, 1);
    }


    /**
     * 7-1、查询审核门店分页列表
     *
     * @param request

     * @return
     */
    @RequestMapping(value = "queryUserStorePageByApple.json", name = "平台查询待审核门店分页列表")
    @ResponseBody
    public SupQueryResult<UmUserinfoReDomainBean> queryUserStorePageByApple(
            HttpServletRequest request, String userinfoQuality) {
        // Pending-review list: quality fixed to STORE's code, no parent code, dataState 4, all
        // through queryUserOtherPage.
        return queryUserOtherPage(request, MemQua.STORE.getCode(), null, 4);
    }

    /**
     * 查询对应资质用户，分页信息
     * @param request 请求参数
     * @param userinfoQuality 资质编号
     * @param userinfoParentCode 经销商code
     * @param dataState 数据状态
     * @return
     */
    public SupQueryResult<UmUserinfoReDomainBean> queryUserOtherPage(
            HttpServletRequest request, String userinfoQuality,String userinfoParentCode, Integer dataState) {
        // The session's userPcode is only checked, not used as a filter. The parent filter comes
        // from the argument, and a null argument is stored as a null value under
        // userinfoParentCode.
        UserSession userSession = getUserSession(request);

        if (null == userSession || StringUtils.isBlank(userSession.getUserPcode())) {
            logger.error(CODE + ".queryUserStorePageByApple", "userSession is null");
            return null;
        }
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("userinfoQuality", userinfoQuality);
            param.put("userinfoParentCode", userinfoParentCode);
            param.put("tenantCode", getTenantCode(request));
            param.put("dataState", dataState);
        }
        return userService.queryUserinfoPage(param);

    }

    /**
     * 7-2、查询所有门店分页列表（含资质信息）
     *
     * @param request

     * @return
     */
    @RequestMapping(value = "queryStore.json", name = "查询所有门店分页列表")
    @ResponseBody
    public SupQueryResult<UmUserinfoReDomainBean> queryStore(HttpServletRequest request) {
        // Lists stores, then makes one qualification query per store on the page and attaches the
        // rows to it. The single map is reused, with userinfoCode and tenantCode overwritten on
        // every iteration.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("userinfoQuality", "store");
        }
        SupQueryResult<UmUserinfoReDomainBean> umUserinfoReDomainBeans = userService.queryUserinfoPage(param);
        Map<String, Object> map = new HashMap<>();
        if (ListUtil.isNotEmpty(umUserinfoReDomainBeans.getList())) {
            for (UmUserinfoReDomainBean umUserinfoReDomainBean : umUserinfoReDomainBeans.getList()) {
                map.put("userinfoCode", umUserinfoReDomainBean.getUserinfoCode());
                map.put("tenantCode", umUserinfoReDomainBean.getTenantCode());
                umUserinfoReDomainBean
                        .setUmUserinfoQuaDomainList(umUserinfoQuaService.queryUserinfoQuaPage(map).getList());
            }
        }
        return umUserinfoReDomainBeans;
    }

    /**
     * 7-2、查询分销商资质用户
     *
     * @param request

     * @return
     */
    @RequestMapping(value = "queryUserByRetailer.json", name = "查询所有分销商资质用户")
    @ResponseBody
    public SupQueryResult<UmUserinfoReDomainBean> queryUserByRetailer(HttpServletRequest request) {
        // Same listing shape, filtered to the RETAILER quality code instead of "store".
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("userinfoQuality", MemQua.RETAILER.getCode());
        }
        return userService.queryUserinfoPage(param);
    }

    /**
     * 21、新增门店
     *
     * @param request
     * @param userinfoJosn
     * @return
     */
    @RequestMapping(value = "saveStore.json", name = "平台新增门店")
    @ResponseBody
    public HtmlJsonReBean saveStore(HttpServletRequest request, String userinfoJosn) {
        // Platform creation from a JSON string; after parsing it follows the same save path as
        // saveUserStore with the true flag.
        if (StringUtils.isBlank(userinfoJosn)) {
            logger.error(CODE + ".saveStore", "userinfoJosn is null");
            return new HtmlJsonReBean("error", "参数为空");
        }
        UmUserDomainBean umUserDomainBean =
                JsonUtil.buildNormalBinder().getJsonToObject(userinfoJosn, UmUserDomainBean.class);
        return saveUserStoreCommon(request, umUserDomainBean, "store,supplier,service", true);
    }

    /**
     * 22、编辑门店
     *
     * @param request
     * @param userinfoJosn
     * @return
     */
    @RequestMapping(value = "updateStore.json", name = "编辑门店")
    @ResponseBody
    public HtmlJsonReBean updateStore(HttpServletRequest request, String userinfoJosn) {
        // Tenant code is forced from the request. Both the raw JSON and the bean's toString are
        // written to the info log before the update.
        if (StringUtils.isBlank(userinfoJosn)) {
            logger.error(CODE + ".updateStore", "userinfoJosn is null");
            return new HtmlJsonReBean("error", "参数为空");
        }
        UmUserinfoDomainBean umUserinfoDomainBean =
                JsonUtil.buildNormalBinder().getJsonToObject(userinfoJosn, UmUserinfoDomainBean.class);
        umUserinfoDomainBean.setTenantCode(getTenantCode(request));
        logger.info(CODE + "=======" + userinfoJosn);
        logger.info(CODE + "umUserinfoDomainBean=====" + umUserinfoDomainBean.toString());
        return userService.updateUserinfo(umUserinfoDomainBean);
    }

    /**
     * 23、删除门店
     *
     * @param request
     * @param userinfoId
     * @return
     */
    @RequestMapping(value = "deleteStore.json", name = "删除门店")
    @ResponseBody
    public HtmlJsonReBean deleteStore(HttpServletRequest request, Integer userinfoId) {
        // Null id is rejected with "参数为空"; otherwise the store is deleted by id.
        if (null == userinfoId) {
            logger.error(CODE + ".deleteStore", "userinfoId is null");
            return new HtmlJsonReBean("error", "参数为空");
        }
        return userService.deleteUserinfo(userinfoId);
    }
    /**
     * 12、查询授权书分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryAuthorization.json", name = "查询授权书分页列表")
    @ResponseBody
    public SupQueryResult<UmUserinfoReDomainBean> queryAuthorization(HttpServletRequest request,
                                                                         Integer userInfoId) {
        // The filters come entirely from the request map; the tenant code goes to the service as a
        // separate argument.
        Map<String, Object> param = assemMapParam(request);

        return userService.queryAuthorization(param, getTenantCode(request));
    }

    /**
     * 13、根据授权书查看详情
     * @param request
     * @param userInfoId
     * @return
     */
    @RequestMapping(value = "getAuthorization.json", name = "根据授权书查看详情")
    @ResponseBody
    public UmUserinfoReDomainBean getAuthorization(HttpServletRequest request , int userInfoId ){
        // Same tenant-scoped detail lookup as getStoreByStoreId.
        return userService.getAuthorization(userInfoId,getTenantCode(request));

    }

    /**************************门店渠道维护************************************/
    /**
     * 查询门店渠道分页信息
     *
     * @param request
     * @param tenantCode
     * @param userinfoCode
     * @return List<UmStoreChannelSendDomain>
     */
    @RequestMapping(value = "queryStoreChannelPage.json", name = "查询门店渠道分页列表")
    @ResponseBody
    public List<UmStoreChannelSendDomain> queryStoreChannelPage(HttpServletRequest request , String tenantCode ,String userinfoCode ) {
        // Builds the channel list for one store: every store-type channel, merged with the
        // settings that store has already saved. Missing tenantCode or userinfoCode returns null.
        if(StringUtils.isBlank(tenantCode) || StringUtils.isBlank(userinfoCode)){
            return null;
        }
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        // channelSort "0" (all channels) and channelType "2" (store channels) are added after the
        // null guard, so they assume assemMapParam returned a map.
        param.put("channelSort", "0");// 所有渠道
        param.put("channelType", "2");// 门店渠道
        SupQueryResult<DisChannelReDomain> disChannelReDomainSupQueryResult = disChannelService.queryChannelPage(param);
        if(null == disChannelReDomainSupQueryResult || ListUtil.isEmpty(disChannelReDomainSupQueryResult.getList())){
            return null;
        }
        List<DisChannelReDomain> channelList = disChannelReDomainSupQueryResult.getList();
        if(ListUtil.isEmpty(channelList)){
            return null;
        }
        // Saved settings are key/value rows per channel code, e.g. key "packingFee" with its value
        // for one channel.
        List<UmUserinfoChannelReDomain> userinfoChannelList = umUserinfoQuaService.getUserinfoChannelByInfoCode(tenantCode, userinfoCode);// 门店已维护渠道
        List<UmStoreChannelSendDomain> channelNewList=new ArrayList<>();
        UmStoreChannelSendDomain umStoreChannel=null;
        // Each channel is copied into a send object. A copy exception is only logged, and the
        // partly filled object is still added.
        for(DisChannelReDomain disChannelReDomain:channelList){
            umStoreChannel=new UmStoreChannelSendDomain();
            try {
                BeanUtils.copyAllPropertys(umStoreChannel, disChannelReDomain);
            } catch (Exception e) {
                logger.error(CODE+"queryStoreChannelPage.BeanUtils.copyAllPropertys", e);
            }
            channelNewList.add(umStoreChannel);
        }
        // With no saved rows, every channel gets the defaults packingFee "0", transportFree "0"
        // and checkBusiness "-1".
        if(ListUtil.isEmpty(userinfoChannelList)) {
            return changeChannelNewList(channelNewList);
        }
        //如果用户已经维护则取已经维护的渠道
        return formdateList(channelNewList, userinfoChannelList);
    }

    /**
     * Fills each channel from the saved rows with the same channel code, collecting five keys. The
     * inner scan stops early once all five are non-blank. Saved values are applied only if
     * checkBusiness, packingFee and transportFree are all present; otherwise the three defaults
     * are used, but any open and close times found are still set. Example: a channel with only
     * checkBusiness "1" and packingFee "2" saved ends with packingFee "0", transportFree "0",
     * checkBusiness "-1".
     */
    private List<UmStoreChannelSendDomain> formdateList(
            List<UmStoreChannelSendDomain> channelNewList, List<UmUserinfoChannelReDomain> userinfoChannelList) {
        boolean flag=true;
        String checkBusiness="";//营业状态(是否营业)
        String packingFee="";//门店打包费
        String transportFree="";//门店配送费
        String channelCloseTime="";//店铺关门时间
        String channelOpenTime="";//店铺开门时间
        List<UmStoreChannelSendDomain> channelOwnList=new ArrayList<>();
        for(UmStoreChannelSendDomain disChannel:channelNewList){
            flag=false;
            // Rows for other channels are skipped. When one key appears in several rows for the
            // same channel, the later row wins unless the early break has already stopped the
            // scan.
            for(UmUserinfoChannelReDomain umUserinfoChannel :userinfoChannelList){
                if(!disChannel.getChannelCode().equals(umUserinfoChannel.getChannelCode())){
                    //如果渠道编号不相等
                    flag=false;
                    continue;
                }
                //相等时开始赋值
                if("checkBusiness".equals(umUserinfoChannel.getUserinfoChannelKey())){
                    checkBusiness=umUserinfoChannel.getUserinfoChannelVaule();
                }
                if("packingFee".equals(umUserinfoChannel.getUserinfoChannelKey())){
                    packingFee=umUserinfoChannel.getUserinfoChannelVaule();
                }
                if("transportFree".equals(umUserinfoChannel.getUserinfoChannelKey())){
                    transportFree=umUserinfoChannel.getUserinfoChannelVaule();
                }
                if("channelCloseTime".equals(umUserinfoChannel.getUserinfoChannelKey())){
                    channelCloseTime=umUserinfoChannel.getUserinfoChannelVaule();
                }
                if("channelOpenTime".equals(umUserinfoChannel.getUserinfoChannelKey())){
                    channelOpenTime=umUserinfoChannel.getUserinfoChannelVaule();
                }
                if(StringUtils.isNotBlank(checkBusiness)&&StringUtils.isNotBlank(packingFee)
                    &&StringUtils.isNotBlank(transportFree)&&StringUtils.isNotBlank(channelCloseTime)
                        &&StringUtils.isNotBlank(channelOpenTime)){
                    flag=true;
                    break;
                }
            }
            if(StringUtils.isNotBlank(checkBusiness)&&StringUtils.isNotBlank(packingFee)
                    &&StringUtils.isNotBlank(transportFree)){
                flag=true;
            }
            if(!flag){
                //如果用户已维护的渠道中没有对应渠道的编号，即无数据，则赋值默认值
                disChannel.setPackingFee("0");
                disChannel.setTransportFree("0");
                disChannel.setCheckBusiness("-1");
                disChannel.setChannelCloseTime(channelCloseTime);
                disChannel.setChannelOpenTime(channelOpenTime);
            }else{
                //否则赋值维护的数据
                disChannel.setCheckBusiness(checkBusiness);
                disChannel.setPackingFee(packingFee);
                disChannel.setTransportFree(transportFree);
                disChannel.setChannelCloseTime(channelCloseTime);
                disChannel.setChannelOpenTime(channelOpenTime);
            }
            // Clears the accumulators so values from one channel cannot carry into the next.
            checkBusiness="";//营业状态(是否营业)
            packingFee="";//门店打包费
            transportFree="";//门店配送费
            channelCloseTime="";//店铺关门时间
            channelOpenTime="";//店铺开门时间
            channelOwnList.add(disChannel);
        }
        return channelOwnList;
    }

    /**
     * Sets only the three default fields; open and close times keep whatever the bean copy put
     * there.
     */
    private List<UmStoreChannelSendDomain> changeChannelNewList(List<UmStoreChannelSendDomain> channelNewList) {
        List<UmStoreChannelSendDomain> channelOwnList=new ArrayList<>();
        for(UmStoreChannelSendDomain disChannel:channelNewList){
            //如果用户已维护的渠道中没有对应渠道的编号，即无数据，则赋值默认值
            disChannel.setPackingFee("0");
            disChannel.setTransportFree("0");
            disChannel.setCheckBusiness("-1");
            channelOwnList.add(disChannel);
        }
        return channelOwnList;
    }

    /**
     * 批量保存门店渠道信息
     *
     * @param request
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "saveUserStoreChannel.json", name = "增加当前登陆者门店渠道")
    @ResponseBody
    public HtmlJsonReBean saveUserStoreChannel(HttpServletRequest request ,String paramStr) {
        // Parses a JSON list of channel setting rows, stamps the request tenant on every row, and
        // saves them all in one batch call.
        if (StringUtils.isBlank(paramStr)) {
            logger.error(CODE + ".saveUserStoreChannel", "paramStr is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        List<UmUserinfoChannelReDomain> umUserinfochannelList=JsonUtil.buildNormalBinder().getJsonToList(paramStr,UmUserinfoChannelReDomain.class);
        if(ListUtil.isEmpty(umUserinfochannelList)){
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "list is null");
        }
        for(UmUserinfoChannelReDomain umUserinfoChannelReDomain:umUserinfochannelList){
            umUserinfoChannelReDomain.setTenantCode(getTenantCode(request));
        }
        return umUserinfoQuaService.sendSaveUserinfoChannelBatch(umUserinfochannelList);
    }


    /**
     * 7-1、查询门店会员分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryUserStorePageForChannel.json", name = "查询登陆者下面的门店会员分页列表")
    @ResponseBody
    public SupQueryResult<UmUserinfoReDomainBean> queryUserStorePageForChannel(HttpServletRequest request) {
        // Store listing with only the store-quality, order and fuzzy flags — the same filters as
        // queryStorePagePY and the platform listing.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("userinfoQuality", "store");
        }
        return userService.queryUserinfoPage(param);
    }


    /**
     * 批量修改渠道时间
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "updateChannelTimeBatch.json", name = "增加当前登陆者门店渠道")
    @ResponseBody
    public HtmlJsonReBean updateChannelTimeBatch(HttpServletRequest request) {
        // The whole request map goes to the batch time update, with no tenant code or other fields
        // added here.
        Map<String, Object> param = assemMapParam(request);

        return umUserinfoQuaService.updateChannelTimeBatchEnt(param);

    }

    /**
     * H5查询门店简要信息分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryStoreBySimpleObjPage.json", name = "查询所有门店分页列表")
    @ResponseBody
    public SupQueryResult<UmUserinfoSimpleDomain> queryStoreBySimpleObjPage(HttpServletRequest request) {
        // The tenant code is passed separately from the request filters.
        Map<String, Object> param = assemMapParam(request);
        return userService.queryStoreBySimpleObjPageEnt(param,getTenantCode(request));
    }

    /**
     * H5获取门店简要信息
     *
     * @param request
     * @param userinfoCode
     * @return
     */
    @RequestMapping(value = "getStoreBySimpleObjPage.json", name = "查询所有门店分页列表")
    @ResponseBody
    public UmUserinfoSimpleDomain getStoreBySimpleObjPage(HttpServletRequest request ,String userinfoCode ) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("userinfoQuality", "store");
        }
        // Loads the base store by code within the tenant; an unknown code returns null.
        UmUserinfoReDomainBean UserinfoByCodeResult = userService.getUserinfoByCode(userinfoCode, getTenantCode(request));
        if(null == UserinfoByCodeResult){
            return null;
        }
        // One map (tenant plus store code) drives both the qualification query and the channel
        // query.
        Map<String, Object> codeParam=new HashMap<>();
        codeParam.put("tenantCode", getTenantCode(request));
        codeParam.put("userinfoCode", userinfoCode);
        SupQueryResult<UmUserinfoQuaReDomain> umUserinfoQuaResult = umUserinfoQuaService.queryUserinfoQuaPage(codeParam);// 从资质信息中获取
        SupQueryResult<UmUserinfoChannelReDomain> umUserinfoChannelReDomainSupQueryResult = umUserinfoQuaService.queryUserinfoChannelPage(codeParam);// 从渠道信息中获取
        UmUserinfoSimpleDomain storeSettings=new UmUserinfoSimpleDomain();
        // Qualification rows fill map location, distribution, open and close times, and map
        // distribution by matching their key names.
        if (ListUtil.isNotEmpty(umUserinfoQuaResult.getList())) {
            for(UmUserinfoQuaReDomain userinfoQuaReDomain:umUserinfoQuaResult.getList()){
                if ("storeMapLocation".equals(userinfoQuaReDomain.getUserinfoQuaKey())){
                    storeSettings.setStoreMapLocation(userinfoQuaReDomain.getUserinfoQuaVaule());
                }
                if ("storeDistribution".equals(userinfoQuaReDomain.getUserinfoQuaKey())){
                    storeSettings.setStoreDistribution(userinfoQuaReDomain.getUserinfoQuaVaule());
                }
                if ("storeOpenTime".equals(userinfoQuaReDomain.getUserinfoQuaKey())){
                    storeSettings.setStoreOpenTime(userinfoQuaReDomain.getUserinfoQuaVaule());
                }
                if ("storeCloseTime".equals(userinfoQuaReDomain.getUserinfoQuaKey())){
                    storeSettings.setStoreCloseTime(userinfoQuaReDomain.getUserinfoQuaVaule());
                }
                if ("storeMapDistribution".equals(userinfoQuaReDomain.getUserinfoQuaKey())){
                    storeSettings.setStoreMapDistribution(userinfoQuaReDomain.getUserinfoQuaVaule());
                }
            }
        }
        // Channel rows are applied after qualification rows, so channelOpenTime and
        // channelCloseTime override storeOpenTime and storeCloseTime. For example, a qualification
        // open time of "08:00" and a channel open time of "09:00" give "09:00". Across several
        // channels, the last matching row wins.
        if (ListUtil.isNotEmpty(umUserinfoChannelReDomainSupQueryResult.getList())) {
            for(UmUserinfoChannelReDomain userinfoChannelReDomain:umUserinfoChannelReDomainSupQueryResult.getList()){
                if ("channelOpenTime".equals(userinfoChannelReDomain.getUserinfoChannelKey())){
                    storeSettings.setStoreOpenTime(userinfoChannelReDomain.getUserinfoChannelVaule());
                }if ("channelCloseTime".equals(userinfoChannelReDomain.getUserinfoChannelKey())){
                    storeSettings.setStoreCloseTime(userinfoChannelReDomain.getUserinfoChannelVaule());
                }
                if ("packingFee".equals(userinfoChannelReDomain.getUserinfoChannelKey())){
                    storeSettings.setPackingFee(userinfoChannelReDomain.getUserinfoChannelVaule());
                }
                if ("transportFree".equals(userinfoChannelReDomain.getUserinfoChannelKey())){
                    storeSettings.setTransportFree(userinfoChannelReDomain.getUserinfoChannelVaule());
                }
            }
        }
        //赋值
        UmUserinfoSimpleDomain umUserinfoSimpleDomain=new UmUserinfoSimpleDomain();
        try {
            // Copies the non-null base fields first, then the non-null settings, so a setting
            // overrides a same-named base property. Copy exceptions are swallowed, and whatever
            // was copied so far is returned.
            BeanUtils.copyAllPropertysNotNull(umUserinfoSimpleDomain,  UserinfoByCodeResult);
            BeanUtils.copyAllPropertysNotNull(umUserinfoSimpleDomain,  storeSettings);
        } catch (Exception e) {
        }
        return umUserinfoSimpleDomain;
    }
    /**
     * 分配店铺给用户
     *
     * @param request
     * @param userinfoapplyjson
     * @return
     */
    @RequestMapping(value = "updateUserinfoByStoreToUser.json", name = "分配店铺给用户")
    @ResponseBody
    public HtmlJsonReBean updateUserinfoByStoreToUser(HttpServletRequest request, String userinfoapplyjson) {
        // Assigns a store application to a parent. The JSON must carry userinfoapplyCode and
        // userinfoParentCode, and the caller must have a session with a userPcode. The parent is
        // looked up by code in the tenant; its company name becomes userinfoParentName before the
        // update.
        if (StringUtils.isBlank(userinfoapplyjson)) {
            logger.error(CODE + ".updateUserinfoByStoreToUser", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession =getUserSession(request);
        if (null == userSession || StringUtils.isBlank(userSession.getUserPcode())) {
            logger.error(CODE + ".updateUserinfoByStoreToUser", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "");
        }
        UmUserinfoapplyDomain umUserinfoapplyDomain =
                JsonUtil.buildNormalBinder().getJsonToObject(userinfoapplyjson, UmUserinfoapplyDomain.class);
        if (null == umUserinfoapplyDomain || StringUtils.isBlank(umUserinfoapplyDomain.getUserinfoapplyCode()) || StringUtils.isBlank(umUserinfoapplyDomain.getUserinfoParentCode())) {
            logger.error(CODE + ".updateUserinfoByStoreToUser", "umUserinfoDomainBean is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "");
        }
        UmUserinfoReDomainBean umUserinfoReDomainBean = userService.getUserinfoByCode(umUserinfoapplyDomain.getUserinfoParentCode(),getTenantCode(request));
        if(null == umUserinfoReDomainBean){
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "");
        }
        umUserinfoapplyDomain.setUserinfoParentName(umUserinfoReDomainBean.getUserinfoCompname());
        umUserinfoapplyDomain.setTenantCode(getTenantCode(request));

        return userService.updateUserinfoapplyParentCode(umUserinfoapplyDomain);
    }
    /**
     * 查询门店会员待分配分页列表
     *
     * @param request

     * @return
     */
    @RequestMapping(value = "queryUserStoreAllocationPage.json", name = "平台查询门店会员待分配分页列表")
    @ResponseBody
    public SupQueryResult<UmUserinfoReDomainBean> queryUserStoreAllocationPage(HttpServletRequest request) {
        // Lists stores in the tenant that have no parent yet, flagged by userinfoParentCodeIsNull.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("userinfoParentCodeIsNull", true);
            param.put("tenantCode",getTenantCode(request));

            param.put("userinfoQuality", "store");
        }
        return userService.queryUserinfoPage(param);
    }

    /**
     * 分配店铺给用户
     *
     * @param request
     * @param userinfoapplyjson
     * @return
     */
    @RequestMapping(value = "updateUserinfoByStoreToUserStr.json", name = "分配店铺给用户")
    @ResponseBody
    public HtmlJsonReBean updateUserinfoByStoreToUserStr(HttpServletRequest request, String userinfoapplyjson) {
        // Same steps and checks as updateUserinfoByStoreToUser, under a second URL.
        if (StringUtils.isBlank(userinfoapplyjson)) {
            logger.error(CODE + ".updateUserinfoByStoreToUser", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession || StringUtils.isBlank(userSession.getUserPcode())) {
            logger.error(CODE + ".updateUserinfoByStoreToUser", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "");
        }
        UmUserinfoapplyDomain umUserinfoapplyDomain =
                JsonUtil.buildNormalBinder().getJsonToObject(userinfoapplyjson, UmUserinfoapplyDomain.class);
        if (null == umUserinfoapplyDomain || StringUtils.isBlank(umUserinfoapplyDomain.getUserinfoapplyCode()) || StringUtils.isBlank(umUserinfoapplyDomain.getUserinfoParentCode())) {
            logger.error(CODE + ".updateUserinfoByStoreToUser", "umUserinfoDomainBean is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "");
        }
        UmUserinfoReDomainBean umUserinfoReDomainBean = userService.getUserinfoByCode(umUserinfoapplyDomain.getUserinfoParentCode(),getTenantCode(request));
        if(null == umUserinfoReDomainBean){
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "");
        }
        umUserinfoapplyDomain.setUserinfoParentName(umUserinfoReDomainBean.getUserinfoCompname());
        umUserinfoapplyDomain.setTenantCode(getTenantCode(request));

        return userService.updateUserinfoapplyParentCode(umUserinfoapplyDomain);
    }

    // 组装门店导出数据
    @Override
    protected List<Map<String, Object>> makeExcelData(String json, String apiRouter, String excelTemplate) {
        // Rebuilds typed export rows from JSON. The page's list is serialized again and parsed
        // with UmUserinfoReDomainBean as the element type, so every entry becomes a typed bean. An
        // empty page returns null.
        SupQueryResult<UmUserinfoReDomainBean> supQueryResult =
                (SupQueryResult<UmUserinfoReDomainBean>) JsonUtil.buildNormalBinder().getJsonToObject(json, SupQueryResult.class);
        if (null == supQueryResult || ListUtil.isEmpty(supQueryResult.getList())) {
            logger.error(CODE + ".makeExcelData.supQueryResult", " is null" + json);
            return null;
        }
        List<UmUserinfoReDomainBean> umUserinfoReDomainBeanList = JsonUtil.buildNormalBinder()
                .getJsonToList(JsonUtil.buildNormalBinder().toJson(supQueryResult.getList()), UmUserinfoReDomainBean.class);
        if (ListUtil.isEmpty(umUserinfoReDomainBeanList)) {
            logger.error(CODE + ".makeExcelData.umUserinfoReDomainBeanList", " is null" + json);
            return null;
        }
        List<Map<String, Object>> mapList = new ArrayList<>();
        Map<String, Object> stringObjectMap = null;
        Map<String, Object> objectToMap = null;
        // Only the "StoreInfoExport" template yields rows. Each bean becomes a map through the
        // non-default binder and is then passed to coverStoreState. Any other template returns an
        // empty list, not null.
        if ("StoreInfoExport".equals(excelTemplate)) {
            for (UmUserinfoReDomainBean ra : umUserinfoReDomainBeanList) {
                objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(
                        JsonUtil.buildNonDefaultBinder().toJson(ra), String.class, Object.class);
                stringObjectMap = coverStoreState(objectToMap, ra);
                mapList.add(stringObjectMap);
            }
        }
        return mapList;
    }

    /**
     * 查询门店分页信息
     *
     * @param request
     * @return SupQueryResult<UmUserinfoReDomainBean>
     */
    @RequestMapping(value = "queryStorePage.json", name = "查询所有门店分页列表")
    @ResponseBody
    public SupQueryResult<UmUserinfoReDomainBean> queryStorePage(HttpServletRequest request) {
        // Store listing routed through queryUserinfoPageComes with the name "userlist" instead of
        // calling the service directly.
        Map<String, Object> param = assemMapParam(request);
        String fileName = "userlist";
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("userinfoQuality", "store");
        }
        return queryUserinfoPageComes(request, fileName, param);
    }

    /**
     * 查询门店分页信息-拼音简码的
     *
     * @param request
     * @return SupQueryResult<UmUserinfoReDomainBean>
     */
    @RequestMapping(value = "queryStorePagePY.json", name = "查询所有门店分页列表")
    @ResponseBody
    public SupQueryResult<UmUserinfoReDomainBean> queryStorePagePY(HttpServletRequest request) {
        // Same store-quality listing as queryStorePage, but sent straight to queryUserinfoPage.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("userinfoQuality", "store");
        }
        return userService.queryUserinfoPage(param);
    }

    /**
     * 查询门店设置运费设置列表
     *
     * @param request
     * @return SupQueryResult<UmUserinfoReDomainBean>
     */
    @RequestMapping(value = "queryStoreFreightSettingsPage.json", name = "门店运费设置分页列表")
    @ResponseBody
    public SupQueryResult<UmUserinfoReDomainBean> queryStoreFreightSettingsPage(HttpServletRequest request) {
        // Lists stores with quality "store" and qualityQtypeName "加盟", then queries each store's
        // "FreightSettings" qualification rows within the tenant and attaches them when any exist.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
            //条件为门店，加盟，qualityQtypeName = "加盟"
            param.put("userinfoQuality", "store");
            param.put("qualityQtypeName", "加盟");

        }
        SupQueryResult<UmUserinfoReDomainBean> umUserinfoReDomainBeans = userService.queryUserinfoPage(param);
        if (ListUtil.isNotEmpty(umUserinfoReDomainBeans.getList())) {
            Map<String, Object> map = new HashMap<>();
            map.put("tenantCode", getTenantCode(request));
            for (UmUserinfoReDomainBean umUserinfoReDomainBean : umUserinfoReDomainBeans.getList()) {
                map.put("userinfoCode", umUserinfoReDomainBean.getUserinfoCode());
                map.put("userinfoQuaKey", "FreightSettings");
                SupQueryResult<UmUserinfoQuaReDomain> umUserinfoQuaReDomainSupQueryResult = umUserinfoQuaService.queryUserinfoQuaPage(map);
                if (ListUtil.isNotEmpty(umUserinfoQuaReDomainSupQueryResult.getList())) {
                    umUserinfoReDomainBean.setUmUserinfoQuaDomainList(umUserinfoQuaReDomainSupQueryResult.getList());
                }
            }
        }
        return umUserinfoReDomainBeans;
    }

    /**
     *
     * @param param 门店运费设置
     * @param request
     * @return
     */
    @RequestMapping(value = "saveFreightSettings.json", name = "门店运费设置")
    @ResponseBody
    public HtmlJsonReBean saveFreightSettings(HttpServletRequest request, String param) {
        // For each incoming freight row, the first existing "FreightSettings" row for that store
        // is deleted and the store is flagged with userinfoTestsync 1. The row is then stamped
        // with tenant and operator name (in url4), and all rows are saved together at the end.
        // Deletions happen inside the loop, before the batch save, so a failing save does not
        // bring them back here.
        if (StringUtils.isBlank(param)) {
            logger.error(CODE + ".saveFreightSettings", "userinfoJosn is null");
            return new HtmlJsonReBean("error", "参数为空");
        }
        List<UmUserinfoQuaDomain> umUserinfoQuaDomains = JsonUtil.buildNormalBinder()
                .getJsonToList(param, UmUserinfoQuaDomain.class);
        if (ListUtil.isEmpty(umUserinfoQuaDomains)) {
            logger.error(CODE + ".saveFreightSettings", "param is saveFreightSettings" + param);
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        //操作人写入url4
        UserSession userSession = getUserSession(request);
        // A session is required, because its user name is written into userinfoQuaUrl4 as the
        // operator.
        if (null == userSession) {
            logger.error(CODE + ".saveFreightSettings", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "未登录");
        }
        //  查询对应的资质信息，存在则先删除再保存
        Map<String, Object> map = new HashMap<>();
        map.put("tenantCode", getTenantCode(request));
        for (UmUserinfoQuaDomain umUserinfoQuaDomain : umUserinfoQuaDomains) {
            map.put("userinfoCode", umUserinfoQuaDomain.getUserinfoCode());
            map.put("userinfoQuaKey", "FreightSettings");
            //判断是否已经存在数据如果存在先删除在添加
            SupQueryResult<UmUserinfoQuaReDomain> umUserinfoQuaReDomainSupQueryResult = umUserinfoQuaService.queryUserinfoQuaPage(map);
            if (ListUtil.isNotEmpty(umUserinfoQuaReDomainSupQueryResult.getList())) {
                umUserinfoQuaService.deleteUserinfoQua(umUserinfoQuaReDomainSupQueryResult.getList().get(0).getUserinfoQuaId());
                UmUserinfoReDomainBean  userInfoByUserinfoCode= userService
                        .getUserInfoByUserinfoCode(umUserinfoQuaDomain.getUserinfoCode(), getTenantCode(request));
                if (null != userInfoByUserinfoCode) {
                    userInfoByUserinfoCode.setUserinfoTestsync(1);
                    userService.updateUserinfoBean(userInfoByUserinfoCode);
                }

            }
            umUserinfoQuaDomain.setTenantCode(getTenantCode(request));
            umUserinfoQuaDomain.setUserinfoQuaUrl4(userSession.getUserName());
        }
      return umUserinfoQuaService.saveUserinfoQuaBatch(umUserinfoQuaDomains);

    }

    @RequestMapping(value = "updateFreightSettings.json", name = "门店运费设置修改")
    @ResponseBody
    public HtmlJsonReBean updateFreightSettings(HttpServletRequest request, String param) {
        // Updates a single freight row exactly as parsed; no tenant code or operator is added.
        if (StringUtils.isBlank(param)) {
            logger.error(CODE + ".saveFreightSettings", "userinfoJosn is null");
            return new HtmlJsonReBean("error", "参数为空");
        }
        UmUserinfoQuaDomain umUserinfoQuaDomain = JsonUtil.buildNormalBinder()
                .getJsonToObject(param, UmUserinfoQuaDomain.class);
        if (null == umUserinfoQuaDomain) {
            logger.error(CODE + ".saveFreightSettings", "param is saveFreightSettings" + param);
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return umUserinfoQuaService.updateUserinfoQua(umUserinfoQuaDomain);

    }
    /**
     *根据用户获取生效的价格组：依次返回区域、道路、用户特殊，基础价格组
     *
     * @param   request
     * @param   userinfoCode
     * @return
     */
    @RequestMapping(value = "getGetPriceroup.json", name = "根据用户获取生效价格组")
    @ResponseBody
    public List<MpMpriceMemReDomain> getGetPriceroup(HttpServletRequest request,String userinfoCode) {
        // Returns up to four price-group entries in a fixed order: area, road, user-specific, then
        // the base group. A blank code or an unknown user returns an empty list, never null.
        List<MpMpriceMemReDomain> mpMpriceMemReDomainList=new ArrayList<>();
        Map<String, Object> param = assemMapParam(request);
        if (!(null != userinfoCode&&!StringUtils.isBlank(userinfoCode))) {
            logger.error(CODE + ".getGetPriceroup", "用户userinfoCode不存在");
            return mpMpriceMemReDomainList;
        }
        UmUserinfoReDomainBean userinfoReDomainBeanActionResult = userService.getUserinfoByCode(userinfoCode,getTenantCode(request));
        if (null == userinfoReDomainBeanActionResult) {
            logger.error(CODE + ".getGetPriceroup", "用户userinfoCode不存在");
            return mpMpriceMemReDomainList;
        }
        // One map serves three queries ordered by GMT_MODIFIED DESC, so the first row is the
        // latest. Only mpriceMemType and mpriceMemValue change between them.
        param.put("order", true);
        param.put("orderStr", "GMT_MODIFIED DESC");
        param.put("mpriceMemType", "areaCode");
        param.put("mpriceMemValue", userinfoReDomainBeanActionResult.getAreaCode());
        SupQueryResult<MpMpriceMemReDomain> mpMpriceMemReDomainSupQueryResult = mpMpriceService.queryMpMpriceMemPage(param);

        param.put("mpriceMemType", "roadCode");
        param.put("mpriceMemValue", userinfoReDomainBeanActionResult.getRoadCode());
        SupQueryResult<MpMpriceMemReDomain> mpMpriceMemReDomainRoadCodeSupQueryResult = mpMpriceService.queryMpMpriceMemPage(param);

        param.put("mpriceMemType", "userinfoOcode");
        param.put("mpriceMemValue", userinfoReDomainBeanActionResult.getUserinfoOcode());
        SupQueryResult<MpMpriceMemReDomain> mpMpriceMemReDomainUserinfoCodeSupQueryResult = mpMpriceService.queryMpMpriceMemPage(param);
        //区域查询
        if(ListUtil.isNotEmpty(mpMpriceMemReDomainSupQueryResult.getList())){
            MpMpriceMemReDomain mpMpriceMemReDomain =mpMpriceMemReDomainSupQueryResult
                    .getList().get(0);
            // An area or road entry is kept only when the latest row's value equals the user's own
            // code. For example, a user with area code A gets the area entry only if that row's
            // value is A.
            if((mpMpriceMemReDomain.getMpriceMemValue()).equals(userinfoReDomainBeanActionResult.getAreaCode()))
            {
                mpMpriceMemReDomainList.add(mpMpriceMemReDomain);
            }
        }
        //道路查询
        if(ListUtil.isNotEmpty(mpMpriceMemReDomainRoadCodeSupQueryResult.getList())){
            MpMpriceMemReDomain mpMpriceMemReDomain =mpMpriceMemReDomainRoadCodeSupQueryResult
                    .getList().get(0);
            if((mpMpriceMemReDomain.getMpriceMemValue()).equals(userinfoReDomainBeanActionResult.getRoadCode()))
            {
                mpMpriceMemReDomainList.add(mpMpriceMemReDomain);
            }
        }
        //用户特殊信息查询
        if(ListUtil.isNotEmpty(mpMpriceMemReDomainUserinfoCodeSupQueryResult.getList())&&StringUtils.isNotBlank(userinfoReDomainBeanActionResult.getUserinfoOcode())){
            mpMpriceMemReDomainList.add(mpMpriceMemReDomainUserinfoCodeSupQueryResult
                    .getList().get(0));
        }
        // The base group is queried with a fresh request map and mpriceWeight 1. Its name goes
        // into mpriceMemValue1 of a new, otherwise empty entry appended last. For example, a user
        // with matching area and road rows and no userinfoOcode gets three entries.
        Map<String, Object> mpMpriceMap= assemMapParam(request);
        mpMpriceMap.put("mpriceWeight",1);
        SupQueryResult<MpMpriceReDomain> mpMpriceReDomainSupQueryResult = mpMpriceService.queryMpMpricePage(mpMpriceMap);
        if(ListUtil.isNotEmpty(mpMpriceReDomainSupQueryResult.getList())){
            MpMpriceReDomain mpMpriceReDomain=mpMpriceReDomainSupQueryResult.getList().get(0);
            MpMpriceMemReDomain mpMpriceMemReDomain= new MpMpriceMemReDomain();
            mpMpriceMemReDomain.setMpriceMemValue1(mpMpriceReDomain.getMpriceName());
            mpMpriceMemReDomainList.add(mpMpriceMemReDomain);
        }
        logger.error("======当前门店价格组======", JsonUtil.buildNormalBinder().toJson(mpMpriceMemReDomainList));
        return  mpMpriceMemReDomainList;
    }



}
