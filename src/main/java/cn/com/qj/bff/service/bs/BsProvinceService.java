/*
 * Spring repository that fetches one page of province records with a single remote call through
 * the inherited htmlIBaseService.
 */
package cn.com.qj.bff.service.bs;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.bs.BsProvinceReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 省份服务
 */
@Repository
public class BsProvinceService extends SupperFacade {

	public SupQueryResult<BsProvinceReDomain> queryProvincePage(Map<String, Object> map) {
		// The call name selects the remote handler. The caller's filter map goes in under the
		// parameter name map, and rows come back typed as BsProvinceReDomain.
		PostParamMap<String, Object> pmap = new PostParamMap("bs.province.queryProvincePage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, BsProvinceReDomain.class);
	}
}
