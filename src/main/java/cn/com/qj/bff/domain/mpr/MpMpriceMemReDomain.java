/*
 * Subclass adding no fields; it only declares its own serialization version.
 */
package cn.com.qj.bff.domain.mpr;

import java.io.Serializable;

public class MpMpriceMemReDomain extends MpMpriceMemDomain implements Serializable {

    private static final long serialVersionUID = 1L;
}
