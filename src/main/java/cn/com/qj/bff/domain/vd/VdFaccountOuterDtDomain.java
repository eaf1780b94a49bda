/*
 * Data bean for one transaction line of an outside matched account: order number, amount, type,
 * resulting balance and date, scoped by tenant. Rows relate to an account only through
 * faccountOuterNo, and getters and setters pass values unchanged.
 */
package cn.com.qj.bff.domain.vd;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class VdFaccountOuterDtDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer faccountOuterDtId;

    /**
     * Ties the line to the VdFaccountOuterDomain that has the same account number.
     */
    @ColumnName("匹配账户编号")
    private String faccountOuterNo;

    @ColumnName("交易单号")
    private String businessOrderno;

    /**
     * Transaction amount as a BigDecimal, keeping money exact; the bean does not relate it to the
     * balance.
     */
    @ColumnName("交易金额")
    private BigDecimal orderAmount;

    @ColumnName("交易类型")
    private String paymentOrderMemo;

    /**
     * Balance after the transaction, held separately. Nothing here checks it against orderAmount,
     * so a caller recomputing balances must do so itself.
     */
    @ColumnName("结余")
    private BigDecimal faccountBfamount;

    /**
     * Transaction date, held as a mutable java.util.Date.
     */
    @ColumnName("交易日期")
    private Date gmtCreate;

    @ColumnName("租户ID")
    private String tenantCode;

    @ColumnName("状态")
    private Integer dataState;

    public Integer getFaccountOuterDtId() {
        return faccountOuterDtId;
    }

    public void setFaccountOuterDtId(Integer faccountOuterDtId) {
        this.faccountOuterDtId = faccountOuterDtId;
    }

    public String getFaccountOuterNo() {
        return faccountOuterNo;
    }

    public void setFaccountOuterNo(String faccountOuterNo) {
        this.faccountOuterNo = faccountOuterNo;
    }

    public String getBusinessOrderno() {
        return businessOrderno;
    }

    public void setBusinessOrderno(String businessOrderno) {
        this.businessOrderno = businessOrderno;
    }

    public BigDecimal getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(BigDecimal orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getPaymentOrderMemo() {
        return paymentOrderMemo;
    }

    public void setPaymentOrderMemo(String paymentOrderMemo) {
        this.paymentOrderMemo = paymentOrderMemo;
    }

    public BigDecimal getFaccountBfamount() {
        return faccountBfamount;
    }

    public void setFaccountBfamount(BigDecimal faccountBfamount) {
        this.faccountBfamount = faccountBfamount;
    }

    /**
     * Returns the stored Date object itself, so a caller who mutates it changes this bean too. The
     * setter likewise keeps the caller's object.
     */
    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public Integer getDataState() {
        return dataState;
    }

    public void setDataState(Integer dataState) {
        this.dataState = dataState;
    }
}
