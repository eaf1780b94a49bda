/*
 * Holds one settlement entry of an order as seven plain properties, each with a getter that
 * returns the stored value and a setter that overwrites it without any check; two amounts are
 * BigDecimal and the rest are Strings.
 */
package cn.com.qj.bff.domain.oc;

import java.math.BigDecimal;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;
import java.io.Serializable;

/**
 * 订单结算 oc_contract_settl
 */
public class OcContractSettlDomain extends BaseDomain implements Serializable {

	/**
	 * Stream identifier for Java serialization; changing it makes data written under the old value
	 * fail to read back with an InvalidClassException.
	 */
	private static final long serialVersionUID = 4925226537175362156L;
	/**
	 * A String, not a number like the two BigDecimal amounts, so the setter accepts any text,
	 * including empty or null.
	 */
	private String contractSettlBlance;
	private String contractSettlOpemo;
	/**
	 * BigDecimal keeps the exact decimal scale, so 0.10 stays 0.10 rather than a binary
	 * approximation; null is stored as is.
	 */
	private BigDecimal contractSettlPmoney;
	private String contractSettlType;
	private String contractPmode;
	private BigDecimal contractSettlGmoney;
	private String contractSettlOpno;

	public String getContractSettlBlance() {
		return contractSettlBlance;
	}

	public void setContractSettlBlance(String contractSettlBlance) {
		this.contractSettlBlance = contractSettlBlance;
	}

	public String getContractSettlOpemo() {
		return contractSettlOpemo;
	}

	public void setContractSettlOpemo(String contractSettlOpemo) {
		this.contractSettlOpemo = contractSettlOpemo;
	}

	public BigDecimal getContractSettlPmoney() {
		return contractSettlPmoney;
	}

	public void setContractSettlPmoney(BigDecimal contractSettlPmoney) {
		this.contractSettlPmoney = contractSettlPmoney;
	}

	public String getContractSettlType() {
		return contractSettlType;
	}

	public void setContractSettlType(String contractSettlType) {
		this.contractSettlType = contractSettlType;
	}

	public String getContractPmode() {
		return contractPmode;
	}

	public void setContractPmode(String contractPmode) {
		this.contractPmode = contractPmode;
	}

	public BigDecimal getContractSettlGmoney() {
		return contractSettlGmoney;
	}

	public void setContractSettlGmoney(BigDecimal contractSettlGmoney) {
		this.contractSettlGmoney = contractSettlGmoney;
	}

	public String getContractSettlOpno() {
		return contractSettlOpno;
	}

	public void setContractSettlOpno(String contractSettlOpno) {
		this.contractSettlOpno = contractSettlOpno;
	}

}
