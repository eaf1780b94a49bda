package cn.com.qj.bff.controller.org;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.org.OrgDepartempReDomain;
import cn.com.qj.bff.domain.org.OrgEmployeeDomain;
import cn.com.qj.bff.domain.org.OrgEmployeeReDomain;
import cn.com.qj.bff.domain.um.UmUserDomainBean;
import cn.com.qj.bff.domain.um.UmUserReDomainBean;
import cn.com.qj.bff.domain.wh.WhUserwhReDomain;
import cn.com.qj.bff.service.org.OrgDepartService;
import cn.com.qj.bff.service.org.OrgEmployeeService;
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
    private UserService userService;
    @Autowired
    private OrgDepartService orgDepartService;


    @RequestMapping(value = "updateEmployeeState.json", name = "更新员工服务状态")
    @ResponseBody
    public HtmlJsonReBean updateEmployeeState(String employeeId, Integer dataState, Integer oldDataState) {
        if (StringUtils.isBlank(employeeId)) {
            logger.error(CODE + ".updateEmployeeState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return orgEmployeeService.updateEmployeeState(Integer.valueOf(employeeId), dataState, oldDataState);
    }
    @RequestMapping(value = "queryEmployeeByUserCode.json", name = "根据UserCode查找本公司员工和职位")
    @ResponseBody
    public SupQueryResult<OrgEmployeeReDomain> queryEmployeeByUserCode(HttpServletRequest request){
        UserSession userSession = getUserSession(request);
        String userCode = userSession.getUserCode();
        String tenantCode = getTenantCode(request);
        Map<String,Object> usermap = new HashMap<>();
        usermap.put("userCode",userCode);
        usermap.put("tenantCode",tenantCode);
        List<OrgEmployeeReDomain> employeebyuser = orgEmployeeService.queryEmployeePage(usermap).getList();
        if (null != employeebyuser && employeebyuser.size() > 0 ){
            OrgEmployeeReDomain orgEmployeeReDomain = employeebyuser.get(0);
            Map<String,Object> param = assemMapParam(request);
            if (null != param){
                param.put("order",true);
                param.put("fuzzy",true);
                param.put("companyCode",orgEmployeeReDomain.getCompanyCode());
                param.remove("userCode");
            }
            return orgEmployeeService.queryEmployeePage(param);
        }else{
            logger.error(CODE + ".queryEmployeeByUserCode", "employeebyuser is null");
            return null;
        }
    }
    @RequestMapping(value = "saveEmployeeBeltCheck.json", name = "添加员工带校验")
    @ResponseBody
    public HtmlJsonReBean saveEmployeeBeltCheck(HttpServletRequest request,String userPhone,String employeeName,String positionCode,String positionName,String companyCode) {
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
            UmUserReDomainBean umUserReDomainBean = userList.get(0);
            Map<String,Object> employeemap = new HashMap<>();
            employeemap.put("userCode",umUserReDomainBean.getUserCode());
            employeemap.put("tenantCode",tenantCode);
            List<OrgEmployeeReDomain> employee = orgEmployeeService.queryEmployeePage(employeemap).getList();
            if (null != employee && employee.size() > 0){
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"该用户已存在其他组织");
            }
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
        if (null != userList){
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "操作员已存在");
        }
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
        if (StringUtils.isBlank(htmlJsonReBean.getDataObj().toString())){
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加操作员失败");
        }
        Object result = htmlJsonReBean.getDataObj();
        UmUserDomainBean user = null;
        if (null != result) {
            user = (UmUserDomainBean) JsonUtil.buildNonDefaultBinder().getJsonToObject(result.toString(),UmUserDomainBean.class);
        }
        String userCode = user.getUserCode();
        if (StringUtils.isBlank(userCode)){
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "增加操作员失败");
        }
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
                List<OrgDepartempReDomain> departempList = orgDepartService.queryDepartempPage(departempmap).getList();
                Map<String,String> employeecodemap = new HashMap<>();
                if (null != departempList && departempList.size() > 0){
                    for (OrgDepartempReDomain orgDepartempReDomain : departempList){
                        if (StringUtils.isNotBlank(orgDepartempReDomain.getEmployeeCode())){
                            employeecodemap.put(orgDepartempReDomain.getEmployeeCode(),orgDepartempReDomain.getEmployeeCode());
                        }
                    }
                }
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

    @RequestMapping(value = "queryDsrByPhone.json", name = " 未维护DSr电话本")
    @ResponseBody
    public SupQueryResult<OrgEmployeeReDomain> queryDsrByPhone(HttpServletRequest request) {

        Map<String,Object> param = assemMapMemberParam(request);
        if (!param.containsKey("phoneStatus"))
        {
            param.put("phoneStatus",1);
        }
        SupQueryResult<OrgEmployeeReDomain> orgEmployeeResult=orgEmployeeService.queryEmployeePage(param);
        logger.error(CODE + ".queryDsrByPhone.EMPLOYEERESULT " +" IS ",orgEmployeeResult.getList().size()+"===="+param.toString());
        orgEmployeeResult.setList(null);
        orgEmployeeResult.setRows(null);
        return orgEmployeeResult;
    }

    public SupQueryResult<OrgDepartempReDomain> queryDepartempInfo(HttpServletRequest request){
        Map<String,Object> paramMap = assemMapParam(request);
        UserSession userSession = getUserSession(request);
        if(null == userSession){
            logger.error(CODE+"queryDepartempInfo.userSession.null");
            return null;
        }
        paramMap.put("appmangeIcode", userSession.getAppmanageIcode());
        SupQueryResult<OrgDepartempReDomain> departempResult = orgDepartService.queryDepartempPage(paramMap);
        if(null == departempResult || ListUtil.isEmpty(departempResult.getList())){
            logger.error(CODE+"queryDepartempInfo.departempResult.null",paramMap.toString());
            return null;
        }

        Map empMap = new HashMap();
        for(OrgDepartempReDomain orgDepartempReDomain: departempResult.getList()){
            empMap.put("employeeCode", orgDepartempReDomain.getEmployeeCode());
            empMap.put("tenantCode", orgDepartempReDomain.getTenantCode());
            SupQueryResult<OrgEmployeeReDomain> supQueryResult = orgEmployeeService.queryEmployeePage(empMap);
            if(null == supQueryResult || ListUtil.isEmpty(supQueryResult.getList())){
                logger.error(CODE+"queryDepartempInfo.supQueryResult.null",empMap.toString());
                continue;
            }
            OrgEmployeeReDomain orgEmployeeReDomain = supQueryResult.getList().get(0);

            orgDepartempReDomain.setEmployeeCode(orgEmployeeReDomain.getEmployeeOcode());
            orgDepartempReDomain.setEmployeeShortcode(orgEmployeeReDomain.getEmployeeShortcode());
            orgDepartempReDomain.setEmployeeShortname(orgEmployeeReDomain.getEmployeeShortname());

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
        return departempResult;




    }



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
                    if (!employeecodemap.isEmpty()){
                        if (StringUtils.isNotBlank(employeecodemap.get(EmployeeReDomain.getEmployeeCode()))){
                            continue;
                        }
                    }
                    if (EmployeeReDomain.getPositionCode().equals("1200001")){
                        continue;
                    }
                    employeeList.add(EmployeeReDomain);
                }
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

    @RequestMapping(value = "queryEmployeePageByCompanyCodeByLP.json", name = "根据公司Code查询员工服务分页列表")
    @ResponseBody
    public SupQueryResult<OrgEmployeeReDomain> queryEmployeePageByCompanyCodeByLP(HttpServletRequest request, String companyCode) {
        return queryCompanyEmployeeByCommon(request, companyCode);
    }

    @RequestMapping(value = "queryEmployeePageByCompanyCodeByLPNew.json", name = "根据公司Code查询员工服务分页列表")
    @ResponseBody
    public SupQueryResult<OrgEmployeeReDomain> queryEmployeePageByCompanyCodeByLPNew(HttpServletRequest request, String companyCode) {
        return queryCompanyEmployeeByCommon(request, companyCode);
    }

}
