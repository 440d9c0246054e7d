package cn.evmerix.data.data.bean.order;

/**
 * 确认收货返回的数据
 */
public class ConfirmGetBean {
}
