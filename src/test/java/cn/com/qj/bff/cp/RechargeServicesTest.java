/*
 * Calls CrpRechargeService and VdFaccountOuterService straight from the Spring context, with no
 * controller in between. It checks both their return values and the calls that InternalRouter
 * recorded on the way to the back end. The first test walks one recharge through save, lookup,
 * update, state change, paging, audit and delete. It then saves an outer account and one of its
 * detail records, reads them back, and ends on the column list of an Excel export template. The
 * second test saves details on two accounts and checks that the foreign-detail query keeps only
 * the account asked for.
 */
package cn.com.qj.bff.cp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.yqbsoft.laser.service.esb.core.router.InternalRouter;

import cn.com.qj.bff.BffTestSupport;
import cn.com.qj.bff.controller.vd.ExcelExportTemplate;
import cn.com.qj.bff.domain.crp.CrpRechargeDomain;
import cn.com.qj.bff.domain.vd.VdFaccountInfo;
import cn.com.qj.bff.domain.vd.VdFaccountOuterDomain;
import cn.com.qj.bff.domain.vd.VdFaccountOuterDtDomain;
import cn.com.qj.bff.domain.vd.VdFaccountOuterDtReDomain;
import cn.com.qj.bff.service.crp.CrpRechargeService;
import cn.com.qj.bff.service.vd.VdFaccountOuterService;

/**
 * C6: the services that no controller calls, called from the program's own context, and what reached the back end.
 */
class RechargeServicesTest extends BffTestSupport {

	@Autowired
	private CrpRechargeService crpRechargeService;

	@Autowired
	private VdFaccountOuterService vdFaccountOuterService;

	@Autowired
	private InternalRouter router;

	@Test
	void crpAndVdServicesReachTheBackEnd() {
		CrpRechargeDomain crp = new CrpRechargeDomain();
		crp.setTenantCode(TENANT);
		crp.setUserinfoCode("c6user");
		crp.setRechargeMoney(new BigDecimal("50"));
		// saveCrpRecharge answers the new recharge code in dataObj; the numeric id that
		// getCrpRecharge and the update need is found only through getCrpByCode.
		String code = (String) crpRechargeService.saveCrpRecharge(crp).getDataObj();
		Integer id = crpRechargeService.getCrpByCode(TENANT, code).getRechargeId();
		// Reusing the saved domain with its id set makes the update hit this record, so its money
		// goes from 50 to 80.
		crp.setRechargeId(id);
		crp.setRechargeMoney(new BigDecimal("80"));
		assertTrue(crpRechargeService.updateCrpRecharge(crp).isSuccess());
		// Moves the record to data state 1, which the page query below reads back.
		assertTrue(crpRechargeService.updateCrpRechargeStateByCode(TENANT, code, 1, 0, null).isSuccess());
		// compareTo rather than equals, since BigDecimal.equals also compares scale and a stored
		// 80.00 would not equal 80.
		assertEquals(0, new BigDecimal("80").compareTo(crpRechargeService.getCrpRecharge(id).getRechargeMoney()));
		assertEquals(1, crpRechargeService.queryCrpRechargePage(Map.of("userinfoCode", "c6user")).getList().get(0).getDataState());
		// The audit's answer is not checked; the proof is the one call recorded under
		// crp.send.auditCrpRecharge.
		crpRechargeService.auditCrpRecharge(Map.of("rechargeCode", code));
		assertEquals(1, router.getCalls("crp.send.auditCrpRecharge").size());
		assertTrue(crpRechargeService.deleteCrpByCode(TENANT, code).isSuccess());
		// After deletion by code, the lookup by id answers null.
		assertNull(crpRechargeService.getCrpRecharge(id));

		VdFaccountOuterDomain outer = new VdFaccountOuterDomain();
		outer.setTenantCode(TENANT);
		outer.setMerchantCode("c6user");
		outer.setFaccountType("101");
		outer.setFaccountOuterNo("FA-C6");
		vdFaccountOuterService.saveFaccountOuter(outer);
		// Filters by merchant, account type and tenant; the same merchant with type 201 finds
		// nothing.
		List<VdFaccountInfo> accounts = vdFaccountOuterService.queryOuterFaccount("c6user", "101", TENANT);
		assertEquals("FA-C6", accounts.get(0).getFaccountOuterNo());
		assertEquals("FA-C6", vdFaccountOuterService.getFaccountOuterByNo("FA-C6", TENANT).getFaccountOuterNo());
		assertTrue(vdFaccountOuterService.queryOuterFaccount("c6user", "201", TENANT).isEmpty());
		// the account's detail records
		VdFaccountOuterDtDomain dt = new VdFaccountOuterDtDomain();
		dt.setTenantCode(TENANT);
		dt.setFaccountOuterNo("FA-C6");
		dt.setBusinessOrderno("BO-C6");
		vdFaccountOuterService.saveFaccountOuterDt(dt);
		List<VdFaccountOuterDtReDomain> details = vdFaccountOuterService.queryOuterFaccountDtAll(Map.of("faccountOuterNo", "FA-C6")).getList();
		assertEquals(List.of("BO-C6"), details.stream().map(VdFaccountOuterDtReDomain::getBusinessOrderno).toList());
		// The count's result is not checked; the filter map must reach the back end serialised as
		// JSON under the parameter named map.
		vdFaccountOuterService.countOrderMountByMouth(Map.of("merchantCode", "c6user"));
		assertEquals("{\"merchantCode\":\"c6user\"}", router.getCalls("vd.faccountOuter.countOrderMountByMouth").get(0).get("map"));

		// The pay balance detail columns are maps keyed dataName and showName; the first column is
		// the business order number.
		List<Map<String, Object>> columns = ExcelExportTemplate.payBalanceDetailsPageExcelParam();
		assertEquals("businessOrderno", columns.get(0).get("dataName"));
		assertEquals("结余", columns.get(4).get("showName"));
	}

	@Test
	@SuppressWarnings("unchecked")
	void vdQueriesSendTheirFiltersToTheirQueries() {
		for (String no : new String[] { "1", "2" }) {
			VdFaccountOuterDtDomain dt = new VdFaccountOuterDtDomain();
			dt.setTenantCode(TENANT);
			dt.setFaccountOuterNo("FA-F" + no);
			dt.setBusinessOrderno("BO-F" + no);
			vdFaccountOuterService.saveFaccountOuterDt(dt);
		}
		// the foreign income and expense details of the account asked for
		Map<String, Object> page = (Map<String, Object>) vdFaccountOuterService
				.queryOuterFaccountDtAllForeign(Map.of("faccountOuterNo", "FA-F2")).getDataObj();
		// The foreign query answers its page as an untyped map in dataObj, with each row a map
		// read by key.
		List<Map<String, Object>> list = (List<Map<String, Object>>) page.get("list");
		// Of the two saved details only FA-F2's order number comes back, so the filter reached the
		// query.
		assertEquals(List.of("BO-F2"), list.stream().map(dt -> dt.get("businessOrderno")).toList());
		// the user's accounts are asked of the query, not of the update
		assertTrue(vdFaccountOuterService.queryUserAccount("{\"custAccountId\":\"A1\"}", TENANT, "01").isSuccess());
	}
}
