/*
 * Calls the organisation service's company operations for reads and changes. Each method packs its
 * arguments into a PostParamMap named after the remote operation, with objects as JSON and ids or
 * codes as plain parameters. It returns the decoded OrgCompanyReDomain, a SupQueryResult page, or
 * the HtmlJsonReBean result of a change. Companies can be reached by numeric id or by tenant code
 * plus company code.
 */
package cn.com.qj.bff.service.org;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.org.OrgCompanyDomain;
import cn.com.qj.bff.domain.org.OrgCompanyReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * <p>
 * 机构服务：bff和相关接口的关联
 * </p>
 */
@Repository
public class OrgCompanyService extends SupperFacade {

	public SupQueryResult<OrgCompanyReDomain> queryCompanyPage(Map<String, Object> map) {
		// The filter map is sent as one JSON value under "map".
		PostParamMap<String, Object> pmap = new PostParamMap("org.company.queryCompanyPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, OrgCompanyReDomain.class);
	}

	public OrgCompanyReDomain getCompany(Integer companyId) {
		PostParamMap<String, Object> pmap = new PostParamMap("org.company.getCompany");
		pmap.putParam("companyId", companyId);
		return htmlIBaseService.senReObject(pmap, OrgCompanyReDomain.class);
	}

	/**
	 * Looks up a company code together with its tenant code.
	 */
	public OrgCompanyReDomain getCompanyByCode(String tenantCode, String companyCode) {
		PostParamMap<String, Object> pmap = new PostParamMap("org.company.getCompanyByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("companyCode", companyCode);
		return htmlIBaseService.senReObject(pmap, OrgCompanyReDomain.class);
	}

	/** 机构树形：机构及其下级 */
	public OrgCompanyReDomain getCompanyTreeByCode(String tenantCode, String companyCode) {
		// Takes the same arguments as getCompanyByCode, but the reply is read as one
		// OrgCompanyReDomain holding the whole tree.
		PostParamMap<String, Object> pmap = new PostParamMap("org.company.getCompanyTreeByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("companyCode", companyCode);
		return htmlIBaseService.senReObject(pmap, OrgCompanyReDomain.class);
	}

	/** 保存机构，成功时dataObj为companyCode */
	public HtmlJsonReBean saveCompany(OrgCompanyDomain orgCompanyDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap("org.company.saveCompany");
		pmap.putParamToJson("orgCompanyDomain", orgCompanyDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean updateCompany(OrgCompanyDomain orgCompanyDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap("org.company.updateCompany");
		pmap.putParamToJson("orgCompanyDomain", orgCompanyDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Sends the new dataState alongside oldDataState, the prior state given by the caller.
	 */
	public HtmlJsonReBean updateCompanyState(Integer companyId, Integer dataState, Integer oldDataState) {
		PostParamMap<String, Object> pmap = new PostParamMap("org.company.updateCompanyState");
		pmap.putParam("companyId", companyId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Deletes by numeric id only; unlike departments, there is no code-based delete here.
	 */
	public HtmlJsonReBean deleteCompany(Integer companyId) {
		PostParamMap<String, Object> pmap = new PostParamMap("org.company.deleteCompany");
		pmap.putParam("companyId", companyId);
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
