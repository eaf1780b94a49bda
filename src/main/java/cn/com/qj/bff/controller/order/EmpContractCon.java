/*
 * Spring MVC controller under /web/oc/empcontract that extends ContractComCon: most endpoints
 * check their parameters and then delegate to inherited *Com helpers or createOrder. Two bulk
 * import endpoints do more. Each parses a JSON array of OrderBean rows and groups the rows into
 * one order per store. For each group it resolves the store's user record, channel, first
 * receiving address and SKUs, prices every line, and submits the group through createOrder. The
 * ordinary import also checks warehouse rules and stock, and reports failed rows as an xls file
 * built by exportExcelMap and uploaded through saveExcelMap and saveFile. The presale import
 * validates a promotion instead and returns the failing group keys joined in one message. Channel
 * and setting values are read from the SupDisUtil cache, and promotion details from the DisUtil
 * cache.
 */
package cn.com.qj.bff.controller.order;

import cn.com.qj.bff.common.bean.DisChannel;
import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.util.ExportExcelUtlis;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.fm.FmFileDomainBean;
import cn.com.qj.bff.domain.fm.FmFileReDomainBean;
import cn.com.qj.bff.domain.oc.ContractType;
import cn.com.qj.bff.domain.oc.OcContractGoodsDomain;
import cn.com.qj.bff.domain.oc.OcContractReDomain;
import cn.com.qj.bff.domain.oc.OcContractSettlDomain;
import cn.com.qj.bff.domain.oc.OrderBean;
import cn.com.qj.bff.domain.oc.OrderDomain;
import cn.com.qj.bff.domain.oc.PackageDomain;
import cn.com.qj.bff.domain.oc.PackageExpressDomain;
import cn.com.qj.bff.domain.pm.PmCheckBean;
import cn.com.qj.bff.domain.pm.PmPromotionInDomain;
import cn.com.qj.bff.domain.pm.PmPromotionRangelistDomain;
import cn.com.qj.bff.domain.pm.PmPromotionReDomain;
import cn.com.qj.bff.domain.pm.PmUserCouponReDomain;
import cn.com.qj.bff.domain.pm.UserBean;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.domain.um.UmAddressReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.domain.wh.WarehouseUtil;
import cn.com.qj.bff.domain.wh.WhStoreSkuReDomain;
import cn.com.qj.bff.domain.wh.WhUserwhDomain;
import cn.com.qj.bff.service.oc.OcContractService;
import cn.com.qj.bff.service.pm.PmPromotionService;
import cn.com.qj.bff.service.rs.RsResourceGoodsService;
import cn.com.qj.bff.service.rs.RsSkuService;
import cn.com.qj.bff.service.um.UmAddressService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.service.wh.WhStoreGoodsService;
import cn.com.qj.bff.springmvc.excelTemplate.GoodsExcel;

import com.yqbsoft.laser.service.esb.core.cache.dis.DisUtil;
import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
import com.yqbsoft.laser.service.suppercore.file.FileBean;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.codec.Base64;
import com.yqbsoft.laser.service.tool.util.BeanUtils;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.MapUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections.MapUtils;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/web/oc/empcontract", name = "代客订单服务")
public class EmpContractCon extends ContractComCon {
    /**
     * Prefix for the log keys written by this controller, for example
     * "oc.empcontract.con.saveExContractGoods".
     */
    private static String CODE="oc.empcontract.con";
    /**
     * Returns a store's receiving addresses; both import endpoints use only the first address in
     * the list.
     */
    @Autowired
    private UmAddressService umAddressService;

    /**
     * Looks up store user records by userinfoOcode (paged) and by userinfoCode (full detail for
     * warehouse matching).
     */
    @Autowired
    private UserService userService;

    /**
     * Resolves an imported barcode to a SKU within a channel and tenant.
     */
    @Autowired
    private RsSkuService rsSkuService;

    /**
     * Queried for the stock record of a SKU in the warehouse picked by the delivery rule.
     */
    @Autowired
    private WhStoreGoodsService whStoreGoodsService;

    /**
     * Loads a promotion by code and runs the base eligibility check for the presale import.
     */
    @Autowired
    PmPromotionService pmPromotionService;

    /**
     * Computes the member price for a SKU from a synthesised UserSession in the ordinary import.
     */
    @Autowired
    private RsResourceGoodsService rsResourceGoodsService;

