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

@Controller
@RequestMapping(value = "/web/org/employee", name = "员工服务")
public class orgEmployeeCon extends SpringmvcController {
    private static String CODE = "org.employee.con";

    @Override
    protected String getContext() {
        return "employee";
    }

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

    @RequestMapping(value = "queryEmployeePage.json", name = "查询员工服务分页列表")
    @ResponseBody
    public SupQueryResult<OrgEmployeeReDomain> queryEmployeePage(HttpServletRequest request) {
        return queryEmployeePageByCommon(request);
    }

    @RequestMapping(value = "queryEmployeePageByCompany.json", name = "查询公司下员工服务分页列表")
    @ResponseBody
    public SupQueryResult<OrgEmployeeReDomain> queryEmployeePageByCompany(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        UserSession userSession = getUserSession(request);

        Map<String,Object> map = new HashMap<>();


        map.put("tenantCode", userSession.getTenantCode());
        map.put("userinfoCode",userSession.getUserPcode());
        SupQueryResult<OrgEmployeeReDomain> result =orgEmployeeService.queryEmployeePage(map);

        Map departMap = new HashMap();
        Map whUserWhMap = new HashMap();
        for (OrgEmployeeReDomain o : result.getList()) {
            //如果该雇员有部门
            departMap.put("employeeCode",o.getEmployeeCode());
            departMap.put("tenantCode",o.getTenantCode());

            SupQueryResult<OrgDepartempReDomain> orgDepartempReDomainSupQueryResult = orgDepartService.queryDepartempPage(departMap);
            if (ListUtil.isNotEmpty(orgDepartempReDomainSupQueryResult.getList())) {
                //查询雇员所属的全部部门

                List<OrgDepartempReDomain> departempList = orgDepartempReDomainSupQueryResult.getList();

                if (null != departempList) {

                    Map<String, Object> departmap = new HashMap<>();
                    List<OrgDepartReDomain> orgdepartList = new ArrayList<>();

                    for (OrgDepartempReDomain OrgDepartempReDomain : departempList) {
                        departmap.put("departCode", OrgDepartempReDomain.getDepartCode());
                        departmap.put("tenantCode", o.getTenantCode());
                        List<OrgDepartReDomain> departList = orgDepartService.queryDepartPage(departmap).getList();
                        if (null != departList && departList.size() > 0) {
                            OrgDepartReDomain orgDepartReDomain = departList.get(0);
                            orgdepartList.add(orgDepartReDomain);
                        } else {
                            logger.error(CODE + ".getEmployeePageByCode", "orgGroupReDomain is null");
                            return null;
                        }
                    }

                    o.setDepartList(orgdepartList);
                }
                //按第一个部门查询用户仓库信息
                whUserWhMap.put("departCode",departempList.get(0).getDepartCode());
                whUserWhMap.put("userCode",o.getUserCode());
                List<WhUserwhReDomain> whUserWhReDomains = orgEmployeeService.queryWaUserWhInfo(whUserWhMap).getList();
                if (ListUtil.isNotEmpty(whUserWhReDomains)) {
                    o.setWhUserWhList(whUserWhReDomains);
                }
            }
        }

        return result;

    }

    // 递归遍历下级公司，遇到已出现的公司编号时停止
    private void queryAllCompanyByUser(String tenantCode, String companyCode, String companyCodes) {
        Map<String, Object> map = new HashMap<>();
        map.put("tenantCode",tenantCode);
        map.put("companyPcode",companyCode);
        SupQueryResult<OrgCompanyReDomain> orgQueryResult = orgCompanyService.queryCompanyPage(map);
        if (null != orgQueryResult && !ListUtil.isEmpty(orgQueryResult.getList())) {
            for (OrgCompanyReDomain orgCompanyReDomain : orgQueryResult.getList()) {
                if(companyCodes.contains(orgCompanyReDomain.getCompanyCode())){
                    logger.error(CODE+"orgCompanyReDomain.getCompanyCode()",orgCompanyReDomain.getCompanyCode());
                    break;
                }
                companyCodes+=","+orgCompanyReDomain.getCompanyCode();
                queryAllCompanyByUser(tenantCode, orgCompanyReDomain.getCompanyCode(), companyCodes);
            }
        }
    }

    @RequestMapping(value = "queryEmployeePageForB.json", name = "B端查询员工服务分页列表")
    @ResponseBody
    public SupQueryResult<OrgEmployeeReDomain> queryEmployeePageForB(HttpServletRequest request) {
        return queryEmployeePageByCommon(request);
    }

    @Autowired
    private OrgPositionService orgPositionService;

    @Autowired
    private DdFalgSettingService ddFalgSettingService;

    @Autowired
    private UserBaseService userBaseService;

