package cn.com.qj.bff.service.oc;
import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.ContractSettlType;
import cn.com.qj.bff.domain.oc.ContractType;
import cn.com.qj.bff.domain.oc.OcCflowReDomain;
import cn.com.qj.bff.domain.oc.OcContractDomain;
import cn.com.qj.bff.domain.oc.OcContractGoodsBean;
import cn.com.qj.bff.domain.oc.OcContractGoodsDomain;
import cn.com.qj.bff.domain.oc.OcContractSettlDomain;
import cn.com.qj.bff.domain.oc.OcPackageDomain;
import cn.com.qj.bff.domain.oc.OcShoppingReDomain;
import cn.com.qj.bff.domain.oc.TypeBean;
import cn.com.qj.bff.domain.pm.PmCheckBean;
import cn.com.qj.bff.domain.pm.PmInfoBean;
import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;
import cn.com.qj.bff.domain.rs.RsSkuDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.domain.ur.UrOrderUserDomain;
import cn.com.qj.bff.service.crp.CrpUrechargeService;
import cn.com.qj.bff.service.es.SearchengineService;
import cn.com.qj.bff.service.mpr.MpMpriceService;
import cn.com.qj.bff.service.pm.PmPromotionEngineService;
import cn.com.qj.bff.service.pm.PmPromotionProService;
import cn.com.qj.bff.service.pm.PmPromotionService;
import cn.com.qj.bff.service.rs.RsResourceGoodsService;
import cn.com.qj.bff.service.rs.RsSkuService;
import cn.com.qj.bff.service.st.StSaleminnumService;
import cn.com.qj.bff.service.st.StSalequotaService;
import cn.com.qj.bff.service.um.UmQualityQtypeSkuService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.service.upm.UpmUpointsService;
import cn.com.qj.bff.service.ur.UrUserrightsService;
import cn.com.qj.bff.service.wl.WlFreightTemService;

