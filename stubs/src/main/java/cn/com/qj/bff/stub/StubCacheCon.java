/*
 * Stand-in for the platform's cache loader: POST /stub/cache.json with key, field and value sets a value of the
 * cache (SupDisUtil), as the platform keeps its settings there (flag settings, channels, rules); without field, it
 * sets the plain value of the key (a verification code).
 */
package cn.com.qj.bff.stub;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.ResponseBody;

import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;

@Controller
public class StubCacheCon {

	@PostMapping("/stub/cache.json")
	@ResponseBody
	public HtmlJsonReBean cache(String key, String field, String value) {
		if (null == key) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "key is needed");
		}
		if (null == field) {
			SupDisUtil.set(key, value);
		} else {
			SupDisUtil.setMap(key, field, value);
		}
		return new HtmlJsonReBean(value);
	}
}
