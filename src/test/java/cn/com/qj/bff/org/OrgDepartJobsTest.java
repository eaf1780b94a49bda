/*
 * Exercises the department endpoints under /web/org/depart through the mock MVC client of the
 * shared test support, using one logged-in session per test. Each test builds its own departments
 * and uses what the handlers return, such as new codes and ids, in later calls. Data the handlers
 * never write, such as positions, employees and warehouse bindings, is put straight into the back
 * end through the internal router. The member test also holds both threads of the export pool
 * until it has the export's reply, then polls the router's file list for the sheet the export
 * writes afterwards.
 */
package cn.com.qj.bff.org;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MvcResult;

import com.yqbsoft.laser.service.esb.core.router.InternalRouter;

import cn.com.qj.bff.BffTestSupport;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.thread.ThreadPoolFactory;

class OrgDepartJobsTest extends BffTestSupport {

	private static final String DEPART = "/web/org/depart/";

	@Autowired
	private InternalRouter internalRouter;

	@Autowired
	private UserService userService;

	/** the back end holds the record */
	private void backEnd(String apiCode, String name, Map<String, Object> record) throws Exception {
		// Serialises the record to JSON and passes it to the router as the one parameter named by
		// name, as the back-end API given by apiCode expects it.
		internalRouter.inInvoke(apiCode, Map.of(name, JSON.writeValueAsString(record)));
	}

	@SuppressWarnings("unchecked")
	private List<Map<String, Object>> list(Object page) {
		// Pages arrive either as a map with a "list" entry or as a bare list: a map yields its
		// "list" value, and anything else is cast to the list itself.
		return (List<Map<String, Object>>) (page instanceof Map ? ((Map<String, Object>) page).get("list") : page);
	}

	private List<Object> names(Object page, String key) {
		// Collects the value under key from each row, keeping page order, so a whole page can be
		// compared with List.of in one assertion.
		return list(page).stream().map(m -> m.get(key)).collect(Collectors.toList());
	}

	private String save(MockHttpSession s, String companyCode, String name, String pcode) throws Exception {
		// The reply's dataObj is the new department's code, which the tests pass back as
		// departPcode or departCode; "-1" as pcode makes a top-level department.
		return (String) call(s, DEPART + "saveDepart.json", "companyCode", companyCode, "departName", name,
				"departPcode", pcode).get("dataObj");
	}

	private String id(MockHttpSession s, String departName) throws Exception {
		// Looks the department up by name and takes the first row's departId; a name with no match
		// makes get(0) throw, so it must be called after the save.
		return list(call(s, DEPART + "queryDepartPage.json", "departName", departName)).get(0).get("departId").toString();
	}

	@Test
	void departments() throws Exception {
		MockHttpSession s = login();
		String root = save(s, "O7", "O7 Root", "-1");
		save(s, "O7", "O7 Leaf", root);
		assertEquals(true, call(s, DEPART + "saveDepartByPlat.json", "companyCode", "O7", "departName", "O7 Plat",
				"departShortcode", "P7").get("success"));
		// the short code is taken under the same parent
		assertEquals("组织代码已存在", call(s, DEPART + "saveDepartByPlat.json", "companyCode", "O7", "departName", "O7 Twin",
				"departShortcode", "P7").get("msg"));
		assertEquals(true, call(s, DEPART + "saveDepartStr.json", "orgDepartStr",
				Map.of("companyCode", "O7", "departName", "O7 Str")).get("success"));
		String leaf = id(s, "O7 Leaf");
		call(s, DEPART + "updateDepart.json", "departId", leaf, "departEmail", "o7@shop");
		assertEquals("o7@shop", call(s, DEPART + "getDepart.json", "departId", leaf).get("departEmail"));
		// Stopping sets dataState to -1, as the next assertion reads back; a second stop of the
		// same department is answered false.
		assertEquals(true, call(s, DEPART + "stoppedDepartState.json", "departId", leaf).get("success"));
		assertEquals(-1, call(s, DEPART + "getDepart.json", "departId", leaf).get("dataState"));
		assertEquals(false, call(s, DEPART + "stoppedDepartState.json", "departId", leaf).get("success"));
		assertEquals(true, call(s, DEPART + "updateDepartState.json", "departId", leaf).get("success"));
		// The root still has the leaf below it, so its delete is refused with the message and
		// leaves the root in place.
		assertEquals("该部门下有子部门或员工,不允许删除",
				call(s, DEPART + "deleteDepart.json", "departId", id(s, "O7 Root")).get("msg"));
		assertEquals(true, call(s, DEPART + "deleteDepart.json", "departId", leaf).get("success"));
		// After the delete getDepart answers null, which is why callAny is used here instead of
		// call.
		assertNull(callAny(s, DEPART + "getDepart.json", "departId", leaf));
		// An empty departId is answered with errorCode "error" and the literal text "null" as its
		// message.
		Map<String, Object> empty = call(s, DEPART + "stoppedDepartState.json", "departId", "");
		assertEquals("error", empty.get("errorCode"));
		assertEquals("null", empty.get("msg"));
	}

