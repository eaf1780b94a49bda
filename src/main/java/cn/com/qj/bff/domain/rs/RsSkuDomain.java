/*
 * Holds one SKU record for transfer between layers: codes, names, several price figures, quantity
 * and weight counters in a main and a secondary unit, dates, status codes, and nested lists of
 * related records. Most fields carry a ColumnName label, and most accessors only read or write
 * their field. Four setters, for goodsWeight, goodsNum, goodsSupplynum and goodsSupplyweight,
 * store zero in place of null. getShowWeight and getShowNum work out a display value from
 * dataOpbillstate and the counters on every call and store it in showWeight or showNum. When the
 * state is set, they also write zero into null counters, so calling a getter can change the
 * object's own fields.
 */
package cn.com.qj.bff.domain.rs;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Implements Serializable, so Java serialization writes every non-transient field. The nested
 * lists are written along with their elements, and each element's class must be serializable at
 * runtime or writing fails with NotSerializableException.
 */
public class RsSkuDomain extends BaseDomain implements Serializable {
    /**
     * Fixed serialization id. Changing it makes bytes written with the old id fail to deserialize
     * with InvalidClassException.
     */
    private static final long serialVersionUID = -8846411403860643593L;

    /**
     * Numeric row id with no ColumnName label, unlike most fields here. It is an Integer, so it
     * stays null until set.
     */
    private Integer skuId;

    /**
     * 招标、竞价标代码
     */
    @ColumnName("招标、竞价、团购等业务代号")
    private String ginfoCode;

    /**
     * SKU代码
     */
    @ColumnName("SKU代码")
    private String skuCode;

    /**
     * SKU名称
     */
    @ColumnName("SKU名称")
    private String skuName;

    /**
     * SPU代码
     */
    @ColumnName("SPU代码")
    private String spuCode;

    /**
     * 老SKU代码
     */
    @ColumnName("老SKU代码")
    private String skuOldcode;

    /**
     * 老商品代码
     */
    @ColumnName("老商品代码")
    private String goodsOldcode;

    /**
     * 详情描述
     */
    @ColumnName("详情描述")
    private String skuRemark;

    /**
     * 商品代码
     */
    @ColumnName("商品代码")
    private String goodsCode;

    /**
     * 品牌CODE
     */
    @ColumnName("品牌CODE")
    private String brandCode;

    /**
     * 品牌名称
     */
    @ColumnName("品牌名称")
    private String brandName;

    /**
     * 显示货号
     */
    @ColumnName("显示货号")
    private String skuShowno;
    /**
     * 显示货号/商品编码
     */
    @ColumnName("显示货号/商品编码")
    private String goodsShowno;
    /**
     * 渠道名称
     */
    @ColumnName("渠道名称")
    private String channelName;

    /**
     * Price fields are BigDecimal and have plain setters, so any of them may be null; callers
     * doing arithmetic on them must check for null first.
     */
    @ColumnName("当前价/挂牌价")
    private BigDecimal pricesetNprice;

    /**
     * Same rules as the other price fields: no default value and no validation in the setter.
     */
    @ColumnName("销售定价/一口价")
    private BigDecimal pricesetMakeprice;

    /**
     * Kept separate from the fixed price above; this class never compares the two.
     */
    @ColumnName("销售底价")
    private BigDecimal pricesetBaseprice;

    /**
     * Stored as given, with no scale or rounding applied by this class.
     */
    @ColumnName("销售考核价")
    private BigDecimal pricesetAsprice;

    /**
     * Its label is not a price label, but it is held as BigDecimal like the price fields and is
     * also null until set.
     */
    @ColumnName("积分")
    private BigDecimal pricesetRefrice;

    /**
     *  团购上限数量
     */
    @ColumnName(" 团购上限数量")
    private BigDecimal goodsTopnum;

    /**
     *  团购上限重量
     */
    @ColumnName(" 团购上限重量")
    private BigDecimal goodsTopweight;

    /**
     * 可让价
     */
    @ColumnName("可让价")
    private BigDecimal pricesetPrefprice;

    /**
     * 资源类别
     */
    @ColumnName("资源类别")
    private String goodsClass;

