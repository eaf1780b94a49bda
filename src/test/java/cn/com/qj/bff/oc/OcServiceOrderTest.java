/*
 * Drives OcService.createOcOrderRule and the saveContractRule handler against the back end reached
 * through InternalRouter, then reads back what the service passed on: the contract sent to
 * oc.shopping.sendContractByDel or sendBatchContractByDel, and the map sent to
 * wl.freightTem.calculateFreightFare. Each test first stores its SKUs with sku(), builds orders
 * with line() and order(), places them, and compares money fields at two decimals. The router
 * keeps every call, so the helpers read only the last recorded call. Each check must therefore
 * come right after the placement it belongs to.
 */
package cn.com.qj.bff.oc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;

import com.yqbsoft.laser.service.esb.core.router.InternalRouter;
import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;

import cn.com.qj.bff.BffTestSupport;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.OcContractGoodsDomain;
import cn.com.qj.bff.domain.oc.OcContractSettlDomain;
import cn.com.qj.bff.domain.oc.OrderDomain;
import cn.com.qj.bff.domain.oc.PackageDomain;
import cn.com.qj.bff.domain.oc.SkuDomain;
import cn.com.qj.bff.service.oc.OcService;
import cn.com.qj.bff.util.RateUtil;

/**
 * OcService builds an order from goods lines kept in the back-end stand-in: packages, goods lines, the money
 * of a settlement spread over the lines, the freight asked for each template, the tax of the destination.
 */
class OcServiceOrderTest extends BffTestSupport {

	/** a tenant of its own, so that the goods kept here answer no other test's query */
	private static final String OC_TENANT = "2020777";

	@Autowired
	private OcService ocService;

	/**
	 * inInvoke stores records in the back end and getCalls returns the parameters recorded for an
	 * API code; the last entry is read as the latest call.
	 */
	@Autowired
	private InternalRouter router;

	/**
	 * Stores a SKU of OC_TENANT under goods code "G" + skuCode. Every SKU shares channel CH1,
	 * supplier sup1, shop shop1 and freight template FT1, which is where the memberCode,
	 * memberCcode and freightExpCode asserted later come from. The supply acts as stock: OS4
	 * stores 5, and an order for 6 is refused in refusesWrongOrders.
	 */
	private void sku(String skuCode, String price, String supply) throws Exception {
		Map<String, Object> sku = new HashMap<>();
		sku.put("skuCode", skuCode);
		sku.put("goodsCode", "G" + skuCode);
		sku.put("tenantCode", OC_TENANT);
		sku.put("pricesetNprice", new BigDecimal(price));
		sku.put("goodsSupplynum", new BigDecimal(supply));
		sku.put("dataOpbillstate", 1);
		sku.put("channelCode", "CH1");
		sku.put("memberCode", "sup1");
		sku.put("memberCcode", "shop1");
		sku.put("freightTemCode", "FT1");
		// The domain goes to saveSku as a JSON string under rsSkuDomain.
		router.inInvoke("rs.sku.saveSku", Map.of("rsSkuDomain", JSON.writeValueAsString(sku)));
	}

	/**
	 * Builds one goods line in class tree CT1. Its price must agree with the stored SKU: a price
	 * of 7.00 against a stored 8.00 is refused in refusesWrongOrders.
	 */
	private OcContractGoodsDomain line(String skuCode, String price, String num, String weight) {
		OcContractGoodsDomain goods = new OcContractGoodsDomain();
		goods.setSkuCode(skuCode);
		goods.setTenantCode(OC_TENANT);
		goods.setContractGoodsGtype("0");
		goods.setClasstreeCode("CT1");
		goods.setPricesetNprice(new BigDecimal(price));
		goods.setGoodsCamount(new BigDecimal(num));
		goods.setGoodsCweight(new BigDecimal(weight));
		return goods;
	}

