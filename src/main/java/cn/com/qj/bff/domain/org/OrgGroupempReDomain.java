/*
 * Adds nothing to OrgGroupempDomain beyond its own serialization version constant.
 */
package cn.com.qj.bff.domain.org;

import java.io.Serializable;

/**
 * 群组员工(查询结果)
 */
public class OrgGroupempReDomain extends OrgGroupempDomain implements Serializable {
    private static final long serialVersionUID = 2986948518818674L;
}
