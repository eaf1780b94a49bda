/*
 * Fetches platform channel records from pte.ptfchannel.queryPtfchannelReList, sending the filter
 * map as JSON under "map" and returning a plain list rather than a page.
 */
package cn.com.qj.bff.service.pte;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.pte.PtePtfchannelReDomain;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 平台渠道服务
 */
@Repository
public class PtePtfchannelService extends SupperFacade {

	public List<PtePtfchannelReDomain> queryPtfchannelReList(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap("pte.ptfchannel.queryPtfchannelReList");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.getForList(pmap, PtePtfchannelReDomain.class);
	}
}