    /**
     * 内部价
     */
    @ColumnName("内部价")
    private BigDecimal pricesetInsideprice;

    /**
     * appcode
     */
    @ColumnName("appcode")
    private String appmanageIcode;

    /**
     * 租户ID
     */
    @ColumnName("租户ID")
    private String tenantCode;

    /**
     * 最小起定量
     */
    @ColumnName("最小起定量")
    private BigDecimal goodsMinnum;

    /**
     * 单重
     */
    @ColumnName("单重")
    private BigDecimal goodsOneweight;

    /**
     * 数量单位
     */
    @ColumnName("数量单位")
    private String partsnameNumunit;

    /**
     * 重量单位
     */
    @ColumnName("重量单位")
    private String partsnameWeightunit;

    /**
     * 版本号
     */
    @ColumnName("版本号")
    private Integer  channelVer;

    /**
     * 三方同步版本号
     */
    @ColumnName("三方同步版本号")
    private Integer  channelTver;

    /**
     * 重量
     */
    @ColumnName("重量")
    private BigDecimal goodsWeight;

    /**
     * 数量
     */
    @ColumnName("数量")
    private BigDecimal goodsNum;


    /**
     * 可供数量
     */
    @ColumnName("可供数量")
    private BigDecimal goodsSupplynum;

    /**
     * 可供重量
     */
    @ColumnName("可供重量")
    private BigDecimal goodsSupplyweight;

    /**
     * 挂牌申请数量
     */
    @ColumnName("挂牌申请数量")
    private BigDecimal goodsAhnum;

    /**
     * 挂牌申请重量
     */
    @ColumnName("挂牌申请重量")
    private BigDecimal goodsAhweight;

    /**
     * 挂牌数量
     */
    @ColumnName("挂牌数量")
    private BigDecimal goodsHangnum;

    /**
     * 挂牌重量
     */
    @ColumnName("挂牌重量")
    private BigDecimal goodsHangweight;

    /**
     * 订货数量
     */
    @ColumnName("订货数量")
    private BigDecimal goodsOrdnum;

    /**
     * 订货重量
     */
    @ColumnName("订货重量")
    private BigDecimal goodsOrdweight;

    /**
     * 分类代码
     */
    @ColumnName("分类代码")
    private String classtreeCode;

    /**
     * 商铺分类代码
     */
    @ColumnName("商铺分类代码")
    private String classtreeShopcode;

    /**
     * 有效时间
     */
    @ColumnName("有效时间")
    private Date skuOdate;

    /**
     * 挂牌时间
     */
    @ColumnName("挂牌时间")
    private Date skuHdate;

    /**
     * SKU业务状态
     */
    @ColumnName("sku业务状态")
    private Integer dataOpbillstate;

    /**
     * 销售量
     */
    @ColumnName("销售量")
    private BigDecimal goodsSalesvolume;

    /**
     * 条形码
     */
    @ColumnName("条形码")
    private String skuBarcode;

    /**
     * Held as a String even though its label lists numeric codes, so callers must compare it as
     * text, for example "1", not as a number.
     */
    @ColumnName("销售渠道1上线2线下")
    private String saleChannel;
    /**
     * 货号
     */
    @ColumnName("货号")
    private String skuNo;

    /**
     * 商品编码
     */
    @ColumnName("货号/商品编码")
    private String goodsNo;
    /**
     * Has no ColumnName label, unlike most of the named fields around it.
     */
    private String mschannelName;
    /**
     * Also unlabelled; it pairs with mschannelName but is set separately, so nothing keeps the two
     * in step.
     */
    private String mschannelCode;

    /**
     * 排序
     */
    @ColumnName("排序")
    private Integer skuSort;
    /**
     * 渠道代码
     */
    @ColumnName("渠道代码")
    private String channelCode;

    /**
     * 原始SKU代码
     */

    @ColumnName("原始SKU代码")
    private String skuCodeOld;
    /**
     * 商品属性  :0普通1虚拟
     */

    @ColumnName("资源属性0普通1虚拟")
    private String goodsPro;

    /**
     * 资源类型
     */

    @ColumnName("资源类型")
    private String goodsType;

