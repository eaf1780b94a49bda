/*
 * Query-result variant of UmUserDomainBean that adds no fields of its own.
 */
package cn.com.qj.bff.domain.um;

import java.io.Serializable;

/**
 * 用户(查询结果)
 */
public class UmUserReDomainBean extends UmUserDomainBean implements Serializable {
    private static final long serialVersionUID = 248861047580903L;
}
