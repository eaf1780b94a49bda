/*
 * Drives the recharge handlers under /web/cp/recharge/ end to end through MockMvc, one scenario
 * per test. Before the first test it seeds the back end through /stub/backend/ with a user, two
 * pay channels, accounts and an exchange rate. Later tests reuse that data, since the program
 * lives for the whole class. Each test signs in afresh and uses its own rechargeOpcode values, so
 * records are found by opcode without clashing.
 */
package cn.com.qj.bff.cp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockMultipartFile;

import cn.com.qj.bff.BffTestSupport;

/**
 * C1–C5: recharges through RechargeCon, with the user, pay channels, accounts and rate the back end holds.
 */
class RechargeJobsTest extends BffTestSupport {

	private static final String URL = "/web/cp/recharge/";

	/**
	 * The flag is static because JUnit makes a new instance for each test method; an instance flag
	 * would reseed before every test.
	 */
	private static boolean seeded;

	private MockHttpSession session;

	@BeforeEach
	void seed() throws Exception {
		// Signing in comes before the seeded check so that every test, not only the first, has a
		// session; backEnd needs it too.
		session = login();
		if (seeded) {
			return;
		}
		seeded = true;
		// The company name Cp Shop is what C2 expects as userinfoName and what the C4 batches use
		// to find user 2cp1.
		backEnd("um.user.saveUserinfo", "umUserinfoDomainBean", List.of(Map.of("userinfoCode", "2cp1",
				"userinfoCompname", "Cp Shop", "qualityQtypeCode", "1", "tenantCode", TENANT)));
		// Channel 01 has type 201 and channel 03 has type 203. C2 expects 201 as
		// fchannelClassifyCode, and C5 expects both channels back.
		backEnd("pte.ptfchannel.savePtfchannel", "ptePtfchannelDomain", List.of(
				channel("01", "bank transfer", "201", "BANK"), channel("03", "points", "203", "ACCOUNT")));
		// Account numbers follow FA-merchant-type, so the expected values FA-2cp1-201, FA-2cp1-203
		// and FA-m1-203 trace to these three accounts.
		backEnd("vd.faccountOuter.saveFaccountOuter", "vdFaccountOuterDomain", List.of(account("2cp1", "201"),
				account("2cp1", "203"), account("m1", "203")));
		// The rate is 2: in C2, setting rechargeMoney to 15 shows up as 30 on the Rute page.
		backEnd("dd.falgSetting.saveFalgSetting", "ddFalgSettingDomain",
				List.of(Map.of("flagSettingCode", "exchangerate", "flagSettingPro", "2", "tenantCode", TENANT)));
	}

	@Test
	void c1Recharges() throws Exception {
		// Saving answers the new recharge code in dataObj rather than the id, so the id is looked
		// up by opcode.
		Object code = call(session, URL + "saveRecharge.json", "userinfoCode", "m1", "rechargeOpcode", "OP-C1",
				"rechargeMoney", "100").get("dataObj");
		Integer id = rechargeId("OP-C1");
		assertEquals(code, call(session, URL + "getRecharge.json", "rechargeId", id).get("rechargeCode"));
		assertTrue(ok(call(session, URL + "updateRecharge.json", "rechargeId", id, "rechargeMoney", "120")));
		// Jackson reads the whole number as an Integer, so the answer must carry 120 as a number,
		// not as text.
		assertEquals(120, call(session, URL + "getRecharge.json", "rechargeId", id).get("rechargeMoney"));
		assertTrue(ok(call(session, URL + "updateRechargeState.json", "rechargeId", id, "dataState", "1",
				"oldDataState", "0")));
		// After the move to state 1, an oldDataState of 0 no longer matches, so the change is
		// refused.
		assertEquals(false, call(session, URL + "updateRechargeState.json", "rechargeId", id, "dataState", "2",
				"oldDataState", "0").get("success"));
		assertTrue(ok(call(session, URL + "deleteRecharge.json", "rechargeId", id)));
		// A deleted recharge gives an empty body, which callAny turns into null.
		assertNull(callAny(session, URL + "getRecharge.json", "rechargeId", id));
		Map<String, Object> empty = call(session, URL + "deleteRecharge.json", "rechargeId", "");
		assertEquals("error", empty.get("errorCode"));
		// An empty id answers errorCode error, with the literal text null as msg.
		assertEquals("null", empty.get("msg"));
	}

