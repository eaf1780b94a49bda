/*
 * Adds only a serialization id to RebUpointsDomain, inheriting all of its state.
 */
package cn.com.qj.bff.domain.reb;

import java.io.Serializable;

/**
 * 返利积分 reb_upoints
 */
public class RebUpointsReDomain extends RebUpointsDomain implements Serializable {

	private static final long serialVersionUID = 828090930121343280L;

}
