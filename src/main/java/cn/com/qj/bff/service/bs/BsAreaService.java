/*
 * Spring repository that fetches one page of area records with a single remote call through the
 * inherited htmlIBaseService.
 */
package cn.com.qj.bff.service.bs;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.bs.BsAreaReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 区域(市、区)服务
 */
@Repository
public class BsAreaService extends SupperFacade {

	public SupQueryResult<BsAreaReDomain> queryAreaPage(Map<String, Object> map) {
		// The call name selects the remote handler. The caller's filter map goes in under the
		// parameter name map, and rows come back typed as BsAreaReDomain.
		PostParamMap<String, Object> pmap = new PostParamMap("bs.area.queryAreaPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, BsAreaReDomain.class);
	}
}
