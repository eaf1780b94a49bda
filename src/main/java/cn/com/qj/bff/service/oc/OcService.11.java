package cn.com.qj.bff.service.oc;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.ContractType;
import cn.com.qj.bff.domain.oc.OcContractDomain;
import cn.com.qj.bff.domain.oc.OcContractGoodsDomain;
import cn.com.qj.bff.domain.oc.OcShoppingGoodsDomain;
import cn.com.qj.bff.domain.oc.OcShoppingReDomain;
import cn.com.qj.bff.domain.oc.OcShoppingpackgeDomain;
import cn.com.qj.bff.domain.oc.OrderDomain;
import cn.com.qj.bff.domain.oc.PackageDomain;
import cn.com.qj.bff.domain.oc.TypeBean;
import cn.com.qj.bff.domain.org.OrgUserBean;
import cn.com.qj.bff.domain.pm.PmCalcBean;
import cn.com.qj.bff.domain.pm.PmCheckBean;
import cn.com.qj.bff.domain.pm.PmContractGoodsDomain;
import cn.com.qj.bff.domain.pm.PmUserCouponReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.service.pm.PmPromotionEngineService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.service.upm.UpmUpointsService;
import cn.com.qj.bff.util.RateUtil;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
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

/**
 * 合同服务
 * 
 */
@Repository
public class OcService extends OcContractEngineService{
	
	@Autowired
    private UpmUpointsService upmUpointsService;
	@Autowired
	private PmPromotionEngineService pmPromotionEngineService;
	@Autowired
	private UserService userService;
	
	private static String CODE="oc.OcService";
	
