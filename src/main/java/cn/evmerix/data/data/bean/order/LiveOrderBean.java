package cn.evmerix.data.data.bean.order;

/**
 * A palm-life activity order.
 */
public class LiveOrderBean {
}
