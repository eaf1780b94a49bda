/*
 * Spring MVC controller that serves JSON endpoints for safe-stock SKU rows, mostly passing
 * requests through to WhStoreSkusafeService with the tenant code taken from the request. Single
 * update and bulk import also write the requested goods number onto the matching platform goods
 * record before the safe-stock row is written. On that path a goods lookup by goods number gives
 * an id, fetchResGoods loads the full goods with its related goods filled in, and the record is
 * serialized to JSON. updateResGooMain then parses it back, validates it, stamps member data from
 * the session and shop lookup, and sends the goods update. The goods update must succeed before
 * the safe-stock row is touched.
 */
package cn.com.qj.bff.controller.wh;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.rs.RsGoodsRelDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;
import cn.com.qj.bff.domain.rs.RsSkuDomain;
import cn.com.qj.bff.domain.sc.ScShopdeReDomain;
import cn.com.qj.bff.domain.wh.WhStoreSkusafeDomain;
import cn.com.qj.bff.domain.wh.WhStoreSkusafeReDomain;
import cn.com.qj.bff.service.rs.RsResourceGoodsService;
import cn.com.qj.bff.service.sc.ScShopdeService;
import cn.com.qj.bff.service.wh.WhStoreSkusafeService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.EmptyUtil;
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

/**
 * 安全库存SKU接口
 * 
 */
@Controller
@RequestMapping(value = "/web/wh/whStoreSkusafe", name = "安全库存SKU")
public class WhStoreSkusafeCon extends SpringmvcController {

	/**
	 * Prefix for every log key written by this controller, so log lines can be traced back to the
	 * method that wrote them.
	 */
	private static String CODE = "wh.whStoreSkusafe.con";
	/**
	 * 安全库存SKU服务
	 */
	@Autowired
	private WhStoreSkusafeService whStoreSkusafeService;

	/**
	 * Finds goods by number, loads full goods records and sends goods updates for the update and
	 * import paths.
	 */
	@Autowired
	private RsResourceGoodsService rsResourceGoodsService;

	/**
	 * 商铺
	 */
	@Autowired
	private ScShopdeService scShopdeService;

	public static final String CACHE_KEY_SAFESKU = "wh_store_skusafe";

	@Override
	protected String getContext() {
		return "whStoreSkusafe";
	}
	
