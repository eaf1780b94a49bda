/*
 * Client calls for outer-account records, their subset links and detail rows, plus some wallet and
 * external user-account queries. Each method builds a PostParamMap on a route string, adds its
 * arguments with putParam, putParamToJson or put, and hands it to the inherited htmlIBaseService.
 * The helper it calls sets the return shape: sendMesReBean gives an HtmlJsonReBean, senReObject
 * gives one typed object, sendReSupObject gives a paged SupQueryResult, getForList gives a List,
 * and sendMesReJson gives a raw String. The class holds no fields, so calls share no state and
 * need no order.
 */
package cn.com.qj.bff.service.vd;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.vd.VdFaccountInfo;
import cn.com.qj.bff.domain.vd.VdFaccountOuterDomain;
import cn.com.qj.bff.domain.vd.VdFaccountOuterDtDomain;
import cn.com.qj.bff.domain.vd.VdFaccountOuterDtReDomain;
import cn.com.qj.bff.domain.vd.VdFaccountOuterReDomain;
import cn.com.qj.bff.domain.vd.VdFaccountOuterSubsetDomain;
import cn.com.qj.bff.domain.vd.VdFaccountOuterSubsetReDomain;
import cn.com.qj.bff.domain.vd.WalletDillDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 匹配账户[S]服务
 *
 */
@Repository
public class VdFaccountOuterService extends SupperFacade {

