/*
 * A serializable type with no fields beyond its version constant, so its instances carry no data.
 */
package cn.com.qj.bff.domain.pm;

import java.io.Serializable;

/**
 * 营销计算结果
 */
public class PmCalcBean implements Serializable {

	private static final long serialVersionUID = 8793329105110240211L;

}
