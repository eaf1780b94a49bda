/*
 * Exercises the company and department handlers under /web/org/company and /web/org/depart through
 * MockMvc. Each test signs in with the login endpoint, then checks results through later handler
 * calls, through UserService, or through records stored straight into the back end. Each test uses
 * its own merchant codes and names (O1 to O6), so that its companies, users and employees do not
 * meet another test's. Most handlers answer a map read by call() or callAny();
 * getCompanyCodeAndNow and setCompanyCodeAndNow answer plain text read by text(). Order matters
 * within each test, because later steps read what earlier steps saved or stopped.
 */
package cn.com.qj.bff.org;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.context.TestPropertySource;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import com.yqbsoft.laser.service.esb.core.router.InternalRouter;

import cn.com.qj.bff.BffTestSupport;
import cn.com.qj.bff.domain.um.UmUserDomainBean;
import cn.com.qj.bff.service.um.UserService;

/**
 * O1–O6 through /web/org/company. The company tree walks every company whose parent is the one asked for; records
 * that other tests put into the back end without a parent would match any parent, so this class has a back end of its own.
 */
@TestPropertySource(properties = "spring.application.name=org-company-jobs")
class OrgCompanyJobsTest extends BffTestSupport {

	private static final String COMPANY = "/web/org/company/";

	private static final String DEPART = "/web/org/depart/";

	@Autowired
	private UserService userService;

	@Autowired
	private InternalRouter internalRouter;

	/** the back end holds the record */
	private void backEnd(String apiCode, String name, Map<String, Object> record) throws Exception {
		// The record goes as JSON under the parameter name the API takes, for example
		// umUserinfoDomainBean for um.userinfo.saveUserinfo.
		internalRouter.inInvoke(apiCode, Map.of(name, JSON.writeValueAsString(record)));
	}

	@SuppressWarnings("unchecked")
	private List<Map<String, Object>> list(Object page) {
		// A handler answers either a page (a map whose list entry holds the rows) or the rows
		// themselves; both cases come out as the rows.
		return (List<Map<String, Object>>) (page instanceof Map ? ((Map<String, Object>) page).get("list") : page);
	}

	private List<Object> names(Object page, String key) {
		// Picks one field from each row, keeping row order and any nulls.
		return list(page).stream().map(m -> m.get(key)).collect(Collectors.toList());
	}

	/** the back end holds the user of a merchant */
	private void backEndUser(String userCode, String userPcode, String employeeCode) {
		// Saves the user in the test tenant through UserService rather than the router. The
		// company handlers follow its employee code to find the employee, as companyPeople shows.
		UmUserDomainBean user = new UmUserDomainBean();
		user.setUserCode(userCode);
		user.setUserPcode(userPcode);
		user.setEmployeeCode(employeeCode);
		user.setTenantCode(TENANT);
		userService.saveUser(user);
	}

	/** a session of user u1 of the merchant */
	private MockHttpSession login(String merchant) throws Exception {
		// Signs in as user u1 of the given merchant, with c1 as the current company;
		// currentCompany reads that c1 back.
		MockHttpSession session = new MockHttpSession();
		mockMvc.perform(post("/stub/login.json").session(session).param("tenantCode", TENANT).param("userCode", "u1")
				.param("userPcode", merchant).param("companyCode", "c1"));
		return session;
	}

	/** the plain text that a handler answers */
	private String text(MockHttpSession session, String url, String... params) throws Exception {
		MockHttpServletRequestBuilder request = post(url).session(session);
		// Parameters come in name-value pairs. A trailing name without a value is dropped, because
		// the loop needs both i and i + 1.
		for (int i = 0; i + 1 < params.length; i += 2) {
			request.param(params[i], params[i + 1]);
		}
		// The raw body is returned, so "true" and "false" come back as text.
		return mockMvc.perform(request).andReturn().getResponse().getContentAsString();
	}

	private String saveByUser(MockHttpSession s, Map<String, Object> company) throws Exception {
		// saveCompanyByUser answers the new company code in dataObj.
		return (String) call(s, COMPANY + "saveCompanyByUser.json", "params", company).get("dataObj");
	}

