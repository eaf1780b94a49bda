package cn.com.qj.bff.service.oc;

import cn.com.qj.bff.common.bean.DisChannel;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.ContractSettlType;
import cn.com.qj.bff.domain.oc.OcContractDomain;
import cn.com.qj.bff.domain.oc.OcContractGoodsDomain;
import cn.com.qj.bff.domain.oc.OcContractSettlDomain;
import cn.com.qj.bff.domain.oc.OcPackageDomain;
import cn.com.qj.bff.domain.oc.TypeBean;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.service.rs.RsSkuService;
import cn.com.qj.bff.service.wl.WlFreightTemService;

import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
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
    @Autowired
    private WlFreightTemService wlFreightTemService;

    /**
     * 计算订单包
     *
     * @param contractDomain 订单data
     */
    public HtmlJsonReBean calculateContract(OcContractDomain contractDomain) {
        BigDecimal dmoney = BigDecimal.ZERO;
        BigDecimal dweith = BigDecimal.ZERO;
        BigDecimal gmoney = BigDecimal.ZERO;
        BigDecimal dnum = BigDecimal.ZERO;
        BigDecimal dwe = BigDecimal.ZERO;
        BigDecimal dFare = BigDecimal.ZERO;
        BigDecimal pefMoney = BigDecimal.ZERO;
        BigDecimal pack = BigDecimal.ZERO;

        String ptCode = "";
        boolean teflag = false;

        for (OcPackageDomain ocPackageDomain : contractDomain.getPackageList()) {

            if (StringUtils.isBlank(ptCode)) {
                ptCode = ocPackageDomain.getMemberCode();
            }else {

                if (!ptCode.equals(ocPackageDomain.getMemberCode())) {
                    teflag = true;
                }
            }
            contractDomain.setMemberCode(ocPackageDomain.getMemberCode());
            contractDomain.setMemberName(ocPackageDomain.getMemberName());
            if (null == ocPackageDomain.getGoodsNum()) {
                ocPackageDomain.setGoodsNum(BigDecimal.ZERO);
            }
            dnum = dnum.add(ocPackageDomain.getGoodsNum());
            if (null == ocPackageDomain.getGoodsWeight()) {
                ocPackageDomain.setGoodsWeight(BigDecimal.ZERO);
            }
            dwe = dwe.add(ocPackageDomain.getGoodsWeight());
            if (null == ocPackageDomain.getGoodsMoney()) {
                ocPackageDomain.setGoodsMoney(BigDecimal.ZERO);
            }
            dmoney = dmoney.add(ocPackageDomain.getGoodsMoney());
            dFare=dFare.add(new BigDecimal(ocPackageDomain.getPackageFare()));
            if (null == ocPackageDomain.getGoodsPmoney()) {
                ocPackageDomain.setGoodsPmoney(BigDecimal.ZERO);
            }
            gmoney = gmoney.add(ocPackageDomain.getGoodsPmoney());

            if (null == ocPackageDomain.getPricesetRefrice()) {
                ocPackageDomain.setPricesetRefrice(BigDecimal.ZERO);
            }
            pefMoney = pefMoney.add(ocPackageDomain.getPricesetRefrice());
            if (null == ocPackageDomain.getGoodsPacgemoney()) {
                ocPackageDomain.setGoodsPacgemoney(BigDecimal.ZERO);
            }
            pack = pack.add(ocPackageDomain.getGoodsPacgemoney());

        }
        dweith = dwe;
        List<OcContractSettlDomain> ocContractSettlDomainList = contractDomain.getOcContractSettlList();
        if (null == ocContractSettlDomainList) {
            ocContractSettlDomainList = new ArrayList<>();
        }
        if (null == contractDomain.getContractPaymoney()) {
            contractDomain.setContractPaymoney(BigDecimal.ZERO);
        }
        contractDomain.setContractPaymoney(contractDomain.getContractPaymoney().add(pack));
        contractDomain.setOcContractSettlList(ocContractSettlDomainList);
        contractDomain.setPricesetRefrice(pefMoney);
        contractDomain.setGoodsNum(dnum);
        contractDomain.setGoodsWeight(dweith);

        contractDomain.setContractInmoney(dmoney);
        contractDomain.setGoodsMoney(gmoney);
        //包邮时运费清零
        if (contractDomain.isFreeFlag()) {
            dFare = BigDecimal.ZERO;
        }
        contractDomain.setContractMoney(gmoney.add(dFare));

        contractDomain.setDataBnum(dnum);
        contractDomain.setDataBweight(dweith);
        if("06".equals(contractDomain.getContractType())||"28".equals(contractDomain.getContractType())) {
            contractDomain.setDataBmoney(gmoney.add(dFare).add(contractDomain.getContractPaymoney()));
        }else {
            contractDomain.setDataBmoney(gmoney.add(dFare).add(pefMoney).add(contractDomain.getContractPaymoney()));
        }

        contractDomain.setGoodsLogmoney(dFare);
        contractDomain.setGoodsPmoney(dmoney.subtract(gmoney));
        if (StringUtils.isNotBlank(contractDomain.getContractTypepro())&&contractDomain.getContractTypepro().equals("10")) {
            contractDomain.setContractTypepro("0");
        }
        if (StringUtils.isNotBlank(contractDomain.getContractTypepro())&&contractDomain.getContractTypepro().equals("10")) {
            contractDomain.setContractTypepro("0");
        }

        if (BigDecimal.ZERO.compareTo(contractDomain.getDataBmoney())==0
                && ListUtil.isNotEmpty(ocContractSettlDomainList)) {
            for (OcContractSettlDomain ocContractSettlDomain : ocContractSettlDomainList) {
                if((ocContractSettlDomain.getContractSettlBlance().equals(ContractSettlType.COP.getCode())
                        ||ocContractSettlDomain.getContractSettlBlance().equals(ContractSettlType.INT.getCode()))) {
                    contractDomain.setContractTypepro("10");
                    break;
                }
            }
        }


        if (teflag) {
            if (StringUtils.isNotBlank(contractDomain.getChannelCode())) {
                DisChannel disChannel = (DisChannel) SupDisUtil.getMapJson("DisChannel-channelCode", contractDomain.getChannelCode()+"-"+contractDomain.getTenantCode(),DisChannel.class);
                if (null != disChannel) {
                    contractDomain.setMemberCode(disChannel.getMemberCode());
                    contractDomain.setMemberName(disChannel.getMemberName());
                }else {
                    contractDomain.setMemberCode(SupDisUtil.getMap("tmtenant-user-code",contractDomain.getTenantCode()));
                    contractDomain.setMemberName(SupDisUtil.getMap("tmtenant-user-code",contractDomain.getTenantCode()));
                }
            }else {
                contractDomain.setMemberCode(SupDisUtil.getMap("tmtenant-user-code",contractDomain.getTenantCode()));
                contractDomain.setMemberName(SupDisUtil.getMap("tmtenant-user-code",contractDomain.getTenantCode()));
            }
        }
        return new HtmlJsonReBean();
    }

    /**
     * 计算合计列表
     *
     * @param ocContractSettlDomainList
     */
    public Map<String, BigDecimal> getListToMap(List<OcContractSettlDomain> ocContractSettlDomainList,OcContractDomain ocContractDomain, Map<String, BigDecimal> smap) {
        if (ListUtil.isEmpty(ocContractSettlDomainList)) {
            return null;
        }
        Map<String, String> dataMap = new HashMap<>();
        for (ContractSettlType bankCode : ContractSettlType.values()) {
            dataMap.put(bankCode.getCode(), bankCode.getType());
        }
        if(null==smap) {
            smap = new HashMap<>();
        }
        for (OcContractSettlDomain ocContractSettlDomain : ocContractSettlDomainList) {
            ocContractSettlDomain.setContractSettlType(dataMap.get(ocContractSettlDomain.getContractSettlBlance()));
            if(null==ocContractSettlDomain.getContractSettlPmoney()) {
                ocContractSettlDomain.setContractSettlPmoney(BigDecimal.ZERO);
            }
            if((ContractSettlType.COP.getCode().equals(ocContractSettlDomain.getContractSettlBlance())||ContractSettlType.PM.getCode().equals(ocContractSettlDomain.getContractSettlBlance()))  && null!=ocContractDomain) {
                //特殊处理PM、COP
                ocContractDomain.setGoodsPmbillno(ocContractSettlDomain.getContractSettlOpemo());
            }
            BigDecimal mapbigmm=smap.get(ocContractSettlDomain.getContractSettlBlance());
            if(null==mapbigmm) {
                smap.put(ocContractSettlDomain.getContractSettlBlance(),ocContractSettlDomain.getContractSettlPmoney());
            }else {
                smap.put(ocContractSettlDomain.getContractSettlBlance(), mapbigmm.add(ocContractSettlDomain.getContractSettlPmoney()));
            }


        }
        return smap;
    }

    /**
     * 计算包金额
     *
     * @param ocContractDomain
     * @param ocPackageDomain
     * @throws Exception
     */
    public void makePack(OcContractDomain ocContractDomain, OcPackageDomain ocPackageDomain) throws Exception {
        if (null == ocPackageDomain || null == ocContractDomain) {
            return;
        }
        BigDecimal gmoney = BigDecimal.ZERO;
        BigDecimal inmoney = BigDecimal.ZERO;
        BigDecimal pefMoney = BigDecimal.ZERO;
        BigDecimal gwe = BigDecimal.ZERO;
        BigDecimal dnum = BigDecimal.ZERO;
        BigDecimal pack = BigDecimal.ZERO;
        for (OcContractGoodsDomain ocContractGoodsDomain : ocPackageDomain.getContractGoodsList()) {

            //包费用计算
            if (null == ocContractGoodsDomain.getContractGoodsBoxamt()) {
                ocContractGoodsDomain.setContractGoodsBoxamt(BigDecimal.ZERO);
            }
            pack = pack.add(ocContractGoodsDomain.getContractGoodsBoxamt());
            //商品数量
            if (null == ocContractGoodsDomain.getGoodsNum()) {
                ocContractGoodsDomain.setGoodsNum(BigDecimal.ZERO);
            }
            dnum = dnum.add(ocContractGoodsDomain.getGoodsNum());
            //商品金额
            if (null == ocContractGoodsDomain.getContractGoodsInmoney()) {
                ocContractGoodsDomain.setContractGoodsInmoney(BigDecimal.ZERO);
            }
            inmoney = inmoney.add(ocContractGoodsDomain.getContractGoodsInmoney());

            if (null == ocContractGoodsDomain.getContractGoodsMoney()) {
                ocContractGoodsDomain.setContractGoodsMoney(BigDecimal.ZERO);
            }
            gmoney = gmoney.add(ocContractGoodsDomain.getContractGoodsMoney());
            if (null == ocContractGoodsDomain.getContractGoodsPefinmoney()) {
                ocContractGoodsDomain.setContractGoodsPefinmoney(BigDecimal.ZERO);
            }
            pefMoney = pefMoney.add(ocContractGoodsDomain.getContractGoodsPefinmoney());
            //商品重量
            if (null == ocContractGoodsDomain.getGoodsWeight()) {
                ocContractGoodsDomain.setGoodsWeight(BigDecimal.ZERO);
            }
            gwe = gwe.add(ocContractGoodsDomain.getGoodsWeight());
            //获取原单code 会员code
            if (StringUtils.isNotBlank(ocContractGoodsDomain.getContractGoodsGtype()) && "0".equals(
                    ocContractGoodsDomain.getContractGoodsGtype())) {
                ocPackageDomain.setMemberCcode(ocContractGoodsDomain.getMemberCcode());
                ocPackageDomain.setMemberCname(ocContractGoodsDomain.getMemberCname());
                if (StringUtils.isBlank(ocContractDomain.getMemberCode())) {
                    ocContractDomain.setMemberCode(ocContractGoodsDomain.getMemberCode());
                    ocContractDomain.setMemberName(ocContractGoodsDomain.getMemberName());
                }
                if (StringUtils.isBlank(ocPackageDomain.getMemberCode())) {
                    ocPackageDomain.setMemberCode(ocContractGoodsDomain.getMemberCode());
                    ocPackageDomain.setMemberName(ocContractGoodsDomain.getMemberName());

                }
            }


        }
        ocPackageDomain.setGoodsWeight(gwe);
        ocPackageDomain.setGoodsNum(dnum);
        ocPackageDomain.setWarehouseName(ocContractDomain.getWarehouseName());
        ocPackageDomain.setMemberBcode(ocContractDomain.getMemberBcode());
        ocPackageDomain.setMemberBname(ocContractDomain.getMemberBname());
        BigDecimal dFare = BigDecimal.ZERO;
        // 计算运费
        TypeBean oct = getOcSetting(ocContractDomain.getContractType(), ocContractDomain.getTenantCode());
        if (null == oct ||  checkFreight(oct)  ) {
            dFare = getFreightFare(ocPackageDomain.getContractGoodsList(), ocContractDomain.getAreaCode());
        }
        ocPackageDomain.setGoodsPacgemoney(pack);
        ocPackageDomain.setPackageFare(null == dFare ? BigDecimal.ZERO.toString() : dFare.toString());
        ocPackageDomain.setGoodsMoney(inmoney);
        ocPackageDomain.setPricesetRefrice(pefMoney);

        ocPackageDomain.setGoodsPmoney(gmoney);
        ocPackageDomain.setGoodsInmoney(gmoney);
    }

    public BigDecimal getFreightFare(List<OcContractGoodsDomain> ocContractGoodsList, String areaCode) throws Exception {
        if (ListUtil.isEmpty(ocContractGoodsList)) {
            throw new Exception("商品列表为空");
        }
        if (StringUtils.isBlank(areaCode)) {
            return BigDecimal.ZERO;
        }
        Map<String, Object> skuMap = new HashMap<String, Object>();
        Map<String, Object> expMap = new HashMap<>();
        // 运费策略 重量或数量
        Map<String, BigDecimal> freightQuantityMap = new HashMap<String, BigDecimal>();
        Map<String, BigDecimal> freightWeightMap = new HashMap<String, BigDecimal>();
        for (OcContractGoodsDomain oc : ocContractGoodsList) {
            if ("3".equals(oc.getContractGoodsGtype())
                    || (StringUtils.isNotBlank(oc.getContractGoodsGtype()) && "1".equals(oc.getContractGoodsGtype()))) {
                continue;
            }
            skuMap.clear();
            skuMap.put("skuCode", oc.getSkuCode());
            if (StringUtils.isNotBlank(oc.getTenantCode())) {
                skuMap.put("tenantCode", oc.getTenantCode());
            }
            RsSkuReDomain rsSkuReDomain = rsSkuService.getSkuByCode(skuMap);
            if (rsSkuReDomain == null) {
                throw new Exception("商品sku信息有误" + skuMap.toString());
            }
            String freightExpCode = rsSkuReDomain.getFreightTemCode();
            if (StringUtils.isBlank(freightExpCode)) {
                continue;
            }
            BigDecimal quantity = freightQuantityMap.get(freightExpCode);
            if (quantity == null) {
                quantity = BigDecimal.ZERO;
            }
            if (null == oc.getGoodsCamount()) {
                oc.setGoodsCamount(BigDecimal.ZERO);
            }
            quantity = quantity.add(oc.getGoodsCamount());
            freightQuantityMap.put(freightExpCode, quantity);
            //商品重量
            BigDecimal rweight = freightWeightMap.get(freightExpCode);
            if (rweight == null) {
                rweight = BigDecimal.ZERO;
            }
            if (oc.getGoodsCweight() != null && oc.getGoodsCweight().compareTo(BigDecimal.ZERO) > 0) {
                rweight = oc.getGoodsCweight();
            } else {
                //否则使用单个重量
                if (oc.getGoodsOneweight()!=null) {
                    rweight = oc.getGoodsCamount().multiply(oc.getGoodsOneweight());
                }
            }
            if (null == rweight || rweight.compareTo(BigDecimal.ZERO)==0) {
                if (oc.getGoodsWeight()!=null) {
                    rweight = rweight.add(oc.getGoodsWeight());
                }
            }
            freightWeightMap.put(freightExpCode, rweight);
        }

        BigDecimal fare = BigDecimal.ZERO;
        for (Map.Entry<String, BigDecimal> entry : freightQuantityMap.entrySet()) {
            String freightExpCode = entry.getKey();
            expMap.clear();
            expMap.put("freightExpCode", freightExpCode);
            expMap.put("areaCode", areaCode);
            expMap.put("quantity", entry.getValue());
            expMap.put("weight", freightWeightMap.get(freightExpCode));
            BigDecimal bg = wlFreightTemService.getFreightFare(expMap);
            if (bg != null) {
                fare = fare.add(bg);
            }
        }
        return fare;
    }

    /**
     * 计算商品
     *
     * @param ocContractGoodsDomain
     */
    public void makeGoods(OcContractGoodsDomain ocContractGoodsDomain) {
        makeGoods(ocContractGoodsDomain, null);
    }

    /**
     * 计算商品
     *
     * @param ocContractGoodsDomain
     */
    public void makeGoods(OcContractGoodsDomain ocContractGoodsDomain, OcContractDomain ocContractDomain) {
        if (null == ocContractGoodsDomain) {
            return;
        }
        if (null == ocContractGoodsDomain.getGoodsNum()) {
            ocContractGoodsDomain.setGoodsNum(BigDecimal.ZERO);
        }
        if (null == ocContractGoodsDomain.getPricesetNprice()) {
            ocContractGoodsDomain.setPricesetNprice(BigDecimal.ZERO);
        }
        BigDecimal goodsxm = BigDecimal.ZERO;
        if ("3".equals(ocContractGoodsDomain.getContractGoodsGtype())) {
            if (null != ocContractGoodsDomain.getGoodsAhnum()
                    && -1==(BigDecimal.ZERO.compareTo(ocContractGoodsDomain.getGoodsAhnum()))) {
                if (1 == (ocContractGoodsDomain.getGoodsNum().compareTo(
                        ocContractGoodsDomain.getGoodsAhnum()))) {
                    BigDecimal csub = ocContractGoodsDomain.getGoodsNum().subtract(
                            ocContractGoodsDomain.getGoodsAhnum());
                    BigDecimal cpesub = csub.multiply(ocContractGoodsDomain.getPricesetNprice());
                    goodsxm = cpesub.add(ocContractGoodsDomain.getPricesetMakeprice());
                } else {
                    goodsxm = ocContractGoodsDomain.getPricesetMakeprice();
                }

            } else if (0 == (ocContractGoodsDomain.getGoodsNum().compareTo(
                    new BigDecimal(-1)))) {
                goodsxm = ocContractGoodsDomain.getPricesetMakeprice().multiply(new BigDecimal(-1));
            } else if (0 == (ocContractGoodsDomain.getGoodsNum().compareTo(
                    ocContractGoodsDomain.getGoodsHangnum()))) {
                goodsxm = ocContractGoodsDomain.getPricesetNprice();
            } else {
                BigDecimal cmnum = ocContractGoodsDomain.getGoodsNum().subtract(ocContractGoodsDomain.getGoodsHangnum());

                goodsxm = ocContractGoodsDomain.getPricesetNprice().multiply((cmnum));
            }
        } else {
            goodsxm = ocContractGoodsDomain.getPricesetNprice().multiply(
                    ocContractGoodsDomain.getGoodsNum());
        }

        ocContractGoodsDomain.setContractGoodsInmoney(goodsxm);
        if (null == ocContractGoodsDomain.getPricesetRefrice()) {
            ocContractGoodsDomain.setPricesetRefrice(BigDecimal.ZERO);
        }

        BigDecimal pefMoney = BigDecimal.ZERO;
        if ("3".equals(ocContractGoodsDomain.getContractGoodsGtype())) {
            pefMoney = ocContractGoodsDomain.getPricesetRefrice().multiply(
                    ocContractGoodsDomain.getGoodsNum());
        } else {
            pefMoney = ocContractGoodsDomain.getPricesetRefrice().multiply(
                    ocContractGoodsDomain.getGoodsNum());
        }

        ocContractGoodsDomain.setContractGoodsPefinmoney(pefMoney);
        ocContractGoodsDomain.setContractGoodsPefmoney(pefMoney);

        BigDecimal dMoney = BigDecimal.ZERO;

        if ("3".equals(ocContractGoodsDomain.getContractGoodsGtype())) {
            BigDecimal cbigpef = goodsxm.subtract(dMoney);
            if (null == ocContractGoodsDomain.getGoodsNum() || BigDecimal.ZERO
                    .compareTo(ocContractGoodsDomain.getGoodsNum()) == 0) {

            } else {
                ocContractGoodsDomain
                        .setContractGoodsPrice(cbigpef.divide(ocContractGoodsDomain.getGoodsNum(), 2, 4));
            }
            ocContractGoodsDomain.setContractGoodsMoney(cbigpef);
        } else {
            BigDecimal cbigpef = goodsxm.subtract(dMoney);
            if (null == ocContractGoodsDomain.getGoodsNum() || BigDecimal.ZERO
                    .compareTo(ocContractGoodsDomain.getGoodsNum()) == 0) {
            } else {
                ocContractGoodsDomain
                        .setContractGoodsPrice(cbigpef.divide(ocContractGoodsDomain.getGoodsNum(), 2, 4));
            }
            ocContractGoodsDomain.setContractGoodsMoney(cbigpef);
        }
        ocContractGoodsDomain.setContractGoodsAppraise(0);
        ocContractGoodsDomain.setRefundFlag(0);

    }




}
