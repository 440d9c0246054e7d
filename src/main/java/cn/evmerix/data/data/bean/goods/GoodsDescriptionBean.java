package cn.evmerix.data.data.bean.goods;

/**
 * 文件描述：商品详情
 */
public class GoodsDescriptionBean {
    /**
     * One item's description, with separate mobile and PC content.
     */
    public int item_id;// ItemID
    public String mobile;// Mobile
    public String pc;// PC
}
