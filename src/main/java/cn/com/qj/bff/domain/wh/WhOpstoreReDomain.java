/*
 * Adds no fields; it is a WhOpstoreDomain with its own serialVersionUID.
 */
package cn.com.qj.bff.domain.wh;

import java.io.Serializable;

public class WhOpstoreReDomain extends WhOpstoreDomain implements Serializable {

	private static final long serialVersionUID = 1L;
}
