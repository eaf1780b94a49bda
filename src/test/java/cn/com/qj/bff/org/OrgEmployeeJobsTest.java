/*
 * Signs in to a tenant of its own through the stub login, then drives each employee endpoint and
 * checks the results both through the front end's queries and straight from the back end. A
 * @BeforeEach step fills the back end once, and the existence check on the company keeps later
 * tests from seeding again, so all tests share that one set of records. Each test uses its own
 * phone numbers, which lets lookups by phone find only its own employees despite the shared data.
 * The default-position settings tie each way of joining (company, department, group) to a position
 * name, and through it to a role, which several assertions read back from the employee's user.
 */
package cn.com.qj.bff.org;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.poi.hssf.usermodel.HSSFRow;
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
 * O10–O13: employees of a company saved, read, moved between departments and groups, stopped, deleted and
 * imported from a sheet, through /web/org/employee. The company, its departments, group, positions and the
 * default-position settings are back-end data that no handler here writes: they are put into the back end first.
 */
class OrgEmployeeJobsTest extends BffTestSupport {

	private static final String E = "/web/org/employee/";

	/** a tenant of its own, so that the default-position settings are these */
	private static final String OB_TENANT = "2020066";

	@Autowired
	private InternalRouter router;

	@BeforeEach
	void backEndData() throws Exception {
		// If the company is already in the back end the seed has run, and running it again would
		// add duplicate departments, groups and settings.
		if (null != router.inInvoke("org.company.getCompanyByCode", Map.of("companyCode", "obC"))) {
			return;
		}
		seed("org.company.saveCompany", "orgCompanyDomain", Map.of("companyCode", "obC", "companyShortname", "OB大区"));
		seed("org.depart.saveDepart", "orgDepartDomain", Map.of("departCode", "obD1", "departName", "OB客服一组", "companyCode", "obC"));
		seed("org.depart.saveDepart", "orgDepartDomain", Map.of("departCode", "obD2", "departName", "OB客服二组", "companyCode", "obC"));
		seed("org.group.saveGroup", "orgGroupDomain", Map.of("groupCode", "obG1", "groupName", "OB群组", "companyCode", "obC"));
		seed("org.position.savePosition", "orgPositionDomain", Map.of("positionCode", "obP1", "positionName", "OB职员", "roleCode", "obR1", "companyCode", "obC"));
		seed("org.position.savePosition", "orgPositionDomain", Map.of("positionCode", "obP2", "positionName", "OB主管", "roleCode", "obR2", "companyCode", "obC"));
		// Joining the company or a group defaults to the position named like obP1 (role obR1),
		// joining a department to the one named like obP2 (role obR2); the assertions on obP1,
		// obR1 and obR2 below follow from this table.
		for (String[] flag : new String[][] { { "company", "OB职员" }, { "department", "OB主管" }, { "group", "OB职员" } }) {
			seed("dd.falgSetting.saveFalgSetting", "ddFalgSettingDomain",
					Map.of("flagSettingScope", "default", "flagSettingType", flag[0], "flagSettingInfo", flag[1]));
		}
		SupDisUtil.setMap("DdFalgSetting-key", "00000000-0-filePath", "");
	}

