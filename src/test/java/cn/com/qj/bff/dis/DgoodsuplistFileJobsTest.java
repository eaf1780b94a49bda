/*
 * Covers the goods up-list file endpoints under /web/dis/dgoodsuplistFile/: saving records singly
 * and in batches, updating them, moving their state, and deleting them by id, SKU number or goods
 * number. It also covers uploading zips of pictures. Channel records are read from the SupDisUtil
 * cache, and SKUs are seeded through InternalRouter before the endpoints that need them run. zip
 * builds each archive in memory with entries whose bytes are their names, so a stored file can be
 * matched to its entry. The router's rs.goodsFile queries show which uploads became goods
 * pictures.
 */
package cn.com.qj.bff.dis;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;

import com.yqbsoft.laser.service.esb.core.router.InternalRouter;
import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;

import cn.com.qj.bff.BffTestSupport;
import cn.com.qj.bff.domain.rs.RsSkuDomain;

class DgoodsuplistFileJobsTest extends BffTestSupport {

	private static final String FILE = "/web/dis/dgoodsuplistFile/";

	@Autowired
	private InternalRouter internalRouter;

	@SuppressWarnings("unchecked")
	private List<Map<String, Object>> list(MockHttpSession s, String channelCode) throws Exception {
		// Reads the page of files whose channel code matches, keeping only its list.
		return (List<Map<String, Object>>) call(s, FILE + "queryDgoodsuplistFilePage.json", "channelCode", channelCode)
				.get("list");
	}

