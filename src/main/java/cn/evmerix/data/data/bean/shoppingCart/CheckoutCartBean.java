/*
 * Gathers checkout data: the cart type, goods lists, totals, address and the coupon in use. Both
 * items and data are lists of GoodsItemBean, and nothing here states which one gets filled.
 */
package cn.evmerix.data.data.bean.shoppingCart;

import cn.evmerix.data.data.bean.goods.TotalGoodsInfoBean;
import cn.evmerix.data.data.bean.user.AddressBean;
import cn.evmerix.data.data.bean.user.CouponBean;

import java.util.ArrayList;

/**
 * 订单信息
 */
public class CheckoutCartBean {

    public String cart_type;
    public ArrayList<GoodsItemBean> items;
    public ArrayList<GoodsItemBean> data;
    public TotalGoodsInfoBean total;
    public AddressBean address;
    public CouponBean use_coupon;
}
