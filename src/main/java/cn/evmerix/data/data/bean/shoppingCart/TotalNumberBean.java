/*
 * Wraps a cart item count inside a nested total object.
 */
package cn.evmerix.data.data.bean.shoppingCart;

/**
 * [购物车商品总数]
 */
public class TotalNumberBean {

    public Total total;

    public class Total {
        public int buy_num;
    }
}
