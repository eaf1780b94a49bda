/* Stand-in for the maker's library (com.yqbsoft.laser): Base64 on the JDK's codec. */
package com.yqbsoft.laser.service.tool.codec;

public class Base64 {

	public static byte[] encodeBase64(byte[] bytes) {
		return java.util.Base64.getEncoder().encode(bytes);
	}
}
