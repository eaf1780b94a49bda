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
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.domain.oc.OcInfoBean;
import cn.com.qj.bff.domain.oc.OrderDomain;
import cn.com.qj.bff.domain.oc.PackageDomain;
import cn.com.qj.bff.domain.org.OrgUserBean;
import cn.com.qj.bff.domain.pm.PmPromotionInDomain;
import cn.com.qj.bff.domain.oc.SkuDomain;
import cn.com.qj.bff.domain.pm.OcContractPmGoodsDomain;
import cn.com.qj.bff.domain.pm.PmPromotionProReDomain;
import cn.com.qj.bff.domain.pm.PmPromotionReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.MapUtil;
import java.util.UUID;
import cn.com.qj.bff.domain.pm.SkuBean;
import cn.com.qj.bff.domain.oc.OcContractGoodsGoodsDomain;
import cn.com.qj.bff.domain.pm.PmContractGoodsDomain;
import cn.com.qj.bff.domain.oc.OcShoppingGoodsReDomain;
import cn.com.qj.bff.domain.pm.UserBean;
import java.util.Iterator;
import cn.com.qj.bff.common.bean.DisChannel;
import cn.com.qj.bff.domain.oc.GoodsBean;
import cn.com.qj.bff.domain.oc.OcShoppingDomain;
import cn.com.qj.bff.domain.oc.OcShoppingGoodsDomain;
import cn.com.qj.bff.domain.oc.OcShoppingpackgeDomain;
import com.yqbsoft.laser.service.tool.util.RandomUtils;
import java.util.Collections;
import cn.com.qj.bff.domain.pm.PmCalcBean;
import cn.com.qj.bff.domain.pm.PmUserCouponReDomain;
import cn.com.qj.bff.util.RateUtil;

/**
 * 合同服务
 * 
 */
@Repository
public class OcService extends OcContractEngineService {
	
	
	
	/**
	 * Prefix for every log key and error code built in this class, for example
	 * "oc.OcService.saveContract.checkOrder".
	 */
	private static String CODE = "oc.OcService";

	/**
	 * Points service; deductible gives the amount of points that may be spent, which checkBtachPm
	 * must match and makePm stores on the cart.
	 */
	@Autowired
	private UpmUpointsService upmUpointsService;
	/**
	 * Credit-payment service; makePackageDomainList calls deductibleCrp and requires its disamount
	 * to equal the credit settlement total.
	 */
	@Autowired
	private CrpUrechargeService crpUrechargeService;
	/**
	 * SKU lookups by id, code, skuNo or channel, used for the stock, shelf-state, price and
	 * freight-template checks.
	 */
	@Autowired
	private RsSkuService rsSkuService;
	/**
	 * Freight template service; getFreightFare asks it for one fare per template and adds the
	 * results.
	 */
	@Autowired
	private WlFreightTemService wlFreightTemService;
	/**
	 * Goods lookups by code plus member-price calculation for cart lines in
	 * checkShowShoppingDomainList.
	 */
	@Autowired
	private RsResourceGoodsService rsResourceGoodsService;
    /**
     * 搜索
     */
    @Autowired
    private SearchengineService searchengineService;
	
	/**
	 * Used only by queryUserCon, which passes its arguments straight through.
	 */
	@Autowired
	private PmPromotionEngineService pmPromotionEngineService;
	/**
	 * Rights service; checkBtachPm calls commitOrder with the rights-settlement amount and the
	 * paid lines, and an "error" return code aborts the order.
	 */
	@Autowired
	private UrUserrightsService urUserrightsService;
	
	/**
	 * Minimum order quantity check, run from checkSaleminnumAndSalequota on the JSON of all
	 * contracts.
	 */
	@Autowired
	private StSaleminnumService stSaleminnumService;
	
	/**
	 * Sales quota check, run right after the minimum-quantity check and only when that one passes.
	 */
	@Autowired
	private StSalequotaService stSalequotaService;
	/**
	 * Goods quality check; a non-blank message it returns blocks the order.
	 */
	@Autowired
	private UmQualityQtypeSkuService umQualityQtypeSkuService;
	/**
	 * User info lookups: per-contract channel and area data in makeContractDomain, and the
	 * destination field read in checkRule.
	 */
	@Autowired
	private UserService	userService;
	/**
	 * Promotion lookups: by code for contract type "80" in makeCreateOcOrder, and by SKU for the
	 * price-check exemption in makePackageDomain.
	 */
	@Autowired
	PmPromotionService pmPromotionService;
	/**
	 * Per-user promotion settings; makeCreateOcOrder reads a user-specific proportion from it.
	 */
	@Autowired
	PmPromotionProService pmPromotionProService;
	/**
	 * Supplies user info and member prices for the repricing in
	 * makeContractDomain(OcContractDomain).
	 */
	@Autowired
	private MpMpriceService mpMpriceService;