	/**
	 * Wraps the lines in one package of one order, to area 330100 on channel CH1. A non-null settl
	 * adds a settlement of that amount, which is taken off the goods money. All lists are
	 * ArrayLists so they can be changed; addsTheTaxOfEachOrderOfABatch adds a second order to the
	 * returned list.
	 */
	private List<OrderDomain> order(String settl, OcContractGoodsDomain... lines) {
		OrderDomain order = new OrderDomain();
		order.setChannelCode("CH1");
		order.setAreaCode("330100");
		PackageDomain pack = new PackageDomain();
		pack.setContractGoodsList(new ArrayList<>(Arrays.asList(lines)));
		order.setPackageList(new ArrayList<>(List.of(pack)));
		if (null != settl) {
			OcContractSettlDomain settlDomain = new OcContractSettlDomain();
			settlDomain.setContractSettlBlance("UR");
			settlDomain.setContractSettlPmoney(new BigDecimal(settl));
			order.setOcContractSettlList(new ArrayList<>(List.of(settlDomain)));
		}
		return new ArrayList<>(List.of(order));
	}

	/**
	 * Session of user u1 in OC_TENANT. userPcode is the buying member, and the tests pass it again
	 * as the last argument of createOcOrderRule.
	 */
	private UserSession session(String userPcode) {
		UserSession userSession = new UserSession();
		userSession.setTenantCode(OC_TENANT);
		userSession.setUserCode("u1");
		userSession.setUserPcode(userPcode);
		return userSession;
	}

	/** the order that the last call sent to the back end */
	@SuppressWarnings("unchecked")
	private Map<String, Object> sentContract() throws Exception {
		List<Map<String, Object>> calls = router.getCalls("oc.shopping.sendContractByDel");
		// The ocContractDomain parameter holds the contract as JSON and is read back as a plain
		// map.
		return JSON.readValue((String) calls.get(calls.size() - 1).get("ocContractDomain"), Map.class);
	}

	/**
	 * Compares amounts at two decimals whatever scale the JSON gave, so 120 and 120.0 both become
	 * 120.00. setScale without a rounding mode throws ArithmeticException when a nonzero third
	 * decimal would be lost, so such a value fails the test instead of being rounded.
	 */
	private static BigDecimal money(Object value) {
		return new BigDecimal(value.toString()).setScale(2);
	}

	@Test
	@SuppressWarnings("unchecked")
	void buildsTheOrderMoney() throws Exception {
		sku("OS1", "30.00", "100");
		sku("OS2", "15.00", "100");
		// Two lines of 60.00 each (2 × 30.00 and 4 × 15.00) with a settlement of 10.00.
		HtmlJsonReBean re = ocService.createOcOrderRule(order("10.00", line("OS1", "30.00", "2", "1.5"),
				line("OS2", "15.00", "4", "2")), "00", session("m1"), "app1", "env1", null, null, "m1");
		assertTrue(re.isSuccess(), re.getMsg());

		Map<String, Object> contract = sentContract();
		// contractInmoney keeps the 120.00 before the settlement. Goods, contract and data money
		// are 120.00 − 10.00 = 110.00, and goodsPmoney is the 10.00 taken off.
		assertEquals(money("120"), money(contract.get("contractInmoney")));
		assertEquals(money("110"), money(contract.get("goodsMoney")));
		assertEquals(money("10"), money(contract.get("goodsPmoney")));
		assertEquals(money("110"), money(contract.get("contractMoney")));
		assertEquals(money("110"), money(contract.get("dataBmoney")));
		// goodsNum counts units, 2 + 4 = 6, not lines.
		assertEquals(money("6"), money(contract.get("goodsNum")));
		assertEquals("00", contract.get("contractType"));
		assertEquals("m1", contract.get("memberBcode"));
		assertEquals("shop1", contract.get("memberCcode"));
		Map<String, Object> settl = ((List<Map<String, Object>>) contract.get("ocContractSettlList")).get(0);
		assertEquals("2", settl.get("contractSettlType"));

		List<Map<String, Object>> packages = (List<Map<String, Object>>) contract.get("packageList");
		assertEquals(1, packages.size());
		// The package keeps its goods money from before the settlement, while each line carries
		// its own share of the settlement.
		assertEquals(money("120"), money(packages.get(0).get("goodsMoney")));
		assertEquals("0", packages.get(0).get("packageFare"));
		List<Map<String, Object>> lines = (List<Map<String, Object>>) packages.get(0).get("contractGoodsList");
		assertEquals(money("60"), money(lines.get(0).get("contractGoodsInmoney")));
		// Each line of 60.00 takes 5.00 of the 10.00 and drops to 55.00. The unit price follows
		// from that: 55.00 / 2 = 27.50 and 55.00 / 4 = 13.75.
		assertEquals(money("55"), money(lines.get(0).get("contractGoodsMoney")));
		assertEquals(money("27.50"), money(lines.get(0).get("contractGoodsPrice")));
		assertEquals(money("55"), money(lines.get(1).get("contractGoodsMoney")));
		assertEquals(money("13.75"), money(lines.get(1).get("contractGoodsPrice")));
		assertEquals("sup1", lines.get(0).get("memberCode"));

		// the freight of the package is asked once for its template, with the number and weight of its lines
		List<Map<String, Object>> fares = router.getCalls("wl.freightTem.calculateFreightFare");
		// The freight map arrives as JSON under the parameter map. Its quantity of 6 is the units
		// of both lines, which share template FT1.
		Map<String, Object> fare = JSON.readValue((String) fares.get(fares.size() - 1).get("map"), Map.class);
		assertEquals("FT1", fare.get("freightExpCode"));
		assertEquals("330100", fare.get("areaCode"));
		assertEquals(money("6"), money(fare.get("quantity")));
	}

