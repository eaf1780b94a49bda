/*
 * Starts the remote sync of channel goods by channel rules. The channel and tenant codes go out as
 * plain parameters, and the remote message bean is returned unchanged.
 */
package cn.com.qj.bff.service.dis;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;

import org.springframework.stereotype.Repository;

/**
 * <p>
 * bff和渠道下发接口的关联
 * </p>
 */
@Repository
public class DisChannelsendBaseService extends SupperFacade {

	/** 按渠道规则同步渠道商品 */
	public HtmlJsonReBean sendSaveDgoodsUpdate(String channelCode, String tenantCode) {
		PostParamMap<String, Object> pmap = new PostParamMap("dis.channelsendBase.sendSaveDgoodsUpdate");
		pmap.putParam("channelCode", channelCode);
		pmap.putParam("tenantCode", tenantCode);
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
