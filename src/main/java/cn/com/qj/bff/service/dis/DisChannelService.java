/*
 * Relays channel operations to remote endpoints via the inherited htmlIBaseService. It supports
 * paging, save, update, state change, delete by id or by tenant and channel code, and fetching one
 * channel. It also fetches a redirect URL and triggers a cache reload. Each method packs its
 * arguments into a PostParamMap keyed by a dotted API code, sends it, and returns the converted
 * reply. No state is kept between calls.
 */
package cn.com.qj.bff.service.dis;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.dis.DisChannelDomain;
import cn.com.qj.bff.domain.dis.DisChannelReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * <p>
 * bff和渠道定义接口的关联
 * </p>
 */
@Repository
public class DisChannelService extends SupperFacade {

	public SupQueryResult<DisChannelReDomain> queryChannelPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap("dis.channel.queryChannelPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, DisChannelReDomain.class);
	}

	public HtmlJsonReBean saveChannel(DisChannelDomain disChannelDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap("dis.channel.saveChannel");
		pmap.putParamToJson("disChannelDomain", disChannelDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean updateChannel(DisChannelDomain disChannelDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap("dis.channel.updateChannel");
		pmap.putParamToJson("disChannelDomain", disChannelDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Both dataState and oldDataState go out as plain params; whether the old value is compared is
	 * up to the remote endpoint.
	 */
	public HtmlJsonReBean updateChannelState(Integer channelId, Integer dataState, Integer oldDataState) {
		PostParamMap<String, Object> pmap = new PostParamMap("dis.channel.updateChannelState");
		pmap.putParam("channelId", channelId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean deleteChannel(Integer channelId) {
		PostParamMap<String, Object> pmap = new PostParamMap("dis.channel.deleteChannel");
		pmap.putParam("channelId", channelId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Deletes by the tenantCode and channelCode pair rather than by numeric id, so a caller
	 * holding only codes needs no prior lookup.
	 */
	public HtmlJsonReBean deleteChannelByCode(String tenantCode, String channelCode) {
		PostParamMap<String, Object> pmap = new PostParamMap("dis.channel.deleteChannelByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("channelCode", channelCode);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public DisChannelReDomain getChannel(Integer channelId) {
		PostParamMap<String, Object> pmap = new PostParamMap("dis.channel.getChannel");
		pmap.putParam("channelId", channelId);
		return htmlIBaseService.senReObject(pmap, DisChannelReDomain.class);
	}

	/** 渠道授权跳转页面路由 */
	public String getUrl(String channelCode, String memberCode, String tenantCode) {
		// Uses the dis.channelsend group rather than dis.channel, and the reply is converted to a
		// plain String.
		PostParamMap<String, Object> pmap = new PostParamMap("dis.channelsend.getUrl");
		pmap.putParam("channelCode", channelCode);
		pmap.putParam("memberCode", memberCode);
		pmap.putParam("tenantCode", tenantCode);
		return htmlIBaseService.senReObject(pmap, String.class);
	}

	/** 渠道重新加载缓存 */
	public HtmlJsonReBean queryChannelLoadCache() {
		// Sends a request with only the API code and no params.
		PostParamMap<String, Object> pmap = new PostParamMap("dis.channel.queryChannelLoadCache");
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
