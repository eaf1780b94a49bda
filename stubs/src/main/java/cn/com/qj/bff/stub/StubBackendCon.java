/*
 * Stand-in for the platform's back-end services, seen from outside: POST /stub/backend/{apiCode} sends the request's
 * parameters to InternalRouter under that API code and answers its JSON, so that a client can put in the records the
 * back end holds (users, pay channels, accounts) and read what reached it.
 */
package cn.com.qj.bff.stub;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.ResponseBody;

import com.yqbsoft.laser.service.esb.core.router.InternalRouter;

@Controller
public class StubBackendCon {

	@Autowired
	private InternalRouter internalRouter;

	@PostMapping(value = "/stub/backend/{apiCode:.+}", produces = "application/json;charset=UTF-8")
	@ResponseBody
	public String invoke(@PathVariable String apiCode, HttpServletRequest request) {
		Map<String, Object> params = new HashMap<String, Object>();
		request.getParameterMap().forEach((name, values) -> params.put(name, values[0]));
		Object answer = internalRouter.inInvoke(apiCode, params);
		return null == answer ? "null" : answer.toString();
	}
}
