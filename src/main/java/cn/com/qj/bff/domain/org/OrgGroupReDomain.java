/*
 * Subclass of OrgGroupDomain that adds only its own serialVersionUID.
 */
package cn.com.qj.bff.domain.org;

import java.io.Serializable;

public class OrgGroupReDomain extends OrgGroupDomain implements Serializable {
	private static final long serialVersionUID = 1L;
}
