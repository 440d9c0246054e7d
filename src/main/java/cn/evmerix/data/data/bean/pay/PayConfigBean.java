/*
 * Describes one payment option by its code, name and icon.
 */
package cn.evmerix.data.data.bean.pay;

/**
 * 支付
 */
public class PayConfigBean {

    public String code;
    public String name;
    public String icon;
}
