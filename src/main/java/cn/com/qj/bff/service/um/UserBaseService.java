/*
 * Checks phone verification codes held in the distributed cache and forwards quality lookups and
 * user statistics to remote um APIs. The code check reads a cached value under a key built from
 * tenant, type and phone, and can void that value after a match. The other two methods each send a
 * single request.
 */
package cn.com.qj.bff.service.um;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.um.UmUserDomainBean;

import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;

import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * 用户的公共服务：验证码、资质、数据统计
 */
@Service
public class UserBaseService extends SupperFacade {

	/** 已发送的验证码在缓存中的键前缀，键为 前缀-租户-类型-手机号 */
	public static final String RANDOM_KEY = "RandomValidity";

	/**
	 * 校验手机验证码
	 * @param type 验证码类型
	 * @param phone 手机号
	 * @param code 验证码
	 * @param invalid 校验通过后是否作废
	 * @return flag 是否有效，message 提示
	 */
	public Map<String, Object> checkExecuteRandomValidity(String type, String phone, String code, String proappCode,
			String tenantCode, boolean invalid) {
		Map<String, Object> result = new HashMap<String, Object>();
		// For example, tenant t1, type login and phone p1 give RandomValidity-t1-login-p1, so
		// codes of different tenants or types are kept under separate keys.
		String key = RANDOM_KEY + "-" + tenantCode + "-" + type + "-" + phone;
		Object random = SupDisUtil.getRemot(key);
		// A missing cached value, a null code or any mismatch all give the same failure reply; the
		// comparison uses the cached value's toString.
		if (null == random || null == code || !code.equals(random.toString())) {
			result.put("flag", false);
			result.put("message", "验证码错误或已失效");
			return result;
		}
		if (invalid) {
			// Voids the code only after a successful match, by storing null under the key; a later
			// check that reads null fails at the first test above.
			SupDisUtil.set(key, null);
		}
		result.put("flag", true);
		result.put("message", "success");
		return result;
	}

	/**
	 * 资质对应的角色代码
	 */
	public String getQualityCode(String tenantCode, String qualityCode) {
		PostParamMap<String, Object> pmap = new PostParamMap("um.quality.getQualityByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("qualityCode", qualityCode);
		Map<?, ?> quality = htmlIBaseService.senReObject(pmap, Map.class);
		// Returns null both when the quality is not found and when it has no roleCode; otherwise
		// it returns the roleCode as text.
		return null == quality || null == quality.get("roleCode") ? null : quality.get("roleCode").toString();
	}

	/**
	 * 用户信息发往数据统计
	 */
	public void sendUserBigData(UmUserDomainBean umUserDomainBean) {
		PostParamMap<String, Object> pmap = new PostParamMap("um.user.sendUserBigData");
		pmap.putParamToJson("umUserDomainBean", umUserDomainBean);
		// Sent asynchronously: this method returns nothing, so the caller sees neither the result
		// nor a failure.
		htmlIBaseService.sendMesReBeanInAsync(pmap);
	}
}
