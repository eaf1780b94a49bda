package cn.com.qj.bff;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.annotation.DirtiesContext;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Runs the whole program: signs in through the stand-in, posts to the handlers, reads the JSON answers. Each test
 * class starts the program afresh, so the back end it finds holds only what its own tests put there.
 */
@SpringBootTest
@DirtiesContext
@AutoConfigureMockMvc
public abstract class BffTestSupport {

	/**
	 * The tenant sent at sign-in. It is also the tenantCode put into seeded records.
	 */
	protected static final String TENANT = "2020001";

	/**
	 * A plain ObjectMapper reads small JSON integers as Integer, so tests compare them with int
	 * literals.
	 */
	protected static final ObjectMapper JSON = new ObjectMapper();

	@Autowired
	protected MockMvc mockMvc;

	/** a session signed in as user u1 of merchant m1 in company c1 */
	protected MockHttpSession login() throws Exception {
		MockHttpSession session = new MockHttpSession();
		// The sign-in answer is not checked. A failed sign-in shows up only as later calls running
		// without a user.
		mockMvc.perform(post("/stub/login.json").session(session).param("tenantCode", TENANT)
				.param("userCode", "u1").param("userName", "tester").param("userPcode", "m1")
				.param("companyCode", "c1"));
		return session;
	}

	/** posts the parameters (name, value, name, value, …) and answers the JSON read as a map */
	@SuppressWarnings("unchecked")
	protected Map<String, Object> call(MockHttpSession session, String url, Object... params) throws Exception {
		Object answer = callAny(session, url, params);
		// Non-map answers (lists, strings, an empty body) come back as null; use callAny for
		// those.
		return answer instanceof Map ? (Map<String, Object>) answer : null;
	}

	/** posts the parameters and answers the JSON read as maps, lists and values, or null for an empty answer */
	protected Object callAny(MockHttpSession session, String url, Object... params) throws Exception {
		MockHttpServletRequestBuilder request = post(url).session(session);
		// Parameters are read in pairs, and an odd trailing name is ignored. Non-String values go
		// as JSON text: an Integer 5 becomes "5", and List.of(Map.of("a", 1)) becomes [{"a":1}].
		for (int i = 0; i + 1 < params.length; i += 2) {
			request.param(params[i].toString(), params[i + 1] instanceof String ? (String) params[i + 1]
					: JSON.writeValueAsString(params[i + 1]));
		}
		String body = mockMvc.perform(request).andReturn().getResponse()
				.getContentAsString(StandardCharsets.UTF_8);
		// An empty body, such as from a handler that returns nothing, becomes null.
		return body.isEmpty() ? null : JSON.readValue(body, Object.class);
	}

	/** posts a file as the multipart part "file" with the parameters (name, value, …) and answers the JSON read as a map */
	@SuppressWarnings("unchecked")
	protected Map<String, Object> upload(MockHttpSession session, String url, String fileName, byte[] bytes,
			String... params) throws Exception {
		MockHttpServletRequestBuilder request = multipart(url).file(new MockMultipartFile("file", fileName, null, bytes))
				.session(session);
		for (int i = 0; i + 1 < params.length; i += 2) {
			request.param(params[i], params[i + 1]);
		}
		String body = mockMvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
		// Unlike callAny, an empty body is not handled here; readValue fails on it.
		return JSON.readValue(body, Map.class);
	}
}
