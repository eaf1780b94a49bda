/*
 * Exercises the employee order endpoints under /web/oc/empcontract/ against the single tenant
 * OC_TENANT. Before each test, seed draws a fresh tag and logs a session in as employee emp<tag>.
 * It then saves that employee, two customers with addresses, two SKUs with their own and warehouse
 * stock, and the tenant's cache settings. Every code carries the tag, so filters by code find only
 * this test's records. back writes one record through InternalRouter, records reads a page back
 * the same way, and order places the common two-line order that most tests start from. Each test
 * then calls endpoints with the session and checks their answers and the contracts, packages and
 * lines the back end holds.
 */
package cn.com.qj.bff.oc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;

import com.yqbsoft.laser.service.esb.core.router.InternalRouter;
import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;

import cn.com.qj.bff.BffTestSupport;

/**
 * The order jobs E1–E6 of /web/oc/empcontract: an employee orders for a customer, imports orders, looks them up,
 * moves them through their states, ships them, computes freight and exchanges a line.
 */
class EmpContractConTest extends BffTestSupport {

	private static final String URL = "/web/oc/empcontract/";

	/**
	 * Static, as JUnit makes a new instance for each test; the counter keeps tags apart even when
	 * the nanoTime part repeats.
	 */
	private static final AtomicInteger SEQ = new AtomicInteger();

	/** a tenant of its own, whose settings and records no other test reads */
	private static final String OC_TENANT = "2020888";

	@Autowired
	private InternalRouter internalRouter;

	/** marks this test's records apart from the others' in the shared back-end stand-in */
	private String tag;

	/**
	 * Set anew in seed; every call in a test goes through it as employee emp<tag>.
	 */
	private MockHttpSession session;

	@BeforeEach
	void seed() throws Exception {
		// A tag reads like oc3x41234: counter 3, then System.nanoTime() modulo 100000.
		tag = "oc" + SEQ.incrementAndGet() + "x" + System.nanoTime() % 100000;
		session = new MockHttpSession();
		// The response is not checked; the session now holds the tenant, the user code emp<tag>,
		// merchant m1 and company c1.
		mockMvc.perform(post("/stub/login.json").session(session).param("tenantCode", OC_TENANT)
				.param("userCode", "emp" + tag).param("userName", "clerk").param("userPcode", "m1")
				.param("companyCode", "c1"));
		// Links user emp<tag> to employee E<tag>, department D<tag> and company C<tag>;
		// placingOrders finds E<tag> on the contract.
		back("org.employee.saveEmployee", "orgEmployeeDomain", Map.of("userCode", "emp" + tag, "employeeCode",
				"E" + tag, "departCode", "D" + tag, "companyCode", "C" + tag, "tenantCode", OC_TENANT));
		// Customer n gets user info U<n><tag> with shop code S<n><tag>, the code imports name,
		// plus an address, an SKU and its warehouse stock.
		for (String no : new String[] { "1", "2" }) {
			back("um.userinfo.saveUserinfo", "umUserinfoDomainBean", Map.of("userinfoCode", "U" + no + tag,
					"userinfoOcode", "S" + no + tag, "userinfoCompname", "Shop " + no, "tenantCode", OC_TENANT));
			back("um.address.saveAddress", "umAddressDomain", Map.of("memberCode", "U" + no + tag, "addressMember",
					"Li", "addressPhone", "130", "provinceName", "ZJ", "cityName", "HZ", "areaName", "XH", "tenantCode",
					OC_TENANT));
			// A HashMap, since Map.of takes at most ten pairs and the SKU needs eleven; goods 1
			// costs 10, goods 2 costs 5, and each has 100 in stock.
			Map<String, Object> sku = new HashMap<>(Map.of("skuCode", "K" + no + tag, "skuNo", "N" + no + tag,
					"skuBarcode", "B" + no + tag, "goodsCode", "G" + no + tag, "goodsName", "Tea " + no,
					"dataOpbillstate", 1, "goodsSupplynum", 100, "pricesetNprice", "1".equals(no) ? 10 : 5,
					"tenantCode", OC_TENANT));
			sku.put("freightTemCode", "FT" + no + tag);
			sku.put("channelCode", "CH" + tag);
			back("rs.sku.saveSku", "rsSkuDomain", sku);
			// Warehouse W<tag> holds 50 of each SKU, fewer than the goods' own 100.
			back("wh.storeSku.saveStoreSku", "whStoreSkuDomain", Map.of("warehouseCode", "W" + tag, "skuNo",
					"N" + no + tag, "storeType", "0", "goodsSupplynum", 50, "tenantCode", OC_TENANT));
		}
		// the platform's setting that leaves the price check of the lines to the back end
		SupDisUtil.setMap("DdFalgSetting-key", OC_TENANT + "-check-check", "1");
		// The tenant's warehouse list names only this test's warehouse, so warehouse stock checks
		// look at its 50.
		SupDisUtil.setMap("WhUserwh-list", OC_TENANT, JSON.writeValueAsString(List.of(Map.of("warehouseCode", "W" + tag))));
	}

