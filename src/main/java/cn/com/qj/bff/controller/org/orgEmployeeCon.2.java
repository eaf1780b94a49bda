package cn.com.qj.bff.controller.org;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.org.OrgDepartReDomain;
import cn.com.qj.bff.domain.org.OrgDepartempDomain;
import cn.com.qj.bff.domain.org.OrgEmployeeDomain;
import cn.com.qj.bff.domain.org.OrgEmployeeReDomain;
import cn.com.qj.bff.domain.org.OrgPositionReDomain;
import cn.com.qj.bff.domain.um.UmUserDomainBean;
import cn.com.qj.bff.domain.um.UmUserReDomainBean;
import cn.com.qj.bff.service.org.OrgDepartService;
import cn.com.qj.bff.service.org.OrgEmployeeService;
import cn.com.qj.bff.service.org.OrgPositionService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.springmvc.SpringmvcController;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.BeanUtils;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections.MapUtils;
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
    private OrgPositionService orgPositionService;


    @RequestMapping(value = "saveEmployeeAndDept.json", name = "增加员工分配组织")
    @ResponseBody
    public HtmlJsonReBean saveEmployeeAndDept(HttpServletRequest request, String orgEmployeeStr) {
        if (StringUtils.isBlank(orgEmployeeStr)) {
            logger.error(CODE + ".saveEmployeeAndDept", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        OrgEmployeeDomain orgEmployeeDomain = JsonUtil.buildNormalBinder().getJsonToObject(orgEmployeeStr, OrgEmployeeDomain.class);
        String tenantCode = getTenantCode(request);
        UserSession userSession = getUserSession(request);
        orgEmployeeDomain.setTenantCode(getTenantCode(request));
        String userCode = orgEmployeeDomain.getUserCode();
        UmUserReDomainBean umUserReDomainBean = null;
        if (StringUtils.isBlank(userCode)) {
            //没有用户信息，先保存用户
            HtmlJsonReBean htmlJsonReBean = saveUmuserPlat(orgEmployeeDomain.getEmployeePhone(), orgEmployeeDomain.getEmployeePhone(), orgEmployeeDomain.getUserPwsswd(), 1, orgEmployeeDomain.getTenantCode(), null, null, userSession.getUserPcode());
            if (null == htmlJsonReBean || !htmlJsonReBean.isSuccess()) {
                return htmlJsonReBean;
            }
            Map<String, Object> upmMap = JsonUtil.buildNormalBinder().getJsonToMap(htmlJsonReBean.getDataObj().toString(), String.class, Object.class);
            if (MapUtils.isNotEmpty(upmMap) && null != upmMap.get("userCode")) {
                userCode = upmMap.get("userCode").toString();
            }
            //获取用户信息
            Map<String, Object> map = new HashMap<>();
            map.put("userPhone", orgEmployeeDomain.getEmployeePhone());
            map.put("tenantCode", orgEmployeeDomain.getTenantCode());
            map.put("userCode", userCode);
            List<UmUserReDomainBean> umUserReDomainBeans = userService.queryUserList(map);
            if (umUserReDomainBeans.size() == 0) {
                return new HtmlJsonReBean();
            } else {
                umUserReDomainBean = umUserReDomainBeans.get(0);
                userCode = umUserReDomainBean.getUserCode();
                orgEmployeeDomain.setUserCode(userCode);
                orgEmployeeDomain.setUserinfoCode(umUserReDomainBean.getUserPcode());
            }
        } else {
            //修改用户信息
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
        orgEmployeeDomain.setUserCode(umUserReDomainBean.getUserCode());
        orgEmployeeDomain.setUserinfoCode(umUserReDomainBean.getUserPcode());
        //生成员工信息
        HtmlJsonReBean employee = orgEmployeeService.saveEmployee(orgEmployeeDomain);
        if (null != employee && employee.isSuccess()) {
            //查询新员工并分配组织
            SupQueryResult<OrgEmployeeReDomain> orgEmployeeReDomainSupQueryResult = orgEmployeeService.queryEmployeePage(new HashMap<String, Object>() {{
                put("tenantCode", tenantCode);
                put("userCode", orgEmployeeDomain.getUserCode());
            }});
            OrgEmployeeReDomain orgEmployeeReDomain = orgEmployeeReDomainSupQueryResult.getList().get(0);
            if (ListUtil.isEmpty(orgEmployeeDomain.getOrgdepartList())) {
                return new HtmlJsonReBean();
            }
            orgEmployeeReDomain.setOrgdepartList(orgEmployeeDomain.getOrgdepartList());
            return updateDepartem(request, JsonUtil.buildNormalBinder().toJson(orgEmployeeReDomain));
        } else {
            return employee;
        }
    }

    @RequestMapping(value = "saveEmployeeNotPositionPlus.json", name = "增加员工服务(不初始化职位)")
    @ResponseBody
    public HtmlJsonReBean saveEmployeeNotPositionPlus(HttpServletRequest request, String orgEmployeeStr) {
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
        if (StringUtils.isBlank(userCode)) {
            HtmlJsonReBean htmlJsonReBean = saveUmuserPlat(orgEmployeeDomain.getEmployeePhone(), orgEmployeeDomain.getEmployeePhone(), orgEmployeeDomain.getUserPwsswd(), 1, orgEmployeeDomain.getTenantCode(), null, null, userSession.getUserPcode());
            if (null == htmlJsonReBean || !htmlJsonReBean.isSuccess()) {
                return htmlJsonReBean;
            }
            Map<String, Object> upmMap = JsonUtil.buildNormalBinder().getJsonToMap(htmlJsonReBean.getDataObj().toString(), String.class, Object.class);
            if (MapUtils.isNotEmpty(upmMap) && null != upmMap.get("userCode")) {
                userCode = upmMap.get("userCode").toString();
            }
            Map<String, Object> map = new HashMap<>();
            map.put("userPhone", orgEmployeeDomain.getEmployeePhone());
            map.put("tenantCode", orgEmployeeDomain.getTenantCode());
            map.put("userCode", userCode);
            List<UmUserReDomainBean> umUserReDomainBeans = userService.queryUserList(map);
            if (umUserReDomainBeans.size() == 0) {
                return new HtmlJsonReBean();
            } else {
                umUserReDomainBean = umUserReDomainBeans.get(0);
                userCode = umUserReDomainBean.getUserCode();
                orgEmployeeDomain.setUserCode(userCode);
                orgEmployeeDomain.setUserinfoCode(umUserReDomainBean.getUserPcode());
            }
        } else {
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
        orgEmployeeDomain.setUserCode(umUserReDomainBean.getUserCode());
        orgEmployeeDomain.setUserinfoCode(umUserReDomainBean.getUserPcode());
        HtmlJsonReBean employee = orgEmployeeService.saveEmployee(orgEmployeeDomain);
        if (null != employee && employee.isSuccess()) {
            return new HtmlJsonReBean();
        } else {
            return employee;
        }
    }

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
        if(StringUtils.isBlank(orgEmployeeDomain.getDepartCode())){
            new HtmlJsonReBean("未分配部门");
        }
        if (StringUtils.isBlank(userCode)) {
            OrgPositionReDomain positionByCode = orgPositionService.getPositionByCode(tenantCode, orgEmployeeDomain.getPositionCode());
            if(null==positionByCode){
                logger.error(CODE + ".saveEmployeeNotPositionDepartPlus.positionByCode"+orgEmployeeDomain.getPositionCode());
                return new HtmlJsonReBean("请检查该公司职位是否存在");
            }
            if(StringUtils.isBlank(positionByCode.getRoleCode())){
                new HtmlJsonReBean("请检查初始化职位是否关联权限");
            }
            HtmlJsonReBean htmlJsonReBean = saveUmuserPlat(orgEmployeeDomain.getEmployeePhone(), orgEmployeeDomain.getEmployeePhone(), orgEmployeeDomain.getUserPwsswd(), 1, orgEmployeeDomain.getTenantCode(), null, positionByCode.getRoleCode(), userSession.getUserPcode());
            if (null == htmlJsonReBean || !htmlJsonReBean.isSuccess()) {
                return htmlJsonReBean;
            }
            Map<String, Object> upmMap = JsonUtil.buildNormalBinder().getJsonToMap(htmlJsonReBean.getDataObj().toString(), String.class, Object.class);
            if (MapUtils.isNotEmpty(upmMap) && null != upmMap.get("userCode")) {
                userCode = upmMap.get("userCode").toString();
            }else{
                logger.error(CODE + ".saveEmployeeNotPositionDepartPlus.upmMap"+ JsonUtil.buildNonDefaultBinder().toJson(upmMap));
                new HtmlJsonReBean("新增用户失败");
            }
            Map<String, Object> map = new HashMap<>();
            map.put("userPhone", orgEmployeeDomain.getEmployeePhone());
            map.put("tenantCode", orgEmployeeDomain.getTenantCode());
            map.put("userCode", userCode);
            List<UmUserReDomainBean> umUserReDomainBeans = userService.queryUserList(map);
            if (umUserReDomainBeans.size() == 0) {
                logger.error(CODE + ".saveEmployeeNotPositionDepartPlus" + JsonUtil.buildNonDefaultBinder().toJson(map));
                return new HtmlJsonReBean("未找到用户");
            } else {
                umUserReDomainBean = umUserReDomainBeans.get(0);
                userCode = umUserReDomainBean.getUserCode();
                orgEmployeeDomain.setUserCode(userCode);
                orgEmployeeDomain.setUserinfoCode(umUserReDomainBean.getUserPcode());
            }
        } else {
            umUserReDomainBean = userService.getUserByUserCode(userCode, orgEmployeeDomain.getTenantCode());
            if (null == umUserReDomainBean) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "信息异常");
            }
            OrgPositionReDomain positionByCode = orgPositionService.getPositionByCode(tenantCode, orgEmployeeDomain.getPositionCode());
            if(null==positionByCode){
                return new HtmlJsonReBean("请检查该公司职位是否存在");
            }
            if(StringUtils.isBlank(positionByCode.getRoleCode())){
                new HtmlJsonReBean("请检查初始化职位是否关联权限");
            }
            UmUserDomainBean umUserDomainBean = umUserReDomainBean;
            umUserDomainBean.setTenantCode(tenantCode);
            umUserDomainBean.setRoleCode(positionByCode.getRoleCode());
            HtmlJsonReBean htmlJsonReBean = userService.updateUser(umUserDomainBean);
            if (null == htmlJsonReBean || !htmlJsonReBean.isSuccess()) {
                return htmlJsonReBean;
            }
        }
        orgEmployeeDomain.setUserCode(umUserReDomainBean.getUserCode());
        orgEmployeeDomain.setUserinfoCode(umUserReDomainBean.getUserPcode());
        HtmlJsonReBean employee = orgEmployeeService.saveEmployee(orgEmployeeDomain);
        if (null != employee && employee.isSuccess()) {
            //将新员工加入部门
            String employeeCode = employee.getDataObj().toString();
            if(StringUtils.isBlank(employeeCode)){
                logger.error(CODE + ".saveEmployeeNotPositionDepartPlus.employeeCode"+ JsonUtil.buildNonDefaultBinder().toJson(employee));
                new HtmlJsonReBean("员工新增有误");
            }
            OrgEmployeeReDomain employeeByCode = orgEmployeeService.getEmployeeByCode(tenantCode,employeeCode);
            if(null== employeeByCode ){
                logger.error(CODE + ".saveEmployeeNotPositionDepartPlus.employeeByCodeMap"+ employeeCode);
                return new HtmlJsonReBean("员工新增有误");
            }
            OrgDepartReDomain departByCode = orgDepartService.getDepartByCode(tenantCode, orgEmployeeDomain.getDepartCode());
            if(null==departByCode){
                logger.error(CODE + ".saveEmployeeNotPositionDepartPlus.departByCode"+ orgEmployeeDomain.getDepartCode());
                new HtmlJsonReBean("未找到部门");
            }
            OrgDepartempDomain orgDepartempDomain = new OrgDepartempDomain();
            try {
                BeanUtils.copyAllPropertys(orgDepartempDomain, departByCode);
            } catch (Exception e) {
            }
            orgDepartempDomain.setEmployeeCode(employeeCode);
            orgDepartempDomain.setEmployeeName(employeeByCode.getEmployeeName());
            orgDepartempDomain.setPositionCode(employeeByCode.getPositionCode());
            orgDepartempDomain.setPositionName(employeeByCode.getPositionName());
            return orgDepartService.saveDepartemp(orgDepartempDomain);
        } else {
            logger.error(CODE + ".saveEmployeeNotPositionDepartPlus.employeeCodeJson"+ orgEmployeeDomain.getUserCode());
            return employee;
        }
    }
}
