/*
 * Carries the data used to edit one SKU. This covers its codes, sale mode and prices (listed,
 * assessed, fixed and points), supply and order quantities and weights with their unit names,
 * validity dates, descriptions and images. It also carries lists of related shop, file and buy
 * entries. Every member is a private field with a plain getter and setter (apart from three
 * package-level fields and property5), with no validation or derived values. Each object field
 * therefore starts null and holds exactly what the last setter stored. List and Date values are
 * kept by reference.
 */
package cn.com.qj.bff.domain.rs;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Serializable with a pinned serialVersionUID, so every non-transient field below, including the
 * nested lists, becomes part of the serialized form.
 */
public class EditSkuDomain extends BaseDomain implements Serializable {

    /**
     * A fixed version id means Java serialization does not compute one from the class shape.
     * Adding or removing fields therefore does not by itself change the id.
     */
    private static final long serialVersionUID = 1419707200085672472L;

    private Integer skuId;

    @ColumnName("SKU代码")
    private String skuCode;

    @ColumnName("商品代码")
    private String goodsCode;

    /**
     * Carries the same caption as goodsCode, but it is a separate field with its own accessors, so
     * setting one leaves the other unchanged.
     */
    @ColumnName("商品代码")
    private String goodsEocode;

    /**
     * Caption says the sale mode is 0 for negotiable and 1 for not negotiable. It is stored as a
     * String and nothing here restricts the value.
     */
    @ColumnName("dd属性,销售方式0洽谈1不洽谈")
    private String pricesetType;
    /**
     * These three fields have no access modifier. Classes in the same package can therefore read
     * and write them directly as well as through the accessors.
     */
    String memberCode;
    String memberCcode;
    String channelCode;
    private String skuNo;

    private String skuBarcode;


    /**
     * Listed price, sales assessment price and fixed sale price are independent BigDecimals. None
     * is derived from another, and each is null until set.
     */
    @ColumnName("当前价/挂牌价")
    private BigDecimal pricesetNprice;

    @ColumnName("销售考核价")
    private BigDecimal pricesetAsprice;

    @ColumnName("销售定价/一口价")
    private BigDecimal pricesetMakeprice;


    /**
     * Supply quantity and supply weight are stored separately. Nothing here computes a weight from
     * goodsOneweight times a quantity.
     */
    @ColumnName("可供数量")
    private BigDecimal goodsSupplynum;

    @ColumnName("可供重量")
    private BigDecimal goodsSupplyweight;

    private BigDecimal goodsWeight;
    private BigDecimal goodsHangnum;
    private BigDecimal goodsHangweight;
    @ColumnName("租户ID")
    private String tenantCode;
    @ColumnName("数量")
    private BigDecimal goodsNum;
    /**
     * Minimum order quantity. This class does not check goodsNum against it or against
     * goodsTopnum.
     */
    @ColumnName("最小起定量")
    private BigDecimal goodsMinnum;
    @ColumnName("单重")
    private BigDecimal goodsOneweight;

    /**
     * Unit names are free text stored beside the numeric quantities and weights; no unit
     * conversion happens in this class.
     */
    @ColumnName("数量单位")
    private String partsnameNumunit;
    @ColumnName("重量单位")
    private String partsnameWeightunit;
    /**
     * Caption says this is the group-buy upper limit quantity.
     */
    @ColumnName("团购上限数量")
    private BigDecimal goodsTopnum;

    public String getPricesetType() {
        return pricesetType;
    }

    public void setPricesetType(String pricesetType) {
        this.pricesetType = pricesetType;
    }

    public String getGoodsEocode() {
        return goodsEocode;
    }