	@Test
	void c2BlessingPointRecharges() throws Exception {
		assertTrue(ok(recharge("blessingPointRecharge", "OP-C2")));
		Map<String, Object> saved = page("queryBlessingPointPage.json", "rechargeOpcode", "OP-C2").get(0);
		assertEquals("Cp Shop", saved.get("userinfoName"));
		assertEquals("2", saved.get("rechargeCategory"));
		// For channel 01 the expected userbankName is the literal 基本户, and userCode comes from the
		// signed-in session.
		assertEquals("基本户", saved.get("userbankName"));
		assertEquals("u1", saved.get("userCode"));
		assertEquals("201", saved.get("fchannelClassifyCode"));
		// A taken opcode answers no dataObj, while a fresh one answers the string true.
		assertNull(call(session, URL + "checkRechargeOpcode.json", "rechargeOpcode", "OP-C2").get("dataObj"));
		// the page sends the date of the recharge in the platform's format
		assertTrue(ok(call(session, URL + "blessingPointRecharge.json", "userinfoCode", "2cp1", "fchannelCode", "01",
				"rechargeOpcode", "OP-C2D", "oauthEnvCode", "web", "gmtCreate", "2024-03-05 10:00:00")));
		assertTrue(page("queryBlessingPointPage.json", "rechargeOpcode", "OP-C2D").get(0).get("gmtCreate").toString()
				.startsWith("2024-03-05"));
		assertEquals("true", call(session, URL + "checkRechargeOpcode.json", "rechargeOpcode", "OP-NEW").get("dataObj"));
		// The batch holds one new opcode and one already used. The answer lists the rejected OP-C2
		// entry, while OP-C2B is saved against account FA-2cp1-201.
		Map<String, Object> batch = call(session, URL + "blessingPointRechargeBatch.json", "cpRechargeDomainStr",
				List.of(Map.of("userinfoCode", "2cp1", "fundType", "01", "fchannelCode", "01", "rechargeOpcode", "OP-C2B"),
						Map.of("userinfoCode", "2cp1", "fundType", "01", "fchannelCode", "01", "rechargeOpcode", "OP-C2")));
		assertEquals("OP-C2", ((Map<?, ?>) ((List<?>) batch.get("dataObj")).get(0)).get("rechargeOpcode"));
		assertEquals("FA-2cp1-201", page("queryBlessingPointPage.json", "rechargeOpcode", "OP-C2B").get(0).get("faccountId"));
		assertTrue(ok(recharge("saveblessingPointRecharge", "OP-C2R")));
		Integer id = rechargeId("OP-C2R");
		assertEquals("201", page("queryBlessingPointPage.json", "rechargeOpcode", "OP-C2R").get(0).get("fchannelClassifyCode"));
		assertTrue(ok(call(session, URL + "updateBlessingPoint.json", "rechargeId", id, "rechargeMoney", "15")));
		// 10 was saved and 15 set by the update, so 30 is shown: 15 times the seeded rate 2.
		assertEquals(30, page("queryBlessingPointDataStatePageRute.json", "rechargeOpcode", "OP-C2R", "dataState", "0")
				.get(0).get("rechargeMoney"));
		assertEquals(1, page("queryBlessingPointDataStatePage.json", "rechargeOpcode", "OP-C2R", "dataState", "0").size());
		// Without fchannelCode the call is refused with that exact msg, and an unknown channel 99
		// is refused too.
		assertEquals("UserinfoCode FchannelCode", call(session, URL + "blessingPointRecharge.json", "userinfoCode", "2cp1",
				"oauthEnvCode", "web").get("msg"));
		assertEquals(false, call(session, URL + "blessingPointRecharge.json", "userinfoCode", "2cp1", "fchannelCode", "99",
				"oauthEnvCode", "web").get("success"));
	}

