package cn.com.qj.bff.controller.org;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.org.OrgDepartReDomain;
import cn.com.qj.bff.domain.org.OrgDepartempDomain;
import cn.com.qj.bff.domain.org.OrgDepartempReDomain;
import cn.com.qj.bff.domain.org.OrgEmployeeDomain;
import cn.com.qj.bff.domain.org.OrgEmployeeReDomain;
import cn.com.qj.bff.domain.org.OrgGroupReDomain;
import cn.com.qj.bff.domain.org.OrgGroupempDomain;
import cn.com.qj.bff.domain.org.OrgGroupempReDomain;
import cn.com.qj.bff.domain.um.UmUserReDomainBean;
import cn.com.qj.bff.service.org.OrgDepartService;
import cn.com.qj.bff.service.org.OrgEmployeeService;
import cn.com.qj.bff.service.org.OrgGroupService;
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
import javax.servlet.http.HttpServletResponse;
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
    @Autowired
    private OrgGroupService orgGroupService;

    @RequestMapping(value = "getEmployeePageByCode.json", name = "查询Code员工详情")
    @ResponseBody
    public OrgEmployeeReDomain getEmployeePageByCode(HttpServletRequest request, String employeeCode) {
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
        logger.info(CODE, "tenantCode:" + tenantCode + "-------------userCode" + employeeReDomain.getUserCode());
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
            for (OrgDepartempReDomain OrgDepartempReDomain1 : departempList) {
                departmap.put("departCode", OrgDepartempReDomain1.getDepartCode());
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
            for (OrgDepartempReDomain OrgDepartempReDomain1 : departempList) {
                departmap.put("departCode", OrgDepartempReDomain1.getDepartCode());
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

    @RequestMapping(value = "updateEmployee.json", name = "更新员工服务")
    @ResponseBody
    public HtmlJsonReBean updateEmployee(HttpServletRequest request, OrgEmployeeDomain orgEmployeeDomain) {
        if (null == orgEmployeeDomain) {
            logger.error(CODE + ".updateEmployee", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // 同步更新员工所在部门中的员工信息
        SupQueryResult<OrgDepartempReDomain> orgDepartem = orgDepartService.queryDepartempPage(getQueryMapParam("employeeCode,tenantCode", orgEmployeeDomain.getEmployeeCode(), orgEmployeeDomain.getTenantCode()));
        List<OrgDepartempReDomain> orgDepartems = orgDepartem.getList();
        if (ListUtil.isNotEmpty(orgDepartems)) {
            OrgDepartempReDomain orgDepartempDomain = new OrgDepartempReDomain();
            for (OrgDepartempReDomain orgDepartemp : orgDepartems) {
                orgDepartempDomain.setEmployeeName(orgEmployeeDomain.getEmployeeName());
                orgDepartempDomain.setPositionName(orgEmployeeDomain.getPositionName());
                orgDepartempDomain.setTenantCode(getTenantCode(request));
                orgDepartempDomain.setCompanyCode(orgEmployeeDomain.getCompanyCode());
                orgDepartempDomain.setEmployeeCode(orgEmployeeDomain.getEmployeeCode());
                orgDepartempDomain.setDepartempCode(orgDepartemp.getDepartempCode());
                orgDepartempDomain.setDepartempId(orgDepartemp.getDepartempId());
                orgDepartempDomain.setDepartCode(orgDepartemp.getDepartCode());
                orgDepartService.updateDepartemp(orgDepartempDomain);
            }
        }
        OrgEmployeeReDomain employeeReDomain = orgEmployeeService.getEmployeeByCode(getTenantCode(request), orgEmployeeDomain.getEmployeeCode());
        if (null == employeeReDomain) {
            logger.error(CODE + ".updateEmployee", "employeeReDomain is null");
            return null;
        }
        orgEmployeeDomain.setEmployeeId(employeeReDomain.getEmployeeId());
        orgEmployeeDomain.setTenantCode(getTenantCode(request));
        return orgEmployeeService.updateEmployee(orgEmployeeDomain);
    }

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

    @RequestMapping(value = "updateEmployeeByUser.json", name = "更新员工并修改用户")
    @ResponseBody
    public HtmlJsonReBean updateEmployeeByUser(HttpServletRequest request, OrgEmployeeDomain orgEmployeeDomain) {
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

        if (StringUtils.isNotBlank(userByUserCode.getUserPhone()) && !userByUserCode.getUserPhone().equals(orgEmployeeDomain.getEmployeePhone())) {
            userByUserCode.setUserPhone(orgEmployeeDomain.getEmployeePhone());
            userByUserCode.setUserName(orgEmployeeDomain.getEmployeePhone());
            HtmlJsonReBean htmlJsonReBean = userService.updateUser(userByUserCode);
            if (!htmlJsonReBean.isSuccess()) {
                return htmlJsonReBean;
            }
        }

        orgEmployeeDomain.setTenantCode(tenantCode);
        return orgEmployeeService.updateEmployee(orgEmployeeDomain);
    }

    @RequestMapping(value = "updateEmployeeByUserState.json", name = "启停员工并修改用户状态")
    @ResponseBody
    public HtmlJsonReBean updateEmployeeByUserState(HttpServletRequest request, int employeeId, String userCode, Integer dataState) {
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
        int oldDataState = -1;
        if (dataState < 0) {
            oldDataState = 0;
        }

        HtmlJsonReBean htmlJsonReBean = userService.updateUserState(userByUserCode.getUserId(), dataState, oldDataState);
        if (!htmlJsonReBean.isSuccess()) {
            logger.error(CODE + ".updateEmployeeByUserState", JsonUtil.buildNormalBinder().toJson(htmlJsonReBean));
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "修改员工状态失败");
        }
        return orgEmployeeService.updateEmployeeState(employeeId, dataState, oldDataState);
    }

    @RequestMapping(value = "updateDepartempByCode.json", name = "更新员工部门")
    @ResponseBody
    public HtmlJsonReBean updateEmployeeByDepartempCode(HttpServletRequest request, String params) {
        return updateDepartempByCommon(request, params);
    }


    @RequestMapping(value = "updateDepartempByCodeForB.json", name = "B端更新员工部门")
    @ResponseBody
    public HtmlJsonReBean updateDepartempByCodeForB(HttpServletRequest request, String params) {
        return updateDepartempByCommon(request, params);
    }





    @RequestMapping(value = "updateGroupempByCode.json", name = "更新员工群组")
    @ResponseBody
    public HtmlJsonReBean updateGroupempByCode(HttpServletRequest request, String params) {
        return updateGroupempByCommon(request, params);
    }







    @RequestMapping(value = "deleteEmployee.json", name = "删除员工服务")
    @ResponseBody
    public HtmlJsonReBean deleteEmployee(Integer employeeId) {
        if (StringUtils.isBlank(employeeId)) {
            logger.error(CODE + ".deleteEmployee", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return orgEmployeeService.deleteEmployee(employeeId);
    }

    @RequestMapping(value = "deleteEmployeeForB.json", name = "B端删除员工服务")
    @ResponseBody
    public HtmlJsonReBean deleteEmployeeForB(Integer employeeId) {
        if (StringUtils.isBlank(employeeId)) {
            logger.error(CODE + ".deleteEmployee", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return orgEmployeeService.deleteEmployee(employeeId);
    }

    @RequestMapping(value = "queryEmployeePageByCompanyCode.json", name = "根据公司Code查询员工服务分页列表")
    @ResponseBody
    public SupQueryResult<OrgEmployeeReDomain> queryEmployeePageByCompanyCode(HttpServletRequest request, String companyCode) {
        return queryCompanyEmployeeByCommon(request, companyCode);
    }

    @RequestMapping(value = "queryEmployeePageByCompanyCodeForB.json", name = "B端根据公司Code查询员工服务分页列表")
    @ResponseBody
    public SupQueryResult<OrgEmployeeReDomain> queryEmployeePageByCompanyCodeForB(HttpServletRequest request, String companyCode) {
        return queryCompanyEmployeeByCommon(request, companyCode);
    }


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

    @RequestMapping(value = "queryEmployeePageByKH.json", name = "客户关系查询员工服务分页列表")
    @ResponseBody
    public SupQueryResult<OrgEmployeeReDomain> queryEmployeePageByKH(HttpServletRequest request, String companyCode) {
        return queryCompanyEmployeeByCommon(request, companyCode);
    }

    @RequestMapping(value = "getEmployee.json", name = "获取员工服务信息")
    @ResponseBody
    public OrgEmployeeReDomain getEmployee(Integer employeeId) {
        if (StringUtils.isBlank(employeeId)) {
            logger.error(CODE + ".getEmployee", "param is null");
            return null;
        }
        return orgEmployeeService.getEmployee(employeeId);
    }



}
