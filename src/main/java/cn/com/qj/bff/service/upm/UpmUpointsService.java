/*
 * Asks the points service how many points an amount can offset. It sends money, tenant, member and
 * deduction type as plain parameters and returns the remote message bean.
 */
package cn.com.qj.bff.service.upm;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import java.math.BigDecimal;

import org.springframework.stereotype.Repository;

/**
 * 积分
 */
@Repository
public class UpmUpointsService extends SupperFacade {

	/**
	 * 积分抵扣：按金额计算可抵扣的积分
	 * @param money       金额
	 * @param tenantCode
	 * @param memberCode  用户
	 * @param type        抵扣类型
	 */
	public HtmlJsonReBean deductible(BigDecimal money, String tenantCode, String memberCode, String type) {
		PostParamMap<String, Object> pmap = new PostParamMap("upm.upoints.deductible");
		// money is put as the BigDecimal itself, so no rounding or scale change happens here.
		pmap.putParam("money", money);
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("memberCode", memberCode);
		pmap.putParam("type", type);
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