	@Test
	void departmentQueries() throws Exception {
		MockHttpSession s = login();
		call(s, "/web/org/company/saveCompanyByUser.json", "params", Map.of("companyName", "O8 Co", "companyShortname", "O8"));
		// The company code is generated by the back end, so it is read back by the company's name
		// before the departments are saved under it.
		String company = (String) list(call(s, "/web/org/company/queryCompanyPage.json", "companyName", "O8 Co")).get(0)
				.get("companyCode");
		String root = save(s, company, "O8 Root", "-1");
		save(s, company, "O8 Leaf", root);
		// the departments carry the short name of their company
		assertEquals(List.of("O8", "O8"), names(call(s, DEPART + "queryDepartPage.json", "companyCode", company), "companyName"));
		List<Map<String, Object>> tree = list(callAny(s, DEPART + "queryDepartPagebyPcode.json", "companyCode", company));
		// The tree's first entry is the root, and its child list (the key is spelled as the
		// handler returns it) holds only the leaf.
		assertEquals(List.of("O8 Leaf"), names(tree.get(0).get("chileOrgDepartReDomainList"), "departName"));
		call(s, DEPART + "stoppedDepartState.json", "departId", id(s, "O8 Leaf"));
		// Once the leaf is stopped, this query lists only the root, so stopped departments drop
		// out of it.
		assertEquals(List.of("O8 Root"), names(call(s, DEPART + "queryDepartPageByYG.json", "companyCode", company), "departName"));
		// Without a companyCode this query answers null.
		assertNull(callAny(s, DEPART + "queryDepartPageByGS.json"));
	}

