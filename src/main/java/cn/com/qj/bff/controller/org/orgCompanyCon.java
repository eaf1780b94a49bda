/*
 * Serves JSON endpoints under /web/org/company that list, create, update, stop and delete
 * organization companies and read their employees, departments and groups. Query endpoints copy
 * request parameters into a map, add flags such as order, fuzzy and often dataState 0, and pass
 * the map to OrgCompanyService. Creation endpoints usually register a user-info account first, may
 * add a distribution channel and site records, and then call saveCompanyByPosition. That method
 * saves the company with one employee, copies default positions, assigns one configured position
 * and updates the user's role. Recursive helpers walk companies by companyPcode and departments by
 * departPcode.
 */
package cn.com.qj.bff.controller.org;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.cms.CmsTginfoDomain;
import cn.com.qj.bff.domain.cms.CmsTginfoReDomain;
import cn.com.qj.bff.domain.dd.DdFalgSettingReDomain;
import cn.com.qj.bff.domain.dis.DisChannelDomain;
import cn.com.qj.bff.domain.org.EnterpriseReDomain;
import cn.com.qj.bff.domain.org.OrgCompanyDomain;
import cn.com.qj.bff.domain.org.OrgCompanyReDomain;
import cn.com.qj.bff.domain.org.OrgDepartReDomain;
import cn.com.qj.bff.domain.org.OrgDepartempReDomain;
import cn.com.qj.bff.domain.org.OrgEmployeeDomain;
import cn.com.qj.bff.domain.org.OrgEmployeeReDomain;
import cn.com.qj.bff.domain.org.OrgGroupReDomain;
import cn.com.qj.bff.domain.org.OrgGroupempReDomain;
import cn.com.qj.bff.domain.org.OrgPositionDomain;
import cn.com.qj.bff.domain.org.OrgPositionReDomain;
import cn.com.qj.bff.domain.tm.TmProappEnvReDomain;
import cn.com.qj.bff.domain.um.UmUserDomainBean;
import cn.com.qj.bff.domain.um.UmUserReDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.service.cms.CmsTginfoService;
import cn.com.qj.bff.service.dd.DdFalgSettingService;
import cn.com.qj.bff.service.dis.DisChannelService;
import cn.com.qj.bff.service.org.OrgCompanyService;
import cn.com.qj.bff.service.org.OrgDepartService;
import cn.com.qj.bff.service.org.OrgEmployeeService;
import cn.com.qj.bff.service.org.OrgGroupService;
import cn.com.qj.bff.service.org.OrgPositionService;
import cn.com.qj.bff.service.um.UserBaseService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
import com.yqbsoft.laser.service.suppercore.transformer.SupPageTools;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections.MapUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/web/org/company", name = "机构服务")
public class orgCompanyCon extends SpringmvcController {
    /**
     * Prefix for log keys. Each logger call appends a method or step name, so CODE +
     * ".saveCompany" gives "org.company.con.saveCompany".
     */
    private static String CODE = "org.company.con";

    /**
     * Spring injects these service beans. Apart from them and CODE the controller keeps no fields,
     * so all per-call state lives in the request, the session and the parameter maps built inside
     * each method.
     */
    @Autowired
    private OrgCompanyService orgCompanyService;
    @Autowired
    private UserService userService;
    @Autowired
    private OrgDepartService orgDepartService;
    @Autowired
    private OrgGroupService orgGroupService;
    @Autowired
    private OrgEmployeeService orgEmployeeService;
    @Autowired
    private OrgPositionService orgPositionService;
    @Autowired
    private DisChannelService disChannelService;
    @Autowired
    private DdFalgSettingService ddFalgSettingService;
    @Autowired
    private CmsTginfoService cmsTginfoService;
    @Autowired
    private UserBaseService userBaseService;

    /**
     * Context name handed to the SpringmvcController base class. This controller relies on that
     * base class for helpers such as assemMapParam, getTenantCode and getUserSession.
     */
    @Override
    protected String getContext() {
        return "company";
    }

