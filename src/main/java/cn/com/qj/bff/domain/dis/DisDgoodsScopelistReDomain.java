/*
 * Return-side scope entry bean; inherits every DisDgoodsScopelistDomain field unchanged.
 */
package cn.com.qj.bff.domain.dis;

import java.io.Serializable;

/**
 * 渠道商品范围明细（返回）
 */
public class DisDgoodsScopelistReDomain extends DisDgoodsScopelistDomain implements Serializable {

	private static final long serialVersionUID = 1L;
}
