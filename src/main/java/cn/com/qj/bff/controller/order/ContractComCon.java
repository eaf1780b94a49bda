/*
 * Abstract Spring MVC base that order controllers extend to create orders, look orders up by id,
 * bill code or batch code, and move them through their dataState values via OcContractService and
 * OcService. The tenant comes from the request, and the employee, department and company come from
 * an employee query on the session user. Helpers that change state read the order first and
 * compare its current dataState before calling the service. Batch helpers stop at the first
 * failing order. The freight and coupon helpers build goods lists from cart lines or SKUs before
 * handing them to OcService.
 */
package cn.com.qj.bff.controller.order;

import cn.com.qj.bff.common.send.HtmlIBaseService;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.OcContractGoodsDomain;
import cn.com.qj.bff.domain.oc.OcContractReDomain;
import cn.com.qj.bff.domain.oc.OcShoppingGoodsReDomain;
import cn.com.qj.bff.domain.oc.OrderDomain;
import cn.com.qj.bff.domain.oc.PackageExpressDomain;
import cn.com.qj.bff.domain.oc.SkuDomain;
import cn.com.qj.bff.domain.org.OrgEmployeeReDomain;
import cn.com.qj.bff.domain.org.OrgUserBean;
import cn.com.qj.bff.domain.pm.PmCheckBean;
import cn.com.qj.bff.domain.pm.PmContractGoodsDomain;
import cn.com.qj.bff.domain.pm.PmUserCouponReDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.service.oc.OcContractService;
import cn.com.qj.bff.service.oc.OcService;
import cn.com.qj.bff.service.org.OrgEmployeeService;
import cn.com.qj.bff.service.rs.RsSkuService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.BeanUtils;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 订单控制器的基类：下单、订单查询、订单状态、物流与运费
 */
public abstract class ContractComCon extends SpringmvcController {

	/**
	 * Prefix for log messages from this class; each method appends its own name.
	 */
	private static String CODE = "oc.ContractComCon.con";

	@Autowired
	protected HtmlIBaseService htmlIBaseService;

	@Autowired
	private OcService ocService;

	@Autowired
	private OcContractService ocContractService;

	@Autowired
	private OrgEmployeeService orgEmployeeService;

	@Autowired
	private RsSkuService rsSkuService;

