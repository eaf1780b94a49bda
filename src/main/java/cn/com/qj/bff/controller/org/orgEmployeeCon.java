package cn.com.qj.bff.controller.org;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.dd.DdFalgSettingReDomain;
import cn.com.qj.bff.domain.org.OrgCompanyReDomain;
import cn.com.qj.bff.domain.org.OrgDepartReDomain;
import cn.com.qj.bff.domain.org.OrgDepartempReDomain;
import cn.com.qj.bff.domain.org.OrgEmployeeDomain;
import cn.com.qj.bff.domain.org.OrgEmployeeReDomain;
import cn.com.qj.bff.domain.org.OrgPositionReDomain;
import cn.com.qj.bff.domain.um.UmUserDomainBean;
import cn.com.qj.bff.domain.um.UmUserReDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.domain.wh.WhUserwhReDomain;
import cn.com.qj.bff.service.dd.DdFalgSettingService;
import cn.com.qj.bff.service.org.OrgCompanyService;
import cn.com.qj.bff.service.org.OrgDepartService;
import cn.com.qj.bff.service.org.OrgEmployeeService;
import cn.com.qj.bff.service.org.OrgGroupService;
import cn.com.qj.bff.service.org.OrgPositionService;
import cn.com.qj.bff.service.um.UserBaseService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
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
import cn.com.qj.bff.domain.org.OrgDepartempDomain;
import com.yqbsoft.laser.service.tool.util.BeanUtils;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import org.apache.commons.collections.MapUtils;
import cn.com.qj.bff.domain.fm.FmFileReDomainBean;
import cn.com.qj.bff.springmvc.excelTemplate.GoodsExcel;
import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.util.ExportExcelUtlis;
import cn.com.qj.bff.domain.fm.FmFileDomainBean;
import com.yqbsoft.laser.service.suppercore.file.FileBean;
import com.yqbsoft.laser.service.tool.codec.Base64;
import com.yqbsoft.laser.service.tool.util.MapUtil;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import cn.com.qj.bff.domain.org.OrgGroupReDomain;
import cn.com.qj.bff.domain.org.OrgGroupempDomain;
import cn.com.qj.bff.domain.org.OrgGroupempReDomain;
import javax.servlet.http.HttpServletResponse;
import cn.com.qj.bff.domain.org.OrgDepartDomain;
import cn.com.qj.bff.domain.org.OrgGroupDomain;

/**
 * Every handler here is mapped under /web/org/employee and returns its result as a JSON body;
 * writes return an HtmlJsonReBean and list reads return a SupQueryResult page, or null on several
 * lookup failures.
 */
@Controller
@RequestMapping(value = "/web/org/employee", name = "员工服务")
public class orgEmployeeCon extends SpringmvcController {
    /**
     * Prefix for the log keys in this class, so that error lines can be traced back to the
     * endpoint that wrote them, for example CODE + ".saveEmployee".
     */
    private static String CODE = "org.employee.con";

    /**
     * Gives the base controller the context name "employee"; how the base class uses it is outside
     * this class.
     */
    @Override
    protected String getContext() {
        return "employee";
    }

    /**
     * The services below are injected by Spring and are the only way this controller reads or
     * writes employees, companies, users, departments and groups.
     */
    @Autowired
    private OrgEmployeeService orgEmployeeService;

    @Autowired
    private OrgCompanyService orgCompanyService;

    @Autowired
    private UserService userService;

    @Autowired
    private OrgDepartService orgDepartService;

    @Autowired
    private OrgGroupService orgGroupService;

    /**
     * Plain paged employee query; the shared helper also adds each employee's departments and the
     * warehouses of the first department.
     */
    @RequestMapping(value = "queryEmployeePage.json", name = "查询员工服务分页列表")
    @ResponseBody
    public SupQueryResult<OrgEmployeeReDomain> queryEmployeePage(HttpServletRequest request) {
        return queryEmployeePageByCommon(request);
    }

    /**
     * Same enrichment as the shared query helper, but the tenant and userinfo filters always come
     * from the session, so a caller can only list employees under the logged-in user's parent
     * userinfo code.
     */
    @RequestMapping(value = "queryEmployeePageByCompany.json", name = "查询公司下员工服务分页列表")
    @ResponseBody
    public SupQueryResult<OrgEmployeeReDomain> queryEmployeePageByCompany(HttpServletRequest request) {
        // Request parameters become the filter map; "order" and "fuzzy" ask the employee service
        // for sorted, fuzzy matching.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        UserSession userSession = getUserSession(request);

        Map<String,Object> map = param;


        // These two puts overwrite any tenantCode or userinfoCode the request supplied, which is
        // what limits the result to the session's own scope.
        map.put("tenantCode", userSession.getTenantCode());
        map.put("userinfoCode",userSession.getUserPcode());
        SupQueryResult<OrgEmployeeReDomain> result =orgEmployeeService.queryEmployeePage(map);

        // Both maps are reused for every employee; each pass sets every key it reads, so no value
        // from the previous employee is carried into the next lookup.
        Map departMap = new HashMap();
        Map whUserWhMap = new HashMap();
        for (OrgEmployeeReDomain o : result.getList()) {
            //如果该雇员有部门
            departMap.put("employeeCode",o.getEmployeeCode());
            // The tenant comes from the employee record itself, not from the session.
            departMap.put("tenantCode",o.getTenantCode());

            // Fetches the employee's department links; an employee without links keeps its
            // department and warehouse fields untouched.
            SupQueryResult<OrgDepartempReDomain> orgDepartempReDomainSupQueryResult = orgDepartService.queryDepartempPage(departMap);
            if (ListUtil.isNotEmpty(orgDepartempReDomainSupQueryResult.getList())) {
                //查询雇员所属的全部部门

                List<OrgDepartempReDomain> departempList = orgDepartempReDomainSupQueryResult.getList();

                if (null != departempList) {

                    // One filter map is reused for every link, with departCode replaced on each
                    // pass.
                    Map<String, Object> departmap = new HashMap<>();
                    List<OrgDepartReDomain> orgdepartList = new ArrayList<>();

                    for (OrgDepartempReDomain OrgDepartempReDomain : departempList) {
                        departmap.put("departCode", OrgDepartempReDomain.getDepartCode());
                        departmap.put("tenantCode", o.getTenantCode());
                        // Each link is resolved to its department, and only the first match is
                        // kept, so the department list follows link order.
                        List<OrgDepartReDomain> departList = orgDepartService.queryDepartPage(departmap).getList();
                        if (null != departList && departList.size() > 0) {
                            OrgDepartReDomain orgDepartReDomain = departList.get(0);
                            orgdepartList.add(orgDepartReDomain);
                        } else {
                            // A single link whose department cannot be found makes the whole
                            // endpoint return null, discarding the page for every employee, not
                            // just this one.
                            logger.error(CODE + ".getEmployeePageByCode", "orgGroupReDomain is null");
                            return null;
                        }
                    }

                    o.setDepartList(orgdepartList);
                }
                //按第一个部门查询用户仓库信息
                whUserWhMap.put("departCode",departempList.get(0).getDepartCode());
                // Warehouses are looked up by the first linked department plus the employee's user
                // code; with links to D1 and D2, only D1's warehouses are attached.
                whUserWhMap.put("userCode",o.getUserCode());
                List<WhUserwhReDomain> whUserWhReDomains = orgEmployeeService.queryWaUserWhInfo(whUserWhMap).getList();
                // Left unset when the lookup is empty, so a client sees no warehouse list rather
                // than an empty one.
                if (ListUtil.isNotEmpty(whUserWhReDomains)) {
                    o.setWhUserWhList(whUserWhReDomains);
                }
            }
        }

        // The same page object is returned, its list items having been enriched in place.
        return result;

    }

    // 递归遍历下级公司，遇到已出现的公司编号时停止
    private void queryAllCompanyByUser(String tenantCode, String companyCode, String companyCodes) {
        // Walks the company tree depth first: each call lists companies whose companyPcode is the
        // given code and recurses into every child not yet seen in the comma-joined code string.
        Map<String, Object> map = new HashMap<>();
        map.put("tenantCode",tenantCode);
        map.put("companyPcode",companyCode);
        SupQueryResult<OrgCompanyReDomain> orgQueryResult = orgCompanyService.queryCompanyPage(map);
        if (null != orgQueryResult && !ListUtil.isEmpty(orgQueryResult.getList())) {
            for (OrgCompanyReDomain orgCompanyReDomain : orgQueryResult.getList()) {
                // On the first child whose code already appears in the string, the break ends the
                // loop, so the remaining siblings at that level are skipped too.
                if(companyCodes.contains(orgCompanyReDomain.getCompanyCode())){
                    logger.error(CODE+"orgCompanyReDomain.getCompanyCode()",orgCompanyReDomain.getCompanyCode());
                    break;
                }
                // Strings are values, so this append is visible to later siblings in this call and
                // to the child call below, but codes added deeper in the child's subtree do not
                // come back to this level.
                companyCodes+=","+orgCompanyReDomain.getCompanyCode();
                queryAllCompanyByUser(tenantCode, orgCompanyReDomain.getCompanyCode(), companyCodes);
            }
        }
    }

    /**
     * B-side alias of the plain paged query; it runs the same shared helper with no extra scope
     * filter.
     */
    @RequestMapping(value = "queryEmployeePageForB.json", name = "B端查询员工服务分页列表")
    @ResponseBody
    public SupQueryResult<OrgEmployeeReDomain> queryEmployeePageForB(HttpServletRequest request) {
        return queryEmployeePageByCommon(request);
    }

    /**
     * Position lookups here give the role code that is copied onto login users.
     */
    @Autowired
    private OrgPositionService orgPositionService;

    /**
     * Flag settings hold the default position name per tenant and scope (company, department or
     * group).
     */
    @Autowired
    private DdFalgSettingService ddFalgSettingService;

    /**
     * Used for SMS code checks, the quality-to-role lookup and pushing new users to statistics.
     */
    @Autowired
    private UserBaseService userBaseService;