	/**
	 * The value is serialised to JSON under the one parameter name the API reads; the router's raw
	 * answer is returned.
	 */
	private Object back(String apiCode, String name, Object value) throws Exception {
		Map<String, Object> params = new HashMap<>();
		params.put(name, JSON.writeValueAsString(value));
		return internalRouter.inInvoke(apiCode, params);
	}

	@SuppressWarnings("unchecked")
	private List<Map<String, Object>> records(String apiCode, Object... filter) throws Exception {
		Map<String, Object> params = new HashMap<>();
		// Takes pairs of name and value; the bound i + 1 < length skips a trailing odd element,
		// and values go in unconverted.
		for (int i = 0; i + 1 < filter.length; i += 2) {
			params.put(filter[i].toString(), filter[i + 1]);
		}
		// The router answers a JSON page as text, with its rows under list.
		Map<String, Object> page = JSON.readValue(internalRouter.inInvoke(apiCode, params).toString(), Map.class);
		return (List<Map<String, Object>>) page.get("list");
	}

	private Map<String, Object> line(String no, int amount, int price) {
		// contractGoodsGtype 0 is sent on every line.
		return Map.of("skuCode", "K" + no + tag, "tenantCode", OC_TENANT, "goodsCamount", amount, "pricesetNprice", price,
				"contractGoodsGtype", "0");
	}

	/** places an order of two lines for customer 1 and answers its bill code */
	@SuppressWarnings("unchecked")
	private String order() throws Exception {
		// The body is a list of orders, each with packages of lines; this one totals 2 × 10 + 1 ×
		// 5 = 25, the amount movingOrderStates lowers.
		Map<String, Object> re = call(session, URL + "saveContract.json", "orderDomainStr",
				List.of(Map.of("packageList", List.of(Map.of("contractGoodsList", List.of(line("1", 2, 10), line("2", 1, 5)))))),
				"memberBcode", "U1" + tag);
		// The whole answer is the failure message, so a refused order shows why.
		assertEquals(true, re.get("success"), re.toString());
		return ((Map<String, Object>) re.get("dataObj")).get("contractBillcode").toString();
	}

	private Map<String, Object> contract(String billcode) throws Exception {
		// Looks the contract up by bill code together with the customer it was placed for.
		return call(session, URL + "getContractByCode.json", "contractBillcode", billcode, "memberBcode", "U1" + tag);
	}

