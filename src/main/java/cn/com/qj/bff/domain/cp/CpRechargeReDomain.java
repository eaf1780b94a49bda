/*
 * Serializable subclass of CpRechargeDomain that adds only a fixed serialization version.
 */
package cn.com.qj.bff.domain.cp;

import java.io.Serializable;

public class CpRechargeReDomain extends CpRechargeDomain implements Serializable {

    private static final long serialVersionUID = 1L;
}
