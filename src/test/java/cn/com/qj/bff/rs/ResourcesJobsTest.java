/*
 * Drives the resource endpoints for single SKUs, their list rows, goods relations and goods files
 * through signed-in HTTP calls, and checks the decoded answers. Some records are seeded straight
 * through the injected InternalRouter so the endpoints find them. Each test logs in first and then
 * walks one record through save, query, update, state change and delete. Each test uses its own
 * SKU and goods numbers, with the prefixes R1 to R4, so the tests look up records by different
 * keys.
 */
package cn.com.qj.bff.rs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;

import com.yqbsoft.laser.service.esb.core.router.InternalRouter;

import cn.com.qj.bff.BffTestSupport;

class ResourcesJobsTest extends BffTestSupport {

	private static final String SKU_ONE = "/web/rs/skuOne/";

	private static final String GOODS_REL = "/web/rs/goodsRel/";

	@Autowired
	private InternalRouter internalRouter;

	/**
	 * Casts the "list" entry of a page answer. An answer without that entry gives null, so a
	 * caller's size() or get() would then throw.
	 */
	@SuppressWarnings("unchecked")
	private List<Map<String, Object>> list(Map<String, Object> page) {
		return (List<Map<String, Object>>) page.get("list");
	}

	@Test
	void singleSkus() throws Exception {
		MockHttpSession s = login();
		// The save answer's dataObj carries the code of the new record, and the later update, get,
		// state and delete calls are keyed by that code.
		String code1 = (String) call(s, SKU_ONE + "saveSkuOne.json", "rsSkuOneDomainJson", Map.of("skuNo", "R1-A"))
				.get("dataObj");
		String code2 = (String) call(s, SKU_ONE + "saveSkuOne.json", "rsSkuOneDomainJson", Map.of("skuNo", "R1-B"))
				.get("dataObj");
		// Two SKUs exist, but the query filters on skuNo, so only R1-A comes back.
		assertEquals(1, list(call(s, SKU_ONE + "querySkuOnePage.json", "skuNo", "R1-A")).size());
		call(s, SKU_ONE + "updateSkuOne.json", "rsSkuOneDomainJson", Map.of("skuOneCode", code1, "goodsName", "Tea"));
		Map<String, Object> got = call(s, SKU_ONE + "getSkuOneByCode.json", "skuOneCode", code1);
		assertEquals("Tea", got.get("goodsName"));
		// A SKU saved with no list rows answers null for its list, not an empty list.
		assertNull(got.get("rsSkuOnelistReDomainList"));
		// The state moves from 0 to 1 only because oldDataState matches the stored state.
		assertEquals(true, call(s, SKU_ONE + "updateSkuOneStateByCode.json", "skuOneCode", code1, "dataState", "1",
				"oldDataState", "0").get("success"));
		// the state moved on: the old state no longer holds
		assertEquals(false, call(s, SKU_ONE + "updateSkuOneStateByCode.json", "skuOneCode", code1, "dataState", "2",
				"oldDataState", "0").get("success"));
		// The XBS query filters on skuNo and dataState together, so it finds the record only in
		// its new state 1.
		assertEquals(1, list(call(s, SKU_ONE + "querySkuOnePageXBS.json", "skuNo", "R1-A", "dataState", "1")).size());
		// The batch delete takes one comma-joined string of codes, here the codes of both SKUs.
		call(s, SKU_ONE + "deleteBatchSkuOneByCode.json", "skuOneCodesJson", code1 + "," + code2);
		// The answer for a deleted record is null, not a map, so callAny is used instead of call.
		assertNull(callAny(s, SKU_ONE + "getSkuOneByCode.json", "skuOneCode", code2));
		// A blank code is refused with errorCode "error", and its msg holds the literal text
		// "null".
		Map<String, Object> empty = call(s, SKU_ONE + "deleteSkuOneByCode.json", "skuOneCode", "");
		assertEquals("error", empty.get("errorCode"));
		assertEquals("null", empty.get("msg"));
	}

