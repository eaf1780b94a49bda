/*
 * Subclass of RsSkuDomain that adds only its own serialVersionUID.
 */
package cn.com.qj.bff.domain.rs;

import java.io.Serializable;

public class RsSkuReDomain extends RsSkuDomain implements Serializable {

	private static final long serialVersionUID = 1L;
}
