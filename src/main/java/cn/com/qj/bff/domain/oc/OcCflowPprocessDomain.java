/*
 * Adds no instance fields to BaseDomain; it only fixes its own serialization version.
 */
package cn.com.qj.bff.domain.oc;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;
import java.io.Serializable;

/**
 * 订单流程节点 oc_cflow_pprocess
 */
public class OcCflowPprocessDomain extends BaseDomain implements Serializable {

	private static final long serialVersionUID = 3703585214388311020L;

}
