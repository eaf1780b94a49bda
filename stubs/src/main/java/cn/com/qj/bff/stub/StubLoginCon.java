/*
 * Stand-in for the platform's sign-in service: POST /stub/login.json with the user's codes and tenantCode
 * as parameters puts a UserSession into the HTTP session, which getUserSession reads.
 */
package cn.com.qj.bff.stub;

import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.ResponseBody;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;

@Controller
public class StubLoginCon {

	@PostMapping("/stub/login.json")
	@ResponseBody
	public HtmlJsonReBean login(HttpServletRequest request, UserSession userSession) {
		if (null == userSession.getUserCode() || null == userSession.getTenantCode()) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "userCode and tenantCode are needed");
		}
		request.getSession().setAttribute(UserSession.SESSION_KEY, userSession);
		return new HtmlJsonReBean(userSession);
	}
}