	/**
	 * 此方法支持组合包的组合
	 * @param oldShoppingpackageList
	 * @return
	 */
	public List<OcShoppingpackgeDomain> createPackgeSum(List<OcShoppingpackgeDomain> oldShoppingpackageList){
		if(ListUtil.isEmpty(oldShoppingpackageList)){
			return null;
		}
		List<OcShoppingpackgeDomain> shoppingpackageList = new ArrayList<OcShoppingpackgeDomain>();
		// 按组合包编码合并
		Map<String, OcShoppingpackgeDomain> packgeMap = new HashMap<String, OcShoppingpackgeDomain>();
		for(OcShoppingpackgeDomain ocShoppingpackgeDomain:oldShoppingpackageList){
			if(null!=ocShoppingpackgeDomain.getShoppingGoodsList()){
				for(OcShoppingGoodsDomain ocShoppingGoodsDomain:ocShoppingpackgeDomain.getShoppingGoodsList()){
					ocShoppingGoodsDomain.setShoppingGoodsPm(ocShoppingpackgeDomain.getPromotionCode());
				}
			}
			
			if(null == ocShoppingpackgeDomain.getDisMoney()){
				ocShoppingpackgeDomain.setDisMoney(BigDecimal.ZERO);
			}
			if(null == ocShoppingpackgeDomain.getGoodsWeight()){
				ocShoppingpackgeDomain.setGoodsWeight(BigDecimal.ZERO);
			}
			if(null == ocShoppingpackgeDomain.getGoodsNum()){
				ocShoppingpackgeDomain.setGoodsNum(BigDecimal.ZERO);
			}
			if(null == ocShoppingpackgeDomain.getGoodsMoney()){
				ocShoppingpackgeDomain.setGoodsMoney(BigDecimal.ZERO);
			}
			if(null == ocShoppingpackgeDomain.getPricesetRefrice()){
				ocShoppingpackgeDomain.setPricesetRefrice(BigDecimal.ZERO);
			}
			if(null == ocShoppingpackgeDomain.getGoodsPmoney()){
				ocShoppingpackgeDomain.setGoodsPmoney(BigDecimal.ZERO);
			}
			
			OcShoppingpackgeDomain oldOcShoppingpackgeDomain = packgeMap.get(ocShoppingpackgeDomain.getShoppingpackgeCode());
			if(null==oldOcShoppingpackgeDomain){
				packgeMap.put(ocShoppingpackgeDomain.getShoppingpackgeCode(), ocShoppingpackgeDomain);
				if(StringUtils.isNotBlank(ocShoppingpackgeDomain.getPromotionCode())){
					List<PmCalcBean> pmCalcBeanList = new ArrayList<PmCalcBean>();
					PmCalcBean pmCalcBean = new PmCalcBean();
					try {
						BeanUtils.copyAllPropertys(pmCalcBean, ocShoppingpackgeDomain);
					} catch(Exception e){
					}
					pmCalcBeanList.add(pmCalcBean);
					ocShoppingpackgeDomain.setPmCalcBeanList(pmCalcBeanList);
				}
				
				shoppingpackageList.add(ocShoppingpackgeDomain);
				continue;
			}
			
			if(StringUtils.isBlank(oldOcShoppingpackgeDomain.getDiscType())){
				oldOcShoppingpackgeDomain.setDiscType(ocShoppingpackgeDomain.getDiscType());
			}
			if(StringUtils.isBlank(oldOcShoppingpackgeDomain.getDisMsg())){
				oldOcShoppingpackgeDomain.setDisMsg(ocShoppingpackgeDomain.getDisMsg());
			}
			if(StringUtils.isBlank(oldOcShoppingpackgeDomain.getDisNextMsg())){
				oldOcShoppingpackgeDomain.setDisNextMsg(ocShoppingpackgeDomain.getDisNextMsg());
			}
			oldOcShoppingpackgeDomain.setDisMoney(oldOcShoppingpackgeDomain.getDisMoney().add(ocShoppingpackgeDomain.getDisMoney()));
			oldOcShoppingpackgeDomain.setGoodsWeight(oldOcShoppingpackgeDomain.getGoodsWeight().add(ocShoppingpackgeDomain.getGoodsWeight()));
			oldOcShoppingpackgeDomain.setGoodsNum(oldOcShoppingpackgeDomain.getGoodsNum().add(ocShoppingpackgeDomain.getGoodsNum()));
			oldOcShoppingpackgeDomain.setWarehouseName(ocShoppingpackgeDomain.getWarehouseName());
			oldOcShoppingpackgeDomain.setMemberBcode(ocShoppingpackgeDomain.getMemberBcode());
			oldOcShoppingpackgeDomain.setMemberBname(ocShoppingpackgeDomain.getMemberBname());
			oldOcShoppingpackgeDomain.setGoodsMoney(oldOcShoppingpackgeDomain.getGoodsMoney().add(ocShoppingpackgeDomain.getGoodsMoney()));
			oldOcShoppingpackgeDomain.setPricesetRefrice(oldOcShoppingpackgeDomain.getPricesetRefrice().add(ocShoppingpackgeDomain.getPricesetRefrice()));
			oldOcShoppingpackgeDomain.setGoodsPmoney(oldOcShoppingpackgeDomain.getGoodsPmoney().add(ocShoppingpackgeDomain.getGoodsPmoney()));
			if(null==oldOcShoppingpackgeDomain.getShoppingGoodsList()){
				oldOcShoppingpackgeDomain.setShoppingGoodsList(ocShoppingpackgeDomain.getShoppingGoodsList());
			}else if(null!=ocShoppingpackgeDomain.getShoppingGoodsList()){
				oldOcShoppingpackgeDomain.getShoppingGoodsList().addAll(ocShoppingpackgeDomain.getShoppingGoodsList());
			}
			
			if(null!=ocShoppingpackgeDomain.getGiftList()){
				if(null==oldOcShoppingpackgeDomain.getGiftList()){
					oldOcShoppingpackgeDomain.setGiftList(ocShoppingpackgeDomain.getGiftList());
				}else{
					oldOcShoppingpackgeDomain.getGiftList().addAll(ocShoppingpackgeDomain.getGiftList());
				}
			}
			if(StringUtils.isNotBlank(ocShoppingpackgeDomain.getPromotionCode())){
				List<PmCalcBean> pmCalcBeanList = oldOcShoppingpackgeDomain.getPmCalcBeanList();
				if(null==pmCalcBeanList){
					pmCalcBeanList = new ArrayList<PmCalcBean>();
					oldOcShoppingpackgeDomain.setPmCalcBeanList(pmCalcBeanList);
				}
				
				PmCalcBean pmCalcBean = new PmCalcBean();
				try {
					BeanUtils.copyAllPropertys(pmCalcBean, ocShoppingpackgeDomain);
				} catch(Exception e){
			
				}
				pmCalcBeanList.add(pmCalcBean);
			}
		}
		return shoppingpackageList;
		
	}
	/**
	 * 计算优惠
	 * @param ocShoppingReDomainList
	 */
	public List<OcShoppingReDomain> makePm(List<OcShoppingReDomain> ocShoppingReDomainList,String platMemberCode,
			PmCheckBean pmCheckBean){
		//如果传递过来没有商品直接返回
		if(ListUtil.isEmpty(ocShoppingReDomainList)){
			return null;
		}
		List<OcShoppingReDomain> reOcShoppingReDomainList = checkPromotionForShoppingList(ocShoppingReDomainList, pmCheckBean);
		if(ListUtil.isEmpty(reOcShoppingReDomainList)){
			reOcShoppingReDomainList = ocShoppingReDomainList;
		}
		TypeBean typeBean = null;
		for(OcShoppingReDomain ocShoppingReDomain:reOcShoppingReDomainList){
			ocShoppingReDomain.setShoppingpackageList(createPackgeSum(ocShoppingReDomain.getShoppingpackageList()));
			BigDecimal contractMoney = BigDecimal.ZERO;
			String tenantCode = ocShoppingReDomain.getTenantCode();
			
			if(null==ocShoppingReDomain.getShoppingCamount()){
				ocShoppingReDomain.setShoppingCamount(BigDecimal.ZERO);
			}
			if(null==ocShoppingReDomain.getShoppingCweight()){
				ocShoppingReDomain.setShoppingCweight(BigDecimal.ZERO);
			}
			if(null==ocShoppingReDomain.getGoodsMoney()){
				ocShoppingReDomain.setGoodsMoney(BigDecimal.ZERO);
			}
			if(null==ocShoppingReDomain.getGoodsPmoney()){
				ocShoppingReDomain.setGoodsPmoney(BigDecimal.ZERO);
			}
			
			typeBean =  getOcSetting(ocShoppingReDomain.getShoppingType(), tenantCode);
        	if(checkIntpay(typeBean)){
        		// 走积分抵扣
        	    HtmlJsonReBean htmlJsonReBean = upmUpointsService.deductible(contractMoney, tenantCode, platMemberCode,"0");
        		if(null!=htmlJsonReBean && null!=htmlJsonReBean.getDataObj()){
        			Map<String,Object> upmMap = (Map<String,Object>) htmlJsonReBean.getDataObj();
        			ocShoppingReDomain.setUpmMap(upmMap);
        		}
        	}
		}
		return reOcShoppingReDomainList;
	}
	
