/*
 * Spring MVC controller for stock in/out records under /web/wh/opstore. Most handlers check their
 * input and then hand off to the *Main and *Com helpers inherited from WhOpstoreComCon.
 * queryOpstorePages is the exception: it calls the opstore service directly, then fills in each
 * SKU row from the SKU, contract and user services. Both export endpoints pass a prepared
 * parameter map to exportExcelAsy under the service name wh.WhOpstore.queryOpstoreSkuPage.
 */
package cn.com.qj.bff.controller.wh;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.OcContractReDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.domain.wh.WhOpstoreDomain;
import cn.com.qj.bff.domain.wh.WhOpstoreReDomain;
import cn.com.qj.bff.domain.wh.WhOpstoreSkuReDomain;
import cn.com.qj.bff.service.oc.OcContractService;
import cn.com.qj.bff.service.rs.RsSkuService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.service.wh.WhOpstoreService;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.EmptyUtil;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 库存出入库记录
 */
@Controller
@RequestMapping(value="/web/wh/opstore", name = "库存出入库记录")
public class WhOpstoreCon extends WhOpstoreComCon {
	/**
	 * Prefix for the log keys in this class; each handler appends its own method name.
	 */
	private static String CODE = "wh.opstore.con";

	@Override
	protected String getContext() {
		return "opstore";
	}

	/**
	 * Called directly only by queryOpstorePages; the other endpoints reach storage through the
	 * inherited helpers.
	 */
	@Autowired
	private WhOpstoreService whOpstoreService;
	
	/**
	 * This service and the two below are used only to fill in the rows returned by
	 * queryOpstorePages.
	 */
	@Autowired
	protected RsSkuService rsSkuService;

	@Autowired
	protected OcContractService ocContractService;
	@Autowired
	private UserService userService;

