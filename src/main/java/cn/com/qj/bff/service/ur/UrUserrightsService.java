/*
 * Sends an order's user data and its SKU list to the remote ur.userrights.commitOrder API in one
 * request and returns the reply unchanged.
 */
package cn.com.qj.bff.service.ur;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.ur.UrOrderUserDomain;
import cn.com.qj.bff.domain.rs.RsSkuDomain;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 用户权益
 */
@Repository
public class UrUserrightsService extends SupperFacade {

	/**
	 * 下单时校验用户权益的抵扣
	 */
	public HtmlJsonReBean commitOrder(UrOrderUserDomain urOrderUserDomain, List<RsSkuDomain> rsSkuDomainList) {
		PostParamMap<String, Object> pmap = new PostParamMap("ur.userrights.commitOrder");
		pmap.putParamToJson("urOrderUserDomain", urOrderUserDomain);
		// The order data and its SKUs travel in the same request under separate parameter names.
		pmap.putParamToJson("rsSkuDomainList", rsSkuDomainList);
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
