/*
 * Subclass of VdFaccountOuterDtDomain that adds only its own serialVersionUID.
 */
package cn.com.qj.bff.domain.vd;

import java.io.Serializable;

public class VdFaccountOuterDtReDomain extends VdFaccountOuterDtDomain implements Serializable {

    private static final long serialVersionUID = 1L;
}
