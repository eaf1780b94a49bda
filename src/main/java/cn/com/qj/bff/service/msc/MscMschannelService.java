/*
 * Forwards a paged mschannel query to msc.mschannel.queryMschannelPage, sending the filter map as
 * JSON under "map" and reading each row as MscMschannelReDomain.
 */
package cn.com.qj.bff.service.msc;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.msc.MscMschannelReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * <p>
 * bff和频道接口的关联
 * </p>
 */
@Repository
public class MscMschannelService extends SupperFacade {

	public SupQueryResult<MscMschannelReDomain> queryMschannelPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap("msc.mschannel.queryMschannelPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, MscMschannelReDomain.class);
	}
}
