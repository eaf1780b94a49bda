/*
 * Cut-down store view of a user-info record: name, phone, region names, map position, delivery
 * range, opening hours and fees, scoped by tenant. Every field is a String with a plain getter and
 * setter, so no value here is parsed, checked or converted.
 */
package cn.com.qj.bff.domain.um;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class UmUserinfoSimpleDomain extends BaseDomain implements Serializable {
    /**
     * Explicit serialization version; keep it unchanged while edits stay compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 用户信息代码
     */
    @ColumnName("用户信息代码")
    private String userinfoCode;

    /**
     * 门店名称
     */
    @ColumnName("门店名称")
    private String userinfoCompname;

    /**
     * 联系电话
     */
    @ColumnName("联系电话")
    private String userinfoPhone;

    /**
     * 省名称
     */
    @ColumnName("省名称")
    private String provinceName;

    /**
     * 市名称
     */
    @ColumnName("市名称")
    private String cityName;

    /**
     * 区名称
     */
    @ColumnName("区名称")
    private String areaName;

    /**
     * 门店地图位置
     */
    @ColumnName("门店地图位置")
    private String storeMapLocation;

    /**
     * 配送范围
     */
    @ColumnName("配送范围")
    private String storeDistribution;

    /**
     * 地图配送范围
     */
    @ColumnName("地图配送范围")
    private String storeMapDistribution;

    /**
     * 开门时间
     */
    @ColumnName("开门时间")
    private String storeOpenTime;

    /**
     * 关门时间
     */
    @ColumnName("关门时间")
    private String storeCloseTime;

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
     * 租户ID
     */
    @ColumnName("租户ID")
    private String tenantCode;

    public String getUserinfoCode() {
        return userinfoCode;
    }

    public void setUserinfoCode(String userinfoCode) {
        this.userinfoCode = userinfoCode;
    }

    public String getUserinfoCompname() {
        return userinfoCompname;
    }

    public void setUserinfoCompname(String userinfoCompname) {
        this.userinfoCompname = userinfoCompname;
    }

    public String getUserinfoPhone() {
        return userinfoPhone;
    }

    public void setUserinfoPhone(String userinfoPhone) {
        this.userinfoPhone = userinfoPhone;
    }

    /**
     * Only region names are carried, not their codes, so this bean cannot be matched on province,
     * city or area codes.
     */
    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    /**
     * Map position kept as one opaque String. Its coordinate layout is whatever the writer used,
     * since nothing here splits or checks it.
     */
    public String getStoreMapLocation() {
        return storeMapLocation;
    }

    public void setStoreMapLocation(String storeMapLocation) {
        this.storeMapLocation = storeMapLocation;
    }

    /**
     * Delivery range as text, separate from storeMapDistribution, which holds the range for the
     * map; the two are never compared here.
     */
    public String getStoreDistribution() {
        return storeDistribution;
    }

    public void setStoreDistribution(String storeDistribution) {
        this.storeDistribution = storeDistribution;
    }

    public String getStoreMapDistribution() {
        return storeMapDistribution;
    }

    public void setStoreMapDistribution(String storeMapDistribution) {
        this.storeMapDistribution = storeMapDistribution;
    }

    /**
     * Opening and closing times are Strings, so deciding whether a store is open means parsing
     * them first. Plain string order only works for a fixed-width format: "09:00" sorts before
     * "21:30", but "9:00" sorts after it.
     */
    public String getStoreOpenTime() {
        return storeOpenTime;
    }

    public void setStoreOpenTime(String storeOpenTime) {
        this.storeOpenTime = storeOpenTime;
    }

    public String getStoreCloseTime() {
        return storeCloseTime;
    }

    public void setStoreCloseTime(String storeCloseTime) {
        this.storeCloseTime = storeCloseTime;
    }

    /**
     * Packing fee held as a String, not a number. Turn it into a BigDecimal before any arithmetic,
     * since joining the strings "2" and "3" with + gives "23".
     */
    public String getPackingFee() {
        return packingFee;
    }

    public void setPackingFee(String packingFee) {
        this.packingFee = packingFee;
    }

    /**
     * Delivery fee, likewise a String that needs parsing before it is used in totals.
     */
    public String getTransportFree() {
        return transportFree;
    }

    public void setTransportFree(String transportFree) {
        this.transportFree = transportFree;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }
}
