/*
 * Web controller logic for stock operation records (opstore): it prepares, saves, updates,
 * deletes, queries and exports them by delegating to WhOpstoreService. Save paths run through
 * make, which groups loose SKU lines under goods records fetched from RsResourceGoodsService and
 * fills quantity, weight and amount totals before the service call; update paths skip that step.
 * Save and update set the tenant code from the request, and save also takes member fields from the
 * user session. Query helpers build a parameter map from the request and turn on ordering and
 * fuzzy matching, while makeExcelData turns exported JSON rows into label-translated maps for
 * three Excel templates.
 */
package cn.com.qj.bff.controller.wh;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;
import cn.com.qj.bff.domain.wh.WhOpstoreDomain;
import cn.com.qj.bff.domain.wh.WhOpstoreGoodsDomain;
import cn.com.qj.bff.domain.wh.WhOpstoreReDomain;
import cn.com.qj.bff.domain.wh.WhOpstoreSkuDomain;
import cn.com.qj.bff.domain.wh.WhOpstoreSkuReDomain;
import cn.com.qj.bff.service.rs.RsResourceGoodsService;
import cn.com.qj.bff.service.wh.WhOpstoreService;
import cn.com.qj.bff.service.wh.WhWarehouseService;
import cn.com.qj.bff.springmvc.SpringmvnNewController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.BeanUtils;
import com.yqbsoft.laser.service.tool.util.EmptyUtil;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.MapUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;

@Controller
public class WhOpstoreComCon extends SpringmvnNewController  {
    /**
     * Prefix for every log key written here, joined with the method name.
     */
    private final static String CODE="wh.opstore.con";

	@Autowired
	private WhOpstoreService whOpstoreService;

	@Autowired
	private RsResourceGoodsService rsResourceGoodsService;

	@Autowired
	private WhWarehouseService whWarehouseService;
    /**
     * Context name handed to the SpringmvnNewController base class.
     */
    @Override
	protected String getContext() {
		return "opstore";
	}

