package cn.com.qj.bff.wh;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockHttpSession;

import com.yqbsoft.laser.service.esb.core.router.InternalRouter;
import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;

import cn.com.qj.bff.BffTestSupport;
import cn.com.qj.bff.domain.fm.FmFchannelReDomainBean;
import cn.com.qj.bff.service.fm.FchannelService;

/**
 * W1–W10: warehouses, safety stock, stock orders, store goods, stock queries and changes, transfers and exports,
 * with the ERP inventory setting pointed at the stand-in of this program.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
		properties = "wh.inventory.url=http://localhost:${local.server.port}/stub/erp/onhandinventory2")
class WarehouseJobsTest extends BffTestSupport {

	private static final String WH = "/web/wh/warehouse/";

	private static final String SG = "/web/wh/storeGoods/";

	private static final String OP = "/web/wh/opstore/";

	@Autowired
	private InternalRouter router;

	@Autowired
	private FchannelService fchannelService;

	/**
	 * The query endpoints answer a page whose list entry holds the rows. Where that entry is
	 * missing this gives null, and the caller's size() or get(0) then fails with a
	 * NullPointerException rather than a failed assertion.
	 */
	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> list(Map<String, Object> page) {
		return (List<Map<String, Object>>) page.get("list");
	}

	/** two warehouses, WH1 (its ERP code E1) and WH2 */
	private void twoWarehouses(MockHttpSession s) throws Exception {
		// Only WH1 gets an ERP code (warehouseOcode E1), and the ERP count in w7 depends on it to
		// tell WH1's stock from WH2's. The answers are not checked, so saving a code that already
		// exists, which answers the duplicate message, passes unnoticed.
		call(s, WH + "saveWarehouse.json", "warehouseCode", "WH1", "warehouseName", "North", "warehouseCtype", "1",
				"warehouseOcode", "E1");
		call(s, WH + "saveWarehouse.json", "warehouseCode", "WH2", "warehouseName", "South", "warehouseCtype", "1");
	}

	/** store goods G1 in WH1 with its SKU S1 (barcode B1), 10 in stock */
	private void storeGoods(MockHttpSession s) throws Exception {
		// The SKU is bound through indexed names (whStoreSkuDomainList[0]…) and carries its own
		// warehouseCode and tenantCode. Its goodsNum 10 is what w7 expects from both the stock
		// query and the ERP count.
		call(s, SG + "saveStoreGoods.json", "warehouseCode", "WH1", "goodsCode", "G1",
				"whStoreSkuDomainList[0].skuNo", "S1", "whStoreSkuDomainList[0].skuBarcode", "B1",
				"whStoreSkuDomainList[0].goodsNum", "10", "whStoreSkuDomainList[0].warehouseCode", "WH1",
				"whStoreSkuDomainList[0].storeType", "0", "whStoreSkuDomainList[0].tenantCode", TENANT);
	}

	/** the resource SKU S1 (barcode B1) of the platform's goods, kept by the back end */
	private void rsSku() {
		// Saved through the router rather than an endpoint. w9 needs it to turn the barcode B1 it
		// sends into the SKU number S1 that the transfer carries.
		router.inInvoke("rs.sku.saveSku", Map.of("rsSkuDomain", "{\"skuCode\":\"SKU1\",\"skuNo\":\"S1\",\"skuBarcode\":\"B1\","
				+ "\"goodsType\":\"00\",\"tenantCode\":\"" + TENANT + "\"}"));
	}

	/** the export file the user's export list names, read as a sheet */
	private HSSFSheet exported(String fchannelUser, String name) throws Exception {
		// The export record can appear after the call returns, so the user's export list is read
		// up to 50 times, 100 ms apart, about 5 seconds in all. After that null is answered, and
		// the caller's column() fails with a NullPointerException.
		for (int i = 0; i < 50; i++) {
			for (FmFchannelReDomainBean f : fchannelService.queryFchannelPage(Map.of("fchannelUser", fchannelUser)).getList()) {
				// The first listed record whose name contains the text is taken, so two exports of
				// the same name by one user could be read from the wrong file.
				if (f.getFchannelName().contains(name)) {
					byte[] bytes = mockMvc.perform(get(f.getFchannelUrl())).andReturn().getResponse().getContentAsByteArray();
					// HSSF reads only the binary .xls format, and only the first sheet is read.
					return new HSSFWorkbook(new ByteArrayInputStream(bytes)).getSheetAt(0);
				}
			}
			Thread.sleep(100);
		}
		return null;
	}

	/** the values of a column of the sheet, found by its title */
	private static List<String> column(HSSFSheet sheet, String title) {
		List<String> values = new ArrayList<>();
		int col = 0;
		// Row 0 holds the titles. A title that is not there runs past the last cell, where getCell
		// gives null and the loop fails with a NullPointerException.
		while (!title.equals(sheet.getRow(0).getCell(col).getStringCellValue())) {
			col++;
		}
		// getLastRowNum is zero-based and inclusive: titles and two rows give 2, read as rows 1
		// and 2. An empty row in between fails on getRow.
		for (int i = 1; i <= sheet.getLastRowNum(); i++) {
			// toString gives a text cell's text as it is, but a plain numeric cell as its double
			// (0 as 0.0), so comparisons with these values hold only for cells written as text.
			values.add(sheet.getRow(i).getCell(col).toString());
		}
		return values;
	}

	@Test
	void w1Warehouses() throws Exception {
		MockHttpSession s = login();
		twoWarehouses(s);
		// Saving WH2 a second time is refused with the duplicate-code message.
		Map<String, Object> again = call(s, WH + "saveWarehouse.json", "warehouseCode", "WH2", "warehouseCtype", "1");
		assertEquals("该逻辑仓ID已存在", again.get("msg"));
		Map<String, Object> wh = call(s, WH + "getWarehouseByCode.json", "warehouseCode", "WH2");
		assertEquals("South", wh.get("warehouseName"));
		// memberCode was not sent, so the save takes it from the signed-in session.
		assertEquals("m1", wh.get("memberCode"));
		Object id = wh.get("warehouseId");
		assertEquals(true, call(s, WH + "updateWarehouse.json", "warehouseId", id, "warehouseCode", "WH2",
				"warehouseName", "East", "warehouseCtype", "1").get("success"));
		// dataObj is false for a name already in use (East, just given to WH2) and true for a free
		// one.
		assertEquals(false, call(s, WH + "checkWarehouseName.json", "warehouseName", "East").get("dataObj"));
		assertEquals(true, call(s, WH + "checkWarehouseName.json", "warehouseName", "West").get("dataObj"));
		// A state change holds only where oldDataState matches the stored state. 0 to 1 passes,
		// then a second change that still claims 0 fails, and the state stays 1.
		assertEquals(true, call(s, WH + "updateWarehouseState.json", "warehouseId", id, "dataState", "1", "oldDataState", "0").get("success"));
		assertEquals(false, call(s, WH + "updateWarehouseState.json", "warehouseId", id, "dataState", "2", "oldDataState", "0").get("success"));
		assertEquals(1, call(s, WH + "getWarehouse.json", "warehouseId", id).get("dataState"));
		// a member changes the state of its own warehouses only
		MockHttpSession other = new MockHttpSession();
		// A second session, signed in as member m2 under the same tenant.
		call(other, "/stub/login.json", "tenantCode", TENANT, "userCode", "u2", "userPcode", "m2");
		assertEquals(false, call(other, WH + "updateWarehouseStateByMemberCode.json", "warehouseId", id, "dataState", "0",
				"oldDataState", "1").get("success"));
		assertEquals(true, call(s, WH + "updateWarehouseStateByMemberCode.json", "warehouseId", id, "dataState", "0",
				"oldDataState", "1").get("success"));
		// An empty name answers the text null as its message, not a check result.
		assertEquals("null", call(s, WH + "checkWarehouseName.json", "warehouseName", "").get("msg"));
		// the warehouse keeps its own code, or takes a new one
		assertEquals(true, call(s, WH + "updateWarehouseForRetailer.json", "warehouseId", id, "warehouseCode", "WH2",
				"warehouseName", "East", "warehouseCtype", "1").get("success"));
		// warehouseName is left out here, and only the code changes, to WH2R.
		assertEquals(true, call(s, WH + "updateWarehouseForRetailer.json", "warehouseId", id, "warehouseCode", "WH2R",
				"warehouseCtype", "1").get("success"));
		assertEquals("WH2R", call(s, WH + "getWarehouse.json", "warehouseId", id).get("warehouseCode"));
		assertEquals(true, call(s, WH + "deleteWarehouse.json", "warehouseId", id).get("success"));
		assertNull(callAny(s, WH + "getWarehouse.json", "warehouseId", id));
	}

	@Test
	void w2WarehouseQueries() throws Exception {
		MockHttpSession s = login();
		call(s, WH + "saveWarehouseByMemberCode.json", "warehouseCode", "WQ1", "warehouseName", "Q", "warehouseCtype", "1");
		assertEquals(1, list(call(s, WH + "queryWarehousePage.json", "warehouseCode", "WQ1")).size());
		// The member query answers the session's own warehouses, here those of m1.
		assertEquals("m1", list(call(s, WH + "queryWarehouseByMemberCode.json", "warehouseName", "Q")).get(0).get("memberCode"));
		// An unknown code gives an empty list, not a missing one.
		assertTrue(list(call(s, WH + "queryWarehousePage.json", "warehouseCode", "nowhere")).isEmpty());
	}

	@Test
	void w3SafetyStock() throws Exception {
		MockHttpSession s = login();
		String url = "/web/wh/whStoreSkusafe/";
		// Safety stock of goods G9 at 5. G9 itself does not exist yet, which the first update
		// below relies on.
		call(s, url + "saveWhStoreSkusafe.json", "storeSkusafeCode", "SF1", "goodsCode", "G9", "goodsNum", "5");
		Map<String, Object> safe = list(call(s, url + "queryWhStoreSkusafePage.json", "goodsCode", "G9")).get(0);
		Object id = safe.get("storeSkusafeId");
		assertEquals(5, call(s, url + "getWhStoreSkusafe.json", "storeSkusafeId", id).get("goodsNum"));
		// the goods must exist before its safety stock changes
		assertEquals("商品异常", call(s, url + "updateWhStoreSkusafe.json", "storeSkusafeId", id, "goodsCode", "G9",
				"goodsNum", "6").get("msg"));
		// the platform's goods G9 with its SKU: its safety stock follows
		router.inInvoke("rs.resourceGoods.saveResourceGoods", Map.of("rsResourceGoodsDomain", "{\"goodsId\":9,\"goodsNo\":\"G9\","
				+ "\"classtreeCode\":\"C1\",\"fileFlg\":\"1\",\"rsSkuDomainList\":[{\"skuNo\":\"S9\"}]}"));
		assertEquals(true, call(s, url + "updateWhStoreSkusafe.json", "storeSkusafeId", id, "goodsCode", "G9", "goodsNum", "6").get("success"));
		// Updating the safety stock sends the goods on with goodsSenum set to the new value 6.
		assertTrue(router.getCalls("rs.resourceGoods.sendUpdateResourceGoods").toString().contains("\"goodsSenum\":6"));
		String rows = "[{\"goodsCode\":\"G9\",\"goodsNum\":8},{\"goodsCode\":\"G404\",\"goodsNum\":1}]";
		// The import goes row by row: the unknown G404 is named in the message while G9 still
		// takes 8.
		assertTrue(call(s, url + "exportInSkuSafe.json", "storeSkusafe", rows).get("msg").toString().contains("G404"));
		assertEquals(8, call(s, url + "getWhStoreSkusafe.json", "storeSkusafeId", id).get("goodsNum"));
		// With no rows at all the import answers the empty-parameter message.
		assertEquals("参数为空", call(s, url + "exportInSkuSafe.json").get("msg"));
		assertEquals(true, call(s, url + "updateWhStoreSkusafeState.json", "storeSkusafeId", id, "dataState", "1").get("success"));
		assertEquals(true, call(s, url + "deleteWhStoreSkusafe.json", "storeSkusafeId", id).get("success"));
		assertNull(callAny(s, url + "getWhStoreSkusafe.json", "storeSkusafeId", id));
	}

	@Test
	void w4StockOrders() throws Exception {
		MockHttpSession s = login();
		String order = "{\"opstoreCode\":\"OP1\",\"opstoreDir\":\"1\",\"storeGoodsBtype\":\"00\",\"warehouseCode\":\"WH1\",\"whOpstoreGoodsDomainList\":"
				+ "[{\"goodsCode\":\"G1\",\"whOpstoreSkuDomainList\":[{\"opstoreCode\":\"OP1\",\"skuNo\":\"S1\",\"goodsNum\":3,"
				+ "\"pricesetNprice\":2},{\"opstoreCode\":\"OP1\",\"skuNo\":\"S2\",\"goodsNum\":4,\"pricesetNprice\":5}]}]}";
		// The save answers the order's code as dataObj.
		assertEquals("OP1", call(s, OP + "saveOpstoreStr.json", "whOpstoreDomainStr", order).get("dataObj"));
		Map<String, Object> saved = list(call(s, OP + "queryOpstorePage.json", "opstoreCode", "OP1", "storeGoodsBtype", "00")).get(0);
		// goodsNum sums the lines: 3 + 4 = 7.
		assertEquals(7, saved.get("goodsNum"));
		// goodsAmt sums quantity times price over the lines: 3 × 2 + 4 × 5 = 26.
		assertEquals(26, saved.get("goodsAmt"));
		assertEquals("m1", saved.get("memberCode"));
		Object id = saved.get("opstoreId");
		assertEquals(true, call(s, OP + "updateOpstoreState.json", "opstoreId", id, "dataState", "1", "oldDataState", "0").get("success"));
		assertEquals(1, call(s, OP + "getOpstore.json", "opstoreId", id).get("dataState"));
		// SKUs alone are grouped under their goods, which must exist
		Map<String, Object> unknown = call(s, OP + "saveOpstoreStr.json", "whOpstoreDomainStr",
				"{\"whOpstoreSkuDomainList\":[{\"goodsCode\":\"NOGOODS\",\"skuNo\":\"S3\"}]}");
		// Goods that does not exist gives a message that starts with error:.
		assertTrue(unknown.get("msg").toString().startsWith("error:"));
		// two SKUs of the goods G4 alone: each is one line of the order
		router.inInvoke("rs.resourceGoods.saveResourceGoods", Map.of("rsResourceGoodsDomain",
				"{\"goodsCode\":\"G4\",\"goodsNo\":\"G4\",\"tenantCode\":\"" + TENANT + "\"}"));
		call(s, OP + "saveOpstoreStr.json", "whOpstoreDomainStr", "{\"opstoreCode\":\"OP4\",\"whOpstoreSkuDomainList\":"
				+ "[{\"goodsCode\":\"G4\",\"skuNo\":\"S41\"},{\"goodsCode\":\"G4\",\"skuNo\":\"S42\"}]}");
		assertEquals(2, list(call(s, OP + "queryOpstoreSkuPage.json", "opstoreCode", "OP4")).size());
		// An empty object answers error, and an empty string answers the text null.
		assertEquals("error", call(s, OP + "saveOpstoreStr.json", "whOpstoreDomainStr", "{}").get("msg"));
		assertEquals("null", call(s, OP + "saveOpstoreStr.json", "whOpstoreDomainStr", "").get("msg"));
		assertEquals(true, call(s, OP + "deleteOpstore.json", "opstoreId", id).get("success"));
	}

	@Test
	void w5StockOrderLinesAndExport() throws Exception {
		MockHttpSession s = login();
		// Only the first line carries its own storeGoodsBtype and opstoreDir. The order itself has
		// neither.
		String order = "{\"opstoreCode\":\"OP5\",\"whOpstoreGoodsDomainList\":[{\"goodsCode\":\"G5\",\"whOpstoreSkuDomainList\":"
				+ "[{\"skuNo\":\"S51\",\"goodsNum\":1,\"storeGoodsBtype\":\"T11\",\"opstoreDir\":\"1\"},"
				+ "{\"skuNo\":\"S52\",\"goodsNum\":2}]}]}";
		call(s, OP + "saveOpstoreStr.json", "whOpstoreDomainStr", order);
		assertEquals(2, list(call(s, OP + "queryOpstoreSkuPage.json", "opstoreCode", "OP5")).size());
		// An empty order code answers nothing at all rather than an empty page.
		assertNull(callAny(s, OP + "queryOpstoreSkuPage.json", "opstoreCode", ""));
		// queryOpstorePages answers one row per SKU line, so 2 for OP5.
		assertEquals(2, list(call(s, OP + "queryOpstorePages.json", "opstoreCode", "OP5")).size());
		assertEquals(true, call(s, OP + "opstorePagesExcel.json", "opstoreCode", "OP5").get("success"));
		// The export is listed for the session's member m1 under a name containing OpstoreList.
		HSSFSheet sheet = exported("m1", "OpstoreList");
		assertEquals(List.of("S51", "S52"), column(sheet, "skuNo"));
		// The first line's opstoreDir 1 is exported as its text, not as the code.
		assertEquals("入库", column(sheet, "opstoreType").get(0));
	}

	@Test
	void w6StoreGoods() throws Exception {
		MockHttpSession s = login();
		// WH6 is never created: store goods are saved without a warehouse of that code.
		call(s, SG + "saveStoreGoods.json", "warehouseCode", "WH6", "goodsCode", "G6", "goodsName", "Tea");
		Map<String, Object> goods = list(call(s, SG + "queryStoreGoodsPage.json", "goodsCode", "G6")).get(0);
		Object id = goods.get("storeGoodsId");
		assertEquals(true, call(s, SG + "updateStoreGoods.json", "storeGoodsId", id, "goodsName", "Coffee").get("success"));
		assertEquals("Coffee", call(s, SG + "getStoreGoods.json", "storeGoodsId", id).get("goodsName"));
		assertEquals(true, call(s, SG + "updateStoreGoodsState.json", "storeGoodsId", id, "dataState", "1").get("success"));
		assertEquals(1, call(s, SG + "getStoreGoodsById.json", "storeGoodsId", id).get("dataState"));
		// An empty id answers the text null as its message.
		assertEquals("null", call(s, SG + "updateStoreGoodsState.json", "storeGoodsId", "").get("msg"));
		assertEquals(true, call(s, SG + "deleteStoreGoods.json", "storeGoodsId", id).get("success"));
		assertNull(callAny(s, SG + "getStoreGoods.json", "storeGoodsId", id));
	}

	@Test
	void w7StockQueriesAndErpInventory() throws Exception {
		MockHttpSession s = login();
		twoWarehouses(s);
		storeGoods(s);
		// 10 is the goodsNum that storeGoods gave S1 in WH1.
		assertEquals(10, list(call(s, SG + "queryStoreSkuPages.json", "skuNo", "S1")).get(0).get("goodsNum"));
		assertEquals(1, list(call(s, SG + "queryStoreSkuPage.json", "warehouseCode", "WH1")).size());
		assertEquals(1, list(call(s, SG + "queryStoreSkuPagesForPlat.json", "goodsCode", "G1")).size());
		// the shop m1 belongs to department D1, whose warehouse is WH1 (E1 at the ERP)
		router.inInvoke("ct.custrel.saveCustrelEmp", Map.of("ctCustrelEmpDomain",
				"{\"userinfoCode\":\"m1\",\"departCode\":\"D1\",\"tenantCode\":\"" + TENANT + "\"}"));
		router.inInvoke("wh.userwh.saveUserwh", Map.of("whUserwhDomain",
				"{\"departCode\":\"D1\",\"warehouseCode\":\"WH1\",\"tenantCode\":\"" + TENANT + "\"}"));
		// S1 in WH2 too: the ERP counts the shop's warehouse only
		router.inInvoke("wh.whStoreGoods.saveStoreSku", Map.of("whStoreSkuDomain", "{\"skuNo\":\"S1\",\"skuBarcode\":\"B1\","
				+ "\"goodsNum\":5,\"warehouseCode\":\"WH2\",\"memberCode\":\"m1\",\"tenantCode\":\"" + TENANT + "\"}"));
		// The ERP count covers WH1 only: 10, not the 15 that WH1 and WH2 hold together. The count
		// comes from the endpoint that this class's wh.inventory.url setting names.
		assertEquals(Map.of("B1", 10), call(s, SG + "queryWarehouse.json", "goodsNoStr", "B1").get("dataObj"));
		// Without goodsNoStr the call answers the missing-code message.
		assertEquals("商品编码不存在", call(s, SG + "queryWarehouse.json").get("msg"));
		// no warning level remembered yet: no warnings
		assertEquals(0, list(call(s, SG + "queryReportDataByWh.json")).get(0).get("whWarningSize"));
		// a send-goods record of SKU7 holds its stock
		router.inInvoke("sg.sendgoods.saveSendgoods", Map.of("sgSendgoodsDomain",
				"{\"sendgoodsCode\":\"SG7\",\"dataState\":0,\"tenantCode\":\"" + TENANT + "\"}"));
		router.inInvoke("sg.sendgoods.saveSendgoodsGoods", Map.of("sgSendgoodsGoodsDomain",
				"{\"sendgoodsCode\":\"SG7\",\"skuCode\":\"SKU7\",\"tenantCode\":\"" + TENANT + "\"}"));
		// and one that is done (dataState 2) holds none
		router.inInvoke("sg.sendgoods.saveSendgoods", Map.of("sgSendgoodsDomain",
				"{\"sendgoodsCode\":\"SG7D\",\"dataState\":2,\"tenantCode\":\"" + TENANT + "\"}"));
		router.inInvoke("sg.sendgoods.saveSendgoodsGoods", Map.of("sgSendgoodsGoodsDomain",
				"{\"sendgoodsCode\":\"SG7D\",\"skuCode\":\"SKU7\",\"tenantCode\":\"" + TENANT + "\"}"));
		List<?> held = (List<?>) callAny(s, SG + "queryEmployStoreSkuPage.json", "skuCode", "SKU7");
		assertEquals(1, held.size());
		assertEquals("SG7", ((Map<?, ?>) held.get(0)).get("sendgoodsCode"));
		// merchant W7's SKUs at or under its stock warning level, 5, which it remembers
		MockHttpSession w7 = new MockHttpSession();
		call(w7, "/stub/login.json", "tenantCode", TENANT, "userCode", "u7", "userPcode", "W7");
		for (int num : new int[] { 50, 2 }) {
			router.inInvoke("wh.whStoreGoods.saveStoreSku", Map.of("whStoreSkuDomain", "{\"skuNo\":\"S7-" + num
					+ "\",\"goodsNum\":" + num + ",\"memberCode\":\"W7\",\"tenantCode\":\"" + TENANT + "\"}"));
		}
		// Stocks of 50 and 2 against a level of 5: only S7-2 is at or under it, so total is 1.
		Map<String, Object> warned = call(w7, SG + "queryNumBySup.json", "goodsNum", "5");
		assertEquals("S7-2", list(warned).get(0).get("skuNo"));
		assertEquals(1, warned.get("total"));
		assertEquals(1, list(call(w7, SG + "queryReportDataByWh.json")).get(0).get("whWarningSize"));
		// the promoted SKU S7 at or under the warning level that merchant m1 keeps in the cache
		SupDisUtil.set("goodsSupplynumForPmm1", "5");
		router.inInvoke("pm.promotion.savePromotion", Map.of("pmPromotionDomain",
				"{\"promotionCode\":\"PM7\",\"pbCode\":\"0001\",\"tenantCode\":\"" + TENANT + "\"}"));
		router.inInvoke("pm.promotion.savePromotionDiscountlist", Map.of("pmPromotionDiscountlistDomain",
				"{\"promotionCode\":\"PM7\",\"discountCode\":\"S7\"}"));
		// S7 supplies 3, at or under the level 5.
		router.inInvoke("wh.whStoreGoods.saveStoreSku", Map.of("whStoreSkuDomain",
				"{\"skuNo\":\"S7\",\"goodsSupplynum\":3,\"tenantCode\":\"" + TENANT + "\"}"));
		assertEquals("S7", list(call(s, SG + "queryNumForPm.json")).get(0).get("skuNo"));
		// a promotion with no discount list, and one whose SKU has no stock, are passed over
		for (String pm : new String[] { "PM8", "PM9" }) {
			router.inInvoke("pm.promotion.savePromotion", Map.of("pmPromotionDomain",
					"{\"promotionCode\":\"" + pm + "\",\"pbCode\":\"0001\",\"tenantCode\":\"" + TENANT + "\"}"));
		}
		router.inInvoke("pm.promotion.savePromotionDiscountlist", Map.of("pmPromotionDiscountlistDomain",
				"{\"promotionCode\":\"PM9\",\"discountCode\":\"S404\"}"));
		List<Map<String, Object>> promoted = list(call(s, SG + "queryNumForPm.json"));
		assertEquals(1, promoted.size());
		assertEquals("S7", promoted.get(0).get("skuNo"));
	}

	@Test
	void w8StockChanges() throws Exception {
		MockHttpSession s = login();
		String nums = "[{\"warehouseCode\":\"WH1\",\"skuNo\":\"S1\",\"goodsNum\":2}]";
		// This comes before the tenant's user code is put in the cache. The plain variant refuses
		// with memberCode is null.
		assertEquals("memberCode is null", call(s, SG + "updateSendStoreReNum.json", "paramStr", nums).get("msg"));
		// The platform variant then sends tm1, this entry's value for the tenant, as memberCode
		// and the session's m1 as memberCcode.
		SupDisUtil.setMap("tmtenant-user-code", TENANT, "tm1");
		assertEquals(true, call(s, SG + "updateSendStoreReNumForPlat.json", "paramStr", nums).get("success"));
		// get(0) is the first call recorded for this API code since the router was created.
		Object sent = router.getCalls("wh.whStoreGoods.sendUpdateStoreSkuNum").get(0).get("whStoreSkuNumBeanList");
		assertTrue(sent.toString().contains("\"memberCode\":\"tm1\"") && sent.toString().contains("\"memberCcode\":\"m1\""));
		assertEquals("param is null", call(s, SG + "updateSendStoreReNumForRetail.json", "paramStr", "").get("msg"));
		assertEquals(true, call(s, SG + "autoSend.json").get("success"));
	}

	@Test
	void w9Transfers() throws Exception {
		MockHttpSession s = login();
		twoWarehouses(s);
		storeGoods(s);
		rsSku();
		// One warehouse entry: WH1, handleType 0, one unit of the goods with barcode B1, and one
		// empty SKU entry.
		String move = "[{\"whNo\":\"WH1\",\"handleType\":\"0\",\"skuChangeNum\":1,\"whOpstoreGoodsOpDomainList\":"
				+ "[{\"goodsNo\":\"B1\",\"skuChangeNum\":1,\"whOpstoreSkuOpDomainList\":[{}]}]}]";
		assertEquals(true, call(s, SG + "createOpstore.json", "whOpstoreOpDomainJson", move).get("success"));
		// The transfer sent names the SKU S1, found from the barcode B1.
		assertTrue(router.getCalls("wh.whStoreGoods.sendTransferNewWarehouse").get(0).toString().contains("\"goodsNo\":\"S1\""));
		// an import of two warehouses' entries moves both
		router.inInvoke("wh.whStoreGoods.saveStoreSku", Map.of("whStoreSkuDomain", "{\"skuNo\":\"S1\",\"goodsNum\":5,"
				+ "\"warehouseCode\":\"WH2\",\"storeType\":\"0\",\"tenantCode\":\"" + TENANT + "\"}"));
		// Joins the entry twice into one array, the second for WH2. [A] becomes [A,A'] by dropping
		// the closing bracket, adding a comma, and appending the entry without its opening
		// bracket.
		String two = move.substring(0, move.length() - 1) + "," + move.substring(1).replace("WH1", "WH2");
		for (String job : new String[] { "createOpstore:sendTransferNewWarehouse",
				"createDistributionOpstore:sendTransferDistributionWarehouse" }) {
			String[] url = job.split(":");
			// Counting before and after keeps calls left from the step above out of the sum. Each
			// of the two entries sends once.
			int sent = router.getCalls("wh.whStoreGoods." + url[1]).size();
			assertEquals(true, call(s, SG + url[0] + ".json", "whOpstoreOpDomainJson", two).get("success"));
			assertEquals(sent + 2, router.getCalls("wh.whStoreGoods." + url[1]).size());
		}
		// an unknown item answers the file of the rows in error
		SupDisUtil.setMap("DdFalgSetting-key", "00000000-0-filePath", "");
		// B404 has no SKU, so the rows in error go to a file whose URL the answer gives as
		// dataObj.
		Map<String, Object> bad = call(s, SG + "createDistributionOpstore.json", "whOpstoreOpDomainJson", move.replace("B1", "B404"));
		assertEquals("有异常文件需要下载", bad.get("msg"));
		byte[] bytes = mockMvc.perform(get(bad.get("dataObj").toString())).andReturn().getResponse().getContentAsByteArray();
		HSSFSheet sheet = new HSSFWorkbook(new ByteArrayInputStream(bytes)).getSheetAt(0);
		// Row 0 is the title row, and the first row in error starts with the unknown barcode.
		assertEquals("B404", sheet.getRow(1).getCell(0).getStringCellValue());
		// This endpoint takes its JSON under the capitalized name WhOpstoreOpDomain.
		assertEquals(true, call(s, SG + "sendDistributionStoreReleaseWarehouse.json", "WhOpstoreOpDomain", move).get("success"));
		assertEquals("WhOpstoreOpDomain is null", call(s, SG + "sendNewStoreReleaseWarehouse.json").get("msg"));
	}

	@Test
	void w10StockExport() throws Exception {
		MockHttpSession s = login();
		storeGoods(s);
		rsSku();
		// With the WarehouseInventory template, the file is listed under a name containing
		// storeSkuList.
		assertEquals(true, call(s, SG + "storeSkuExcel.json", "skuNo", "S1", "excelTemplate", "WarehouseInventory").get("success"));
		assertTrue(column(exported("m1", "storeSkuList"), "skuNo").contains("S1"));
		// the default template exports the query's rows as they are
		MockHttpSession other = new MockHttpSession();
		call(other, "/stub/login.json", "tenantCode", TENANT, "userCode", "u2", "userPcode", "W10");
		assertEquals(true, call(other, SG + "storeSkuExcel.json", "skuNo", "S1").get("success"));
		// contains compares whole values, so this holds only where the cell reads back as 0, as a
		// text cell does. A numeric 0 reads as 0.0.
		assertTrue(column(exported("W10", "storeSkuList"), "storeType").contains("0"));
	}
}
