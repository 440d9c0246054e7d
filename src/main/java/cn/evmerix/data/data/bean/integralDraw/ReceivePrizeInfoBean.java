package cn.evmerix.data.data.bean.integralDraw;

import cn.evmerix.data.data.bean.user.AddressBean;

import com.google.gson.annotations.SerializedName;

/**
 * 收取奖品实体类
 */
public class ReceivePrizeInfoBean extends IntegralLastDrawBean {
    /**
     * Read from the key "address", like the address fields elsewhere.
     */
    @SerializedName("address")
    public AddressBean addressBean;
}
