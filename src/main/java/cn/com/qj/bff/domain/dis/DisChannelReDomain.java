/*
 * Return-side channel bean; inherits every DisChannelDomain field unchanged.
 */
package cn.com.qj.bff.domain.dis;

import java.io.Serializable;

/**
 * 渠道定义（返回）
 */
public class DisChannelReDomain extends DisChannelDomain implements Serializable {

	private static final long serialVersionUID = 1L;
}
