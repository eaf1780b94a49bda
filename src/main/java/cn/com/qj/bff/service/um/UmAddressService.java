/*
 * Fetches a member's delivery addresses for a tenant. Both codes are sent as plain parameters to
 * um.address.queryAddressBymerberCode, and the rows come back as a list of UmAddressReDomain with
 * no paging data.
 */
package cn.com.qj.bff.service.um;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.um.UmAddressReDomain;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 收货地址
 */
@Repository
public class UmAddressService extends SupperFacade {

	/**
	 * 会员的收货地址列表
	 */
	public List<UmAddressReDomain> queryAddressBymerberCode(String memberCode, String tenantCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("um.address.queryAddressBymerberCode");
		pmap.putParam("memberCode", memberCode);
		pmap.putParam("tenantCode", tenantCode);
		return htmlIBaseService.getForList(pmap, UmAddressReDomain.class);
	}
}
