/*
 * Checks an order list's minimum order quantities remotely. It sends the caller's order JSON as
 * ocContractDomainListStr, together with the tenant and user codes read from the session, and
 * returns the remote message bean.
 */
package cn.com.qj.bff.service.st;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.core.auth.UserSession;

import org.springframework.stereotype.Repository;

/**
 * 起订量
 */
@Repository
public class StSaleminnumService extends SupperFacade {

	/**
	 * 校验订单的起订量
	 * @param json 订单列表的JSON
	 */
	public HtmlJsonReBean makeSaleminnum(String json, UserSession userSession) {
		PostParamMap<String, Object> pmap = new PostParamMap("st.saleminnum.makeSaleminnum");
		pmap.putParam("ocContractDomainListStr", json);
		pmap.putParam("tenantCode", userSession.getTenantCode());
		// memberBcode is filled from the session's getUserPcode, not from any argument.
		pmap.putParam("memberBcode", userSession.getUserPcode());
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
