package cn.com.qj.bff.um;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;

import com.yqbsoft.laser.service.esb.core.router.InternalRouter;
import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;

import cn.com.qj.bff.BffTestSupport;
import cn.com.qj.bff.service.um.UserBaseService;

/**
 * 门店会员：/web/um/userStore
 */
class UserStoreConTest extends BffTestSupport {

	private static final String URL = "/web/um/userStore/";

	@Autowired
	private InternalRouter internalRouter;

	private MockHttpSession session;

	private String name(String prefix) {
		return prefix + UUID.randomUUID().toString().substring(0, 8);
	}

	/** saves a store of the signed-in merchant and answers it as stored */
	private Map<String, Object> store(String name, Object... more) throws Exception {
		Object[] params = new Object[4 + more.length];
		params[0] = "userinfoCompname";
		params[1] = name;
		params[2] = "userPhone";
		params[3] = name + "-phone";
		System.arraycopy(more, 0, params, 4, more.length);
		Map<String, Object> saved = call(session, URL + "saveUserStore.json", params);
		assertEquals(true, saved.get("success"), String.valueOf(saved));
		return byCode((String) saved.get("dataObj"));
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> byCode(String userinfoCode) throws Exception {
		List<Map<String, Object>> list = (List<Map<String, Object>>) call(session, URL + "queryStorePagePY.json",
				"userinfoCode", userinfoCode).get("list");
		return list.isEmpty() ? null : list.get(0);
	}

	private Map<String, Object> get(Object userinfoId) throws Exception {
		return call(session, URL + "getUserStore.json", "userinfoId", userinfoId.toString());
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
		assertEquals("m1", store.get("userinfoParentCode"));
		assertEquals(0, store.get("dataState"));
		Object id = store.get("userinfoId");
		assertTrue(list(call(session, URL + "queryUserStorePage.json", "userinfoCompname", name)).size() == 1);
		assertEquals(1, list(call(session, URL + "queryUserStorePageByPT.json", "userinfoCompname", name)).size());

		call(session, URL + "updateUserStore.json", "userinfoId", id.toString(), "userinfoCompname", name + "-new");
		assertEquals(name + "-new", get(id).get("userinfoCompname"));

		assertEquals(true, call(session, URL + "stoppedUserStore.json", "userinfoId", id.toString()).get("success"));
		assertEquals(-1, get(id).get("dataState"));
		assertEquals(true, call(session, URL + "enableUserStoreByPT.json", "userinfoId", id.toString()).get("success"));
		assertEquals(true, call(session, URL + "stoppedUserStoreByPT.json", "userinfoId", id.toString()).get("success"));
		assertEquals(true, call(session, URL + "enableUserStore.json", "userinfoId", id.toString()).get("success"));
		assertEquals(0, get(id).get("dataState"));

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
		internalRouter.inInvoke("bs.province.saveProvince", Map.of("bsProvinceDomain",
				"{\"provinceCode\":\"P1\",\"provinceName\":\"" + province + "\",\"tenantCode\":\"" + TENANT + "\"}"));
		internalRouter.inInvoke("bs.area.saveArea", Map.of("bsAreaDomain",
				"{\"areaCode\":\"C1\",\"areaName\":\"city\",\"areaParentCode\":\"P1\",\"tenantCode\":\"" + TENANT + "\"}"));
		String name = name("batch");
		Object errors = call(session, URL + "saveBatchUserStore.json", "umUserDomainBeanStr",
				List.of(Map.of("userinfoCompname", name, "userPhone", name, "provinceName", province, "cityName", "city")))
				.get("dataObj");
		assertEquals(List.of(), errors);
		Map<String, Object> store = list(call(session, URL + "queryUserStorePage.json", "userinfoCompname", name)).get(0);
		assertEquals("P1", store.get("provinceCode"));
		assertEquals("C1", store.get("cityCode"));
	}

	@Test
	void aStoreNameOrPhoneIsRegisteredOnce() throws Exception {
		session = login();
		String name = name("dup");
		assertEquals(true, call(session, URL + "storeJudgeRegister.json", "userinfoCompname", name).get("success"));
		store(name);
		Map<String, Object> judged = call(session, URL + "storeJudgeRegister.json", "userinfoCompname", name);
		assertEquals(false, judged.get("success"));
		assertEquals("名称已注册", judged.get("msg"));
		Map<String, Object> again = call(session, URL + "saveUserStore.json", "userinfoCompname", name("other"),
				"userPhone", name + "-phone");
		assertEquals("手机号已注册", again.get("msg"));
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
		SupDisUtil.set(UserBaseService.RANDOM_KEY + "-" + TENANT + "-0-" + phone, "123456");
		assertEquals("验证码错误或已失效", call(session, URL + "saveUserStoreByQuality.json", "userinfoJosn", json).get("msg"));
		json = json.replace("654321", "123456");
		Map<String, Object> saved = call(session, URL + "saveUserStoreByQuality.json", "userinfoJosn", json);
		Map<String, Object> store = byCode((String) saved.get("dataObj"));
		assertEquals(4, store.get("dataState"));
		assertTrue(list(call(session, URL + "queryUserStorePageByApple.json")).stream()
				.anyMatch(s -> name.equals(s.get("userinfoCompname"))));

		Object id = store.get("userinfoId");
		Map<String, Object> other = store(name("deny"));
		call(session, URL + "saveAuthorization.json", "userinfoJosn", "{\"userinfoId\":" + id + "}");
		call(session, URL + "saveAuthorizationC.json", "userinfoJosn", "{\"userinfoId\":" + other.get("userinfoId") + "}");
		assertEquals(1, call(session, URL + "getAuthorization.json", "userInfoId", id.toString()).get("userinfoFeestatus"));
		assertEquals(true, call(session, URL + "authorizationPassed.json", "userinfoId", id.toString()).get("success"));
		assertEquals(true, call(session, URL + "authorizationDenied.json", "userinfoId",
				other.get("userinfoId").toString()).get("success"));
		assertEquals(2, call(session, URL + "getAuthorization.json", "userInfoId", id.toString()).get("userinfoFeestatus"));
		assertEquals(3, call(session, URL + "getStoreByStoreIdC.json", "userInfoId",
				other.get("userinfoId").toString()).get("userinfoFeestatus"));
		assertFalse((Boolean) call(session, URL + "authorizationDenied.json", "userinfoId", id.toString()).get("success"));
		assertEquals(1, list(call(session, URL + "queryAuthorization.json", "userinfoCompname", name)).size());
	}
}
