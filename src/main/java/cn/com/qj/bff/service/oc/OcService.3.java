package cn.com.qj.bff.service.oc;
import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.ContractSettlType;
import cn.com.qj.bff.domain.oc.OcContractDomain;
import cn.com.qj.bff.domain.oc.OcContractGoodsDomain;
import cn.com.qj.bff.domain.oc.OcPackageDomain;
import cn.com.qj.bff.domain.oc.PackageDomain;
import cn.com.qj.bff.domain.oc.SkuDomain;
import cn.com.qj.bff.domain.pm.OcContractPmGoodsDomain;
import cn.com.qj.bff.domain.pm.PmCheckBean;
import cn.com.qj.bff.domain.pm.PmPromotionProReDomain;
import cn.com.qj.bff.domain.pm.PmPromotionReDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.service.crp.CrpUrechargeService;
import cn.com.qj.bff.service.mpr.MpMpriceService;
import cn.com.qj.bff.service.pm.PmPromotionProService;
import cn.com.qj.bff.service.pm.PmPromotionService;
import cn.com.qj.bff.service.rs.RsSkuService;

import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.BeanUtils;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.MapUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class OcService extends OcContractEngineService {


    @Autowired
    private CrpUrechargeService crpUrechargeService;
    @Autowired
    private RsSkuService rsSkuService;
    @Autowired
    PmPromotionService pmPromotionService;
    @Autowired
    PmPromotionProService pmPromotionProService;

    private static String CODE = "oc.OcService";

    @Autowired
    private MpMpriceService mpMpriceService;

    public void makeCreateOcOrder(OcContractDomain contractDomain) throws Exception {

        // 处理特殊商品订单价格
        logger.error(CODE+".makeCreateOcOrder====setContractType========",JsonUtil.buildNonDefaultBinder().toJson(contractDomain));
        if (null != contractDomain.getContractType()
                && "80".equals(contractDomain.getContractType())
                && StringUtils.isNotBlank(contractDomain.getGoodsSupplierCode())) {
            PmPromotionReDomain promotionByCode
                    = pmPromotionService.getPromotionByCode(contractDomain.getTenantCode(), contractDomain.getGoodsSupplierCode());
            if (null==promotionByCode){
                logger.error(CODE+"OcService.makeCreateOcOrder","isnull");
                throw new Exception("数据错误");
            }
            logger.error(CODE+".makeCreateOcOrder====promotionByCode========",JsonUtil.buildNonDefaultBinder().toJson(promotionByCode));
            contractDomain.setGoodsSupplierName(promotionByCode.getPromotionName());
            contractDomain.setContractProperty("0");
            contractDomain.setDdTypeCurrency("0");
            if (null != promotionByCode.getPromotionOkconf()) {
                contractDomain.setContractProperty(String.valueOf(promotionByCode.getPromotionOkconf()));
            }
            if (null != promotionByCode.getPromotionMoling() && 0 == promotionByCode.getPromotionMoling()) {
                contractDomain.setContractTypepro("10");//营销品
                contractDomain.setDdTypeCurrency("1");// 手动输入金额支付
            }
            if (null!=promotionByCode.getDepartCode()&&"1".equals(promotionByCode.getDepartCode())){
                contractDomain.setContractPumode("10");
            }
            if (null!=promotionByCode.getEmployeeCode()&&"1".equals(promotionByCode.getEmployeeCode())){
                contractDomain.setContractShow(1);
            }
            if (StringUtils.isNotBlank(promotionByCode.getPromotionNcode())&&"1".equals(promotionByCode.getPromotionNcode())){
                contractDomain.setPricesetCurrency1("1");
            }
            if (null != promotionByCode.getPromotionMoling() && 1 == promotionByCode.getPromotionMoling()
                    && null != promotionByCode.getPromotionPamt()) {
                BigDecimal proportion = promotionByCode.getPromotionPamt();
                Map<String, Object> map = new HashMap<>();
                map.put("tenantCode", promotionByCode.getTenantCode());
                map.put("promotionCode", promotionByCode.getPromotionCode());
                map.put("promotionProCol", "userinfoCode");
                map.put("promotionProValue", contractDomain.getMemberBcode());
                SupQueryResult<PmPromotionProReDomain> pmPromotionProReDomainSupQueryResult = pmPromotionProService.queryPromotionProPage(map);
                if (ListUtil.isNotEmpty(pmPromotionProReDomainSupQueryResult.getList())) {

                    PmPromotionProReDomain pmPromotionProReDomain = pmPromotionProReDomainSupQueryResult.getList().get(0);
                    if (null != pmPromotionProReDomain.getPromotionProValue1()) {

                        proportion = new BigDecimal(pmPromotionProReDomain.getPromotionProValue1());
                    }
                }
                logger.error(CODE+".makeCreateOcOrder====proportion========",proportion);

                BigDecimal money =
                        contractDomain.getDataBmoney().multiply(proportion).divide(new BigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP);
                contractDomain.setDataBmoney(money);
                contractDomain.setGoodsAssistweight(proportion);
            }

            if (null != promotionByCode.getPromotionMoling() && 0 == promotionByCode.getPromotionMoling()) {
                contractDomain.setDataBmoney(BigDecimal.ZERO);// 手动输入金额支付
            }

            makeContractDomain(contractDomain);
            logger.error("====计算定金结束==", JsonUtil.buildNormalBinder().toJson(contractDomain));

        }

    }

    public void makeContractDomain( OcContractDomain contractDomain) throws Exception {
        logger.error(CODE+"makeContractDomain.contractDomain",JsonUtil.buildNormalBinder().toJson(contractDomain));
        if (null != contractDomain) {
            UmUserinfoReDomainBean userinfoByCode =
                    mpMpriceService.getUserinfoByCode(contractDomain.getMemberBcode(), contractDomain.getTenantCode());
            if (null==userinfoByCode){

                logger.error(CODE+"OcService.makeContractDomain","isnull");
                throw new Exception("数据错误");
            }
            UserSession userSession = makeUserSession(userinfoByCode,null);
            userSession.setUserPcode(userinfoByCode.getUserinfoCode());
            if (ListUtil.isNotEmpty(contractDomain.getPackageList())) {
                for (OcPackageDomain ocPackageDomain : contractDomain.getPackageList()) {
                    if (ListUtil.isNotEmpty(ocPackageDomain.getContractGoodsList())) {
                        List<Map<String, Object>> list = new ArrayList<>();
                        for (OcContractGoodsDomain ocContractGoodsDomain : ocPackageDomain.getContractGoodsList()) {

                            Map<String, Object> objmap =
                                    (Map) JsonUtil.buildNormalBinder().getJsonToMap(JsonUtil.buildNormalBinder().toJson(ocContractGoodsDomain), String.class, Object.class);
                            list.add(objmap);
                        }
                        logger.error(CODE+"makeContractDomain",JsonUtil.buildNormalBinder().toJson(list));
                        List<Map<String, Object>> list1 =
                                mpMpriceService.makeMemPrice(list, userSession, null, contractDomain.getTenantCode());
                        logger.error(CODE+"makeContractDomainStr",JsonUtil.buildNormalBinder().toJson(list1));
                        if (ListUtil.isNotEmpty(list1)) {
                            List<OcContractGoodsDomain> ocContractGoodsDomainList =
                                    (List<OcContractGoodsDomain>) JsonUtil.buildNormalBinder().getJsonToList(JsonUtil.buildNormalBinder().toJson(list1), OcContractGoodsDomain.class);
                            if (ListUtil.isNotEmpty(ocContractGoodsDomainList)) {
                                for (OcContractGoodsDomain ocContractGoodsDomain : ocContractGoodsDomainList) {
                                    if (ocContractGoodsDomain.getPricesetNprice().compareTo(ocContractGoodsDomain.getContractGoodsPrice()) == 0) {
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("tenantCode", contractDomain.getTenantCode());
                                        map.put("skuCode", ocContractGoodsDomain.getSkuCode());
                                        RsSkuReDomain skuByCode = rsSkuService.getSkuByCode(map);
                                        ocContractGoodsDomain.setPricesetNprice(skuByCode.getPricesetNprice());
                                        logger.error(CODE+"makeContractDomainStr.skuByCode",skuByCode.getPricesetNprice());
                                    }
                                    ocContractGoodsDomain.setContractGoodsInmoney(ocContractGoodsDomain.getPricesetNprice().multiply(ocContractGoodsDomain.getGoodsCamount()));

                                    List<OcContractPmGoodsDomain> ocContractPmGoodsDomainList =ocContractGoodsDomain.getOcContractPmGoodsDomainList();
                                    if (ListUtil.isEmpty(ocContractPmGoodsDomainList)){
                                        ocContractPmGoodsDomainList=new ArrayList<OcContractPmGoodsDomain>();
                                    }
                                    OcContractPmGoodsDomain ocContractPmGoodsDomain = makeOcContractPmGoodsDomain(ocContractGoodsDomain,null);

                                    ocContractPmGoodsDomain.setContractSettlOpno(contractDomain.getGoodsSupplierCode());
                                    ocContractPmGoodsDomain.setContractGoodsInmoney(ocContractPmGoodsDomain.getPricesetNprice()
                                            .multiply(ocContractPmGoodsDomain.getGoodsCamount()));// 计算金额
                                    ocContractPmGoodsDomain.setContractGoodsMoney(ocContractPmGoodsDomain.getContractGoodsPrice()
                                            .multiply(ocContractPmGoodsDomain.getGoodsCamount()));
                                    ocContractPmGoodsDomain.setContractPmgoodsPmoney(ocContractPmGoodsDomain.getContractGoodsInmoney()
                                            .subtract(ocContractPmGoodsDomain.getContractGoodsMoney()));
                                    ocContractPmGoodsDomainList.add(ocContractPmGoodsDomain);
                                    ocContractGoodsDomain.setOcContractPmGoodsDomainList(ocContractPmGoodsDomainList);
                                }

                                ocPackageDomain.setContractGoodsList(ocContractGoodsDomainList);
                            }
                        }
                    }
                }
            }

        }
    }
    private OcContractPmGoodsDomain makeOcContractPmGoodsDomain(OcContractGoodsDomain ocContractGoodsDomain,OcContractPmGoodsDomain ocContractPmGoodsDomain){
        if (null == ocContractGoodsDomain)return null;
        if (null == ocContractPmGoodsDomain)ocContractPmGoodsDomain=new OcContractPmGoodsDomain();
        try {
            BeanUtils.copyAllPropertysNotNull(ocContractPmGoodsDomain, ocContractGoodsDomain);
            return ocContractPmGoodsDomain;
        }catch (Exception e){
            logger.error(CODE+".makeOcContractPmGoodsDomain",e);
            return null;
        }
    }
    private UserSession makeUserSession(UmUserinfoReDomainBean userinfoReDomainBean,UserSession userSession){
        if (null == userinfoReDomainBean)return null;
        if (null == userSession)userSession=new UserSession();
        try {
            BeanUtils.copyAllPropertys(userSession, userinfoReDomainBean);
            return  userSession;
        }catch (Exception e){
            logger.error(CODE+".makeUserSession",e);
            return null;
        }
    }
    public void sendOrderBigData(List<OcContractDomain> ocContractDomainList,String tenantCode){
        if (null==ocContractDomainList||ocContractDomainList.size()==0)return ;
        String bigdataFlag= SupDisUtil.getMap("DdFalgSetting-key",tenantCode+"-bigdata-bigdataflag");
        if (StringUtils.isBlank(bigdataFlag)||!"true".equals(bigdataFlag))return;
        for(OcContractDomain ocContractDomain:ocContractDomainList){
            ocContractDomain.setPackageList(null);
            ocContractDomain.setOcContractSettlList(null);
            String value="{\"paasLabel\":\"orderPayment\",\"message\":"+JsonUtil.buildNormalBinder().toJson(ocContractDomain)+"}";
            PostParamMap<String,Object> pmap= new PostParamMap("kafka.adapter.sendProducerInfo");
            pmap.putParam("topic","paas_business");
            pmap.putParam("value",value);
            htmlIBaseService.sendMesReBeanInAsync(pmap);
        }
    }


    public HtmlJsonReBean sendBatchContractByDel(List<OcContractDomain> ocContractDomainList,List<Integer> shoppingGoodsIdList){
        PostParamMap<String,Object> pmap=new PostParamMap("oc.shopping.sendBatchContractByDel");
        pmap.putParamToJson("ocContractDomainList",ocContractDomainList);
        pmap.putParamToJson("shoppingGoodsIdList",shoppingGoodsIdList);
        return htmlIBaseService.sendMesReBean(pmap);
    }
    public List<OcPackageDomain> makePackageDomainList(List<PackageDomain> packageList, OcContractDomain ocContractDomain,List<Integer> shoppingGoodsIdList,List<SkuDomain> giftSkuIdList,String oauthEnvCode,PmCheckBean pmCheckBean) throws Exception {

        if (ListUtil.isEmpty(packageList)) {
            throw new Exception("包裹信息为空");
        }

        List<OcPackageDomain> packageDomainList = new ArrayList<OcPackageDomain>();
        List<OcContractGoodsDomain> allGoodsList = new ArrayList<OcContractGoodsDomain>();
        for (PackageDomain packageDomain : packageList) {
            OcPackageDomain ocPackageDomain = makePackageDomain(packageDomain, ocContractDomain,giftSkuIdList,oauthEnvCode,pmCheckBean,allGoodsList);
            packageDomainList.add(ocPackageDomain);
            if (null!=shoppingGoodsIdList&&null!=packageDomain.getShoppingGoodsIdList()) {
                shoppingGoodsIdList.addAll(packageDomain.getShoppingGoodsIdList());
            }
        }

        if (StringUtils.isBlank(ocContractDomain.getMemberMcode())) {
            ocContractDomain.setMemberMcode(packageDomainList.get(0).getMemberMcode());
            ocContractDomain.setMemberMname(packageDomainList.get(0).getMemberMname());
        }
        //校验信用支付金额
        BigDecimal contractInMoney=ocContractDomain.getContractInmoney();
        BigDecimal goodsPmoney=BigDecimal.ZERO;
        Map<String,BigDecimal> smap=getListToMap(ocContractDomain.getOcContractSettlList(),ocContractDomain,null);
        if(null!=smap&&null!=smap.get(ContractSettlType.CRP.getCode())){
            HtmlJsonReBean htmlJsonReBean=crpUrechargeService.deductibleCrp(contractInMoney, ocContractDomain.getTenantCode(),ocContractDomain.getMemberBcode());
            if(null==htmlJsonReBean||null==htmlJsonReBean.getDataObj()){
                logger.error(CODE+".deductibleCrp.htmlJsonReBean",JsonUtil.buildNormalBinder().toJson(htmlJsonReBean));
                throw new Exception("信用支付操作失败");
            }

            @SuppressWarnings("unchecked")
            Map<String, Object> upmMap = JsonUtil.buildNormalBinder()
                    .getJsonToMap(htmlJsonReBean.getDataObj().toString(), String.class, Object.class);
            if(MapUtil.isEmpty(upmMap)||null==upmMap.get("disamount")){
                logger.error(CODE+".deductibleCrp.htmlJsonReBean",JsonUtil.buildNormalBinder().toJson(htmlJsonReBean));
                throw new Exception("信用支付操作失败");
            }
            BigDecimal disamount =new BigDecimal(String.valueOf(upmMap.get("disamount")));
            BigDecimal intmoney=smap.get(ContractSettlType.CRP.getCode());
            if(null==intmoney||null==disamount){
                logger.error(CODE+".deductibleCrp.intmoney",intmoney+"---"+disamount);
                throw new Exception("信用支付操作失败");
            }
            if(disamount.compareTo(intmoney)!=0){
                throw new Exception("信用不一致["+disamount+"]["+intmoney+"];");
            }
        }
        for (OcPackageDomain ocPackageDomain : packageDomainList) {
            makePack(ocContractDomain,ocPackageDomain);
            OcContractGoodsDomain ocContractGoodsDomain= ocPackageDomain.getContractGoodsList().get(0);
            if("hangzhou".equals(ocContractGoodsDomain.getWarehouseCode())){
                ocContractDomain.setPricesetCurrency1("杭州仓");
            }
        }

        return packageDomainList;
    }
    private Object UUIDLock = new Object();
    /**
     * 生成UUID
     *
     * @return String
     */
    protected String createUUIDString() {
        synchronized (UUIDLock) {
            return UUID.randomUUID().toString().replace("-", "");
        }
    }

}