	@Test
	void companies() throws Exception {
		MockHttpSession s = login();
		// head and child form a two-level tree, used for the lookups and delete checks below.
		String head = saveByUser(s, Map.of("companyName", "O1 Head"));
		String child = saveByUser(s, Map.of("companyName", "O1 Child", "companyPcode", head));
		Map<String, Object> got = call(s, COMPANY + "getCompanyByCompanyCode.json", "companyCode", head);
		// The company is saved under merchant m1 and starts with no departments.
		assertEquals("m1", got.get("userinfoCode"));
		assertEquals(List.of(), got.get("departList"));
		Object headId = got.get("companyId");
		// The tel change is read back through getCompany by id.
		call(s, COMPANY + "updateCompany.json", "companyId", headId.toString(), "companyTel", "555");
		assertEquals("555", call(s, COMPANY + "getCompany.json", "companyId", headId.toString()).get("companyTel"));
		assertEquals(true, call(s, COMPANY + "stoppedCompanyState.json", "companyId", headId.toString()).get("success"));
		// a stopped company is not stopped again
		assertEquals(false, call(s, COMPANY + "stoppedCompanyState.json", "companyId", headId.toString()).get("success"));
		// updateCompanyState succeeds on the company that was just stopped.
		assertEquals(true, call(s, COMPANY + "updateCompanyState.json", "companyId", headId.toString()).get("success"));
		// saveCompany places the company under the merchant's user with its first employee
		backEndUser("O1-U", "O1-M", "O1-E");
		// With userinfoCode O1-M the company code becomes the merchant code, which is returned in
		// dataObj, and Olga becomes its first employee.
		Map<String, Object> saved = call(s, COMPANY + "saveCompany.json", "params",
				Map.of("companyName", "O1 Merchant", "userinfoCode", "O1-M", "userRelname", "Olga"));
		assertEquals("O1-M", saved.get("dataObj"));
		assertEquals(List.of("Olga"), names(call(s, COMPANY + "getEmployeeByCompanyCodeByC.json", "companyCode", "O1-M"),
				"employeeName"));
		// a company without a merchant gets one of its own, not its parent's
		backEnd("um.userinfo.saveUserinfo", "umUserinfoDomainBean", Map.of("userinfoCode", "m1", "userinfoCompname", "O1 Shop",
				"tenantCode", TENANT));
		String branch = (String) call(s, COMPANY + "saveCompany.json", "params",
				Map.of("companyName", "O1 Branch", "companyPcode", head, "userRelname", "Bea")).get("dataObj");
		// The branch code differs from head's, and the company is found under the new code.
		assertNotEquals(head, branch);
		assertEquals("O1 Branch", call(s, COMPANY + "getCompanyByCompanyCode.json", "companyCode", branch).get("companyName"));
		// a merchant without a quality becomes a company, a service provider stays one
		backEnd("um.userinfo.saveUserinfo", "umUserinfoDomainBean", Map.of("userinfoCode", "O1-Q", "userinfoCompname", "O1-Q",
				"tenantCode", TENANT));
		backEnd("um.userinfo.saveUserinfo", "umUserinfoDomainBean", Map.of("userinfoCode", "O1-S", "userinfoCompname", "O1-S",
				"userinfoQuality", "service", "tenantCode", TENANT));
		// Each merchant gets a user with an employee before saveCompanyCurrency. The plain
		// merchant's quality then becomes company, while the service provider keeps service.
		for (String merchant : new String[] { "O1-Q", "O1-S" }) {
			backEndUser(merchant + "U", merchant, merchant + "E");
			assertEquals(true, call(s, COMPANY + "saveCompanyCurrency.json", "params",
					Map.of("companyName", merchant, "userinfoCode", merchant, "userRelname", "Quin")).get("success"));
		}
		assertEquals("company", userService.getUserinfoByCode("O1-Q", TENANT).getUserinfoQuality());
		assertEquals("service", userService.getUserinfoByCode("O1-S", TENANT).getUserinfoQuality());
		// a company with a department stays, one without goes
		call(s, DEPART + "saveDepart.json", "companyCode", head, "departName", "O1 Sales");
		assertEquals("该公司下有部门或员工,不允许删除",
				call(s, COMPANY + "deleteCompany.json", "companyId", headId.toString()).get("msg"));
		// child has no department or employee, so it is deleted, after which getCompany answers
		// null.
		Object childId = call(s, COMPANY + "getCompanyByCompanyCode.json", "companyCode", child).get("companyId");
		assertEquals(true, call(s, COMPANY + "deleteCompany.json", "companyId", childId.toString()).get("success"));
		assertNull(callAny(s, COMPANY + "getCompany.json", "companyId", childId.toString()));
		// An empty params string is refused with errorCode error and the message text null.
		Map<String, Object> empty = call(s, COMPANY + "saveCompany.json", "params", "");
		assertEquals("error", empty.get("errorCode"));
		assertEquals("null", empty.get("msg"));
	}