	public List<PmUserCouponReDomain> queryUserCon(List<PmContractGoodsDomain> pmContractGoodsDomainList, PmCheckBean pmCheckBean){
		return pmPromotionEngineService.queryUserCon(pmContractGoodsDomainList, pmCheckBean);
	}
	
	/**
	 * 生成一次性合合同，目前不合并合同
	 * @param orderDomainList 客户传递过来的订单
	 * @param contractType 合同类型
	 * @param userSession 首选记录登录的用户
	 * @param proappCode 站点  客户代码
	 * @param oauthEnvCode  渠道envCode 
	 * @param orgUserBean
	 * @param contractProperty 模式 
	 * @param memberBcode
	 * @return
	 */
	public HtmlJsonReBean createOcOrderRule(List<OrderDomain> orderDomainList,
			                            String contractType,
			                            UserSession userSession,
			                            String proappCode,
			                            String oauthEnvCode,
			                            OrgUserBean orgUserBean,
			                            String contractProperty,
			                            String memberBcode){		
		if (ListUtil.isEmpty(orderDomainList) || null == userSession) {
			logger.error(CODE+".createOcOrder", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
		}
		String contractType1 = orderDomainList.get(0).getContractType();
		if(StringUtils.isBlank(contractType1)){
			contractType1 = contractType;
			
			if(StringUtils.isBlank(contractType1)){
				contractType1=ContractType.CON.getCode();
			}
		}
		TypeBean typeBean =  getOcSetting(contractType1, userSession.getTenantCode());
		//存放生成的合同 待事务提交使用
		List<OcContractDomain>  ocContractDomainList=new ArrayList<OcContractDomain> ();
		//清空购物车的商品列表
		List<Integer> shoppingGoodsIdList = new ArrayList<Integer>();
		//拿租户用
		String tenantCode = userSession.getTenantCode();
		PmCheckBean pmCheckBean = null;
		for(OrderDomain orderDomain:orderDomainList){
			OcContractDomain contractDomain;
			try {
				//生成合同体
				contractDomain = makeContractDomain(orderDomain, contractType, userSession, proappCode,  orgUserBean,typeBean);
				if(null==contractDomain){
					logger.error(CODE + ".createOcOrder.contractDomain");
					return new HtmlJsonReBean(CODE + ".saveContract.contractDomain");
				}		
				if(StringUtils.isNotBlank(contractProperty)){
					//模式在上面传递
					contractDomain.setContractProperty(contractProperty);
				}
				if(StringUtils.isBlank(contractDomain.getContractProperty())){
					contractDomain.setContractProperty("0");
				}
				
				pmCheckBean = getPmCheckBean(orderDomainList.get(0).getPmChannelCode(), proappCode, tenantCode, contractDomain.getMemberBcode(), contractDomain.getMemberBname(), contractDomain.getUserName(), 
						contractDomain.getContractPmode());
				pmCheckBean.setLogisMoney(contractDomain.getGoodsLogmoney());
				//生成包
				contractDomain.setPackageList(makePackageDomainList(orderDomain.getPackageList(), contractDomain, shoppingGoodsIdList,orderDomain.getGiftSkuIdList(), oauthEnvCode,pmCheckBean));		
			} catch (Exception e) {
				logger.error(CODE+".createOcOrder.ex", e);
				return new HtmlJsonReBean(CODE+".saveContract.ex", e.getMessage());
			}
			//检查
			String msg = checkOrder(contractDomain);
			if (StringUtils.isNotBlank(msg)) {
				return new HtmlJsonReBean(CODE + ".saveContract.checkOrder", msg);
			}
			//计算合同的各项金额
			HtmlJsonReBean htmlJsonReBean = calculateContract(contractDomain);
			if(null!=htmlJsonReBean && htmlJsonReBean.isSuccess()){
				ocContractDomainList.add(contractDomain);
				continue;
			}
			return htmlJsonReBean;
		}
			try {
				// 检查活动
				checkBtachPm(ocContractDomainList, pmCheckBean);
			} catch (Exception e11) {
				logger.error(CODE+".saveContract.checkBtachPm.eStr11", e11);
				return new HtmlJsonReBean(CODE+".saveContract.checkBtachPm", e11.getMessage());
			}
		
		try {
			String msg = checkSaleminnumAndSalequota(ocContractDomainList, userSession,typeBean);
			if(StringUtils.isNotBlank(msg)){
				logger.error(CODE+".saveContract.checkSaleminnumAndSalequota.eStr11", msg);
				return new HtmlJsonReBean(CODE+".saveContract.checkSaleminnumAndSalequota", msg);
			}
		} catch (Exception e22) {
			logger.error(CODE + ".saveContract.checkSaleminnumAndSalequota.eStr22", e22);
			return new HtmlJsonReBean(CODE+".saveContract.checkBtachPm", e22.getMessage());		
		}
		HtmlJsonReBean htmlJsonReBean = null;
		Map<String, String> result = new HashMap<String, String>();
		if(ocContractDomainList.size()>1){
			htmlJsonReBean = sendBatchContractByDel(ocContractDomainList, shoppingGoodsIdList);
			if(null!=htmlJsonReBean && htmlJsonReBean.isSuccess() && null != htmlJsonReBean.getDataObj()){
				result.put("contractBbillcode", htmlJsonReBean.getDataObj().toString());
			}
		}else{
			htmlJsonReBean = sendContractByDel(ocContractDomainList.get(0), shoppingGoodsIdList);
			if(null!=htmlJsonReBean && htmlJsonReBean.isSuccess() && null != htmlJsonReBean.getDataObj()){
				result.put("contractBillcode", htmlJsonReBean.getDataObj().toString());
			}
		}
		htmlJsonReBean.setDataObj(result);
		return htmlJsonReBean;
	}
	/**
	 * 按目的国和贸易类型计算含税合同金额
	 * @param orderDomainList
	 * @param memberBcode
	 * @param ocContractDomainList
	 */
	private void checkRule(List<OrderDomain> orderDomainList,String memberBcode,
			                List<OcContractDomain> ocContractDomainList,String tenantCode){
		SupQueryResult<UmUserinfoReDomainBean> umUser = userService.queryUserinfoPage(getQueryMapParam("userinfoCode,tenantCode", memberBcode,tenantCode));
		if(null != umUser && ListUtil.isNotEmpty(umUser.getList())){
			UmUserinfoReDomainBean umUserinfoReDomainBean = umUser.getList().get(0);
			OrderDomain orderDomain = orderDomainList.get(0);
			String countries = umUserinfoReDomainBean.getDepartName();//目的国
			String maoyi = orderDomain.getContractInvoice();//合同贸易类型
			if(ListUtil.isEmpty(orderDomainList.get(0).getPackageList())){
				return ;
			}
			BigDecimal contractMoney = new BigDecimal(0);
			if (StringUtils.isNotBlank(countries) && StringUtils.isNotBlank(maoyi)) {
				for(OrderDomain or: orderDomainList){
					for(PackageDomain packageDomain:or.getPackageList()){
						for(OcContractGoodsDomain ContractGood:packageDomain.getContractGoodsList()){
							String classtreeCode = ContractGood.getClasstreeCode();//品类
							BigDecimal rate= RateUtil.get(maoyi,countries,classtreeCode,true);
							BigDecimal nprice = new BigDecimal(String.valueOf(ContractGood.getPricesetNprice()));//零售
							BigDecimal camount = new BigDecimal(String.valueOf(ContractGood.getGoodsCamount()));//数量
							BigDecimal price = nprice.multiply(camount);//零售*数量
							if(contractMoney.compareTo(BigDecimal.ZERO)==0 && rate.compareTo(BigDecimal.ZERO)==1){//税率大于零时加上税金
								BigDecimal Money = price.multiply(rate);//零售*数量*税率=税金
								contractMoney = contractMoney.add(price.add(Money));
							}else if(rate.compareTo(BigDecimal.ZERO)==1){
								BigDecimal Money = price.multiply(rate);//零售*数量*税率=税金
								contractMoney = contractMoney.add(price.add(Money));
							}
							if(rate.compareTo(BigDecimal.ZERO)==0){
								contractMoney = contractMoney.add(price);		
							}
						}
					}
					ocContractDomainList.get(0).setContractMoney(contractMoney);
				}
			}
		}
	}
	
	

}
