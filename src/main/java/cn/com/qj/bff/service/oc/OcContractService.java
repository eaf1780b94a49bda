/*
 * Calls the order service's contract and package operations. Each method names one remote
 * operation in a PostParamMap, adds scalar arguments with putParam and objects or filter maps as
 * JSON, then sends the map through the inherited htmlIBaseService. Single records come back as
 * domain objects, pages as SupQueryResult, and changes as HtmlJsonReBean. The dataState constants
 * hold order state codes, with -1 for cancelled.
 */
package cn.com.qj.bff.service.oc;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.OcContractGoodsDomain;
import cn.com.qj.bff.domain.oc.OcContractReDomain;
import cn.com.qj.bff.domain.oc.PackageExpressDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 订单服务
 */
@Repository
public class OcContractService extends SupperFacade {

	/** 已取消 */
	public static final Integer dataState_no = -1;
	/** 待付款 */
	public static final Integer dataState_1 = 1;
	/** 已付款(待发货) */
	public static final Integer dataState_2 = 2;
	/** 已发货 */
	public static final Integer dataState_3 = 3;

	public OcContractReDomain getContract(Integer contractId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.contract.getContract");
		pmap.putParam("contractId", contractId);
		return htmlIBaseService.senReObject(pmap, OcContractReDomain.class);
	}

	/**
	 * 按订单号(contractBillcode)和租户等条件取订单
	 */
	public OcContractReDomain getContractByCode(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.contract.getContractByCode");
		// Unlike the page query, the map's entries are added as separate top-level parameters
		// rather than nested as JSON under one key, so each key reaches the operation as its own
		// parameter.
		pmap.putAll(map);
		return htmlIBaseService.senReObject(pmap, OcContractReDomain.class);
	}

	public SupQueryResult<OcContractReDomain> queryContractPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.contract.queryContractPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, OcContractReDomain.class);
	}

	/**
	 * Sends the new dataState alongside oldDataState, for example 2 with 1 for an order going from
	 * awaiting payment to paid, plus extra fields as JSON under "map".
	 */
	public HtmlJsonReBean updateContractState(Integer contractId, Integer dataState, Integer oldDataState, Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.contract.updateContractState");
		pmap.putParam("contractId", contractId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Makes the same state change, but keyed by tenant code and order number instead of
	 * contractId.
	 */
	public HtmlJsonReBean updateContractStateByCode(String tenantCode, String contractBillcode, Integer dataState, Integer oldDataState, Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.contract.updateContractStateByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("contractBillcode", contractBillcode);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * 改价：订单金额减去subMoney
	 */
	public HtmlJsonReBean updateContractSubMoney(Integer contractId, String subMoney, String remark) {
		// subMoney is passed as a string and is not parsed here.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.contract.updateContractSubMoney");
		pmap.putParam("contractId", contractId);
		pmap.putParam("subMoney", subMoney);
		pmap.putParam("remark", remark);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * 包裹(含所属订单号)
	 */
	public PackageExpressDomain getPackageExpress(Integer packageId) {
		// The operation is oc.package.getPackage, and the reply is read as PackageExpressDomain.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.package.getPackage");
		pmap.putParam("packageId", packageId);
		return htmlIBaseService.senReObject(pmap, PackageExpressDomain.class);
	}

	public HtmlJsonReBean updatePackageExpress(PackageExpressDomain packageExpressDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.package.updatePackageExpress");
		pmap.putParamToJson("packageExpressDomain", packageExpressDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * 换货：订单增加换入的商品明细
	 */
	public HtmlJsonReBean saveExContractGoods(OcContractGoodsDomain ocContractGoodsDomain) {
		// Sends the new goods line as one JSON value under ocContractGoodsDomain.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.contract.saveExContractGoods");
		pmap.putParamToJson("ocContractGoodsDomain", ocContractGoodsDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