	@Test
	void companyQueries() throws Exception {
		// Merchant O2-M keeps these companies apart from other tests'.
		MockHttpSession s = login("O2-M");
		String head = saveByUser(s, Map.of("companyName", "O2 Head"));
		String child = saveByUser(s, Map.of("companyName", "O2 Child", "companyPcode", head));
		// queryCompanyPage filters by name, and only O2 Head matches.
		assertEquals(List.of("O2 Head"), names(call(s, COMPANY + "queryCompanyPage.json", "companyName", "O2 Head"),
				"companyName"));
		assertEquals("O2 Head", call(s, COMPANY + "getCompanyTreeByCode.json", "companyCode", head).get("companyName"));
		// the merchant's companies, each followed by the companies under it
		Map<String, Object> byUser = call(s, COMPANY + "queryCompanyByUser.json");
		List<Object> mine = names(byUser, "companyCode");
		// total counts every row returned, and the child comes directly after its head.
		assertEquals(mine.size(), byUser.get("total"));
		assertEquals(child, mine.get(mine.indexOf(head) + 1));
		Object childId = call(s, COMPANY + "getCompanyByCompanyCode.json", "companyCode", child).get("companyId");
		// Stopping the child removes it from the enabled companies while head stays.
		call(s, COMPANY + "stoppedCompanyState.json", "companyId", childId.toString());
		List<Object> enabled = names(call(s, COMPANY + "queryCompanyPageDataState.json"), "companyCode");
		assertTrue(enabled.contains(head) && !enabled.contains(child));
		// An empty company code gives no tree.
		assertNull(callAny(s, COMPANY + "getCompanyTreeByCode.json", "companyCode", ""));
	}

	@Test
	void providersAndTenants() throws Exception {
		MockHttpSession s = login();
		// saveTCompanyPlat registers phone 13900000003. After that, serviceJudgeRegister refuses
		// that phone and accepts another.
		Map<String, Object> plat = call(s, COMPANY + "saveTCompanyPlat.json", "params",
				Map.of("companyName", "O3 Plat", "userPhone", "13900000003", "userRelname", "Pat"));
		assertEquals(true, plat.get("success"));
		assertEquals("登陆手机号已经注册",
				call(s, COMPANY + "serviceJudgeRegister.json", "userPhone", "13900000003").get("msg"));
		assertEquals(true, call(s, COMPANY + "serviceJudgeRegister.json", "userPhone", "13900000009").get("success"));
		// the phone is taken now
		assertEquals("手机号已存在", call(s, COMPANY + "saveTCompanyPlatToYangkon.json", "params",
				Map.of("companyName", "O3 Sun", "userPhone", "13900000003")).get("msg"));
		// Without a phone the same save succeeds and returns the new company code.
		String sun = (String) call(s, COMPANY + "saveTCompanyPlatToYangkon.json", "params",
				Map.of("companyName", "O3 Sun")).get("dataObj");
		assertEquals("O3 Sun", call(s, COMPANY + "getCompanyByCompanyCode.json", "companyCode", sun).get("companyName"));
		backEndUser("O3-U", "O3-M", "O3-E");
		// For an existing merchant, saveFacilitator returns the merchant code, which becomes the
		// company code, with the name kept as the short name.
		assertEquals("O3-M", call(s, COMPANY + "saveFacilitator.json", "companyName", "O3 Service", "userinfoCode", "O3-M")
				.get("dataObj"));
		assertEquals("O3 Service",
				call(s, COMPANY + "getCompanyByCompanyCode.json", "companyCode", "O3-M").get("companyShortname"));
		// a provider without a merchant gets one of its own
		String provider = (String) call(s, COMPANY + "saveFacilitator.json", "companyName", "O3 New Service", "userRelname",
				"Sam").get("dataObj");
		assertEquals("O3 New Service",
				call(s, COMPANY + "getCompanyByCompanyCode.json", "companyCode", provider).get("companyShortname"));
		// a company of the platform for an account it holds
		backEndUser("O3-P", "m1", "O3-PE");
		assertEquals("O3-P", call(s, COMPANY + "saveTCompanyPlat.json", "params",
				Map.of("companyName", "O3 Branch", "userinfoCode", "O3-P")).get("dataObj"));
		assertEquals("O3 Branch", call(s, COMPANY + "getCompanyByCompanyCode.json", "companyCode", "O3-P").get("companyName"));
		// stopping the provider stops its users, not another merchant's
		backEndUser("O3-V", "O3-N", "O3-F");
		assertEquals(true, call(s, COMPANY + "stopCompany.json", "userInfoCode", "O3-M").get("success"));
		// Stopped users have dataState -1, while the other user keeps 0.
		assertEquals(-1, userService.getUserByUserCode("O3-U", TENANT).getDataState());
		assertEquals(0, userService.getUserByUserCode("O3-V", TENANT).getDataState());
	}

