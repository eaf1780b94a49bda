/*
 * Asks the back-end API wl.freightTem.calculateFreightFare for a freight fare, sending the
 * caller's map under the key map and reading the answer as a BigDecimal. The class is registered
 * as a Spring bean through @Repository.
 */
package cn.com.qj.bff.service.wl;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import java.math.BigDecimal;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 运费模板
 */
@Repository
public class WlFreightTemService extends SupperFacade {

	/**
	 * 按运费模板计算运费
	 * @param map freightExpCode、areaCode、quantity、weight
	 */
	public BigDecimal getFreightFare(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap("wl.freightTem.calculateFreightFare");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.senReObject(pmap, BigDecimal.class);
	}
}