	/**
	 * 新增安全库存SKU
	 * 
	 * @param whStoreSkusafeDomain
	 * @return
	 */
	@RequestMapping(value = "saveWhStoreSkusafe.json", name = "增加安全库存SKU")
	@ResponseBody
	public HtmlJsonReBean saveWhStoreSkusafe(HttpServletRequest request, WhStoreSkusafeDomain whStoreSkusafeDomain) {
		if (null == whStoreSkusafeDomain) {
			this.logger.error(CODE + ".saveWhStoreSkusafe", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// The tenant code always comes from the request and overwrites any tenant code sent by the
		// client.
		whStoreSkusafeDomain.setTenantCode(this.getTenantCode(request));
		return whStoreSkusafeService.savestoreSkusafe(whStoreSkusafeDomain);
	}

	/**
	 * 获取安全库存SKU信息
	 * 
	 * @param storeSkusafeId
	 * @return
	 */
	@RequestMapping(value = "getWhStoreSkusafe.json", name = "获取安全库存SKU信息")
	@ResponseBody
	public WhStoreSkusafeReDomain getWhStoreSkusafe(Integer storeSkusafeId) {
		// A missing id gives an empty response body rather than an error bean.
		if (StringUtils.isBlank(storeSkusafeId)) {
			this.logger.error(CODE + ".getWhStoreSkusafe", "param is null");
			return null;
		}
		return whStoreSkusafeService.getstoreSkusafe(storeSkusafeId);
	}

	/**
	 * 更新安全库存SKU
	 * 
	 * @param whStoreSkusafeDomain
	 * @return
	 */
	@RequestMapping(value = "updateWhStoreSkusafe.json", name = "更新安全库存SKU")
	@ResponseBody
	public HtmlJsonReBean updateWhStoreSkusafe(HttpServletRequest request, WhStoreSkusafeDomain whStoreSkusafeDomain) {
		if (null == whStoreSkusafeDomain) {
			this.logger.error(CODE + ".updateWhStoreSkusafe", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		whStoreSkusafeDomain.setTenantCode(this.getTenantCode(request));
		// Both fields are needed: the goods code drives the goods lookup and the goods number is
		// the value written onto that goods record.
		if(StringUtils.isBlank(whStoreSkusafeDomain.getGoodsCode()) ||
				EmptyUtil.isEmpty(whStoreSkusafeDomain.getGoodsNum())){
			this.logger.error(CODE + ".updateWhStoreSkusafe", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数异常");
		}
		// 调整商品库存数量
		Map<String, Object> queryGoodsMap = new HashMap<>();
		queryGoodsMap = new HashMap<>();
		// The lookup is limited to the caller's tenant, the given goods number and goods class
		// "plat". Only the first returned row is used.
		queryGoodsMap.put("tenantCode", this.getTenantCode(request));
		queryGoodsMap.put("goodsNo", whStoreSkusafeDomain.getGoodsCode());
		queryGoodsMap.put("goodsClass", "plat");
		SupQueryResult<RsResourceGoodsReDomain> goodsReDomainSupQueryResult = rsResourceGoodsService
				.queryResourceGoodsPage(queryGoodsMap);

		if (EmptyUtil.isEmpty(goodsReDomainSupQueryResult) || ListUtil.isEmpty(goodsReDomainSupQueryResult.getList())) {
			this.logger.error(CODE + ".updateWhStoreSkusafe-goodsReDomainSupQueryResult", queryGoodsMap.toString());
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品异常");
		}

		// The page row only supplies the goods id. The full record is reloaded with its related
		// goods filled in so the update below sends a complete goods record.
		RsResourceGoodsReDomain rsResourceGoodsReDomain = fetchResGoods(
				String.valueOf(goodsReDomainSupQueryResult.getList().get(0).getGoodsId()));

		// goodsSenum is the only field changed. It takes the requested goodsNum, so a safe-stock
		// number of 20 sets goodsSenum to 20 on the goods.
		rsResourceGoodsReDomain.setGoodsSenum(whStoreSkusafeDomain.getGoodsNum());

		// The record goes through JSON because updateResGooMain takes a JSON string. The remark is
		// passed as null.
		HtmlJsonReBean htmlJsonReBean = updateResGooMain(request,getTenantCode(request),
				JsonUtil.buildNormalBinder().toJson(rsResourceGoodsReDomain),null);
		// If the goods update fails, the safe-stock row is left unchanged and the goods failure
		// bean is returned. If the goods update succeeds but the safe-stock update below fails,
		// the goods change stays in place.
		if (!htmlJsonReBean.isSuccess()) {
			this.logger.error(CODE + ".updateWhStoreSkusafe-updateResGooMain", JsonUtil.buildNormalBinder().toJson(htmlJsonReBean));
			return htmlJsonReBean;
		}

		return whStoreSkusafeService.updatestoreSkusafe(whStoreSkusafeDomain);
	}

	/**
	 * 删除安全库存SKU
	 * 
	 * @param storeSkusafeId
	 * @return
	 */
	@RequestMapping(value = "deleteWhStoreSkusafe.json", name = "删除安全库存SKU")
	@ResponseBody
	public HtmlJsonReBean deleteWhStoreSkusafe(Integer storeSkusafeId) {
		if (StringUtils.isBlank(storeSkusafeId)) {
			this.logger.error(CODE + ".deleteWhStoreSkusafe", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return whStoreSkusafeService.deletestoreSkusafe(storeSkusafeId);
	}

	/**
	 * 查询安全库存SKU分页列表
	 *
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryWhStoreSkusafePage.json", name = "查询安全库存SKU分页列表")
	@ResponseBody
	public SupQueryResult<WhStoreSkusafeReDomain> queryWhStoreSkusafePage(HttpServletRequest request) {
		// When assemMapParam gives null, the order and fuzzy flags are not added and null is
		// passed on to the service.
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true); // 是否排序 例如：true、false
			param.put("fuzzy", true); // 是否模糊 例如：true、false
		}
		return whStoreSkusafeService.querystoreSkusafePage(param);
	}

	/**
	 * 更新安全库存SKU状态
	 * 
	 * @param storeSkusafeId
	 * @param dataState
	 * @param oldDataState
	 * @return
	 */
	@RequestMapping(value = "updateWhStoreSkusafeState.json", name = "更新安全库存SKU状态")
	@ResponseBody
	public HtmlJsonReBean updateWhStoreSkusafeState(String storeSkusafeId, Integer dataState, Integer oldDataState) {
		if (StringUtils.isBlank(storeSkusafeId)) {
			this.logger.error(CODE + ".updateWhStoreSkusafeState", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// The id arrives as a string and is converted with Integer.valueOf, so a non-numeric id
		// throws NumberFormatException. The last service argument is always null here.
		return whStoreSkusafeService.updatestoreSkusafeState(Integer.valueOf(storeSkusafeId), dataState, oldDataState, null);
	}

	/**
	 * 导入安全库存
	 *
	 * @param storeSkusafe
	 * @return
	 */
	@RequestMapping(value = "exportInSkuSafe.json", name = "导入安全库存")
	@ResponseBody
	public HtmlJsonReBean exportInSkuSafe(HttpServletRequest request, String storeSkusafe) {
		// storeSkusafe is a JSON array of safe-stock rows. Each row is upserted by goods code
		// after its goods record is updated.
		if (StringUtils.isBlank(storeSkusafe)) {
			this.logger.error(CODE + ".exportInSkuSafe", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
		}
		UserSession userSession = this.getUserSession(request);
		if (null == userSession) {
			this.logger.error(CODE + ".exportInSkuSafe", "userSession is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "userSession-null");
		}
		List<WhStoreSkusafeDomain> list = JsonUtil.buildNormalBinder().getJsonToList(storeSkusafe,
				WhStoreSkusafeDomain.class);
		// The row count is logged at error level, with 0 when parsing gives null.
		this.logger.error(CODE + ".exportInSkuSafe", "list-------" + (null == list ? 0 : list.size()));
		if (ListUtil.isEmpty(list)) {
			this.logger.error(CODE + ".exportInSkuSafe", "list is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "数据为空");
		}
		// This one query map is reused for every row, and its goodsCode entry is overwritten on
		// each pass.
		HashMap<String, Object> queryMap = new HashMap<>();
		queryMap.put("tenantCode", this.getTenantCode(request));
		SupQueryResult<WhStoreSkusafeReDomain> queryResult = null;
		HtmlJsonReBean htmlJsonReBean = null;
		// Collects rows whose goods lookup, goods update or save/update failed. Earlier successful
		// rows are not rolled back.
		List<WhStoreSkusafeDomain> errorList = new ArrayList<>();
		// 调整商品库存数量
		Map<String, Object> queryGoodsMap = new HashMap<>();
		for (WhStoreSkusafeDomain whStoreSkusafeDomain : list) {
			// Rows with no goods code or goods number are skipped silently and are not counted as
			// errors.
			if (StringUtils.isBlank(whStoreSkusafeDomain.getGoodsCode())
					|| EmptyUtil.isEmpty(whStoreSkusafeDomain.getGoodsNum())) {
				continue;
			}
			String goodsCode = whStoreSkusafeDomain.getGoodsCode();
			queryGoodsMap = new HashMap<>();
			queryGoodsMap.put("tenantCode", this.getTenantCode(request));
			queryGoodsMap.put("goodsNo", goodsCode);
			queryGoodsMap.put("goodsClass", "plat");
			SupQueryResult<RsResourceGoodsReDomain> goodsReDomainSupQueryResult = rsResourceGoodsService
					.queryResourceGoodsPage(queryGoodsMap);

			// No matching "plat" goods means the row is recorded as failed and nothing is written
			// for it.
			if (EmptyUtil.isEmpty(goodsReDomainSupQueryResult) || ListUtil.isEmpty(goodsReDomainSupQueryResult.getList())) {
				this.logger.error(CODE + ".exportInSkuSafe-goodsReDomainSupQueryResult", queryGoodsMap.toString());
				errorList.add(whStoreSkusafeDomain);
				continue;
			}

			RsResourceGoodsReDomain rsResourceGoodsReDomain = fetchResGoods(
					String.valueOf(goodsReDomainSupQueryResult.getList().get(0).getGoodsId()));

			rsResourceGoodsReDomain.setGoodsSenum(whStoreSkusafeDomain.getGoodsNum());

			htmlJsonReBean = updateResGooMain(request,getTenantCode(request),
					JsonUtil.buildNormalBinder().toJson(rsResourceGoodsReDomain),null);
			if (!htmlJsonReBean.isSuccess()) {
				this.logger.error(CODE + ".exportInSkuSafe-goodsReDomainSupQueryResult",
						JsonUtil.buildNormalBinder().toJson(htmlJsonReBean));
				errorList.add(whStoreSkusafeDomain);
				continue;
			}
			// The existing safe-stock row is looked up by tenant and goods code, and the first
			// match decides whether to update or insert.
			whStoreSkusafeDomain.setTenantCode(this.getTenantCode(request));
			queryMap.put("goodsCode", goodsCode);
			queryResult = whStoreSkusafeService.querystoreSkusafePage(queryMap);
			if (!EmptyUtil.isEmpty(queryResult)) {
				// 存在更新 不存在新增
				if (ListUtil.isNotEmpty(queryResult.getList())) {
					WhStoreSkusafeReDomain skusafeReDomain = queryResult.getList().get(0);
					// Copying the existing id and code makes the update target that stored row
					// instead of creating a duplicate.
					whStoreSkusafeDomain.setStoreSkusafeId(skusafeReDomain.getStoreSkusafeId());
					whStoreSkusafeDomain.setStoreSkusafeCode(skusafeReDomain.getStoreSkusafeCode());
					htmlJsonReBean = whStoreSkusafeService.updatestoreSkusafe(whStoreSkusafeDomain);
				} else {
					htmlJsonReBean = whStoreSkusafeService.savestoreSkusafe(whStoreSkusafeDomain);
				}
				if (!htmlJsonReBean.isSuccess()) {
					errorList.add(whStoreSkusafeDomain);
				}

			} else {
				// A null query result is treated as no existing row, so the row is inserted.
				htmlJsonReBean = whStoreSkusafeService.savestoreSkusafe(whStoreSkusafeDomain);
				if (!htmlJsonReBean.isSuccess()) {
					errorList.add(whStoreSkusafeDomain);
				}
			}
		}
		// Any failure turns the whole response into an error carrying the failed rows as JSON. For
		// example, with rows A ok, B with unknown goods and C blank, A is saved, C is skipped and
		// the error lists only B.
		if (ListUtil.isNotEmpty(errorList)) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, JsonUtil.buildNormalBinder().toJson(errorList));
		}
		// htmlJsonReBean stays null only when every row was skipped for a blank code or number.
		if (null == htmlJsonReBean) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "数据为空");
		}

		// Otherwise the response is the bean from the last processed row.
		return htmlJsonReBean;
	}

	/**
	 * 获取商品信息并补全关联商品
	 * @return
	 */
	private RsResourceGoodsReDomain fetchResGoods(String goodsId) {
		// A blank id returns null without any service call.
		if (StringUtils.isBlank(goodsId)) {
			this.logger.error(CODE + ".getResGoodsFromGysEdit", "param is null");
			return null;
		}
		RsResourceGoodsReDomain rsResourceGoodsReDomain = rsResourceGoodsService.getResourceGoods(Integer.valueOf(goodsId));
		if (null != rsResourceGoodsReDomain){
			// Each goods relation gets its related goods record, looked up by goodsRelGcode within
			// the goods' own tenant. The map is reused and its goodsCode is overwritten on each
			// pass.
			if (ListUtil.isNotEmpty(rsResourceGoodsReDomain.getRsGoodsRelDomainList())){
				Map<String,Object> map = new HashMap<>();
				map.put("tenantCode", rsResourceGoodsReDomain.getTenantCode());
				List<RsGoodsRelDomain> relDomainList = new ArrayList<>();
				for (RsGoodsRelDomain rsGoodsRelDomain : rsResourceGoodsReDomain.getRsGoodsRelDomainList()){
					map.put("goodsCode", rsGoodsRelDomain.getGoodsRelGcode());
					RsResourceGoodsReDomain relGoods = rsResourceGoodsService.getResourceGoodsByCode(map);
					rsGoodsRelDomain.setRsResourceGoods(relGoods);
					relDomainList.add(rsGoodsRelDomain);
				}
				rsResourceGoodsReDomain.setRsGoodsRelDomainList(relDomainList);
			}
			// SKUs with no relation list of their own share the goods-level list. The same list
			// object is set on each of them.
			if (ListUtil.isNotEmpty(rsResourceGoodsReDomain.getRsSkuDomainList())){
				rsResourceGoodsReDomain.getRsSkuDomainList().forEach(x->{
					if (null == x.getRsGoodsRelDomainList()){
						x.setRsGoodsRelDomainList(rsResourceGoodsReDomain.getRsGoodsRelDomainList());
					}
				});
			}
		}
		return rsResourceGoodsReDomain ;
	}
	private HtmlJsonReBean updateResGooMain(HttpServletRequest request,String tenantCode,String paramStr, String goodsRemark) {
		if (StringUtils.isEmpty(paramStr)) {
			this.logger.error(CODE + ".updateResourceGoods", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}

		UserSession userSession = this.getUserSession(request);
		if (null == userSession) {
			this.logger.error(CODE + ".updateResourceGoods", "userSession is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		RsResourceGoodsDomain rsResourceGoodsDomain = JsonUtil.buildNonDefaultBinder().getJsonToObject(paramStr,
				RsResourceGoodsDomain.class);
		// Before validation, each SKU's supply number and supply weight are set from its goodsNum
		// and goodsWeight.
		if (null != rsResourceGoodsDomain && !ListUtil.isEmpty(rsResourceGoodsDomain.getRsSkuDomainList())) {
			for (RsSkuDomain rsSkuDomain : rsResourceGoodsDomain.getRsSkuDomainList()) {
				rsSkuDomain.setGoodsSupplynum(rsSkuDomain.getGoodsNum());
				rsSkuDomain.setGoodsSupplyweight(rsSkuDomain.getGoodsWeight());
			}
			// The goods update goes ahead only when the file list is non-empty or fileFlg is set.
			// Otherwise the call fails with "文件信息不能为空".
			if ((null != rsResourceGoodsDomain.getRsGoodsFileDomainList()
					&& rsResourceGoodsDomain.getRsGoodsFileDomainList().size() != 0)
					|| !StringUtils.isBlank(rsResourceGoodsDomain.getFileFlg())) {
				if (null == rsResourceGoodsDomain.getRsSkuDomainList()
						|| rsResourceGoodsDomain.getRsSkuDomainList().size() == 0) {
					this.logger.error(CODE + ".updateResourceGoods.skuList", "skuList is null");
					return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品规格信息不能为空");
				}
				// A classification code is required, and its absence is rejected with
				// "商品分类信息不能为空".
				if (StringUtils.isEmpty(rsResourceGoodsDomain.getClasstreeCode())) {
					this.logger.error(CODE + ".updateResourceGoods.ClasstreeCode", "ClasstreeCode is null");
					return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品分类信息不能为空");
				}
				// The member code comes from the session user, the member name from the shop
				// lookup, and the tenant and remark from the arguments. Both callers pass a null
				// remark.
				rsResourceGoodsDomain.setMemberCode(userSession.getUserPcode());
				rsResourceGoodsDomain.setMemberName(this.getShopdeName(userSession));
				rsResourceGoodsDomain.setTenantCode(tenantCode);
				rsResourceGoodsDomain.setGoodsRemark(goodsRemark);
				return rsResourceGoodsService.sendUpdateResourceGoods(rsResourceGoodsDomain);
			} else {
				this.logger.error(CODE + ".updateResourceGoods.fileList", JsonUtil.buildNormalBinder().toJson(rsResourceGoodsDomain.getRsGoodsFileDomainList()));
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "文件信息不能为空");
			}
		} else {
			// Reached when parsing gives null or the SKU list is empty, and the call returns an
			// error with message "null".
			this.logger.error(CODE + ".updateResourceGoods", "rsResourceGoodsDomain is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
	}
	/**
	 * 获取用户店铺名称
	 * 
	 * @param userSession
	 * @return
	 */
	private String getShopdeName(UserSession userSession) {
		if (null == userSession) {
			return null;
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("memberCode", userSession.getUserPcode());
		map.put("tenantCode", userSession.getTenantCode());
		// Takes the first shop found for the session member in the session tenant.
		SupQueryResult<ScShopdeReDomain> qlist = scShopdeService.queryShopdePage(map);
		if (null != qlist && null != qlist.getRows() && !qlist.getRows().isEmpty()) {
			return qlist.getRows().get(0).getShopdeName();
		}
		// When no shop exists, the session's company name is used as the member name.
		return userSession.getMerberCompname();
	}
}
