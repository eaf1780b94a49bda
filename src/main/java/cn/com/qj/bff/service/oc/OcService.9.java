package cn.com.qj.bff.service.oc;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.domain.oc.ContractType;
import cn.com.qj.bff.domain.oc.GoodsBean;
import cn.com.qj.bff.domain.oc.OcContractDomain;
import cn.com.qj.bff.domain.oc.OcShoppingDomain;
import cn.com.qj.bff.domain.oc.OcShoppingGoodsDomain;
import cn.com.qj.bff.domain.oc.OcShoppingpackgeDomain;
import cn.com.qj.bff.domain.oc.OrderDomain;
import cn.com.qj.bff.domain.oc.PackageDomain;
import cn.com.qj.bff.domain.oc.TypeBean;
import cn.com.qj.bff.domain.org.OrgUserBean;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.service.um.UserService;
import com.yqbsoft.laser.service.tool.util.BeanUtils;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.RandomUtils;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class OcService extends OcContractEngineService {
	@Autowired
	private UserService userService;
	/**
     * 创建主单信息
     * 
     */
	public OcContractDomain makeContractDomain(OrderDomain orderDomain,String contractType,UserSession userSession,String proappCode,OrgUserBean orgUserBean, TypeBean typeBean) throws Exception {
		if (null == userSession || null == orderDomain) {
			logger.error("OcService.saveContract", "UserSession is null");
			return null;
		}
		
		OcContractDomain contractDomain=new OcContractDomain();
		try {
			BeanUtils.copyAllPropertys(contractDomain, orderDomain);
			if(null!=orgUserBean){
				BeanUtils.copyAllPropertys(contractDomain, orgUserBean);
			}
		} catch (Exception e) {
			logger.error("OcService.makeContractDomain.ex",e);
			return null;	
		}
		if(StringUtils.isBlank(contractDomain.getContractType())){
			if(StringUtils.isBlank(contractType)){
				contractType=ContractType.CON.getCode();
			}
			contractDomain.setContractType(contractType);
		}
		if(null!=typeBean){
			if(StringUtils.isBlank(contractDomain.getContractBlance())){
				contractDomain.setContractBlance(typeBean.getBlance());
			}
			if(StringUtils.isBlank(contractDomain.getContractPmode())){
				contractDomain.setContractPmode(typeBean.getPmode());
			}
		}
		createPackageDomainListOnOrder_temp(orderDomain);
		
	   //如果会员编码为空，则赋值为当前会员
		if(StringUtils.isBlank(contractDomain.getMemberBcode())) {
			 contractDomain.setMemberBcode(userSession.getUserPcode());
			 contractDomain.setMemberBname(userSession.getMerberCompname());
		}
		contractDomain.setTenantCode(userSession.getTenantCode());
		contractDomain.setAppmanageIcode(proappCode);
		contractDomain.setContractUserurl(userSession.getUserImgurl());
		contractDomain.setUserCode(userSession.getUserCode());
		contractDomain.setUserName(userSession.getUserName());
		logger.error("OcService.makeContractDomain.typeBean", JsonUtil.buildNormalBinder().toJson(typeBean)+"memberBcode"+contractDomain.getMemberBcode());
		if(checkSystem(typeBean)){
			UmUserinfoReDomainBean userinfo=userService.getUserinfoByCode(contractDomain.getMemberBcode(), userSession.getTenantCode());
			logger.error("OcService.makeContractDomain.userinfo", JsonUtil.buildNormalBinder().toJson(userinfo));
			if (null != userinfo) {
				contractDomain.setMschannelCode(userinfo.getUserinfoOcode());
				contractDomain.setMschannelName(userinfo.getQualityQtypeName());
				contractDomain.setMemberBname(userinfo.getUserinfoCompname());
				contractDomain.setAreaName(userinfo.getUserinfoParentName());	
			}
		}
		String randomCode = RandomUtils.generateRandom(6, 2);
		contractDomain.setContractDelcode(randomCode);
		logger.error("OcService.makeContractDomain.contractDomain", JsonUtil.buildNormalBinder().toJson(contractDomain));
		return contractDomain;
	}
	
    public boolean checkSystem(TypeBean typeBean){
    	if(null==typeBean){//没有配置走系统
    		return true;
    	}
    	return StringUtils.isNotBlank(typeBean.getSystem())&&"0".equals(typeBean.getSystem());
    }
    
	//订单没有包裹时，按订单自身信息补一个默认包裹
	private List<PackageDomain> createPackageDomainListOnOrder_temp(OrderDomain orderDomain) {
		List<PackageDomain> packageDomainList = orderDomain.getPackageList();
		if (packageDomainList == null) {
			packageDomainList = new ArrayList<>();
			PackageDomain packageDomain;
			if (packageDomainList.isEmpty()) {
				packageDomain = new PackageDomain();
				packageDomainList.add(packageDomain);
				orderDomain.setPackageList(packageDomainList);
			} else {
				packageDomain = packageDomainList.get(0);
			}
			if(StringUtils.isNotBlank(orderDomain.getPackageMode())){
				packageDomain.setPackageMode(orderDomain.getPackageMode());
			}else{
				packageDomain.setPackageMode("0");
			}
			packageDomain.setShoppingGoodsIdList(orderDomain.getShoppingGoodsIdList());
			packageDomain.setSkuIdList(orderDomain.getSkuIdList());
			return packageDomainList;
		}
		return packageDomainList;
	}
	
	public OcShoppingDomain makeOcShoppingDomain(UserSession userSession,GoodsBean goodsBean,OrgUserBean orgUserBean ) throws Exception {
		List<GoodsBean> skuCodeList=new ArrayList<GoodsBean>();
		skuCodeList.add(goodsBean);
		List<OcShoppingDomain> list=makeOcShoppingDomainList(userSession, skuCodeList, orgUserBean);
		if(ListUtil.isEmpty(list)){
			return null;
		}
		return list.get(0);
	}
	/**
	 * 包裹规则分组
	 * @param goodsBean
	 * @param userSession
	 * @param groupByFields
	 *             groupByFields 是基于 ocShoppingGoodsDomain 属性对应的字符串,以 | 分隔
	 * @param ocShopping
	 * @param ocShoppingGoodsDomain
	 * @param shoppingpackgeMap
	 */
	private void createShoppingpackgeGroupby(GoodsBean goodsBean,UserSession userSession, String groupByFields, OcShoppingDomain ocShopping,
			OcShoppingGoodsDomain ocShoppingGoodsDomain,
			Map<String, OcShoppingpackgeDomain> shoppingpackgeMap) {
		if (null == goodsBean||null == userSession || null == ocShoppingGoodsDomain || null == shoppingpackgeMap||null == ocShopping) {
			return;
		}

		String mapKey = "";
		Map<String, Object> parammap = new HashMap<String, Object>();
		if (StringUtils.isNotBlank(groupByFields)) {
			String[] param = groupByFields.split("\\|");
			Object obj = null;
			for (String s : param) {
				obj = BeanUtils.forceGetProperty(ocShoppingGoodsDomain, s);
				if (null != obj) {
					parammap.put(s, obj);
					if (StringUtils.isNotBlank(mapKey)) {
						mapKey += "-";
					}
					mapKey += obj;
				}
			}
		} else {
			parammap.put("memberCode", ocShoppingGoodsDomain.getMemberCode());
			if (StringUtils.isNotBlank(mapKey)) {
				mapKey += "-";
			}
			mapKey += ocShoppingGoodsDomain.getMemberCode();
		}
		if (StringUtils.isNotBlank(mapKey)) {
			mapKey += "-";
		}
		mapKey += ocShopping.getShoppingCode();
		parammap.put("shoppingCode", ocShopping.getShoppingCode());
		if (StringUtils.isNotBlank(mapKey)) {
			mapKey += "-";
		}
		mapKey += ocShoppingGoodsDomain.getMemberBcode();
		parammap.put("memberBcode", ocShoppingGoodsDomain.getMemberBcode());
		if (StringUtils.isNotBlank(mapKey)) {
			mapKey += "-";
		}
		mapKey += ocShoppingGoodsDomain.getChannelCode();
		parammap.put("channelCode", ocShoppingGoodsDomain.getChannelCode());
		if (StringUtils.isNotBlank(mapKey)) {
			mapKey += "-";
		}
		mapKey += ocShoppingGoodsDomain.getTenantCode();
		parammap.put("tenantCode", ocShoppingGoodsDomain.getTenantCode());
		// 查出对应的 map ,如果有就加上金额，重量等信息，否则新建
		OcShoppingpackgeDomain ocShoppingpackge = null;
		ocShoppingpackge = shoppingpackgeMap.get(mapKey);
			
		if (null == ocShoppingGoodsDomain.getGoodsCamount()) {
			ocShoppingGoodsDomain.setGoodsCamount(BigDecimal.ZERO);// 总的只计算数量
		}

		if (null == ocShoppingGoodsDomain.getGoodsCweight()) {
			ocShoppingGoodsDomain.setGoodsCweight(BigDecimal.ZERO);// 总的只计算重量
		}
		if (null == ocShoppingpackge) {
			ocShoppingpackge = createShoppingpackgeByGoods(ocShopping, ocShoppingGoodsDomain);
			ocShoppingpackge.setPmCheckBean(getPmCheckBean(goodsBean.getChannelCode(), goodsBean.getProappCode(), ocShoppingGoodsDomain.getTenantCode(),
					ocShopping.getMemberBcode(), ocShopping.getMemberBname(), ocShopping.getUserName(), ocShopping.getContractPmode()));

			List<OcShoppingpackgeDomain> ocShoppingpackgeList = ocShopping.getShoppingpackageList();
			if (null == ocShoppingpackgeList) {
				ocShoppingpackgeList = new ArrayList<>();
			}
			ocShoppingpackgeList.add(ocShoppingpackge);
			ocShopping.setShoppingpackageList(ocShoppingpackgeList);
			
			ocShoppingGoodsDomain.setShoppingpackgeCode(ocShoppingpackge.getShoppingpackgeCode());
			shoppingpackgeMap.put(mapKey, ocShoppingpackge);
			List<OcShoppingGoodsDomain> shoppingGoodsList = new ArrayList<>();
			ocShoppingpackge.setShoppingGoodsList(shoppingGoodsList);
			shoppingGoodsList.add(ocShoppingGoodsDomain);
		} else {
			List<OcShoppingGoodsDomain> shoppingGoodsList = ocShoppingpackge.getShoppingGoodsList();
			if (null == shoppingGoodsList) {
				shoppingGoodsList = new ArrayList<>();
				ocShoppingpackge.setShoppingGoodsList(shoppingGoodsList);
			}
			shoppingGoodsList.add(ocShoppingGoodsDomain);

			if (null == ocShoppingpackge.getGoodsNum()) {
				ocShoppingpackge.setGoodsNum(BigDecimal.ZERO);
			}
			if (null == ocShoppingpackge.getGoodsWeight()) {
				ocShoppingpackge.setGoodsWeight(BigDecimal.ZERO);
			}
			ocShoppingpackge.setGoodsNum(ocShoppingpackge.getGoodsNum().add(ocShoppingGoodsDomain.getGoodsCamount()));
			ocShoppingpackge.setGoodsWeight(ocShoppingpackge.getGoodsWeight().add(ocShoppingGoodsDomain.getGoodsCweight()));
			if(null==ocShoppingGoodsDomain.getPricesetNprice()){
				ocShoppingGoodsDomain.setPricesetNprice(new BigDecimal("0"));
			}
			ocShoppingpackge.setGoodsMoney(ocShoppingpackge.getGoodsMoney()
					.add(ocShoppingGoodsDomain.getGoodsCamount().multiply(ocShoppingGoodsDomain.getPricesetNprice())));
			if(null==ocShoppingGoodsDomain.getPricesetRefrice()){
				ocShoppingGoodsDomain.setPricesetRefrice(new BigDecimal("0"));
			}
			ocShoppingpackge.setPricesetRefrice(ocShoppingpackge.getPricesetRefrice().add(ocShoppingGoodsDomain.getGoodsCamount().multiply(ocShoppingGoodsDomain.getPricesetRefrice())));
		}
	}
	/**
	 * 由一个店铺 商品创建一个 包裹
	 * 
	 * @param ocShoppingGoodsDomain
	 * 
	 */
	private OcShoppingpackgeDomain createShoppingpackgeByGoods(OcShoppingDomain ocShopping, OcShoppingGoodsDomain ocShoppingGoodsDomain) {
		if (null == ocShoppingGoodsDomain||null==ocShopping) {
			return null;
		}
		OcShoppingpackgeDomain ocShoppingpackge = new OcShoppingpackgeDomain();
		try {
			BeanUtils.copyAllPropertys(ocShoppingpackge, ocShoppingGoodsDomain);
			BeanUtils.copyAllPropertys(ocShoppingpackge, ocShopping);
		} catch (Exception e) {
		}
		ocShoppingpackge.setGoodsNum(ocShoppingGoodsDomain.getGoodsCamount());
		ocShoppingpackge.setGoodsWeight(ocShoppingGoodsDomain.getGoodsCweight());
		if(null==ocShoppingGoodsDomain.getPricesetNprice()){
			ocShoppingGoodsDomain.setPricesetNprice(new BigDecimal("0"));
		}
		ocShoppingpackge.setGoodsMoney(ocShoppingGoodsDomain.getGoodsCamount().multiply(ocShoppingGoodsDomain.getPricesetNprice()));
		if(null==ocShoppingGoodsDomain.getPricesetRefrice()){
			ocShoppingGoodsDomain.setPricesetRefrice(new BigDecimal("0"));
		}
		ocShoppingpackge.setPricesetRefrice(ocShoppingGoodsDomain.getGoodsCamount().multiply(ocShoppingGoodsDomain.getPricesetRefrice()));
		return ocShoppingpackge;
	}

	
	
	
	private OcShoppingDomain getShoppingGroupby(String groupByFields, OcShoppingGoodsDomain ocShoppingGoodsDomain,
			Map<String, OcShoppingDomain> shoppingMap, List<OcShoppingDomain> ocShoppingList) {
		if (null == ocShoppingGoodsDomain || null == shoppingMap || null == ocShoppingList) {
			return null;
		}

		String mapKey = "";
		Map<String, Object> parammap = new HashMap<String, Object>();
		if (StringUtils.isNotBlank(groupByFields)) {
			String[] param = groupByFields.split("\\|");
			Object obj = null;
			for (String s : param) {
				obj = BeanUtils.forceGetProperty(ocShoppingGoodsDomain, s);
				if (null != obj) {
					parammap.put(s, obj);
					if (StringUtils.isNotBlank(mapKey)) {
						mapKey += "-";
					}
					mapKey += obj;
				}
			}
		} else {
			parammap.put("memberCode", ocShoppingGoodsDomain.getMemberCode());
			if (StringUtils.isNotBlank(mapKey)) {
				mapKey += "-";
			}
			mapKey += ocShoppingGoodsDomain.getMemberCode();
		}

		if (StringUtils.isNotBlank(mapKey)) {
			mapKey += "-";
		}
		mapKey += ocShoppingGoodsDomain.getMemberBcode();
		parammap.put("memberBcode", ocShoppingGoodsDomain.getMemberBcode());

		if (StringUtils.isNotBlank(mapKey)) {
			mapKey += "-";
		}
		mapKey += ocShoppingGoodsDomain.getChannelCode();
		parammap.put("channelCode", ocShoppingGoodsDomain.getChannelCode());

		if (StringUtils.isNotBlank(mapKey)) {
			mapKey += "-";
		}
		mapKey += ocShoppingGoodsDomain.getTenantCode();
		parammap.put("tenantCode", ocShoppingGoodsDomain.getTenantCode());
		
		String shoppingType=StringUtils.isBlank(ocShoppingGoodsDomain.getShoppingType())?ocShoppingGoodsDomain.getGoodsType():ocShoppingGoodsDomain.getShoppingType();
		parammap.put("shoppingType", shoppingType);
		if (StringUtils.isNotBlank(mapKey)) {
			mapKey += "-";
		}
		mapKey += parammap.get("shoppingType");
		// 查出对应的 map ,如果有就加上金额，重量等信息，否则新建

		OcShoppingDomain ocShoppingDomain = null;
		ocShoppingDomain = shoppingMap.get(mapKey);
		if (null == ocShoppingGoodsDomain.getGoodsCamount()) {
			ocShoppingGoodsDomain.setGoodsCamount(BigDecimal.ZERO);// 总的只计算数量
		}

		if (null == ocShoppingGoodsDomain.getGoodsCweight()) {
			ocShoppingGoodsDomain.setGoodsCweight(BigDecimal.ZERO);// 总的只计算重量
		}
		if (null == ocShoppingDomain) {
			ocShoppingDomain = createShoppingByGoods(ocShoppingGoodsDomain);
			ocShoppingDomain.setShoppingType(shoppingType);
			ocShoppingGoodsDomain.setShoppingCode(ocShoppingDomain.getShoppingCode());
			shoppingMap.put(mapKey, ocShoppingDomain);
			ocShoppingList.add(ocShoppingDomain);
		} else {
			if (null == ocShoppingDomain.getShoppingCamount()) {
				ocShoppingDomain.setShoppingCamount(BigDecimal.ZERO);
			}
			if (null == ocShoppingDomain.getShoppingCweight()) {
				ocShoppingDomain.setShoppingCweight(BigDecimal.ZERO);
			}
			ocShoppingDomain.setShoppingCamount(ocShoppingDomain.getShoppingCamount().add(ocShoppingGoodsDomain.getGoodsCamount()));
			ocShoppingDomain.setShoppingCweight(ocShoppingDomain.getShoppingCweight().add(ocShoppingGoodsDomain.getGoodsCweight()));
			if(null==ocShoppingGoodsDomain.getPricesetNprice()){
				ocShoppingGoodsDomain.setPricesetNprice(new BigDecimal("0"));
			}
			ocShoppingDomain.setGoodsMoney(
					ocShoppingDomain.getGoodsMoney().add(ocShoppingGoodsDomain.getGoodsCamount().multiply(ocShoppingGoodsDomain.getPricesetNprice())));
			if(null==ocShoppingGoodsDomain.getPricesetRefrice()){
				ocShoppingGoodsDomain.setPricesetRefrice(new BigDecimal("0"));
			}
			ocShoppingDomain.setPricesetRefrice(
					ocShoppingDomain.getPricesetRefrice().add(ocShoppingGoodsDomain.getGoodsCamount().multiply(ocShoppingGoodsDomain.getPricesetRefrice())));
		}
		return ocShoppingDomain;
	}
	/**
	 * 由一个商品创建一个 购物单
	 * 
	 * @param ocShoppingGoodsDomain
	 * 
	 */
	private OcShoppingDomain createShoppingByGoods(OcShoppingGoodsDomain ocShoppingGoodsDomain) {
		if (ocShoppingGoodsDomain == null) {
			return null;
		}
		OcShoppingDomain ocShopping = new OcShoppingDomain();
		try {
			BeanUtils.copyAllPropertys(ocShopping, ocShoppingGoodsDomain);
		} catch (Exception e) {
		}
		if(StringUtils.isEmpty(ocShopping.getShoppingType())){
			//购物类型为空时取商品类型GoodsType
			String shoppingType=StringUtils.isBlank(ocShoppingGoodsDomain.getShoppingType())?ocShoppingGoodsDomain.getGoodsType():ocShoppingGoodsDomain.getShoppingType();
			ocShopping.setShoppingType(shoppingType);
		}
		ocShopping.setShoppingCamount(ocShoppingGoodsDomain.getGoodsCamount());
		ocShopping.setShoppingCweight(ocShoppingGoodsDomain.getGoodsCweight());
		if(null==ocShoppingGoodsDomain.getPricesetNprice()){
			ocShoppingGoodsDomain.setPricesetNprice(new BigDecimal("0"));
		}
		ocShopping.setGoodsMoney(ocShopping.getShoppingCamount().multiply(ocShoppingGoodsDomain.getPricesetNprice()));
		if(null==ocShoppingGoodsDomain.getPricesetRefrice()){
			ocShoppingGoodsDomain.setPricesetRefrice(new BigDecimal("0"));
		}
		ocShopping.setPricesetRefrice(ocShopping.getShoppingCamount().multiply(ocShoppingGoodsDomain.getPricesetRefrice()));

		return ocShopping;
	}
	
	private <P> Map<String, P> getSubMap(String[] keys,Object[] values,Integer start) {
		Map<String,P> result = new HashMap<>();
		result.put(keys[start].split(":")[1], (P)values[start]);
		for(int i=start+1;i<keys.length;i++) {
			String key = keys[i];
			if(key.contains(":")) {
				return result;
			}
			result.put(key, (P)values[i]);
		}		
		return result;
	}
	
	private boolean isBaseType(Object obj) {
		return (obj instanceof String || obj instanceof Number || obj instanceof Boolean || obj instanceof Character);
	}
	
	protected <P> Map<String, P> getQueryMapParam(String keyStr,Object...values) {
		if(StringUtils.isBlank(keyStr)) {
			return Collections.emptyMap();
		}
		
		Map<String,P> result = new HashMap<>();
		String[] keys = keyStr.split(",");
		boolean isSubMap = false;
		for(int i=0;i<keys.length;i++) {
			String k = keys[i];
			if(k.contains(":")) {
				isSubMap = true;
				result.put(k.split(":")[0], (P)JsonUtil.buildNormalBinder().toJson(getSubMap(keys,values,i)));
			}else if(!isSubMap && values[i] != null) {
				if(isBaseType(values[i])) {
					result.put(k, (P)values[i]);
				}else {
					result.put(k, (P)JsonUtil.buildNormalBinder().toJson(values[i]));
				}
			}			
		}
	
		return result;		
	}
	
	
}