	/** a zip holding each named file, whose bytes are its name */
	private static byte[] zip(String... names) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Closing the stream in try-with-resources writes the zip's central directory, which must
		// happen before toByteArray or the archive is incomplete.
		try (ZipOutputStream zip = new ZipOutputStream(out)) {
			for (String name : names) {
				zip.putNextEntry(new ZipEntry(name));
				zip.write(name.getBytes());
			}
		}
		return out.toByteArray();
	}

	/** a SKU of the platform's goods as the back end keeps it, every field present */
	private void saveSku(String skuNo) throws Exception {
		// The codes derive from the number, so U1 gives sku-U1 and goods-U1, the keys that the
		// goods picture queries below filter on.
		RsSkuDomain sku = new RsSkuDomain();
		sku.setSkuNo(skuNo);
		sku.setSkuCode("sku-" + skuNo);
		sku.setGoodsCode("goods-" + skuNo);
		sku.setGoodsOrigin("0");
		sku.setGoodsClass("plat");
		sku.setTenantCode(TENANT);
		internalRouter.inInvoke("rs.sku.saveSku", Map.of("rsSkuDomain", JSON.writeValueAsString(sku)));
	}

	@Test
	void upListFiles() throws Exception {
		MockHttpSession s = login();
		// the channel as the back end keeps it in the cache: its name and member go onto each file
		SupDisUtil.setMap("DisChannel-channelCode", "D5-" + TENANT, "{\"channelCode\":\"D5\",\"channelName\":\"Shop five\","
				+ "\"memberCode\":\"m1\",\"tenantCode\":\"" + TENANT + "\"}");
		// Only channel, SKU and goods numbers are sent; the channel name and member come from the
		// cached channel.
		assertEquals(true, call(s, FILE + "saveDgoodsuplistFile.json", "channelCode", "D5", "skuNo", "S1", "goodsNo", "G1")
				.get("success"));
		// S2 and S3 share goods number G2, which lets the delete by goods number remove what the
		// SKU delete leaves.
		call(s, FILE + "saveDgoodsuplistFileBatch.json", "disDgoodsuplistFileDomainListStr",
				List.of(Map.of("channelCode", "D5", "skuNo", "S2", "goodsNo", "G2"),
						Map.of("channelCode", "D5", "skuNo", "S3", "goodsNo", "G2")));
		List<Map<String, Object>> files = list(s, "D5");
		assertEquals(3, files.size());
		assertEquals("Shop five", files.get(2).get("channelName"));
		// The first row is S1; the deletes below remove it by id, then S2 by SKU, leaving S3 alone
		// until G2 goes too.
		Object id = files.get(0).get("dgoodsuplistFileId");
		call(s, FILE + "updateDgoodsuplistFile.json", "dgoodsuplistFileId", id.toString(), "goodsFileUrl", "/f/1");
		assertEquals("/f/1", call(s, FILE + "getDgoodsuplistFile.json", "dgoodsuplistFileId", id.toString())
				.get("goodsFileUrl"));
		// The state moves from 0 to 1 because the record is still in state 0.
		assertEquals(true, call(s, FILE + "updateDgoodsuplistFileState.json", "dgoodsuplistFileId", id.toString(),
				"dataState", "1", "oldDataState", "0").get("success"));
		// the state moved on: the old state no longer holds
		assertEquals(false, call(s, FILE + "updateDgoodsuplistFileState.json", "dgoodsuplistFileId", id.toString(),
				"dataState", "2", "oldDataState", "0").get("success"));
		call(s, FILE + "deleteDgoodsuplistFile.json", "dgoodsuplistFileId", id.toString());
		call(s, FILE + "deleteDgoodsuplistFileBySkuNo.json", "skuNo", "S2", "channelCode", "D5");
		assertEquals("S3", list(s, "D5").get(0).get("skuNo"));
		call(s, FILE + "deleteDgoodsuplistFileByGoodsNo.json", "goodsNo", "G2", "channelCode", "D5");
		assertEquals(0, list(s, "D5").size());
		// An empty SKU number answers errorCode error with the literal message null.
		Map<String, Object> empty = call(s, FILE + "deleteDgoodsuplistFileBySkuNo.json", "skuNo", "");
		assertEquals("error", empty.get("errorCode"));
		assertEquals("null", empty.get("msg"));
	}

	@Test
	@SuppressWarnings("unchecked")
	void uploadGoodsFiles() throws Exception {
		MockHttpSession s = login();
		saveSku("U1");
		// each picture of the zip goes to each channel; the SKU U1 gets its goods pictures too, U2 names no SKU
		Map<String, Object> up = upload(s, FILE + "uploadDgoodsuplistFiles.json", "pics.zip",
				zip("U1.jpg", "dir/U2-1.png"), "channelCodeStr", "D6a,D6b");
		// dataObj lists the SKU numbers taken from entry names: U1.jpg gives U1, and dir/U2-1.png
		// gives U2 once the folder and the part after the hyphen are dropped.
		assertEquals("U1,U2", up.get("dataObj"));
		List<Map<String, Object>> files = list(s, "D6b");
		// D6b holds a row for each entry, the second one for U2.
		assertEquals("U2", files.get(1).get("skuNo"));
		// The stored file is served at its own URL, and its bytes are the entry's name, so the
		// right entry was stored.
		byte[] stored = mockMvc.perform(get(files.get(1).get("goodsFileUrl").toString())).andReturn().getResponse()
				.getContentAsByteArray();
		assertArrayEquals("dir/U2-1.png".getBytes(), stored);
		Map<String, Object> goodsFiles = JSON.readValue((String) internalRouter.inInvoke("rs.goodsFile.queryGoodsFilePage",
				Map.of("map", "{\"goodsFileSort\":\"FILE_\",\"goodsCode\":\"goods-U1\"}")), Map.class);
		// One goods picture for goods-U1, since only U1 names a saved SKU.
		assertEquals(1, ((List<?>) goodsFiles.get("list")).size());
		// the supplier's main pictures name "skuNo.sort.ext"; an unknown SKU is reported
		Map<String, Object> supplier = upload(s, FILE + "uploadDgoodsuplistFilesBySupplier.json", "main.zip",
				zip("U1.2.jpg", "U9.jpg"));
		// The message lists the unknown SKU numbers as a JSON array.
		assertEquals("未找到修改商品：[\"U9\"]", supplier.get("msg"));
		goodsFiles = JSON.readValue((String) internalRouter.inInvoke("rs.goodsFile.queryGoodsFilePage",
				Map.of("map", "{\"goodsFileSort\":\"FILE_GD\",\"skuCode\":\"sku-U1\"}")), Map.class);
		// From U1.2.jpg, the middle part 2 becomes the sort of sku-U1's FILE_GD picture.
		assertEquals(2, ((Map<String, Object>) ((List<?>) goodsFiles.get("list")).get(0)).get("sort"));
		// A request with no zip answers the literal message null.
		assertEquals("null", call(s, FILE + "uploadDgoodsuplistFiles.json", "channelCodeStr", "D6a").get("msg"));
	}

	@Test
	void uploadNamedGoodsFiles() throws Exception {
		MockHttpSession s = login();
		saveSku("U4");
		// "channel_skuNo.ext": the picture is the SKU's goods picture too
		upload(s, FILE + "uploadDgoodsuplistFiles.json", "pics.zip", zip("D7_U4.jpg"), "channelCodeStr", "D7");
		// From D7_U4.jpg, the part after the underscore names SKU U4, which gets a FILE_ goods
		// picture.
		Map<?, ?> goodsFiles = JSON.readValue((String) internalRouter.inInvoke("rs.goodsFile.queryGoodsFilePage",
				Map.of("map", "{\"goodsFileSort\":\"FILE_\",\"skuCode\":\"sku-U4\"}")), Map.class);
		assertEquals(1, ((List<?>) goodsFiles.get("list")).size());
		// a supplier's picture whose sort is a word is not saved, and the upload says so
		assertEquals(false, upload(s, FILE + "uploadDgoodsuplistFilesBySupplier.json", "main.zip", zip("U4.front.jpg"))
				.get("success"));
	}
}