	@Test
	void c3Review() throws Exception {
		recharge("blessingPointRecharge", "OP-C3A");
		recharge("blessingPointRecharge", "OP-C3B");
		Integer passed = rechargeId("OP-C3A");
		Integer failed = rechargeId("OP-C3B");
		// Both recharges go to review; one passes and one fails, and the passed one is checked. A
		// failed one cannot pass afterwards, so they end in dataState 3 and -1.
		assertTrue(ok(call(session, URL + "submissionExamine.json", "rechargeId", passed)));
		assertTrue(ok(call(session, URL + "submissionExamine.json", "rechargeId", failed)));
		assertTrue(ok(call(session, URL + "examineBlessingPointSuccess.json", "rechargeId", passed, "memo", "ok")));
		assertTrue(ok(call(session, URL + "examineBlessingPointFail.json", "rechargeId", failed, "memo", "no")));
		assertTrue(ok(call(session, URL + "checkBlessingPoint.json", "rechargeId", passed)));
		assertEquals(false, call(session, URL + "examineBlessingPointSuccess.json", "rechargeId", failed).get("success"));
		assertEquals(3, page("queryBlessingPointDataStatePage.json", "rechargeOpcode", "OP-C3A").get(0).get("dataState"));
		assertEquals(-1, page("queryBlessingPointDataStatePage.json", "rechargeOpcode", "OP-C3B").get(0).get("dataState"));
		assertEquals("error", call(session, URL + "submissionExamine.json", "rechargeId", "").get("errorCode"));
	}

	@Test
	void c4AtVariants() throws Exception {
		recharge("blessingPointRechargeForAt", "OP-C4A");
		recharge("blessingPointRechargeForAt", "OP-C4B");
		assertTrue(ok(call(session, URL + "examineBlessingPointSuccessForAt.json", "rechargeId", rechargeId("OP-C4A"))));
		assertTrue(ok(call(session, URL + "examineBlessingPointFailForAt.json", "rechargeId", rechargeId("OP-C4B"))));
		// In the ForAt flow a passed recharge reads dataState 2, and a failed one reads -1 as in
		// C3.
		assertEquals(2, call(session, URL + "getRechargeForAt.json", "rechargeId", rechargeId("OP-C4A")).get("dataState"));
		assertEquals(-1, page("queryRechargePageForAt.json", "rechargeOpcode", "OP-C4B").get(0).get("dataState"));
		// Batch entries name the user by userinfoName, which the seeded Cp Shop resolves to 2cp1.
		call(session, URL + "blessingPointRechargeForAtBatch.json", "paramStr",
				List.of(Map.of("userinfoName", "Cp Shop", "fchannelCode", "01", "rechargeOpcode", "OP-C4C")));
		assertEquals("2cp1", page("queryRechargePageForAt.json", "rechargeOpcode", "OP-C4C").get(0).get("userinfoCode"));
		// entries of an unknown user or channel are answered as failed
		List<?> failed = (List<?>) call(session, URL + "blessingPointRechargeForAtBatch.json", "paramStr",
				List.of(Map.of("userinfoName", "Nobody", "fchannelCode", "01", "rechargeOpcode", "OP-C4N"),
						Map.of("userinfoName", "Cp Shop", "fchannelCode", "99", "rechargeOpcode", "OP-C4X"))).get("dataObj");
		// Failed entries come back in request order.
		assertEquals(List.of("OP-C4N", "OP-C4X"), failed.stream().map(f -> ((Map<?, ?>) f).get("rechargeOpcode")).toList());
		Map<String, Object> integral = call(session, URL + "integralRechargeForAtBatch.json", "paramStr",
				List.of(Map.of("userinfoName", "Nobody", "rechargeMoney", 5)));
		// An unknown user fails the whole call and is echoed in dataObj. With a known
		// userinfoCode, dataObj is the literal 操作成功.
		assertEquals(false, integral.get("success"));
		assertEquals("Nobody", ((Map<?, ?>) ((List<?>) integral.get("dataObj")).get(0)).get("userinfoName"));
		assertEquals("操作成功", call(session, URL + "integralRechargeForAtBatch.json", "paramStr",
				List.of(Map.of("userinfoCode", "2cp1", "rechargeMoney", 5))).get("dataObj"));
		Map<String, Object> points = page("queryJifenRechargePageForAt.json", "userinfoCode", "2cp1").get(0);
		// The points record carries the account number FA-2cp1-203 as its rechargeOpcode and the
		// literal 积分账户 as its userbankName.
		assertEquals("FA-2cp1-203", points.get("rechargeOpcode"));
		assertEquals("积分账户", points.get("userbankName"));
		call(session, URL + "saveRecharge.json", "userinfoCode", "m1", "rechargeOpcode", "OP-C4M");
		// The by-member page shows m1's own OP-C4M but not the OP-C4A recharge of 2cp1.
		assertEquals(1, page("queryRechargePageForAtByMem.json", "rechargeOpcode", "OP-C4M").size());
		assertEquals(0, page("queryRechargePageForAtByMem.json", "rechargeOpcode", "OP-C4A").size());
	}

