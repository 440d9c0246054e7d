/*
 * Holds a new order's sn, time, prices and points; created_at may be null.
 */
package cn.evmerix.data.data.bean.order;

public class CreateOrderBean {

    public String sn;
    public Long created_at;
    public double item_price;
    public double price;
    public double shipping_fee;
    public int gift_points;

}