	@Test
	void placingOrders() throws Exception {
		String billcode = order();
		Map<String, Object> contract = contract(billcode);
		assertEquals("U1" + tag, contract.get("memberBcode"));
		assertEquals("E" + tag, contract.get("employeeCode"));
		// The order has one package holding both lines.
		Object packageCode = records("oc.package.queryPackagePage", "contractBillcode", billcode).get(0).get("packageCode");
		assertEquals(2, records("oc.contractGoods.queryContractGoodsPage", "packageCode", packageCode).size());
		// saveContractRule takes the same body shape; here three of goods 2 for customer 2.
		Map<String, Object> rule = call(session, URL + "saveContractRule.json", "orderDomainStr",
				List.of(Map.of("packageList", List.of(Map.of("contractGoodsList", List.of(line("2", 3, 5)))))),
				"memberBcode", "U2" + tag);
		assertEquals(true, rule.get("success"), rule.toString());
		// a line may not ask for more than the goods' stock
		Map<String, Object> wrong = call(session, URL + "saveContract.json", "orderDomainStr",
				List.of(Map.of("packageList", List.of(Map.of("contractGoodsList", List.of(line("1", 101, 10)))))),
				"memberBcode", "U1" + tag);
		// 101 is one above the stock of 100 set in seed.
		assertEquals("商品库存不足！", wrong.get("msg"));
		// An empty order body answers errorCode error.
		assertEquals("error", call(session, URL + "saveContract.json", "orderDomainStr", "").get("errorCode"));
		// two shops' orders: one batch code that both carry
		Map<String, Object> two = call(session, URL + "saveContract.json", "orderDomainStr", List.of(
				Map.of("memberBcode", "U1" + tag, "packageList", List.of(Map.of("contractGoodsList", List.of(line("1", 1, 10))))),
				Map.of("memberBcode", "U2" + tag, "packageList", List.of(Map.of("contractGoodsList", List.of(line("2", 1, 5)))))));
		// Orders for two shops in one call share the batch code that dataObj answers.
		Object batch = ((Map<?, ?>) two.get("dataObj")).get("contractBbillcode");
		assertEquals(2, records("oc.contract.queryContractPage", "contractBbillcode", batch).size());
		// The batch state sync answers a list of the two contracts, and the pay sync their count;
		// both contracts end in state 2.
		assertEquals(2, ((List<?>) call(session, URL + "syncContractBatchState.json", "contractBbillcode", batch).get("dataObj")).size());
		assertEquals(2, call(session, URL + "syncContractBatchPayState.json", "contractBbillcode", batch).get("dataObj"));
		assertEquals(2, records("oc.contract.queryContractPage", "contractBbillcode", batch, "dataState", 2).size());
	}