    /**
     * Normalizes an opstore in place and returns null on success or an error text; callers treat
     * any non-blank result as failure. At least one SKU or goods line is required. The top-level
     * SKU list is used only when the goods list is empty; if both are present the top-level SKUs
     * are ignored and the goods list is taken as given.
     */
    public String make(WhOpstoreDomain whOpstoreDomain) {
		if (null == whOpstoreDomain) {
			return "error";
		}
		if (ListUtil.isEmpty(whOpstoreDomain.getWhOpstoreSkuDomainList()) && ListUtil.isEmpty(whOpstoreDomain.getWhOpstoreGoodsDomainList())) {
			return "error";
		}
		// Groups SKUs by goodsCode: each distinct code is looked up once, copied into a new goods
		// record, and every SKU with that code is appended to its list. The query map is shared
		// across lookups, with tenantCode fixed and goodsCode overwritten each time, so an error
		// text shows the code that failed.
		if (ListUtil.isNotEmpty(whOpstoreDomain.getWhOpstoreSkuDomainList()) && ListUtil.isEmpty(whOpstoreDomain.getWhOpstoreGoodsDomainList())) {
			Map<String, WhOpstoreGoodsDomain> goodsmap = new HashMap<>();
			Map<String, Object> map = new HashMap<>();
			map.put("tenantCode", whOpstoreDomain.getTenantCode());
			for (WhOpstoreSkuDomain whOpstoreSkuDomain : whOpstoreDomain.getWhOpstoreSkuDomainList()) {
				WhOpstoreGoodsDomain whOpstoreGoodsDomain = goodsmap.get(whOpstoreSkuDomain.getGoodsCode());
				if (null == whOpstoreGoodsDomain) {
					map.put("goodsCode", whOpstoreSkuDomain.getGoodsCode());
					RsResourceGoodsReDomain rsResourceGoodsReDomain = rsResourceGoodsService.getResourceGoodsByCode(map);
					if (null == rsResourceGoodsReDomain) {
						return "error:"+map.toString();
					}
					whOpstoreGoodsDomain = new WhOpstoreGoodsDomain();
					try {
						// A failed copy aborts the whole make with an error1 text instead of
						// keeping a partly filled goods record.
						BeanUtils.copyAllPropertys(whOpstoreGoodsDomain, rsResourceGoodsReDomain);
					} catch (Exception e) {
						return "error1:"+map.toString();
					}
					goodsmap.put(whOpstoreSkuDomain.getGoodsCode(), whOpstoreGoodsDomain);
				}
				List<WhOpstoreSkuDomain> whOpstoreSkuDomainList = whOpstoreGoodsDomain.getWhOpstoreSkuDomainList();
				if (null == whOpstoreSkuDomainList) {
					whOpstoreSkuDomainList = new ArrayList<WhOpstoreSkuDomain>();
					whOpstoreGoodsDomain.setWhOpstoreSkuDomainList(whOpstoreSkuDomainList);
				}
				whOpstoreSkuDomainList.add(whOpstoreSkuDomain);
			}
			if (MapUtil.isEmpty(goodsmap)) {
				return "error3";
			}
			List<WhOpstoreGoodsDomain> whOpstoreGoodsDomainList = new ArrayList<WhOpstoreGoodsDomain>();
			// HashMap key order is unspecified, so the resulting goods order need not follow the
			// order of the SKUs.
			for (String goodsCode : goodsmap.keySet()) {
				whOpstoreGoodsDomainList.add(goodsmap.get(goodsCode));
			}
			whOpstoreDomain.setWhOpstoreGoodsDomainList(whOpstoreGoodsDomainList);
		}
		// num, weight and amt are per-goods running sums reset for each goods; the main sums add
		// them up across all goods.
		BigDecimal num=BigDecimal.ZERO;
		BigDecimal weight=BigDecimal.ZERO;
		BigDecimal amt=BigDecimal.ZERO;
		BigDecimal mainnum=BigDecimal.ZERO;
		BigDecimal mainweight=BigDecimal.ZERO;
		BigDecimal mainamt=BigDecimal.ZERO;
		for (WhOpstoreGoodsDomain whOpstoreGoodsReDomain : whOpstoreDomain.getWhOpstoreGoodsDomainList()) {
			num=BigDecimal.ZERO;
			weight=BigDecimal.ZERO;
			amt=BigDecimal.ZERO;
			if (null == whOpstoreGoodsReDomain.getWhOpstoreSkuDomainList()) {
				whOpstoreGoodsReDomain.setWhOpstoreSkuDomainList(new ArrayList<WhOpstoreSkuDomain>());
			}
			for(WhOpstoreSkuDomain whOpstoreSkuReDomain:whOpstoreGoodsReDomain.getWhOpstoreSkuDomainList()){
				// Null quantity, weight or price are written back as zero on the SKU itself, so
				// the saved SKUs carry zeros and the sums below never meet null.
				if(null==whOpstoreSkuReDomain.getGoodsNum()){
					whOpstoreSkuReDomain.setGoodsNum(BigDecimal.ZERO);
				}
				if(null==whOpstoreSkuReDomain.getGoodsWeight()){
					whOpstoreSkuReDomain.setGoodsWeight(BigDecimal.ZERO);
				}
				if(null==whOpstoreSkuReDomain.getPricesetNprice()){
					whOpstoreSkuReDomain.setPricesetNprice(BigDecimal.ZERO);
				}
				num=num.add(whOpstoreSkuReDomain.getGoodsNum());
				weight=weight.add(whOpstoreSkuReDomain.getGoodsWeight());
				// Amount is price times quantity per SKU; for example SKUs (num 2, price 5) and
				// (num 3, price 4) give num 5 and amt 10 + 12 = 22 for that goods.
				amt=amt.add(whOpstoreSkuReDomain.getPricesetNprice().multiply(whOpstoreSkuReDomain.getGoodsNum()));
				// A non-blank header storeGoodsType overrides the type on every SKU.
				if(StringUtils.isNotBlank(whOpstoreDomain.getStoreGoodsType())){
					whOpstoreSkuReDomain.setStoreGoodsType(whOpstoreDomain.getStoreGoodsType());
				}
			}
			// Only quantity and weight are stored per goods; the amount is kept only in the header
			// total.
			whOpstoreGoodsReDomain.setGoodsNum(num);
			whOpstoreGoodsReDomain.setGoodsWeight(weight);
			mainnum=mainnum.add(num);
			mainweight=mainweight.add(weight);
			mainamt=mainamt.add(amt);
		}
		whOpstoreDomain.setGoodsNum(mainnum);
		whOpstoreDomain.setGoodsWeight(mainweight);
		whOpstoreDomain.setGoodsAmt(mainamt);

		return null;
	}

