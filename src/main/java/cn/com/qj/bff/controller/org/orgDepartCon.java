/*
 * Spring MVC controller that serves JSON endpoints under /web/org/depart for departments,
 * department-employee links (departemp), and the user roles and positions tied to them, handing
 * all storage to the injected services. Most handlers take the map from assemMapParam or a bound
 * domain object, stamp the tenant code from the request, and forward one service call. The
 * departemp update endpoints instead chain employee, user, position and departemp calls in a fixed
 * order and return at the first failed step. queryDepartPagebyPcode builds a parent/child tree in
 * memory from one query result, and queryDepartempInfo and queryOrgEmployeeInfo can also export
 * their rows: buildHeadMap defines the columns, exportExcel renders an .xls with POI on a
 * background executor, and saveExcel with saveFile uploads it through the file service. The only
 * shared fields are the injected services and the static log prefix.
 */
package cn.com.qj.bff.controller.org;

import cn.com.qj.bff.domain.fm.FmFileDomainBean;
import cn.com.qj.bff.domain.fm.FmFileReDomainBean;
import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.util.ExportExcelUtlis;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.fm.FmFchannelDomainBean;
import cn.com.qj.bff.domain.fm.FmFchannelReDomainBean;
import cn.com.qj.bff.domain.org.OrgCompanyReDomain;
import cn.com.qj.bff.domain.org.OrgDepartDomain;
import cn.com.qj.bff.domain.org.OrgDepartReDomain;
import cn.com.qj.bff.domain.org.OrgDepartempDomain;
import cn.com.qj.bff.domain.org.OrgDepartempReDomain;
import cn.com.qj.bff.domain.org.OrgEmployeeDomain;
import cn.com.qj.bff.domain.org.OrgEmployeeReDomain;
import cn.com.qj.bff.domain.org.OrgPositionDomain;
import cn.com.qj.bff.domain.org.OrgPositionReDomain;
import cn.com.qj.bff.domain.um.UmUserDomainBean;
import cn.com.qj.bff.domain.um.UmUserReDomainBean;
import cn.com.qj.bff.domain.wh.WhUserwhReDomain;
import cn.com.qj.bff.service.fm.FchannelService;
import cn.com.qj.bff.service.org.OrgCompanyService;
import cn.com.qj.bff.service.org.OrgDepartService;
import cn.com.qj.bff.service.org.OrgEmployeeService;
import cn.com.qj.bff.service.org.OrgPositionService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.springmvc.SpringmvcController;
import cn.com.qj.bff.thread.ThreadPoolFactory;

import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
import com.yqbsoft.laser.service.suppercore.file.FileBean;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.codec.Base64;
import com.yqbsoft.laser.service.tool.util.EmptyUtil;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.MapUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections.MapUtils;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.jsoup.helper.StringUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 部门服务服务接口
 * 描述：部门服务
 */
@Controller
@RequestMapping(value = "/web/org/depart", name = "部门服务")
public class orgDepartCon extends SpringmvcController {
	/**
	 * Prefix joined to a method name to form most log keys in this class; for example CODE +
	 * ".saveDepart" gives "org.depart.con.saveDepart". The export helpers further down log under
	 * their own literal keys instead.
	 */
	private static String CODE = "org.depart.con";

	@Override
	protected String getContext() {
		return "depart";
	}

	/**
	 * Used only inside exportExcel, first to record a placeholder file-channel entry and then to
	 * look it up and delete it once the upload has been attempted.
	 */
	@Autowired
	private FchannelService fchannelService;
	/**
	 * Source of user lookups by userCode and of the role updates that the departemp position
	 * endpoints make after changing a department member's position.
	 */
	@Autowired
	private UserService userService;
	@Autowired
	private OrgDepartService orgDepartService;
	@Autowired
	private OrgEmployeeService orgEmployeeService;
	/**
	 * Resolves positions by company, name and type, or by code; saveDepartAndUserByCommon also
	 * uses it to copy a set of template positions into a company that has none.
	 */
	@Autowired
	private OrgPositionService orgPositionService;
	/**
	 * Used only by queryDepartPageByCommon, which calls it once per returned department to fill in
	 * the company short name.
	 */
	@Autowired
	private OrgCompanyService orgCompanyService;

	/**
	 * 查询部门服务分页列表
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryDepartPage.json", name = "查询部门服务分页列表")
	@ResponseBody
	public SupQueryResult<OrgDepartReDomain> queryDepartPage(HttpServletRequest request) {
		// Same helper as queryDepartPageByCompanyCodeB and queryDepartPageByCompanyCode, so these
		// three URLs return identical results for identical parameters.
		return queryDepartPageByCommon(request);
	}
	/**
	 * 根据部门Code查询部门下所属员工信息
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryEmployeeByDepartCode.json", name = "根据部门Code查询部门下所属员工信息")
	@ResponseBody
	public SupQueryResult<OrgDepartempReDomain> queryEmployeeByDepartCode(HttpServletRequest request,
			String departCode) {
		// A blank departCode returns null instead of a result object, unlike the write endpoints,
		// which answer with an error HtmlJsonReBean.
		if (StringUtils.isBlank(departCode)) {
			logger.error(CODE + ".queryEmployeeByDepartCode", "departCode is null");
			return null;
		}
		// The three puts below replace any request parameter with the same key, so the departCode
		// argument wins over a departCode already in the map.
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
			param.put("departCode", departCode);
		}
		return orgDepartService.queryDepartempPage(param);
	}
	/**
	 * 更新部门服务
	 * @param request
	 * @param orgDepartDomain 部门服务对象
	 */
	@RequestMapping(value = "updateDepart.json", name = "更新部门服务")
	@ResponseBody
	public HtmlJsonReBean updateDepart(HttpServletRequest request, OrgDepartDomain orgDepartDomain) {
		// updateDepart, updateDepartByC and updateDepartByPC all go through updateDepartByCommon
		// and differ only in their URL.
		return updateDepartByCommon(request, orgDepartDomain);
	}

