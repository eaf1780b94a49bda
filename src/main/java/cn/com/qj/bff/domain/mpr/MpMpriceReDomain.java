package cn.com.qj.bff.domain.mpr;

import java.io.Serializable;

/**
 * Adds no fields. It only gives MpMpriceDomain a separate type with its own serialVersionUID.
 */
public class MpMpriceReDomain extends MpMpriceDomain implements Serializable {

    private static final long serialVersionUID = 1L;
}