	@Test
	void importingOrders() throws Exception {
		// Rows group by shop code: S1's two rows make one contract and S2's one row another, two
		// in all.
		List<Map<String, Object>> sheet = List.of(
				Map.of("userinfoOcode", "S1" + tag, "contractType", "1", "skuBarcode", "B1" + tag, "goodsCamount", 2),
				Map.of("userinfoOcode", "S1" + tag, "contractType", "1", "skuBarcode", "B2" + tag, "goodsCamount", 1),
				Map.of("userinfoOcode", "S2" + tag, "contractType", "1", "skuBarcode", "B2" + tag, "goodsCamount", 4));
		assertEquals(true, call(session, URL + "saveQrdinaryContract.json", "orderDomainStr", sheet).get("success"));
		assertEquals(2, records("oc.contract.queryContractPage", "employeeCode", "E" + tag).size());
		// a row that names no known goods comes back as a sheet of errors to download
		Map<String, Object> bad = call(session, URL + "saveQrdinaryContract.json", "orderDomainStr", List.of(
				Map.of("userinfoOcode", "S1" + tag, "contractType", "1", "skuBarcode", "none", "goodsCamount", 1)));
		// A row with an unknown barcode is not ordered; the answer points at a sheet under
		// /stub/file/.
		assertEquals("有异常文件需要下载", bad.get("msg"));
		assertTrue(bad.get("dataObj").toString().contains("/stub/file/"));
		// An empty body answers success for this import.
		assertEquals(true, call(session, URL + "saveImportContract.json", "orderDomainStr", "").get("success"));
		// a pre-sale import: the shop's channel and an active promotion whose price list names the SKU
		SupDisUtil.setMap("DdFalgSetting-key", OC_TENANT + "-channelSort-channelSort", "1");
		// The key joins the member code, 1 and the tenant; the shop's channel is CH<tag>, the
		// channel set on both SKUs.
		SupDisUtil.setMap("DisChannel-memberCode", "U1" + tag + "-1-" + OC_TENANT, "{\"channelCode\":\"CH" + tag + "\"}");
		for (String promotion : new String[] { "P" + tag, "Q" + tag }) {
			// Both promotions are active and price N1<tag> at 8.
			back("pm.promotion.savePromotion", "pmPromotionDomain", Map.of("promotionCode", promotion, "pbCode", "0001", "dataState", 1,
					"tenantCode", OC_TENANT, "pmPromotionRangeList", List.of(Map.of("rangeCode", "N1" + tag, "discountAmount1", 8))));
		}
		// the platform's cache names P for promotion P, and for Q one that the engine does not hold: Q is refused
		SupDisUtil.setMap("pm-promotion", "P" + tag + "-" + OC_TENANT, "{\"promotionCode\":\"P" + tag + "\",\"tenantCode\":\"" + OC_TENANT + "\"}");
		SupDisUtil.setMap("pm-promotion", "Q" + tag + "-" + OC_TENANT, "{\"promotionCode\":\"none\",\"tenantCode\":\"" + OC_TENANT + "\"}");
		for (String promotion : new String[] { "P" + tag, "Q" + tag }) {
			// P's import succeeds and Q's is refused.
			assertEquals(promotion.startsWith("P"), call(session, URL + "saveImportContract.json", "orderDomainStr", List.of(
					Map.of("userinfoOcode", "S1" + tag, "promotionCode", promotion, "skuBarcode", "B1" + tag, "goodsCamount", 2,
							"tenantCode", OC_TENANT))).get("success"));
		}
		// Imported contracts carry the promotion code as goodsSupplierCode, so P has one and Q
		// none.
		assertEquals(1, records("oc.contract.queryContractPage", "goodsSupplierCode", "P" + tag).size());
		assertTrue(records("oc.contract.queryContractPage", "goodsSupplierCode", "Q" + tag).isEmpty());
		// a shop without a delivery address is answered as failed; the other shop's order is made
		back("um.userinfo.saveUserinfo", "umUserinfoDomainBean", Map.of("userinfoCode", "U3" + tag, "userinfoOcode", "S3" + tag,
				"userinfoCompname", "Shop 3", "tenantCode", OC_TENANT));
		// Shop 3 has a channel but no saved address.
		SupDisUtil.setMap("DisChannel-memberCode", "U3" + tag + "-1-" + OC_TENANT, "{\"channelCode\":\"CH" + tag + "\"}");
		Map<String, Object> failed = call(session, URL + "saveImportContract.json", "orderDomainStr", List.of(
				Map.of("userinfoOcode", "S3" + tag, "promotionCode", "P" + tag, "skuBarcode", "B1" + tag, "goodsCamount", 1,
						"tenantCode", OC_TENANT),
				Map.of("userinfoOcode", "S1" + tag, "promotionCode", "P" + tag, "skuBarcode", "B1" + tag, "goodsCamount", 1,
						"tenantCode", OC_TENANT)));
		// Failed rows are listed as shop code and promotion code joined by a hyphen; S1's row
		// still makes its contract, the second for P.
		assertEquals("以下数据导入失败：S3" + tag + "-P" + tag, failed.get("msg"));
		assertEquals(2, records("oc.contract.queryContractPage", "goodsSupplierCode", "P" + tag).size());
	}

