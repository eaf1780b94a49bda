/*
 * Picks a shipping rule for a contract goods line and a user by reading the tenant's rule list
 * from the platform cache and returning the first rule whose user and goods-type conditions both
 * hold. The order of the cached list therefore sets precedence.
 */
package cn.com.qj.bff.domain.wh;

import cn.com.qj.bff.domain.oc.OcContractGoodsDomain;
import cn.com.qj.bff.domain.um.UmUserinfoDomainBean;

import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.List;

/**
 * 按商品和门店匹配发货规则(发货仓库)，规则由平台按租户缓存
 */
public class WarehouseUtil {

	/** 发货规则缓存：field为租户，值为规则列表 */
	public static final String USERWH_KEY = "WhUserwh-list";

	/**
	 * 取第一条匹配的发货规则，没有时返回null
	 */
	public WhUserwhDomain makeWhUserwh(OcContractGoodsDomain ocContractGoodsDomain, UmUserinfoDomainBean umUserinfoDomainBean) {
		if (null == ocContractGoodsDomain || null == umUserinfoDomainBean) {
			return null;
		}
		// The goods line's tenant is used first, and the user's tenant only when that one is
		// blank.
		String tenantCode = StringUtils.isBlank(ocContractGoodsDomain.getTenantCode()) ? umUserinfoDomainBean.getTenantCode()
				: ocContractGoodsDomain.getTenantCode();
		List<WhUserwhDomain> whUserwhList = SupDisUtil.getMapListJson(USERWH_KEY, tenantCode, WhUserwhDomain.class);
		if (ListUtil.isEmpty(whUserwhList)) {
			return null;
		}
		for (WhUserwhDomain whUserwhDomain : whUserwhList) {
			// With rules [userCode "", goodsType "A"] then [userCode "U1", goodsType ""], user U1
			// with goods type A gets the first rule.
			if (matches(whUserwhDomain.getUserCode(), umUserinfoDomainBean.getUserinfoCode())
					&& matches(whUserwhDomain.getGoodsType(), ocContractGoodsDomain.getGoodsType())) {
				return whUserwhDomain;
			}
		}
		return null;
	}

	/** 规则未设的条件不限 */
	private boolean matches(String ruleValue, String value) {
		// A blank rule value matches anything, even a null input, while a set rule value never
		// matches a null input.
		return StringUtils.isBlank(ruleValue) || ruleValue.equals(value);
	}
}
