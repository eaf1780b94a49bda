/*
 * Calls the organisation service for departments and for department-employee links. Both halves
 * follow the same shape. A PostParamMap named after the remote operation carries ids and codes as
 * plain parameters and domain objects, lists or filter maps as JSON. The inherited
 * htmlIBaseService then returns a decoded ReDomain, a SupQueryResult page, or an HtmlJsonReBean
 * for changes. Records can be reached by numeric id or by tenant code plus business code, and the
 * cache call sends only an operation name with no arguments.
 */
package cn.com.qj.bff.service.org;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.org.OrgDepartDomain;
import cn.com.qj.bff.domain.org.OrgDepartReDomain;
import cn.com.qj.bff.domain.org.OrgDepartempDomain;
import cn.com.qj.bff.domain.org.OrgDepartempReDomain;
import cn.com.qj.bff.domain.org.OrgEmployeeDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * <p>
 * 部门服务、部门员工：bff和相关接口的关联
 * </p>
 */
@Repository
public class OrgDepartService extends SupperFacade {

	public SupQueryResult<OrgDepartReDomain> queryDepartPage(Map<String, Object> map) {
		// Filters are sent as one JSON value under "map".
		PostParamMap<String, Object> pmap = new PostParamMap("org.depart.queryDepartPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, OrgDepartReDomain.class);
	}

	public OrgDepartReDomain getDepart(Integer departId) {
		PostParamMap<String, Object> pmap = new PostParamMap("org.depart.getDepart");
		pmap.putParam("departId", departId);
		return htmlIBaseService.senReObject(pmap, OrgDepartReDomain.class);
	}

	/**
	 * Looks up by tenant code plus department code instead of the numeric id used by getDepart.
	 */
	public OrgDepartReDomain getDepartByCode(String tenantCode, String departCode) {
		PostParamMap<String, Object> pmap = new PostParamMap("org.depart.getDepartByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("departCode", departCode);
		return htmlIBaseService.senReObject(pmap, OrgDepartReDomain.class);
	}

	/**
	 * The new department is sent as JSON under orgDepartDomain.
	 */
	public HtmlJsonReBean saveDepart(OrgDepartDomain orgDepartDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap("org.depart.saveDepart");
		pmap.putParamToJson("orgDepartDomain", orgDepartDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean updateDepart(OrgDepartDomain orgDepartDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap("org.depart.updateDepart");
		pmap.putParamToJson("orgDepartDomain", orgDepartDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Sends the new dataState alongside oldDataState, the prior state given by the caller.
	 */
	public HtmlJsonReBean updateDepartState(Integer departId, Integer dataState, Integer oldDataState) {
		PostParamMap<String, Object> pmap = new PostParamMap("org.depart.updateDepartState");
		pmap.putParam("departId", departId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean deleteDepart(Integer departId) {
		PostParamMap<String, Object> pmap = new PostParamMap("org.depart.deleteDepart");
		pmap.putParam("departId", departId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Deletes by tenant code plus department code; this is the code-based counterpart of
	 * deleteDepart.
	 */
	public HtmlJsonReBean deleteDepartByCode(String tenantCode, String departCode) {
		PostParamMap<String, Object> pmap = new PostParamMap("org.depart.deleteDepartByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("departCode", departCode);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/** 加载部门到缓存 */
	public HtmlJsonReBean queryDepartLoadCache() {
		// Sends only the operation name, and the reply is just the HtmlJsonReBean status.
		PostParamMap<String, Object> pmap = new PostParamMap("org.depart.queryDepartLoadCache");
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Runs a page query over department-employee links, with the filter map sent as JSON under
	 * "map".
	 */
	public SupQueryResult<OrgDepartempReDomain> queryDepartempPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap("org.departemp.queryDepartempPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, OrgDepartempReDomain.class);
	}

	public OrgDepartempReDomain getDepartemp(Integer departempId) {
		PostParamMap<String, Object> pmap = new PostParamMap("org.departemp.getDepartemp");
		pmap.putParam("departempId", departempId);
		return htmlIBaseService.senReObject(pmap, OrgDepartempReDomain.class);
	}

	/**
	 * Looks up a link by tenant code plus link code, alongside getDepartemp, which uses the
	 * numeric id.
	 */
	public OrgDepartempReDomain getDepartempByCode(String tenantCode, String departempCode) {
		PostParamMap<String, Object> pmap = new PostParamMap("org.departemp.getDepartempByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("departempCode", departempCode);
		return htmlIBaseService.senReObject(pmap, OrgDepartempReDomain.class);
	}

	public HtmlJsonReBean saveDepartemp(OrgDepartempDomain orgDepartempDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap("org.departemp.saveDepartemp");
		pmap.putParamToJson("orgDepartempDomain", orgDepartempDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Sends the whole list in one request as a JSON array under orgDepartempDomainList, so one
	 * HtmlJsonReBean covers every item.
	 */
	public HtmlJsonReBean saveDepartempBatch(List<OrgDepartempDomain> orgDepartempDomainList) {
		PostParamMap<String, Object> pmap = new PostParamMap("org.departemp.saveDepartempBatch");
		pmap.putParamToJson("orgDepartempDomainList", orgDepartempDomainList);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/** 保存员工的部门员工关系并更新员工 */
	public HtmlJsonReBean saveDepartempBatchToUp(List<OrgDepartempDomain> orgDepartempDomainList, OrgEmployeeDomain orgEmployeeDomain) {
		// Sends the links and the employee in one request, each as its own JSON value, so a single
		// HtmlJsonReBean reports on both.
		PostParamMap<String, Object> pmap = new PostParamMap("org.departemp.saveDepartempBatchToUp");
		pmap.putParamToJson("orgDepartempDomainList", orgDepartempDomainList);
		pmap.putParamToJson("orgEmployeeDomain", orgEmployeeDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Sends the whole link object as JSON under orgDepartempDomain.
	 */
	public HtmlJsonReBean updateDepartemp(OrgDepartempDomain orgDepartempDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap("org.departemp.updateDepartemp");
		pmap.putParamToJson("orgDepartempDomain", orgDepartempDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Deletes a link by numeric id.
	 */
	public HtmlJsonReBean deleteDepartemp(Integer departempId) {
		PostParamMap<String, Object> pmap = new PostParamMap("org.departemp.deleteDepartemp");
		pmap.putParam("departempId", departempId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Deletes a link by tenant code plus link code.
	 */
	public HtmlJsonReBean deleteDepartempByCode(String tenantCode, String departempCode) {
		PostParamMap<String, Object> pmap = new PostParamMap("org.departemp.deleteDepartempByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("departempCode", departempCode);
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