    /**
     * Pages the companies in dataState 0 whose userinfoCode is the session user's userPcode, then
     * replaces the page with a flat list holding each hit followed by all its descendants.
     * Example: the page holds A, A has children B and C, and B has child D. getCompanyPcode
     * appends depth-first, so the list becomes A, B, D, C and total is set to 4, which can exceed
     * the page size that was requested.
     */
    @RequestMapping(value = "queryCompanyConPageByUser.json", name = "查询公司服务分页列表")
    @ResponseBody
    public SupQueryResult<OrgCompanyReDomain> queryCompanyConPageByUser(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        UserSession userSession = getUserSession(request);
        // When assemMapParam gives null, no filters are added and the service is called with null.
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
            // dataState 0 is the same filter queryCompanyPageByEnable uses; getAllCompanyCode
            // separately drops companies in dataState -1.
            param.put("dataState", 0);
            param.put("userinfoCode", userSession.getUserPcode());
        }
        SupQueryResult<OrgCompanyReDomain> orgQueryResult = orgCompanyService.queryCompanyPage(param);
        // A null or empty page is returned as received, so the caller sees the service's own total
        // and page tools.
        if (null != orgQueryResult && !ListUtil.isEmpty(orgQueryResult.getList())) {
            List<OrgCompanyReDomain> orgCompanyReDomainList = new ArrayList<OrgCompanyReDomain>();
            for (OrgCompanyReDomain orgCompanyReDomain : orgQueryResult.getList()) {
                // Adding the page entry before recursing keeps each parent ahead of its
                // descendants in the flat list.
                orgCompanyReDomainList.add(orgCompanyReDomain);
                // No duplicate check is made. A company that is both on the page and a descendant
                // of another page entry is added twice.
                getCompanyPcode(userSession.getTenantCode(), orgCompanyReDomain.getCompanyCode(), orgCompanyReDomainList);
            }
            // list and rows both point at the same flat list and total follows its size. The page
            // tools from the service are left as they were.
            orgQueryResult.setList(orgCompanyReDomainList);
            orgQueryResult.setRows(orgCompanyReDomainList);
            orgQueryResult.setTotal(orgCompanyReDomainList.size());
            return orgQueryResult;
        }
        return orgQueryResult;
    }

    /**
     * Creates a service-provider company. With no userinfoCode, saveUser registers a "service"
     * user-info account and writes its new code into orgCompanyDomain; with a userinfoCode, that
     * existing account is used as is. In both cases the short name is copied from the full name,
     * and saveCompanyByPosition saves the company, its first employee and the default positions.
     */
    @RequestMapping(value = "saveFacilitator.json", name = "增加服务商服务")
    @ResponseBody
    public HtmlJsonReBean saveFacilitator(HttpServletRequest request, OrgCompanyDomain orgCompanyDomain) {
        if (null == orgCompanyDomain) {
            logger.error(CODE + ".saveFacilitator", "orgCompanyDomain is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        String tenantCode = getTenantCode(request);
        String userinfoCode = orgCompanyDomain.getUserinfoCode();
        // A blank code means no existing account. saveUser returns null on success or a message to
        // send back, and on success it has already set the new code on orgCompanyDomain.
        if (StringUtils.isBlank(userinfoCode)) {
            String error = saveUser(userinfoCode, tenantCode, orgCompanyDomain);
            if (null != error) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, error);
            }
        }
        orgCompanyDomain.setCompanyShortname(orgCompanyDomain.getCompanyName());

        // The code is read back from orgCompanyDomain, not from the local userinfoCode, because
        // only the domain carries the code that saveUser just created.
        return saveCompanyByPosition(request, orgCompanyDomain, tenantCode, orgCompanyDomain.getUserinfoCode());
    }

    /**
     * Variant of saveFacilitator that reuses accounts and avoids duplicate companies. A blank
     * userinfoCode registers a new account through saveUmuser, using the phone as both user name
     * and phone. Otherwise the existing user-info is loaded and its quality is forced to
     * "service". The company is saved only when no company with that code exists yet; on a
     * repeated call for the same account, a default-constructed HtmlJsonReBean is returned instead
     * of creating a second company.
     */
    @RequestMapping(value = "saveFacilitatorPlus.json", name = "增加服务商服务Plus")
    @ResponseBody
    public HtmlJsonReBean saveFacilitatorPlus(HttpServletRequest request, OrgCompanyDomain orgCompanyDomain) {
        if (null == orgCompanyDomain) {
            logger.error(CODE + ".saveFacilitator", "orgCompanyDomain is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        String tenantCode = getTenantCode(request);
        String userinfoCode = orgCompanyDomain.getUserinfoCode();
        if (StringUtils.isBlank(userinfoCode)) {

            HtmlJsonReBean htmlJsonReBean = saveUmuser(orgCompanyDomain.getUserPhone(), orgCompanyDomain.getUserPhone(), orgCompanyDomain.getUserPwsswd(), orgCompanyDomain.getUserinfoType(), tenantCode, null,
                    orgCompanyDomain.getUserinfoLevel(), orgCompanyDomain.getCompanyName());
            // A failed or missing result is returned unchanged, so the caller sees the user
            // service's own error bean or null.
            if (null == htmlJsonReBean || !htmlJsonReBean.isSuccess()) {
                return htmlJsonReBean;
            }
            // On success the user service puts the new user-info code in dataObj. That code
            // becomes both the company code and the owner code below.
            userinfoCode = String.valueOf(htmlJsonReBean.getDataObj());
        } else {
            UmUserinfoDomainBean umUserinfoDomainBean = userService.getUserinfoByCode(userinfoCode, tenantCode);
            if (null == umUserinfoDomainBean) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "信息异常");
            }
            // The update is written only when quality is blank or differs from "service"; an
            // account already marked "service" is not updated.
            if (StringUtils.isBlank(umUserinfoDomainBean.getUserinfoQuality()) || !umUserinfoDomainBean.getUserinfoQuality().equals("service")) {
                umUserinfoDomainBean.setUserinfoQuality("service");
                HtmlJsonReBean htmlJsonReBean = userService.updateUserinfo(umUserinfoDomainBean);
                if (null == htmlJsonReBean || !htmlJsonReBean.isSuccess()) {
                    return htmlJsonReBean;
                }
            }
        }

        // Looking up a company by userinfoCode works because saveCompanyByPosition sets
        // companyCode equal to userinfoCode.
        OrgCompanyReDomain company = orgCompanyService.getCompanyByCode(tenantCode, userinfoCode);
        if (null == company) {
            orgCompanyDomain.setCompanyShortname(orgCompanyDomain.getCompanyName());

            return saveCompanyByPosition(request, orgCompanyDomain, tenantCode, userinfoCode);
        }

        return new HtmlJsonReBean();
    }

    /**
     * Registers a service-quality user-info account from the company form and stores its new code
     * on orgCompanyDomain. It returns null on success and a fixed failure message in three cases:
     * the call gives no result, its sysRecode is not "success", or the returned code is blank. The
     * userinfoCode parameter is only a local variable here, so callers read the result from
     * orgCompanyDomain.getUserinfoCode().
     */
    public String saveUser(String userinfoCode, String tenantCode, OrgCompanyDomain orgCompanyDomain) {
        // 添加公司
        UmUserDomainBean umUserDomainBean = new UmUserDomainBean();

        // Type and level are copied from the form unchanged. Unlike saveUmuser, there is no
        // default when the type is null.
        umUserDomainBean.setUserinfoType(orgCompanyDomain.getUserinfoType());
        umUserDomainBean.setUserinfoLevel(orgCompanyDomain.getUserinfoLevel());

        umUserDomainBean.setUserinfoCompname(orgCompanyDomain.getCompanyName());
        umUserDomainBean.setUserinfoCorp(orgCompanyDomain.getCompanyLegal());
        umUserDomainBean.setUserinfoCoid(orgCompanyDomain.getUserinfoCoid());
        umUserDomainBean.setUserinfoCon(orgCompanyDomain.getCompanyContacts());
        umUserDomainBean.setUserinfoConPhone(orgCompanyDomain.getCompanyContactsPhone());
        umUserDomainBean.setWebSiteUrl(orgCompanyDomain.getWebSiteUrl());
        umUserDomainBean.setCompanyAddress(orgCompanyDomain.getCompanyAddress());

        umUserDomainBean.setUserinfoCertUrl(orgCompanyDomain.getCompanyLicense());

        // Quality "service" is the same value saveFacilitatorPlus forces onto existing accounts,
        // and userType 0 matches what saveUmuser sets.
        umUserDomainBean.setUserinfoQuality("service");
        umUserDomainBean.setUserType(0);
        umUserDomainBean.setUserPhone(orgCompanyDomain.getUserPhone());
        umUserDomainBean.setUserPwsswd(orgCompanyDomain.getUserPwsswd());
        umUserDomainBean.setUserRelname(orgCompanyDomain.getUserRelname());
        umUserDomainBean.setTenantCode(tenantCode);

        // sendOpenUserinfo creates the account; on success its dataObj carries the new user-info
        // code.
        HtmlJsonReBean userinfo = userService.sendOpenUserinfo(umUserDomainBean);
        if (null == userinfo) {
            return "添加公司失败";
        }
        if (!userinfo.getSysRecode().equals("success")) {

            return "添加公司失败";
        }
        userinfoCode = userinfo.getDataObj().toString();
        if (StringUtils.isBlank(userinfoCode)) {
            return "添加公司失败";
        }
        // Only this write hands the new code back. Assigning the parameter above does not reach
        // the caller.
        orgCompanyDomain.setUserinfoCode(userinfoCode);
        return null;
    }

    /**
     * Builds a minimal service-quality account, opens it through sendOpenUserinfo, and returns
     * that call's result untouched. The caller checks success and reads the new code from dataObj.
     * Example: saveFacilitatorPlus passes the phone as both userName and userPhone, and a null
     * openid.
     */
    public HtmlJsonReBean saveUmuser(String userName, String userPhone, String userPwsswd, Integer userinfoType, String tenantCode, String userOpenid, Integer userinfoLeve1, String userinfoCompname) {
        // 添加用户
        UmUserDomainBean umUserDomainBean = new UmUserDomainBean();
        umUserDomainBean.setTenantCode(tenantCode);
        umUserDomainBean.setUserName(userName);
        umUserDomainBean.setUserinfoType(userinfoType);
        umUserDomainBean.setUserinfoLevel(userinfoLeve1);
        // A null type defaults to 1; any given type, including 0, is kept.
        if (null == umUserDomainBean.getUserinfoType()) {
            umUserDomainBean.setUserinfoType(1);
        }
        umUserDomainBean.setUserType(0);
        // A blank phone leaves userPhone unset rather than storing an empty string.
        if (StringUtils.isNotBlank(userPhone)) {
            umUserDomainBean.setUserPhone(userPhone);
        }
        umUserDomainBean.setUserPwsswd(userPwsswd);
        umUserDomainBean.setUserinfoCompname(userinfoCompname);
        umUserDomainBean.setUserinfoQuality("service");
        umUserDomainBean.setUserOpenid(userOpenid);
        HtmlJsonReBean htmlJsonReBean = userService.sendOpenUserinfo(umUserDomainBean);
        
        // Runs after sendOpenUserinfo with the same bean, whatever that call's outcome; its own
        // result is not read.
        userBaseService.sendUserBigData(umUserDomainBean);
        
        return htmlJsonReBean;
    }

    /**
     * Checks whether a company name or login phone is already taken in the request's tenant.
     * JudgeRegister decides the order of the checks and the messages returned.
     */
    @RequestMapping(value = "serviceJudgeRegister.json", name = "添加服务商判断注册信息是否重复")
    @ResponseBody
    public HtmlJsonReBean serviceJudgeRegister(HttpServletRequest request, String userinfoCompname, String userPhone) {
        String tenantCode = getTenantCode(request);
        return JudgeRegister(userinfoCompname, userPhone, tenantCode);
    }

    /**
     * Passes the request filters with only order and fuzzy added. No dataState is set, unlike the
     * endpoints that go through queryCompanyPageByEnable.
     */
    @RequestMapping(value = "queryCompanyPageByKHGX.json", name = "客户关系查询机构服务分页列表")
    @ResponseBody
    public SupQueryResult<OrgCompanyReDomain> queryCompanyPageByKHGX(HttpServletRequest request) {

        Map<String, Object> param = assemMapParam(request);

        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }

        return orgCompanyService.queryCompanyPage(param);
    }

    /**
     * Same parameter handling as queryCompanyPageByKHGX: order and fuzzy only, with no dataState
     * filter.
     */
    @RequestMapping(value = "queryCompanyPageByKEFP.json", name = "客户分配查询机构服务分页列表")
    @ResponseBody
    public SupQueryResult<OrgCompanyReDomain> queryCompanyPageByKEFP(HttpServletRequest request) {

        Map<String, Object> param = assemMapParam(request);

        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }

        return orgCompanyService.queryCompanyPage(param);
    }

    /**
     * Delegates to queryCompanyPageByEnable, so results are limited to dataState 0 on top of the
     * request filters.
     */
    @RequestMapping(value = "queryCompanyPageByZW.json", name = "职位列表查询机构服务分页列表")
    @ResponseBody
    public SupQueryResult<OrgCompanyReDomain> queryCompanyPageByZW(HttpServletRequest request) {

        return this.queryCompanyPageByEnable(request);
    }

    /**
     * Same enabled-only query as queryCompanyPageByZW, under a different mapping.
     */
    @RequestMapping(value = "queryCompanyPageByBM.json", name = "部门列表查询机构服务分页列表")
    @ResponseBody
    public SupQueryResult<OrgCompanyReDomain> queryCompanyPageByBM(HttpServletRequest request) {

        return this.queryCompanyPageByEnable(request);
    }

    /**
     * Generic company page. Request filters pass through with order and fuzzy, so companies in any
     * dataState can be returned.
     */
    @RequestMapping(value = "queryCompanyPage.json", name = "查询机构服务分页列表")
    @ResponseBody
    public SupQueryResult<OrgCompanyReDomain> queryCompanyPage(HttpServletRequest request) {

        Map<String, Object> param = assemMapParam(request);

        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }

        return orgCompanyService.queryCompanyPage(param);
    }

    /**
     * Identical to queryCompanyPage under a separate mapping.
     */
    @RequestMapping(value = "queryCompanyPageForB.json", name = "B端查询机构服务分页列表")
    @ResponseBody
    public SupQueryResult<OrgCompanyReDomain> queryCompanyPageForB(HttpServletRequest request) {

        Map<String, Object> param = assemMapParam(request);

        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }

        return orgCompanyService.queryCompanyPage(param);
    }

    /**
     * Identical to queryCompanyPage under a separate mapping.
     */
    @RequestMapping(value = "queryCompanyPageCurrency.json", name = "查询机构服务分页列表")
    @ResponseBody
    public SupQueryResult<OrgCompanyReDomain> queryCompanyPageCurrency(HttpServletRequest request) {

        Map<String, Object> param = assemMapParam(request);

        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }

        return orgCompanyService.queryCompanyPage(param);
    }

    /**
     * Parses the JSON in params into a company and forces the tenant and owner from the request
     * and session; userinfoCode becomes the session's userPcode. It then saves the company
     * directly. Unlike saveCompany, no user-info account, employee, position or role is created
     * here.
     */
    @RequestMapping(value = "saveCompanyByUser.json", name = "增加机构服务")
    @ResponseBody
    public HtmlJsonReBean saveCompanyByUser(HttpServletRequest request, String params) {
        if (StringUtils.isBlank(params)) {
            logger.error(CODE + ".saveCompanyByUser", "params is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        // Fields other than tenant and owner pass through exactly as sent in the JSON.
        OrgCompanyDomain orgCompanyDomain = JsonUtil.buildNormalBinder().getJsonToObject(params, OrgCompanyDomain.class);
        String tenantCode = getTenantCode(request);
        orgCompanyDomain.setTenantCode(tenantCode);
        orgCompanyDomain.setUserinfoCode(userSession.getUserPcode());

        return orgCompanyService.saveCompany(orgCompanyDomain);
    }

    /**
     * Creates a company, registering a new company account when userinfoCode is blank. That path
     * runs in this order: user-info (quality "company", userType 1, userinfoType 2), a
     * distribution channel linking the session's member to the new account, optional site records
     * per proapp environment, then saveCompanyByPosition. Each failure returns "添加公司失败" at once,
     * and steps already done, such as the new user-info, are not reversed here.
     */
    @RequestMapping(value = "saveCompany.json", name = "增加机构服务")
    @ResponseBody
    public HtmlJsonReBean saveCompany(HttpServletRequest request, String params) {
        if (StringUtils.isBlank(params)) {
            logger.error(CODE + ".saveCompany", "params is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        OrgCompanyDomain orgCompanyDomain = JsonUtil.buildNormalBinder().getJsonToObject(params, OrgCompanyDomain.class);
        String tenantCode = getTenantCode(request);
        if (StringUtils.isBlank(orgCompanyDomain.getUserinfoCode())) {
            // 添加公司
            UmUserDomainBean umUserDomainBean = new UmUserDomainBean();

            umUserDomainBean.setUserinfoCompname(orgCompanyDomain.getCompanyName());
            umUserDomainBean.setUserinfoQuality("company");
            umUserDomainBean.setCompanyAddress(orgCompanyDomain.getCompanyAddress());
            umUserDomainBean.setUserinfoEmail(orgCompanyDomain.getCompanyEmail());
            umUserDomainBean.setUserinfoTel(orgCompanyDomain.getCompanyTel());
            umUserDomainBean.setUserinfoCon(orgCompanyDomain.getCompanyContacts());
            umUserDomainBean.setUserinfoConPhone(orgCompanyDomain.getCompanyContactsPhone());
            umUserDomainBean.setUserinfoCertUrl(orgCompanyDomain.getCompanyLicense());
            umUserDomainBean.setUserinfoParentCode(orgCompanyDomain.getCompanyPcode());
            umUserDomainBean.setUserinfoParentName(orgCompanyDomain.getCompanyPname());
            umUserDomainBean.setUserType(1);
            umUserDomainBean.setUserPhone(orgCompanyDomain.getUserPhone());
            umUserDomainBean.setUserPwsswd(orgCompanyDomain.getUserPwsswd());
            umUserDomainBean.setUserRelname(orgCompanyDomain.getUserRelname());
            umUserDomainBean.setUserinfoType(2);
            umUserDomainBean.setTenantCode(tenantCode);

            // On success dataObj holds the new user-info code, which is used below as both the
            // member code and the company code.
            HtmlJsonReBean userinfo = userService.sendOpenUserinfo(umUserDomainBean);
            if (null == userinfo) {
                logger.error(CODE + ".saveCompany.userinfo", orgCompanyDomain.getCompanyName());
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加公司失败");
            }
            if (!userinfo.getSysRecode().equals("success")) {
                logger.error(CODE + ".saveCompany.sysRecode", orgCompanyDomain.getCompanyName());
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加公司失败");
            }
            String userinfoCode = userinfo.getDataObj().toString();
            if (StringUtils.isBlank(userinfoCode)) {
                logger.error(CODE + ".saveCompany.userinfoCode", orgCompanyDomain.getCompanyName());
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加公司失败");
            }
            UserSession userSession = getUserSession(request);

            // The channel names the session's user-info as member, with memberCode and memberMcode
            // both set to its userPcode, and names the new company as memberCcode and memberCname.
            // Its code ties the site records below to this channel.
            DisChannelDomain disChannelDomain = new DisChannelDomain();

            disChannelDomain.setChannelName(orgCompanyDomain.getCompanyName());
            disChannelDomain.setChannelType("0");
            disChannelDomain.setChannelSort("2");

            disChannelDomain.setProappCode(getProappCode(request));
            disChannelDomain.setMemberCode(userSession.getUserPcode());
            // Extra lookup used only to fetch the session account's company name for memberName.
            UmUserinfoReDomainBean umUserinfo = userService.getUserinfoByCode(userSession.getUserPcode(), tenantCode);
            disChannelDomain.setMemberName(umUserinfo.getUserinfoCompname());
            disChannelDomain.setMemberMcode(userSession.getUserPcode());
            disChannelDomain.setMemberMname(userSession.getUserName());
            disChannelDomain.setMemberCcode(userinfoCode);
            disChannelDomain.setMemberCname(orgCompanyDomain.getCompanyName());

            disChannelDomain.setTenantCode(tenantCode);

            // A channel failure returns an error while leaving the newly created user-info in
            // place.
            HtmlJsonReBean disChannel = disChannelService.saveChannel(disChannelDomain);
            if (null == disChannel) {
                logger.error(CODE + ".saveCompany.disChannel", orgCompanyDomain.getCompanyName());
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加公司失败");
            }
            if (!disChannel.getSysRecode().equals("success")) {
                logger.error(CODE + ".saveCompany.disChannel.sysrecode", orgCompanyDomain.getCompanyName());
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加公司失败");
            }
            String channelCode = disChannel.getDataObj().toString();
            if (StringUtils.isBlank(channelCode)) {
                logger.error(CODE + ".saveCompany.disChannel.channelCode", orgCompanyDomain.getCompanyName());
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加公司失败");
            }

            // Site records are optional. With no proapp environments, the account and channel are
            // kept and the company is saved without any site records.
            if (null != orgCompanyDomain.getTmProappEnvList() && orgCompanyDomain.getTmProappEnvList().size() > 0) {
                List<TmProappEnvReDomain> proappEnvList = orgCompanyDomain.getTmProappEnvList();
                String cachekey = "TmProapp-ProappCode";
                // The cached map is keyed by proappCode, a dash and a tenant code; for example,
                // proapp "P1" in tenant "T9" reads the key "P1-T9".
                Map<String, String> proappmap = SupDisUtil.getMapAll(cachekey);

                List<CmsTginfoDomain> cmsTginfoList = new ArrayList<CmsTginfoDomain>();
                for (TmProappEnvReDomain tmProappEnvReDomain : proappEnvList) {

                    CmsTginfoDomain cmsTginfoDomain = new CmsTginfoDomain();

                    cmsTginfoDomain.setOauthEnvCode(proappmap.get(tmProappEnvReDomain.getProappCode() + "-" + tenantCode));
                    // When the tenant-specific entry is blank, the entry under the fixed fallback
                    // tenant suffix is used instead, so the tenant's own entry wins when both
                    // exist.
                    if (StringUtils.isBlank(proappmap.get(tmProappEnvReDomain.getProappCode() + "-" + tenantCode))) {
                        cmsTginfoDomain.setOauthEnvCode(proappmap.get(tmProappEnvReDomain.getProappCode() + "-" + "00000000"));
                    }
                    cmsTginfoDomain.setDataOpbillstate(0);
                    cmsTginfoDomain.setTginfoType(2);
                    cmsTginfoDomain.setProappCode(tmProappEnvReDomain.getProappCode());
                    cmsTginfoDomain.setTginfoName(orgCompanyDomain.getCompanyName());
                    // Company URL and exchange URL get the same value: the environment's exchange
                    // prefix, a dot, and its domain, so "x" and "y" give "x.y". checkCompany uses
                    // the same join when it tests domain uniqueness.
                    cmsTginfoDomain.setTginfoCompanyurl(tmProappEnvReDomain.getTginfoExchangeurl() + "." + tmProappEnvReDomain.getProappEnvDomain());
                    cmsTginfoDomain.setTginfoExchangeurl(tmProappEnvReDomain.getTginfoExchangeurl() + "." + tmProappEnvReDomain.getProappEnvDomain());
                    cmsTginfoDomain.setTginfoLogo(orgCompanyDomain.getTginfoLogo());
                    // memberCode is the new account and channelCode is the channel just saved, so
                    // each site record points back at both.
                    cmsTginfoDomain.setMemberCode(userinfoCode);
                    cmsTginfoDomain.setMemberName(orgCompanyDomain.getCompanyName());
                    cmsTginfoDomain.setChannelCode(channelCode);
                    cmsTginfoDomain.setTenantCode(tenantCode);
                    cmsTginfoList.add(cmsTginfoDomain);
                }
                // All site records go in one batch call. A non-success result stops before the
                // company is saved and leaves the account and channel in place.
                HtmlJsonReBean cmsTginfo = cmsTginfoService.saveTginfoBatch(cmsTginfoList);
                if (null == cmsTginfo) {
                    logger.error(CODE + ".saveCompany.cmsTginfo", orgCompanyDomain.getCompanyName());
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加公司失败");
                }
                if (!cmsTginfo.getSysRecode().equals("success")) {
                    logger.error(CODE + ".saveCompany.cmsTginfo.SysRecode", orgCompanyDomain.getCompanyName());
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加公司失败");
                }

                // Both branches end in the same call; the split only decides whether site records
                // were written first.
                return saveCompanyByPosition(request, orgCompanyDomain, tenantCode, userinfoCode);
            } else {
                return saveCompanyByPosition(request, orgCompanyDomain, tenantCode, userinfoCode);
            }
        }
        // With an existing userinfoCode, no account, channel or site record is created.
        String userinfoCode = orgCompanyDomain.getUserinfoCode();

        return saveCompanyByPosition(request, orgCompanyDomain, tenantCode, userinfoCode);
    }

    /**
     * Creates or upgrades a company with less setup than saveCompany. A blank userinfoCode
     * registers a company account (userType 0, parent taken from the session when one exists) plus
     * optional site records, with no channel. An existing userinfoCode instead has its user-info
     * upgraded and renamed. Both paths finish in saveCompanyByPosition.
     */
    @RequestMapping(value = "saveCompanyCurrency.json", name = "增加机构服务")
    @ResponseBody
    public HtmlJsonReBean saveCompanyCurrency(HttpServletRequest request, String params) {
        if (StringUtils.isBlank(params)) {
            logger.error(CODE + ".saveCompany", "params is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);

        OrgCompanyDomain orgCompanyDomain = JsonUtil.buildNormalBinder().getJsonToObject(params, OrgCompanyDomain.class);
        String tenantCode = getTenantCode(request);
        if (StringUtils.isBlank(orgCompanyDomain.getUserinfoCode())) {
            // 添加公司
            UmUserDomainBean umUserDomainBean = new UmUserDomainBean();

            umUserDomainBean.setUserinfoCompname(orgCompanyDomain.getCompanyName());
            umUserDomainBean.setUserinfoQuality("company");
            umUserDomainBean.setCompanyAddress(orgCompanyDomain.getCompanyAddress());
            umUserDomainBean.setUserinfoEmail(orgCompanyDomain.getCompanyEmail());
            umUserDomainBean.setUserinfoTel(orgCompanyDomain.getCompanyTel());
            umUserDomainBean.setUserinfoCon(orgCompanyDomain.getCompanyContacts());
            umUserDomainBean.setUserinfoConPhone(orgCompanyDomain.getCompanyContactsPhone());
            umUserDomainBean.setUserinfoCertUrl(orgCompanyDomain.getCompanyLicense());
            umUserDomainBean.setUserinfoParentCode(orgCompanyDomain.getCompanyPcode());
            // When a session exists, its parent code overrides the companyPcode taken from the
            // form.
            if (null != userSession) {
                umUserDomainBean.setUserinfoParentCode(userSession.getUserinfoParentCode());
            }
            umUserDomainBean.setUserType(0);
            umUserDomainBean.setUserPhone(orgCompanyDomain.getUserPhone());
            umUserDomainBean.setUserPwsswd(orgCompanyDomain.getUserPwsswd());
            umUserDomainBean.setUserRelname(orgCompanyDomain.getUserRelname());
            umUserDomainBean.setUserinfoType(2);

            umUserDomainBean.setTenantCode(tenantCode);

            HtmlJsonReBean userinfo = userService.sendOpenUserinfo(umUserDomainBean);
            if (null == userinfo) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加公司失败");
            }
            // Success is judged with isSuccess here, not by comparing sysRecode to "success" as
            // saveCompany does.
            if (!userinfo.isSuccess()) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加公司失败");
            }
            // There is no blank check on this code here; saveCompanyByPosition rejects a blank one
            // with "操作失败".
            String userinfoCode = userinfo.getDataObj().toString();

            if (null != orgCompanyDomain.getTmProappEnvList() && orgCompanyDomain.getTmProappEnvList().size() > 0) {
                List<TmProappEnvReDomain> proappEnvList = orgCompanyDomain.getTmProappEnvList();
                String cachekey = "TmProapp-ProappCode";
                Map<String, String> proappmap = SupDisUtil.getMapAll(cachekey);

                List<CmsTginfoDomain> cmsTginfoList = new ArrayList<CmsTginfoDomain>();
                for (TmProappEnvReDomain tmProappEnvReDomain : proappEnvList) {

                    CmsTginfoDomain cmsTginfoDomain = new CmsTginfoDomain();

                    cmsTginfoDomain.setOauthEnvCode(proappmap.get(tmProappEnvReDomain.getProappCode() + "-" + tenantCode));
                    if (StringUtils.isBlank(proappmap.get(tmProappEnvReDomain.getProappCode() + "-" + tenantCode))) {
                        cmsTginfoDomain.setOauthEnvCode(proappmap.get(tmProappEnvReDomain.getProappCode() + "-" + "00000000"));
                    }
                    cmsTginfoDomain.setDataOpbillstate(0);
                    cmsTginfoDomain.setTginfoType(2);
                    cmsTginfoDomain.setProappCode(tmProappEnvReDomain.getProappCode());
                    cmsTginfoDomain.setTginfoName(orgCompanyDomain.getCompanyName());
                    cmsTginfoDomain.setTginfoCompanyurl(tmProappEnvReDomain.getTginfoExchangeurl() + "." + tmProappEnvReDomain.getProappEnvDomain());
                    cmsTginfoDomain.setTginfoExchangeurl(tmProappEnvReDomain.getTginfoExchangeurl() + "." + tmProappEnvReDomain.getProappEnvDomain());
                    cmsTginfoDomain.setTginfoLogo(orgCompanyDomain.getTginfoLogo());
                    cmsTginfoDomain.setMemberCode(userinfoCode);
                    cmsTginfoDomain.setMemberName(orgCompanyDomain.getCompanyName());
                    // These records carry no channelCode because this path creates no channel.
                    cmsTginfoDomain.setTenantCode(tenantCode);
                    cmsTginfoList.add(cmsTginfoDomain);
                }
                HtmlJsonReBean cmsTginfo = cmsTginfoService.saveTginfoBatch(cmsTginfoList);
                if (null == cmsTginfo) {
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加公司失败");
                }
                if (!cmsTginfo.getSysRecode().equals("success")) {
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加公司失败");
                }

                return saveCompanyByPosition(request, orgCompanyDomain, tenantCode, userinfoCode);
            } else {
                return saveCompanyByPosition(request, orgCompanyDomain, tenantCode, userinfoCode);
            }

        }

        // 更新公司userinfo
        UmUserinfoReDomainBean userinfoByCode = userService.getUserinfoByCode(orgCompanyDomain.getUserinfoCode(), tenantCode);

        // Accounts whose quality is "buy" or blank are upgraded to "company". In that case a
        // non-blank companyLegal is parsed as the level: "2" sets level 2, and text that is not a
        // decimal integer makes Integer.valueOf throw NumberFormatException. Accounts with any
        // other quality keep their quality and level.
        if ("buy".equals(userinfoByCode.getUserinfoQuality()) || StringUtils.isBlank(userinfoByCode.getUserinfoQuality())) {
            userinfoByCode.setUserinfoQuality("company");
            if (StringUtils.isNotBlank(orgCompanyDomain.getCompanyLegal())) {
                userinfoByCode.setUserinfoLevel(Integer.valueOf(orgCompanyDomain.getCompanyLegal()));
            }
        }
        // The company name is written on the existing account whatever its quality, and the
        // update's result is not checked before continuing.
        userinfoByCode.setUserinfoCompname(orgCompanyDomain.getCompanyName());
        userService.updateUserinfo(userinfoByCode);
        String userinfoCode = orgCompanyDomain.getUserinfoCode();

        return saveCompanyByPosition(request, orgCompanyDomain, tenantCode, userinfoCode);
    }

    /**
     * The tenant code is replaced with the request's tenant before the update, whatever value the
     * caller bound.
     */
    @RequestMapping(value = "updateCompany.json", name = "更新机构服务")
    @ResponseBody
    public HtmlJsonReBean updateCompany(HttpServletRequest request, OrgCompanyDomain orgCompanyDomain) {
        if (null == orgCompanyDomain) {
            logger.error(CODE + ".updateCompany", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        orgCompanyDomain.setTenantCode(this.getTenantCode(request));
        return orgCompanyService.updateCompany(orgCompanyDomain);
    }

    /**
     * Same body as updateCompany under a separate mapping.
     */
    @RequestMapping(value = "updateCompanyForB.json", name = "B端更新机构服务")
    @ResponseBody
    public HtmlJsonReBean updateCompanyForB(HttpServletRequest request, OrgCompanyDomain orgCompanyDomain) {
        if (null == orgCompanyDomain) {
            logger.error(CODE + ".updateCompany", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        orgCompanyDomain.setTenantCode(this.getTenantCode(request));
        return orgCompanyService.updateCompany(orgCompanyDomain);
    }

    /**
     * Loads one company in the request's tenant and attaches its departments and groups, both
     * queried by companyCode and tenantCode. Returns null when the code is blank or no company
     * matches. If a service returns a null list, the company's existing list is left untouched.
     */
    @RequestMapping(value = "getCompanyByCompanyCode.json", name = "根据code获取机构及所属部门和组织信息")
    @ResponseBody
    public OrgCompanyReDomain getCompanyByCode(HttpServletRequest request, String companyCode) {
        if (StringUtils.isBlank(companyCode)) {
            logger.error(CODE + ".getCompanyByCode", "companyCode is null");
            return null;
        }
        String tenantCode = getTenantCode(request);
        OrgCompanyReDomain orgCompany = orgCompanyService.getCompanyByCode(tenantCode, companyCode);
        if (null == orgCompany) {
            logger.error(CODE + ".getCompanyByCompanyCode", "orgCompany is null");
            return null;
        }
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("companyCode", orgCompany.getCompanyCode());
        map.put("tenantCode", tenantCode);
        List<OrgDepartReDomain> departList = orgDepartService.queryDepartPage(map).getList();
        if (null != departList) {
            orgCompany.setDepartList(departList);
        }
        List<OrgGroupReDomain> groupList = orgGroupService.queryGroupPage(map).getList();
        if (null != groupList) {
            orgCompany.setGroupList(groupList);
        }
        return orgCompany;
    }

    /**
     * Resolves the current company code through getCompanyCodeByNow, then returns that company and
     * the session user's employee record in it. They go into dataObj as the entries "orgCompany"
     * and "orgEmployeeReDomain". A missing code, company, session or userCode yields a null
     * response body; only a missing employee yields an error bean.
     */
    @RequestMapping(value = "getCompanyNameAndUserNameByCode.json", name = "根据code获取公司名称和个人名称")
    @ResponseBody
    public HtmlJsonReBean getCompanyNameByCompanyCode(HttpServletRequest request, HttpServletResponse response) {
        String companyCode = getCompanyCodeByNow(request, response);
        if (StringUtils.isBlank(companyCode)) {
            logger.error(CODE + ".getCompanyNameAndUserNameByCode", "companyCode is null");
            return null;
        }
        String tenantCode = getTenantCode(request);
        OrgCompanyReDomain orgCompany = orgCompanyService.getCompanyByCode(tenantCode, companyCode);
        if (null == orgCompany) {
            logger.error(CODE + ".getCompanyNameAndUserNameByCode", "orgCompany is null");
            return null;
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".getCompanyNameAndUserNameByCode", "userSession is null");
            return null;
        }
        String userCode = userSession.getUserCode();
        if (StringUtils.isBlank(userCode)) {
            logger.error(CODE + ".getCompanyNameAndUserNameByCode", "userCode is null");
            return null;
        }
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("companyCode", orgCompany.getCompanyCode());
        param.put("userCode", getUserSession(request).getUserCode());
        param.put("tenantCode", tenantCode);
        // The employee is matched on company, userCode and tenant; when several match, the first
        // one is used.
        SupQueryResult<OrgEmployeeReDomain> orgEmployeeList1 = orgEmployeeService.queryEmployeePage(param);
        if (null != orgEmployeeList1 && orgEmployeeList1.getList().size() > 0) {
            OrgEmployeeReDomain orgEmployeeReDomain = orgEmployeeList1.getList().get(0);

            Map<String, Object> map = new HashMap<String, Object>();
            map.put("orgCompany", orgCompany);
            map.put("orgEmployeeReDomain", orgEmployeeReDomain);
            HtmlJsonReBean htmlJsonReBean = new HtmlJsonReBean();
            htmlJsonReBean.setDataObj(map);
            return htmlJsonReBean;
        } else {
            logger.error(CODE + ".getCompanyNameAndUserNameByCode", "orgEmployeeList1 is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "员工信息有误");
        }
    }

    /**
     * Finds the company and employee for the session user and hands them to queryCompanyByAdmin.
     * The user's employeeCode is tried in turn as an employee code, then as a
     * department-membership code, then as a group-membership code, and the first hit decides. When
     * none match, the method returns null.
     */
    @RequestMapping(value = "getCompanyStaffAllInfo.json", name = "获取公司员工所有信息")
    @ResponseBody
    public HtmlJsonReBean getCompanyStaffAllInfo(HttpServletRequest request) {
        UserSession userSession = getUserSession(request);
        String userCode = userSession.getUserCode();
        if (StringUtils.isBlank(userCode)) {
            logger.error(CODE + ".getCompanyStaffAllInfo", "userName is null");
            return null;
        }
        String tenantCode = getTenantCode(request);
        UmUserReDomainBean umUserReDomainBean = userService.getUserByUserCode(userCode, tenantCode);
        if (null == umUserReDomainBean) {
            logger.error(CODE + ".getCompanyStaffAllInfo", "umUserReDomainBean is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "信息有误");
        }
        String code = umUserReDomainBean.getEmployeeCode();
        if (StringUtils.isBlank(code)) {
            logger.error(CODE + ".getCompanyStaffAllInfo", "code is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "员工信息有误");
        }
        OrgEmployeeReDomain orgEmployeeReDomain = orgEmployeeService.getEmployeeByCode(tenantCode, code);
        if (null != orgEmployeeReDomain) {
            // An employee without a company code cannot be resolved further, so an error bean is
            // returned.
            if (StringUtils.isBlank(orgEmployeeReDomain.getCompanyCode())) {
                logger.error(CODE + ".getCompanyStaffAllInfo", "orgEmployeeReDomain.getCompanyCode() is null");
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "信息有误");
            }
            OrgCompanyReDomain orgCompany = orgCompanyService.getCompanyByCode(tenantCode, orgEmployeeReDomain.getCompanyCode());
            return queryCompanyByAdmin(orgCompany, orgEmployeeReDomain, tenantCode);
        } else {
            OrgDepartempReDomain orgDepartempReDomain = orgDepartService.getDepartempByCode(tenantCode, code);
            if (null != orgDepartempReDomain) {

                // The record is rejected only when both codes are blank. With just one blank, the
                // lookup for that code runs with a blank value.
                if (StringUtils.isBlank(orgDepartempReDomain.getEmployeeCode()) && StringUtils.isBlank(orgDepartempReDomain.getCompanyCode())) {
                    logger.error(CODE + ".getCompanyStaffAllInfo", "code1 is null");
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "信息有误");
                }

                OrgCompanyReDomain orgCompany = orgCompanyService.getCompanyByCode(tenantCode, orgDepartempReDomain.getCompanyCode());
                OrgEmployeeReDomain orgEmployee = orgEmployeeService.getEmployeeByCode(tenantCode, orgDepartempReDomain.getEmployeeCode());
                return queryCompanyByAdmin(orgCompany, orgEmployee, tenantCode);
            } else {
                OrgGroupempReDomain orgGroupempReDomain = orgGroupService.getGroupempByCode(tenantCode, code);
                if (null != orgGroupempReDomain) {
                    if (StringUtils.isBlank(orgGroupempReDomain.getEmployeeCode()) && StringUtils.isBlank(orgGroupempReDomain.getCompanyCode())) {
                        logger.error(CODE + ".getCompanyStaffAllInfo", "code2 is null");
                        return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "信息有误");
                    }

                    OrgCompanyReDomain orgCompany = orgCompanyService.getCompanyByCode(tenantCode, orgGroupempReDomain.getCompanyCode());
                    OrgEmployeeReDomain orgEmployee = orgEmployeeService.getEmployeeByCode(tenantCode, orgGroupempReDomain.getEmployeeCode());
                    return queryCompanyByAdmin(orgCompany, orgEmployee, tenantCode);
                }
            }
        }
        return null;
    }

    /**
     * Parses companyId as an Integer, so non-numeric text throws NumberFormatException, then asks
     * the service to change the state. Its two trailing arguments are the reverse of those in
     * stoppedCompanyState.
     */
    @RequestMapping(value = "updateCompanyState.json", name = "更新机构服务状态")
    @ResponseBody
    public HtmlJsonReBean updateCompanyState(String companyId) {
        if (StringUtils.isBlank(companyId)) {
            logger.error(CODE + ".updateCompanyState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return orgCompanyService.updateCompanyState(Integer.valueOf(companyId), 0, -1);
    }

    /**
     * Mirror of updateCompanyState with the two state arguments swapped; the same Integer parsing
     * rule applies.
     */
    @RequestMapping(value = "stoppedCompanyState.json", name = "停用公司")
    @ResponseBody
    public HtmlJsonReBean stoppedCompanyState(String companyId) {
        if (StringUtils.isBlank(companyId)) {
            logger.error(CODE + ".stoppedCompanyState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return orgCompanyService.updateCompanyState(Integer.valueOf(companyId), -1, 0);
    }

    /**
     * Acts on the user service only: the user-info code and tenant go to updateUserByUserPcode,
     * and no company record is changed here.
     */
    @RequestMapping(value = "stopCompany.json", name = "终止服务商")
    @ResponseBody
    public HtmlJsonReBean stopCompany(HttpServletRequest request, String userInfoCode) {
        if (StringUtils.isBlank(userInfoCode)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "userInfoCodenull");
        }
        return userService.updateUserByUserPcode(userInfoCode, getTenantCode(request));
    }

    /**
     * Request filters with order and fuzzy only, so no dataState limit applies, as in
     * queryCompanyPage.
     */
    @RequestMapping(value = "queryCompanyPageByYG.json", name = "员工列表查询机构服务分页列表")
    @ResponseBody
    public SupQueryResult<OrgCompanyReDomain> queryCompanyPageByYG(HttpServletRequest request) {

        Map<String, Object> param = assemMapParam(request);

        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }

        return orgCompanyService.queryCompanyPage(param);
    }

    /**
     * Enabled-only page through queryCompanyPageByEnable.
     */
    @RequestMapping(value = "queryCompanyPageByQZ.json", name = "群组列表查询机构服务分页列表")
    @ResponseBody
    public SupQueryResult<OrgCompanyReDomain> queryCompanyPageByQZ(HttpServletRequest request) {

        return this.queryCompanyPageByEnable(request);
    }

    /**
     * Same handling as queryCompanyPage, with no dataState limit added here.
     */
    @RequestMapping(value = "queryCompanyPageByQuery.json", name = "查询所有公司")
    @ResponseBody
    public SupQueryResult<OrgCompanyReDomain> queryCompanyPageByQuery(HttpServletRequest request) {

        Map<String, Object> param = assemMapParam(request);

        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }

        return orgCompanyService.queryCompanyPage(param);
    }

    /**
     * Same handling as queryCompanyPage under its own mapping.
     */
    @RequestMapping(value = "queryCompanyPageByLP.json", name = "礼包发放查询机构服务分页列表")
    @ResponseBody
    public SupQueryResult<OrgCompanyReDomain> queryCompanyPageByLP(HttpServletRequest request) {

        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }

        return orgCompanyService.queryCompanyPage(param);
    }

    /**
     * Fetches by numeric id alone, with no tenant filter. deleteCompany reuses this method to load
     * its record.
     */
    @RequestMapping(value = "getCompany.json", name = "获取机构服务信息")
    @ResponseBody
    public OrgCompanyReDomain getCompany(Integer companyId) {
        if (StringUtils.isBlank(companyId)) {
            logger.error(CODE + ".getCompany", "param is null");
            return null;
        }
        return orgCompanyService.getCompany(companyId);
    }

    /**
     * Deletes a company only when it has no departments and no employees. Both lists are queried
     * with the company's own code and tenant taken from the stored record. Either kind blocks
     * deletion with the same message, and a missing company is reported before any list is read.
     */
    @RequestMapping(value = "deleteCompany.json", name = "删除机构服务")
    @ResponseBody
    public HtmlJsonReBean deleteCompany(Integer companyId) {
        if (StringUtils.isBlank(companyId)) {
            logger.error(CODE + ".deleteCompany", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        OrgCompanyReDomain orgCompanyReDomain = this.getCompany(companyId);
        if (null == orgCompanyReDomain) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "公司不存在");
        }
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("companyCode", orgCompanyReDomain.getCompanyCode());
        map.put("tenantCode", orgCompanyReDomain.getTenantCode());
        List<OrgDepartReDomain> departList = orgDepartService.queryDepartPage(map).getList();
        if (ListUtil.isNotEmpty(departList)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "该公司下有部门或员工,不允许删除");
        }
        List<OrgEmployeeReDomain> employeeList = orgEmployeeService.queryEmployeePage(map).getList();
        if (ListUtil.isNotEmpty(employeeList)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "该公司下有部门或员工,不允许删除");
        }
        return orgCompanyService.deleteCompany(companyId);
    }

    /**
     * Enabled-only page through queryCompanyPageByEnable.
     */
    @RequestMapping(value = "queryCompanyPageDataState.json", name = "查询所有启用机构服务分页列表")
    @ResponseBody
    public SupQueryResult<OrgCompanyReDomain> queryCompanyPageDataState(HttpServletRequest request) {

        return this.queryCompanyPageByEnable(request);
    }

    /**
     * Like getCompanyByCode, but attaches the company's employees instead of its departments and
     * groups.
     */
    @RequestMapping(value = "getEmployeeByCompanyCode.json", name = "根据code获取公司下所有员工")
    @ResponseBody
    public OrgCompanyReDomain getEmployeeByCompanyCode(HttpServletRequest request, String companyCode) {
        if (StringUtils.isBlank(companyCode)) {
            logger.error(CODE + ".getEmployeeByCompanyCode", "companyCode is null");
            return null;
        }
        String tenantCode = getTenantCode(request);
        OrgCompanyReDomain orgCompany = orgCompanyService.getCompanyByCode(tenantCode, companyCode);
        if (null == orgCompany) {
            logger.error(CODE + ".getEmployeeByCompanyCode", "orgCompany is null");
            return null;
        }
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("companyCode", orgCompany.getCompanyCode());
        map.put("tenantCode", tenantCode);
        List<OrgEmployeeReDomain> employeeList = orgEmployeeService.queryEmployeePage(map).getList();
        if (null != employeeList) {
            orgCompany.setEmployeeList(employeeList);
        }
        return orgCompany;
    }

    /**
     * Tree building is left to the service; this method only checks the code and adds the
     * request's tenant.
     */
    @RequestMapping(value = "getCompanyTreeByCode.json", name = "根据code获取机构树形")
    @ResponseBody
    public OrgCompanyReDomain getCompanyTreeByCode(HttpServletRequest request, String companyCode) {
        if (StringUtils.isBlank(companyCode)) {
            logger.error(CODE + ".getCompanyTreeByCode", "companyCode is null");
            return null;
        }
        String tenantCode = getTenantCode(request);
        return orgCompanyService.getCompanyTreeByCode(tenantCode, companyCode);
    }

    /**
     * Pages employees, not companies: the request filters, such as a companyCode, are passed on
     * with dataState 0.
     */
    @RequestMapping(value = "getEmployeeByCompanyCodeByC.json", name = "根据code获取公司下所有员工")
    @ResponseBody
    public SupQueryResult<OrgEmployeeReDomain> getEmployeeByCompanyCodeByC(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);

        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("dataState", 0);
        }

        return orgEmployeeService.queryEmployeePage(param);
    }

    /**
     * Saves an employee's position and keeps the employee's linked login in step. Users are looked
     * up by userPcode equal to the posted companyCode and by employeeCode. If the posted
     * positionName is "公司管理员" and no such user exists, a user with a random password and the
     * position's role is created and its code stored as orgUsercode. If one exists, the first
     * user's code is reused. Any other position sets orgUsercode to an empty string.
     */
    @RequestMapping(value = "updateCompanyEmp.json", name = "根据code更新公司下员工职位")
    @ResponseBody
    public HtmlJsonReBean updateCompanyEmp(HttpServletRequest request, OrgEmployeeDomain orgEmployeeDomain) {
        if (null == orgEmployeeDomain) {
            logger.error(CODE + ".updateCompanyEmp", "orgEmployeeDomain is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        String tenantCode = getTenantCode(request);
        Map<String, Object> userMap = new HashMap<String, Object>();
        userMap.put("userPcode", orgEmployeeDomain.getCompanyCode());
        userMap.put("employeeCode", orgEmployeeDomain.getEmployeeCode());
        userMap.put("tenantCode", tenantCode);
        SupQueryResult<UmUserReDomainBean> userList = userService.queryUserPage(userMap);
        OrgEmployeeReDomain orgEmployeeReDomain = orgEmployeeService.getEmployee(orgEmployeeDomain.getEmployeeId());
        if (null == orgEmployeeReDomain) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "员工不存在");
        }
        OrgPositionReDomain positionReDomain = orgPositionService.getPositionByCode(tenantCode, orgEmployeeDomain.getPositionCode());
        if (null == positionReDomain) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "职位不存在");
        }
        // The admin test uses the positionName sent in the request, not the name on the position
        // record loaded above; that record supplies only the role code.
        if ("公司管理员".equals(orgEmployeeDomain.getPositionName()) && (null == userList || userList.getList().size() <= 0)) {
            UmUserDomainBean umUserDomainBean = new UmUserDomainBean();
            umUserDomainBean.setUserPcode(orgEmployeeReDomain.getCompanyCode());
            umUserDomainBean.setUserPwsswd(makeRandomPassword());
            umUserDomainBean.setUserType(1);
            umUserDomainBean.setRoleCode(positionReDomain.getRoleCode());
            umUserDomainBean.setEmployeeCode(orgEmployeeDomain.getEmployeeCode());
            umUserDomainBean.setTenantCode(tenantCode);
            HtmlJsonReBean user = userService.saveUser(umUserDomainBean);
            if (null == user) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "修改失败");
            }
            if (!"success".equals(user.getSysRecode())) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "修改失败");
            }
            Object result = user.getDataObj();
            if (null == result) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "修改失败");
            }
            // dataObj from saveUser is the created user as JSON text, which is parsed to read its
            // userCode.
            UmUserDomainBean userDomainBean = JsonUtil.buildNonDefaultBinder().getJsonToObject(result.toString(), UmUserDomainBean.class);
            orgEmployeeDomain.setOrgUsercode(userDomainBean.getUserCode());
            orgEmployeeDomain.setTenantCode(tenantCode);
            return orgEmployeeService.updateEmployee(orgEmployeeDomain);
        } else if ("公司管理员".equals(orgEmployeeDomain.getPositionName()) && null != userList && userList.getList().size() > 0) {
            UmUserReDomainBean umUserReDomainBean = userList.getList().get(0);
            orgEmployeeDomain.setOrgUsercode(umUserReDomainBean.getUserCode());
            orgEmployeeDomain.setTenantCode(tenantCode);
            return orgEmployeeService.updateEmployee(orgEmployeeDomain);
        } else {
            // For non-admin positions, the user found by the query above, if any, is neither
            // changed nor removed.
            orgEmployeeDomain.setOrgUsercode("");
            orgEmployeeDomain.setTenantCode(tenantCode);
            return orgEmployeeService.updateEmployee(orgEmployeeDomain);
        }
    }

    /**
     * The body matches updateCompanyEmp line for line, including the admin position test and the
     * random password; only the mapping differs.
     */
    @RequestMapping(value = "updateCompanyEmpForB.json", name = "B端根据code更新公司下员工职位")
    @ResponseBody
    public HtmlJsonReBean updateCompanyEmpForB(HttpServletRequest request, OrgEmployeeDomain orgEmployeeDomain) {
        if (null == orgEmployeeDomain) {
            logger.error(CODE + ".updateCompanyEmp", "orgEmployeeDomain is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        String tenantCode = getTenantCode(request);
        Map<String, Object> userMap = new HashMap<String, Object>();
        userMap.put("userPcode", orgEmployeeDomain.getCompanyCode());
        userMap.put("employeeCode", orgEmployeeDomain.getEmployeeCode());
        userMap.put("tenantCode", tenantCode);
        SupQueryResult<UmUserReDomainBean> userList = userService.queryUserPage(userMap);
        OrgEmployeeReDomain orgEmployeeReDomain = orgEmployeeService.getEmployee(orgEmployeeDomain.getEmployeeId());
        if (null == orgEmployeeReDomain) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "员工不存在");
        }
        OrgPositionReDomain positionReDomain = orgPositionService.getPositionByCode(tenantCode, orgEmployeeDomain.getPositionCode());
        if (null == positionReDomain) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "职位不存在");
        }
        if ("公司管理员".equals(orgEmployeeDomain.getPositionName()) && (null == userList || userList.getList().size() <= 0)) {
            UmUserDomainBean umUserDomainBean = new UmUserDomainBean();
            umUserDomainBean.setUserPcode(orgEmployeeReDomain.getCompanyCode());
            umUserDomainBean.setUserPwsswd(makeRandomPassword());
            umUserDomainBean.setUserType(1);
            umUserDomainBean.setRoleCode(positionReDomain.getRoleCode());
            umUserDomainBean.setEmployeeCode(orgEmployeeDomain.getEmployeeCode());
            umUserDomainBean.setTenantCode(tenantCode);
            HtmlJsonReBean user = userService.saveUser(umUserDomainBean);
            if (null == user) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "修改失败");
            }
            if (!"success".equals(user.getSysRecode())) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "修改失败");
            }
            Object result = user.getDataObj();
            if (null == result) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "修改失败");
            }
            UmUserDomainBean userDomainBean = JsonUtil.buildNonDefaultBinder().getJsonToObject(result.toString(), UmUserDomainBean.class);
            orgEmployeeDomain.setOrgUsercode(userDomainBean.getUserCode());
            orgEmployeeDomain.setTenantCode(tenantCode);
            return orgEmployeeService.updateEmployee(orgEmployeeDomain);
        } else if ("公司管理员".equals(orgEmployeeDomain.getPositionName()) && null != userList && userList.getList().size() > 0) {
            UmUserReDomainBean umUserReDomainBean = userList.getList().get(0);
            orgEmployeeDomain.setOrgUsercode(umUserReDomainBean.getUserCode());
            orgEmployeeDomain.setTenantCode(tenantCode);
            return orgEmployeeService.updateEmployee(orgEmployeeDomain);
        } else {
            orgEmployeeDomain.setOrgUsercode("");
            orgEmployeeDomain.setTenantCode(tenantCode);
            return orgEmployeeService.updateEmployee(orgEmployeeDomain);
        }
    }

    /**
     * Returns an error bean when the company name or the phone is already used in the tenant,
     * checking the name first. A blank input skips its check, so two blanks give a plain new
     * HtmlJsonReBean. Both checks load records by tenantCode alone and compare them in memory with
     * exact String equality, so only the records the service returns for that map are compared.
     * Example: existing name "A Co" and input "A Co" give "用户已存在" even if the phone is also taken.
     */
    public HtmlJsonReBean JudgeRegister(String userinfoCompname, String userPhone, String tenantCode) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("tenantCode", tenantCode);

        if (StringUtils.isNotBlank(userinfoCompname)) {
            List<String> checkuserinfolist = new ArrayList<String>();
            SupQueryResult<UmUserinfoReDomainBean> UserinfoResult = userService.queryUserinfoPage(param);
            List<UmUserinfoReDomainBean> userinfoList = UserinfoResult.getList();
            for (UmUserinfoReDomainBean umUserinfoReDomainBean : userinfoList) {
                checkuserinfolist.add(umUserinfoReDomainBean.getUserinfoCompname());
            }
            if (checkuserinfolist.contains(userinfoCompname)) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "用户已存在");
            }
        }

        if (StringUtils.isNotBlank(userPhone)) {
            List<String> checkuserlist = new ArrayList<String>();
            SupQueryResult<UmUserReDomainBean> UserResult = userService.queryUserPage(param);
            List<UmUserReDomainBean> userList = UserResult.getList();
            for (UmUserReDomainBean userDomainBean : userList) {
                checkuserlist.add(userDomainBean.getUserPhone());
            }
            if (checkuserlist.contains(userPhone)) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "登陆手机号已经注册");
            }
        }
        return new HtmlJsonReBean();
    }

    /**
     * Central save step shared by most creation endpoints. It validates its inputs, sets
     * companyCode and userinfoCode both to userinfoCode, attaches one employee linked to the first
     * user whose userPcode is that code, and saves the company. When default positions exist, it
     * then copies them to the new company, picks the position named by the positionTwo flag
     * setting, assigns it to that employee, and gives the user that position's role with userType
     * 1. Each failure returns at once without undoing earlier saves.
     */
    public HtmlJsonReBean saveCompanyByPosition(HttpServletRequest request, OrgCompanyDomain orgCompanyDomain, String tenantCode, String userinfoCode) {
        if (null == orgCompanyDomain || StringUtils.isBlank(tenantCode) || StringUtils.isBlank(userinfoCode)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "操作失败");
        }

        Map<String, Object> positionMap = new HashMap<String, Object>();
        // Default positions are those stored under companyCode "defaultConfiguration" in this
        // tenant.
        positionMap.put("companyCode", "defaultConfiguration");
        positionMap.put("tenantCode", tenantCode);
        List<OrgPositionReDomain> positionList = orgPositionService.queryPositionPage(positionMap).getList();
        if (null == positionList || positionList.size() <= 0) {
            // The fallback query filters by the fixed tenant code only, with no companyCode, so it
            // returns whatever positions that tenant holds.
            Map<String, Object> pMap = new HashMap<String, Object>();
            pMap.put("tenantCode", "00000000");
            positionList = orgPositionService.queryPositionPage(pMap).getList();
        }

        // The company code is the user-info code itself, which is what lets saveFacilitatorPlus
        // find the company by user-info code.
        orgCompanyDomain.setCompanyCode(userinfoCode);
        orgCompanyDomain.setUserinfoCode(userinfoCode);
        orgCompanyDomain.setTenantCode(tenantCode);
        OrgEmployeeDomain orgEmployeeDomain = new OrgEmployeeDomain();
        orgEmployeeDomain.setEmployeeName(orgCompanyDomain.getUserRelname());
        orgEmployeeDomain.setEmployeePhone(orgCompanyDomain.getUserPhone());
        orgEmployeeDomain.setUserinfoCode(userinfoCode);
        orgEmployeeDomain.setTenantCode(tenantCode);
        Map<String, Object> usermap = new HashMap<String, Object>();
        usermap.put("userPcode", userinfoCode);
        usermap.put("tenantCode", tenantCode);
        // The employee needs a userCode, so at least one user under the user-info code must exist.
        // The first one returned is used for the employee, for the later employee lookup, and for
        // the final role update.
        List<UmUserReDomainBean> userList = userService.queryUserPage(usermap).getList();
        if (null == userList || userList.size() <= 0) {
            logger.error(CODE + ".saveFacilitator", "userList is null");

            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UmUserReDomainBean umUserReDomainBean = userList.get(0);
        orgEmployeeDomain.setUserCode(umUserReDomainBean.getUserCode());
        List<OrgEmployeeDomain> orgEmployeeDomainList = new ArrayList<OrgEmployeeDomain>();
        orgEmployeeDomainList.add(orgEmployeeDomain);
        orgCompanyDomain.setOrgEmployeeDomainList(orgEmployeeDomainList);
        // 没有默认职位时只保存公司
        if (null == positionList || positionList.size() <= 0) {
            // The service result is returned as is; no position is assigned and the user's role is
            // not updated on this path.
            return orgCompanyService.saveCompany(orgCompanyDomain);
        }
        HtmlJsonReBean company = orgCompanyService.saveCompany(orgCompanyDomain);
        if (null == company) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加失败company is null");
        }
        if (!company.getSysRecode().equals("success")) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加失败companySysRecode is false");
        }
        // On success dataObj holds the saved company's code, which the copied positions and the
        // employee lookup both use.
        String companyCode = company.getDataObj().toString();
        if (StringUtils.isBlank(companyCode)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加失败companyCode is null");
        }

        List<OrgPositionDomain> orgPositionList = new ArrayList<OrgPositionDomain>();
        // Each default position is copied with its type, role and name under the new company. No
        // position code is set on the copies, so the chosen one is looked up again by name below
        // to learn its code.
        for (OrgPositionReDomain orgPositionReDomain : positionList) {
            OrgPositionDomain orgPositionDomain = new OrgPositionDomain();
            orgPositionDomain.setPositionType(orgPositionReDomain.getPositionType());

            orgPositionDomain.setRoleCode(orgPositionReDomain.getRoleCode());
            orgPositionDomain.setCompanyCode(companyCode);
            orgPositionDomain.setPositionName(orgPositionReDomain.getPositionName());
            orgPositionDomain.setTenantCode(tenantCode);
            orgPositionList.add(orgPositionDomain);
        }
        // A null or failed batch result is returned as is, and the company stays saved without
        // positions.
        HtmlJsonReBean position = orgPositionService.savePositionBatch(orgPositionList);
        if (null == position || !position.isSuccess()) {
            return position;
        }

        Map<String, Object> ddmap = new HashMap<String, Object>();
        // The flag setting positionTwo of type company holds, in flagSettingInfo, the name of the
        // position the first employee receives. The tenant's own setting is tried before the fixed
        // fallback tenant. Example: defaults "A" (role r1) and "B" (role r2) with flag info "B"
        // give the employee position B and the user role r2.
        ddmap.put("flagSettingCode", "positionTwo");
        ddmap.put("flagSettingType", "company");
        ddmap.put("tenantCode", tenantCode);
        List<DdFalgSettingReDomain> ddList = ddFalgSettingService.queryFalgSettingPage(ddmap).getList();
        if (null == ddList || ddList.size() <= 0) {
            ddmap.put("tenantCode", "00000000");
            ddList = ddFalgSettingService.queryFalgSettingPage(ddmap).getList();
        }
        if (null == ddList || ddList.size() <= 0) {
            logger.error(CODE + ".saveFacilitator", "OrgPositionReDomain is null");

            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        String positionName = ddList.get(0).getFlagSettingInfo();

        Map<String, Object> positionmap = new HashMap<String, Object>();
        positionmap.put("positionName", positionName);
        positionmap.put("companyCode", companyCode);
        positionmap.put("tenantCode", tenantCode);
        // The name must match one of the copied defaults; otherwise the company and positions stay
        // saved and an error is returned.
        List<OrgPositionReDomain> pList = orgPositionService.queryPositionPage(positionmap).getList();
        if (null == pList || pList.size() <= 0) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加失败queryPosition is null");
        }
        OrgPositionReDomain orgPosition = pList.get(0);

        Map<String, Object> employeemap = new HashMap<String, Object>();
        employeemap.put("companyCode", companyCode);
        employeemap.put("userCode", umUserReDomainBean.getUserCode());
        employeemap.put("tenantCode", tenantCode);
        // The employee saved with the company is found again by company, userCode and tenant to
        // get the id needed for the update.
        List<OrgEmployeeReDomain> employeeList = orgEmployeeService.queryEmployeePage(employeemap).getList();
        if (null == employeeList || employeeList.size() <= 0) {
            logger.error(CODE + ".saveFacilitator", "employeeList is null");

            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        OrgEmployeeReDomain orgEmployeeReDomain = employeeList.get(0);
        OrgEmployeeDomain orgEmployee = new OrgEmployeeDomain();
        orgEmployee.setEmployeeId(orgEmployeeReDomain.getEmployeeId());
        orgEmployee.setPositionName(orgPosition.getPositionName());
        orgEmployee.setPositionCode(orgPosition.getPositionCode());
        orgEmployee.setCompanyCode(companyCode);
        orgEmployee.setTenantCode(tenantCode);
        HtmlJsonReBean employee = orgEmployeeService.updateEmployee(orgEmployee);
        if (null == employee) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加失败updateEmployee is null");
        }
        if (!employee.getSysRecode().equals("success")) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加失败employeeSysRecode is null");
        }
        // Only id, role, parent code, tenant and userType are filled in, so this update carries
        // the chosen position's role over to the login.
        UmUserDomainBean umUserDomainBean = new UmUserDomainBean();
        umUserDomainBean.setUserId(umUserReDomainBean.getUserId());
        umUserDomainBean.setRoleCode(orgPosition.getRoleCode());
        umUserDomainBean.setUserPcode(userinfoCode);
        umUserDomainBean.setTenantCode(tenantCode);
        umUserDomainBean.setUserType(1);

        return userService.updateUser(umUserDomainBean);
    }

    // 以平台账号的userCode保存公司，并为其建立默认职位
    public HtmlJsonReBean saveCompanyByPositionPlat(HttpServletRequest request, OrgCompanyDomain orgCompanyDomain, String tenantCode, String userinfoCode, String userCode) {
        // Follows the same steps as saveCompanyByPosition, with three differences. The company's
        // companyCode and userinfoCode are the userCode. Users are found by userCode rather than
        // by userPcode. The final role update sets userPcode to the userinfoCode argument. Only
        // userinfoCode and tenantCode are checked for blank.
        if (null == orgCompanyDomain || StringUtils.isBlank(tenantCode) || StringUtils.isBlank(userinfoCode)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "操作失败");
        }

        Map<String, Object> positionMap = new HashMap<String, Object>();
        positionMap.put("companyCode", "defaultConfiguration");
        positionMap.put("tenantCode", tenantCode);
        List<OrgPositionReDomain> positionList = orgPositionService.queryPositionPage(positionMap).getList();
        if (null == positionList || positionList.size() <= 0) {
            Map<String, Object> pMap = new HashMap<String, Object>();
            pMap.put("tenantCode", "00000000");
            positionList = orgPositionService.queryPositionPage(pMap).getList();
        }
        // 没有默认职位时只保存公司
        if (null == positionList || positionList.size() <= 0) {
            // Without default positions, the company is saved with its employee and nothing else.
            // On this path the employee's userinfoCode is the userinfoCode argument, whereas the
            // main path below uses userCode.
            orgCompanyDomain.setCompanyCode(userCode);
            orgCompanyDomain.setUserinfoCode(userCode);
            orgCompanyDomain.setTenantCode(tenantCode);
            OrgEmployeeDomain orgEmployeeDomain = new OrgEmployeeDomain();
            orgEmployeeDomain.setEmployeeName(orgCompanyDomain.getUserRelname());
            orgEmployeeDomain.setEmployeePhone(orgCompanyDomain.getUserPhone());
            orgEmployeeDomain.setUserinfoCode(userinfoCode);
            orgEmployeeDomain.setUserCode(userCode);
            orgEmployeeDomain.setTenantCode(tenantCode);
            Map<String, Object> usermap = new HashMap<String, Object>();
            usermap.put("userCode", userCode);
            usermap.put("tenantCode", tenantCode);
            List<UmUserReDomainBean> userList = userService.queryUserPage(usermap).getList();
            if (null == userList || userList.size() <= 0) {
                logger.error(CODE + ".saveFacilitator", "userList is null");

                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
            }
            UmUserReDomainBean umUserReDomainBean = userList.get(0);
            List<OrgEmployeeDomain> orgEmployeeDomainList = new ArrayList<OrgEmployeeDomain>();
            orgEmployeeDomainList.add(orgEmployeeDomain);
            orgCompanyDomain.setOrgEmployeeDomainList(orgEmployeeDomainList);
            return orgCompanyService.saveCompany(orgCompanyDomain);
        }

        orgCompanyDomain.setCompanyCode(userCode);
        orgCompanyDomain.setUserinfoCode(userCode);
        orgCompanyDomain.setTenantCode(tenantCode);
        OrgEmployeeDomain orgEmployeeDomain = new OrgEmployeeDomain();
        orgEmployeeDomain.setEmployeeName(orgCompanyDomain.getUserRelname());
        orgEmployeeDomain.setEmployeePhone(orgCompanyDomain.getUserPhone());
        // Here the employee's userinfoCode is userCode, matching the company's own userinfoCode.
        orgEmployeeDomain.setUserinfoCode(userCode);
        orgEmployeeDomain.setUserCode(userCode);
        orgEmployeeDomain.setTenantCode(tenantCode);
        Map<String, Object> usermap = new HashMap<String, Object>();
        usermap.put("userCode", userCode);
        usermap.put("tenantCode", tenantCode);
        List<UmUserReDomainBean> userList = userService.queryUserPage(usermap).getList();
        if (null == userList || userList.size() <= 0) {
            logger.error(CODE + ".saveFacilitator", "userList is null");

            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UmUserReDomainBean umUserReDomainBean = userList.get(0);
        orgEmployeeDomain.setUserCode(umUserReDomainBean.getUserCode());
        List<OrgEmployeeDomain> orgEmployeeDomainList = new ArrayList<OrgEmployeeDomain>();
        orgEmployeeDomainList.add(orgEmployeeDomain);
        orgCompanyDomain.setOrgEmployeeDomainList(orgEmployeeDomainList);
        HtmlJsonReBean company = orgCompanyService.saveCompany(orgCompanyDomain);
        if (null == company) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加失败company is null");
        }
        if (!company.getSysRecode().equals("success")) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加失败companySysRecode is false");
        }
        String companyCode = company.getDataObj().toString();
        if (StringUtils.isBlank(companyCode)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加失败companyCode is null");
        }

        List<OrgPositionDomain> orgPositionList = new ArrayList<OrgPositionDomain>();
        for (OrgPositionReDomain orgPositionReDomain : positionList) {
            OrgPositionDomain orgPositionDomain = new OrgPositionDomain();
            orgPositionDomain.setPositionType(orgPositionReDomain.getPositionType());

            orgPositionDomain.setRoleCode(orgPositionReDomain.getRoleCode());
            orgPositionDomain.setCompanyCode(companyCode);
            orgPositionDomain.setPositionName(orgPositionReDomain.getPositionName());
            orgPositionDomain.setTenantCode(tenantCode);
            orgPositionList.add(orgPositionDomain);
        }
        HtmlJsonReBean position = orgPositionService.savePositionBatch(orgPositionList);
        if (null == position || !position.isSuccess()) {
            return position;
        }

        Map<String, Object> ddmap = new HashMap<String, Object>();
        ddmap.put("flagSettingCode", "positionTwo");
        ddmap.put("flagSettingType", "company");
        ddmap.put("tenantCode", tenantCode);
        List<DdFalgSettingReDomain> ddList = ddFalgSettingService.queryFalgSettingPage(ddmap).getList();
        if (null == ddList || ddList.size() <= 0) {
            ddmap.put("tenantCode", "00000000");
            ddList = ddFalgSettingService.queryFalgSettingPage(ddmap).getList();
        }
        if (null == ddList || ddList.size() <= 0) {
            logger.error(CODE + ".saveFacilitator", "OrgPositionReDomain is null");

            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        String positionName = ddList.get(0).getFlagSettingInfo();

        Map<String, Object> positionmap = new HashMap<String, Object>();
        positionmap.put("positionName", positionName);
        positionmap.put("companyCode", companyCode);
        positionmap.put("tenantCode", tenantCode);
        List<OrgPositionReDomain> pList = orgPositionService.queryPositionPage(positionmap).getList();
        if (null == pList || pList.size() <= 0) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加失败queryPosition is null");
        }
        OrgPositionReDomain orgPosition = pList.get(0);

        Map<String, Object> employeemap = new HashMap<String, Object>();
        employeemap.put("companyCode", companyCode);
        employeemap.put("userCode", umUserReDomainBean.getUserCode());
        employeemap.put("tenantCode", tenantCode);
        List<OrgEmployeeReDomain> employeeList = orgEmployeeService.queryEmployeePage(employeemap).getList();
        if (null == employeeList || employeeList.size() <= 0) {
            logger.error(CODE + ".saveFacilitator", "employeeList is null");

            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        OrgEmployeeReDomain orgEmployeeReDomain = employeeList.get(0);
        OrgEmployeeDomain orgEmployee = new OrgEmployeeDomain();
        orgEmployee.setEmployeeId(orgEmployeeReDomain.getEmployeeId());
        orgEmployee.setPositionName(orgPosition.getPositionName());
        orgEmployee.setPositionCode(orgPosition.getPositionCode());
        orgEmployee.setCompanyCode(companyCode);
        orgEmployee.setTenantCode(tenantCode);
        HtmlJsonReBean employee = orgEmployeeService.updateEmployee(orgEmployee);
        if (null == employee) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加失败updateEmployee is null");
        }
        if (!employee.getSysRecode().equals("success")) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加失败employeeSysRecode is null");
        }
        UmUserDomainBean umUserDomainBean = new UmUserDomainBean();
        umUserDomainBean.setUserId(umUserReDomainBean.getUserId());
        umUserDomainBean.setRoleCode(orgPosition.getRoleCode());
        // The login is placed under the userinfoCode argument, while the company itself was saved
        // under userCode.
        umUserDomainBean.setUserPcode(userinfoCode);
        umUserDomainBean.setTenantCode(tenantCode);
        umUserDomainBean.setUserType(1);

        return userService.updateUser(umUserDomainBean);
    }

    /**
     * Reads a comma-separated code list from getCompanyCode and loads each company in the
     * request's tenant, skipping unknown codes and companies in dataState -1. Example: "A,B,C"
     * where B is at -1 gives [A, C]. Only list is set on the result, not rows, total or page
     * tools. A blank code list gives null.
     */
    @RequestMapping(value = "getAllCompanyCode.json", name = "获取所有公司code")
    @ResponseBody
    public SupQueryResult<OrgCompanyReDomain> getAllCompanyCode(HttpServletRequest request) {
        String json = getCompanyCode(request);
        if (null == json || StringUtils.isBlank(json)) {
            logger.error(CODE + ".getAllCompanyCode", "json is null");
            return null;
        }
        String[] jsonSp = json.split(",");
        List<OrgCompanyReDomain> companyList = new ArrayList<OrgCompanyReDomain>();
        SupQueryResult<OrgCompanyReDomain> supQueryResult = new SupQueryResult<OrgCompanyReDomain>();
        for (int i = 0; i < jsonSp.length; i++) {
            String tenantCode = getTenantCode(request);
            OrgCompanyReDomain orgCompany = orgCompanyService.getCompanyByCode(tenantCode, jsonSp[i]);
            // -1 is the only state excluded here; any other state is kept.
            if (null == orgCompany || -1 == orgCompany.getDataState().intValue()) {
                continue;
            }
            companyList.add(orgCompany);
        }
        supQueryResult.setList(companyList);
        return supQueryResult;
    }

    /**
     * Thin wrapper over the base class's current-company getter; getCompanyNameByCompanyCode reads
     * the same value.
     */
    @RequestMapping(value = "getCompanyCodeAndNow.json", name = "获取当前公司code")
    @ResponseBody
    public String getCompanyCodeAndNow(HttpServletRequest request, HttpServletResponse response) {
        return getCompanyCodeByNow(request, response);
    }

    /**
     * Stores companyCode as the current company through setCompanyCodeByNow; the Boolean returned
     * is that helper's result.
     */
    @RequestMapping(value = "setCompanyCodeAndNow.json", name = "设置当前公司code")
    @ResponseBody
    public Boolean setCompanyCodeAndNow(HttpServletRequest request, HttpServletResponse response, String companyCode) {
        return setCompanyCodeByNow(request, response, companyCode);
    }

    /**
     * Enabled-only page through queryCompanyPageByEnable.
     */
    @RequestMapping(value = "queryCompanyByGS.json", name = "查询所有启用公司")
    @ResponseBody
    public SupQueryResult<OrgCompanyReDomain> queryCompanyByGS(HttpServletRequest request) {

        return this.queryCompanyPageByEnable(request);
    }

    /**
     * Like queryCompanyConPageByUser, except that the presence of a subsidiary request parameter,
     * whatever its value, drops the page's own companies and keeps only their descendants.
     * Example: page A with child B gives [A, B] without the parameter and [B] with it. Only the
     * page tools' record count is updated, not total.
     */
    @RequestMapping(value = "queryCompanyByUser.json", name = "查询所有启用公司")
    @ResponseBody
    public SupQueryResult<OrgCompanyReDomain> queryCompanyByUser(HttpServletRequest request) {

        UserSession userSession = getUserSession(request);
        Map<String, Object> param = assemMapParam(request);


        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("dataState", 0);
            param.put("userinfoCode", userSession.getUserPcode());
        }
        Boolean subsidiary = true; //false一级  true二级
        if (null == param.get("subsidiary")) {
            subsidiary = false;
        }
        SupQueryResult<OrgCompanyReDomain> orgQueryResult = orgCompanyService.queryCompanyPage(param);
        if (null != orgQueryResult && !ListUtil.isEmpty(orgQueryResult.getList())) {
            List<OrgCompanyReDomain> orgCompanyReDomainList = new ArrayList<OrgCompanyReDomain>();
            for (OrgCompanyReDomain orgCompanyReDomain : orgQueryResult.getList()) {
                if(!subsidiary){ orgCompanyReDomainList.add(orgCompanyReDomain);  }

                getCompanyPcode(userSession.getTenantCode(), orgCompanyReDomain.getCompanyCode(), orgCompanyReDomainList);
            }
            orgQueryResult.setList(orgCompanyReDomainList);
            orgQueryResult.setRows(orgCompanyReDomainList);

            SupPageTools supPageTools = orgQueryResult.getPageTools();
            // recordCount becomes the flat list's size; the other page-tool values are left
            // untouched.
            supPageTools.setRecordCount(orgCompanyReDomainList.size());

            return orgQueryResult;
        }
        logger.error(CODE + ".updaBatchInfuencerRevokeDistributor", JsonUtil.buildNonDefaultBinder().toJson(orgQueryResult) + "==:==" + param.toString());
        return orgQueryResult;
    }

    /**
     * Appends all dataState 0 descendants of companyCode to the given list, depth-first: each
     * child is added, then its own subtree, before its next sibling. The list is the only output
     * and is shared through the recursion. Nothing tracks visited codes, so companyPcode links
     * that form a loop would recurse until the stack overflows.
     */
    private void getCompanyPcode(String tenantCode, String companyCode, List<OrgCompanyReDomain> orgCompanyReDomainList) {
        Map<String, Object> param = new HashMap<String, Object>();

        // Children in any state other than 0 are skipped together with their whole subtrees.
        param.put("dataState", 0);
        param.put("tenantCode", tenantCode);

        param.put("companyPcode", companyCode);
        SupQueryResult<OrgCompanyReDomain> orgQueryResult = orgCompanyService.queryCompanyPage(param);
        if (null != orgQueryResult && !ListUtil.isEmpty(orgQueryResult.getList())) {

            for (OrgCompanyReDomain orgCompanyReDomain : orgQueryResult.getList()) {
                orgCompanyReDomainList.add(orgCompanyReDomain);

                getCompanyPcode(tenantCode, orgCompanyReDomain.getCompanyCode(), orgCompanyReDomainList);
            }
            return;
        } else {
            return;
        }
    }

    /**
     * Builds the dataObj for getCompanyStaffAllInfo from the company, the employee, and an
     * "enterprise" list of roles. The list starts with a company entry when the employee's
     * position is "公司管理员". It then gains one entry per department membership and one per group
     * membership that has a non-blank orgUsercode. Both records are dereferenced, so callers must
     * pass non-null values.
     */
    private HtmlJsonReBean queryCompanyByAdmin(OrgCompanyReDomain orgCompany, OrgEmployeeReDomain orgEmployeeReDomain, String tenantCode) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("orgCompany", orgCompany);
        map.put("orgEmployeeReDomain", orgEmployeeReDomain);

        List<EnterpriseReDomain> enterpriseList = new ArrayList<EnterpriseReDomain>();
        EnterpriseReDomain enterpriseReDomain = new EnterpriseReDomain();

        if ("公司管理员".equals(orgEmployeeReDomain.getPositionName())) {
            enterpriseReDomain = new EnterpriseReDomain();
            enterpriseReDomain.setOrgUsercode(orgEmployeeReDomain.getOrgUsercode());
            enterpriseReDomain.setName(orgEmployeeReDomain.getCompanyShortname());
            enterpriseReDomain.setPositionName(orgEmployeeReDomain.getPositionName());
            enterpriseList.add(enterpriseReDomain);
            map.put("enterprise", enterpriseList);
        }
        Map<String, Object> companyMap = new HashMap<String, Object>();
        companyMap.put("companyCode", orgCompany.getCompanyCode());
        companyMap.put("tenantCode", tenantCode);
        // Department memberships are read only when the company's department query returns a list;
        // the departments themselves are then loaded one by one by code.
        List<OrgDepartReDomain> departList = orgDepartService.queryDepartPage(companyMap).getList();
        if (null != departList) {
            Map<String, Object> departempMap = new HashMap<String, Object>();
            departempMap.put("employeeCode", orgEmployeeReDomain.getEmployeeCode());
            departempMap.put("companyCode", orgCompany.getCompanyCode());
            departempMap.put("tenantCode", tenantCode);
            List<OrgDepartempReDomain> departempList = orgDepartService.queryDepartempPage(departempMap).getList();
            if (null != departempList) {
                for (OrgDepartempReDomain orgDepartempReDomain : departempList) {

                    // Memberships without a login code add no entry.
                    if (StringUtils.isBlank(orgDepartempReDomain.getOrgUsercode())) {
                        continue;
                    }
                    OrgDepartReDomain orgDepartReDomain = orgDepartService.getDepartByCode(tenantCode, orgDepartempReDomain.getDepartCode());
                    if (null != orgDepartReDomain) {
                        enterpriseReDomain = new EnterpriseReDomain();
                        enterpriseReDomain.setName(orgDepartReDomain.getDepartName());
                        enterpriseReDomain.setCode(orgDepartReDomain.getDepartCode());
                        enterpriseReDomain.setDepartName(orgDepartReDomain.getDepartName());
                        enterpriseReDomain.setDepartCode(orgDepartReDomain.getDepartCode());
                        enterpriseReDomain.setOrgUsercode(orgDepartempReDomain.getOrgUsercode());
                        enterpriseReDomain.setPositionName(orgDepartempReDomain.getPositionName());
                    }
                    enterpriseList.add(enterpriseReDomain);
                }
            }
        }
        map.put("enterprise", enterpriseList);
        // Groups follow the same pattern as departments, so group entries come after department
        // entries in the shared list.
        List<OrgGroupReDomain> orgGroupList = orgGroupService.queryGroupPage(companyMap).getList();
        if (null != orgGroupList) {
            Map<String, Object> groupempMap = new HashMap<String, Object>();
            groupempMap.put("employeeCode", orgEmployeeReDomain.getEmployeeCode());
            groupempMap.put("companyCode", orgCompany.getCompanyCode());
            groupempMap.put("tenantCode", tenantCode);
            List<OrgGroupempReDomain> orgGroupempList = orgGroupService.queryGroupempPage(groupempMap).getList();

            if (null != orgGroupempList) {
                for (OrgGroupempReDomain orgGroupempReDomain : orgGroupempList) {

                    if (StringUtils.isBlank(orgGroupempReDomain.getOrgUsercode())) {
                        continue;
                    }
                    OrgGroupReDomain orgGroupReDomain = orgGroupService.getGroupByCode(tenantCode, orgGroupempReDomain.getGroupCode());
                    if (null != orgGroupReDomain) {

                        enterpriseReDomain = new EnterpriseReDomain();
                        enterpriseReDomain.setName(orgGroupReDomain.getGroupName());
                        enterpriseReDomain.setCode(orgGroupReDomain.getGroupCode());
                        enterpriseReDomain.setGroupName(orgGroupReDomain.getGroupName());
                        enterpriseReDomain.setGroupCode(orgGroupReDomain.getGroupCode());
                        enterpriseReDomain.setOrgUsercode(orgGroupempReDomain.getOrgUsercode());
                        enterpriseReDomain.setPositionName(orgGroupempReDomain.getPositionName());

                    }
                    enterpriseList.add(enterpriseReDomain);
                }
            }
        }
        map.put("enterprise", enterpriseList);
        HtmlJsonReBean htmlJsonReBean = new HtmlJsonReBean();
        htmlJsonReBean.setDataObj(map);
        return htmlJsonReBean;
    }

    /**
     * Shared helper for the enabled-only endpoints: request filters plus order, fuzzy and
     * dataState 0.
     */
    private SupQueryResult<OrgCompanyReDomain> queryCompanyPageByEnable(HttpServletRequest request) {

        Map<String, Object> param = assemMapParam(request);

        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("dataState", 0);
        }

        return orgCompanyService.queryCompanyPage(param);
    }

    /**
     * Despite the company mapping, this triggers the department service's cache load and returns
     * its result.
     */
    @RequestMapping(value = "queryCompanyLoadCache.json", name = "站点")
    @ResponseBody
    public HtmlJsonReBean queryCompanyLoadCache() {
        return orgDepartService.queryDepartLoadCache();
    }

    /**
     * Returns the session account's first top-level company (companyPcode "-1") followed by all
     * its descendants, listing each child's subtree before the child itself. Example: root R with
     * children A (which has child a1) and B gives [R, a1, A, B]. Request filters apply only to the
     * root query; the descendant queries use tenant and parent code alone, so they include any
     * dataState. Returns null when no top-level company matches.
     */
    @RequestMapping(value = "queryCompanyByUserInfoCodeStr.json", name = "查询当前登陆者下的公司及子公司")
    @ResponseBody
    public SupQueryResult<OrgCompanyReDomain> queryCompanyByUserInfoCodeStr(HttpServletRequest request) {
        UserSession userSession = getUserSession(request);
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
        }
        param.put("userinfoCode", userSession.getUserPcode());

        param.put("companyPcode", "-1");
        logger.info("param-----" + JsonUtil.buildNormalBinder().toJson(param));

        SupQueryResult<OrgCompanyReDomain> companyResult = new SupQueryResult<OrgCompanyReDomain>();
        SupQueryResult<OrgCompanyReDomain> supQueryResult = orgCompanyService.queryCompanyPage(param);
        if (null == supQueryResult || ListUtil.isEmpty(supQueryResult.getList())) {
            logger.info(CODE + "supQueryResult", "supQueryResult IS NULL");
            return null;
        }
        Map<String, Object> map = new HashMap<String, Object>();
        List<OrgCompanyReDomain> list = new ArrayList<OrgCompanyReDomain>();
        // Only the first top-level company is expanded; any others on the page are ignored.
        OrgCompanyReDomain orgCompanyReDomain = supQueryResult.getList().get(0);
        map.put("tenantCode", getTenantCode(request));
        map.put("companyPcode", orgCompanyReDomain.getCompanyCode());

        SupQueryResult<OrgCompanyReDomain> supQuery = orgCompanyService.queryCompanyPage(map);
        list.add(orgCompanyReDomain);
        if (null == supQuery || ListUtil.isEmpty(supQuery.getList())) {
            companyResult.setList(list);
            companyResult.setRows(list);
            return companyResult;
        }

        for (OrgCompanyReDomain domain : supQuery.getList()) {

            List<OrgCompanyReDomain> domainList = getCompanys(domain.getCompanyCode(), request);
            if (ListUtil.isNotEmpty(domainList)) {

                for (OrgCompanyReDomain pany : domainList) {
                    list.add(pany);
                }
            }
            list.add(domain);

        }
        companyResult.setList(list);
        companyResult.setRows(list);

        return companyResult;
    }

    /**
     * Returns the descendants of companyCode in post-order, with a child's subtree before the
     * child. When there are none it returns null, not an empty list, so callers test the result
     * with ListUtil.isNotEmpty. No check guards against loops in companyPcode.
     */
    public List<OrgCompanyReDomain> getCompanys(String companyCode, HttpServletRequest request) {
        List<OrgCompanyReDomain> list = new ArrayList<OrgCompanyReDomain>();
        List<OrgCompanyReDomain> companylist = new ArrayList<OrgCompanyReDomain>();

        Map<String, Object> map = new HashMap<String, Object>();

        map.put("tenantCode", getTenantCode(request));
        map.put("companyPcode", companyCode);

        SupQueryResult<OrgCompanyReDomain> supQuery = orgCompanyService.queryCompanyPage(map);
        if (null == supQuery || ListUtil.isEmpty(supQuery.getList())) {
            return null;
        }

        for (OrgCompanyReDomain companyReDomain : supQuery.getList()) {

            list = getCompanys(companyReDomain.getCompanyCode(), request);
            if (ListUtil.isNotEmpty(list)) {

                for (OrgCompanyReDomain pany : list) {
                    companylist.add(pany);
                }
            }
            companylist.add(companyReDomain);

        }
        return companylist;
    }

    /**
     * Pages the departments belonging to the companies owned by the session account. The company
     * codes are joined with a trailing comma, so A and B become "A,B,", and passed as companyCode
     * on the same parameter map. As a result, request filters, order, fuzzy and userinfoCode all
     * reach the department query too. Returns null when the account has no companies.
     */
    @RequestMapping(value = "queryDepartByUserInfoCodeStr.json", name = "查询当前登陆者下的公司的部门")
    @ResponseBody
    public SupQueryResult<OrgDepartReDomain> queryDepartByUserInfoCodeStr(HttpServletRequest request) {
        UserSession userSession = getUserSession(request);
        Map<String, Object> param = assemMapParam(request);

        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("userinfoCode", userSession.getUserPcode());
        }
        SupQueryResult<OrgCompanyReDomain> supQueryResult = orgCompanyService.queryCompanyPage(param);
        if (ListUtil.isEmpty(supQueryResult.getList())) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (OrgCompanyReDomain orgCompanyReDomain : supQueryResult.getList()) {
            builder.append(orgCompanyReDomain.getCompanyCode() + ",");
        }
        // The StringBuilder object itself is put in the map, not its String value.
        param.put("companyCode", builder);

        return orgDepartService.queryDepartPage(param);
    }

    /**
     * Pages departments for each company the session account owns and for all their descendants.
     * The codes are gathered into one string that starts with a comma: owned A with children A1
     * and A2 gives ",A,A1,A2". Any userinfoCode sent with the request is removed before the
     * department query, while the other request filters stay. With no owned companies, an empty
     * SupQueryResult is returned.
     */
    @RequestMapping(value = "queryDepartPageForUserinfoCode.json", name = "查询部门分页列表通过用户code")
    @ResponseBody
    public SupQueryResult<OrgDepartReDomain> queryDepartPageForUserinfoCode(HttpServletRequest request) {
        UserSession userSession = getUserSession(request);
        Map<String, Object> param = assemMapParam(request);

        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        SupQueryResult<OrgDepartReDomain> result = new SupQueryResult<OrgDepartReDomain>();
        String tenantCode = getTenantCode(request);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("tenantCode", tenantCode);

        map.put("userinfoCode", userSession.getUserPcode());
        SupQueryResult<OrgCompanyReDomain> orgQueryResult = orgCompanyService.queryCompanyPage(map);
        if (null != orgQueryResult && !ListUtil.isEmpty(orgQueryResult.getList())) {
            String companyCodes = "";

            for (OrgCompanyReDomain orgCompanyReDomain : orgQueryResult.getList()) {
                // A code already in the string is logged and ends the whole loop with break, not
                // just that entry; contains is a plain substring test on the joined text.
                if (companyCodes.contains(orgCompanyReDomain.getCompanyCode())) {
                    logger.error(CODE + "orgCompanyReDomain.getCompanyCode(1)", orgCompanyReDomain.getCompanyCode());
                    break;
                }
                companyCodes = companyCodes + "," + orgCompanyReDomain.getCompanyCode();
                companyCodes = queryAllCompanyByUser(tenantCode, orgCompanyReDomain.getCompanyCode(), companyCodes);
            }
            logger.info(CODE + "orgCompanyReDomain.companyCodes", companyCodes);
            param.put("companyCode", companyCodes);
            param.remove("userinfoCode");
            return orgDepartService.queryDepartPage(param);
        }

        return result;
    }

    /**
     * Recursively appends the descendants of companyCode to companyCodes and returns the longer
     * string. Callers must use the return value, because Java strings are immutable. The same
     * contains check stops a level on a repeated code, which also ends recursion through loops in
     * companyPcode.
     */
    private String queryAllCompanyByUser(String tenantCode, String companyCode, String companyCodes) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("tenantCode", tenantCode);
        map.put("companyPcode", companyCode);
        SupQueryResult<OrgCompanyReDomain> orgQueryResult = orgCompanyService.queryCompanyPage(map);
        if (null != orgQueryResult && !ListUtil.isEmpty(orgQueryResult.getList())) {

            for (OrgCompanyReDomain orgCompanyReDomain : orgQueryResult.getList()) {
                if (companyCodes.contains(orgCompanyReDomain.getCompanyCode())) {
                    logger.error(CODE + "queryAllCompanyByUser.getCompanyCode(2)", orgCompanyReDomain.getCompanyCode());
                    break;
                }
                companyCodes = companyCodes + "," + orgCompanyReDomain.getCompanyCode();
                companyCodes = queryAllCompanyByUser(tenantCode, orgCompanyReDomain.getCompanyCode(), companyCodes);
            }

            return companyCodes;
        }
        logger.error(CODE + "queryAllCompanyByUser.orgQueryResult", map.toString());
        return companyCodes;
    }

    /**
     * Lists the companies that have no site record yet. Companies are paged with the request
     * filters, plus the session's appmanageIcode when set. Site records are then paged with the
     * same map, with goodsClass defaulting to "B2B" and memberMcode set to the merchant code. Any
     * company whose userinfoCode equals a record's memberCode is removed. Example: companies U1,
     * U2, U3 and one record with memberCode U2 give [U1, U3] with record count 2.
     */
    @RequestMapping(value = "queryCompanyToTginfo.json", name = "查询所有未编辑站点的公司")
    @ResponseBody
    public SupQueryResult<OrgCompanyReDomain> queryCompanyToTginfo(HttpServletRequest request) {
        UserSession userSession = getUserSession(request);
        Map<String, Object> param = assemMapParam(request);

        if (StringUtils.isNotBlank(userSession.getAppmanageIcode())) {
            param.put("appmanageIcode", userSession.getAppmanageIcode());
        }
        logger.error(CODE + ".queryCompanyByUser PARAM IS", param);
        SupQueryResult<OrgCompanyReDomain> orgQueryResult = orgCompanyService.queryCompanyPage(param);
        if (null == orgQueryResult || ListUtil.isEmpty(orgQueryResult.getList())) {
            logger.error(CODE + ".queryCompanyToTginfo.orgQueryResult.null", param.toString());
            return orgQueryResult;
        }
        // order and fuzzy are added only after the company query, so they affect just the site
        // query.
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        // A goodsClass sent with the request is kept; the cast expects a String value.
        String goodsClass = null == param.get("goodsClass") ? "B2B" : (String) param.get("goodsClass");
        param.put("goodsClass", goodsClass);
        param.put("memberMcode", getMerchantCode(request));
        SupQueryResult<CmsTginfoReDomain> cmsResult = cmsTginfoService.queryTginfoPage(param);
        if (null == cmsResult || ListUtil.isEmpty(cmsResult.getList())) {
            logger.error(CODE + ".queryCompanyToTginfo.cmsResult.null", param.toString());
            return orgQueryResult;
        }
        // The map serves as a set of member codes, giving constant-time lookups in the filter
        // loop.
        List removeList = new ArrayList();
        Map<String, String> tgMap = new HashMap<>();
        for (CmsTginfoReDomain cmsTginfoReDomain : cmsResult.getList()) {
            tgMap.put(cmsTginfoReDomain.getMemberCode(), cmsTginfoReDomain.getMemberCode());
        }
        for (OrgCompanyReDomain orgCompanyReDomain : orgQueryResult.getList()) {
            if (tgMap.containsKey(orgCompanyReDomain.getUserinfoCode())) {
                removeList.add(orgCompanyReDomain);
            }
        }
        // Removal edits the service's list in place; only the page tools' record count is
        // adjusted, not total.
        orgQueryResult.getList().removeAll(removeList);

        SupPageTools supPageTools = orgQueryResult.getPageTools();
        supPageTools.setRecordCount(orgQueryResult.getList().size());

        return orgQueryResult;
    }


    /**
     * Creates a company under the session account. Once checkCompany passes, a blank userinfoCode
     * makes saveUser create a user whose userPcode is the session's userPcode, and that user's
     * userCode is read from the JSON in dataObj. saveCompanyByPositionPlat then saves the company
     * under that userCode, passing the session's userPcode as the userinfoCode argument. A
     * non-blank userinfoCode from the form is used directly as the userCode.
     */
    @RequestMapping(value = "saveTCompanyPlat.json", name = "增加公司（中台账号）")
    @ResponseBody
    public HtmlJsonReBean saveTCompanyPlat(HttpServletRequest request, String params) {
        if (StringUtils.isBlank(params)) {
            logger.error(CODE + ".saveCompany", "params is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数不能wei" + "null");
        }
        OrgCompanyDomain orgCompanyDomain = JsonUtil.buildNormalBinder().getJsonToObject(params, OrgCompanyDomain.class);
        if (null == orgCompanyDomain) {
            logger.error(CODE + ".saveCompany", "params is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数错误");
        }
        String tenantCode = getTenantCode(request);
        String check = checkCompany(orgCompanyDomain, tenantCode);
        if (StringUtils.isNotBlank(check)) {
            logger.error(CODE + ".saveCompany.check", "params is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, check);
        }
        String userCode = orgCompanyDomain.getUserinfoCode();
        UserSession userSession = getUserSession(request);
        if (StringUtils.isBlank(orgCompanyDomain.getUserinfoCode())) {
            // 添加公司
            UmUserDomainBean umUserDomainBean = new UmUserDomainBean();

            umUserDomainBean.setUserinfoCompname(orgCompanyDomain.getCompanyName());
            umUserDomainBean.setCompanyAddress(orgCompanyDomain.getCompanyAddress());
            umUserDomainBean.setUserinfoEmail(orgCompanyDomain.getCompanyEmail());
            umUserDomainBean.setUserinfoTel(orgCompanyDomain.getCompanyTel());
            umUserDomainBean.setUserinfoCon(orgCompanyDomain.getCompanyContacts());
            umUserDomainBean.setUserinfoConPhone(orgCompanyDomain.getCompanyContactsPhone());
            umUserDomainBean.setUserinfoCertUrl(orgCompanyDomain.getCompanyLicense());
            umUserDomainBean.setUserinfoParentCode(orgCompanyDomain.getCompanyPcode());
            umUserDomainBean.setUserinfoParentName(orgCompanyDomain.getCompanyPname());
            umUserDomainBean.setUserType(0);
            umUserDomainBean.setUserPcode(userSession.getUserPcode());
            umUserDomainBean.setUserPhone(orgCompanyDomain.getUserPhone());
            umUserDomainBean.setUserPwsswd(orgCompanyDomain.getUserPwsswd());
            umUserDomainBean.setUserRelname(orgCompanyDomain.getUserRelname());
            umUserDomainBean.setUserinfoType(2);
            umUserDomainBean.setTenantCode(tenantCode);

            HtmlJsonReBean userinfo = userService.saveUser(umUserDomainBean);
            if (null == userinfo || !userinfo.isSuccess() || null == userinfo.getDataObj()) {
                logger.error(CODE + ".saveCompany.userinfo", orgCompanyDomain.getCompanyName());
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加公司失败");
            }
            // If the returned map has no userCode entry, userCode keeps its earlier value from the
            // form.
            Map<String, Object> upmMap = JsonUtil.buildNormalBinder().getJsonToMap(userinfo.getDataObj().toString(), String.class, Object.class);
            if (MapUtils.isNotEmpty(upmMap) && null != upmMap.get("userCode")) {
                userCode = upmMap.get("userCode").toString();
            }
        }
        return saveCompanyByPositionPlat(request, orgCompanyDomain, tenantCode, userSession.getUserPcode(), userCode);
    }


    /**
     * Runs the same checkCompany validation, then saves the company as sent, with the request's
     * tenant. No user, channel, site record, employee or position is created.
     */
    @RequestMapping(value = "saveTCompanyPlatToYangkon.json", name = "增加公司（阳光）")
    @ResponseBody
    public HtmlJsonReBean saveTCompanyPlatToYangkon(HttpServletRequest request, String params) {
        if (StringUtils.isBlank(params)) {
            logger.error(CODE + ".saveCompany", "params is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数不能wei" + "null");
        }
        OrgCompanyDomain orgCompanyDomain = JsonUtil.buildNormalBinder().getJsonToObject(params, OrgCompanyDomain.class);
        if (null == orgCompanyDomain) {
            logger.error(CODE + ".saveCompany", "params is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数错误");
        }
        String tenantCode = getTenantCode(request);
        String check = checkCompany(orgCompanyDomain, tenantCode);
        if (StringUtils.isNotBlank(check)) {
            logger.error(CODE + ".saveCompany.check", "params is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, check);
        }
        orgCompanyDomain.setTenantCode(tenantCode);
        return orgCompanyService.saveCompany(orgCompanyDomain);
    }


    /**
     * Variant of saveCompany that runs checkCompany first and judges success with isSuccess. A
     * blank userinfoCode creates the account, a channel and, when environments are given, site
     * records; the channel's member name comes from the session instead of a second user-info
     * lookup. An empty proapp cache fails the request. The new code is stored on orgCompanyDomain,
     * so the final saveCompanyByPosition call reads it on both paths.
     */
    @RequestMapping(value = "saveTCompany.json", name = "增加机构服务版本二")
    @ResponseBody
    public HtmlJsonReBean saveTCompany(HttpServletRequest request, String params) {
        if (StringUtils.isBlank(params)) {
            logger.error(CODE + ".saveCompany", "params is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数不能wei" + "null");
        }
        OrgCompanyDomain orgCompanyDomain = JsonUtil.buildNormalBinder().getJsonToObject(params, OrgCompanyDomain.class);
        if (null == orgCompanyDomain) {
            logger.error(CODE + ".saveCompany", "params is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数错误");
        }
        String tenantCode = getTenantCode(request);
        String check = checkCompany(orgCompanyDomain, tenantCode);
        if (StringUtils.isNotBlank(check)) {
            logger.error(CODE + ".saveCompany.check", "params is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, check);
        }
        if (StringUtils.isBlank(orgCompanyDomain.getUserinfoCode())) {
            // 添加公司
            UmUserDomainBean umUserDomainBean = new UmUserDomainBean();

            umUserDomainBean.setUserinfoCompname(orgCompanyDomain.getCompanyName());
            umUserDomainBean.setUserinfoQuality("company");
            umUserDomainBean.setCompanyAddress(orgCompanyDomain.getCompanyAddress());
            umUserDomainBean.setUserinfoEmail(orgCompanyDomain.getCompanyEmail());
            umUserDomainBean.setUserinfoTel(orgCompanyDomain.getCompanyTel());
            umUserDomainBean.setUserinfoCon(orgCompanyDomain.getCompanyContacts());
            umUserDomainBean.setUserinfoConPhone(orgCompanyDomain.getCompanyContactsPhone());
            umUserDomainBean.setUserinfoCertUrl(orgCompanyDomain.getCompanyLicense());
            umUserDomainBean.setUserinfoParentCode(orgCompanyDomain.getCompanyPcode());
            umUserDomainBean.setUserinfoParentName(orgCompanyDomain.getCompanyPname());
            umUserDomainBean.setUserType(1);
            umUserDomainBean.setUserPhone(orgCompanyDomain.getUserPhone());
            umUserDomainBean.setUserPwsswd(orgCompanyDomain.getUserPwsswd());
            umUserDomainBean.setUserRelname(orgCompanyDomain.getUserRelname());
            umUserDomainBean.setUserinfoType(2);
            umUserDomainBean.setTenantCode(tenantCode);

            HtmlJsonReBean userinfo = userService.sendOpenUserinfo(umUserDomainBean);
            if (null == userinfo || !userinfo.isSuccess() || null == userinfo.getDataObj()) {
                logger.error(CODE + ".saveCompany.userinfo", orgCompanyDomain.getCompanyName());
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加公司失败");
            }
            String userinfoCode = userinfo.getDataObj().toString();
            // Storing the code on the domain lets the shared final call below work for new and
            // existing accounts alike.
            orgCompanyDomain.setUserinfoCode(userinfoCode);

            UserSession userSession = getUserSession(request);

            DisChannelDomain disChannelDomain = new DisChannelDomain();

            disChannelDomain.setChannelName(orgCompanyDomain.getCompanyName());
            disChannelDomain.setChannelType("0");
            disChannelDomain.setChannelSort("2");

            disChannelDomain.setProappCode(getProappCode(request));
            disChannelDomain.setMemberCode(userSession.getUserPcode());
            disChannelDomain.setMemberName(userSession.getMerberCompname());
            disChannelDomain.setMemberMcode(userSession.getUserPcode());
            disChannelDomain.setMemberMname(userSession.getUserName());
            disChannelDomain.setMemberCcode(userinfoCode);
            disChannelDomain.setMemberCname(orgCompanyDomain.getCompanyName());

            disChannelDomain.setTenantCode(tenantCode);

            HtmlJsonReBean disChannel = disChannelService.saveChannel(disChannelDomain);
            if (null == disChannel || !disChannel.isSuccess() || null == disChannel.getDataObj()) {
                logger.error(CODE + ".saveCompany.disChannel", orgCompanyDomain.getCompanyName());
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加公司失败");
            }
            String channelCode = disChannel.getDataObj().toString();


            if (ListUtil.isNotEmpty(orgCompanyDomain.getTmProappEnvList())) {
                List<TmProappEnvReDomain> proappEnvList = orgCompanyDomain.getTmProappEnvList();
                String cachekey = "TmProapp-ProappCode";
                Map<String, String> proappmap = SupDisUtil.getMapAll(cachekey);
                if (MapUtils.isEmpty(proappmap)) {
                    logger.error(CODE + ".saveCompany.disChannel", orgCompanyDomain.getCompanyName());
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加公司失败");
                }
                List<CmsTginfoDomain> cmsTginfoList = new ArrayList<CmsTginfoDomain>();
                for (TmProappEnvReDomain tmProappEnvReDomain : proappEnvList) {
                    CmsTginfoDomain cmsTginfoDomain = new CmsTginfoDomain();
                    cmsTginfoDomain.setOauthEnvCode(proappmap.get(tmProappEnvReDomain.getProappCode() + "-" + tenantCode));
                    if (StringUtils.isBlank(proappmap.get(tmProappEnvReDomain.getProappCode() + "-" + tenantCode))) {
                        cmsTginfoDomain.setOauthEnvCode(proappmap.get(tmProappEnvReDomain.getProappCode() + "-" + "00000000"));
                    }
                    cmsTginfoDomain.setDataOpbillstate(0);
                    cmsTginfoDomain.setTginfoType(2);
                    cmsTginfoDomain.setProappCode(tmProappEnvReDomain.getProappCode());
                    cmsTginfoDomain.setTginfoName(orgCompanyDomain.getCompanyName());
                    cmsTginfoDomain.setTginfoCompanyurl(tmProappEnvReDomain.getTginfoExchangeurl() + "." + tmProappEnvReDomain.getProappEnvDomain());
                    cmsTginfoDomain.setTginfoExchangeurl(tmProappEnvReDomain.getTginfoExchangeurl() + "." + tmProappEnvReDomain.getProappEnvDomain());
                    cmsTginfoDomain.setTginfoLogo(orgCompanyDomain.getTginfoLogo());
                    cmsTginfoDomain.setMemberCode(userinfoCode);
                    cmsTginfoDomain.setMemberName(orgCompanyDomain.getCompanyName());
                    cmsTginfoDomain.setChannelCode(channelCode);
                    cmsTginfoDomain.setTenantCode(tenantCode);
                    cmsTginfoList.add(cmsTginfoDomain);
                }
                HtmlJsonReBean cmsTginfo = cmsTginfoService.saveTginfoBatch(cmsTginfoList);
                if (null == cmsTginfo || !cmsTginfo.isSuccess()) {
                    logger.error(CODE + ".saveCompany.cmsTginfo", orgCompanyDomain.getCompanyName());
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加公司失败");
                }

            }
        }
        return saveCompanyByPosition(request, orgCompanyDomain, tenantCode, orgCompanyDomain.getUserinfoCode());

    }

    /**
     * Returns an error message for the first check that fails, or null when the company may be
     * created. The checks run in order: a user in the tenant already has this phone; a user-info
     * already has this company name; then, for each proapp environment, a site record already uses
     * exchangeurl + "." + domain. A blank phone or name skips its check. When environments are
     * present the proapp cache must be non-empty, though its entries are not read here.
     */
    private String checkCompany(OrgCompanyDomain orgCompanyDomain, String tenantCode) {
        if (null == orgCompanyDomain || StringUtils.isBlank(tenantCode)) {
            return "参数错误";
        }
        if (StringUtils.isNotBlank(orgCompanyDomain.getUserPhone())) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("tenantCode", tenantCode);
            map.put("userPhone", orgCompanyDomain.getUserPhone());
            SupQueryResult<UmUserReDomainBean> user = userService.queryUserPage(map);
            if (null != user && ListUtil.isNotEmpty(user.getList())) {
                logger.error(CODE + ".saveCompany.user", "params is null");
                return "手机号已存在";
            }

        }
        if (StringUtils.isNotBlank(orgCompanyDomain.getCompanyName())) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("tenantCode", tenantCode);
            map.put("userinfoCompname", orgCompanyDomain.getCompanyName());
            SupQueryResult<UmUserinfoReDomainBean> umUserinfo = userService.queryUserinfoPage(map);
            if (null != umUserinfo && ListUtil.isNotEmpty(umUserinfo.getList())) {
                logger.error(CODE + ".saveCompany.user", "params is null");
                return "公司名称已存在";
            }

        }
        if (ListUtil.isNotEmpty(orgCompanyDomain.getTmProappEnvList())) {
            List<TmProappEnvReDomain> proappEnvList = orgCompanyDomain.getTmProappEnvList();
            String cachekey = "TmProapp-ProappCode";
            Map<String, String> proappmap = SupDisUtil.getMapAll(cachekey);
            if (MapUtils.isEmpty(proappmap)) {
                return "站点信息错误";
            }
            Map<String, Object> map = null;
            SupQueryResult<CmsTginfoReDomain> cmsTginfo = null;
            for (TmProappEnvReDomain tmProappEnvReDomain : proappEnvList) {
                map = new HashMap<String, Object>();
                map.put("tenantCode", tenantCode);
                map.put("tginfoCompanyurl", tmProappEnvReDomain.getTginfoExchangeurl() + "." + tmProappEnvReDomain.getProappEnvDomain());
                cmsTginfo = cmsTginfoService.queryTginfoPage(map);
                // A null site query fails the whole check with a generic message rather than being
                // treated as no match.
                if (null == cmsTginfo) {
                    return "操作失败";
                }
                if (null != cmsTginfo && ListUtil.isNotEmpty(cmsTginfo.getList())) {

                    return "域名已存在";
                }
            }

        }
        return null;
    }


    /**
     * Returns the enabled companies matching the request, each with its department tree from
     * queryDepartList. No session gives null; no companies give an empty list.
     */
    @RequestMapping(value = "queryCompanyAndDepart.json", name = "查询所有公司及其下的所有部门")
    @ResponseBody
    public List<OrgCompanyReDomain> queryCompanyAndDepart(HttpServletRequest request) {
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".queryCompanyAndDepart.userSession", "未登录");
            return null;
        }
        SupQueryResult<OrgCompanyReDomain> domainSupQueryResult = this.queryCompanyPageByEnable(request);

        if (null == domainSupQueryResult || ListUtil.isEmpty(domainSupQueryResult.getList())) {
            logger.error(CODE + ".queryCompanyAndDepart.domainSupQueryResult", "domainSupQueryResult is null");

            return new ArrayList<>();
        }

        return this.queryDepartList(domainSupQueryResult.getList());
    }

    /**
     * Same as queryCompanyAndDepart, but without the dataState 0 filter.
     */
    @RequestMapping(value = "getCompanyAndDepart.json", name = "查询公司及其下的所有部门")
    @ResponseBody
    public List<OrgCompanyReDomain> getCompanyAndDepart(HttpServletRequest request) {
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".queryCompanyAndDepart.userSession", "未登录");
            return null;
        }
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        SupQueryResult<OrgCompanyReDomain> domainSupQueryResult = orgCompanyService.queryCompanyPage(param);

        if (null == domainSupQueryResult || ListUtil.isEmpty(domainSupQueryResult.getList())) {
            logger.error(CODE + ".queryCompanyAndDepart.domainSupQueryResult", "domainSupQueryResult is null");

            return new ArrayList<>();
        }

        return this.queryDepartList(domainSupQueryResult.getList());
    }

    /**
     * Attaches to each company its tree of root departments. All departments of the listed
     * companies are loaded in one query keyed by a comma-joined code string. Roots are the
     * departments with departPcode "-1", and getChild fills in their subtrees. Example: companies
     * A and B with departments d1 (A, root), d2 (A, parent d1) and d3 (B, root) give A → [d1 →
     * [d2]] and B → [d3]. When no departments come back, the input list is returned unchanged.
     */
    public List<OrgCompanyReDomain> queryDepartList(List<OrgCompanyReDomain> orgCompanyReDomainList) {
        if (ListUtil.isEmpty(orgCompanyReDomainList)) {
            logger.error(CODE + ".queryCompanyAndDepart.domainSupQueryResult", "domainSupQueryResult is null");

            return null;
        }
        StringBuffer buffer = new StringBuffer();
        Map<String, Object> param = new HashMap<String, Object>();
        // The map is keyed by company code, so a code listed twice keeps only the later company,
        // and the output follows HashMap key order rather than input order.
        Map<String, OrgCompanyReDomain> codeMap = new HashMap<>();
        for (OrgCompanyReDomain companyReDomain : orgCompanyReDomainList) {

            buffer.append(companyReDomain.getCompanyCode() + ",");

            codeMap.put(companyReDomain.getCompanyCode(), companyReDomain);
        }
        // The StringBuffer object is passed as the companyCode value, and no tenantCode is added
        // to this query.
        param.put("companyCode", buffer);
        SupQueryResult<OrgDepartReDomain> orgDepartReDomain = orgDepartService.queryDepartPage(param);

        if (null == orgDepartReDomain || ListUtil.isEmpty(orgDepartReDomain.getList())) {

            return orgCompanyReDomainList;
        }
        List<OrgDepartReDomain> all = orgDepartReDomain.getList();
        List<OrgDepartReDomain> rootClass = new ArrayList<OrgDepartReDomain>();
        for (OrgDepartReDomain org : all) {
            if ("-1".equals(org.getDepartPcode())) {
                rootClass.add(org);
            }
        }
        logger.info(CODE + ".queryDepartList.rootClass", JsonUtil.buildNormalBinder().toJson(rootClass));
        Map<String, List<OrgDepartReDomain>> montherMap = new HashMap<String, List<OrgDepartReDomain>>();
        List<OrgDepartReDomain> orgDepartReDomainList = new ArrayList<>();

        Map<String, List<OrgDepartReDomain>> listMap = new HashMap<>();

        List<OrgDepartReDomain> reDomainList = new ArrayList<>();

        for (OrgDepartReDomain rsGoodsClassReDomain : rootClass) {
            List<OrgDepartReDomain> childList = getChild(rsGoodsClassReDomain.getDepartCode(), all);
            rsGoodsClassReDomain.setChileOrgDepartReDomainList(childList);
            orgDepartReDomainList.add(rsGoodsClassReDomain);
            // Roots are grouped by their own companyCode, so a company with no root department
            // gets a null departList below.
            if (null == listMap.get(rsGoodsClassReDomain.getCompanyCode())) {
                reDomainList = new ArrayList<>();
            } else {
                reDomainList = listMap.get(rsGoodsClassReDomain.getCompanyCode());
            }

            reDomainList.add(rsGoodsClassReDomain);
            listMap.put(rsGoodsClassReDomain.getCompanyCode(), reDomainList);

        }


        List<OrgCompanyReDomain> companyReDomains = new ArrayList<>();
        OrgCompanyReDomain reDomain;
        List<OrgDepartReDomain> departList;

        for (String key : codeMap.keySet()) {
            reDomain = codeMap.get(key);
            if (null == reDomain) {
                logger.error(CODE + ".queryCompanyAndDepart.reDomain", "reDomain is null");
                return null;
            }

            departList = listMap.get(key);
            reDomain.setDepartList(departList);
            companyReDomains.add(reDomain);
        }


        return companyReDomains;
    }


    /**
     * Returns the departments whose departPcode equals id, each with its own subtree set
     * recursively, or null when there are none, so leaf departments carry a null child list. Each
     * call scans the whole list, so building a tree of n departments costs about n² comparisons. A
     * loop in departPcode would recurse without end.
     */
    public List<OrgDepartReDomain> getChild(String id, List<OrgDepartReDomain> all) {
        // 直接子部门
        List<OrgDepartReDomain> childList = new ArrayList<OrgDepartReDomain>();
        List<OrgDepartReDomain> node2List = new ArrayList<>();
        for (OrgDepartReDomain rsClasstreeReDomain : all) {
            if (id.equals(rsClasstreeReDomain.getDepartPcode())) {
                childList.add(rsClasstreeReDomain);
            }
        }
        // 递归查找子部门的下级部门
        for (OrgDepartReDomain rsClasstreeReDomain : childList) {
            node2List = getChild(rsClasstreeReDomain.getDepartCode(), all);
            rsClasstreeReDomain.setChileOrgDepartReDomainList(node2List);
        }
        if (childList.size() == 0) {
            return null;
        }
        return childList;
    }


}