	@Test
	void singleSkuLists() throws Exception {
		MockHttpSession s = login();
		// The SKU is saved with two list rows of the test tenant.
		Map<String, Object> one = Map.of("skuNo", "R2-A", "rsSkuOnelistDomainList",
				List.of(Map.of("tenantCode", TENANT), Map.of("tenantCode", TENANT)));
		// The saved SKU's code comes back in dataObj and keys the list query below.
		String code = (String) call(s, SKU_ONE + "saveOrUpdateSkuOneAndSkuOneList.json", "rsSkuOneDomainJson", one)
				.get("dataObj");
		// a second one for the same SKU number is refused
		assertEquals("已存在", call(s, SKU_ONE + "saveOrUpdateSkuOneAndSkuOneList.json", "rsSkuOneDomainJson",
				Map.of("skuNo", "R2-A")).get("msg"));
		List<Map<String, Object>> lists = list(call(s, SKU_ONE + "querySkuOneListPage.json", "skuOneCode", code));
		assertEquals(2, lists.size());
		// One of the two rows is deleted by its own list code, so getSkuOneByCode then carries one
		// row.
		call(s, SKU_ONE + "deleteSkuOneListByCode.json", "skuOneListCode", lists.get(0).get("skuOnelistCode"));
		assertEquals(1, ((List<?>) call(s, SKU_ONE + "getSkuOneByCode.json", "skuOneCode", code)
				.get("rsSkuOnelistReDomainList")).size());
		// box counts: a barcode that names no SKU is reported, one that does is saved under its SKU
		internalRouter.inInvoke("rs.sku.saveSku", Map.of("rsSkuDomain",
				"{\"skuNo\":\"R2-SKU\",\"skuBarcode\":\"690001\",\"goodsName\":\"Milk\",\"tenantCode\":\"" + TENANT + "\"}"));
		// Rows are matched by the barcode in skuOneValueno. 690001 matches the SKU R2-SKU saved
		// just above, while 000000 matches no SKU, so its skuNo NOPE is named in the answer's
		// message.
		Map<String, Object> xbs = call(s, SKU_ONE + "saveOrUpdateSkuOneAndSkuOneListXBS.json", "rsSkuOneDomainJson",
				List.of(Map.of("skuOneValueno", "690001"), Map.of("skuOneValueno", "000000", "skuNo", "NOPE")));
		assertEquals("SKU[NOPE,]不存在或者已存在", xbs.get("msg"));
		// The matched row is saved under R2-SKU and takes that SKU's goods name, Milk.
		assertEquals("Milk", list(call(s, SKU_ONE + "querySkuOnePage.json", "skuNo", "R2-SKU")).get(0).get("goodsName"));
		// two barcodes that name SKUs: each is saved under its own SKU
		internalRouter.inInvoke("rs.sku.saveSku", Map.of("rsSkuDomain", "[{\"skuNo\":\"R2-A1\",\"skuBarcode\":\"690011\",\"tenantCode\":\""
				+ TENANT + "\"},{\"skuNo\":\"R2-A2\",\"skuBarcode\":\"690012\",\"goodsName\":\"Rice\",\"tenantCode\":\"" + TENANT + "\"}]"));
		// Both barcodes match a saved SKU, so nothing is reported and the call succeeds.
		assertEquals(true, call(s, SKU_ONE + "saveOrUpdateSkuOneAndSkuOneListXBS.json", "rsSkuOneDomainJson",
				List.of(Map.of("skuOneValueno", "690011"), Map.of("skuOneValueno", "690012"))).get("success"));
		assertEquals("Rice", list(call(s, SKU_ONE + "querySkuOnePage.json", "skuNo", "R2-A2")).get(0).get("goodsName"));
	}

	@Test
	void goodsRelations() throws Exception {
		MockHttpSession s = login();
		call(s, GOODS_REL + "saveGoodsRel.json", "goodsSkuCode", "R3-SKU", "skuCode", "R3-PART", "skuName", "Lid");
		Map<String, Object> rel = list(call(s, GOODS_REL + "queryGoodsRelPage.json", "goodsSkuCode", "R3-SKU")).get(0);
		// memberCode is not sent in the request; it comes from the signed-in member, m1.
		assertEquals("m1", rel.get("memberCode"));
		String id = rel.get("goodsRelId").toString();
		call(s, GOODS_REL + "updateGoodsRel.json", "goodsRelId", id, "skuName", "Cap");
		assertEquals("Cap", call(s, GOODS_REL + "getGoodsRel.json", "goodsRelId", id).get("skuName"));
		assertEquals(true, call(s, GOODS_REL + "updateGoodsRelState.json", "goodsRelId", id, "dataState", "1",
				"oldDataState", "0").get("success"));
		internalRouter.inInvoke("rs.sku.saveSku", Map.of("rsSkuDomain",
				"{\"skuCode\":\"R3-SKU\",\"skuName\":\"Cup\",\"tenantCode\":\"" + TENANT + "\"}"));
		// The lookup takes a comma-joined list of SKU codes. Only R3-SKU exists, so its entry is
		// first, and it carries the relations saved for it.
		Map<?, ?> sku = (Map<?, ?>) ((List<?>) callAny(s, GOODS_REL + "querySkuBySkuCode.json", "skuCodeStr",
				"R3-SKU,R3-NONE")).get(0);
		// The relation listed under the SKU shows the updated name, Cap, not the saved name, Lid.
		assertEquals("Cap", ((Map<?, ?>) ((List<?>) sku.get("rsGoodsRelDomainList")).get(0)).get("skuName"));
		internalRouter.inInvoke("rs.resourceGoods.saveResourceGoods", Map.of("rsResourceGoodsDomain",
				"{\"goodsNo\":\"R3-G\",\"goodsCode\":\"G9\",\"goodsClass\":\"B2B-DEA\",\"channelCode\":\"CH1\",\"dataOpbillstate\":1}"));
		// dataObj lists only the rows that found no goods. R3-G matches the seeded goods G9, and
		// R3-NONE comes back with the message in dataPic.
		List<?> unmatched = (List<?>) call(s, GOODS_REL + "addGoodsRelList.json", "paramStr",
				List.of(Map.of("skuNo", "R3-G"), Map.of("skuNo", "R3-NONE"))).get("dataObj");
		assertEquals("对应组织渠道未找到商品", ((Map<?, ?>) unmatched.get(0)).get("dataPic"));
		assertEquals(1, unmatched.size());
		// The matched row R3-G added one relation under goods code G9.
		assertEquals(1, list(call(s, GOODS_REL + "queryGoodsRelList.json", "goodsCode", "G9")).size());
		call(s, GOODS_REL + "deleteGoodsRel.json", "goodsRelId", id);
		assertNull(callAny(s, GOODS_REL + "getGoodsRel.json", "goodsRelId", id));
		// Deleting with a blank id answers msg "null", the same as the blank-code SKU delete.
		assertEquals("null", call(s, GOODS_REL + "deleteGoodsRel.json", "goodsRelId", "").get("msg"));
	}

