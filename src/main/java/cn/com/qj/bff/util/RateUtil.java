/*
 * Looks up a tax rate string in the RateUtil cache and parses it to a BigDecimal. The lookup tries
 * trade type, country and category first, then optionally trade type and country.
 */
package cn.com.qj.bff.util;

import java.math.BigDecimal;

import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

/**
 * 税率：按贸易类型、目的国、品类取缓存(RateUtil)中设置的税率
 */
public class RateUtil {

	public static final String CACHE_KEY = "RateUtil";

	/**
	 * @param tradeType    贸易类型
	 * @param countries    目的国
	 * @param classtreeCode 品类
	 * @param useCountries 品类没有设置时是否取目的国的税率
	 * @return 税率，没有设置时为0
	 */
	public static BigDecimal get(String tradeType, String countries, String classtreeCode, boolean useCountries) {
		// Key parts are joined with hyphens: trade type A, country B and category C give A-B-C,
		// and the fallback uses A-B.
		String rate = SupDisUtil.getMap(CACHE_KEY, tradeType + "-" + countries + "-" + classtreeCode);
		if (StringUtils.isBlank(rate) && useCountries) {
			rate = SupDisUtil.getMap(CACHE_KEY, tradeType + "-" + countries);
		}
		// A blank value at both levels yields zero; a non-numeric cached value makes new
		// BigDecimal throw NumberFormatException.
		return StringUtils.isBlank(rate) ? BigDecimal.ZERO : new BigDecimal(rate.trim());
	}
}