	/**
	 * 下单(代客下单时memberBcode为客户)
	 */
	protected HtmlJsonReBean createOrder(HttpServletRequest request, String orderDomainStr, String contractType,
			String memberBcode, String contractProperty) {
		UserSession userSession = getUserSession(request);
		List<OrderDomain> orderDomainList = makeOrderDomainList(orderDomainStr, memberBcode);
		// Both a session and at least one parsed order are required. A null org user is allowed
		// and is passed on when the login user is not an employee.
		if (null == userSession || ListUtil.isEmpty(orderDomainList)) {
			logger.error(CODE + ".createOrder", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
		}
		return ocService.createOcOrder(orderDomainList, contractType, userSession, getProappCode(request),
				getOauthEnvCode(request), getOrgUser(userSession), contractProperty);
	}

	/**
	 * 下单，按目的国和贸易类型的汇率规则计算
	 */
	protected HtmlJsonReBean createOrderRule(HttpServletRequest request, String orderDomainStr, String contractType,
			String memberBcode, String contractProperty) {
		UserSession userSession = getUserSession(request);
		List<OrderDomain> orderDomainList = makeOrderDomainList(orderDomainStr, memberBcode);
		if (null == userSession || ListUtil.isEmpty(orderDomainList)) {
			logger.error(CODE + ".createOrderRule", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
		}
		// Same checks as createOrder, but memberBcode is also passed to the service, which uses it
		// with the exchange-rate rules.
		return ocService.createOcOrderRule(orderDomainList, contractType, userSession, getProappCode(request),
				getOauthEnvCode(request), getOrgUser(userSession), contractProperty, memberBcode);
	}

	private List<OrderDomain> makeOrderDomainList(String orderDomainStr, String memberBcode) {
		List<OrderDomain> orderDomainList = JsonUtil.buildNormalBinder().getJsonToList(orderDomainStr, OrderDomain.class);
		// An empty parse result becomes null, so both order-creation methods report missing
		// parameters.
		if (ListUtil.isEmpty(orderDomainList)) {
			return null;
		}
		for (OrderDomain orderDomain : orderDomainList) {
			// Only orders with a blank buyer get the default. With "M1" on one order, a blank on
			// another and memberBcode "M2", the buyers end up as M1 and M2.
			if (StringUtils.isBlank(orderDomain.getMemberBcode())) {
				orderDomain.setMemberBcode(memberBcode);
			}
		}
		return orderDomainList;
	}

	/**
	 * 登录用户对应的员工(下单的业务员)
	 */
	private OrgEmployeeReDomain getEmployee(UserSession userSession) {
		if (null == userSession) {
			return null;
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userCode", userSession.getUserCode());
		map.put("tenantCode", userSession.getTenantCode());
		// Matches the employee by user code and tenant. When several rows come back, the first one
		// is used.
		SupQueryResult<OrgEmployeeReDomain> supQueryResult = orgEmployeeService.queryEmployeePage(map);
		if (null == supQueryResult || ListUtil.isEmpty(supQueryResult.getList())) {
			return null;
		}
		return supQueryResult.getList().get(0);
	}

	protected OrgUserBean getOrgUser(UserSession userSession) {
		OrgEmployeeReDomain orgEmployeeReDomain = getEmployee(userSession);
		if (null == orgEmployeeReDomain) {
			return null;
		}
		OrgUserBean orgUserBean = new OrgUserBean();
		try {
			// Properties are copied by name. If the copy fails it is logged and null is returned,
			// so callers treat the user as a non-employee.
			BeanUtils.copyAllPropertys(orgUserBean, orgEmployeeReDomain);
		} catch (Exception e) {
			logger.error(CODE + ".getOrgUser.ex", e);
			return null;
		}
		return orgUserBean;
	}

	/** 员工代码 */
	protected String getEmp(UserSession userSession) {
		OrgEmployeeReDomain orgEmployeeReDomain = getEmployee(userSession);
		return null == orgEmployeeReDomain ? null : orgEmployeeReDomain.getEmployeeCode();
	}

	/** 员工所在部门 */
	protected String getDep(UserSession userSession) {
		OrgEmployeeReDomain orgEmployeeReDomain = getEmployee(userSession);
		return null == orgEmployeeReDomain ? null : orgEmployeeReDomain.getDepartCode();
	}

	/** 员工所在公司，不是员工时取登录用户的公司 */
	protected String getCom(UserSession userSession) {
		OrgEmployeeReDomain orgEmployeeReDomain = getEmployee(userSession);
		if (null == orgEmployeeReDomain) {
			// A non-employee falls back to the session's company code, and there is no company
			// code without a session.
			return null == userSession ? null : userSession.getCompanyCode();
		}
		return orgEmployeeReDomain.getCompanyCode();
	}

	/** 请求参数加上买家(memberBcode)，请求未指定时为当前用户所属商户 */
	protected Map<String, Object> getMemberBcodeQueryMapParams(HttpServletRequest request) {
		Map<String, Object> map = assemMapParam(request);
		// A missing or blank memberBcode is replaced by the merchant code of the current request.
		if (null == map.get("memberBcode") || StringUtils.isBlank(map.get("memberBcode").toString())) {
			map.put("memberBcode", getMerchantCode(request));
		}
		return map;
	}

	/**
	 * 订单分页查询
	 *
	 * @param contractType 订单类型，为空时不限
	 */
	protected SupQueryResult<OcContractReDomain> queryContractPageCom(HttpServletRequest request, String contractType,
			Map<String, Object> param) {
		if (null == param) {
			return null;
		}
		// A blank contractType leaves the param map as it came, including any contractType the
		// caller already placed in it.
		if (StringUtils.isNotBlank(contractType)) {
			param.put("contractType", contractType);
		}
		return ocContractService.queryContractPage(param);
	}

	protected OcContractReDomain getContractCom(String contractId) {
		// Integer.valueOf throws NumberFormatException for a non-numeric id.
		return ocContractService.getContract(Integer.valueOf(contractId));
	}

	protected OcContractReDomain getContractByCodeCom(HttpServletRequest request, Map<String, Object> param) {
		// The whole map is passed on. Only the presence of contractBillcode is checked here.
		if (null == param || null == param.get("contractBillcode")) {
			logger.error(CODE + ".getContractByCodeCom", "contractBillcode is null");
			return null;
		}
		return ocContractService.getContractByCode(param);
	}

	private OcContractReDomain getContractByBillcode(String tenantCode, String contractBillcode) {
		// A blank bill code returns null without calling the service, so callers answer "order not
		// found".
		if (StringUtils.isBlank(contractBillcode)) {
			return null;
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("tenantCode", tenantCode);
		map.put("contractBillcode", contractBillcode);
		return ocContractService.getContractByCode(map);
	}

	/**
	 * 订单从oldDataState改为dataState
	 */
	protected HtmlJsonReBean updateContractStateExtendCom(Integer contractId, Integer dataState, Integer oldDataState) {
		return ocContractService.updateContractState(contractId, dataState, oldDataState, null);
	}

	protected HtmlJsonReBean updateContractSubMoneyCom(Integer contractId, String subMoney, String remark) {
		return ocContractService.updateContractSubMoney(contractId, subMoney, remark);
	}

	/**
	 * 同步等待中的订单：已是dataState时返回订单，是noDataState时报错，否则同步为dataState
	 */
	protected HtmlJsonReBean getContrant(HttpServletRequest request, String contractBillcode, Integer noDataState,
			Integer dataState) {
		if (StringUtils.isBlank(contractBillcode)) {
			logger.error(CODE + ".getContrant", "contractBillcode is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单号为空");
		}
		String tenantCode = getTenantCode(request);
		OcContractReDomain ocContractReDomain = getContractByBillcode(tenantCode, contractBillcode);
		return syncContract(ocContractReDomain, tenantCode, noDataState, dataState);
	}

	private HtmlJsonReBean syncContract(OcContractReDomain ocContractReDomain, String tenantCode, Integer noDataState,
			Integer dataState) {
		if (null == ocContractReDomain) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单不存在");
		}
		// The cancelled state is checked before the target state. An order already in dataState is
		// returned unchanged, and any other order is moved to dataState.
		if (noDataState.equals(ocContractReDomain.getDataState())) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单已取消");
		}
		if (dataState.equals(ocContractReDomain.getDataState())) {
			return new HtmlJsonReBean(ocContractReDomain);
		}
		// The state just read is passed as the expected old state, so the update names the exact
		// transition from current to target.
		HtmlJsonReBean htmlJsonReBean = ocContractService.updateContractStateByCode(tenantCode,
				ocContractReDomain.getContractBillcode(), dataState, ocContractReDomain.getDataState(), null);
		if (null == htmlJsonReBean || !htmlJsonReBean.isSuccess()) {
			return htmlJsonReBean;
		}
		// The in-memory order is given the new state, so the returned object matches the update
		// without reading it again.
		ocContractReDomain.setDataState(dataState);
		return new HtmlJsonReBean(ocContractReDomain);
	}

	/** 批次(contractBbillcode)下的订单 */
	private List<OcContractReDomain> queryBatchContract(HttpServletRequest request, String contractBbillcode) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("tenantCode", getTenantCode(request));
		map.put("contractBbillcode", contractBbillcode);
		// Only the list in the returned page is used. A null result gives null, which the batch
		// callers report as "order not found".
		SupQueryResult<OcContractReDomain> supQueryResult = ocContractService.queryContractPage(map);
		return null == supQueryResult ? null : supQueryResult.getList();
	}

	protected HtmlJsonReBean syncContractBatchStateCom(HttpServletRequest request, String contractBbillcode) {
		List<OcContractReDomain> contractList = queryBatchContract(request, contractBbillcode);
		if (ListUtil.isEmpty(contractList)) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单不存在");
		}
		List<Object> reList = new ArrayList<Object>();
		// Orders are synced one by one to dataState_1. On the first failure that result is
		// returned, and orders synced before it keep their new state.
		for (OcContractReDomain ocContractReDomain : contractList) {
			HtmlJsonReBean htmlJsonReBean = syncContract(ocContractReDomain, getTenantCode(request),
					OcContractService.dataState_no, OcContractService.dataState_1);
			if (null == htmlJsonReBean || !htmlJsonReBean.isSuccess()) {
				return htmlJsonReBean;
			}
			reList.add(htmlJsonReBean.getDataObj());
		}
		return new HtmlJsonReBean(reList);
	}

