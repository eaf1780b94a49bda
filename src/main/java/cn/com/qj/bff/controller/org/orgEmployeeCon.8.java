package cn.com.qj.bff.controller.org;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.org.OrgCompanyReDomain;
import cn.com.qj.bff.domain.org.OrgDepartDomain;
import cn.com.qj.bff.domain.org.OrgDepartempDomain;
import cn.com.qj.bff.domain.org.OrgDepartempReDomain;
import cn.com.qj.bff.domain.org.OrgEmployeeDomain;
import cn.com.qj.bff.domain.org.OrgEmployeeReDomain;
import cn.com.qj.bff.domain.org.OrgPositionReDomain;
import cn.com.qj.bff.domain.um.UmUserDomainBean;
import cn.com.qj.bff.domain.um.UmUserReDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.service.org.OrgCompanyService;
import cn.com.qj.bff.service.org.OrgDepartService;
import cn.com.qj.bff.service.org.OrgEmployeeService;
import cn.com.qj.bff.service.org.OrgPositionService;
import cn.com.qj.bff.service.um.UserBaseService;
import cn.com.qj.bff.service.um.UserService;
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

@Controller
@RequestMapping(value = "/web/org/employee", name = "员工服务")
public class orgEmployeeCon extends SpringmvcController {
    private static String CODE = "org.employee.con";

    @Autowired
    private OrgEmployeeService orgEmployeeService;
    @Autowired
    private OrgCompanyService orgCompanyService;
    @Autowired
    private UserService userService;
    @Autowired
    private OrgDepartService orgDepartService;
    @Autowired
    private OrgPositionService orgPositionService;
    @Autowired
    private UserBaseService userBaseService;

    /**
     * 查询员工分页列表通过用户code
     */
    @RequestMapping(value = "queryEmployeePageForUserinfoCode.json", name = "查询员工分页列表通过用户code")
    @ResponseBody
    public SupQueryResult<OrgEmployeeReDomain> queryEmployeePageForUserinfoCode(HttpServletRequest request, String userinfoCode) {
        if (StringUtils.isBlank(userinfoCode)) {
            return null;
        }
        String tenantCode = getTenantCode(request);
        UmUserinfoReDomainBean umUserinfoReDomainBean = userService.getUserinfoByCode(userinfoCode, tenantCode);
        if (null == umUserinfoReDomainBean || StringUtils.isBlank(umUserinfoReDomainBean.getUserinfoParentCode())) {
            return null;
        }
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("tenantCode", tenantCode);
        param.put("userinfoCode", umUserinfoReDomainBean.getUserinfoParentCode());

        return orgEmployeeService.queryEmployeePage(param);
    }