	@Test
	void o10SaveReadUpdateStopAndDeleteEmployees() throws Exception {
		MockHttpSession s = signIn();
		// a new employee gets a new user and the company's default position
		Map<String, Object> re = call(s, E + "saveEmployee.json", "companyCode", "obC", "employeeName", "张三",
				"employeePhone", "13900000001", "userPwsswd", "pw");
		// dataObj carries the new employee's code; no position was sent, so the company default
		// obP1 is expected.
		String code = (String) re.get("dataObj");
		Map<String, Object> emp = call(s, E + "getEmployeePageByCode.json", "employeeCode", code);
		assertEquals("obP1", emp.get("positionCode"));
		// The employee's user is nested under umUserReDomainBean, which the user helper reads.
		assertEquals("13900000001", user(emp).get("userPhone"));
		// a second one straight into a department, with a position of its own
		assertEquals(true, call(s, E + "saveEmployeeNotPositionDepartPlus.json", "companyCode", "obC", "employeeName", "李四",
				"employeePhone", "13900000002", "positionCode", "obP2", "departCode", "obD1").get("success"));
		// The endpoint returns only success, so the new employee is found by its phone.
		Map<String, Object> second = employees(s, "employeePhone", "13900000002").get(0);
		emp = call(s, E + "getEmployeePageByCode.json", "employeeCode", second.get("employeeCode"));
		assertEquals("obD1", departs(emp).get(0));
		assertEquals("obR2", user(emp).get("roleCode"));
		// an employee sent with its department: the department is read once and its own record is left as it is
		call(s, E + "saveEmployeeDeptPlus.json", "paramStr", Map.of("employeeOcode", "obO1", "companyCode", "obC",
				"employeePhone", "13900000004", "orgdepartempList", List.of(Map.of("departCode", "obD1"))));
		// The employee is found by its outer code obO1, and obD1 must be its one department.
		assertEquals(List.of("obD1"), departs(emp(s, employees(s, "employeeOcode", "obO1").get(0).get("employeeCode"))));
		call(s, E + "saveEmployeePlusStr.json", "orgEmployeeDomainStr", Map.of("companyCode", "obC", "positionCode", "obP1",
				"employeePhone", "13900000005", "orgdepartempList", List.of(Map.of("departCode", "obD2"))));
		assertEquals(List.of("obD2"), departs(emp(s, employees(s, "employeePhone", "13900000005").get(0).get("employeeCode"))));
		// The list names obD2 and an unknown obD404; the save still succeeds.
		assertEquals(true, call(s, E + "saveEmployeeAndDept.json", "orgEmployeeStr", Map.of("companyCode", "obC", "employeePhone",
				"13900000006", "orgdepartList", List.of(Map.of("departCode", "obD2"), Map.of("departCode", "obD404")))).get("success"));
		// The obD2 record keeps no employeeCode, so the department is only read, and no obD404 is
		// made.
		assertNull(backEnd("org.depart.queryDepartPage", "departCode", "obD2").get(0).get("employeeCode"));
		assertTrue(backEnd("org.depart.queryDepartPage", "departCode", "obD404").isEmpty());
		// an operator and its employee, once for a phone
		Object[] operator = { "userPhone", "13900000003", "employeeName", "王五", "positionCode", "obP1", "positionName", "OB职员",
				"companyCode", "obC" };
		// The same operator sent a second time is refused instead of creating a second one for the
		// phone.
		assertEquals(true, call(s, E + "saveEmployeeByUserByC.json", operator).get("success"));
		assertEquals("操作员已存在", call(s, E + "saveEmployeeByUserByC.json", operator).get("msg"));

		assertEquals(true, call(s, E + "updateEmployee.json", "employeeCode", code, "employeeName", "张三丰").get("success"));
		// getEmployee is asked by the id from the code lookup, and its employeeId is used for the
		// state calls below.
		Object id = call(s, E + "getEmployee.json", "employeeId", emp(s, code).get("employeeId")).get("employeeId");
		assertEquals("张三丰", emp(s, code).get("employeeName"));
		// stopping the employee stops its user too
		assertEquals(true, call(s, E + "updateEmployeeByUserState.json", "employeeId", id.toString(),
				"userCode", emp(s, code).get("userCode"), "dataState", "-1").get("success"));
		assertEquals(-1, emp(s, code).get("dataState"));
		assertEquals(-1, user(call(s, E + "getEmployeePageByCode.json", "employeeCode", code)).get("dataState"));
		// Moving from oldDataState -1 to 0 succeeds once; the same request sent again, still with
		// oldDataState -1, is answered false.
		assertEquals(true, call(s, E + "updateEmployeeState.json", "employeeId", id.toString(), "dataState", "0",
				"oldDataState", "-1").get("success"));
		assertEquals(false, call(s, E + "updateEmployeeState.json", "employeeId", id.toString(), "dataState", "0",
				"oldDataState", "-1").get("success"));
		assertEquals(true, call(s, E + "deleteEmployee.json", "employeeId", id.toString()).get("success"));
		// A deleted employee reads back as null, hence callAny.
		assertNull(callAny(s, E + "getEmployee.json", "employeeId", id.toString()));
	}

