/*
 * Extends BaseDomain with one String field, promotionProValue1, exposed through a plain getter and
 * setter; it is null until set.
 */
package cn.com.qj.bff.domain.pm;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;
import java.io.Serializable;

/**
 * 营销活动商品 pm_promotion_pro
 */
public class PmPromotionProReDomain extends BaseDomain implements Serializable {

	private static final long serialVersionUID = 743482055919418823L;
	private String promotionProValue1;

	public String getPromotionProValue1() {
		return promotionProValue1;
	}

	public void setPromotionProValue1(String promotionProValue1) {
		this.promotionProValue1 = promotionProValue1;
	}

}
