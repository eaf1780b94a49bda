package cn.com.qj.bff.service.oc;

import cn.com.qj.bff.domain.oc.OcContractGoodsDomain;
import cn.com.qj.bff.domain.oc.OcContractGoodsGoodsDomain;
import cn.com.qj.bff.domain.pm.PmContractGoodsDomain;
import cn.com.qj.bff.domain.pm.PmInfoBean;
import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.service.rs.RsResourceGoodsService;
import cn.com.qj.bff.service.rs.RsSkuService;
import com.yqbsoft.laser.service.tool.util.BeanUtils;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class OcService extends OcContractEngineService {

    @Autowired
    private RsSkuService rsSkuService;
    @Autowired
    private RsResourceGoodsService rsResourceGoodsService;
    private static String CODE = "oc.OcService";

    /**
     * 根据附带商品列表生成合同商品并加入列表
     * @param ocContractGoodsDomain
     * @param contractGoodsList
     */
    private void makeGoodsAdd(OcContractGoodsDomain ocContractGoodsDomain, List<OcContractGoodsDomain> contractGoodsList) {
        if (null == ocContractGoodsDomain || null == contractGoodsList) {
            return;
        }
        if (ListUtil.isEmpty(ocContractGoodsDomain.getOcContractGoodsGoodsList())) {
            return;
        }
        for (OcContractGoodsGoodsDomain ocContractGoodsGoodsDomain : ocContractGoodsDomain.getOcContractGoodsGoodsList()) {
            OcContractGoodsDomain tcOcContractGoodsDomain = new OcContractGoodsDomain();
            // 找商品关联的渠道商品信息
            RsSkuReDomain rsSkuReDomain = rsSkuService.getChannelSkuBySkuNo(ocContractGoodsGoodsDomain.getSkuNo(), ocContractGoodsDomain.getMemberCode(),ocContractGoodsDomain.getMemberCcode(), ocContractGoodsDomain.getChannelCode(), ocContractGoodsDomain.getTenantCode());
            if (null == rsSkuReDomain) {
                this.logger.error(CODE + ".makeGoodsAdd.rsSkuReDomain.null", ocContractGoodsGoodsDomain.getSkuNo() + ocContractGoodsGoodsDomain.getChannelCode());
                continue;
            }

            // 找商品信息
            RsResourceGoodsReDomain resourceGoodsByCodeStr = rsResourceGoodsService.getResourceGoodsByCodeStr(rsSkuReDomain.getGoodsCode(), rsSkuReDomain.getTenantCode());
            if (null == resourceGoodsByCodeStr) {
                this.logger.error(CODE + ".makeGoodsAdd.resourceGoodsByCodeStr.null", rsSkuReDomain.getGoodsCode() + rsSkuReDomain.getTenantCode());
                continue;
            }
            try {
                BeanUtils.copyAllPropertys(tcOcContractGoodsDomain, resourceGoodsByCodeStr);
                BeanUtils.copyAllPropertys(tcOcContractGoodsDomain, rsSkuReDomain);
            } catch (Exception e) {
                this.logger.error(CODE + ".makeGoodsAdd.copyAllPropertys.e", e);
            }
            tcOcContractGoodsDomain.setMemberBcode(ocContractGoodsDomain.getMemberBcode());
            tcOcContractGoodsDomain.setMemberBname(ocContractGoodsDomain.getMemberBname());
            tcOcContractGoodsDomain.setContractGoodsType(3);
            tcOcContractGoodsDomain.setContractGoodsGtype("3");
            tcOcContractGoodsDomain.setContractGoodsOldcode(ocContractGoodsDomain.getContractGoodsCode());
            tcOcContractGoodsDomain.setGoodsMinnum(ocContractGoodsGoodsDomain.getGoodsMinnum());
            tcOcContractGoodsDomain.setGoodsHangnum(ocContractGoodsGoodsDomain.getGoodsHangnum());
            this.logger.info(CODE + ".makeGoodsAdd.ocContractGoodsGoodsDomain", JsonUtil.buildNonDefaultBinder().toJson(ocContractGoodsGoodsDomain));
            tcOcContractGoodsDomain.setGoodsAhnum(ocContractGoodsGoodsDomain.getGoodsAhnum());
            tcOcContractGoodsDomain.setGoodsNum(ocContractGoodsGoodsDomain.getGoodsNum());
            tcOcContractGoodsDomain.setPricesetNprice(ocContractGoodsGoodsDomain.getPricesetNprice());
            tcOcContractGoodsDomain.setPricesetMakeprice(ocContractGoodsGoodsDomain.getPricesetMakeprice());
            tcOcContractGoodsDomain.setGoodsOrdnum(ocContractGoodsGoodsDomain.getGoodsNum());
            tcOcContractGoodsDomain.setGoodsOrdweight(ocContractGoodsGoodsDomain.getGoodsWeight());
            tcOcContractGoodsDomain.setGoodsCamount(ocContractGoodsGoodsDomain.getGoodsNum());
            tcOcContractGoodsDomain.setGoodsCweight(ocContractGoodsGoodsDomain.getGoodsWeight());
            if (null == tcOcContractGoodsDomain.getPricesetRefrice()) {
                tcOcContractGoodsDomain.setPricesetRefrice(BigDecimal.ZERO);
            }

            /**
             *  活动
             */
            if (StringUtils.isBlank(tcOcContractGoodsDomain.getGinfoCode()) && StringUtils.isNotBlank(tcOcContractGoodsDomain.getShoppingGoodsPm())) {
                tcOcContractGoodsDomain.setGinfoCode(tcOcContractGoodsDomain.getShoppingGoodsPm());
            }

            tcOcContractGoodsDomain.setContractGoodsPefprice(tcOcContractGoodsDomain.getPricesetRefrice());

            makeGoods(tcOcContractGoodsDomain);
            contractGoodsList.add(tcOcContractGoodsDomain);
        }
    }

    public void setPmoney(List<OcContractGoodsDomain> goodsList, PmInfoBean pmInfoBean) {
        if (ListUtil.isEmpty(goodsList)) {
            this.logger.error(CODE + ".setPmoney.null");
            return;
        }
        if (null == pmInfoBean) {
            this.logger.error(CODE + ".setPmoney.null");
            return;
        }
        if (ListUtil.isEmpty(pmInfoBean.getPmContractGoodsDomainList())) {
            this.logger.error(CODE + ".setPmoney.null");
            return;
        }
        Map<String, PmContractGoodsDomain> pmmap = new HashMap<>();
        for (PmContractGoodsDomain pmContractGoodsDomain : pmInfoBean.getPmContractGoodsDomainList()) {
            if (StringUtils.isBlank(pmContractGoodsDomain.getContractGoodsGtype())) {
                pmContractGoodsDomain.setContractGoodsGtype("0");
            }
            if (!"0".equals(pmContractGoodsDomain.getContractGoodsGtype())) {
                continue;
            }
            pmmap.put(pmContractGoodsDomain.getContractGoodsGtype() + "-" + pmContractGoodsDomain.getSkuCode() + "-" + pmContractGoodsDomain.getContractBillcode(), pmContractGoodsDomain);
            this.logger.error(CODE + ".setPmoney.sku", pmContractGoodsDomain.getContractGoodsGtype() + "-" + pmContractGoodsDomain.getSkuCode() + "-" + pmContractGoodsDomain.getContractBillcode() + "=" + pmContractGoodsDomain.getContractGoodsPrice());
        }

        for (OcContractGoodsDomain ocContractGoodsDomain : goodsList) {
            if (StringUtils.isBlank(ocContractGoodsDomain.getContractGoodsGtype())) {
                ocContractGoodsDomain.setContractGoodsGtype("0");
            }
            if (!"0".equals(ocContractGoodsDomain.getContractGoodsGtype())) {
                continue;
            }
            PmContractGoodsDomain pmContractGoodsDomain = pmmap.get(ocContractGoodsDomain.getContractGoodsGtype() + "-" + ocContractGoodsDomain.getSkuCode() + "-" + ocContractGoodsDomain.getContractBillcode());
            if (null != pmContractGoodsDomain) {
                this.logger.error(CODE + ".setPmoney.pmContractGoodsDomain.1", ocContractGoodsDomain.getContractGoodsGtype() + "-" + ocContractGoodsDomain.getSkuCode() + "-" + ocContractGoodsDomain.getContractBillcode());
                ocContractGoodsDomain.setContractGoodsPrice(pmContractGoodsDomain.getContractGoodsPrice());
                ocContractGoodsDomain.setContractGoodsMoney(pmContractGoodsDomain.getContractGoodsMoney());
                ocContractGoodsDomain.setContractBillcode(null);
                if (ListUtil.isNotEmpty(pmContractGoodsDomain.getOcContractPmGoodsDomainList())) {
                    ocContractGoodsDomain.setOcContractPmGoodsDomainList(pmContractGoodsDomain.getOcContractPmGoodsDomainList());
                }
            } else {
                this.logger.error(CODE + ".setPmoney.pmContractGoodsDomain", ocContractGoodsDomain.getContractGoodsGtype() + "-" + ocContractGoodsDomain.getSkuCode() + "-" + ocContractGoodsDomain.getContractBillcode());
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static void main1(String[] args) {
        BigDecimal bigDecimal = new BigDecimal(5.223);

        String jsonStr = "[{\n" +
                "\t\"shoppingGoodsId\": null,\n" +
                "\t\"shoppingCode\": null,\n" +
                "\t\"shoppingpackgeCode\": null,\n" +
                "\t\"memberCode\": \"20000210493558\",\n" +
                "\t\"memberName\": \"示例贸易有限公司\",\n" +
                "\t\"memberCcode\": \"20000210494233\",\n" +
                "\t\"memberCname\": \"示例分仓\",\n" +
                "\t\"memberBcode\": \"20000210498231\",\n" +
                "\t\"memberBname\": \"示例门店A001@A001001\",\n" +
                "\t\"shoppingGoodsCode\": null,\n" +
                "\t\"mschannelCode\": null,\n" +
                "\t\"mschannelName\": null,\n" +
                "\t\"channelCode\": \"2021010300003757\",\n" +
                "\t\"channelName\": \"示例门店A001@A001001\",\n" +
                "\t\"ginfoCode\": \"2021012100104231\",\n" +
                "\t\"shoppingGoodsPmname\": null,\n" +
                "\t\"shoppingGoodsPmclass\": null,\n" +
                "\t\"shoppingGoodsPm\": \"2021012100104231\",\n" +
                "\t\"shoppingGoodsCheck\": null,\n" +
                "\t\"spuCode\": \"c274afc3b3364d3fbde9c68f15477374\",\n" +
                "\t\"skuCode\": \"2021010700000052\",\n" +
                "\t\"skuName\": \"默认\",\n" +
                "\t\"goodsCode\": \"2021010700000090\",\n" +
                "\t\"goodsName\": \"维纳斯微风刀片（3刀头）1\",\n" +
                "\t\"goodsCamount\": 1,\n" +
                "\t\"goodsCweight\": 0,\n" +
                "\t\"shoppingGoodsAmount\": 992,\n" +
                "\t\"shoppingGoodsWeight\": 0,\n" +
                "\t\"goodsOrigin\": \"13\",\n" +
                "\t\"goodsPro\": \"0\",\n" +
                "\t\"goodsType\": \"00\",\n" +
                "\t\"classtreeCode\": \"2021010100000095\",\n" +
                "\t\"classtreeShopcode\": \"2021010300000005\",\n" +
                "\t\"brandCode\": \"2021010300000157\",\n" +
                "\t\"brandName\": \"吉列\",\n" +
                "\t\"pntreeCode\": \"100000059\",\n" +
                "\t\"pntreeName\": \"默认\",\n" +
                "\t\"partsnameName\": null,\n" +
                "\t\"productareaName\": null,\n" +
                "\t\"goodsMaterial\": null,\n" +
                "\t\"goodsRemark\": \"<p>8888899999</p>\",\n" +
                "\t\"goodsSpec\": \"默认\",\n" +
                "\t\"goodsSpec1\": null,\n" +
                "\t\"goodsSpec2\": null,\n" +
                "\t\"goodsSpec3\": null,\n" +
                "\t\"goodsSpec4\": null,\n" +
                "\t\"goodsSpec5\": null,\n" +
                "\t\"goodsProperty\": null,\n" +
                "\t\"goodsProperty1\": null,\n" +
                "\t\"goodsProperty2\": null,\n" +
                "\t\"goodsProperty3\": null,\n" +
                "\t\"goodsProperty4\": null,\n" +
                "\t\"goodsProperty5\": null,\n" +
                "\t\"goodsMinnum\": 1,\n" +
                "\t\"goodsOneweight\": 48,\n" +
                "\t\"goodsWeight\": 0,\n" +
                "\t\"goodsNum\": 996,\n" +
                "\t\"goodsSupplynum\": 992,\n" +
                "\t\"goodsSupplyweight\": 0,\n" +
                "\t\"goodsAhnum\": 0,\n" +
                "\t\"goodsAhweight\": 0,\n" +
                "\t\"goodsHangnum\": 1000,\n" +
                "\t\"goodsHangweight\": 0,\n" +
                "\t\"goodsTopnum\": 0,\n" +
                "\t\"goodsTopweight\": null,\n" +
                "\t\"goodsOrdnum\": 6,\n" +
                "\t\"goodsOrdweight\": 0,\n" +
                "\t\"partsnameNumunit\": \"支\",\n" +
                "\t\"partsnameWeightunit\": \"箱\",\n" +
                "\t\"pricesetNprice\": 52.23,\n" +
                "\t\"pricesetMakeprice\": 49.46,\n" +
                "\t\"pricesetBaseprice\": 49.46,\n" +
                "\t\"pricesetAsprice\": 99,\n" +
                "\t\"pricesetType\": \"0\",\n" +
                "\t\"pricesetRefrice\": 0,\n" +
                "\t\"pricesetPrefprice\": 0,\n" +
                "\t\"pricesetInsideprice\": 0,\n" +
                "\t\"warehouseName\": null,\n" +
                "\t\"areaName\": null,\n" +
                "\t\"areaCode\": null,\n" +
                "\t\"warehouseCode\": null,\n" +
                "\t\"goodsContract\": null,\n" +
                "\t\"dataPic\": \"https://files.example/images/sample.png\",\n" +
                "\t\"dataPicpath\": \"\",\n" +
                "\t\"appmanageIcode\": null,\n" +
                "\t\"tenantCode\": \"2020062200000054\",\n" +
                "\t\"mpriceType\": null,\n" +
                "\t\"mpMpriceStairDomainList\": null,\n" +
                "\t\"shoppingType\": \"00\",\n" +
                "\t\"goodsShowno\": \"7702018967384\",\n" +
                "\t\"skuShowno\": \"7702018967384\",\n" +
                "\t\"goodsNo\": \"7702018967384\",\n" +
                "\t\"skuNo\": \"7702018967384\",\n" +
                "\t\"pmPromotionList\": [{\n" +
                "\t\t\"promotionId\": null,\n" +
                "\t\t\"pbCode\": \"0001\",\n" +
                "\t\t\"pbName\": \"满赠\",\n" +
                "\t\t\"promotionCode\": \"2021012100104231\",\n" +
                "\t\t\"promotionName\": \"测试勿关\",\n" +
                "\t\t\"tenantCode\": \"2020062200000054\"\n" +
                "\t}],\n" +
                "\t\"dataState\": 0,\n" +
                "\t\"skuBarcode\": null,\n" +
                "\t\"contractProperty\": null,\n" +
                "\t\"custrelCode\": null,\n" +
                "\t\"companyCode\": null,\n" +
                "\t\"companyShortname\": null,\n" +
                "\t\"departCode\": null,\n" +
                "\t\"departShortname\": null,\n" +
                "\t\"employeeCode\": null,\n" +
                "\t\"employeeName\": null,\n" +
                "\t\"userCode\": null,\n" +
                "\t\"userName\": null,\n" +
                "\t\"memberMcode\": null,\n" +
                "\t\"memberMname\": null,\n" +
                "\t\"goodsDay\": null,\n" +
                "\t\"goodsDayinfo\": null,\n" +
                "\t\"goodsClass\": null,\n" +
                "\t\"contractGoodsGtype\": 0\n" +
                "}, {\n" +
                "\t\"skuCode\": null,\n" +
                "\t\"goodsOldcode\": null,\n" +
                "\t\"skuOldcode\": null,\n" +
                "\t\"skuName\": null,\n" +
                "\t\"spuCode\": null,\n" +
                "\t\"mschannelCode\": null,\n" +
                "\t\"mschannelName\": null,\n" +
                "\t\"memberCode\": null,\n" +
                "\t\"memberName\": null,\n" +
                "\t\"memberCcode\": null,\n" +
                "\t\"memberCname\": null,\n" +
                "\t\"memberBcode\": null,\n" +
                "\t\"memberBname\": null,\n" +
                "\t\"goodsCode\": null,\n" +
                "\t\"goodsName\": \"维纳斯微风刀片（3刀头）1\",\n" +
                "\t\"goodsCamount\": 1,\n" +
                "\t\"goodsCweight\": 0,\n" +
                "\t\"goodsOrigin\": null,\n" +
                "\t\"goodsPro\": null,\n" +
                "\t\"goodsType\": null,\n" +
                "\t\"classtreeCode\": null,\n" +
                "\t\"classtreeShopcode\": null,\n" +
                "\t\"pntreeName\": null,\n" +
                "\t\"partsnameName\": null,\n" +
                "\t\"productareaName\": null,\n" +
                "\t\"goodsMaterial\": null,\n" +
                "\t\"goodsRemark\": null,\n" +
                "\t\"goodsSpec\": null,\n" +
                "\t\"goodsSpec1\": null,\n" +
                "\t\"goodsSpec2\": null,\n" +
                "\t\"goodsSpec3\": null,\n" +
                "\t\"goodsSpec4\": null,\n" +
                "\t\"goodsSpec5\": null,\n" +
                "\t\"goodsProperty\": null,\n" +
                "\t\"goodsProperty1\": null,\n" +
                "\t\"goodsProperty2\": null,\n" +
                "\t\"goodsProperty3\": null,\n" +
                "\t\"goodsProperty4\": null,\n" +
                "\t\"goodsProperty5\": null,\n" +
                "\t\"goodsMinnum\": null,\n" +
                "\t\"goodsOneweight\": null,\n" +
                "\t\"goodsWeight\": null,\n" +
                "\t\"goodsNum\": 1,\n" +
                "\t\"goodsSupplynum\": null,\n" +
                "\t\"goodsSupplyweight\": null,\n" +
                "\t\"goodsAhnum\": null,\n" +
                "\t\"goodsAhweight\": null,\n" +
                "\t\"goodsHangnum\": null,\n" +
                "\t\"goodsHangweight\": null,\n" +
                "\t\"goodsTopnum\": null,\n" +
                "\t\"goodsTopweight\": null,\n" +
                "\t\"goodsOrdnum\": null,\n" +
                "\t\"goodsOrdweight\": null,\n" +
                "\t\"partsnameNumunit\": null,\n" +
                "\t\"partsnameWeightunit\": null,\n" +
                "\t\"contractGoodsPrice\": null,\n" +
                "\t\"contractGoodsMoney\": null,\n" +
                "\t\"contractGoodsInmoney\": null,\n" +
                "\t\"pricesetNprice\": 0,\n" +
                "\t\"pricesetMakeprice\": null,\n" +
                "\t\"pricesetBaseprice\": null,\n" +
                "\t\"pricesetAsprice\": null,\n" +
                "\t\"pricesetType\": null,\n" +
                "\t\"pricesetRefrice\": null,\n" +
                "\t\"pricesetPrefprice\": 0,\n" +
                "\t\"pricesetInsideprice\": null,\n" +
                "\t\"warehouseName\": null,\n" +
                "\t\"areaName\": null,\n" +
                "\t\"areaCode\": null,\n" +
                "\t\"warehouseCode\": null,\n" +
                "\t\"goodsContract\": null,\n" +
                "\t\"dataPic\": \"https://files.example/images/sample.png\",\n" +
                "\t\"dataPicpath\": null,\n" +
                "\t\"memberContact\": null,\n" +
                "\t\"memberContactPhone\": null,\n" +
                "\t\"memberContactQq\": null,\n" +
                "\t\"appmanageIcode\": null,\n" +
                "\t\"tenantCode\": \"2020062200000054\",\n" +
                "\t\"refundFlag\": null,\n" +
                "\t\"brandCode\": null,\n" +
                "\t\"brandName\": null,\n" +
                "\t\"classtreeName\": null,\n" +
                "\t\"shoppingGoodsPm\": null,\n" +
                "\t\"shoppingGoodsCheck\": null,\n" +
                "\t\"goodsShowno\": null,\n" +
                "\t\"skuShowno\": null,\n" +
                "\t\"goodsNo\": null,\n" +
                "\t\"skuNo\": \"7702018967384\",\n" +
                "\t\"channelCode\": null,\n" +
                "\t\"channelName\": null,\n" +
                "\t\"pntreeCode\": null,\n" +
                "\t\"skuBarcode\": null,\n" +
                "\t\"contractGoodsGtype\": 1,\n" +
                "\t\"skuEocode\": null,\n" +
                "\t\"goodsEocode\": null,\n" +
                "\t\"classtreeShopname\": null,\n" +
                "\t\"goodsShowname\": null,\n" +
                "\t\"ginfoCode\": null\n" +
                "}]";

        List<OcContractGoodsDomain> goodsList = (List<OcContractGoodsDomain>) JsonUtil.buildNonDefaultBinder().getJsonToList(jsonStr, OcContractGoodsDomain.class);
        if (ListUtil.isEmpty(goodsList)) {
            return;
        }
        System.out.println(goodsList);
    }

}
