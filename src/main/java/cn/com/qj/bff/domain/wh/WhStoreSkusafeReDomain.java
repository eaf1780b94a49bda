/*
 * Adds no fields; it is a WhStoreSkusafeDomain with its own serialVersionUID.
 */
package cn.com.qj.bff.domain.wh;

import java.io.Serializable;

public class WhStoreSkusafeReDomain extends WhStoreSkusafeDomain implements Serializable {

	private static final long serialVersionUID = 1L;
}
