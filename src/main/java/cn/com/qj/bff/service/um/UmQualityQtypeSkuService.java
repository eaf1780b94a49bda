/*
 * Checks whether the ordering user's qualifications allow buying the goods in an order list. It
 * sends the order JSON, the session's user code and a tenant code passed in separately rather than
 * taken from the session.
 */
package cn.com.qj.bff.service.um;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.auth.UserSession;

import org.springframework.stereotype.Repository;

/**
 * 资质商品
 */
@Repository
public class UmQualityQtypeSkuService extends SupperFacade {

	/**
	 * 校验下单用户的资质可否购买订单中的商品
	 * @param json 订单列表的JSON
	 * @return 不可购买时的提示，可购买时为空
	 */
	public String checkGoodsQuality(String json, UserSession userSession, String tenantCode) {
		PostParamMap<String, Object> pmap = new PostParamMap("um.qualityQtypeSku.checkGoodsQuality");
		pmap.putParam("ocContractDomainListStr", json);
		pmap.putParam("userinfoCode", userSession.getUserPcode());
		pmap.putParam("tenantCode", tenantCode);
		// Unlike the bean-returning order checks, this returns sendMesReJson's string; per the
		// method doc it is empty when purchase is allowed.
		return htmlIBaseService.sendMesReJson(pmap);
	}
}
