/*
 * Return-side channel attachment bean; inherits every DisDgoodsuplistFileDomain field unchanged.
 */
package cn.com.qj.bff.domain.dis;

import java.io.Serializable;

/**
 * 渠道附件设置（返回）
 */
public class DisDgoodsuplistFileReDomain extends DisDgoodsuplistFileDomain implements Serializable {

	private static final long serialVersionUID = 1L;
}
