package cn.com.qj.bff.domain.org;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;
import java.io.Serializable;

public class OrgEmployeeDomain extends BaseDomain implements Serializable {
	private static final long serialVersionUID = 1L;
}
