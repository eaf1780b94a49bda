/*
 * Supplies controllers with the signed-in UserSession and with values taken from it or from
 * request parameters: tenant, merchant, company, channel and a parameter map. Session lookups
 * never create a session, so anonymous requests yield nulls. The only session writer is
 * setCompanyCodeByNow, and its choice then outranks the login company in getCompanyCodeByNow.
 */
package cn.com.qj.bff.springmvc;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

import cn.com.qj.bff.common.send.HtmlIBaseService;
import cn.com.qj.bff.core.auth.UserSession;

/**
 * 控制器的基类：登录用户、租户、请求参数
 */
public abstract class SpringmvcController {

	/** 当前公司在会话中的键 */
	public static final String NOW_COMPANY_KEY = "nowCompanyCode";

	/**
	 * getClass() gives the concrete subclass, so each controller logs under its own name.
	 */
	protected final Logger logger = LoggerFactory.getLogger(getClass());

	/** 控制器里直接调用后端接口时用 */
	@Autowired
	protected HtmlIBaseService htmlIBaseService;

	protected abstract String getContext();

	protected UserSession getUserSession(HttpServletRequest request) {
		// getSession(false) answers null instead of creating a session when none exists.
		HttpSession session = request.getSession(false);
		return null == session ? null : (UserSession) session.getAttribute(UserSession.SESSION_KEY);
	}

	/** 登录用户的租户，未登录时取请求参数 */
	protected String getTenantCode(HttpServletRequest request) {
		UserSession userSession = getUserSession(request);
		if (null != userSession && null != userSession.getTenantCode()) {
			return userSession.getTenantCode();
		}
		// This is the fallback when there is no login or its tenant is null, and the parameter may
		// itself be absent, giving null.
		return request.getParameter("tenantCode");
	}

	/** 请求参数转为map，并加上tenantCode */
	protected Map<String, Object> assemMapParam(HttpServletRequest request) {
		Map<String, Object> map = new HashMap<String, Object>();
		Enumeration<String> names = request.getParameterNames();
		while (names.hasMoreElements()) {
			String name = names.nextElement();
			// getParameter keeps only the first value of a repeated parameter.
			map.put(name, request.getParameter(name));
		}
		// It is put last so it overwrites a submitted tenantCode. With a session tenant of 2020001
		// and tenantCode=X in the request, the map holds 2020001.
		map.put("tenantCode", getTenantCode(request));
		return map;
	}

	/** 请求参数加上当前用户所属商户(memberCode) */
	protected Map<String, Object> getMemberCodeQueryMapParams(HttpServletRequest request) {
		Map<String, Object> map = assemMapParam(request);
		// This overwrites any memberCode sent by the client with the session's userPcode, or with
		// null when nobody is signed in.
		map.put("memberCode", getMerchantCode(request));
		return map;
	}

	/** 请求参数加上当前用户所属商户(memberCode) */
	protected Map<String, Object> assemMapMemberParam(HttpServletRequest request) {
		Map<String, Object> map = assemMapParam(request);
		map.put("memberCode", getMerchantCode(request));
		return map;
	}

	/** 按逗号分隔的键依次放入值 */
	protected Map<String, Object> getQueryMapParam(String keys, Object... values) {
		Map<String, Object> map = new HashMap<String, Object>();
		String[] keyArr = keys.split(",");
		// Keys are paired with values up to the shorter list, so keys "a,b,c" with two values fill
		// only a and b. Keys are not trimmed, so "a, b" yields the key " b".
		for (int i = 0; i < keyArr.length && i < values.length; i++) {
			map.put(keyArr[i], values[i]);
		}
		return map;
	}

	/** 当前用户所属商户 */
	protected String getMerchantCode(HttpServletRequest request) {
		UserSession userSession = getUserSession(request);
		return null == userSession ? null : userSession.getUserPcode();
	}

	/** 当前渠道 */
	protected String getNowChannel(HttpServletRequest request) {
		return request.getParameter("channelCode");
	}

	protected String getProappCode(HttpServletRequest request) {
		return request.getParameter("proappCode");
	}

	protected String getOauthEnvCode(HttpServletRequest request) {
		return request.getParameter("oauthEnvCode");
	}

	protected String getClientIp(HttpServletRequest request) {
		return request.getRemoteAddr();
	}

	/** 新账户的初始密码：随机生成，不用固定密码 */
	protected String makeRandomPassword() {
		// The result is a random UUID without its four dashes, 32 hex characters.
		return UUID.randomUUID().toString().replace("-", "");
	}

	/** 当前公司，未设置时取登录用户的公司 */
	protected String getCompanyCodeByNow(HttpServletRequest request, HttpServletResponse response) {
		HttpSession session = request.getSession(false);
		// A company chosen earlier through setCompanyCodeByNow wins over the one in the login.
		Object companyCode = null == session ? null : session.getAttribute(NOW_COMPANY_KEY);
		if (null != companyCode) {
			return companyCode.toString();
		}
		UserSession userSession = getUserSession(request);
		return null == userSession ? null : userSession.getCompanyCode();
	}

	protected Boolean setCompanyCodeByNow(HttpServletRequest request, HttpServletResponse response, String companyCode) {
		if (null == companyCode) {
			return false;
		}
		// Unlike the readers, getSession() creates a session if needed. A null code is refused
		// with false and leaves any earlier choice in place.
		request.getSession().setAttribute(NOW_COMPANY_KEY, companyCode);
		return true;
	}

	/** 登录用户所属的公司代码，多个以逗号分隔 */
	protected String getCompanyCode(HttpServletRequest request) {
		UserSession userSession = getUserSession(request);
		return null == userSession ? null : userSession.getCompanyCode();
	}
}