	@Test
	void departmentMembers() throws Exception {
		MockHttpSession s = login();
		String depart = save(s, "O9", "O9 Sales", "-1");
		call(s, DEPART + "saveDepartemp.json", "departCode", depart, "companyCode", "O9", "employeeCode", "O9-E1",
				"employeeName", "Ann");
		call(s, DEPART + "saveDepartemps.json", "paramStr", List.of(Map.of("departCode", depart, "companyCode", "O9",
				"employeeCode", "O9-E2", "employeeName", "Ben")));
		List<Map<String, Object>> members = list(call(s, DEPART + "queryDepartempByDepartCode.json", "departCode", depart));
		// The single save and the batch save each add one member, listed in the order they were
		// saved.
		assertEquals(List.of("Ann", "Ben"), names(members, "employeeName"));
		String ann = members.get(0).get("departempId").toString();
		call(s, DEPART + "updateDepartempByPC.json", "departempId", ann, "positionName", "Lead");
		assertEquals(List.of("Lead"), names(call(s, DEPART + "queryDepartempPageByb.json", "employeeCode", "O9-E1"),
				"positionName"));
		// The department still has members, so deleting it by code is refused.
		assertEquals("该部门还有员工", call(s, DEPART + "deleteDepartByPC.json", "departCode", depart).get("msg"));
		// Ann made the department's admin gets an account of her own, not a password known to all
		backEnd("org.position.savePosition", "orgPositionDomain", Map.of("positionCode", "O9-P", "positionName", "部门管理员",
				"roleCode", "O9-R", "companyCode", "O9", "tenantCode", TENANT));
		String annCode = (String) members.get(0).get("departempCode");
		// Giving the member a position whose role is known makes a user for her departempCode,
		// which the next lines read from the user service.
		assertEquals(true, call(s, DEPART + "updateDepartEmpForPosition.json", "departempId", ann, "departCode", depart,
				"departempCode", annCode, "positionCode", "O9-P", "positionName", "部门管理员").get("success"));
		String password = userService.queryUserPage(Map.of("employeeCode", annCode, "tenantCode", TENANT)).getList().get(0)
				.getUserPwsswd();
		assertTrue(password.length() >= 16 && !"123456".equals(password));
		// the members are employees, Ben a stopped one, of a department with a warehouse bound to it
		backEnd("org.employee.saveEmployee", "orgEmployeeDomain", Map.of("employeeCode", "O9-E1", "employeeName", "Ann",
				"dataState", 0, "tenantCode", TENANT));
		backEnd("org.employee.saveEmployee", "orgEmployeeDomain", Map.of("employeeCode", "O9-E2", "employeeName", "Ben",
				"dataState", -1, "tenantCode", TENANT));
		backEnd("wh.userwh.saveUserwh", "whUserwhDomain", Map.of("departCode", depart, "userwhNumtype", "BIND",
				"tenantCode", TENANT));
		// Only the member whose employee record has dataState 0 is listed when dataState "0" is
		// asked for; the other record is -1.
		assertEquals(List.of("Ann"), names(call(s, DEPART + "queryDepartempInfo.json", "departCode", depart, "dataState", "0"),
				"employeeName"));
		// an export of the members becomes a sheet on the file server, though its request is done before the sheet is
		// written: both threads of the export pool are busy until then
		CountDownLatch busy = new CountDownLatch(1);
		// Two tasks that block on the latch take both threads of the export pool, so the export's
		// sheet cannot be written before countDown.
		for (int i = 0; i < 2; i++) {
			ThreadPoolFactory.createStoreToDepartThreadPoo().execute(() -> {
				try {
					busy.await();
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			});
		}
		int before = internalRouter.getFiles().size();
		MvcResult export = mockMvc.perform(post(DEPART + "queryDepartempInfo.json").session(s).param("departCode", depart)
				.param("exportFlag", "true")).andReturn();
		((MockHttpServletRequest) export.getRequest()).close();
		busy.countDown();
		// The reply still lists both members, since this call sends no dataState filter.
		assertEquals(2, list(JSON.readValue(export.getResponse().getContentAsByteArray(), Map.class)).size());
		// Polls every 100 ms, at most 50 times (about five seconds), until the router holds one
		// more file than before the export.
		for (int i = 0; i < 50 && internalRouter.getFiles().size() == before; i++) {
			Thread.sleep(100);
		}
		// The export's file is the first one added after the count taken before the request.
		Map<String, Object> file = internalRouter.getFiles().get(before);
		assertTrue(file.get("fileName").toString().endsWith("DSR列表"));
		byte[] sheet = mockMvc.perform(get(file.get("fileUrl").toString())).andReturn().getResponse().getContentAsByteArray();
		// The first four bytes of the downloaded file must match the fixed header the test expects
		// for the sheet format.
		assertArrayEquals(new byte[] { (byte) 0xD0, (byte) 0xCF, 0x11, (byte) 0xE0 }, Arrays.copyOf(sheet, 4));
		// Removing each member first lets the department delete that was refused above succeed.
		for (Map<String, Object> member : members) {
			call(s, DEPART + "deleteDepartempByPC.json", "departempId", member.get("departempId").toString());
		}
		assertEquals(true, call(s, DEPART + "deleteDepartByPC.json", "departCode", depart).get("success"));
		// A position save with no position is refused with the message.
		assertEquals("职位不能为空", call(s, DEPART + "saveDepartempPositionByC.json", "departCode", depart).get("msg"));
	}
}