    /**
     * Deletes the caller's own employee record after three checks: the phone matches the session
     * user, the SMS code is valid for that phone, and the employee found by id has that same
     * phone.
     */
    @RequestMapping(value = "removeDistributoRIdentity.json", name = "解除分销员身份")
    @ResponseBody
    public HtmlJsonReBean removeDistributoRIdentity(HttpServletRequest request, String code, String employeePhone, Integer employeeId) {
        // Both the verification code and the phone are required before any lookup.
        if (StringUtils.isBlank(code) || StringUtils.isBlank(employeePhone)) {
            logger.error(CODE + ".loginToActivate", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数不全");
        }
        UserSession userSession=getUserSession(request);
        // The phone must be the logged-in user's, so one user cannot use this endpoint with
        // another person's number.
        if(!employeePhone.equals(userSession.getUserPhone())){
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "手机号错误");
        }
        if (StringUtils.isNotBlank(code) && StringUtils.isNotBlank(employeePhone)) {
            // The first argument is the check mode passed to the user base service; the result map
            // carries a Boolean "flag" and a "message" shown to the caller on failure.
            Map<String, Object> result_code = userBaseService.checkExecuteRandomValidity("0", employeePhone, code, getProappCode(request), getTenantCode(request), false);
            if (!(Boolean) result_code.get("flag")) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, result_code.get("message").toString());
            }
        }
        // The record is loaded by id so its stored phone can be compared; a wrong id with the
        // right phone still fails here.
        OrgEmployeeReDomain employee=orgEmployeeService.getEmployee(employeeId);
        if(null==employee){
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "该雇员不存在");
        }
        if(!employeePhone.equals(employee.getEmployeePhone())){
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "手机号错误");
        }

        // The result of the delete service is returned as is.
        return orgEmployeeService.deleteEmployee(employeeId);
    }


    /**
     * Mini-program view: finds the companies owned by the session user's parent userinfo code and
     * lists the employees of the first one.
     */
    @RequestMapping(value = "queryCompanyEmployeeByApp.json", name = "小程序查询公司员工服务分页列表")
    @ResponseBody
    public SupQueryResult<OrgEmployeeReDomain> queryCompanyEmployeeByApp(HttpServletRequest request) {
        UserSession userSession = getUserSession(request);
        String tenantCode = userSession.getTenantCode();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantCode",tenantCode);
        map.put("userinfoCode",userSession.getUserPcode());
        // Only the first company in the page is used; if the user owns none, the endpoint returns
        // null rather than an empty page.
        SupQueryResult<OrgCompanyReDomain> orgQueryResult = orgCompanyService.queryCompanyPage(map);
        if (null != orgQueryResult && !ListUtil.isEmpty(orgQueryResult.getList())) {
            String companyCode = orgQueryResult.getList().get(0).getCompanyCode();
            return queryCompanyEmployeeByCommon(request, companyCode);
        }
        return null;
    }

    /**
     * Adds an employee to the logged-in user's company and, when the phone already belongs to a
     * known userinfo record, marks that record as an employee and links it back to the new
     * employee.
     */
    @RequestMapping(value = "accordingRegistrantSaveEmployee.json", name = "往当前登录者这所在的公司添加员工")
    @ResponseBody
    public HtmlJsonReBean accordingRegistrantSaveEmployee(HttpServletRequest request, OrgEmployeeDomain orgEmployeeDomain) {
        // Spring binds request parameters into the domain object, so this is null only if binding
        // produced none.
        if (null == orgEmployeeDomain) {
            logger.error(CODE + ".saveEmployee", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        String tenantCode = userSession.getTenantCode();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantCode", tenantCode);
        map.put("userinfoCode", userSession.getUserPcode());
        String companyCode = "";
        // The first company owned by the session's parent userinfo code becomes the employee's
        // company; without one the request is refused.
        SupQueryResult<OrgCompanyReDomain> orgQueryResult = orgCompanyService.queryCompanyPage(map);
        if (null != orgQueryResult && !ListUtil.isEmpty(orgQueryResult.getList())) {
            companyCode = orgQueryResult.getList().get(0).getCompanyCode();
        } else {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "该登录者无公司");
        }
        SupQueryResult<UmUserinfoReDomainBean> result = null;
        UmUserinfoReDomainBean   umUserinfoReDomainBean = null;
        // Userinfo is matched by phone within the tenant; a blank phone skips the match and the
        // employee is saved without a userinfo link.
        if (StringUtils.isNotBlank(orgEmployeeDomain.getEmployeePhone())) {
            map = new HashMap<>();
            map.put("tenantCode", tenantCode);
            map.put("userinfoPhone", orgEmployeeDomain.getEmployeePhone());
            result = userService.queryUserinfoPage(map);
            // When several userinfo records share the phone, the first one in the page is used.
            if (null != result && ListUtil.isNotEmpty(result.getList())) {
                umUserinfoReDomainBean = result.getList().get(0);
                orgEmployeeDomain.setUserinfoCode(umUserinfoReDomainBean.getUserinfoCode());
            }
        }
        // The quality field is a comma-separated list, and any value containing "emp" counts as
        // already an employee, so the save is refused.
        if (null != umUserinfoReDomainBean && null != umUserinfoReDomainBean.getUserinfoQuality()
                && umUserinfoReDomainBean.getUserinfoQuality().contains("emp")) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "该用户已经是员工");
        }
        // Company and tenant always come from the server side and overwrite whatever the request
        // sent.
        orgEmployeeDomain.setCompanyCode(companyCode);
        orgEmployeeDomain.setTenantCode(tenantCode);
        HtmlJsonReBean htmlJsonReBean = orgEmployeeService.saveEmployee(orgEmployeeDomain);
        // The userinfo record is only changed after the employee save succeeds; a failed save
        // leaves it untouched.
        if (null != umUserinfoReDomainBean && htmlJsonReBean.isSuccess()) {
            String qualityRole = userBaseService.getQualityCode(tenantCode, "emp");
            // Appends the quality, for example "buy" becomes "buy,emp" and null becomes "emp".
            umUserinfoReDomainBean.setUserinfoQuality(null == umUserinfoReDomainBean.getUserinfoQuality() ? "emp" : umUserinfoReDomainBean.getUserinfoQuality() + ",emp");
            // The role list becomes the userinfo sort followed by the role code tied to the "emp"
            // quality, joined by a comma.
            umUserinfoReDomainBean.setRoleCode(umUserinfoReDomainBean.getUserinfoSort() + "," + qualityRole);
            umUserinfoReDomainBean.setCompanyCode(companyCode);
            umUserinfoReDomainBean.setUserinfoParentCode(userSession.getUserPcode());
            umUserinfoReDomainBean.setUserinfoParentName(userSession.getMerberCompname());
            // The employee save returns the new employee code in its data object, which is stored
            // on the userinfo record.
            umUserinfoReDomainBean.setEmployeeCode((String) htmlJsonReBean.getDataObj());
            // The userinfo update's own result is not checked; the response is always the employee
            // save result.
            userService.updateUserinfo(umUserinfoReDomainBean);
        }
        return htmlJsonReBean;
    }

    /**
     * Creates an employee under the tenant's default company position, creating a login user first
     * when no user code is given.
     */
    @RequestMapping(value = "saveEmployee.json", name = "增加员工服务")
    @ResponseBody
    public HtmlJsonReBean saveEmployee(HttpServletRequest request, OrgEmployeeDomain orgEmployeeDomain) {
        if (null == orgEmployeeDomain) {
            logger.error(CODE + ".saveEmployee", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Tenant comes from the request context; the default position name is read from the flag
        // setting table with scope "default" and type "company".
        String tenantCode = getTenantCode(request);
        Map<String, Object> ddmap = new HashMap<>();
        ddmap.put("flagSettingScope", "default");
        ddmap.put("flagSettingType", "company");
        ddmap.put("tenantCode", tenantCode);
        List<DdFalgSettingReDomain> ddList = ddFalgSettingService.queryFalgSettingPage(ddmap).getList();
        // When the tenant has no such setting, the same query is retried under the shared fallback
        // tenant code.
        if (null == ddList || ddList.size() <= 0) {
            ddmap.put("tenantCode", "00000000");
            ddList = ddFalgSettingService.queryFalgSettingPage(ddmap).getList();
        }
        if (null != ddList && ddList.size() > 0) {
            // The setting's info field holds the position name, and only the first setting found
            // is used.
            String positionName = ddList.get(0).getFlagSettingInfo();
            //获取公司下的第一个岗位
            Map<String, Object> positionmap = new HashMap<>();
            positionmap.put("positionName", positionName);
            positionmap.put("companyCode", orgEmployeeDomain.getCompanyCode());
            positionmap.put("tenantCode", tenantCode);
            // The position is matched by that name inside the employee's own company, so each
            // company needs a position with the default name.
            List<OrgPositionReDomain> pList = orgPositionService.queryPositionPage(positionmap).getList();
            // Without a matching position the save fails with a generic message and no user is
            // created.
            if (null != pList && pList.size() > 0) {
                OrgPositionReDomain orgPosition = pList.get(0);
                orgEmployeeDomain.setPositionName(orgPosition.getPositionName());
                orgEmployeeDomain.setPositionCode(orgPosition.getPositionCode());
                orgEmployeeDomain.setTenantCode(getTenantCode(request));
                //如果用户编号为空就先添加用户再添加雇员
                if (null == orgEmployeeDomain.getUserCode()) {
                    // A missing user code (null only; an empty string counts as present here)
                    // creates a user whose name and phone are both the employee phone, with the
                    // position's role code.
                    HtmlJsonReBean htmlJsonReBean = saveUmuser(orgEmployeeDomain.getEmployeePhone(), orgEmployeeDomain.getEmployeePhone(), orgEmployeeDomain.getUserPwsswd(), 1, tenantCode, null, orgPosition.getRoleCode());
                    if (null == htmlJsonReBean || !htmlJsonReBean.isSuccess()) {
                        return htmlJsonReBean;
                    }
                    // The new user is found again by phone and tenant, because the user save
                    // result is not read for a user code here.
                    Map<String, Object> map = new HashMap<>();
                    map.put("userPhone", orgEmployeeDomain.getEmployeePhone());
                    map.put("tenantCode", tenantCode);
                    // If several users share the phone, the first one supplies the user code and
                    // its userPcode becomes the employee's userinfo code.
                    List<UmUserReDomainBean> umUserReDomainBeans = userService.queryUserList(map);
                    if (umUserReDomainBeans.size() == 0) {
                        return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "未找到用户");
                    }
                    orgEmployeeDomain.setUserCode(umUserReDomainBeans.get(0).getUserCode());
                    orgEmployeeDomain.setUserinfoCode(umUserReDomainBeans.get(0).getUserPcode());
                }
                // The employee save result, which carries the new employee code on success, is
                // returned unchanged.
                return orgEmployeeService.saveEmployee(orgEmployeeDomain);
            } else {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加失败");
            }
        } else {
            // Reached only when neither the tenant nor the fallback tenant has a default company
            // setting.
            logger.error(CODE + ".saveFacilitator", "OrgPositionReDomain is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

    }

    /**
     * Name of the distributed cache map that holds flag settings; keys inside it are built as
     * tenant, scope and field joined by hyphens.
     */
    String keyvalue = "DdFalgSetting-key";

    /**
     * Cache-based variant of saveEmployee: the default position name comes from the flag cache,
     * and an existing user has its role reset to that position's role.
     */
    @RequestMapping(value = "saveEmployeePlus.json", name = "增加员工服务")
    @ResponseBody
    public HtmlJsonReBean saveEmployeePlus(HttpServletRequest request, OrgEmployeeDomain orgEmployeeDomain) {
        if (null == orgEmployeeDomain) {
            logger.error(CODE + ".saveEmployee", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        String tenantCode = getTenantCode(request);
        // For tenant "T1" the key is "T1-company-positionOne" in the flag map; a blank value
        // retries with the fallback tenant prefix.
        String positionName = SupDisUtil.getMap(keyvalue, tenantCode
                + "-company-positionOne");
        if (StringUtils.isBlank(positionName)) {
            positionName = SupDisUtil.getMap(keyvalue, "00000000-company"
                    + "-positionOne");
        }
        // The name is matched against positions of the employee's company; a null name from both
        // cache keys is still passed to the query.
        Map<String, Object> positionmap = new HashMap<>();
        positionmap.put("positionName", positionName);
        positionmap.put("companyCode", orgEmployeeDomain.getCompanyCode());
        positionmap.put("tenantCode", tenantCode);
        List<OrgPositionReDomain> pList = orgPositionService.queryPositionPage(
                positionmap).getList();
        if (null != pList && pList.size() > 0) {
            OrgPositionReDomain orgPosition = pList.get(0);
            // Caller-supplied position data wins: the default is applied only when both name and
            // code are blank, so a request with just a position code keeps it.
            if (StringUtils.isBlank(orgEmployeeDomain.getPositionName())
                    && StringUtils
                    .isBlank(orgEmployeeDomain.getPositionCode())) {
                orgEmployeeDomain.setPositionName(orgPosition.getPositionName());
                orgEmployeeDomain.setPositionCode(orgPosition.getPositionCode());
            }
            orgEmployeeDomain.setTenantCode(getTenantCode(request));
            String userCode = orgEmployeeDomain.getUserCode();
            UmUserReDomainBean umUserReDomainBean = null;
            // A blank user code creates a new user with the default position's role; otherwise the
            // existing user is loaded and updated.
            if (StringUtils.isBlank(userCode)) {
                HtmlJsonReBean htmlJsonReBean = saveUmuser(
                        orgEmployeeDomain.getEmployeePhone(),
                        orgEmployeeDomain.getEmployeePhone(),
                        orgEmployeeDomain.getUserPwsswd(), 1,
                        orgEmployeeDomain.getTenantCode(), null,
                        orgPosition.getRoleCode());
                if (null != htmlJsonReBean && htmlJsonReBean.isSuccess()) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("userPhone",
                            orgEmployeeDomain.getEmployeePhone());
                    map.put("tenantCode",
                            orgEmployeeDomain.getTenantCode());
                    // The user save's data object is used as the userPcode filter together with
                    // phone and tenant to find the user just created.
                    map.put("userPcode", String.valueOf(htmlJsonReBean
                            .getDataObj()));
                    List<UmUserReDomainBean> umUserReDomainBeans = userService
                            .queryUserList(map);
                    // An empty result means the user was saved but cannot be read back, and the
                    // employee is not created.
                    if (umUserReDomainBeans.size() == 0) {
                        return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "未找到用户");
                    }
                    umUserReDomainBean = umUserReDomainBeans.get(0);
                    userCode = umUserReDomainBean.getUserCode();
                    orgEmployeeDomain.setUserCode(userCode);
                    orgEmployeeDomain.setUserinfoCode(umUserReDomainBean
                            .getUserPcode());
                } else {
                    return htmlJsonReBean;
                }
            } else {
                // An existing user must exist in this tenant; otherwise the request fails with
                // "信息异常".
                umUserReDomainBean = userService.getUserByUserCode(userCode,
                        orgEmployeeDomain.getTenantCode());
                if (null != umUserReDomainBean) {
                    UmUserDomainBean umUserDomainBean = umUserReDomainBean;
                    // The role is replaced by the default position's role even when the caller
                    // supplied a different position for the employee.
                    umUserDomainBean.setRoleCode(orgPosition.getRoleCode());
                    umUserDomainBean.setTenantCode(tenantCode);
                    HtmlJsonReBean htmlJsonReBean = userService
                            .updateUser(umUserDomainBean);
                    if (null == htmlJsonReBean || !htmlJsonReBean.isSuccess()) {
                        return htmlJsonReBean;
                    }
                } else {
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,
                            "信息异常");
                }
            }
            // Both branches leave umUserReDomainBean set, so user code and userinfo code always
            // come from the stored user, not from the request.
            orgEmployeeDomain.setUserCode(umUserReDomainBean.getUserCode());
            orgEmployeeDomain.setUserinfoCode(umUserReDomainBean
                    .getUserPcode());
            HtmlJsonReBean employee = orgEmployeeService
                    .saveEmployee(orgEmployeeDomain);
            // On success a fresh, empty bean is returned, so the client does not receive the new
            // employee code from this endpoint.
            if (null != employee && employee.isSuccess()) {
                return new HtmlJsonReBean();
            }
            return employee;
        } else {
            // Reached when the company has no position named by the default setting.
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加失败");
        }
    }


    /**
     * Creates an employee from a JSON string, creating or refreshing its login user, and then
     * assigns the departments listed in orgdepartList.
     */
    @RequestMapping(value = "saveEmployeeAndDept.json", name = "增加员工分配组织")
    @ResponseBody
    public HtmlJsonReBean saveEmployeeAndDept(HttpServletRequest request, String orgEmployeeStr) {
        // The body must be a non-blank JSON string in the shape of OrgEmployeeDomain.
        if (StringUtils.isBlank(orgEmployeeStr)) {
            logger.error(CODE + ".saveEmployeeAndDept", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // JSON is bound with the normal binder into the employee domain.
        OrgEmployeeDomain orgEmployeeDomain = JsonUtil.buildNormalBinder().getJsonToObject(orgEmployeeStr, OrgEmployeeDomain.class);
        String tenantCode = getTenantCode(request);
        UserSession userSession = getUserSession(request);
        orgEmployeeDomain.setTenantCode(getTenantCode(request));
        String userCode = orgEmployeeDomain.getUserCode();
        UmUserReDomainBean umUserReDomainBean = null;
        // Without a user code, a platform user is created with no role and with the session user's
        // parent code as its parent; with one, the user is re-saved with the current tenant and
        // its role is kept.
        if (StringUtils.isBlank(userCode)) {
            //没有用户信息，先保存用户
            HtmlJsonReBean htmlJsonReBean = saveUmuserPlat(orgEmployeeDomain.getEmployeePhone(), orgEmployeeDomain.getEmployeePhone(), orgEmployeeDomain.getUserPwsswd(), 1, orgEmployeeDomain.getTenantCode(), null, null, userSession.getUserPcode());
            if (null == htmlJsonReBean || !htmlJsonReBean.isSuccess()) {
                return htmlJsonReBean;
            }
            // The platform save returns a JSON object whose "userCode" field identifies the new
            // user; if it is missing, the lookup below runs with a null user code.
            Map<String, Object> upmMap = JsonUtil.buildNormalBinder().getJsonToMap(htmlJsonReBean.getDataObj().toString(), String.class, Object.class);
            if (MapUtils.isNotEmpty(upmMap) && null != upmMap.get("userCode")) {
                userCode = upmMap.get("userCode").toString();
            }
            //获取用户信息
            Map<String, Object> map = new HashMap<>();
            // The created user is read back by phone, tenant and user code, and its userPcode
            // becomes the employee's userinfo code.
            map.put("userPhone", orgEmployeeDomain.getEmployeePhone());
            map.put("tenantCode", orgEmployeeDomain.getTenantCode());
            map.put("userCode", userCode);
            List<UmUserReDomainBean> umUserReDomainBeans = userService.queryUserList(map);
            if (umUserReDomainBeans.size() == 0) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "未找到用户");
            } else {
                umUserReDomainBean = umUserReDomainBeans.get(0);
                userCode = umUserReDomainBean.getUserCode();
                orgEmployeeDomain.setUserCode(userCode);
                orgEmployeeDomain.setUserinfoCode(umUserReDomainBean.getUserPcode());
            }
        } else {
            //修改用户信息
            umUserReDomainBean = userService.getUserByUserCode(userCode, orgEmployeeDomain.getTenantCode());
            // A user code that does not resolve in this tenant stops the request before any
            // employee is saved.
            if (null == umUserReDomainBean) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "信息异常");
            }
            UmUserDomainBean umUserDomainBean = umUserReDomainBean;
            umUserDomainBean.setTenantCode(tenantCode);
            // Rewrites the user with the current tenant; a failed update returns its result and no
            // employee is created.
            HtmlJsonReBean htmlJsonReBean = userService.updateUser(umUserDomainBean);
            if (null == htmlJsonReBean || !htmlJsonReBean.isSuccess()) {
                return htmlJsonReBean;
            }
        }
        // User and userinfo codes are taken from the stored user in both branches, overriding
        // anything in the JSON.
        orgEmployeeDomain.setUserCode(umUserReDomainBean.getUserCode());
        orgEmployeeDomain.setUserinfoCode(umUserReDomainBean.getUserPcode());
        //生成员工信息
        HtmlJsonReBean employee = orgEmployeeService.saveEmployee(orgEmployeeDomain);
        // Department assignment only runs after a successful employee save; a failed save returns
        // the service's result.
        if (null != employee && employee.isSuccess()) {
            //查询新员工并分配组织
            SupQueryResult<OrgEmployeeReDomain> orgEmployeeReDomainSupQueryResult = orgEmployeeService.queryEmployeePage(new HashMap<String, Object>() {{
                put("tenantCode", tenantCode);
                put("userCode", orgEmployeeDomain.getUserCode());
            }});
            OrgEmployeeReDomain orgEmployeeReDomain = orgEmployeeReDomainSupQueryResult.getList().get(0);
            // With no departments in the request, the employee is kept and a plain success is
            // returned.
            if (ListUtil.isEmpty(orgEmployeeDomain.getOrgdepartList())) {
                return new HtmlJsonReBean();
            }
            orgEmployeeReDomain.setOrgdepartList(orgEmployeeDomain.getOrgdepartList());
            // updateDepartem takes a JSON string, so the read-back employee with the requested
            // department list is serialised again and its result becomes this endpoint's result.
            return updateDepartem(request, JsonUtil.buildNormalBinder().toJson(orgEmployeeReDomain));
        } else {
            return employee;
        }
    }

    /**
     * Same user-then-employee flow as saveEmployeeAndDept, without department assignment and
     * without any position or role lookup.
     */
    @RequestMapping(value = "saveEmployeeNotPositionPlus.json", name = "增加员工服务(不初始化职位)")
    @ResponseBody
    public HtmlJsonReBean saveEmployeeNotPositionPlus(HttpServletRequest request, String orgEmployeeStr) {
        // Only null is rejected here; the string is then parsed as JSON into the employee domain.
        if (null == orgEmployeeStr) {
            logger.error(CODE + ".saveEmployee", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        OrgEmployeeDomain orgEmployeeDomain = JsonUtil.buildNormalBinder().getJsonToObject(orgEmployeeStr, OrgEmployeeDomain.class);
        String tenantCode = getTenantCode(request);
        UserSession userSession = getUserSession(request);
        orgEmployeeDomain.setTenantCode(getTenantCode(request));
        String userCode = orgEmployeeDomain.getUserCode();
        UmUserReDomainBean umUserReDomainBean = null;
        // New users get no role and the session user's parent code; existing users are re-saved
        // with the current tenant only.
        if (StringUtils.isBlank(userCode)) {
            HtmlJsonReBean htmlJsonReBean = saveUmuserPlat(orgEmployeeDomain.getEmployeePhone(), orgEmployeeDomain.getEmployeePhone(), orgEmployeeDomain.getUserPwsswd(), 1, orgEmployeeDomain.getTenantCode(), null, null, userSession.getUserPcode());
            if (null == htmlJsonReBean || !htmlJsonReBean.isSuccess()) {
                return htmlJsonReBean;
            }
            // The "userCode" field of the platform save's JSON result identifies the user to read
            // back.
            Map<String, Object> upmMap = JsonUtil.buildNormalBinder().getJsonToMap(htmlJsonReBean.getDataObj().toString(), String.class, Object.class);
            if (MapUtils.isNotEmpty(upmMap) && null != upmMap.get("userCode")) {
                userCode = upmMap.get("userCode").toString();
            }
            Map<String, Object> map = new HashMap<>();
            map.put("userPhone", orgEmployeeDomain.getEmployeePhone());
            map.put("tenantCode", orgEmployeeDomain.getTenantCode());
            map.put("userCode", userCode);
            // An empty read-back stops the request with "未找到用户" and no employee is saved.
            List<UmUserReDomainBean> umUserReDomainBeans = userService.queryUserList(map);
            if (umUserReDomainBeans.size() == 0) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "未找到用户");
            } else {
                umUserReDomainBean = umUserReDomainBeans.get(0);
                userCode = umUserReDomainBean.getUserCode();
                orgEmployeeDomain.setUserCode(userCode);
                orgEmployeeDomain.setUserinfoCode(umUserReDomainBean.getUserPcode());
            }
        } else {
            // An unknown user code in this tenant stops the request before anything is written.
            umUserReDomainBean = userService.getUserByUserCode(userCode, orgEmployeeDomain.getTenantCode());
            if (null == umUserReDomainBean) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "信息异常");
            }
            UmUserDomainBean umUserDomainBean = umUserReDomainBean;
            umUserDomainBean.setTenantCode(tenantCode);
            HtmlJsonReBean htmlJsonReBean = userService.updateUser(umUserDomainBean);
            if (null == htmlJsonReBean || !htmlJsonReBean.isSuccess()) {
                return htmlJsonReBean;
            }
        }
        // Employee user and userinfo codes always come from the stored user record.
        orgEmployeeDomain.setUserCode(umUserReDomainBean.getUserCode());
        orgEmployeeDomain.setUserinfoCode(umUserReDomainBean.getUserPcode());
        HtmlJsonReBean employee = orgEmployeeService.saveEmployee(orgEmployeeDomain);
        // Success returns a fresh empty bean, so the new employee code is not passed back.
        if (null != employee && employee.isSuccess()) {
            return new HtmlJsonReBean();
        } else {
            return employee;
        }
    }

    /**
     * Creates an employee with a given position and department: the position's role is put on the
     * login user, the employee is saved, and one department link is written for it.
     */
    @RequestMapping(value = "saveEmployeeNotPositionDepartPlus.json", name = "增加员工服务(初始化职位和部门)")
    @ResponseBody
    public HtmlJsonReBean saveEmployeeNotPositionDepartPlus(HttpServletRequest request, OrgEmployeeDomain orgEmployeeDomain) {
        if (null == orgEmployeeDomain) {
            logger.error(CODE + ".saveEmployee", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        String tenantCode = getTenantCode(request);
        UserSession userSession = getUserSession(request);
        orgEmployeeDomain.setTenantCode(getTenantCode(request));
        String userCode = orgEmployeeDomain.getUserCode();
        UmUserReDomainBean umUserReDomainBean = null;
        if(StringUtils.isBlank(orgEmployeeDomain.getPositionCode())){
            new HtmlJsonReBean("未分配职位");
        }
        // A department code is mandatory, because the final step links the new employee to that
        // department.
        if(StringUtils.isBlank(orgEmployeeDomain.getDepartCode())){
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "未分配部门");
        }
        if (StringUtils.isBlank(userCode)) {
            // For a new user, the position must exist in the tenant; its role code is given to the
            // platform user created next.
            OrgPositionReDomain positionByCode = orgPositionService.getPositionByCode(tenantCode, orgEmployeeDomain.getPositionCode());
            if(null==positionByCode){
                logger.error(CODE + ".saveEmployeeNotPositionDepartPlus.positionByCode"+orgEmployeeDomain.getPositionCode());
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "请检查该公司职位是否存在");
            }
            if(StringUtils.isBlank(positionByCode.getRoleCode())){
                new HtmlJsonReBean("请检查初始化职位是否关联权限");
            }
            // The platform user is created with the position's role and the session user's parent
            // code as its parent.
            HtmlJsonReBean htmlJsonReBean = saveUmuserPlat(orgEmployeeDomain.getEmployeePhone(), orgEmployeeDomain.getEmployeePhone(), orgEmployeeDomain.getUserPwsswd(), 1, orgEmployeeDomain.getTenantCode(), null, positionByCode.getRoleCode(), userSession.getUserPcode());
            if (null == htmlJsonReBean || !htmlJsonReBean.isSuccess()) {
                return htmlJsonReBean;
            }
            // The platform save result must be JSON with a "userCode" field; without it the
            // request fails with "新增用户失败" and no employee is saved.
            Map<String, Object> upmMap = JsonUtil.buildNormalBinder().getJsonToMap(htmlJsonReBean.getDataObj().toString(), String.class, Object.class);
            if (MapUtils.isNotEmpty(upmMap) && null != upmMap.get("userCode")) {
                userCode = upmMap.get("userCode").toString();
            }else{
                logger.error(CODE + ".saveEmployeeNotPositionDepartPlus.upmMap"+ JsonUtil.buildNonDefaultBinder().toJson(upmMap));
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "新增用户失败");
            }
            // The user is read back by phone, tenant and code; its userPcode becomes the
            // employee's userinfo code.
            Map<String, Object> map = new HashMap<>();
            map.put("userPhone", orgEmployeeDomain.getEmployeePhone());
            map.put("tenantCode", orgEmployeeDomain.getTenantCode());
            map.put("userCode", userCode);
            List<UmUserReDomainBean> umUserReDomainBeans = userService.queryUserList(map);
            if (umUserReDomainBeans.size() == 0) {
                logger.error(CODE + ".saveEmployeeNotPositionDepartPlus" + JsonUtil.buildNonDefaultBinder().toJson(map));
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "未找到用户");
            } else {
                umUserReDomainBean = umUserReDomainBeans.get(0);
                userCode = umUserReDomainBean.getUserCode();
                orgEmployeeDomain.setUserCode(userCode);
                orgEmployeeDomain.setUserinfoCode(umUserReDomainBean.getUserPcode());
            }
        } else {
            // For an existing user, the user must exist and the position must resolve before
            // anything is written.
            umUserReDomainBean = userService.getUserByUserCode(userCode, orgEmployeeDomain.getTenantCode());
            if (null == umUserReDomainBean) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "信息异常");
            }
            OrgPositionReDomain positionByCode = orgPositionService.getPositionByCode(tenantCode, orgEmployeeDomain.getPositionCode());
            if(null==positionByCode){
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "请检查该公司职位是否存在");
            }
            if(StringUtils.isBlank(positionByCode.getRoleCode())){
                new HtmlJsonReBean("请检查初始化职位是否关联权限");
            }
            UmUserDomainBean umUserDomainBean = umUserReDomainBean;
            umUserDomainBean.setTenantCode(tenantCode);
            // The existing user's role is replaced with the position's role code.
            umUserDomainBean.setRoleCode(positionByCode.getRoleCode());
            HtmlJsonReBean htmlJsonReBean = userService.updateUser(umUserDomainBean);
            if (null == htmlJsonReBean || !htmlJsonReBean.isSuccess()) {
                return htmlJsonReBean;
            }
        }
        // Both branches converge here with the stored user record supplying the codes.
        orgEmployeeDomain.setUserCode(umUserReDomainBean.getUserCode());
        orgEmployeeDomain.setUserinfoCode(umUserReDomainBean.getUserPcode());
        // On success the service returns the new employee code in its data object, which the
        // department link below needs.
        HtmlJsonReBean employee = orgEmployeeService.saveEmployee(orgEmployeeDomain);
        if (null != employee && employee.isSuccess()) {
            //将新员工加入部门
            String employeeCode = employee.getDataObj().toString();
            if(StringUtils.isBlank(employeeCode)){
                logger.error(CODE + ".saveEmployeeNotPositionDepartPlus.employeeCode"+ JsonUtil.buildNonDefaultBinder().toJson(employee));
                new HtmlJsonReBean("员工新增有误");
            }
            // The employee is reloaded so the link can copy its stored name and position, not the
            // request values.
            OrgEmployeeReDomain employeeByCode = orgEmployeeService.getEmployeeByCode(tenantCode,employeeCode);
            if(null== employeeByCode ){
                logger.error(CODE + ".saveEmployeeNotPositionDepartPlus.employeeByCodeMap"+ employeeCode);
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "员工新增有误");
            }
            // The department is resolved by code within the tenant; a missing department leaves
            // the employee saved without a link.
            OrgDepartReDomain departByCode = orgDepartService.getDepartByCode(tenantCode, orgEmployeeDomain.getDepartCode());
            if(null==departByCode){
                logger.error(CODE + ".saveEmployeeNotPositionDepartPlus.departByCode"+ orgEmployeeDomain.getDepartCode());
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "未找到部门");
            }
            // The link is seeded by copying matching properties from the department record, then
            // given the employee's fields.
            OrgDepartempDomain orgDepartempDomain = new OrgDepartempDomain();
            // Copy errors are swallowed, so the link is saved with whatever fields were copied
            // before the error plus the ones set below.
            try {
                BeanUtils.copyAllPropertys(orgDepartempDomain, departByCode);
            } catch (Exception e) {
            }
            orgDepartempDomain.setEmployeeCode(employeeCode);
            orgDepartempDomain.setEmployeeName(employeeByCode.getEmployeeName());
            orgDepartempDomain.setPositionCode(employeeByCode.getPositionCode());
            orgDepartempDomain.setPositionName(employeeByCode.getPositionName());
            // The endpoint's result is the department link save result, not the employee save
            // result.
            return orgDepartService.saveDepartemp(orgDepartempDomain);
        } else {
            // Logged with the user code so a failed employee save can be matched to the user just
            // created or updated.
            logger.error(CODE + ".saveEmployeeNotPositionDepartPlus.employeeCodeJson"+ orgEmployeeDomain.getUserCode());
            return employee;
        }
    }


    /**
     * Bulk import: each JSON row names a company short name, department name and position name;
     * valid rows create a user, an employee and a department link, and rejected rows are returned
     * as a downloadable error workbook.
     */
    @RequestMapping(value = "saveEmployeeNotPositionDepartExect.json", name = "导入员工服务(初始化职位和部门)")
    @ResponseBody
    public HtmlJsonReBean saveEmployeeNotPositionDepartExect(HttpServletRequest request, String orgEmployeeDomainStr) {
        // Logs the raw import payload before parsing.
        logger.error(CODE + ".saveEmployeeNotPositionDepartExect=" + JsonUtil.buildNormalBinder().toJson(orgEmployeeDomainStr));
        // The body is parsed as a JSON array of employee domains, one per row.
        List<OrgEmployeeDomain> orgEmployeeDomainList = JsonUtil.buildNormalBinder().getJsonToList(orgEmployeeDomainStr, OrgEmployeeDomain.class);
        String tenantCode = getTenantCode(request);
        // Collects one map per rejected row with phone, name, company, department, position and a
        // "memo" reason, in input order.
        List<Map<String, Object>> errorGoodsInfoList = new ArrayList<Map<String, Object>>();
        UserSession userSession = getUserSession(request);
        // Rows are processed one by one with no shared transaction; rows saved before a later
        // failure stay saved.
        for (OrgEmployeeDomain orgEmployeeDomain : orgEmployeeDomainList) {
            // A fresh map per row keeps one row's error fields from appearing in another row's
            // entry.
            Map<String, Object> map = new HashMap<>();
            Map<String, Object> orgCompantMap = new HashMap<>();
            orgCompantMap.put("companyShortname",orgEmployeeDomain.getCompanyShortname());
            orgCompantMap.put("tenantCode",tenantCode);
            // The company is matched by short name within the tenant and the first match is used;
            // no match rejects the row.
            SupQueryResult<OrgCompanyReDomain> orgCompanyReDomainSupQueryResult = orgCompanyService.queryCompanyPage(orgCompantMap);
            //判断大区
            if (ListUtil.isEmpty(orgCompanyReDomainSupQueryResult.getList())) {
                map.put("employeePhone", orgEmployeeDomain.getEmployeePhone());
                map.put("employeeName", orgEmployeeDomain.getEmployeeName());
                map.put("companyShortname", orgEmployeeDomain.getCompanyShortname());
                map.put("departName", orgEmployeeDomain.getDepartName());
                map.put("positionName", orgEmployeeDomain.getPositionName());
                map.put("memo", "请确认大区名称是否正确");
                errorGoodsInfoList.add(map);
                continue;
            }
            Map<String, Object> UserMap = new HashMap<>();
            // A user whose userName equals the row's phone already exists, so the row is rejected
            // instead of reusing that account.
            UserMap.put("userName",orgEmployeeDomain.getEmployeePhone());
            UserMap.put("tenantCode",tenantCode);
            SupQueryResult<UmUserReDomainBean> umUserReDomainBeanSupQueryResult = userService.queryUserPage(UserMap);
            //判断传递过来的手机号是否存在
            if (ListUtil.isNotEmpty(umUserReDomainBeanSupQueryResult.getList())) {
                map.put("employeePhone", orgEmployeeDomain.getEmployeePhone());
                map.put("employeeName", orgEmployeeDomain.getEmployeeName());
                map.put("companyShortname", orgEmployeeDomain.getCompanyShortname());
                map.put("departName", orgEmployeeDomain.getDepartName());
                map.put("positionName", orgEmployeeDomain.getPositionName());
                map.put("memo", "当前手机号用户已存在，请更改手机号");
                errorGoodsInfoList.add(map);
                continue;
            }

            // The first matching company's code is used for the employee.
            orgEmployeeDomain.setCompanyCode(orgCompanyReDomainSupQueryResult.getList().get(0).getCompanyCode());
            //判断部门
            Map<String, Object> orgDepartMap = new HashMap<>();
            // Departments are matched by name across the whole tenant, not only inside the matched
            // company; the first match supplies the department code.
            orgDepartMap.put("departName",orgEmployeeDomain.getDepartName());
            orgDepartMap.put("tenantCode",tenantCode);
            SupQueryResult<OrgDepartReDomain> orgDepartReDomainSupQueryResult = orgDepartService.queryDepartPage(orgDepartMap);
            if (ListUtil.isEmpty(orgDepartReDomainSupQueryResult.getList())) {
                map.put("employeePhone", orgEmployeeDomain.getEmployeePhone());
                map.put("employeeName", orgEmployeeDomain.getEmployeeName());
                map.put("companyShortname", orgEmployeeDomain.getCompanyShortname());
                map.put("departName", orgEmployeeDomain.getDepartName());
                map.put("positionName", orgEmployeeDomain.getPositionName());
                map.put("memo", "请确认所属客服组名称是否正确");
                errorGoodsInfoList.add(map);
                continue;
            }
            orgEmployeeDomain.setDepartCode(orgDepartReDomainSupQueryResult.getList().get(0).getDepartCode());
            //判断职位
            Map<String, Object> orgPositionMap = new HashMap<>();
            // Positions are likewise matched by name across the tenant, and the first match gives
            // both the position code and the role code for the new user.
            orgPositionMap.put("positionName",orgEmployeeDomain.getPositionName());
            orgPositionMap.put("tenantCode",tenantCode);
            SupQueryResult<OrgPositionReDomain> orgPositionReDomainSupQueryResult = orgPositionService.queryPositionPage(orgPositionMap);
            if (ListUtil.isEmpty(orgPositionReDomainSupQueryResult.getList())) {
                map.put("employeePhone", orgEmployeeDomain.getEmployeePhone());
                map.put("employeeName", orgEmployeeDomain.getEmployeeName());
                map.put("companyShortname", orgEmployeeDomain.getCompanyShortname());
                map.put("departName", orgEmployeeDomain.getDepartName());
                map.put("positionName", orgEmployeeDomain.getPositionName());
                map.put("memo", "请确认所属职位名称是否正确");
                errorGoodsInfoList.add(map);
                continue;
            }
            orgEmployeeDomain.setPositionCode(orgPositionReDomainSupQueryResult.getList().get(0).getPositionCode());
            String roleCode = orgPositionReDomainSupQueryResult.getList().get(0).getRoleCode();
            orgEmployeeDomain.setTenantCode(getTenantCode(request));//租户
            // New imported employees get "1" for both EmployeeDp and EmployeeOrgin; the first is
            // marked as enabled by default.
            orgEmployeeDomain.setEmployeeDp("1");//默认启用
            orgEmployeeDomain.setEmployeeOrgin("1");
            // A blank password is replaced by one from the inherited random password helper.
            if (StringUtils.isBlank(orgEmployeeDomain.getUserPwsswd())) {
                orgEmployeeDomain.setUserPwsswd(makeRandomPassword());//默认随机密码
            }
            //判断是否存在用户表
            String userCode = orgEmployeeDomain.getUserCode();
            // Rows normally carry no user code, so a platform user is created with the position's
            // role and the importer's parent code as its parent.
            if (StringUtils.isBlank(userCode)) {
                HtmlJsonReBean htmlJsonReBean = saveUmuserPlat(orgEmployeeDomain.getEmployeePhone(), orgEmployeeDomain.getEmployeePhone(), orgEmployeeDomain.getUserPwsswd(), 1, orgEmployeeDomain.getTenantCode(), null,roleCode,userSession.getUserPcode());
                if (null != htmlJsonReBean && htmlJsonReBean.isSuccess()) {
                    // The user code is read from the JSON returned by the platform save; a missing
                    // code turns into an error row.
                    Map<String, Object> upmMap = JsonUtil.buildNormalBinder().getJsonToMap(htmlJsonReBean.getDataObj().toString(), String.class, Object.class);
                    if (MapUtils.isNotEmpty(upmMap) && null != upmMap.get("userCode")) {
                        userCode = upmMap.get("userCode").toString();
                        orgEmployeeDomain.setUserCode(userCode);
                        // The employee's userinfo code is the importer's parent code, not a code
                        // of the new user.
                        orgEmployeeDomain.setUserinfoCode(userSession.getUserPcode());
                    } else {
                        logger.error(CODE + ".saveEmployeeNotPositionDepartExect.upmMap" + JsonUtil.buildNonDefaultBinder().toJson(upmMap));
                        map.put("employeePhone", orgEmployeeDomain.getEmployeePhone());
                        map.put("employeeName", orgEmployeeDomain.getEmployeeName());
                        map.put("companyShortname", orgEmployeeDomain.getCompanyShortname());
                        map.put("departName", orgEmployeeDomain.getDepartName());
                        map.put("positionName", orgEmployeeDomain.getPositionName());
                        map.put("memo", "新增用户失败，请检查数据");
                        errorGoodsInfoList.add(map);
                        continue;
                    }
                } else {
                    // A failed platform user save stops the whole import and returns that failure
                    // directly: earlier rows stay saved and no error workbook is produced.
                    return htmlJsonReBean;
                }
            } else {
                // A row that does carry a user code must match an existing user by phone, tenant
                // and code; the first match is then updated.
                Map<String, Object> umUserMap = new HashMap<>();
                umUserMap.put("userPhone", orgEmployeeDomain.getEmployeePhone());
                umUserMap.put("tenantCode", orgEmployeeDomain.getTenantCode());
                umUserMap.put("userCode", userCode);
                List<UmUserReDomainBean> umUserReDomainBeans = userService.queryUserList(umUserMap);
                if (umUserReDomainBeans.size() == 0) {
                    logger.error(CODE + ".saveEmployeeNotPositionDepartExect"+JsonUtil.buildNonDefaultBinder().toJson(map));
                    map.put("employeePhone", orgEmployeeDomain.getEmployeePhone());
                    map.put("employeeName", orgEmployeeDomain.getEmployeeName());
                    map.put("companyShortname", orgEmployeeDomain.getCompanyShortname());
                    map.put("departName", orgEmployeeDomain.getDepartName());
                    map.put("positionName", orgEmployeeDomain.getPositionName());
                    map.put("memo", "当前数据已存在，但数据异常请联系管理员");
                    errorGoodsInfoList.add(map);
                    continue;
                } else {
                    UmUserReDomainBean umUserReDomainBean = umUserReDomainBeans.get(0);
                    userCode = umUserReDomainBean.getUserCode();
                    // The matched existing user is moved to this tenant and given the row's
                    // position role.
                    umUserReDomainBean.setTenantCode(tenantCode);
                    umUserReDomainBean.setRoleCode(roleCode);
                    HtmlJsonReBean htmlJsonReBean = userService.updateUser(umUserReDomainBean);
                    if (null == htmlJsonReBean || !htmlJsonReBean.isSuccess()) {
                        map.put("employeePhone", orgEmployeeDomain.getEmployeePhone());
                        map.put("employeeName", orgEmployeeDomain.getEmployeeName());
                        map.put("companyShortname", orgEmployeeDomain.getCompanyShortname());
                        map.put("departName", orgEmployeeDomain.getDepartName());
                        map.put("positionName", orgEmployeeDomain.getPositionName());
                        map.put("memo", "已存在用户修改失败");
                        errorGoodsInfoList.add(map);
                        continue;
                    }
                }
            }

            // Both user branches end with userCode set, and the employee's userinfo code is again
            // the importer's parent code.
            orgEmployeeDomain.setUserCode(userCode);
            orgEmployeeDomain.setUserinfoCode(userSession.getUserPcode());
            // A failed employee save becomes an error row and the loop moves on to the next row.
            HtmlJsonReBean employee = orgEmployeeService.saveEmployee(orgEmployeeDomain);
            if (null == employee || !employee.isSuccess()) {
                logger.error(CODE + ".saveEmployeeNotPositionDepartExect.employeeCodeJson" + JsonUtil.buildNonDefaultBinder().toJson(orgEmployeeDomain));
                map.put("employeePhone", orgEmployeeDomain.getEmployeePhone());
                map.put("employeeName", orgEmployeeDomain.getEmployeeName());
                map.put("companyShortname", orgEmployeeDomain.getCompanyShortname());
                map.put("departName", orgEmployeeDomain.getDepartName());
                map.put("positionName", orgEmployeeDomain.getPositionName());
                map.put("memo", "新增员工失败，请联系技术查看");
                errorGoodsInfoList.add(map);
                continue;
            }
            // The employee save's data object is taken as the new employee code; a blank code
            // becomes an error row.
            String employeeCode = employee.getDataObj().toString();
            if (StringUtils.isBlank(employeeCode)) {
                logger.error(CODE + ".saveEmployeeNotPositionDepartExect.employeeCode" + JsonUtil.buildNonDefaultBinder().toJson(employee));
                map.put("employeePhone", orgEmployeeDomain.getEmployeePhone());
                map.put("employeeName", orgEmployeeDomain.getEmployeeName());
                map.put("companyShortname", orgEmployeeDomain.getCompanyShortname());
                map.put("departName", orgEmployeeDomain.getDepartName());
                map.put("positionName", orgEmployeeDomain.getPositionName());
                map.put("memo", "新增员工失败，为获取到员工编号，请联系技术查看");
                errorGoodsInfoList.add(map);
                continue;
            }
            // The new employee is reloaded so its stored name and position can be copied onto the
            // department link.
            OrgEmployeeReDomain employeeByCode = orgEmployeeService.getEmployeeByCode(tenantCode, employeeCode);
            if (null == employeeByCode) {
                logger.error(CODE + ".saveEmployeeNotPositionDepartExect.employeeByCodeMap" + employeeCode);
                map.put("employeePhone", orgEmployeeDomain.getEmployeePhone());
                map.put("employeeName", orgEmployeeDomain.getEmployeeName());
                map.put("companyShortname", orgEmployeeDomain.getCompanyShortname());
                map.put("departName", orgEmployeeDomain.getDepartName());
                map.put("positionName", orgEmployeeDomain.getPositionName());
                map.put("memo", "未查询到新增员工");
                errorGoodsInfoList.add(map);
                continue;
            }
            // The department is resolved again by code, giving the full record to copy onto the
            // link.
            OrgDepartReDomain departByCode = orgDepartService.getDepartByCode(tenantCode, orgEmployeeDomain.getDepartCode());
            if (null == departByCode) {
                logger.error(CODE + ".saveEmployeeNotPositionDepartExect.departByCode" + orgEmployeeDomain.getDepartCode());
                map.put("employeePhone", orgEmployeeDomain.getEmployeePhone());
                map.put("employeeName", orgEmployeeDomain.getEmployeeName());
                map.put("companyShortname", orgEmployeeDomain.getCompanyShortname());
                map.put("departName", orgEmployeeDomain.getDepartName());
                map.put("positionName", orgEmployeeDomain.getPositionName());
                map.put("memo", "未查询到部门");
                errorGoodsInfoList.add(map);
                continue;
            }
            // The link starts as a copy of the department's matching properties; copy errors are
            // swallowed like in the single-employee endpoint.
            OrgDepartempDomain orgDepartempDomain = new OrgDepartempDomain();
            try {
                BeanUtils.copyAllPropertys(orgDepartempDomain, departByCode);
            } catch (Exception e) {
            }
            orgDepartempDomain.setEmployeeCode(employeeCode);
            orgDepartempDomain.setEmployeeName(employeeByCode.getEmployeeName());
            orgDepartempDomain.setPositionCode(employeeByCode.getPositionCode());
            orgDepartempDomain.setPositionName(employeeByCode.getPositionName());
            // The link save result is not inspected, so a row counts as imported once its employee
            // is saved.
            orgDepartService.saveDepartemp(orgDepartempDomain);
        }
        // Error rows are turned into an uploaded workbook; for example, with three rows where only
        // the second names an unknown company, rows one and three are saved and the file has one
        // row with the company memo.
        if (ListUtil.isNotEmpty(errorGoodsInfoList)) {
            FmFileReDomainBean fmFileReDomainBean = this.makeErrorExcel(request, errorGoodsInfoList);
            if (fmFileReDomainBean != null) {
                logger.error("======错误信息文件=====", JsonUtil.buildNonDefaultBinder().toJson(fmFileReDomainBean));
                // A successful upload returns code "error" with the message and the file URL; if
                // building or uploading the file fails, the code falls through to a plain success
                // bean.
                return new HtmlJsonReBean("error", "有异常文件需要下载", fmFileReDomainBean.getFileUrl());
            }
        }
        return new HtmlJsonReBean();
    }

    /**
     * 生成错误信息Excel文件
     */
    private FmFileReDomainBean makeErrorExcel(HttpServletRequest request, List<Map<String, Object>> infoList) {
        // Collects what exportExcel needs: the session user as file owner, the fixed base file
        // name, the column heads from the employee import template, the tenant and the rows.
        UserSession userSession = this.getUserSession(request);
        Map<String, Object> infoMap = new HashMap<String, Object>();
        Map<String, Object> param = new HashMap<>();
        String fileName = "errorOrgEmployeeList";
        infoMap.put("userCode", userSession.getUserCode());
        infoMap.put("fileName", fileName);
        // Each head entry supplies a "showName" for the header cell and a "dataName" used as the
        // key into each row map, such as employeePhone or memo.
        infoMap.put("headMap", GoodsExcel.covertEmployeeNotPositionDepartExcelParam());
        param.put("tenantCode", this.getTenantCode(request));
        param.put("infoList", infoList);
        logger.error("====makeErrorExcel.infoMap=====", infoMap.toString() + "====makeErrorExcel.param=====" + param.toString());
        // Returns the uploaded file record, or null when any step of the export fails.
        return this.exportExcel(request, param, infoMap, infoList);
    }

    /**
     * 往excel中写入数据
     * @param request
     * @param paramMap
     * @param infoMap
     * @param fromDataList
     * @return
     */
    public FmFileReDomainBean exportExcel(HttpServletRequest request, Map<String, Object> paramMap, Map<String, Object> infoMap, List<Map<String, Object>> fromDataList) {
        // Both maps are required; a missing owner user code or head definition also ends the
        // export with null.
        logger.error("paramMap-_=+is", paramMap);
        if (MapUtil.isEmpty(paramMap) || MapUtil.isEmpty(infoMap)) {
            logger.error("SpringmvnNewController.exportComExcel", "param is null");
            return null;
        }
        // The tenant read from the parameter map is later required by saveExcel.
        String tenantCode = MapUtils.getString(paramMap, "tenantCode");
        if (null == infoMap.get("userCode")) {
            logger.error("SpringmvnNewController.exportComExcel", "userCode is null");
            return null;
        }
        String userCode = (String) infoMap.get("userCode");
        // The sheet and file name are prefixed with the current day as eight digits and a hyphen,
        // so the base name becomes "<yyyyMMdd>-errorOrgEmployeeList".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        long timeMillis = System.currentTimeMillis();
        String formatData = sdf.format(timeMillis);
        String fileName = (null == infoMap.get("fileName") ? "" : (String) infoMap.get("fileName"));
        fileName = formatData+"-"+fileName;
        ArrayList<String> excelHeader = new ArrayList<String>();
        // The head definition can be any JSON-serialisable value; it is passed through JSON and
        // read back as a list of maps so each entry can be read by key.
        Object headMap = infoMap.get("headMap");
        if (null == headMap) {
            logger.error("SpringmvnNewController.exportComExcel.headMap", " =:= " + infoMap);
            return null;
        }
        List<Map<String, Object>> headMapList = (List) JsonUtil.buildNormalBinder().getJsonToList(JsonUtil.buildNormalBinder().toJson(headMap), Map.class);
        if (ListUtil.isEmpty(headMapList)) {
            logger.error("SpringmvnNewController.exportComExcel.headMapList", " is null " + JsonUtil.buildNormalBinder().toJson(headMap));
            return null;
        }
        // Header texts are taken in head order, and that same order decides the data columns
        // below.
        for (Map<String, Object> map : headMapList) {
            String showName = map.get("showName").toString();
            excelHeader.add(showName);
        }
        String[] headers = excelHeader.toArray(new String[excelHeader.size()]);
        //产出excel表格
        HSSFWorkbook workbook = new HSSFWorkbook();
        // One sheet named after the file, with the header in row 0.
        HSSFSheet sheet = workbook.createSheet(fileName);
        HSSFRow row = sheet.createRow(0);
        // Each header cell gets its own style with a bold 10-point font.
        for (short i = 0; i < headers.length; i++) {
            HSSFCell cell = row.createCell(i);
            HSSFRichTextString text = new HSSFRichTextString(headers[i]);
            cell.setCellValue(text);
            HSSFCellStyle setBorder = workbook.createCellStyle();
            HSSFFont font = workbook.createFont();
            font.setFontName("仿宋_GB2312");//设置字体
            font.setFontHeightInPoints((short) 10);//设置字体大小
            font.setBold(true);//设置字体粗体

            setBorder.setFont(font);
            cell.setCellStyle(setBorder);//样式
        }
        // Rows are handed to the utility with a starting index of 0.
        int index = 0;
        // The page value is read from the parameters when present, defaulting to 1.
        int page = (null == paramMap.get("page") ? 1 : Integer.valueOf(paramMap.get("page").toString()));
        List<Object[]> dataList = new ArrayList<Object[]>();
        ArrayList<String> data = null;
        // Every row becomes a string array in head order; for head dataNames [employeePhone, memo]
        // and row {employeePhone: "p1"}, the array is ["p1", ""].
        for (Map<String, Object> map : fromDataList) {
            data = new ArrayList<String>();
            for (Map<String, Object> head : headMapList) {
                String beanName = head.get("dataName").toString();
                String value = "";
                // A blank dataName gives an empty cell; a null value and a value whose text is
                // "null" also give an empty cell.
                if (StringUtils.isNotBlank(beanName)) {
                    value = (null == map.get(beanName) ? "" : String.valueOf(map.get(beanName)));
                    if ("null".equals(value)) {
                        value = "";
                    }
                }
                data.add(value);
            }
            Object[] array = data.toArray(new String[data.size()]);
            dataList.add(array);
        }
        try {
            // The utility writes the header and the prepared arrays into the sheet, using the
            // given date pattern; any exception ends the export with null.
            ExportExcelUtlis.exportExcel(sheet, row, headers, dataList, "yyyy-MM-dd HH:mm:ss", index);
        } catch (Exception e) {
            logger.error("SpringmvnNewController.exportComExcel.exportExcel", "Exception");
            return null;
        }

        index += dataList.size();
        page++;
        logger.error("====SpringmvnNewController。time=====.t2", System.currentTimeMillis());
        String fileType = "xls";
        // The workbook is written to a local temp file named after the sheet, for example
        // /tmp/<yyyyMMdd>-errorOrgEmployeeList.xls.
        String tempPath = "/tmp/" + fileName + "."+fileType;
        if (StringUtils.isBlank(tempPath)) {
            logger.error("SpringmvnNewController.exportComExcel.tempPath", tempPath);
            return null;
        }
        logger.error(CODE + "..exportComExcel.tempPath", tempPath);
        OutputStream outputStream = null;
        // The stream is flushed and closed in finally; an I/O error while writing returns null,
        // and a failure while closing is ignored.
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
                    outputStream.close();
                } catch (IOException e) {

                }
            }
        }
        byte[] bytes = null;
        try {
            // The file is read back into memory because the upload takes bytes, not a path.
            bytes = ExportExcelUtlis.InputStreamByteArray(tempPath);
        } catch (Exception e) {
            logger.error("SpringmvnNewController.exportComExcel.InputStreamByteArray", e);
            return null;
        }
        // Ownership of the bytes passes to saveExcel, which wraps and uploads them.
        return saveExcel(bytes, fileName, userCode, fileType, tenantCode);
    }

    /**
     * 保存excel文件
     * @param bytes
     * @param fileName
     * @param userCode
     * @param fileType
     * @param tenantCode
     * @return
     */
    public FmFileReDomainBean saveExcel(byte[] bytes, String fileName, String userCode, String fileType, String tenantCode) {
        // Empty bytes, a blank file name or a blank tenant return null before anything is sent;
        // the log line records the byte count and names for tracing.
        if(bytes == null||bytes.length <= 0|| StringUtils.isBlank(fileName)||StringUtils.isBlank(tenantCode)){
            logger.error("SpringmvnNewController.exportComExcel.saveExcel", (null == bytes ? "null" : String.valueOf(bytes.length))+"-"+fileName+"-"+userCode+"--"+fileType+"-"+tenantCode);
            return null;
        }

        // The file record carries the name, owner, file type "0" and the raw bytes.
        FmFileReDomainBean fmFileReDomainBean = new FmFileReDomainBean();
        fmFileReDomainBean.setFileName(fileName);
        fmFileReDomainBean.setFileOwner(userCode);
        fmFileReDomainBean.setFileType("0");
        fmFileReDomainBean.setFileContext(bytes);

        // The upload payload carries the same bytes Base64-encoded, with the extension and
        // original name.
        FileBean fileBean = new FileBean();
        fileBean.setBytes(Base64.encodeBase64(bytes));
        fileBean.setFileType(fileType);
        fileBean.setOriginalFilename(fileName);
        // The file sort passed on is "FILE_11", which saveFile stores on the record.
        fileBean.setSize(1L);
        //保存文件到服务器中
        return saveFile(fileBean, tenantCode, "FILE_11", fmFileReDomainBean);

    }

    /**
     * 保存文件
     * @param fileBean
     * @param tenantCode
     * @param fileSort
     * @param FmFileDomainBeanBean
     * @return
     */
    private FmFileReDomainBean saveFile(FileBean fileBean, String tenantCode, String fileSort, FmFileDomainBean FmFileDomainBeanBean) {
        // Both the file record and the payload are needed to build the upload call.
        if (null == FmFileDomainBeanBean||null == fileBean) {
            logger.error("SpringmvnNewController.exportComExcel.saveFile", "param is null");
            return null;
        }
        FmFileReDomainBean fmFileReDomainBean = null;
        try {
            // The upload is a remote call to "fm.file.saveFile" sent through the inherited html
            // service, with the record and a one-item payload list serialised as JSON parameters.
            PostParamMap<String, Object> pmap = new PostParamMap<>("fm.file.saveFile");
            FmFileDomainBeanBean.setFileType("0");
            // A blank sort falls back to "FILE_02"; the record is also stamped with the tenant and
            // a root path of the tenant plus "/", for example "T1/".
            FmFileDomainBeanBean.setFileSort(StringUtils.isBlank(fileSort) ? "FILE_02" : fileSort);
            FmFileDomainBeanBean.setTenantCode(tenantCode);
            FmFileDomainBeanBean.setRootPath(tenantCode+"/");
            List<FileBean> fileBeanList = new ArrayList<FileBean>();
            fileBeanList.add(fileBean);
            pmap.putParamToJson("fmFileDomainBean", FmFileDomainBeanBean);
            pmap.putParamToJson("fileBeanList", fileBeanList);
            String key = "filePath";
            String settingType ="0";
            // The remote result is bound into a file record; a null result makes the URL step
            // below throw, which the catch turns into null.
            fmFileReDomainBean = htmlIBaseService.senReObject(pmap, FmFileReDomainBean.class);
            // The public URL prefix comes from the flag cache under "<tenant>-0-filePath", falling
            // back to the same key under the shared fallback tenant when blank.
            String httpPath =SupDisUtil.getMap("DdFalgSetting-key", tenantCode +"-"+settingType+"-"+key);
            if(StringUtils.isBlank(httpPath)){
                httpPath =SupDisUtil.getMap("DdFalgSetting-key", "00000000-"+settingType+"-"+key);
            }
            String fileUrl =  fmFileReDomainBean.getFileUrl();
            if (StringUtils.isNotBlank(fileUrl)){
                // The platform file separator joins prefix and path unless the stored path already
                // starts with a slash or backslash; with prefix P and path "t1/x.xls" on a system
                // whose separator is "/", the URL becomes "P/t1/x.xls".
                String separator = System.getProperties().getProperty("file.separator");
                if (fileUrl.startsWith("/")||fileUrl.startsWith("\\")){
                    separator = "";
                }
                fmFileReDomainBean.setFileUrl(httpPath + separator + fileUrl);
            }
            // The root path field is set to the stored path before the prefix was added, so
            // callers get both the relative and the full form.
            fmFileReDomainBean.setRootPath(fileUrl);
        } catch (Exception e) {
            // Any exception during the upload or URL building is logged and turned into a null
            // result.
            logger.error("SpringmvnNewController.exportComExcel.saveFile", "Exception" ,e);
            return null;
        }
        return fmFileReDomainBean;
    }

    /**
     * 编辑人员 职位 角色信息
     * 其它的 编辑不这里做
     * @param request
     * @param orgEmployeeDomain
     * @return
     */
    @ResponseBody
    @RequestMapping(value = "updatePositionDepartPlusEmployee.json",name = "更新员工服务")
    public HtmlJsonReBean updatePositionDepartPlusEmployee(HttpServletRequest request ,OrgEmployeeDomain orgEmployeeDomain) {
        // Requires an employee code; it drives the link lookup, the employee reload and the final
        // update.
        if(null == orgEmployeeDomain ){
            logger.error(CODE+".updateEmployee", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        String tenantCode =this.getTenantCode(request);
        if(StringUtils.isBlank(orgEmployeeDomain.getEmployeeCode())){
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"参数有误");
        }
        // Loads every department link of this employee in the tenant.
        SupQueryResult<OrgDepartempReDomain> orgDepartem =orgDepartService.queryDepartempPage(getQueryMapParam("employeeCode,tenantCode",  orgEmployeeDomain.getEmployeeCode(),tenantCode));
        List<OrgDepartempReDomain> orgDepartems =orgDepartem.getList();
        if(ListUtil.isNotEmpty(orgDepartems)){
            // One bean is reused for each update; every field it sends is set again on each pass.
            OrgDepartempReDomain orgDepartempDomain =new OrgDepartempReDomain();
            for (OrgDepartempReDomain orgDepartemp:orgDepartems) {
                orgDepartempDomain.setEmployeeName(orgEmployeeDomain.getEmployeeName());
                orgDepartempDomain.setDepartName(orgEmployeeDomain.getDepartName());
                orgDepartempDomain.setPositionName(orgEmployeeDomain.getPositionName());
                orgDepartempDomain.setPositionCode(orgEmployeeDomain.getPositionCode());
                orgDepartempDomain.setTenantCode(this.getTenantCode(request));
                orgDepartempDomain.setCompanyCode(orgEmployeeDomain.getCompanyCode());
                orgDepartempDomain.setEmployeeCode(orgEmployeeDomain.getEmployeeCode());
                orgDepartempDomain.setDepartempCode(orgDepartemp.getDepartempCode());
                orgDepartempDomain.setDepartempId(orgDepartemp.getDepartempId());
                // Each link is given the requested department code, so an employee linked to D1
                // and D2 ends up with both links pointing at D3 when D3 is requested.
                orgDepartempDomain.setDepartCode(orgEmployeeDomain.getDepartCode());
                // Links are updated before the employee, position and user checks below, so a
                // later failure leaves the links already changed.
                orgDepartService.updateDepartemp(orgDepartempDomain);
            }
        }
        //查找员工信息
        OrgEmployeeReDomain employeeReDomain =orgEmployeeService.getEmployeeByCode(this.getTenantCode(request),orgEmployeeDomain.getEmployeeCode());
        // Missing employee records stop the request before the user or employee is touched.
        if(null ==employeeReDomain ){
            logger.error(CODE+".updatePositionDepartPlusEmployee.", "employeeReDomain is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "未找到员工信息");
        }
        //更新用户信息
        OrgPositionReDomain positionByCode =orgPositionService.getPositionByCode(tenantCode,orgEmployeeDomain.getPositionCode());
        // The requested position must exist in the tenant and must carry a role code, because that
        // role is written onto the user.
        if (null == positionByCode){
            logger.error(CODE+".saveEmployeeNotPositionDepartPlus.positionByCode"+ orgEmployeeDomain.getPositionCode());
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "请检查该公司职位是否存在");
        }
        if (StringUtils.isBlank(positionByCode.getRoleCode())){
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "请检查初始化职位是否关联权限");
        }

        // The login user is found through the user code stored on the employee record, not one
        // sent in the request.
        UmUserReDomainBean userByUserCode = userService.getUserByUserCode(employeeReDomain.getUserCode(),this.getTenantCode(request));
        if(null ==userByUserCode ){
            logger.error(CODE+".updatePositionDepartPlusEmployee.userByUserCode", "employeeReDomain is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "未找到当前用户");
        }
        // A copy of the stored user is edited, and copy errors are swallowed so the update still
        // runs with whatever was copied.
        UmUserReDomainBean umUserReDomainBean = new UmUserReDomainBean();
        try {
            BeanUtils.copyAllPropertys(umUserReDomainBean,userByUserCode);
        }catch (Exception e){}
        // User name and phone are both set to the employee phone, keeping login name and phone
        // equal.
        umUserReDomainBean.setUserName(orgEmployeeDomain.getEmployeePhone());
        umUserReDomainBean.setUserPhone(orgEmployeeDomain.getEmployeePhone());

        umUserReDomainBean.setRoleCode(positionByCode.getRoleCode());
        // The user update must succeed before the employee itself is updated.
        HtmlJsonReBean htmlJsonReBean = userService.updateUser(umUserReDomainBean);
        if(null !=htmlJsonReBean && htmlJsonReBean.isSuccess()){
            // The stored employee id and the context tenant are set so the update hits the
            // existing row.
            orgEmployeeDomain.setEmployeeId(employeeReDomain.getEmployeeId());
            orgEmployeeDomain.setTenantCode(this.getTenantCode(request));
            return orgEmployeeService.updateEmployee(orgEmployeeDomain);
        }
        // On a failed user update the employee record is left as it was.
        logger.error(CODE+".updatePositionDepartPlusEmployee.htmlJsonReBean"+ JsonUtil.buildNonDefaultBinder().toJson(umUserReDomainBean));
        return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "用户修改失败");
    }

    /**
     * 保存用户
     * @param userName
     * @param userPhone
     * @param userPwsswd
     * @param userinfoType
     * @param userOpenid
     * @return
     */
    public HtmlJsonReBean saveUmuser(String userName, String userPhone, String userPwsswd, Integer userinfoType, String tenantCode, String userOpenid, String roleCode) {
        // Creates an open user through the user service's open-user call; the user is always type
        // 1 with quality "buy", and a null userinfo type defaults to 1.
        UmUserDomainBean umUserDomainBean = new UmUserDomainBean();
        umUserDomainBean.setTenantCode(tenantCode);
        umUserDomainBean.setUserName(userName);
        umUserDomainBean.setUserinfoType(userinfoType);
        if (null == umUserDomainBean.getUserinfoType()) {
            umUserDomainBean.setUserinfoType(1);
        }
        umUserDomainBean.setUserType(1);
        if (StringUtils.isNotBlank(userPhone)) {
            umUserDomainBean.setUserPhone(userPhone);
        }
        umUserDomainBean.setUserPwsswd(userPwsswd);
        // The company name field is filled with the phone.
        umUserDomainBean.setUserinfoCompname(userPhone);
        umUserDomainBean.setUserinfoQuality("buy");
        umUserDomainBean.setUserOpenid(userOpenid);
        umUserDomainBean.setRoleCode(roleCode);
        // The save result is returned after the user data is also pushed to the statistics
        // service.
        HtmlJsonReBean htmlJsonReBean = userService.sendOpenUserinfo(umUserDomainBean);
        // The statistics push runs whether or not the save succeeded.
        userBaseService.sendUserBigData(umUserDomainBean);
        return htmlJsonReBean;
    }


    /**
     * 保存平台用户
     * @param userName
     * @param userPhone
     * @param userPwsswd
     * @param userinfoType
     * @param tenantCode
     * @param userOpenid
     * @param roleCode
     * @param userPcode
     * @return
     */
    public HtmlJsonReBean saveUmuserPlat(String userName, String userPhone, String userPwsswd, Integer userinfoType, String tenantCode, String userOpenid, String roleCode, String userPcode) {
        // Creates a platform user through the user service's save call; its result data is read by
        // callers as JSON with a "userCode" field.
        UmUserDomainBean umUserDomainBean = new UmUserDomainBean();
        umUserDomainBean.setTenantCode(tenantCode);
        umUserDomainBean.setUserName(userName);
        umUserDomainBean.setUserinfoType(userinfoType);
        if (null == umUserDomainBean.getUserinfoType()) {
            umUserDomainBean.setUserinfoType(1);
        }

        // The user type depends on the tenant's "price_check-price_check" cache flag: any
        // non-blank value gives type 1, otherwise 0.
        String flagStr =SupDisUtil.getMap("DdFalgSetting-key", tenantCode + "-" + "price_check-price_check");
        if (StringUtils.isNotBlank(flagStr)){
            umUserDomainBean.setUserType(1);
        } else {
            umUserDomainBean.setUserType(0);
        }
        if (StringUtils.isNotBlank(userPhone)) {
            umUserDomainBean.setUserPhone(userPhone);
        }
        // The parent code links the new user under the given parent, usually the session user's
        // parent code.
        umUserDomainBean.setUserPcode(userPcode);
        umUserDomainBean.setUserPwsswd(userPwsswd);
        umUserDomainBean.setUserinfoCompname(userPhone);
        umUserDomainBean.setUserOpenid(userOpenid);
        umUserDomainBean.setRoleCode(roleCode);
        // Unlike saveUmuser, no quality is set and no statistics push is made.
        return userService.saveUser(umUserDomainBean);
    }

    /**
     * Returns one employee by code with its login user, departments and groups attached; null when
     * the code is blank, the employee is unknown or any linked department or group cannot be
     * resolved.
     */
    @RequestMapping(value = "getEmployeePageByCode.json", name = "查询Code员工详情")
    @ResponseBody
    public OrgEmployeeReDomain getEmployeePageByCode(HttpServletRequest request, String employeeCode) {
        if (StringUtils.isBlank(employeeCode)) {
            logger.error(CODE + ".getEmployeePageByCode", "employeeCode is null");
            return null;
        }
        String tenantCode = getTenantCode(request);
        // Lookups are scoped to the context tenant.
        OrgEmployeeReDomain employeeReDomain = orgEmployeeService.getEmployeeByCode(tenantCode, employeeCode);
        if (null == employeeReDomain) {
            logger.error(CODE + ".getEmployeePageByCode", "param is null");
            return null;
        }
        // The user is attached only when found; a missing user still returns the employee.
        UmUserReDomainBean umUserReDomainBean = userService.getUserByUserCode(employeeReDomain.getUserCode(), tenantCode);
        logger.info(CODE, "tenantCode:" + tenantCode + "-------------userCode" + employeeReDomain.getUserCode());
        if (null != umUserReDomainBean) {
            employeeReDomain.setUmUserReDomainBean(umUserReDomainBean);
        }

        // 获取员工部门信息
        Map<String, Object> employeemap = new HashMap<>();
        // This filter map is reused unchanged for the group link query below.
        employeemap.put("employeeCode", employeeReDomain.getEmployeeCode());
        employeemap.put("tenantCode", tenantCode);
        // Department links are resolved one by one, keeping the first department found per link
        // and the links' order.
        List<OrgDepartempReDomain> departempList = orgDepartService.queryDepartempPage(employeemap).getList();
        if (null != departempList) {
            Map<String, Object> departmap = new HashMap<>();
            List<OrgDepartReDomain> orgdepartList = new ArrayList<>();
            for (OrgDepartempReDomain orgDepartempReDomain : departempList) {
                departmap.put("departCode", orgDepartempReDomain.getDepartCode());
                departmap.put("tenantCode", tenantCode);
                List<OrgDepartReDomain> departList = orgDepartService.queryDepartPage(departmap).getList();
                if (null != departList && departList.size() > 0) {
                    OrgDepartReDomain orgDepartReDomain = departList.get(0);
                    orgdepartList.add(orgDepartReDomain);
                } else {
                    // One unresolved department makes the whole endpoint return null.
                    logger.error(CODE + ".getEmployeePageByCode", "orgGroupReDomain is null");
                    return null;
                }
            }
            employeeReDomain.setDepartList(orgdepartList);
        }

        // 获取员工群组信息
        List<OrgGroupempReDomain> groupempList = orgGroupService.queryGroupempPage(employeemap).getList();
        // Group links are resolved the same way, and one unresolved group also makes the endpoint
        // return null.
        if (null != groupempList) {
            Map<String, Object> groupmap = new HashMap<>();
            List<OrgGroupReDomain> orggroupeList = new ArrayList<>();
            for (OrgGroupempReDomain orgGroupempReDomain : groupempList) {
                groupmap.put("groupCode", orgGroupempReDomain.getGroupCode());
                groupmap.put("tenantCode", tenantCode);
                List<OrgGroupReDomain> groupList = orgGroupService.queryGroupPage(groupmap).getList();
                if (null != groupList && groupList.size() > 0) {
                    OrgGroupReDomain orgGroupReDomain = groupList.get(0);
                    orggroupeList.add(orgGroupReDomain);
                } else {
                    logger.error(CODE + ".getEmployeePageByCode", "orgGroupReDomain is null");
                    return null;
                }
            }
            employeeReDomain.setGroupList(orggroupeList);
        }
        return employeeReDomain;
    }


    /**
     * B-side copy of the detail endpoint with the same lookups and null cases, without the info
     * log.
     */
    @RequestMapping(value = "getEmployeePageByCodeForB.json", name = "B端查询Code员工详情")
    @ResponseBody
    public OrgEmployeeReDomain getEmployeePageByCodeForB(HttpServletRequest request, String employeeCode) {
        if (StringUtils.isBlank(employeeCode)) {
            logger.error(CODE + ".getEmployeePageByCode", "employeeCode is null");
            return null;
        }
        String tenantCode = getTenantCode(request);
        OrgEmployeeReDomain employeeReDomain = orgEmployeeService.getEmployeeByCode(tenantCode, employeeCode);
        if (null == employeeReDomain) {
            logger.error(CODE + ".getEmployeePageByCode", "param is null");
            return null;
        }
        UmUserReDomainBean umUserReDomainBean = userService.getUserByUserCode(employeeReDomain.getUserCode(), tenantCode);
        if (null != umUserReDomainBean) {
            employeeReDomain.setUmUserReDomainBean(umUserReDomainBean);
        }

        // 获取员工部门信息
        Map<String, Object> employeemap = new HashMap<>();
        employeemap.put("employeeCode", employeeReDomain.getEmployeeCode());
        employeemap.put("tenantCode", tenantCode);
        List<OrgDepartempReDomain> departempList = orgDepartService.queryDepartempPage(employeemap).getList();
        if (null != departempList) {
            Map<String, Object> departmap = new HashMap<>();
            List<OrgDepartReDomain> orgdepartList = new ArrayList<>();
            for (OrgDepartempReDomain orgDepartempReDomain : departempList) {
                departmap.put("departCode", orgDepartempReDomain.getDepartCode());
                departmap.put("tenantCode", tenantCode);
                List<OrgDepartReDomain> departList = orgDepartService.queryDepartPage(departmap).getList();
                if (null != departList && departList.size() > 0) {
                    OrgDepartReDomain orgDepartReDomain = departList.get(0);
                    orgdepartList.add(orgDepartReDomain);
                } else {
                    logger.error(CODE + ".getEmployeePageByCode", "orgGroupReDomain is null");
                    return null;
                }
            }
            employeeReDomain.setDepartList(orgdepartList);
        }

        // 获取员工群组信息
        List<OrgGroupempReDomain> groupempList = orgGroupService.queryGroupempPage(employeemap).getList();
        if (null != groupempList) {
            Map<String, Object> groupmap = new HashMap<>();
            List<OrgGroupReDomain> orggroupeList = new ArrayList<>();
            for (OrgGroupempReDomain orgGroupempReDomain : groupempList) {
                groupmap.put("groupCode", orgGroupempReDomain.getGroupCode());
                groupmap.put("tenantCode", tenantCode);
                List<OrgGroupReDomain> groupList = orgGroupService.queryGroupPage(groupmap).getList();
                if (null != groupList && groupList.size() > 0) {
                    OrgGroupReDomain orgGroupReDomain = groupList.get(0);
                    orggroupeList.add(orgGroupReDomain);
                } else {
                    logger.error(CODE + ".getEmployeePageByCode", "orgGroupReDomain is null");
                    return null;
                }
            }
            employeeReDomain.setGroupList(orggroupeList);
        }
        return employeeReDomain;
    }

    /**
     * Updates an employee and first pushes its new name, position name and company onto every
     * department link it has.
     */
    @RequestMapping(value = "updateEmployee.json", name = "更新员工服务")
    @ResponseBody
    public HtmlJsonReBean updateEmployee(HttpServletRequest request, OrgEmployeeDomain orgEmployeeDomain) {
        if (null == orgEmployeeDomain) {
            logger.error(CODE + ".updateEmployee", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // 同步更新员工所在部门中的员工信息
        SupQueryResult<OrgDepartempReDomain> orgDepartem = orgDepartService.queryDepartempPage(getQueryMapParam("employeeCode,tenantCode", orgEmployeeDomain.getEmployeeCode(), getTenantCode(request)));
        // Links are found by employee code and the context tenant.
        List<OrgDepartempReDomain> orgDepartems = orgDepartem.getList();
        if (ListUtil.isNotEmpty(orgDepartems)) {
            // One bean is reused per link, with every sent field reset on each pass.
            OrgDepartempReDomain orgDepartempDomain = new OrgDepartempReDomain();
            for (OrgDepartempReDomain orgDepartemp : orgDepartems) {
                orgDepartempDomain.setEmployeeName(orgEmployeeDomain.getEmployeeName());
                orgDepartempDomain.setPositionName(orgEmployeeDomain.getPositionName());
                orgDepartempDomain.setTenantCode(getTenantCode(request));
                orgDepartempDomain.setCompanyCode(orgEmployeeDomain.getCompanyCode());
                orgDepartempDomain.setEmployeeCode(orgEmployeeDomain.getEmployeeCode());
                orgDepartempDomain.setDepartempCode(orgDepartemp.getDepartempCode());
                orgDepartempDomain.setDepartempId(orgDepartemp.getDepartempId());
                // Each link keeps its own department code; only the employee-side fields change.
                orgDepartempDomain.setDepartCode(orgDepartemp.getDepartCode());
                orgDepartService.updateDepartemp(orgDepartempDomain);
            }
        }
        // The employee is loaded to get its id; if it is missing the endpoint returns null after
        // the links were already updated.
        OrgEmployeeReDomain employeeReDomain = orgEmployeeService.getEmployeeByCode(getTenantCode(request), orgEmployeeDomain.getEmployeeCode());
        if (null == employeeReDomain) {
            logger.error(CODE + ".updateEmployee", "employeeReDomain is null");
            return null;
        }
        // The stored id and context tenant target the existing row.
        orgEmployeeDomain.setEmployeeId(employeeReDomain.getEmployeeId());
        orgEmployeeDomain.setTenantCode(getTenantCode(request));
        return orgEmployeeService.updateEmployee(orgEmployeeDomain);
    }

    /**
     * B-side update that only stamps the tenant; it relies on the request's own id and does not
     * touch department links.
     */
    @RequestMapping(value = "updateEmployeeForB.json", name = "B端更新员工服务")
    @ResponseBody
    public HtmlJsonReBean updateEmployeeForB(HttpServletRequest request, OrgEmployeeDomain orgEmployeeDomain) {
        if (null == orgEmployeeDomain) {
            logger.error(CODE + ".updateEmployee", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        orgEmployeeDomain.setTenantCode(getTenantCode(request));
        return orgEmployeeService.updateEmployee(orgEmployeeDomain);
    }

    /**
     * Updates an employee and, when the phone changed, also updates its login user's phone and
     * login name.
     */
    @RequestMapping(value = "updateEmployeeByUser.json", name = "更新员工并修改用户")
    @ResponseBody
    public HtmlJsonReBean updateEmployeeByUser(HttpServletRequest request, OrgEmployeeDomain orgEmployeeDomain) {
        // A user code is required because the phone sync works on that user.
        if (null == orgEmployeeDomain || StringUtils.isBlank(orgEmployeeDomain.getUserCode())) {
            logger.error(CODE + ".updateEmployee", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        String tenantCode = getTenantCode(request);
        String userCode = orgEmployeeDomain.getUserCode();
        UmUserReDomainBean userByUserCode = userService.getUserByUserCode(userCode, tenantCode);
        if (null == userByUserCode) {
            logger.error(CODE + ".updateEmployee", "userByUserCode is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "用户信息异常");
        }

        // The user is updated only when its stored phone is non-blank and differs; a user with
        // phone "A" and a request phone "B" gets both phone and name set to "B".
        if (StringUtils.isNotBlank(userByUserCode.getUserPhone()) && !userByUserCode.getUserPhone().equals(orgEmployeeDomain.getEmployeePhone())) {
            userByUserCode.setUserPhone(orgEmployeeDomain.getEmployeePhone());
            userByUserCode.setUserName(orgEmployeeDomain.getEmployeePhone());
            HtmlJsonReBean htmlJsonReBean = userService.updateUser(userByUserCode);
            // A failed user update stops the employee update.
            if (!htmlJsonReBean.isSuccess()) {
                return htmlJsonReBean;
            }
        }

        // The employee update uses the request's own fields with the context tenant.
        orgEmployeeDomain.setTenantCode(tenantCode);
        return orgEmployeeService.updateEmployee(orgEmployeeDomain);
    }

    /**
     * Enables or disables both the login user and the employee in one call.
     */
    @RequestMapping(value = "updateEmployeeByUserState.json", name = "启停员工并修改用户状态")
    @ResponseBody
    public HtmlJsonReBean updateEmployeeByUserState(HttpServletRequest request, int employeeId, String userCode, Integer dataState) {
        // The int id is checked with the library's blank check overload, and the user code must be
        // non-blank.
        if (StringUtils.isBlank(employeeId) || StringUtils.isBlank(userCode)) {
            logger.error(CODE + ".updateEmployeeByUserState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        String tenantCode = getTenantCode(request);
        UmUserReDomainBean userByUserCode = userService.getUserByUserCode(userCode, tenantCode);
        if (null == userByUserCode) {
            logger.error(CODE + ".updateEmployeeByUserState", "userByUserCode is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "用户信息异常");
        }
        // The expected previous state is -1 unless the new state is negative, in which case it is
        // 0; for example dataState 1 sends old state -1, and dataState -1 sends old state 0.
        int oldDataState = -1;
        if (dataState < 0) {
            oldDataState = 0;
        }

        // The user's state changes first; on failure the employee is left as it was.
        HtmlJsonReBean htmlJsonReBean = userService.updateUserState(userByUserCode.getUserId(), dataState, oldDataState);
        if (!htmlJsonReBean.isSuccess()) {
            logger.error(CODE + ".updateEmployeeByUserState", JsonUtil.buildNormalBinder().toJson(htmlJsonReBean));
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "修改员工状态失败");
        }
        // The employee's state change runs after the user's, so a failure here leaves the user
        // already changed.
        return orgEmployeeService.updateEmployeeState(employeeId, dataState, oldDataState);
    }

    /**
     * Replaces the employee's department links with those in the JSON params, all under the
     * tenant's default department position.
     */
    @RequestMapping(value = "updateDepartempByCode.json", name = "更新员工部门")
    @ResponseBody
    public HtmlJsonReBean updateEmployeeByDepartempCode(HttpServletRequest request, String params) {
        return updateDepartempByCommon(request, params);
    }


    /**
     * B-side alias of the same department replacement.
     */
    @RequestMapping(value = "updateDepartempByCodeForB.json", name = "B端更新员工部门")
    @ResponseBody
    public HtmlJsonReBean updateDepartempByCodeForB(HttpServletRequest request, String params) {
        return updateDepartempByCommon(request, params);
    }





    /**
     * Replaces the employee's group links with those in the JSON params, all under the tenant's
     * default group position.
     */
    @RequestMapping(value = "updateGroupempByCode.json", name = "更新员工群组")
    @ResponseBody
    public HtmlJsonReBean updateGroupempByCode(HttpServletRequest request, String params) {
        return updateGroupempByCommon(request, params);
    }







    /**
     * Deletes by id; the id is checked with the library's blank check overload before the service
     * call.
     */
    @RequestMapping(value = "deleteEmployee.json", name = "删除员工服务")
    @ResponseBody
    public HtmlJsonReBean deleteEmployee(Integer employeeId) {
        if (StringUtils.isBlank(employeeId)) {
            logger.error(CODE + ".deleteEmployee", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return orgEmployeeService.deleteEmployee(employeeId);
    }

    /**
     * B-side copy of the delete endpoint.
     */
    @RequestMapping(value = "deleteEmployeeForB.json", name = "B端删除员工服务")
    @ResponseBody
    public HtmlJsonReBean deleteEmployeeForB(Integer employeeId) {
        if (StringUtils.isBlank(employeeId)) {
            logger.error(CODE + ".deleteEmployee", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return orgEmployeeService.deleteEmployee(employeeId);
    }

    /**
     * Lists employees of the given company, or of whatever company filter the request carries when
     * the code is blank.
     */
    @RequestMapping(value = "queryEmployeePageByCompanyCode.json", name = "根据公司Code查询员工服务分页列表")
    @ResponseBody
    public SupQueryResult<OrgEmployeeReDomain> queryEmployeePageByCompanyCode(HttpServletRequest request, String companyCode) {
        return queryCompanyEmployeeByCommon(request, companyCode);
    }

    /**
     * B-side alias of the company employee list.
     */
    @RequestMapping(value = "queryEmployeePageByCompanyCodeForB.json", name = "B端根据公司Code查询员工服务分页列表")
    @ResponseBody
    public SupQueryResult<OrgEmployeeReDomain> queryEmployeePageByCompanyCodeForB(HttpServletRequest request, String companyCode) {
        return queryCompanyEmployeeByCommon(request, companyCode);
    }


    /**
     * The company comes from the inherited current-company lookup; a blank code returns null
     * instead of an unfiltered page.
     */
    @RequestMapping(value = "queryEmployeePageByLogin.json", name = "根据当前登录者所在公司查询所有公司员工")
    @ResponseBody
    public SupQueryResult<OrgEmployeeReDomain> queryEmployeePageByLogin(HttpServletRequest request, HttpServletResponse response) {

        String companyCode = getCompanyCodeByNow(request, response);
        if (StringUtils.isBlank(companyCode)) {
            logger.error(CODE + ".queryEmployeePageByLogin", "companyCode is null");
            return null;
        }
        return queryCompanyEmployeeByCommon(request, companyCode);
    }

    /**
     * Updates an employee with only the tenant stamped; department links are not synchronised.
     */
    @RequestMapping(value = "updateEmployeeToCompany.json", name = "更新公司员工服务")
    @ResponseBody
    public HtmlJsonReBean updateEmployeeToCompany(HttpServletRequest request, OrgEmployeeDomain orgEmployeeDomain) {
        if (null == orgEmployeeDomain) {
            logger.error(CODE + ".updateEmployeeToCompany", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        orgEmployeeDomain.setTenantCode(getTenantCode(request));
        return orgEmployeeService.updateEmployee(orgEmployeeDomain);
    }

    /**
     * Updates one department link as sent, with the context tenant.
     */
    @RequestMapping(value = "updateEmployeeToDepart.json", name = "更新部门员工服务")
    @ResponseBody
    public HtmlJsonReBean updateEmployeeToDepart(HttpServletRequest request, OrgDepartempDomain orgDepartempDomain) {
        if (null == orgDepartempDomain) {
            logger.error(CODE + ".updateEmployeeToDepart", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        orgDepartempDomain.setTenantCode(getTenantCode(request));
        return orgDepartService.updateDepartemp(orgDepartempDomain);
    }

    /**
     * Updates one group link as sent, with the context tenant.
     */
    @RequestMapping(value = "updateEmployeeToGroup.json", name = "更新群组员工服务")
    @ResponseBody
    public HtmlJsonReBean updateEmployeeToGroup(HttpServletRequest request, OrgGroupempDomain orgGroupempDomain) {
        if (null == orgGroupempDomain) {
            logger.error(CODE + ".updateEmployeeToGroup", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        orgGroupempDomain.setTenantCode(getTenantCode(request));
        return orgGroupService.updateGroupemp(orgGroupempDomain);
    }

    /**
     * Customer-relationship alias of the company employee list.
     */
    @RequestMapping(value = "queryEmployeePageByKH.json", name = "客户关系查询员工服务分页列表")
    @ResponseBody
    public SupQueryResult<OrgEmployeeReDomain> queryEmployeePageByKH(HttpServletRequest request, String companyCode) {
        return queryCompanyEmployeeByCommon(request, companyCode);
    }

    /**
     * Loads one employee by id; a missing id gives null.
     */
    @RequestMapping(value = "getEmployee.json", name = "获取员工服务信息")
    @ResponseBody
    public OrgEmployeeReDomain getEmployee(Integer employeeId) {
        if (StringUtils.isBlank(employeeId)) {
            logger.error(CODE + ".getEmployee", "param is null");
            return null;
        }
        return orgEmployeeService.getEmployee(employeeId);
    }


    /**
     * The id arrives as a string and is parsed with Integer.valueOf, so a non-numeric id throws a
     * NumberFormatException.
     */
    @RequestMapping(value = "updateEmployeeState.json", name = "更新员工服务状态")
    @ResponseBody
    public HtmlJsonReBean updateEmployeeState(String employeeId, Integer dataState, Integer oldDataState) {
        if (StringUtils.isBlank(employeeId)) {
            logger.error(CODE + ".updateEmployeeState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return orgEmployeeService.updateEmployeeState(Integer.valueOf(employeeId), dataState, oldDataState);
    }
    /**
     * Lists the employees of the company that the logged-in user belongs to as an employee; null
     * when the user has no employee record.
     */
    @RequestMapping(value = "queryEmployeeByUserCode.json", name = "根据UserCode查找本公司员工和职位")
    @ResponseBody
    public SupQueryResult<OrgEmployeeReDomain> queryEmployeeByUserCode(HttpServletRequest request){
        UserSession userSession = getUserSession(request);
        String userCode = userSession.getUserCode();
        String tenantCode = getTenantCode(request);
        Map<String,Object> usermap = new HashMap<>();
        usermap.put("userCode",userCode);
        usermap.put("tenantCode",tenantCode);
        // The session user's employee record is found by user code and tenant, and the first one
        // gives the company.
        List<OrgEmployeeReDomain> employeebyuser = orgEmployeeService.queryEmployeePage(usermap).getList();
        if (null != employeebyuser && employeebyuser.size() > 0 ){
            OrgEmployeeReDomain orgEmployeeReDomain = employeebyuser.get(0);
            Map<String,Object> param = assemMapParam(request);
            if (null != param){
                param.put("order",true);
                param.put("fuzzy",true);
                // The page is filtered to that company with the request's other parameters plus
                // order and fuzzy matching.
                param.put("companyCode",orgEmployeeReDomain.getCompanyCode());
                // Any userCode from the request is removed so the page is not narrowed back to the
                // caller alone.
                param.remove("userCode");
            }
            return orgEmployeeService.queryEmployeePage(param);
        }else{
            logger.error(CODE + ".queryEmployeeByUserCode", "employeebyuser is null");
            return null;
        }
    }
    /**
     * Turns an existing user into an employee, refusing when the user already has an employee
     * record anywhere in the tenant.
     */
    @RequestMapping(value = "saveEmployeeBeltCheck.json", name = "添加员工带校验")
    @ResponseBody
    public HtmlJsonReBean saveEmployeeBeltCheck(HttpServletRequest request,String userPhone,String employeeName,String positionCode,String positionName,String companyCode) {
        // All five values are required, because the employee is built from them alone.
        if (StringUtils.isBlank(userPhone) || StringUtils.isBlank(employeeName) || StringUtils.isBlank(positionCode) || StringUtils.isBlank(positionName) || StringUtils.isBlank(companyCode)){
            logger.error(CODE + ".saveEmployeeBeltCheck", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        String tenantCode = getTenantCode(request);
        Map<String,Object> usermap = new HashMap<>();
        usermap.put("userPhone",userPhone);
        usermap.put("tenantCode",tenantCode);
        // The user must already exist with this phone; the first match is used.
        List<UmUserReDomainBean> userList = userService.queryUserPage(usermap).getList();
        if (null != userList && userList.size() > 0){
            UmUserReDomainBean umUserReDomainBean = userList.get(0);
            Map<String,Object> employeemap = new HashMap<>();
            employeemap.put("userCode",umUserReDomainBean.getUserCode());
            employeemap.put("tenantCode",tenantCode);
            // An existing employee record for the user in any company blocks the save.
            List<OrgEmployeeReDomain> employee = orgEmployeeService.queryEmployeePage(employeemap).getList();
            if (null != employee && employee.size() > 0){
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"该用户已存在其他组织");
            }
            // The employee takes the request's company and position as given and the user's code
            // and userPcode.
            OrgEmployeeDomain orgEmployeeDomain = new OrgEmployeeDomain();
            orgEmployeeDomain.setCompanyCode(companyCode);
            orgEmployeeDomain.setEmployeeName(employeeName);
            orgEmployeeDomain.setEmployeePhone(userPhone);
            orgEmployeeDomain.setPositionCode(positionCode);
            orgEmployeeDomain.setPositionName(positionName);
            orgEmployeeDomain.setUserCode(umUserReDomainBean.getUserCode());
            orgEmployeeDomain.setUserinfoCode(umUserReDomainBean.getUserPcode());
            orgEmployeeDomain.setTenantCode(tenantCode);
            return orgEmployeeService.saveEmployee(orgEmployeeDomain);
        }else{
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"无此用户");

        }
    }

    /**
     * Creates a new operator user and an employee for it, refusing when a user with that phone
     * already exists.
     */
    @RequestMapping(value = "saveEmployeeByUserByC.json", name = "添加员工时添加操作员")
    @ResponseBody
    public HtmlJsonReBean saveEmployeeByUserByC(HttpServletRequest request,String userPhone,String employeeName,String positionCode,String positionName,String companyCode) {
        if (StringUtils.isBlank(userPhone) || StringUtils.isBlank(employeeName) || StringUtils.isBlank(positionCode) || StringUtils.isBlank(positionName) || StringUtils.isBlank(companyCode)){
            logger.error(CODE + ".saveEmployeeBeltCheck", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        String tenantCode = getTenantCode(request);
        Map<String,Object> usermap = new HashMap<>();
        usermap.put("userPhone",userPhone);
        usermap.put("tenantCode",tenantCode);
        List<UmUserReDomainBean> userList = userService.queryUserPage(usermap).getList();
        if (null != userList && userList.size() > 0){
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "操作员已存在");
        }
        // The operator is a type 1 user under the merchant code of the request; no password or
        // role is set here.
        UmUserDomainBean umUserDomainBean = new UmUserDomainBean();
        umUserDomainBean.setUserPhone(userPhone);
        umUserDomainBean.setUserPcode(getMerchantCode(request));
        umUserDomainBean.setTenantCode(tenantCode);
        umUserDomainBean.setUserType(1);
        //添加人员
        HtmlJsonReBean htmlJsonReBean = userService.saveUser(umUserDomainBean);
        if (null == htmlJsonReBean){
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加操作员失败");
        }
        // The user save's data object must be non-empty text holding the new user as JSON.
        if (StringUtils.isBlank(htmlJsonReBean.getDataObj().toString())){
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加操作员失败");
        }
        Object result = htmlJsonReBean.getDataObj();
        UmUserDomainBean user = null;
        if (null != result) {
            // The JSON is bound into a user bean to get the new user code and its userPcode.
            user = JsonUtil.buildNonDefaultBinder().getJsonToObject(result.toString(),UmUserDomainBean.class);
        }
        String userCode = user.getUserCode();
        if (StringUtils.isBlank(userCode)){
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "增加操作员失败");
        }
        // The employee gets the request's company and position and the new user's codes.
        OrgEmployeeDomain orgEmployeeDomain = new OrgEmployeeDomain();
        orgEmployeeDomain.setCompanyCode(companyCode);
        orgEmployeeDomain.setEmployeeName(employeeName);
        orgEmployeeDomain.setEmployeePhone(userPhone);
        orgEmployeeDomain.setPositionCode(positionCode);
        orgEmployeeDomain.setPositionName(positionName);
        orgEmployeeDomain.setUserCode(userCode);
        orgEmployeeDomain.setUserinfoCode(user.getUserPcode());
        orgEmployeeDomain.setTenantCode(tenantCode);
        return orgEmployeeService.saveEmployee(orgEmployeeDomain);
    }


    /**
     * Lists the employees of the given user's company that have no department link in that
     * company.
     */
    @RequestMapping(value = "queryEmployeeUnassigned.json", name = "查询公司未分配部门员工")
    @ResponseBody
    public List<OrgEmployeeReDomain> queryEmployeeUnassigned(HttpServletRequest request,String userCode) {
        if (StringUtils.isBlank(userCode)){
            logger.error(CODE + ".queryEmployeeUnassigned", "userCode is null");
            return null;
        }
        String tenantCode = getTenantCode(request);

        Map<String,Object> usermap = new HashMap<>();
        usermap.put("userCode",userCode);
        usermap.put("tenantCode",tenantCode);
        // The given user's first employee record decides the company; without one the endpoint
        // returns null.
        List<OrgEmployeeReDomain> orgEmployee = orgEmployeeService.queryEmployeePage(usermap).getList();
        if (null != orgEmployee && orgEmployee.size() > 0){
            OrgEmployeeReDomain orgEmployeeReDomain = orgEmployee.get(0);
            Map<String,Object> orgEmployeemap = new HashMap<>();
            orgEmployeemap.put("companyCode",orgEmployeeReDomain.getCompanyCode());
            orgEmployeemap.put("tenantCode",tenantCode);
            // All employees of that company in the tenant are fetched as candidates.
            List<OrgEmployeeReDomain> orgEmployeeList = orgEmployeeService.queryEmployeePage(orgEmployeemap).getList();
            if (null != orgEmployeeList && orgEmployeeList.size() > 0){
                Map<String,Object> departempmap  = new HashMap<>();
                departempmap.put("companyCode",orgEmployeeReDomain.getCompanyCode());
                departempmap.put("tenantCode",tenantCode);
                // Department links of the whole company are read to learn which employee codes are
                // assigned.
                List<OrgDepartempReDomain> departempList = orgDepartService.queryDepartempPage(departempmap).getList();
                // Used as a set: the key and value are both the employee code, and a blank code is
                // not recorded.
                Map<String,String> employeecodemap = new HashMap<>();
                if (null != departempList && departempList.size() > 0){
                    for (OrgDepartempReDomain orgDepartempReDomain : departempList){
                        if (StringUtils.isNotBlank(orgDepartempReDomain.getEmployeeCode())){
                            employeecodemap.put(orgDepartempReDomain.getEmployeeCode(),orgDepartempReDomain.getEmployeeCode());
                        }
                    }
                }
                // With codes found, only unlinked employees are returned; for employees A, B and C
                // where only B has a link, the result is [A, C].
                if (!employeecodemap.isEmpty()){
                    List<OrgEmployeeReDomain> employeeList = new ArrayList<>();
                    for (OrgEmployeeReDomain EmployeeReDomain : orgEmployeeList){
                        if (StringUtils.isNotBlank(employeecodemap.get(EmployeeReDomain.getEmployeeCode()))){
                            continue;
                        }else{
                            employeeList.add(EmployeeReDomain);
                        }
                    }
                    return employeeList;
                }else{
                    // When the company has no links at all, every employee is returned.
                    return orgEmployeeList;
                }
            }
            else {
                logger.error(CODE + ".queryEmployeeUnassigned", "orgEmployeeList is null");
                return null;
            }
        }else{
            logger.error(CODE + ".queryEmployeeUnassigned", "orgEmployee is null");
            return null;
        }
    }

    /**
     * Returns only the paging totals of an employee query, with the list and rows removed, so a
     * client can count matching employees.
     */
    @RequestMapping(value = "queryDsrByPhone.json", name = " 未维护DSr电话本")
    @ResponseBody
    public SupQueryResult<OrgEmployeeReDomain> queryDsrByPhone(HttpServletRequest request) {

        // Filters come from the inherited member parameter builder; phoneStatus defaults to 1 when
        // the request does not give it.
        Map<String,Object> param = assemMapMemberParam(request);
        if (!param.containsKey("phoneStatus"))
        {
            param.put("phoneStatus",1);
        }
        SupQueryResult<OrgEmployeeReDomain> orgEmployeeResult=orgEmployeeService.queryEmployeePage(param);
        logger.error(CODE + ".queryDsrByPhone.EMPLOYEERESULT " +" IS ",orgEmployeeResult.getList().size()+"===="+param.toString());
        // Both the list and the rows are cleared after logging, leaving the count and paging
        // fields.
        orgEmployeeResult.setList(null);
        orgEmployeeResult.setRows(null);
        return orgEmployeeResult;
    }

    /**
     * Lists department links under the session's app-manage code and decorates each with the
     * employee's other code, short code and short name and the department's bound warehouses.
     */
    public SupQueryResult<OrgDepartempReDomain> queryDepartempInfo(HttpServletRequest request){
        Map<String,Object> paramMap = assemMapParam(request);
        UserSession userSession = getUserSession(request);
        if(null == userSession){
            logger.error(CODE+"queryDepartempInfo.userSession.null");
            return null;
        }
        // The session's app-manage code is added to the request filters before the link query.
        paramMap.put("appmangeIcode", userSession.getAppmanageIcode());
        SupQueryResult<OrgDepartempReDomain> departempResult = orgDepartService.queryDepartempPage(paramMap);
        // An empty or missing link page returns null.
        if(null == departempResult || ListUtil.isEmpty(departempResult.getList())){
            logger.error(CODE+"queryDepartempInfo.departempResult.null",paramMap.toString());
            return null;
        }

        // The map is reused for each link with both keys reset.
        Map empMap = new HashMap();
        for(OrgDepartempReDomain orgDepartempReDomain: departempResult.getList()){
            empMap.put("employeeCode", orgDepartempReDomain.getEmployeeCode());
            empMap.put("tenantCode", orgDepartempReDomain.getTenantCode());
            // The link's employee is looked up by code; when none is found the link is returned
            // unchanged.
            SupQueryResult<OrgEmployeeReDomain> supQueryResult = orgEmployeeService.queryEmployeePage(empMap);
            if(null == supQueryResult || ListUtil.isEmpty(supQueryResult.getList())){
                logger.error(CODE+"queryDepartempInfo.supQueryResult.null",empMap.toString());
                continue;
            }
            OrgEmployeeReDomain orgEmployeeReDomain = supQueryResult.getList().get(0);

            // The link's employee code is replaced with the employee's employeeOcode, so clients
            // read that code in this response.
            orgDepartempReDomain.setEmployeeCode(orgEmployeeReDomain.getEmployeeOcode());
            orgDepartempReDomain.setEmployeeShortcode(orgEmployeeReDomain.getEmployeeShortcode());
            orgDepartempReDomain.setEmployeeShortname(orgEmployeeReDomain.getEmployeeShortname());

            // Warehouses are looked up by the link's tenant and department with userwhNumtype
            // "BIND"; links with none keep their other fields.
            Map userWhMap = new HashMap();
            userWhMap.put("tenantCode",orgDepartempReDomain.getTenantCode());
            userWhMap.put("departCode",orgDepartempReDomain.getDepartCode());
            userWhMap.put("userwhNumtype","BIND");
            SupQueryResult<WhUserwhReDomain> whSupQueryResult = orgEmployeeService.queryWaUserWhInfo(userWhMap);
            if(null == whSupQueryResult || ListUtil.isEmpty(whSupQueryResult.getList())){
                logger.error(CODE+"queryDepartempInfo.whSupQueryResult.null",userWhMap.toString());
                continue;
            }
            orgDepartempReDomain.setWhUserWhReDomainList(whSupQueryResult.getList());

        }
        // The returned page holds the same link objects, modified in place.
        return departempResult;




    }



    /**
     * Like queryEmployeeUnassigned, but for the session user, and it also drops employees whose
     * position code is "1200001".
     */
    @RequestMapping(value = "queryEmployeeUnassignedByC.json", name = "查询公司未分配部门员工")
    @ResponseBody
    public List<OrgEmployeeReDomain> queryEmployeeUnassignedByC(HttpServletRequest request) {
        UserSession userSession = getUserSession(request);
        String userCode = userSession.getUserCode();
        if (StringUtils.isBlank(userCode)){
            logger.error(CODE + ".queryEmployeeUnassignedByC", "userCode is null");
            return null;
        }
        String tenantCode = getTenantCode(request);

        Map<String,Object> usermap = new HashMap<>();
        usermap.put("userCode",userCode);
        usermap.put("tenantCode",tenantCode);
        // The session user's first employee record decides the company; none gives null.
        List<OrgEmployeeReDomain> orgEmployee = orgEmployeeService.queryEmployeePage(usermap).getList();
        if (null != orgEmployee && orgEmployee.size() > 0){
            OrgEmployeeReDomain orgEmployeeReDomain = orgEmployee.get(0);
            Map<String,Object> orgEmployeemap = new HashMap<>();
            orgEmployeemap.put("companyCode",orgEmployeeReDomain.getCompanyCode());
            orgEmployeemap.put("tenantCode",tenantCode);
            List<OrgEmployeeReDomain> orgEmployeeList = orgEmployeeService.queryEmployeePage(orgEmployeemap).getList();
            if (null != orgEmployeeList && orgEmployeeList.size() > 0){
                Map<String,Object> departempmap  = new HashMap<>();
                departempmap.put("companyCode",orgEmployeeReDomain.getCompanyCode());
                departempmap.put("tenantCode",tenantCode);
                // Department links of the company mark which employee codes already have a
                // department.
                List<OrgDepartempReDomain> departempList = orgDepartService.queryDepartempPage(departempmap).getList();
                Map<String,String> employeecodemap = new HashMap<>();
                if (null != departempList && departempList.size() > 0){
                    for (OrgDepartempReDomain orgDepartempReDomain : departempList){
                        if (StringUtils.isNotBlank(orgDepartempReDomain.getEmployeeCode())){
                            employeecodemap.put(orgDepartempReDomain.getEmployeeCode(),orgDepartempReDomain.getEmployeeCode());
                        }
                    }
                }
                List<OrgEmployeeReDomain> employeeList = new ArrayList<>();
                for (OrgEmployeeReDomain EmployeeReDomain : orgEmployeeList){
                    // Linked employees are skipped only when at least one link was found.
                    if (!employeecodemap.isEmpty()){
                        if (StringUtils.isNotBlank(employeecodemap.get(EmployeeReDomain.getEmployeeCode()))){
                            continue;
                        }
                    }
                    // Employees with position code "1200001" are left out of the result.
                    if (EmployeeReDomain.getPositionCode().equals("1200001")){
                        continue;
                    }
                    employeeList.add(EmployeeReDomain);
                }
                // Unlike the other variant, this returns the filtered list even when it is empty.
                return employeeList;
            }
            else {
                logger.error(CODE + ".queryEmployeeUnassignedByC", "orgEmployeeList is null");
                return null;
            }
        }else{
            logger.error(CODE + ".queryEmployeeUnassignedByC", "orgEmployee is null");
            return null;
        }
    }

    /**
     * LP alias of the company employee list.
     */
    @RequestMapping(value = "queryEmployeePageByCompanyCodeByLP.json", name = "根据公司Code查询员工服务分页列表")
    @ResponseBody
    public SupQueryResult<OrgEmployeeReDomain> queryEmployeePageByCompanyCodeByLP(HttpServletRequest request, String companyCode) {
        return queryCompanyEmployeeByCommon(request, companyCode);
    }

    /**
     * Second LP alias of the company employee list.
     */
    @RequestMapping(value = "queryEmployeePageByCompanyCodeByLPNew.json", name = "根据公司Code查询员工服务分页列表")
    @ResponseBody
    public SupQueryResult<OrgEmployeeReDomain> queryEmployeePageByCompanyCodeByLPNew(HttpServletRequest request, String companyCode) {
        return queryCompanyEmployeeByCommon(request, companyCode);
    }

    /**
     * <pre>
     *     增加员工时增加操作员
     * </pre>
     * <p>
     *
     * @param request
     * @param orgEmployeeDomain
     * @return
     */
    @RequestMapping(value = "saveEmployeeByUser.json", name = "增加员工时增加操作员")
    @ResponseBody
    public HtmlJsonReBean saveEmployeeByUser(HttpServletRequest request, OrgEmployeeDomain orgEmployeeDomain) {
        // Spring binding produces the domain; null means there was nothing to bind.
        if (null == orgEmployeeDomain) {
            logger.error(CODE + ".saveEmployeeByUser", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        String tenantCode = getTenantCode(request);
        // The merchant code of the request becomes the new operator's parent code and the
        // employee's userinfo code.
        String userPcode = getMerchantCode(request);

        Map<String, Object> map = new HashMap<>();
        map.put("userPhone", orgEmployeeDomain.getEmployeePhone());
        map.put("tenantCode", tenantCode);
        // A user with the employee phone must not already exist; an existing one fails with
        // "添加失败".
        List<UmUserReDomainBean> userList = userService.queryUserPage(map).getList();
        if (null != userList && userList.size() > 0) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加失败");
        }
        //根据职位编号查询职位
        OrgPositionReDomain orgPositionReDomain = orgPositionService.getPositionByCode(tenantCode, orgEmployeeDomain.getPositionCode());
        // The position must exist by code; it also decides the employee's company, overriding any
        // company in the request.
        if (null == orgPositionReDomain) {
            logger.info(CODE + ".orgPositionReDomain", "没有职位");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "没有职位");
        }
        //增加操作员
        UmUserDomainBean umUserDomainBean = new UmUserDomainBean();
        // The operator's login name and phone are both the employee phone.
        umUserDomainBean.setUserName(orgEmployeeDomain.getEmployeePhone());
        umUserDomainBean.setUserPhone(orgEmployeeDomain.getEmployeePhone());
        umUserDomainBean.setUserPwsswd(orgEmployeeDomain.getUserPwsswd());
        umUserDomainBean.setUserType(1);
        umUserDomainBean.setUserPcode(userPcode);
        umUserDomainBean.setTenantCode(tenantCode);
        HtmlJsonReBean htmlJsonReBean = userService.saveUser(umUserDomainBean);
        // The save result's data object must be non-blank text; it is parsed as JSON into the new
        // user.
        if (null != htmlJsonReBean && !StringUtils.isBlank(htmlJsonReBean.getDataObj().toString())) {
            Object result = htmlJsonReBean.getDataObj();
            UmUserDomainBean user = JsonUtil.buildNonDefaultBinder().getJsonToObject(result.toString(), UmUserDomainBean.class);
            String userCode = user.getUserCode();
            if (StringUtils.isBlank(userCode)) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加失败");
            }

            //增加员工
            orgEmployeeDomain.setUserCode(userCode);
            // The employee is saved with the new user, the merchant code, and the position's
            // company, code and name.
            orgEmployeeDomain.setUserinfoCode(userPcode);
            orgEmployeeDomain.setCompanyCode(orgPositionReDomain.getCompanyCode());
            orgEmployeeDomain.setPositionCode(orgPositionReDomain.getPositionCode());
            orgEmployeeDomain.setPositionName(orgPositionReDomain.getPositionName());
            orgEmployeeDomain.setTenantCode(tenantCode);
            HtmlJsonReBean employee = orgEmployeeService.saveEmployee(orgEmployeeDomain);
            if (null == employee) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加失败");
            }
            // Success is judged by the sysRecode text "success".
            if (!employee.getSysRecode().equals("success")) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加失败");
            }

            // The new user is reloaded by code and tenant so its id can be used for the role
            // update.
            Map<String, Object> usermap = new HashMap<>();
            usermap.put("userCode", userCode);
            usermap.put("tenantCode", tenantCode);
            List<UmUserReDomainBean> userlist = userService.queryUserPage(usermap).getList();
            if (null != userlist && userlist.size() > 0) {
                UmUserReDomainBean umUserBean = userlist.get(0);
                // A minimal user bean sets the position's role; the id, parent code and tenant
                // identify the user to update.
                UmUserReDomainBean userBean = new UmUserReDomainBean();
                userBean.setUserId(umUserBean.getUserId());
                userBean.setRoleCode(orgPositionReDomain.getRoleCode());
                userBean.setUserPcode(umUserBean.getUserPcode());
                userBean.setTenantCode(tenantCode);
                // The endpoint's result is the role update result, after the employee is already
                // saved.
                return userService.updateUser(userBean);

            } else {
                logger.error(CODE + ".saveEmployeeByUser", "userlist is null");
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
            }
        }
        return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加失败");
    }

    /**
     * <pre>
     *      根据用户信息查询员工服务分页列表
     * </pre>
     * <p>
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryCompanyEmployeeByPC.json", name = "PC查询公司员工服务分页列表")
    @ResponseBody
    public SupQueryResult<OrgEmployeeReDomain> queryCompanyEmployeeByPC(HttpServletRequest request) {
        //获取登陆用户信息
        UserSession userSession = getUserSession(request);
        //获取公司编号
        String companyCode = userSession.getCompanyCode();
        // The company comes from the session, so the list always shows the caller's company.
        return this.queryCompanyEmployeeByCommon(request, companyCode);
    }


    /**
     * <pre>
     *  修改员工部门
     * </pre>
     * <p>
     *
     * @param request
     * @param params
     * @return
     */
    @RequestMapping(value = "updateDepartempByPC.json", name = "PC更新员工部门")
    @ResponseBody
    public HtmlJsonReBean updateDepartempByPC(HttpServletRequest request, String params) {
        // PC alias of the department replacement.
        return this.updateDepartempByCommon(request, params);
    }


    /**
     * <pre>
     *   修改员工群组
     * </pre>
     * <p>
     *
     * @param request
     * @param params
     * @return
     */
    @RequestMapping(value = "updateGroupempByPC.json", name = "PC更新员工群组")
    @ResponseBody
    public HtmlJsonReBean updateGroupempByPC(HttpServletRequest request, String params) {
        // PC alias of the group replacement.
        return this.updateGroupempByCommon(request, params);
    }


    /**
     * <pre>
     * 查询分页列表
     * 1. 支持带参数查询
     * </pre>
     * <p>
     *
     * @param request
     * @return
     */
    private SupQueryResult<OrgEmployeeReDomain> queryEmployeePageByCommon(HttpServletRequest request) {
        // Request parameters are the filter, with sorting and fuzzy matching switched on.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        // The page is enriched in place: each employee gets its departments and the warehouses of
        // its first department.
        SupQueryResult<OrgEmployeeReDomain> orgEmployeeReDomainSupQueryResult = orgEmployeeService.queryEmployeePage(param);

        List<OrgEmployeeReDomain> list = orgEmployeeReDomainSupQueryResult.getList();
        // The tenant first put into departMap is replaced by each employee's own tenant inside the
        // loop, while whUserWhMap keeps the context tenant.
        Map departMap = new HashMap();
        Map whUserWhMap = new HashMap();
        departMap.put("tenantCode", this.getTenantCode(request));
        whUserWhMap.put("tenantCode", this.getTenantCode(request));
        // Enrichment costs one link query, one query per link and one warehouse query per employee
        // with links.
        for (OrgEmployeeReDomain o : list) {
            departMap.put("employeeCode", o.getEmployeeCode());
            departMap.put("tenantCode", o.getTenantCode());
            // Employees without department links keep their fields unset.
            SupQueryResult<OrgDepartempReDomain> orgDepartempReDomainSupQueryResult = orgDepartService.queryDepartempPage(departMap);
            if (ListUtil.isNotEmpty(orgDepartempReDomainSupQueryResult.getList())) {
                List<OrgDepartempReDomain> departempList = orgDepartempReDomainSupQueryResult.getList();
                if (null != departempList) {
                    Map<String, Object> departmap = new HashMap<>();
                    List<OrgDepartReDomain> orgdepartList = new ArrayList<>();
                    for (OrgDepartempReDomain orgDepartempReDomain : departempList) {
                        departmap.put("departCode", orgDepartempReDomain.getDepartCode());
                        departmap.put("tenantCode", o.getTenantCode());
                        // Only the first department per link is kept, in link order.
                        List<OrgDepartReDomain> departList = orgDepartService.queryDepartPage(departmap).getList();
                        if (null != departList && departList.size() > 0) {
                            OrgDepartReDomain orgDepartReDomain = departList.get(0);
                            orgdepartList.add(orgDepartReDomain);
                        } else {
                            // One unresolved department makes the whole query return null.
                            logger.error(CODE + ".getEmployeePageByCode", "orgGroupReDomain is null");
                            return null;
                        }
                    }
                    o.setDepartList(orgdepartList);
                }
                // Warehouses are matched by the first link's department, the employee's user code
                // and the context tenant.
                whUserWhMap.put("departCode", departempList.get(0).getDepartCode());
                whUserWhMap.put("userCode", o.getUserCode());
                List<WhUserwhReDomain> whUserWhReDomains = orgEmployeeService.queryWaUserWhInfo(whUserWhMap).getList();
                if (ListUtil.isNotEmpty(whUserWhReDomains)) {
                    o.setWhUserWhList(whUserWhReDomains);
                }
            }
        }
        // The page object is returned after its items have been modified.
        return orgEmployeeReDomainSupQueryResult;
    }

    /**
     * <pre>
     *      根据用户信息查询员工服务分页列表
     * </pre>
     * <p>
     *
     * @param request
     * @return
     */
    private SupQueryResult<OrgEmployeeReDomain> queryCompanyEmployeeByCommon(HttpServletRequest request, String companyCode) {
        //获取参数
        Map<String, Object> param = assemMapParam(request);
        //添加公司编号搜索条件
        if (StringUtils.isNotBlank(companyCode)) {
            // A blank company code leaves any companyCode from the request in place; sorting and
            // fuzzy matching are always enabled.
            param.put("companyCode", companyCode);
        }
        //设置排序
        param.put("order", true);
        //设置模糊查询
        param.put("fuzzy", true);
        //调用查询分页方法
        return orgEmployeeService.queryEmployeePage(param);
    }

    /**
     * <pre>
     * 更新员工部门
     * </pre>
     * <p>
     *
     * @param request
     * @param params
     * @return
     */
    private HtmlJsonReBean updateDepartempByCommon(HttpServletRequest request, String params) {
        //验证参数
        if (StringUtils.isBlank(params)) {
            // Params must be a non-blank JSON employee with an employee code, a company code, a
            // user code and an orgdepartList.
            logger.error(CODE + ".params", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
        }
        //字符串转对象
        OrgEmployeeDomain orgEmployeeDomain = JsonUtil.buildNormalBinder().getJsonToObject(params, OrgEmployeeDomain.class);

        // Every link and lookup below is scoped to the context tenant.
        String tenantCode = getTenantCode(request);

        //查询部门默认职位
        Map<String, Object> ddmap = new HashMap<>();
        // The default department position name is read from flag settings of scope "default" and
        // type "department".
        ddmap.put("flagSettingScope", "default");
        ddmap.put("flagSettingType", "department");
        ddmap.put("tenantCode", tenantCode);
        List<DdFalgSettingReDomain> ddList = ddFalgSettingService.queryFalgSettingPage(ddmap).getList();

        // Without a tenant setting, the same query is repeated under the shared fallback tenant
        // code.
        if (null == ddList || ddList.size() <= 0) {
            ddmap.put("tenantCode", "00000000");
            ddList = ddFalgSettingService.queryFalgSettingPage(ddmap).getList();
        }

        // Only the first setting is used; its info field is the position name.
        if (null != ddList && ddList.size() > 0) {
            String positionName = ddList.get(0).getFlagSettingInfo();
            //根据名称查询职位信息
            Map<String, Object> positionmap = new HashMap<>();
            // The default position is looked up by that name inside the employee's company.
            positionmap.put("positionName", positionName);
            positionmap.put("companyCode", orgEmployeeDomain.getCompanyCode());
            positionmap.put("tenantCode", tenantCode);
            List<OrgPositionReDomain> pList = orgPositionService.queryPositionPage(positionmap).getList();

            // No matching position means nothing is changed and the request fails.
            if (null != pList && pList.size() > 0) {
                OrgPositionReDomain orgPosition = pList.get(0);
                //增加员工部门
                List<OrgDepartDomain> departList = orgEmployeeDomain.getOrgdepartList();
                // A missing list is rejected before existing links are touched.
                if (null == departList) {
                    logger.error(CODE + ".updateEmployeeByDepartempCode", "departList is null");
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
                }
                // New links are built completely first, so a null entry aborts the request while
                // the old links are still intact.
                List<OrgDepartempDomain> orgdepartList = new ArrayList<>();
                for (OrgDepartDomain orgDepartDomain : departList) {
                    if (null == orgDepartDomain) {
                        logger.error(CODE + ".updateEmployeeByDepartempCode", "orgDepartDomain is null");
                        return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
                    }
                    // Every new link gets the default position, whatever position the employee
                    // has.
                    OrgDepartempDomain orgDepartempDomain = new OrgDepartempDomain();
                    orgDepartempDomain.setDepartCode(orgDepartDomain.getDepartCode());
                    orgDepartempDomain.setCompanyCode(orgEmployeeDomain.getCompanyCode());
                    orgDepartempDomain.setEmployeeCode(orgEmployeeDomain.getEmployeeCode());
                    orgDepartempDomain.setEmployeeName(orgEmployeeDomain.getEmployeeName());
                    orgDepartempDomain.setPositionCode(orgPosition.getPositionCode());
                    orgDepartempDomain.setPositionName(orgPosition.getPositionName());
                    orgDepartempDomain.setUserinfoCode(orgEmployeeDomain.getUserinfoCode());
                    orgDepartempDomain.setAppmanageIcode(orgEmployeeDomain.getAppmanageIcode());
                    orgDepartempDomain.setTenantCode(tenantCode);
                    orgdepartList.add(orgDepartempDomain);
                }

                //根据员工编号查询部门信息
                Map<String, Object> departempmap = new HashMap<>();
                // All existing links for this employee in the tenant are then listed for deletion.
                departempmap.put("employeeCode", orgEmployeeDomain.getEmployeeCode());
                departempmap.put("tenantCode", tenantCode);
                // Deletion runs before the batch save, so a failed save leaves the employee with
                // no links; existing D1 and D2 with a request of D2 and D3 end as D2 and D3.
                List<OrgDepartempReDomain> departempList = orgDepartService.queryDepartempPage(departempmap).getList();
                if (null != departempList) {
                    for (OrgDepartempReDomain departempReDomain : departempList) {
                        //删除员工部门
                        orgDepartService.deleteDepartempByCode(tenantCode, departempReDomain.getDepartempCode());
                    }
                }
                // The new links are saved in one batch call, judged by sysRecode "success".
                HtmlJsonReBean departemp = orgDepartService.saveDepartempBatch(orgdepartList);
                if (null != departemp && departemp.getSysRecode().equals("success")) {
                    // The employee's user code from the JSON must resolve to a user, or the
                    // request fails after the links are already replaced.
                    UmUserReDomainBean user = userService.getUserByUserCode(orgEmployeeDomain.getUserCode(), tenantCode);
                    if (null == user) {
                        return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加失败");
                    }
                    // A minimal user bean sets the default position's role; id, parent code and
                    // tenant identify the user.
                    UmUserDomainBean umUserDomainBean = new UmUserDomainBean();
                    umUserDomainBean.setUserId(user.getUserId());
                    umUserDomainBean.setRoleCode(orgPosition.getRoleCode());
                    umUserDomainBean.setUserPcode(user.getUserPcode());
                    umUserDomainBean.setTenantCode(tenantCode);
                    // The endpoint's result is that role update.
                    return userService.updateUser(umUserDomainBean);

                } else {
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加失败");
                }
            } else {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加失败");
            }
        } else {
            logger.error(CODE + ".updateDepartempByCode", "ddList is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
    }

    /**
     * <pre>
     *  更新员工群组
     * </pre>
     * <p>
     *
     * @param request
     * @param params
     * @return
     */
    private HtmlJsonReBean updateGroupempByCommon(HttpServletRequest request, String params) {
        //验证参数
        if (StringUtils.isBlank(params)) {
            // Params must be a non-blank JSON employee with an employee code, a company code, a
            // user code and an orggroupList.
            logger.error(CODE + ".params", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
        }
        //字符串转对象
        OrgEmployeeDomain orgEmployeeDomain = JsonUtil.buildNormalBinder().getJsonToObject(params, OrgEmployeeDomain.class);
        // All lookups and new links use the context tenant.
        String tenantCode = getTenantCode(request);

        //查询群组默认职位
        Map<String, Object> ddmap = new HashMap<>();
        // Default group position name from flag settings of scope "default" and type "group".
        ddmap.put("flagSettingScope", "default");
        ddmap.put("flagSettingType", "group");
        ddmap.put("tenantCode", tenantCode);
        List<DdFalgSettingReDomain> ddList = ddFalgSettingService.queryFalgSettingPage(ddmap).getList();
        // Without a tenant setting, the lookup repeats under the shared fallback tenant code.
        if (null == ddList || ddList.size() <= 0) {
            ddmap.put("tenantCode", "00000000");
            ddList = ddFalgSettingService.queryFalgSettingPage(ddmap).getList();
        }
        // The first setting's info gives the position name.
        if (null != ddList && ddList.size() > 0) {
            String positionName = ddList.get(0).getFlagSettingInfo();
            //根据名称查询职位信息
            Map<String, Object> positionmap = new HashMap<>();
            // The default position is looked up by that name inside the employee's company.
            positionmap.put("positionName", positionName);
            positionmap.put("companyCode", orgEmployeeDomain.getCompanyCode());
            positionmap.put("tenantCode", tenantCode);
            List<OrgPositionReDomain> pList = orgPositionService.queryPositionPage(positionmap).getList();
            // Without a matching position nothing changes and the request fails.
            if (null != pList && pList.size() > 0) {
                OrgPositionReDomain orgPosition = pList.get(0);
                //增加员工群组
                List<OrgGroupDomain> groupList = orgEmployeeDomain.getOrggroupList();
                // A missing group list is rejected before old group links are touched.
                if (null == groupList) {
                    logger.error(CODE + ".updateGroupempByCode", "groupList is null");
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
                }

                // Links are built fully first, so a null entry aborts while the old group links
                // are still intact.
                List<OrgGroupempDomain> orggroupempList = new ArrayList<>();
                for (OrgGroupDomain orgGroupDomain : groupList) {
                    if (null == orgGroupDomain) {
                        logger.error(CODE + ".updateGroupempByCode", "orgGroupDomain is null");
                        return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
                    }
                    // Each new group link carries the default group position, not the employee's
                    // own position.
                    OrgGroupempDomain orgGroupempDomain = new OrgGroupempDomain();
                    orgGroupempDomain.setEmployeeCode(orgEmployeeDomain.getEmployeeCode());
                    orgGroupempDomain.setEmployeeName(orgEmployeeDomain.getEmployeeName());
                    orgGroupempDomain.setGroupCode(orgGroupDomain.getGroupCode());
                    orgGroupempDomain.setCompanyCode(orgEmployeeDomain.getCompanyCode());
                    orgGroupempDomain.setPositionCode(orgPosition.getPositionCode());
                    orgGroupempDomain.setPositionName(orgPosition.getPositionName());
                    orgGroupempDomain.setAppmanageIcode(orgEmployeeDomain.getAppmanageIcode());
                    orgGroupempDomain.setUserinfoCode(orgEmployeeDomain.getUserinfoCode());
                    orgGroupempDomain.setTenantCode(tenantCode);
                    orggroupempList.add(orgGroupempDomain);
                }

                //根据员工编号查询员工群组信息
                Map<String, Object> groupempmap = new HashMap<>();
                // Existing group links for the employee in the tenant are listed and then deleted
                // one by one.
                groupempmap.put("employeeCode", orgEmployeeDomain.getEmployeeCode());
                groupempmap.put("tenantCode", tenantCode);
                // Deletion comes before the batch save, so a failed save leaves the employee in no
                // groups.
                List<OrgGroupempReDomain> groupempList = orgGroupService.queryGroupempPage(groupempmap).getList();
                if (null != groupempList) {
                    for (OrgGroupempReDomain orgGroupempReDomain : groupempList) {
                        //删除员工群组
                        orgGroupService.deleteGroupempByCode(tenantCode, orgGroupempReDomain.getGroupempCode());
                    }
                }
                // The new group links are saved in one batch; the null-safe comparison treats a
                // null sysRecode as failure.
                HtmlJsonReBean groupemp = orgGroupService.saveGroupempBatch(orggroupempList);
                // After a successful save the user named by the JSON user code must exist, or the
                // request fails with the links already replaced.
                if (null != groupemp && "success".equals(groupemp.getSysRecode())) {
                    UmUserReDomainBean user = userService.getUserByUserCode(orgEmployeeDomain.getUserCode(), tenantCode);
                    if (null == user) {
                        return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加失败");
                    }
                    // The user's role becomes the default group position's role through a minimal
                    // update bean.
                    UmUserDomainBean umUserDomainBean = new UmUserDomainBean();
                    umUserDomainBean.setUserId(user.getUserId());
                    umUserDomainBean.setRoleCode(orgPosition.getRoleCode());
                    umUserDomainBean.setUserPcode(user.getUserPcode());
                    umUserDomainBean.setTenantCode(tenantCode);
                    return userService.updateUser(umUserDomainBean);

                } else {
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加失败");
                }
            } else {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加失败");
            }
        } else {
            logger.error(CODE + ".updateGroupempByCode", "ddList is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
    }


    /**
     * <pre>
     *      小B端用，根据商户所属公司编号获取员工信息，接收公司编号参数
     * </pre>
     * <p>
     *
     * @param request
     * @param companyCode
     * @return
     */
    @RequestMapping(value = "queryEmployeePageByCompanyCodeForSmallB.json", name = "小B端根据公司Code查询员工服务分页列表")
    @ResponseBody
    public SupQueryResult<OrgEmployeeReDomain> queryEmployeePageByCompanyCodeForSmallB(HttpServletRequest request, String companyCode) {
        // Small-B alias of the company employee list.
        return this.queryCompanyEmployeeByCommon(request, companyCode);
    }

    /**
     * <pre>
     *      手动加载员工基本信息缓存数据
     * </pre>
     * <p>
     *
     * @return
     */
    @RequestMapping(value = "queryEmployeeLoadCache.json", name = "员工")
    @ResponseBody
    public HtmlJsonReBean queryEmployeeLoadCache() {
        // Asks the employee service to reload its employee cache and returns its result.
        return orgEmployeeService.queryEmployeeLoadCache();
    }

    /**
     * 查询员工分页列表通过用户code
     */
    @RequestMapping(value = "queryEmployeePageForUserinfoCode.json", name = "查询员工分页列表通过用户code")
    @ResponseBody
    public SupQueryResult<OrgEmployeeReDomain> queryEmployeePageForUserinfoCode(HttpServletRequest request, String userinfoCode) {
        // A blank userinfo code returns null without querying.
        if (StringUtils.isBlank(userinfoCode)) {
            return null;
        }
        String tenantCode = getTenantCode(request);
        // The userinfo record is loaded only to read its parent code.
        UmUserinfoReDomainBean umUserinfoReDomainBean = userService.getUserinfoByCode(userinfoCode, tenantCode);
        // A userinfo without a parent code gives null.
        if (null == umUserinfoReDomainBean || StringUtils.isBlank(umUserinfoReDomainBean.getUserinfoParentCode())) {
            return null;
        }
        // Request parameters with sorting and fuzzy matching form the rest of the filter.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("tenantCode", tenantCode);
        // Employees are listed under the parent; for a userinfo U2 whose parent is U1, the page
        // holds employees under U1.
        param.put("userinfoCode", umUserinfoReDomainBean.getUserinfoParentCode());

        return orgEmployeeService.queryEmployeePage(param);
    }

    /**
     * 添加员工服务
     */
    @RequestMapping(value = "saveEmployeeDeptPlus.json", name = "增加员工部门服务")
    @ResponseBody
    public HtmlJsonReBean saveEmployeeDeptPlus(HttpServletRequest request, String paramStr) {
        // The body is JSON for an employee that carries an orgdepartempList of department links.
        if (StringUtils.isEmpty(paramStr)) {
            logger.error(CODE + ".updateSendgoodsByMemberCode", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The parsed employee is stamped with the context tenant before saving.
        OrgEmployeeDomain orgEmployeeDomain = JsonUtil.buildNormalBinder().getJsonToObject(paramStr, OrgEmployeeDomain.class);
        String tenantCode = getTenantCode(request);
        orgEmployeeDomain.setTenantCode(tenantCode);
        // The employee is saved first; department links follow only on success.
        HtmlJsonReBean htmlJsonReBean = orgEmployeeService.saveEmployee(orgEmployeeDomain);
        if (null != htmlJsonReBean && htmlJsonReBean.isSuccess()) {
            Map<String, Object> map = new HashMap<>();
            // The page queried by employeeOcode is only used as a non-null check before the batch
            // save.
            map.put("employeeOcode", orgEmployeeDomain.getEmployeeOcode());
            map.put("tenantCode", getTenantCode(request));
            SupQueryResult<OrgEmployeeReDomain> orgEmployeeReDomain = orgEmployeeService.queryEmployeePage(map);
            List<OrgDepartempDomain> orgdepartempList = orgEmployeeDomain.getOrgdepartempList();
            // The save result's data object is taken as the new employee code and put on every
            // link.
            String employeeCode = String.valueOf(htmlJsonReBean.getDataObj());
            // A null link list returns an error even though the employee has already been saved.
            if (orgdepartempList == null) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "orgdepartempList 为空");
            }
            // Each link gets the new employee code and the context tenant; other link fields come
            // from the JSON as sent.
            for (OrgDepartempDomain orgDepartempDomain : orgdepartempList) {
                orgDepartempDomain.setEmployeeCode(employeeCode);
                orgDepartempDomain.setTenantCode(tenantCode);
            }
            // The batch save's result is not inspected, and success is returned once the employee
            // is saved.
            if (orgEmployeeReDomain != null) {
                orgDepartService.saveDepartempBatch(orgdepartempList);
            }
            return new HtmlJsonReBean();
        }
        return htmlJsonReBean;
    }

    /**
     * 更新部门员工服务
     */
    @RequestMapping(value = "updateEmployeeToDeparts.json", name = "更新部门员工服务")
    @ResponseBody
    public HtmlJsonReBean updateEmployeeToDeparts(HttpServletRequest request, String paramStr) {
        // The body is JSON for an employee with its code and, optionally, a department link list
        // and a position code.
        OrgEmployeeDomain orgEmployeeDomain = JsonUtil.buildNormalBinder().getJsonToObject(paramStr, OrgEmployeeDomain.class);
        if (null == orgEmployeeDomain) {
            logger.error(CODE + ".updateEmployeeToDepart", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // All queries and links use the context tenant.
        String tenantCode = getTenantCode(request);
        orgEmployeeDomain.setTenantCode(tenantCode);
        // Filter for this employee's existing links.
        Map<String, Object> map = new HashMap<>();
        map.put("employeeCode", orgEmployeeDomain.getEmployeeCode());
        map.put("tenantCode", tenantCode);

        //更新员工
        orgEmployeeService.updateEmployee(orgEmployeeDomain);
        //更新部门
        if (ListUtil.isNotEmpty(orgEmployeeDomain.getOrgdepartempList())) {
            // Only when new links are sent are the employee's existing links deleted by id and the
            // sent links saved as a batch.
            SupQueryResult<OrgDepartempReDomain> orgDepartempReDomain = orgDepartService.queryDepartempPage(map);
            List<OrgDepartempReDomain> orgDepartempReDomains = orgDepartempReDomain.getList();
            if (ListUtil.isNotEmpty(orgDepartempReDomains)) {
                for (OrgDepartempReDomain orgdept : orgDepartempReDomains) { // 先删除
                    orgDepartService.deleteDepartemp(orgdept.getDepartempId());
                }
            }
            // Sent links get the context tenant before the batch save.
            for (OrgDepartempDomain orgDepartempDomain : orgEmployeeDomain.getOrgdepartempList()) {
                orgDepartempDomain.setTenantCode(tenantCode);
            }
            orgDepartService.saveDepartempBatch(orgEmployeeDomain.getOrgdepartempList());
        }
        // 根据员工code和租户code查询角色编码
        if (StringUtils.isNotBlank(orgEmployeeDomain.getPositionCode())) {
            // 根据租户和职位code去查询岗位对象
            OrgPositionReDomain orgPositionReDomain = orgPositionService.getPositionByCode(tenantCode, orgEmployeeDomain.getPositionCode());
            // 根据租户编码和员工code查询员工
            OrgEmployeeReDomain orgEmployeeReDomain = orgEmployeeService.getEmployeeByCode(tenantCode, orgEmployeeDomain.getEmployeeCode());
            // When a position code is sent, the employee's login user, found through the stored
            // employee record, gets that position's role.
            UmUserReDomainBean umUserReDomainBean = new UmUserReDomainBean();
            // The user is identified by code and userPcode for the update-by-code call.
            umUserReDomainBean.setUserCode(orgEmployeeReDomain.getUserCode());
            umUserReDomainBean.setUserPcode(orgEmployeeReDomain.getUserinfoCode());
            umUserReDomainBean.setTenantCode(tenantCode);
            umUserReDomainBean.setRoleCode(orgPositionReDomain.getRoleCode());
            userService.updateUserByCode(umUserReDomainBean);
        }
        // Success is returned regardless of the update, delete and save results above.
        return new HtmlJsonReBean();
    }

    /**
     * 更销售员信息
     */
    @RequestMapping(value = "updateEmployeeForSalesperson.json", name = "更销售员服务")
    @ResponseBody
    public HtmlJsonReBean updateEmployeeForSalesperson(HttpServletRequest request,String orgEmployeeDomainStr) {
        // The body is JSON for the employee to update.
        if (null == orgEmployeeDomainStr) {
            logger.error(CODE + ".updateEmployeeForSalesperson", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        OrgEmployeeDomain orgEmployeeDomain = JsonUtil.buildNormalBinder().getJsonToObject(orgEmployeeDomainStr, OrgEmployeeDomain.class);
        if(null == orgEmployeeDomain){
            logger.error(CODE + ".saveEmployeePlusStr", "orgEmployeeDomain is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Without a session the endpoint returns null.
        UserSession userSession = getUserSession(request);
        if (userSession == null) {
            return null;
        }
        String tenantCode = getTenantCode(request);
        // When a user code is given, the user's userName is copied into companyShortname before
        // the update.
        if (StringUtils.isNotBlank(orgEmployeeDomain.getUserCode())) {
            UmUserReDomainBean umUserReDomainBean = userService.getUserByCode(orgEmployeeDomain.getUserCode(),tenantCode);
            if (null != umUserReDomainBean) {
                orgEmployeeDomain.setCompanyShortname(umUserReDomainBean.getUserName());
            }
        }
        // Tenant comes from the context; the update uses the employee fields as sent.
        orgEmployeeDomain.setTenantCode(getTenantCode(request));
        return orgEmployeeService.updateEmployee(orgEmployeeDomain);
    }

    /**
     * 添加员工服务
     */
    @RequestMapping(value = "saveEmployeePlusStr.json", name = "增加员工服务")
    @ResponseBody
    public HtmlJsonReBean saveEmployeePlusStr(HttpServletRequest request,String orgEmployeeDomainStr) {
        // The request parameters are reused as a working filter map, with one key added and
        // removed per check.
        Map<String, Object> param = assemMapParam(request);
        if(StringUtils.isBlank(orgEmployeeDomainStr)){
            logger.error(CODE + ".saveEmployeePlusStr", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        OrgEmployeeDomain orgEmployeeDomain = JsonUtil.buildNormalBinder().getJsonToObject(orgEmployeeDomainStr, OrgEmployeeDomain.class);
        if(null == orgEmployeeDomain){
            logger.error(CODE + ".saveEmployeePlusStr", "orgEmployeeDomain is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Department links, company code, position code and phone are all required before any
        // lookup.
        if(ListUtil.isEmpty(orgEmployeeDomain.getOrgdepartempList())){
            logger.error(CODE + ".saveEmployeePlusStr", "orgdepartempList is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        if (StringUtils.isBlank(orgEmployeeDomain.getCompanyCode())) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "companyCode为空");
        }
        if(StringUtils.isBlank(orgEmployeeDomain.getPositionCode())){
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "positionCode为空");
        }
        if(StringUtils.isBlank(orgEmployeeDomain.getEmployeePhone())){
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "员工域账号为空");
        }
        // The phone must not already belong to an employee matching the request's other filters.
        param.put("employeePhone",orgEmployeeDomain.getEmployeePhone());
        SupQueryResult<OrgEmployeeReDomain> orgEmployeeReDomainSupQuer = orgEmployeeService.queryEmployeePage(param);
        if(null != orgEmployeeReDomainSupQuer && ListUtil.isNotEmpty(orgEmployeeReDomainSupQuer.getList())){
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "员工域账号重复");
        }
        // The phone key is swapped for the position code so the next query filters by position
        // only among the request's filters.
        param.remove("employeePhone");
        param.put("positionCode",orgEmployeeDomain.getPositionCode());
        // The position must exist; its role is given to the new user.
        List<OrgPositionReDomain> pList = orgPositionService.queryPositionPage(param).getList();
        if(ListUtil.isEmpty(pList)){
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加失败为空");
        }
        //获取用户session
        UserSession userSession = getUserSession(request);
        // 父用户userinfoCode
        String pCode = userSession.getUserPcode();
        // Tenant comes from the context for the employee and the user.
        orgEmployeeDomain.setTenantCode(getTenantCode(request));
        // A new user is created only when the JSON has no user code; a given user code is used as
        // is.
        if(StringUtils.isBlank(orgEmployeeDomain.getUserCode())){
            // 添加用户
            UmUserDomainBean umUserDomainBean = new UmUserDomainBean();
            // The new user gets the employee's company, email, phone, real name, password and the
            // position's role.
            umUserDomainBean.setCompanyCode(orgEmployeeDomain.getCompanyCode());
            umUserDomainBean.setTenantCode(orgEmployeeDomain.getTenantCode());
            umUserDomainBean.setUserEmial(orgEmployeeDomain.getEmployeeEmail());
            umUserDomainBean.setUserinfoType(1);
            umUserDomainBean.setRoleCode(pList.get(0).getRoleCode());
            umUserDomainBean.setUserPwsswd(orgEmployeeDomain.getUserPwsswd());
            umUserDomainBean.setUserPhone(orgEmployeeDomain.getEmployeePhone());
            umUserDomainBean.setUserRelname(orgEmployeeDomain.getEmployeeName());
            // The session user's parent code becomes the new user's parent and, below, the
            // employee's userinfo code.
            umUserDomainBean.setUserPcode(pCode);
            // The position key is swapped for userPhone so a user with the same phone blocks the
            // save.
            param.remove("positionCode");
            param.put("userPhone",orgEmployeeDomain.getEmployeePhone());
            SupQueryResult<UmUserReDomainBean> userinfoReDomainBeanSupQueryResult = userService.queryUserPage(param);
            if(null != userinfoReDomainBeanSupQueryResult && ListUtil.isNotEmpty(userinfoReDomainBeanSupQueryResult.getList())){
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "员工域账号重复!!!");
            }
            // The user is saved as a platform user through saveUmuserStr.
            HtmlJsonReBean htmlJsonReBean = saveUmuserStr(umUserDomainBean);
            // The save must return non-blank JSON, parsed into a user bean for its code.
            if (null == htmlJsonReBean || null == htmlJsonReBean.getDataObj()
                    || StringUtils.isBlank(htmlJsonReBean.getDataObj().toString())) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加失败");
            }
            Object result = htmlJsonReBean.getDataObj();
            UmUserDomainBean user = JsonUtil.buildNonDefaultBinder().getJsonToObject(result.toString(), UmUserDomainBean.class);
            String userCode = user.getUserCode();
            if (StringUtils.isBlank(userCode)) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加失败");
            }
            orgEmployeeDomain.setUserCode(userCode);
            orgEmployeeDomain.setUserinfoCode(umUserDomainBean.getUserPcode());
        }
        // The employee is saved after the user; links are written only on success.
        HtmlJsonReBean htmlJsonReBean = orgEmployeeService.saveEmployee(orgEmployeeDomain);
        if (null != htmlJsonReBean && htmlJsonReBean.isSuccess()) {
            // Each link gets the new employee code and the context tenant, then all are saved in
            // one batch whose result is not checked.
            for (OrgDepartempDomain departempDomain : orgEmployeeDomain.getOrgdepartempList()) {
                departempDomain.setEmployeeCode(String.valueOf(htmlJsonReBean.getDataObj()));
                departempDomain.setTenantCode(getTenantCode(request));
            }
            orgDepartService.saveDepartempBatch(orgEmployeeDomain.getOrgdepartempList());
            return new HtmlJsonReBean();
        }
        // A failed employee save returns the service's result.
        return htmlJsonReBean;
    }

    /**
     * Saves a platform user: a missing userinfo type defaults to 1, the user type is always 1 and
     * the quality is "plat"; the user is then pushed to statistics whatever the save result.
     */
    public HtmlJsonReBean saveUmuserStr(UmUserDomainBean umUserDomainBean) {
        if (null == umUserDomainBean.getUserinfoType()) {
            umUserDomainBean.setUserinfoType(1);
        }
        umUserDomainBean.setUserType(1);
        umUserDomainBean.setUserinfoQuality("plat");
        HtmlJsonReBean htmlJsonReBean = userService.saveUser(umUserDomainBean);
        //数据统计用户信息
        userBaseService.sendUserBigData(umUserDomainBean);
        return htmlJsonReBean;
    }

    /**
     * 添加操作员工服务
     */
    @RequestMapping(value = "saveOperatorEmployee.json", name = "操作员增加员工服务")
    @ResponseBody
    public HtmlJsonReBean saveOperatorEmployee(HttpServletRequest request,String orgEmployeeDomainStr) {
        // The body must be non-blank JSON for the employee.
        if(StringUtils.isBlank(orgEmployeeDomainStr)){
            logger.error(CODE + ".saveOperatorEmployee", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        OrgEmployeeDomain orgEmployeeDomain = JsonUtil.buildNormalBinder().getJsonToObject(orgEmployeeDomainStr, OrgEmployeeDomain.class);
        if(null == orgEmployeeDomain){
            logger.error(CODE + ".saveEmployeePlusStr", "orgEmployeeDomain is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // 获取用户Session
        UserSession userSession = getUserSession(request);
        // Without a session the endpoint returns null.
        if (userSession == null) {
            return null;
        }
        // 父用户userinfoCode
        String userinfoCode = userSession.getUserPcode();
        // 根据父code查询企业信息
        Map<String,Object> mapStr = new HashMap<String, Object>();
        // The company is found through the session user's parent userinfo code within the tenant.
        String tenantCode = getTenantCode(request);
        mapStr.put("tenantCode",tenantCode);
        mapStr.put("userinfoCode",userinfoCode);
        SupQueryResult<OrgCompanyReDomain> orgCompanyReDomainSupQueryResult = orgCompanyService.queryCompanyPage(mapStr);
        // Having no company fails the request before the employee is saved.
        if(ListUtil.isEmpty(orgCompanyReDomainSupQueryResult.getList())) {
            logger.error(CODE + ".saveOperatorEmployee.OrgCompanyReDomain", "OrgCompanyReDomain is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // When a user code is given, that user's userName becomes the employee's company short
        // name.
        if (StringUtils.isNotBlank(orgEmployeeDomain.getUserCode())) {
            UmUserReDomainBean umUserReDomainBean = userService.getUserByCode(orgEmployeeDomain.getUserCode(),tenantCode);
            if (null != umUserReDomainBean) {
                orgEmployeeDomain.setCompanyShortname(umUserReDomainBean.getUserName());
            }
        }
        // The first company found is the employee's company, overriding any in the JSON.
        orgEmployeeDomain.setCompanyCode(orgCompanyReDomainSupQueryResult.getList().get(0).getCompanyCode());
        orgEmployeeDomain.setTenantCode(tenantCode);
        return orgEmployeeService.saveEmployee(orgEmployeeDomain);
    }

    /**
     * 修改员工所在部门信息
     */
    @RequestMapping(value = "updateDepartempByCodeStr.json", name = "分配员工部门")
    @ResponseBody
    public HtmlJsonReBean updateDepartempByCodeStr(HttpServletRequest request, String params) {
        // Delegates to updateDepartem with the JSON params as sent.
        return updateDepartem(request, params);
    }
    /**
     * 修改员工所在部门信息
     */
    private HtmlJsonReBean updateDepartem(HttpServletRequest request, String params) {
        // Params must be non-blank JSON that binds to an employee; a failed binding gives
        // "数据类型错误".
        if (StringUtils.isBlank(params)) {
            logger.error(CODE + ".params", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
        }
        OrgEmployeeDomain orgEmployeeDomain = JsonUtil.buildNormalBinder().getJsonToObject(params,OrgEmployeeDomain.class);
        if(null == orgEmployeeDomain){
            logger.error(CODE + ".updateDepartem", "orgEmployeeDomain is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "数据类型错误");
        }
        // The tenant from the context goes on the employee and on each new link.
        String tenantCode = getTenantCode(request);
        orgEmployeeDomain.setTenantCode(tenantCode);
        // 由部门列表生成部门员工关系
        List<OrgDepartDomain> departList = orgEmployeeDomain.getOrgdepartList();
        // Each listed department becomes one link carrying the department's code, name, company
        // name and app-manage code and the employee's code, name, company and userinfo code.
        List<OrgDepartempDomain> orgdepartList = new ArrayList<OrgDepartempDomain>();
        // An empty or missing department list still sends an empty link list.
        if(ListUtil.isNotEmpty(departList)){
            for (OrgDepartDomain orgDepartDomain : departList) {
                OrgDepartempDomain orgDepartempDomain = new OrgDepartempDomain();
                orgDepartempDomain.setDepartCode(orgDepartDomain.getDepartCode());
                orgDepartempDomain.setDepartName(orgDepartDomain.getDepartName());
                orgDepartempDomain.setCompanyCode(orgEmployeeDomain.getCompanyCode());
                orgDepartempDomain.setCompanyName(orgDepartDomain.getCompanyName());
                orgDepartempDomain.setEmployeeCode(orgEmployeeDomain.getEmployeeCode());
                orgDepartempDomain.setEmployeeName(orgEmployeeDomain.getEmployeeName());
                orgDepartempDomain.setUserinfoCode(orgEmployeeDomain.getUserinfoCode());
                orgDepartempDomain.setAppmanageIcode(orgDepartDomain.getAppmanageIcode());
                orgDepartempDomain.setTenantCode(tenantCode);
                orgdepartList.add(orgDepartempDomain);
            }
        }
        // Both the new links and the employee are given to the department service's batch
        // save-and-update call, and its result is returned.
        return orgDepartService.saveDepartempBatchToUp(orgdepartList, orgEmployeeDomain);

    }

}