	@Test
	void o10EachSaveKeepsToItsOwnUserEmployeeAndDepartment() throws Exception {
		MockHttpSession s = signIn();
		// a phone that is a user of another tenant too: the employee gets the user of its own tenant
		router.inInvoke("um.user.saveUser", Map.of("umUserDomainBean", JSON.writeValueAsString(
				Map.of("userPhone", "13900000051", "userName", "other", "tenantCode", TENANT))));
		Object code = call(s, E + "saveEmployee.json", "companyCode", "obC", "employeeName", "甲一", "employeePhone", "13900000051",
				"userPwsswd", "pw").get("dataObj");
		assertEquals("13900000051", user(emp(s, code)).get("userPhone"));
		// an employee without an outer code: its departments are its own
		int links = backEnd("org.departemp.queryDepartempPage", "departCode", "obD2").size();
		call(s, E + "saveEmployeeDeptPlus.json", "paramStr", Map.of("companyCode", "obC", "employeePhone", "13900000052",
				"orgdepartempList", List.of(Map.of("departCode", "obD2"))));
		List<Map<String, Object>> obD2 = backEnd("org.departemp.queryDepartempPage", "departCode", "obD2");
		assertEquals(links + 1, obD2.size());
		// The new member is expected at index links, the first position after the rows counted
		// before the save.
		assertEquals(employees(s, "employeePhone", "13900000052").get(0).get("employeeCode"), obD2.get(links).get("employeeCode"));
		// an unknown department, or position, is answered as an error and puts in no member or operator
		assertEquals("未找到部门", call(s, E + "saveEmployeeNotPositionDepartPlus.json", "companyCode", "obC", "employeeName", "甲二",
				"employeePhone", "13900000053", "positionCode", "obP1", "departCode", "obD404").get("msg"));
		// With the department unknown, no member row may exist under the name sent.
		assertTrue(backEnd("org.departemp.queryDepartempPage", "employeeName", "甲二").isEmpty());
		assertEquals("没有职位", call(s, E + "saveEmployeeByUser.json", "employeeName", "甲三", "employeePhone", "13900000054",
				"positionCode", "obP404").get("msg"));
		// With the position unknown, no user may be made for the phone.
		assertTrue(backEnd("um.user.queryUserPage", "userPhone", "13900000054").isEmpty());
		// the signed-in merchant's company takes a user as employee once; one with no quality yet becomes one
		seed("org.company.saveCompany", "orgCompanyDomain", Map.of("companyCode", "obC", "userinfoCode", "obM"));
		seed("um.userinfo.saveUserinfo", "umUserinfoDomainBean", Map.of("userinfoPhone", "13900000055", "userinfoQuality", "buy,emp"));
		seed("um.userinfo.saveUserinfo", "umUserinfoDomainBean", Map.of("userinfoPhone", "13900000056"));
		// A registrant whose quality already includes emp is refused and gets no employee.
		assertEquals("该用户已经是员工", call(s, E + "accordingRegistrantSaveEmployee.json", "employeePhone", "13900000055").get("msg"));
		assertTrue(employees(s, "employeePhone", "13900000055").isEmpty());
		assertEquals(true, call(s, E + "accordingRegistrantSaveEmployee.json", "employeePhone", "13900000056").get("success"));
		// A registrant with no quality yet gets "emp" as its quality.
		assertEquals("emp", backEnd("um.userinfo.queryUserinfoPage", "userinfoPhone", "13900000056").get(0).get("userinfoQuality"));
	}

