package cn.com.qj.bff.domain.pm;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;
import java.io.Serializable;

/**
 * 用户优惠券 pm_user_coupon
 */
public class PmUserCouponReDomain extends BaseDomain implements Serializable {

	private static final long serialVersionUID = 8261690822786565536L;

}
