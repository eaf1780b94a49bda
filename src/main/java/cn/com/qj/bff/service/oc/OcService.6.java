package cn.com.qj.bff.service.oc;
import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.domain.oc.OcContractGoodsDomain;
import cn.com.qj.bff.domain.oc.OcShoppingGoodsReDomain;
import cn.com.qj.bff.domain.pm.PmCheckBean;
import cn.com.qj.bff.domain.pm.UserBean;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import org.springframework.stereotype.Repository;

@Repository
public class OcService extends OcContractEngineService {

	private void calculate(List<OcContractGoodsDomain> goodsList, BigDecimal goodsPmoney) {
		if (ListUtil.isEmpty(goodsList)) {
			return;
		}
		BigDecimal sumgoodsPmoney = BigDecimal.ZERO;// 使用中间变量用于存放累计均摊的金额,到最后需要判别是否与均摊价格一致，如果不一致就进行相应的调整使之一致
		BigDecimal onegoodsPmoney = BigDecimal.ZERO;// 存放每样商品均摊金额
		BigDecimal goodsInmoney = BigDecimal.ZERO;// 存放每件商品的货品金额
		BigDecimal goodsMoney = BigDecimal.ZERO;// 存放每件商品的货品金额(货品可能包含商品标记为赠品的商品)
		BigDecimal sumgoodsMoney = BigDecimal.ZERO;// 合同下货品总金额(货品可能包含商品标记为赠品的商品)
		if (null == goodsPmoney || BigDecimal.ZERO.compareTo(goodsPmoney) == 0) {
			return;
		}
		List<OcContractGoodsDomain> goodsListStr = new ArrayList<>();// 在此合同下参与均摊的非赠品商品
		List<OcContractGoodsDomain> goodsGiftList = new ArrayList<>();// 在此合同下赠品类型的商品
		// 筛选有效的商品金额(货品内出现商品标记为赠品的商品时不参与均摊，仅计算非赠品不摊销货品金额)
		for (OcContractGoodsDomain ocContractGoodsDomain : goodsList) {
			if(StringUtils.isNotBlank(ocContractGoodsDomain.getContractGoodsGtype()) && "1".equals(ocContractGoodsDomain.getContractGoodsGtype())) {//存放在此合同下所有的赠品类型的商品
				goodsGiftList.add(ocContractGoodsDomain);
				continue;
			}
			goodsMoney = ocContractGoodsDomain.getContractGoodsMoney();
			if (null == goodsMoney)
				goodsMoney = BigDecimal.ZERO;
			sumgoodsMoney = sumgoodsMoney.add(goodsMoney);
			goodsListStr.add(ocContractGoodsDomain);
		}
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
				if (sumgoodsMoney.compareTo(BigDecimal.ZERO) != 0) {
					onegoodsPmoney = goodsMoney.multiply(goodsPmoney)
							.divide(sumgoodsMoney, 2, BigDecimal.ROUND_HALF_UP).setScale(2, BigDecimal.ROUND_HALF_UP);
					if (onegoodsPmoney.compareTo(goodsMoney) > 0) {
						onegoodsPmoney = goodsMoney;
					}
				}
				sumgoodsPmoney = sumgoodsPmoney.add(onegoodsPmoney);
				ocContractGoodsDomain.setContractGoodsMoney(goodsMoney.subtract(onegoodsPmoney));
				if (i == len) {
					goodsMoney = ocContractGoodsDomain.getContractGoodsMoney();
					if (null == goodsMoney)
						goodsMoney = BigDecimal.ZERO;
					ocContractGoodsDomain.setContractGoodsMoney(
							goodsMoney.add(goodsPmoney.subtract(sumgoodsPmoney)).setScale(2, BigDecimal.ROUND_HALF_UP)
									);// 修复均摊金额
				}
				ocContractGoodsDomain.setContractGoodsPrice(ocContractGoodsDomain.getContractGoodsMoney().divide(
						ocContractGoodsDomain.getGoodsCamount(), 2,BigDecimal.ROUND_HALF_UP));
			}
		}
		goodsList = goodsGiftList;
		goodsList.addAll(goodsListStr);
	}

	public PmCheckBean getPmCheckBean(String channelCode, String proappCode, String tenantCode, String memberBcode,
			String memberBname, String userName, String contractPmode) {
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
		userBean.setProappCode(pmCheckBean.getChannelCode());
		userBean.setTenantCode(pmCheckBean.getTenantCode());
		return pmCheckBean;
	}
	/**
	 * oc.shopping.getShoppingGoods
	 */
	public OcShoppingGoodsReDomain getShoppingGoods(Integer shoppingGoodsId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.shopping.getShoppingGoods");
		pmap.putParam("shoppingGoodsId", shoppingGoodsId);
        return (OcShoppingGoodsReDomain)htmlIBaseService.senReObject(pmap, OcShoppingGoodsReDomain.class);
	}

}
