/* Stand-in for the maker's library (com.yqbsoft.laser): string checks on Spring's and the JDK's. */
package com.yqbsoft.laser.service.tool.util;

import java.util.Objects;

public class StringUtils {

	public static boolean isEmpty(String str) {
		return null == str || str.isEmpty();
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	public static boolean isBlank(String str) {
		return !org.springframework.util.StringUtils.hasText(str);
	}

	/** true when the value is null or its text is blank */
	public static boolean isBlank(Object obj) {
		return null == obj || isBlank(obj.toString());
	}

	public static boolean isNotBlank(String str) {
		return !isBlank(str);
	}

	/** true when any of the strings is blank */
	public static boolean hasBlank(String... strs) {
		for (String str : strs) {
			if (isBlank(str)) {
				return true;
			}
		}
		return false;
	}

	public static boolean equals(String a, String b) {
		return Objects.equals(a, b);
	}

	/** pads str on the left with c up to len characters */
	public static String fillLeft(String str, char c, int len) {
		StringBuilder sb = new StringBuilder(null == str ? "" : str);
		while (sb.length() < len) {
			sb.insert(0, c);
		}
		return sb.toString();
	}
}