	/**
	 * Save path: fills member and tenant fields, then make must return blank before the service
	 * call, so grouping and totals are recomputed here on every save.
	 */
	protected HtmlJsonReBean saveOpstoreMain(HttpServletRequest request,WhOpstoreDomain whOpstoreDomain) {
		if (null == whOpstoreDomain) {
			logger.error(CODE+".saveOpstoreMain", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		UserSession userSession = getUserSession(request);
		if (null == userSession) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "userSession");
		}
		// Member code and name come from the session, overriding any values sent in the payload.
		whOpstoreDomain.setMemberCode(userSession.getUserPcode());
		whOpstoreDomain.setMemberName(userSession.getMerberCompname());
		whOpstoreDomain.setTenantCode(getTenantCode(request));
		String msg = make(whOpstoreDomain);
		if (StringUtils.isNotBlank(msg)) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, msg);
		}
		// Logs the full prepared payload as JSON at error level just before saving.
		logger.error(CODE+".saveOpstore", JsonUtil.buildNormalBinder().toJson(whOpstoreDomain));
		return whOpstoreService.saveOpstore(whOpstoreDomain);
	}

	/**
	 * Parses the JSON into the domain and reuses saveOpstoreMain; a null parse result returns an
	 * error naming whOpstoreDomain.
	 */
	protected HtmlJsonReBean saveOpstoreStrMain(HttpServletRequest request,String whOpstoreDomainStr) {
		if (StringUtils.isBlank(whOpstoreDomainStr)) {
			logger.error(CODE+".saveOpstoreStrMain", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		WhOpstoreDomain whOpstoreDomain = JsonUtil.buildNormalBinder().getJsonToObject(whOpstoreDomainStr, WhOpstoreDomain.class);
		if (null == whOpstoreDomain) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "whOpstoreDomain");
		}
		return saveOpstoreMain(request,whOpstoreDomain);
	}

	/**
	 * Update from JSON sets only the tenant code; unlike save it does not call make, so totals,
	 * grouping and member fields reach the service as received.
	 */
	protected HtmlJsonReBean updateOpstoreStrMain(HttpServletRequest request,String whOpstoreDomainStr) {
		if (StringUtils.isBlank(whOpstoreDomainStr)) {
			logger.error(CODE+".updateOpstoreStrMain", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		WhOpstoreDomain whOpstoreDomain = JsonUtil.buildNormalBinder().getJsonToObject(whOpstoreDomainStr, WhOpstoreDomain.class);
		if (null == whOpstoreDomain) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "whOpstoreDomain");
		}
		whOpstoreDomain.setTenantCode(getTenantCode(request));
		return whOpstoreService.updateOpstore(whOpstoreDomain);
	}

	/**
	 * Returns null for a missing id rather than an error bean.
	 */
	protected WhOpstoreReDomain getOpstoreMain(Integer opstoreId) {
		if (StringUtils.isBlank(opstoreId)) {
			logger.error(CODE+".getOpstoreMain", "param is null");
			return null;
		}
		return whOpstoreService.getOpstore(opstoreId);
	}

	protected HtmlJsonReBean updateOpstoreMain(HttpServletRequest request,WhOpstoreDomain whOpstoreDomain) {
		if (null == whOpstoreDomain) {
			logger.error(CODE+".updateOpstoreMain", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		whOpstoreDomain.setTenantCode(getTenantCode(request));
		return whOpstoreService.updateOpstore(whOpstoreDomain);
	}

	protected HtmlJsonReBean deleteOpstoreMain(Integer opstoreId) {
		if (StringUtils.isBlank(opstoreId)) {
			logger.error(CODE+".deleteOpstoreMain", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return whOpstoreService.deleteOpstore(opstoreId);
	}

	/**
	 * Builds query parameters from the request with ordering and fuzzy matching on; a non-blank
	 * storeGoodsBtype request parameter takes precedence over the argument, which serves only as a
	 * fallback. If assemMapParam returns null, that null map is passed to the service unchanged.
	 */
	protected SupQueryResult<WhOpstoreReDomain> queryOpstorePageCom(HttpServletRequest request,String storeGoodsBtype) {
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
			if (StringUtils.isNotBlank((String) param.get("storeGoodsBtype"))) {
				 storeGoodsBtype=param.get("storeGoodsBtype").toString();
			}
			if (StringUtils.isNotBlank(storeGoodsBtype)) {
				param.put("storeGoodsBtype", storeGoodsBtype);
			}
		}
		return whOpstoreService.queryOpstorePage(param);
	}
	/**
	 * Same as queryOpstorePageCom except that the argument storeGoodsBtype, when non-blank,
	 * replaces any value taken from the request.
	 */
	protected SupQueryResult<WhOpstoreReDomain> queryOpstorePageMain(HttpServletRequest request,String storeGoodsBtype) {
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
			if (StringUtils.isNotBlank(storeGoodsBtype)) {
				param.put("storeGoodsBtype", storeGoodsBtype);
			}
		}
		return whOpstoreService.queryOpstorePage(param);
	}

	/**
	 * SKU-level page query with ordering and fuzzy matching on and no type filter.
	 */
	protected SupQueryResult<WhOpstoreSkuReDomain> queryOpstoreSkuPage(HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		return whOpstoreService.queryOpstoreSkuPage(param);
	}

	/**
	 * The id arrives as text and is converted with Integer.valueOf, which throws
	 * NumberFormatException for non-numeric input; the last argument to the service is passed as
	 * null.
	 */
	protected HtmlJsonReBean updateOpstoreStateMain(String opstoreId, Integer dataState,Integer oldDataState) {
		if (StringUtils.isBlank(opstoreId)) {
			logger.error(CODE+".updateOpstoreStateMain", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return whOpstoreService.updateOpstoreState(Integer.valueOf(opstoreId), dataState,oldDataState, null);
	}
	/**
	 * Same parameters as queryOpstorePageMain, but calls the service's queryOpstorePages instead
	 * of queryOpstorePage.
	 */
	protected SupQueryResult<WhOpstoreReDomain> queryOpstorePagesCom(HttpServletRequest request,String storeGoodsBtype) {
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
			if (StringUtils.isNotBlank(storeGoodsBtype)) {
				param.put("storeGoodsBtype", storeGoodsBtype);
			}
		}
		return whOpstoreService.queryOpstorePages(param);
	}

	/**
	 * Converts an exported JSON query result into row maps for an Excel template. The list is
	 * serialized again and read back as WhOpstoreSkuReDomain so each row is typed, then each row
	 * goes back to a map through the non-default binder. Null is returned when the result or its
	 * list is empty; an unknown template gives an empty list.
	 */
	@Override
	protected List<Map<String, Object>> makeExcelData(String json, String apiRouter, String excelTemplate) {
		SupQueryResult supQueryResult = JsonUtil.buildNormalBinder().getJsonToObject(json, SupQueryResult.class);
		if (null == supQueryResult ||ListUtil.isEmpty(supQueryResult.getList())) {
			logger.error(CODE+".makeExcelData.supQueryResult", " is null" + json);
			return null;
		}
		List<WhOpstoreSkuReDomain> whOpstoreSkuReDomainList = JsonUtil.buildNormalBinder().getJsonToList(
				JsonUtil.buildNormalBinder().toJson(supQueryResult.getList()), WhOpstoreSkuReDomain.class);
		if (ListUtil.isEmpty(whOpstoreSkuReDomainList)) {
			logger.error(CODE+".makeExcelData.whStoreSkuReDomainList", " is null" + json);
			return null;
		}
		List<Map<String, Object>> mapList = new ArrayList<Map<String, Object>>();
		//查询库存记录
		if ("StockRecordExport".equals(excelTemplate)) {
			// StockRecordExport and TurnoverWarshouseExport rows get identical treatment: type and
			// direction codes become display labels.
			for (WhOpstoreSkuReDomain wh : whOpstoreSkuReDomainList) {
				Map<String, Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(wh), String.class, Object.class);
				Map <String,Object> stringObjectMap= coverOpWhSkuState(objectToMap);
				mapList.add(stringObjectMap);
			}
			//周转分析报表
		}else if("TurnoverWarshouseExport".equals(excelTemplate)){
			for (WhOpstoreSkuReDomain wh : whOpstoreSkuReDomainList) {
				Map<String, Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(wh), String.class, Object.class);
				Map <String,Object> stringObjectMap= coverOpWhSkuState(objectToMap);
				mapList.add(stringObjectMap);
			}

		}else if("OccupyStockExport".equals(excelTemplate)){
			for (WhOpstoreSkuReDomain wh : whOpstoreSkuReDomainList) {
				Map<String, Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(wh), String.class, Object.class);
				// OccupyStockExport reads the state from the typed row, not from the map.
				Map<String,Object> stringObjectMap = coverOccupyStock(objectToMap,wh);
				mapList.add(stringObjectMap);
			}

		}

		return mapList;
	}

	//处理仓库货品状态
	private Map<String, Object> coverOpWhSkuState(Map<String, Object> map) {
		// Missing values fall back to defaults: storeGoodsBtype to 8888, which matches no case
		// below and so leaves the map entry as it was, and opstoreDir to 0, which yields the label
		// for direction 0.
		String storeGoodsBtype = null == map.get("storeGoodsBtype") ? "8888" : String.valueOf(map.get("storeGoodsBtype").toString());
		String opstoreDir = null == map.get("opstoreDir") ? "0" : String.valueOf(map.get("opstoreDir").toString());
		// Known type codes are replaced by their display labels; any other code stays in the map
		// unchanged.
		switch(storeGoodsBtype) {
			case "D24":
				map.put("storeGoodsBtype", "分仓入库（逻辑仓入库）");
				break;
			case "T21":
				map.put("storeGoodsBtype", "新店差额");
				break;
			case "R34":
				map.put("storeGoodsBtype", "逻辑仓入库（分货");
				break;
			case "M24":
				map.put("storeGoodsBtype", "分货仓差额释放");
				break;
			case "P28":
				map.put("storeGoodsBtype", "审零单");
				break;
			case "R31":
				map.put("storeGoodsBtype", "新店释放");
				break;
			case "T4":
				map.put("storeGoodsBtype", "新店转逻辑新增");
				break;
			case "D4":
				map.put("storeGoodsBtype", "逻辑扣减");
				break;
			case "R21":
				map.put("storeGoodsBtype", "新店仓新增");
				break;
			case "R24":
				map.put("storeGoodsBtype", "分货入库");
				break;
			case "T24":
				map.put("storeGoodsBtype", "分货差额");
				break;
			case "O28":
				map.put("storeGoodsBtype", "备货差额");
				break;
			case "R11":
				map.put("storeGoodsBtype", "采购入库");
				break;
			case "W11":
				map.put("storeGoodsBtype", "批发退货");
				break;
			case "D11":
				map.put("storeGoodsBtype", "转仓入库");
				break;
			case "Y11":
				map.put("storeGoodsBtype", "报溢入库");
				break;
			case "D54":
				map.put("storeGoodsBtype", "转仓 锁定");
				break;
			case "T54":
				map.put("storeGoodsBtype", "报损 锁定");
				break;
			case "M54":
				map.put("storeGoodsBtype", "其他场景锁定库存");
				break;
			case "D55":
				map.put("storeGoodsBtype", "转仓出库");
				break;
			case "R55":
				map.put("storeGoodsBtype", "报损出库");
				break;
			case "M55":
				map.put("storeGoodsBtype", "其他出库类型");
				break;
			case "X3":
				map.put("storeGoodsBtype", "订单锁定");
				break;
			case "R3":
				map.put("storeGoodsBtype", "取消锁定");
				break;
			case "X2":
				map.put("storeGoodsBtype", "退单");
				break;
			case "X1":
				map.put("storeGoodsBtype", "订单出库");
				break;
			case "T11":
				map.put("storeGoodsBtype", "审零入库");
				break;
		}
		// Adds a separate opstoreType column derived from the direction; values other than 0 and 1
		// add no column.
		switch (opstoreDir) {
			case "0":
				map.put("opstoreType", "出库");
				break;
			case "1":
				map.put("opstoreType", "入库");
				break;
		}
		// The same map instance passed in is modified and returned.
		return map;
	}


	/**
	 * 数据状态 dataState：0 初始化，1 待付款，2 待发货，3 待收货，4 已完成，-1 已取消
	 * @param map
	 * @param wh
	 * @return
	 */
	private Map<String,Object> coverOccupyStock(Map<String, Object> map,WhOpstoreSkuReDomain wh) {
		// Returns null when the row or its dataState is empty; a state outside the listed cases
		// keeps its numeric value in the map.
		if (!EmptyUtil.isEmpty(wh)&&!EmptyUtil.isEmpty(wh.getDataState())) {
			Integer dataState = wh.getDataState();
			switch (dataState) {
				case 0:
					map.put("dataState", "初始化");
					break;
				case 1:
					map.put("dataState", "待付款");
					break;
				case 2:
					map.put("dataState", "待发货");
					break;
				case 3:
					map.put("dataState", "待收货");
					break;
				case 4:
					map.put("dataState", "已完成");
					break;
				case -1:
					map.put("dataState", "已取消");
					break;
			}
			return map;
		}
		return null;
	}
}
