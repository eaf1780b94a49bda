/*
 * Looks up one SKU in the search engine by sending code, type and tenantCode to
 * es.searchengine.findByCode. The reply is converted to RsSkuReDomain.
 */
package cn.com.qj.bff.service.es;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;

import org.springframework.stereotype.Repository;

/**
 * 搜索引擎
 */
@Repository
public class SearchengineService extends SupperFacade {

	/**
	 * 按索引代码取搜索引擎中的SKU
	 * @param code     索引代码(租户+SKU代码)
	 * @param type     索引类型
	 * @param tenantCode
	 */
	public RsSkuReDomain findByCodeReSku(String code, String type, String tenantCode) {
		// The endpoint name is generic, but the result type fixed below makes this call return
		// only an RsSkuReDomain.
		PostParamMap<String, Object> pmap = new PostParamMap("es.searchengine.findByCode");
		pmap.putParam("code", code);
		pmap.putParam("type", type);
		pmap.putParam("tenantCode", tenantCode);
		return htmlIBaseService.senReObject(pmap, RsSkuReDomain.class);
	}
}