	/**
	 * 同步等待支付的订单：已付款时返回订单；待付款时以支付单号(contractSubCode)推进订单流程
	 */
	protected HtmlJsonReBean syncContractPayStateCom(HttpServletRequest request, String contractBillcode,
			String contractSubCode) {
		if (StringUtils.isBlank(contractBillcode)) {
			logger.error(CODE + ".syncContractPayStateCom", "contractBillcode is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单号为空");
		}
		OcContractReDomain ocContractReDomain = getContractByBillcode(getTenantCode(request), contractBillcode);
		return syncContractPay(ocContractReDomain, contractSubCode);
	}

	private HtmlJsonReBean syncContractPay(OcContractReDomain ocContractReDomain, String contractSubCode) {
		if (null == ocContractReDomain) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单不存在");
		}
		// Orders not in dataState_1 are not advanced. They are only checked for payment, so an
		// order already paid is reported as success with its state.
		if (!OcContractService.dataState_1.equals(ocContractReDomain.getDataState())) {
			return checkPay(ocContractReDomain);
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("dataState", ocContractReDomain.getDataState());
		map.put("contractSubCode", contractSubCode);
		// Only orders in dataState_1 advance. The payment number goes along in contractSubCode.
		return ocService.sendContractNext(ocContractReDomain.getContractBillcode(), ocContractReDomain.getTenantCode(), map);
	}