    /**
     * Overrides the superclass hook with the fixed context name "empcontract".
     */
    @Override
    protected String getContext(){
        return "empcontract";
    };

    
    @RequestMapping(value = "saveExContractGoods.json", name = "订单换货服务")
    @ResponseBody
    public HtmlJsonReBean saveExContractGoods(HttpServletRequest request, String orderGoodsDomainStr){
        // A blank payload returns the error code with the literal message "null", without calling
        // the shared helper.
        if (StringUtils.isBlank(orderGoodsDomainStr)) {
            logger.error(CODE+".saveExContractGoods","param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        return saveExContractGoodsCom(request,orderGoodsDomainStr);
    }

    @RequestMapping(value = "saveContract.json", name = "增加订单服务")
    @ResponseBody
    public HtmlJsonReBean saveContract(HttpServletRequest request, String orderDomainStr,String memberBcode){
        return createOrder(request, orderDomainStr,ContractType.CON.getCode(),memberBcode,"1");
    }

    //普通订单导入
    @RequestMapping(value = "saveQrdinaryContract.json", name = "普通订单导入")
    @ResponseBody
    public HtmlJsonReBean saveQrdinaryContract(HttpServletRequest request, String orderDomainStr) {
        // Ordinary order import. Rows are parsed from JSON, grouped per store and contract type,
        // and each group becomes one order. Failures are collected as rows instead of aborting, so
        // one bad store or barcode does not stop the rest of the import. A parse result that is
        // null or empty is handled first, because every later step reads orderBeans.get(0) of a
        // group.
        List<OrderBean> orderDomainList = JsonUtil.buildNormalBinder().getJsonToList(orderDomainStr,OrderBean.class);

        // Each entry is one error row. Its keys (userinfoOcode, skuBarcode, contractType,
        // goodsCamount, warehouseCode, memo) are later looked up by the dataName of each header
        // column in exportExcelMap. A key with no matching column is simply not written.
        List<Map<String, Object>> errorGoodsInfoList = new ArrayList<>();
        // When nothing could be parsed, a single memo row is added so the caller still receives an
        // error file; if the file cannot be produced, a plain error code with the same message is
        // returned instead.
        if (ListUtil.isEmpty(orderDomainList)) {
            Map<String,Object> map = new HashMap<>();
            map.put("memo","参数转换异常");
            logger.error(CODE + ".saveImportContract", "param is null");
            errorGoodsInfoList.add(map);
            if(ListUtil.isNotEmpty(errorGoodsInfoList)){
                FmFileReDomainBean fmFileReDomainBean =  makeErrorExcel(request,errorGoodsInfoList);
                if (fmFileReDomainBean != null){
                    logger.error("======错误信息文件=====",JsonUtil.buildNonDefaultBinder().toJson(fmFileReDomainBean));
                    return new HtmlJsonReBean("error","有异常文件需要下载",fmFileReDomainBean.getFileUrl());
                }
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"参数转换异常");
            }else{
                return new HtmlJsonReBean();
            }
        }

        // The tenant comes from the logged-in request, not from the imported rows, and is used for
        // every lookup below.
        String tenantCode = this.getTenantCode(request);
        // The group key is userinfoOcode + "-" + contractType. For example, rows for store S01
        // with types "0", "1" and "0" give two groups, "S01-0" with two rows and "S01-1" with one
        // row. A null part becomes the text "null" through string concatenation. Because the type
        // is part of the key, all rows in one group share the same contractType string.
        Map<String, List<OrderBean>> ddListMap = new ConcurrentHashMap<>();
        for (OrderBean orderBean : orderDomainList) {
            List<OrderBean> dlist = ddListMap.get(orderBean.getUserinfoOcode()+"-"+orderBean.getContractType());
            if (null == dlist) {
                dlist = new ArrayList<>();
                ddListMap.put(orderBean.getUserinfoOcode()+"-"+orderBean.getContractType(), dlist);
            }
            dlist.add(orderBean);
        }

        PmPromotionInDomain pmPromotionInDomain = null;
        // Each group is handled on its own. The group-level map collects at most one error row for
        // the group, and every continue in this outer loop skips only the current group.
        for (String  key: ddListMap.keySet()) {

            Map<String,Object> map = new HashMap<>();
            List<OrderDomain> orderNewDomainList = new ArrayList<>();
            List<OrderBean> orderBeans=ddListMap.get(key);

            OrderDomain orderDomain = new OrderDomain();
            // Group-wide fields such as contractProperty, store code and contract type are taken
            // from the first row of the group; the later rows contribute only their goods lines.
            if(StringUtils.isNotBlank(orderBeans.get(0).getContractProperty())){
                orderDomain.setContractProperty(orderBeans.get(0).getContractProperty());
            }
            Map<String, Object> userinfoMap = new HashMap<>();
            userinfoMap.put("tenantCode",tenantCode);
            userinfoMap.put("userinfoOcode",orderBeans.get(0).getUserinfoOcode());
            //查询用户信息
            SupQueryResult<UmUserinfoReDomainBean> umUserinfoReDomainBeanSupQueryResult = userService.queryUserinfoPage(userinfoMap);
            if (ListUtil.isEmpty(umUserinfoReDomainBeanSupQueryResult.getList())) {
                logger.error(CODE + ".saveImportContract.umUserinfoReDomainBeanSupQueryResult",orderBeans.get(0).getUserinfoOcode());
                map.put("userinfoOcode",orderBeans.get(0).getUserinfoOcode());
                map.put("memo","请检查门店编号是否正确");
                errorGoodsInfoList.add(map);
                continue;
            }

            UmUserinfoReDomainBean umUserinfoReDomainBean=umUserinfoReDomainBeanSupQueryResult.getList().get(0);

        String channelSort = "";
        String channelCode = "";
        DisChannel disChannel = null;
        // The channel sort setting is read per group from the DdFalgSetting cache. When it is
        // blank, channelCode stays "" and disChannel stays null, so the order gets no channel
        // name. When it is set, a store with no cached channel is rejected.
        channelSort = this.getChannelSort(getTenantCode(request), "channelSort", "channelSort");
            if(StringUtils.isNotBlank(channelSort)){
                disChannel = this.getChannelMemberCode(umUserinfoReDomainBeanSupQueryResult.getList().get(0).getUserinfoCode(), channelSort, getTenantCode(request));
                if (null == disChannel) {
                    logger.error(CODE + ".saveImportContract.getChannelMemberCode","is null");
                    map.put("userinfoOcode",orderBeans.get(0).getUserinfoOcode());
                    map.put("memo","请联系管理员，门店渠道异常");
                    errorGoodsInfoList.add(map);
                    continue;
                }
                channelCode = disChannel.getChannelCode();
            }

            //返回收货地信息列表
            List<UmAddressReDomain> umAddressReDomains=umAddressService.queryAddressBymerberCode(umUserinfoReDomainBeanSupQueryResult.getList().get(0).getUserinfoCode(),tenantCode);
            if(ListUtil.isNotEmpty(umAddressReDomains)){
                orderDomain.setGoodsReceiptMem(umAddressReDomains.get(0).getAddressMember());
                orderDomain.setChannelCode(channelCode);
                if(null != disChannel){
                    orderDomain.setChannelName(disChannel.getChannelName());
                }

                // The address is stored as "province:city:area"; for example, province A, city B
                // and area C give "A:B:C".
                orderDomain.setGoodsReceiptArrdess(umAddressReDomains.get(0).getProvinceName() + ":" + umAddressReDomains.get(0).getCityName() + ":" + umAddressReDomains.get(0).getAreaName());

                orderDomain.setGoodsReceiptPhone(umAddressReDomains.get(0).getAddressPhone());
                orderDomain.setMemberGname("后台");

                // The imported type is mapped to the order type: "0" becomes "65", "1" becomes
                // "00" and "2" becomes "66". Any other value, including blank, rejects the group
                // and records the raw type in the error row.
                if (StringUtils.isNotBlank(orderBeans.get(0).getContractType()) && orderBeans.get(0).getContractType().equals("0")) {
                orderDomain.setContractType("65");
            } else if (StringUtils.isNotBlank(orderBeans.get(0).getContractType()) && orderBeans.get(0).getContractType().equals("1")) {
                orderDomain.setContractType("00");
            } else if (StringUtils.isNotBlank(orderBeans.get(0).getContractType()) && orderBeans.get(0).getContractType().equals("2")) {
                orderDomain.setContractType("66");
            }  else {
                map.put("userinfoOcode",orderBeans.get(0).getUserinfoOcode());
                map.put("contractType",orderBeans.get(0).getContractType());
                map.put("memo","订单类型不正确");
                errorGoodsInfoList.add(map);
                continue;
            }

                // All accepted lines of the group go into one package of one order.
                List<PackageDomain> packageList = new ArrayList<>();
                PackageDomain packageDomain = new PackageDomain();

                List<OcContractGoodsDomain> contractGoodsList = new ArrayList<>();
                // The map is replaced per line so that each failed line becomes its own error row.
                // A failed line is skipped while the group's other lines still go into the order.
                for (OrderBean orderBean : orderBeans) {
                    map = new HashMap<>();
                    //获取商品
                    Map<String, Object> mapstr = new HashMap<>();
                    mapstr.put("channelCode",channelCode);
                    mapstr.put("tenantCode",tenantCode);
                    mapstr.put("skuBarcode",orderBean.getSkuBarcode());
                    // The SKU is searched by barcode within the resolved channel (possibly "") and
                    // the tenant, and the first match is taken.
                    SupQueryResult<RsSkuReDomain> rsSkuReDomainSupQueryResult = rsSkuService.querySkuPage(mapstr);
                    logger.error(CODE+".rsSkuReDomainSupQueryResult"+JsonUtil.buildNonDefaultBinder().toJson(rsSkuReDomainSupQueryResult.getList()));
                    if (ListUtil.isEmpty(rsSkuReDomainSupQueryResult.getList())) {
                        logger.error(CODE + ".saveImportContract.rsSkuReDomainSupQueryResult",mapstr);
                        map.put("skuBarcode", orderBean.getSkuBarcode());
                        map.put("contractType", orderBean.getContractType());
                        map.put("goodsCamount", orderBean.getGoodsCamount());
                        map.put("userinfoOcode", orderBeans.get(0).getUserinfoOcode());
                        map.put("memo", "未找到商品数据，请确认商品编码是否正确");
                        errorGoodsInfoList.add(map);
                        continue;
                    }

                    //上下架状态为0或3的商品视为已下架
                    Integer dataOpbillstate = 0;
                    dataOpbillstate = rsSkuReDomainSupQueryResult.getList().get(0).getDataOpbillstate();
                    if (dataOpbillstate == 0 || dataOpbillstate == 3) {
                        logger.error(CODE + ".saveImportContract.rsSkuReDomainSupQueryResult", mapstr);
                        map.put("skuBarcode", orderBean.getSkuBarcode());
                        map.put("contractType", orderBean.getContractType());
                        map.put("goodsCamount", orderBean.getGoodsCamount());
                        map.put("userinfoOcode", orderBeans.get(0).getUserinfoOcode());
                        map.put("memo", "商品已下架，请操作后在处理");
                        errorGoodsInfoList.add(map);
                        continue;
                    }

                    //封装数据
                    RsSkuReDomain rsSkuReDomain = rsSkuReDomainSupQueryResult.getList().get(0);
                    orderBean.setSkuNo(rsSkuReDomain.getSkuNo());

                    OcContractGoodsDomain ocContractGoodsDomain = new OcContractGoodsDomain();
                    try {
                        BeanUtils.copyAllPropertys(ocContractGoodsDomain, rsSkuReDomain);
                    }catch (Exception e){
                        logger.error( CODE + "saveImportContract.makeContractDomain.ex",e);
                        continue;
                    }


                    logger.error("=======楼层价格组开始skuqueryResult.getList()========",JsonUtil.buildNormalBinder().toJson(rsSkuReDomain));

                    // The SKU list is round-tripped through JSON into plain maps, because the
                    // price service takes map rows rather than RsSkuReDomain objects.
                    List<Map<String, Object>> objmapList = (List) JsonUtil.buildNormalBinder().getJsonToList(JsonUtil.buildNormalBinder().toJson(rsSkuReDomainSupQueryResult.getList()),  Map.class);
                    // The session is built from the store's user record rather than the logged-in
                    // staff member, so the price is computed for the store's user code, area,
                    // city, province and parent.
                    UserSession userSession = new UserSession();
                    UmUserinfoReDomainBean userinfoReDomainBean = umUserinfoReDomainBeanSupQueryResult.getList().get(0);
                    userSession.setUserPcode(userinfoReDomainBean.getUserinfoCode());
                    userSession.setAreaCode(userinfoReDomainBean.getAreaCode());
                    userSession.setCityCode(userinfoReDomainBean.getCityCode());
                    userSession.setProvinceCode(userinfoReDomainBean.getProvinceCode());
                    userSession.setUserinfoOcode(userinfoReDomainBean.getUserinfoOcode());
                    userSession.setTenantCode(userinfoReDomainBean.getTenantCode());
                    userSession.setUserinfoParentCode(userinfoReDomainBean.getUserinfoParentCode());

                    List<Map<String, Object>> mpList=rsResourceGoodsService.getShoppGoodMemPriceReBean(objmapList, userSession, channelCode,this.getTenantCode(request));
                    logger.error("=======楼层价格组结束========",JsonUtil.buildNormalBinder().toJson(mpList));

                    // If the price service returns any rows, the first row's pricesetNprice is
                    // used; otherwise the SKU's own pricesetNprice is kept.
                    if (ListUtil.isNotEmpty(mpList)) {
                        List<RsSkuReDomain> rsSkuReDomainList = JsonUtil.buildNormalBinder().getJsonToList(JsonUtil.buildNormalBinder().toJson(mpList), RsSkuReDomain.class);
                        RsSkuReDomain skuReDomain=rsSkuReDomainList.get(0);
                        ocContractGoodsDomain.setPricesetNprice(skuReDomain.getPricesetNprice());

                    }else{
                        ocContractGoodsDomain.setPricesetNprice(rsSkuReDomain.getPricesetNprice());

                    }


                    // The imported quantity is written to both goodsCamount and goodsNum.
                    ocContractGoodsDomain.setGoodsCamount(orderBean.getGoodsCamount());
                    ocContractGoodsDomain.setContractGoodsGtype("0");
                    ocContractGoodsDomain.setGoodsNum(orderBean.getGoodsCamount());

                    //获取仓库编码
                    UmUserinfoDomainBean umUserinfoDomainBean = null;
                    umUserinfoDomainBean = makeUmuserinfo(umUserinfoReDomainBean.getUserinfoCode(),tenantCode);
                    if (null == umUserinfoDomainBean) {
                        logger.error(CODE + ".makeWhOpstoreDomainMap","sgOccontractReDomain" + JsonUtil.buildNonDefaultBinder().toJson(umUserinfoReDomainBean));
                        map.put("skuBarcode", orderBean.getSkuBarcode());
                        map.put("contractType", orderBean.getContractType());
                        map.put("goodsCamount", orderBean.getGoodsCamount());
                        map.put("userinfoOcode", orderBeans.get(0).getUserinfoOcode());
                        map.put("memo", "未查询到门店信息，请检查门店数据");
                        errorGoodsInfoList.add(map);
                        continue;
                    }
                    WarehouseUtil warehouseUtil = new WarehouseUtil();
                    WhUserwhDomain whUserwhDomain=null;
                    // goodsType is set before makeWhUserwh, so the goods line passed in already
                    // carries it. A null result means no delivery rule matched, and the line is
                    // rejected.
                    ocContractGoodsDomain.setGoodsType("00");
                    whUserwhDomain=warehouseUtil.makeWhUserwh(ocContractGoodsDomain,umUserinfoDomainBean);
                    if(null == whUserwhDomain){
                        logger.error(CODE + ".ocContractGoodsDomain", "ocContractGoodsDomain" +JsonUtil.buildNormalBinder().toJson(ocContractGoodsDomain) +"umUserinfoDomainBean"+ JsonUtil.buildNormalBinder().toJson(umUserinfoDomainBean));
                        map.put("skuBarcode", orderBean.getSkuBarcode());
                        map.put("contractType", orderBean.getContractType());
                        map.put("goodsCamount", orderBean.getGoodsCamount());
                        map.put("userinfoOcode", orderBeans.get(0).getUserinfoOcode());
                        map.put("memo", "根据商品和用户未匹配到发货规则，请检查下发货规则");
                        errorGoodsInfoList.add(map);
                        continue;
                    }
                    String warehouseCode=whUserwhDomain.getWarehouseCode();
                    HashMap<String, Object> whStoreSkuMap = new HashMap<>();
                    whStoreSkuMap.put("warehouseCode",warehouseCode);
                    whStoreSkuMap.put("skuNo",ocContractGoodsDomain.getSkuNo());
                    whStoreSkuMap.put("tenantCode",ocContractGoodsDomain.getTenantCode());
                    // The stock record type is mapped from the row type: "1" becomes "0", "0"
                    // becomes "1" and "2" stays "2". Other types cannot reach this point, because
                    // the group check above has already rejected them.
                    if (StringUtils.isNotBlank(orderBean.getContractType()) && orderBean.getContractType().equals("1")) {
                        whStoreSkuMap.put("storeType", "0");
                    } else if (StringUtils.isNotBlank(orderBean.getContractType()) && orderBean.getContractType().equals("0")) {
                        whStoreSkuMap.put("storeType", "1");
                    } else if (StringUtils.isNotBlank(orderBean.getContractType()) && orderBean.getContractType().equals("2")) {
                        whStoreSkuMap.put("storeType", "2");
                    }

                    SupQueryResult<WhStoreSkuReDomain> whStoreSkuReDomainSupQueryResult = whStoreGoodsService.queryStoreSkuPage(whStoreSkuMap);
                    if(whStoreSkuReDomainSupQueryResult != null  && !ListUtil.isEmpty(whStoreSkuReDomainSupQueryResult.getList())){
                        WhStoreSkuReDomain whStoreSku = whStoreSkuReDomainSupQueryResult.getList().get(0);
                        // compareTo returning -1 means the supply quantity is below the requested
                        // quantity. For example, supply 5 with request 8 is rejected, while supply
                        // 8 with request 8 passes.
                        if (whStoreSku.getGoodsSupplynum().compareTo(orderBean.getGoodsCamount()) == -1) {
                            logger.error(CODE + ".whStoreSku123",whStoreSku.getGoodsSupplynum() + "冻结数量"+orderBean.getGoodsCamount());
                            map.put("skuBarcode", orderBean.getSkuBarcode());
                            map.put("contractType", orderBean.getContractType());
                            map.put("goodsCamount", orderBean.getGoodsCamount());
                            map.put("userinfoOcode", orderBeans.get(0).getUserinfoOcode());
                            map.put("memo", "该仓库商品库存不足");
                            map.put("warehouseCode", warehouseCode);
                            errorGoodsInfoList.add(map);
                            continue;
                        }
                    }else{
                        logger.error(CODE + ".ocContractGoodsDomain", "ocContractGoodsDomain" + JsonUtil.buildNormalBinder().toJson(ocContractGoodsDomain) + "umUserinfoDomainBean" + JsonUtil.buildNormalBinder().toJson(umUserinfoDomainBean));
                        map.put("skuBarcode", orderBean.getSkuBarcode());
                        map.put("contractType", orderBean.getContractType());
                        map.put("goodsCamount", orderBean.getGoodsCamount());
                        map.put("userinfoOcode", orderBeans.get(0).getUserinfoOcode());
                        map.put("memo", "没有查询到该仓库商品库存");
                        map.put("warehouseCode", warehouseCode);
                        errorGoodsInfoList.add(map);
                        continue;
                    }

                    contractGoodsList.add(ocContractGoodsDomain);
                }

                // The package is attached even when every line of the group failed, in which case
                // the order is sent with an empty goods list and createOrder's reply decides the
                // outcome.
                packageDomain.setContractGoodsList(contractGoodsList);
                packageList.add(packageDomain);

                orderDomain.setPackageList(packageList);

                // createOrder takes a JSON array string, so the single order is wrapped in a
                // one-element list. The store's userinfoCode is passed as the member code.
                orderNewDomainList.add(orderDomain);

                logger.error(CODE + "saveImportContract.orderDomain",JsonUtil.buildNormalBinder().toJson(orderDomain) + "userinfoCode" + umUserinfoReDomainBeanSupQueryResult.getList().get(0).getUserinfoCode());
                HtmlJsonReBean htmlJsonReBean = createOrder(request, JsonUtil.buildNormalBinder().toJson(orderNewDomainList), ContractType.CON.getCode(), umUserinfoReDomainBean.getUserinfoCode(),"1");
                // A failed createOrder adds a group-level row that carries the service message, or
                // a default text when that message is blank.
                if (!htmlJsonReBean.isSuccess()) {
                    map = new HashMap<>();
                    map.put("userinfoOcode", orderBeans.get(0).getUserinfoOcode());
                    map.put("contractType", orderBeans.get(0).getContractType());
                    map.put("memo", StringUtils.isBlank(htmlJsonReBean.getMsg()) ? "订单创建失败" : htmlJsonReBean.getMsg());
                    errorGoodsInfoList.add(map);
                }




        }else{
                // This branch belongs to the address check: a store without a receiving address is
                // rejected as a whole group.
                logger.error(CODE + ".saveQrdinaryContract.umAddressReDomains","未设置收货地址");
                map.put("userinfoOcode",orderBeans.get(0).getUserinfoOcode());
                map.put("memo","请联系门店，未设置收货地址");
                errorGoodsInfoList.add(map);
                continue;
            }

        }

        // After all groups are processed, any error row turns the reply into code "error" with the
        // uploaded file's URL as its data.
        if(ListUtil.isNotEmpty(errorGoodsInfoList)){
            FmFileReDomainBean fmFileReDomainBean =  makeErrorExcel(request,errorGoodsInfoList);
            if (fmFileReDomainBean != null){
                logger.error("======错误信息文件=====",JsonUtil.buildNonDefaultBinder().toJson(fmFileReDomainBean));
                return new HtmlJsonReBean("error","有异常文件需要下载",fmFileReDomainBean.getFileUrl());
            }
        }

        return new HtmlJsonReBean();
    }

    //查询用户详细信息
    private UmUserinfoDomainBean makeUmuserinfo(String userinfoCode, String tenantCode) {
        // Returns null without calling the user service when either code is blank.
        UmUserinfoDomainBean userinfoDomainBean = null;
        if(StringUtils.isNotBlank(userinfoCode) && StringUtils.isNotBlank(tenantCode)){
            userinfoDomainBean = userService.getUserinfoByCode(userinfoCode,tenantCode);
        }

        return userinfoDomainBean;
    }

    //错误数据固定生成excel文件
    private FmFileReDomainBean makeErrorExcel(HttpServletRequest request,List<Map<String, Object>> infoList){
        // The file owner is the logged-in staff user, the base name is fixed, and the column
        // layout comes from GoodsExcel. The same row list is passed both inside param and as the
        // data source.
        UserSession userSession = getUserSession(request);
        Map<String,Object> infoMap = new HashMap<>();
        Map<String,Object> param = new HashMap<>();
        String fileName = "errorQrdinaryContractList";
        infoMap.put("userCode",userSession.getUserCode());
        infoMap.put("fileName",fileName);
        infoMap.put("headMap", GoodsExcel.coverteQrdinaryContractExcelParam());
        param.put("tenantCode",this.getTenantCode(request));
        param.put("infoList",infoList);
        logger.error("====makeErrorExcel.infoMap=====",infoMap.toString()+"====makeErrorExcel.param=====" +param.toString());
        return exportExcelMap(request,param,infoMap,infoList);
    }

    /**
     * Builds a one-sheet xls file: a bold header row from each headMap entry's showName, then one
     * row per data map, with columns read by each entry's dataName. The workbook is written to a
     * temp file, read back as bytes, and uploaded. Every failure along the way returns null.
     * paramMap only needs to supply tenantCode, plus an optional page value.
     */
    public FmFileReDomainBean exportExcelMap(HttpServletRequest request,Map<String,Object> paramMap,Map<String,Object> infoMap,List<Map<String, Object>> fromDataList){
        logger.error("paramMap-_=+is",paramMap);
        // Both maps must be non-empty and infoMap must name a userCode, otherwise nothing is
        // built.
        if(MapUtil.isEmpty(paramMap) || MapUtil.isEmpty(infoMap)){
            logger.error("SpringmvnNewController.exportComExcel","param is null");
            return null;
        }
        String tenantCode = MapUtils.getString(paramMap,"tenantCode");
        if(null == infoMap.get("userCode")){
            logger.error("SpringmvnNewController.exportComExcel","userCode is null");
            return null;
        }
        String userCode = (String) infoMap.get("userCode");
        // The sheet and file name is an eight-digit yyyyMMdd date, then "-", then the given name,
        // for example an 8-digit date followed by "-errorQrdinaryContractList".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        long timeMillis = System.currentTimeMillis();
        String formatData = sdf.format(timeMillis);
        String fileName = null == infoMap.get("fileName") ? "":(String) infoMap.get("fileName");
        fileName = formatData  + "-" + fileName;
        ArrayList<String> excelHeader = new ArrayList<>();
        Object headMap = infoMap.get("headMap");
        if(null == headMap){
            logger.error("SpringmvnNewController.exportComExcel.headMap"," =:= " + infoMap);
            return null;
        }
        // headMap may be any list shape. The JSON round trip turns it into a list of maps so that
        // showName and dataName can be read by key. Every entry must carry a showName, because
        // toString is called on it.
        List<Map<String, Object>> headMapList = (List) JsonUtil.buildNormalBinder().getJsonToList(JsonUtil.buildNormalBinder().toJson(headMap),Map.class);
        if(ListUtil.isEmpty(headMapList)){
            logger.error("SpringmvnNewController.exportComExcel.headMapList"," is null " + JsonUtil.buildNormalBinder().toJson(headMap));
            return null;
        }
        // 遍历列名
        for (Map<String,Object> map : headMapList) {
            String showName = map.get("showName").toString();
            excelHeader.add(showName);
        }


        // The header order fixes the column order of every data row below.
        String[] headers = excelHeader.toArray(new String[excelHeader.size()]);

        // 生成excel文件
        //1.创建HSSFWorkbook对象，excel
        HSSFWorkbook workbook = new HSSFWorkbook();
        //2.创建HSSFSheet对象，表单页
        HSSFSheet sheet = workbook.createSheet(fileName);
        //3.创建HSSFRow对象，行
        HSSFRow row = sheet.createRow(0);
        //4.创建HSSFCell对象：单元格
        for (short i = 0; i < headers.length; i++) {
            //表头
            HSSFCell cell = row.createCell(i);

            HSSFRichTextString text = new HSSFRichTextString(headers[i]);
            cell.setCellValue(text);

            // A new style and font are created for each header cell; the font is bold at 10
            // points.
            HSSFCellStyle cellStyle = workbook.createCellStyle();
            //生成字体
            HSSFFont font = workbook.createFont();
            //设置表头，字体种类
            font.setFontName("仿宋_GB2312");
            //设置表头，字体磅数
            font.setFontHeightInPoints((short) 10);
            //加粗
            font.setBold(true);
            cellStyle.setFont(font);
            cell.setCellStyle(cellStyle);
        }

        List<Object[]> dataList = null;
        int index = 0;
        int page = null == paramMap.get("page") ? 1 : Integer.valueOf(paramMap.get("page").toString());
        dataList = new ArrayList<Object[]>();
        //循环行
        ArrayList<String> data = null;
        // 循环列
        Object[] array = null;
        // Each data map becomes one String[] row in header order. For example, columns [memo,
        // skuBarcode] and the map {memo: "x"} give the row ["x", ""].
        for (Map<String, Object> map : fromDataList) {
            data = new ArrayList<String>();
            for (Map<String,Object> headItem :headMapList) {
                String beanName =headItem.get("dataName").toString();
                String value = "";
                // A blank dataName, a missing key, a null value and the literal text "null" all
                // produce an empty cell.
                if (StringUtils.isNotBlank(beanName)) {
                    value = null == map.get(beanName) ? "" : String.valueOf(map.get(beanName));

                    if ("null".equals(value)) {
                        value = "";
                    }
                }

                data.add(value);
            }

            array = data.toArray(new String[data.size()]);
            dataList.add(array);
        }

        try{
            // The sheet, header row, headers and string rows are handed to ExportExcelUtlis with
            // the date pattern and offset 0. Any exception aborts the export with null.
            ExportExcelUtlis.exportExcel(sheet,row,headers,dataList,"yyyy-MM-dd HH:mm:ss",index);
        }catch (Exception e){
            logger.error("SpringmvnNewController.exportComExcel.exportExcel","Exception");
            return null;
        }

        index += dataList.size();
        page = page + 1;
        logger.error("====SpringmvnNewController。time=====.t2", System.currentTimeMillis());

        String fileType = "xls";
        // 在/tmp下创建excel临时文件
        String tempPath = "/tmp/" + fileName + "-" + UUID.randomUUID() + "."+ fileType;

        if(StringUtils.isBlank(tempPath) ) {
            logger.error("SpringmvnNewController.exportComExcel.tempPath",tempPath);
            return null;
        }
        logger.error(CODE+"..exportComExcel.tempPath",tempPath);
        OutputStream outputStream = null;
        // The stream is closed in finally whether or not writing succeeds; an exception thrown by
        // close is ignored.
        try {
            outputStream = new FileOutputStream(tempPath);
            workbook.write(outputStream);
            outputStream.flush();
        } catch (IOException e) {
            logger.error("SpringmvnNewController.exportComExcel.close",e);
            return null;
        } finally {
            if (null != outputStream) {
                try {
                    outputStream.close();
                } catch (IOException e) {}
            }
        }


        byte[] bytes = null;
        // The temp file is deleted in finally whether or not reading it back succeeds.
        try {
            bytes = ExportExcelUtlis.InputStreamByteArray(tempPath);
        }catch (Exception e){
            logger.error("SpringmvnNewController.exportComExcel.InputStreamByteArray",e);
            return null;
        } finally {
            new File(tempPath).delete();
        }

        return this.saveExcelMap(bytes, fileName, userCode, fileType, tenantCode);
    }

    /**
     * 保存excel文件
     * @param bytes byte[]
     * @param fileName 文件名
     * @param fileType 文件类型
     * @param tenantCode  租户编码
     * @return
     */
    public FmFileReDomainBean saveExcelMap(byte[] bytes,  String fileName, String userCode, String fileType, String tenantCode) {
        // Rejects null or empty bytes, a blank file name or a blank tenant. A blank userCode is
        // allowed and is only logged when another check fails.
        if(bytes == null || bytes.length <=0 || StringUtils.isBlank(fileName)
                || StringUtils.isBlank(tenantCode)){
            logger.error("SpringmvnNewController.exportComExcel.saveExcel",(bytes == null ? 0 : bytes.length) +"-"+  fileName +"-"+userCode+"--"+ fileType+"-"+ tenantCode);
            return null;
        }

        // The domain bean carries the raw bytes and file metadata, while the FileBean sent to the
        // file service carries the Base64-encoded bytes under the original name and type.
        FmFileReDomainBean fmFileReDomainBean=new FmFileReDomainBean();
        fmFileReDomainBean.setFileName(fileName);
        fmFileReDomainBean.setFileOwner(userCode);//所有者
        fmFileReDomainBean.setFileType("0");
        fmFileReDomainBean.setFileContext(bytes);

        FileBean fileBean = new FileBean();
        fileBean.setBytes(Base64.encodeBase64(bytes));
        fileBean.setFileType(fileType);//文件类型
        fileBean.setOriginalFilename(fileName);//原文件名
        fileBean.setSize(1L);

        // Errors are stored under file sort FILE_11.
        return saveFile(fileBean, tenantCode, "FILE_11", fmFileReDomainBean);
    }

    /**
     * 保存文件。
     *
     * @param fileBean 文件内容
     * @param tenantCode 租户编码
     * @param fileSort 文件分类
     * @param fmFileDomainBean 文件信息
     */
    private FmFileReDomainBean saveFile(FileBean fileBean, String tenantCode, String fileSort,FmFileDomainBean fmFileDomainBean) {

        // Posts one file to the "fm.file.saveFile" service, then turns the returned relative URL
        // into a full one using the tenant's filePath setting. A null argument or any exception,
        // including a null reply, yields null.
        if(null == fmFileDomainBean || null == fileBean) {
            logger.error("SpringmvnNewController.exportComExcel.saveFile", "param is null");
            return null;
        }



        FmFileReDomainBean fmFileReDomainBean = null;
        try {
            PostParamMap<String, Object> pmap = new PostParamMap( "fm.file.saveFile");
            fmFileDomainBean.setFileType("0");
            // A blank file sort falls back to FILE_02; the tenant code followed by "/" becomes the
            // root path.
            fmFileDomainBean.setFileSort(StringUtils.isBlank(fileSort)?"FILE_02":fileSort);
            fmFileDomainBean.setTenantCode(tenantCode);
            fmFileDomainBean.setRootPath(tenantCode + "/");
            List<FileBean> fileBeanList = new ArrayList<FileBean>();
            fileBeanList.add(fileBean);
            pmap.putParamToJson("fmFileDomainBean", fmFileDomainBean);
            pmap.putParamToJson("fileBeanList", fileBeanList);
            String key = "filePath";
            String settingType = "0";
            fmFileReDomainBean = htmlIBaseService.senReObject(pmap, FmFileReDomainBean.class);
            // The prefix comes from key "<tenant>-0-filePath" in DdFalgSetting-key. If that value
            // is blank, a second lookup is made with a fixed prefix in place of the tenant code.
            String  httpPath = SupDisUtil.getMap("DdFalgSetting-key", tenantCode + "-" +settingType+ "-" + key);
            if(StringUtils.isBlank(httpPath)){
                httpPath = SupDisUtil.getMap("DdFalgSetting-key", "00000000-" +settingType+ "-" + key);
            }
            String fileUrl = fmFileReDomainBean.getFileUrl();
            // A separator from the JVM's file.separator is inserted unless the URL already begins
            // with "/" or "\". For example, on a "/" system, prefix P with "a/b.xls" or "/a/b.xls"
            // both give "P/a/b.xls".
            if (StringUtils.isNotBlank(fileUrl)) {
                String separator = System.getProperties().getProperty("file.separator");
                if (fileUrl.startsWith("/") || fileUrl.startsWith("\\")) {
                    separator = "";
                }
                fmFileReDomainBean.setFileUrl(httpPath + separator + fileUrl);
            }
            // After fileUrl has been replaced by the full address, rootPath keeps the service's
            // relative URL.
            fmFileReDomainBean.setRootPath(fileUrl);
            return fmFileReDomainBean;
        } catch (Exception e) {
            logger.error("SpringmvnNewController.exportComExcel.saveFile", "Exception",e);
            return null;
        }


    }

    //预售订单导入
    @RequestMapping(value = "saveImportContract.json", name = "预售订单导入")
    @ResponseBody
    public HtmlJsonReBean saveImportContract(HttpServletRequest request, String orderDomainStr) {
        // Presale order import. An empty parse returns plain success. Rows are grouped by
        // userinfoOcode + "-" + promotionCode, each group becomes one order of type "80", and
        // failures are reported as keys: a group key for a group-level failure, or the key plus
        // "-" plus barcode for a line.
        List<OrderBean> orderDomainList = JsonUtil.buildNormalBinder().getJsonToList(orderDomainStr,OrderBean.class);

        if (ListUtil.isEmpty(orderDomainList)) {
            logger.error(CODE + ".saveImportContract", "param is null");
            return new HtmlJsonReBean();
        }
        String tenantCode = this.getTenantCode(request);
        Map<String, List<OrderBean>> ddListMap = new ConcurrentHashMap<>();
        for (OrderBean orderBean : orderDomainList) {
            List<OrderBean> dlist = ddListMap.get(orderBean.getUserinfoOcode()+"-"+orderBean.getPromotionCode());
            if (null == dlist) {
                dlist = new ArrayList<>();
                ddListMap.put(orderBean.getUserinfoOcode()+"-"+orderBean.getPromotionCode(), dlist);
            }
            dlist.add(orderBean);
        }

        List<String> errorList = new ArrayList<>();
        PmPromotionInDomain pmPromotionInDomain = null;
        for (String  key: ddListMap.keySet()) {
            List<OrderDomain> orderNewDomainList = new ArrayList<>();



            List<OrderBean> orderBeans=ddListMap.get(key);

            OrderDomain orderDomain = new OrderDomain();

            //查询用户信息
            Map<String, Object> map = new HashMap<>();
            map.put("tenantCode",tenantCode);
            map.put("userinfoOcode",orderBeans.get(0).getUserinfoOcode());
            // The store is looked up by tenant and userinfoOcode; the first match is used
            // throughout the rest of the group.
            SupQueryResult<UmUserinfoReDomainBean> umUserinfoReDomainBeanSupQueryResult = userService.queryUserinfoPage(map);
            if (ListUtil.isEmpty(umUserinfoReDomainBeanSupQueryResult.getList())) {
                logger.error(CODE + ".saveImportContract.umUserinfoReDomainBeanSupQueryResult",orderBeans.get(0).getUserinfoOcode());
                errorList.add(key);
                continue;
            }

        String channelSort = "";
        String channelCode = "";
        // Unlike the ordinary import, a blank channel sort rejects the group through the else
        // branch at the end, so a channel and an address are both required here.
        channelSort = this.getChannelSort(getTenantCode(request), "channelSort", "channelSort");
            if(StringUtils.isNotBlank(channelSort)){
                DisChannel disChannel = this.getChannelMemberCode(umUserinfoReDomainBeanSupQueryResult.getList().get(0).getUserinfoCode(), channelSort, getTenantCode(request));
                if (null == disChannel) {
                    logger.error(CODE + ".saveImportContract.getChannelMemberCode","is null");
                    errorList.add(key);
                    continue;
                }
                channelCode = disChannel.getChannelCode();
                //返回收货地信息列表
                List<UmAddressReDomain> umAddressReDomains=umAddressService.queryAddressBymerberCode(umUserinfoReDomainBeanSupQueryResult.getList().get(0).getUserinfoCode(),tenantCode);
                if(ListUtil.isNotEmpty(umAddressReDomains)){
                    orderDomain.setGoodsReceiptMem(umAddressReDomains.get(0).getAddressMember());
                }else{
                    logger.error(CODE + ".saveImportContract.umAddressReDomains","未设置收货地址");
                    errorList.add(key);
                    continue;
                }
                orderDomain.setChannelCode(channelCode);
                orderDomain.setChannelName(disChannel.getChannelName());
                orderDomain.setGoodsReceiptArrdess(umAddressReDomains.get(0).getProvinceName() + ":" + umAddressReDomains.get(0).getCityName() + ":" + umAddressReDomains.get(0).getAreaName());

                orderDomain.setGoodsReceiptPhone(umAddressReDomains.get(0).getAddressPhone());
                orderDomain.setMemberGname("后台");
                //设置活动编码
                PmPromotionReDomain promotionByCode = pmPromotionService.getPromotionByCode(this.getTenantCode(request),orderBeans.get(0).getPromotionCode());
                if(null == promotionByCode){
                    logger.error(CODE + ".saveImportContract.promotionByCode",orderBeans.get(0).getPromotionCode());
                    errorList.add(key);
                    continue;
                }
                if(null != promotionByCode && 1 != promotionByCode.getDataState() ){
                    logger.error(CODE + ".saveImportContract.promotionByCode.dataState",orderBeans.get(0).getPromotionCode());
                    errorList.add(key);
                    continue;
                }
                pmPromotionInDomain = (PmPromotionInDomain) DisUtil.getMapJson("pm-promotion",promotionByCode.getPromotionCode()+"-"+promotionByCode.getTenantCode(), PmPromotionInDomain.class);
                if(null == pmPromotionInDomain){
                    logger.error(CODE + "saveImportContract.pmPromotionInDomain",promotionByCode.getPromotionCode());
                    errorList.add(key);
                    continue;
                }

                PmCheckBean pmCheckBean = getPmCheckBean(umUserinfoReDomainBeanSupQueryResult.getList().get(0));
                // The group passes only if checkBasePm succeeds and its dataObj text parses to
                // true. For example, "true" proceeds, while "false", any other text, a null
                // dataObj or a failed result reject the group.
                HtmlJsonReBean htmlJsonReBean = pmPromotionService.checkBasePm(pmPromotionInDomain,pmCheckBean);
                boolean flag = false;
                if (null != htmlJsonReBean && htmlJsonReBean.isSuccess() && null != htmlJsonReBean.getDataObj()){
                    flag = Boolean.valueOf(htmlJsonReBean.getDataObj().toString());
                }

                if(!flag){
                    logger.error(CODE + "saveImportContract.flag",JsonUtil.buildNonDefaultBinder().toJson(pmPromotionInDomain)+""+JsonUtil.buildNonDefaultBinder().toJson(pmCheckBean));
                    errorList.add(key);
                    continue;
                }

                // The promotion code is stored both as goodsSupplierCode and as the settlement
                // operation number of a single zero-amount settlement entry.
                orderDomain.setGoodsSupplierCode(orderBeans.get(0).getPromotionCode());

                List<OcContractSettlDomain> ocContractSettlList = new ArrayList<>();
                OcContractSettlDomain ocContractSettlDomain = new OcContractSettlDomain();
                ocContractSettlDomain.setContractSettlBlance("PMV");
                ocContractSettlDomain.setContractPmode("0");
                ocContractSettlDomain.setContractSettlGmoney(BigDecimal.ZERO);
                ocContractSettlDomain.setContractSettlPmoney(BigDecimal.ZERO);
                ocContractSettlDomain.setContractSettlOpno(orderBeans.get(0).getPromotionCode());

                ocContractSettlList.add(ocContractSettlDomain);
                orderDomain.setOcContractSettlList(ocContractSettlList);

                // The order type is always "80" here, while createOrder below still receives the
                // CON type code.
                orderDomain.setContractType("80");

                List<PackageDomain> packageList = new ArrayList<>();
                PackageDomain packageDomain = new PackageDomain();

                List<OcContractGoodsDomain> contractGoodsList = new ArrayList<>();

                // Lines get no warehouse or stock check in this import. A line fails if its
                // barcode has no SKU in the channel, or if the promotion has no price for its
                // skuNo.
                for (OrderBean orderBean : orderBeans) {
                    //获取商品
                    Map<String, Object> mapstr = new HashMap<>();
                    mapstr.put("channelCode",channelCode);
                    mapstr.put("tenantCode",tenantCode);
                    mapstr.put("skuBarcode",orderBean.getSkuBarcode());
                    SupQueryResult<RsSkuReDomain> rsSkuReDomainSupQueryResult = rsSkuService.querySkuPage(mapstr);
                    if (ListUtil.isEmpty(rsSkuReDomainSupQueryResult.getList())) {
                        logger.error(CODE + ".saveImportContract.rsSkuReDomainSupQueryResult",mapstr);
                        errorList.add(key + "-" + orderBean.getSkuBarcode());
                        continue;
                    }

                    //封装数据
                    RsSkuReDomain rsSkuReDomain = rsSkuReDomainSupQueryResult.getList().get(0);
                    orderBean.setSkuNo(rsSkuReDomain.getSkuNo());
                    // getorderBean looks the promotion up again per line, using the tenant code
                    // carried on the imported row rather than the request tenant. It returns the
                    // same row with pricesetNprice set from the promotion.
                    OrderBean pricedOrderBean = getorderBean(orderBean);
                    if (null == pricedOrderBean) {
                        logger.error(CODE + ".saveImportContract.orderBean1", JsonUtil.buildNormalBinder().toJson(orderBean));
                        errorList.add(key + "-" + orderBean.getSkuBarcode());
                        continue;
                    }

                    OcContractGoodsDomain ocContractGoodsDomain = new OcContractGoodsDomain();
                    try {
                        BeanUtils.copyAllPropertys(ocContractGoodsDomain, rsSkuReDomain);
                    }catch (Exception e){
                        logger.error( CODE + "saveImportContract.makeContractDomain.ex",e);
                        errorList.add(key + "-" + orderBean.getSkuBarcode());
                        continue;
                    }

                    // The line price is the promotion's discountAmount1 for this SKU, not the
                    // catalogue price copied from the SKU.
                    ocContractGoodsDomain.setPricesetNprice(pricedOrderBean.getPricesetNprice());
                    ocContractGoodsDomain.setGoodsCamount(orderBean.getGoodsCamount());
                    ocContractGoodsDomain.setContractGoodsGtype("0");
                    ocContractGoodsDomain.setGoodsNum(orderBean.getGoodsCamount());

                    contractGoodsList.add(ocContractGoodsDomain);
                }
                packageDomain.setContractGoodsList(contractGoodsList);
                packageList.add(packageDomain);

                orderDomain.setPackageList(packageList);
            }else{
                errorList.add(key);
                continue;
            }


            // Each group is submitted separately, so earlier groups stay created even when later
            // ones fail.
            orderNewDomainList.add(orderDomain);

            logger.error(CODE + "saveImportContract.orderDomain",JsonUtil.buildNormalBinder().toJson(orderDomain) + "userinfoCode" + umUserinfoReDomainBeanSupQueryResult.getList().get(0).getUserinfoCode());
            HtmlJsonReBean orderReBean = createOrder(request, JsonUtil.buildNormalBinder().toJson(orderNewDomainList), ContractType.CON.getCode(), umUserinfoReDomainBeanSupQueryResult.getList().get(0).getUserinfoCode(),"1");
            // A group can appear more than once in the error list, for example once for a failed
            // line and again for a failed createOrder.
            if (!orderReBean.isSuccess()) {
                errorList.add(key);
            }

        }

        // All failures are joined with commas into one error message, for example
        // "S01-P9-123,S02-P9".
        if (ListUtil.isNotEmpty(errorList)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "以下数据导入失败：" + String.join(",", errorList));
        }
        return new HtmlJsonReBean();
    }

