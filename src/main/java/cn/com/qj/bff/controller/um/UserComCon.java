/*
 * Abstract controller base for member records backed by UserService. check rejects a company name
 * or phone that is already registered, calling exists once per quality and field.
 * saveUserStoreCommon can run check first, then fills defaults and sends a store member for
 * opening. coverStoreState turns numeric states into labels for export. queryUserinfoPageComes
 * either pages members or starts an asynchronous export.
 */
package cn.com.qj.bff.controller.um;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.um.MemQua;
import cn.com.qj.bff.domain.um.UmUserDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.springmvc.SpringmvnNewController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.BeanUtils;
import com.yqbsoft.laser.service.tool.util.EmptyUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 会员控制器的基类：注册信息查重、保存门店会员、门店分页及导出
 */
public abstract class UserComCon extends SpringmvnNewController {
    private static final String CODE = "um.userCom.con";

    @Autowired
    private UserService userService;

    /**
     * 判断注册信息是否重复
     *
     * @param request
     * @param userinfoCompname 名称
     * @param userPhone 手机号
     * @param userinfoQuality 在这些资质(逗号分隔)的会员中查重，空为全部
     * @param userinfoCode 不算在内的会员(自身)
     * @return 不重复时成功
     */
    protected HtmlJsonReBean check(HttpServletRequest request, String userinfoCompname, String userPhone,
                                   String userinfoQuality, String userinfoCode) {
        // At least one of name or phone is needed. Either one alone is checked on its own.
        if (StringUtils.isBlank(userinfoCompname) && StringUtils.isBlank(userPhone)) {
            logger.error(CODE + ".check", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
        }
        // A blank quality gives a single null entry, so one query runs without a quality filter.
        // "A,B" gives two passes. The parts are not trimmed.
        String[] qualitys = StringUtils.isBlank(userinfoQuality) ? new String[]{null} : userinfoQuality.split(",");
        for (String quality : qualitys) {
            if (StringUtils.isNotBlank(userinfoCompname)
                    && exists(request, "userinfoCompname", userinfoCompname, quality, userinfoCode)) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "名称已注册");
            }
            if (StringUtils.isNotBlank(userPhone) && exists(request, "userinfoPhone", userPhone, quality, userinfoCode)) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "手机号已注册");
            }
        }
        return new HtmlJsonReBean(true);
    }

    private boolean exists(HttpServletRequest request, String key, String value, String userinfoQuality, String userinfoCode) {
        Map<String, Object> param = new HashMap<>();
        param.put("tenantCode", getTenantCode(request));
        param.put("userinfoQuality", userinfoQuality);
        param.put(key, value);
        // The query filters by tenant, quality and the given field. The rows returned are checked
        // again below.
        SupQueryResult<UmUserinfoReDomainBean> supQueryResult = userService.queryUserinfoPage(param);
        if (null == supQueryResult || ListUtil.isEmpty(supQueryResult.getList())) {
            return false;
        }
        for (UmUserinfoReDomainBean umUserinfoReDomainBean : supQueryResult.getList()) {
            // Only a record whose field equals the value exactly counts, read by the same property
            // name as the key. The record with the given userinfoCode is skipped, so a member
            // being edited does not clash with itself.
            if (value.equals(BeanUtils.forceGetProperty(umUserinfoReDomainBean, key))
                    && !StringUtils.equals(umUserinfoReDomainBean.getUserinfoCode(), userinfoCode)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 保存门店会员：未指定上级时为当前登陆者的门店；带资质申请的待审核(4)
     *
     * @param request
     * @param umUserDomainBean
     * @param userinfoQuality 查重的资质范围
     * @param check 是否先判断注册信息重复(调用方已判断时为false)
     * @return 成功时dataObj为用户信息代码
     */
    protected HtmlJsonReBean saveUserStoreCommon(HttpServletRequest request, UmUserDomainBean umUserDomainBean,
                                                 String userinfoQuality, boolean check) {
        if (null == umUserDomainBean) {
            logger.error(CODE + ".saveUserStoreCommon", "umUserDomainBean is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
        }
        if (check) {
            // No userinfoCode is excluded here, since a new member has none yet.
            HtmlJsonReBean checkReBean = check(request, umUserDomainBean.getUserinfoCompname(),
                    umUserDomainBean.getUserPhone(), userinfoQuality, null);
            if (!checkReBean.isSuccess()) {
                return checkReBean;
            }
        }
        UserSession userSession = getUserSession(request);
        // The parent is filled from the session only when it is blank. The code comes from
        // userPcode and the name from merberCompname.
        if (StringUtils.isBlank(umUserDomainBean.getUserinfoParentCode()) && null != userSession) {
            umUserDomainBean.setUserinfoParentCode(userSession.getUserPcode());
            umUserDomainBean.setUserinfoParentName(userSession.getMerberCompname());
        }
        // When no contact phone is given, the login phone is used.
        if (StringUtils.isBlank(umUserDomainBean.getUserinfoPhone())) {
            umUserDomainBean.setUserinfoPhone(umUserDomainBean.getUserPhone());
        }
        // The quality is always set to store, whatever the caller sent.
        umUserDomainBean.setUserinfoQuality(MemQua.STORE.getCode());
        // State 0 is enabled, and 4 is pending review when any application is attached. These
        // match the labels used in coverStoreState.
        umUserDomainBean.setDataState(ListUtil.isEmpty(umUserDomainBean.getUmUserinfoapplyDomainList()) ? 0 : 4);
        umUserDomainBean.setTenantCode(getTenantCode(request));
        return userService.sendOpenUserinfo(umUserDomainBean);
    }

    /**
     * 门店导出：状态转为文字
     *
     * @param map 门店的导出数据
     * @param umUserinfoReDomainBean 门店
     * @return
     */
    protected Map<String, Object> coverStoreState(Map<String, Object> map, UmUserinfoReDomainBean umUserinfoReDomainBean) {
        Integer dataState = umUserinfoReDomainBean.getDataState();
        if (null != dataState) {
            // 0, -1 and 4 get labels. Any other state is written as its digits, so 2 becomes "2".
            map.put("dataState", 0 == dataState ? "启用" : -1 == dataState ? "停用" : 4 == dataState ? "待审核" : String.valueOf(dataState));
        }
        Integer feestatus = umUserinfoReDomainBean.getUserinfoFeestatus();
        if (null != feestatus) {
            // Fee status 1, 2 and 3 get labels. Other values are written as their digits.
            map.put("userinfoFeestatus", 1 == feestatus ? "申请中" : 2 == feestatus ? "已通过" : 3 == feestatus ? "已拒绝" : String.valueOf(feestatus));
        }
        return map;
    }

    /**
     * 会员分页；exportFlag为true时按fileName导出
     *
     * @param request
     * @param fileName 导出文件名
     * @param param 查询条件
     * @return
     */
    protected SupQueryResult<UmUserinfoReDomainBean> queryUserinfoPageComes(HttpServletRequest request, String fileName,
                                                                            Map<String, Object> param) {
        // exportFlag must be a String. Boolean.valueOf ignores case, so "TRUE" exports and
        // anything else pages. A null param still reaches the page query.
        String exportFlag = (null != param && null != param.get("exportFlag")) ? (String) param.get("exportFlag") : "false";
        if (Boolean.valueOf(exportFlag)) {
            // The store template is used only when the caller names none.
            if (EmptyUtil.isEmpty(param.get("excelTemplate"))) {
                param.put("excelTemplate", "StoreInfoExport");
            }
            // The export runs separately with the page API code, and an empty result is returned,
            // so callers get no rows in export mode.
            exportExcelAsy(param, request, fileName, "um.userinfo.queryUserinfoPage");
            return new SupQueryResult<>();
        }
        return userService.queryUserinfoPage(param);
    }
}