	@Test
	void c5VoucherAndPayChannels() throws Exception {
		MockMultipartFile file = new MockMultipartFile("file", "voucher.txt", "text/plain", "paid 300".getBytes());
		// Uploads a voucher, then fetches it back from the answered fileUrl and expects the same
		// text.
		String body = mockMvc.perform(multipart(URL + "uploadRechargeFile.json").file(file).session(session))
				.andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
		String fileUrl = (String) JSON.readValue(body, Map.class).get("fileUrl");
		assertEquals("paid 300", mockMvc.perform(get(fileUrl)).andReturn().getResponse().getContentAsString());
		List<?> channels = (List<?>) callAny(session, URL + "queryChannel.json", "oauthEnvCode", "web");
		assertEquals(2, channels.size());
		Map<?, ?> points = (Map<?, ?>) channels.stream().filter(c -> "03".equals(((Map<?, ?>) c).get("fchannelCode")))
				.findFirst().get();
		// Channel 03 carries the signed-in merchant m1's account of type 203.
		assertEquals("FA-m1-203", points.get("faccountOuterNo"));
		// Without oauthEnvCode the answer body is empty.
		assertNull(callAny(session, URL + "queryChannel.json"));
	}

	private void backEnd(String apiCode, String name, Object records) throws Exception {
		// Records that are not a String are sent as one JSON parameter named by name.
		callAny(session, "/stub/backend/" + apiCode, name, records);
	}

	private Map<String, Object> channel(String code, String name, String type, String actor) {
		return Map.of("fchannelCode", code, "fchannelName", name, "fchannelType", type, "dicActorCode", actor,
				"fchannelPmodeCode", "web", "fchannelDr", "IN", "tenantCode", TENANT);
	}

	private Map<String, Object> account(String merchantCode, String type) {
		return Map.of("merchantCode", merchantCode, "faccountType", type, "faccountOuterNo",
				"FA-" + merchantCode + "-" + type, "faccountAmount", 500, "tenantCode", TENANT);
	}

	private Map<String, Object> recharge(String handler, String opcode) throws Exception {
		// Every recharge made through this helper is 10 for user 2cp1 on channel 01, with
		// oauthEnvCode web.
		return call(session, URL + handler + ".json", "userinfoCode", "2cp1", "fchannelCode", "01", "rechargeMoney", "10",
				"rechargeOpcode", opcode, "oauthEnvCode", "web");
	}

	@SuppressWarnings("unchecked")
	private List<Map<String, Object>> page(String handler, Object... params) throws Exception {
		return (List<Map<String, Object>>) call(session, URL + handler, params).get("list");
	}

	private Integer rechargeId(String opcode) throws Exception {
		// Takes the first row; opcodes are unique per scenario, so it is the recharge just made.
		return (Integer) page("queryRechargePage.json", "rechargeOpcode", opcode).get(0).get("rechargeId");
	}

	private boolean ok(Map<String, Object> answer) {
		// A missing or non-Boolean success counts as failure.
		return Boolean.TRUE.equals(answer.get("success"));
	}
}