    public PmCheckBean getPmCheckBean(UmUserinfoReDomainBean umUserinfoReDomainBean){
        // A null user gives a PmCheckBean without a UserBean. Otherwise the UserBean holds the
        // member code, name and tenant, plus every field of the user record as a map built through
        // a JSON round trip.
        PmCheckBean pmCheckBean = new PmCheckBean();
        if(null != umUserinfoReDomainBean){
            UserBean userBean = new UserBean();
            userBean.setMemberCode(umUserinfoReDomainBean.getUserinfoCode());
            userBean.setMemberName(umUserinfoReDomainBean.getUserinfoCompname());
            userBean.setTenantCode(umUserinfoReDomainBean.getTenantCode());
            Map<String,Object> userMap = new HashMap<>();
            String jsonUserSession = JsonUtil.buildNonDefaultBinder().toJson(umUserinfoReDomainBean);
            userMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(jsonUserSession,String.class,Object.class);
            userBean.setUserMap(userMap);
            pmCheckBean.setUserBean(userBean);
        }
        return pmCheckBean;
    }

    public OrderBean getorderBean(OrderBean orderBean) {
        //查询优惠
        PmPromotionReDomain promotionByCode = pmPromotionService.getPromotionByCode(orderBean.getTenantCode(),orderBean.getPromotionCode());
        if(null == promotionByCode){
            logger.error(CODE + "getorderBean.getorderBean", JsonUtil.buildNormalBinder().toJson(orderBean));
            return null;
        }
        List<PmPromotionRangelistDomain> pmPromotionRangeList = promotionByCode.getPmPromotionRangeList();
        // The first range entry whose rangeCode equals the row's skuNo sets pricesetNprice on the
        // row passed in, which is then returned. For example, range [(SKU1, 9.9), (SKU2, 5)] with
        // skuNo SKU2 gives the price 5. No match yields null.
        if(ListUtil.isNotEmpty(pmPromotionRangeList)){
            for(PmPromotionRangelistDomain pmPromotionRangelistDomain:pmPromotionRangeList){
                if(pmPromotionRangelistDomain.getRangeCode().equals(orderBean.getSkuNo())){
                    orderBean.setPricesetNprice(pmPromotionRangelistDomain.getDiscountAmount1());
                    return  orderBean;
                }
            }
        }
        logger.error(CODE + "getorderBean.getorderBean11", JsonUtil.buildNormalBinder().toJson(orderBean));
        return null;
    }

