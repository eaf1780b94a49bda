/*
 * Extends RsSkuDomain with extra SKU fields: picture path, member, category trees, brand, property
 * names and buy types. It also redeclares several fields whose getters and setters override the
 * parent's accessors. For those properties, values are read from and written to this subclass's
 * own fields. The accessors do no checking: each reference field starts null and goodsBuyType
 * starts at 0.
 */
package cn.com.qj.bff.domain.rs;

import java.util.List;

public class EsSkuDomain extends RsSkuDomain {
    private static final long serialVersionUID = -9088151600207026180L;
    private String dataPicpath;// 图片路径
    private String memberName;//用户名称
    private String pntreeCode;
    private String pntreeName;
    private String goodsName;//商品名称
    private String goodsProperty;//商品属性
    private String classtreeName;
    private String memberCode;
    private String classtreeCode;

    private String classtreeShopcode;
    private String goodsNo;
    private String brandCode;
    private String brandName;
    private String propertiesName;

    /**
     * The overridden accessors use this class's goodsOrigin field, which is declared further down;
     * Java allows a field to be referenced before its declaration.
     */
    @Override
    public String getGoodsOrigin() {
        return goodsOrigin;
    }

    @Override
    public void setGoodsOrigin(String goodsOrigin) {
        this.goodsOrigin = goodsOrigin;
    }

    /**
     * Reads and writes this class's own brandCode field rather than going through the parent's
     * accessor.
     */
    @Override
    public String getBrandCode() {
        return brandCode;
    }

    @Override
    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    @Override
    public String getBrandName() {
        return brandName;
    }

    @Override
    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getPropertiesName() {
        return propertiesName;
    }

    public void setPropertiesName(String propertiesName) {
        this.propertiesName = propertiesName;
    }

    public String getGoodsProperty() {
        return goodsProperty;
    }

    public void setGoodsProperty(String goodsProperty) {
        this.goodsProperty = goodsProperty;
    }

    public String getPntreeName() {
        return pntreeName;
    }

    public void setPntreeName(String pntreeName) {
        this.pntreeName = pntreeName;
    }

    @Override
    public String getGoodsName() {
        return goodsName;
    }

    @Override
    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    @Override
    public String getClasstreeName() {
        return classtreeName;
    }

    @Override
    public void setClasstreeName(String classtreeName) {
        this.classtreeName = classtreeName;
    }

    /**
     * Uses the memberCode field declared in this subclass, so a value set here is returned by this
     * getter.
     */
    @Override
    public String getMemberCode() {
        return memberCode;
    }

    @Override
    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    @Override
    public String getClasstreeCode() {
        return classtreeCode;
    }

    @Override
    public void setClasstreeCode(String classtreeCode) {
        this.classtreeCode = classtreeCode;
    }

    @Override
    public String getClasstreeShopcode() {
        return classtreeShopcode;
    }

    @Override
    public void setClasstreeShopcode(String classtreeShopcode) {
        this.classtreeShopcode = classtreeShopcode;
    }

    @Override
    public String getGoodsNo() {
        return goodsNo;
    }

    @Override
    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public String getDataPicpath() {
        return dataPicpath;
    }

    public void setDataPicpath(String dataPicpath) {
        this.dataPicpath = dataPicpath;
    }

    @Override
    public String getMemberName() {
        return memberName;
    }

    @Override
    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getPntreeCode() {
        return pntreeCode;
    }

    public void setPntreeCode(String pntreeCode) {
        this.pntreeCode = pntreeCode;
    }

    //1-  偏远地区开启(只对协议用户),0-  关闭
    private String goodsOrigin;
    /**
     * A primitive int, so an unset instance reads 0, which matches none of the codes 1, 2 or 3 in
     * the note, rather than null.
     */
    private int goodsBuyType;//商品采购类型//1-产品采购  2-包工采购 3-车租赁采购
    /**
     * The name list and the code list are set independently. Nothing here keeps them the same
     * length, aligned index by index, or consistent with goodsBuyType.
     */
    private List<String> goodsBuyNameStr;//1-产品采购  2-包工采购 3-车租赁采购
    private List<String> goodsBuyCodeStr;//1-产品采购  2-包工采购 3-车租赁采购

    public int getGoodsBuyType() {
        return goodsBuyType;
    }

    public void setGoodsBuyType(int goodsBuyType) {
        this.goodsBuyType = goodsBuyType;
    }

    /**
     * Returns the stored list itself, so changes to it affect this object.
     */
    public List<String> getGoodsBuyNameStr() {
        return goodsBuyNameStr;
    }

    public void setGoodsBuyNameStr(List<String> goodsBuyNameStr) {
        this.goodsBuyNameStr = goodsBuyNameStr;
    }

    public List<String> getGoodsBuyCodeStr() {
        return goodsBuyCodeStr;
    }

    public void setGoodsBuyCodeStr(List<String> goodsBuyCodeStr) {
        this.goodsBuyCodeStr = goodsBuyCodeStr;
    }
}