	@RequestMapping(value = "updateDepartByC.json", name = "更新部门服务")
	@ResponseBody
	public HtmlJsonReBean updateDepartByC(HttpServletRequest request, OrgDepartDomain orgDepartDomain) {
		return updateDepartByCommon(request,orgDepartDomain);
	}
	/**
	 * 更新部门服务状态
	 * @param departId 部门服务ID
	 */
	@RequestMapping(value = "updateDepartState.json", name = "更新部门服务状态")
	@ResponseBody
	public HtmlJsonReBean updateDepartState(String departId) {
		// departId arrives as text and is parsed with Integer.valueOf below; text that is not a
		// number throws NumberFormatException instead of producing the error bean.
		if(StringUtils.isBlank(departId)){
			logger.error(CODE + ".updateDepartState", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// Passes 0 and then -1 to updateDepartState; stoppedDepartState calls the same service
		// method with the pair swapped, -1 and then 0.
		return orgDepartService.updateDepartState(Integer.valueOf(departId), 0, -1);
	}

	@RequestMapping(value = "stoppedDepartState.json", name = "停用部门")
	@ResponseBody
	public HtmlJsonReBean stoppedDepartState(String departId) {
		if(StringUtils.isBlank(departId)){
			logger.error(CODE + ".updateDepartState", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// Same parse and service call as updateDepartState, with the two state arguments in the
		// opposite order.
		return orgDepartService.updateDepartState(Integer.valueOf(departId), -1, 0);
	}

	/**
	 * 增加部门服务
	 * @param orgDepartDomain 部门服务对象
	 */
	@RequestMapping(value = "saveDepart.json", name = "增加部门服务")
	@ResponseBody
	public HtmlJsonReBean saveDepart(HttpServletRequest request, OrgDepartDomain orgDepartDomain) {
		// Only a null binding is rejected here; no field is checked, so required-field checks are
		// left to saveDepart. Compare saveDepartByPlat, which validates three fields first.
		if(null ==orgDepartDomain){
			logger.error(CODE + ".saveDepart", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// The tenant code from the request overwrites any tenantCode bound from the form before
		// the save.
		orgDepartDomain.setTenantCode(getTenantCode(request));
		return orgDepartService.saveDepart(orgDepartDomain);
	}
	
	/**
	 * 更新部门服务
	 * @param orgDepartDomain 部门服务对象
	 */
	@RequestMapping(value = "updateDepartByPlat.json", name = "更新部门服务-(yk中台)")
	@ResponseBody
	public HtmlJsonReBean updateDepartByPlat(HttpServletRequest request, OrgDepartDomain orgDepartDomain) {
		// Same steps as updateDepartByCommon (null check, tenant stamp, updateDepart); only the
		// URL and its label differ.
		if(null ==orgDepartDomain){
			logger.error(CODE + ".updateDepartByCommon", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		orgDepartDomain.setTenantCode(getTenantCode(request));
			return orgDepartService.updateDepart(orgDepartDomain);
	}
	/**
	 * 增加部门服务
	 * @param orgDepartDomain 部门服务对象
	 */
	@RequestMapping(value = "saveDepartByPlat.json", name = "增加部门服务-(yk中台)")
	@ResponseBody
	public HtmlJsonReBean saveDepartByPlat(HttpServletRequest request, OrgDepartDomain orgDepartDomain) {
		// Requires companyCode, departName and departShortcode; if any one is blank, nothing is
		// saved and the error bean carries the text "null".
		if(null ==orgDepartDomain||StringUtils.isBlank(orgDepartDomain.getCompanyCode())||StringUtils.isBlank(orgDepartDomain.getDepartName())||StringUtils.isBlank(orgDepartDomain.getDepartShortcode()) ){
			logger.error(CODE + ".saveDepart", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// A blank parent code becomes "-1", the marker queryDepartPagebyPcode uses to pick root
		// departments, so a department saved here without a parent shows up as a tree root.
		if (StringUtils.isBlank(orgDepartDomain.getDepartPcode())) {
			orgDepartDomain.setDepartPcode("-1");
		}
		orgDepartDomain.setTenantCode(getTenantCode(request));

		// Runs the short-code duplicate check before saving; when it returns false the department
		// is not saved and the caller gets the "组织代码已存在" error.
		boolean b = checkDepartShortname(request, orgDepartDomain.getDepartShortcode(), orgDepartDomain.getDepartPcode(), orgDepartDomain.getCompanyCode(), orgDepartDomain.getUserinfoSort());
		if(!b){
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "组织代码已存在");
		}
		return orgDepartService.saveDepart(orgDepartDomain);
	}

	/**
	 * Returns true when departShortcode may be used. A blank code gives false. Otherwise it first
	 * looks for a department with the same shortcode, parent, tenant and company; any hit gives
	 * false. With no hit it returns true, unless userinfoSort is exactly "3", in which case a
	 * second, company-wide query decides. Example: shortcode "S1", parent "P1", userinfoSort "3",
	 * nothing under P1, but a department with userinfoSort 1 and shortcode "S1" elsewhere in the
	 * company, so the result is false.
	 */
	public boolean checkDepartShortname(HttpServletRequest request, String departShortcode, String departPcode, String companyCode, String userinfoSort){
		if(StringUtils.isBlank(departShortcode)){
			logger.error(CODE + ".saveDepart", "param is null");
			return  false;
		}
		// Double-brace initialisation builds an anonymous HashMap subclass; it captures the method
		// parameters (which must stay effectively final) and holds a reference to this controller
		// instance.
		SupQueryResult<OrgDepartReDomain> domainSupQueryResult = orgDepartService.queryDepartPage(new HashMap<String, Object>(){{
			put("departShortcode",departShortcode);
			put("departPcode",departPcode);
			put("tenantCode",getTenantCode(request));
			put("companyCode",companyCode);
		}});
		// The outer test is true when the first query found rows or userinfoSort is not "3";
		// inside, found rows give false and an empty result gives true. Only the case of no rows
		// and userinfoSort "3" falls through to the second query.
		if(!EmptyUtil.isEmpty(domainSupQueryResult) && !ListUtil.isEmpty(domainSupQueryResult.getList()) || !StringUtils.equals(userinfoSort, "3")) {
			if(!EmptyUtil.isEmpty(domainSupQueryResult) && !ListUtil.isEmpty(domainSupQueryResult.getList())) {
				return false;
			}else {
				return true;
			}
		}
		// The second query drops the parent code and instead requires userinfoSort 1, so within
		// this tenant and company a "3"-level code clashes with any level-1 department that has
		// the same shortcode, whatever its parent.
		domainSupQueryResult = orgDepartService.queryDepartPage(new HashMap<String, Object>(){{
			put("departShortcode",departShortcode);
			put("userinfoSort",1);
			put("tenantCode",getTenantCode(request));
			put("companyCode",companyCode);
		}});
		// No match in the company-wide query means the code is free, so the method returns true.
		if(!EmptyUtil.isEmpty(domainSupQueryResult) && !ListUtil.isEmpty(domainSupQueryResult.getList())) {
			return false;
		}
		return true;
	}

	/**
	 * str增加部门服务
	 * @param orgDepartStr 部门服务对象
	 */
	@RequestMapping(value = "saveDepartStr.json", name = "增加部门服务")
	@ResponseBody
	public HtmlJsonReBean saveDepartStr(HttpServletRequest request, String orgDepartStr) {
		// The body is a JSON string rather than bound form fields; a blank string is rejected
		// before parsing.
		if(StringUtil.isBlank(orgDepartStr)){
			logger.error(CODE + ".saveDepartStr", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// The JSON is mapped onto OrgDepartDomain, then the tenant code from the request
		// overwrites any tenantCode that the JSON carried.
		OrgDepartDomain orgDepartDomain=JsonUtil.buildNormalBinder().getJsonToObject(orgDepartStr, OrgDepartDomain.class);
		orgDepartDomain.setTenantCode(getTenantCode(request));
		// Two outcomes. If the JSON holds employees and no departCode, only the employees are
		// saved, as one batch, and no department is created. Otherwise the whole domain, employee
		// list included, goes to saveDepart.
		if(ListUtil.isNotEmpty(orgDepartDomain.getOrgEmployeeDomainList())&&StringUtil.isBlank(orgDepartDomain.getDepartCode())){
			List<OrgEmployeeDomain> orgEmployeeDomainList=orgDepartDomain.getOrgEmployeeDomainList();
			for(OrgEmployeeDomain employeeDomain:orgEmployeeDomainList){
				employeeDomain.setCompanyShortname(employeeDomain.getCompanyShortname());
				// Each employee takes its companyCode and tenantCode from the enclosing department
				// object, so these values sent per employee are replaced.
				employeeDomain.setCompanyCode(orgDepartDomain.getCompanyCode());
				employeeDomain.setEmployeeEmail(employeeDomain.getEmployeeEmail());
				employeeDomain.setEmployeePhone(employeeDomain.getEmployeePhone());
				employeeDomain.setTenantCode(orgDepartDomain.getTenantCode());
			}
			return orgEmployeeService.saveEmployeeBatch(orgEmployeeDomainList);
		}
		return orgDepartService.saveDepart(orgDepartDomain);
	}

	/**
	 * 增加部门服务并且增加用户
	 * @param orgDepartDomain 部门服务对象
	 */
	@RequestMapping(value = "saveDepartAndSaveUser.json", name = "增加部门服务并且增加用户")
	@ResponseBody
	public HtmlJsonReBean saveDepartAndSaveUser(HttpServletRequest request, OrgDepartDomain orgDepartDomain) {
		// saveDepartAndSaveUser, saveDepartByC and saveDepartByPC all end in
		// saveDepartAndUserByCommon; only saveDepartByPC sets the company code from the session
		// first.
		return saveDepartAndUserByCommon(request,orgDepartDomain);
	}
	/**
	 * 根据公司Code查询部门服务分页列表
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryDepartPageByGS.json", name = "根据公司Code查询部门服务分页列表")
	@ResponseBody
	public SupQueryResult<OrgDepartReDomain> queryDepartPageByBM(HttpServletRequest request, String companyCode) {
		// Mapped to queryDepartPageByGS.json. This body matches queryDepartPageByC,
		// queryDepartPageForB and queryDepartByCompanyCommon: company code, ordering and fuzzy
		// flags added to the request map.
		if (StringUtils.isBlank(companyCode)) {
			logger.error(CODE + ".queryDepartPageByGS", "companyCode is null");
			return null;
		}
		Map<String, Object> param = assemMapParam(request);
		param.put("companyCode", companyCode);
		param.put("order", true);
		param.put("fuzzy", true);
		return orgDepartService.queryDepartPage(param);
	}
	/**
	 * 根据公司Code查询部门服务分页列表
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryDepartPageByC.json", name = "根据公司Code查询部门服务分页列表")
	@ResponseBody
	public SupQueryResult<OrgDepartReDomain> queryDepartPageByC(HttpServletRequest request, String companyCode) {
		if (StringUtils.isBlank(companyCode)) {
			logger.error(CODE + ".queryDepartPageByC", "companyCode is null");
			return null;
		}
		Map<String, Object> param = assemMapParam(request);
		param.put("companyCode", companyCode);
		param.put("order", true);
		param.put("fuzzy", true);
		return orgDepartService.queryDepartPage(param);
	}
	/**
	 * B端根据公司Code查询部门服务分页列表
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryDepartPageForB.json", name = "B端根据公司Code查询部门服务分页列表")
	@ResponseBody
	public SupQueryResult<OrgDepartReDomain> queryDepartPageForB(HttpServletRequest request, String companyCode) {
		if (StringUtils.isBlank(companyCode)) {
			logger.error(CODE + ".queryDepartPageByC", "companyCode is null");
			return null;
		}
		Map<String, Object> param = assemMapParam(request);
		param.put("companyCode", companyCode);
		param.put("order", true);
		param.put("fuzzy", true);
		return orgDepartService.queryDepartPage(param);
	}
	/**
	 * 员工列表根据公司Code查询部门服务分页列表
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryDepartPageByYG.json", name = "员工列表根据公司Code查询部门服务分页列表")
	@ResponseBody
	public SupQueryResult<OrgDepartReDomain> queryDepartPageByYG(HttpServletRequest request, String companyCode) {
		// Same as the other company-scoped queries except for dataState 0 added below, which
		// limits the list to departments stored with that state.
		if (StringUtils.isBlank(companyCode)) {
			logger.error(CODE + ".queryDepartPageByBM", "companyCode is null");
			return null;
		}
		Map<String, Object> param = assemMapParam(request);
		param.put("companyCode", companyCode);
		param.put("order", true);
		param.put("fuzzy", true);
		param.put("dataState",0);
		return orgDepartService.queryDepartPage(param);
	}
	/**
	 * 获取部门服务信息
	 * @param departId 部门服务ID
	 * @return 部门服务对象信息
	 */
	@RequestMapping(value = "getDepart.json", name = "获取部门服务信息")
	@ResponseBody
	public OrgDepartReDomain getDepart(Integer departId) {
		// A missing id returns null; otherwise the department comes straight from getDepart, which
		// may also return null when the id is unknown.
		if (StringUtils.isBlank(departId)) {
			logger.error(CODE + ".getDepart", "param is null");
			return null;
		}
		return orgDepartService.getDepart(departId);
	}
	/**
	 * Deletion goes ahead only when the department exists and has no child department in the same
	 * tenant.
	 */
	@RequestMapping(value = "deleteDepart.json", name = "删除部门服务")
	@ResponseBody
	public HtmlJsonReBean deleteDepart(Integer departId) {
		if (StringUtils.isBlank(departId)) {
			logger.error(CODE + ".deleteDepart", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// The department is loaded first because the child check needs its departCode and
		// tenantCode, and neither is sent by the caller.
		OrgDepartReDomain orgDepartReDomain = orgDepartService.getDepart(departId);
		if(null==orgDepartReDomain){
			logger.error(CODE + ".deleteDepart.orgDepartReDomain", "orgDepartReDomain is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, departId + "");
		}
		// getQueryMapParam receives the keys "departPcode,tenantCode" together with the
		// department's code and tenant, so the query finds departments whose parent is this one.
		SupQueryResult<OrgDepartReDomain> qr=orgDepartService.queryDepartPage(getQueryMapParam("departPcode,tenantCode",orgDepartReDomain.getDepartCode(), orgDepartReDomain.getTenantCode()));

		// Any child row blocks the delete. The check covers child departments only, since the
		// query targets the department table and not departemp.
		if(null !=qr &&ListUtil.isNotEmpty(qr.getList())){
			logger.error(CODE + ".deleteDepart.qr", "qr is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "该部门下有子部门或员工,不允许删除");
		}
		return orgDepartService.deleteDepart(departId);
	}
	/**
	 * B端根据公司Code查询部门服务分页列表
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryDepartPageByCompanyCodeB.json", name = "B端根据公司Code查询部门服务分页列表")
	@ResponseBody
	public SupQueryResult<OrgDepartReDomain> queryDepartPageByCompanyCodeB(HttpServletRequest request) {	
		return queryDepartPageByCommon(request);
	}
	/**
	 * 运营端根据公司Code查询部门服务分页列表
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryDepartPageByCompanyCode.json", name = "运营端根据公司Code查询部门服务分页列表")
	@ResponseBody
	public SupQueryResult<OrgDepartReDomain> queryDepartPageByCompanyCode(HttpServletRequest request) {	
		return queryDepartPageByCommon(request);
	}
	/**
	 * 查看本部门所有员工
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryDepartempByUserCode.json", name = "查看本部门所有员工")
	@ResponseBody
	public SupQueryResult<OrgDepartempReDomain> queryDepartempByUserCode(HttpServletRequest request) {
		// Resolves the caller's department in three lookups: session user code to employee,
		// employee to departemp row, then all departemp rows of that department. When several rows
		// match at a step, the first row is used.
		UserSession userSession = getUserSession(request);
		String userCode = userSession.getUserCode();
		String tenantCode = getTenantCode(request);
		Map<String, Object> employeemap = new HashMap<String, Object>();
		employeemap.put("userCode", userCode);
		employeemap.put("tenantCode", tenantCode);
		List<OrgEmployeeReDomain> employeeList = orgEmployeeService.queryEmployeePage(employeemap).getList();
		if(!(null ==employeeList||employeeList.size()<=0)){
			OrgEmployeeReDomain orgEmployeeReDomain =employeeList.get(0);
			Map<String, Object> orgDepartemp = new HashMap<String, Object>();
			orgDepartemp.put("employeeCode", orgEmployeeReDomain.getEmployeeCode());
			orgDepartemp.put("tenantCode", tenantCode);
			List<OrgDepartempReDomain> OrgDepartempList = orgDepartService.queryDepartempPage(orgDepartemp).getList();
			if(!(null ==OrgDepartempList||OrgDepartempList.size()<=0)){
				OrgDepartempReDomain orgDepartempReDomain=OrgDepartempList.get(0);
				// The paging and filter parameters from the request are applied only to the final
				// member query; the two lookups before it use plain maps.
				Map<String, Object> Departempmap = assemMapParam(request);
				if (null != Departempmap) {
					Departempmap.put("order", true);
					Departempmap.put("fuzzy", true);
					Departempmap.put("departCode", orgDepartempReDomain.getDepartCode());
					// A userCode sent with the request is removed, so the member list is filtered
					// by department and not narrowed to a single user.
					Departempmap.remove("userCode");
				}
				return orgDepartService.queryDepartempPage(Departempmap);
			}else{
				logger.error(CODE + ".queryDepartempByUserCode", "OrgDepartempList is null");
				return null;
			}
			
		}else{
		// No employee for the session user yields null, and so does an employee without a
		// department row.
		logger.error(CODE + ".queryDepartempByUserCode", "employeeList is null");
		return null;
		}
	}
	/**
	 * 添加部门员工
	 * @param orgDepartempDomain 
	 */
	@RequestMapping(value = "saveDepartemp.json", name = "添加部门员工")
	@ResponseBody
	public HtmlJsonReBean saveDepartemp(HttpServletRequest request, OrgDepartempDomain orgDepartempDomain) {
		if(null == orgDepartempDomain){
			logger.error(CODE + ".saveDepartemp", "orgDepartempDomain is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		orgDepartempDomain.setTenantCode(getTenantCode(request));
		return orgDepartService.saveDepartemp(orgDepartempDomain);
	}
	/**
	 * 添加部门员工
	 * @param paramStr
	 */
	@RequestMapping(value = "saveDepartemps.json", name = "添加部门员工")
	@ResponseBody
	public HtmlJsonReBean saveDepartemps(HttpServletRequest request,String paramStr){
		// paramStr is a JSON array of departemp objects; empty text is rejected before parsing.
		if (StringUtils.isEmpty(paramStr)) {
			logger.error(CODE + ".updateSendgoodsByMemberCode", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// The non-default binder maps the array to a list; a null list is answered with an error
		// before anything is saved.
		List<OrgDepartempDomain> goodsList = JsonUtil.buildNonDefaultBinder().getJsonToList(paramStr, OrgDepartempDomain.class);
		String tenantCode = getTenantCode(request);
		if (goodsList == null) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "goods is null");
		}
		// Every element gets the request's tenant code before the single batch call, so tenant
		// values sent in the JSON are replaced.
		for(OrgDepartempDomain RsResourceGoods : goodsList){
			RsResourceGoods.setTenantCode(tenantCode);
		}
		return orgDepartService.saveDepartempBatch(goodsList);
	}
	/**
	 * 运营端根据部门Code查询部门员工
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryDepartempPageByyunying.json", name = "运营端根据部门Code查询部门员工")
	@ResponseBody
	public SupQueryResult<OrgDepartempReDomain> queryDepartempPageByyunying(HttpServletRequest request) {
		// Apart from the ordering and fuzzy flags, filtering, department code included, comes only
		// from request parameters; queryDepartempPageByb has the same body.
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		return orgDepartService.queryDepartempPage(param);
	}
	/**
	 * B端根据部门Code查询部门员工
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryDepartempPageByb.json", name = "B端根据部门Code查询部门员工")
	@ResponseBody
	public SupQueryResult<OrgDepartempReDomain> queryDepartempPageByb(HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		return orgDepartService.queryDepartempPage(param);
	}
	/**
	 * C端根据公司Code查询部门服务分页列表
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryDepartPageByCompanyCodeC.json", name = "C端根据公司Code查询部门服务分页列表")
	@ResponseBody
	public SupQueryResult<OrgDepartReDomain> queryDepartPageByCompanyCodeC(HttpServletRequest request,HttpServletResponse response) {	
		// The company code is resolved from the current request and response by
		// getCompanyCodeByNow and not taken from a parameter; blank results end here with null.
		String companyCode = getCompanyCodeByNow(request,response);
		if (StringUtils.isBlank(companyCode)) {
			logger.error(CODE + ".queryDepartPageByCompanyCodeC", "companyCode is null");
			return null;
		}
		return queryDepartByCompanyCommon(request,companyCode);
	}
	/**
	 * C端根据部门Code查询部门下所属员工信息
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryDepartempByDepartCode.json", name = "C端根据部门Code查询部门下所属员工信息")
	@ResponseBody
	public SupQueryResult<OrgDepartempReDomain> queryEmployeeByDepartCodeByCTD(HttpServletRequest request,
			String departCode) {
		// Same steps as queryEmployeeByDepartCode under a different URL and log key.
		if (StringUtils.isBlank(departCode)) {
			logger.error(CODE + ".queryEmployeeByDepartCodeByCTD", "departCode is null");
			return null;
		}
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
			param.put("departCode", departCode);
		}
		return orgDepartService.queryDepartempPage(param);
	}
	/**
	 * 增加部门服务
	 * @param orgDepartDomain 部门服务对象
	 */
	@RequestMapping(value = "saveDepartByC.json", name = "增加部门服务")
	@ResponseBody
	public HtmlJsonReBean saveDepartByC(HttpServletRequest request, OrgDepartDomain orgDepartDomain) {
		// Same path as saveDepartAndSaveUser: template positions are copied into the company if it
		// has none, then the department is saved.
		return saveDepartAndUserByCommon(request,orgDepartDomain);
	}
	/**
	 * 添加部门员工
	 * @param orgDepartempDomain 
	 */
	@RequestMapping(value = "saveDepartempByC.json", name = "添加部门员工")
	@ResponseBody
	public HtmlJsonReBean saveDepartempByC(HttpServletRequest request, OrgDepartempDomain orgDepartempDomain) {
		if(null == orgDepartempDomain){
			logger.error(CODE + ".saveDepartemp", "orgDepartempDomain is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// Before the link is saved, the position is fixed to the company's position named "销售员"
		// with positionType "1"; the caller's position fields are ignored.
		String tenantCode = getTenantCode(request);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("companyCode", orgDepartempDomain.getCompanyCode());
		map.put("positionType", "1");
		map.put("positionName", "销售员");
		map.put("tenantCode", tenantCode);
		// No matching position means the company was never given that position, and the save fails
		// with "添加失败".
		List<OrgPositionReDomain> positionListOne = orgPositionService.queryPositionPage(map).getList();
		if(null ==positionListOne||positionListOne.size()<=0){
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加失败");
		}
		// The first match supplies the name and code, overwriting what the request sent.
		OrgPositionReDomain orgPositionReDomain=positionListOne.get(0);
		orgDepartempDomain.setPositionName(orgPositionReDomain.getPositionName());
		orgDepartempDomain.setPositionCode(orgPositionReDomain.getPositionCode());
		orgDepartempDomain.setTenantCode(tenantCode);
		return orgDepartService.saveDepartemp(orgDepartempDomain);
	}
	/**
	 * 添加部门员工(指定职位)
	 * @param orgDepartempDomain 
	 */
	@RequestMapping(value = "saveDepartempPositionByC.json", name = "添加部门员工(指定职位)")
	@ResponseBody
	public HtmlJsonReBean saveDepartempPositionByC(HttpServletRequest request, OrgDepartempDomain orgDepartempDomain) {
		if(null == orgDepartempDomain){
			logger.error(CODE + ".saveDepartemp", "orgDepartempDomain is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		String tenantCode = getTenantCode(request);
		// Unlike saveDepartempByC, the caller chooses the position by code, and it must be
		// present.
		if(StringUtils.isBlank(orgDepartempDomain.getPositionCode())){
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "职位不能为空");
		}
		// The position is looked up by tenant and code only; the company in the request plays no
		// part in this lookup.
		OrgPositionReDomain positionByCode = orgPositionService.getPositionByCode(tenantCode, orgDepartempDomain.getPositionCode());
		if(null == positionByCode){
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "未查询到当前公司职位");
		}

		// The target user must be named by userCode; the employee is matched separately later by
		// employeeCode, and the code does not check that both name the same person.
		if(null == orgDepartempDomain.getUserCode()){
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "员工不存在");
		}
		Map<String, Object> usermap = new HashMap<String, Object>();
		usermap.put("userCode", orgDepartempDomain.getUserCode());
		usermap.put("tenantCode", tenantCode);
		// The first user matching userCode and tenant is the one whose role changes; no match ends
		// with the error text "null".
		List<UmUserReDomainBean> userList = userService.queryUserPage(usermap).getList();
		if(!(null ==userList||userList.size()<=0)){
			UmUserReDomainBean umUserReDomainBean=userList.get(0);
			// A fresh bean carrying only id, role, parent code, tenant and user type is sent, so
			// the update does not resend the other fields that were read.
			UmUserDomainBean umUserDomainBean = new UmUserDomainBean();
			umUserDomainBean.setUserId(umUserReDomainBean.getUserId());
			umUserDomainBean.setRoleCode(positionByCode.getRoleCode());
			umUserDomainBean.setUserPcode(umUserReDomainBean.getUserPcode());
			umUserDomainBean.setTenantCode(tenantCode);
			umUserDomainBean.setUserType(1);
			// Order matters: the user role is updated first, then the employee's position, then
			// the departemp row is saved. Each step is its own service call, and when a later step
			// fails the earlier ones are not undone here.
			HtmlJsonReBean htmlJsonReBean = userService.updateUser(umUserDomainBean);
			if (htmlJsonReBean.getSysRecode().equals("success")) {
				// The employee is found by the departemp's employeeCode; an empty result stops the
				// flow after the user role has already changed.
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("employeeCode", orgDepartempDomain.getEmployeeCode());
				map.put("tenantCode", tenantCode);
				SupQueryResult<OrgEmployeeReDomain> orgEmployeeReDomainSupQueryResult = orgEmployeeService.queryEmployeePage(map);
				if(ListUtil.isEmpty(orgEmployeeReDomainSupQueryResult.getList())){
					logger.error(CODE + ".saveFacilitator.orgEmployeeReDomainSupQueryResult", JsonUtil.buildNormalBinder().toJson(map));
					return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "查询不到当前员工");
				}
				OrgEmployeeReDomain orgEmployeeReDomain = orgEmployeeReDomainSupQueryResult.getList().get(0);
				// Only id, tenant and the position's code and name are set, so updateEmployee
				// receives the new position without other employee fields.
				OrgEmployeeDomain orgEmployeeDomain = new OrgEmployeeDomain();
				orgEmployeeDomain.setEmployeeId(orgEmployeeReDomain.getEmployeeId());
				orgEmployeeDomain.setTenantCode(tenantCode);
				orgEmployeeDomain.setPositionCode(positionByCode.getPositionCode());
				orgEmployeeDomain.setPositionName(positionByCode.getPositionName());
				htmlJsonReBean = orgEmployeeService.updateEmployee(orgEmployeeDomain);

				// The departemp row is saved with the same position name and code that were just
				// written to the employee.
				if (htmlJsonReBean.getSysRecode().equals("success")) {
					orgDepartempDomain.setPositionName(positionByCode.getPositionName());
					orgDepartempDomain.setPositionCode(positionByCode.getPositionCode());
					orgDepartempDomain.setTenantCode(tenantCode);
					return orgDepartService.saveDepartemp(orgDepartempDomain);
				}else {
					return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "职位添加失败");
				}
			}else {
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "用户权限添加失败");
			}
		}else{
			logger.error(CODE + ".saveFacilitator", "userList is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}

	}
	/**
	 * C端根据部门Code查询部门下所属员工信息
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryEmployeeByDepartCodeByC.json", name = "C端根据部门Code查询部门下所属员工信息")
	@ResponseBody
	public SupQueryResult<OrgDepartempReDomain> queryEmployeeByDepartCodeByC(HttpServletRequest request,
			String departCode) {
		// queryEmployeeByDepartCodeByC, queryEmployeeByDepartCodeByWF and
		// queryDepartempByDepartCodeByWF all share queryDepartempByDepartCodeCommon, so they
		// behave the same apart from URL.
		return  queryDepartempByDepartCodeCommon(request,departCode);
	}
	/**
	 * 外服C端根据部门Code查询部门下所属员工信息
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryEmployeeByDepartCodeByWF.json", name = "C端根据部门Code查询部门下所属员工信息")
	@ResponseBody
	public SupQueryResult<OrgDepartempReDomain> queryEmployeeByDepartCodeByWF(HttpServletRequest request,
																				String departCode) {
		return  queryDepartempByDepartCodeCommon(request,departCode);
	}
	/**
	 * 外服C端根据部门Code查询部门下所属员工信息
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryDepartempByDepartCodeByWF.json", name = "外服C端根据部门Code查询部门下所属员工信息")
	@ResponseBody
	public SupQueryResult<OrgDepartempReDomain> queryDepartempByDepartCodeByWF(HttpServletRequest request,
																				String departCode) {
		return  queryDepartempByDepartCodeCommon(request,departCode);
	}
	/**
	 * 更新部门员工服务
	 * @param orgDepartempDomain 
	 */
	@RequestMapping(value = "updateDepartemp.json", name = "更新部门员工服务")
	@ResponseBody
	public HtmlJsonReBean updateDepartemp(HttpServletRequest request, OrgDepartempDomain orgDepartempDomain) {
		// Makes the given employee the department's "主管". An existing "主管" in that department is
		// moved to "销售员" first, and user role codes are then rewritten, depending on the target
		// user's current roleCode and, in the second branch, on the previous holder's roleCode.
		if(null == orgDepartempDomain){
			logger.error(CODE + ".updateDepartemp", "orgDepartempDomain is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		String tenantCode = getTenantCode(request);
		// Looks up the target employee and then the target's user account; their role code picks
		// the branch below. A missing employee or user stops the call before any write.
		Map<String, Object> emap = new HashMap<String, Object>();
		emap.put("employeeCode", orgDepartempDomain.getEmployeeCode());
		emap.put("tenantCode", tenantCode);
		List<OrgEmployeeReDomain> eList = orgEmployeeService.queryEmployeePage(emap).getList();
		if(null == eList || eList.size() <= 0){
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "信息有误");
		}
		OrgEmployeeReDomain employee = eList.get(0);
		Map<String, Object> umap = new HashMap<String, Object>();
		umap.put("userCode", employee.getUserCode());
		umap.put("tenantCode", tenantCode);
		List<UmUserReDomainBean> uList = userService.queryUserPage(umap).getList();
		if(null == uList || uList.size() <= 0){
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "员工信息有误");
		}
		UmUserReDomainBean uBean = uList.get(0);
		// First branch, the target user's roleCode equals "1200001": positions change but no user
		// role is written.
		if("1200001".equals(uBean.getRoleCode())){
			// The company's "主管" position of type "1" supplies the code written to the target's
			// departemp row.
			Map<String, Object> positionMapOne = new HashMap<String, Object>();
			positionMapOne.put("companyCode", orgDepartempDomain.getCompanyCode());
			positionMapOne.put("positionName", "主管");
			positionMapOne.put("positionType", "1");
			positionMapOne.put("tenantCode", tenantCode);
			List<OrgPositionReDomain> positionListOne = orgPositionService.queryPositionPage(positionMapOne).getList();
			if(null ==positionListOne ||positionListOne.size()<=0){
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "没有该职位");
			}
			OrgPositionReDomain orgPositionReDomain=positionListOne.get(0);
			// Finds whoever already holds "主管" in the target department; only the first row
			// returned is handled, so any further holders keep the position.
			Map<String, Object> departempmap = new HashMap<String, Object>();
			departempmap.put("departCode", orgDepartempDomain.getDepartCode());
			departempmap.put("positionName", "主管");
			departempmap.put("tenantCode", tenantCode);
			List<OrgDepartempReDomain> departempList = orgDepartService.queryDepartempPage(departempmap).getList();
			// No current holder: the target's row is updated straight to "主管" and that result is
			// returned.
			if(null ==departempList||departempList.size()<=0){
				orgDepartempDomain.setPositionName("主管");
				orgDepartempDomain.setPositionCode(orgPositionReDomain.getPositionCode());
				orgDepartempDomain.setTenantCode(tenantCode);
				return orgDepartService.updateDepartemp(orgDepartempDomain);
			}
			// A current holder exists: the holder is moved to the company's "销售员" position before
			// the target is promoted, so the department is not left with two rows named "主管" after
			// both updates succeed.
			OrgDepartempReDomain orgDepartempReDomain=departempList.get(0);
			Map<String, Object> positionMapTwo = new HashMap<String, Object>();
			positionMapTwo.put("companyCode", orgDepartempDomain.getCompanyCode());
			positionMapTwo.put("positionName", "销售员");
			positionMapTwo.put("positionType", "1");
			positionMapTwo.put("tenantCode", tenantCode);
			List<OrgPositionReDomain> positionListTwo = orgPositionService.queryPositionPage(positionMapTwo).getList();
			if(null ==positionListTwo ||positionListTwo.size()<=0){
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "没有该职位");
			}
			OrgPositionReDomain position=positionListTwo.get(0);
			// A new departemp object is built for the holder, copying id, tenant, company,
			// department and employee code from the stored row and taking name and code from the
			// "销售员" position.
			OrgDepartempDomain OrgDepartemp=new OrgDepartempDomain();
			OrgDepartemp.setDepartempId(orgDepartempReDomain.getDepartempId());
			OrgDepartemp.setPositionName(position.getPositionName());
			OrgDepartemp.setPositionCode(position.getPositionCode());
			OrgDepartemp.setTenantCode(orgDepartempReDomain.getTenantCode());
			OrgDepartemp.setCompanyCode(orgDepartempReDomain.getCompanyCode());
			OrgDepartemp.setDepartCode(orgDepartempReDomain.getDepartCode());
			OrgDepartemp.setEmployeeCode(orgDepartempReDomain.getEmployeeCode());
			// A null reply, a blank sysRecode or any sysRecode other than "success" all give
			// "操作失败", and the target is then not promoted.
			HtmlJsonReBean htmlJsonReBean = orgDepartService.updateDepartemp(OrgDepartemp);
			if(null ==htmlJsonReBean){
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "操作失败");
			}else {
				if (StringUtils.isBlank(htmlJsonReBean.getSysRecode())){
					return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "操作失败");
				}else {
					if (!htmlJsonReBean.getSysRecode().equals("success")) {
						return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "操作失败");
					}else {
						// The target's row is promoted only after the holder's demotion succeeds;
						// the reply of that last update is returned as-is.
						orgDepartempDomain.setPositionName("主管");
						orgDepartempDomain.setPositionCode(orgPositionReDomain.getPositionCode());
						orgDepartempDomain.setTenantCode(tenantCode);
						return orgDepartService.updateDepartemp(orgDepartempDomain);
					}
				}
			}
		}else {
			// Second branch, any other roleCode: after the position changes, user role codes are
			// also rewritten, as shown below.
			Map<String, Object> positionMapOne = new HashMap<String, Object>();
			positionMapOne.put("companyCode", orgDepartempDomain.getCompanyCode());
			positionMapOne.put("positionName", "主管");
			positionMapOne.put("positionType", "1");
			positionMapOne.put("tenantCode", tenantCode);
			List<OrgPositionReDomain> positionListOne = orgPositionService.queryPositionPage(positionMapOne).getList();
			if (null == positionListOne || positionListOne.size() <= 0) {
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "没有该职位");
			}
			OrgPositionReDomain orgPositionReDomain = positionListOne.get(0);
			Map<String, Object> departempmap = new HashMap<String, Object>();
			departempmap.put("departCode", orgDepartempDomain.getDepartCode());
			departempmap.put("positionName", "主管");
			departempmap.put("tenantCode", tenantCode);
			List<OrgDepartempReDomain> departempList = orgDepartService.queryDepartempPage(departempmap).getList();
			// No current holder: the target is promoted, and if that succeeds the target user's
			// roleCode is set to "1200002".
			if (null == departempList || departempList.size() <= 0) {
				orgDepartempDomain.setPositionName("主管");
				orgDepartempDomain.setPositionCode(orgPositionReDomain.getPositionCode());
				orgDepartempDomain.setTenantCode(tenantCode);
				HtmlJsonReBean depart = orgDepartService.updateDepartemp(orgDepartempDomain);
				if (null == depart) {
					return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "操作失败");
				}
				if (!depart.getSysRecode().equals("success")) {
					return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "操作失败");
				}
				// The target user is read again by the same userCode before the role update, and
				// the update bean carries only id, role, parent code and tenant.
				Map<String, Object> usermap = new HashMap<String, Object>();
				usermap.put("userCode", employee.getUserCode());
				usermap.put("tenantCode", tenantCode);
				List<UmUserReDomainBean> userList = userService.queryUserPage(usermap).getList();
				if (null == userList || userList.size() <= 0) {
					logger.error(CODE + ".userinfoList", "userinfoList is null");
					// An empty user list here returns null to the caller, although the departemp
					// row was already updated.
					return null;
				}
				UmUserReDomainBean umUserReDomainBean = userList.get(0);
				UmUserDomainBean umUserDomainBean = new UmUserDomainBean();
				umUserDomainBean.setUserId(umUserReDomainBean.getUserId());
				umUserDomainBean.setRoleCode("1200002");
				umUserDomainBean.setUserPcode(umUserReDomainBean.getUserPcode());
				umUserDomainBean.setTenantCode(tenantCode);
				return userService.updateUser(umUserDomainBean);
			}
			// A holder exists: its employee and user records are loaded so that the holder's own
			// roleCode can choose between the two sub-branches below.
			OrgDepartempReDomain orgDepartempReDomain = departempList.get(0);

			Map<String, Object> employeemaps = new HashMap<String, Object>();
			employeemaps.put("employeeCode", orgDepartempReDomain.getEmployeeCode());
			employeemaps.put("tenantCode", tenantCode);
			List<OrgEmployeeReDomain> employeeList = orgEmployeeService.queryEmployeePage(employeemaps).getList();
			if (null == employeeList || employeeList.size() <= 0) {
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "信息有误");
			}
			OrgEmployeeReDomain orgEmployee = employeeList.get(0);

			Map<String, Object> usermaps = new HashMap<String, Object>();
			usermaps.put("userCode", orgEmployee.getUserCode());
			usermaps.put("tenantCode", tenantCode);
			List<UmUserReDomainBean> userLists = userService.queryUserPage(usermaps).getList();
			if (null == userLists || userLists.size() <= 0) {
				logger.error(CODE + ".userinfoList", "userinfoList is null");
				return null;
			}
			UmUserReDomainBean umUserBean = userLists.get(0);

			// Holder's roleCode is "1200001": the holder is demoted to "销售员", the target is
			// promoted, and the target user gets roleCode "1200002"; the holder's user role is not
			// changed.
			if("1200001".equals(umUserBean.getRoleCode())){
				Map<String, Object> positionMapTwo = new HashMap<String, Object>();
				positionMapTwo.put("companyCode", orgDepartempDomain.getCompanyCode());
				positionMapTwo.put("positionName", "销售员");
				positionMapTwo.put("positionType", "1");
				positionMapTwo.put("tenantCode", tenantCode);
				List<OrgPositionReDomain> positionListTwo = orgPositionService.queryPositionPage(positionMapTwo).getList();
				if (null == positionListTwo || positionListTwo.size() <= 0) {
					return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "没有该职位");
				}
				OrgPositionReDomain position = positionListTwo.get(0);
				OrgDepartempDomain OrgDepartemp = new OrgDepartempDomain();
				OrgDepartemp.setDepartempId(orgDepartempReDomain.getDepartempId());
				OrgDepartemp.setPositionName(position.getPositionName());
				OrgDepartemp.setPositionCode(position.getPositionCode());
				OrgDepartemp.setTenantCode(orgDepartempReDomain.getTenantCode());
				OrgDepartemp.setCompanyCode(orgDepartempReDomain.getCompanyCode());
				OrgDepartemp.setDepartCode(orgDepartempReDomain.getDepartCode());
				OrgDepartemp.setEmployeeCode(orgDepartempReDomain.getEmployeeCode());
				HtmlJsonReBean htmlJsonReBean = orgDepartService.updateDepartemp(OrgDepartemp);
				if (null == htmlJsonReBean) {
					return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "操作失败");
				} else {
					if (StringUtils.isBlank(htmlJsonReBean.getSysRecode())) {
						return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "操作失败");
					} else {
						if (!htmlJsonReBean.getSysRecode().equals("success")) {
							return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "操作失败");
						} else {
							orgDepartempDomain.setPositionName("主管");
							orgDepartempDomain.setPositionCode(orgPositionReDomain.getPositionCode());
							orgDepartempDomain.setTenantCode(tenantCode);
							HtmlJsonReBean depart = orgDepartService.updateDepartemp(orgDepartempDomain);
							if (null == depart) {
								return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "操作失败");
							} else {
								if (!depart.getSysRecode().equals("success")) {
									return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "操作失败");
								} else {
									// Last step of this sub-branch: the target's user, looked up
									// again through employee.getUserCode(), gets roleCode
									// "1200002".
									Map<String, Object> usermap = new HashMap<String, Object>();
									usermap.put("userCode", employee.getUserCode());
									usermap.put("tenantCode", tenantCode);
									List<UmUserReDomainBean> userList = userService.queryUserPage(usermap).getList();
									if (null == userList || userList.size() <= 0) {
										logger.error(CODE + ".userinfoList", "userinfoList is null");
										return null;
									}
									UmUserReDomainBean umUserReDomainBean = userList.get(0);
									UmUserDomainBean UserDomainBean = new UmUserDomainBean();
									UserDomainBean.setUserId(umUserReDomainBean.getUserId());
									UserDomainBean.setRoleCode("1200002");
									UserDomainBean.setUserPcode(umUserReDomainBean.getUserPcode());
									UserDomainBean.setTenantCode(tenantCode);
									return userService.updateUser(UserDomainBean);
								}
							}
						}
					}
				}
			}else{
				// Holder has any other roleCode: after the demotion, the holder's user is set to
				// roleCode "1200003" before the target is promoted and given "1200002". A failure
				// at any step returns "操作失败" and leaves the earlier steps in place.
				Map<String, Object> positionMapTwo = new HashMap<String, Object>();
				positionMapTwo.put("companyCode", orgDepartempDomain.getCompanyCode());
				positionMapTwo.put("positionName", "销售员");
				positionMapTwo.put("positionType", "1");
				positionMapTwo.put("tenantCode", tenantCode);
				List<OrgPositionReDomain> positionListTwo = orgPositionService.queryPositionPage(positionMapTwo).getList();
				if (null == positionListTwo || positionListTwo.size() <= 0) {
					return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "没有该职位");
				}
				OrgPositionReDomain position = positionListTwo.get(0);
				OrgDepartempDomain OrgDepartemp = new OrgDepartempDomain();
				OrgDepartemp.setDepartempId(orgDepartempReDomain.getDepartempId());
				OrgDepartemp.setPositionName(position.getPositionName());
				OrgDepartemp.setPositionCode(position.getPositionCode());
				OrgDepartemp.setTenantCode(orgDepartempReDomain.getTenantCode());
				OrgDepartemp.setCompanyCode(orgDepartempReDomain.getCompanyCode());
				OrgDepartemp.setDepartCode(orgDepartempReDomain.getDepartCode());
				OrgDepartemp.setEmployeeCode(orgDepartempReDomain.getEmployeeCode());
				HtmlJsonReBean htmlJsonReBean = orgDepartService.updateDepartemp(OrgDepartemp);
				if (null == htmlJsonReBean) {
					return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "操作失败");
				} else {
					if (StringUtils.isBlank(htmlJsonReBean.getSysRecode())) {
						return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "操作失败");
					} else {
						if (!htmlJsonReBean.getSysRecode().equals("success")) {
							return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "操作失败");
						} else {
							// This update uses the holder's user record loaded above (umUserBean),
							// not the target's.
							UmUserDomainBean umUserDomainBean = new UmUserDomainBean();
							umUserDomainBean.setUserId(umUserBean.getUserId());
							umUserDomainBean.setRoleCode("1200003");
							umUserDomainBean.setUserPcode(umUserBean.getUserPcode());
							umUserDomainBean.setTenantCode(tenantCode);
							HtmlJsonReBean user = userService.updateUser(umUserDomainBean);
							if (null == user) {
								return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "操作失败");
							} else {
								if (!user.getSysRecode().equals("success")) {
									return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "操作失败");
								} else {
									orgDepartempDomain.setPositionName("主管");
									orgDepartempDomain.setPositionCode(orgPositionReDomain.getPositionCode());
									orgDepartempDomain.setTenantCode(tenantCode);
									HtmlJsonReBean depart = orgDepartService.updateDepartemp(orgDepartempDomain);
									if (null == depart) {
										return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "操作失败");
									} else {
										if (!depart.getSysRecode().equals("success")) {
											return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "操作失败");
										} else {
											// Final step: the target user is looked up again and
											// set to "1200002", matching the other branches.
											Map<String, Object> usermap = new HashMap<String, Object>();
											usermap.put("userCode", employee.getUserCode());
											usermap.put("tenantCode", tenantCode);
											List<UmUserReDomainBean> userList = userService.queryUserPage(usermap).getList();
											if (null == userList || userList.size() <= 0) {
												logger.error(CODE + ".userinfoList", "userinfoList is null");
												return null;
											}
											UmUserReDomainBean umUserReDomainBean = userList.get(0);
											UmUserDomainBean UserDomainBean = new UmUserDomainBean();
											UserDomainBean.setUserId(umUserReDomainBean.getUserId());
											UserDomainBean.setRoleCode("1200002");
											UserDomainBean.setUserPcode(umUserReDomainBean.getUserPcode());
											UserDomainBean.setTenantCode(tenantCode);
											return userService.updateUser(UserDomainBean);
										}
									}
								}
							}
						}
					}
				}
			}
		}
    }
	/**
	 * 更新部门员工服务
	 * @param paramStr
	 */
	@RequestMapping(value = "updateDepartempStr.json", name = "更新部门员工服务")
	@ResponseBody
	public HtmlJsonReBean updateDepartempStr(HttpServletRequest request,String paramStr){
		// The same "主管" reassignment as updateDepartemp, taking the departemp as a JSON string
		// instead of bound form fields.
		if (StringUtils.isEmpty(paramStr)) {
			logger.error(CODE + ".updateSendgoodsByMemberCode", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// The parsed object then goes through the same branches as in updateDepartemp, with the
		// request's tenant code used for every lookup and update.
		OrgDepartempDomain orgDepartempDomain = JsonUtil.buildNormalBinder().getJsonToObject(paramStr, OrgDepartempDomain.class);
		String tenantCode = getTenantCode(request);
		Map<String, Object> emap = new HashMap<String, Object>();
		emap.put("employeeCode", orgDepartempDomain.getEmployeeCode());
		emap.put("tenantCode", tenantCode);
		List<OrgEmployeeReDomain> eList = orgEmployeeService.queryEmployeePage(emap).getList();
		if(null == eList || eList.size() <= 0){
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "信息有误");
		}
		OrgEmployeeReDomain employee = eList.get(0);
		Map<String, Object> umap = new HashMap<String, Object>();
		umap.put("userCode", employee.getUserCode());
		umap.put("tenantCode", tenantCode);
		List<UmUserReDomainBean> uList = userService.queryUserPage(umap).getList();
		if(null == uList || uList.size() <= 0){
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "员工信息有误");
		}
		UmUserReDomainBean uBean = uList.get(0);
		// roleCode "1200001" branch: only departemp positions change, as in updateDepartemp.
		if("1200001".equals(uBean.getRoleCode())){
			Map<String, Object> positionMapOne = new HashMap<String, Object>();
			positionMapOne.put("companyCode", orgDepartempDomain.getCompanyCode());
			positionMapOne.put("positionName", "主管");
			positionMapOne.put("positionType", "1");
			positionMapOne.put("tenantCode", tenantCode);
			List<OrgPositionReDomain> positionListOne = orgPositionService.queryPositionPage(positionMapOne).getList();
			if(null ==positionListOne ||positionListOne.size()<=0){
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "没有该职位");
			}
			OrgPositionReDomain orgPositionReDomain=positionListOne.get(0);
			Map<String, Object> departempmap = new HashMap<String, Object>();
			departempmap.put("departCode", orgDepartempDomain.getDepartCode());
			departempmap.put("positionName", "主管");
			departempmap.put("tenantCode", tenantCode);
			List<OrgDepartempReDomain> departempList = orgDepartService.queryDepartempPage(departempmap).getList();
			if(null ==departempList||departempList.size()<=0){
				orgDepartempDomain.setPositionName("主管");
				orgDepartempDomain.setPositionCode(orgPositionReDomain.getPositionCode());
				orgDepartempDomain.setTenantCode(tenantCode);
				return orgDepartService.updateDepartemp(orgDepartempDomain);
			}
			OrgDepartempReDomain orgDepartempReDomain=departempList.get(0);
			Map<String, Object> positionMapTwo = new HashMap<String, Object>();
			positionMapTwo.put("companyCode", orgDepartempDomain.getCompanyCode());
			positionMapTwo.put("positionName", "销售员");
			positionMapTwo.put("positionType", "1");
			positionMapTwo.put("tenantCode", tenantCode);
			List<OrgPositionReDomain> positionListTwo = orgPositionService.queryPositionPage(positionMapTwo).getList();
			if(null ==positionListTwo ||positionListTwo.size()<=0){
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "没有该职位");
			}
			OrgPositionReDomain position=positionListTwo.get(0);
			OrgDepartempDomain OrgDepartemp=new OrgDepartempDomain();
			OrgDepartemp.setDepartempId(orgDepartempReDomain.getDepartempId());
			OrgDepartemp.setPositionName(position.getPositionName());
			OrgDepartemp.setPositionCode(position.getPositionCode());
			OrgDepartemp.setTenantCode(orgDepartempReDomain.getTenantCode());
			OrgDepartemp.setCompanyCode(orgDepartempReDomain.getCompanyCode());
			OrgDepartemp.setDepartCode(orgDepartempReDomain.getDepartCode());
			OrgDepartemp.setEmployeeCode(orgDepartempReDomain.getEmployeeCode());
			HtmlJsonReBean htmlJsonReBean = orgDepartService.updateDepartemp(OrgDepartemp);
			if(null ==htmlJsonReBean){
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "操作失败");
			}else {
				if (StringUtils.isBlank(htmlJsonReBean.getSysRecode())){
					return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "操作失败");
				}else {
					if (!htmlJsonReBean.getSysRecode().equals("success")) {
						return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "操作失败");
					}else {
						orgDepartempDomain.setPositionName("主管");
						orgDepartempDomain.setPositionCode(orgPositionReDomain.getPositionCode());
						orgDepartempDomain.setTenantCode(tenantCode);
						return orgDepartService.updateDepartemp(orgDepartempDomain);
					}
				}
			}
		}else {
			// Other role codes: the branches and role rewrites match updateDepartemp, ending with
			// the target user set to "1200002".
			Map<String, Object> positionMapOne = new HashMap<String, Object>();
			positionMapOne.put("companyCode", orgDepartempDomain.getCompanyCode());
			positionMapOne.put("positionName", "主管");
			positionMapOne.put("positionType", "1");
			positionMapOne.put("tenantCode", tenantCode);
			List<OrgPositionReDomain> positionListOne = orgPositionService.queryPositionPage(positionMapOne).getList();
			if (null == positionListOne || positionListOne.size() <= 0) {
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "没有该职位");
			}
			OrgPositionReDomain orgPositionReDomain = positionListOne.get(0);
			Map<String, Object> departempmap = new HashMap<String, Object>();
			departempmap.put("departCode", orgDepartempDomain.getDepartCode());
			departempmap.put("positionName", "主管");
			departempmap.put("tenantCode", tenantCode);
			List<OrgDepartempReDomain> departempList = orgDepartService.queryDepartempPage(departempmap).getList();
			if (null == departempList || departempList.size() <= 0) {
				orgDepartempDomain.setPositionName("主管");
				orgDepartempDomain.setPositionCode(orgPositionReDomain.getPositionCode());
				orgDepartempDomain.setTenantCode(tenantCode);
				HtmlJsonReBean depart = orgDepartService.updateDepartemp(orgDepartempDomain);
				if (null == depart) {
					return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "操作失败");
				}
				if (!depart.getSysRecode().equals("success")) {
					return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "操作失败");
				}
				Map<String, Object> usermap = new HashMap<String, Object>();
				usermap.put("userCode", employee.getUserCode());
				usermap.put("tenantCode", tenantCode);
				List<UmUserReDomainBean> userList = userService.queryUserPage(usermap).getList();
				if (null == userList || userList.size() <= 0) {
					logger.error(CODE + ".userinfoList", "userinfoList is null");
					return null;
				}
				UmUserReDomainBean umUserReDomainBean = userList.get(0);
				UmUserDomainBean umUserDomainBean = new UmUserDomainBean();
				umUserDomainBean.setUserId(umUserReDomainBean.getUserId());
				umUserDomainBean.setRoleCode("1200002");
				umUserDomainBean.setUserPcode(umUserReDomainBean.getUserPcode());
				umUserDomainBean.setTenantCode(tenantCode);
				return userService.updateUser(umUserDomainBean);
			}
			OrgDepartempReDomain orgDepartempReDomain = departempList.get(0);

			Map<String, Object> employeemaps = new HashMap<String, Object>();
			employeemaps.put("employeeCode", orgDepartempReDomain.getEmployeeCode());
			employeemaps.put("tenantCode", tenantCode);
			List<OrgEmployeeReDomain> employeeList = orgEmployeeService.queryEmployeePage(employeemaps).getList();
			if (null == employeeList || employeeList.size() <= 0) {
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "信息有误");
			}
			OrgEmployeeReDomain orgEmployee = employeeList.get(0);

			Map<String, Object> usermaps = new HashMap<String, Object>();
			usermaps.put("userCode", orgEmployee.getUserCode());
			usermaps.put("tenantCode", tenantCode);
			List<UmUserReDomainBean> userLists = userService.queryUserPage(usermaps).getList();
			if (null == userLists || userLists.size() <= 0) {
				logger.error(CODE + ".userinfoList", "userinfoList is null");
				return null;
			}
			UmUserReDomainBean umUserBean = userLists.get(0);

			// Holder's roleCode "1200001": demote the holder, promote the target, then set the
			// target user to "1200002".
			if("1200001".equals(umUserBean.getRoleCode())){
				Map<String, Object> positionMapTwo = new HashMap<String, Object>();
				positionMapTwo.put("companyCode", orgDepartempDomain.getCompanyCode());
				positionMapTwo.put("positionName", "销售员");
				positionMapTwo.put("positionType", "1");
				positionMapTwo.put("tenantCode", tenantCode);
				List<OrgPositionReDomain> positionListTwo = orgPositionService.queryPositionPage(positionMapTwo).getList();
				if (null == positionListTwo || positionListTwo.size() <= 0) {
					return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "没有该职位");
				}
				OrgPositionReDomain position = positionListTwo.get(0);
				OrgDepartempDomain OrgDepartemp = new OrgDepartempDomain();
				OrgDepartemp.setDepartempId(orgDepartempReDomain.getDepartempId());
				OrgDepartemp.setPositionName(position.getPositionName());
				OrgDepartemp.setPositionCode(position.getPositionCode());
				OrgDepartemp.setTenantCode(orgDepartempReDomain.getTenantCode());
				OrgDepartemp.setCompanyCode(orgDepartempReDomain.getCompanyCode());
				OrgDepartemp.setDepartCode(orgDepartempReDomain.getDepartCode());
				OrgDepartemp.setEmployeeCode(orgDepartempReDomain.getEmployeeCode());
				HtmlJsonReBean htmlJsonReBean = orgDepartService.updateDepartemp(OrgDepartemp);
				if (null == htmlJsonReBean) {
					return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "操作失败");
				} else {
					if (StringUtils.isBlank(htmlJsonReBean.getSysRecode())) {
						return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "操作失败");
					} else {
						if (!htmlJsonReBean.getSysRecode().equals("success")) {
							return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "操作失败");
						} else {
							orgDepartempDomain.setPositionName("主管");
							orgDepartempDomain.setPositionCode(orgPositionReDomain.getPositionCode());
							orgDepartempDomain.setTenantCode(tenantCode);
							HtmlJsonReBean depart = orgDepartService.updateDepartemp(orgDepartempDomain);
							if (null == depart) {
								return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "操作失败");
							} else {
								if (!depart.getSysRecode().equals("success")) {
									return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "操作失败");
								} else {
									Map<String, Object> usermap = new HashMap<String, Object>();
									usermap.put("userCode", employee.getUserCode());
									usermap.put("tenantCode", tenantCode);
									List<UmUserReDomainBean> userList = userService.queryUserPage(usermap).getList();
									if (null == userList || userList.size() <= 0) {
										logger.error(CODE + ".userinfoList", "userinfoList is null");
										return null;
									}
									UmUserReDomainBean umUserReDomainBean = userList.get(0);
									UmUserDomainBean UserDomainBean = new UmUserDomainBean();
									UserDomainBean.setUserId(umUserReDomainBean.getUserId());
									UserDomainBean.setRoleCode("1200002");
									UserDomainBean.setUserPcode(umUserReDomainBean.getUserPcode());
									UserDomainBean.setTenantCode(tenantCode);
									return userService.updateUser(UserDomainBean);
								}
							}
						}
					}
				}
			}else{
				// Holder with another roleCode: demote the holder, set the holder's user to
				// "1200003", promote the target, then set the target user to "1200002".
				Map<String, Object> positionMapTwo = new HashMap<String, Object>();
				positionMapTwo.put("companyCode", orgDepartempDomain.getCompanyCode());
				positionMapTwo.put("positionName", "销售员");
				positionMapTwo.put("positionType", "1");
				positionMapTwo.put("tenantCode", tenantCode);
				List<OrgPositionReDomain> positionListTwo = orgPositionService.queryPositionPage(positionMapTwo).getList();
				if (null == positionListTwo || positionListTwo.size() <= 0) {
					return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "没有该职位");
				}
				OrgPositionReDomain position = positionListTwo.get(0);
				OrgDepartempDomain OrgDepartemp = new OrgDepartempDomain();
				OrgDepartemp.setDepartempId(orgDepartempReDomain.getDepartempId());
				OrgDepartemp.setPositionName(position.getPositionName());
				OrgDepartemp.setPositionCode(position.getPositionCode());
				OrgDepartemp.setTenantCode(orgDepartempReDomain.getTenantCode());
				OrgDepartemp.setCompanyCode(orgDepartempReDomain.getCompanyCode());
				OrgDepartemp.setDepartCode(orgDepartempReDomain.getDepartCode());
				OrgDepartemp.setEmployeeCode(orgDepartempReDomain.getEmployeeCode());
				HtmlJsonReBean htmlJsonReBean = orgDepartService.updateDepartemp(OrgDepartemp);
				if (null == htmlJsonReBean) {
					return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "操作失败");
				} else {
					if (StringUtils.isBlank(htmlJsonReBean.getSysRecode())) {
						return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "操作失败");
					} else {
						if (!htmlJsonReBean.getSysRecode().equals("success")) {
							return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "操作失败");
						} else {
							UmUserDomainBean umUserDomainBean = new UmUserDomainBean();
							umUserDomainBean.setUserId(umUserBean.getUserId());
							umUserDomainBean.setRoleCode("1200003");
							umUserDomainBean.setUserPcode(umUserBean.getUserPcode());
							umUserDomainBean.setTenantCode(tenantCode);
							HtmlJsonReBean user = userService.updateUser(umUserDomainBean);
							if (null == user) {
								return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "操作失败");
							} else {
								if (!user.getSysRecode().equals("success")) {
									return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "操作失败");
								} else {
									orgDepartempDomain.setPositionName("主管");
									orgDepartempDomain.setPositionCode(orgPositionReDomain.getPositionCode());
									orgDepartempDomain.setTenantCode(tenantCode);
									HtmlJsonReBean depart = orgDepartService.updateDepartemp(orgDepartempDomain);
									if (null == depart) {
										return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "操作失败");
									} else {
										if (!depart.getSysRecode().equals("success")) {
											return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "操作失败");
										} else {
											Map<String, Object> usermap = new HashMap<String, Object>();
											usermap.put("userCode", employee.getUserCode());
											usermap.put("tenantCode", tenantCode);
											List<UmUserReDomainBean> userList = userService.queryUserPage(usermap).getList();
											if (null == userList || userList.size() <= 0) {
												logger.error(CODE + ".userinfoList", "userinfoList is null");
												return null;
											}
											UmUserReDomainBean umUserReDomainBean = userList.get(0);
											UmUserDomainBean UserDomainBean = new UmUserDomainBean();
											UserDomainBean.setUserId(umUserReDomainBean.getUserId());
											UserDomainBean.setRoleCode("1200002");
											UserDomainBean.setUserPcode(umUserReDomainBean.getUserPcode());
											UserDomainBean.setTenantCode(tenantCode);
											return userService.updateUser(UserDomainBean);
										}
									}
								}
							}
						}
					}
				}
			}
		}

	}
	/**
	 * 根据code更新部门下员工职位,直接更新对应的用户角色
	 * @param request
	 * @param orgDepartempDomain
	 * @return
	 */
	@RequestMapping(value = "updateDepartEmpForPositionNew.json",name = "根据code更新部门下员工职位,直接更新对应的用户角色")
	@ResponseBody
	public HtmlJsonReBean updateDepartEmpForPositionNew(HttpServletRequest request,OrgDepartempDomain orgDepartempDomain){
		// Sets the position chosen by positionCode on an existing departemp row and makes the
		// linked user's roleCode equal to that position's roleCode.
		if(null == orgDepartempDomain){
			logger.error(CODE + ".updateDepartEmpForPositionNew", "orgDepartempDomain is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
		}
		String tenantCode = getTenantCode(request);
		// The employee and user lookups only confirm that both exist; a missing one stops the call
		// before any write.
		Map<String,Object> emap = new HashMap<>();
		emap.put("employeeCode",orgDepartempDomain.getEmployeeCode());
		emap.put("tenantCode",tenantCode);
		List<OrgEmployeeReDomain> eList = orgEmployeeService.queryEmployeePage(emap).getList();
		if(null == eList || eList.size() <= 0) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "信息有误");
		}
		OrgEmployeeReDomain employee = eList.get(0);
		Map<String, Object> umap = new HashMap<>();
		umap.put("userCode",employee.getUserCode());
		umap.put("tenantCode",tenantCode);
		List<UmUserReDomainBean> uList = userService.queryUserPage(umap).getList();
		if(null == uList || uList.size() <= 0) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "员工信息有误");
		}
		// The departemp row must exist by id, but the row that gets updated is the one described
		// by the request object, which is passed to updateDepartemp unchanged apart from tenant.
		OrgDepartempReDomain orgDepartempReDomain = orgDepartService.getDepartemp(orgDepartempDomain.getDepartempId());
		if(null == orgDepartempReDomain){
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "部门员工不存在");
		}
		// The position is resolved by tenant and code only; its roleCode becomes the user's new
		// role.
		OrgPositionReDomain positionReDomain = orgPositionService.getPositionByCode(tenantCode, orgDepartempDomain.getPositionCode());
		if(null == positionReDomain){
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "职位不存在");
		}
		orgDepartempDomain.setTenantCode(tenantCode);
		// The user record as read is updated with only roleCode replaced, so every other field
		// goes back unchanged, unlike the fresh partial beans used in the endpoints above.
		UmUserReDomainBean umUserDomainBean = uList.get(0);
		umUserDomainBean.setRoleCode(positionReDomain.getRoleCode());
		// A null or unsuccessful reply is returned to the caller as-is, and the departemp row is
		// then left untouched.
		HtmlJsonReBean htmlJsonReBean = userService.updateUser(umUserDomainBean);
		if (null == htmlJsonReBean || !htmlJsonReBean.isSuccess()){
			return htmlJsonReBean;
		}
		return orgDepartService.updateDepartemp(orgDepartempDomain);
	}
	/**
	 * 根据code更新部门下员工职位
	 * @param orgDepartempDomain
	 */
	@RequestMapping(value = "updateDepartEmpForPosition.json", name = "根据code更新部门下员工职位")
	@ResponseBody
	public HtmlJsonReBean updateDepartEmpForPosition(HttpServletRequest request, OrgDepartempDomain orgDepartempDomain) {
		// Updates a departemp row's position and sets orgUsercode: for "部门管理员" it links an
		// existing user or creates one, and for any other name it clears the link to "".
		if(null == orgDepartempDomain){
			logger.error(CODE + ".updateDepartEmpForPosition", "orgDepartempDomain is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
		}
		String tenantCode = getTenantCode(request);
		// Users are matched by userPcode equal to the department code and employeeCode equal to
		// the departemp code, which are the same two values a new user is saved with in the first
		// branch below.
		Map<String, Object> userMap = new HashMap<>();
		userMap.put("userPcode", orgDepartempDomain.getDepartCode());
		userMap.put("employeeCode", orgDepartempDomain.getDepartempCode());
		userMap.put("tenantCode", tenantCode);
		SupQueryResult<UmUserReDomainBean> userList = userService.queryUserPage(userMap);
		OrgDepartempReDomain orgDepartempReDomain = orgDepartService.getDepartemp(orgDepartempDomain.getDepartempId());
		if(null == orgDepartempReDomain){
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "部门员工不存在");
		}
		OrgPositionReDomain positionReDomain = orgPositionService.getPositionByCode(tenantCode, orgDepartempDomain.getPositionCode());
		if(null == positionReDomain){
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "职位不存在");
		}
		// The branch is chosen by the positionName sent in the request, not by the name of the
		// position looked up by code.
		if ("部门管理员".equals(orgDepartempDomain.getPositionName()) && (null == userList || userList.getList().size() <= 0)){
			UmUserDomainBean umUserDomainBean = new UmUserDomainBean();
			umUserDomainBean.setUserPcode(orgDepartempDomain.getDepartCode());
			// The new user gets a random password from makeRandomPassword, userType 1 and the
			// looked-up position's roleCode.
			umUserDomainBean.setUserPwsswd(makeRandomPassword());
			umUserDomainBean.setUserType(1);
			umUserDomainBean.setRoleCode(positionReDomain.getRoleCode());
			umUserDomainBean.setEmployeeCode(orgDepartempDomain.getDepartempCode());
			umUserDomainBean.setTenantCode(tenantCode);
			HtmlJsonReBean user = userService.saveUser(umUserDomainBean);
			if(null == user){
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "修改失败");
			}
			if (!"success".equals(user.getSysRecode())){
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "修改失败");
			}
			// The saved user comes back in dataObj; a null value ends with "修改失败", so orgUsercode
			// is never set to an unknown user.
			Object result = user.getDataObj();
			if(null == result){
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "修改失败");
			}
			// dataObj is turned into a string and parsed as JSON into UmUserDomainBean, whose
			// userCode becomes the departemp's orgUsercode.
			UmUserDomainBean userDomainBean = JsonUtil.buildNonDefaultBinder().getJsonToObject(result.toString(), UmUserDomainBean.class);
			orgDepartempDomain.setOrgUsercode(userDomainBean.getUserCode());
			orgDepartempDomain.setTenantCode(tenantCode);
			return orgDepartService.updateDepartemp(orgDepartempDomain);
		} else if ("部门管理员".equals(orgDepartempDomain.getPositionName()) && null != userList && userList.getList().size() > 0) {
			UmUserReDomainBean umUserReDomainBean = userList.getList().get(0);
			orgDepartempDomain.setOrgUsercode(umUserReDomainBean.getUserCode());
			orgDepartempDomain.setTenantCode(tenantCode);
			return orgDepartService.updateDepartemp(orgDepartempDomain);
		} else {
			// For any other position name orgUsercode is set to an empty string, so the update
			// clears the link.
			orgDepartempDomain.setOrgUsercode("");
			orgDepartempDomain.setTenantCode(tenantCode);
			return orgDepartService.updateDepartemp(orgDepartempDomain);
		}
	}
	/**
	 * PC查询部门服务分页列表
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryDepartPageByPC.json", name = "PC查询部门服务分页列表")
	@ResponseBody
	public SupQueryResult<OrgDepartReDomain> queryDepartPageByPC(HttpServletRequest request,HttpServletResponse response) {
		// No blank check here; queryDepartByCompanyCommon returns null when getCompanyCodeByNow
		// yields a blank code.
		String companyCode = getCompanyCodeByNow(request,response);
		return queryDepartByCompanyCommon(request,companyCode);
	}
	/**
	 * PC增加部门服务
	 * @param orgDepartDomain 部门服务对象
	 */
	@RequestMapping(value = "saveDepartAndUserByPC.json", name = "PC增加部门服务")
	@ResponseBody
	public HtmlJsonReBean saveDepartByPC(HttpServletRequest request, OrgDepartDomain orgDepartDomain) {
		UserSession userSession = getUserSession(request);
		// The company code comes from the session user and overwrites whatever the request bound,
		// so the department goes into the caller's own company.
		orgDepartDomain.setCompanyCode(userSession.getCompanyCode());
		return saveDepartAndUserByCommon(request,orgDepartDomain);
	}
	/**
	 * PC更新部门服务
	 * @param orgDepartDomain 部门服务对象
	 */
	@RequestMapping(value = "updateDepartByPC.json", name = "PC更新部门服务")
	@ResponseBody
	public HtmlJsonReBean updateDepartByPC(HttpServletRequest request, OrgDepartDomain orgDepartDomain) {
		return updateDepartByCommon(request,orgDepartDomain);
	}
	/**
	 * PC根据部门Code查询部门下所属员工信息
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryDepartempByDepartPC.json", name = "PC根据部门Code查询部门下所属员工信息")
	@ResponseBody
	public SupQueryResult<OrgDepartempReDomain> queryDepartempByDepartPC(HttpServletRequest request,
			String departCode) {
		return queryDepartempByCommon(request,departCode);
	}
	/**
	 * PC删除部门员工
	 * @param departempId 部门员工ID
	 */
	@RequestMapping(value = "deleteDepartempByPC.json", name = "PC删除部门员工")
	@ResponseBody
	public HtmlJsonReBean deleteDepartempByPC(Integer departempId) {
		// Deletes by id without first checking that the row exists.
		if (StringUtils.isBlank(departempId)) {
			logger.error(CODE + ".deleteDepartempByPC", "departempId is null");
			return  new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}		
		
		return orgDepartService.deleteDepartemp(departempId);
	}
	/**
	 * PC修改部门员工信息
	 * @param orgDepartempDomain
	 */
	@RequestMapping(value = "updateDepartempByPC.json", name = "PC修改部门员工信息")
	@ResponseBody
	public HtmlJsonReBean updateDepartempByPC(HttpServletRequest request, OrgDepartempDomain orgDepartempDomain) {
		if(null == orgDepartempDomain){
			logger.error(CODE + ".updateDepartempByPC", "orgDepartempDomain is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
		}
		// Only the tenant code is forced; all other fields are passed to updateDepartemp as bound.
		orgDepartempDomain.setTenantCode(getTenantCode(request));
		return orgDepartService.updateDepartemp(orgDepartempDomain);
	}
	/**
	 * PC删除部门服务
	 * @param departCode 部门编码
	 */
	@RequestMapping(value = "deleteDepartByPC.json", name = "PC删除部门服务")
	@ResponseBody
	public HtmlJsonReBean deleteDepartByPC(HttpServletRequest request,String departCode) {
		// Deletes a department by code only when it has no departemp rows.
		if (StringUtils.isBlank(departCode)) {
			logger.error(CODE + ".deleteDepartByPC", "departCode is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
		}	
		String tenantCode = getTenantCode(request);
		// The member check reuses queryDepartempByCommon, so filters that the map from
		// assemMapParam carries for this request, plus fuzzy matching, also shape the query.
		SupQueryResult<OrgDepartempReDomain> departempList = queryDepartempByCommon(request,departCode);		
		// A null result is treated as "has members" and blocks the delete; only a non-null result
		// with an empty list lets it proceed.
		if(null != departempList && ListUtil.isEmpty(departempList.getList())) {
			return orgDepartService.deleteDepartByCode(tenantCode,departCode);
		}else {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"该部门还有员工");
		}
	}
	/**
	 * PC查询公司部门服务分页列表
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryCompanyDepartPageByPC.json", name = "PC查询公司部门服务分页列表")
	@ResponseBody
	public SupQueryResult<OrgDepartReDomain> queryCompanyDepartPageByPC(HttpServletRequest request, String companyCode) {
		// Takes companyCode straight from the request, unlike queryDepartPageByPC, which resolves
		// it with getCompanyCodeByNow.
		return queryDepartByCompanyCommon(request,companyCode);
	}
	/**
	 * Shared list query: adds the ordering and fuzzy flags, runs queryDepartPage, then fills
	 * companyName on each row from the company's short name.
	 */
	private SupQueryResult<OrgDepartReDomain> queryDepartPageByCommon(HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		SupQueryResult<OrgDepartReDomain> orgDepartReDomainSupQueryResult = orgDepartService.queryDepartPage(param);
		// One getCompanyByCode call is made per row, so a page of 20 departments means 20 company
		// lookups; rows whose company is not found keep their existing companyName.
		if(ListUtil.isNotEmpty(orgDepartReDomainSupQueryResult.getList())){
			for(OrgDepartReDomain orgDepartReDomain : orgDepartReDomainSupQueryResult.getList()){
				OrgCompanyReDomain companyByCode = orgCompanyService.getCompanyByCode(orgDepartReDomain.getTenantCode(), orgDepartReDomain.getCompanyCode());
				if(null != companyByCode){
					orgDepartReDomain.setCompanyName(companyByCode.getCompanyShortname());
				}
			}
		}
		return orgDepartReDomainSupQueryResult;
	}
	/**
	 * Despite the name, this creates no user: it makes sure the company has positions and then
	 * saves the department. A blank companyCode is rejected first, because both steps depend on
	 * it.
	 */
	private HtmlJsonReBean saveDepartAndUserByCommon(HttpServletRequest request, OrgDepartDomain orgDepartDomain) {
		if(null ==orgDepartDomain||StringUtils.isBlank(orgDepartDomain.getCompanyCode())){
			logger.error(CODE + ".saveDepart", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		String tenantCode = getTenantCode(request);
		Map<String, Object> map = new HashMap<>();
		map.put("companyCode", orgDepartDomain.getCompanyCode());
		map.put("tenantCode", tenantCode);
		// Positions of the company in this tenant are counted first; any existing position skips
		// the seeding block.
		SupQueryResult<OrgPositionReDomain> orgPositionReDomainSupQueryResult = orgPositionService.queryPositionPage(map);
		if(ListUtil.isEmpty(orgPositionReDomainSupQueryResult.getList())){
			// Seeding source, first choice: positions of type "1" stored under companyCode
			// "defaultConfiguration" in the same tenant.
			Map<String, Object> positionMap = new HashMap<String, Object>();
			positionMap.put("companyCode", "defaultConfiguration");
			positionMap.put("tenantCode", tenantCode);
			positionMap.put("positionType", "1");
			List<OrgPositionReDomain> positionList = orgPositionService.queryPositionPage(positionMap).getList();
			// Fallback when that set is empty: every position stored under tenant code "00000000",
			// with no filter on company or type.
			if(null == positionList || positionList.size() <= 0) {
				Map<String, Object> pMap = new HashMap<>();
				pMap.put("tenantCode", "00000000");
				positionList = orgPositionService.queryPositionPage(pMap).getList();
			}
			// Each template position is copied with its type, roleCode and name into the new
			// company and tenant; codes and ids are not copied, so savePositionBatch receives new
			// records.
			List<OrgPositionDomain> orgPositionList = new ArrayList<>();
			for(OrgPositionReDomain orgPositionReDomain : positionList){
				OrgPositionDomain orgPositionDomain = new OrgPositionDomain();
				orgPositionDomain.setPositionType(orgPositionReDomain.getPositionType());
				orgPositionDomain.setRoleCode(orgPositionReDomain.getRoleCode());
				orgPositionDomain.setCompanyCode(orgDepartDomain.getCompanyCode());
				orgPositionDomain.setPositionName(orgPositionReDomain.getPositionName());
				orgPositionDomain.setTenantCode(tenantCode);
				orgPositionList.add(orgPositionDomain);
			}
			// A failed or null batch result is returned and the department is not saved.
			HtmlJsonReBean position = orgPositionService.savePositionBatch(orgPositionList);
			if(null == position || !position.isSuccess()){
				return position;
			}
		}
		// The tenant is stamped only after the position step, immediately before saveDepart.
		orgDepartDomain.setTenantCode(tenantCode);
		return orgDepartService.saveDepart(orgDepartDomain);
	}
	
	/**
	 * Shared by the update endpoints: null is rejected, the tenant code is forced from the
	 * request, and everything else goes to updateDepart as bound.
	 */
	private HtmlJsonReBean updateDepartByCommon(HttpServletRequest request, OrgDepartDomain orgDepartDomain) {
		if(null ==orgDepartDomain){
			logger.error(CODE + ".updateDepartByCommon", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		orgDepartDomain.setTenantCode(getTenantCode(request));
		return orgDepartService.updateDepart(orgDepartDomain);
	}
	
	/**
	 * Same steps as queryDepartempByDepartCodeCommon; the two helpers differ only in their log
	 * key.
	 */
	private SupQueryResult<OrgDepartempReDomain> queryDepartempByCommon(HttpServletRequest request, String departCode) {
		if (StringUtils.isBlank(departCode)) {
			logger.error(CODE + ".queryDepartempByCommon", "departCode is null");
			return null;
		}
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
			param.put("departCode", departCode);
		}
		return orgDepartService.queryDepartempPage(param);
	}
	
	/**
	 * Unlike the departemp helpers, this one puts into the map without a null check.
	 */
	private SupQueryResult<OrgDepartReDomain> queryDepartByCompanyCommon(HttpServletRequest request,String companyCode) {
		if (StringUtils.isBlank(companyCode)) {
			logger.error(CODE + ".queryDepartByCompanyCommon", "companyCode is null");
			return null;
		}
		Map<String, Object> param = assemMapParam(request);
		param.put("companyCode", companyCode);
		param.put("order", true);
		param.put("fuzzy", true);
		return orgDepartService.queryDepartPage(param);
	}
	
	private SupQueryResult<OrgDepartempReDomain> queryDepartempByDepartCodeCommon(HttpServletRequest request,
			String departCode) {
		if (StringUtils.isBlank(departCode)) {
			logger.error(CODE + ".queryEmployeeByDepartCode", "departCode is null");
			return null;
		}
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
			param.put("departCode", departCode);
		}
		return orgDepartService.queryDepartempPage(param);
	}

	/** 加载部门项到缓存  */
	@RequestMapping(value = "queryDepartLoadCache.json", name = "部门")
	@ResponseBody
	public HtmlJsonReBean queryDepartLoadCache(){
		// Passes straight through to queryDepartLoadCache, which loads department entries into the
		// cache.
		return orgDepartService.queryDepartLoadCache();
	}

	/**
	 * 查询部门服务分页列表  树形
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryDepartPagebyPcode.json", name = "查询部门服务分页列表  树形")
	@ResponseBody
	public List<OrgDepartReDomain> queryDepartPagebyPcode(HttpServletRequest request) {
		Boolean flag = true;
		List<OrgDepartReDomain> reDomainList = new ArrayList<OrgDepartReDomain>();
		// The tree is built from this one query result, so only rows present in that list take
		// part; a department whose parent is missing from the list and whose parent code is not
		// "-1" does not appear.
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		SupQueryResult<OrgDepartReDomain> orgDepartReDomain =orgDepartService.queryDepartPage(param);
		if (null == orgDepartReDomain || ListUtil.isEmpty(orgDepartReDomain.getList())) {
			return  null;
		}
		// Roots are rows whose departPcode is exactly "-1", the value saveDepartByPlat stores when
		// no parent is given.
		List<OrgDepartReDomain> all = orgDepartReDomain.getList();
		List<OrgDepartReDomain> rootClass = new ArrayList<OrgDepartReDomain>();
		for (OrgDepartReDomain org : all) {
			if("-1".equals(org.getDepartPcode())){
				rootClass.add(org);
			}
		}

		// Each root gets its full subtree attached by getChild; the roots themselves are then
		// returned as the tree.
		for (OrgDepartReDomain rsGoodsClassReDomain : rootClass) {
			List<OrgDepartReDomain> childList = getChild(rsGoodsClassReDomain.getDepartCode(),
					all);
			if(flag){
				rsGoodsClassReDomain.setChileOrgDepartReDomainList(childList);
			}else{
				if(ListUtil.isNotEmpty(childList)){
					List<OrgDepartReDomain> childList1 = new ArrayList<OrgDepartReDomain>();
					for (OrgDepartReDomain rsClasstreeReDomain1 : childList) {
						if(ListUtil.isNotEmpty(rsClasstreeReDomain1.getChileOrgDepartReDomainList()) || !rsClasstreeReDomain1.getDepartPcode().isEmpty()) {
							childList1.add(rsClasstreeReDomain1);
							rsGoodsClassReDomain.setChileOrgDepartReDomainList(childList1);
						}
					}
				}
				if(ListUtil.isNotEmpty(rsGoodsClassReDomain.getChileOrgDepartReDomainList()) || !rsGoodsClassReDomain.getDepartPcode().isEmpty()) {
					reDomainList.add(rsGoodsClassReDomain);
				}
			}


		}
		if(flag){
			return rootClass;
		}
		return reDomainList;

	}
	/**
	 * Returns the departments whose departPcode equals id, each with its own subtree attached, or
	 * null when there are none. Example: all holds A (parent "-1"), B (parent A) and C (parent B);
	 * getChild(A) gives [B], B gets [C], and C gets null.
	 */
	public List<OrgDepartReDomain> getChild(String id, List<OrgDepartReDomain> all) {

		// 直接下级部门
		List<OrgDepartReDomain> childList = new ArrayList<OrgDepartReDomain>();
		List<String> sizeChildList = new ArrayList<String>();
		// Each call scans the whole list, so a tree of n departments costs about n scans of n
		// rows.
		for (OrgDepartReDomain rsClasstreeReDomain : all) {
			if (id.equals(rsClasstreeReDomain.getDepartPcode())) {
				childList.add(rsClasstreeReDomain);
			}
		}

		// 递归查找下级的下级部门
		for (OrgDepartReDomain rsClasstreeReDomain : childList) {
			// Recursion goes one level per call; children are attached to the same objects held in
			// all, so the tree is built in place.
			rsClasstreeReDomain.setChileOrgDepartReDomainList(getChild(rsClasstreeReDomain.getDepartCode(), all));
		} // 没有下级部门时返回null
		// Leaves get null and not an empty list, so callers must check for null before walking
		// children.
		if (childList.size() == 0) {
			return null;
		}

		return childList;
	}

	/**
	 * 当前登陆者所属大区，片区
	 * @param request
	 * @param classtreeShopcode
	 * @return
	 */
	@RequestMapping(value = "queryDepartPageByToStr.json", name = "当前登陆者所属大区，片区")
	@ResponseBody
	public OrgDepartReDomain queryDepartPageByToStr(HttpServletRequest request,String classtreeShopcode) {
		// classtreeShopcode is used as a userCode. The result is a department object whose
		// departEmail field carries session values, the user's email or name, depending on how far
		// the lookups get.
		UserSession userSession = getUserSession(request);
		if (StringUtils.isBlank(classtreeShopcode)) {
			logger.error(CODE + ".queryDepartPageByToStr", "employeeCode is null");
			return null;
		}
		Map<String, Object> param = new HashMap<>();
		param.put("tenantCode",getTenantCode(request));
		param.put("userCode",classtreeShopcode); //根据userCode查询员工信息
		SupQueryResult<OrgEmployeeReDomain> orgEmployeeReDomainSup = orgEmployeeService.queryEmployeePage(param);
		// Default reply: an empty department carrying only the session email; it is returned when
		// no rule below matches.
		OrgDepartReDomain orgDe=new OrgDepartReDomain();
		orgDe.setDepartEmail(userSession.getUserEmial());
		// No employee for that userCode: the same default object goes back, but with the session
		// user name put in departEmail instead of the email.
		if (ListUtil.isEmpty(orgEmployeeReDomainSup.getList())){
			logger.error(CODE + ".queryDepartPageByToStr", "orgEmployeeReDomainSup is null");
			orgDe.setDepartEmail(userSession.getUserName());
			return orgDe;
		}
		// The same map is reused, swapping userCode for the first employee's employeeCode to find
		// that employee's department links.
		param.remove("userCode");
		param.put("employeeCode",orgEmployeeReDomainSup.getList().get(0).getEmployeeCode()); //根据员工Code查询员工部门信息
		SupQueryResult<OrgDepartempReDomain> departemp = orgDepartService.queryDepartempPage(param);
		if (ListUtil.isEmpty(departemp.getList())){
			logger.error(CODE + ".queryDepartPageByToStr", "departemp is null");
			return orgDe;
		}
		// Every linked department is loaded by code; links whose department no longer exists are
		// skipped, and if none remain the reply is null.
		List<OrgDepartReDomain> list=new ArrayList<OrgDepartReDomain>();
		for(OrgDepartempReDomain depart:departemp.getList()){   //查询部门信息
			OrgDepartReDomain orgDepartReDomain = orgDepartService.getDepartByCode(getTenantCode(request),depart.getDepartCode());
			if(null!=orgDepartReDomain){
				list.add(orgDepartReDomain);
			}
		}
		if (ListUtil.isEmpty(list)){
			logger.error(CODE + ".queryDepartPageByToStr", "list is null");
			return null;
		}
		List<OrgDepartReDomain> childrenList=new ArrayList<OrgDepartReDomain>();
		for(OrgDepartReDomain org:list){
			// First rule: for a department with userinfoSort "3", its grandparent is checked
			// against the fixed department code below; on a match the parent is returned with this
			// one department as its only child.
			if("3".equals(org.getUserinfoSort())){
				OrgDepartReDomain orgDepart = orgDepartService.getDepartByCode(getTenantCode(request),org.getDepartPcode()); //上级部门
				// A missing parent returns null at once, even if other departments in the list
				// could still match.
				if (null==orgDepart){
					logger.error(CODE + ".orgDepart", "上级部门为空 数据错误");
					return null;
				}
				OrgDepartReDomain orgpar = orgDepartService.getDepartByCode(getTenantCode(request),orgDepart.getDepartPcode());
				if("33b4dfb03b484b6b8ab8dee0d9565031".equals(orgpar.getDepartCode())){
					childrenList.add(org);
					orgDepart.setChileOrgDepartReDomainList(childrenList);
					orgDepart.setDepartEmail(userSession.getUserEmial());
					return orgDepart;
				}
			}
		}

		// Second rule, tried only when no "3"-level department matched: a department with
		// userinfoSort "2" whose parent has the fixed code is itself returned, with the session
		// email set.
		for(OrgDepartReDomain org:list){
			if("2".equals(org.getUserinfoSort())){
				OrgDepartReDomain orgDepar = orgDepartService.getDepartByCode(getTenantCode(request),org.getDepartPcode());
				if (null==orgDepar){
					logger.error(CODE + ".orgDepart", "上级部门为空 数据错误");
					return null;
				}
				if("33b4dfb03b484b6b8ab8dee0d9565031".equals(orgDepar.getDepartCode())){
					org.setDepartEmail(userSession.getUserEmial());

					return org;
				}
			}
		}
		return orgDe;
	}

	/**
	 * 查询部门员工关系
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryDepartempInfo.json", name = "查询部门员工关系")
	@ResponseBody
	public SupQueryResult<OrgDepartempReDomain> queryDepartempInfo(HttpServletRequest request) {
		// Lists departemp rows enriched with employee details and warehouse bindings, keeping only
		// rows for which both lookups find something, and optionally starts an Excel export of
		// them.
		Map<String, Object> paramMap = assemMapParam(request);
		UserSession userSession = getUserSession(request);
		if(null == userSession){
			logger.error(CODE + "queryDepartempInfo.userSession.null");
			return null;
		}
		// The session's getAppmanageIcode value is added under the key "appmangeIcode" to filter
		// the departemp query.
		paramMap.put("appmangeIcode",userSession.getAppmanageIcode());
		SupQueryResult<OrgDepartempReDomain> departempResult = orgDepartService.queryDepartempPage(paramMap);
		if(null==departempResult||ListUtil.isEmpty(departempResult.getList())){
			logger.error(CODE + "queryDepartempInfo.departempResult.null", paramMap.toString());
			return null;
		}
		// Collects the employee filters sent with the request so that each row's employee lookup
		// honours them; keys that were not sent are left out.
		Map empMap = new HashMap<>();
		if(paramMap.containsKey("phoneStatus")){
			empMap.put("phoneStatus",paramMap.get("phoneStatus"));
		}
		if(paramMap.containsKey("employeePhone")){
			empMap.put("employeePhone",paramMap.get("employeePhone"));
		}
		if(paramMap.containsKey("employeeShortcode")){
			empMap.put("employeeShortcode",paramMap.get("employeeShortcode"));
		}
		if(paramMap.containsKey("employeeShortname")){
			empMap.put("employeeShortname",paramMap.get("employeeShortname"));
		}
		if(paramMap.containsKey("employeeName")){
			empMap.put("employeeName",paramMap.get("employeeName"));
		}
		if(paramMap.containsKey("employeeCode")){
			empMap.put("employeeCode",paramMap.get("employeeCode"));
		}
		if(paramMap.containsKey("dataState")){
			empMap.put("dataState",paramMap.get("dataState"));
		}
		// page and rows are copied as they arrive, null when not sent.
		empMap.put("page",paramMap.get("page"));
		empMap.put("rows",paramMap.get("rows"));
		List<OrgDepartempReDomain> resultList = new ArrayList<>();
		OrgDepartempReDomain orgDepartempReDomain=null;
		SupQueryResult<OrgEmployeeReDomain> supQueryResult;
		SupQueryResult<WhUserwhReDomain> whSupQueryResult;
		for (int i = 0; i <departempResult.getList().size() ; i++) {
			orgDepartempReDomain= departempResult.getList().get(i);
			// When employeeCode was requested, every row looks up that same code; otherwise each
			// row uses its own employeeCode.
			if(paramMap.containsKey("employeeCode")){
				empMap.put("employeeCode",paramMap.get("employeeCode"));
			}else{
				empMap.put("employeeCode",orgDepartempReDomain.getEmployeeCode());
			}
			empMap.put("fuzzy",true);
			empMap.put("tenantCode",orgDepartempReDomain.getTenantCode());
			logger.error(CODE+".orgDepartempReDomain.empMap",empMap.toString());
			// empMap is reused across rows; employeeCode, fuzzy and tenantCode are overwritten on
			// each pass, so the filter keys stay the same for every row.
			supQueryResult = orgEmployeeService.queryEmployeePage(empMap);
			if(null==supQueryResult||ListUtil.isEmpty(supQueryResult.getList())){
				logger.error(CODE + "queryDepartempInfo.supQueryResult.null", empMap.toString()+ "==" +orgDepartempReDomain.getDepartempCode());


				// Rows whose employee lookup returns nothing are dropped from the output, not kept
				// without details.
				continue;
			}
			OrgEmployeeReDomain orgEmployeeReDomain = supQueryResult.getList().get(0);
			// The row's employeeCode field is overwritten with the employee's employeeOcode value,
			// and the short code, short name and phone are copied from the employee.
			orgDepartempReDomain.setEmployeeCode(orgEmployeeReDomain.getEmployeeOcode());
			orgDepartempReDomain.setEmployeeShortcode(orgEmployeeReDomain.getEmployeeShortcode());
			orgDepartempReDomain.setEmployeeShortname(orgEmployeeReDomain.getEmployeeShortname());
			orgDepartempReDomain.setEmployeePhone(orgEmployeeReDomain.getEmployeePhone());
			Map userWhMap = new HashMap<>();
			userWhMap.put("tenantCode",orgDepartempReDomain.getTenantCode());
			userWhMap.put("departCode",orgDepartempReDomain.getDepartCode());
			userWhMap.put("userwhNumtype","BIND");
			// Warehouse bindings are looked up by tenant, department and userwhNumtype "BIND";
			// rows with none are dropped too. Example: 10 rows in, 3 with no employee match and 2
			// without bindings, leaves 5.
			whSupQueryResult = orgEmployeeService.queryWaUserWhInfo(userWhMap);
			if(null==whSupQueryResult||ListUtil.isEmpty(whSupQueryResult.getList())){
				logger.error(CODE + "queryDepartempInfo.whSupQueryResult.null", userWhMap.toString());
				continue;
			}
			orgDepartempReDomain.setWhUserWhReDomainList(whSupQueryResult.getList());
			resultList.add(orgDepartempReDomain);
		}
		// The result object keeps its other fields, and its list is replaced by the kept rows.
		departempResult.setList(resultList);

		//导出
		if(paramMap.get("exportFlag")!=null && paramMap.get("exportFlag").equals("true")){

			// Export runs only when exportFlag equals the string "true"; the rows are also
			// returned straight away while the file is produced in the background.
			List<OrgDepartempReDomain> departList = departempResult.getList();
			makeChangeDomain(departList);

			Map infoMap = new HashMap<>();
			infoMap.put("fileName","DSR列表");
			infoMap.put("userCode",userSession.getUserCode());
			infoMap.put("headMap",buildHeadMap());

			// Serialising to JSON and back turns each bean into a map keyed by property names,
			// which are the dataName keys buildHeadMap refers to.
			String str = JsonUtil.buildNormalBinder().toJson(departList);

			List<Map<String, Object>> jsonToList = (List) JsonUtil.buildNormalBinder().getJsonToList(str, Map.class);

			logger.error(CODE + ".queryUserinfoByContract.jsonToList", jsonToList.size());
			exportExcel(request, paramMap,
					infoMap,
					jsonToList);
			return departempResult;
		}

		return departempResult;
	}

	/**
	 * 查询员工表
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryOrgEmployeeInfo.json", name = "DSR列表")
	@ResponseBody
	public SupQueryResult<OrgEmployeeReDomain> queryOrgEmployeeInfo(HttpServletRequest request) {
		// Lists employees with their first department and warehouse bindings and optionally
		// exports them; unlike queryDepartempInfo, employees whose lookups fail stay in the list,
		// just without those details.
		Map<String, Object> paramMap = assemMapParam(request);
		paramMap.put("fuzzy",true);
		UserSession userSession = getUserSession(request);
		if(null == userSession){
			logger.error(CODE + "queryDepartempInfo.userSession.null");
			return null;
		}
		// The session's getAppmanageIcode value filters the employee query under the key
		// "appmangeIcode", as in queryDepartempInfo.
		paramMap.put("appmangeIcode",userSession.getAppmanageIcode());


		SupQueryResult<OrgEmployeeReDomain> supQueryResult = orgEmployeeService.queryEmployeePage(paramMap);

		if(null==supQueryResult||ListUtil.isEmpty(supQueryResult.getList())){
			logger.error(CODE + "queryDepartempInfo.supQueryResult.null", paramMap.toString());
			return null;
		}

		OrgEmployeeReDomain orgEmployeeReDomain = null;
		SupQueryResult<OrgDepartempReDomain> departempResult;
		Map<String,Object> depTemMap = new HashMap<>();
		SupQueryResult<WhUserwhReDomain> whSupQueryResult;
		// depTemMap is reused for every employee; tenantCode and employeeCode are overwritten each
		// pass, so no filter carries over.
		for (int i = 0; i <supQueryResult.getList().size() ; i++) {
			orgEmployeeReDomain = supQueryResult.getList().get(i);
			depTemMap.put("tenantCode",orgEmployeeReDomain.getTenantCode());
			depTemMap.put("employeeCode",orgEmployeeReDomain.getEmployeeCode());
			departempResult = orgDepartService.queryDepartempPage(depTemMap);
			if(null==departempResult||ListUtil.isEmpty(departempResult.getList())){
				logger.error(CODE + "queryDepartempInfo.departempResult.null", depTemMap.toString());
				continue;
			}
			// Only the first departemp row sets departCode and departName, so an employee in
			// several departments shows just one.
			orgEmployeeReDomain.setDepartCode(departempResult.getList().get(0).getDepartCode());
			orgEmployeeReDomain.setDepartName(departempResult.getList().get(0).getDepartName());

			// The binding lookup uses the departCode set just above, with userwhNumtype "BIND".
			Map userWhMap = new HashMap<>();
			userWhMap.put("tenantCode",orgEmployeeReDomain.getTenantCode());
			userWhMap.put("departCode",orgEmployeeReDomain.getDepartCode());
			userWhMap.put("userwhNumtype","BIND");
			whSupQueryResult = orgEmployeeService.queryWaUserWhInfo(userWhMap);
			if(null==whSupQueryResult||ListUtil.isEmpty(whSupQueryResult.getList())){
				logger.error(CODE + "queryDepartempInfo.whSupQueryResult.null", userWhMap.toString());
				continue;
			}
			orgEmployeeReDomain.setWhUserWhList(whSupQueryResult.getList());
		}
		//导出
		if(paramMap.get("exportFlag")!=null && paramMap.get("exportFlag").equals("true")){

			// The export goes through makeChangeDomainEmp and the same column definitions as the
			// departemp export, and the page is returned without waiting for the file.
			List<OrgEmployeeReDomain> empList = supQueryResult.getList();
			makeChangeDomainEmp(empList);

			Map infoMap = new HashMap<>();
			infoMap.put("fileName","DSR列表");
			infoMap.put("userCode",userSession.getUserCode());
			infoMap.put("headMap",buildHeadMap());

			String str = JsonUtil.buildNormalBinder().toJson(empList);

			List<Map<String, Object>> jsonToList = (List) JsonUtil.buildNormalBinder().getJsonToList(str, Map.class);

			logger.info(CODE + ".queryUserinfoByContract.jsonToList", jsonToList.size());
			exportExcel(request, paramMap, infoMap, jsonToList);
			return supQueryResult;
		}
		return supQueryResult;
	}

	/**
	 * DSR关系表导出相关
	 * @param orgDepartempReDomainList
	 */
	public void makeChangeDomain(List<OrgDepartempReDomain> orgDepartempReDomainList){
		// Adds export-only text fields: phoneStatus is "否" for a null or empty phone and "是"
		// otherwise, and stateStr is set for dataState -1 and 0 only; other states leave it
		// unchanged.
		for(OrgDepartempReDomain orgDepartempReDomain: orgDepartempReDomainList){
			if(StringUtils.isEmpty(orgDepartempReDomain.getEmployeePhone())){
				orgDepartempReDomain.setPhoneStatus("否");
			}else{
				orgDepartempReDomain.setPhoneStatus("是");
			}

			if(orgDepartempReDomain.getDataState()==-1){
				orgDepartempReDomain.setStateStr("停用");
			}else if(orgDepartempReDomain.getDataState()==0) {
				orgDepartempReDomain.setStateStr("启用");
			}

		}
	}
	/**
	 * Same text fields as makeChangeDomain, applied to employee rows.
	 */
	public void makeChangeDomainEmp(List<OrgEmployeeReDomain> orgEmployeeReDomains){
		for(OrgEmployeeReDomain orgEmployeeReDomain: orgEmployeeReDomains){
			if(StringUtils.isEmpty(orgEmployeeReDomain.getEmployeePhone())){
				orgEmployeeReDomain.setPhoneStatus("否");
			}else{
				orgEmployeeReDomain.setPhoneStatus("是");
			}

			if(orgEmployeeReDomain.getDataState()==-1){
				orgEmployeeReDomain.setStateStr("停用");
			}else if(orgEmployeeReDomain.getDataState()==0) {
				orgEmployeeReDomain.setStateStr("启用");
			}

		}
	}
	/**
	 * Column definitions for the DSR export, nine in this order: showName is the header text and
	 * dataName is the map key read from each row. Both export lists use it, so the row maps need
	 * these property names.
	 */
	public List<Map<String,Object>> buildHeadMap(){
		List<Map<String,Object>> mapList  = new ArrayList<>();
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("showName", "DSR名称");
		paramMap.put("dataName", "employeeName");
		mapList.add(paramMap);

		paramMap = new HashMap<String, Object>();
		paramMap.put("showName", "DSR编码");
		paramMap.put("dataName", "employeeOcode");
		mapList.add(paramMap);

		paramMap = new HashMap<String, Object>();
		paramMap.put("showName", "DSR电话");
		paramMap.put("dataName", "employeePhone");
		mapList.add(paramMap);

		paramMap = new HashMap<String, Object>();
		paramMap.put("showName", "DSR类型");
		paramMap.put("dataName", "employeeShortcode");
		mapList.add(paramMap);

		paramMap = new HashMap<String, Object>();
		paramMap.put("showName", "电话维护状态");
		paramMap.put("dataName", "phoneStatus");
		mapList.add(paramMap);

		paramMap = new HashMap<String, Object>();
		paramMap.put("showName", "所属经营部编码");
		paramMap.put("dataName", "departCode");
		mapList.add(paramMap);

		paramMap = new HashMap<String, Object>();
		paramMap.put("showName", "所属经营部名称");
		paramMap.put("dataName", "departName");
		mapList.add(paramMap);

		paramMap = new HashMap<String, Object>();
		paramMap.put("showName", "创建时间");
		paramMap.put("dataName", "gmtCreate");
		mapList.add(paramMap);

		paramMap = new HashMap<String, Object>();
		paramMap.put("showName", "状态");
		paramMap.put("dataName", "dataState");
		mapList.add(paramMap);
		return mapList;
	}

	/**
	 * 导出表
	 * @param request
	 * @param paramMap
	 * @param infoMap
	 * @param fromDataList
	 */
	public void exportExcel(HttpServletRequest request, Map<String, Object> paramMap, Map<String,Object> infoMap,
							List<Map<String,Object>> fromDataList) {
		// The session is read on the request thread, before the hand-off, because the request
		// belongs to the HTTP call that finishes while the task still runs.
		UserSession userSession = getUserSession(request);
		// The export body runs on the executor from ThreadPoolFactory, so this method returns at
		// once and problems are only logged, never reported to the caller.
		ExecutorService exService = ThreadPoolFactory.createStoreToDepartThreadPoo();
		exService.execute(() -> {
			logger.error("paramMap-_=+is", paramMap);
			// An empty paramMap or infoMap ends the task before anything is written.
			if(MapUtil.isEmpty(paramMap)|| MapUtil.isEmpty(infoMap)){
				logger.error("SpringmvnNewController.exportComExcel", "param is null");
				return ;
			}
			// MapUtils.getString yields null when paramMap has no "tenantCode" key; the file is
			// still built in that case, but saveExcel then refuses to store it because the tenant
			// is blank.
			String tenantCode = MapUtils.getString(paramMap, "tenantCode");
			if(null ==infoMap.get("userCode")){
				logger.error("SpringmvnNewController.exportComExcel", "userCode is null");
				return ;
			}
			String userCode = (String) infoMap.get("userCode");
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
			long timeMillis = System.currentTimeMillis();
			String formatData = sdf.format(timeMillis);
			// The file name takes a date prefix, giving a value of the form yyyyMMdd-DSR列表; it
			// also names the sheet and the temp file.
			String fileName = null == infoMap.get("fileName")?"":(String) infoMap.get("fileName");
			//根据文件名管理导出的文件
			fileName = formatData+"-"+fileName;

			//先往文件管理表新增一条数据
			FmFchannelDomainBean fmFchannelDomainBean = new FmFchannelDomainBean();
			// A placeholder file-channel record is saved before the work starts; its fchannelPath
			// is the millisecond timestamp, which later serves as the key for finding and deleting
			// it.
			fmFchannelDomainBean.setTenantCode(tenantCode);
			fmFchannelDomainBean.setFchannelName(formatData+"-"+fileName);
			fmFchannelDomainBean.setFileSort("FILE_IMPORT");
			fmFchannelDomainBean.setFchannelType(-1);
			fmFchannelDomainBean.setFchannelUrl("excel导入中");
			fmFchannelDomainBean.setFchannelUser(userSession.getUserPcode());
			// Every early return after saveFchannel leaves this placeholder record in place, since
			// only the block at the end deletes it.
			fmFchannelDomainBean.setFchannelPath(String.valueOf(timeMillis));
			logger.info(CODE + ".querySkuOneExcelByFileName.fmFchannelDomainBean", fmFchannelDomainBean.toString());
			fchannelService.saveFchannel(fmFchannelDomainBean);

			logger.info(CODE + "SpringNewMvc.querySkuOneExcel.param:", paramMap + "=:=" + infoMap + "======" + fileName);
			//保存数据到excel
			ArrayList<String> excelHeader = new ArrayList<String>();
			Object headMap = infoMap.get("headMap");
			if(null == headMap){
				logger.error(CODE + "SpringmvnNewController.exportComExcel.headMap", " =:= " + infoMap);
				return ;
			}
			// headMap is passed through JSON and back into a list of maps, so any list form that
			// serialises the same way is accepted.
			List<Map<String, Object>> headMapList = (List) JsonUtil.buildNormalBinder().getJsonToList(
					JsonUtil.buildNormalBinder().toJson(headMap), Map.class);
			if(ListUtil.isEmpty(headMapList)){
				logger.error(CODE + "SpringmvnNewController.exportComExcel.headMapList", " is null " + JsonUtil.buildNormalBinder().toJson(headMap));
				return ;
			}
			// A head entry without "showName" makes toString throw, which ends the task.
			for (Map<String, Object> map : headMapList) {
				String showName = map.get("showName").toString();
				excelHeader.add(showName);
			}

			String[] headers = excelHeader.toArray(new String[excelHeader.size()]);
			//创建工作簿对象
			HSSFWorkbook workbook = new HSSFWorkbook();
			//创建工作表
			HSSFSheet sheet = workbook.createSheet(fileName);
			//创建第一行
			HSSFRow row = sheet.createRow((short) 0);
			//创建单元格并写入数据
			HSSFCell cell;
			// The header row gets a new cell style and font for each column, using a bold 10-point
			// font.
			for (short i = 0; i < headers.length; i++) {
				cell = row.createCell(i);
				HSSFRichTextString text = new HSSFRichTextString(headers[i]);
				cell.setCellValue(text);
				//设置单元格样式
				HSSFCellStyle setBorder = workbook.createCellStyle();
				HSSFFont font = workbook.createFont();
				font.setFontName("仿宋_GB2312");
				font.setFontHeightInPoints((short) 10);
				font.setBold(true);
				setBorder.setFont(font);
				cell.setCellStyle(setBorder);

			}


			// Each row map becomes a String array in header order, so the values line up with the
			// header columns.
			List<Object[]> dataList = new ArrayList<Object[]>();
			//保存所有数据
			ArrayList<String> data = null;
			for (Map<String, Object> map : fromDataList) {
				data = new ArrayList<String>();
				//拼接单列信息数据
				for (Map<String, Object> head : headMapList) {
					String beanName = head.get("dataName").toString();
					String value ="";
					if(StringUtils.isNotBlank(beanName)){
						// Missing keys and the literal text "null" both become empty cells; other
						// values go through String.valueOf.
						value = (null == map.get(beanName)?"":String.valueOf(map.get(beanName)));
						//字符串"null"按空值处理
						if("null".equals(value)){
							value = "";
						}
					}
					data.add(value);
				}
				//将转换list格式转string[]格式
				Object[] array = data.toArray(new String[data.size()]);
				//把数组加入到dataList中
				dataList.add(array);
			}
			// The header row and the data arrays go to ExportExcelUtlis.exportExcel along with the
			// date pattern "yyyy-MM-dd HH:mm:ss"; any exception ends the task with only a log
			// line.
			try {
				//导出表格
				ExportExcelUtlis.exportExcel(sheet, row, headers, dataList, "yyyy-MM-dd HH:mm:ss", 0);
			}catch (Exception e){
				logger.error(CODE + "SpringmvnNewController.exportComExcel.exportExcel", "Exception");
				return ;
			}

			//临时文件路径
			String fileType = "xls";
			// The temp path is /tmp/<fileName>.xls; because fileName has only a date prefix,
			// exports of the same list on the same day use the same path, and the later write
			// replaces the earlier file.
			String tempPath = "/tmp/"+fileName+"."+fileType;
			if(StringUtils.isBlank(tempPath)){
				logger.error(CODE + "SpringmvnNewController.exportComExcel.tempPath", tempPath);
				return ;
			}
			// The stream is closed in finally whether the write succeeds or not; errors while
			// closing are swallowed.
			OutputStream outputStream = null;
			try{
				//创建输出流，存入Excel到本地
				outputStream = new FileOutputStream(tempPath);
				workbook.write(outputStream);
				outputStream.flush();
			}catch (IOException e){
				logger.error(CODE + "SpringmvnNewController.exportComExcel.close", e);
				return ;
			}finally {
				try {
					if(null!=outputStream){
						outputStream.close();
					}
				}catch (IOException e) {
				}
			}

			// The file just written is read back into bytes, which are what gets uploaded.
			byte[] bytes = null;
			try {
				bytes = ExportExcelUtlis.InputStreamByteArray(tempPath);
			}catch (Exception e){
				logger.error(CODE + "SpringmvnNewController.exportComExcel.InputStreamByteArray", "Exception");
				return ;
			}
			// The result of saveExcel is not checked; the placeholder cleanup below runs whether
			// or not the upload stored anything.
			saveExcel(bytes, fileName, userCode, fileType,tenantCode);

			if(null != fmFchannelDomainBean){
				//	删除记录
				Map<String, Object> map = new HashMap<>();
				// The placeholder is found again by path (the timestamp), tenant, file sort and
				// user, and the first match is deleted.
				map.put("fchannelPath", fmFchannelDomainBean.getFchannelPath());
				map.put("tenantCode", fmFchannelDomainBean.getTenantCode());
				map.put("fileSort", fmFchannelDomainBean.getFileSort());
				map.put("fchannelUser", fmFchannelDomainBean.getFchannelUser());
				SupQueryResult<FmFchannelReDomainBean> result = fchannelService.queryFchannelPage(map);
				logger.info(CODE + "SpringNewMvc.querySkuOneExcelByFileName.", JsonUtil.buildNormalBinder().toJson(result));
				if (null != result && ListUtil.isNotEmpty(result.getList())) {
					FmFchannelReDomainBean fmFchannelReDomainBean = result.getList().get(0);
					fchannelService.deleteFchannel(fmFchannelReDomainBean.getFchannelId());
				}
			}
		});

	}

	/**
	 *
	 * @param bytes
	 * @param fileName
	 * @param userCode
	 * @param fileType
	 */
	public void saveExcel(byte[] bytes, String fileName,String userCode,String fileType,String tenantCode){
		// Nothing is stored for empty bytes, a blank file name or a blank tenant; the reason is
		// only logged.
		if(bytes==null ||bytes.length<=0 ||StringUtils.isBlank(fileName)||StringUtils.isBlank(tenantCode)){
			logger.error("SpringmvnNewController.exportComExcel.saveExcel", (bytes == null ? 0 : bytes.length) + "-" + fileName+"-"+userCode+"--"+fileType+"-"+tenantCode);
			return ;
		}
		// The file record carries the raw bytes, while the FileBean below carries the same bytes
		// Base64-encoded; saveFile sends both.
		FmFileReDomainBean fmFileReDomainBean = new FmFileReDomainBean();
		fmFileReDomainBean.setFileName(fileName);
		fmFileReDomainBean.setFileOwner(userCode);
		fmFileReDomainBean.setFileType("0");
		fmFileReDomainBean.setFileContext(bytes);
		FileBean fileBean = new FileBean();
		fileBean.setBytes(Base64.encodeBase64(bytes));
		fileBean.setFileType(fileType);
		fileBean.setOriginalFilename(fileName);
		fileBean.setSize(1L);
		// Stored under file sort "FILE_11"; the returned record is not used.
		saveFile(fileBean, tenantCode, "FILE_11", fmFileReDomainBean);
	}

	/**
	 * 保存文件
	 * @param fileBean
	 * @param fileSort
	 * @param FmFileDomainBeanBean
	 * @return
	 */
	private FmFileReDomainBean saveFile(FileBean fileBean,String tenantCode,String fileSort, FmFileDomainBean FmFileDomainBeanBean) {
		// Uploads through the "fm.file.saveFile" call and returns the saved record with fileUrl
		// prefixed by the configured HTTP base path; any exception gives null.
		if (null == FmFileDomainBeanBean ||  null == fileBean) {
			logger.error("SpringmvnNewController.exportComExcel.saveFile", "param is null");
			return null;
		}
		try {
			PostParamMap<String, Object> pmap = new PostParamMap<>("fm.file.saveFile");
			FmFileDomainBeanBean.setFileType("0");
			// A blank fileSort falls back to "FILE_02"; the only caller passes "FILE_11".
			FmFileDomainBeanBean.setFileSort(StringUtils.isBlank(fileSort)?"FILE_02":fileSort);
			FmFileDomainBeanBean.setTenantCode(tenantCode);
			// The root path is the tenant code followed by "/", so files are grouped per tenant.
			FmFileDomainBeanBean.setRootPath(tenantCode+"/");
			List<FileBean> fileBeanList = new ArrayList<FileBean>();
			fileBeanList.add(fileBean);
			pmap.putParamToJson("fmFileDomainBean", FmFileDomainBeanBean);
			pmap.putParamToJson("fileBeanList", fileBeanList);
			String key = "filePath";
			String settingType = "0";
			// A null reply makes getFileUrl below throw; the catch turns that into a null return.
			FmFileReDomainBean fmFileReDomainBean = this.htmlIBaseService.senReObject(pmap, FmFileReDomainBean.class);

			// The base path is read from the "DdFalgSetting-key" map under "<tenant>-0-filePath",
			// for example "T1-0-filePath" for tenant T1, falling back to "00000000-0-filePath"
			// when that is blank.
			String httpPath=SupDisUtil.getMap("DdFalgSetting-key",tenantCode+"-"+settingType+"-"+key);
			if(StringUtils.isBlank(httpPath)){
				httpPath=SupDisUtil.getMap("DdFalgSetting-key","00000000-"+settingType+"-"+key);
			}
			String fileUrl = fmFileReDomainBean.getFileUrl();
			if(StringUtils.isNotBlank(fileUrl)){
				String separator = System.getProperties().getProperty("file.separator");
				// The platform file.separator joins base and URL unless the URL already starts
				// with "/" or "\"; on Linux, base H with "a/b.xls" gives "H/a/b.xls", and H with
				// "/a/b.xls" gives the same.
				if(fileUrl.startsWith("/") || fileUrl.startsWith("\\")){//如果文件地址有分隔符则文件服务器路径不拼接分隔符
					separator = "";
				}
				fmFileReDomainBean.setFileUrl(httpPath + separator + fileUrl);
			}
			// rootPath is replaced with the unprefixed fileUrl, which may be null.
			fmFileReDomainBean.setRootPath(fileUrl);
			return fmFileReDomainBean;
		} catch (Exception e) {
			// Exceptions are logged and turned into null; saveExcel ignores the return value
			// either way.
			logger.error("SpringmvnNewController.exportComExcel.saveFile", "Exception" ,e);
			return null;
		}
	}


	/**
	 * DSR关系表导出
	 * @param request
	 * @param paramMap
	 * @param infoMap
	 * @param fromDataList
	 */
	public void exportExceles(HttpServletRequest request, Map<String, Object> paramMap, Map<String,Object> infoMap,
							  List<Map<String,Object>> fromDataList) {
		// Runs on the calling thread, records no placeholder file channel, and writes the temp
		// file under the servlet context's real path. Otherwise it follows the same steps as the
		// exportExcel task.
		logger.error("paramMap-_=+is", paramMap);
		if(MapUtil.isEmpty(paramMap)|| MapUtil.isEmpty(infoMap)){
			logger.error("SpringmvnNewController.exportComExcel", "param is null");
			return ;
		}
		// A missing "tenantCode" key gives null here, and saveExceles then stores nothing.
		String tenantCode = MapUtils.getString(paramMap, "tenantCode");
		if(null ==infoMap.get("userCode")){
			logger.error("SpringmvnNewController.exportComExcel", "userCode is null");
			return ;
		}
		String userCode = (String) infoMap.get("userCode");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		long timeMillis = System.currentTimeMillis();
		String formatData = sdf.format(timeMillis);
		String fileName = null == infoMap.get("fileName")?"":(String) infoMap.get("fileName");

		//根据文件名管理导出的文件
		fileName = formatData+"-"+fileName;

		//保存数据到excel
		ArrayList<String> excelHeader = new ArrayList<String>();
		Object headMap = infoMap.get("headMap");
		if(null == headMap){
			logger.error("SpringmvnNewController.exportComExcel.headMap", " =:= " + infoMap);
			return ;
		}
		// Header handling matches exportExcel: the head list goes through JSON, and each entry's
		// showName becomes a header cell.
		List<Map<String, Object>> headMapList = (List) JsonUtil.buildNormalBinder().getJsonToList(
				JsonUtil.buildNormalBinder().toJson(headMap), Map.class);
		if(ListUtil.isEmpty(headMapList)){
			logger.error("SpringmvnNewController.exportComExcel.headMapList", " is null " + JsonUtil.buildNormalBinder().toJson(headMap));
			return ;
		}
		for (Map<String, Object> map : headMapList) {
			String showName = map.get("showName").toString();
			excelHeader.add(showName);
		}

		String[] headers = excelHeader.toArray(new String[excelHeader.size()]);
		//创建工作簿对象
		HSSFWorkbook workbook = new HSSFWorkbook();
		//创建工作表
		HSSFSheet sheet = workbook.createSheet(fileName);
		//创建第一行
		HSSFRow row = sheet.createRow((short) 0);
		//创建单元格并写入数据
		HSSFCell cell;
		for (short i = 0; i < headers.length; i++) {
			cell = row.createCell(i);
			HSSFRichTextString text = new HSSFRichTextString(headers[i]);
			cell.setCellValue(text);
			//设置单元格样式
			HSSFCellStyle setBorder = workbook.createCellStyle();
			HSSFFont font = workbook.createFont();
			font.setFontName("仿宋_GB2312");
			font.setFontHeightInPoints((short) 10);
			font.setBold(true);
			setBorder.setFont(font);
			cell.setCellStyle(setBorder);

		}


		// Row arrays are built in header order, with missing keys and the text "null" written as
		// empty strings.
		List<Object[]> dataList = new ArrayList<Object[]>();
		//保存所有数据
		ArrayList<String> data = null;
		for (Map<String, Object> map : fromDataList) {
			logger.error("fromDataList IS-->",fromDataList);
			data = new ArrayList<String>();
			//拼接单列信息数据
			for (Map<String, Object> head : headMapList) {
				String beanName = head.get("dataName").toString();
				String value ="";
				if(StringUtils.isNotBlank(beanName)){
					value = (null == map.get(beanName)?"":String.valueOf(map.get(beanName)));
					//字符串"null"按空值处理
					if("null".equals(value)){
						value = "";
					}
				}
				data.add(value);
			}
			//将转换list格式转string[]格式
			Object[] array = data.toArray(new String[data.size()]);
			//把数组加入到dataList中
			dataList.add(array);
		}
		try {
			//导出表格
			ExportExcelUtlis.exportExcel(sheet, row, headers, dataList, "yyyy-MM-dd HH:mm:ss", 0);
		}catch (Exception e){
			logger.error("SpringmvnNewController.exportComExcel.exportExcel", "Exception");
			return ;
		}

		//临时文件路径
		String fileType = "xls";
		// The temp file goes to the real path of "/" followed by "../../temp/<fileName>.xls",
		// which is two directories above the web root.
		String tempPath = request.getSession().getServletContext().getRealPath("/")+"../../temp/"+fileName+"."+fileType;
		if(StringUtils.isBlank(tempPath)){
			logger.error("SpringmvnNewController.exportComExcel.tempPath", tempPath);
			return ;
		}
		OutputStream outputStream = null;
		try{
			//创建输出流，存入Excel到本地
			outputStream = new FileOutputStream(tempPath);
			workbook.write(outputStream);
			outputStream.flush();
		}catch (IOException e){
			logger.error("SpringmvnNewController.exportComExcel.close", e);
			return ;
		}finally {
			try {
				if(null!=outputStream){
					outputStream.close();
				}
			}catch (IOException e) {
			}
		}

		byte[] bytes = null;
		try {
			// The written file is read back into bytes for the upload; a read failure ends the
			// export with a log line.
			bytes = ExportExcelUtlis.InputStreamByteArray(tempPath);
		}catch (Exception e){
			logger.error("SpringmvnNewController.exportComExcel.InputStreamByteArray", "Exception");
			return ;
		}
		// Upload goes through saveExceles, which mirrors saveExcel.
		saveExceles(bytes, fileName, userCode, fileType,tenantCode);
	}

	/**
	 *
	 * @param bytes
	 * @param fileName
	 * @param userCode
	 * @param fileType
	 */
	public void saveExceles(byte[] bytes, String fileName,String userCode,String fileType,String tenantCode){
		// Same checks and bean setup as saveExcel, sent through saveFilees with file sort
		// "FILE_11".
		if(bytes==null ||bytes.length<=0 ||StringUtils.isBlank(fileName)||StringUtils.isBlank(tenantCode)){
			logger.error("SpringmvnNewController.exportComExcel.saveExcel", (bytes == null ? 0 : bytes.length) + "-" + fileName+"-"+userCode+"--"+fileType+"-"+tenantCode);
			return ;
		}
		FmFileReDomainBean fmFileReDomainBean = new FmFileReDomainBean();
		fmFileReDomainBean.setFileName(fileName);
		fmFileReDomainBean.setFileOwner(userCode);
		fmFileReDomainBean.setFileType("0");
		fmFileReDomainBean.setFileContext(bytes);
		FileBean fileBean = new FileBean();
		fileBean.setBytes(Base64.encodeBase64(bytes));
		fileBean.setFileType(fileType);
		fileBean.setOriginalFilename(fileName);
		fileBean.setSize(1L);
		saveFilees(fileBean, tenantCode, "FILE_11", fmFileReDomainBean);
	}

	/**
	 * 保存文件
	 * @param fileBean
	 * @param fileSort
	 * @param FmFileDomainBeanBean
	 * @return
	 */
	private FmFileReDomainBean saveFilees(FileBean fileBean,String tenantCode,String fileSort, FmFileDomainBean FmFileDomainBeanBean) {
		// Same upload and URL prefixing as saveFile, including the tenant and "00000000" fallback
		// for the base path.
		if (null == FmFileDomainBeanBean ||  null == fileBean) {
			logger.error("SpringmvnNewController.exportComExcel.saveFile", "param is null");
			return null;
		}
		try {
			PostParamMap<String, Object> pmap = new PostParamMap<>("fm.file.saveFile");
			FmFileDomainBeanBean.setFileType("0");
			FmFileDomainBeanBean.setFileSort(StringUtils.isBlank(fileSort)?"FILE_02":fileSort);
			FmFileDomainBeanBean.setTenantCode(tenantCode);
			FmFileDomainBeanBean.setRootPath(tenantCode+"/");
			List<FileBean> fileBeanList = new ArrayList<FileBean>();
			fileBeanList.add(fileBean);
			pmap.putParamToJson("fmFileDomainBean", FmFileDomainBeanBean);
			pmap.putParamToJson("fileBeanList", fileBeanList);
			String key = "filePath";
			String settingType = "0";
			FmFileReDomainBean fmFileReDomainBean = this.htmlIBaseService.senReObject(pmap, FmFileReDomainBean.class);

			// Base path lookup: "<tenant>-0-filePath" in the "DdFalgSetting-key" map, or
			// "00000000-0-filePath" when blank.
			String httpPath=SupDisUtil.getMap("DdFalgSetting-key",tenantCode+"-"+settingType+"-"+key);
			if(StringUtils.isBlank(httpPath)){
				httpPath=SupDisUtil.getMap("DdFalgSetting-key","00000000-"+settingType+"-"+key);
			}
			// The separator is added between base path and fileUrl only when fileUrl does not
			// already begin with one.
			String fileUrl = fmFileReDomainBean.getFileUrl();
			if(StringUtils.isNotBlank(fileUrl)){
				String separator = System.getProperties().getProperty("file.separator");
				if(fileUrl.startsWith("/") || fileUrl.startsWith("\\")){//如果文件地址有分隔符则文件服务器路径不拼接分隔符
					separator = "";
				}
				fmFileReDomainBean.setFileUrl(httpPath + separator + fileUrl);
			}
			fmFileReDomainBean.setRootPath(fileUrl);
			return fmFileReDomainBean;
		} catch (Exception e) {
			logger.error("SpringmvnNewController.exportComExcel.saveFile", "Exception" ,e);
			return null;
		}
	}


}
