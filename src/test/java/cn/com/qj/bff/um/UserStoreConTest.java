/*
 * Tests the store-member endpoints under /web/um/userStore: saving and listing stores, stopping
 * and enabling them, batch import with area lookup, registration checks, code-checked sign-up and
 * authorisation, lookups and export, per-channel settings, giving a store to an owner, freight
 * settings and price groups. The helpers all use the session field, so each test must assign it
 * from login() before calling any of them. The store helper saves a store and reads it back
 * through byCode, get reads one by id, and backend seeds back-end records through the
 * /stub/backend path. Names get a random suffix, so repeated saves do not hit the name and phone
 * checks.
 */
package cn.com.qj.bff.um;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import cn.com.qj.bff.BffTestSupport;
import cn.com.qj.bff.domain.fm.FmFchannelReDomainBean;
import cn.com.qj.bff.service.fm.FchannelService;
import cn.com.qj.bff.service.um.UserBaseService;

/**
 * 门店会员：/web/um/userStore
 */
class UserStoreConTest extends BffTestSupport {

	private static final String URL = "/web/um/userStore/";

	@Autowired
	private FchannelService fchannelService;

	/**
	 * Holds the signed-in session of the running test; store, byCode, get, backend and channel all
	 * send their calls with it.
	 */
	private MockHttpSession session;

	private String name(String prefix) {
		// Appends the first eight characters of a random UUID, so name("store") gives "store"
		// followed by eight hex digits and dashes cannot appear.
		return prefix + UUID.randomUUID().toString().substring(0, 8);
	}