	protected HtmlJsonReBean syncContractBatchPayStateCom(HttpServletRequest request, String contractBbillcode) {
		List<OcContractReDomain> contractList = queryBatchContract(request, contractBbillcode);
		if (ListUtil.isEmpty(contractList)) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单不存在");
		}
		for (OcContractReDomain ocContractReDomain : contractList) {
			// The batch form sends no payment number. Its success result carries the number of
			// orders handled.
			HtmlJsonReBean htmlJsonReBean = syncContractPay(ocContractReDomain, null);
			if (null == htmlJsonReBean || !htmlJsonReBean.isSuccess()) {
				return htmlJsonReBean;
			}
		}
		return new HtmlJsonReBean(contractList.size());
	}

	/**
	 * 订单是否已支付
	 */
	protected HtmlJsonReBean checkContractPayCom(HttpServletRequest request, String contractBillcode) {
		OcContractReDomain ocContractReDomain = getContractByBillcode(getTenantCode(request), contractBillcode);
		if (null == ocContractReDomain) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单不存在");
		}
		return checkPay(ocContractReDomain);
	}

	/** 已付款及之后的状态为支付成功 */
	private HtmlJsonReBean checkPay(OcContractReDomain ocContractReDomain) {
		Integer dataState = ocContractReDomain.getDataState();
		// A null state or any state below dataState_2 counts as unpaid. dataState_2 and every
		// later state count as paid, and the state itself is returned.
		if (null == dataState || dataState.compareTo(OcContractService.dataState_2) < 0) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单未支付");
		}
		return new HtmlJsonReBean(dataState);
	}

	/**
	 * 发货：写入包裹的物流信息，已付款的订单改为已发货
	 */
	protected HtmlJsonReBean updateShippedPackageExpressCom(HttpServletRequest request, Integer packageId,
			PackageExpressDomain packageExpress) {
		// The stored package supplies the bill code. The package id, bill code and tenant in
		// packageExpress are then overwritten from the stored record and the request, not taken as
		// sent.
		PackageExpressDomain ocPackage = ocContractService.getPackageExpress(packageId);
		if (null == ocPackage) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "包裹不存在");
		}
		String tenantCode = getTenantCode(request);
		packageExpress.setPackageId(packageId);
		packageExpress.setContractBillcode(ocPackage.getContractBillcode());
		packageExpress.setTenantCode(tenantCode);
		HtmlJsonReBean htmlJsonReBean = ocContractService.updatePackageExpress(packageExpress);
		if (null == htmlJsonReBean || !htmlJsonReBean.isSuccess()) {
			return htmlJsonReBean;
		}
		OcContractReDomain ocContractReDomain = getContractByBillcode(tenantCode, ocPackage.getContractBillcode());
		// The order moves from dataState_2 to dataState_3 only when it is in dataState_2. In any
		// other state the express update result is returned and the order is left as it is.
		if (null != ocContractReDomain && OcContractService.dataState_2.equals(ocContractReDomain.getDataState())) {
			return ocContractService.updateContractStateByCode(tenantCode, ocPackage.getContractBillcode(),
					OcContractService.dataState_3, OcContractService.dataState_2, null);
		}
		return htmlJsonReBean;
	}

	/**
	 * 推进订单流程到下一节点
	 *
	 * @param dataState 订单当前应处的状态
	 * @param checkState 为true时订单不在dataState则不推进
	 */
	protected HtmlJsonReBean sendContractNextCom(HttpServletRequest request, String contractBillcode, Integer dataState,
			boolean checkState) {
		String tenantCode = getTenantCode(request);
		OcContractReDomain ocContractReDomain = getContractByBillcode(tenantCode, contractBillcode);
		if (null == ocContractReDomain) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单不存在");
		}
		// When checkState is false the comparison is skipped, but dataState is still sent to the
		// service as the order's state.
		if (checkState && !dataState.equals(ocContractReDomain.getDataState())) {
			logger.error(CODE + ".sendContractNextCom", contractBillcode + "=" + ocContractReDomain.getDataState());
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单状态不正确");
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("dataState", dataState);
		return ocService.sendContractNext(contractBillcode, tenantCode, map);
	}

	/**
	 * 核对提货码，一致时推进订单
	 */
	protected HtmlJsonReBean updateContractDelcodeCom(HttpServletRequest request, String contractBillcode,
			String contractDelcode) {
		String tenantCode = getTenantCode(request);
		OcContractReDomain ocContractReDomain = getContractByBillcode(tenantCode, contractBillcode);
		if (null == ocContractReDomain) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单不存在");
		}
		// The pickup code must match the stored one exactly. On a match it is sent along as the
		// data for advancing the order.
		if (!contractDelcode.equals(ocContractReDomain.getContractDelcode())) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "提货码不正确");
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("contractDelcode", contractDelcode);
		return ocService.sendContractNext(contractBillcode, tenantCode, map);
	}

	/**
	 * 换货：orderGoodsDomainStr为换入的订单商品明细(含订单号)
	 */
	protected HtmlJsonReBean saveExContractGoodsCom(HttpServletRequest request, String orderGoodsDomainStr) {
		OcContractGoodsDomain ocContractGoodsDomain = JsonUtil.buildNormalBinder().getJsonToObject(orderGoodsDomainStr,
				OcContractGoodsDomain.class);
		if (null == ocContractGoodsDomain || StringUtils.isBlank(ocContractGoodsDomain.getContractBillcode())) {
			logger.error(CODE + ".saveExContractGoodsCom", orderGoodsDomainStr);
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单号为空");
		}
		String tenantCode = getTenantCode(request);
		// The order must exist under the request's tenant. That tenant is then set on the goods
		// before saving.
		if (null == getContractByBillcode(tenantCode, ocContractGoodsDomain.getContractBillcode())) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单不存在");
		}
		ocContractGoodsDomain.setTenantCode(tenantCode);
		return ocContractService.saveExContractGoods(ocContractGoodsDomain);
	}

	/**
	 * 运费：shoppingGoodsIdStr为购物车明细ID列表，skuIdStr为SKU列表(skuId、goodsNum)，按areaCode计算
	 */
	protected HtmlJsonReBean calculateFreightFareCom(HttpServletRequest request, String shoppingGoodsIdStr,
			String skuIdStr, String areaCode, String memberBcode) {
		List<OcContractGoodsDomain> goodsList = new ArrayList<OcContractGoodsDomain>();
		try {
			// Both lists are optional, but together they must yield at least one goods line. One
			// missing cart line or SKU aborts the whole calculation.
			List<Integer> shoppingGoodsIdList = JsonUtil.buildNormalBinder().getJsonToList(shoppingGoodsIdStr, Integer.class);
			if (ListUtil.isNotEmpty(shoppingGoodsIdList)) {
				for (Integer shoppingGoodsId : shoppingGoodsIdList) {
					OcShoppingGoodsReDomain ocShoppingGoodsReDomain = ocService.getShoppingGoods(shoppingGoodsId);
					if (null == ocShoppingGoodsReDomain) {
						return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "购物车商品不存在");
					}
					OcContractGoodsDomain ocContractGoodsDomain = new OcContractGoodsDomain();
					// A cart line's properties, quantity included, are copied by name into an
					// order goods line.
					BeanUtils.copyAllPropertys(ocContractGoodsDomain, ocShoppingGoodsReDomain);
					goodsList.add(ocContractGoodsDomain);
				}
			}
			List<SkuDomain> skuList = JsonUtil.buildNormalBinder().getJsonToList(skuIdStr, SkuDomain.class);
			if (ListUtil.isNotEmpty(skuList)) {
				for (SkuDomain skuDomain : skuList) {
					RsSkuReDomain rsSkuReDomain = rsSkuService.getSku(skuDomain.getSkuId());
					if (null == rsSkuReDomain) {
						return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品不存在");
					}
					OcContractGoodsDomain ocContractGoodsDomain = new OcContractGoodsDomain();
					BeanUtils.copyAllPropertys(ocContractGoodsDomain, rsSkuReDomain);
					// For SKUs the quantity comes from goodsNum in the request, since the SKU
					// record has no order quantity.
					ocContractGoodsDomain.setGoodsCamount(skuDomain.getGoodsNum());
					goodsList.add(ocContractGoodsDomain);
				}
			}
			if (ListUtil.isEmpty(goodsList)) {
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
			}
			BigDecimal fare = ocService.getFreightFare(goodsList, areaCode);
			return new HtmlJsonReBean(fare);
		} catch (Exception e) {
			// Any exception during parsing, lookup or copying becomes an error result that carries
			// the exception message.
			logger.error(CODE + ".calculateFreightFareCom.ex", e);
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, e.getMessage());
		}
	}

	/**
	 * 批量计算运费：paramStr为列表，每项含shoppingGoodsIdStr、skuIdStr、areaCode，按顺序返回运费
	 */
	protected HtmlJsonReBean calculateFreightFareBatchCom(HttpServletRequest request, String paramStr, String memberBcode) {
		// Each entry is calculated through calculateFreightFareCom. The first failure is returned
		// as it is; otherwise the fares come back in input order, so two entries give a list of
		// two fares.
		List<Map> paramList = JsonUtil.buildNormalBinder().getJsonToList(paramStr, Map.class);
		if (ListUtil.isEmpty(paramList)) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
		}
		List<Object> fareList = new ArrayList<Object>();
		for (Map param : paramList) {
			HtmlJsonReBean htmlJsonReBean = calculateFreightFareCom(request, toJsonStr(param.get("shoppingGoodsIdStr")),
					toJsonStr(param.get("skuIdStr")), (String) param.get("areaCode"), memberBcode);
			if (!htmlJsonReBean.isSuccess()) {
				return htmlJsonReBean;
			}
			fareList.add(htmlJsonReBean.getDataObj());
		}
		return new HtmlJsonReBean(fareList);
	}

	/** 列表参数可直接给出或为JSON串 */
	private String toJsonStr(Object value) {
		// Null and strings pass through unchanged. Other values are serialized, so a list [1,2]
		// becomes the string "[1,2]".
		if (null == value || value instanceof String) {
			return (String) value;
		}
		return JsonUtil.buildNormalBinder().toJson(value);
	}

	/**
	 * 商品可用的优惠券
	 */
	protected List<PmUserCouponReDomain> queryUserConByGoodsCom(HttpServletRequest request,
			String pmContractGoodsDomainListStr, String memberBcode, String contractPmode) {
		List<PmContractGoodsDomain> pmContractGoodsDomainList = JsonUtil.buildNormalBinder()
				.getJsonToList(pmContractGoodsDomainListStr, PmContractGoodsDomain.class);
		if (ListUtil.isEmpty(pmContractGoodsDomainList)) {
			// With no goods to check, null is returned without calling the promotion service.
			return null;
		}
		UserSession userSession = getUserSession(request);
		if (StringUtils.isBlank(memberBcode)) {
			// A blank buyer defaults to the merchant code of the request.
			memberBcode = getMerchantCode(request);
		}
		// Without a session the user name is null. A null check bean makes the method return null
		// instead of a coupon list.
		PmCheckBean pmCheckBean = ocService.getPmCheckBean(getNowChannel(request), getProappCode(request),
				getTenantCode(request), memberBcode, null, null == userSession ? null : userSession.getUserName(),
				contractPmode);
		if (null == pmCheckBean) {
			return null;
		}
		return ocService.queryUserCon(pmContractGoodsDomainList, pmCheckBean);
	}
}
