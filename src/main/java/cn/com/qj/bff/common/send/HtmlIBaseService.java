/*
 * Sends a parameter map through the injected InternalRouter to the map's API code, then turns the
 * reply text into Java objects with one shared Jackson mapper. Every public method goes through
 * invoke. They differ only in how they parse and in what they return on a null reply or a failure.
 */
package cn.com.qj.bff.common.send;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.yqbsoft.laser.service.esb.core.router.InternalRouter;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;

/**
 * 经ESB(InternalRouter)调用后端接口，把返回的JSON转成所要的对象
 */
@Service
public class HtmlIBaseService {

	private static final Logger logger = LoggerFactory.getLogger(HtmlIBaseService.class);

	/**
	 * Unknown JSON fields are ignored instead of failing the parse.
	 */
	private final ObjectMapper mapper = new ObjectMapper()
			.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

	@Autowired
	private InternalRouter internalRouter;

	/**
	 * A null router result stays null; anything else becomes its toString text, which callers
	 * parse as JSON.
	 */
	private String invoke(PostParamMap<String, Object> pmap) {
		Object re = internalRouter.inInvoke(pmap.getApiCode(), pmap);
		return null == re ? null : re.toString();
	}

	/** 调用接口，返回结果的JSON */
	public String sendMesReJson(PostParamMap<String, Object> pmap) {
		return invoke(pmap);
	}

	/** 调用接口，成功时结果放在dataObj，失败时返回错误 */
	public HtmlJsonReBean sendMesReBean(PostParamMap<String, Object> pmap) {
		try {
			String json = invoke(pmap);
			// A null reply still gives a success bean with a null dataObj.
			return new HtmlJsonReBean(null == json ? null : mapper.readValue(json, Object.class));
		} catch (Exception e) {
			logger.error(pmap.getApiCode(), e);
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, e.getMessage());
		}
	}

	/** 异步调用接口 */
	public void sendMesReBeanInAsync(PostParamMap<String, Object> pmap) {
		// Runs on the default async pool and drops the result, so failures show only in the log.
		CompletableFuture.runAsync(() -> sendMesReBean(pmap));
	}

	/** 调用接口，结果转为clazz的对象 */
	public <T> T senReObject(PostParamMap<String, Object> pmap, Class<T> clazz) {
		return read(pmap, mapper.constructType(clazz));
	}

	/** 调用接口，结果转为分页 */
	public <T> SupQueryResult<T> sendReSupObject(PostParamMap<String, Object> pmap, Class<T> clazz) {
		SupQueryResult<T> re = read(pmap,
				mapper.getTypeFactory().constructParametricType(SupQueryResult.class, clazz));
		// Never returns null: a failed or empty call yields an empty result.
		return null == re ? new SupQueryResult<T>() : re;
	}

	/** 调用接口，结果转为列表（结果为分页时取其list） */
	public <T> List<T> getForList(PostParamMap<String, Object> pmap, Class<T> clazz) {
		JavaType listType = mapper.getTypeFactory().constructCollectionType(List.class, clazz);
		List<T> re = null;
		try {
			String json = invoke(pmap);
			JsonNode node = null == json ? null : mapper.readTree(json);
			// Unwraps a paged reply, so {"list":[...],"total":3} yields the list array, while a
			// bare array converts directly. An object lacking list cannot convert to a List and
			// ends as an empty list.
			if (null != node && node.isObject() && node.has("list")) {
				node = node.get("list");
			}
			re = null == node ? null : mapper.convertValue(node, listType);
		} catch (Exception e) {
			logger.error(pmap.getApiCode(), e);
		}
		return null == re ? new ArrayList<T>() : re;
	}

	/**
	 * Returns null on a null reply or on any failure, and logs the error under the API code.
	 */
	private <T> T read(PostParamMap<String, Object> pmap, JavaType type) {
		try {
			String json = invoke(pmap);
			return null == json ? null : mapper.readValue(json, type);
		} catch (Exception e) {
			logger.error(pmap.getApiCode(), e);
			return null;
		}
	}
}
