/*
 * Order types; each constant pairs a fixed code string with a display name, for example, ASSE has
 * code "08".
 */
package cn.com.qj.bff.domain.oc;

/**
 * 订单类型
 */
public enum ContractType {

	CON("00", "普通订单"),
	ASSE("08", "拼团订单"),
	GROUP("11", "团购订单");

	private final String code;

	private final String name;

	ContractType(String code, String name) {
		this.code = code;
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}
}