	@Test
	void o11ImportEmployeesFromASheet() throws Exception {
		MockHttpSession s = signIn();
		// Builds the upload in memory: a header row of field names and two rows, the second naming
		// a department that does not exist.
		HSSFWorkbook book = new HSSFWorkbook();
		HSSFSheet sheet = book.createSheet();
		String[][] rows = { { "employeePhone", "employeeName", "companyShortname", "departName", "positionName" },
				{ "13900000011", "王五", "OB大区", "OB客服一组", "OB职员" },
				{ "13900000012", "赵六", "OB大区", "没有的组", "OB职员" } };
		for (int i = 0; i < rows.length; i++) {
			HSSFRow row = sheet.createRow(i);
			for (int j = 0; j < rows[i].length; j++) {
				row.createCell(j).setCellValue(rows[i][j]);
			}
		}
		ByteArrayOutputStream xls = new ByteArrayOutputStream();
		book.write(xls);
		// the page reads the sheet's rows and sends them
		sheet = new HSSFWorkbook(new ByteArrayInputStream(xls.toByteArray())).getSheetAt(0);
		List<Map<String, Object>> list = new ArrayList<>();
		// Starts at 1 to skip the header, and turns each row into a map from the header's five
		// names to that row's cells.
		for (int i = 1; i <= sheet.getLastRowNum(); i++) {
			Map<String, Object> employee = new LinkedHashMap<>();
			for (int j = 0; j < 5; j++) {
				employee.put(sheet.getRow(0).getCell(j).getStringCellValue(), sheet.getRow(i).getCell(j).getStringCellValue());
			}
			list.add(employee);
		}
		Map<String, Object> re = call(s, E + "saveEmployeeNotPositionDepartExect.json", "orgEmployeeDomainStr", list);
		// A batch with a bad row still saves the good one and answers with this message, its
		// dataObj the address of a sheet of the failed rows.
		assertEquals("有异常文件需要下载", re.get("msg"));
		// the good row is an employee in its department, the other comes back in the sheet of errors
		Map<String, Object> emp = call(s, E + "getEmployeePageByCode.json", "employeeCode",
				employees(s, "employeePhone", "13900000011").get(0).get("employeeCode"));
		assertEquals(List.of("obD1"), departs(emp));
		Object password = backEnd("um.user.queryUserPage", "userPhone", "13900000011").get(0).get("userPwsswd");
		// The imported employee's user gets a password that is set and is not 123456.
		assertTrue(null != password && !"123456".equals(password));
		byte[] errors = mockMvc.perform(get(re.get("dataObj").toString())).andReturn().getResponse().getContentAsByteArray();
		// Row 1 of the error sheet is the failed input row, its phone in column 0 and the reason
		// in column 5, after the five input columns.
		HSSFRow error = new HSSFWorkbook(new ByteArrayInputStream(errors)).getSheetAt(0).getRow(1);
		assertEquals("13900000012", error.getCell(0).getStringCellValue());
		assertEquals("请确认所属客服组名称是否正确", error.getCell(5).getStringCellValue());
		assertTrue(employees(s, "employeePhone", "13900000012").isEmpty());
	}

	@Test
	void o12QueryEmployees() throws Exception {
		MockHttpSession s = signIn();
		call(s, E + "saveEmployeeNotPositionDepartPlus.json", "companyCode", "obC", "employeeName", "甲",
				"employeePhone", "13900000021", "positionCode", "obP1", "departCode", "obD2");
		call(s, E + "saveEmployeeNotPositionDepartPlus.json", "companyCode", "obC", "employeeName", "戊",
				"employeePhone", "13900000023", "positionCode", "obP1", "departCode", "obD2");
		call(s, E + "saveEmployee.json", "companyCode", "obC", "employeeName", "乙", "employeePhone", "13900000022");
		Map<String, Object> a = employees(s, "employeePhone", "13900000021").get(0);
		// the page of employees carries each one's departments
		assertEquals(List.of("obD2"), departs(a));
		// the signed-in merchant's employees, filtered
		assertEquals(List.of(a.get("employeeCode")), codes(call(s, E + "queryEmployeePageByCompany.json", "employeePhone", "13900000021")));
		List<Object> inCompany = codes(call(s, E + "queryEmployeePageByCompanyCode.json", "companyCode", "obC"));
		String b = (String) employees(s, "employeePhone", "13900000022").get(0).get("employeeCode");
		assertTrue(inCompany.containsAll(List.of(a.get("employeeCode"), b)));
		// the employees of a's company that are in no department
		List<Object> unassigned = codes(Map.of("list", callAny(s, E + "queryEmployeeUnassigned.json", "userCode", a.get("userCode"))));
		// a was saved into obD2 while b came from saveEmployee with no department, so only b is
		// unassigned.
		assertTrue(unassigned.contains(b) && !unassigned.contains(a.get("employeeCode")));
		Map<String, Object> count = call(s, E + "queryDsrByPhone.json", "employeePhone", "13900000022");
		// The phone lookup answers only a count, with no list of rows.
		assertEquals(1, count.get("total"));
		assertNull(count.get("list"));
		assertEquals(true, call(s, E + "queryEmployeeLoadCache.json").get("success"));
	}

