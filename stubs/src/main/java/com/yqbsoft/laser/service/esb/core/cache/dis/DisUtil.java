/* Stand-in for the maker's ESB cache (com.yqbsoft.laser): reads the same in-memory cache as SupDisUtil. */
package com.yqbsoft.laser.service.esb.core.cache.dis;

import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;

public class DisUtil {

	public static Object getMapJson(String key, String field, Class<?> clazz) {
		return SupDisUtil.getMapJson(key, field, clazz);
	}
}