    /**
     * 图片地址URL
     */

    @ColumnName("图片地址URL")
    private String dataPic;

    /**
     * 物流模板代码
     */

    @ColumnName("物流模板代码")
    private String freightTemCode;

    /**
     * 商品名
     */

    @ColumnName("商品名")
    private String goodsName;

    /**
     * 资源上的属性列表
     */
    private List<RsPropertiesValueDomain> propertiesList;

    /**
     * 规格列表
     */
    private List<RsSpecValueDomain> specList;

    /**
     * 文件列表
     */
    private List<RsGoodsFileDomain> rsGoodsFileDomainList;

    /**
     * The four member fields below are independent strings; setting a code does not fill in the
     * matching name.
     */
    @ColumnName("供应商名称")
    private String memberCname;

    /**
     * Labelled separately from memberCname; the two name fields are not linked in this class.
     */
    @ColumnName("卖家名称")
    private String memberName;

    /**
     * Plain string with no check against memberName.
     */
    @ColumnName("卖家代码")
    private String memberCode;

    /**
     * Paired by label with memberCname but set independently.
     */
    @ColumnName("供应商代码")
    private String memberCcode;

    /**
     * 动作列表
     */
    private List<RsGoodsRelDomain> rsGoodsRelDomainList;
    /**
     * 重量
     */
    private BigDecimal  showWeight;

    /**
     * 数量
     */
    private BigDecimal  showNum;

    /**
     * 商品产地
     */
    private String goodsOrigin;


    /**
     * 绑定的外部系统商品编码
     */
    @ColumnName("外系统代码")
    private String skuEocode;

    /**
     * Has no label or doc comment, like memberMname below it.
     */
    private String  memberMcode;

    /**
     * Independent of memberMcode; either can be null while the other is set.
     */
    private String  memberMname;

    /**
     * 辅助商品数量1/辅助商品重量
     */
    @ColumnName("辅助商品数量1")
    private  BigDecimal goodsNum1;

    /**
     * 辅助数量单位
     */
    @ColumnName("辅助数量单位")
    private String partsnameNumunit1;

    /**
     * 辅助商品数量1
     */
    @ColumnName("辅助商品数量1")
    private BigDecimal goodsSupplynum1;

    /**
     * 挂牌申请
     */
    @ColumnName("挂牌申请数量")
    private BigDecimal goodsAhnum1;

    /**
     * The counters ending in 1 are secondary-unit counterparts of the main counters. Their setters
     * store null as given, unlike the four main setters that turn null into zero.
     */
    @ColumnName("挂牌数量")
    private BigDecimal goodsHangnum1;
    /**
     * Shares its label text with goodsTopnum, so the label alone does not tell the two fields
     * apart.
     */
    @ColumnName("团购上限数量")
    private BigDecimal goodsTopnum1;
    /**
     * Shares its label with goodsOrdnum; neither getShowNum nor getShowWeight reads either field.
     */
    @ColumnName("订货数量")
    private BigDecimal goodsOrdnum1;
    /**
     * External code for the goods, separate from skuEocode, which holds the SKU-level external
     * code.
     */
    @ColumnName("外系统商品代码")
    private String goodsEocode;

    /**
     * Display name, stored apart from goodsName and skuName; nothing here derives one from
     * another.
     */
    @ColumnName("显示名称")
    private String goodsShowname;
    /**
     * Name matching classtreeCode; set independently of the code.
     */
    @ColumnName("商品分类名称")
    private String classtreeName;
    /**
     * Name matching classtreeShopcode; set independently of the code.
     */
    @ColumnName("商品店铺名称")
    private String classtreeShopname;

    /**
     * String flag whose label lists "0" and "1". It is compared as text, and other values are not
     * rejected.
     */
    @ColumnName("是否标品0不是1是")
    private String goodsSp;

    /**
     * Second status value. Unlike dataOpbillstate, it does not affect getShowNum or getShowWeight.
     */
    @ColumnName("下级业务状态")
    private Integer dataOpnextbillstate;

    /**
     * Safety quantity, stored as given; nothing here checks it against the supply or order
     * counters.
     */
    @ColumnName("安全数量")
    private BigDecimal goodsSenum;