    /**
     * 获取渠道
     *
     * @param memberCode
     * @param channelSort
     * @param tenantCode
     * @return
     */
    protected DisChannel getChannelMemberCode(String memberCode, String channelSort, String tenantCode) {
        // Any blank argument returns null without touching the cache. Otherwise the channel is
        // read from the "DisChannel-memberCode" cache under memberCode + "-" + channelSort + "-" +
        // tenantCode.
        if (StringUtils.isBlank(memberCode) || StringUtils.isBlank(tenantCode) || StringUtils.isBlank(channelSort)) {
            return null;
        }
        return (DisChannel) SupDisUtil.getMapJson("DisChannel-memberCode", memberCode + "-" + channelSort + "-" + tenantCode, DisChannel.class);
    }

    /**
     * 获取渠道分类配置
     *
     * @param tenantCode
     * @param flagSettingType
     * @param flagSettingCode
     * @return
     */
    public static String getChannelSort(String tenantCode, String flagSettingType, String flagSettingCode) {
        // Returns null on any blank argument. Otherwise the field is tenant + "-" + type + "-" +
        // code; the callers here pass "channelSort" twice, which gives
        // "<tenant>-channelSort-channelSort".
        if (StringUtils.isBlank(tenantCode) || StringUtils.isBlank(flagSettingType) || StringUtils.isBlank(flagSettingCode)) {
            return null;
        }
        String field = tenantCode.concat("-").concat(flagSettingType).concat("-").concat(flagSettingCode);
        return SupDisUtil.getMap("DdFalgSetting-key", field);
        
    }

