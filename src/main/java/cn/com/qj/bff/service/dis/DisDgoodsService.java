/*
 * Pages goods-scope list records by sending the filter map as JSON to
 * dis.dgoods.queryDgoodsScopelistPage. It returns a SupQueryResult of DisDgoodsScopelistReDomain,
 * and this is the class's only call.
 */
package cn.com.qj.bff.service.dis;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.dis.DisDgoodsScopelistReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * <p>
 * bff和渠道商品范围接口的关联
 * </p>
 */
@Repository
public class DisDgoodsService extends SupperFacade {

	public SupQueryResult<DisDgoodsScopelistReDomain> queryDgoodsScopelistPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap("dis.dgoods.queryDgoodsScopelistPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, DisDgoodsScopelistReDomain.class);
	}
}
