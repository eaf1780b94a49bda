/*
 * Flattens a servlet parameter map to one value per key, comma-joining repeated values.
 */
package cn.com.qj.bff.core.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 页面请求的工具
 */
public class HtmlUtil {

	/**
	 * 请求参数(request.getParameterMap())转为map：一个值的取该值，多个值的以逗号连接
	 */
	public static Map<String, Object> tranMap(Map<String, String[]> parameterMap) {
		// Null input gives null, not an empty map.
		if (null == parameterMap) {
			return null;
		}
		Map<String, Object> map = new HashMap<String, Object>();
		for (Map.Entry<String, String[]> entry : parameterMap.entrySet()) {
			String[] values = entry.getValue();
			// For example a=[x,y] gives "x,y"; a null array stays null.
			map.put(entry.getKey(), null == values ? null : String.join(",", values));
		}
		return map;
	}
}
