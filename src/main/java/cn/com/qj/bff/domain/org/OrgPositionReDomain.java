/*
 * Adds nothing to OrgPositionDomain beyond its own serialization version constant.
 */
package cn.com.qj.bff.domain.org;

import java.io.Serializable;

/**
 * 职位(查询结果)
 */
public class OrgPositionReDomain extends OrgPositionDomain implements Serializable {
    private static final long serialVersionUID = 447377990129944L;
}