	@Test
	void addsTheTaxOfTheDestination() throws Exception {
		sku("OS3", "20.00", "10");
		// User b9 is stored with departName US. Together with invoice EXP and the line's class
		// tree CT1, this makes the rate cached under EXP-US-CT1 apply.
		Map<String, Object> user = Map.of("userinfoCode", "b9", "tenantCode", OC_TENANT, "departName", "US");
		router.inInvoke("um.user.saveUserinfo", Map.of("umUserinfoDomain", JSON.writeValueAsString(user)));
		// A rate of 0.10 on 3 × 20.00 = 60.00 gives a contract money of 60.00 × 1.10 = 66.00.
		SupDisUtil.setMap(RateUtil.CACHE_KEY, "EXP-US-CT1", "0.10");
		List<OrderDomain> orders = order(null, line("OS3", "20.00", "3", "1"));
		orders.get(0).setContractInvoice("EXP");
		HtmlJsonReBean re = ocService.createOcOrderRule(orders, "00", session("b9"), "app1", "env1", null, null, "b9");
		assertTrue(re.isSuccess(), re.getMsg());
		assertEquals(money("66"), money(sentContract().get("contractMoney")));
	}

	/** places the orders through the handler, signed in to this test's tenant */
	private Map<String, Object> placeRuleOrders(List<OrderDomain> orders, String memberBcode) throws Exception {
		// Signs in through the login endpoint so that the handler finds the tenant and member in
		// the session. The same session must then be used for the call.
		MockHttpSession session = new MockHttpSession();
		mockMvc.perform(post("/stub/login.json").session(session).param("tenantCode", OC_TENANT).param("userCode", "u1")
				.param("userPcode", memberBcode));
		// The orders go to the handler as the orderDomainStr parameter, along with the buying
		// member.
		return call(session, "/web/oc/empcontract/saveContractRule.json", "orderDomainStr", orders, "memberBcode", memberBcode);
	}

	@Test
	@SuppressWarnings("unchecked")
	void splitsTheDiscountAndWeighsTheLinesOfOneTemplate() throws Exception {
		sku("OS7", "10.00", "10");
		sku("OS8", "10.00", "10");
		sku("OS9", "10.00", "10");
		// Three lines of 10.00, all on template FT1, weighing 1.5, 2 and 0.5.
		Map<String, Object> re = placeRuleOrders(order("10.00", line("OS7", "10.00", "1", "1.5"),
				line("OS8", "10.00", "1", "2"), line("OS9", "10.00", "1", "0.5")), "m1");
		assertEquals(true, re.get("success"), re.toString());
		// 10.00 off three lines of 10.00: 3.33, 3.33 and the 3.34 left
		assertEquals(money("20"), money(sentContract().get("goodsMoney")));
		List<Map<String, Object>> fares = router.getCalls("wl.freightTem.calculateFreightFare");
		Map<String, Object> fare = JSON.readValue((String) fares.get(fares.size() - 1).get("map"), Map.class);
		// The lines share one template, so one freight call carries their weights together: 1.5 +
		// 2 + 0.5 = 4.
		assertEquals(money("4"), money(fare.get("weight")));
	}