    /**
     * Builds one contract-goods record per bean and sends the whole list in a single call. The
     * first bean whose goods or SKU cannot be found stops the method with an error bean naming the
     * missing lookup, and nothing is sent. An empty or null input list returns an error at once.
     */
    public HtmlJsonReBean saveContGoods(List<OcContractGoodsBean> ocContractGoodsBeanList,String tenantCode){
    	if(ListUtil.isEmpty(ocContractGoodsBeanList)){
    		return new HtmlJsonReBean("error","ocContractGoodsBeanList");
    	}
    	List<String> goodsStateList=Arrays.asList(new String[] {"2020101600000033","2020101600000101","2020101600000053","2020101600000002"});
    	List<OcContractGoodsDomain> ocContractGoodsDomainList=new ArrayList<OcContractGoodsDomain>();
    	for(OcContractGoodsBean ocContractGoodsBean:ocContractGoodsBeanList){
    		// getQueryMapParam pairs the comma-separated names with the values by position, giving
    		// {goodsCode, tenantCode}; a null value leaves its key out.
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
				// The copy order decides precedence: goods fields first, then SKU fields over
				// them, then only the non-null fields of the caller's bean, so any value the
				// caller supplied wins.
				BeanUtils.copyAllPropertys(ocContractGoodsDomain, rsResourceGoodsReDomain);
				BeanUtils.copyAllPropertys(ocContractGoodsDomain, rsSkuReDomain);
				BeanUtils.copyAllPropertysNotNull(ocContractGoodsDomain, ocContractGoodsBean);
				ocContractGoodsDomainList.add(ocContractGoodsDomain);
			} catch (Exception e) {
			}
    		 
    	}
    	// All collected lines go under the single parameter "ocContractGoodsDomain" to
    	// "oc.contract.saveContracts".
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
		// The promotion service splits and regroups the carts and returns them with discounts
		// filled in; makePm falls back to the input when this returns an empty list.
		PostParamMap<String, Object> pmap = new PostParamMap("pm.PmPromotion.checkPromotionForShoppingList");
		pmap.putParamToJson("ocShoppingDomainList", ocShoppingReDomainList);
		pmap.putParamToJson("pmCheckBean", pmCheckBean);
		return htmlIBaseService.getForList(pmap, OcShoppingReDomain.class);
	}
	
	public OcShoppingReDomain checkPromotionForShopping(OcShoppingReDomain ocShoppingReDomain,
			PmCheckBean pmCheckBean) {
		// Single-cart form of the call above; it returns the one recomputed cart.
		PostParamMap<String, Object> pmap = new PostParamMap("pm.PmPromotion.checkPromotionForShopping");
		pmap.putParamToJson("ocShoppingReDomain", ocShoppingReDomain);
		pmap.putParamToJson("pmCheckBean", pmCheckBean);
		return htmlIBaseService.senReObject(pmap,OcShoppingReDomain.class);
	}

	public PmInfoBean checkPm(List<OcContractGoodsDomain> pmContractGoodsDomainList,
			List<OcContractSettlDomain> ocContractSettlDomainList, PmCheckBean pmCheckBean) {
		// Remote promotion check over all lines and the PM/COP settlements; checkBtachPm accepts
		// the result only when its flag is the string "true" and otherwise throws its msg.
		PostParamMap<String, Object> pmap = new PostParamMap("pm.pmPromotionEngine.checkPm");
		pmap.putParamToJson("pmContractGoodsDomainList", pmContractGoodsDomainList);
		pmap.putParamToJson("ocContractSettlDomainList", ocContractSettlDomainList);
		pmap.putParamToJson("pmCheckBean", pmCheckBean);
		return htmlIBaseService.senReObject(pmap,PmInfoBean.class);
	}
	
	/**
	 * Reads the flow setting for a shopping or contract type and returns the TypeBean held as JSON
	 * in its memo field. It tries the key "type-tenant" first and then the fixed fallback key
	 * "type-00000000"; with type "00" and tenant "T1" that is "00-T1", then "00-00000000". It
	 * returns null when neither entry exists, when parsing yields null or when the memo is blank,
	 * and every check* method below treats null as "not configured".
	 */
	public TypeBean getOcSetting(String shoppingType,String tenantCode) {
		TypeBean typeBean=null;
		
		String json = SupDisUtil.getMap(CACHE_KEY_CFLOW, shoppingType+"-"+tenantCode);
		if(StringUtils.isBlank(json)){
			json = SupDisUtil.getMap(CACHE_KEY_CFLOW, shoppingType+"-"+"00000000");
		}
		if(StringUtils.isNotBlank(json)){
			OcCflowReDomain ocCflowReDomain = JsonUtil.buildNormalBinder().getJsonToObject(json, OcCflowReDomain.class);
			if(null!=ocCflowReDomain){
				String memo = ocCflowReDomain.getMemo();
				if(StringUtils.isNotBlank(memo)){
					typeBean = JsonUtil.buildNormalBinder().getJsonToObject(memo, TypeBean.class);
				}
			}
		}
		return typeBean;
	}
	
	
	/**
	 * Name of the cache map holding the flow settings read by getOcSetting.
	 */
	String CACHE_KEY_CFLOW = "ocProtCflow";

	/**
	 * True (freight is charged) when there is no setting, or its freight flag is blank or "0";
	 * makePack computes package freight only in that case.
	 */
	public boolean checkFreight(TypeBean typeBean){
		if(null==typeBean){
			return true;
		}
		return  StringUtils.isBlank(typeBean.getFreight())||"0".equals(typeBean.getFreight());
	}
	
	/**
	 * Same rule applied to the pmpay flag: true when unset, blank or "0".
	 */
	public boolean checkPm(TypeBean typeBean){
		if(null==typeBean){
			return true;
		}
		return  StringUtils.isBlank(typeBean.getPmpay())||"0".equals(typeBean.getPmpay());
	}
	
	/**
	 * Same rule for the org flag: true when unset, blank or "0".
	 */
	public boolean checkOrg(TypeBean typeBean){
		if(null==typeBean){
			return true;
		}
		return  StringUtils.isBlank(typeBean.getOrg())||"0".equals(typeBean.getOrg());
	}
	/**
	 * Unlike its neighbours, this is true for a present setting only when orgemp is exactly "1"; a
	 * null setting still gives true.
	 */
	public boolean checkOrgemp(TypeBean typeBean){
		if(null==typeBean){
			return true;
		}
		return  StringUtils.isNotBlank(typeBean.getOrgemp())&&"1".equals(typeBean.getOrgemp());
	}

	/**
	 * True when the saleminnum flag is unset, blank or "0"; it turns on both the minimum-quantity
	 * and the quota checks.
	 */
	public boolean checkSaleminnum(TypeBean typeBean){
		if(null==typeBean){
			return true;
		}
		return  StringUtils.isBlank(typeBean.getSaleminnum())||"0".equals(typeBean.getSaleminnum());
	}
	/**
	 * True when the quasku flag is unset, blank or "0"; it turns on the goods quality check.
	 */
	public boolean checkGoodsQuality(TypeBean typeBean){
		if(null==typeBean){
			return true;
		}
		return  StringUtils.isBlank(typeBean.getQuasku())||"0".equals(typeBean.getQuasku());
	}
	/**
	 * True when the intpay flag is unset, blank or "0"; makePm then asks the points service for a
	 * deduction.
	 */
	public boolean checkIntpay(TypeBean typeBean){
		if(null==typeBean){
			return true;
		}
		return  StringUtils.isBlank(typeBean.getIntpay())||"0".equals(typeBean.getIntpay());
	}

	/**
	 * Returns an error message, or null when the contract passes. Only ASSE and GROUP contract
	 * types need goodsPmbillno, which getListToMap fills from the opemo of a PM or COP settlement
	 * line.
	 */
	private String checkOrder(OcContractDomain ocContractDomain) {
		if (null == ocContractDomain) {
			return "no data";
		}
		// Both types share the same requirement, so they are tested together.
		if (ContractType.ASSE.getCode().equals(ocContractDomain.getContractType())
				|| ContractType.GROUP.getCode().equals(ocContractDomain.getContractType())) {
			if (StringUtils.isBlank(ocContractDomain.getGoodsPmbillno())) {
				return "信息异常";
			}
		}
		return null;
	}

	/**
	 * Stricter check used only for contract type "87": every line of the first package must carry
	 * a price above zero. Later packages are not inspected, and the pmbillno rule of checkOrder is
	 * repeated at the end.
	 */
	private String checkOrderGoodsNprice(OcContractDomain ocContractDomain) {
		if (null == ocContractDomain || ListUtil.isEmpty(ocContractDomain.getPackageList())
				|| ListUtil.isEmpty(ocContractDomain.getPackageList().get(0).getContractGoodsList())) {
			return "no data";
		}
		// Returns at the first line that fails; a price of zero or below gives the message with
		// "!".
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

	/**
	 * Flattens all package lines into allGoodsList and stamps each line's contractBillcode with
	 * no. checkBtachPm passes the contract's index as no ("0", "1", …), and setPmoney uses it to
	 * tell the same SKU in different contracts apart. A null or empty package stops the walk, and
	 * lines from earlier packages stay in the list.
	 */
	public void makeGoodsAll(List<OcPackageDomain> plist, List<OcContractGoodsDomain> allGoodsList,String no) {
		if (ListUtil.isEmpty(plist) || null == allGoodsList) {
			logger.error(CODE + ".makeGoodsAll", "is null");
			return;
		}
		for (OcPackageDomain ocPackageDomain : plist) {
			// A package is usable only if it has at least one line; the else branch returns
			// instead of skipping it.
			if (null != ocPackageDomain && !ListUtil.isEmpty(ocPackageDomain.getContractGoodsList())) {
				for (OcContractGoodsDomain ocContractGoodsDomain : ocPackageDomain.getContractGoodsList()) {
					// The billcode set here is temporary; setPmoney clears it to null on lines the
					// promotion result matches.
					ocContractGoodsDomain.setContractBillcode(no);
					allGoodsList.add(ocContractGoodsDomain);
				}
			} else {
				logger.error(CODE + ".makeGoodsAll.ocPackageDomain", "null");
				return;
			}
		}
	}


	/**
	 * Batch-wide settlement step run after every contract has been built and totalled. It merges
	 * all settlement amounts by balance code, verifies promotions (PM/COP), rights (UR) and points
	 * (INT) with their services, spreads the rights-plus-points amount over the lines with
	 * calculate, and then rebuilds each package and contract total. Any mismatch throws, and the
	 * callers turn that into an error response.
	 */
	private void checkBtachPm(List<OcContractDomain> ocContractDomainList, PmCheckBean pmCheckBean) throws Exception {
		if (ListUtil.isEmpty(ocContractDomainList)) {
			return;
		}
		
		// Shared across all contracts, so each balance code's amount is the sum over the whole
		// batch.
		Map<String, BigDecimal> smap = new HashMap<String, BigDecimal>();
		
		// PM and COP settlement lines of every contract, sent together to the promotion check.
		List<OcContractSettlDomain> pmContractSettlList=new ArrayList<OcContractSettlDomain>();
		List<OcContractGoodsDomain> allGoodsList=new ArrayList<OcContractGoodsDomain>();
		// Contract index used as the temporary billcode in makeGoodsAll.
		int i=0;
		// Set by a PM settlement whose opemo is "0009"; it is never reset inside the loop, so it
		// affects this contract and every later one, not earlier ones.
		boolean flag=false;
		BigDecimal contractInMoney=BigDecimal.ZERO;;

		// contractInMoney totals the pre-discount goods amount of all contracts; the points
		// service uses it below.
		for (OcContractDomain ocContractDomain : ocContractDomainList) {
			contractInMoney=contractInMoney.add(ocContractDomain.getContractInmoney()); 
			//转map
			getListToMap( ocContractDomain.getOcContractSettlList(), ocContractDomain, smap);
			
			// Only PM and COP lines go to the promotion check; other balance codes are handled
			// through smap.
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
			
			// i++ gives each contract its own index before makeGoodsAll reads it.
			makeGoodsAll(ocContractDomain.getPackageList(),allGoodsList,String.valueOf(i++));//放到商品集合
			// logisMoney is summed over all contracts, starting from whatever value the caller
			// left in pmCheckBean.
			if(null==pmCheckBean.getLogisMoney()) {
				pmCheckBean.setLogisMoney(BigDecimal.ZERO);
			}
			if(null==ocContractDomain.getGoodsPmoney()) {
				ocContractDomain.setGoodsPmoney(BigDecimal.ZERO);
			}
			// goodsLogmoney here is the freight calculateContract already wrote on the contract.
			pmCheckBean.setLogisMoney(pmCheckBean.getLogisMoney().add(ocContractDomain.getGoodsLogmoney()));
			// With the flag set, a contract that has positive freight is marked free;
			// calculateContract then zeroes its freight.
			if(flag&&null!=ocContractDomain.getGoodsLogmoney()&&ocContractDomain.getGoodsLogmoney().compareTo(BigDecimal.ZERO)>0) {
				ocContractDomain.setFreeFlag(true);
			}
		}
		
		PmInfoBean pmInfoBean =null;
		// The promotion service runs only if some contract carries a PM or COP settlement.
		if(null!=smap&&(null!=smap.get(ContractSettlType.PM.getCode())||null!=smap.get(ContractSettlType.COP.getCode()))) {
			//优惠计算
			pmInfoBean = checkPm(allGoodsList,pmContractSettlList,
					pmCheckBean);
			// Success writes the promoted prices back onto the lines; a null result or any other
			// flag aborts the whole batch.
			if(null!=pmInfoBean&&"true".equals(pmInfoBean.getFlag())) {
				//设置促售促销
				setPmoney(allGoodsList,pmInfoBean);
			}else {
				throw new Exception(null == pmInfoBean ? "营销校验失败" : pmInfoBean.getMsg());
			}
		}
		BigDecimal goodsPmoney=BigDecimal.ZERO;
		
		// UR (rights) settlement: its amount joins goodsPmoney for apportionment and is confirmed
		// with the rights service first.
		if(null!=smap&&null != smap.get(ContractSettlType.UR.getCode())){
			BigDecimal urMoney = smap.get(ContractSettlType.UR.getCode());
			
			if(null !=urMoney){
				goodsPmoney=goodsPmoney.add(urMoney);
				//权益预计算
				UrOrderUserDomain urOrderUserDomain = new UrOrderUserDomain();
				// Buyer and tenant come from the first contract; the batch is assumed to share one
				// buyer.
				urOrderUserDomain.setTenantCode(ocContractDomainList.get(0).getTenantCode());
				urOrderUserDomain.setUserCode(ocContractDomainList.get(0).getMemberBcode());
				urOrderUserDomain.setDiscountPrice(urMoney);
				List<RsSkuDomain> rsSkuList = new ArrayList<RsSkuDomain>();
				RsSkuDomain rsSkuDomain = null;
				// One RsSkuDomain per paid line, with its list, reference and promoted prices and
				// its quantity.
				for(int j=0 ; j<allGoodsList.size();j++){
					OcContractGoodsDomain ocContractGoodsDomain = allGoodsList.get(j);
					// The two tests together mean "gtype is not '1'", so lines with a blank gtype
					// are included.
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
				// Only a return code of exactly "error" aborts; a null bean or null code lets the
				// order go on.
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
			// INT (points) settlement: it must be positive and must match both the lines'
			// reference prices and the points service.
			BigDecimal intmoney = smap.get(ContractSettlType.INT.getCode());
			if(null==intmoney||intmoney.compareTo(BigDecimal.ZERO)<=0){
				throw new Exception("积分数据异常;");
			}
			// Sum of pricesetRefrice × goodsCamount over non-gtype-1 lines, with null reference
			// prices set to zero on the line itself.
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
			// If reference prices were 5 × 2 and 3 × 1, the sum is 13: an INT amount of 13 passes
			// and 12 throws. When the sum is zero the comparison is skipped.
			if(goodsintmoney.compareTo(BigDecimal.ZERO)>0 && goodsintmoney.compareTo(intmoney)!=0){
				//抛出订单积分错误,
				throw new Exception("积分数据异常1;");
			}
			//积分检验数据
			HtmlJsonReBean htmlJsonReBean = upmUpointsService.deductible(contractInMoney, 
					allGoodsList.get(0).getTenantCode(),  allGoodsList.get(0).getMemberBcode(),"0");
			// The points service must confirm the same amount for the whole batch's pre-discount
			// money; tenant and member come from the first line.
			if(null != htmlJsonReBean && null!=htmlJsonReBean.getDataObj()){
				Map<String, Object> upmMap = (Map<String, Object>)htmlJsonReBean.getDataObj();
				BigDecimal disamount = (BigDecimal) upmMap.get("disamount");
				if(null != intmoney){
					// Equal amounts add the points to goodsPmoney; any difference aborts with both
					// values in the message.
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
		
		
		// goodsPmoney is UR plus INT only; PM/COP discounts are already inside the line prices set
		// by setPmoney.
		logger.error(CODE+".goodsPmoneyStr.goodsPmoney",goodsPmoney);
		
		// Spreads goodsPmoney over the paid lines of all contracts as one pool.
		calculate(allGoodsList,goodsPmoney);

		// Line money changed, so each package is rebuilt with makePack (including freight) and
		// each contract is retotalled.
		for (OcContractDomain ocContractDomain : ocContractDomainList) {
			for(OcPackageDomain ocPackageDomain:ocContractDomain.getPackageList()) {
				makePack(ocContractDomain,ocPackageDomain);
	    	}
			calculateContract(ocContractDomain);
		}
	}

	
	
    /**
     * Returns the first blocking message, or null when everything passes or when there are no
     * contracts or no session. Both checks are switched by the flow setting: minimum quantity and
     * then quota run only together, and the quality check runs on its own flag.
     */
    private String checkSaleminnumAndSalequota(List<OcContractDomain> ocContractDomainList, UserSession userSession,TypeBean typeBean){
    	// All services receive the same JSON snapshot of every contract, taken once before any
    	// check runs.
    	String json = JsonUtil.buildNormalBinder().toJson(ocContractDomainList);
    	if( ListUtil.isEmpty( ocContractDomainList) || null==userSession ){
    		return null;
    	}
	    
    	String tenantCode=userSession.getTenantCode();
    	// Quota is checked only after the minimum-quantity check succeeds; a failure bean, a null
    	// bean or any errorCode fails.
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
    	// The quality service returns a message to show, or a blank one when the goods are
    	// allowed.
    	if (checkGoodsQuality(typeBean)) {
    		String msg = umQualityQtypeSkuService.checkGoodsQuality(json, userSession, tenantCode);
    		if (StringUtils.isNotBlank(msg)) {
    			return msg;
    		}
    	}
    	return null;
    }
    
    
    
    /**
     * Remote promotion price check for cart lines; checkShowShoppingDomainList treats any flag
     * other than "success" as a failure and returns its msg.
     */
    public OcInfoBean checkPricePm( List<OcContractGoodsDomain> pmContractGoodsDomainList, PmCheckBean pmCheckBean){
    	PostParamMap<String, Object> pmap = new PostParamMap<String,Object>( "pm.PmPromotion.checkPricePm");
    	pmap.putParamToJson("pmContractGoodsDomainList", pmContractGoodsDomainList);
    	pmap.putParamToJson("pmCheckBean", pmCheckBean);
    	return htmlIBaseService.senReObject(pmap,OcInfoBean.class);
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
		// Swaps current and old prices, so the promotion check sees the stored SKU prices while
		// the client's prices wait in the old fields.
		for (OcContractGoodsDomain ocContractGoodsDomain : contractGoodsList) {
			BigDecimal pricesetNprice = ocContractGoodsDomain.getPricesetNprice();
			BigDecimal pricesetRefrice = ocContractGoodsDomain.getPricesetRefrice();
			ocContractGoodsDomain.setPricesetNprice(ocContractGoodsDomain.getPricesetOldNprice());
			ocContractGoodsDomain.setPricesetRefrice(ocContractGoodsDomain.getPricesetOldRefrice());
			ocContractGoodsDomain.setPricesetOldNprice(pricesetNprice);
			ocContractGoodsDomain.setPricesetOldRefrice(pricesetRefrice);
		}

		// A null result skips the early return.
		OcInfoBean pmInfoBean = checkPricePm(contractGoodsList, pmCheckBean);
		if (null != pmInfoBean&&!"success".equals(pmInfoBean.getFlag())) {
			return pmInfoBean.getMsg();
		}
		// 修改contractGoodsList商品的价格和限购
		contractGoodsList = pmInfoBean.getPmContractGoodsDomainList();

		// From here the method works on the list the promotion service returned, converted to
		// generic maps for the member-price service.
		List<Map<String, Object>> objmapList = (List) JsonUtil.buildNormalBinder().getJsonToList(JsonUtil.buildNormalBinder().toJson(contractGoodsList), Map.class);
		List<Map<String, Object>> list = rsResourceGoodsService.getShoppGoodMemPriceReBean(objmapList,userSession, channelCode, tenantCode);
		// Member-priced lines keyed "skuCode-gtype", for example "SKU1-0".
		Map<String, OcContractGoodsDomain> ocmap = new HashMap<String, OcContractGoodsDomain>();
		 if(!ListUtil.isEmpty(list)){
			 List<OcContractGoodsDomain> rsShoppingDomainList = JsonUtil.buildNormalBinder().getJsonToList(JsonUtil.buildNormalBinder().toJson(list), OcContractGoodsDomain.class);
			 if(ListUtil.isNotEmpty(rsShoppingDomainList)){
				 for(OcContractGoodsDomain ocShoppingGoodsDomain : rsShoppingDomainList){
					 ocmap.put(ocShoppingGoodsDomain.getSkuCode()+"-"+ocShoppingGoodsDomain.getContractGoodsGtype(), ocShoppingGoodsDomain);
				 }
			 }
		 }
		// Lines with a blank gtype are treated as "0".
		for (OcContractGoodsDomain ocContractGoodsDomain : contractGoodsList) {
			if(StringUtils.isBlank(ocContractGoodsDomain.getContractGoodsGtype())){
				ocContractGoodsDomain.setContractGoodsGtype("0");
			}
			// Non-"0" lines get their client prices back and are not checked.
			if(!"0".equals(ocContractGoodsDomain.getContractGoodsGtype())){
				ocContractGoodsDomain.setPricesetNprice(ocContractGoodsDomain.getPricesetOldNprice());
				ocContractGoodsDomain.setPricesetRefrice(ocContractGoodsDomain.getPricesetOldRefrice());
				continue;
			}
			// The client's price now sits in pricesetOldNprice; it is compared with the member
			// price when there is one, and otherwise with the promotion-adjusted pricesetNprice.
			OcContractGoodsDomain memPriceGoodsDomain=ocmap.get(ocContractGoodsDomain.getSkuCode()+"-"+ocContractGoodsDomain.getContractGoodsGtype());
			if(null!=memPriceGoodsDomain){
				boolean tjCheck=true;//是否需要检测商品价格
				// Promotion code "0022" with the client price equal to contractGoodsPrice exempts
				// the line from the comparison; the promotion is read from the "pm-promotion"
				// cache under "ginfoCode-tenant".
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
				// For example, client 9.90 against member price 9.90 passes, and against 10.00 it
				// returns "商品信息异常".
				if(tjCheck){
					if(ocContractGoodsDomain.getPricesetOldNprice().compareTo(memPriceGoodsDomain.getPricesetNprice()) != 0)
					{
						logger.error(CODE + ".checkShowShoppingDomainList.getPricesetNprice",ocContractGoodsDomain.getSkuCode() + "="+ocContractGoodsDomain.getPricesetOldNprice() +"=="+memPriceGoodsDomain.getPricesetNprice());
						return "商品信息异常";
					}
				}
			}else{
				// A client price of zero skips the comparison when there is no member price.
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
						// Same exemption and comparison, but against the promotion-adjusted price
						// because no member price came back.
						if (ocContractGoodsDomain.getPricesetOldNprice().compareTo(ocContractGoodsDomain.getPricesetNprice()) != 0) {
							logger.error(CODE + ".checkShowShoppingDomainList.getPricesetNprice1",ocContractGoodsDomain.getSkuCode() + "=" +ocContractGoodsDomain.getPricesetOldNprice() + "==" + ocContractGoodsDomain.getPricesetNprice());
							return "商品信息异常1";
						}
					}
				}
			}
			// Every checked line ends with the client's prices restored as current.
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
		// Delegates with a null PmCheckBean, so one is built from the first contract's data.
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
		// Builds one contract per order, checks and totals each one, runs the batch settlement and
		// quota checks, adjusts type-"80" contracts, and sends everything in one call. Any failure
		// returns an error bean before anything is sent. The result's dataObj is replaced by a map
		// holding the new bill code under "contractBillcode" for one contract or
		// "contractBbillcode" for several.
		long startMillis=System.currentTimeMillis();
		// An empty order list or a missing session fails at once, before any lookup.
		if (ListUtil.isEmpty(orderDomainList)||null==userSession) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		List<OcContractDomain> ocContractDomainList = new ArrayList<OcContractDomain>();
		List<Integer> shoppingGoodsIdList = new ArrayList<Integer>();
		String tenantCode = userSession.getTenantCode();
		// The setting type prefers the first order's own contractType, then the contractType
		// argument, then the CON default; it only selects the TypeBean, and makeContractDomain
		// decides each contract's own type.
		String settingContractType = orderDomainList.get(0).getContractType();//优先取订单中的
		if (StringUtils.isBlank(settingContractType)){
		settingContractType=contractType;	
			if (StringUtils.isBlank(settingContractType)) {
				settingContractType=ContractType.CON.getCode();
			}
	}
		// One TypeBean is used for every order in the batch.
		TypeBean typeBean = getOcSetting(settingContractType, tenantCode);
		for (OrderDomain orderDomain : orderDomainList) {
			logger.info(CODE + ".createOcOrder.orderDomain.old.",orderDomain.getChannelCode()+"=:="+orderDomain.getChannelName());
			OcContractDomain contractDomain = null;
			try {
				// Copies the order and session into a contract and fills in default packages; null
				// means a copy failure or a missing input.
				contractDomain = makeContractDomain(orderDomain, contractType, userSession, proappCode, orgUserBean, typeBean);
				if (null == contractDomain) {
					logger.error(CODE + ".createOcOrder.contractDomain");
					return new HtmlJsonReBean(CODE + ".saveContract.contractDomain");
				}
				// A non-blank contractProperty argument overrides the order's value; a blank
				// result becomes "0".
				if (StringUtils.isNotBlank(contractProperty)) {
					contractDomain.setContractProperty(contractProperty);
				}
				if (StringUtils.isBlank(contractDomain.getContractProperty())) {//订单性质混掉的
					contractDomain.setContractProperty("0");
				}
				// Built once, from the first contract, when absent, and reused for later orders
				// with only their payment mode updated.
				if (null==pmCheckBean) {
					pmCheckBean=getPmCheckBean(contractDomain.getPmChannelCode(), proappCode, tenantCode,contractDomain.getMemberBcode(),contractDomain.getMemberBname(), contractDomain.getUserName(),contractDomain.getContractPmode());
				}else{
					pmCheckBean.setContractPmode(contractDomain.getContractPmode());
				}
				// Freight is reset per order to this contract's goodsLogmoney.
				pmCheckBean.setLogisMoney(contractDomain.getGoodsLogmoney());
				// Builds lines, validates stock and prices, runs the credit check and package
				// totals, and collects cart ids to clear on submit.
				List<OcPackageDomain> packageDomainList = makePackageDomainList(orderDomain.getPackageList(), contractDomain, shoppingGoodsIdList,orderDomain.getGiftSkuIdList(),oauthEnvCode, pmCheckBean);
				contractDomain.setPackageList(packageDomainList);
				
				//订单商品校验信息
				String check="";
				// The price re-check runs only when the tenant's "check-check" flag is blank or
				// missing; a set flag skips it.
				check = getCheck(contractDomain.getTenantCode(),"check","check");
				if (StringUtils.isBlank(check)) {
					// Works on the order's own package goods.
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
			// Contract type "87" replaces the checkOrder result with checkOrderGoodsNprice, which
			// includes the same pmbillno rule.
			if ("87".equals(contractDomain.getContractType())) {
				msg = checkOrderGoodsNprice(contractDomain);
			}
			if (StringUtils.isNotBlank(msg)) {
				return new HtmlJsonReBean(CODE + ".saveContract.checkOrder", msg);
			}
			// Contract totals must exist before checkBtachPm, which reads contractInmoney and
			// goodsLogmoney.
			HtmlJsonReBean htmlJsonReBean = calculateContract(contractDomain);
			if(null != htmlJsonReBean && htmlJsonReBean.isSuccess()){
				ocContractDomainList.add(contractDomain);
			}else{
				return htmlJsonReBean;
			}
		}
		logger.error(CODE + ".saveContract.ocContractDomainList", JsonUtil.buildNormalBinder().toJson(ocContractDomainList));
		
		long madeMillis=System.currentTimeMillis();

		logger.error(CODE + ".createOrder.time4-4", madeMillis-startMillis);
		// 营销校验、起订量校验、限额校验
		try {
			// Runs over all contracts together; on failure only the code is returned and the
			// exception message goes to the log.
			checkBtachPm(ocContractDomainList, pmCheckBean);
		} catch (Exception e) {
			logger.error(CODE + ".saveContract.checkBtachPm",e);
			return new HtmlJsonReBean(CODE + ".saveContract.checkBtachPm", null);
		}
		try {
			// The quota checks see the contracts after promotions and discounts have been applied.
			String msg =checkSaleminnumAndSalequota( ocContractDomainList,userSession,typeBean);
			if (StringUtils.isNotBlank(msg)) {
				logger.error(CODE + ".saveContract.checkSaleminnumAndSalequota.e", msg);
				return new HtmlJsonReBean(CODE + ".saveContract.checkSaleminnumAndSalequota", msg);
			}
		} catch (Exception e) {
			logger.error(CODE + ".saveContract.checkSaleminnumAndSalequota.e", e);
			return new HtmlJsonReBean(CODE + ".saveContract.checkSaleminnumAndSalequota.e",null);
		}
		
		long checkedMillis=System.currentTimeMillis();
		logger.error(CODE + ".createOrder.time41-6", checkedMillis-madeMillis);
		
		try {
			// Only the first contract gets the type-"80" deposit adjustment.
			makeCreateOcOrder(ocContractDomainList.get(0));
		} catch (Exception e) {
			logger.error(CODE + ".saveContract.makeCreateOcOrder", e);
			return new HtmlJsonReBean(CODE + ".saveContract.makeCreateOcOrder",null);
		}
		// 创建订单
		HtmlJsonReBean htmlJsonReBean = null;
		Map<String, String> result = new HashMap<>();
		// Several contracts go through the batch API and one through the single API; both also
		// receive the cart goods ids collected earlier.
		if (ocContractDomainList.size() > 1) {
			htmlJsonReBean = sendBatchContractByDel(ocContractDomainList, shoppingGoodsIdList);
			if (null != htmlJsonReBean && htmlJsonReBean.isSuccess() && null != htmlJsonReBean.getDataObj()) {
				result.put("contractBbillcode", htmlJsonReBean.getDataObj().toString());
			}
		} else {
			// A failed send leaves the result map empty, but the service's own bean is still
			// returned.
			htmlJsonReBean = sendContractByDel(ocContractDomainList.get(0), shoppingGoodsIdList);
			if (null != htmlJsonReBean && htmlJsonReBean.isSuccess() && null != htmlJsonReBean.getDataObj()) {
				result.put("contractBillcode", htmlJsonReBean.getDataObj().toString());
			}
		}

		long sentMillis=System.currentTimeMillis();
		logger.error(CODE + ".createOrder.time5-4", sentMillis-madeMillis);
		// The send result's payload is replaced by the bill-code map.
		htmlJsonReBean.setDataObj(result);
		return htmlJsonReBean;
	}
	
     /**
      * Reads a tenant flag string from the "DdFalgSetting-key" cache under "tenant-type-code", for
      * example "T1-check-check". Returns null when any part is blank, and callers treat blank as
      * "flag not set".
      */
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
		// Delegates with no OrgUserBean, so no organisation fields are copied onto the contract.
		return createOcOrder(orderDomainList,contractType,userSession,proappCode,oauthEnvCode,null,contractProperty);
	}

    /**
     * Applies promotion-driven settings to contract type "80" when it names a goodsSupplierCode,
     * which is used as the promotion code. It sets the property, currency and display flags from
     * the promotion, scales or zeroes the deposit (dataBmoney), and then reprices the lines with
     * member prices. Other contracts pass through unchanged.
     */
    public void makeCreateOcOrder(OcContractDomain contractDomain) throws Exception {

        // 处理特殊商品订单价格
        logger.error(CODE+".makeCreateOcOrder====setContractType========",JsonUtil.buildNonDefaultBinder().toJson(contractDomain));
        // All three conditions must hold; otherwise the method does nothing beyond logging.
        if (null != contractDomain.getContractType()
                && "80".equals(contractDomain.getContractType())
                && StringUtils.isNotBlank(contractDomain.getGoodsSupplierCode())) {
            // A missing promotion aborts order creation with "数据错误".
            PmPromotionReDomain promotionByCode
                    = pmPromotionService.getPromotionByCode(contractDomain.getTenantCode(), contractDomain.getGoodsSupplierCode());
            if (null==promotionByCode){
                logger.error(CODE+"OcService.makeCreateOcOrder","isnull");
                throw new Exception("数据错误");
            }
            logger.error(CODE+".makeCreateOcOrder====promotionByCode========",JsonUtil.buildNonDefaultBinder().toJson(promotionByCode));
            contractDomain.setGoodsSupplierName(promotionByCode.getPromotionName());
            // Defaults before the promotion overrides: property "0", currency "0".
            contractDomain.setContractProperty("0");
            contractDomain.setDdTypeCurrency("0");
            if (null != promotionByCode.getPromotionOkconf()) {
                contractDomain.setContractProperty(String.valueOf(promotionByCode.getPromotionOkconf()));
            }
            // Moling 0 marks the contract typepro "10" with currency "1", and further down its
            // dataBmoney is set to zero.
            if (null != promotionByCode.getPromotionMoling() && 0 == promotionByCode.getPromotionMoling()) {
                contractDomain.setContractTypepro("10");//营销品
                contractDomain.setDdTypeCurrency("1");// 手动输入金额支付
            }
            // departCode, employeeCode and promotionNcode are each compared with "1" and switch
            // one contract field.
            if (null!=promotionByCode.getDepartCode()&&"1".equals(promotionByCode.getDepartCode())){
                contractDomain.setContractPumode("10");
            }
            if (null!=promotionByCode.getEmployeeCode()&&"1".equals(promotionByCode.getEmployeeCode())){
                contractDomain.setContractShow(1);
            }
            if (StringUtils.isNotBlank(promotionByCode.getPromotionNcode())&&"1".equals(promotionByCode.getPromotionNcode())){
                contractDomain.setPricesetCurrency1("1");
            }
            // Moling 1 with a promotion percentage scales dataBmoney; a per-user value in the
            // promotion's pro table overrides the percentage.
            if (null != promotionByCode.getPromotionMoling() && 1 == promotionByCode.getPromotionMoling()
                    && null != promotionByCode.getPromotionPamt()) {
                BigDecimal proportion = promotionByCode.getPromotionPamt();
                Map<String, Object> map = new HashMap<>();
                map.put("tenantCode", promotionByCode.getTenantCode());
                map.put("promotionCode", promotionByCode.getPromotionCode());
                map.put("promotionProCol", "userinfoCode");
                map.put("promotionProValue", contractDomain.getMemberBcode());
                // Looks up this member's row (promotionProCol "userinfoCode"), and the first row
                // found is used.
                SupQueryResult<PmPromotionProReDomain> pmPromotionProReDomainSupQueryResult = pmPromotionProService.queryPromotionProPage(map);
                if (ListUtil.isNotEmpty(pmPromotionProReDomainSupQueryResult.getList())) {

                    PmPromotionProReDomain pmPromotionProReDomain = pmPromotionProReDomainSupQueryResult.getList().get(0);
                    if (null != pmPromotionProReDomain.getPromotionProValue1()) {

                        // promotionProValue1 must parse as a decimal.
                        proportion = new BigDecimal(pmPromotionProReDomain.getPromotionProValue1());
                    }
                }
                logger.error(CODE+".makeCreateOcOrder====proportion========",proportion);

                // Percentage applied with 2-decimal HALF_UP rounding: dataBmoney 200.00 at
                // proportion 30 becomes 60.00, and 99.99 at 15 becomes 15.00.
                BigDecimal money =
                        contractDomain.getDataBmoney().multiply(proportion).divide(new BigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP);
                contractDomain.setDataBmoney(money);
                contractDomain.setGoodsAssistweight(proportion);
            }

            // Zeroed after the scaling, so moling 0 always ends with a zero deposit.
            if (null != promotionByCode.getPromotionMoling() && 0 == promotionByCode.getPromotionMoling()) {
                contractDomain.setDataBmoney(BigDecimal.ZERO);// 手动输入金额支付
            }

            // Reprices the lines with member prices and adds promotion-goods records.
            makeContractDomain(contractDomain);
            logger.error("====计算定金结束==", JsonUtil.buildNormalBinder().toJson(contractDomain));

        }

    }

    /**
     * Reprices every package line with the member's prices and attaches one promotion-goods record
     * per line holding the difference. The user must exist (otherwise "数据错误"). Each package's
     * goods list is replaced by the repriced list the price service returns, so lines it does not
     * return drop out.
     */
    public void makeContractDomain( OcContractDomain contractDomain) throws Exception {
        logger.error(CODE+"makeContractDomain.contractDomain",JsonUtil.buildNormalBinder().toJson(contractDomain));
        if (null != contractDomain) {
            // The contract's member code and tenant identify the user whose prices apply.
            UmUserinfoReDomainBean userinfoByCode =
                    mpMpriceService.getUserinfoByCode(contractDomain.getMemberBcode(), contractDomain.getTenantCode());
            if (null==userinfoByCode){

                logger.error(CODE+"OcService.makeContractDomain","isnull");
                throw new Exception("数据错误");
            }
            // Session built by copying the user info; userPcode is then set to the userinfo code
            // for the price service.
            UserSession userSession = makeUserSession(userinfoByCode,null);
            userSession.setUserPcode(userinfoByCode.getUserinfoCode());
            if (ListUtil.isNotEmpty(contractDomain.getPackageList())) {
                for (OcPackageDomain ocPackageDomain : contractDomain.getPackageList()) {
                    if (ListUtil.isNotEmpty(ocPackageDomain.getContractGoodsList())) {
                        List<Map<String, Object>> list = new ArrayList<>();
                        // Lines go through JSON into generic maps because the price service takes
                        // maps.
                        for (OcContractGoodsDomain ocContractGoodsDomain : ocPackageDomain.getContractGoodsList()) {

                            Map<String, Object> objmap =
                                    JsonUtil.buildNormalBinder().getJsonToMap(JsonUtil.buildNormalBinder().toJson(ocContractGoodsDomain), String.class, Object.class);
                            list.add(objmap);
                        }
                        logger.error(CODE+"makeContractDomain",JsonUtil.buildNormalBinder().toJson(list));
                        // A null or empty result leaves the package unchanged.
                        List<Map<String, Object>> memPriceList =
                                mpMpriceService.makeMemPrice(list, userSession, null, contractDomain.getTenantCode());
                        logger.error(CODE+"makeContractDomainStr",JsonUtil.buildNormalBinder().toJson(memPriceList));
                        if (ListUtil.isNotEmpty(memPriceList)) {
                            List<OcContractGoodsDomain> ocContractGoodsDomainList =
                                    JsonUtil.buildNormalBinder().getJsonToList(JsonUtil.buildNormalBinder().toJson(memPriceList), OcContractGoodsDomain.class);
                            if (ListUtil.isNotEmpty(ocContractGoodsDomainList)) {
                                for (OcContractGoodsDomain ocContractGoodsDomain : ocContractGoodsDomainList) {
                                    // When the member price equals contractGoodsPrice,
                                    // pricesetNprice is reset to the SKU's stored price, so the
                                    // line shows no member discount.
                                    if (ocContractGoodsDomain.getPricesetNprice().compareTo(ocContractGoodsDomain.getContractGoodsPrice()) == 0) {
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("tenantCode", contractDomain.getTenantCode());
                                        map.put("skuCode", ocContractGoodsDomain.getSkuCode());
                                        // The SKU must exist here; its price becomes the line's
                                        // list price.
                                        RsSkuReDomain skuByCode = rsSkuService.getSkuByCode(map);
                                        ocContractGoodsDomain.setPricesetNprice(skuByCode.getPricesetNprice());
                                        logger.error(CODE+"makeContractDomainStr.skuByCode",skuByCode.getPricesetNprice());
                                    }
                                    // inmoney = list price × quantity, for example 10.00 × 3 =
                                    // 30.00.
                                    ocContractGoodsDomain.setContractGoodsInmoney(ocContractGoodsDomain.getPricesetNprice().multiply(ocContractGoodsDomain.getGoodsCamount()));

                                    List<OcContractPmGoodsDomain> ocContractPmGoodsDomainList =ocContractGoodsDomain.getOcContractPmGoodsDomainList();
                                    if (ListUtil.isEmpty(ocContractPmGoodsDomainList)){
                                        ocContractPmGoodsDomainList=new ArrayList<OcContractPmGoodsDomain>();
                                    }
                                    // Copies the line's non-null fields into a fresh
                                    // promotion-goods record.
                                    OcContractPmGoodsDomain ocContractPmGoodsDomain = makeOcContractPmGoodsDomain(ocContractGoodsDomain,null);

                                    // The promotion code is stored as the record's opno.
                                    ocContractPmGoodsDomain.setContractSettlOpno(contractDomain.getGoodsSupplierCode());
                                    // With list price 10, contract price 8 and quantity 3: inmoney
                                    // 30, money 24, pmoney 6.
                                    ocContractPmGoodsDomain.setContractGoodsInmoney(ocContractPmGoodsDomain.getPricesetNprice()
                                            .multiply(ocContractPmGoodsDomain.getGoodsCamount()));// 计算金额
                                    ocContractPmGoodsDomain.setContractGoodsMoney(ocContractPmGoodsDomain.getContractGoodsPrice()
                                            .multiply(ocContractPmGoodsDomain.getGoodsCamount()));
                                    ocContractPmGoodsDomain.setContractPmgoodsPmoney(ocContractPmGoodsDomain.getContractGoodsInmoney()
                                            .subtract(ocContractPmGoodsDomain.getContractGoodsMoney()));
                                    ocContractPmGoodsDomainList.add(ocContractPmGoodsDomain);
                                    ocContractGoodsDomain.setOcContractPmGoodsDomainList(ocContractPmGoodsDomainList);
                                }

                                // Replaces the package's original lines with the repriced ones.
                                ocPackageDomain.setContractGoodsList(ocContractGoodsDomainList);
                            }
                        }
                    }
                }
            }

        }
    }
    /**
     * Copies the line's non-null fields into the target, creating one when none is given; returns
     * null for a null line or a copy failure.
     */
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
    /**
     * Builds a session from user info by copying every matching property; returns null for null
     * input or a copy failure.
     */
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
    /**
     * Publishes each contract as an "orderPayment" message on the "paas_business" topic through
     * the asynchronous "kafka.adapter.sendProducerInfo" API. It runs only when the tenant's
     * "bigdata-bigdataflag" flag is exactly "true".
     */
    public void sendOrderBigData(List<OcContractDomain> ocContractDomainList,String tenantCode){
        if (null==ocContractDomainList||ocContractDomainList.size()==0)return ;
        // Cache key "tenant-bigdata-bigdataflag" in the same flag map getCheck reads.
        String bigdataFlag= SupDisUtil.getMap("DdFalgSetting-key",tenantCode+"-bigdata-bigdataflag");
        if (StringUtils.isBlank(bigdataFlag)||!"true".equals(bigdataFlag))return;
        for(OcContractDomain ocContractDomain:ocContractDomainList){
            // Package and settlement lists are cleared on the caller's objects themselves before
            // serialising, so they are gone after this call.
            ocContractDomain.setPackageList(null);
            ocContractDomain.setOcContractSettlList(null);
            // Envelope: {"paasLabel":"orderPayment","message":<contract JSON>}.
            String value="{\"paasLabel\":\"orderPayment\",\"message\":"+JsonUtil.buildNormalBinder().toJson(ocContractDomain)+"}";
            PostParamMap<String,Object> pmap= new PostParamMap("kafka.adapter.sendProducerInfo");
            pmap.putParam("topic","paas_business");
            pmap.putParam("value",value);
            // Fire-and-forget: the outcome is not checked.
            htmlIBaseService.sendMesReBeanInAsync(pmap);
        }
    }


    /**
     * Sends several contracts plus the cart goods ids to clear, in one call, to
     * "oc.shopping.sendBatchContractByDel".
     */
    public HtmlJsonReBean sendBatchContractByDel(List<OcContractDomain> ocContractDomainList,List<Integer> shoppingGoodsIdList){
        PostParamMap<String,Object> pmap=new PostParamMap("oc.shopping.sendBatchContractByDel");
        pmap.putParamToJson("ocContractDomainList",ocContractDomainList);
        pmap.putParamToJson("shoppingGoodsIdList",shoppingGoodsIdList);
        return htmlIBaseService.sendMesReBean(pmap);
    }
    /**
     * Builds a contract's packages from the order's packages, then checks credit payment and fills
     * the package totals. Cart goods ids from every package are gathered into shoppingGoodsIdList
     * for clearing on submit. Throws when there are no packages, when the credit check fails, or
     * when any package build throws.
     */
    public List<OcPackageDomain> makePackageDomainList(List<PackageDomain> packageList, OcContractDomain ocContractDomain,List<Integer> shoppingGoodsIdList,List<SkuDomain> giftSkuIdList,String oauthEnvCode,PmCheckBean pmCheckBean) throws Exception {

        // An order always has at least one package by now, because makeContractDomain adds a
        // default one when the list is null.
        if (ListUtil.isEmpty(packageList)) {
            throw new Exception("包裹信息为空");
        }

        List<OcPackageDomain> packageDomainList = new ArrayList<OcPackageDomain>();
        List<OcContractGoodsDomain> allGoodsList = new ArrayList<OcContractGoodsDomain>();
        for (PackageDomain packageDomain : packageList) {
            OcPackageDomain ocPackageDomain = makePackageDomain(packageDomain, ocContractDomain,giftSkuIdList,oauthEnvCode,pmCheckBean,allGoodsList);
            packageDomainList.add(ocPackageDomain);
            // Ids collected here are passed to the send call so those cart lines are cleared.
            if (null!=shoppingGoodsIdList&&null!=packageDomain.getShoppingGoodsIdList()) {
                shoppingGoodsIdList.addAll(packageDomain.getShoppingGoodsIdList());
            }
        }

        // The first package's merchant fills a blank contract merchant.
        if (StringUtils.isBlank(ocContractDomain.getMemberMcode())) {
            ocContractDomain.setMemberMcode(packageDomainList.get(0).getMemberMcode());
            ocContractDomain.setMemberMname(packageDomainList.get(0).getMemberMname());
        }
        //校验信用支付金额
        BigDecimal contractInMoney=ocContractDomain.getContractInmoney();
        BigDecimal goodsPmoney=BigDecimal.ZERO;
        // Sums settlements by balance code without touching any shared map; returns null when
        // there are none.
        Map<String,BigDecimal> smap=getListToMap(ocContractDomain.getOcContractSettlList(),ocContractDomain,null);
        // CRP (credit) settlement: the credit service must confirm exactly the credit settlement
        // total for the order's contractInmoney.
        if(null!=smap&&null!=smap.get(ContractSettlType.CRP.getCode())){
            // The amount sent is the contractInmoney copied from the order, since
            // calculateContract has not run yet.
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
            // disamount goes through its string form so numbers of any type parse.
            BigDecimal disamount =new BigDecimal(String.valueOf(upmMap.get("disamount")));
            BigDecimal intmoney=smap.get(ContractSettlType.CRP.getCode());
            if(null==intmoney||null==disamount){
                logger.error(CODE+".deductibleCrp.intmoney",intmoney+"---"+disamount);
                throw new Exception("信用支付操作失败");
            }
            // For example, a settlement of 100.00 against a disamount of 100 passes (compareTo
            // ignores scale), while 99.50 throws.
            if(disamount.compareTo(intmoney)!=0){
                throw new Exception("信用不一致["+disamount+"]["+intmoney+"];");
            }
        }
        // Totals and freight per package; the first line's warehouse code "hangzhou" also sets
        // pricesetCurrency1 on the contract.
        for (OcPackageDomain ocPackageDomain : packageDomainList) {
            makePack(ocContractDomain,ocPackageDomain);
            // Each package must have at least one line by now, or get(0) throws.
            OcContractGoodsDomain ocContractGoodsDomain= ocPackageDomain.getContractGoodsList().get(0);
            if("hangzhou".equals(ocContractGoodsDomain.getWarehouseCode())){
                ocContractDomain.setPricesetCurrency1("杭州仓");
            }
        }

        return packageDomainList;
    }
    /**
     * One lock object per service instance, shared by every call to createUUIDString.
     */
    private Object UUIDLock = new Object();
    /**
     * 生成UUID
     *
     * @return String
     */
    protected String createUUIDString() {
        // Gives a 32-character hex id, the UUID without its hyphens, used for package and line
        // codes.
        synchronized (UUIDLock) {
            return UUID.randomUUID().toString().replace("-", "");
        }
    }


    /**
     * Builds one package from a request package in one of two ways. With no explicit lines it
     * creates them from cart ids or SKU ids; with explicit lines it re-reads each SKU, checks
     * quantity, stock, shelf state, channel and prices, and fills supplier and channel data from
     * the SKU. Either way the finished lines are appended to allGoodsList and the contract's
     * merchant and channel fields are filled from them. Validation failures throw; null inputs or
     * a copy failure return null.
     */
    private OcPackageDomain makePackageDomain(PackageDomain packageDomain, OcContractDomain ocContractDomain, List<SkuDomain> giftSkuIdList, String oauthEnvCode, PmCheckBean pmCheckBean, List<OcContractGoodsDomain> allGoodsList) throws Exception {
        // 1.检验合同信息信息是否完整
        if (null == allGoodsList || null == pmCheckBean || null == packageDomain || null == ocContractDomain) {
            // All four inputs are required; the caller adds whatever comes back, including null.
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
        // Every package gets a fresh code, whatever the request carried, and the lines are stamped
        // with it.
        ocPackageDomain.setPackageCode(createUUIDString());
        // 2.组装合同明细信息
        // 情况一：没有明细信息，则通过购物车明细或单品编号列表，生成明细列表
        if (ListUtil.isEmpty(packageDomain.getContractGoodsList())) {
            // Path one: lines built from cart ids, or from SKU ids when there are no cart ids,
            // plus any gift SKUs.
            List<OcContractGoodsDomain> goodsList = makeContractGoodsDomainList(ocPackageDomain.getPackageCode(),
                    packageDomain.getShoppingGoodsIdList(), packageDomain.getSkuIdList(), ocContractDomain, giftSkuIdList);
            ocPackageDomain.setContractGoodsList(goodsList);

            // Merchant (Mcode) comes from the contract when set, otherwise from the first line.
            if (StringUtils.isBlank(ocContractDomain.getMemberMcode())) {
                ocPackageDomain.setMemberMcode(goodsList.get(0).getMemberMcode());
                ocPackageDomain.setMemberMname(goodsList.get(0).getMemberMname());
            } else {
                ocPackageDomain.setMemberMcode(ocContractDomain.getMemberMcode());
                ocPackageDomain.setMemberMname(ocContractDomain.getMemberMname());
            }
            // 2-1.给包裹赋值店铺信息，合同无店铺编码时取包裹中第一个商品的店铺编码
            if (ListUtil.isNotEmpty(goodsList) && StringUtils.isBlank(ocContractDomain.getMemberCcode())) {
                // Shop (Ccode) from the first line fills both the package and a blank contract;
                // package and contract get the line's Cname as their Bname.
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
            // Path two: the request's own lines are completed and validated in place.
            ocPackageDomain.setContractGoodsList(packageDomain.getContractGoodsList());
            List<OcContractGoodsDomain> contractGoodsList = new ArrayList<>();
            RsSkuReDomain rsSkuReDomain = null;
            Map<String, Object> skumap = new HashMap<>();
            for (OcContractGoodsDomain ocContractGoodsDomain : ocPackageDomain.getContractGoodsList()) {

                // A present quantity must be above zero; a null quantity passes this check.
                if(null!=ocContractGoodsDomain.getGoodsCamount() && ocContractGoodsDomain.getGoodsCamount().compareTo(BigDecimal.ZERO) <=0){
                    logger.error(CODE + ".makePackageDomain.getGoodsCamount", "小于零 ");
                    throw new Exception("商品小于零");
                }
                // Whole quantities only, except for the one tenant code compared here: 2.0 passes
                // and 1.5 throws.
                if(null!=ocContractGoodsDomain.getGoodsCamount() && !isIntegerValue(ocContractGoodsDomain.getGoodsCamount()) && !ocContractDomain.getTenantCode().equals("2019103100000001")){
                    logger.error(CODE + ".makePackageDomain.getGoodsCamount", "数量不能为小数 ");
                    throw new Exception("数量不能为小数");
                }

                // Paid lines with a skuCode are looked up in the search index under tenantCode +
                // skuCode first, and in the SKU service when the index has no entry.
                if (!"1".equals(ocContractGoodsDomain.getContractGoodsGtype()) && !StringUtils.isBlank(ocContractGoodsDomain.getSkuCode())) {
                    // The index key is the two codes run together with no separator.
                    rsSkuReDomain = searchengineService.findByCodeReSku(ocContractGoodsDomain.getTenantCode() + ocContractGoodsDomain.getSkuCode(), "sku", ocContractGoodsDomain.getTenantCode());
                    if (null == rsSkuReDomain) {
                        logger.error(CODE + ".makePackageDomain.findByCodeReSku", "商品不存在  " + ocContractGoodsDomain.getSkuCode());
                        skumap.put("skuCode",ocContractGoodsDomain.getSkuCode());
                        skumap.put("tenantCode",ocContractGoodsDomain.getTenantCode());
                        // Second source; a miss here too throws "商品不存在".
                        rsSkuReDomain = rsSkuService.getSkuByCode(skumap);
                        if (null == rsSkuReDomain) {
                            logger.error(CODE + ".makePackageDomain.skuCode", "商品不存在  " + ocContractGoodsDomain.getSkuCode());
                            throw new Exception("商品不存在");
                        }
                    }
                } else {
                    // gtype-"1" lines, or lines with no skuCode, are looked up as channel SKUs by
                    // skuNo and become zero-price gtype-"1" lines, keeping the client's picture.
                    String dataPic = ocContractGoodsDomain.getDataPic();
                    // A missing channel SKU is only logged; the line keeps its own data.
                    rsSkuReDomain = rsSkuService.getChannelSkuBySkuNo(ocContractGoodsDomain.getSkuNo(), ocContractGoodsDomain.getMemberCode(),ocContractGoodsDomain.getMemberCcode(),ocContractGoodsDomain.getChannelCode(), ocContractGoodsDomain.getTenantCode());
                    if(null!=rsSkuReDomain){
                        BeanUtils.copyAllPropertys(ocContractGoodsDomain, rsSkuReDomain);
                    }else{
                        logger.error(CODE + ".makePackageDomain.test" , ocContractGoodsDomain.getSkuNo()+ "=" + ocContractGoodsDomain.getMemberCode()+ "=" +
                                ocContractGoodsDomain.getMemberCcode()+ "=" +ocContractGoodsDomain.getChannelCode());
                    }
                    // Restored because the SKU copy above overwrites dataPic.
                    ocContractGoodsDomain.setDataPic(dataPic);
                    ocContractGoodsDomain.setContractGoodsGtype("1");
                    ocContractGoodsDomain.setPricesetNprice(BigDecimal.ZERO);
                    ocContractGoodsDomain.setPricesetRefrice(BigDecimal.ZERO);
                }

                // A null reference price becomes zero so the comparison further down can run.
                if (null == ocContractGoodsDomain.getPricesetRefrice()) {
                    ocContractGoodsDomain.setPricesetRefrice(BigDecimal.ZERO);
                }

                // Checks that need a SKU record; a gtype-"1" line whose channel SKU was not found
                // skips all of them.
                if (null != rsSkuReDomain) {
                    // Contract type "80" (and a null type) skips the shelf and stock checks.
                    if (null != ocContractDomain.getContractType() && !"80".equals(ocContractDomain.getContractType())) {
                        // Paid lines need dataOpbillstate 1; gtype-"1" lines are exempt.
                        if (1 != rsSkuReDomain.getDataOpbillstate() && !"1".equals(ocContractGoodsDomain.getContractGoodsGtype())) {
                            logger.error(CODE + ".makeContractGoodsDomainList.rsSkuReDomain", "GoodsSupplynum is null");
                            throw new Exception("商品已下架！");
                        }
                        // Stock must cover the quantity in whole units: intValue truncates, so 5.5
                        // − 5.8 = −0.3 becomes 0 and passes, while 5 − 6 = −1 fails.
                        if (null == rsSkuReDomain.getGoodsSupplynum() || rsSkuReDomain.getGoodsSupplynum().intValue() < 0 || rsSkuReDomain.getGoodsSupplynum().subtract(ocContractGoodsDomain.getGoodsCamount()).intValue() < 0) {
                            logger.error(CODE + ".makePackageDomain.rsSkuReDomain", "GoodsSupplynum is null");
                            throw new Exception("商品库存不足！");
                        }
                    }
                    // Blank channels become "" on both sides so the equals test below cannot hit
                    // null.
                    if (StringUtils.isBlank(ocContractDomain.getChannelCode())) {
                        ocContractDomain.setChannelCode("");
                    }
                    if (StringUtils.isBlank(rsSkuReDomain.getChannelCode())) {
                        rsSkuReDomain.setChannelCode("");
                    }
                    // A contract with no channel takes the SKU's channel, which makes the channel
                    // test below pass.
                    if (StringUtils.isNotBlank(rsSkuReDomain.getChannelCode()) && StringUtils.isBlank(ocContractDomain.getChannelCode())) {
                        ocContractDomain.setChannelCode(rsSkuReDomain.getChannelCode());
                        ocContractDomain.setChannelName(rsSkuReDomain.getChannelName());
                    }
                    // The line is accepted when it is a zero-price gtype-"1" line, when its
                    // channel equals the contract's, or when the SKU belongs to the hard-coded
                    // tenant; anything else throws "商品范围异常".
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
                        // The client's reference price must match the SKU's exactly (both null
                        // counted as zero).
                        if(ocContractGoodsDomain.getPricesetRefrice().compareTo(rsSkuReDomain.getPricesetRefrice())!=0){
                            logger.error(CODE + ".makePackageDomain.getPricesetRefrice", ocContractGoodsDomain.getPricesetRefrice()+"="
                                    +rsSkuReDomain.getPricesetRefrice());
                            throw new Exception("商品信息异常");
                        }
                        // The SKU's own prices go to the old fields, and
                        // checkShowShoppingDomainList later compares against them.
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

                // Fresh line code; add-on lines created by makeGoodsAdd point back to it.
                ocContractGoodsDomain.setContractGoodsCode(createUUIDString());
                ocContractGoodsDomain.setPackageCode(ocPackageDomain.getPackageCode());
                // Ordered and current quantities and weights all start as the client's quantity
                // and weight.
                ocContractGoodsDomain.setGoodsOrdnum(ocContractGoodsDomain.getGoodsCamount());
                ocContractGoodsDomain.setGoodsOrdweight(ocContractGoodsDomain.getGoodsCweight());
                ocContractGoodsDomain.setGoodsNum(ocContractGoodsDomain.getGoodsCamount());
                ocContractGoodsDomain.setGoodsWeight(ocContractGoodsDomain.getGoodsCweight());
                // A blank ginfoCode takes the shopping promotion code.
                if (StringUtils.isBlank(ocContractGoodsDomain.getGinfoCode()) && StringUtils.isNotBlank(ocContractGoodsDomain.getShoppingGoodsPm())) {
                    ocContractGoodsDomain.setGinfoCode(ocContractGoodsDomain.getShoppingGoodsPm());
                }
                // The reference price also becomes the line's reference unit price.
                ocContractGoodsDomain.setContractGoodsPefprice(ocContractGoodsDomain.getPricesetRefrice());
                // For the hard-coded tenant the client price becomes the old price, so the later
                // old-versus-client comparison passes.
                if (ocContractGoodsDomain.getTenantCode().equals("2019103100000001")) {
                    ocContractGoodsDomain.setPricesetOldNprice(ocContractGoodsDomain.getPricesetNprice());
                }
                // 1-2.设置明细的商品价格及优惠信息
                makeGoods(ocContractGoodsDomain, ocContractDomain);
                // makeGoods has just computed inmoney, money and unit price from goodsNum and
                // pricesetNprice. For gtype-"0" lines the client price must then equal the SKU
                // price, unless the SKU's first matching promotion has pbCode "0022" or the
                // tenant's check flag is set.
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
                    // Promotions are found by SKU, class tree, brand, product tree and supplier,
                    // using the order's PmCheckBean.
                    List<PmPromotionInDomain> pmPromotionInDomains = pmPromotionService.queryPromotionPmBySku(skuBean);
                    boolean tjCheck = true;
                    if (ListUtil.isNotEmpty(pmPromotionInDomains) && pmPromotionInDomains.get(0).getPbCode().equals("0022")) {
                        tjCheck = false;
                    }
                    String check = "";
                    // A non-blank "check-check" flag turns this check off, while it turns on the
                    // cart price check in createOcOrder.
                    check = getCheck(ocContractGoodsDomain.getTenantCode(),"check","check");
                    if(StringUtils.isNotBlank(check)){
                        tjCheck = false;
                    }
                    // For example, client 12.00 against SKU 12.00 passes and 11.00 throws
                    // "商品信息异常".
                    if (tjCheck && "0".equals(ocContractGoodsDomain.getContractGoodsGtype()) && ocContractGoodsDomain.getPricesetNprice().compareTo(rsSkuReDomain.getPricesetNprice()) != 0) {
                        logger.error(CODE + ".makePackageDomain.getPricesetNprice", ocContractGoodsDomain.getPricesetNprice()+"="
                                +rsSkuReDomain.getPricesetNprice());
                        throw new Exception("商品信息异常");
                    }
                }

                // 商品获取的是单品的店铺信息，将每个包裹的商户编码列表，取一个主商户编码
                //2-2.将最终明细的店铺或租户信息赋值到合同上
                if ("0".equals(ocContractGoodsDomain.getContractGoodsGtype())) {
                    // For paid lines the contract's merchant, if set, wins over the line's for the
                    // package; a blank contract shop takes the line's, and the contract's channel
                    // is overwritten by each paid line, so the last one wins.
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
                    // The mschannel is copied only when the check flag is blank.
                    ocContractDomain.setChannelCode(ocContractGoodsDomain.getChannelCode());
                    ocContractDomain.setChannelName(ocContractGoodsDomain.getChannelName());
                    // Same flag as above, read again for the contract's tenant.
                    String check = getCheck(ocContractDomain.getTenantCode(),"check","check");
                    if(StringUtils.isBlank(check)){
                        ocContractDomain.setMschannelCode(ocContractGoodsDomain.getMschannelCode());
                        ocContractDomain.setMschannelName(ocContractGoodsDomain.getMschannelName());
                    }
                }
                // Fields are filled only while blank, so the first line that has a value wins.
                if (StringUtils.isEmpty(ocContractDomain.getMemberBname())) {
                    ocContractDomain.setMemberBname(ocContractGoodsDomain.getMemberBname());
                }
                if(StringUtils.isBlank(ocContractDomain.getGoodsClass())){
                    ocContractDomain.setGoodsClass(ocContractGoodsDomain.getGoodsClass());
                }
                // 2-3.获取增品、单品赠品列表
                makeGoodsAdd(ocContractGoodsDomain, contractGoodsList);
            }

            // Add-on lines are kept in a separate list while iterating and appended afterwards, so
            // the list being walked is not modified during the loop.
            if (ListUtil.isNotEmpty(contractGoodsList)){
                ocPackageDomain.getContractGoodsList().addAll(contractGoodsList);
            }
            // 3.明细列表，合并成一个总明细列表
            allGoodsList.addAll(ocPackageDomain.getContractGoodsList());
        }
        // The package's total fields are still empty here; makePackageDomainList fills them
        // through makePack.
        return ocPackageDomain;
    }



    /**
     * True when the value has no fractional part: 3, 3.00 and 300 pass, 3.5 fails;
     * toBigIntegerExact throws for the rest.
     */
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
        // Each sub-goods has its own skuNo but is looked up with the parent's supplier, shop,
        // channel and tenant.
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
            // Goods record for that SKU; without it the sub-goods is skipped.
            if (null == resourceGoodsByCodeStr) {
                this.logger.error(CODE + ".makeGoodsAdd.resourceGoodsByCodeStr.null", rsSkuReDomain.getGoodsCode() + rsSkuReDomain.getTenantCode());
                continue;
            }
            // Goods fields first and SKU fields over them; a copy failure is logged and the line
            // is still built.
            try {
                BeanUtils.copyAllPropertys(tcOcContractGoodsDomain, resourceGoodsByCodeStr);
                BeanUtils.copyAllPropertys(tcOcContractGoodsDomain, rsSkuReDomain);
            } catch (Exception e) {
                this.logger.error(CODE + ".makeGoodsAdd.copyAllPropertys.e", e);
            }
            tcOcContractGoodsDomain.setMemberBcode(ocContractGoodsDomain.getMemberBcode());
            tcOcContractGoodsDomain.setMemberBname(ocContractGoodsDomain.getMemberBname());
            // Type 3 and gtype "3" mark add-on lines; getFreightFare skips them and makeGoods
            // prices them differently.
            tcOcContractGoodsDomain.setContractGoodsType(3);
            tcOcContractGoodsDomain.setContractGoodsGtype("3");
            // Link to the parent line's code, which is set before this method is called.
            tcOcContractGoodsDomain.setContractGoodsOldcode(ocContractGoodsDomain.getContractGoodsCode());
            tcOcContractGoodsDomain.setGoodsMinnum(ocContractGoodsGoodsDomain.getGoodsMinnum());
            tcOcContractGoodsDomain.setGoodsHangnum(ocContractGoodsGoodsDomain.getGoodsHangnum());
            this.logger.info(CODE + ".makeGoodsAdd.ocContractGoodsGoodsDomain", JsonUtil.buildNonDefaultBinder().toJson(ocContractGoodsGoodsDomain));
            tcOcContractGoodsDomain.setGoodsAhnum(ocContractGoodsGoodsDomain.getGoodsAhnum());
            // goodsNum drives makeGoods, so quantity, ordered quantity and current amount all take
            // the sub-goods quantity.
            tcOcContractGoodsDomain.setGoodsNum(ocContractGoodsGoodsDomain.getGoodsNum());
            // Unit price and make price come from the sub-goods record and are used by the gtype-3
            // pricing.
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

            // Priced without a contract.
            makeGoods(tcOcContractGoodsDomain);
            contractGoodsList.add(tcOcContractGoodsDomain);
        }
    }

    /**
     * Writes promoted prices from a promotion-check result back onto the matching lines. Only
     * gtype "0" lines on both sides take part, matched on "gtype-skuCode-billcode"; unmatched
     * lines keep their prices and are logged. A null or empty input or result does nothing.
     */
    public void setPmoney(List<OcContractGoodsDomain> goodsList, PmInfoBean pmInfoBean) {
        if (ListUtil.isEmpty(goodsList)) {
            this.logger.error(CODE + ".setPmoney.null");
            return;
        }
        if (null == pmInfoBean) {
            this.logger.error(CODE + ".setPmoney.null");
            return;
        }
        // No promoted lines means nothing to copy.
        if (ListUtil.isEmpty(pmInfoBean.getPmContractGoodsDomainList())) {
            this.logger.error(CODE + ".setPmoney.null");
            return;
        }
        // For the same SKU twice in one contract, the later result entry overwrites the earlier.
        Map<String, PmContractGoodsDomain> pmmap = new HashMap<>();
        for (PmContractGoodsDomain pmContractGoodsDomain : pmInfoBean.getPmContractGoodsDomainList()) {
            // A blank gtype on a result line counts as "0".
            if (StringUtils.isBlank(pmContractGoodsDomain.getContractGoodsGtype())) {
                pmContractGoodsDomain.setContractGoodsGtype("0");
            }
            if (!"0".equals(pmContractGoodsDomain.getContractGoodsGtype())) {
                continue;
            }
            // Key example: "0-SKU1-1" is SKU1 in the second contract of the batch.
            pmmap.put(pmContractGoodsDomain.getContractGoodsGtype() + "-" + pmContractGoodsDomain.getSkuCode() + "-" + pmContractGoodsDomain.getContractBillcode(), pmContractGoodsDomain);
            this.logger.error(CODE + ".setPmoney.sku", pmContractGoodsDomain.getContractGoodsGtype() + "-" + pmContractGoodsDomain.getSkuCode() + "-" + pmContractGoodsDomain.getContractBillcode() + "=" + pmContractGoodsDomain.getContractGoodsPrice());
        }

        // Local lines follow the same blank-as-"0" rule so their keys line up with the result's.
        for (OcContractGoodsDomain ocContractGoodsDomain : goodsList) {
            if (StringUtils.isBlank(ocContractGoodsDomain.getContractGoodsGtype())) {
                ocContractGoodsDomain.setContractGoodsGtype("0");
            }
            if (!"0".equals(ocContractGoodsDomain.getContractGoodsGtype())) {
                continue;
            }
            // The billcode on the lines is the contract index set by makeGoodsAll.
            PmContractGoodsDomain pmContractGoodsDomain = pmmap.get(ocContractGoodsDomain.getContractGoodsGtype() + "-" + ocContractGoodsDomain.getSkuCode() + "-" + ocContractGoodsDomain.getContractBillcode());
            if (null != pmContractGoodsDomain) {
                this.logger.error(CODE + ".setPmoney.pmContractGoodsDomain.1", ocContractGoodsDomain.getContractGoodsGtype() + "-" + ocContractGoodsDomain.getSkuCode() + "-" + ocContractGoodsDomain.getContractBillcode());
                // Price, money and the promotion-goods records come from the result; the rest of
                // the line is kept.
                ocContractGoodsDomain.setContractGoodsPrice(pmContractGoodsDomain.getContractGoodsPrice());
                ocContractGoodsDomain.setContractGoodsMoney(pmContractGoodsDomain.getContractGoodsMoney());
                // The temporary index billcode is cleared once the line is matched.
                ocContractGoodsDomain.setContractBillcode(null);
                if (ListUtil.isNotEmpty(pmContractGoodsDomain.getOcContractPmGoodsDomainList())) {
                    ocContractGoodsDomain.setOcContractPmGoodsDomainList(pmContractGoodsDomain.getOcContractPmGoodsDomainList());
                }
            } else {
                this.logger.error(CODE + ".setPmoney.pmContractGoodsDomain", ocContractGoodsDomain.getContractGoodsGtype() + "-" + ocContractGoodsDomain.getSkuCode() + "-" + ocContractGoodsDomain.getContractBillcode());
            }
        }
    }

    /**
     * Parses a fixed two-entry sample JSON array into contract lines with the non-default binder
     * and prints them; it does nothing else.
     */
    @SuppressWarnings("unchecked")
    public static void main1(String[] args) {
        BigDecimal bigDecimal = new BigDecimal(5.223);

        // Inline sample data: a paid gtype-0 entry and a zero-price gtype-1 entry.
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

        // An empty parse result ends the method before printing.
        List<OcContractGoodsDomain> goodsList = JsonUtil.buildNonDefaultBinder().getJsonToList(jsonStr, OcContractGoodsDomain.class);
        if (ListUtil.isEmpty(goodsList)) {
            return;
        }
        System.out.println(goodsList);
    }

	/**
	 * Spreads goodsPmoney over the non-gtype-1 lines in proportion to each line's money, rounded
	 * to cents. Each share is capped at the line's own money, and the last line absorbs the
	 * rounding remainder so the shares add up to goodsPmoney. For 10.00 over three lines of 10.00
	 * each, the shares are 3.33, 3.33 and 3.34, leaving money 6.67, 6.67 and 6.66. Each line's
	 * unit price is then money divided by quantity.
	 */
	private void calculate(List<OcContractGoodsDomain> goodsList, BigDecimal goodsPmoney) {
		if (ListUtil.isEmpty(goodsList)) {
			return;
		}
		BigDecimal sumgoodsPmoney = BigDecimal.ZERO;// 使用中间变量用于存放累计均摊的金额,到最后需要判别是否与均摊价格一致，如果不一致就进行相应的调整使之一致
		BigDecimal onegoodsPmoney = BigDecimal.ZERO;// 存放每样商品均摊金额
		BigDecimal goodsInmoney = BigDecimal.ZERO;// 存放每件商品的货品金额
		BigDecimal goodsMoney = BigDecimal.ZERO;// 存放每件商品的货品金额(货品可能包含商品标记为赠品的商品)
		BigDecimal sumgoodsMoney = BigDecimal.ZERO;// 合同下货品总金额(货品可能包含商品标记为赠品的商品)
		// A null or zero amount leaves the lines unchanged.
		if (null == goodsPmoney || BigDecimal.ZERO.compareTo(goodsPmoney) == 0) {
			return;
		}
		List<OcContractGoodsDomain> goodsListStr = new ArrayList<>();// 在此合同下参与均摊的非赠品商品
		List<OcContractGoodsDomain> goodsGiftList = new ArrayList<>();// 在此合同下赠品类型的商品
		// 筛选有效的商品金额(货品内出现商品标记为赠品的商品时不参与均摊，仅计算非赠品不摊销货品金额)
		for (OcContractGoodsDomain ocContractGoodsDomain : goodsList) {
			// gtype-"1" lines are neither weighted nor discounted.
			if(StringUtils.isNotBlank(ocContractGoodsDomain.getContractGoodsGtype()) && "1".equals(ocContractGoodsDomain.getContractGoodsGtype())) {//存放在此合同下所有的赠品类型的商品
				goodsGiftList.add(ocContractGoodsDomain);
				continue;
			}
			// The weight base is the sum of current money over the lines that share the amount.
			goodsMoney = ocContractGoodsDomain.getContractGoodsMoney();
			if (null == goodsMoney)
				goodsMoney = BigDecimal.ZERO;
			sumgoodsMoney = sumgoodsMoney.add(goodsMoney);
			goodsListStr.add(ocContractGoodsDomain);
		}
		// Runs only if at least one line shares the amount.
		if (ListUtil.isNotEmpty(goodsListStr)) {
			int len = goodsListStr.size();// 商品个数
			int i = 0;// 客户订单明细去除赠品类型商品循环次数
			for (OcContractGoodsDomain ocContractGoodsDomain : goodsListStr) {
				i++;
				if(StringUtils.isNotBlank(ocContractGoodsDomain.getContractGoodsGtype()) && "1".equals(ocContractGoodsDomain.getContractGoodsGtype())) {
					continue;
				}
				goodsInmoney = ocContractGoodsDomain.getContractGoodsInmoney();
				if (null == goodsInmoney)
					goodsInmoney = BigDecimal.ZERO;
				goodsMoney = ocContractGoodsDomain.getContractGoodsMoney();
				if (null == goodsMoney)
					goodsMoney = BigDecimal.ZERO;
				// When the base is zero, no share is computed and every line keeps a share of zero
				// before the last-line correction.
				if (sumgoodsMoney.compareTo(BigDecimal.ZERO) != 0) {
					onegoodsPmoney = goodsMoney.multiply(goodsPmoney)
							.divide(sumgoodsMoney, 2, BigDecimal.ROUND_HALF_UP).setScale(2, BigDecimal.ROUND_HALF_UP);
					// For example, a line of 2.00 whose proportional share is 2.50 takes only
					// 2.00.
					if (onegoodsPmoney.compareTo(goodsMoney) > 0) {
						onegoodsPmoney = goodsMoney;
					}
				}
				// Running total of shares, used for the remainder correction.
				sumgoodsPmoney = sumgoodsPmoney.add(onegoodsPmoney);
				ocContractGoodsDomain.setContractGoodsMoney(goodsMoney.subtract(onegoodsPmoney));
				// The last line gets goodsPmoney minus the shares so far: 10.00 − 9.99 leaves 0.01
				// more off the last line.
				if (i == len) {
					goodsMoney = ocContractGoodsDomain.getContractGoodsMoney();
					if (null == goodsMoney)
						goodsMoney = BigDecimal.ZERO;
					ocContractGoodsDomain.setContractGoodsMoney(
							goodsMoney.subtract(goodsPmoney.subtract(sumgoodsPmoney)).setScale(2, BigDecimal.ROUND_HALF_UP)
									);// 修复均摊金额
				}
				// For example, money 6.66 over quantity 2 gives a unit price of 3.33 (2 decimals,
				// HALF_UP).
				ocContractGoodsDomain.setContractGoodsPrice(ocContractGoodsDomain.getContractGoodsMoney().divide(
						ocContractGoodsDomain.getGoodsCamount(), 2,BigDecimal.ROUND_HALF_UP));
			}
		}
		goodsList = goodsGiftList;
		goodsList.addAll(goodsListStr);
	}

	/**
	 * Builds the promotion-check context, or returns null when memberBcode is blank. The UserBean
	 * carries the member code, member name and user name.
	 */
	public PmCheckBean getPmCheckBean(String channelCode, String proappCode, String tenantCode, String memberBcode,
			String memberBname, String userName, String contractPmode) {
		// Callers that always dereference the result depend on a non-blank member code.
		if(StringUtils.isBlank(memberBcode)) {
			return null;
		}
		PmCheckBean pmCheckBean = new PmCheckBean();
		pmCheckBean.setChannelCode(channelCode);
		pmCheckBean.setContractPmode(contractPmode);
		pmCheckBean.setProappCode(proappCode);
		pmCheckBean.setTenantCode(tenantCode);
		UserBean userBean = new UserBean();
		pmCheckBean.setUserBean(userBean);
		if (StringUtils.isNotBlank(memberBcode)) {
			userBean.setMemberCode(memberBcode);
			userBean.setMemberName(memberBname);
			userBean.setUserName(userName);
		}
		// The UserBean's proappCode receives the channel code, not the proappCode argument.
		userBean.setProappCode(pmCheckBean.getChannelCode());
		userBean.setTenantCode(pmCheckBean.getTenantCode());
		return pmCheckBean;
	}
	/**
	 * oc.shopping.getShoppingGoods
	 */
	public OcShoppingGoodsReDomain getShoppingGoods(Integer shoppingGoodsId) {
		// Reads one cart line by id from "oc.shopping.getShoppingGoods";
		// makeContractGoodsDomainList treats null as a missing line.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.shopping.getShoppingGoods");
		pmap.putParam("shoppingGoodsId", shoppingGoodsId);
        return htmlIBaseService.senReObject(pmap, OcShoppingGoodsReDomain.class);
	}


    /**
     * Builds contract lines for one package from cart ids, or from SKU ids when there are no cart
     * ids, then appends zero-price lines for each gift SKU. Every path checks that the SKU exists,
     * is on shelf (state 1) and has stock, and that the goods record exists. It also fills the
     * contract's supplier, channel and goods class from the goods. Throws on any failed check and
     * when no line results.
     */
    public List<OcContractGoodsDomain> makeContractGoodsDomainList(String packageCode,List<Integer> shoppingGoodsIdList, List<SkuDomain> skuIdList, OcContractDomain ocContractDomain, List<SkuDomain> giftSkuIdList) throws Exception {
        // At least one of the two id lists must be non-empty.
        if(ListUtil.isEmpty(shoppingGoodsIdList)&&ListUtil.isEmpty(skuIdList)){
            logger.info(CODE + ".makeContractGoodsDomainList.shoppingGoodsIdList.empty", "购物车参数为空");
            throw new Exception("购物车数据为空");
        }
        boolean shop = true;
        // Cart ids take priority; SKU ids are used only when there are none.
        shop = ListUtil.isEmpty(shoppingGoodsIdList) ? false : true;
        // 通过购物车标识获取 购物车列表
        List<OcContractGoodsDomain> contractGoodsDomainList = new ArrayList<OcContractGoodsDomain>();
        // Cart path: one line per cart id, in list order.
        if(shop){
            Iterator<Integer> its = shoppingGoodsIdList.iterator();
            while (its.hasNext()) {

                Integer id = its.next();

                OcContractGoodsDomain contractGoodsDomain = new OcContractGoodsDomain();
                // 查出 购物车单条
                OcShoppingGoodsReDomain ocShoppingGoodsReDomain = getShoppingGoods(id);
                if (null == ocShoppingGoodsReDomain) {
                    logger.error(CODE + ".makeContractGoodsDomainList.shoppingGoodsId", "购物车商品不存在  " + id);
                    throw new Exception("购物车商品不存在");
                }
                //本人购物车判断
                if(!ocShoppingGoodsReDomain.getMemberBcode().equals(ocContractDomain.getMemberBcode())){
                    logger.error(CODE,String.format("购物车购买人与登录账号不一致，shoppingGoodsId=%s,所有者账号=%s,登录账号=%s",id,ocShoppingGoodsReDomain.getMemberBcode(),ocContractDomain.getMemberBcode()));
                    throw new Exception("购物车数据有误，请重新选择");
                }
                // The first cart line's supplier fills a blank contract supplier.
                if (StringUtils.isBlank(ocContractDomain.getMemberCode())) {
                    ocContractDomain.setMemberCode(ocShoppingGoodsReDomain.getMemberCode());
                    ocContractDomain.setMemberName(ocShoppingGoodsReDomain.getMemberName());
                }
                // The SKU is looked up by the cart's own skuCode and tenant.
                Map<String, Object> skumap = new HashMap<>();
                skumap.put("skuCode", ocShoppingGoodsReDomain.getSkuCode());
                skumap.put("tenantCode", ocShoppingGoodsReDomain.getTenantCode());
                // 查出Sku
                RsSkuReDomain rsSkuReDomain = rsSkuService.getSkuByCode(skumap);
                if (null == rsSkuReDomain) {
                    logger.error(CODE + ".makeContractGoodsDomainList.skuCode", "商品不存在  " + ocShoppingGoodsReDomain.getSkuCode());
                    throw new Exception("商品不存在");
                }
                // dataOpbillstate must be exactly 1.
                if(1 != rsSkuReDomain.getDataOpbillstate()){
                    logger.error(CODE + ".makeContractGoodsDomainList.rsSkuReDomain", "GoodsSupplynum is null");
                    throw new Exception("商品已下架！");
                }
                // Stock minus cart quantity must not be negative in whole units (intValue
                // truncates).
                if (null == rsSkuReDomain.getGoodsSupplynum()
                        || rsSkuReDomain.getGoodsSupplynum().intValue() < 0
                        || rsSkuReDomain.getGoodsSupplynum().subtract(ocShoppingGoodsReDomain.getGoodsCamount()).intValue() < 0) {
                    logger.error(CODE + ".makePackageDomain.rsSkuReDomain", "GoodsSupplynum is null");
                    throw new Exception("商品库存不足！");
                }
                // 查出商品
                Map<String, Object> map = new HashMap<>();
                map.put("goodsCode", ocShoppingGoodsReDomain.getGoodsCode());
                map.put("tenantCode", ocShoppingGoodsReDomain.getTenantCode());
                RsResourceGoodsReDomain rsResourceGoodsReDomain = rsResourceGoodsService.getResourceGoodsByCode(map);
                if (null == rsResourceGoodsReDomain) {
                    logger.error(CODE + ".rsResourceGoodsReDomain.goodsCode", "购物车商品不存在  ");
                    throw new Exception("购物车商品不存在");
                }
                // Goods fields first, then the cart line over them, so cart quantities and prices
                // win.
                BeanUtils.copyAllPropertys(contractGoodsDomain, rsResourceGoodsReDomain);
                BeanUtils.copyAllPropertys(contractGoodsDomain, ocShoppingGoodsReDomain);

                // The contract channel takes each goods' channel, so with several lines the last
                // one wins.
                ocContractDomain.setChannelCode(rsResourceGoodsReDomain.getChannelCode());
                ocContractDomain.setChannelName(rsResourceGoodsReDomain.getChannelName());
                ocContractDomain.setMschannelCode(rsResourceGoodsReDomain.getMschannelCode());
                ocContractDomain.setMschannelName(rsResourceGoodsReDomain.getMschannelName());


                if (StringUtils.isBlank(contractGoodsDomain.getMemberMcode())) {
                    contractGoodsDomain.setMemberMcode(rsResourceGoodsReDomain.getMemberMcode());
                }
                contractGoodsDomain.setMemberBcode(ocContractDomain.getMemberBcode());
                contractGoodsDomain.setMemberBname(ocContractDomain.getMemberBname());

                // The quantity check comes after the copy; a present quantity must be above zero.
                if(null != ocShoppingGoodsReDomain.getGoodsCamount() && ocShoppingGoodsReDomain.getGoodsCamount().compareTo(BigDecimal.ZERO) <= 0){
                    logger.error(CODE + ".rsResourceGoodsReDomain.getGoodsCamount", "小于零 ");
                    throw new Exception("购物车商品小于零");
                }

                // Current, ordered and line quantities all take the cart quantity before pricing.
                contractGoodsDomain.setGoodsCamount(ocShoppingGoodsReDomain.getGoodsCamount());
                contractGoodsDomain.setGoodsCweight(ocShoppingGoodsReDomain.getGoodsCweight());
                contractGoodsDomain.setGoodsNum(ocShoppingGoodsReDomain.getGoodsCamount());
                contractGoodsDomain.setGoodsCamount(ocShoppingGoodsReDomain.getGoodsCamount());
                contractGoodsDomain.setGoodsWeight(ocShoppingGoodsReDomain.getGoodsCweight());
                contractGoodsDomain.setPackageCode(packageCode);
                if(null==ocShoppingGoodsReDomain.getPricesetRefrice()){
                    ocShoppingGoodsReDomain.setPricesetRefrice(BigDecimal.ZERO);
                }
                contractGoodsDomain.setContractGoodsPefprice(ocShoppingGoodsReDomain.getPricesetRefrice());
                // Prices the line from goodsNum and pricesetNprice (inmoney, money, unit price).
                makeGoods(contractGoodsDomain);
                if (StringUtils.isBlank(ocContractDomain.getGoodsClass())) {
                    ocContractDomain.setGoodsClass(contractGoodsDomain.getGoodsClass());
                }
                contractGoodsDomainList.add(contractGoodsDomain);
            }
        }else {
            // SKU path: one line per requested SKU.
            for (SkuDomain skuDomain : skuIdList) {
                if (null != skuDomain.getGoodsNum() && skuDomain.getGoodsNum().compareTo(BigDecimal.ZERO) <= 0) {
                    logger.error(CODE + ".skuDomain.getGoodsNum", "小于零 ");
                    throw new Exception("商品小于零");
                }
                OcContractGoodsDomain contractGoodsDomain = new OcContractGoodsDomain();
                contractGoodsDomain.setPackageCode(packageCode);
                RsSkuReDomain rsSkuReDomain = null;
                // Lookup by id first, then by code with the contract's tenant.
                if (null != skuDomain.getSkuId()) {
                    rsSkuReDomain = rsSkuService.getSku(skuDomain.getSkuId());
                } else if (StringUtils.isNotBlank(skuDomain.getSkuCode())) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("skuCode", skuDomain.getSkuCode());
                    map.put("tenantCode", ocContractDomain.getTenantCode());
                    rsSkuReDomain = rsSkuService.getSkuByCode(map);
                }

                if (null == rsSkuReDomain) {
                    logger.error(CODE + ".makeContractGoodsDomainList.skuCode", "商品不存在  " + skuDomain.getSkuCode());
                    throw new Exception("商品不存在");
                }
                if (1 != rsSkuReDomain.getDataOpbillstate()) {
                    logger.error(CODE + ".makeContractGoodsDomainList.rsSkuReDomain", "GoodsSupplynum is null");
                    throw new Exception("商品已下架！");
                }
                // Only checks that some stock exists; the requested quantity is not compared here.
                if (null == rsSkuReDomain.getGoodsSupplynum() || rsSkuReDomain.getGoodsSupplynum().longValue() <= 0L) {
                    logger.error(CODE + ".makePackageDomain.rsSkuReDomain", "GoodsSupplynum is null");
                    throw new Exception("商品库存不足！");
                }
                if(null==rsSkuReDomain.getPricesetRefrice()){
                    rsSkuReDomain.setPricesetRefrice(BigDecimal.ZERO);
                }
                // 查出商品
                Map<String, Object> map = new HashMap<>();
                map.put("goodsCode", rsSkuReDomain.getGoodsCode());
                map.put("tenantCode", rsSkuReDomain.getTenantCode());
                RsResourceGoodsReDomain rsResourceGoodsReDomain = rsResourceGoodsService.getResourceGoodsByCode(map);

                if (null == rsResourceGoodsReDomain) {
                    logger.error(CODE + ".makeContractGoodsDomainList.skuId", "商品不存在  " + skuDomain.getSkuId());
                    throw new Exception("商品不存在");
                }
                if (StringUtils.isBlank(ocContractDomain.getMemberCode())) {
                    ocContractDomain.setMemberCode(rsResourceGoodsReDomain.getMemberCode());
                    ocContractDomain.setMemberName(rsResourceGoodsReDomain.getMemberName());
                }
                // Goods fields first and SKU fields over them.
                BeanUtils.copyAllPropertys(contractGoodsDomain, rsResourceGoodsReDomain);
                BeanUtils.copyAllPropertys(contractGoodsDomain, rsSkuReDomain);

                ocContractDomain.setChannelCode(rsResourceGoodsReDomain.getChannelCode());
                ocContractDomain.setChannelName(rsResourceGoodsReDomain.getChannelName());
                ocContractDomain.setMschannelCode(rsResourceGoodsReDomain.getMschannelCode());
                ocContractDomain.setMschannelName(rsResourceGoodsReDomain.getMschannelName());

                contractGoodsDomain.setMemberBcode(ocContractDomain.getMemberBcode());
                contractGoodsDomain.setMemberBname(ocContractDomain.getMemberBname());
                contractGoodsDomain.setGoodsName(rsResourceGoodsReDomain.getGoodsName());
                // Quantity comes from the request; the weight copies goodsCweight from the SKU
                // record.
                contractGoodsDomain.setGoodsCamount(skuDomain.getGoodsNum());
                contractGoodsDomain.setGoodsNum(contractGoodsDomain.getGoodsCamount());
                contractGoodsDomain.setGoodsWeight(contractGoodsDomain.getGoodsCweight());
                contractGoodsDomain.setPackageCode(packageCode);
                if (StringUtils.isNotBlank(skuDomain.getGoodsContract())) {
                    contractGoodsDomain.setGoodsContract(skuDomain.getGoodsContract());
                }

                if (StringUtils.isBlank(ocContractDomain.getGoodsClass())) {
                    ocContractDomain.setGoodsClass(contractGoodsDomain.getGoodsClass());
                }
                if(null==rsSkuReDomain.getPricesetRefrice()){
                    rsSkuReDomain.setPricesetRefrice(BigDecimal.ZERO);
                }
                contractGoodsDomain.setContractGoodsPefprice(rsSkuReDomain.getPricesetRefrice());
                makeGoods(contractGoodsDomain);
                logger.info(CODE + ".makeContractGoodsDomainList.MemberMcode", "MemberMcode" + contractGoodsDomain.getMemberMcode());
                contractGoodsDomainList.add(contractGoodsDomain);
            }
        }

        //赠品处理
        if (null != giftSkuIdList&&giftSkuIdList.size()>0) {
            // Gift SKUs get the same existence, shelf and stock checks and are added to every
            // package built through this path.
            for (SkuDomain skuDomain : giftSkuIdList) {
                OcContractGoodsDomain contractGoodsDomain = new OcContractGoodsDomain();
                RsSkuReDomain rsSkuReDomain = null;
                if (null != skuDomain.getSkuId()) {
                    rsSkuReDomain = rsSkuService.getSku(skuDomain.getSkuId());
                } else if (StringUtils.isNotBlank(skuDomain.getSkuCode())) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("skuCode", skuDomain.getSkuCode());
                    map.put("tenantCode", ocContractDomain.getTenantCode());
                    rsSkuReDomain = rsSkuService.getSkuByCode(map);
                }

                if (null == rsSkuReDomain) {
                    logger.error(CODE + ".makeContractGoodsDomainList.skuId", "赠品商品不存在  " + skuDomain.getSkuId());
                    throw new Exception("赠品商品不存在");
                }
                if(1 != rsSkuReDomain.getDataOpbillstate()){
                    logger.error(CODE + ".makeContractGoodsDomainList.rsSkuReDomain", "GoodsSupplynum is null");
                    throw new Exception("商品已下架！");
                }
                if (null == rsSkuReDomain.getGoodsSupplynum() || rsSkuReDomain.getGoodsSupplynum().longValue() <= 0L) {
                    logger.error(CODE + ".makePackageDomain.rsSkuReDomain", "GoodsSupplynum is null");
                    throw new Exception("商品库存不足！");
                }

                // 查出商品
                Map<String, Object> map = new HashMap<>();
                map.put("goodsCode", rsSkuReDomain.getGoodsCode());
                map.put("tenantCode", rsSkuReDomain.getTenantCode());
                RsResourceGoodsReDomain rsResourceGoodsReDomain = rsResourceGoodsService.getResourceGoodsByCode(map);

                if (null == rsResourceGoodsReDomain) {
                    logger.error(CODE + ".makeContractGoodsDomainList.skuId", "赠品商品不存在  " + skuDomain.getSkuId());
                    throw new Exception("赠品商品不存在");
                }
                if (StringUtils.isBlank(ocContractDomain.getMemberCode())) {
                    ocContractDomain.setMemberCode(rsResourceGoodsReDomain.getMemberCode());
                    ocContractDomain.setMemberName(rsResourceGoodsReDomain.getMemberName());
                }
                BeanUtils.copyAllPropertys(contractGoodsDomain, rsResourceGoodsReDomain);
                BeanUtils.copyAllPropertys(contractGoodsDomain, rsSkuReDomain);

                contractGoodsDomain.setMemberBcode(ocContractDomain.getMemberBcode());
                contractGoodsDomain.setMemberBname(ocContractDomain.getMemberBname());
                contractGoodsDomain.setGoodsName(rsResourceGoodsReDomain.getGoodsName());
                // A null gift weight counts as zero in goodsCweight, while goodsWeight keeps the
                // raw value.
                contractGoodsDomain.setGoodsCamount(skuDomain.getGoodsNum());
                contractGoodsDomain.setGoodsCweight(null==skuDomain.getGoodsWeght()?BigDecimal.ZERO:skuDomain.getGoodsWeght());
                contractGoodsDomain.setGoodsNum(skuDomain.getGoodsNum());
                contractGoodsDomain.setGoodsWeight(skuDomain.getGoodsWeght());
                // All money, price and reference fields are forced to zero, and makeGoods is not
                // called.
                contractGoodsDomain.setContractGoodsInmoney(BigDecimal.ZERO);
                contractGoodsDomain.setContractGoodsMoney(BigDecimal.ZERO);
                contractGoodsDomain.setContractGoodsPrice(BigDecimal.ZERO);
                contractGoodsDomain.setContractGoodsPefinmoney(BigDecimal.ZERO);
                contractGoodsDomain.setContractGoodsPefmoney(BigDecimal.ZERO);
                contractGoodsDomain.setContractGoodsPefprice(BigDecimal.ZERO);
                contractGoodsDomain.setContractGoodsAppraise(0);
                contractGoodsDomain.setRefundFlag(0);
                contractGoodsDomain.setDataState(0);
                contractGoodsDomainList.add(contractGoodsDomain);
            }
        }

        // Reachable when a path produces no lines.
        if(ListUtil.isEmpty(contractGoodsDomainList)){
            logger.info(CODE + ".makeContractGoodsDomainList.contractGoodsDomainList.empty", "购物车为空");
            throw new Exception("购物车为空");
        }
        return contractGoodsDomainList;

    }

    /**
     * Sends one contract plus the cart goods ids to clear, in a single call, to
     * "oc.shopping.sendContractByDel".
     */
    public HtmlJsonReBean sendContractByDel(OcContractDomain ocContractDomain,List<Integer> shoppingGoodsIdList) {
        PostParamMap<String,Object> pmap = new PostParamMap<>("oc.shopping.sendContractByDel");
        pmap.putParamToJson("ocContractDomain", ocContractDomain);
        pmap.putParamToJson("shoppingGoodsIdList", shoppingGoodsIdList);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 计算订单包
     *
     * @param contractDomain 订单data
     */
    public HtmlJsonReBean calculateContract(OcContractDomain contractDomain) {
        // Rolls package totals up into the contract and derives its money fields. Packages must
        // already be totalled by makePack, and each packageFare must be a numeric string. Example:
        // packages with goodsMoney 100 and 50, goodsPmoney 90 and 50 and fares "8" and "0" give
        // contractInmoney 150, goodsMoney 140, goodsPmoney (discount) 10 and contractMoney 148.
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

        // dmoney sums pre-discount package money and gmoney post-discount; the names on the
        // contract are swapped relative to the packages.
        for (OcPackageDomain ocPackageDomain : contractDomain.getPackageList()) {

            // Records whether packages have different suppliers; if so, the supplier is replaced
            // after the loop.
            if (StringUtils.isBlank(ptCode)) {
                ptCode = ocPackageDomain.getMemberCode();
            }else {

                if (!ptCode.equals(ocPackageDomain.getMemberCode())) {
                    teflag = true;
                }
            }
            // Without that replacement, the last package's supplier becomes the contract's.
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
            // Fare is stored on the package as a string and parsed back here.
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
        // The settlement list is never left null on the contract.
        List<OcContractSettlDomain> ocContractSettlDomainList = contractDomain.getOcContractSettlList();
        if (null == ocContractSettlDomainList) {
            ocContractSettlDomainList = new ArrayList<>();
        }
        if (null == contractDomain.getContractPaymoney()) {
            contractDomain.setContractPaymoney(BigDecimal.ZERO);
        }
        // Packaging money is added to any contractPaymoney already present.
        contractDomain.setContractPaymoney(contractDomain.getContractPaymoney().add(pack));
        contractDomain.setOcContractSettlList(ocContractSettlDomainList);
        contractDomain.setPricesetRefrice(pefMoney);
        contractDomain.setGoodsNum(dnum);
        contractDomain.setGoodsWeight(dweith);

        // contractInmoney is the pre-discount total, goodsMoney the post-discount total.
        contractDomain.setContractInmoney(dmoney);
        contractDomain.setGoodsMoney(gmoney);
        //包邮时运费清零
        if (contractDomain.isFreeFlag()) {
            dFare = BigDecimal.ZERO;
        }
        // Freight is left out when freeFlag was set by a PM free-shipping settlement.
        contractDomain.setContractMoney(gmoney.add(dFare));

        contractDomain.setDataBnum(dnum);
        contractDomain.setDataBweight(dweith);
        // Types "06" and "28" leave reference money out of dataBmoney; every other type adds it.
        if("06".equals(contractDomain.getContractType())||"28".equals(contractDomain.getContractType())) {
            contractDomain.setDataBmoney(gmoney.add(dFare).add(contractDomain.getContractPaymoney()));
        }else {
            contractDomain.setDataBmoney(gmoney.add(dFare).add(pefMoney).add(contractDomain.getContractPaymoney()));
        }

        contractDomain.setGoodsLogmoney(dFare);
        // The discount is the difference between pre- and post-discount goods money.
        contractDomain.setGoodsPmoney(dmoney.subtract(gmoney));
        // Typepro "10" is reset to "0" before deciding afresh below.
        if (StringUtils.isNotBlank(contractDomain.getContractTypepro())&&contractDomain.getContractTypepro().equals("10")) {
            contractDomain.setContractTypepro("0");
        }
        if (StringUtils.isNotBlank(contractDomain.getContractTypepro())&&contractDomain.getContractTypepro().equals("10")) {
            contractDomain.setContractTypepro("0");
        }

        // A zero payable amount with a COP or INT settlement marks typepro "10".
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


        // With several suppliers, the contract supplier becomes the channel's member from the
        // "DisChannel-channelCode" cache (key "channel-tenant"), or else the tenant user code.
        if (teflag) {
            if (StringUtils.isNotBlank(contractDomain.getChannelCode())) {
                // The channel lookup needs a non-blank channel code.
                DisChannel disChannel = (DisChannel) SupDisUtil.getMapJson("DisChannel-channelCode", contractDomain.getChannelCode()+"-"+contractDomain.getTenantCode(),DisChannel.class);
                if (null != disChannel) {
                    contractDomain.setMemberCode(disChannel.getMemberCode());
                    contractDomain.setMemberName(disChannel.getMemberName());
                }else {
                    // The same cached value fills both the code and the name.
                    contractDomain.setMemberCode(SupDisUtil.getMap("tmtenant-user-code",contractDomain.getTenantCode()));
                    contractDomain.setMemberName(SupDisUtil.getMap("tmtenant-user-code",contractDomain.getTenantCode()));
                }
            }else {
                contractDomain.setMemberCode(SupDisUtil.getMap("tmtenant-user-code",contractDomain.getTenantCode()));
                contractDomain.setMemberName(SupDisUtil.getMap("tmtenant-user-code",contractDomain.getTenantCode()));
            }
        }
        // Always returns a fresh default bean; the callers test its success flag.
        return new HtmlJsonReBean();
    }

    /**
     * 计算合计列表
     *
     * @param ocContractSettlDomainList
     */
    public Map<String, BigDecimal> getListToMap(List<OcContractSettlDomain> ocContractSettlDomainList,OcContractDomain ocContractDomain, Map<String, BigDecimal> smap) {
        // Returns null, not an empty map, when there are no settlements; callers check for null.
        if (ListUtil.isEmpty(ocContractSettlDomainList)) {
            return null;
        }
        // Maps each balance code to its settlement type, for labelling the lines.
        Map<String, String> dataMap = new HashMap<>();
        for (ContractSettlType bankCode : ContractSettlType.values()) {
            dataMap.put(bankCode.getCode(), bankCode.getType());
        }
        // Passing a map accumulates into it (checkBtachPm shares one across contracts); passing
        // null starts a fresh one.
        if(null==smap) {
            smap = new HashMap<>();
        }
        for (OcContractSettlDomain ocContractSettlDomain : ocContractSettlDomainList) {
            // Each line's type is derived from its balance code; unknown codes get null.
            ocContractSettlDomain.setContractSettlType(dataMap.get(ocContractSettlDomain.getContractSettlBlance()));
            if(null==ocContractSettlDomain.getContractSettlPmoney()) {
                ocContractSettlDomain.setContractSettlPmoney(BigDecimal.ZERO);
            }
            // PM and COP lines copy their opemo into goodsPmbillno, and checkOrder requires it for
            // ASSE and GROUP contracts; the last such line wins.
            if((ContractSettlType.COP.getCode().equals(ocContractSettlDomain.getContractSettlBlance())||ContractSettlType.PM.getCode().equals(ocContractSettlDomain.getContractSettlBlance()))  && null!=ocContractDomain) {
                //特殊处理PM、COP
                ocContractDomain.setGoodsPmbillno(ocContractSettlDomain.getContractSettlOpemo());
            }
            // Amounts add up per code: two INT lines of 3 and 2 give INT = 5.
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
        // Totals one package from its lines and computes its freight. A null package or contract
        // returns without changes. Null line fields are set to zero on the lines themselves while
        // summing.
        if (null == ocPackageDomain || null == ocContractDomain) {
            return;
        }
        BigDecimal gmoney = BigDecimal.ZERO;
        BigDecimal inmoney = BigDecimal.ZERO;
        BigDecimal pefMoney = BigDecimal.ZERO;
        BigDecimal gwe = BigDecimal.ZERO;
        BigDecimal dnum = BigDecimal.ZERO;
        BigDecimal pack = BigDecimal.ZERO;
        // The package must have a line list; an empty one sums to zero but makes getFreightFare
        // throw when freight applies.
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
                // Paid lines set the package shop (the last one wins) and fill a blank package or
                // contract supplier (the first one wins).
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
        // Count and weight come from the lines; warehouse and buyer come from the contract.
        ocPackageDomain.setGoodsWeight(gwe);
        ocPackageDomain.setGoodsNum(dnum);
        ocPackageDomain.setWarehouseName(ocContractDomain.getWarehouseName());
        ocPackageDomain.setMemberBcode(ocContractDomain.getMemberBcode());
        ocPackageDomain.setMemberBname(ocContractDomain.getMemberBname());
        BigDecimal dFare = BigDecimal.ZERO;
        // 计算运费
        TypeBean typeBean = getOcSetting(ocContractDomain.getContractType(), ocContractDomain.getTenantCode());
        // Freight applies when the contract type has no setting or its freight flag is blank or
        // "0".
        if (null == typeBean ||  checkFreight(typeBean)  ) {
            dFare = getFreightFare(ocPackageDomain.getContractGoodsList(), ocContractDomain.getAreaCode());
        }
        ocPackageDomain.setGoodsPacgemoney(pack);
        // Stored as a string; calculateContract parses it back.
        ocPackageDomain.setPackageFare(null == dFare ? BigDecimal.ZERO.toString() : dFare.toString());
        // Package goodsMoney is the pre-discount sum of line inmoney.
        ocPackageDomain.setGoodsMoney(inmoney);
        ocPackageDomain.setPricesetRefrice(pefMoney);

        // Both goodsPmoney and goodsInmoney hold the post-discount sum of line money.
        ocPackageDomain.setGoodsPmoney(gmoney);
        ocPackageDomain.setGoodsInmoney(gmoney);
    }

    /**
     * Adds the fares of every freight template the lines use, for a given destination area. Lines
     * are grouped by their SKU's freightTemCode, and each template is priced once on its total
     * quantity and weight. Throws for an empty list or a missing SKU; returns zero when there is
     * no area.
     */
    public BigDecimal getFreightFare(List<OcContractGoodsDomain> ocContractGoodsList, String areaCode) throws Exception {
        if (ListUtil.isEmpty(ocContractGoodsList)) {
            throw new Exception("商品列表为空");
        }
        // With no area to price against, no fare is charged.
        if (StringUtils.isBlank(areaCode)) {
            return BigDecimal.ZERO;
        }
        Map<String, Object> skuMap = new HashMap<String, Object>();
        Map<String, Object> expMap = new HashMap<>();
        // 运费策略 重量或数量
        Map<String, BigDecimal> freightQuantityMap = new HashMap<String, BigDecimal>();
        Map<String, BigDecimal> freightWeightMap = new HashMap<String, BigDecimal>();
        // Lines of gtype "3" and gtype "1" carry no freight.
        for (OcContractGoodsDomain oc : ocContractGoodsList) {
            // Of the two skip conditions, only gtype "1" is guarded by a blank check.
            if ("3".equals(oc.getContractGoodsGtype())
                    || (StringUtils.isNotBlank(oc.getContractGoodsGtype()) && "1".equals(oc.getContractGoodsGtype()))) {
                continue;
            }
            skuMap.clear();
            skuMap.put("skuCode", oc.getSkuCode());
            if (StringUtils.isNotBlank(oc.getTenantCode())) {
                skuMap.put("tenantCode", oc.getTenantCode());
            }
            // The SKU must exist; its freight template decides the grouping.
            RsSkuReDomain rsSkuReDomain = rsSkuService.getSkuByCode(skuMap);
            if (rsSkuReDomain == null) {
                throw new Exception("商品sku信息有误" + skuMap.toString());
            }
            // SKUs without a template add nothing.
            String freightExpCode = rsSkuReDomain.getFreightTemCode();
            if (StringUtils.isBlank(freightExpCode)) {
                continue;
            }
            // A null quantity is set to zero on the line before summing.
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
            // Weight rule: goodsCweight if positive, else quantity × unit weight, else
            // goodsWeight. Two units of 1.5 give 3.0.
            BigDecimal oweight = BigDecimal.ZERO;
            // First choice: the line's own positive weight.
            if (oc.getGoodsCweight() != null && oc.getGoodsCweight().compareTo(BigDecimal.ZERO) > 0) {
                oweight = oc.getGoodsCweight();
            } else {
                //否则使用单个重量
                if (oc.getGoodsOneweight()!=null) {
                    oweight = oc.getGoodsCamount().multiply(oc.getGoodsOneweight());
                }
            }
            // Last fallback, used whenever the first two give zero.
            if (oweight.compareTo(BigDecimal.ZERO)==0) {
                if (oc.getGoodsWeight()!=null) {
                    oweight = oc.getGoodsWeight();
                }
            }
            freightWeightMap.put(freightExpCode, rweight.add(oweight));
        }

        BigDecimal fare = BigDecimal.ZERO;
        // One fare request per template with its summed quantity and weight; a null fare adds
        // nothing.
        for (Map.Entry<String, BigDecimal> entry : freightQuantityMap.entrySet()) {
            String freightExpCode = entry.getKey();
            expMap.clear();
            expMap.put("freightExpCode", freightExpCode);
            expMap.put("areaCode", areaCode);
            expMap.put("quantity", entry.getValue());
            expMap.put("weight", freightWeightMap.get(freightExpCode));
            // The template service computes the fare from the area, quantity and weight.
            BigDecimal templateFare = wlFreightTemService.getFreightFare(expMap);
            if (templateFare != null) {
                fare = fare.add(templateFare);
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
        // Same pricing without a contract.
        makeGoods(ocContractGoodsDomain, null);
    }

    /**
     * 计算商品
     *
     * @param ocContractGoodsDomain
     */
    public void makeGoods(OcContractGoodsDomain ocContractGoodsDomain, OcContractDomain ocContractDomain) {
        // Sets a line's inmoney, money, unit price and reference money from goodsNum and
        // pricesetNprice. Callers must set goodsNum first; goodsCamount is not read here. Ordinary
        // lines cost price × quantity, for example 12.50 × 4 = 50.00 with unit price 12.50. Add-on
        // lines (gtype "3") use the allowance, hang-number and make-price rules below.
        if (null == ocContractGoodsDomain) {
            return;
        }
        if (null == ocContractGoodsDomain.getGoodsNum()) {
            ocContractGoodsDomain.setGoodsNum(BigDecimal.ZERO);
        }
        if (null == ocContractGoodsDomain.getPricesetNprice()) {
            ocContractGoodsDomain.setPricesetNprice(BigDecimal.ZERO);
        }
        // goodsxm becomes the line's pre-discount money (inmoney).
        BigDecimal goodsxm = BigDecimal.ZERO;
        // Add-on pricing, decided by the allowance (goodsAhnum) first.
        if ("3".equals(ocContractGoodsDomain.getContractGoodsGtype())) {
            // With a positive allowance, units above it cost the unit price on top of the make
            // price: quantity 5, allowance 2, price 10, make price 15 gives 3 × 10 + 15 = 45; a
            // quantity at or under the allowance costs just the make price.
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
                // Quantity −1 gives a negative make price.
                goodsxm = ocContractGoodsDomain.getPricesetMakeprice().multiply(new BigDecimal(-1));
            } else if (0 == (ocContractGoodsDomain.getGoodsNum().compareTo(
                    ocContractGoodsDomain.getGoodsHangnum()))) {
                // A quantity equal to the hang number costs one unit price.
                goodsxm = ocContractGoodsDomain.getPricesetNprice();
            } else {
                // Otherwise units beyond the hang number are charged: quantity 7, hang 5, price 10
                // gives 20.
                BigDecimal cmnum = ocContractGoodsDomain.getGoodsNum().subtract(ocContractGoodsDomain.getGoodsHangnum());

                goodsxm = ocContractGoodsDomain.getPricesetNprice().multiply((cmnum));
            }
        } else {
            // Every other gtype uses price × quantity.
            goodsxm = ocContractGoodsDomain.getPricesetNprice().multiply(
                    ocContractGoodsDomain.getGoodsNum());
        }

        ocContractGoodsDomain.setContractGoodsInmoney(goodsxm);
        if (null == ocContractGoodsDomain.getPricesetRefrice()) {
            ocContractGoodsDomain.setPricesetRefrice(BigDecimal.ZERO);
        }

        // Reference money is reference price × quantity for every gtype; both branches compute the
        // same.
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

        // Money equals inmoney, since no discount is applied here; calculate and setPmoney lower
        // it later.
        if ("3".equals(ocContractGoodsDomain.getContractGoodsGtype())) {
            BigDecimal cbigpef = goodsxm.subtract(dMoney);
            // With zero quantity the unit price is left as it was instead of dividing by zero.
            if (null == ocContractGoodsDomain.getGoodsNum() || BigDecimal.ZERO
                    .compareTo(ocContractGoodsDomain.getGoodsNum()) == 0) {

            } else {
                ocContractGoodsDomain
                        .setContractGoodsPrice(cbigpef.divide(ocContractGoodsDomain.getGoodsNum(), 2, BigDecimal.ROUND_HALF_UP));
            }
            ocContractGoodsDomain.setContractGoodsMoney(cbigpef);
        } else {
            BigDecimal cbigpef = goodsxm.subtract(dMoney);
            if (null == ocContractGoodsDomain.getGoodsNum() || BigDecimal.ZERO
                    .compareTo(ocContractGoodsDomain.getGoodsNum()) == 0) {
            } else {
                ocContractGoodsDomain
                        .setContractGoodsPrice(cbigpef.divide(ocContractGoodsDomain.getGoodsNum(), 2, BigDecimal.ROUND_HALF_UP));
            }
            ocContractGoodsDomain.setContractGoodsMoney(cbigpef);
        }
        // New lines start unappraised and not refunded.
        ocContractGoodsDomain.setContractGoodsAppraise(0);
        ocContractGoodsDomain.setRefundFlag(0);

    }

	/**
     * 创建主单信息
     * 
     */
	public OcContractDomain makeContractDomain(OrderDomain orderDomain,String contractType,UserSession userSession,String proappCode,OrgUserBean orgUserBean, TypeBean typeBean) throws Exception {
		// Builds the contract shell for one order: it copies order and organisation fields, fills
		// in type, balance and payment mode, and adds session, user and random delivery code data.
		// It also makes sure the order has a package list, which makePackageDomainList reads next.
		// Returns null when a required input is missing or copying fails.
		if (null == userSession || null == orderDomain) {
			logger.error("OcService.saveContract", "UserSession is null");
			return null;
		}
		
		// The copy order decides precedence: order fields first, then organisation fields over
		// them.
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
		// The order's own type wins; otherwise the argument, otherwise the CON default.
		if(StringUtils.isBlank(contractDomain.getContractType())){
			if(StringUtils.isBlank(contractType)){
				contractType=ContractType.CON.getCode();
			}
			contractDomain.setContractType(contractType);
		}
		// Settings fill balance and payment mode only when the order left them blank.
		if(null!=typeBean){
			if(StringUtils.isBlank(contractDomain.getContractBlance())){
				contractDomain.setContractBlance(typeBean.getBlance());
			}
			if(StringUtils.isBlank(contractDomain.getContractPmode())){
				contractDomain.setContractPmode(typeBean.getPmode());
			}
		}
		// Mutates the order itself, adding a default package when its list is null.
		createPackageDomainListOnOrder_temp(orderDomain);
		
	   //如果会员编码为空，则赋值为当前会员
		if(StringUtils.isBlank(contractDomain.getMemberBcode())) {
			 // An order without a buyer is billed to the session's member.
			 contractDomain.setMemberBcode(userSession.getUserPcode());
			 contractDomain.setMemberBname(userSession.getMerberCompname());
		}
		// Tenant, app and user always come from the session, overriding the order.
		contractDomain.setTenantCode(userSession.getTenantCode());
		contractDomain.setAppmanageIcode(proappCode);
		contractDomain.setContractUserurl(userSession.getUserImgurl());
		contractDomain.setUserCode(userSession.getUserCode());
		contractDomain.setUserName(userSession.getUserName());
		logger.error("OcService.makeContractDomain.typeBean", JsonUtil.buildNormalBinder().toJson(typeBean)+"memberBcode"+contractDomain.getMemberBcode());
		// When the system flag applies, channel, buyer name and area are refreshed from user info.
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
		// Six-character random code stored as contractDelcode.
		String randomCode = RandomUtils.generateRandom(6, 2);
		contractDomain.setContractDelcode(randomCode);
		logger.error("OcService.makeContractDomain.contractDomain", JsonUtil.buildNormalBinder().toJson(contractDomain));
		return contractDomain;
	}
	
    /**
     * True when there is no setting; with a setting, only when its system flag is exactly "0" (a
     * blank flag gives false).
     */
    public boolean checkSystem(TypeBean typeBean){
    	if(null==typeBean){//没有配置走系统
    		return true;
    	}
    	return StringUtils.isNotBlank(typeBean.getSystem())&&"0".equals(typeBean.getSystem());
    }
    
	//订单没有包裹时，按订单自身信息补一个默认包裹
	private List<PackageDomain> createPackageDomainListOnOrder_temp(OrderDomain orderDomain) {
		// Only a null list is filled in; an empty existing list is returned as it is.
		List<PackageDomain> packageDomainList = orderDomain.getPackageList();
		// The default package carries the order's packageMode ("0" when blank), cart ids and SKU
		// ids, so makePackageDomain builds its lines from them.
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
			// packageMode falls back to "0".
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
	
	/**
	 * Single-goods form of makeOcShoppingDomainList; returns the first shopping domain, or null
	 * when none is produced.
	 */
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
		// Puts one cart line into a package of the shopping domain, creating the package the first
		// time its key appears. The key is built from configured fields (names separated by "|"),
		// or from memberCode by default, followed by shoppingCode, memberBcode, channelCode and
		// tenantCode. For example, fields "memberCode|warehouseCode" with M1, W1, S1, B1, C1 and
		// T1 give "M1-W1-S1-B1-C1-T1". Quantity, weight, money and reference money add up within a
		// package.
		if (null == goodsBean||null == userSession || null == ocShoppingGoodsDomain || null == shoppingpackgeMap||null == ocShopping) {
			return;
		}

		String mapKey = "";
		Map<String, Object> parammap = new HashMap<String, Object>();
		// Each configured name is read by reflection from the line; null values are left out of
		// the key.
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
			// Default grouping is by supplier code.
			parammap.put("memberCode", ocShoppingGoodsDomain.getMemberCode());
			if (StringUtils.isNotBlank(mapKey)) {
				mapKey += "-";
			}
			mapKey += ocShoppingGoodsDomain.getMemberCode();
		}
		// Separators are added only once the key is non-empty; a null value appears as the text
		// "null".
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
		// The map spans the whole request, so lines from different calls can share a package.
		ocShoppingpackge = shoppingpackgeMap.get(mapKey);
			
		if (null == ocShoppingGoodsDomain.getGoodsCamount()) {
			ocShoppingGoodsDomain.setGoodsCamount(BigDecimal.ZERO);// 总的只计算数量
		}

		if (null == ocShoppingGoodsDomain.getGoodsCweight()) {
			ocShoppingGoodsDomain.setGoodsCweight(BigDecimal.ZERO);// 总的只计算重量
		}
		// A new key creates the package, gives it its own PmCheckBean, adds it to the shopping
		// domain and tags the line with its code.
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
			
			// Only the first line of a package is tagged with the package code here.
			ocShoppingGoodsDomain.setShoppingpackgeCode(ocShoppingpackge.getShoppingpackgeCode());
			shoppingpackgeMap.put(mapKey, ocShoppingpackge);
			List<OcShoppingGoodsDomain> shoppingGoodsList = new ArrayList<>();
			ocShoppingpackge.setShoppingGoodsList(shoppingGoodsList);
			shoppingGoodsList.add(ocShoppingGoodsDomain);
		} else {
			// An existing package gets the line appended and its totals increased.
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
			// Money adds quantity × price, for example 2 × 9.50 = 19.00; null prices count as
			// zero.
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
		// Starts a package from one cart line and its shopping domain; shopping fields are copied
		// over line fields, and totals come from this line alone.
		if (null == ocShoppingGoodsDomain||null==ocShopping) {
			return null;
		}
		OcShoppingpackgeDomain ocShoppingpackge = new OcShoppingpackgeDomain();
		try {
			// Copy failures are ignored, and the totals below are set either way.
			BeanUtils.copyAllPropertys(ocShoppingpackge, ocShoppingGoodsDomain);
			BeanUtils.copyAllPropertys(ocShoppingpackge, ocShopping);
		} catch (Exception e) {
		}
		// Money = quantity × price and reference = quantity × reference price, with null prices
		// set to zero on the line.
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

	
	
	
	/**
	 * Finds or creates the shopping domain for a cart line, grouping by configured fields (or
	 * supplier) plus buyer, channel, tenant and shopping type. For example the default key is
	 * "M1-B1-C1-T1-00". New domains are appended to ocShoppingList in first-seen order; an
	 * existing domain gets the line's amounts added.
	 */
	private OcShoppingDomain getShoppingGroupby(String groupByFields, OcShoppingGoodsDomain ocShoppingGoodsDomain,
			Map<String, OcShoppingDomain> shoppingMap, List<OcShoppingDomain> ocShoppingList) {
		if (null == ocShoppingGoodsDomain || null == shoppingMap || null == ocShoppingList) {
			return null;
		}

		String mapKey = "";
		Map<String, Object> parammap = new HashMap<String, Object>();
		// Configured names are read by reflection; null values are left out.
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
		
		// Shopping type falls back to the goods type when blank.
		String shoppingType=StringUtils.isBlank(ocShoppingGoodsDomain.getShoppingType())?ocShoppingGoodsDomain.getGoodsType():ocShoppingGoodsDomain.getShoppingType();
		parammap.put("shoppingType", shoppingType);
		if (StringUtils.isNotBlank(mapKey)) {
			mapKey += "-";
		}
		mapKey += parammap.get("shoppingType");
		// 查出对应的 map ,如果有就加上金额，重量等信息，否则新建

		OcShoppingDomain ocShoppingDomain = null;
		// Null quantity or weight on the line is set to zero before summing.
		ocShoppingDomain = shoppingMap.get(mapKey);
		if (null == ocShoppingGoodsDomain.getGoodsCamount()) {
			ocShoppingGoodsDomain.setGoodsCamount(BigDecimal.ZERO);// 总的只计算数量
		}

		if (null == ocShoppingGoodsDomain.getGoodsCweight()) {
			ocShoppingGoodsDomain.setGoodsCweight(BigDecimal.ZERO);// 总的只计算重量
		}
		// A new group takes its shopping code and totals from this line.
		if (null == ocShoppingDomain) {
			ocShoppingDomain = createShoppingByGoods(ocShoppingGoodsDomain);
			ocShoppingDomain.setShoppingType(shoppingType);
			ocShoppingGoodsDomain.setShoppingCode(ocShoppingDomain.getShoppingCode());
			shoppingMap.put(mapKey, ocShoppingDomain);
			ocShoppingList.add(ocShoppingDomain);
		} else {
			// An existing group adds quantity, weight, money (quantity × price) and reference
			// money.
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
		// Starts a shopping domain from one cart line, copying its fields and taking quantity,
		// weight, money and reference money from it.
		if (ocShoppingGoodsDomain == null) {
			return null;
		}
		OcShoppingDomain ocShopping = new OcShoppingDomain();
		// Copy failures are ignored.
		try {
			BeanUtils.copyAllPropertys(ocShopping, ocShoppingGoodsDomain);
		} catch (Exception e) {
		}
		// A shopping type left empty after the copy falls back to the line's shopping type, then
		// its goods type.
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
	
	/**
	 * Builds the nested map for getQueryMapParam: the key at start has the form "outer:inner", and
	 * keys after it without a colon join until the next colon key. Keys ["a","b:x","y","c:z"] from
	 * start 1 give {x: v1, y: v2}.
	 */
	private <P> Map<String, P> getSubMap(String[] keys,Object[] values,Integer start) {
		Map<String,P> result = new HashMap<>();
		// The name after the colon becomes the first nested key.
		result.put(keys[start].split(":")[1], (P)values[start]);
		// Stops at the next key that opens a nested map.
		for(int i=start+1;i<keys.length;i++) {
			String key = keys[i];
			if(key.contains(":")) {
				return result;
			}
			result.put(key, (P)values[i]);
		}		
		return result;
	}
	
	/**
	 * Values of these types go into query maps as they are; anything else is serialized to JSON.
	 */
	private boolean isBaseType(Object obj) {
		return (obj instanceof String || obj instanceof Number || obj instanceof Boolean || obj instanceof Character);
	}
	
	/**
	 * Builds a query map from comma-separated names paired with values by position. Null values
	 * are left out, basic values are kept, and other values become JSON. "goodsCode,tenantCode"
	 * with ("G1","T1") gives {goodsCode:G1, tenantCode:T1}. A name of the form "p:a" starts a
	 * nested map stored as JSON under p: "q,p:a,b" with (1,2,3) gives {q:1, p:"{"a":2,"b":3}"}. A
	 * blank name string returns an empty immutable map.
	 */
	protected <P> Map<String, P> getQueryMapParam(String keyStr,Object...values) {
		if(StringUtils.isBlank(keyStr)) {
			return Collections.emptyMap();
		}
		
		Map<String,P> result = new HashMap<>();
		String[] keys = keyStr.split(",");
		// After the first colon key, plain keys are emitted only inside nested maps.
		boolean isSubMap = false;
		for(int i=0;i<keys.length;i++) {
			String k = keys[i];
			// The part before the colon names the outer entry.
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

	/**
	 * Builds a cart line from a requested SKU after checking that it exists, is on shelf and is in
	 * stock, that the remaining stock is whole, and that its channel matches the request. It then
	 * copies goods, SKU and organisation fields and overlays the request and session values. With
	 * type "order" the SKU price is first replaced by the member's price. Every failure throws
	 * with a message meant for the user.
	 */
	public OcShoppingGoodsDomain createShoppingGoodsDomain(UserSession userSession, GoodsBean goodsBean,
			OrgUserBean orgUserBean, String type) throws Exception  {
		if (null == goodsBean) {
			throw new Exception("商品信息有误！");
		}
		Map<String, Object> map = new HashMap<String, Object>();
		RsSkuReDomain rsSkuReDomain = null;
		// SKU source order: id, then code with the session tenant, then a query by skuNo, shop and
		// channel.
		if (null == goodsBean.getSkuId()) {
			if (StringUtils.isNotBlank(goodsBean.getSkuCode())) {
				map.put("skuCode", goodsBean.getSkuCode());
				map.put("tenantCode", userSession.getTenantCode());
				rsSkuReDomain = rsSkuService.getSkuByCode(map);
			} else if (StringUtils.isNotBlank(goodsBean.getSkuNo())) {
				logger.info(CODE + ".createShoppingGoodsDomainSkuNo", JsonUtil.buildNormalBinder().toJson(goodsBean));
				//通过SkuNo查询sku表
				SupQueryResult<RsSkuReDomain> qrs = rsSkuService.querySkuOnePage(getQueryMapParam("skuNo,goodsType,memberCcode,channelCode,tenantCode", goodsBean.getSkuNo(),null,goodsBean.getMemberCcode(),goodsBean.getChannelCode(),userSession.getTenantCode()));
				// The skuNo query must return at least one SKU; the first one is used.
				if (null == qrs || ListUtil.isEmpty(qrs.getList())) {
					logger.error(CODE + ".createShoppingGoodsDomain.qrs",goodsBean.toString());
					throw new Exception("商品信息有误！");
				}
				rsSkuReDomain = qrs.getList().get(0);
			}
		} else {
			rsSkuReDomain = rsSkuService.getSku(goodsBean.getSkuId());
		}
		if (null == rsSkuReDomain) {
			throw new Exception("商品信息有误！");
		}
		// A missing stock or quantity counts as zero.
		if (null == rsSkuReDomain.getGoodsSupplynum()) {
			rsSkuReDomain.setGoodsSupplynum(BigDecimal.ZERO);
		}
		if (null == goodsBean.getGoodsNum()) {
			goodsBean.setGoodsNum(BigDecimal.ZERO);
		}
		// dataOpbillstate must be 1, or the SKU is off shelf.
		if (1 != rsSkuReDomain.getDataOpbillstate().intValue()) {
			throw new Exception("商品已下架！");
		}
		// Stock must cover the quantity: 10 − 12 throws.
		if (rsSkuReDomain.getGoodsSupplynum().subtract(goodsBean.getGoodsNum()).compareTo(BigDecimal.ZERO) < 0) {
			logger.error(CODE + ".insertBatchShoppingGoods.rsSkuReDomain", JsonUtil.buildNormalBinder().toJson(rsSkuReDomain));
			throw new Exception("商品库存不足！");
		}
		// The remaining stock must be whole unless the SKU's tenant is blank or the hard-coded
		// one: 10 − 2.5 = 7.5 throws.
		if (!isIntegerValue(rsSkuReDomain.getGoodsSupplynum().subtract(goodsBean.getGoodsNum()))
				&& StringUtils.isNotBlank(rsSkuReDomain.getTenantCode())
				&& !rsSkuReDomain.getTenantCode().equals("2019103100000001")) {
			logger.error(CODE + ".insertBatchShoppingGoods.rsSkuReDomain", "有小数");
			throw new Exception("有小数！");
		}
		// 此处不判断web里，渠道是否存在，不在判断web里的，我只根据rs返回的商品渠道来
		if (StringUtils.isBlank(goodsBean.getChannelCode())) {
			goodsBean.setChannelCode("");
		}
		if ("null".equals(goodsBean.getChannelCode())) {
			goodsBean.setChannelCode("");
		}
		if (StringUtils.isBlank(rsSkuReDomain.getChannelCode())) {
			rsSkuReDomain.setChannelCode("");
		}
		// A channel mismatch is allowed only for the hard-coded tenant with shopping type "31" or
		// "34".
		if (!goodsBean.getChannelCode().equals(rsSkuReDomain.getChannelCode())) {
			if ("2020050600004084".equals(rsSkuReDomain.getTenantCode())
					&& ("31".equals(goodsBean.getShoppingType()) || "34".equals(goodsBean.getShoppingType()))) {
				logger.info(CODE + "insertBatchShoppingGoods.channelCode", "there are differences in channels,"
						+ goodsBean.getChannelCode() + "|" + rsSkuReDomain.getChannelCode());
			} else {
				logger.info(CODE + ".insertBatchShoppingGoods.channelCode1",
						"channelCode is null" + goodsBean.getChannelCode() + "|" + rsSkuReDomain.getChannelCode());
				throw new Exception("商品信息有误！");
			}
		}
		// Goods lookup with the "unwantedRelatedData" marker added to the same map.
		map.put("goodsCode", rsSkuReDomain.getGoodsCode());
		map.put("tenantCode", rsSkuReDomain.getTenantCode());
		map.put("unwantedRelatedData", "unwantedRelatedData");
		RsResourceGoodsReDomain rsResourceGoodsReDomain = rsResourceGoodsService.getResourceGoodsByCode(map);
		if (null == rsResourceGoodsReDomain) {
			logger.error(CODE + ".createShoppingGoodsDomain.rsResourceGoodsReDomain", map.toString());
			throw new Exception("商品信息有误！");
		}
		// Only "order" requests reprice with the member's price before the copy.
		if ("order".equals(type)) {
			// 2、实时获取统一价，存商品;
			rsSkuReDomain = rsSkuService.getSkuMemPriceReBean(rsSkuReDomain, userSession,
					rsSkuReDomain.getChannelCode(), rsSkuReDomain.getTenantCode());
		}
		// 3、获取公共商品Domain
		OcShoppingGoodsDomain ocShoppingGoodsDomain = new OcShoppingGoodsDomain();
		// Any failure in this block is rethrown as "商品信息有误！", and the cause is logged.
		try {
			BeanUtils.copyAllPropertys(ocShoppingGoodsDomain, rsResourceGoodsReDomain);
			BeanUtils.copyAllPropertys(ocShoppingGoodsDomain, rsSkuReDomain);
			if (null != orgUserBean) {
				BeanUtils.copyAllPropertys(ocShoppingGoodsDomain, orgUserBean);
			}
			if (StringUtils.isNotBlank(goodsBean.getSkuBarcode())) {
				ocShoppingGoodsDomain.setSkuBarcode(goodsBean.getSkuBarcode());
			}
			ocShoppingGoodsDomain.setUserCode(userSession.getUserCode());
			ocShoppingGoodsDomain.setUserName(userSession.getUserName());
			ocShoppingGoodsDomain.setDataState(0);
			ocShoppingGoodsDomain.setShoppingGoodsAmount(rsSkuReDomain.getGoodsSupplynum());
			ocShoppingGoodsDomain.setShoppingGoodsWeight(rsSkuReDomain.getGoodsSupplyweight());
			ocShoppingGoodsDomain.setGoodsCamount(goodsBean.getGoodsNum()); // 客户下单数量
			ocShoppingGoodsDomain.setGoodsCweight(goodsBean.getGoodsWeght()); // 客户下单重量
			// Only a positive requested price overrides the SKU price.
			if (null != goodsBean.getPricesetNprice() && goodsBean.getPricesetNprice().compareTo(BigDecimal.ZERO) > 0) {
				ocShoppingGoodsDomain.setPricesetNprice(goodsBean.getPricesetNprice());
			}
			ocShoppingGoodsDomain.setMemberBcode(userSession.getUserPcode());
			ocShoppingGoodsDomain.setMemberBname(userSession.getMerberCompname());
			ocShoppingGoodsDomain.setTenantCode(rsSkuReDomain.getTenantCode());

			ocShoppingGoodsDomain.setShoppingGoodsPm(goodsBean.getShoppingGoodsPm());
			if (StringUtils.isNotBlank(goodsBean.getGoodsContract())) {
				ocShoppingGoodsDomain.setGoodsContract(goodsBean.getGoodsContract());
			}
			if (StringUtils.isNotBlank(goodsBean.getWarehouseCode())) {
				ocShoppingGoodsDomain.setWarehouseCode(goodsBean.getWarehouseCode());
				ocShoppingGoodsDomain.setWarehouseName(goodsBean.getWarehouseName());
			}
			if (StringUtils.isNotBlank(goodsBean.getGoodsPro())) {
				ocShoppingGoodsDomain.setGoodsPro(goodsBean.getGoodsPro());
			}
			// The shopping type comes from the request, else the goods type padded to two digits
			// ("0" becomes "00").
			String shoppingType = goodsBean.getShoppingType();
			if (StringUtils.isNotBlank(shoppingType)) {
				ocShoppingGoodsDomain.setShoppingType(shoppingType);
			} else {
				ocShoppingGoodsDomain
						.setShoppingType(StringUtils.fillLeft(ocShoppingGoodsDomain.getGoodsType(), '0', 2));

			}

		} catch (Exception e) {
			// The cause is logged under the insertBatchShoppingGoods code.
			logger.error(CODE + ".insertBatchShoppingGoods.e1", e);
			throw new Exception("商品信息有误！");
		}
		logger.info("ocShoppingGoodsDomain++++++" + JsonUtil.buildNonDefaultBinder().toJson(ocShoppingGoodsDomain));
		return ocShoppingGoodsDomain;
	}

	/**
	 * Turns requested goods into shopping domains, each holding grouped packages, using the
	 * tenant's grouping rules from cache. The rule keys are "tenant-shopping-shoppingkey" and
	 * "tenant-shopping-shoppingpackgekey", with "00000000-…" as fallback. Returns null for empty
	 * input, a missing session or any null step; exceptions from goods creation propagate.
	 */
	public List<OcShoppingDomain> makeOcShoppingDomainList(UserSession userSession, List<GoodsBean> skuCodeList,
			OrgUserBean orgUserBean) throws Exception {
		if (ListUtil.isEmpty(skuCodeList) || null == userSession) {
			logger.error(CODE + ".makeOcShoppingDomainList.param", "param is null");
			return null;
		}
		Map<String, OcShoppingDomain> shoppingMap = new HashMap<String, OcShoppingDomain>();
		Map<String, OcShoppingpackgeDomain> shoppingpackgeMap = new HashMap<String, OcShoppingpackgeDomain>();
		OcShoppingDomain ocShoppingDomain = null;
		String tenantCode = userSession.getTenantCode();
		// 找缓存规则
		String shoppingStr = SupDisUtil.getMap("DdFalgSetting-key", tenantCode + "-shopping-shoppingkey");
		// Blank tenant rules fall back to the "00000000" entries, and blank rules mean default
		// supplier grouping.
		if (StringUtils.isBlank(shoppingStr)) {
			shoppingStr = SupDisUtil.getMap("DdFalgSetting-key", "00000000-shopping-shoppingkey");
		}
		String shoppingpackgeStr = SupDisUtil.getMap("DdFalgSetting-key",
				tenantCode + "-shopping-shoppingpackgekey");
		if (StringUtils.isBlank(shoppingpackgeStr)) {
			shoppingpackgeStr = SupDisUtil.getMap("DdFalgSetting-key", "00000000-shopping-shoppingpackgekey");
		}
		// Shopping domains in first-seen order; the two maps deduplicate shopping domains and
		// packages across all goods.
		List<OcShoppingDomain> ocShoppingList = new ArrayList<OcShoppingDomain>();
		// 循环skuCodeList
		for (GoodsBean goodsBean : skuCodeList) {
			// Each request is priced with the member's price (type "order").
			OcShoppingGoodsDomain ocShoppingGoodsDomain = this.createShoppingGoodsDomain(userSession, goodsBean,
					orgUserBean, "order");
			if (null == ocShoppingGoodsDomain) {
				logger.error(CODE + ".makeOcShoppingDomainList.ocShoppingGoodsDomain"
						+ JsonUtil.buildNormalBinder().toJson(goodsBean));
				return null;
			}
			// Groups the line into a shopping domain, then into a package within it.
			ocShoppingDomain = this.createShoppingDomain(userSession, shoppingMap, shoppingStr, ocShoppingGoodsDomain,
					goodsBean, ocShoppingList);
			if (null == ocShoppingDomain) {
				logger.error(CODE + ".makeOcShoppingDomainList.ocShoppingDomain");
				return null;
			}

			// 每笔购物车分组
			this.createShoppingpackgeGroupby(goodsBean, userSession, shoppingpackgeStr, ocShoppingDomain,
					ocShoppingGoodsDomain, shoppingpackgeMap);
		}

		return ocShoppingList;
	}

	/**
	 * Finds or creates the shopping domain for a line, then overwrites its type, price type, shop,
	 * group, buyer and order fields from this request. When later goods land in the same group,
	 * their values replace the earlier ones.
	 */
	private OcShoppingDomain createShoppingDomain(UserSession userSession,
			Map<String, OcShoppingDomain> shoppingMap, String shoppingStr,
			OcShoppingGoodsDomain ocShoppingGoodsDomain, GoodsBean goodsBean,
			List<OcShoppingDomain> ocShoppingList) {
		if (null == goodsBean || null == shoppingMap || null == userSession || null == ocShoppingGoodsDomain
				|| null == ocShoppingList) {
			return null;
		}
		// The grouping key uses the line's own shopping type, which may differ from the type set
		// below.
		OcShoppingDomain ocShoppingDomain = this.getShoppingGroupby(shoppingStr, ocShoppingGoodsDomain,
				shoppingMap, ocShoppingList);
		if (null == ocShoppingDomain) {
			logger.error(CODE + ".insertBatchShoppingGoods.ocShoppingDomain");
			return null;
		}
		// Shopping type from the request, or the goods type padded to two digits.
		String shoppingType = goodsBean.getShoppingType();
		if (StringUtils.isNotBlank(shoppingType)) {
			ocShoppingDomain.setShoppingType(shoppingType);
		} else {
			ocShoppingDomain.setShoppingType(StringUtils.fillLeft(ocShoppingGoodsDomain.getGoodsType(), '0', 2));

		}
		// Price type from the request, or the goods property padded to two digits ("0" when
		// blank).
		String pricesetType = goodsBean.getPricesetType();
		if (StringUtils.isNotBlank(pricesetType)) {
			ocShoppingDomain.setPricesetType(pricesetType);
		} else {
			ocShoppingDomain.setPricesetType(StringUtils.fillLeft(
					StringUtils.isBlank(ocShoppingGoodsDomain.getGoodsPro()) ? "0"
							: ocShoppingGoodsDomain.getGoodsPro(),
					'0', 2));
		}
		// Shop and group come from the request; the buyer comes from the session.
		ocShoppingDomain.setMemberCcode(goodsBean.getMemberCcode());
		ocShoppingDomain.setMemberCname(goodsBean.getMemberCname());
		ocShoppingDomain.setMemberGcode(goodsBean.getMemberGcode());
		ocShoppingDomain.setMemberGname(goodsBean.getMemberGname());
		ocShoppingDomain.setMemberBcode(userSession.getUserPcode());
		ocShoppingDomain.setMemberBname(userSession.getMerberCompname());

		ocShoppingDomain.setTenantCode(ocShoppingGoodsDomain.getTenantCode());
		ocShoppingDomain.setGoodsOrigin(ocShoppingGoodsDomain.getGoodsOrigin());
		ocShoppingDomain.setContractNbillcode(goodsBean.getContractNbillcode());
		ocShoppingDomain.setContractProperty(goodsBean.getContractProperty());
		return ocShoppingDomain;
	}

	/**
	 * 购物车,订单拆分pm子单
	 */
	public List<OcShoppingReDomain> queryToContractDomain(OcShoppingDomain ocShoppingDomain, String platMemberCode,
			PmCheckBean pmCheckBean) {
		// Wraps one shopping domain and runs the promotion and points calculation; returns null
		// for null input or a copy failure.
		if (null == ocShoppingDomain) {
			return null;
		}
		List<OcShoppingReDomain> list = new ArrayList<OcShoppingReDomain>();
		// A copy failure returns null instead of a partial list.
		OcShoppingReDomain ocShoppingReDomain = new OcShoppingReDomain();
		try {
			BeanUtils.copyAllPropertys(ocShoppingReDomain, ocShoppingDomain);
		} catch (Exception e) {
			return null;
		}
		list.add(ocShoppingReDomain);
		// 判断是否pm单
		list = makePm(list, platMemberCode, pmCheckBean);
		return list;
	}

	/**
	 * 购物车,订单拆分pm子单
	 */
	public List<OcShoppingReDomain> queryToContractDomainList(List<OcShoppingDomain> ocShoppingDomainList,
			String platMemberCode, PmCheckBean pmCheckBean) {
		// Same as the single form for a list; one failed copy returns null for the whole list.
		if (ListUtil.isEmpty(ocShoppingDomainList)) {
			return null;
		}
		List<OcShoppingReDomain> list = new ArrayList<OcShoppingReDomain>();
		OcShoppingReDomain ocShoppingReDomain = null;
		for (OcShoppingDomain ocShoppingDomain : ocShoppingDomainList) {
			ocShoppingReDomain = new OcShoppingReDomain();
			// Copy into the return type that makePm works on.
			try {
				BeanUtils.copyAllPropertys(ocShoppingReDomain, ocShoppingDomain);
			} catch (Exception e) {
				return null;
			}
			list.add(ocShoppingReDomain);
		}
		// 判断是否pm单
		list = makePm(list, platMemberCode, pmCheckBean);
		return list;
	}

	
	/**
	 * 此方法支持组合包的组合
	 * @param oldShoppingpackageList
	 * @return
	 */
	public List<OcShoppingpackgeDomain> createPackgeSum(List<OcShoppingpackgeDomain> oldShoppingpackageList){
		// Merges packages that share a shoppingpackgeCode into the first one, keeping first-seen
		// order. Every line is first tagged with its package's promotion code. Null totals become
		// zero, and merged packages add their discount, weight, count, money, reference money and
		// promotion money. Each promoted package keeps a PmCalcBean copy in the merged package:
		// two "P1" packages with counts 2 and 3 and discounts 5 and 1 become one with 5 and 6.
		if(ListUtil.isEmpty(oldShoppingpackageList)){
			return null;
		}
		List<OcShoppingpackgeDomain> shoppingpackageList = new ArrayList<OcShoppingpackgeDomain>();
		// 按组合包编码合并
		Map<String, OcShoppingpackgeDomain> packgeMap = new HashMap<String, OcShoppingpackgeDomain>();
		// Lines are tagged before merging, so each line keeps its own package's promotion code.
		for(OcShoppingpackgeDomain ocShoppingpackgeDomain:oldShoppingpackageList){
			if(null!=ocShoppingpackgeDomain.getShoppingGoodsList()){
				for(OcShoppingGoodsDomain ocShoppingGoodsDomain:ocShoppingpackgeDomain.getShoppingGoodsList()){
					ocShoppingGoodsDomain.setShoppingGoodsPm(ocShoppingpackgeDomain.getPromotionCode());
				}
			}
			
			// Null totals are set to zero so the additions below cannot fail.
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
			
			// The first package with a given code becomes the merge target.
			OcShoppingpackgeDomain oldOcShoppingpackgeDomain = packgeMap.get(ocShoppingpackgeDomain.getShoppingpackgeCode());
			// A promoted first package starts its PmCalcBean list with a copy of itself.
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
			
			// Text fields are filled only when the target's are blank, so the first non-blank
			// value wins.
			if(StringUtils.isBlank(oldOcShoppingpackgeDomain.getDiscType())){
				oldOcShoppingpackgeDomain.setDiscType(ocShoppingpackgeDomain.getDiscType());
			}
			if(StringUtils.isBlank(oldOcShoppingpackgeDomain.getDisMsg())){
				oldOcShoppingpackgeDomain.setDisMsg(ocShoppingpackgeDomain.getDisMsg());
			}
			if(StringUtils.isBlank(oldOcShoppingpackgeDomain.getDisNextMsg())){
				oldOcShoppingpackgeDomain.setDisNextMsg(ocShoppingpackgeDomain.getDisNextMsg());
			}
			// Amounts add up into the target.
			oldOcShoppingpackgeDomain.setDisMoney(oldOcShoppingpackgeDomain.getDisMoney().add(ocShoppingpackgeDomain.getDisMoney()));
			oldOcShoppingpackgeDomain.setGoodsWeight(oldOcShoppingpackgeDomain.getGoodsWeight().add(ocShoppingpackgeDomain.getGoodsWeight()));
			oldOcShoppingpackgeDomain.setGoodsNum(oldOcShoppingpackgeDomain.getGoodsNum().add(ocShoppingpackgeDomain.getGoodsNum()));
			// Warehouse and buyer take the latest package's values.
			oldOcShoppingpackgeDomain.setWarehouseName(ocShoppingpackgeDomain.getWarehouseName());
			oldOcShoppingpackgeDomain.setMemberBcode(ocShoppingpackgeDomain.getMemberBcode());
			oldOcShoppingpackgeDomain.setMemberBname(ocShoppingpackgeDomain.getMemberBname());
			oldOcShoppingpackgeDomain.setGoodsMoney(oldOcShoppingpackgeDomain.getGoodsMoney().add(ocShoppingpackgeDomain.getGoodsMoney()));
			oldOcShoppingpackgeDomain.setPricesetRefrice(oldOcShoppingpackgeDomain.getPricesetRefrice().add(ocShoppingpackgeDomain.getPricesetRefrice()));
			oldOcShoppingpackgeDomain.setGoodsPmoney(oldOcShoppingpackgeDomain.getGoodsPmoney().add(ocShoppingpackgeDomain.getGoodsPmoney()));
			// Line and gift lists are appended; a null target list takes the other list.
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
			// Each promoted later package adds its own PmCalcBean.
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
			// Empty input gives null.
			return null;
		}
		// Remote promotion split; an empty result falls back to the input unchanged.
		List<OcShoppingReDomain> reOcShoppingReDomainList = checkPromotionForShoppingList(ocShoppingReDomainList, pmCheckBean);
		// The fallback list has no promotion data.
		if(ListUtil.isEmpty(reOcShoppingReDomainList)){
			reOcShoppingReDomainList = ocShoppingReDomainList;
		}
		TypeBean typeBean = null;
		for(OcShoppingReDomain ocShoppingReDomain:reOcShoppingReDomainList){
			// Packages with the same code are merged before totals are defaulted.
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
			
			// The points switch is read per shopping type and tenant.
			typeBean =  getOcSetting(ocShoppingReDomain.getShoppingType(), tenantCode);
        	// The amount passed to the points service is the zero set above, and the returned map
        	// is stored on the cart.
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
	
	/**
	 * Passes straight through to the promotion engine for the user's coupons.
	 */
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
		// Like createOcOrder, but without the cart price re-check, the type-"87" price check and
		// the type-"80" deposit step. It builds a new PmCheckBean for every order and recomputes
		// contractMoney with tax through checkRule before sending. Error messages from exceptions
		// are returned to the caller. The result map holds "contractBillcode" for one contract or
		// "contractBbillcode" for several.
		if (ListUtil.isEmpty(orderDomainList) || null == userSession) {
			logger.error(CODE+".createOcOrder", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
		}
		// The setting type prefers the first order's type, then the argument, then CON.
		String settingContractType = orderDomainList.get(0).getContractType();
		if(StringUtils.isBlank(settingContractType)){
			settingContractType = contractType;
			
			if(StringUtils.isBlank(settingContractType)){
				settingContractType=ContractType.CON.getCode();
			}
		}
		// One TypeBean for the whole batch.
		TypeBean typeBean =  getOcSetting(settingContractType, userSession.getTenantCode());
		//存放生成的合同 待事务提交使用
		List<OcContractDomain>  ocContractDomainList=new ArrayList<OcContractDomain> ();
		//清空购物车的商品列表
		List<Integer> shoppingGoodsIdList = new ArrayList<Integer>();
		//拿租户用
		String tenantCode = userSession.getTenantCode();
		// Rebuilt for each order, so checkBtachPm receives the one built for the last order.
		PmCheckBean pmCheckBean = null;
		// Each order becomes one contract; any failure returns before anything is sent.
		for(OrderDomain orderDomain:orderDomainList){
			OcContractDomain contractDomain;
			try {
				//生成合同体
				contractDomain = makeContractDomain(orderDomain, contractType, userSession, proappCode,  orgUserBean,typeBean);
				// Null means a missing input or a copy failure in makeContractDomain.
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
				
				// The promotion channel always comes from the first order; a blank member code
				// yields null here.
				pmCheckBean = getPmCheckBean(orderDomainList.get(0).getPmChannelCode(), proappCode, tenantCode, contractDomain.getMemberBcode(), contractDomain.getMemberBname(), contractDomain.getUserName(), 
						contractDomain.getContractPmode());
				// Freight for the promotion check starts from this contract's goodsLogmoney.
				pmCheckBean.setLogisMoney(contractDomain.getGoodsLogmoney());
				//生成包
				contractDomain.setPackageList(makePackageDomainList(orderDomain.getPackageList(), contractDomain, shoppingGoodsIdList,orderDomain.getGiftSkuIdList(), oauthEnvCode,pmCheckBean));		
			} catch (Exception e) {
				logger.error(CODE+".createOcOrder.ex", e);
				return new HtmlJsonReBean(CODE+".saveContract.ex", e.getMessage());
			}
			//检查
			String msg = checkOrder(contractDomain);
			// Only the pmbillno rule of checkOrder applies here.
			if (StringUtils.isNotBlank(msg)) {
				return new HtmlJsonReBean(CODE + ".saveContract.checkOrder", msg);
			}
			//计算合同的各项金额
			HtmlJsonReBean htmlJsonReBean = calculateContract(contractDomain);
			// Only contracts with a successful total go on.
			if(null!=htmlJsonReBean && htmlJsonReBean.isSuccess()){
				ocContractDomainList.add(contractDomain);
				continue;
			}
			return htmlJsonReBean;
		}
			// Batch settlement, discount apportioning and retotalling across all contracts.
			try {
				// 检查活动
				checkBtachPm(ocContractDomainList, pmCheckBean);
			} catch (Exception e) {
				logger.error(CODE+".saveContract.checkBtachPm.eStr11", e);
				// Unlike createOcOrder, the exception message is returned.
				return new HtmlJsonReBean(CODE+".saveContract.checkBtachPm", e.getMessage());
			}
		
		try {
			// The minimum-quantity, quota and quality checks, switched by the TypeBean.
			String msg = checkSaleminnumAndSalequota(ocContractDomainList, userSession,typeBean);
			if(StringUtils.isNotBlank(msg)){
				logger.error(CODE+".saveContract.checkSaleminnumAndSalequota.eStr11", msg);
				return new HtmlJsonReBean(CODE+".saveContract.checkSaleminnumAndSalequota", msg);
			}
		} catch (Exception e) {
			logger.error(CODE + ".saveContract.checkSaleminnumAndSalequota.eStr22", e);
			return new HtmlJsonReBean(CODE+".saveContract.checkBtachPm", e.getMessage());		
		}
		// Overwrites each contract's contractMoney with the tax-inclusive goods total before
		// sending.
		checkRule(orderDomainList, memberBcode, ocContractDomainList, tenantCode);
		HtmlJsonReBean htmlJsonReBean = null;
		Map<String, String> result = new HashMap<String, String>();
		// One contract uses the single send; several use the batch send.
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
		// Fetches the buyer named by the memberBcode argument within the tenant; nothing changes
		// when no user is found.
		SupQueryResult<UmUserinfoReDomainBean> umUser = userService.queryUserinfoPage(getQueryMapParam("userinfoCode,tenantCode", memberBcode,tenantCode));
		// Only the first matching user is used.
		if(null != umUser && ListUtil.isNotEmpty(umUser.getList())){
			UmUserinfoReDomainBean umUserinfoReDomainBean = umUser.getList().get(0);
			OrderDomain orderDomain = orderDomainList.get(0);
			// The destination value is the user's departName, and the trade type is the first
			// order's contractInvoice.
			String countries = umUserinfoReDomainBean.getDepartName();//目的国
			String maoyi = orderDomain.getContractInvoice();//合同贸易类型
			// Returns without changes when the first order has no packages.
			if(ListUtil.isEmpty(orderDomainList.get(0).getPackageList())){
				return ;
			}
			BigDecimal contractMoney = new BigDecimal(0);
			// Both values must be non-blank, or contractMoney stays as calculateContract set it.
			if (StringUtils.isNotBlank(countries) && StringUtils.isNotBlank(maoyi)) {
				// Each contract's total is rebuilt from zero from its lines.
				for(OcContractDomain ocContractDomain: ocContractDomainList){
					contractMoney = BigDecimal.ZERO;
					for(OcPackageDomain packageDomain:ocContractDomain.getPackageList()){
						for(OcContractGoodsDomain contractGoods:packageDomain.getContractGoodsList()){
							String classtreeCode = contractGoods.getClasstreeCode();//品类
							// The rate depends on trade type, destination and the line's class
							// tree.
							BigDecimal rate= RateUtil.get(maoyi,countries,classtreeCode,true);
							// Price and quantity go through their string forms into new
							// BigDecimals.
							BigDecimal nprice = new BigDecimal(String.valueOf(contractGoods.getPricesetNprice()));//零售
							BigDecimal camount = new BigDecimal(String.valueOf(contractGoods.getGoodsCamount()));//数量
							BigDecimal price = nprice.multiply(camount);//零售*数量
							// A positive rate adds price × quantity × (1 + rate): 20 × 3 at 0.13
							// adds 60 + 7.80 = 67.80. Both branches do the same.
							if(contractMoney.compareTo(BigDecimal.ZERO)==0 && rate.compareTo(BigDecimal.ZERO)==1){//税率大于零时加上税金
								BigDecimal taxMoney = price.multiply(rate);//零售*数量*税率=税金
								contractMoney = contractMoney.add(price.add(taxMoney));
							}else if(rate.compareTo(BigDecimal.ZERO)==1){
								BigDecimal taxMoney = price.multiply(rate);//零售*数量*税率=税金
								contractMoney = contractMoney.add(price.add(taxMoney));
							}
							// A zero rate adds the untaxed amount; a negative rate adds nothing.
							if(rate.compareTo(BigDecimal.ZERO)==0){
								contractMoney = contractMoney.add(price);		
							}
						}
					}
					// The new total replaces the contractMoney from calculateContract, which
					// included freight; this one holds goods and tax only.
					ocContractDomain.setContractMoney(contractMoney);
				}
			}
		}
	}
	


}
