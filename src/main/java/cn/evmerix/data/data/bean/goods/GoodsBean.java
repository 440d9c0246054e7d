package cn.evmerix.data.data.bean.goods;

import java.util.List;

/**
 * 文件描述：商品信息
 */
public class GoodsBean {
    public int id;//ID
    public String v2_type;//判断商品是否是返现商品
    public String v2_draw_type;//判断商品是90秒开奖还是120秒开奖
    public String name;// 名称
    /**
     * Unlike IntegralGoodsBean, image here is not pre-created and can be null.
     */
    public int freeze;
    public String pv;
    public double price;// 成交价
    public String sale_count;// 销量
    public String weight;// 重量（g）
    public int is_show;// 是否上架
    public int created_at;// 创建时间
    public int updated_at;// 更新时间
    public int point;// YB
    public ItemTypeBean item_type;// 分类
    public String brief;// 描述
    public String item_type_value;// 商品分类
    public int stock;//库存
    public PromotionDrawBean promotion_draw;//抽奖活动
    public PromotionGiftBean promotion_gift;//赠品活动
    public ImageBean image;//图片
    public List<ImageBean> images;// 图片集
    public int free_send_redeem;
    public int latest_draw_id;

    public int v2_is_99_sale;//是否参与九十九半售卖
    public int v2_99_sale_sort;//  //9.9商品排序 是否有值 0 没排序  1 有排序
    public int v2_daily_product_sort;//  //每日上货商品排序 是否有值 0 没排序  1 有排序
    public int v2_selected_sort;// 精选商品排序  是否有值 0 没排序  1 有排序
    public int v2_is_daily_product;// 是否每日上货 0 否 1 是
    /**
     * Postage is a double, so sums of it carry floating-point rounding.
     */
    public double v2_postage;// 商品邮费
    public int v2_second_item_type_id;//二级分类的ID
    public String v2_second_item_type_value;//二级分类的类别名
}
