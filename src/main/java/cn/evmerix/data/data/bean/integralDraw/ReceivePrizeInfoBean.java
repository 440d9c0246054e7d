package cn.evmerix.data.data.bean.integralDraw;

import cn.evmerix.data.data.bean.user.AddressBean;

/**
 * 收取奖品实体类
 */
public class ReceivePrizeInfoBean extends IntegralLastDrawBean {
    /**
     * The field name addressBean sets the JSON key the mapper reads, since it has no
     * SerializedName, unlike the address fields elsewhere.
     */
    public AddressBean addressBean;
}
