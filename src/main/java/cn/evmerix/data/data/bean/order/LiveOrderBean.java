package cn.evmerix.data.data.bean.order;

import cn.evmerix.data.data.bean.shoppingCart.GoodsItemBean;

/**
 * A palm-life activity order: the prize won and whether it was received.
 */
public class LiveOrderBean {
    public int id;
    public String status;
    /**
     * The prize won, as a goods item.
     */
    public GoodsItemBean item;
}