import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
import com.yqbsoft.laser.service.tool.util.BeanUtils;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class OcService extends OcContractEngineService {
	
	
	
	private static String CODE = "oc.OcService";

	@Autowired
	private UpmUpointsService upmUpointsService;
	@Autowired
	private CrpUrechargeService crpUrechargeService;
	@Autowired
	private RsSkuService rsSkuService;
	@Autowired
	private WlFreightTemService wlFreightTemService;
	@Autowired
	private RsResourceGoodsService rsResourceGoodsService;
	@Autowired
	private SearchengineService searchengineService;
	
	@Autowired
	private PmPromotionEngineService pmPromotionEngineService;
	@Autowired
	private UrUserrightsService urUserrightsService;
	
	@Autowired
	private StSaleminnumService stSaleminnumService;
	
	@Autowired
	private StSalequotaService stSalequotaService;
	@Autowired
	private UmQualityQtypeSkuService umQualityQtypeSkuService;
	@Autowired
	private UserService	userService;
	@Autowired
	PmPromotionService pmPromotionService;
	@Autowired
	PmPromotionProService pmPromotionProService;
	@Autowired
	private MpMpriceService mpMpriceService;

    public HtmlJsonReBean saveContGoods(List<OcContractGoodsBean> ocContractGoodsBeanList,String tenantCode){
    	if(ListUtil.isEmpty(ocContractGoodsBeanList)){
    		return new HtmlJsonReBean("error","ocContractGoodsBeanList");
    	}
    	List<String> goodsStateList=Arrays.asList(new String[] {"2020101600000033","2020101600000101","2020101600000053","2020101600000002"});
    	List<OcContractGoodsDomain> ocContractGoodsDomainList=new ArrayList<OcContractGoodsDomain>();
    	for(OcContractGoodsBean ocContractGoodsBean:ocContractGoodsBeanList){
    		RsResourceGoodsReDomain rsResourceGoodsReDomain=rsResourceGoodsService.getResourceGoodsByCode(getQueryMapParam(
    				"goodsCode,tenantCode", ocContractGoodsBean.getGoodsCode(), tenantCode));
    		if(null==rsResourceGoodsReDomain){
    			return new HtmlJsonReBean("error","rsResourceGoodsReDomain");
    		}
    		RsSkuReDomain rsSkuReDomain=rsSkuService.getSkuByCode(getQueryMapParam(
    				"skuCode,tenantCode", ocContractGoodsBean.getSkuCode(), tenantCode));
    		if(null==rsSkuReDomain){
    			return new HtmlJsonReBean("error","rsSkuReDomain");
    		}
    		OcContractGoodsDomain ocContractGoodsDomain=new OcContractGoodsDomain();
			try {
				BeanUtils.copyAllPropertys(ocContractGoodsDomain, rsResourceGoodsReDomain);
				BeanUtils.copyAllPropertys(ocContractGoodsDomain, rsSkuReDomain);
				BeanUtils.copyAllPropertysNotNull(ocContractGoodsDomain, ocContractGoodsBean);
				ocContractGoodsDomainList.add(ocContractGoodsDomain);
			} catch (Exception e) {
			}
    		 
    	}
    	PostParamMap<String, Object> pmap =new PostParamMap("oc.contract.saveContracts");
    	pmap.putParamToJson("ocContractGoodsDomain", ocContractGoodsDomainList);
    	return htmlIBaseService.sendMesReBean(pmap);
    }
    
	/**
	 * 通过拆分组拼结果，计算优惠金额
	 * @param ocShoppingReDomainList
	 * @param pmCheckBean
	 * @return
	 */
	public List<OcShoppingReDomain> checkPromotionForShoppingList(List<OcShoppingReDomain> ocShoppingReDomainList,
			PmCheckBean pmCheckBean) {
		PostParamMap<String, Object> pmap = new PostParamMap("pm.PmPromotion.checkPromotionForShoppingList");
		pmap.putParamToJson("ocShoppingDomainList", ocShoppingReDomainList);
		pmap.putParamToJson("pmCheckBean", pmCheckBean);
		return htmlIBaseService.getForList(pmap, OcShoppingReDomain.class);
	}
	
	public OcShoppingReDomain checkPromotionForShopping(OcShoppingReDomain ocShoppingReDomain,
			PmCheckBean pmCheckBean) {
		PostParamMap<String, Object> pmap = new PostParamMap("pm.PmPromotion.checkPromotionForShopping");
		pmap.putParamToJson("ocShoppingReDomain", ocShoppingReDomain);
		pmap.putParamToJson("pmCheckBean", pmCheckBean);
		return (OcShoppingReDomain)htmlIBaseService.senReObject(pmap,OcShoppingReDomain.class);
	}

	public PmInfoBean checkPm(List<OcContractGoodsDomain> pmContractGoodsDomainList,
			List<OcContractSettlDomain> ocContractSettlDomainList, PmCheckBean pmCheckBean) {
		PostParamMap<String, Object> pmap = new PostParamMap("pm.pmPromotionEngine.checkPm");
		pmap.putParamToJson("pmContractGoodsDomainList", pmContractGoodsDomainList);
		pmap.putParamToJson("ocContractSettlDomainList", ocContractSettlDomainList);
		pmap.putParamToJson("pmCheckBean", pmCheckBean);
		return (PmInfoBean)htmlIBaseService.senReObject(pmap,PmInfoBean.class);
	}
	
	public TypeBean getOcSetting(String shoppingType,String tenantCode) {
		TypeBean typeBean=null;
		
		String json = SupDisUtil.getMap(CACHE_KEY_CFLOW, shoppingType+"-"+tenantCode);
		if(StringUtils.isBlank(json)){
			json = SupDisUtil.getMap(CACHE_KEY_CFLOW, shoppingType+"-"+"00000000");
		}
		if(StringUtils.isNotBlank(json)){
			OcCflowReDomain ocCflowReDomain = (OcCflowReDomain) JsonUtil.buildNormalBinder().getJsonToObject(json, OcCflowReDomain.class);
			if(null!=ocCflowReDomain){
				String memo = ocCflowReDomain.getMemo();
				if(StringUtils.isNotBlank(memo)){
					typeBean = (TypeBean) JsonUtil.buildNormalBinder().getJsonToObject(memo, TypeBean.class);
				}
			}
		}
		return typeBean;
	}
	
	
	String CACHE_KEY_CFLOW = "ocProtCflow";

	public boolean checkFreight(TypeBean typeBean){
		if(null==typeBean){
			return true;
		}
		return  StringUtils.isBlank(typeBean.getFreight())||"0".equals(typeBean.getFreight());
	}
	
	public boolean checkPm(TypeBean typeBean){
		if(null==typeBean){
			return true;
		}
		return  StringUtils.isBlank(typeBean.getPmpay())||"0".equals(typeBean.getPmpay());
	}
	
	public boolean checkOrg(TypeBean typeBean){
		if(null==typeBean){
			return true;
		}
		return  StringUtils.isBlank(typeBean.getOrg())||"0".equals(typeBean.getOrg());
	}
	public boolean checkOrgemp(TypeBean typeBean){
		if(null==typeBean){
			return true;
		}
		return  StringUtils.isNotBlank(typeBean.getOrgemp())&&"1".equals(typeBean.getOrgemp());
	}

	public boolean checkSaleminnum(TypeBean typeBean){
		if(null==typeBean){
			return true;
		}
		return  StringUtils.isBlank(typeBean.getSaleminnum())||"0".equals(typeBean.getSaleminnum());
	}
	public boolean checkGoodsQuality(TypeBean typeBean){
		if(null==typeBean){
			return true;
		}
		return  StringUtils.isBlank(typeBean.getQuasku())||"0".equals(typeBean.getQuasku());
	}
	public boolean checkIntpay(TypeBean typeBean){
		if(null==typeBean){
			return true;
		}
		return  StringUtils.isBlank(typeBean.getIntpay())||"0".equals(typeBean.getIntpay());
	}

	private String checkOrder(OcContractDomain ocContractDomain) {
		if (null == ocContractDomain) {
			return "no data";
		}
		if (ContractType.ASSE.getCode().equals(ocContractDomain.getContractType())
				|| ContractType.GROUP.getCode().equals(ocContractDomain.getContractType())) {
			if (StringUtils.isBlank(ocContractDomain.getGoodsPmbillno())) {
				return "信息异常";
			}
		}
		return null;
	}

	private String checkOrderGoodsNprice(OcContractDomain ocContractDomain) {
		if (null == ocContractDomain || ListUtil.isEmpty(ocContractDomain.getPackageList())
				|| ListUtil.isEmpty(ocContractDomain.getPackageList().get(0).getContractGoodsList())) {
			return "no data";
		}
		for (OcContractGoodsDomain ocContractGoodsDomain : ocContractDomain.getPackageList().get(0)
				.getContractGoodsList()) {
			if (null == ocContractGoodsDomain.getPricesetNprice()
					|| "".equals(ocContractGoodsDomain.getPricesetNprice())) {
				return "商品价格错误";
			} else if (ocContractGoodsDomain.getPricesetNprice().compareTo(BigDecimal.ZERO) <= 0) {
				return "商品价格错误!";
			}
		}
		if (ContractType.ASSE.getCode().equals(ocContractDomain.getContractType())
				|| ContractType.GROUP.getCode().equals(ocContractDomain.getContractType())) {
			if (StringUtils.isBlank(ocContractDomain.getGoodsPmbillno())) {
				return "信息异常";
			}
		}
		return null;
	}

	public void makeGoodsAll(List<OcPackageDomain> plist, List<OcContractGoodsDomain> allGoodsList,String no) {
		if (ListUtil.isEmpty(plist) || null == allGoodsList) {
			logger.error(CODE + ".makeGoodsAll", "is null");
			return;
		}
		for (OcPackageDomain ocPackageDomain : plist) {
			if (null != ocPackageDomain && !ListUtil.isEmpty(ocPackageDomain.getContractGoodsList())) {
				for (OcContractGoodsDomain ocContractGoodsDomain : ocPackageDomain.getContractGoodsList()) {
					ocContractGoodsDomain.setContractBillcode(no);
					allGoodsList.add(ocContractGoodsDomain);
				}
			} else {
				logger.error(CODE + ".makeGoodsAll.ocPackageDomain", "null");
				return;
			}
		}
	}


	private void checkBtachPm(List<OcContractDomain> ocContractDomainList, PmCheckBean pmCheckBean) throws Exception {
		if (ListUtil.isEmpty(ocContractDomainList)) {
			return;
		}
		
		Map<String, BigDecimal> smap = new HashMap<String, BigDecimal>();
		
		List<OcContractSettlDomain> pmContractSettlList=new ArrayList<OcContractSettlDomain>();
		List<OcContractGoodsDomain> allGoodsList=new ArrayList<OcContractGoodsDomain>();
		int i=0;
		boolean flag=false;
		BigDecimal contractInMoney=BigDecimal.ZERO;;

		for (OcContractDomain ocContractDomain : ocContractDomainList) {
			contractInMoney=contractInMoney.add(ocContractDomain.getContractInmoney()); 
			//转map
			getListToMap( ocContractDomain.getOcContractSettlList(), ocContractDomain, smap);
			
			if (ListUtil.isNotEmpty(ocContractDomain.getOcContractSettlList())) {
				for (OcContractSettlDomain ocContractSettlDomain : ocContractDomain.getOcContractSettlList()) {
					if (ContractSettlType.PM.getCode().equals(ocContractSettlDomain.getContractSettlBlance())) {
						if(StringUtils.isNotBlank(ocContractSettlDomain.getContractSettlOpemo())
								&&ocContractSettlDomain.getContractSettlOpemo().equals("0009")){
							flag=true;//使用免邮
						}
						pmContractSettlList.add(ocContractSettlDomain);
					}else if(ContractSettlType.COP.getCode().equals(ocContractSettlDomain.getContractSettlBlance())){
						pmContractSettlList.add(ocContractSettlDomain);
					}
					
				}
			}
			
			makeGoodsAll(ocContractDomain.getPackageList(),allGoodsList,String.valueOf(i++));//放到商品集合
			if(null==pmCheckBean.getLogisMoney()) {
				pmCheckBean.setLogisMoney(BigDecimal.ZERO);
			}
			if(null==ocContractDomain.getGoodsPmoney()) {
				ocContractDomain.setGoodsPmoney(BigDecimal.ZERO);
			}
			pmCheckBean.setLogisMoney(pmCheckBean.getLogisMoney().add(ocContractDomain.getGoodsLogmoney()));
			if(flag&&null!=ocContractDomain.getGoodsLogmoney()&&ocContractDomain.getGoodsLogmoney().compareTo(BigDecimal.ZERO)>0) {
				ocContractDomain.setFreeFlag(true);
			}
		}
		
		PmInfoBean pmInfoBean =null;
		if(null!=smap&&(null!=smap.get(ContractSettlType.PM.getCode())||null!=smap.get(ContractSettlType.COP.getCode()))) {
			//优惠计算
			pmInfoBean = checkPm(allGoodsList,pmContractSettlList,
					pmCheckBean);
			if(null!=pmInfoBean&&"true".equals(pmInfoBean.getFlag())) {
				//设置促售促销
				setPmoney(allGoodsList,pmInfoBean);
			}else {
				throw new Exception(pmInfoBean.getMsg());
			}
		}
		BigDecimal goodsPmoney=BigDecimal.ZERO;
		
		if(null!=smap&&null != smap.get(ContractSettlType.UR.getCode())){
			BigDecimal urMoney = smap.get(ContractSettlType.UR.getCode());
			
			if(null !=urMoney){
				goodsPmoney=goodsPmoney.add(urMoney);
				//权益预计算
				UrOrderUserDomain urOrderUserDomain = new UrOrderUserDomain();
				urOrderUserDomain.setTenantCode(ocContractDomainList.get(0).getTenantCode());
				urOrderUserDomain.setUserCode(ocContractDomainList.get(0).getMemberBcode());
				urOrderUserDomain.setDiscountPrice(urMoney);
				List<RsSkuDomain> rsSkuList = new ArrayList<RsSkuDomain>();
				RsSkuDomain rsSkuDomain = null;
				for(int j=0 ; j<allGoodsList.size();j++){
					OcContractGoodsDomain ocContractGoodsDomain = allGoodsList.get(j);
					if(!StringUtils.isNotBlank(ocContractGoodsDomain.getContractGoodsGtype())
							||!"1".equals(ocContractGoodsDomain.getContractGoodsGtype())){
						rsSkuDomain = new RsSkuDomain();
						
						rsSkuDomain.setSkuCode(ocContractGoodsDomain.getSkuCode());
						rsSkuDomain.setPricesetAsprice(ocContractGoodsDomain.getPricesetAsprice());
						rsSkuDomain.setPricesetRefrice(ocContractGoodsDomain.getPricesetRefrice());
						rsSkuDomain.setPricesetNprice(ocContractGoodsDomain.getContractGoodsPrice());
						rsSkuDomain.setGoodsNum(ocContractGoodsDomain.getGoodsCamount());
						rsSkuList.add(rsSkuDomain);
					}
				}
				HtmlJsonReBean htmlJsonReBean = urUserrightsService.commitOrder(urOrderUserDomain, rsSkuList);
				if(null != htmlJsonReBean && null != htmlJsonReBean.getSysRecode()){
					String sysRecode = htmlJsonReBean.getSysRecode();
					if(null !=sysRecode && "error".equals(sysRecode)){
						//抛出错误
						throw new Exception("权益计算不一致;");
						
					}
				}
				
			}else{
				logger.error(CODE+".urMoneyStr"+urMoney);
			}
			
		}
		
		//执行积分抵用
		if(null!=smap&&null != smap.get(ContractSettlType.INT.getCode())){
			BigDecimal intmoney = smap.get(ContractSettlType.INT.getCode());
			if(null==intmoney||intmoney.compareTo(BigDecimal.ZERO)<=0){
				throw new Exception("积分数据异常;");
			}
			BigDecimal goodsintmoney=BigDecimal.ZERO;
			for(OcContractGoodsDomain ocContractGoodsDomain : allGoodsList){
				if(!StringUtils.isNotBlank(ocContractGoodsDomain.getContractGoodsGtype())
						||!"1".equals(ocContractGoodsDomain.getContractGoodsGtype())){
					if(null==ocContractGoodsDomain.getPricesetRefrice()) {
						ocContractGoodsDomain.setPricesetRefrice(BigDecimal.ZERO);
					}
					goodsintmoney=goodsintmoney.add(ocContractGoodsDomain.getPricesetRefrice().multiply(ocContractGoodsDomain.getGoodsCamount()));
				}
			}
			if(goodsintmoney.compareTo(BigDecimal.ZERO)>0 && goodsintmoney.compareTo(intmoney)!=0){
				//抛出订单积分错误,
				throw new Exception("积分数据异常1;");
			}
			//积分检验数据
			HtmlJsonReBean htmlJsonReBean = upmUpointsService.deductible(contractInMoney, 
					allGoodsList.get(0).getTenantCode(),  allGoodsList.get(0).getMemberBcode(),"0");
			if(null != htmlJsonReBean && null!=htmlJsonReBean.getDataObj()){
				Map<String, Object> upmMap = (Map<String, Object>)htmlJsonReBean.getDataObj();
				BigDecimal disamount = (BigDecimal) upmMap.get("disamount");
				if(null != intmoney){
					if(disamount.compareTo(intmoney) == 0){
						//一致
						goodsPmoney=goodsPmoney.add(disamount);
					}else{
						//不一致,抛出异常
						throw new Exception("积分不一致["+disamount+"]["+intmoney+"];");
					}
				}
			}
		}
		
		
		logger.error(CODE+".goodsPmoneyStr.goodsPmoney",goodsPmoney);
		
		calculate(allGoodsList,goodsPmoney);

		for (OcContractDomain ocContractDomain : ocContractDomainList) {
			for(OcPackageDomain ocPackageDomain:ocContractDomain.getPackageList()) {
				makePack(ocContractDomain,ocPackageDomain);
	    	}
			calculateContract(ocContractDomain);
		}
	}
	


}
