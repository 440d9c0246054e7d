/*
 * Holds one purchased line of a points order: the item, price, quantity, paid price, earned
 * points, comments and its parent trade. The nested TradeBean carries the trade totals, timestamps
 * and status, and its TradeCommonBean carries the receiver and shipping details.
 */
package cn.evmerix.data.data.bean.integralDraw;

import cn.evmerix.data.data.bean.CommentBean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TradeItemBean {

    public int draw_id;
    public int item_id;
    public String name;
    public String image;
    public double price;
    public int buy_num;
    public String pay_price;
    public int gift_points;
   public ArrayList<CommentBean> comments;
    public boolean is_evaluation;
    /**
     * This type is the nested TradeItemBean.TradeBean, which shadows the package-level TradeBean
     * inside this class.
     */
    public TradeBean trade;



    public static class TradeBean {

        public String sn;
        public String shipping_fee;
        public String price;
        public String item_price;
        /**
         * Declared as Object, so the runtime type depends on the parsed value; check it before
         * casting.
         */
        public Object payed_at;
        public Object confirmed_at;
        @SerializedName("created_at")
        public int created_atX;
        public int updated_at;
        public String status;
        public Object shipping_sn;
        public Object payment_code;
        public int pay_sn;
        public int gift_points;
        public boolean is_evaluation;
        public TradeCommonBean trade_common;

        public static class TradeCommonBean {

            public String reciver_address;
            public String reciver_region;
            public String reciver_mobile;
            public String reciver_name;
            public long shipping_at;
        }
    }
}