	@Test
	void importErrorsNameEachRow() throws Exception {
		// The cache setting is per tenant, not per tag, so the channel lookup that another test
		// switches on is switched off here.
		SupDisUtil.setMap("DdFalgSetting-key", OC_TENANT + "-channelSort-channelSort", "");
		// goods 3: the warehouse holds 50 of it, the goods' own stock is 1
		back("rs.sku.saveSku", "rsSkuDomain", Map.of("skuCode", "K3" + tag, "skuNo", "N3" + tag, "skuBarcode", "B3" + tag,
				"goodsCode", "G3" + tag, "goodsName", "Tea 3", "dataOpbillstate", 1, "goodsSupplynum", 1, "pricesetNprice", 5,
				"tenantCode", OC_TENANT));
		// For goods 3, the SKU's own stock is 1 while the warehouse holds 50.
		back("wh.storeSku.saveStoreSku", "whStoreSkuDomain", Map.of("warehouseCode", "W" + tag, "skuNo", "N3" + tag,
				"storeType", "0", "goodsSupplynum", 50, "tenantCode", OC_TENANT));
		// Traced by row: S1 B1 × 2 is ordered; S1 none names no goods; S1 B2 × 70 exceeds the
		// warehouse's 50; S2 B3 × 2 exceeds goods 3's own stock of 1, so S2's whole order is
		// refused and one contract results.
		Map<String, Object> re = call(session, URL + "saveQrdinaryContract.json", "orderDomainStr", List.of(
				Map.of("userinfoOcode", "S1" + tag, "contractType", "1", "skuBarcode", "B1" + tag, "goodsCamount", 2),
				Map.of("userinfoOcode", "S1" + tag, "contractType", "1", "skuBarcode", "none", "goodsCamount", 1),
				Map.of("userinfoOcode", "S1" + tag, "contractType", "1", "skuBarcode", "B2" + tag, "goodsCamount", 70),
				Map.of("userinfoOcode", "S2" + tag, "contractType", "1", "skuBarcode", "B3" + tag, "goodsCamount", 2)));
		String url = re.get("dataObj").toString();
		// The link may carry more before /stub/file/, so only the path from there on is fetched
		// through MockMvc.
		byte[] xls = mockMvc.perform(get(url.substring(url.indexOf("/stub/file/")))).andReturn().getResponse()
				.getContentAsByteArray();
		// HSSF reads the binary .xls format that the error sheet comes in.
		HSSFSheet sheet = new HSSFWorkbook(new ByteArrayInputStream(xls)).getSheetAt(0);
		List<String> rows = new ArrayList<>();
		// Row 0 is the header; cells 0, 1 and 5 hold shop code, barcode and message.
		for (int i = 1; i <= sheet.getLastRowNum(); i++) {
			rows.add(sheet.getRow(i).getCell(0).getStringCellValue() + " " + sheet.getRow(i).getCell(1).getStringCellValue() + " "
					+ sheet.getRow(i).getCell(5).getStringCellValue());
		}
		// Sorted so that the check does not depend on the order in which rows are written.
		rows.sort(null);
		// each failed line of a shop, and the shop whose order the platform refused
		assertEquals(List.of("S1" + tag + " B2" + tag + " 该仓库商品库存不足", "S1" + tag + " none 未找到商品数据，请确认商品编码是否正确",
				"S2" + tag + "  商品库存不足！"), rows);
		// Only S1's order, with its B1 line, was made.
		assertEquals(1, records("oc.contract.queryContractPage", "employeeCode", "E" + tag).size());
	}

	@Test
	@SuppressWarnings("unchecked")
	void lookingUpOrders() throws Exception {
		String billcode = order();
		// The id for getContract comes from the lookup by bill code.
		Object contractId = contract(billcode).get("contractId");
		assertEquals(billcode, call(session, URL + "getContract.json", "contractId", contractId.toString())
				.get("contractBillcode"));
		// Each of the three views lists exactly the one order of this test.
		for (String query : new String[] { "queryContract", "queryContractForDep", "queryContractForCom" }) {
			List<Object> list = (List<Object>) call(session, URL + query + ".json").get("list");
			assertEquals(1, list.size(), query);
		}
		// An empty id, or an empty goods list, answers no body at all.
		assertNull(callAny(session, URL + "getContract.json", "contractId", ""));
		assertNull(callAny(session, URL + "queryUserConByGoods.json", "pmContractGoodsDomainListStr", ""));
		// the coupons that the customer holds for the goods asked about
		back("pm.userCoupon.saveUserCoupon", "pmUserCouponDomain", List.of(
				Map.of("userCouponCode", "C1" + tag, "memberCode", "U1" + tag, "skuCode", "K1" + tag, "tenantCode", OC_TENANT),
				Map.of("userCouponCode", "C2" + tag, "memberCode", "U2" + tag, "skuCode", "K1" + tag, "tenantCode", OC_TENANT),
				Map.of("userCouponCode", "C3" + tag, "memberCode", "U1" + tag, "skuCode", "K2" + tag, "tenantCode", OC_TENANT)));
		// Of the three coupons only C1 is both the customer's and for K1: C2 is another customer's
		// and C3 is for K2.
		List<Object> coupons = (List<Object>) callAny(session, URL + "queryUserConByGoods.json", "pmContractGoodsDomainListStr",
				List.of(Map.of("skuCode", "K1" + tag)), "memberBcode", "U1" + tag);
		assertEquals("C1" + tag, ((Map<?, ?>) coupons.get(0)).get("userCouponCode"));
		assertEquals(1, coupons.size());
	}

