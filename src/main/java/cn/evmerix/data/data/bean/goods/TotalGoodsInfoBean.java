/*
 * Holds the totals of a buy-now order: counts, gift points, item and draw fees, shipping fee and
 * item price. Each field has a plain getter and setter.
 */
package cn.evmerix.data.data.bean.goods;

/**
 * 立即购买总共的金额等
 */
public class TotalGoodsInfoBean {
    public int buy_num;
    public int buy_count;
    public int gift_point;
    public double item_fee;
    /**
     * The draw fee is an int, so a fractional draw fee cannot be stored here.
     */
    public int draw_fee;
    /**
     * The shipping fee is text, while item_fee and item_price are doubles, so summing them
     * requires parsing the shipping fee first.
     */
    public String shipping_fee;
    public double item_price;

    public int getBuy_count() {
        return buy_count;
    }

    public int getBuy_num() {
        return buy_num;
    }

    public int getDraw_fee() {
        return draw_fee;
    }

    public int getGift_point() {
        return gift_point;
    }

    public double getItem_fee() {
        return item_fee;
    }

    public double getItem_price() {
        return item_price;
    }

    public String getShipping_fee() {
        return shipping_fee;
    }

    public void setBuy_count(int buy_count) {
        this.buy_count = buy_count;
    }

    public void setBuy_num(int buy_num) {
        this.buy_num = buy_num;
    }

    public void setDraw_fee(int draw_fee) {
        this.draw_fee = draw_fee;
    }

    public void setGift_point(int gift_point) {
        this.gift_point = gift_point;
    }

    public void setItem_fee(double item_fee) {
        this.item_fee = item_fee;
    }

    public void setItem_price(double item_price) {
        this.item_price = item_price;
    }

    public void setShipping_fee(String shipping_fee) {
        this.shipping_fee = shipping_fee;
    }
}