	@Test
	void o13MoveAnEmployeeToAnotherDepartmentAndGroup() throws Exception {
		MockHttpSession s = signIn();
		call(s, E + "saveEmployeeNotPositionDepartPlus.json", "companyCode", "obC", "employeeName", "丙",
				"employeePhone", "13900000031", "positionCode", "obP1", "departCode", "obD1");
		Map<String, Object> emp = employees(s, "employeePhone", "13900000031").get(0);
		// A copy of the page row, cut to the five fields the move endpoints read, keeps the page
		// data unchanged.
		Map<String, Object> params = new LinkedHashMap<>(emp);
		params.keySet().retainAll(List.of("employeeCode", "employeeName", "companyCode", "userCode", "userinfoCode"));
		params.put("orgdepartList", List.of(Map.of("departCode", "obD2")));
		params.put("orggroupList", List.of(Map.of("groupCode", "obG1")));
		// the department's default position gives the user its role
		assertEquals(true, call(s, E + "updateDepartempByCode.json", "params", params).get("success"));
		Map<String, Object> read = call(s, E + "getEmployeePageByCode.json", "employeeCode", emp.get("employeeCode"));
		assertEquals(List.of("obD2"), departs(read));
		assertEquals("obR2", user(read).get("roleCode"));
		// Joining the group applies the group default (obP1), so the role turns back to obR1.
		assertEquals(true, call(s, E + "updateGroupempByCode.json", "params", params).get("success"));
		read = call(s, E + "getEmployeePageByCode.json", "employeeCode", emp.get("employeeCode"));
		assertEquals("OB群组", ((Map<?, ?>) ((List<?>) read.get("groupList")).get(0)).get("groupName"));
		assertEquals("obR1", user(read).get("roleCode"));
		// a department membership moved by its code
		Object departempCode = backEnd("org.departemp.queryDepartempPage", "employeeCode", emp.get("employeeCode")).get(0).get("departempCode");
		assertEquals(true, call(s, E + "updateEmployeeToDepart.json", "departempCode", departempCode, "departCode", "obD1").get("success"));
		assertEquals(List.of("obD1"), departs(call(s, E + "getEmployeePageByCode.json", "employeeCode", emp.get("employeeCode"))));
		// departments given by their list join the employee's
		params.put("orgdepartList", List.of(Map.of("departCode", "obD2", "departName", "OB客服二组")));
		// Unlike updateDepartempByCode, this endpoint adds obD2 to the employee's departments
		// instead of moving it, giving both.
		assertEquals(true, call(s, E + "updateDepartempByCodeStr.json", "params", params).get("success"));
		assertEquals(List.of("obD1", "obD2"), departs(call(s, E + "getEmployeePageByCode.json", "employeeCode", emp.get("employeeCode"))));
		// a move without departments, or in a company with no default position, keeps the employee's departments
		params.remove("orgdepartList");
		// With no department list the move is answered false.
		assertEquals(false, call(s, E + "updateDepartempByCode.json", "params", params).get("success"));
		params.put("orgdepartList", List.of(Map.of("departCode", "obD2")));
		params.put("companyCode", "obC404");
		// An unknown company has no default position, so the move fails with this message.
		assertEquals("添加失败", call(s, E + "updateDepartempByCode.json", "params", params).get("msg"));
		assertEquals(List.of("obD1", "obD2"), departs(call(s, E + "getEmployeePageByCode.json", "employeeCode", emp.get("employeeCode"))));
	}

