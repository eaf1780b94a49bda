/*
 * Forwards user and userinfo requests to the remote um APIs. These cover page and list queries,
 * lookups by id or code, updates, state changes, store authorisations and shop assignment. Most
 * methods build one PostParamMap and return the htmlIBaseService reply. sendOpenUserinfo and
 * saveUser chain calls instead: opening a userinfo saves it, sets the returned code on the
 * UmUserDomainBean as userPcode and then calls saveUser. saveUser sets the new userCode on the
 * same bean and replies with the bean as JSON, so both methods change the bean passed in.
 */
package cn.com.qj.bff.service.um;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.um.UmUserDomainBean;
import cn.com.qj.bff.domain.um.UmUserReDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoSimpleDomain;
import cn.com.qj.bff.domain.um.UmUserinfoapplyDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.JsonUtil;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 用户服务
 */
@Repository
public class UserService extends SupperFacade {

	public SupQueryResult<UmUserinfoReDomainBean> queryUserinfoPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap("um.userinfo.queryUserinfoPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, UmUserinfoReDomainBean.class);
	}

	public UmUserinfoReDomainBean getUserinfoByCode(String userinfoCode, String tenantCode) {
		PostParamMap<String, Object> pmap = new PostParamMap("um.userinfo.getUserinfoByCode");
		pmap.putParam("userinfoCode", userinfoCode);
		pmap.putParam("tenantCode", tenantCode);
		return htmlIBaseService.senReObject(pmap, UmUserinfoReDomainBean.class);
	}

