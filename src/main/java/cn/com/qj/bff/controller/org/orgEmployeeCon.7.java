package cn.com.qj.bff.controller.org;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.dd.DdFalgSettingReDomain;
import cn.com.qj.bff.domain.org.OrgDepartDomain;
import cn.com.qj.bff.domain.org.OrgDepartReDomain;
import cn.com.qj.bff.domain.org.OrgDepartempDomain;
import cn.com.qj.bff.domain.org.OrgDepartempReDomain;
import cn.com.qj.bff.domain.org.OrgEmployeeDomain;
import cn.com.qj.bff.domain.org.OrgEmployeeReDomain;
import cn.com.qj.bff.domain.org.OrgGroupDomain;
import cn.com.qj.bff.domain.org.OrgGroupempDomain;
import cn.com.qj.bff.domain.org.OrgGroupempReDomain;
import cn.com.qj.bff.domain.org.OrgPositionReDomain;
import cn.com.qj.bff.domain.um.UmUserDomainBean;
import cn.com.qj.bff.domain.um.UmUserReDomainBean;
import cn.com.qj.bff.domain.wh.WhUserwhReDomain;
import cn.com.qj.bff.service.dd.DdFalgSettingService;
import cn.com.qj.bff.service.org.OrgDepartService;
import cn.com.qj.bff.service.org.OrgEmployeeService;
import cn.com.qj.bff.service.org.OrgGroupService;
import cn.com.qj.bff.service.org.OrgPositionService;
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
    @Autowired
    private OrgGroupService orgGroupService;
    @Autowired
    private OrgPositionService orgPositionService;
    @Autowired
    private DdFalgSettingService ddFalgSettingService;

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
        if (null == orgEmployeeDomain) {
            logger.error(CODE + ".saveEmployeeByUser", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        String tenantCode = getTenantCode(request);
        String userPcode = getMerchantCode(request);

        Map<String, Object> map = new HashMap<>();
        map.put("userPhone", orgEmployeeDomain.getEmployeePhone());
        map.put("tenantCode", tenantCode);
        List<UmUserReDomainBean> userList = userService.queryUserPage(map).getList();
        if (null != userList && userList.size() > 0) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加失败");
        }
        //增加操作员
        UmUserDomainBean umUserDomainBean = new UmUserDomainBean();
        umUserDomainBean.setUserName(orgEmployeeDomain.getEmployeePhone());
        umUserDomainBean.setUserPhone(orgEmployeeDomain.getEmployeePhone());
        umUserDomainBean.setUserPwsswd(orgEmployeeDomain.getUserPwsswd());
        umUserDomainBean.setUserType(1);
        umUserDomainBean.setUserPcode(userPcode);
        umUserDomainBean.setTenantCode(tenantCode);
        HtmlJsonReBean htmlJsonReBean = userService.saveUser(umUserDomainBean);
        if (null != htmlJsonReBean && !StringUtils.isBlank(htmlJsonReBean.getDataObj().toString())) {
            Object result = htmlJsonReBean.getDataObj();
            UmUserDomainBean user = JsonUtil.buildNonDefaultBinder().getJsonToObject(result.toString(), UmUserDomainBean.class);
            String userCode = user.getUserCode();
            if (StringUtils.isBlank(userCode)) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加失败");
            }
            //根据职位编号查询职位
            OrgPositionReDomain orgPositionReDomain = orgPositionService.getPositionByCode(tenantCode, orgEmployeeDomain.getPositionCode());
            if (null == orgPositionReDomain) {
                logger.info(CODE + ".orgPositionReDomain", "没有职位");
            }

            //增加员工
            orgEmployeeDomain.setUserCode(userCode);
            orgEmployeeDomain.setUserinfoCode(userPcode);
            orgEmployeeDomain.setCompanyCode(orgPositionReDomain.getCompanyCode());
            orgEmployeeDomain.setPositionCode(orgPositionReDomain.getPositionCode());
            orgEmployeeDomain.setPositionName(orgPositionReDomain.getPositionName());
            orgEmployeeDomain.setTenantCode(tenantCode);
            HtmlJsonReBean employee = orgEmployeeService.saveEmployee(orgEmployeeDomain);
            if (null == employee) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加失败");
            }
            if (!employee.getSysRecode().equals("success")) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加失败");
            }

            Map<String, Object> usermap = new HashMap<>();
            usermap.put("userCode", userCode);
            usermap.put("tenantCode", tenantCode);
            List<UmUserReDomainBean> userlist = userService.queryUserPage(usermap).getList();
            if (null != userlist && userlist.size() > 0) {
                UmUserReDomainBean umUserBean = userlist.get(0);
                UmUserReDomainBean userBean = new UmUserReDomainBean();
                userBean.setUserId(umUserBean.getUserId());
                userBean.setRoleCode(orgPositionReDomain.getRoleCode());
                userBean.setUserPcode(umUserBean.getUserPcode());
                userBean.setTenantCode(tenantCode);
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
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        SupQueryResult<OrgEmployeeReDomain> orgEmployeeReDomainSupQueryResult = orgEmployeeService.queryEmployeePage(param);

        List<OrgEmployeeReDomain> list = orgEmployeeReDomainSupQueryResult.getList();
        Map departMap = new HashMap();
        Map whUserWhMap = new HashMap();
        departMap.put("tenantCode", this.getTenantCode(request));
        whUserWhMap.put("tenantCode", this.getTenantCode(request));
        for (OrgEmployeeReDomain o : list) {
            departMap.put("employeeCode", o.getEmployeeCode());
            departMap.put("tenantCode", o.getTenantCode());
            SupQueryResult<OrgDepartempReDomain> orgDepartempReDomainSupQueryResult = orgDepartService.queryDepartempPage(departMap);
            if (ListUtil.isNotEmpty(orgDepartempReDomainSupQueryResult.getList())) {
                List<OrgDepartempReDomain> departempList = orgDepartempReDomainSupQueryResult.getList();
                if (null != departempList) {
                    Map<String, Object> departmap = new HashMap<>();
                    List<OrgDepartReDomain> orgdepartList = new ArrayList<>();
                    for (OrgDepartempReDomain OrgDepartempReDomain1 : departempList) {
                        departmap.put("departCode", OrgDepartempReDomain1.getDepartCode());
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
                whUserWhMap.put("departCode", departempList.get(0).getDepartCode());
                whUserWhMap.put("userCode", o.getUserCode());
                List<WhUserwhReDomain> whUserWhReDomains = orgEmployeeService.queryWaUserWhInfo(whUserWhMap).getList();
                if (ListUtil.isNotEmpty(whUserWhReDomains)) {
                    o.setWhUserWhList(whUserWhReDomains);
                }
            }
        }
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
            logger.error(CODE + ".params", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
        }
        //字符串转对象
        OrgEmployeeDomain orgEmployeeDomain = JsonUtil.buildNormalBinder().getJsonToObject(params, OrgEmployeeDomain.class);

        String tenantCode = getTenantCode(request);

        //根据员工编号查询部门信息
        Map<String, Object> departempmap = new HashMap<>();
        departempmap.put("employeeCode", orgEmployeeDomain.getEmployeeCode());
        departempmap.put("tenantCode", tenantCode);
        List<OrgDepartempReDomain> departempList = orgDepartService.queryDepartempPage(departempmap).getList();
        if (null != departempList) {
            for (OrgDepartempReDomain departempReDomain : departempList) {
                //删除员工部门
                orgDepartService.deleteDepartempByCode(tenantCode, departempReDomain.getDepartempCode());
            }
        }
        //查询部门默认职位
        Map<String, Object> ddmap = new HashMap<>();
        ddmap.put("flagSettingScope", "default");
        ddmap.put("flagSettingType", "department");
        ddmap.put("tenantCode", tenantCode);
        List<DdFalgSettingReDomain> ddList = ddFalgSettingService.queryFalgSettingPage(ddmap).getList();

        if (null == ddList || ddList.size() <= 0) {
            ddmap.put("tenantCode", "00000000");
            ddList = ddFalgSettingService.queryFalgSettingPage(ddmap).getList();
        }

        if (null != ddList && ddList.size() > 0) {
            String positionName = ddList.get(0).getFlagSettingInfo();
            //根据名称查询职位信息
            Map<String, Object> positionmap = new HashMap<>();
            positionmap.put("positionName", positionName);
            positionmap.put("companyCode", orgEmployeeDomain.getCompanyCode());
            positionmap.put("tenantCode", tenantCode);
            List<OrgPositionReDomain> pList = orgPositionService.queryPositionPage(positionmap).getList();

            if (null != pList && pList.size() > 0) {
                OrgPositionReDomain orgPosition = pList.get(0);
                //增加员工部门
                List<OrgDepartDomain> departList = orgEmployeeDomain.getOrgdepartList();
                List<OrgDepartempDomain> orgdepartList = new ArrayList<>();
                for (OrgDepartDomain orgDepartDomain : departList) {
                    if (null == orgDepartDomain) {
                        logger.error(CODE + ".updateEmployeeByDepartempCode", "orgDepartDomain is null");
                        return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
                    }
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

                HtmlJsonReBean departemp = orgDepartService.saveDepartempBatch(orgdepartList);
                if (null != departemp && departemp.getSysRecode().equals("success")) {
                    UmUserReDomainBean user = userService.getUserByUserCode(orgEmployeeDomain.getUserCode(), tenantCode);
                    if (null == user) {
                        return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加失败");
                    }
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
            logger.error(CODE + ".params", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
        }
        //字符串转对象
        OrgEmployeeDomain orgEmployeeDomain = JsonUtil.buildNormalBinder().getJsonToObject(params, OrgEmployeeDomain.class);
        String tenantCode = getTenantCode(request);

        //根据员工编号查询员工群组信息
        Map<String, Object> groupempmap = new HashMap<>();
        groupempmap.put("employeeCode", orgEmployeeDomain.getEmployeeCode());
        groupempmap.put("tenantCode", tenantCode);
        List<OrgGroupempReDomain> groupempList = orgGroupService.queryGroupempPage(groupempmap).getList();
        if (null != groupempList) {
            for (OrgGroupempReDomain orgGroupempReDomain : groupempList) {
                //删除员工群组
                orgGroupService.deleteGroupempByCode(tenantCode, orgGroupempReDomain.getGroupempCode());
            }
        }
        //查询群组默认职位
        Map<String, Object> ddmap = new HashMap<>();
        ddmap.put("flagSettingScope", "default");
        ddmap.put("flagSettingType", "group");
        ddmap.put("tenantCode", tenantCode);
        List<DdFalgSettingReDomain> ddList = ddFalgSettingService.queryFalgSettingPage(ddmap).getList();
        if (null == ddList || ddList.size() <= 0) {
            ddmap.put("tenantCode", "00000000");
            ddList = ddFalgSettingService.queryFalgSettingPage(ddmap).getList();
        }
        if (null != ddList && ddList.size() > 0) {
            String positionName = ddList.get(0).getFlagSettingInfo();
            //根据名称查询职位信息
            Map<String, Object> positionmap = new HashMap<>();
            positionmap.put("positionName", positionName);
            positionmap.put("companyCode", orgEmployeeDomain.getCompanyCode());
            positionmap.put("tenantCode", tenantCode);
            List<OrgPositionReDomain> pList = orgPositionService.queryPositionPage(positionmap).getList();
            if (null != pList && pList.size() > 0) {
                OrgPositionReDomain orgPosition = pList.get(0);
                //增加员工群组
                List<OrgGroupDomain> groupList = orgEmployeeDomain.getOrggroupList();

                List<OrgGroupempDomain> orggroupempList = new ArrayList<>();
                for (OrgGroupDomain orgGroupDomain : groupList) {
                    if (null == orgGroupDomain) {
                        logger.error(CODE + ".updateGroupempByCode", "orgGroupDomain is null");
                        return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
                    }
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

                HtmlJsonReBean groupemp = orgGroupService.saveGroupempBatch(orggroupempList);
                if (null != groupemp && "success".equals(groupemp.getSysRecode())) {
                    UmUserReDomainBean user = userService.getUserByUserCode(orgEmployeeDomain.getUserCode(), tenantCode);
                    if (null == user) {
                        return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加失败");
                    }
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
        return orgEmployeeService.queryEmployeeLoadCache();
    }
}
