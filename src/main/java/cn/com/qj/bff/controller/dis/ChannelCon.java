/*
 * Spring MVC controller exposing JSON endpoints for distribution channels: paged queries that
 * differ only in the fixed filters they add, create and update calls, enable and disable state
 * changes, dealer channel upkeep, a goods-sync trigger and a company-department lookup. Most
 * endpoints build a parameter map from the request, add fixed keys such as order, fuzzy,
 * channelSort or channelType, and pass it to DisChannelService. Updates share updateChannelMain,
 * which rejects a name already held by another channel, and the enable and disable endpoints share
 * updateDateStateMain. The goods sync reads channel goods scope from the SupDisUtil cache and
 * writes a time-limited marker there to refuse repeat requests. The company lookup chains two
 * InternalRouter calls to reach a company code, then builds department trees through
 * getCompanyAndDepart, queryDepartList and getChild.
 */
package cn.com.qj.bff.controller.dis;

import cn.com.qj.bff.common.bean.DisChannel;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.core.util.HtmlUtil;
import cn.com.qj.bff.domain.dis.DisChannelDomain;
import cn.com.qj.bff.domain.dis.DisChannelReDomain;
import cn.com.qj.bff.domain.dis.DisDgoodsDomain;
import cn.com.qj.bff.domain.dis.DisDgoodsReDomain;
import cn.com.qj.bff.domain.dis.DisDgoodsScopelistDomain;
import cn.com.qj.bff.domain.dis.DisDgoodsScopelistReDomain;
import cn.com.qj.bff.domain.msc.MscMschannelReDomain;
import cn.com.qj.bff.domain.org.OrgCompanyReDomain;
import cn.com.qj.bff.domain.org.OrgDepartReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.service.dis.DisChannelService;
import cn.com.qj.bff.service.dis.DisChannelsendBaseService;
import cn.com.qj.bff.service.dis.DisDgoodsService;
import cn.com.qj.bff.service.msc.MscMschannelService;
import cn.com.qj.bff.service.org.OrgCompanyService;
import cn.com.qj.bff.service.org.OrgDepartService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.esb.core.router.InternalRouter;
import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.MapUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value ="/web/dis/channel", name="渠道定义")
public class ChannelCon extends SpringmvcController {

	/**
	 * Prefix for this controller's log entries; each call appends the method name, giving labels
	 * such as dis.channel.con.updateChannel.
	 */
	private static String CODE = "dis.channel.con";
	
	/**
	 * Service behind nearly every endpoint here: paged queries, save, update, state change,
	 * delete, delete by code and cache load.
	 */
	@Autowired
	private DisChannelService disChannelService;

	/**
	 * Used only to push goods updates for a channel, from saveChannelEx and sendSaveDgoodsUpdate.
	 */
	@Autowired
	private DisChannelsendBaseService disChannelsendBaseService;

	/**
	 * Called only in sendSaveDgoodsUpdate, for a scope-list page query.
	 */
	@Autowired
	private DisDgoodsService disDgoodsService;

	/**
	 * Supplies the MSC channel list that getMscChannelByDisCha filters down to the current
	 * channel's scope.
	 */
	@Autowired
	private MscMschannelService mscMschannelService;

	/**
	 * Looks up the logged-in user's info in the dealer save and update, whose company name becomes
	 * memberMname.
	 */
	@Autowired
	private UserService userService;


	/**
	 * Invokes named service routes by string, here dis.channel.getChannelByCode and
	 * um.user.getUserinfoByUserCode; each returns JSON that this class parses itself.
	 */
	@Autowired
    private InternalRouter internalRouter;

	/**
	 * Company query used by getCompanyAndDepart.
	 */
	@Autowired
	private OrgCompanyService orgCompanyService;

	/**
	 * Department query used by queryDepartList to build per-company department trees.
	 */
	@Autowired
	private OrgDepartService orgDepartService;

	/**
	 * Context name handed to the base controller.
	 */
	@Override
    protected String getContext() {
        return "channel";
    }
	