	@Test
	void movingOrderStates() throws Exception {
		String paid = order();
		String cancelled = order();
		for (String billcode : new String[] { paid, cancelled }) {
			// syncContractState moves each new order to state 1.
			assertEquals(true, call(session, URL + "syncContractState.json", "contractBillcode", billcode).get("success"));
			assertEquals(1, contract(billcode).get("dataState"));
		}
		assertEquals("订单未支付", call(session, URL + "checkContractPay.json", "contractBillcode", paid).get("msg"));
		Object paidId = contract(paid).get("contractId");
		// Offline payment of an order in state 1 succeeds, after which the pay check passes.
		assertEquals(true, call(session, URL + "offlinePayContractState.json", "contractId", paidId.toString()).get("success"));
		assertEquals(true, call(session, URL + "checkContractPay.json", "contractBillcode", paid).get("success"));
		assertEquals(true, call(session, URL + "syncContractPayState.json", "contractBillcode", paid).get("success"));
		// paying twice finds the order no longer waiting
		assertEquals(false, call(session, URL + "offlinePayContractState.json", "contractId", paidId.toString()).get("success"));
		Object cancelledId = contract(cancelled).get("contractId");
		assertEquals(true, call(session, URL + "cancelContract.json", "contractId", cancelledId.toString()).get("success"));
		// Cancelling puts the order in state -1, and a later sync refuses it.
		assertEquals(-1, contract(cancelled).get("dataState"));
		assertEquals("订单已取消", call(session, URL + "syncContractState.json", "contractBillcode", cancelled).get("msg"));
		// An unknown bill code cannot be confirmed.
		assertEquals(false, call(session, URL + "confirmReceivable.json", "contractBillcode", "none").get("success"));
		assertEquals(true, call(session, URL + "updateContractSubMoney.json", "contractId", paidId.toString(),
				"subMoney", "1", "remark", "discount").get("success"));
		// 25 less the subMoney of 1 leaves 24.
		assertEquals(24, ((Number) contract(paid).get("contractMoney")).intValue());
		// A third order goes through sync and pay sync, and confirmReceivable moves it to state 3.
		String waiting = order();
		call(session, URL + "syncContractState.json", "contractBillcode", waiting);
		assertEquals(true, call(session, URL + "syncContractPayState.json", "contractBillcode", waiting).get("success"));
		assertEquals(true, call(session, URL + "confirmReceivable.json", "contractBillcode", waiting).get("success"));
		assertEquals(3, contract(waiting).get("dataState"));
		// The paid order's pickup code: the code with 0 appended is refused, and the real one
		// moves the order to 3.
		String delcode = contract(paid).get("contractDelcode").toString();
		assertEquals("提货码不正确", call(session, URL + "updateContractDelcode.json", "contractBillcode", paid,
				"contractDelcode", delcode + "0").get("msg"));
		assertEquals(true, call(session, URL + "updateContractDelcode.json", "contractBillcode", paid,
				"contractDelcode", delcode).get("success"));
		assertEquals(3, contract(paid).get("dataState"));
		// An empty contractId answers errorCode error and the literal message null.
		Map<String, Object> empty = call(session, URL + "offlinePayContractState.json", "contractId", "");
		assertEquals("error", empty.get("errorCode"));
		assertEquals("null", empty.get("msg"));
		// The batch sync without a batch code answers its own message.
		assertEquals("订单批号为空", call(session, URL + "syncContractBatchState.json").get("msg"));
	}

