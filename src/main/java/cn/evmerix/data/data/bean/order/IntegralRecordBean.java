package cn.evmerix.data.data.bean.order;

/**
 * 积分订单记录实体类
 */
public class IntegralRecordBean {
}