    /**
     * 添加员工服务
     */
    @RequestMapping(value = "saveEmployeeDeptPlus.json", name = "增加员工部门服务")
    @ResponseBody
    public HtmlJsonReBean saveEmployeeDeptPlus(HttpServletRequest request, String paramStr) {
        if (StringUtils.isEmpty(paramStr)) {
            logger.error(CODE + ".updateSendgoodsByMemberCode", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        OrgEmployeeDomain orgEmployeeDomain = (OrgEmployeeDomain) JsonUtil.buildNormalBinder().getJsonToObject(paramStr, OrgEmployeeDomain.class);
        String tenantCode = getTenantCode(request);
        orgEmployeeDomain.setTenantCode(tenantCode);
        HtmlJsonReBean htmlJsonReBean = orgEmployeeService.saveEmployee(orgEmployeeDomain);
        if (null != htmlJsonReBean && htmlJsonReBean.isSuccess()) {
            Map<String, Object> map = new HashMap<>();
            map.put("employeeOcode", orgEmployeeDomain.getEmployeeOcode());
            map.put("tenantCode", getTenantCode(request));
            SupQueryResult<OrgEmployeeReDomain> orgEmployeeReDomain = orgEmployeeService.queryEmployeePage(map);
            List<OrgEmployeeReDomain> employeeReDomain = orgEmployeeReDomain.getList();
            List<OrgDepartempDomain> orgdepartempList = orgEmployeeDomain.getOrgdepartempList();
            String employeeCode = employeeReDomain.get(0).getEmployeeCode();
            if (orgdepartempList == null) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "orgdepartempList 为空");
            }
            for (OrgDepartempDomain orgDepartempDomain : orgdepartempList) {
                orgDepartempDomain.setEmployeeCode(employeeCode);
                orgDepartempDomain.setTenantCode(tenantCode);
            }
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
        OrgEmployeeDomain orgEmployeeDomain = (OrgEmployeeDomain) JsonUtil.buildNormalBinder().getJsonToObject(paramStr, OrgEmployeeDomain.class);
        if (null == orgEmployeeDomain) {
            logger.error(CODE + ".updateEmployeeToDepart", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        String tenantCode = getTenantCode(request);
        orgEmployeeDomain.setTenantCode(tenantCode);
        Map<String, Object> map = new HashMap<>();
        map.put("employeeCode", orgEmployeeDomain.getEmployeeCode());
        map.put("tenantCode", tenantCode);

        //更新员工
        orgEmployeeService.updateEmployee(orgEmployeeDomain);
        //更新部门
        if (ListUtil.isNotEmpty(orgEmployeeDomain.getOrgdepartempList())) {
            SupQueryResult<OrgDepartempReDomain> orgDepartempReDomain = orgDepartService.queryDepartempPage(map);
            List<OrgDepartempReDomain> orgDepartempReDomains = orgDepartempReDomain.getList();
            if (ListUtil.isNotEmpty(orgDepartempReDomains)) {
                for (OrgDepartempReDomain orgdept : orgDepartempReDomains) { // 先删除
                    orgDepartService.deleteDepartemp(orgdept.getDepartempId());
                }
            }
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
            UmUserReDomainBean umUserReDomainBean = new UmUserReDomainBean();
            umUserReDomainBean.setUserCode(orgEmployeeReDomain.getUserCode());
            umUserReDomainBean.setUserPcode(orgEmployeeReDomain.getUserinfoCode());
            umUserReDomainBean.setTenantCode(tenantCode);
            umUserReDomainBean.setRoleCode(orgPositionReDomain.getRoleCode());
            userService.updateUserByCode(umUserReDomainBean);
        }
        return new HtmlJsonReBean();
    }

    /**
     * 更销售员信息
     */
    @RequestMapping(value = "updateEmployeeForSalesperson.json", name = "更销售员服务")
    @ResponseBody
    public HtmlJsonReBean updateEmployeeForSalesperson(HttpServletRequest request,String orgEmployeeDomainStr) {
        if (null == orgEmployeeDomainStr) {
            logger.error(CODE + ".updateEmployeeForSalesperson", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        OrgEmployeeDomain orgEmployeeDomain = (OrgEmployeeDomain) JsonUtil.buildNormalBinder().getJsonToObject(orgEmployeeDomainStr, OrgEmployeeDomain.class);
        if(null == orgEmployeeDomain){
            logger.error(CODE + ".saveEmployeePlusStr", "orgEmployeeDomain is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (userSession == null) {
            return null;
        }
        String tenantCode = getTenantCode(request);
        if (StringUtils.isNotBlank(orgEmployeeDomain.getUserCode())) {
            UmUserReDomainBean umUserReDomainBean = userService.getUserByCode(orgEmployeeDomain.getUserCode(),tenantCode);
            if (null != umUserReDomainBean) {
                orgEmployeeDomain.setCompanyShortname(umUserReDomainBean.getUserName());
            }
        }
        orgEmployeeDomain.setTenantCode(getTenantCode(request));
        return orgEmployeeService.updateEmployee(orgEmployeeDomain);
    }

    /**
     * 添加员工服务
     */
    @RequestMapping(value = "saveEmployeePlusStr.json", name = "增加员工服务")
    @ResponseBody
    public HtmlJsonReBean saveEmployeePlusStr(HttpServletRequest request,String orgEmployeeDomainStr) {
        Map<String, Object> param = assemMapParam(request);
        if(StringUtils.isBlank(orgEmployeeDomainStr)){
            logger.error(CODE + ".saveEmployeePlusStr", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        OrgEmployeeDomain orgEmployeeDomain = (OrgEmployeeDomain) JsonUtil.buildNormalBinder().getJsonToObject(orgEmployeeDomainStr, OrgEmployeeDomain.class);
        if(null == orgEmployeeDomain){
            logger.error(CODE + ".saveEmployeePlusStr", "orgEmployeeDomain is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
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
        param.put("employeePhone",orgEmployeeDomain.getEmployeePhone());
        SupQueryResult<OrgEmployeeReDomain> orgEmployeeReDomainSupQuer = orgEmployeeService.queryEmployeePage(param);
        if(null != orgEmployeeReDomainSupQuer && ListUtil.isNotEmpty(orgEmployeeReDomainSupQuer.getList())){
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "员工域账号重复");
        }
        param.remove("employeePhone");
        param.put("positionCode",orgEmployeeDomain.getPositionCode());
        List<OrgPositionReDomain> pList = orgPositionService.queryPositionPage(param).getList();
        if(ListUtil.isEmpty(pList)){
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加失败为空");
        }
        //获取用户session
        UserSession userSession = getUserSession(request);
        // 父用户userinfoCode
        String pCode = userSession.getUserPcode();
        orgEmployeeDomain.setTenantCode(getTenantCode(request));
        if(StringUtils.isBlank(orgEmployeeDomain.getUserCode())){
            // 添加用户
            UmUserDomainBean umUserDomainBean = new UmUserDomainBean();
            umUserDomainBean.setCompanyCode(orgEmployeeDomain.getCompanyCode());
            umUserDomainBean.setTenantCode(orgEmployeeDomain.getTenantCode());
            umUserDomainBean.setUserEmial(orgEmployeeDomain.getEmployeeEmail());
            umUserDomainBean.setUserinfoType(1);
            umUserDomainBean.setRoleCode(pList.get(0).getRoleCode());
            umUserDomainBean.setUserPwsswd(orgEmployeeDomain.getUserPwsswd());
            umUserDomainBean.setUserPhone(orgEmployeeDomain.getEmployeePhone());
            umUserDomainBean.setUserRelname(orgEmployeeDomain.getEmployeeName());
            umUserDomainBean.setUserPcode(pCode);
            param.remove("positionCode");
            param.put("userPhone",orgEmployeeDomain.getEmployeePhone());
            SupQueryResult<UmUserReDomainBean> userinfoReDomainBeanSupQueryResult = userService.queryUserPage(param);
            if(null != userinfoReDomainBeanSupQueryResult && ListUtil.isNotEmpty(userinfoReDomainBeanSupQueryResult.getList())){
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "员工域账号重复!!!");
            }
            HtmlJsonReBean htmlJsonReBean = saveUmuserStr(umUserDomainBean);
            if (null == htmlJsonReBean || null == htmlJsonReBean.getDataObj()
                    || StringUtils.isBlank(htmlJsonReBean.getDataObj().toString())) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加失败");
            }
            Object result = htmlJsonReBean.getDataObj();
            UmUserDomainBean user = (UmUserDomainBean) JsonUtil.buildNonDefaultBinder().getJsonToObject(result.toString(), UmUserDomainBean.class);
            String userCode = user.getUserCode();
            if (StringUtils.isBlank(userCode)) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加失败");
            }
            orgEmployeeDomain.setUserCode(userCode);
            orgEmployeeDomain.setUserinfoCode(umUserDomainBean.getUserPcode());
        }
        HtmlJsonReBean htmlJsonReBean = orgEmployeeService.saveEmployee(orgEmployeeDomain);
        if (null != htmlJsonReBean && htmlJsonReBean.isSuccess()) {
            for (OrgDepartempDomain departempDomain : orgEmployeeDomain.getOrgdepartempList()) {
                OrgDepartempDomain orgDepartempDomai = new OrgDepartempDomain();
                departempDomain.setEmployeeCode(String.valueOf(htmlJsonReBean.getDataObj()));
                departempDomain.setTenantCode(getTenantCode(request));
            }
            orgDepartService.saveDepartempBatch(orgEmployeeDomain.getOrgdepartempList());
            return new HtmlJsonReBean();
        }
        return htmlJsonReBean;
    }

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
        if(StringUtils.isBlank(orgEmployeeDomainStr)){
            logger.error(CODE + ".saveOperatorEmployee", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        OrgEmployeeDomain orgEmployeeDomain = (OrgEmployeeDomain) JsonUtil.buildNormalBinder().getJsonToObject(orgEmployeeDomainStr, OrgEmployeeDomain.class);
        if(null == orgEmployeeDomain){
            logger.error(CODE + ".saveEmployeePlusStr", "orgEmployeeDomain is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // 获取用户Session
        UserSession userSession = getUserSession(request);
        if (userSession == null) {
            return null;
        }
        // 父用户userinfoCode
        String userinfoCode = userSession.getUserPcode();
        // 根据父code查询企业信息
        Map<String,Object> mapStr = new HashMap<String, Object>();
        String tenantCode = getTenantCode(request);
        mapStr.put("tenantCode",tenantCode);
        mapStr.put("userinfoCode",userinfoCode);
        SupQueryResult<OrgCompanyReDomain> orgCompanyReDomainSupQueryResult = orgCompanyService.queryCompanyPage(mapStr);
        if(ListUtil.isEmpty(orgCompanyReDomainSupQueryResult.getList())) {
            logger.error(CODE + ".saveOperatorEmployee.OrgCompanyReDomain", "OrgCompanyReDomain is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        if (StringUtils.isNotBlank(orgEmployeeDomain.getUserCode())) {
            UmUserReDomainBean umUserReDomainBean = userService.getUserByCode(orgEmployeeDomain.getUserCode(),tenantCode);
            if (null != umUserReDomainBean) {
                orgEmployeeDomain.setCompanyShortname(umUserReDomainBean.getUserName());
            }
        }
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
        return updateDepartem(request, params);
    }
    /**
     * 修改员工所在部门信息
     */
    private HtmlJsonReBean updateDepartem(HttpServletRequest request, String params) {
        if (StringUtils.isBlank(params)) {
            logger.error(CODE + ".params", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
        }
        OrgEmployeeDomain orgEmployeeDomain = (OrgEmployeeDomain) JsonUtil.buildNormalBinder().getJsonToObject(params,OrgEmployeeDomain.class);
        if(null == orgEmployeeDomain){
            logger.error(CODE + ".updateDepartem", "orgEmployeeDomain is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "数据类型错误");
        }
        String tenantCode = getTenantCode(request);
        orgEmployeeDomain.setTenantCode(tenantCode);
        // 由部门列表生成部门员工关系
        List<OrgDepartDomain> departList = orgEmployeeDomain.getOrgdepartList();
        List<OrgDepartempDomain> orgdepartList = new ArrayList<OrgDepartempDomain>();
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
        HtmlJsonReBean htmlJsonReBean = orgDepartService.saveDepartempBatchToUp(orgdepartList, orgEmployeeDomain);
        return htmlJsonReBean;

    }

}
