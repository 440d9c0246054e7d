/*
 * One line of an order, with its image, name, price, quantity and paid price, plus optional draw
 * and item details. Here pay_price is a double, not a String.
 */
package cn.evmerix.data.data.bean.order;

import cn.evmerix.data.data.bean.goods.PromotionDrawBean;
import cn.evmerix.data.data.bean.index.ItemBean;

public class TradeItemsBean {

    public String image;
    public double price;
    public int buy_num;
    public String name;
    public String type;
    public int draw_id;
    public double pay_price;
    public int gift_points;
    public int item_id;
    public long created_at;
    public int point;
    public PromotionDrawBean draw;
    public ItemBean item;
}
