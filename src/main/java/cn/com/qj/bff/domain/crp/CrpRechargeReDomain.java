/*
 * Serializable subclass of CrpRechargeDomain that adds only a fixed serialization version.
 */
package cn.com.qj.bff.domain.crp;

import java.io.Serializable;

public class CrpRechargeReDomain extends CrpRechargeDomain implements Serializable {

    private static final long serialVersionUID = 1L;
}
