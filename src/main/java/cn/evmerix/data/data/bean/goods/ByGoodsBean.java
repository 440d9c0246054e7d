/*
 * Holds a buy-now response: the delivery address, the purchase type, the money totals and the list
 * of goods lines.
 */
package cn.evmerix.data.data.bean.goods;

import cn.evmerix.data.data.bean.shoppingCart.GoodsItemBean;
import cn.evmerix.data.data.bean.user.AddressBean;

import java.util.ArrayList;

/**
 * 立即购买返回的数据
 */
public class ByGoodsBean {
    public AddressBean address;
    public String cart_type;//购买的类型：new_user新手购买，gift赠送，order立即购买
    public TotalGoodsInfoBean total;
    public ArrayList<GoodsItemBean> data;
}