	@Test
	void shippingAndFreight() throws Exception {
		String billcode = order();
		// Sync and offline payment bring the order to the paid state before shipping.
		call(session, URL + "syncContractState.json", "contractBillcode", billcode);
		call(session, URL + "offlinePayContractState.json", "contractId", contract(billcode).get("contractId").toString());
		// receipt needs a shipped order
		assertEquals("订单状态不正确", call(session, URL + "confirmReceive.json", "contractBillcode", billcode).get("msg"));
		// The express update goes by the package's id.
		Object packageId = records("oc.package.queryPackagePage", "contractBillcode", billcode).get(0).get("packageId");
		assertEquals(true, call(session, URL + "updateShippedPackageExpress.json", "packageId", packageId.toString(),
				"packageBillno", "SF100", "expressCode", "SF").get("success"));
		assertEquals("SF100", records("oc.package.queryPackagePage", "contractBillcode", billcode).get(0).get("packageBillno"));
		// Giving the package a bill number and express code ships the order to state 3; receipt
		// then moves it to 4.
		assertEquals(3, contract(billcode).get("dataState"));
		assertEquals(true, call(session, URL + "confirmReceive.json", "contractBillcode", billcode).get("success"));
		assertEquals(4, contract(billcode).get("dataState"));
		// Without bill number and express code, the update answers errorCode error.
		assertEquals("error", call(session, URL + "updateShippedPackageExpress.json", "packageId", packageId.toString())
				.get("errorCode"));
		// Freight is asked for by SKU id, read from the back end's SKU page.
		Object skuId = records("rs.sku.querySkuPage", "skuCode", "K1" + tag).get(0).get("skuId");
		// FT1<tag> is the freight template set on SKU 1 in seed, charging 3 a piece in area
		// 330100.
		back("wl.freightTem.saveFreightTem", "wlFreightTemDomain", Map.of("freightExpCode", "FT1" + tag, "areaCode", "330100",
				"quantityFare", 3, "weightFare", 0));
		Map<String, Object> fare = call(session, URL + "calculateFreightFare.json", "skuIdStr",
				List.of(Map.of("skuId", skuId, "goodsNum", 2)), "areaCode", "330100", "memberBcode", "U1" + tag);
		// the goods' template for the area: 2 pieces at 3 each
		assertEquals(6, fare.get("dataObj"), fare.toString());
		// no template for the area, no fare
		assertEquals(0, call(session, URL + "calculateFreightFare.json", "skuIdStr", List.of(Map.of("skuId", skuId,
				"goodsNum", 2)), "areaCode", "110100", "memberBcode", "U1" + tag).get("dataObj"));
		// An empty SKU list answers its own message.
		assertEquals("参数为空1", call(session, URL + "calculateFreightFare.json", "skuIdStr", "[]").get("msg"));
		Map<String, Object> batch = call(session, URL + "calculateFreightFareBatch.json", "paramStr",
				List.of(Map.of("skuIdStr", List.of(Map.of("skuId", skuId, "goodsNum", 1)), "areaCode", "330100")),
				"memberBcode", "U1" + tag);
		// One piece in area 330100 costs 3, and the batch answers one fare per entry.
		assertEquals(List.of(3), batch.get("dataObj"));
	}

	@Test
	void exchangingGoods() throws Exception {
		String billcode = order();
		// The exchange names the order by bill code and gives the new goods and amount.
		Map<String, Object> re = call(session, URL + "saveExContractGoods.json", "orderGoodsDomainStr",
				Map.of("contractBillcode", billcode, "skuCode", "K2" + tag, "goodsCamount", 1));
		assertEquals(true, re.get("success"), re.toString());
		// Afterwards, the first line that the query answers for the order is K2<tag>.
		assertEquals("K2" + tag, records("oc.contractGoods.queryContractGoodsPage", "contractBillcode", billcode).get(0)
				.get("skuCode"));
		// An unknown bill code answers a message saying so.
		assertEquals("订单不存在", call(session, URL + "saveExContractGoods.json", "orderGoodsDomainStr",
				Map.of("contractBillcode", "none")).get("msg"));
		// An empty body answers some message, whatever its text.
		assertNotNull(call(session, URL + "saveExContractGoods.json", "orderGoodsDomainStr", "").get("msg"));
	}

