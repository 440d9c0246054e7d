/*
 * Holds one points-mall item with its price, stock, images and gift promotion.
 */
package cn.evmerix.data.data.bean.goods;

import java.util.List;

/**
 * 文件描述：模拟积分商城
 */
public class IntegralGoodsBean {
    public int id;
    public String name;
    public String pv;
    public double price; // 原价
    public ImageBean image;
    public List<ImageBean> images;
    public int stock; // 库存
    public String sale_count; // 销量
    public String weight; // 重量
    public String item_type_value; // 产品种类
    public int point;
    public String brief; // 简短的描述
    public int is_show; // 是否显示
    public int created_at;
    public int updated_at;
    public PromotionGiftBean promotion_gift; // 礼物

    /**
     * Creating the image here means a newly built instance never starts with a null image, so
     * reading image.url works before data is filled in.
     */
    public IntegralGoodsBean() {
        image = new ImageBean();
    }
}
