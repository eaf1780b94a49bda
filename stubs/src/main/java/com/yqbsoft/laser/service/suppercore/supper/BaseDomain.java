/* Stand-in for the maker's library (com.yqbsoft.laser): the base class of domain beans. */
package com.yqbsoft.laser.service.suppercore.supper;

import java.io.Serializable;

public class BaseDomain implements Serializable {

	private static final long serialVersionUID = 1L;
}
