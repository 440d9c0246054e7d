/*
 * One shipping log entry; its time field comes from the JSON key "create_at".
 */
package cn.evmerix.data.data.bean.order;

import com.google.gson.annotations.SerializedName;

public class ShippingInfoBean {

    public String content;
    @SerializedName("create_at")
    public long time;
}
