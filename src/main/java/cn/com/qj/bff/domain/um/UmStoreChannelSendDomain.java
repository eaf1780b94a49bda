/*
 * Holds a channel's store settings: channel code and name, a checkBusiness status, packingFee,
 * transportFree, and open and close times. All are strings labelled with ColumnName on top of
 * BaseDomain. Because every value is text, no number parsing, range or time format is enforced
 * here.
 */
package cn.com.qj.bff.domain.um;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class UmStoreChannelSendDomain extends BaseDomain implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 渠道代码
     */
    @ColumnName("渠道代码")
    private String channelCode;

    /**
     * 渠道名称
     */
    @ColumnName("渠道名称")
    private String channelName;

    /**
     * 营业状态
     */
    @ColumnName("营业状态")
    private String checkBusiness;

    /**
     * 门店打包费
     */
    @ColumnName("门店打包费")
    private String packingFee;

    /**
     * 门店配送费
     */
    @ColumnName("门店配送费")
    private String transportFree;

    /**
     * 店铺开门时间
     */
    @ColumnName("店铺开门时间")
    private String channelOpenTime;

    /**
     * 店铺关门时间
     */
    @ColumnName("店铺关门时间")
    private String channelCloseTime;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    /**
     * checkBusiness is free text; no set of allowed values is defined here.
     */
    public String getCheckBusiness() {
        return checkBusiness;
    }

    public void setCheckBusiness(String checkBusiness) {
        this.checkBusiness = checkBusiness;
    }

    /**
     * Returns the fee as stored text. Arithmetic requires parsing it first, for example new
     * BigDecimal("3.50"), and handling null or non-numeric values.
     */
    public String getPackingFee() {
        return packingFee;
    }

    public void setPackingFee(String packingFee) {
        this.packingFee = packingFee;
    }

    /**
     * Like packingFee, this is raw text, and null if unset.
     */
    public String getTransportFree() {
        return transportFree;
    }

    public void setTransportFree(String transportFree) {
        this.transportFree = transportFree;
    }

    /**
     * Open and close times are plain strings. Nothing checks their format or whether opening comes
     * before closing, so "22:00" and "08:00" are accepted as given.
     */
    public String getChannelOpenTime() {
        return channelOpenTime;
    }

    public void setChannelOpenTime(String channelOpenTime) {
        this.channelOpenTime = channelOpenTime;
    }

    public String getChannelCloseTime() {
        return channelCloseTime;
    }

    public void setChannelCloseTime(String channelCloseTime) {
        this.channelCloseTime = channelCloseTime;
    }
}
