/*
 * Describes an order with prices, status, payment and shipping ids, timestamps, receiver details
 * and its list of items. getCreatedTime is the only method; it turns created_at into a formatted
 * date string.
 */
package cn.evmerix.data.data.bean.order;

import app.util.DateUtil;

import java.util.List;

public class OrderBean {

    public String sn;
    public String status;
    public boolean is_evaluation;
    public double price;// 价格
    public String type;// 商品类型
    public double shipping_fee;// 运费
    public double item_price;// 商品价格
    public int gift_points;// 积分赠送
    public long created_at;// 下单时间
    public String pay_sn;// 付款流水号
    public String payment_code;
    public String shipping_sn;
    public String phone;
    public long confirmed_at;// 确认收货时间
    public long payed_at;// 支付时间，时间戳
    public TradeCommonBean trade_common;
    public List<TradeItemsBean> trade_items;

    public String getCreatedTime() {
        // created_at is read as seconds and multiplied by 1000 to get milliseconds for DateUtil;
        // for example, 60 becomes 60000.
        return DateUtil.formatYmdHm(created_at * 1000L);
    }

    public static class TradeCommonBean {

        public String reciver_address;// 收货人地址
        public String reciver_region;//收货人地址区域名
        public String reciver_mobile;// 收货人电话
        public String reciver_name;// 收货人名字
        public long shipping_at;//发货时间
        public int gift_points;// 积分赠送
    }
}
