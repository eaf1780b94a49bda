/*
 * Describes one quantity tier of stair pricing: a start and end quantity with the price and market
 * price for that tier, all as BigDecimal. No check relates start to end or stops tiers from
 * overlapping, and every field is null until set.
 */
package cn.com.qj.bff.domain.mpr;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;

public class MpMpriceStairDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The only field without a ColumnName label; null until set.
     */
    private Integer mpriceStairId;

    /**
     * BigDecimal.equals treats 10.0 and 10.00 as different, while compareTo returns 0 for them,
     * which matters when a quantity is matched against these bounds.
     */
    @ColumnName("起始数量")
    private BigDecimal mpriceStairStart;

    @ColumnName("截止数量")
    private BigDecimal mpriceStairEnd;

    @ColumnName("价格")
    private BigDecimal mpriceStairPrice;

    @ColumnName("市场价")
    private BigDecimal mpriceStairMprice;

    public Integer getMpriceStairId() {
        return mpriceStairId;
    }

    public void setMpriceStairId(Integer mpriceStairId) {
        this.mpriceStairId = mpriceStairId;
    }

    public BigDecimal getMpriceStairStart() {
        return mpriceStairStart;
    }

    public void setMpriceStairStart(BigDecimal mpriceStairStart) {
        this.mpriceStairStart = mpriceStairStart;
    }

    public BigDecimal getMpriceStairEnd() {
        return mpriceStairEnd;
    }

    public void setMpriceStairEnd(BigDecimal mpriceStairEnd) {
        this.mpriceStairEnd = mpriceStairEnd;
    }

    public BigDecimal getMpriceStairPrice() {
        return mpriceStairPrice;
    }

    public void setMpriceStairPrice(BigDecimal mpriceStairPrice) {
        this.mpriceStairPrice = mpriceStairPrice;
    }

    public BigDecimal getMpriceStairMprice() {
        return mpriceStairMprice;
    }

    public void setMpriceStairMprice(BigDecimal mpriceStairMprice) {
        this.mpriceStairMprice = mpriceStairMprice;
    }
}
