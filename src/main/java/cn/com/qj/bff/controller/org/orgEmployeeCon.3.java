package cn.com.qj.bff.controller.org;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.fm.FmFileReDomainBean;
import cn.com.qj.bff.domain.org.OrgCompanyReDomain;
import cn.com.qj.bff.domain.org.OrgDepartReDomain;
import cn.com.qj.bff.domain.org.OrgDepartempDomain;
import cn.com.qj.bff.domain.org.OrgEmployeeDomain;
import cn.com.qj.bff.domain.org.OrgEmployeeReDomain;
import cn.com.qj.bff.domain.org.OrgPositionReDomain;
import cn.com.qj.bff.domain.um.UmUserReDomainBean;
import cn.com.qj.bff.service.org.OrgCompanyService;
import cn.com.qj.bff.service.org.OrgDepartService;
import cn.com.qj.bff.service.org.OrgEmployeeService;
import cn.com.qj.bff.service.org.OrgPositionService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.springmvc.SpringmvcController;
import cn.com.qj.bff.springmvc.excelTemplate.GoodsExcel;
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
    private OrgCompanyService orgCompanyService;
    @Autowired
    private UserService userService;
    @Autowired
    private OrgDepartService orgDepartService;
    @Autowired
    private OrgPositionService orgPositionService;


    @RequestMapping(value = "saveEmployeeNotPositionDepartExect.json", name = "导入员工服务(初始化职位和部门)")
    @ResponseBody
    public HtmlJsonReBean saveEmployeeNotPositionDepartExect(HttpServletRequest request, String orgEmployeeDomainStr) {
        logger.error(CODE + ".saveEmployeeNotPositionDepartExect=" + JsonUtil.buildNormalBinder().toJson(orgEmployeeDomainStr));
        List<OrgEmployeeDomain> orgEmployeeDomainList = (List<OrgEmployeeDomain>) JsonUtil.buildNormalBinder().getJsonToList(orgEmployeeDomainStr, OrgEmployeeDomain.class);
        String tenantCode = getTenantCode(request);
        List<Map<String, Object>> errorGoodsInfoList = new ArrayList<Map<String, Object>>();
        UserSession userSession = getUserSession(request);
        for (OrgEmployeeDomain orgEmployeeDomain : orgEmployeeDomainList) {
            Map<String, Object> map = new HashMap<>();
            Map<String, Object> orgCompantMap = new HashMap<>();
            orgCompantMap.put("companyShortname",orgEmployeeDomain.getCompanyShortname());
            orgCompantMap.put("tenantCode",tenantCode);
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

            orgEmployeeDomain.setCompanyCode(orgCompanyReDomainSupQueryResult.getList().get(0).getCompanyCode());
            //判断部门
            Map<String, Object> orgDepartMap = new HashMap<>();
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
            orgEmployeeDomain.setEmployeeDp("1");//默认启用
            orgEmployeeDomain.setEmployeeOrgin("1");
            if (StringUtils.isBlank(orgEmployeeDomain.getUserPwsswd())) {
                orgEmployeeDomain.setUserPwsswd("123456");//默认密码
            }
            //判断是否存在用户表
            String userCode = orgEmployeeDomain.getUserCode();
            if (StringUtils.isBlank(userCode)) {
                HtmlJsonReBean htmlJsonReBean = saveUmuserPlat(orgEmployeeDomain.getEmployeePhone(), orgEmployeeDomain.getEmployeePhone(), orgEmployeeDomain.getUserPwsswd(), 1, orgEmployeeDomain.getTenantCode(), null,roleCode,userSession.getUserPcode());
                if (null != htmlJsonReBean && htmlJsonReBean.isSuccess()) {
                    Map<String, Object> upmMap = (Map<String, Object>) JsonUtil.buildNormalBinder().getJsonToMap(htmlJsonReBean.getDataObj().toString(), String.class, Object.class);
                    if (MapUtils.isNotEmpty(upmMap) && null != upmMap.get("userCode")) {
                        userCode = upmMap.get("userCode").toString();
                        orgEmployeeDomain.setUserCode(userCode);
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
                    return htmlJsonReBean;
                }
            } else {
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

            orgEmployeeDomain.setUserCode(userCode);
            orgEmployeeDomain.setUserinfoCode(userSession.getUserPcode());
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
            OrgDepartempDomain orgDepartempDomain = new OrgDepartempDomain();
            try {
                BeanUtils.copyAllPropertys(orgDepartempDomain, departByCode);
            } catch (Exception e) {
            }
            orgDepartempDomain.setEmployeeCode(employeeCode);
            orgDepartempDomain.setEmployeeName(employeeByCode.getEmployeeName());
            orgDepartempDomain.setPositionCode(employeeByCode.getPositionCode());
            orgDepartempDomain.setPositionName(employeeByCode.getPositionName());
            orgDepartService.saveDepartemp(orgDepartempDomain);
        }
        if (ListUtil.isNotEmpty(errorGoodsInfoList)) {
            FmFileReDomainBean fmFileReDomainBean = this.makeErrorExcel(request, errorGoodsInfoList);
            if (fmFileReDomainBean != null) {
                logger.error("======错误信息文件=====", JsonUtil.buildNonDefaultBinder().toJson(fmFileReDomainBean));
                return new HtmlJsonReBean("error", "有异常文件需要下载", fmFileReDomainBean.getFileUrl());
            }
        }
        return new HtmlJsonReBean();
    }

    /**
     * 生成错误信息Excel文件
     */
    private FmFileReDomainBean makeErrorExcel(HttpServletRequest request, List<Map<String, Object>> infoList) {
        UserSession userSession = this.getUserSession(request);
        Map<String, Object> infoMap = new HashMap<String, Object>();
        Map<String, Object> param = new HashMap<>();
        String fileName = "errorOrgEmployeeList";
        infoMap.put("userCode", userSession.getUserCode());
        infoMap.put("fileName", fileName);
        infoMap.put("headMap", GoodsExcel.covertEmployeeNotPositionDepartExcelParam());
        param.put("tenantCode", this.getTenantCode(request));
        param.put("infoList", infoList);
        logger.error("====makeErrorExcel.infoMap=====", infoMap.toString() + "====makeErrorExcel.param=====" + param.toString());
        FmFileReDomainBean fmFileReDomainBean = this.exportExcel(request, param, infoMap, infoList);
        return fmFileReDomainBean;
    }


}
