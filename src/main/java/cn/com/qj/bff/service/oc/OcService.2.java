package cn.com.qj.bff.service.oc;
import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.ContractType;
import cn.com.qj.bff.domain.oc.OcContractDomain;
import cn.com.qj.bff.domain.oc.OcContractGoodsDomain;
import cn.com.qj.bff.domain.oc.OcInfoBean;
import cn.com.qj.bff.domain.oc.OrderDomain;
import cn.com.qj.bff.domain.oc.PackageDomain;
import cn.com.qj.bff.domain.oc.TypeBean;
import cn.com.qj.bff.domain.org.OrgUserBean;
import cn.com.qj.bff.domain.pm.PmCheckBean;
import cn.com.qj.bff.domain.pm.PmPromotionInDomain;
import cn.com.qj.bff.service.rs.RsResourceGoodsService;
import cn.com.qj.bff.service.st.StSaleminnumService;
import cn.com.qj.bff.service.st.StSalequotaService;
import cn.com.qj.bff.service.um.UmQualityQtypeSkuService;

import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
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
    private RsResourceGoodsService rsResourceGoodsService;

	@Autowired
	private StSaleminnumService stSaleminnumService;
	
	@Autowired
	private StSalequotaService stSalequotaService;
	
	
	@Autowired
	private UmQualityQtypeSkuService umQualityQtypeSkuService;

	private static String CODE = "oc.OcService";
	
	
    private String checkSaleminnumAndSalequota(List<OcContractDomain> ocContractDomainList, UserSession userSession,TypeBean typeBean){
    	String json = JsonUtil.buildNormalBinder().toJson(ocContractDomainList);
    	if( ListUtil.isEmpty( ocContractDomainList) || null==userSession ){
    		return null;
    	}
	    
    	String tenantCode=userSession.getTenantCode();
    	if (checkSaleminnum(typeBean)) {
    		HtmlJsonReBean stSaleminnumBean = stSaleminnumService.makeSaleminnum(json, userSession);
    		if (null == stSaleminnumBean || !stSaleminnumBean.isSuccess() || null != stSaleminnumBean.getErrorCode()) {
    			logger.error(CODE + ".checkSaleminnumAndSalequota.起订量不足");
    			return "起订量不足!";
    		}
    		stSaleminnumBean = stSalequotaService.makeSalequota(json, userSession);
    		if (null == stSaleminnumBean || !stSaleminnumBean.isSuccess() || null != stSaleminnumBean.getErrorCode()) {
    			logger.error(CODE + ".checkSaleminnumAndSalequota.商品限额不足！" ,JsonUtil.buildNormalBinder().toJson(stSaleminnumBean));
    			return "商品限额不足！";
    		}
    	}
    	if (checkGoodsQuality(typeBean)) {
    		String msg = umQualityQtypeSkuService.checkGoodsQuality(json, userSession, tenantCode);
    		if (StringUtils.isNotBlank(msg)) {
    			return msg;
    		}
    	}
    	return null;
    }
    
    
    
    public OcInfoBean checkPricePm( List<OcContractGoodsDomain> pmContractGoodsDomainList, PmCheckBean pmCheckBean){
    	PostParamMap<String, Object> pmap = new PostParamMap<String,Object>( "pm.PmPromotion.checkPricePm");
    	pmap.putParamToJson("pmContractGoodsDomainList", pmContractGoodsDomainList);
    	pmap.putParamToJson("pmCheckBean", pmCheckBean);
    	OcInfoBean pmInfoBean=htmlIBaseService.senReObject(pmap,OcInfoBean.class);
		return pmInfoBean;
	}

    /**
     * 
     * 验证订单商品价格
     * @param contractGoodsList
     * @param userSession
     * @param channelCode
     * @param tenantCode
     * @param pmCheckBean
     * @return
     */
	private String checkShowShoppingDomainList(List<OcContractGoodsDomain> contractGoodsList,UserSession userSession, String channelCode,String tenantCode, PmCheckBean pmCheckBean) {
		if (ListUtil.isEmpty(contractGoodsList)) {
			return ""; 
		}
		for (OcContractGoodsDomain ocContractGoodsDomain : contractGoodsList) {
			BigDecimal pricesetNprice = ocContractGoodsDomain.getPricesetNprice();
			BigDecimal pricesetRefrice = ocContractGoodsDomain.getPricesetRefrice();
			ocContractGoodsDomain.setPricesetNprice(ocContractGoodsDomain.getPricesetOldNprice());
			ocContractGoodsDomain.setPricesetRefrice(ocContractGoodsDomain.getPricesetOldRefrice());
			ocContractGoodsDomain.setPricesetOldNprice(pricesetNprice);
			ocContractGoodsDomain.setPricesetOldRefrice(pricesetRefrice);
		}

		OcInfoBean pmInfoBean = checkPricePm(contractGoodsList, pmCheckBean);
		if (null != pmInfoBean&&!"success".equals(pmInfoBean.getFlag())) {
			return pmInfoBean.getMsg();
		}
		// 修改contractGoodsList商品的价格和限购
		contractGoodsList = pmInfoBean.getPmContractGoodsDomainList();

		List<Map<String, Object>> objmapList = (List) JsonUtil.buildNormalBinder().getJsonToList(JsonUtil.buildNormalBinder().toJson(contractGoodsList), Map.class);
		List<Map<String, Object>> list = rsResourceGoodsService.getShoppGoodMemPriceReBean(objmapList,userSession, channelCode, tenantCode);
		Map<String, OcContractGoodsDomain> ocmap = new HashMap<String, OcContractGoodsDomain>();
		 if(!ListUtil.isEmpty(list)){
			 List<OcContractGoodsDomain> rsShoppingDomainList = (List) JsonUtil.buildNormalBinder().getJsonToList(JsonUtil.buildNormalBinder().toJson(list), OcContractGoodsDomain.class);
			 if(ListUtil.isNotEmpty(rsShoppingDomainList)){
				 for(OcContractGoodsDomain ocShoppingGoodsDomain : rsShoppingDomainList){
					 ocmap.put(ocShoppingGoodsDomain.getSkuCode()+"-"+ocShoppingGoodsDomain.getContractGoodsGtype(), ocShoppingGoodsDomain);
				 }
			 }
		 }
		for (OcContractGoodsDomain ocContractGoodsDomain : contractGoodsList) {
			if(StringUtils.isBlank(ocContractGoodsDomain.getContractGoodsGtype())){
				ocContractGoodsDomain.setContractGoodsGtype("0");
			}
			if(!"0".equals(ocContractGoodsDomain.getContractGoodsGtype())){
				ocContractGoodsDomain.setPricesetNprice(ocContractGoodsDomain.getPricesetOldNprice());
				ocContractGoodsDomain.setPricesetRefrice(ocContractGoodsDomain.getPricesetOldRefrice());
				continue;
			}
			OcContractGoodsDomain ocContractGoodsDomain2=ocmap.get(ocContractGoodsDomain.getSkuCode()+"-"+ocContractGoodsDomain.getContractGoodsGtype());
			if(null!=ocContractGoodsDomain2){
				boolean tjCheck=true;//是否需要检测商品价格
				if(StringUtils.isNotBlank(ocContractGoodsDomain.getGinfoCode())){
					String ginfoCode=ocContractGoodsDomain.getGinfoCode();
					String cacheKey=ginfoCode+"-"+tenantCode;
					//营销推荐商品特殊处理---查询商品营销信息
					PmPromotionInDomain pmPromotionInDomain=(PmPromotionInDomain) SupDisUtil.getMapJson("pm-promotion", cacheKey, PmPromotionInDomain.class);
					//0022营销推荐商品
					if(null!=pmPromotionInDomain&&pmPromotionInDomain.getPbCode().equals("0022")&&ocContractGoodsDomain.getPricesetOldNprice().compareTo(ocContractGoodsDomain.getContractGoodsPrice())==0){
						//购物车中的商品价格等于营销推荐商品自动折扣的价格,不需要再检测
						tjCheck=false;
					}
				}
				if(tjCheck){
					if(ocContractGoodsDomain.getPricesetOldNprice().compareTo(ocContractGoodsDomain2.getPricesetNprice()) != 0)
					{
						logger.error(CODE + ".checkShowShoppingDomainList.getPricesetNprice",ocContractGoodsDomain.getSkuCode() + "="+ocContractGoodsDomain.getPricesetOldNprice() +"=="+ocContractGoodsDomain2.getPricesetNprice());
						return "商品信息异常";
					}
				}
			}else{
				if(0!=BigDecimal.ZERO.compareTo(ocContractGoodsDomain.getPricesetOldNprice())){
					boolean tjCheck=true;//是否需要检测商品价格
					if(StringUtils.isNotBlank(ocContractGoodsDomain.getGinfoCode())){
						String ginfoCode=ocContractGoodsDomain.getGinfoCode();
						String cacheKey=ginfoCode+"-"+tenantCode;
						//营销推荐商品特殊处理---查询商品营销信息
						PmPromotionInDomain pmPromotionInDomain=(PmPromotionInDomain) SupDisUtil.getMapJson("pm-promotion", cacheKey, PmPromotionInDomain.class);
						//0022营销推荐商品
						if(null!=pmPromotionInDomain&&pmPromotionInDomain.getPbCode().equals("0022")&&ocContractGoodsDomain.getPricesetOldNprice().compareTo(ocContractGoodsDomain.getContractGoodsPrice())==0){
							//购物车中的商品价格等于营销推荐商品自动折扣的价格,不需要再检测
							tjCheck=false;
						}
					}
					if(tjCheck){
						if (ocContractGoodsDomain.getPricesetOldNprice().compareTo(ocContractGoodsDomain.getPricesetNprice()) != 0) {
							logger.error(CODE + ".checkShowShoppingDomainList.getPricesetNprice1",ocContractGoodsDomain.getSkuCode() + "=" +ocContractGoodsDomain.getPricesetOldNprice() + "==" + ocContractGoodsDomain.getPricesetNprice());
							return "商品信息异常1";
						}
					}
				}
			}
			ocContractGoodsDomain.setPricesetNprice(ocContractGoodsDomain.getPricesetOldNprice());
			ocContractGoodsDomain.setPricesetRefrice(ocContractGoodsDomain.getPricesetOldRefrice());
		}

		return "";
	}

	/**
	 * 从购物车下单 订单确认使用
	 * 
	 * @param orderDomainList
	 * @param contractType
	 * @param userSession
	 * @param proappCode
	 * @param oauthEnvCode
	 * @param orgUserBean
	 *            直购使用
	 * @return
	 */
	public HtmlJsonReBean createOcOrder(List<OrderDomain> orderDomainList,String contractType, UserSession userSession, String proappCode,String oauthEnvCode, OrgUserBean orgUserBean,String contractProperty) {
		return createOcOrder(orderDomainList,contractType,userSession,proappCode,oauthEnvCode,orgUserBean,contractProperty,null);
	}
	

	/**
	 * 从购物车下单 订单确认使用
	 * 
	 * @param orderDomainList
	 * @param contractType
	 * @param userSession
	 * @param proappCode
	 * @param oauthEnvCode
	 * @param orgUserBean
	 *            直购使用
	 * @return
	 */
	public HtmlJsonReBean createOcOrder(List<OrderDomain> orderDomainList,String contractType, UserSession userSession, String proappCode,String oauthEnvCode, OrgUserBean orgUserBean,String contractProperty,PmCheckBean pmCheckBean) {
		long s4=System.currentTimeMillis();
		if (ListUtil.isEmpty(orderDomainList)||null==userSession) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		List<OcContractDomain> ocContractDomainList = new ArrayList<OcContractDomain>();
		List<Integer> shoppingGoodsIdList = new ArrayList<Integer>();
		String tenantCode = userSession.getTenantCode();
		String contractType1 = orderDomainList.get(0).getContractType();//优先取订单中的
		if (StringUtils.isBlank(contractType1)){
		contractType1=contractType;	
			if (StringUtils.isBlank(contractType1)) {
				contractType1=ContractType.CON.getCode();
			}
	}
		TypeBean typeBean = getOcSetting(contractType1, tenantCode);
		for (OrderDomain orderDomain : orderDomainList) {
			logger.info(CODE + ".createOcOrder.orderDomain.old.",orderDomain.getChannelCode()+"=:="+orderDomain.getChannelName());
			OcContractDomain contractDomain = null;
			try {
				contractDomain = makeContractDomain(orderDomain, contractType, userSession, proappCode, orgUserBean, typeBean);
				if (null == contractDomain) {
					logger.error(CODE + ".createOcOrder.contractDomain");
					return new HtmlJsonReBean(CODE + ".saveContract.contractDomain");
				}
				if (StringUtils.isNotBlank(contractProperty)) {
					contractDomain.setContractProperty(contractProperty);
				}
				if (StringUtils.isBlank(contractDomain.getContractProperty())) {//订单性质混掉的
					contractDomain.setContractProperty("0");
				}
				if (null==pmCheckBean) {
					pmCheckBean=getPmCheckBean(contractDomain.getPmChannelCode(), proappCode, tenantCode,contractDomain.getMemberBcode(),contractDomain.getMemberBname(), contractDomain.getUserName(),contractDomain.getContractPmode());
				}else{
					pmCheckBean.setContractPmode(contractDomain.getContractPmode());
				}
				pmCheckBean.setLogisMoney(contractDomain.getGoodsLogmoney());
				List<PackageDomain> packageDomainList = makePackageDomainList(orderDomain.getPackageList(), contractDomain, shoppingGoodsIdList,orderDomain.getGiftSkuIdList(),oauthEnvCode, pmCheckBean);
				contractDomain.setPackageList(packageDomainList);
				
				//订单商品校验信息
				String check="";
				check = getCheck(contractDomain.getTenantCode(),"check","check");
				if (StringUtils.isBlank(check)) {
					for (PackageDomain packageDomain : orderDomain.getPackageList()) {
						if (ListUtil.isNotEmpty(packageDomain.getContractGoodsList())) {
							String pricemsg = checkShowShoppingDomainList(packageDomain.getContractGoodsList(), userSession,contractDomain.getChannelCode(), tenantCode,pmCheckBean);
							if (StringUtils.isNotBlank(pricemsg)) {
								return new HtmlJsonReBean(CODE + ".saveContract.pricemsg", pricemsg);
							}
						}
					}
				}
			} catch (Exception e) {
				logger.error(CODE + ".createOcOrder.ex", e);
				return new HtmlJsonReBean(CODE + ".saveContract.ex", e.getMessage());
			}
			// 订单校验
			String msg = checkOrder(contractDomain);
			if ("87".equals(contractDomain.getContractType())) {
				msg = checkOrderGoodsNprice(contractDomain);
			}
			if (StringUtils.isNotBlank(msg)) {
				return new HtmlJsonReBean(CODE + ".saveContract.checkOrder", msg);
			}
			HtmlJsonReBean htmlJsonReBean = calculateContract(contractDomain);
			if(null != htmlJsonReBean && htmlJsonReBean.isSuccess()){
				ocContractDomainList.add(contractDomain);
			}else{
				return htmlJsonReBean;
			}
		}
		logger.error(CODE + ".saveContract.ocContractDomainList", JsonUtil.buildNormalBinder().toJson(ocContractDomainList));
		
		long s6=System.currentTimeMillis();

		logger.error(CODE + ".createOrder.time4-4", s6-s4);
		// 营销校验、起订量校验、限额校验
		try {
			checkBtachPm(ocContractDomainList, pmCheckBean);
		} catch (Exception e) {
			logger.error(CODE + ".saveContract.checkBtachPm",e);
			return new HtmlJsonReBean(CODE + ".saveContract.checkBtachPm", null);
		}
		try {
			String msg =checkSaleminnumAndSalequota( ocContractDomainList,userSession,typeBean);
			if (StringUtils.isNotBlank(msg)) {
				logger.error(CODE + ".saveContract.checkSaleminnumAndSalequota.e", msg);
				return new HtmlJsonReBean(CODE + ".saveContract.checkSaleminnumAndSalequota", msg);
			}
		} catch (Exception e) {
			logger.error(CODE + ".saveContract.checkSaleminnumAndSalequota.e", e);
			return new HtmlJsonReBean(CODE + ".saveContract.checkSaleminnumAndSalequota.e",null);
		}
		
		long s61=System.currentTimeMillis();
		logger.error(CODE + ".createOrder.time41-6", s61-s6);
		
		try {
			makeCreateOcOrder(ocContractDomainList.get(0));
		} catch (Exception e) {
			logger.error(CODE + ".saveContract.makeCreateOcOrder", e);
			return new HtmlJsonReBean(CODE + ".saveContract.makeCreateOcOrder",null);
		}
		// 创建订单
		HtmlJsonReBean htmlJsonReBean = null;
		Map<String, String> result = new HashMap<>();
		if (ocContractDomainList.size() > 1) {
			htmlJsonReBean = sendBatchContractByDel(ocContractDomainList, shoppingGoodsIdList);
			if (null != htmlJsonReBean && htmlJsonReBean.isSuccess() && null != htmlJsonReBean.getDataObj()) {
				result.put("contractBbillcode", htmlJsonReBean.getDataObj().toString());
			}
		} else {
			htmlJsonReBean = sendContractByDel(ocContractDomainList.get(0), shoppingGoodsIdList);
			if (null != htmlJsonReBean && htmlJsonReBean.isSuccess() && null != htmlJsonReBean.getDataObj()) {
				result.put("contractBillcode", htmlJsonReBean.getDataObj().toString());
			}
		}

		long s5=System.currentTimeMillis();
		logger.error(CODE + ".createOrder.time5-4", s5-s6);
		htmlJsonReBean.setDataObj(result);
		return htmlJsonReBean;
	}
	
     public static String getCheck(String  tenantCode, String flagSettingType,String flagSettingCode){
	     
	     if(StringUtils.isBlank(tenantCode)||StringUtils.isBlank(flagSettingType)||StringUtils.isBlank(flagSettingCode)){
	         return null;
	     }
	     
	        String map_key = tenantCode.concat("-").concat(flagSettingType).concat("-").concat(flagSettingCode);
	        return SupDisUtil.getMap("DdFalgSetting-key", map_key);

	     
	 }
	/**
	 * 从购物车下单 订单确认使用
	 * 
	 * @param orderDomainList
	 * @param contractType
	 * @param userSession
	 * @param proappCode
	 * @param oauthEnvCode
	 * @param contractProperty
	 * @return
	 */
	public HtmlJsonReBean createOcOrder(List<OrderDomain> orderDomainList,String contractType, UserSession userSession, String proappCode,String oauthEnvCode,String contractProperty) {
		return createOcOrder(orderDomainList,contractType,userSession,proappCode,oauthEnvCode,null,contractProperty);
	}
}