	public HtmlJsonReBean updateUserinfo(UmUserinfoDomainBean umUserinfoDomainBean) {
		PostParamMap<String, Object> pmap = new PostParamMap("um.userinfo.updateUserinfo");
		pmap.putParamToJson("umUserinfoDomainBean", umUserinfoDomainBean);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * 开通用户信息及其登录用户，返回用户信息代码
	 */
	public HtmlJsonReBean sendOpenUserinfo(UmUserDomainBean umUserDomainBean) {
		PostParamMap<String, Object> pmap = new PostParamMap("um.userinfo.saveUserinfo");
		pmap.putParamToJson("umUserinfoDomainBean", umUserDomainBean);
		// The userinfo is saved first because its returned code becomes the userPcode that the
		// user is created under.
		HtmlJsonReBean userinfo = htmlIBaseService.sendMesReBean(pmap);
		// Stops before creating any user when the save fails or returns no code, returning that
		// reply as it is.
		if (!userinfo.isSuccess() || null == userinfo.getDataObj()) {
			return userinfo;
		}
		// Changes the caller's bean, so the userPcode stays set after this method returns.
		umUserDomainBean.setUserPcode(userinfo.getDataObj().toString());
		HtmlJsonReBean user = saveUser(umUserDomainBean);
		// On success the caller gets the first reply, whose data is the userinfo code rather than
		// the user JSON from saveUser; on failure it gets saveUser's reply.
		return user.isSuccess() ? userinfo : user;
	}

	/**
	 * 增加用户，返回用户信息(JSON)
	 */
	public HtmlJsonReBean saveUser(UmUserDomainBean umUserDomainBean) {
		PostParamMap<String, Object> pmap = new PostParamMap("um.user.saveUser");
		pmap.putParamToJson("umUserDomainBean", umUserDomainBean);
		HtmlJsonReBean htmlJsonReBean = htmlIBaseService.sendMesReBean(pmap);
		// A failure or a missing code returns the remote reply untouched and leaves the bean's
		// userCode unchanged.
		if (!htmlJsonReBean.isSuccess() || null == htmlJsonReBean.getDataObj()) {
			return htmlJsonReBean;
		}
		// The returned code is written onto the caller's bean before the bean is serialised.
		umUserDomainBean.setUserCode(htmlJsonReBean.getDataObj().toString());
		// Replaces the remote reply with a new one holding the whole bean as JSON, the new
		// userCode included.
		return new HtmlJsonReBean(JsonUtil.buildNormalBinder().toJson(umUserDomainBean));
	}

	public SupQueryResult<UmUserReDomainBean> queryUserPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap("um.user.queryUserPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, UmUserReDomainBean.class);
	}

	public List<UmUserReDomainBean> queryUserList(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap("um.user.queryUserList");
		pmap.putParamToJson("map", map);
		// Uses getForList, so the result is a plain list with no paging data.
		return htmlIBaseService.getForList(pmap, UmUserReDomainBean.class);
	}

	public UmUserReDomainBean getUserByUserCode(String userCode, String tenantCode) {
		PostParamMap<String, Object> pmap = new PostParamMap("um.user.getUserByUserCode");
		pmap.putParam("userCode", userCode);
		pmap.putParam("tenantCode", tenantCode);
		return htmlIBaseService.senReObject(pmap, UmUserReDomainBean.class);
	}

	public UmUserReDomainBean getUserByCode(String userCode, String tenantCode) {
		// Makes exactly the same remote call as getUserByUserCode.
		return getUserByUserCode(userCode, tenantCode);
	}

	public HtmlJsonReBean updateUser(UmUserDomainBean umUserDomainBean) {
		PostParamMap<String, Object> pmap = new PostParamMap("um.user.updateUser");
		pmap.putParamToJson("umUserDomainBean", umUserDomainBean);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean updateUserByCode(UmUserDomainBean umUserDomainBean) {
		PostParamMap<String, Object> pmap = new PostParamMap("um.user.updateUserByCode");
		pmap.putParamToJson("umUserDomainBean", umUserDomainBean);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Addresses the user by numeric userId and sends the new and the prior state together.
	 */
	public HtmlJsonReBean updateUserState(Integer userId, Integer dataState, Integer oldDataState) {
		PostParamMap<String, Object> pmap = new PostParamMap("um.user.updateUserState");
		pmap.putParam("userId", userId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public UmUserinfoReDomainBean getUserinfo(Integer userinfoId) {
		PostParamMap<String, Object> pmap = new PostParamMap("um.userinfo.getUserinfo");
		pmap.putParam("userinfoId", userinfoId);
		return htmlIBaseService.senReObject(pmap, UmUserinfoReDomainBean.class);
	}

	public UmUserinfoReDomainBean getUserInfoByUserinfoCode(String userinfoCode, String tenantCode) {
		PostParamMap<String, Object> pmap = new PostParamMap("um.userinfo.getUserInfoByUserinfoCode");
		pmap.putParam("userinfoCode", userinfoCode);
		pmap.putParam("tenantCode", tenantCode);
		return htmlIBaseService.senReObject(pmap, UmUserinfoReDomainBean.class);
	}

	public HtmlJsonReBean updateUserinfoBean(UmUserinfoReDomainBean umUserinfoReDomainBean) {
		PostParamMap<String, Object> pmap = new PostParamMap("um.userinfo.updateUserinfoBean");
		pmap.putParamToJson("umUserinfoReDomainBean", umUserinfoReDomainBean);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean deleteUserinfo(Integer userinfoId) {
		PostParamMap<String, Object> pmap = new PostParamMap("um.userinfo.deleteUserinfo");
		pmap.putParam("userinfoId", userinfoId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Sends the new and prior state plus an extra map named map, addressed by numeric userinfoId.
	 */
	public HtmlJsonReBean updateUserinfoState(Integer userinfoId, Integer dataState, Integer oldDataState, Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap("um.userinfo.updateUserinfoState");
		pmap.putParam("userinfoId", userinfoId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/** 门店授权书状态：1申请 2通过 3拒绝 */
	public HtmlJsonReBean updateStoreState(Integer userinfoId, Integer userinfoFeestatus, Integer oldUserinfoFeestatus) {
		// Sends the new and the prior fee status as a pair, addressed by userinfoId.
		PostParamMap<String, Object> pmap = new PostParamMap("um.userinfo.updateStoreState");
		pmap.putParam("userinfoId", userinfoId);
		pmap.putParam("userinfoFeestatus", userinfoFeestatus);
		pmap.putParam("oldUserinfoFeestatus", oldUserinfoFeestatus);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public SupQueryResult<UmUserinfoReDomainBean> queryAuthorization(Map<String, Object> map, String tenantCode) {
		// Writes tenantCode into the caller's map, so that map is changed and any tenantCode
		// already in it is overwritten.
		map.put("tenantCode", tenantCode);
		PostParamMap<String, Object> pmap = new PostParamMap("um.userinfo.queryAuthorization");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, UmUserinfoReDomainBean.class);
	}

	public UmUserinfoReDomainBean getAuthorization(Integer userinfoId, String tenantCode) {
		PostParamMap<String, Object> pmap = new PostParamMap("um.userinfo.getAuthorization");
		pmap.putParam("userinfoId", userinfoId);
		pmap.putParam("tenantCode", tenantCode);
		return htmlIBaseService.senReObject(pmap, UmUserinfoReDomainBean.class);
	}

	public SupQueryResult<UmUserinfoSimpleDomain> queryStoreBySimpleObjPageEnt(Map<String, Object> map, String tenantCode) {
		// As in queryAuthorization, the caller's map gains tenantCode; the API code is
		// queryStoreBySimpleObjPage, and the rows are UmUserinfoSimpleDomain.
		map.put("tenantCode", tenantCode);
		PostParamMap<String, Object> pmap = new PostParamMap("um.userinfo.queryStoreBySimpleObjPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, UmUserinfoSimpleDomain.class);
	}

	/** 分配店铺给用户：修改上级 */
	public HtmlJsonReBean updateUserinfoapplyParentCode(UmUserinfoapplyDomain umUserinfoapplyDomain) {
		// The whole apply domain is sent under umUserinfoapplyDomain, with no local checks.
		PostParamMap<String, Object> pmap = new PostParamMap("um.userinfo.updateUserinfoapplyParentCode");
		pmap.putParamToJson("umUserinfoapplyDomain", umUserinfoapplyDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/** 终止商户下的用户 */
	public HtmlJsonReBean updateUserByUserPcode(String userPcode, String tenantCode) {
		// Addresses the users by their parent code userPcode within the tenant, not by a single
		// user code.
		PostParamMap<String, Object> pmap = new PostParamMap("um.user.updateUserByUserPcode");
		pmap.putParam("userPcode", userPcode);
		pmap.putParam("tenantCode", tenantCode);
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
