/*
 * Holds a single order string and nothing else.
 */
package cn.evmerix.data.data.bean.pay;

public class AliPayBean {

    public String order_string;
}
