package cn.evmerix.data.data.bean.pay;

/**
 * The fields of a WeChat app-pay request.
 */
public class WxPayBean {
}