	/**
	 * The six update endpoints differ only in path and log label: each rejects a null domain, then
	 * delegates to updateChannelMain with the request's tenant code, so the sale, store, service
	 * and direct-sale variants all save through the same duplicate-name rule.
	 */
	@RequestMapping(value ="updateChannel.json",name = "更新渠道定义")
	@ResponseBody
	public HtmlJsonReBean updateChannel(HttpServletRequest request,DisChannelDomain disChannelDomain) {
		if (null == disChannelDomain) {
			logger.error(CODE + ".updateChannel", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return updateChannelMain(getTenantCode(request), disChannelDomain);
	}

	@RequestMapping(value ="updateChannelSale.json",name = "更新销售渠道定义")
	@ResponseBody
	public HtmlJsonReBean updateChannelSale(HttpServletRequest request,DisChannelDomain disChannelDomain) {
		if (null == disChannelDomain) {
			logger.error(CODE + ".updateChannel", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return updateChannelMain(getTenantCode(request), disChannelDomain);
	}

	@RequestMapping(value ="updateChannelStore.json",name = "更新门店渠道定义")
	@ResponseBody
	public HtmlJsonReBean updateChannelStore(HttpServletRequest request,DisChannelDomain disChannelDomain) {
		if (null == disChannelDomain) {
			logger.error(CODE + ".updateChannel", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return updateChannelMain(getTenantCode(request), disChannelDomain);
	}

	@RequestMapping(value ="updateChannelBySer.json",name = "更新渠道定义-技术中台")
	@ResponseBody
	public HtmlJsonReBean updateChannelBySer(HttpServletRequest request,DisChannelDomain disChannelDomain) {
		if (null == disChannelDomain) {
			logger.error(CODE + ".updateChannelBySer", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return updateChannelMain(getTenantCode(request), disChannelDomain);
	}


	@RequestMapping(value ="updateChannelFromZx.json",name = "更新渠道定义-直销")
	@ResponseBody
	public HtmlJsonReBean updateChannelFromZx(HttpServletRequest request,DisChannelDomain disChannelDomain) {
		if (null == disChannelDomain) {
			logger.error(CODE + ".updateChannel", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return updateChannelMain(getTenantCode(request), disChannelDomain);
	}

	@RequestMapping(value ="updateChaFromZxBySer.json",name = "更新渠道定义-直销-技术中台")
	@ResponseBody
	public HtmlJsonReBean updateChaFromZxBySer(HttpServletRequest request,DisChannelDomain disChannelDomain) {
		if (null == disChannelDomain) {
			logger.error(CODE + ".updateChaFromZxBySer", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return updateChannelMain(getTenantCode(request), disChannelDomain);
	}
	
	/**
	 * Stamps the tenant, then queries channels of that tenant with the submitted channelName. Only
	 * the first row of the result is compared: if its channelId differs from the submitted one,
	 * the name counts as taken and nothing is saved. Example: editing channel 7 to a name whose
	 * first match is channel 7 passes; if the first match is channel 9, the request fails. A name
	 * with no match goes straight to updateChannel.
	 */
	private HtmlJsonReBean updateChannelMain(String tenantCode, DisChannelDomain disChannelDomain){
		// Repeats the caller's null check, so a direct call with null returns an error bean
		// instead of failing at setTenantCode.
		if (null == disChannelDomain) {
			logger.error(CODE + ".updateChannel", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		disChannelDomain.setTenantCode(tenantCode);
		Map<String,Object> map = new HashMap<>();
		map.put("tenantCode", tenantCode);
		map.put("channelName", disChannelDomain.getChannelName());
		SupQueryResult<DisChannelReDomain> supQueryResult = disChannelService.queryChannelPage(map);
		if (null != supQueryResult && null != supQueryResult.getList() && supQueryResult.getList().size()>0){
			if (!supQueryResult.getList().get(0).getChannelId().equals(disChannelDomain.getChannelId())){
				logger.error(CODE + ".updateChannel", "渠道名称已存在， 请重新填写");
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "渠道名称已存在， 请重新填写");
			}
		}
		return disChannelService.updateChannel(disChannelDomain);
	}

	/**
	 * Enable and disable endpoints come in five pairs that differ only in path and log label. Each
	 * needs a non-blank channelId that Integer.valueOf can parse; a non-numeric value throws
	 * NumberFormatException. Enable passes new state 0 with old state -1; disable passes new state
	 * -1 with old state 0.
	 */
	@RequestMapping(value ="enableChannel.json",name = "启用渠道")
	@ResponseBody
	public HtmlJsonReBean enableChannel(String channelId) {
		if (StringUtils.isBlank(channelId)) {
			logger.error(CODE + ".enableChannel", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return updateDateStateMain(Integer.valueOf(channelId),0,-1);
	}

	@RequestMapping(value ="disconChannel.json",name = "停用渠道")
	@ResponseBody
	public HtmlJsonReBean disconChannel(String channelId) {
		if (StringUtils.isBlank(channelId)) {
			logger.error(CODE + ".disconChannel", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return updateDateStateMain(Integer.valueOf(channelId),-1,0);
	}

	@RequestMapping(value ="enableChannelSale.json",name = "启用销售渠道")
	@ResponseBody
	public HtmlJsonReBean enableChannelSale(String channelId) {
		if (StringUtils.isBlank(channelId)) {
			logger.error(CODE + ".enableChannel", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return updateDateStateMain(Integer.valueOf(channelId),0,-1);
	}

	@RequestMapping(value ="disconChannelSale.json",name = "停用销售渠道")
	@ResponseBody
	public HtmlJsonReBean disconChannelSale(String channelId) {
		if (StringUtils.isBlank(channelId)) {
			logger.error(CODE + ".disconChannel", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return updateDateStateMain(Integer.valueOf(channelId),-1,0);
	}

	@RequestMapping(value ="enableChannelStore.json",name = "启用门店渠道")
	@ResponseBody
	public HtmlJsonReBean enableChannelStore(String channelId) {
		if (StringUtils.isBlank(channelId)) {
			logger.error(CODE + ".enableChannel", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return updateDateStateMain(Integer.valueOf(channelId),0,-1);
	}

	@RequestMapping(value ="disconChannelStore.json",name = "停用门店渠道")
	@ResponseBody
	public HtmlJsonReBean disconChannelStore(String channelId) {
		if (StringUtils.isBlank(channelId)) {
			logger.error(CODE + ".disconChannel", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return updateDateStateMain(Integer.valueOf(channelId),-1,0);
	}

	@RequestMapping(value ="enableChannelBySer.json",name = "启用渠道-技术中台")
	@ResponseBody
	public HtmlJsonReBean enableChannelBySer(String channelId) {
		if (StringUtils.isBlank(channelId)) {
			logger.error(CODE + ".enableChannelBySer", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return updateDateStateMain(Integer.valueOf(channelId),0,-1);
	}

	@RequestMapping(value ="disconChannelBySer.json",name = "停用渠道-技术中台")
	@ResponseBody
	public HtmlJsonReBean disconChannelBySer(String channelId) {
		if (StringUtils.isBlank(channelId)) {
			logger.error(CODE + ".disconChannelBySer", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return updateDateStateMain(Integer.valueOf(channelId),-1,0);
	}


	@RequestMapping(value ="enableChannelFromZx.json",name = "启用渠道-直销")
	@ResponseBody
	public HtmlJsonReBean enableChannelFromZx(String channelId) {
		if (StringUtils.isBlank(channelId)) {
			logger.error(CODE + ".enableChannelZx", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return updateDateStateMain(Integer.valueOf(channelId),0,-1);
	}

	@RequestMapping(value ="disconChannelFromZx.json",name = "停用渠道-直销")
	@ResponseBody
	public HtmlJsonReBean disconChannelFromZx(String channelId) {
		if (StringUtils.isBlank(channelId)) {
			logger.error(CODE + ".disconChannel", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return updateDateStateMain(Integer.valueOf(channelId),-1,0);
	}

	@RequestMapping(value ="enableChaFromZxBySer.json",name = "启用渠道-直销-技术中台")
	@ResponseBody
	public HtmlJsonReBean enableChaFromZxBySer(String channelId) {
		if (StringUtils.isBlank(channelId)) {
			logger.error(CODE + ".enableChaFromZxBySer", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return updateDateStateMain(Integer.valueOf(channelId),0,-1);
	}

	@RequestMapping(value ="disconChaFromZxBySer.json",name = "停用渠道-直销-技术中台")
	@ResponseBody
	public HtmlJsonReBean disconChaFromZxBySer(String channelId) {
		if (StringUtils.isBlank(channelId)) {
			logger.error(CODE + ".disconChaFromZxBySer", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return updateDateStateMain(Integer.valueOf(channelId),-1,0);
	}

	/**
	 * Shared by every enable and disable endpoint; forwards the new state and the expected old
	 * state unchanged to updateChannelState, and returns an error bean before calling the service
	 * when the id check fails.
	 */
	private HtmlJsonReBean updateDateStateMain(Integer id,Integer dataState,Integer oldDataState){
		if (StringUtils.isBlank(id)) {
			logger.error(CODE + ".updateDateStateMain", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return disChannelService.updateChannelState(id.intValue(), dataState, oldDataState);
	}

	/**
	 * Plain channel definitions: ordered, fuzzy-matched and limited to channelSort 1, the same
	 * sort the release-settings definition pages use. Elsewhere in this class sale pages use sort
	 * 0, direct-sale pages 2, dealers 3 and the country query 8.
	 */
	@RequestMapping(value ="queryChannelPage.json",name = "查询渠道定义分页列表")
	@ResponseBody
	public SupQueryResult<DisChannelReDomain> queryChannelPage(HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		param.put("channelSort", "1");
		return disChannelService.queryChannelPage(param);
	}

	/**
	 * Same as queryChannelPage but limited to channelSort 0, the sort that querySaleChannel labels
	 * as sale.
	 */
	@RequestMapping(value ="queryChannelPageSale.json",name = "查询销售渠道分页列表")
	@ResponseBody
	public SupQueryResult<DisChannelReDomain> queryChannelPageSale(HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		param.put("channelSort", "0");
		return disChannelService.queryChannelPage(param);
	}

	/**
	 * Filters on channelType 1 instead of a sort; the mapping name calls these store channels, and
	 * channelSort is left to whatever the request sent.
	 */
	@RequestMapping(value ="queryChannelPageStore.json",name = "查询类型是门店的渠道分页列表")
	@ResponseBody
	public SupQueryResult<DisChannelReDomain> queryChannelPageStore(HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		param.put("channelType", "1");
		return disChannelService.queryChannelPage(param);
	}

	/**
	 * Service-facing variant: builds the map straight from the raw request parameters with
	 * HtmlUtil.tranMap instead of assemMapParam, creates an empty map when that yields null, and
	 * adds no channelSort, so the caller's own parameters decide the filter.
	 */
	@RequestMapping(value ="queryChannelBySer.json",name = "查询渠道定义分页列表-技术中台")
	@ResponseBody
	public SupQueryResult<DisChannelReDomain> queryChannelBySer(HttpServletRequest request) {
		Map<String, Object> param = HtmlUtil.tranMap(request.getParameterMap());
		if (null == param) {
			param = new HashMap<>();
		}
		param.put("order", true);
		param.put("fuzzy", true);
		return disChannelService.queryChannelPage(param);
	}

	/**
	 * Same filter as queryChannelPageSale, serving the channel release settings page.
	 */
	@RequestMapping(value ="queryChannelFromConfigPageSale.json",name = "销售渠道定义分页列表 - 渠道发布设置页面")
	@ResponseBody
	public SupQueryResult<DisChannelReDomain> queryChannelFromConfigPageSale(HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		param.put("channelSort", "0");
		return disChannelService.queryChannelPage(param);
	}

	/**
	 * Same filter as queryChannelPageStore, serving the channel release settings page.
	 */
	@RequestMapping(value ="queryChannelFromConfigPageStore.json",name = "门店渠道定义分页列表 - 渠道发布设置页面")
	@ResponseBody
	public SupQueryResult<DisChannelReDomain> queryChannelFromConfigPageStore(HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		param.put("channelType", "1");
		return disChannelService.queryChannelPage(param);
	}

	/**
	 * Same filter as queryChannelPage, serving the channel release settings page.
	 */
	@RequestMapping(value ="queryChannelFromConfigPage.json",name = "渠道定义分页列表 - 渠道发布设置页面")
	@ResponseBody
	public SupQueryResult<DisChannelReDomain> queryChannelFromConfigPage(HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		param.put("channelSort", "1");
		return disChannelService.queryChannelPage(param);
	}

	/**
	 * Raw-parameter variant like queryChannelBySer, but pinned to channelSort 1.
	 */
	@RequestMapping(value ="queryChaFromConfigBySer.json",name = "渠道定义分页列表 - 渠道发布设置页面 - 技术中台")
	@ResponseBody
	public SupQueryResult<DisChannelReDomain> queryChaFromConfigBySer(HttpServletRequest request) {
		Map<String, Object> param = HtmlUtil.tranMap(request.getParameterMap());
		if (null == param) {
			param = new HashMap<>();
		}
		param.put("order", true);
		param.put("fuzzy", true);
		param.put("channelSort", "1");
		return disChannelService.queryChannelPage(param);
	}



	/**
	 * Direct-sale list, pinned to channelSort 2.
	 */
	@RequestMapping(value ="queryChannelPageFromZx.json",name = "查询渠道定义分页列表-直销")
	@ResponseBody
	public SupQueryResult<DisChannelReDomain> queryChannelPageFromZx(HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		param.put("channelSort", "2");
		return disChannelService.queryChannelPage(param);
	}

	/**
	 * Raw-parameter map like queryChannelBySer, pinned to direct-sale sort 2.
	 */
	@RequestMapping(value ="queryChaFromZxBySer.json",name = "查询渠道定义分页列表-直销-技术中台")
	@ResponseBody
	public SupQueryResult<DisChannelReDomain> queryChaFromZxBySer(HttpServletRequest request) {
		Map<String, Object> param = HtmlUtil.tranMap(request.getParameterMap());
		if (null == param) {
			param = new HashMap<>();
		}
		param.put("order", true);
		param.put("fuzzy", true);
		param.put("channelSort", "2");
		return disChannelService.queryChannelPage(param);
	}


	/**
	 * Release settings page for direct-sale channels, sort 2.
	 */
	@RequestMapping(value ="queryChannelFromConfigPageZx.json",name = "渠道定义分页列表 - 渠道发布设置页面-直销")
	@ResponseBody
	public SupQueryResult<DisChannelReDomain> queryChannelFromConfigPageFromZx(HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		param.put("channelSort", "2");
		return disChannelService.queryChannelPage(param);
	}

	/**
	 * Creates a channel in the request's tenant; unlike the update endpoints, no duplicate-name
	 * query runs before saveChannel.
	 */
	@RequestMapping(value ="saveChannel.json",name = "增加渠道定义")
	@ResponseBody
	public HtmlJsonReBean saveChannel(HttpServletRequest request,DisChannelDomain disChannelDomain) {
		if (null == disChannelDomain) {
			logger.error(CODE + ".saveChannel", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		disChannelDomain.setTenantCode(getTenantCode(request));
		return disChannelService.saveChannel(disChannelDomain);
	}

	/**
	 * Generic state change where the caller chooses both dataState and oldDataState; the enable
	 * and disable endpoints above are fixed presets of this call.
	 */
	@RequestMapping(value ="updateChannelState.json",name = "更新渠道定义状态")
	@ResponseBody
	public HtmlJsonReBean updateChannelState(String channelId,Integer dataState,Integer oldDataState) {
		if (StringUtils.isBlank(channelId)) {
			logger.error(CODE + ".updateChannelState", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return disChannelService.updateChannelState(Integer.valueOf(channelId), dataState, oldDataState);
	}

	/**
	 * Deletes by numeric id and returns an error bean when no id is given.
	 */
	@RequestMapping(value ="deleteChannel.json",name = "删除渠道定义")
	@ResponseBody
	public HtmlJsonReBean deleteChannel(Integer channelId) {
		if (StringUtils.isBlank(channelId)) {
			logger.error(CODE + ".deleteChannel", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return disChannelService.deleteChannel(channelId);
	}

	 /**
	  * Returns the channel read by id, or null rather than an error bean when no id is given.
	  */
	 @RequestMapping(value = {"getChannel.json"}, name = "获取渠道定义信息")
	 @ResponseBody
	public DisChannelReDomain getChannel(Integer channelId) {
		if (StringUtils.isBlank(channelId)) {
			logger.error(CODE + ".getChannel", "param is null");
			return null;
		}
		return disChannelService.getChannel(channelId);	
	}

	/**
	 * Finds the MSC channels allowed for the caller's current distribution channel. The channel
	 * code comes from getNowChannel, its goods scope values from the cache through
	 * getDgoodsScopeList; then the tenant's MSC channels are fetched and kept only if their code
	 * is among those scope values. Returns null rather than an empty list when there is no current
	 * channel, no scope, no MSC channel or no match.
	 */
	@RequestMapping(value ="getMscByDisChaCode.json",name = "根据渠道取频道")
	@ResponseBody
	public List<MscMschannelReDomain> getMscChannelByDisCha(HttpServletRequest request) {
		String channelCode = this.getNowChannel(request);
		String tenantCode = getTenantCode(request);
		if (StringUtils.isBlank(channelCode)){
			return null;
		}
		Map<String,Object> scopeMap = getDgoodsScopeList(channelCode, tenantCode);
		if (null == scopeMap){
			return null;
		}
		Map<String, Object> param = new HashMap<>();
		param.put("order", true);
		param.put("fuzzy", true);
		param.put("tenantCode",tenantCode);
		SupQueryResult<MscMschannelReDomain> supQueryResult = mscMschannelService.queryMschannelPage(param);
		if (null != supQueryResult && !ListUtil.isEmpty(supQueryResult.getList())){
			List<MscMschannelReDomain> reDomains = new ArrayList<>();
			for (MscMschannelReDomain mscMschannelReDomain:supQueryResult.getList()){
				// scopeMap maps each scope value to itself, so this equals test is a membership
				// check: code M1 passes only when M1 is one of the scope values.
				if (mscMschannelReDomain.getMschannelCode().equals(scopeMap.get(mscMschannelReDomain.getMschannelCode()))){
					reDomains.add(mscMschannelReDomain);
				}
			}
			return ListUtil.isEmpty(reDomains) ? null:reDomains;
		}
		return null;
	}

	/**
	 * Two cache reads: the goods record under DisDgoods-channelCode with key
	 * channelCode-tenantCode, such as C1-T1, then its scope list under
	 * DisDgoodsScopelist-DgoodsCode with key dgoodsCode-tenantCode. Each scope value is stored as
	 * both key and value, so duplicates collapse and the map works as a set. Returns null if
	 * either read finds nothing.
	 */
	private Map<String,Object> getDgoodsScopeList(String channelCode, String tenantCode){
		DisDgoodsReDomain disDgoods = (DisDgoodsReDomain) SupDisUtil.getMapJson("DisDgoods-channelCode", channelCode + "-" + tenantCode, DisDgoodsReDomain.class);
		if (null == disDgoods){
			return null;
		}
		List<DisDgoodsScopelistReDomain> disDgoodsScopeLists = SupDisUtil.getMapListJson("DisDgoodsScopelist-DgoodsCode", disDgoods.getDgoodsCode() + "-" + tenantCode, DisDgoodsScopelistReDomain.class);
		if (ListUtil.isEmpty(disDgoodsScopeLists)){
			return null;
		}
		Map<String,Object> reMap = new HashMap<>();
		for (DisDgoodsScopelistReDomain dgsl:disDgoodsScopeLists) {
			reMap.put(dgsl.getDgoodsScopelistValue(),dgsl.getDgoodsScopelistValue());
		}
		return reMap;
	}




	/**
	 * Channels with channelType 2, described in the mapping name as those bound to a store.
	 */
	@RequestMapping(value = "queryChannelThirdParty.json", name = "渠道定义分页列表 - 绑定店铺")
	@ResponseBody
	public SupQueryResult<DisChannelReDomain> queryChannelThirdParty(HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		param.put("channelType", "2");
		return disChannelService.queryChannelPage(param);
	}

	/**
	 * Runs two queries on one map: channelSort 0 (sale) first, then the same map with channelSort
	 * overwritten to 2 (direct sale), so every other key applies to both. Results are appended in
	 * that order, sale channels before direct-sale ones. Returns an empty list when neither query
	 * finds rows, and null only when the parameter map is null.
	 */
	@RequestMapping(value = "querySaleChannel.json", name = "查询销售类的渠道(销售和直销)")
	@ResponseBody
	public List<DisChannelReDomain> querySaleChannel(HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		if (null == param) {
			return null;
		}
		//销售
		param.put("channelSort", "0");
		List<DisChannelReDomain> relist = new ArrayList<>();
		SupQueryResult<DisChannelReDomain> saleList =disChannelService.queryChannelPage(param);
		if (null != saleList && ListUtil.isNotEmpty(saleList.getList())){
			relist.addAll(saleList.getList());
		}
		//直销
		param.put("channelSort", "2");
		SupQueryResult<DisChannelReDomain> qList =disChannelService.queryChannelPage(param);
		if (null != qList && ListUtil.isNotEmpty(qList.getList())){
			relist.addAll(qList.getList());
		}
		return relist;
	}


	/**
	 * Third-party channels: channelType 2 together with channelSort 0, with no order or fuzzy keys
	 * added.
	 */
	@RequestMapping(value = "queryThirdPpartyChannel.json", name = "查询第三方渠道")
	@ResponseBody
	public SupQueryResult<DisChannelReDomain> queryThirdPpartyChannel(HttpServletRequest request){
		Map<String, Object> param = assemMapParam(request);
		param.put("channelType", "2");
		param.put("channelSort", "0");
		return disChannelService.queryChannelPage(param);
	}

	/**
	 * Asks the service for the authorization redirect URL for a channel and member in the
	 * request's tenant, and returns that string as the bean's payload.
	 */
	@RequestMapping(value = "getUrl.json", name = "获取授权跳转页面路由")
	@ResponseBody
	public HtmlJsonReBean getUrl(HttpServletRequest request,String channelCode,String memberCode){
		String url = disChannelService.getUrl(channelCode,memberCode,getTenantCode(request));
		return new HtmlJsonReBean(url);
	}


	/**
	 * Adds only order and fuzzy, so the filter comes entirely from the request parameters.
	 */
	@RequestMapping(value = "queryChannelPageBySS.json", name = "查询上蔬渠道商品分页列表")
	@ResponseBody
	public SupQueryResult<DisChannelReDomain> queryChannelPageBySS(HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		return disChannelService.queryChannelPage(param);
	}

	/**
	 * Same kind of list with goodsClass fixed to B2B; only order is added, fuzzy is not set.
	 */
	@RequestMapping(value = "queryChannelPageBySSStr.json", name = "查询上蔬渠道商品分页列表")
	@ResponseBody
	public SupQueryResult<DisChannelReDomain> queryChannelPageBySSStr(HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
		}
		param.put("goodsClass", "B2B");
		return disChannelService.queryChannelPage(param);
	}


	/**
	 * Builds its map with getMemberCodeQueryMapParams rather than assemMapParam and sets fuzzy to
	 * false. The map is logged at error level before the query.
	 */
	@RequestMapping(value = "querySaleChannelPage.json", name = "查询用户下的销售渠道分页列表")
	@ResponseBody
	public SupQueryResult<DisChannelReDomain> querySaleChannelPage(HttpServletRequest request){
		Map<String, Object> param = getMemberCodeQueryMapParams(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", false);
		}
		logger.error(CODE + ".querySaleChannelPage.param", param.toString());
		return disChannelService.queryChannelPage(param);
	}


	/**
	 * Sale channels (sort 0) whose memberMcode equals the logged-in user's pcode, which the
	 * mapping name describes as channels below the current user.
	 */
	@RequestMapping(value = "queryChannelPageByMemberMoce.json", name = "当前登录者下级销售渠道分页列表")
	@ResponseBody
	public SupQueryResult<DisChannelReDomain> queryChannelPageByMemberMoce(HttpServletRequest request){
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		UserSession userSession = getUserSession(request);
		param.put("memberMcode", userSession.getUserPcode());
		param.put("channelSort", "0");
		return disChannelService.queryChannelPage(param);
	}


	/**
	 * Runs the channel goods push directly, without the repeat-request marker that
	 * sendSaveDgoodsUpdate writes; a blank code returns null rather than an error bean.
	 */
	@RequestMapping(value = "saveChannelEx.json", name = "执行渠道规则")
	@ResponseBody
	public HtmlJsonReBean saveChannelEx(HttpServletRequest request,String channelCode){
		if (StringUtils.isBlank(channelCode)) {
			logger.error(CODE + ".saveChannelEx", "param is null");
			return null;
		}
		return disChannelsendBaseService.sendSaveDgoodsUpdate(channelCode,getTenantCode(request));
	}

	/**
	 * Triggers the service's channel cache load; takes no parameters.
	 */
	@RequestMapping(value = "queryCompanyLoadCache.json", name = "执行渠道规则")
	@ResponseBody
	public HtmlJsonReBean queryCompanyLoadCache(){
		return disChannelService.queryChannelLoadCache();
	}


	// 经销商
	@RequestMapping(value = "saveDealerChannel.json", name = "增加经销商渠道")
	@ResponseBody
	public HtmlJsonReBean saveDealerChannel(HttpServletRequest request,String disChannelDomainJson){
		// Creates a dealer channel from a JSON string. After parsing, tenant, proapp code and
		// member fields are overwritten from the request and session, and type and sort are both
		// forced to 3, so values sent in the JSON for these fields are replaced. memberCode and
		// memberMcode both get the user's pcode, memberName the user name.
		if (null == disChannelDomainJson) {
			logger.error(CODE + ".saveDealerChannel", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		DisChannelDomain disChannelDomain = JsonUtil.buildNormalBinder().getJsonToObject(disChannelDomainJson, DisChannelDomain.class);
		UserSession userSession = getUserSession(request);
		String tenantCode = getTenantCode(request);
		disChannelDomain.setTenantCode(tenantCode);
		disChannelDomain.setChannelType("3");
		disChannelDomain.setChannelSort("3");
		disChannelDomain.setProappCode(getProappCode(request));
		disChannelDomain.setMemberCode(userSession.getUserPcode());
		disChannelDomain.setMemberName(userSession.getUserName());
		// User info is looked up by the same pcode and tenant only to supply the company name
		// stored as memberMname.
		UmUserinfoReDomainBean umUserinfo = userService.getUserinfoByCode(userSession.getUserPcode(), tenantCode);
		disChannelDomain.setMemberMcode(userSession.getUserPcode());
		disChannelDomain.setMemberMname(umUserinfo.getUserinfoCompname());
		return disChannelService.saveChannel(disChannelDomain);
	}


	@RequestMapping(value = "updateDealerChannel.json", name = "更新经销商渠道")
	@ResponseBody
	public HtmlJsonReBean updateDealerChannel(HttpServletRequest request,String disChannelDomainJson){
		// Mirrors saveDealerChannel field for field, including forcing type and sort to 3, but
		// ends in updateChannel and does not go through updateChannelMain's duplicate-name check.
		if (null == disChannelDomainJson) {
			logger.error(CODE + ".saveDealerChannel", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		DisChannelDomain disChannelDomain = JsonUtil.buildNormalBinder().getJsonToObject(disChannelDomainJson, DisChannelDomain.class);
		UserSession userSession = getUserSession(request);
		String tenantCode = getTenantCode(request);
		disChannelDomain.setTenantCode(tenantCode);
		disChannelDomain.setChannelType("3");
		disChannelDomain.setChannelSort("3");
		disChannelDomain.setProappCode(getProappCode(request));
		disChannelDomain.setMemberCode(userSession.getUserPcode());
		disChannelDomain.setMemberName(userSession.getUserName());
		UmUserinfoReDomainBean umUserinfo = userService.getUserinfoByCode(userSession.getUserPcode(), tenantCode);
		disChannelDomain.setMemberMcode(userSession.getUserPcode());
		disChannelDomain.setMemberMname(umUserinfo.getUserinfoCompname());
		return disChannelService.updateChannel(disChannelDomain);
	}


	/**
	 * Dealer channels: channelType 3 and channelSort 3, the same values the dealer save and update
	 * force.
	 */
	@RequestMapping(value = "queryDealerChannelPage.json", name = "经销商渠道分页列表")
	@ResponseBody
	public SupQueryResult<DisChannelReDomain> queryDealerChannelPage(HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		param.put("channelType", "3");
		param.put("channelSort", "3");
		return disChannelService.queryChannelPage(param);
	}


	/**
	 * Deletes by channel code within the request's tenant rather than by numeric id.
	 */
	@RequestMapping(value = "deleteDealerChannelByCode.json", name = "删除经销商渠道")
	@ResponseBody
	public HtmlJsonReBean deleteDealerChannelByCode(HttpServletRequest request, String channelCode) {
		if (StringUtils.isBlank(channelCode)) {
			logger.error(CODE + ".deleteDealerChannelByCode", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return disChannelService.deleteChannelByCode(getTenantCode(request), channelCode);
	}


	/**
	 * Same filter as queryDealerChannelPage, serving the page where dealers are added.
	 */
	@RequestMapping(value = "querySaveDealerChannelPage.json", name = "查询渠道分页列表（添加经销商）")
	@ResponseBody
	public SupQueryResult<DisChannelReDomain> querySaveDealerChannelPage(HttpServletRequest request){
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		param.put("channelType", "3");
		param.put("channelSort", "3");
		return disChannelService.queryChannelPage(param);
	}

	// 经销商结束


	@RequestMapping(value = "querySaleChannelStr.json", name = "查询国家渠道")
	@ResponseBody
	public SupQueryResult<DisChannelReDomain> querySaleChannelStr(HttpServletRequest request){
		// channelSort 8, named in the mapping as the country channel; no order or fuzzy keys are
		// added, and a null parameter map returns null.
		Map<String, Object> param = assemMapParam(request);
		if (null == param) {
			return null;
		}
		param.put("channelSort", "8");
		return disChannelService.queryChannelPage(param);
	}




	/**
	 * Cache map names for channel goods and their scope lists. getDgoodsScopeList uses the same
	 * names as literals but reads the scope list under key dgoodsCode-tenantCode, while
	 * sendSaveDgoodsUpdate reads a whole map whose name appends -dgoodsCode-tenantCode.
	 */
	private String cacheDgoods = "DisDgoods-channelCode";
	private String cacheScopelist = "DisDgoodsScopelist-DgoodsCode";

	/**
	 * Starts a goods sync for a channel, guarded by a marker in cache map
	 * sendSaveDgoodsUpdatecache under key tenantCode-channelCode. A stored marker with dataState 0
	 * and a time still in the future makes the request fail as already running. Otherwise, when
	 * the channel has a goods record, a fresh marker is written and the push runs. Nothing in this
	 * method clears the marker; it stops blocking once its time passes.
	 */
	@RequestMapping(value = "sendSaveDgoodsUpdate.json", name = "渠道同步商品")
	@ResponseBody
	public HtmlJsonReBean sendSaveDgoodsUpdate(HttpServletRequest request, String channelCode) {
		if (StringUtils.isBlank(channelCode)) {
			logger.error(CODE + ".sendSaveDgoodsUpdate", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}

		// 存放额外参数
		HashMap<String,String> hashMap = new HashMap<String,String>();

		// endTime starts equal to now, so a marker without a time field never blocks: compareTo is
		// above 0 only for a strictly later time.
		Date nowTime = new Date();
		Date endTime = nowTime;
		String dataState = "0";
		String key = "sendSaveDgoodsUpdatecache";
		String jsons = SupDisUtil.getMap(key, getTenantCode(request) + "-" + channelCode);
		if (StringUtils.isNotBlank(jsons)){
			Map<String,String> jsonToMap = JsonUtil.buildNormalBinder().getJsonToMap(jsons,String.class,String.class);
			if (MapUtil.isNotEmpty(jsonToMap)){
				logger.error(CODE + ".data--------------|||||   " + jsonToMap.get("dataState"));
				dataState = jsonToMap.get("dataState");
				Object time = jsonToMap.get("time");
				if (null != time){
					// time holds epoch milliseconds as a string; a non-numeric value throws
					// NumberFormatException.
					Long times = Long.valueOf(String.valueOf(time));
					endTime = new Date(times.longValue());
				}
				// Example: a marker with dataState 0 and time now plus 50000 ms blocks; the same
				// marker with a past time, or with any dataState other than 0, lets the sync run
				// again.
				if (StringUtils.isNotBlank(dataState)&& "0".equals(dataState)&&endTime.compareTo(nowTime)>0){
					return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品同步中,请勿重复点击");
				}
			}
		}

		// 查询渠道绑定的商品范围
		Integer cacheSize = 0;
		// The goods record is read from the full DisDgoods-channelCode map by
		// channelCode-tenantCode; when no record is parsed, the request ends with the dgoodsDomain
		// is null error and no marker is written.
		Map<String,String> mapAll  = SupDisUtil.getMapAll(cacheDgoods);
		String dgoodsJson = mapAll.get(channelCode + "-" + getTenantCode(request));
		DisDgoodsDomain dgoodsDomain = JsonUtil.buildNormalBinder().getJsonToObject(dgoodsJson, DisDgoodsDomain.class);
		StringBuffer stringBuffer = new StringBuffer();
		if (null != dgoodsDomain){
			Map<String, String> scopelistMap = SupDisUtil.getMapAll(cacheScopelist + "-" + dgoodsDomain.getDgoodsCode() +"-" + dgoodsDomain.getTenantCode());
			int i = 1;
			if (MapUtil.isNotEmpty(scopelistMap)){
				cacheSize = scopelistMap.size();
				for (String k:scopelistMap.keySet()) {
					DisDgoodsScopelistDomain scopelistReDomain = JsonUtil.buildNormalBinder().getJsonToObject(scopelistMap.get(k), DisDgoodsScopelistDomain.class);
					stringBuffer.append(scopelistReDomain.getDgoodsScopelistValue());
					if (i < scopelistMap.size()){
						stringBuffer.append(",");
					}
					i ++;
				}
			}
			// New marker: dataState 0, plus an expiry time only when the saveDgoodsTime flag is
			// set.
			hashMap.put("dataState","0");
			// 同步锁的有效时长（秒）
			String saveDgoodsTime = this.getDdFalgSetting(getTenantCode(request),"saveDgoodsTime","saveDgoodsTime","");
			if (StringUtils.isNotBlank(saveDgoodsTime)){
				// The flag is in seconds: a value of 60 gives now plus 60000 ms. A non-numeric
				// flag throws NumberFormatException; a blank one stores no time, so by the check
				// above the marker never blocks.
				hashMap.put("time",String.valueOf(new Date().getTime() + Long.parseLong(saveDgoodsTime) * 1000 ));
			}


			String json = JsonUtil.buildNormalBinder().toJson(hashMap);
			Map<String,Object> map = new HashMap<>();
			map.put("startRow", 0);
			map.put("endRow", 0);
			map.put("dgoodsCode", dgoodsDomain.getDgoodsCode());
			map.put("tenantCode", dgoodsDomain.getTenantCode());
			disDgoodsService.queryDgoodsScopelistPage(map);
			// The marker is written before the push starts, so a second request arriving while the
			// push runs finds it.
			SupDisUtil.setMap(key, getTenantCode(request) + "-" + channelCode, json);
			return disChannelsendBaseService.sendSaveDgoodsUpdate(channelCode,getTenantCode(request));
		}
		return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "dgoodsDomain is null");
	}


	/**
	 * Reads one field of the DdFalgSetting-key cache map.
	 */
	public String getRedisValue(String key) {
		return SupDisUtil.getMap("DdFalgSetting-key",key);
	}


	// 获取对应的appmanageIcode返回相应的值
	public String getDdFalgSetting(String tenantCode,String flagSettingType,String flagSettingCode,String appmanageIcode){
		// Returns null unless tenant, type and code are all non-blank; appmanageIcode may be empty
		// and is appended to both type and code.
		if ( StringUtils.isBlank(tenantCode) || StringUtils.isBlank(flagSettingType) || StringUtils.isBlank(flagSettingCode) ){
			return null;
		}
		// Example: tenant T1, type A, code B and icode X give field T1-AX-BX; an empty icode gives
		// T1-A-B. A null icode would be appended as the text null by string concatenation.
		String field = tenantCode.concat("-").concat(flagSettingType + appmanageIcode).concat("-").concat(flagSettingCode + appmanageIcode);
		return this.getRedisValue(field);
	}



	/**
	 * Resolves a channel code to its owner's company with departments. The channel comes from
	 * route dis.channel.getChannelByCode called with the whole request map; its memberCode is
	 * looked up as a user through um.user.getUserinfoByUserCode with the map's tenantCode; that
	 * user's companyCode then feeds getCompanyAndDepart. A blank channelCode, or null JSON from
	 * either route, returns null.
	 */
	@RequestMapping(value = "getCompanyByChannelCode.json", name = "通过渠道Code获取公司代码")
	@ResponseBody
	public List<OrgCompanyReDomain> getCompanyByChannelCode(HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		// The cast requires channelCode to be held as a String in the assembled map; any other
		// type throws ClassCastException.
		String channelCode = (String) param.get("channelCode");
		if(StringUtils.isBlank(channelCode)){
			return  null;
		}

		String channelJson = (String) internalRouter.inInvoke("dis.channel.getChannelByCode", param);
		if (channelJson == null) {
			return null;
		}
		DisChannel channel = JsonUtil.buildNormalBinder().getJsonToObject(channelJson, DisChannel.class);
		String memberCode = channel.getMemberCode();
		Map<String,Object> userinfoMap = new HashMap<>();
		userinfoMap.put("userinfoCode",memberCode);
		userinfoMap.put("tenantCode",param.get("tenantCode"));
		//2,所属公司
		String userinfoJson = (String) internalRouter.inInvoke("um.user.getUserinfoByUserCode", userinfoMap);
		if (userinfoJson == null) {
			return null;
		}
		UmUserinfoReDomainBean domainBean = JsonUtil.buildNormalBinder().getJsonToObject(userinfoJson, UmUserinfoReDomainBean.class);
		String companyCode = domainBean.getCompanyCode();
		return getCompanyAndDepart(request,companyCode);
	}


	// 所属公司及部门
	public List<OrgCompanyReDomain> getCompanyAndDepart(HttpServletRequest request, String companyCode){
		// Requires a session and returns null without one. Queries companies by the given code,
		// then attaches department trees through queryDepartList; when no company matches, the
		// empty list, or null for no result, comes back without departments.
		UserSession userSession = getUserSession(request);
		if (null == userSession) {
			logger.error(CODE + ".queryCompanyAndDepart.userSession", "未登录");
			return null;
		}
		// Request parameters stay in the map, so any filters the client sent combine with
		// companyCode in the company query.
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
			param.put("companyCode", companyCode);
		}
		SupQueryResult<OrgCompanyReDomain> domainSupQueryResult = orgCompanyService.queryCompanyPage(param);
		if (null != domainSupQueryResult && !ListUtil.isEmpty(domainSupQueryResult.getList())){
			return queryDepartList(domainSupQueryResult.getList());
		}
		logger.error(CODE + ".queryCompanyAndDepart.domainSupQueryResult", "domainSupQueryResult is null");
		return null == domainSupQueryResult ? null : domainSupQueryResult.getList();
	}

	/**
	 * Attaches department trees to companies. Codes are joined with a trailing comma, so C1 and C2
	 * give C1,C2, and the StringBuffer itself is passed as companyCode to queryDepartPage. codeMap
	 * keeps one company per code, the last seen, so duplicate codes collapse. When no department
	 * comes back, the input list is returned unchanged.
	 */
	public List<OrgCompanyReDomain> queryDepartList(List<OrgCompanyReDomain> orgCompanyReDomainList){
		if (ListUtil.isEmpty(orgCompanyReDomainList)) {
			logger.error(CODE + ".queryCompanyAndDepart.domainSupQueryResult", "domainSupQueryResult is null");
			return null;
		}
		StringBuffer buffer = new StringBuffer();
		Map<String, Object> param = new HashMap<>();
		Map<String,OrgCompanyReDomain> codeMap = new HashMap<>();
		for (OrgCompanyReDomain companyReDomain:orgCompanyReDomainList) {
			buffer.append(companyReDomain.getCompanyCode() + ",");
			codeMap.put(companyReDomain.getCompanyCode(),companyReDomain);
		}
		param.put("companyCode",buffer);
		SupQueryResult<OrgDepartReDomain> departResult = orgDepartService.queryDepartPage(param);
		if (null != departResult && !ListUtil.isEmpty(departResult.getList())){
			List<OrgDepartReDomain> all = departResult.getList();
			List<OrgDepartReDomain> rootDeparts = new ArrayList<>();
			for (OrgDepartReDomain org:all) {
				// Departments whose parent code is -1 are roots; each root then gets its full
				// subtree from getChild.
				if ("-1".equals(org.getDepartPcode())){
					rootDeparts.add(org);
				}
			}
			logger.info(CODE + ".queryDepartList.rootClass", JsonUtil.buildNormalBinder().toJson(rootDeparts));
			Map<String, List<OrgDepartReDomain>> batchList = new HashMap<>();
			List<OrgDepartReDomain> orgDepartReDomainList = new ArrayList<>();
			Map<String, List<OrgDepartReDomain>> listMap = new HashMap<>();
			List<OrgDepartReDomain> reDomainList = new ArrayList<>();
			for (OrgDepartReDomain rootDepart : rootDeparts) {
				List<OrgDepartReDomain> childList = getChild(rootDepart.getDepartCode(), all);
				//设置子节点
				rootDepart.setChileOrgDepartReDomainList(childList);
				orgDepartReDomainList.add(rootDepart);
				// Groups roots by company: the first root of a company starts a new list, later
				// roots of that company append to the stored list.
				if (null == listMap.get(rootDepart.getCompanyCode())){
					reDomainList = new ArrayList<>();
				} else {
					reDomainList = listMap.get(rootDepart.getCompanyCode());
				}
				reDomainList.add(rootDepart);
				listMap.put(rootDepart.getCompanyCode(),reDomainList);
			}
			List<OrgCompanyReDomain> companyReDomains = new ArrayList<>();
			// Output follows HashMap key order, not input order, and a company with no root
			// department gets a null departList.
			for (String key:codeMap.keySet()) {
				OrgCompanyReDomain reDomain = codeMap.get(key);
				if (null == reDomain){
					logger.error(CODE + ".queryCompanyAndDepart.reDomain", "reDomain is null");
					return null;
				}
				List<OrgDepartReDomain> companyDepartList = listMap.get(key);
				reDomain.setDepartList(companyDepartList);
				companyReDomains.add(reDomain);
			}
			return companyReDomains;

		}
		return orgCompanyReDomainList;
	}


	/**
	 * Builds the subtree under a department code by scanning the whole list for direct children
	 * and recursing into each, so every level rescans all departments. Leaves receive null rather
	 * than an empty list. Parent codes must form a tree; a cycle would recurse without end.
	 * Example: A with parent -1, B with parent A and C with parent B give B under A, C under B,
	 * and a null child list on C.
	 */
	public List<OrgDepartReDomain> getChild(String id,List<OrgDepartReDomain> all){
		List<OrgDepartReDomain> childList = new ArrayList<>();
		List<OrgDepartReDomain> list = new ArrayList<>();
		for (OrgDepartReDomain depart : all) {
			if (id.equals(depart.getDepartPcode())) {
				childList.add(depart);
			}
		}
		for (OrgDepartReDomain depart : childList) {
			depart.setChileOrgDepartReDomainList(getChild(depart.getDepartCode(), all));
		}
		if (childList.size() == 0) {
			return null;
		}
		return childList;
	}
}
