/* Stand-in for the maker's distributed cache (com.yqbsoft.laser): an in-memory map of hashes and values. */
package com.yqbsoft.laser.service.suppercore.cache.dis;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.yqbsoft.laser.service.tool.util.JsonUtil;

public class SupDisUtil {

	private static final Map<String, Map<String, String>> HASHES = new ConcurrentHashMap<String, Map<String, String>>();

	private static final Map<String, Object> VALUES = new ConcurrentHashMap<String, Object>();

	public static String getMap(String key, String field) {
		Map<String, String> hash = HASHES.get(key);
		return null == hash || null == field ? null : hash.get(field);
	}

	/** a copy of the whole hash, empty where there is none (as the cache's HGETALL answers) */
	public static Map<String, String> getMapAll(String key) {
		Map<String, String> hash = HASHES.get(key);
		return null == hash ? new HashMap<String, String>() : new HashMap<String, String>(hash);
	}

	public static Object getMapJson(String key, String field, Class<?> clazz) {
		return JsonUtil.buildNormalBinder().getJsonToObject(getMap(key, field), clazz);
	}

	public static <T> List<T> getMapListJson(String key, String field, Class<T> clazz) {
		return JsonUtil.buildNormalBinder().getJsonToList(getMap(key, field), clazz);
	}

	public static void setMap(String key, String field, String value) {
		HASHES.computeIfAbsent(key, k -> new ConcurrentHashMap<String, String>()).put(field, value);
	}

	@SuppressWarnings("unchecked")
	public static <T> T getRemot(String key) {
		return (T) VALUES.get(key);
	}

	public static void set(String key, Object value) {
		if (null == value) {
			VALUES.remove(key);
		} else {
			VALUES.put(key, value);
		}
	}
}
