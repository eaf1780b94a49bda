/*
 * Subclass of RsSkuOnelistDomain that adds only its own serialVersionUID.
 */
package cn.com.qj.bff.domain.rs;

import java.io.Serializable;

public class RsSkuOnelistReDomain extends RsSkuOnelistDomain implements Serializable {

	private static final long serialVersionUID = 1L;
}