    @RequestMapping(value = "getContract.json", name = "获取订单服务信息")
    @ResponseBody
    public OcContractReDomain getContract(String contractId){
        // A blank id returns null instead of an error bean.
        if(StringUtils.isBlank(contractId)){
            logger.error(CODE+".getContract","param is null");
            return null;
        }
        return getContractCom(contractId);
    }

    @RequestMapping(value = "queryContract.json", name = "员工订单列表")
    @ResponseBody
    public SupQueryResult<OcContractReDomain> queryContract(HttpServletRequest request){

        // Restricts the list to the logged-in employee's code; a missing session returns null. The
        // order and fuzzy flags are only added when assemMapParam returned a map.
        Map<String, Object> param=assemMapParam(request);
        UserSession userSession=getUserSession(request);
        if(null==userSession){
            return null;
        }
        if (null != param) {
            param.put("employeeCode", getEmp(userSession));
            param.put("order",true);
            param.put("fuzzy",true);
        }
        return queryContractPageCom(request,null,param);
    }

    @RequestMapping(value = "queryContractForDep.json", name = "部门订单列表")
    @ResponseBody
    public SupQueryResult<OcContractReDomain> queryContractForDep(HttpServletRequest request) {

        // Same as queryContract, but scoped by the session's department code.
        Map<String, Object> param=assemMapParam(request);
        UserSession userSession=getUserSession(request);
        if(null==userSession){
            return null;
        }
        if (null != param) {
            param.put("departCode", getDep(userSession));
            param.put("order",true);
            param.put("fuzzy",true);
        }
        return queryContractPageCom(request,null,param);
    }

