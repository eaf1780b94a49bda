/*
 * Carries one price entry: a price type code, its display name and the amount, each tagged with a
 * ColumnName label, on top of BaseDomain. It holds no goods or tenant key, so which item it prices
 * is known only from the object that holds it.
 */
package cn.com.qj.bff.domain.rs;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;

public class RsGoodsPriceDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    @ColumnName("价格类型")
    private String pricesetPtype;

    @ColumnName("价格类型名称")
    private String pricesetTypename;

    /**
     * BigDecimal keeps decimal amounts exact. Compare amounts with compareTo, because equals also
     * weighs scale, so 2.0 and 2.00 are not equal.
     */
    @ColumnName("价格")
    private BigDecimal pricesetNprice;

    public String getPricesetPtype() {
        return pricesetPtype;
    }

    public void setPricesetPtype(String pricesetPtype) {
        this.pricesetPtype = pricesetPtype;
    }

    public String getPricesetTypename() {
        return pricesetTypename;
    }

    public void setPricesetTypename(String pricesetTypename) {
        this.pricesetTypename = pricesetTypename;
    }

    public BigDecimal getPricesetNprice() {
        return pricesetNprice;
    }

    public void setPricesetNprice(BigDecimal pricesetNprice) {
        this.pricesetNprice = pricesetNprice;
    }
}
