package cn.com.qj.bff.domain.org;

import java.io.Serializable;

/**
 * 下单人所属的组织
 */
public class OrgUserBean implements Serializable {

	private static final long serialVersionUID = 8983487871436703357L;

}
