/*
 * Builds a HashMap of backend call parameters tagged with a fixed apiCode. The apiCode is set once
 * in the constructor and cannot change. putParam stores any object as it is. putParamToJson stores
 * the Jackson JSON text of the value and skips null values, so no key is added for them.
 */
package cn.com.qj.bff.common.send;

import java.util.HashMap;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * 发往后端服务的参数，带接口代码(apiCode)
 */
public class PostParamMap<K, V> extends HashMap<K, V> {

	private static final long serialVersionUID = 1L;

	private static final ObjectMapper MAPPER = new ObjectMapper();

	private final String apiCode;

	public PostParamMap(String apiCode) {
		this.apiCode = apiCode;
	}

	public String getApiCode() {
		return apiCode;
	}

	@SuppressWarnings("unchecked")
	public void putParam(K key, Object value) {
		// Because of erasure the cast is not checked here, so a value of the wrong type only fails
		// when a reader casts it.
		put(key, (V) value);
	}

	@SuppressWarnings("unchecked")
	public void putParamToJson(K key, Object value) {
		if (null == value) {
			return;
		}
		try {
			put(key, (V) MAPPER.writeValueAsString(value));
		} catch (JsonProcessingException e) {
			// The message names the failing parameter as apiCode.key, for example
			// "oc.save.goodsList".
			throw new IllegalArgumentException(apiCode + "." + key, e);
		}
	}
}
