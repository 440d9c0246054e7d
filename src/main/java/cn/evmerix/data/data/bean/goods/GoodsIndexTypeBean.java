package cn.evmerix.data.data.bean.goods;

/**
 * A goods category as item_type/index lists it for the goods index.
 */
public class GoodsIndexTypeBean {
}
