/*
 * Offers one call, a paged query of userwh records: it sends the caller's filter map under the key
 * map to wh.userwh.queryUserwhPage and reads the page as WhUserwhReDomain rows through the
 * inherited htmlIBaseService.
 */
package cn.com.qj.bff.service.wh;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.wh.WhUserwhReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * <p>
 * bff和相关接口的关联
 * </p>
 */
@Service
public class WhUserwhService extends SupperFacade {

	public SupQueryResult<WhUserwhReDomain> queryUserwhPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("wh.userwh.queryUserwhPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, WhUserwhReDomain.class);
	}
}