	@Test
	void pricingImportedOrdersByTheMemberPriceRules() throws Exception {
		// customer 1 under its parent P<tag>, in two areas and two cities
		back("um.userinfo.saveUserinfo", "umUserinfoDomainBean", Map.of("userinfoCode", "U1" + tag, "userinfoParentCode",
				"P" + tag, "areaCode", "A1,A2", "cityCode", "C1,C2", "tenantCode", OC_TENANT));
		// The market prices, 30 for K1 and 20 for K2, are the base of the percentage rules below.
		back("rs.sku.saveSku", "rsSkuDomain", Map.of("skuCode", "K1" + tag, "pricesetMakeprice", 30));
		back("rs.sku.saveSku", "rsSkuDomain", Map.of("skuCode", "K2" + tag, "pricesetMakeprice", 20));
		SupDisUtil.setMap("DdFalgSetting-key", OC_TENANT + "-channelSort-channelSort", "1");
		SupDisUtil.setMap("DisChannel-memberCode", "U1" + tag + "-1-" + OC_TENANT, "{\"channelCode\":\"CH" + tag + "\"}");
		// Promotion R prices N1 at 8 and N2 at 4.
		back("pm.promotion.savePromotion", "pmPromotionDomain", Map.of("promotionCode", "R" + tag, "pbCode", "0001", "dataState", 1,
				"tenantCode", OC_TENANT, "pmPromotionRangeList", List.of(Map.of("rangeCode", "N1" + tag, "discountAmount1", 8),
						Map.of("rangeCode", "N2" + tag, "discountAmount1", 4))));
		SupDisUtil.setMap("pm-promotion", "R" + tag + "-" + OC_TENANT, "{\"promotionCode\":\"R" + tag + "\",\"tenantCode\":\"" + OC_TENANT + "\"}");
		// the parent's rules: percentages by SKU (N1: 50 % of the price and of the market price, N2: 75 % of the price);
		// a fixed price of 1 for the customers of area A9 in city C2
		SupDisUtil.setMap("ChannelCode-TenantCode", OC_TENANT + "-P" + tag, JSON.writeValueAsString(List.of(
				Map.of("mpricePro", "1", "mpricePrice", 100, "mpMpriceConfDomainList", List.of(
						Map.of("mpriceConfType", "skuNo", "mpriceConfValue", "N1" + tag, "mpriceConfPrice", 50, "mpriceConfMprice", 50),
						Map.of("mpriceConfType", "skuNo", "mpriceConfValue", "N2" + tag, "mpriceConfPrice", 75))),
				Map.of("mpricePro", "2", "mpricePrice", 1, "mpMpriceMemDomainList", List.of(
						Map.of("mpriceMemType", "areaCode", "mpriceMemValue", "A9"),
						Map.of("mpriceMemType", "cityCode", "mpriceMemValue", "C2"))))));
		// Imports one piece of each SKU for shop S1 under promotion R.
		call(session, URL + "saveImportContract.json", "orderDomainStr", List.of(
				Map.of("userinfoOcode", "S1" + tag, "promotionCode", "R" + tag, "skuBarcode", "B1" + tag, "goodsCamount", 1, "tenantCode", OC_TENANT),
				Map.of("userinfoOcode", "S1" + tag, "promotionCode", "R" + tag, "skuBarcode", "B2" + tag, "goodsCamount", 1, "tenantCode", OC_TENANT)));
		// the other imports of this tenant look for no channel
		SupDisUtil.setMap("DdFalgSetting-key", OC_TENANT + "-channelSort-channelSort", "");
		// Worked through: K1 gets 8 × 50 % = 4 and 30 × 50 % = 15; K2 gets 4 × 75 % = 3, and with
		// no market percentage its 20 stays. The fixed price of 1 does not show, although the
		// customer's cities include C2.
		Map<String, Object> k1 = records("oc.contractGoods.queryContractGoodsPage", "skuCode", "K1" + tag).get(0);
		Map<String, Object> k2 = records("oc.contractGoods.queryContractGoodsPage", "skuCode", "K2" + tag).get(0);
		assertEquals(List.of(4.0, 15.0, 3.0, 20.0), List.of(k1.get("pricesetNprice"), k1.get("pricesetMakeprice"),
				k2.get("pricesetNprice"), k2.get("pricesetMakeprice")).stream().map(v -> ((Number) v).doubleValue()).toList());
	}
}