	@Test
	void goodsRelationsOfTheTenantsDealerGoods() throws Exception {
		// Three goods share the number R4-G. Only G4, the test tenant's B2B-DEA goods, should be
		// picked by addGoodsRelList.
		MockHttpSession s = login();
		// the same goods number in another tenant and in another goods class: only the tenant's dealer goods count
		internalRouter.inInvoke("rs.resourceGoods.saveResourceGoods", Map.of("rsResourceGoodsDomain",
				"[{\"goodsNo\":\"R4-G\",\"goodsCode\":\"G4-T2\",\"goodsClass\":\"B2B-DEA\",\"tenantCode\":\"2020002\",\"dataOpbillstate\":2},"
						+ "{\"goodsNo\":\"R4-G\",\"goodsCode\":\"G4-B2C\",\"goodsClass\":\"B2C\",\"tenantCode\":\"" + TENANT + "\",\"dataOpbillstate\":3},"
						+ "{\"goodsNo\":\"R4-G\",\"goodsCode\":\"G4\",\"goodsClass\":\"B2B-DEA\",\"tenantCode\":\"" + TENANT + "\",\"dataOpbillstate\":1}]"));
		call(s, GOODS_REL + "addGoodsRelList.json", "paramStr", List.of(Map.of("skuNo", "R4-G", "goodsSkuCode", "R4-SKU")));
		assertEquals("G4", list(call(s, GOODS_REL + "queryGoodsRelPage.json", "skuNo", "R4-G")).get(0).get("goodsCode"));
		// This relation is saved straight through the router, and the JSON it is saved with
		// carries no goodsRelClassname.
		internalRouter.inInvoke("rs.goodsRel.saveGoodsRel", Map.of("rsGoodsRelDomain",
				"{\"goodsCode\":\"R4-P\",\"goodsSkuCode\":\"R4-SKU\",\"skuShowno\":\"R4-G\",\"tenantCode\":\"" + TENANT + "\"}"));
		// The endpoint's list still shows goodsRelClassname "1" for it.
		assertEquals("1", list(call(s, GOODS_REL + "queryGoodsRelList.json", "goodsCode", "R4-P")).get(0)
				.get("goodsRelClassname"));
	}

	@Test
	void goodsFiles() throws Exception {
		MockHttpSession s = login();
		// The file is added and then rewritten by the same goodsFileCode F1.
		call(s, GOODS_REL + "addFiles.json", "paramStr", List.of(Map.of("goodsFileCode", "F1", "fileName", "a.png")));
		call(s, GOODS_REL + "updateFiles.json", "paramStr", List.of(Map.of("goodsFileCode", "F1", "fileName", "b.png")));
		// The stored record is read back straight through the router, and its string form is
		// matched as raw JSON text.
		Object stored = internalRouter.inInvoke("rs.goodsFile.queryGoodsFilePage", Map.of("map", "{\"goodsFileCode\":\"F1\"}"));
		// The stored record holds the new fileName b.png, a null fileUrl, and the tenant code that
		// follows them.
		assertTrue(stored.toString().contains("\"fileName\":\"b.png\",\"fileUrl\":null,\"tenantCode\":\"" + TENANT));
		// A paramStr that is not JSON is refused with msg "goods is null".
		assertEquals("goods is null", call(s, GOODS_REL + "updateFiles.json", "paramStr", "not json").get("msg"));
	}
}