	@RequestMapping(value = "saveOpstore.json", name = "增加库存出入库记录")
	@ResponseBody
	public HtmlJsonReBean saveOpstore(HttpServletRequest request, WhOpstoreDomain whOpstoreDomain) {
		// A null domain is logged and answered with ERRORCODE and the message "null" instead of
		// being passed on.
		if (null == whOpstoreDomain) {
			this.logger.error(CODE + ".saveOpstore", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return saveOpstoreMain(request, whOpstoreDomain);
	}
	
	@RequestMapping(value = "saveOpstoreStr.json", name = "增加库存出入库记录(支持字表)")
	@ResponseBody
	public HtmlJsonReBean saveOpstoreStr(HttpServletRequest request, String whOpstoreDomainStr) {
		// Blank strings are rejected before the helper sees them; the string carries the record
		// together with its sub-table rows.
		if (StringUtils.isBlank(whOpstoreDomainStr)) {
			this.logger.error(CODE + ".saveOpstoreStr", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return saveOpstoreStrMain(request, whOpstoreDomainStr);
	}
	
	@RequestMapping(value = "updateOpstoreStr.json", name = "更新库存出入库记录(支持字表)")
	@ResponseBody
	public HtmlJsonReBean updateOpstoreStr(HttpServletRequest request, String whOpstoreDomainStr) {
		if (StringUtils.isBlank(whOpstoreDomainStr)) {
			this.logger.error(CODE + ".updateOpstoreStr", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return updateOpstoreStrMain(request, whOpstoreDomainStr);
	}

	@RequestMapping(value = "getOpstore.json", name = "获取库存出入库记录信息")
	@ResponseBody
	public WhOpstoreReDomain getOpstore(Integer opstoreId) {
		// Unlike the save and update endpoints, a missing id here yields a null body rather than
		// an error bean.
		if (StringUtils.isBlank(opstoreId)) {
			this.logger.error(CODE + ".getOpstore", "param is null");
			return null;
		}
		return getOpstoreMain(opstoreId);
	}

	@RequestMapping(value = "updateOpstore.json", name = "更新库存出入库记录")
	@ResponseBody
	public HtmlJsonReBean updateOpstore(HttpServletRequest request, WhOpstoreDomain whOpstoreDomain) {
		if (null == whOpstoreDomain) {
			this.logger.error(CODE + ".updateOpstore", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return updateOpstoreMain(request, whOpstoreDomain);
	}

	@RequestMapping(value = "deleteOpstore.json", name = "删除库存出入库记录")
	@ResponseBody
	public HtmlJsonReBean deleteOpstore(Integer opstoreId) {
		// A missing id is logged and answered with an error bean; the delete helper is never
		// called.
		if (StringUtils.isBlank(opstoreId)) {
			this.logger.error(CODE + ".deleteOpstore", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return deleteOpstoreMain(opstoreId);
	}

	@RequestMapping(value = "queryOpstorePage.json", name = "查询库存出入库记录分页列表")
	@ResponseBody
	public SupQueryResult<WhOpstoreReDomain> queryOpstorePage(HttpServletRequest request) {
		// The shared page query is limited to the fixed list of data states 00, 01, 02 and 03.
		return queryOpstorePageCom(request,"00,01,02,03");
	}

	@RequestMapping(value = "updateOpstoreState.json", name = "更新库存出入库记录状态")
	@ResponseBody
	public HtmlJsonReBean updateOpstoreState(String opstoreId, Integer dataState, Integer oldDataState) {
		// The id arrives as a String here, while getOpstore and deleteOpstore take an Integer.
		if (StringUtils.isBlank(opstoreId)) {
			this.logger.error(CODE + ".updateOpstoreState", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return updateOpstoreStateMain(opstoreId, dataState, oldDataState);
	}

	@RequestMapping(value = "queryOpstoreSkuPage.json", name = "查询库存出入库SKU记录分页列表")
	@ResponseBody
	public SupQueryResult<WhOpstoreSkuReDomain> queryOpstoreSkuPage(HttpServletRequest request, String opstoreCode) {
		// opstoreCode only acts as a guard: when it is blank the body is null, otherwise the
		// no-argument overload reads its filters from the request itself.
		if (StringUtils.isBlank(opstoreCode)) {
			return null;
		}
		return queryOpstoreSkuPage(request);
	}


	@RequestMapping(value = "queryOpstoreSkuPageByYk.json", name = "查询库存出入库SKU记录分页列表")
	@ResponseBody
	public SupQueryResult<WhOpstoreSkuReDomain> queryOpstoreSkuPageByYk(HttpServletRequest request) {
		// Same query as queryOpstoreSkuPage but without the opstoreCode guard.
		return queryOpstoreSkuPage(request);
	}

	@RequestMapping(value = "queryOpstorePages.json", name = "查询库存流水分页列表")
	@ResponseBody
	public SupQueryResult<WhOpstoreSkuReDomain> queryOpstorePages(HttpServletRequest request) {
		// param may be null; the order and fuzzy flags are added only when a map exists.
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);// 开启模糊查询
		}
		// A missing map or a missing exportFlag counts as "false". Boolean.valueOf ignores case,
		// so "TRUE" selects export, while "yes" or "1" do not.
		String exportFlag = (null != param && null != param.get("exportFlag"))?(String)param.get("exportFlag"):"false";
		Boolean flag =Boolean.valueOf(exportFlag);
		String fileName = "OpstoreList";
		if (flag) {
			getUserSession(request);
			// With no template given, TurnoverWarshouseExport is used; the else branch writes the
			// existing value back unchanged.
			if(EmptyUtil.isEmpty(param.get("excelTemplate"))){
				param.put("excelTemplate", "TurnoverWarshouseExport");
			}else{
				param.put("excelTemplate", param.get("excelTemplate"));
			}
			if(!EmptyUtil.isEmpty(param.get("fileName"))){
				fileName =  param.get("fileName").toString();
			}
			logger.error(CODE + ".StoreSkuExcel.param",param.toString()+"====" +fileName);
			// In export mode no rows are queried here and the response body is null.
			exportExcelAsy(param, request, fileName, "wh.WhOpstore.queryOpstoreSkuPage");
			return null;
		}
		SupQueryResult<WhOpstoreSkuReDomain> whOpstoreSkuReDomainSupQueryResult = whOpstoreService.queryOpstoreSkuPage(param);
		// Each row triggers its own SKU query and may also trigger a contract lookup and a user
		// lookup. The map below is shared across rows: only skuNo changes, while tenant and member
		// codes come from the request.
		if(ListUtil.isNotEmpty(whOpstoreSkuReDomainSupQueryResult.getList())){
			Map<String,Object> map = new HashMap<>();
			map.put("tenantCode",getTenantCode(request));
			map.put("memberCode",getTeananMemberCode(request));
			for(WhOpstoreSkuReDomain whOpstoreSkuReDomain : whOpstoreSkuReDomainSupQueryResult.getList()){
				map.put("skuNo",whOpstoreSkuReDomain.getSkuNo());
				SupQueryResult<RsSkuReDomain> rsSkuReDomainSupQueryResult = rsSkuService.querySkuPage(map);
				if(ListUtil.isNotEmpty(rsSkuReDomainSupQueryResult.getList())){
					// Only the first matching SKU counts. Goods type "00" labels the row 平台
					// (platform); any other type leaves attribute untouched.
					RsSkuReDomain rsSkuReDomain = rsSkuReDomainSupQueryResult.getList().get(0);
					if(StringUtils.isNotBlank(rsSkuReDomain.getGoodsType())){
						if("00".equals(rsSkuReDomain.getGoodsType())){
							//平台
							whOpstoreSkuReDomain.setAttribute("平台");
						}
					}
				}
				// partsnameNumunit1 is used as the contract bill code. The tenant code comes from
				// the row, not from the request.
				if(StringUtils.isNotBlank(whOpstoreSkuReDomain.getPartsnameNumunit1())){
					Map<String,Object> contractMap = new HashMap<>();
					contractMap.put("contractBillcode",whOpstoreSkuReDomain.getPartsnameNumunit1());
					contractMap.put("tenantCode",whOpstoreSkuReDomain.getTenantCode());
					OcContractReDomain contractByCode = ocContractService.getContractByCode(contractMap);
					if(null != contractByCode){
						if(StringUtils.isNotBlank(contractByCode.getContractType())){
							// The contract type is written at error level as a trace; it does not
							// change the result.
							logger.error(CODE + ".queryOpstorePages", JsonUtil.buildNormalBinder().toJson(contractByCode.getContractType()));
						}
						// Contract type "86" marks the row with storeType "3"; other types leave
						// storeType as it was.
						if(StringUtils.isNotBlank(contractByCode.getContractType()) && contractByCode.getContractType().equals("86")){
							whOpstoreSkuReDomain.setStoreType("3");
						}
						// The row's dataState is overwritten with the contract's dataState.
						whOpstoreSkuReDomain.setDataState(contractByCode.getDataState());

						// The user is found through the contract's memberBcode. A quality type
						// name containing 直营店 (directly operated store) gives storeFlag "0"; any
						// other name, including a blank one, gives "1". If no user is found,
						// storeFlag stays unchanged.
						UmUserinfoReDomainBean userinfo = userService.getUserinfoByCode(contractByCode.getMemberBcode(),contractByCode.getTenantCode());
						if(null != userinfo){
							if(StringUtils.isNotBlank(userinfo.getQualityQtypeName()) && userinfo.getQualityQtypeName().contains("直营店")){
								whOpstoreSkuReDomain.setStoreFlag("0");
							}else{
								whOpstoreSkuReDomain.setStoreFlag("1");
							}
						}

					}

				}

			}
		}
		return whOpstoreSkuReDomainSupQueryResult;
	}

	@RequestMapping(value = "opstorePagesExcel.json", name = "库存流水导出")
	@ResponseBody
	public HtmlJsonReBean opstorePagesExcel(HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		String fileName = "OpstoreList";
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);// 开启模糊查询
			UserSession userSession = getUserSession(request);
			// Without a session the reply carries the message 未登录 (not logged in) and no export is
			// started.
			if (null == userSession) {
				return new HtmlJsonReBean("未登录");
			}
			// StockRecordExport is the default template here, while queryOpstorePages defaults to
			// TurnoverWarshouseExport; a caller-supplied template is kept.
			if(EmptyUtil.isEmpty(param.get("excelTemplate"))){
				param.put("excelTemplate", "StockRecordExport");
				fileName = "OpstoreList";
			}
		}
		logger.error(CODE + ".StoreSkuExcel.param",param.toString()+"====" +fileName);
		// Uses the same service name as the export branch of queryOpstorePages. A new default
		// HtmlJsonReBean is returned as soon as exportExcelAsy returns.
		exportExcelAsy(param, request, fileName, "wh.WhOpstore.queryOpstoreSkuPage");
		return new HtmlJsonReBean();
	}



}