    @RequestMapping(value = "queryContractForCom.json", name = "公司订单列表")
    @ResponseBody
    public SupQueryResult<OcContractReDomain> queryContractForCom(HttpServletRequest request){

        // Same as queryContract, but scoped by the session's company code.
        Map<String, Object> param=assemMapParam(request);
        UserSession userSession=getUserSession(request);
        if(null==userSession){
            return null;
        }
        if (null != param) {
            param.put("companyCode", getCom(userSession));
            param.put("order",true);
            param.put("fuzzy",true);
        }
        return queryContractPageCom(request,null,param);
    }

    @RequestMapping(value = "offlinePayContractState.json", name = "线下支付，修改订单状态")
    @ResponseBody
    public HtmlJsonReBean offlinePayContractState(Integer contractId){
        // Passes dataState_2 and then dataState_1 to the shared state update; cancelContract below
        // uses the same call with dataState_no in place of dataState_2.
        if(StringUtils.isBlank(contractId)){
            logger.error(CODE+".offlinePayContractState","param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        return updateContractStateExtendCom(contractId,OcContractService.dataState_2,OcContractService.dataState_1);
    }

    @RequestMapping(value = "cancelContract.json", name = "员工取消订单")
    @ResponseBody
    public HtmlJsonReBean cancelContract(Integer contractId){

        if(StringUtils.isBlank(contractId)){
            logger.error(CODE+".updateContractState","param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }

        return updateContractStateExtendCom(contractId,OcContractService.dataState_no,OcContractService.dataState_1);
    }

    @RequestMapping(value = "getContractByCode.json", name = "获取订单详情")
    @ResponseBody
    public OcContractReDomain getContractByCode(HttpServletRequest request){
        // The query map comes from the request parameters and the member code, with no checks
        // here.
        Map<String, Object> param = getMemberBcodeQueryMapParams(request);
        return getContractByCodeCom(request,param);
    }


    @RequestMapping(value = "updateContractSubMoney.json", name = "修改价格")
    @ResponseBody
    public HtmlJsonReBean updateContractSubMoney(Integer contractId,String subMoney,String remark){
        // The contract id, the amount string and the remark are all required.
        if(contractId==null|| StringUtils.hasBlank(subMoney,remark)){
            logger.error(CODE+".saveContracNext","params is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        return updateContractSubMoneyCom(contractId,subMoney,remark);
    }

    //等待订单状态同步
    @RequestMapping(value = "syncContractState.json", name = "同步等待订单状态")
    @ResponseBody
    public HtmlJsonReBean syncContractState(HttpServletRequest request,String contractBillcode) {
        // Unlike the batch variants, a blank bill code is not rejected here; it is passed on with
        // the fixed arguments -1 and 1.
        return getContrant(request,contractBillcode, -1,1);
    }

    //批次号等待订单状态同步
    @RequestMapping(value = "syncContractBatchState.json", name = "批次号同步等待订单状态")
    @ResponseBody
    public HtmlJsonReBean syncContractBatchState(HttpServletRequest request,String contractBbillcode) {
        if(StringUtils.isBlank(contractBbillcode)){
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"订单批号为空");
        }
        return syncContractBatchStateCom(request,contractBbillcode);

    }

    //等待支付订单状态同步
    @RequestMapping(value = "syncContractPayState.json", name = "同步等待订单支付状态")
    @ResponseBody
    public HtmlJsonReBean syncContractPayState(HttpServletRequest request,String contractBillcode,String contractSubCode) {
        // Both codes are passed through unchecked.
        return syncContractPayStateCom(request,contractBillcode,contractSubCode);

    }

    //批次号等待订单支付状态同步
    @RequestMapping(value = "syncContractBatchPayState.json", name = "批次号同步等待订单支付状态")
    @ResponseBody
    public HtmlJsonReBean syncContractBatchPayState(HttpServletRequest request,String contractBbillcode) {
        if(StringUtils.isBlank(contractBbillcode)){
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"订单批号为空");
        }
        return syncContractBatchPayStateCom(request,contractBbillcode);
    }

    //确定是否支付成功
    @RequestMapping(value = "checkContractPay.json", name = "确定是否支出成功")
    @ResponseBody
    public HtmlJsonReBean checkContractPay(HttpServletRequest request,String contractBillcode){
        if(StringUtils.isEmpty(contractBillcode)){
            logger.error(CODE+".checkContractPay","contractBillcode is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }

        return checkContractPayCom(request,contractBillcode);
    }

    //更新发货于物流信息
    @RequestMapping(value = "updateShippedPackageExpress.json", name  = "修改已发货物流信息")
    @ResponseBody
    public HtmlJsonReBean updateShippedPackageExpress(HttpServletRequest request,Integer packageId,PackageExpressDomain packageExpress){
        // The package id, the express bill number and the express code are all required.
        if(packageExpress==null||StringUtils.hasBlank(packageExpress.getPackageBillno(), packageExpress.getExpressCode())||packageId==null){
            logger.error(CODE+".updateShippedPackageExpress","param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        return updateShippedPackageExpressCom(request,packageId,packageExpress);
    }

    //确认签收
    @RequestMapping(value = "confirmReceive.json", name  = "确认签收")
    @ResponseBody
    public HtmlJsonReBean confirmReceive(HttpServletRequest request,String contractBillcode,Integer packageId){
        if(StringUtils.isBlank(contractBillcode)){
            logger.info(CODE+".confirmReceive","param is null");
        }
        // packageId is accepted but not used. The request is forwarded with dataState_3 and the
        // flag true, while confirmReceivable forwards dataState_1 with false.
        return sendContractNextCom(request,contractBillcode,OcContractService.dataState_3,true);
    }

    //确认收款
    @RequestMapping(value = "confirmReceivable.json", name  = "确认收款")
    @ResponseBody
    public HtmlJsonReBean confirmReceivable(HttpServletRequest request,String contractBillcode){
        if(StringUtils.isBlank(contractBillcode)){
            logger.info(CODE+".confirmReceivable.contractBillcode","param is null");
        }
        return sendContractNextCom(request,contractBillcode,OcContractService.dataState_1,false);
    }

    //计算物流费用
    @ResponseBody
    @RequestMapping(value = "calculateFreightFareBatch.json", name = "批量计算物流费用")
    public HtmlJsonReBean calculateFreightFareBatch(HttpServletRequest request,String paramStr,String memberBcode){
        if(StringUtils.isBlank(paramStr)){
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"参数为空");
        }
        return calculateFreightFareBatchCom(request,paramStr,memberBcode);

    }
    //计算物流费用
    @ResponseBody
    @RequestMapping(value = "calculateFreightFare.json", name = "计算物流费用")
    public HtmlJsonReBean calculateFreightFare(HttpServletRequest request,String shoppingGoodsIdStr,String skuIdStr,String areaCode,String memberBcode){
        // Either the shopping-goods ids or the SKU ids are enough, but memberBcode is required and
        // has its own message.
        if(StringUtils.isBlank(shoppingGoodsIdStr) && StringUtils.isBlank(skuIdStr)){
            logger.error(CODE+".calculateFreightFare","param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"参数为空");
        }

        if(StringUtils.isBlank(memberBcode)){
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"参数为空1");
        }

        return calculateFreightFareCom(request,shoppingGoodsIdStr,skuIdStr,areaCode,memberBcode);
    }

    @RequestMapping(value = "updateContractDelcode.json", name = "核提货码")
    @ResponseBody
    public HtmlJsonReBean updateContractDelcode(HttpServletRequest request,String contractBillcode,String contractDelcode){
        // Both the bill code and the pickup code are required.
        if(StringUtils.isBlank(contractBillcode)  || StringUtils.isBlank(contractDelcode)){
            logger.error(CODE+".updateContractDelcode","param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }

        return updateContractDelcodeCom(request,contractBillcode,contractDelcode);
    }

    @RequestMapping(value = "queryUserConByGoods.json", name = "根据商品获取对应的优惠卷")
    @ResponseBody
    public List<PmUserCouponReDomain> queryUserConByGoods(HttpServletRequest request,String pmContractGoodsDomainListStr,String memberBcode,String contractPmode) {
        // A blank goods list returns null rather than an empty list.
        if (StringUtils.isBlank(pmContractGoodsDomainListStr)) {
            logger.error(CODE+".queryUserConByGoods","param is null");
            return null;
        }
        return queryUserConByGoodsCom(request,pmContractGoodsDomainListStr,memberBcode,contractPmode);

    }

    @RequestMapping(value = "saveContractRule.json", name = "增加订单服务配置汇率")
    @ResponseBody
    public HtmlJsonReBean saveContractRule(HttpServletRequest request, String orderDomainStr,String memberBcode){
        // Takes the same arguments as saveContract, but goes through createOrderRule instead of
        // createOrder.
        return createOrderRule(request, orderDomainStr, ContractType.CON.getCode(),memberBcode,"1");
    }

}
