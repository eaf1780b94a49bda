/*
 * Return-side channel goods bean; inherits every DisDgoodsDomain field unchanged.
 */
package cn.com.qj.bff.domain.dis;

import java.io.Serializable;

/**
 * 渠道商品范围（返回）
 */
public class DisDgoodsReDomain extends DisDgoodsDomain implements Serializable {

	private static final long serialVersionUID = 1L;
}