	/** saves a store of the signed-in merchant and answers it as stored */
	private Map<String, Object> store(String name, Object... more) throws Exception {
		// The store name and a phone derived from it fill the first four slots. The extra
		// arguments follow as further key/value pairs, so more must hold an even count.
		Object[] params = new Object[4 + more.length];
		params[0] = "userinfoCompname";
		params[1] = name;
		params[2] = "userPhone";
		params[3] = name + "-phone";
		System.arraycopy(more, 0, params, 4, more.length);
		Map<String, Object> saved = call(session, URL + "saveUserStore.json", params);
		// The whole answer is the failure message, so a refused save shows its reason.
		assertEquals(true, saved.get("success"), String.valueOf(saved));
		// dataObj carries the new userinfoCode, which is then looked up to get the stored row with
		// its id and state.
		return byCode((String) saved.get("dataObj"));
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> byCode(String userinfoCode) throws Exception {
		List<Map<String, Object>> list = (List<Map<String, Object>>) call(session, URL + "queryStorePagePY.json",
				"userinfoCode", userinfoCode).get("list");
		// Answers null when no store has the code, and otherwise the first row.
		return list.isEmpty() ? null : list.get(0);
	}

	private Map<String, Object> get(Object userinfoId) throws Exception {
		return call(session, URL + "getUserStore.json", "userinfoId", userinfoId.toString());
	}

	/** puts a record in the back end */
	private void backend(String apiCode, String name, Object record) throws Exception {
		// The API code becomes the last part of the path, and the record is sent under the given
		// parameter name.
		callAny(session, "/stub/backend/" + apiCode, name, record);
	}

	@SuppressWarnings("unchecked")
	private List<Map<String, Object>> list(Map<String, Object> page) {
		return (List<Map<String, Object>>) page.get("list");
	}

	@Test
	void storesAreSavedListedChangedStoppedAndDeleted() throws Exception {
		session = login();
		String name = name("store");
		Map<String, Object> store = store(name);
		// The parent code is the signed-in merchant m1, and a new store starts in state 0.
		assertEquals("m1", store.get("userinfoParentCode"));
		assertEquals(0, store.get("dataState"));
		Object id = store.get("userinfoId");
		assertTrue(list(call(session, URL + "queryUserStorePage.json", "userinfoCompname", name)).size() == 1);
		assertEquals(1, list(call(session, URL + "queryUserStorePageByPT.json", "userinfoCompname", name)).size());

		call(session, URL + "updateUserStore.json", "userinfoId", id.toString(), "userinfoCompname", name + "-new");
		assertEquals(name + "-new", get(id).get("userinfoCompname"));

		// Stopping sets the state to -1. The PT and plain enable and stop calls each succeed in
		// turn, and the last call, a plain enable, leaves the state back at 0.
		assertEquals(true, call(session, URL + "stoppedUserStore.json", "userinfoId", id.toString()).get("success"));
		assertEquals(-1, get(id).get("dataState"));
		assertEquals(true, call(session, URL + "enableUserStoreByPT.json", "userinfoId", id.toString()).get("success"));
		assertEquals(true, call(session, URL + "stoppedUserStoreByPT.json", "userinfoId", id.toString()).get("success"));
		assertEquals(true, call(session, URL + "enableUserStore.json", "userinfoId", id.toString()).get("success"));
		assertEquals(0, get(id).get("dataState"));

		// Unlike saveUserStore, the PT save takes the parent code from the request, here dealer1.
		Map<String, Object> byPt = call(session, URL + "saveUserStoreByPT.json", "userinfoCompname", name("pt"),
				"userinfoParentCode", "dealer1");
		assertEquals("dealer1", byCode((String) byPt.get("dataObj")).get("userinfoParentCode"));

		call(session, URL + "deleteUserStore.json", "userinfoId", id.toString());
		assertNull(callAny(session, URL + "getUserStore.json", "userinfoId", id.toString()));
	}

	@Test
	void batchStoresTakeTheirAreaCodesFromTheNames() throws Exception {
		session = login();
		String province = name("prov");
		// Seeds province P1 under a random name, and a city named "city" under it with code C1.
		backend("bs.province.saveProvince", "bsProvinceDomain",
				Map.of("provinceCode", "P1", "provinceName", province, "tenantCode", TENANT));
		backend("bs.area.saveArea", "bsAreaDomain",
				Map.of("areaCode", "C1", "areaName", "city", "areaParentCode", "P1", "tenantCode", TENANT));
		// a later store of its own province finds its city there
		String p2 = name("P");
		// This city's parent code p2 has no province record, so the second store below can find it
		// only through its own provinceCode.
		backend("bs.area.saveArea", "bsAreaDomain",
				Map.of("areaCode", p2 + "C", "areaName", "city", "areaParentCode", p2, "tenantCode", TENANT));
		String name = name("batch");
		// The first row names its province, and the second gives a province code. Each city is
		// found by name within its own province, and the empty dataObj means no row failed.
		Object errors = call(session, URL + "saveBatchUserStore.json", "umUserDomainBeanStr",
				List.of(Map.of("userinfoCompname", name, "userPhone", name, "provinceName", province, "cityName", "city"),
						Map.of("userinfoCompname", name + "-2", "userPhone", name + "-2", "provinceCode", p2, "cityName", "city")))
				.get("dataObj");
		assertEquals(List.of(), errors);
		Map<String, Object> store = list(call(session, URL + "queryUserStorePage.json", "userinfoCompname", name)).get(0);
		assertEquals("P1", store.get("provinceCode"));
		assertEquals("C1", store.get("cityCode"));
		assertEquals(p2 + "C", list(call(session, URL + "queryUserStorePage.json", "userinfoCompname", name + "-2"))
				.get(0).get("cityCode"));
	}

	@Test
	void aStoreNameOrPhoneIsRegisteredOnce() throws Exception {
		session = login();
		String name = name("dup");
		// A name that is not yet registered is judged free.
		assertEquals(true, call(session, URL + "storeJudgeRegister.json", "userinfoCompname", name).get("success"));
		store(name);
		Map<String, Object> judged = call(session, URL + "storeJudgeRegister.json", "userinfoCompname", name);
		assertEquals(false, judged.get("success"));
		assertEquals("名称已注册", judged.get("msg"));
		// The name is new, but the phone already belongs to the stored store, so the save is
		// refused.
		Map<String, Object> again = call(session, URL + "saveUserStore.json", "userinfoCompname", name("other"),
				"userPhone", name + "-phone");
		assertEquals("手机号已注册", again.get("msg"));
		// With no parameters at all, the check answers the empty-parameter message.
		assertEquals("参数为空", call(session, URL + "storeJudgeRegister.json").get("msg"));
	}

	@Test
	void signedUpStoresWaitAndTheirAuthorisationIsPassedOrDenied() throws Exception {
		session = login();
		String name = name("reg");
		String phone = name + "-phone";
		Map<String, Object> empty = call(session, URL + "saveUserStoreByQuality.json", "userinfoJosn", "");
		assertEquals("error", empty.get("errorCode"));
		assertEquals("参数为空", empty.get("msg"));
		String json = JSON.writeValueAsString(Map.of("userinfoCompname", name, "userPhone", phone, "code", "654321"));
		// Puts 123456 in the cache under a key built from RANDOM_KEY, the tenant, "0" and the
		// phone, so the code 654321 in the JSON is refused.
		call(session, "/stub/cache.json", "key", UserBaseService.RANDOM_KEY + "-" + TENANT + "-0-" + phone, "value", "123456");
		assertEquals("验证码错误或已失效", call(session, URL + "saveUserStoreByQuality.json", "userinfoJosn", json).get("msg"));
		json = json.replace("654321", "123456");
		// With the cached code, the sign-up is saved in state 4 and is listed by
		// queryUserStorePageByApple.
		Map<String, Object> saved = call(session, URL + "saveUserStoreByQuality.json", "userinfoJosn", json);
		Map<String, Object> store = byCode((String) saved.get("dataObj"));
		assertEquals(4, store.get("dataState"));
		assertTrue(list(call(session, URL + "queryUserStorePageByApple.json")).stream()
				.anyMatch(s -> name.equals(s.get("userinfoCompname"))));

		Object id = store.get("userinfoId");
		Map<String, Object> other = store(name("deny"));
		// Both stores are put up for authorisation, one through each endpoint, and the first then
		// shows fee status 1.
		call(session, URL + "saveAuthorization.json", "userinfoJosn", "{\"userinfoId\":" + id + "}");
		call(session, URL + "saveAuthorizationC.json", "userinfoJosn", "{\"userinfoId\":" + other.get("userinfoId") + "}");
		assertEquals(1, call(session, URL + "getAuthorization.json", "userInfoId", id.toString()).get("userinfoFeestatus"));
		// Passing gives fee status 2 and denying gives 3. Denying a store that has already passed
		// fails.
		assertEquals(true, call(session, URL + "authorizationPassed.json", "userinfoId", id.toString()).get("success"));
		assertEquals(true, call(session, URL + "authorizationDenied.json", "userinfoId",
				other.get("userinfoId").toString()).get("success"));
		assertEquals(2, call(session, URL + "getAuthorization.json", "userInfoId", id.toString()).get("userinfoFeestatus"));
		assertEquals(3, call(session, URL + "getStoreByStoreIdC.json", "userInfoId",
				other.get("userinfoId").toString()).get("userinfoFeestatus"));
		assertFalse((Boolean) call(session, URL + "authorizationDenied.json", "userinfoId", id.toString()).get("success"));
		assertEquals(1, list(call(session, URL + "queryAuthorization.json", "userinfoCompname", name)).size());
	}

	@Test
	void storesAreFoundThroughTheLookUps() throws Exception {
		session = login();
		String name = name("look");
		// The extra pair adds userinfoPhone to the saved store.
		Map<String, Object> store = store(name, "userinfoPhone", "13800000000");
		String code = (String) store.get("userinfoCode");
		String id = store.get("userinfoId").toString();
		// Seeds a quality row storeOpenTime of 08:00 for the store; the lookups below attach it.
		backend("um.userinfoQua.saveUserinfoQua", "umUserinfoQuaDomain",
				Map.of("userinfoCode", code, "userinfoQuaKey", "storeOpenTime", "userinfoQuaVaule", "08:00", "tenantCode", TENANT));
		// a retailer of the same name, and a store of no owner
		backend("um.userinfo.saveUserinfo", "umUserinfoDomainBean", Map.of("userinfoCode", name + "-r", "userinfoCompname", name,
				"userinfoQuality", "retailer", "dataState", 0, "tenantCode", TENANT));
		backend("um.userinfo.saveUserinfo", "umUserinfoDomainBean", Map.of("userinfoCode", name + "-f", "userinfoCompname",
				name + "-f", "userinfoQuality", "store", "dataState", 0, "tenantCode", TENANT));
		// Each of the six lookups, queried by the name, must return exactly the saved store and
		// not the retailer; the url is the failure message.
		for (String url : List.of("queryStoreByUserInfoCode", "queryStoreByUserInfoCodeC", "queryStore", "queryStorePage",
				"queryStorePagePY", "queryStoreBySimpleObjPage")) {
			List<Map<String, Object>> found = list(call(session, URL + url + ".json", "userinfoCompname", name));
			assertEquals(1, found.size(), url);
			assertEquals(code, found.get(0).get("userinfoCode"), url);
		}
		assertEquals(name + "-r", list(call(session, URL + "queryUserByRetailer.json", "userinfoCompname", name)).get(0).get("userinfoCode"));
		// the stores waiting for an owner
		assertEquals(List.of(), list(call(session, URL + "queryUserStoreAllocationPage.json", "userinfoCompname", name)));
		assertEquals(1, call(session, URL + "queryUserStoreAllocationPage.json", "userinfoCompname", name + "-f").get("total"));
		assertEquals("08:00", ((List<Map<String, Object>>) list(call(session, URL + "queryStore.json",
				"userinfoCompname", name)).get(0).get("umUserinfoQuaDomainList")).get(0).get("userinfoQuaVaule"));
		assertEquals(name, call(session, URL + "getStoreByStoreId.json", "userInfoId", id).get("userinfoCompname"));
		// The simple view flattens the quality rows into fields, so storeOpenTime appears next to
		// the phone.
		Map<String, Object> simple = call(session, URL + "getStoreBySimpleObjPage.json", "userinfoCode", code);
		assertEquals(name, simple.get("userinfoCompname"));
		assertEquals("13800000000", simple.get("userinfoPhone"));
		assertEquals("08:00", simple.get("storeOpenTime"));

		call(session, URL + "stoppedUserStore.json", "userinfoId", id);
		// With exportFlag set, the query answers a total of 0, and the rows go to an export file
		// of the merchant instead.
		assertEquals(0, call(session, URL + "queryStorePage.json", "userinfoCompname", name, "exportFlag", "true").get("total"));
		HSSFSheet sheet = exported("userlist");
		Map<String, String> row = new HashMap<>();
		// Pairs each header cell of row 0 with the cell under it in row 1. dataState is exported
		// as a text label.
		for (int i = 0; i < sheet.getRow(0).getLastCellNum(); i++) {
			row.put(sheet.getRow(0).getCell(i).getStringCellValue(), sheet.getRow(1).getCell(i).toString());
		}
		assertEquals(name, row.get("userinfoCompname"));
		assertEquals("停用", row.get("dataState"));
	}

	/** the sheet of the signed-in merchant's export list whose file name holds the name */
	private HSSFSheet exported(String name) throws Exception {
		for (int i = 0; i < 50; i++) {
			for (FmFchannelReDomainBean f : fchannelService.queryFchannelPage(Map.of("fchannelUser", "m1")).getList()) {
				if (f.getFchannelName().contains(name)) {
					byte[] bytes = mockMvc.perform(MockMvcRequestBuilders.get(f.getFchannelUrl())).andReturn().getResponse().getContentAsByteArray();
					return new HSSFWorkbook(new ByteArrayInputStream(bytes)).getSheetAt(0);
				}
			}
			Thread.sleep(100);
		}
		return null;
	}

	@Test
	void shopsAreAddedEditedAndRemoved() throws Exception {
		session = login();
		String name = name("shop");
		// saveStore takes the store as one JSON object in userinfoJosn, and its dataObj holds the
		// new code.
		Map<String, Object> saved = call(session, URL + "saveStore.json", "userinfoJosn",
				Map.of("userinfoCompname", name, "userPhone", name));
		Map<String, Object> shop = byCode((String) saved.get("dataObj"));
		Object id = shop.get("userinfoId");
		call(session, URL + "updateStore.json", "userinfoJosn", Map.of("userinfoId", id, "userinfoCompname", name + "-2"));
		assertEquals(name + "-2", get(id).get("userinfoCompname"));
		// updateStore with an empty userinfoJosn is refused with the empty-parameter message.
		assertEquals("参数为空", call(session, URL + "updateStore.json", "userinfoJosn", "").get("msg"));
		assertEquals(true, call(session, URL + "deleteStore.json", "userinfoId", id.toString()).get("success"));
		assertNull(callAny(session, URL + "getUserStore.json", "userinfoId", id.toString()));
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> channel(String channelCode, String userinfoCode) throws Exception {
		// This endpoint answers a bare list, not a page, so it goes through callAny.
		List<Map<String, Object>> channels = (List<Map<String, Object>>) callAny(session, URL + "queryStoreChannelPage.json",
				"tenantCode", TENANT, "userinfoCode", userinfoCode);
		// get() throws NoSuchElementException when the store has no row for the channel.
		return channels.stream().filter(c -> channelCode.equals(c.get("channelCode"))).findFirst().get();
	}

	@Test
	void aStoreKeepsItsOwnSettingsForEachChannel() throws Exception {
		session = login();
		String channelCode = name("ch");
		backend("dis.channel.saveChannel", "disChannelDomain", Map.of("channelCode", channelCode, "channelName", "shop",
				"channelSort", "0", "channelType", "2", "tenantCode", TENANT));
		String name = name("chs");
		String code = (String) store(name).get("userinfoCode");
		Map<String, Object> channel = channel(channelCode, code);
		// Before anything is saved, the channel shows checkBusiness "-1" and packingFee "0".
		assertEquals("-1", channel.get("checkBusiness"));
		assertEquals("0", channel.get("packingFee"));

		// Each row sets one setting key of one store and channel.
		Map<String, Object> saved = call(session, URL + "saveUserStoreChannel.json", "paramStr", List.of(
				Map.of("userinfoCode", code, "channelCode", channelCode, "userinfoChannelKey", "checkBusiness", "userinfoChannelVaule", "1"),
				Map.of("userinfoCode", code, "channelCode", channelCode, "userinfoChannelKey", "packingFee", "userinfoChannelVaule", "2"),
				Map.of("userinfoCode", code, "channelCode", channelCode, "userinfoChannelKey", "transportFree", "userinfoChannelVaule", "3"),
				Map.of("userinfoCode", code, "channelCode", channelCode, "userinfoChannelKey", "channelOpenTime", "userinfoChannelVaule", "08:30")));
		assertEquals(true, saved.get("success"));
		channel = channel(channelCode, code);
		assertEquals("1", channel.get("checkBusiness"));
		assertEquals("2", channel.get("packingFee"));
		assertEquals("3", channel.get("transportFree"));
		assertEquals("08:30", channel.get("channelOpenTime"));
		// An empty list is refused with the message "list is null".
		assertEquals("list is null", call(session, URL + "saveUserStoreChannel.json", "paramStr", "[]").get("msg"));

		assertEquals(1, list(call(session, URL + "queryUserStorePageForChannel.json", "userinfoCompname", name)).size());
		// The batch call sets the opening time of every store on the channel, and the saved store
		// then shows 09:00.
		assertEquals(true, call(session, URL + "updateChannelTimeBatch.json", "channelCode", channelCode,
				"channelOpenTime", "09:00").get("success"));
		assertEquals("09:00", channel(channelCode, code).get("channelOpenTime"));
	}

	@Test
	@SuppressWarnings("unchecked")
	void aChannelShowsOnlyItsOwnSettings() throws Exception {
		session = login();
		String channelName = name("pair");
		String first = name("ch");
		// Two channels share one name, so a query by channelName matches both of them.
		String second = name("ch");
		for (String channelCode : List.of(first, second)) {
			backend("dis.channel.saveChannel", "disChannelDomain", Map.of("channelCode", channelCode, "channelName",
					channelName, "channelSort", "0", "channelType", "2", "tenantCode", TENANT));
		}
		String code = (String) store(name("chs")).get("userinfoCode");
		call(session, URL + "saveUserStoreChannel.json", "paramStr", List.of(
				Map.of("userinfoCode", code, "channelCode", first, "userinfoChannelKey", "channelOpenTime", "userinfoChannelVaule", "08:30"),
				Map.of("userinfoCode", code, "channelCode", second, "userinfoChannelKey", "checkBusiness", "userinfoChannelVaule", "1")));
		assertEquals("08:30", channel(first, code).get("channelOpenTime"));
		// The opening time saved for the first channel does not show on the second; the second
		// shows an empty string.
		assertEquals("", channel(second, code).get("channelOpenTime"));
		// a store that keeps only the opening time of the first channel listed
		String other = (String) store(name("chs")).get("userinfoCode");
		call(session, URL + "saveUserStoreChannel.json", "paramStr", List.of(
				Map.of("userinfoCode", other, "channelCode", first, "userinfoChannelKey", "channelOpenTime", "userinfoChannelVaule", "08:30")));
		Map<String, Object> shown = ((List<Map<String, Object>>) callAny(session, URL + "queryStoreChannelPage.json",
				"tenantCode", TENANT, "userinfoCode", other, "channelName", channelName)).get(0);
		// The first row listed for the shared channel name shows its own saved time and the
		// default checkBusiness "-1".
		assertEquals("-1", shown.get("checkBusiness"));
		assertEquals("08:30", shown.get("channelOpenTime"));
	}

	@Test
	void aStoreIsGivenToAnOwner() throws Exception {
		session = login();
		String owner = name("owner");
		String ownerCode = (String) store(owner).get("userinfoCode");
		Map<String, Object> store = store(name("given"));
		// The application code ap1 is not seeded in the back end, so the store code and the new
		// parent come from this JSON.
		String json = JSON.writeValueAsString(Map.of("userinfoapplyCode", "ap1",
				"userinfoCode", store.get("userinfoCode"), "userinfoParentCode", ownerCode));
		assertEquals(true, call(session, URL + "updateUserinfoByStoreToUser.json", "userinfoapplyjson", json).get("success"));
		Map<String, Object> given = get(store.get("userinfoId"));
		assertEquals(ownerCode, given.get("userinfoParentCode"));
		// The parent's name is filled in from the owner store as well as its code.
		assertEquals(owner, given.get("userinfoParentName"));
		String owner2 = (String) store(name("owner")).get("userinfoCode");
		// The Str variant moves the store to a second owner.
		assertEquals(true, call(session, URL + "updateUserinfoByStoreToUserStr.json", "userinfoapplyjson",
				json.replace(ownerCode, owner2)).get("success"));
		assertEquals(owner2, get(store.get("userinfoId")).get("userinfoParentCode"));
		// the application that the back end holds names the store
		String apply = name("ap");
		// This application is seeded with the store's code, so the request below names only the
		// application and the owner, and the store is found through the application.
		backend("um.userinfoapply.saveUserinfoapply", "umUserinfoapplyDomain", Map.of("userinfoapplyCode", apply,
				"userinfoCode", store.get("userinfoCode"), "tenantCode", TENANT));
		assertEquals(true, call(session, URL + "updateUserinfoByStoreToUser.json", "userinfoapplyjson",
				Map.of("userinfoapplyCode", apply, "userinfoParentCode", ownerCode)).get("success"));
		assertEquals(ownerCode, get(store.get("userinfoId")).get("userinfoParentCode"));
		// An owner code that matches no store makes the move fail.
		assertEquals(false, call(session, URL + "updateUserinfoByStoreToUserStr.json", "userinfoapplyjson",
				json.replace(ownerCode, "nobody")).get("success"));
	}

	@Test
	@SuppressWarnings("unchecked")
	void freightSettingsAndPriceGroupsOfAStore() throws Exception {
		session = login();
		String name = name("fr");
		String area = name("area");
		// The random area code later matches a price group member of type areaCode.
		Map<String, Object> store = store(name, "qualityQtypeName", "加盟", "areaCode", area);
		String code = (String) store.get("userinfoCode");
		String quas = JSON.writeValueAsString(List.of(Map.of("userinfoCode", code, "userinfoQuaKey", "FreightSettings",
				"userinfoQuaVaule", "ten")));
		assertEquals(true, call(session, URL + "saveFreightSettings.json", "param", quas).get("success"));
		// Saving the same key again replaces the value, so the list below holds one entry,
		// "twelve".
		assertEquals(true, call(session, URL + "saveFreightSettings.json", "param", quas.replace("ten", "twelve")).get("success"));
		// A fresh session that has not signed in is refused.
		assertEquals("未登录", call(new MockHttpSession(), URL + "saveFreightSettings.json", "param", quas).get("msg"));
		List<Map<String, Object>> freight = (List<Map<String, Object>>) list(call(session,
				URL + "queryStoreFreightSettingsPage.json", "userinfoCompname", name)).get(0).get("umUserinfoQuaDomainList");
		assertEquals(1, freight.size());
		assertEquals("twelve", freight.get(0).get("userinfoQuaVaule"));
		// userinfoQuaUrl4 is filled with "tester", and the store gets userinfoTestsync 1 once its
		// freight is set.
		assertEquals("tester", freight.get(0).get("userinfoQuaUrl4"));
		assertEquals(1, get(store.get("userinfoId")).get("userinfoTestsync"));
		// The update addresses the quality row by its id.
		call(session, URL + "updateFreightSettings.json", "param",
				Map.of("userinfoQuaId", freight.get(0).get("userinfoQuaId"), "userinfoQuaVaule", "15"));
		freight = (List<Map<String, Object>>) list(call(session, URL + "queryStoreFreightSettingsPage.json",
				"userinfoCompname", name)).get(0).get("umUserinfoQuaDomainList");
		assertEquals("15", freight.get(0).get("userinfoQuaVaule"));
		// An empty param is refused with the empty-parameter message.
		assertEquals("参数为空", call(session, URL + "saveFreightSettings.json", "param", "").get("msg"));

		backend("mpr.mpMprice.saveMpMpriceMem", "mpMpriceMemDomain",
				Map.of("mpriceMemType", "areaCode", "mpriceMemValue", area, "tenantCode", TENANT));
		backend("mpr.mpMprice.saveMpMprice", "mpMpriceDomain", Map.of("mpriceName", "base", "tenantCode", TENANT));
		// Answers a bare list: first the group matched by the store's area, and then the base
		// group, two in all. An unknown store code gets an empty list.
		List<Map<String, Object>> groups = (List<Map<String, Object>>) callAny(session, URL + "getGetPriceroup.json",
				"userinfoCode", code);
		assertEquals(area, groups.get(0).get("mpriceMemValue"));
		assertEquals(2, groups.size());
		assertEquals(List.of(), callAny(session, URL + "getGetPriceroup.json", "userinfoCode", "nobody"));
		// a store of no area and no own code gets only the base group, not another's special one
		backend("mpr.mpMprice.saveMpMpriceMem", "mpMpriceMemDomain",
				Map.of("mpriceMemType", "userinfoOcode", "mpriceMemValue", name("oc"), "tenantCode", TENANT));
		groups = (List<Map<String, Object>>) callAny(session, URL + "getGetPriceroup.json",
				"userinfoCode", store(name("plain")).get("userinfoCode"));
		// A store with no area matches only the base group, so one group comes back.
		assertEquals(1, groups.size());
		assertEquals("base", groups.get(0).get("mpriceMemValue1"));
	}
}