    @RequestMapping(value = "removeDistributoRIdentity.json", name = "解除分销员身份")
    @ResponseBody
    public HtmlJsonReBean removeDistributoRIdentity(HttpServletRequest request, String code, String employeePhone, Integer employeeId) {
        if (StringUtils.isBlank(code) || StringUtils.isBlank(employeePhone)) {
            logger.error(CODE + ".loginToActivate", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数不全");
        }
        UserSession userSession=getUserSession(request);
        if(!employeePhone.equals(userSession.getUserPhone())){
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "手机号错误");
        }
        if (StringUtils.isNotBlank(code) && StringUtils.isNotBlank(employeePhone)) {
            Map<String, Object> result_code = userBaseService.checkExecuteRandomValidity("0", employeePhone, code, getProappCode(request), getTenantCode(request), false);
            if (!(Boolean) result_code.get("flag")) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, result_code.get("message").toString());
            }
        }
        OrgEmployeeReDomain employee=orgEmployeeService.getEmployee(employeeId);
        if(null==employee){
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "该雇员不存在");
        }

        return orgEmployeeService.deleteEmployee(employeeId);
    }


    @RequestMapping(value = "queryCompanyEmployeeByApp.json", name = "小程序查询公司员工服务分页列表")
    @ResponseBody
    public SupQueryResult<OrgEmployeeReDomain> queryCompanyEmployeeByApp(HttpServletRequest request) {
        UserSession userSession = getUserSession(request);
        String tenantCode = userSession.getTenantCode();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantCode",tenantCode);
        map.put("userinfoCode",userSession.getUserPcode());
        SupQueryResult<OrgCompanyReDomain> orgQueryResult = orgCompanyService.queryCompanyPage(map);
        if (null != orgQueryResult && !ListUtil.isEmpty(orgQueryResult.getList())) {
            String companyCode = orgQueryResult.getList().get(0).getCompanyCode();
            return queryCompanyEmployeeByCommon(request, companyCode);
        }
        return null;
    }

    @RequestMapping(value = "accordingRegistrantSaveEmployee.json", name = "往当前登录者这所在的公司添加员工")
    @ResponseBody
    public HtmlJsonReBean accordingRegistrantSaveEmployee(HttpServletRequest request, OrgEmployeeDomain orgEmployeeDomain) {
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
        SupQueryResult<OrgCompanyReDomain> orgQueryResult = orgCompanyService.queryCompanyPage(map);
        if (null != orgQueryResult && !ListUtil.isEmpty(orgQueryResult.getList())) {
            companyCode = orgQueryResult.getList().get(0).getCompanyCode();
        } else {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "该登录者无公司");
        }
        SupQueryResult<UmUserinfoReDomainBean> result = null;
        UmUserinfoReDomainBean   umUserinfoReDomainBean = null;
        if (StringUtils.isNotBlank(orgEmployeeDomain.getEmployeePhone())) {
            map = new HashMap<>();
            map.put("tenantCode", tenantCode);
            map.put("userinfoPhone", orgEmployeeDomain.getEmployeePhone());
            result = userService.queryUserinfoPage(map);
            if (null != result && ListUtil.isNotEmpty(result.getList())) {
                umUserinfoReDomainBean = result.getList().get(0);
                orgEmployeeDomain.setUserinfoCode(umUserinfoReDomainBean.getUserinfoCode());
            }
        }
        orgEmployeeDomain.setCompanyCode(companyCode);
        orgEmployeeDomain.setTenantCode(tenantCode);
        HtmlJsonReBean htmlJsonReBean = orgEmployeeService.saveEmployee(orgEmployeeDomain);
        if (null != umUserinfoReDomainBean && htmlJsonReBean.isSuccess()) {
            if (umUserinfoReDomainBean.getUserinfoQuality().contains("emp")) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "该用户已经是员工");
            }
            String qualityRole = userBaseService.getQualityCode(tenantCode, "emp");
            umUserinfoReDomainBean.setUserinfoQuality(umUserinfoReDomainBean.getUserinfoQuality() + ",emp");
            umUserinfoReDomainBean.setRoleCode(umUserinfoReDomainBean.getUserinfoSort() + "," + qualityRole);
            umUserinfoReDomainBean.setCompanyCode(companyCode);
            umUserinfoReDomainBean.setUserinfoParentCode(userSession.getUserPcode());
            umUserinfoReDomainBean.setUserinfoParentName(userSession.getMerberCompname());
            umUserinfoReDomainBean.setEmployeeCode((String) htmlJsonReBean.getDataObj());
            userService.updateUserinfo(umUserinfoReDomainBean);
        }
        return htmlJsonReBean;
    }

    @RequestMapping(value = "saveEmployee.json", name = "增加员工服务")
    @ResponseBody
    public HtmlJsonReBean saveEmployee(HttpServletRequest request, OrgEmployeeDomain orgEmployeeDomain) {
        if (null == orgEmployeeDomain) {
            logger.error(CODE + ".saveEmployee", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        String tenantCode = getTenantCode(request);
        Map<String, Object> ddmap = new HashMap<>();
        ddmap.put("flagSettingScope", "default");
        ddmap.put("flagSettingType", "company");
        ddmap.put("tenantCode", tenantCode);
        List<DdFalgSettingReDomain> ddList = ddFalgSettingService.queryFalgSettingPage(ddmap).getList();
        if (null == ddList || ddList.size() <= 0) {
            ddmap.put("tenantCode", "00000000");
            ddList = ddFalgSettingService.queryFalgSettingPage(ddmap).getList();
        }
        if (null != ddList && ddList.size() > 0) {
            String positionName = ddList.get(0).getFlagSettingInfo();
            //获取公司下的第一个岗位
            Map<String, Object> positionmap = new HashMap<>();
            positionmap.put("positionName", positionName);
            positionmap.put("companyCode", orgEmployeeDomain.getCompanyCode());
            positionmap.put("tenantCode", tenantCode);
            List<OrgPositionReDomain> pList = orgPositionService.queryPositionPage(positionmap).getList();
            if (null != pList && pList.size() > 0) {
                OrgPositionReDomain orgPosition = pList.get(0);
                orgEmployeeDomain.setPositionName(orgPosition.getPositionName());
                orgEmployeeDomain.setPositionCode(orgPosition.getPositionCode());
                orgEmployeeDomain.setTenantCode(getTenantCode(request));
                //如果用户编号为空就先添加用户再添加雇员
                if (null == orgEmployeeDomain.getUserCode()) {
                    saveUmuser(orgEmployeeDomain.getEmployeePhone(), orgEmployeeDomain.getEmployeePhone(), orgEmployeeDomain.getUserPwsswd(), 1, tenantCode, null, orgPosition.getRoleCode());
                    Map<String, Object> map = new HashMap<>();
                    map.put("userPhone", orgEmployeeDomain.getEmployeePhone());
                    List<UmUserReDomainBean> umUserReDomainBeans = userService.queryUserList(map);
                    orgEmployeeDomain.setUserCode(umUserReDomainBeans.get(0).getUserCode());
                    orgEmployeeDomain.setUserinfoCode(umUserReDomainBeans.get(0).getUserPcode());
                }
                return orgEmployeeService.saveEmployee(orgEmployeeDomain);
            } else {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加失败");
            }
        } else {
            logger.error(CODE + ".saveFacilitator", "OrgPositionReDomain is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

    }

    String keyvalue = "DdFalgSetting-key";

    @RequestMapping(value = "saveEmployeePlus.json", name = "增加员工服务")
    @ResponseBody
    public HtmlJsonReBean saveEmployeePlus(HttpServletRequest request, OrgEmployeeDomain orgEmployeeDomain) {
        if (null == orgEmployeeDomain) {
            logger.error(CODE + ".saveEmployee", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        String tenantCode = getTenantCode(request);
        String positionName = SupDisUtil.getMap(keyvalue, tenantCode
                + "-company-positionOne");
        if (StringUtils.isBlank(positionName)) {
            positionName = SupDisUtil.getMap(keyvalue, "00000000-company"
                    + "-positionOne");
        }
        Map<String, Object> positionmap = new HashMap<>();
        positionmap.put("positionName", positionName);
        positionmap.put("companyCode", orgEmployeeDomain.getCompanyCode());
        positionmap.put("tenantCode", tenantCode);
        List<OrgPositionReDomain> pList = orgPositionService.queryPositionPage(
                positionmap).getList();
        if (null != pList && pList.size() > 0) {
            OrgPositionReDomain orgPosition = pList.get(0);
            if (StringUtils.isBlank(orgEmployeeDomain.getPositionName())
                    && StringUtils
                    .isBlank(orgEmployeeDomain.getPositionCode())) {
                orgEmployeeDomain.setPositionName(orgPosition.getPositionName());
                orgEmployeeDomain.setPositionCode(orgPosition.getPositionCode());
            }
            orgEmployeeDomain.setTenantCode(getTenantCode(request));
            String userCode = orgEmployeeDomain.getUserCode();
            UmUserReDomainBean umUserReDomainBean = null;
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
                    map.put("userPcode", String.valueOf((Object) htmlJsonReBean
                            .getDataObj()));
                    List<UmUserReDomainBean> umUserReDomainBeans = userService
                            .queryUserList(map);
                    if (umUserReDomainBeans.size() == 0) {
                        return new HtmlJsonReBean();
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
                umUserReDomainBean = userService.getUserByUserCode(userCode,
                        orgEmployeeDomain.getTenantCode());
                if (null != umUserReDomainBean) {
                    UmUserDomainBean umUserDomainBean = umUserReDomainBean;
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
            orgEmployeeDomain.setUserCode(umUserReDomainBean.getUserCode());
            orgEmployeeDomain.setUserinfoCode(umUserReDomainBean
                    .getUserPcode());
            HtmlJsonReBean employee = orgEmployeeService
                    .saveEmployee(orgEmployeeDomain);
            if (null != employee && employee.isSuccess()) {
                return new HtmlJsonReBean();
            }
            return employee;
        } else {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加失败");
        }
    }

}
