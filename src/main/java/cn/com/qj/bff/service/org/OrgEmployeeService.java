/*
 * Calls the organisation service's employee operations, plus one warehouse query. Each method
 * names a remote operation in a PostParamMap and adds ids and codes as plain parameters and domain
 * objects, lists or filter maps as JSON. It then sends the map through the inherited
 * htmlIBaseService, which returns a decoded OrgEmployeeReDomain, a SupQueryResult page, or an
 * HtmlJsonReBean status.
 */
package cn.com.qj.bff.service.org;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.org.OrgEmployeeDomain;
import cn.com.qj.bff.domain.org.OrgEmployeeReDomain;
import cn.com.qj.bff.domain.wh.WhUserwhReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * <p>
 * 员工服务：bff和相关接口的关联
 * </p>
 */
@Repository
public class OrgEmployeeService extends SupperFacade {

	/**
	 * Sends the employee as one JSON value under orgEmployeeDomain.
	 */
	public HtmlJsonReBean saveEmployee(OrgEmployeeDomain orgEmployeeDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap("org.employee.saveEmployee");
		pmap.putParamToJson("orgEmployeeDomain", orgEmployeeDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Sends the full list in one request as a JSON array, and one HtmlJsonReBean reports on the
	 * whole batch.
	 */
	public HtmlJsonReBean saveEmployeeBatch(List<OrgEmployeeDomain> orgEmployeeDomainList) {
		PostParamMap<String, Object> pmap = new PostParamMap("org.employee.saveEmployeeBatch");
		pmap.putParamToJson("orgEmployeeDomainList", orgEmployeeDomainList);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public OrgEmployeeReDomain getEmployee(Integer employeeId) {
		PostParamMap<String, Object> pmap = new PostParamMap("org.employee.getEmployee");
		pmap.putParam("employeeId", employeeId);
		return htmlIBaseService.senReObject(pmap, OrgEmployeeReDomain.class);
	}

	/**
	 * Looks up by tenant code plus employee code; this is the code-based counterpart of
	 * getEmployee.
	 */
	public OrgEmployeeReDomain getEmployeeByCode(String tenantCode, String employeeCode) {
		PostParamMap<String, Object> pmap = new PostParamMap("org.employee.getEmployeeByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("employeeCode", employeeCode);
		return htmlIBaseService.senReObject(pmap, OrgEmployeeReDomain.class);
	}

	/**
	 * Filters are sent as one JSON value under "map".
	 */
	public SupQueryResult<OrgEmployeeReDomain> queryEmployeePage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap("org.employee.queryEmployeePage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, OrgEmployeeReDomain.class);
	}

	public HtmlJsonReBean updateEmployee(OrgEmployeeDomain orgEmployeeDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap("org.employee.updateEmployee");
		pmap.putParamToJson("orgEmployeeDomain", orgEmployeeDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Sends the new dataState alongside oldDataState, the prior state given by the caller.
	 */
	public HtmlJsonReBean updateEmployeeState(Integer employeeId, Integer dataState, Integer oldDataState) {
		PostParamMap<String, Object> pmap = new PostParamMap("org.employee.updateEmployeeState");
		pmap.putParam("employeeId", employeeId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean deleteEmployee(Integer employeeId) {
		PostParamMap<String, Object> pmap = new PostParamMap("org.employee.deleteEmployee");
		pmap.putParam("employeeId", employeeId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/** 手动加载员工缓存 */
	public HtmlJsonReBean queryEmployeeLoadCache() {
		// Takes no arguments; only the operation name is sent.
		PostParamMap<String, Object> pmap = new PostParamMap("org.employee.queryEmployeeLoadCache");
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/** 查询用户仓库信息 */
	public SupQueryResult<WhUserwhReDomain> queryWaUserWhInfo(Map<String, Object> map) {
		// Calls the warehouse operation wh.userwh.queryUserwhPage rather than an org operation,
		// and reads each row as WhUserwhReDomain.
		PostParamMap<String, Object> pmap = new PostParamMap("wh.userwh.queryUserwhPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, WhUserwhReDomain.class);
	}
}