	/**
	 * 保存匹配账户[S]
	 * 
	 * @param vdFaccountOuterDomain
	 * @return HtmlJsonReBean
	 *
	 */
	public HtmlJsonReBean saveFaccountOuter(VdFaccountOuterDomain vdFaccountOuterDomain) {
		// The domain goes in through putParamToJson under the key "vdFaccountOuterDomain". That
		// key and the route must both match what the backend reads.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(
				"vd.faccountOuter.saveFaccountOuter");
		pmap.putParamToJson("vdFaccountOuterDomain", vdFaccountOuterDomain);
		return this.htmlIBaseService.sendMesReBean(pmap);
	}
	
	/**
	 * 匹配账户[S]同步状态更新
	 * 
	 * @param faccountOuterId
	 * @param dataState
	 * @param oldDataState
	 *
	 */
	public HtmlJsonReBean updateFaccountOuterState(Integer faccountOuterId, Integer dataState, Integer oldDataState) {
		// The new dataState and the expected oldDataState are sent under separate keys. Swapping
		// the two Integer arguments at a call site silently changes the request without a compile
		// error.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(
				"vd.faccountOuter.updateFaccountOuterState");
		pmap.putParam("faccountOuterId", faccountOuterId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		return this.htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * 查询钱包支付账户
	 * 
	 * @param map
	 * @return
	 */
	public List<VdFaccountInfo> queryWalletPay(Map<String, Object> map) {
		// This route is under "cmc.union", not "vd.faccountOuter", so this call and
		// queryWalletBillInfo reach a different backend group. The reply is read as a List of
		// VdFaccountInfo.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(
				"cmc.union.queryWalletPay");
		pmap.putParamToJson("map", map);
		return this.htmlIBaseService.getForList(pmap, VdFaccountInfo.class);
	}
	
	/**
	 * 更新匹配账户[S]
	 * @param vdFaccountOuterDomain
	 * @return HtmlJsonReBean
	 *
	 */
	public HtmlJsonReBean updateFaccountOuter(VdFaccountOuterDomain vdFaccountOuterDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(
				"vd.faccountOuter.updateFaccountOuter");
		pmap.putParamToJson("vdFaccountOuterDomain", vdFaccountOuterDomain);
		return this.htmlIBaseService.sendMesReBean(pmap);
	}
	
	/**
	 * 根据主键获得匹配账户[S]
	 * 
	 * @param faccountOuterId
	 * @return VdFaccountOuterReDomain
	 *
	 */
	public VdFaccountOuterReDomain getFaccountOuter(Integer faccountOuterId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(
				"vd.faccountOuter.getFaccountOuter");
		pmap.putParam("faccountOuterId", faccountOuterId);
		// senReObject converts the reply into a single VdFaccountOuterReDomain instead of a status
		// bean.
		return this.htmlIBaseService.senReObject(pmap, VdFaccountOuterReDomain.class);
	}

	/**
	 * 根据匹配账户[S]编号获取匹配账户
	 * @param faccountOuterNo
	 * @param tenantCode
	 * @return
	 */
	public VdFaccountOuterReDomain getFaccountOuterByNo(String faccountOuterNo,String tenantCode) {
		// This uses the same route as getFaccountOuter and differs only in its parameters:
		// faccountOuterNo and tenantCode instead of faccountOuterId.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(
				"vd.faccountOuter.getFaccountOuter");
		pmap.putParam("faccountOuterNo", faccountOuterNo);
		pmap.putParam("tenantCode", tenantCode);
		return this.htmlIBaseService.senReObject(pmap, VdFaccountOuterReDomain.class);
	}
	
	/**
	 * 删除匹配账户[S]
	 * 
	 * @param faccountOuterId
	 * @return
	 *
	 */
	public HtmlJsonReBean deleteFaccountOuter(Integer faccountOuterId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(
				"vd.faccountOuter.deleteFaccountOuter");
		pmap.putParam("faccountOuterId", faccountOuterId);
		return this.htmlIBaseService.sendMesReBean(pmap);
	}
	
	/**
	 * 匹配账户[S]分页查询
	 * 
	 * @param map
	 * @return SupQueryResult<VdFaccountInfo>
	 *
	 */
	public SupQueryResult<VdFaccountInfo> queryFaccountOuterPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(
				"vd.faccountOuter.queryFaccountOuterPage");
		pmap.putParamToJson("map", map);
		// The page entries are typed as VdFaccountInfo, not VdFaccountOuterReDomain, so callers
		// get the lighter account shape.
		return this.htmlIBaseService.sendReSupObject(pmap, VdFaccountInfo.class);
	}
	
	/**
	 * 查询钱包账单
	 * @param extUserId
	 * @param tenantCode
	 * @param map
	 * @return
	 */
	public SupQueryResult<WalletDillDomain> queryWalletBillInfo(String extUserId,String tenantCode,Map<String, Object> map){
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(
				"cmc.union.queryWalletBillInfo");
		// The user and tenant go in as plain parameters, while paging and filter values travel in
		// the JSON-converted "map".
		pmap.putParam("extUserId", extUserId);
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParamToJson("map", map);
		return this.htmlIBaseService.sendReSupObject(pmap, WalletDillDomain.class);
	}
	
	/**
	 * 保存匹配账户关系
	 * 
	 * @param vdFaccountOuterSubsetDomain
	 * @return HtmlJsonReBean
	 *
	 */
	public HtmlJsonReBean saveFaccountOuterSubset(VdFaccountOuterSubsetDomain vdFaccountOuterSubsetDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(
				"vd.faccountOuter.saveFaccountOuterSubset");
		// The domain object is stored with putParam here, whereas updateFaccountOuterSubset passes
		// the same type through putParamToJson.
		pmap.putParam("vdFaccountOuterSubsetDomain", vdFaccountOuterSubsetDomain);
		return this.htmlIBaseService.sendMesReBean(pmap);
	}
	
	/**
	 * 匹配账户关系同步状态更新
	 * 
	 * @param faccountOuterSubsetId
	 * @param dataState
	 * @param oldDataState
	 *
	 */
	public HtmlJsonReBean updateFaccountOuterSubsetState(Integer faccountOuterSubsetId, Integer dataState, Integer oldDataState) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(
				"vd.faccountOuter.updateFaccountOuterSubsetState");
		// Same three-key pattern as updateFaccountOuterState, but keyed by faccountOuterSubsetId.
		pmap.putParam("faccountOuterSubsetId", faccountOuterSubsetId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		return this.htmlIBaseService.sendMesReBean(pmap);
	}
	/**
	 * 更新匹配账户关系
	 * @param vdFaccountOuterSubsetDomain
	 * @return HtmlJsonReBean
	 *
	 */
	public HtmlJsonReBean updateFaccountOuterSubset(VdFaccountOuterSubsetDomain vdFaccountOuterSubsetDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(
				"vd.faccountOuter.updateFaccountOuterSubset");
		pmap.putParamToJson("vdFaccountOuterSubsetDomain", vdFaccountOuterSubsetDomain);
		return this.htmlIBaseService.sendMesReBean(pmap);
	}
	
	/**
	 * 根据主键获得匹配账户关系
	 * 
	 * @param faccountOuterSubsetId
	 * @return VdFaccountOuterSubsetReDomain
	 *
	 */
	public VdFaccountOuterSubsetReDomain getFaccountOuterSubset(Integer faccountOuterSubsetId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(
				"vd.faccountOuter.getFaccountOuterSubset");
		pmap.putParam("faccountOuterSubsetId", faccountOuterSubsetId);
		// The reply is converted into one VdFaccountOuterSubsetReDomain.
		return this.htmlIBaseService.senReObject(pmap, VdFaccountOuterSubsetReDomain.class);
	}
	
	
	/**
	 * 删除匹配账户关系
	 * 
	 * @param faccountOuterSubsetId
	 * @return
	 *
	 */
	public HtmlJsonReBean deleteFaccountOuterSubset(Integer faccountOuterSubsetId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(
				"vd.faccountOuter.deleteFaccountOuterSubset");
		pmap.putParam("faccountOuterSubsetId", faccountOuterSubsetId);
		return this.htmlIBaseService.sendMesReBean(pmap);
	}
	
	/**
	 * 匹配账户关系分页查询
	 * 
	 * @param map
	 * @return SupQueryResult<VdFaccountOuterSubsetReDomain>
	 *
	 */
	public SupQueryResult<VdFaccountOuterSubsetReDomain> queryFaccountOuterSubsetPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(
				"vd.faccountOuter.queryFaccountOuterSubsetPage");
		pmap.putParamToJson("map", map);
		// Paged subset query whose entries are typed as VdFaccountOuterSubsetReDomain.
		return this.htmlIBaseService.sendReSupObject(pmap, VdFaccountOuterSubsetReDomain.class);
	}
	
	/**
	 * 保存匹配账户资金详情[S]
	 * 
	 * @param vdFaccountOuterDtDomain
	 * @return HtmlJsonReBean
	 *
	 */
	public HtmlJsonReBean saveFaccountOuterDt(VdFaccountOuterDtDomain vdFaccountOuterDtDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(
				"vd.faccountOuter.saveFaccountOuterDt");
		// The detail domain is added with putParamToJson, while updateFaccountOuterDt below passes
		// the same type with putParam.
		pmap.putParamToJson("vdFaccountOuterDtDomain", vdFaccountOuterDtDomain);
		return this.htmlIBaseService.sendMesReBean(pmap);
	}
	
	/**
	 * 匹配账户资金详情[S]同步状态更新
	 * 
	 * @param faccountOuterDtId
	 * @param dataState
	 * @param oldDataState
	 *
	 */
	public HtmlJsonReBean updateFaccountOuterDtState(Integer faccountOuterDtId, Integer dataState, Integer oldDataState) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(
				"vd.faccountOuter.updateFaccountOuterDtState");
		// Same pattern as the other state updates, keyed by faccountOuterDtId.
		pmap.putParam("faccountOuterDtId", faccountOuterDtId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		return this.htmlIBaseService.sendMesReBean(pmap);
	}
	/**
	 * 更新匹配账户资金详情[S]
	 * @param vdFaccountOuterDtDomain
	 * @return HtmlJsonReBean
	 *
	 */
	public HtmlJsonReBean updateFaccountOuterDt(VdFaccountOuterDtDomain vdFaccountOuterDtDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(
				"vd.faccountOuter.updateFaccountOuterDt");
		pmap.putParam("vdFaccountOuterDtDomain", vdFaccountOuterDtDomain);
		return this.htmlIBaseService.sendMesReBean(pmap);
	}
	
	/**
	 * 根据主键获得匹配账户资金详情[S]
	 * 
	 * @param faccountOuterDtId
	 * @return VdFaccountOuterDtReDomain
	 *
	 */
	public VdFaccountOuterDtReDomain getFaccountOuterDt(Integer faccountOuterDtId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(
				"vd.faccountOuter.getFaccountOuterDt");
		pmap.putParam("faccountOuterDtId", faccountOuterDtId);
		return this.htmlIBaseService.senReObject(pmap, VdFaccountOuterDtReDomain.class);
	}
	
	
	/**
	 * 删除匹配账户资金详情[S]
	 * 
	 * @param faccountOuterDtId
	 * @return
	 *
	 */
	public HtmlJsonReBean deleteFaccountOuterDt(Integer faccountOuterDtId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(
				"vd.faccountOuter.deleteFaccountOuterDt");
		pmap.putParam("faccountOuterDtId", faccountOuterDtId);
		return this.htmlIBaseService.sendMesReBean(pmap);
	}
	
	/**
	 * 匹配账户资金详情[S]分页查询
	 * 
	 * @param map
	 * @return SupQueryResult<VdFaccountOuterDtReDomain>
	 *
	 */
	public SupQueryResult<VdFaccountOuterDtReDomain> queryFaccountOuterDtPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(
				"vd.faccountOuter.queryFaccountOuterDtPage");
		pmap.putParamToJson("map", map);
		// Page entries are typed as VdFaccountOuterDtReDomain.
		return this.htmlIBaseService.sendReSupObject(pmap, VdFaccountOuterDtReDomain.class);
	}
	
	/**
	 * 查询匹配账户
	 * @param merchantCode
	 * 				商家编码
	 * @param faccountType
	 * 				账户类型
	 * @return
	 */
	public List<VdFaccountInfo> queryOuterFaccount(String merchantCode,String faccountType,String tenantCode){
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(
				"vd.faccountOuter.queryOuterFaccount");
		// All three lookup values are plain parameters, and the reply is read as a List of
		// VdFaccountInfo.
		pmap.putParam("merchantCode", merchantCode);
		pmap.putParam("faccountType", faccountType);
		pmap.putParam("tenantCode", tenantCode);
		return this.htmlIBaseService.getForList(pmap, VdFaccountInfo.class);
	}
	
	/**
	 * 查询匹配账户详细
	 * @param merchantCode
	 * 				商家编码
	 * @param faccountType
	 * 				账户类型
	 * @return
	 */
	public HtmlJsonReBean queryOuterFaccountInfo(String merchantCode,String faccountType,String tenantCode){
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(
				"vd.faccountOuter.queryOuterFaccountInfo");
		// The same three values as queryOuterFaccount go through putParamToJson here, under
		// identical keys, and the raw status bean is returned rather than a list.
		pmap.putParamToJson("merchantCode", merchantCode);
		pmap.putParamToJson("faccountType", faccountType);
		pmap.putParamToJson("tenantCode", tenantCode);
		return this.htmlIBaseService.sendMesReBean(pmap);
	}
	
	
	/**
	 * 保存各平台账户详细
	 * @param merchantCode
	 * 				商家编码
	 * @param faccountType
	 * 				账户类型
	 * @return
	 */
	public List<VdFaccountInfo> savePolishAccountInfo(String merchantCode,String faccountType,String tenantCode){
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(
				"vd.faccountOuter.savePolishAccountInfo");
		// Although the route saves data, the reply is parsed as a List of VdFaccountInfo through
		// getForList.
		pmap.putParamToJson("merchantCode", merchantCode);
		pmap.putParamToJson("faccountType", faccountType);
		pmap.putParamToJson("tenantCode", tenantCode);
		return this.htmlIBaseService.getForList(pmap, VdFaccountInfo.class);
	}
	
	
	/**
	 * 不区分账户时间查询
	 * @param map
	 * @return
	 */
	public SupQueryResult<VdFaccountOuterDtReDomain> queryOuterFaccountDtAll(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(
                "vd.faccountOuter.queryOuterFaccountDtAll");
        // The caller's filters travel as the JSON-converted "map", and results are paged as
        // VdFaccountOuterDtReDomain.
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendReSupObject(pmap, VdFaccountOuterDtReDomain.class);

	}
	
	/**
	 * 收支详情（海外）
	 * @param map
	 * @return
	 */
	public HtmlJsonReBean queryOuterFaccountDtAllForeign(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(
				"vd.faccountOuter.queryOuterFaccountDtAllForeign");
		// This returns the HtmlJsonReBean as is, so any records in it must be extracted by the
		// caller.
		pmap.putParamToJson("map", map);
		return this.htmlIBaseService.sendMesReBean(pmap);
	}
	
	/**
	 * 资金收入走势
	 * @param map
	 * @return
	 */
	public HtmlJsonReBean queryFaccountIncome(Map<String, String> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(
				"vd.faccountOuter.queryFaccountIncome");
		// This accepts Map<String, String>, unlike most queries here that take Map<String,
		// Object>, so every filter value must already be a string.
		pmap.putParamToJson("map", map);
		return this.htmlIBaseService.sendMesReBean(pmap);
	}
	
	/**
	 * 资金详情-汇总各等级金额和人数
	 * @param map
	 */
	public HtmlJsonReBean summaryFaccountAmount(Map<String, String> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(
				"vd.faccountOuter.summaryFaccountAmount");
		// Like queryFaccountIncome, this takes a string-valued map and returns the unparsed status
		// bean.
		pmap.putParamToJson("map", map);
		return this.htmlIBaseService.sendMesReBean(pmap);
	}
	
	/**
	 * 根据月份统计用户购买产品数量
	 * @param map
	 * @return
	 */
	public String countOrderMountByMouth(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(
				"vd.faccountOuter.countOrderMountByMouth");
		pmap.putParamToJson("map", map);
		// sendMesReJson hands back the reply as a raw String, so the caller does its own parsing.
		return this.htmlIBaseService.sendMesReJson(pmap);
	}

	
	/**
	 * 根据用户编码，账户代码，查询所属匹配账户+子账户信息（可用、冻结余额）
	 * @param map
	 * @return SupQueryResult<VdFaccountOuterDtReDomain>
	 */
	public SupQueryResult<VdFaccountOuterDtReDomain> queryFaccountOuterDtAvailableAndFreezePage (Map<String, Object> map){
		// Paged detail query on the same entry type as queryFaccountOuterDtPage but a separate
		// route.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("vd.faccountOuter.queryFaccountOuterDtAvailableAndFreezePage");
		pmap.putParamToJson("map", map);
		return this.htmlIBaseService.sendReSupObject(pmap, VdFaccountOuterDtReDomain.class);
	}

	/**
	 *虚拟币充值（拉起支付）
	 * @param MethodName
	 * @param custAccountId
	 * @return
	 */
	public HtmlJsonReBean updateUserAccount(String MethodName , String custAccountId){
		// This route is under "exterp.user". The keys are exactly "MethodName" and
		// "custAccountId", capitalisation included.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("exterp.user.updateUserAccount");
		pmap.putParam("MethodName",MethodName);
		pmap.putParam("custAccountId", custAccountId);
		return this.htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Sends JsonStr, tenantCode and faccountType as plain parameters to
	 * "exterp.user.queryUserAccount" and returns the status bean as is.
	 */
	public HtmlJsonReBean queryUserAccount(String JsonStr,String tenantCode,String faccountType){
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("exterp.user.queryUserAccount");
		pmap.putParam("JsonStr",JsonStr);
		pmap.putParam("tenantCode",tenantCode);
		pmap.putParam("faccountType",faccountType);
		return this.htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Takes the same three keys as queryUserAccount, and only the route differs.
	 */
	public HtmlJsonReBean queryUserByBalance(String JsonStr,String tenantCode,String faccountType){
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("exterp.user.queryUserByBalance");
		pmap.putParam("JsonStr",JsonStr);
		pmap.putParam("tenantCode",tenantCode);
		pmap.putParam("faccountType",faccountType);
		return this.htmlIBaseService.sendMesReBean(pmap);
	}

	 /**
     * 查询匹配账户表
     * @param map
     * @return SupQueryResult<VdFaccountOuterDomain>
     *
     */
    public SupQueryResult<VdFaccountOuterDomain> queryFaccountOuterPageNew(Map<String, Object> map) {
        // Unlike queryFaccountOuterPage, page entries here are typed as VdFaccountOuterDomain, so
        // the two methods are not interchangeable for callers.
        PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(
                "vd.faccountOuter.queryFaccountOuterPageNew");
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendReSupObject(pmap, VdFaccountOuterDomain.class);
    }
}