	@Test
	void wrongAndMissingInputAnswerTheCodesErrors() throws Exception {
		MockHttpSession s = signIn();
		call(s, E + "saveEmployee.json", "companyCode", "obC", "employeeName", "丁", "employeePhone", "13900000041");
		call(s, E + "saveEmployee.json", "companyCode", "obC", "employeeName", "己", "employeePhone", "13900000043");
		Object id = employees(s, "employeePhone", "13900000041").get(0).get("employeeId");
		String url = E + "removeDistributoRIdentity.json";
		// An empty code is refused before the phone or the code is checked.
		assertEquals("参数不全", call(s, url, "code", "", "employeePhone", "13900000041", "employeeId", id).get("msg"));
		// The phone must be the signed-in user's (13900000041 in signIn), so any other phone is
		// refused.
		assertEquals("手机号错误", call(s, url, "code", "1234", "employeePhone", "13900000042", "employeeId", id).get("msg"));
		// No code is stored for the phone yet, so any code fails.
		assertEquals("验证码错误或已失效", call(s, url, "code", "1234", "employeePhone", "13900000041", "employeeId", id).get("msg"));
		// Stores 1234 as the current code for this phone under the test tenant, so the calls below
		// pass the code check.
		SupDisUtil.set("RandomValidity-" + OB_TENANT + "-0-13900000041", "1234");
		// one's own phone and code remove oneself, not another employee
		Object other = employees(s, "employeePhone", "13900000043").get(0).get("employeeId");
		// A right phone and code with another employee's id is refused, and that employee stays.
		assertEquals("手机号错误", call(s, url, "code", "1234", "employeePhone", "13900000041", "employeeId", other).get("msg"));
		assertEquals(1, employees(s, "employeePhone", "13900000043").size());
		assertEquals(true, call(s, url, "code", "1234", "employeePhone", "13900000041", "employeeId", id).get("success"));
		assertTrue(employees(s, "employeePhone", "13900000041").isEmpty());
		// An empty params value is refused with the message before any move.
		assertEquals("参数为空", call(s, E + "updateDepartempByCode.json", "params", "").get("msg"));
		// A save without companyCode is refused, naming the missing field.
		assertEquals("companyCode为空", call(s, E + "saveEmployeePlusStr.json", "orgEmployeeDomainStr",
				Map.of("positionCode", "obP1", "orgdepartempList", List.of(Map.of("departCode", "obD1")))).get("msg"));
	}

	/** signed in to the tenant of these tests, as the user whose phone removeDistributoRIdentity checks */
	private MockHttpSession signIn() throws Exception {
		// The stub login fixes tenant, user, merchant, company and phone in the session for every
		// call made with it.
		MockHttpSession session = new MockHttpSession();
		mockMvc.perform(post("/stub/login.json").session(session).param("tenantCode", OB_TENANT).param("userCode", "obU")
				.param("userPcode", "obM").param("companyCode", "obC").param("userPhone", "13900000041"));
		return session;
	}

	private void seed(String apiCode, String param, Map<String, Object> data) throws Exception {
		// Copied because Map.of is immutable; every seeded record is written under OB_TENANT.
		Map<String, Object> object = new LinkedHashMap<>(data);
		object.put("tenantCode", OB_TENANT);
		router.inInvoke(apiCode, Map.of(param, JSON.writeValueAsString(object)));
	}

	@SuppressWarnings("unchecked")
	private List<Map<String, Object>> backEnd(String apiCode, String key, Object value) throws Exception {
		// The query goes as JSON under "map", and the reply is a JSON string page whose "list"
		// holds the rows.
		String page = (String) router.inInvoke(apiCode, Map.of("map", JSON.writeValueAsString(Map.of(key, value))));
		return (List<Map<String, Object>>) JSON.readValue(page, Map.class).get("list");
	}

	@SuppressWarnings("unchecked")
	private List<Map<String, Object>> employees(MockHttpSession s, String key, Object value) throws Exception {
		// Employees of the signed-in tenant matching one field, read through the front end's page
		// query.
		return (List<Map<String, Object>>) call(s, E + "queryEmployeePage.json", key, value).get("list");
	}

	private Map<String, Object> emp(MockHttpSession s, Object code) throws Exception {
		return call(s, E + "getEmployeePageByCode.json", "employeeCode", code);
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> user(Map<String, Object> employee) {
		return (Map<String, Object>) employee.get("umUserReDomainBean");
	}

	private List<Object> departs(Map<String, Object> employee) {
		// Keeps each department's departCode in the order the employee record lists them.
		return ((List<?>) employee.get("departList")).stream().map(d -> ((Map<?, ?>) d).get("departCode")).collect(Collectors.toList());
	}

	private List<Object> codes(Map<String, Object> page) {
		// Keeps each row's employeeCode from a page's "list".
		return ((List<?>) page.get("list")).stream().map(e -> ((Map<?, ?>) e).get("employeeCode")).collect(Collectors.toList());
	}
}
