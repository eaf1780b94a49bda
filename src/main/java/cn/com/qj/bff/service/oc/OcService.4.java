package cn.com.qj.bff.service.oc;

import cn.com.qj.bff.domain.oc.OcContractDomain;
import cn.com.qj.bff.domain.oc.OcContractGoodsDomain;
import cn.com.qj.bff.domain.oc.OcPackageDomain;
import cn.com.qj.bff.domain.oc.PackageDomain;
import cn.com.qj.bff.domain.oc.SkuDomain;
import cn.com.qj.bff.domain.pm.PmCheckBean;
import cn.com.qj.bff.domain.pm.PmPromotionInDomain;
import cn.com.qj.bff.domain.pm.SkuBean;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.service.es.SearchengineService;
import cn.com.qj.bff.service.pm.PmPromotionService;
import cn.com.qj.bff.service.rs.RsSkuService;
import com.yqbsoft.laser.service.tool.util.BeanUtils;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class OcService extends OcContractEngineService {

    @Autowired
    private RsSkuService rsSkuService;
    /**
     * 搜索
     */
    @Autowired
    private SearchengineService searchengineService;

    @Autowired
    PmPromotionService pmPromotionService;

    private static String CODE = "oc.OcService";


    private OcPackageDomain makePackageDomain(PackageDomain packageDomain, OcContractDomain ocContractDomain, List<SkuDomain> giftSkuIdList, String oauthEnvCode, PmCheckBean pmCheckBean, List<OcContractGoodsDomain> allGoodsList) throws Exception {
        // 1.检验合同信息信息是否完整
        if (null == allGoodsList || null == pmCheckBean || null == packageDomain || null == ocContractDomain) {
            return null;
        }
        // 1-1.复制包裹信息
        OcPackageDomain ocPackageDomain = new OcPackageDomain();
        try {
            BeanUtils.copyAllPropertys(ocPackageDomain, packageDomain);
        } catch (Exception e) {
            logger.error(CODE + ".makePackageDomain.ex", e);
            return null;
        }
        ocPackageDomain.setPackageCode(createUUIDString());
        // 2.组装合同明细信息
        // 情况一：没有明细信息，则通过购物车明细或单品编号列表，生成明细列表
        if (ListUtil.isEmpty(packageDomain.getContractGoodsList())) {
            List<OcContractGoodsDomain> goodsList = makeContractGoodsDomainList(ocPackageDomain.getPackageCode(),
                    packageDomain.getShoppingGoodsIdList(), packageDomain.getSkuIdList(), ocContractDomain, giftSkuIdList);
            ocPackageDomain.setContractGoodsList(goodsList);

            if (StringUtils.isBlank(ocContractDomain.getMemberMcode())) {
                ocPackageDomain.setMemberMcode(goodsList.get(0).getMemberMcode());
                ocPackageDomain.setMemberMname(goodsList.get(0).getMemberMname());
            } else {
                ocPackageDomain.setMemberMcode(ocContractDomain.getMemberMcode());
                ocPackageDomain.setMemberMname(ocContractDomain.getMemberMname());
            }
            // 2-1.给包裹赋值店铺信息，合同无店铺编码时取包裹中第一个商品的店铺编码
            if (ListUtil.isNotEmpty(goodsList) && StringUtils.isBlank(ocContractDomain.getMemberCcode())) {
                ocPackageDomain.setMemberCcode(goodsList.get(0).getMemberCcode());
                ocPackageDomain.setMemberBname(goodsList.get(0).getMemberCname());

                ocContractDomain.setMemberCcode(goodsList.get(0).getMemberCcode());
                ocContractDomain.setMemberBname(goodsList.get(0).getMemberCname());
            } else if (StringUtils.isNotBlank(ocContractDomain.getMemberCcode())) {
                ocPackageDomain.setMemberCcode(ocContractDomain.getMemberCcode());
                ocPackageDomain.setMemberBname(ocContractDomain.getMemberCname());
            }
            // 3-1.将每个包裹的明细，结成总的明细列表
            allGoodsList.addAll(goodsList);
        } else { // 4.情况二：直接有明细列表
            ocPackageDomain.setContractGoodsList(packageDomain.getContractGoodsList());
            List<OcContractGoodsDomain> contractGoodsList = new ArrayList<>();
            RsSkuReDomain rsSkuReDomain = null;
            Map<String, Object> skumap = new HashMap<>();
            for (OcContractGoodsDomain ocContractGoodsDomain : ocPackageDomain.getContractGoodsList()) {

                if(null!=ocContractGoodsDomain.getGoodsCamount() && ocContractGoodsDomain.getGoodsCamount().compareTo(BigDecimal.ZERO) <=0){
                    logger.error(CODE + ".makePackageDomain.getGoodsCamount", "小于零 ");
                    throw new Exception("商品小于零");
                }
                if(null!=ocContractGoodsDomain.getGoodsCamount() && !isIntegerValue(ocContractGoodsDomain.getGoodsCamount()) && !ocContractDomain.getTenantCode().equals("2019103100000001")){
                    logger.error(CODE + ".makePackageDomain.getGoodsCamount", "数量不能为小数 ");
                    throw new Exception("数量不能为小数");
                }

                if (!"1".equals(ocContractGoodsDomain.getContractGoodsGtype()) && !StringUtils.isBlank(ocContractGoodsDomain.getSkuCode())) {
                    rsSkuReDomain = searchengineService.findByCodeReSku(ocContractGoodsDomain.getTenantCode() + ocContractGoodsDomain.getSkuCode(), "sku", ocContractGoodsDomain.getTenantCode());
                    if (null == rsSkuReDomain) {
                        logger.error(CODE + ".makePackageDomain.findByCodeReSku", "商品不存在  " + ocContractGoodsDomain.getSkuCode());
                        skumap.put("skuCode",ocContractGoodsDomain.getSkuCode());
                        skumap.put("tenantCode",ocContractGoodsDomain.getTenantCode());
                        rsSkuReDomain = rsSkuService.getSkuByCode(skumap);
                        if (null == rsSkuReDomain) {
                            logger.error(CODE + ".makePackageDomain.skuCode", "商品不存在  " + ocContractGoodsDomain.getSkuCode());
                            throw new Exception("商品不存在");
                        }
                    }
                } else {
                    String dataPic = ocContractGoodsDomain.getDataPic();
                    rsSkuReDomain = rsSkuService.getChannelSkuBySkuNo(ocContractGoodsDomain.getSkuNo(), ocContractGoodsDomain.getMemberCode(),ocContractGoodsDomain.getMemberCcode(),ocContractGoodsDomain.getChannelCode(), ocContractGoodsDomain.getTenantCode());
                    if(null!=rsSkuReDomain){
                        BeanUtils.copyAllPropertys(ocContractGoodsDomain, rsSkuReDomain);
                    }else{
                        logger.error(CODE + ".makePackageDomain.test" , ocContractGoodsDomain.getSkuNo()+ "=" + ocContractGoodsDomain.getMemberCode()+ "=" +
                                ocContractGoodsDomain.getMemberCcode()+ "=" +ocContractGoodsDomain.getChannelCode());
                    }
                    ocContractGoodsDomain.setDataPic(dataPic);
                    ocContractGoodsDomain.setContractGoodsGtype("1");
                    ocContractGoodsDomain.setPricesetNprice(BigDecimal.ZERO);
                    ocContractGoodsDomain.setPricesetRefrice(BigDecimal.ZERO);
                }

                if (null == ocContractGoodsDomain.getPricesetRefrice()) {
                    ocContractGoodsDomain.setPricesetRefrice(BigDecimal.ZERO);
                }

                if (null != rsSkuReDomain) {
                    if (null != ocContractDomain.getContractType() && !"80".equals(ocContractDomain.getContractType())) {
                        if (1 != rsSkuReDomain.getDataOpbillstate() && !"1".equals(ocContractGoodsDomain.getContractGoodsGtype())) {
                            logger.error(CODE + ".makeContractGoodsDomainList.rsSkuReDomain", "GoodsSupplynum is null");
                            throw new Exception("商品已下架！");
                        }
                        if (null == rsSkuReDomain.getGoodsSupplynum() || rsSkuReDomain.getGoodsSupplynum().intValue() < 0 || rsSkuReDomain.getGoodsSupplynum().subtract(ocContractGoodsDomain.getGoodsCamount()).intValue() < 0) {
                            logger.error(CODE + ".makePackageDomain.rsSkuReDomain", "GoodsSupplynum is null");
                            throw new Exception("商品库存不足！");
                        }
                    }
                    if (StringUtils.isBlank(ocContractDomain.getChannelCode())) {
                        ocContractDomain.setChannelCode("");
                    }
                    if (StringUtils.isBlank(rsSkuReDomain.getChannelCode())) {
                        rsSkuReDomain.setChannelCode("");
                    }
                    if (StringUtils.isNotBlank(rsSkuReDomain.getChannelCode()) && StringUtils.isBlank(ocContractDomain.getChannelCode())) {
                        ocContractDomain.setChannelCode(rsSkuReDomain.getChannelCode());
                        ocContractDomain.setChannelName(rsSkuReDomain.getChannelName());
                    }
                    logger.info(CODE + ".makePackageDomain.gtype.check", BigDecimal.ZERO.compareTo(ocContractGoodsDomain.getPricesetNprice()) + "=:=" + ocContractGoodsDomain.getContractGoodsGtype()
                            + "=:=" + ocContractDomain.getChannelCode() + "=:=" + rsSkuReDomain.getChannelCode() + "=:=" + rsSkuReDomain.getTenantCode());
                    // 零价赠品、同渠道商品或指定租户的商品才允许下单
                    if ((0 == BigDecimal.ZERO.compareTo(ocContractGoodsDomain.getPricesetNprice())
                            && "1".equals(ocContractGoodsDomain.getContractGoodsGtype()))
                            || ocContractDomain.getChannelCode().equals(rsSkuReDomain.getChannelCode())
                            || rsSkuReDomain.getTenantCode().equals("2019103100000001")) {
                        // 1-2.设置明细的店铺及价格信息
                        ocContractGoodsDomain.setMemberCode(rsSkuReDomain.getMemberCode()); // 供应商编码

                        ocContractGoodsDomain.setMemberName(rsSkuReDomain.getMemberName()); // 供应商名称

                        ocContractGoodsDomain.setMemberMcode(rsSkuReDomain.getMemberMcode());  //租户编码
                        ocContractGoodsDomain.setMemberMname(rsSkuReDomain.getMemberMname()); //租户名称

                        ocContractGoodsDomain.setMemberCcode(rsSkuReDomain.getMemberCcode()); //商户编码
                        ocContractGoodsDomain.setMemberCname(rsSkuReDomain.getMemberCname());  //商户名称

                        ocContractGoodsDomain.setChannelCode(rsSkuReDomain.getChannelCode());
                        ocContractGoodsDomain.setChannelName(rsSkuReDomain.getChannelName());

                        ocContractGoodsDomain.setMschannelCode(rsSkuReDomain.getMschannelCode());
                        ocContractGoodsDomain.setMschannelName(rsSkuReDomain.getMschannelName());

                        if (null == rsSkuReDomain.getPricesetRefrice()) {
                            rsSkuReDomain.setPricesetRefrice(BigDecimal.ZERO);
                        }
                        if(ocContractGoodsDomain.getPricesetRefrice().compareTo(rsSkuReDomain.getPricesetRefrice())!=0){
                            logger.error(CODE + ".makePackageDomain.getPricesetRefrice", ocContractGoodsDomain.getPricesetRefrice()+"="
                                    +rsSkuReDomain.getPricesetRefrice());
                            throw new Exception("商品信息异常");
                        }
                        ocContractGoodsDomain.setPricesetOldNprice(rsSkuReDomain.getPricesetNprice());  //单价
                        ocContractGoodsDomain.setPricesetOldRefrice(rsSkuReDomain.getPricesetRefrice());  //参考价
                        ocContractGoodsDomain.setMemberMcode(rsSkuReDomain.getMemberMcode());
                    } else {
                        logger.error(CODE + ".makePackageDomain.ocContractDomain", ocContractGoodsDomain.getSkuCode()+"="
                                +ocContractDomain.getChannelCode()+"="
                                +rsSkuReDomain.getChannelCode());
                        throw new Exception("商品范围异常");
                    }
                }

                ocContractGoodsDomain.setContractGoodsCode(createUUIDString());
                ocContractGoodsDomain.setPackageCode(ocPackageDomain.getPackageCode());
                ocContractGoodsDomain.setGoodsOrdnum(ocContractGoodsDomain.getGoodsCamount());
                ocContractGoodsDomain.setGoodsOrdweight(ocContractGoodsDomain.getGoodsCweight());
                ocContractGoodsDomain.setGoodsNum(ocContractGoodsDomain.getGoodsCamount());
                ocContractGoodsDomain.setGoodsWeight(ocContractGoodsDomain.getGoodsCweight());
                if (StringUtils.isBlank(ocContractGoodsDomain.getGinfoCode()) && StringUtils.isNotBlank(ocContractGoodsDomain.getShoppingGoodsPm())) {
                    ocContractGoodsDomain.setGinfoCode(ocContractGoodsDomain.getShoppingGoodsPm());
                }
                ocContractGoodsDomain.setContractGoodsPefprice(ocContractGoodsDomain.getPricesetRefrice());
                if (ocContractGoodsDomain.getTenantCode().equals("2019103100000001")) {
                    ocContractGoodsDomain.setPricesetOldNprice(ocContractGoodsDomain.getPricesetNprice());
                }
                // 1-2.设置明细的商品价格及优惠信息
                makeGoods(ocContractGoodsDomain, ocContractDomain);
                if ("0".equals(ocContractGoodsDomain.getContractGoodsGtype())) {
                    SkuBean skuBean = new SkuBean();
                    skuBean.setTenantCode(ocContractDomain.getTenantCode());
                    skuBean.setPmCheckBean(pmCheckBean);
                    skuBean.setSkuCode(ocContractGoodsDomain.getSkuCode());
                    skuBean.setSkuNo(ocContractGoodsDomain.getSkuNo());
                    skuBean.setClasstreeCode(ocContractGoodsDomain.getClasstreeCode());
                    skuBean.setBrandCode(ocContractGoodsDomain.getBrandCode());
                    skuBean.setPntreeCode(ocContractGoodsDomain.getPntreeCode());
                    skuBean.setMemberCode(ocContractGoodsDomain.getMemberCode());
                    List<PmPromotionInDomain> pmPromotionInDomains = pmPromotionService.queryPromotionPmBySku(skuBean);
                    boolean tjCheck = true;
                    if (ListUtil.isNotEmpty(pmPromotionInDomains) && pmPromotionInDomains.get(0).getPbCode().equals("0022")) {
                        tjCheck = false;
                    }
                    String check = "";
                    check = getCheck(ocContractGoodsDomain.getTenantCode(),"check","check");
                    if(StringUtils.isNotBlank(check)){
                        tjCheck = false;
                    }
                    if (tjCheck && "0".equals(ocContractGoodsDomain.getContractGoodsGtype()) && ocContractGoodsDomain.getPricesetNprice().compareTo(rsSkuReDomain.getPricesetNprice()) != 0) {
                        logger.error(CODE + ".makePackageDomain.getPricesetNprice", ocContractGoodsDomain.getPricesetNprice()+"="
                                +rsSkuReDomain.getPricesetNprice());
                        throw new Exception("商品信息异常");
                    }
                }

                // 商品获取的是单品的店铺信息，将每个包裹的商户编码列表，取一个主商户编码
                //2-2.将最终明细的店铺或租户信息赋值到合同上
                if ("0".equals(ocContractGoodsDomain.getContractGoodsGtype())) {
                    if (StringUtils.isBlank(ocContractDomain.getMemberMcode())) {
                        ocPackageDomain.setMemberMcode(ocContractGoodsDomain.getMemberMcode());
                        ocPackageDomain.setMemberMname(ocContractGoodsDomain.getMemberMname());
                    } else {
                        ocPackageDomain.setMemberMcode(ocContractDomain.getMemberMcode());
                        ocPackageDomain.setMemberMname(ocContractDomain.getMemberMname());
                    }
                    if (StringUtils.isBlank(ocContractDomain.getMemberCcode())) {
                        ocContractDomain.setMemberCcode(ocContractGoodsDomain.getMemberCcode());
                        ocContractDomain.setMemberCname(ocContractGoodsDomain.getMemberCname());

                        ocPackageDomain.setMemberCcode(ocContractGoodsDomain.getMemberCcode());
                        ocPackageDomain.setMemberCname(ocContractGoodsDomain.getMemberCname());
                    } else {
                        ocPackageDomain.setMemberCcode(ocContractDomain.getMemberCcode());
                        ocPackageDomain.setMemberCname(ocContractDomain.getMemberCname());
                    }
                    ocContractDomain.setChannelCode(ocContractGoodsDomain.getChannelCode());
                    ocContractDomain.setChannelName(ocContractGoodsDomain.getChannelName());
                    String check = getCheck(ocContractDomain.getTenantCode(),"check","check");
                    if(StringUtils.isBlank(check)){
                        ocContractDomain.setMschannelCode(ocContractGoodsDomain.getMschannelCode());
                        ocContractDomain.setMschannelName(ocContractGoodsDomain.getMschannelName());
                    }
                }
                if (StringUtils.isEmpty(ocContractDomain.getMemberBname())) {
                    ocContractDomain.setMemberBname(ocContractGoodsDomain.getMemberBname());
                }
                if(StringUtils.isBlank(ocContractDomain.getGoodsClass())){
                    ocContractDomain.setGoodsClass(ocContractGoodsDomain.getGoodsClass());
                }
                // 2-3.获取增品、单品赠品列表
                makeGoodsAdd(ocContractGoodsDomain, contractGoodsList);
            }

            if (ListUtil.isNotEmpty(contractGoodsList)){
                ocPackageDomain.getContractGoodsList().addAll(contractGoodsList);
            }
            // 3.明细列表，合并成一个总明细列表
            allGoodsList.addAll(ocPackageDomain.getContractGoodsList());
        }
        return ocPackageDomain;
    }



    private static boolean isIntegerValue(BigDecimal bd) {
        // 能无损转换为整数即为整数值
        boolean ret;
        try {
            bd.toBigIntegerExact();
            ret = true;
        } catch (ArithmeticException ex) {
            ret = false;
        }
        return ret;
    }


}