	@Test
	@SuppressWarnings("unchecked")
	void addsTheTaxOfEachOrderOfABatch() throws Exception {
		sku("OS10", "20.00", "10");
		sku("OS11", "10.00", "10");
		// Stores OS11 again with class tree CT1, and a goods record GOS11 (the goods code sku()
		// gave it). This lets the order that names OS11 only by SKU reach the same EXP-US-CT1
		// rate.
		router.inInvoke("rs.sku.saveSku", Map.of("rsSkuDomain", JSON.writeValueAsString(Map.of("skuCode", "OS11", "classtreeCode", "CT1"))));
		router.inInvoke("rs.resourceGoods.saveResourceGoods", Map.of("rsResourceGoodsDomain",
				JSON.writeValueAsString(Map.of("goodsCode", "GOS11", "tenantCode", OC_TENANT))));
		Map<String, Object> user = Map.of("userinfoCode", "b8", "tenantCode", OC_TENANT, "departName", "US");
		router.inInvoke("um.user.saveUserinfo", Map.of("umUserinfoDomain", JSON.writeValueAsString(user)));
		SupDisUtil.setMap(RateUtil.CACHE_KEY, "EXP-US-CT1", "0.10");
		// one order lists its lines, the other names its goods by SKU
		List<OrderDomain> orders = order(null, line("OS10", "20.00", "3", "1"));
		SkuDomain sku = new SkuDomain();
		sku.setSkuCode("OS11");
		sku.setGoodsNum(new BigDecimal("2"));
		OrderDomain bySku = new OrderDomain();
		bySku.setSkuIdList(List.of(sku));
		orders.add(bySku);
		// Both orders are invoiced EXP, so both take the 0.10 rate of user b8.
		orders.forEach(order -> order.setContractInvoice("EXP"));
		Map<String, Object> re = placeRuleOrders(orders, "b8");
		assertEquals(true, re.get("success"), re.toString());
		// The two orders go out together in one sendBatchContractByDel call, in the order they
		// were placed.
		List<Map<String, Object>> calls = router.getCalls("oc.shopping.sendBatchContractByDel");
		List<Map<String, Object>> contracts = JSON.readValue((String) calls.get(calls.size() - 1).get("ocContractDomainList"), List.class);
		// The listed order gives 3 × 20.00 × 1.10 = 66.00; the order named by SKU gives 2 × 10.00
		// × 1.10 = 22.00.
		assertEquals(money("66"), money(contracts.get(0).get("contractMoney")));
		assertEquals(money("22"), money(contracts.get(1).get("contractMoney")));
	}

	@Test
	void refusesWrongOrders() throws Exception {
		sku("OS4", "8.00", "5");
		// A number of 0 is refused with the first message.
		HtmlJsonReBean re = ocService.createOcOrderRule(order(null, line("OS4", "8.00", "0", "1")), "00",
				session("m1"), "app1", "env1", null, null, "m1");
		assertFalse(re.isSuccess());
		assertEquals("商品小于零", re.getMsg());
		// 6 units asked against a supply of 5.
		re = ocService.createOcOrderRule(order(null, line("OS4", "8.00", "6", "1")), "00", session("m1"), "app1",
				"env1", null, null, "m1");
		assertEquals("商品库存不足！", re.getMsg());
		// A price of 7.00 against the stored 8.00.
		re = ocService.createOcOrderRule(order(null, line("OS4", "7.00", "1", "1")), "00", session("m1"), "app1",
				"env1", null, null, "m1");
		assertEquals("商品信息异常", re.getMsg());
		// An empty order list fails with the error code.
		re = ocService.createOcOrderRule(new ArrayList<>(), "00", session("m1"), "app1", "env1", null, null, "m1");
		assertEquals(HtmlJsonReBean.ERRORCODE, re.getErrorCode());
	}
}
