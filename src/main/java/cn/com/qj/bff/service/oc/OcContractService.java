package cn.com.qj.bff.service.oc;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.oc.OcContractReDomain;

import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * <p>
 * bff和相关接口的关联
 * </p>
 */
@Service
public class OcContractService extends SupperFacade {

	public OcContractReDomain getContractByCode(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.contract.getContractByCode");
		pmap.putAll(map);
		return (OcContractReDomain) htmlIBaseService.senReObject(pmap, OcContractReDomain.class);
	}
}
