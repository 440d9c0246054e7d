/*
 * Pairs a trade serial number with one trade item; unrelated to TradeItemBean's nested TradeBean.
 */
package cn.evmerix.data.data.bean.integralDraw;

public class TradeBean {

    public String sn;
    public TradeItemBean trade_item;
}