	@Test
	void companyPeople() throws Exception {
		MockHttpSession s = login("O4-M");
		// u1 of O4-M points at an employee code that has no records yet.
		backEndUser("u1", "O4-M", "O4-NONE");
		// the signed-in user's employee code names no employee, department member or group member
		assertNull(callAny(s, COMPANY + "getCompanyStaffAllInfo.json"));
		call(s, COMPANY + "saveCompany.json", "params",
				Map.of("companyName", "O4 Co", "userinfoCode", "O4-M", "userRelname", "Una"));
		// Una, the first employee of the new company, is read from employeeList.
		Map<String, Object> employee = list(call(s, COMPANY + "getEmployeeByCompanyCode.json", "companyCode", "O4-M")
				.get("employeeList")).get(0);
		assertEquals("Una", employee.get("employeeName"));
		// u1 is saved again pointing at Una's employee code, and after that the staff info
		// resolves to company O4 Co.
		backEndUser("u1", "O4-M", (String) employee.get("employeeCode"));
		Map<String, Object> staff = call(s, COMPANY + "getCompanyStaffAllInfo.json");
		assertEquals("O4 Co", ((Map<?, ?>) ((Map<?, ?>) staff.get("dataObj")).get("orgCompany")).get("companyName"));
		// With O4-M as the current company, the names lookup finds Una as the signed-in employee.
		call(s, COMPANY + "setCompanyCodeAndNow.json", "companyCode", "O4-M");
		Map<String, Object> names = call(s, COMPANY + "getCompanyNameAndUserNameByCode.json");
		assertEquals("Una", ((Map<?, ?>) ((Map<?, ?>) names.get("dataObj")).get("orgEmployeeReDomain")).get("employeeName"));
		// employeeId 1 names no employee here, so the update is refused.
		assertEquals("员工不存在", call(s, COMPANY + "updateCompanyEmp.json", "employeeId", "1", "positionCode", "P").get("msg"));
		// Abe made the company's admin gets an account of his own, not a password known to all
		backEnd("org.position.savePosition", "orgPositionDomain", Map.of("positionCode", "O4-P", "positionName", "公司管理员",
				"roleCode", "O4-R", "companyCode", "O4-M", "tenantCode", TENANT));
		backEnd("org.employee.saveEmployee", "orgEmployeeDomain", Map.of("employeeCode", "O4-A", "employeeName", "Abe",
				"companyCode", "O4-M", "dataState", 0, "tenantCode", TENANT));
		Object abe = list(call(s, COMPANY + "getEmployeeByCompanyCodeByC.json", "employeeCode", "O4-A")).get(0).get("employeeId");
		// Giving Abe the admin position creates a user for his employee code, whose password is
		// then read back through queryUserPage.
		assertEquals(true, call(s, COMPANY + "updateCompanyEmp.json", "employeeId", abe.toString(), "employeeCode", "O4-A",
				"companyCode", "O4-M", "positionCode", "O4-P", "positionName", "公司管理员").get("success"));
		String password = userService.queryUserPage(Map.of("employeeCode", "O4-A", "tenantCode", TENANT)).getList().get(0)
				.getUserPwsswd();
		assertTrue(password.length() >= 16 && !"123456".equals(password));
	}

	@Test
	void currentCompany() throws Exception {
		MockHttpSession s = login();
		// The current company starts as the c1 given at login and changes to O5 on set. A set
		// without companyCode answers false.
		assertEquals("c1", text(s, COMPANY + "getCompanyCodeAndNow.json"));
		assertEquals("true", text(s, COMPANY + "setCompanyCodeAndNow.json", "companyCode", "O5"));
		assertEquals("O5", text(s, COMPANY + "getCompanyCodeAndNow.json"));
		assertEquals("false", text(s, COMPANY + "setCompanyCodeAndNow.json"));
	}

	@Test
	void companiesWithDepartments() throws Exception {
		MockHttpSession s = login("O6-M");
		String head = saveByUser(s, Map.of("companyName", "O6 Head"));
		// departPcode -1 makes O6 Root a top department, and its returned code becomes the parent
		// of O6 Leaf.
		String root = (String) call(s, DEPART + "saveDepart.json", "companyCode", head, "departName", "O6 Root",
				"departPcode", "-1").get("dataObj");
		call(s, DEPART + "saveDepart.json", "companyCode", head, "departName", "O6 Leaf", "departPcode", root);
		// getCompanyAndDepart nests each company's departments, with child departments under the
		// key chileOrgDepartReDomainList.
		List<Map<String, Object>> companies = list(callAny(s, COMPANY + "getCompanyAndDepart.json", "companyName", "O6 Head"));
		Map<String, Object> rootDepart = list(companies.get(0).get("departList")).get(0);
		assertEquals("O6 Root", rootDepart.get("departName"));
		assertEquals(List.of("O6 Leaf"), names(rootDepart.get("chileOrgDepartReDomainList"), "departName"));
		// queryDepartPageForUserinfoCode lists the departments of the signed-in merchant, the leaf
		// included.
		assertTrue(names(call(s, COMPANY + "queryDepartPageForUserinfoCode.json"), "departName").contains("O6 Leaf"));
	}
}
