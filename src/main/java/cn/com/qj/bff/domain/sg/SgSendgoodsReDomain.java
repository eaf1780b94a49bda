package cn.com.qj.bff.domain.sg;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;
import java.io.Serializable;

/**
 * 发货单 sg_sendgoods
 */
public class SgSendgoodsReDomain extends BaseDomain implements Serializable {

	private static final long serialVersionUID = 2222452402392964649L;

}
