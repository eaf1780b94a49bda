/*
 * Each constant's code equals its own name, so valueOf(code) finds it, while type is shared: PM
 * and COP give "1" and the other three give "2", so a type alone does not identify a constant.
 */
package cn.com.qj.bff.domain.oc;

/**
 * 订单结算方式：code记在contractSettlBlance，type记在contractSettlType
 */
public enum ContractSettlType {

	PM("PM", "1"),//营销优惠
	COP("COP", "1"),//优惠券
	UR("UR", "2"),//用户权益
	INT("INT", "2"),//积分
	CRP("CRP", "2");//充值余额

	private final String code;

	private final String type;

	ContractSettlType(String code, String type) {
		this.code = code;
		this.type = type;
	}

	public String getCode() {
		return code;
	}

	public String getType() {
		return type;
	}
}
