/*
 * Checks an order list against purchase quota limits remotely. It sends the order JSON with the
 * session's tenant and user codes and returns the remote message bean.
 */
package cn.com.qj.bff.service.st;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.core.auth.UserSession;

import org.springframework.stereotype.Repository;

/**
 * 限购额度
 */
@Repository
public class StSalequotaService extends SupperFacade {

	/**
	 * 校验订单的限购额度
	 * @param json 订单列表的JSON
	 */
	public HtmlJsonReBean makeSalequota(String json, UserSession userSession) {
		PostParamMap<String, Object> pmap = new PostParamMap("st.salequota.makeSalequota");
		pmap.putParam("ocContractDomainListStr", json);
		// userSession must be non-null, since both codes are read from it before anything is sent.
		pmap.putParam("tenantCode", userSession.getTenantCode());
		pmap.putParam("memberBcode", userSession.getUserPcode());
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