    public void setGoodsEocode(String goodsEocode) {
        this.goodsEocode = goodsEocode;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getMemberCcode() {
        return memberCcode;
    }

    public void setMemberCcode(String memberCcode) {
        this.memberCcode = memberCcode;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    //是否对外展示
    private List<RsGoodsShopDomain> rsGoodsShopDomainList;
    /**
     * goodsPro further down carries the same caption, but the two are distinct fields set
     * independently.
     */
    @ColumnName("商品资源类型")
    private String goodsType;

    /**
     * A plain String kept apart from channelCode; neither is filled from the other.
     */
    private String saleChannel;
    /** 商品有效起始时间 */
    private Date goodsSdate;
    /** 商品有效结束时间 */
    private Date goodsEdate;


    /**本单位sku可卖起始日期 */
    private Date skuOdate;
    /**本单位sku可卖结束日期 */
    private Date skuHdate;

    public String getSkuNo() {
        return skuNo;
    }

    public void setSkuNo(String skuNo) {
        this.skuNo = skuNo;
    }

    public String getSkuBarcode() {
        return skuBarcode;
    }

    public void setSkuBarcode(String skuBarcode) {
        this.skuBarcode = skuBarcode;
    }

    public BigDecimal getGoodsTopnum() {
        return goodsTopnum;
    }

    public void setGoodsTopnum(BigDecimal goodsTopnum) {
        this.goodsTopnum = goodsTopnum;
    }

    public BigDecimal getGoodsHangnum() {
        return goodsHangnum;
    }

    public void setGoodsHangnum(BigDecimal goodsHangnum) {
        this.goodsHangnum = goodsHangnum;
    }

    public BigDecimal getGoodsHangweight() {
        return goodsHangweight;
    }

    public void setGoodsHangweight(BigDecimal goodsHangweight) {
        this.goodsHangweight = goodsHangweight;
    }

    public BigDecimal getGoodsWeight() {
        return goodsWeight;
    }

    public void setGoodsWeight(BigDecimal goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public BigDecimal getGoodsMinnum() {
        return goodsMinnum;
    }

    public void setGoodsMinnum(BigDecimal goodsMinnum) {
        this.goodsMinnum = goodsMinnum;
    }

    public BigDecimal getGoodsOneweight() {
        return goodsOneweight;
    }

    public void setGoodsOneweight(BigDecimal goodsOneweight) {
        this.goodsOneweight = goodsOneweight;
    }

    public String getPartsnameNumunit() {
        return partsnameNumunit;
    }

    public void setPartsnameNumunit(String partsnameNumunit) {
        this.partsnameNumunit = partsnameNumunit;
    }

    public String getPartsnameWeightunit() {
        return partsnameWeightunit;
    }

    public void setPartsnameWeightunit(String partsnameWeightunit) {
        this.partsnameWeightunit = partsnameWeightunit;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    /**
     * Static, so it exposes the serialization id constant without being an instance bean property.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public Integer getSkuId() {
        return skuId;
    }

    public void setSkuId(Integer skuId) {
        this.skuId = skuId;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public BigDecimal getPricesetNprice() {
        return pricesetNprice;
    }

    public void setPricesetNprice(BigDecimal pricesetNprice) {
        this.pricesetNprice = pricesetNprice;
    }

    public BigDecimal getPricesetAsprice() {
        return pricesetAsprice;
    }

    public void setPricesetAsprice(BigDecimal pricesetAsprice) {
        this.pricesetAsprice = pricesetAsprice;
    }

    public BigDecimal getPricesetMakeprice() {
        return pricesetMakeprice;
    }

    public void setPricesetMakeprice(BigDecimal pricesetMakeprice) {
        this.pricesetMakeprice = pricesetMakeprice;
    }

    public BigDecimal getGoodsSupplynum() {
        return goodsSupplynum;
    }

    public void setGoodsSupplynum(BigDecimal goodsSupplynum) {
        this.goodsSupplynum = goodsSupplynum;
    }

    public BigDecimal getGoodsSupplyweight() {
        return goodsSupplyweight;
    }

    public void setGoodsSupplyweight(BigDecimal goodsSupplyweight) {
        this.goodsSupplyweight = goodsSupplyweight;
    }


    public BigDecimal getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(BigDecimal goodsNum) {
        this.goodsNum = goodsNum;
    }


    public List<RsGoodsShopDomain> getRsGoodsShopDomainList() {
        return rsGoodsShopDomainList;
    }

    public void setRsGoodsShopDomainList(List<RsGoodsShopDomain> rsGoodsShopDomainList) {
        this.rsGoodsShopDomainList = rsGoodsShopDomainList;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }


    public String getSaleChannel() {
        return saleChannel;
    }

    public void setSaleChannel(String saleChannel) {
        this.saleChannel = saleChannel;
    }

    /**
     * The Date accessors hand over the same Date instance. Mutating a returned Date, or one passed
     * to a setter, changes the value this object holds.
     */
    public Date getGoodsSdate() {
        return goodsSdate;
    }

    public void setGoodsSdate(Date goodsSdate) {
        this.goodsSdate = goodsSdate;
    }

    public Date getGoodsEdate() {
        return goodsEdate;
    }

    public void setGoodsEdate(Date goodsEdate) {
        this.goodsEdate = goodsEdate;
    }

    public Date getSkuOdate() {
        return skuOdate;
    }

    public void setSkuOdate(Date skuOdate) {
        this.skuOdate = skuOdate;
    }

    public Date getSkuHdate() {
        return skuHdate;
    }

    public void setSkuHdate(Date skuHdate) {
        this.skuHdate = skuHdate;
    }


    /**
     * Carries no caption and is read and written only through its own accessors.
     */
    private String ginfoCode;

    /**
     * Shop category name and code are set separately; nothing keeps them consistent with each
     * other.
     */
    @ColumnName("商铺分类名称")
    private String classtreeShopname;

    @ColumnName("商铺分类代码")
    private String classtreeShopcode;




    @ColumnName("商品资源类型")
    private String goodsPro;

    public String getGinfoCode() {
        return ginfoCode;
    }

    public void setGinfoCode(String ginfoCode) {
        this.ginfoCode = ginfoCode;
    }

    public String getClasstreeShopname() {
        return classtreeShopname;
    }

    public void setClasstreeShopname(String classtreeShopname) {
        this.classtreeShopname = classtreeShopname;
    }

    public String getClasstreeShopcode() {
        return classtreeShopcode;
    }

    public void setClasstreeShopcode(String classtreeShopcode) {
        this.classtreeShopcode = classtreeShopcode;
    }
    /**
     * Caption says this holds points, stored as a BigDecimal amount next to the prices. Compare it
     * with compareTo, since equals also compares scale.
     */
    @ColumnName("积分")
    private BigDecimal pricesetRefrice;



    public BigDecimal getPricesetRefrice() {
        return pricesetRefrice;
    }

    public void setPricesetRefrice(BigDecimal pricesetRefrice) {
        this.pricesetRefrice = pricesetRefrice;
    }
    @ColumnName("资源描述")
    private String goodsRemark;

    /**
     * Shares the caption of goodsRemark but holds its own text; setting one does not fill the
     * other.
     */
    @ColumnName("资源描述")
    private String goodsWebremark;

    public String getGoodsRemark() {
        return goodsRemark;
    }

    public void setGoodsRemark(String goodsRemark) {
        this.goodsRemark = goodsRemark;
    }

    public String getGoodsWebremark() {
        return goodsWebremark;
    }

    public void setGoodsWebremark(String goodsWebremark) {
        this.goodsWebremark = goodsWebremark;
    }

    /**
     * A single image string, kept separate from dataPicpath below.
     */
    private String dataPic;
    /**
     * 最大图
     */
    private String dataPicpath;

    public String getDataPic() {
        return dataPic;
    }

    public void setDataPic(String dataPic) {
        this.dataPic = dataPic;
    }

    public String getDataPicpath() {
        return dataPicpath;
    }

    public void setDataPicpath(String dataPicpath) {
        this.dataPicpath = dataPicpath;
    }

    /**
     * Goods-level files; rsSkuFileDomainList holds the SKU's own images in a separate list.
     */
    private List<RsGoodsFileDomain> rsGoodsFileDomainList;
    //sku的图
    private List<RsGoodsFileDomain> rsSkuFileDomainList;

    /**
     * The list accessors store and return the caller's list reference itself. Changes made through
     * either side show in the other, and the getter returns null if the setter was never called.
     */
    public List<RsGoodsFileDomain> getRsGoodsFileDomainList() {
        return rsGoodsFileDomainList;
    }

    public void setRsGoodsFileDomainList(List<RsGoodsFileDomain> rsGoodsFileDomainList) {
        this.rsGoodsFileDomainList = rsGoodsFileDomainList;
    }

    public List<RsGoodsFileDomain> getRsSkuFileDomainList() {
        return rsSkuFileDomainList;
    }

    public void setRsSkuFileDomainList(List<RsGoodsFileDomain> rsSkuFileDomainList) {
        this.rsSkuFileDomainList = rsSkuFileDomainList;
    }

    @ColumnName("商品名称")
    private String goodsName;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    /**
     * goodsDayinfo and goodsSort carry no caption; goodsSort is an Integer, so it is null until
     * set rather than 0.
     */
    private String goodsDayinfo;



    private Integer goodsSort;

    public String getGoodsDayinfo() {
        return goodsDayinfo;
    }

    public void setGoodsDayinfo(String goodsDayinfo) {
        this.goodsDayinfo = goodsDayinfo;
    }

    public Integer getGoodsSort() {
        return goodsSort;
    }

    public void setGoodsSort(Integer goodsSort) {
        this.goodsSort = goodsSort;
    }

    public String getGoodsPro() {
        return goodsPro;
    }

    public void setGoodsPro(String goodsPro) {
        this.goodsPro = goodsPro;
    }

    //市场价
    @ColumnName("市场价显示0不1显示")
    private String pricesetMakeshow;

    /**
     * Caption says 0 hides the market price and 1 shows it. The value is stored as a String.
     */
    public String getPricesetMakeshow() {
        return pricesetMakeshow;
    }

    public void setPricesetMakeshow(String pricesetMakeshow) {
        this.pricesetMakeshow = pricesetMakeshow;
    }

    /**
     * Has no getter or setter in this class.
     */
    private String property5;

    /**
     * Buy entries kept as a list of RsGoodsBuyDomain. Like the other lists, it is stored by
     * reference and null until set.
     */
    private List<RsGoodsBuyDomain> rsGoodsBuyDomainList;

    public List<RsGoodsBuyDomain> getRsGoodsBuyDomainList() {
        return rsGoodsBuyDomainList;
    }

    public void setRsGoodsBuyDomainList(List<RsGoodsBuyDomain> rsGoodsBuyDomainList) {
        this.rsGoodsBuyDomainList = rsGoodsBuyDomainList;
    }
}
