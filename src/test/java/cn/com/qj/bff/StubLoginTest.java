/*
 * Checks that the login handler refuses a sign-in carrying only userCode without tenantCode,
 * answering success false with errorCode error.
 */
package cn.com.qj.bff;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpSession;

class StubLoginTest extends BffTestSupport {

	@Test
	void signInNeedsUserAndTenant() throws Exception {
		Map<String, Object> answer = call(new MockHttpSession(), "/stub/login.json", "userCode", "u1");
		assertEquals(false, answer.get("success"));
		assertEquals("error", answer.get("errorCode"));
	}
}
