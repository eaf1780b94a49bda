/*
 * Serializable holder for one transaction record: its order number, its amount as a BigDecimal and
 * its creation date, each set and read through plain accessors with no checks.
 */
package cn.com.qj.bff.domain.vd;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class WalletDillDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 交易单号
     */
    private String businessOrderno;

    /**
     * 交易金额
     */
    private BigDecimal orderAmount;

    /**
     * 交易日期
     */
    private Date gmtCreate;

    public String getBusinessOrderno() {
        return businessOrderno;
    }

    public void setBusinessOrderno(String businessOrderno) {
        this.businessOrderno = businessOrderno;
    }

    /**
     * The amount is a BigDecimal, so compare values with compareTo, since equals also weighs scale
     * and treats 1.0 and 1.00 as different.
     */
    public BigDecimal getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(BigDecimal orderAmount) {
        this.orderAmount = orderAmount;
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }
}