    /**
     * Weight counterpart of goodsSenum, with the same plain setter.
     */
    @ColumnName("安全重量")
    private BigDecimal goodsSeweight;


    /**
     * Buyer code field; its setter does not check it.
     */
    @ColumnName("指定买家")
    private String memberBcode;

    /**
     * Stored independently of memberBcode.
     */
    @ColumnName("指定卖家")
    private String memberBname;

    /**
     * 类型
     */
    @ColumnName("类型")
    private String mpriceType;

    /**
     * Raw Map elements carry no type information, so readers must cast keys and values themselves
     * and get no compile-time checking.
     */
    private List<Map>   mapList;

    /**
     * 用户列表
     */
    private List<RsGoodsBuyDomain> rsGoodsBuyDomainList;

    /**
     * No access modifier, so classes in the same package can read or replace this list directly
     * without going through its setter.
     */
    List<RsGoodsPriceDomain> rsGoodsPriceDomainList;

    public String getGinfoCode() {
        return ginfoCode;
    }

    public void setGinfoCode(String ginfoCode) {
        this.ginfoCode = ginfoCode;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public BigDecimal getGoodsTopnum() {
        return goodsTopnum;
    }

    public void setGoodsTopnum(BigDecimal goodsTopnum) {
        this.goodsTopnum = goodsTopnum;
    }

    public BigDecimal getGoodsTopweight() {
        return goodsTopweight;
    }

    public void setGoodsTopweight(BigDecimal goodsTopweight) {
        this.goodsTopweight = goodsTopweight;
    }

    public Integer getChannelVer() {
        return channelVer;
    }

    public void setChannelVer(Integer channelVer) {
        this.channelVer = channelVer;
    }

    public Integer getChannelTver() {
        return channelTver;
    }

    public void setChannelTver(Integer channelTver) {
        this.channelTver = channelTver;
    }

    public BigDecimal getGoodsMinnum() {
        return goodsMinnum;
    }

    public void setGoodsClass(String goodsClass) {
        this.goodsClass = goodsClass;
    }

    public String getGoodsClass() {
        return goodsClass;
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

    public BigDecimal getGoodsNum1() {
        return goodsNum1;
    }

    public void setGoodsNum1(BigDecimal goodsNum1) {
        this.goodsNum1 = goodsNum1;
    }

    public String getPartsnameNumunit1() {
        return partsnameNumunit1;
    }

    public void setPartsnameNumunit1(String partsnameNumunit1) {
        this.partsnameNumunit1 = partsnameNumunit1;
    }

    public BigDecimal getGoodsSupplynum1() {
        return goodsSupplynum1;
    }

    public void setGoodsSupplynum1(BigDecimal goodsSupplynum1) {
        this.goodsSupplynum1 = goodsSupplynum1;
    }

    public BigDecimal getGoodsAhnum1() {
        return goodsAhnum1;
    }

    public void setGoodsAhnum1(BigDecimal goodsAhnum1) {
        this.goodsAhnum1 = goodsAhnum1;
    }

    public BigDecimal getGoodsHangnum1() {
        return goodsHangnum1;
    }

    public void setGoodsHangnum1(BigDecimal goodsHangnum1) {
        this.goodsHangnum1 = goodsHangnum1;
    }

    public BigDecimal getGoodsTopnum1() {
        return goodsTopnum1;
    }

    public void setGoodsTopnum1(BigDecimal goodsTopnum1) {
        this.goodsTopnum1 = goodsTopnum1;
    }

    public BigDecimal getGoodsOrdnum1() {
        return goodsOrdnum1;
    }

    public void setGoodsOrdnum1(BigDecimal goodsOrdnum1) {
        this.goodsOrdnum1 = goodsOrdnum1;
    }

    public String getMemberMname() {
        return memberMname;
    }

    public void setMemberMname(String memberMname) {
        this.memberMname = memberMname;
    }

    public String getMemberMcode() {
        return memberMcode;
    }

    public void setMemberMcode(String memberMcode) {
        this.memberMcode = memberMcode;
    }

    public String getSkuEocode() {
        return skuEocode;
    }

    public void setSkuEocode(String skuEocode) {
        this.skuEocode = skuEocode;
    }

    public String getGoodsOrigin() {
        return goodsOrigin;
    }

    public void setGoodsOrigin(String goodsOrigin) {
        this.goodsOrigin = goodsOrigin;
    }

    public List<RsGoodsRelDomain> getRsGoodsRelDomainList() {
        return rsGoodsRelDomainList;
    }

    public void setRsGoodsRelDomainList(List<RsGoodsRelDomain> rsGoodsRelDomainList) {
        this.rsGoodsRelDomainList = rsGoodsRelDomainList;
    }


    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getFreightTemCode() {
        return freightTemCode;
    }

    public void setFreightTemCode(String freightTemCode) {
        this.freightTemCode = freightTemCode;
    }

    public String getDataPic() {
        return dataPic;
    }

    public void setDataPic(String dataPic) {
        this.dataPic = dataPic;
    }

    public String getMemberCname() {
        return memberCname;
    }

    public void setMemberCname(String memberCname) {
        this.memberCname = memberCname;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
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

    public List<RsGoodsFileDomain> getRsGoodsFileDomainList() {
        return rsGoodsFileDomainList;
    }

    public void setRsGoodsFileDomainList(List<RsGoodsFileDomain> rsGoodsFileDomainList) {
        this.rsGoodsFileDomainList = rsGoodsFileDomainList;
    }

    public List<RsPropertiesValueDomain> getPropertiesList() {
        return propertiesList;
    }

    public void setPropertiesList(List<RsPropertiesValueDomain> propertiesList) {
        this.propertiesList = propertiesList;
    }

    public List<RsSpecValueDomain> getSpecList() {
        return specList;
    }

    public void setSpecList(List<RsSpecValueDomain> specList) {
        this.specList = specList;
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

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getSpuCode() {
        return spuCode;
    }

    public void setSpuCode(String spuCode) {
        this.spuCode = spuCode;
    }

    public String getSkuRemark() {
        return skuRemark;
    }

    public void setSkuRemark(String skuRemark) {
        this.skuRemark = skuRemark;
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

    public BigDecimal getPricesetMakeprice() {
        return pricesetMakeprice;
    }

    public void setPricesetMakeprice(BigDecimal pricesetMakeprice) {
        this.pricesetMakeprice = pricesetMakeprice;
    }

    public BigDecimal getPricesetBaseprice() {
        return pricesetBaseprice;
    }

    public void setPricesetBaseprice(BigDecimal pricesetBaseprice) {
        this.pricesetBaseprice = pricesetBaseprice;
    }

    public BigDecimal getPricesetAsprice() {
        return pricesetAsprice;
    }

    public void setPricesetAsprice(BigDecimal pricesetAsprice) {
        this.pricesetAsprice = pricesetAsprice;
    }

    public BigDecimal getPricesetRefrice() {
        return pricesetRefrice;
    }

    public void setPricesetRefrice(BigDecimal pricesetRefrice) {
        this.pricesetRefrice = pricesetRefrice;
    }

    public BigDecimal getPricesetPrefprice() {
        return pricesetPrefprice;
    }

    public void setPricesetPrefprice(BigDecimal pricesetPrefprice) {
        this.pricesetPrefprice = pricesetPrefprice;
    }

    public BigDecimal getPricesetInsideprice() {
        return pricesetInsideprice;
    }

    public void setPricesetInsideprice(BigDecimal pricesetInsideprice) {
        this.pricesetInsideprice = pricesetInsideprice;
    }

    public String getAppmanageIcode() {
        return appmanageIcode;
    }

    public void setAppmanageIcode(String appmanageIcode) {
        this.appmanageIcode = appmanageIcode;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public BigDecimal getGoodsWeight() {
        return goodsWeight;
    }

    /**
     * Stores zero in place of null, so getGoodsWeight returns null only if the field was never set
     * through this setter.
     */
    public void setGoodsWeight(BigDecimal goodsWeight) {
        goodsWeight = goodsWeight==null? BigDecimal.ZERO : goodsWeight;
        this.goodsWeight = goodsWeight;
    }

    public BigDecimal getGoodsNum() {
        return goodsNum;
    }

    /**
     * Stores zero in place of null. The state-based branch of getShowNum therefore sees zero here
     * and falls back to goodsAhnum.
     */
    public void setGoodsNum(BigDecimal goodsNum) {
        goodsNum = goodsNum==null? BigDecimal.ZERO : goodsNum;
        this.goodsNum = goodsNum;
    }

    public BigDecimal getGoodsSupplynum() {
        return goodsSupplynum;
    }

    /**
     * Stores zero in place of null. When goodsNum is also zero, the null-state branch of
     * getShowNum returns zero rather than null.
     */
    public void setGoodsSupplynum(BigDecimal goodsSupplynum) {
        goodsSupplynum = goodsSupplynum==null? BigDecimal.ZERO : goodsSupplynum;
        this.goodsSupplynum = goodsSupplynum;
    }

    public BigDecimal getGoodsSupplyweight() {
        return goodsSupplyweight;
    }

    /**
     * Stores zero in place of null. If goodsSupplyweight is set to null, getGoodsSupplyweight
     * returns zero afterwards.
     */
    public void setGoodsSupplyweight(BigDecimal goodsSupplyweight) {
        goodsSupplyweight = goodsSupplyweight==null? BigDecimal.ZERO : goodsSupplyweight;
        this.goodsSupplyweight = goodsSupplyweight;
    }

    /**
     * The value stored here lasts only until the next getShowWeight call, which always recomputes
     * and overwrites it.
     */
    public void setShowWeight(BigDecimal showWeight) {
        this.showWeight = showWeight;
    }

    /**
     * The next getShowNum call replaces whatever this stores with a recomputed value.
     */
    public void setShowNum(BigDecimal showNum) {
        this.showNum = showNum;
    }

    /**
     * Recomputes the display weight on each call from dataOpbillstate, goodsWeight,
     * goodsSupplyweight and goodsAhweight, stores it in showWeight, then returns it. Example:
     * state 2, goodsWeight 5 and goodsSupplyweight null gives a supply weight of 0, which falls
     * back to goodsAhweight; if that is 3 the result is 3, and if it is null the result is 0.
     */
    public BigDecimal getShowWeight() {

        // With no state, the result is goodsWeight, or goodsSupplyweight if goodsWeight is null.
        // Neither field is changed, and the result can still be null when both are null.
        if(null==dataOpbillstate){
            this.setShowWeight(null==goodsWeight?goodsSupplyweight:goodsWeight);
        }else{
            BigDecimal weight;
            // Writes zero into the fields themselves, not into locals, so after this call
            // getGoodsWeight and getGoodsSupplyweight return zero where they had returned null.
            goodsWeight = goodsWeight==null?BigDecimal.ZERO:goodsWeight;
            goodsSupplyweight = goodsSupplyweight==null?BigDecimal.ZERO:goodsSupplyweight;

            // Compares the state through its string form, so only the value 0 selects goodsWeight.
            // Any other value, such as 1 or -1, selects goodsSupplyweight.
            weight = String.valueOf(dataOpbillstate).equals("0")? goodsWeight:goodsSupplyweight;
            // compareTo treats 0 and 0.00 as equal, while equals would not, so a zero at any scale
            // falls back to goodsAhweight.
            if (weight.compareTo(BigDecimal.ZERO) == 0){
                weight = goodsAhweight;
            }
            // goodsAhweight may be null, so this turns null into zero; the state branch therefore
            // never returns null.
            this.setShowWeight(weight==null? BigDecimal.ZERO:weight);

        }

        return showWeight;
    }

    /**
     * Same rules as getShowWeight, applied to goodsNum, goodsSupplynum and goodsAhnum, and the
     * result goes into showNum. Example: state 0, goodsNum 0.00 and goodsAhnum 12 selects
     * goodsNum, finds it zero, and returns 12.
     */
    public BigDecimal getShowNum() {

        // With no state, the result is goodsNum, or goodsSupplynum if goodsNum is null, and the
        // result may be null. The counters keep their values.
        if(null==dataOpbillstate){
            this.setShowNum(null==goodsNum?goodsSupplynum:goodsNum);
        }else{
            BigDecimal num;
            // Writes zero into null counters as a side effect, so a later getGoodsNum or
            // getGoodsSupplynum returns zero instead of null.
            goodsNum = goodsNum==null?BigDecimal.ZERO:goodsNum;
            goodsSupplynum = goodsSupplynum==null?BigDecimal.ZERO:goodsSupplynum;

            // State 0 selects goodsNum; every other non-null state selects goodsSupplynum.
            num = String.valueOf(dataOpbillstate).equals("0")? goodsNum:goodsSupplynum;
            // A selected count of zero, at any scale, is replaced by goodsAhnum, which may be
            // null.
            if (num.compareTo(BigDecimal.ZERO) == 0){
                num = goodsAhnum;
            }
            // Turns a null fallback into zero, so this branch always returns a non-null value.
            this.setShowNum(num==null? BigDecimal.ZERO:num);

        }
        return showNum;
    }

    /**
     * Used by getShowNum as the fallback when the selected count is zero.
     */
    public BigDecimal getGoodsAhnum() {
        return goodsAhnum;
    }

    /**
     * Stores null as given. getShowNum turns a null fallback into zero only in its state branch.
     */
    public void setGoodsAhnum(BigDecimal goodsAhnum) {
        this.goodsAhnum = goodsAhnum;
    }

    /**
     * Used by getShowWeight as the fallback when the selected weight is zero.
     */
    public BigDecimal getGoodsAhweight() {
        return goodsAhweight;
    }

    /**
     * No null defaulting; getShowWeight turns a null fallback into zero only when the state is
     * set.
     */
    public void setGoodsAhweight(BigDecimal goodsAhweight) {
        this.goodsAhweight = goodsAhweight;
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

    public BigDecimal getGoodsOrdnum() {
        return goodsOrdnum;
    }

    public void setGoodsOrdnum(BigDecimal goodsOrdnum) {
        this.goodsOrdnum = goodsOrdnum;
    }

    public BigDecimal getGoodsOrdweight() {
        return goodsOrdweight;
    }

    public void setGoodsOrdweight(BigDecimal goodsOrdweight) {
        this.goodsOrdweight = goodsOrdweight;
    }

    public String getClasstreeCode() {
        return classtreeCode;
    }

    public void setClasstreeCode(String classtreeCode) {
        this.classtreeCode = classtreeCode;
    }

    public String getClasstreeShopcode() {
        return classtreeShopcode;
    }

    public void setClasstreeShopcode(String classtreeShopcode) {
        this.classtreeShopcode = classtreeShopcode;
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
     * Read by both getShowNum and getShowWeight to pick their branch.
     */
    public Integer getDataOpbillstate() {
        return dataOpbillstate;
    }

    /**
     * Setting this to null or to a value changes which counter getShowNum and getShowWeight
     * choose, and whether they write zero into null counters.
     */
    public void setDataOpbillstate(Integer dataOpbillstate) {
        this.dataOpbillstate = dataOpbillstate;
    }

    public BigDecimal getGoodsSalesvolume() {
        return goodsSalesvolume;
    }

    public void setGoodsSalesvolume(BigDecimal goodsSalesvolume) {
        this.goodsSalesvolume = goodsSalesvolume;
    }

    public String getSkuBarcode() {
        return skuBarcode;
    }

    public void setSkuBarcode(String skuBarcode) {
        this.skuBarcode = skuBarcode;
    }

    public String getSaleChannel() {
        return saleChannel;
    }

    public void setSaleChannel(String saleChannel) {
        this.saleChannel = saleChannel;
    }

    public String getSkuNo() {
        return skuNo;
    }

    public void setSkuNo(String skuNo) {
        this.skuNo = skuNo;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public Integer getSkuSort() {
        return skuSort;
    }

    public void setSkuSort(Integer skuSort) {
        this.skuSort = skuSort;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getSkuCodeOld() {
        return skuCodeOld;
    }

    public void setSkuCodeOld(String skuCodeOld) {
        this.skuCodeOld = skuCodeOld;
    }

    public String getGoodsPro() {
        return goodsPro;
    }

    public void setGoodsPro(String goodsPro) {
        this.goodsPro = goodsPro;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getSkuShowno() {
        return skuShowno;
    }

    public void setSkuShowno(String skuShowno) {
        this.skuShowno = skuShowno;
    }

    public String getGoodsShowno() {
        return goodsShowno;
    }

    public void setGoodsShowno(String goodsShowno) {
        this.goodsShowno = goodsShowno;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getSkuOldcode() {
        return skuOldcode;
    }

    public void setSkuOldcode(String skuOldcode) {
        this.skuOldcode = skuOldcode;
    }

    public String getGoodsOldcode() {
        return goodsOldcode;
    }

    public void setGoodsOldcode(String goodsOldcode) {
        this.goodsOldcode = goodsOldcode;
    }

    public String getMschannelName() {
        return mschannelName;
    }

    public void setMschannelName(String mschannelName) {
        this.mschannelName = mschannelName;
    }

    public String getMschannelCode() {
        return mschannelCode;
    }

    public void setMschannelCode(String mschannelCode) {
        this.mschannelCode = mschannelCode;
    }

    public String getGoodsEocode() {
        return goodsEocode;
    }

    public void setGoodsEocode(String goodsEocode) {
        this.goodsEocode = goodsEocode;
    }

    public String getGoodsShowname() {
        return goodsShowname;
    }

    public void setGoodsShowname(String goodsShowname) {
        this.goodsShowname = goodsShowname;
    }

    public String getGoodsSp() {
        return goodsSp;
    }

    public void setGoodsSp(String goodsSp) {
        this.goodsSp = goodsSp;
    }

    public String getClasstreeName() {
        return classtreeName;
    }

    public void setClasstreeName(String classtreeName) {
        this.classtreeName = classtreeName;
    }

    public String getClasstreeShopname() {
        return classtreeShopname;
    }

    public void setClasstreeShopname(String classtreeShopname) {
        this.classtreeShopname = classtreeShopname;
    }

    public Integer getDataOpnextbillstate() {
        return dataOpnextbillstate;
    }

    public void setDataOpnextbillstate(Integer dataOpnextbillstate) {
        this.dataOpnextbillstate = dataOpnextbillstate;
    }

    public BigDecimal getGoodsSenum() {
        return goodsSenum;
    }

    public void setGoodsSenum(BigDecimal goodsSenum) {
        this.goodsSenum = goodsSenum;
    }

    public BigDecimal getGoodsSeweight() {
        return goodsSeweight;
    }

    public void setGoodsSeweight(BigDecimal goodsSeweight) {
        this.goodsSeweight = goodsSeweight;
    }

    public String getMemberBcode() {
        return memberBcode;
    }

    public void setMemberBcode(String memberBcode) {
        this.memberBcode = memberBcode;
    }

    public String getMemberBname() {
        return memberBname;
    }

    public void setMemberBname(String memberBname) {
        this.memberBname = memberBname;
    }

    public String getMpriceType() {
        return mpriceType;
    }

    public void setMpriceType(String mpriceType) {
        this.mpriceType = mpriceType;
    }

    /**
     * Returns the field itself, so changes a caller makes to the list are seen by this object.
     */
    public List<Map> getMapList() {
        return mapList;
    }

    /**
     * Keeps the given reference; later changes to that list by the caller show up here.
     */
    public void setMapList(List<Map> mapList) {
        this.mapList = mapList;
    }

    public List<RsGoodsBuyDomain> getRsGoodsBuyDomainList() {
        return rsGoodsBuyDomainList;
    }

    public void setRsGoodsBuyDomainList(List<RsGoodsBuyDomain> rsGoodsBuyDomainList) {
        this.rsGoodsBuyDomainList = rsGoodsBuyDomainList;
    }

    /**
     * Returns the same list that package code can also reach through the field directly.
     */
    public List<RsGoodsPriceDomain> getRsGoodsPriceDomainList() {
        return rsGoodsPriceDomainList;
    }

    public void setRsGoodsPriceDomainList(List<RsGoodsPriceDomain> rsGoodsPriceDomainList) {
        this.rsGoodsPriceDomainList = rsGoodsPriceDomainList;
    }
}
