/*
 * Describes one goods item with its pricing, stock, images, type, promotions and cart quantity.
 * isSelect, isOver and hasStock are plain flags that nothing here computes, so whatever code reads
 * them must set them first.
 */
package cn.evmerix.data.data.bean.shoppingCart;

import cn.evmerix.data.data.bean.goods.ImageBean;
import cn.evmerix.data.data.bean.goods.ItemTypeBean;
import cn.evmerix.data.data.bean.goods.PromotionDrawBean;
import cn.evmerix.data.data.bean.goods.PromotionGiftBean;

import java.util.List;

/**
 * 商品的实体类
 */
public class GoodsItemBean {

    public long created_at;
    public long updated_at;
    public double weight;
    public String brief;
    /**
     * sale_count and pv are Strings, so they have to be parsed before any numeric comparison.
     */
    public String sale_count;
    public String pv;
    public double price;
    public double v2_postage;
    public String v2_type;
    public int is_show;
    public String name;
    public int cart_id;
    public String item_type_value;
    public List<ImageBean> images;
    public ItemTypeBean item_type;
    public int buy_num;
    public int stock;
    public int freeze;
    public int point;
    public boolean isSelect;
    public boolean isOver;
    public boolean hasStock;
    public ImageBean image;
    public int id;
    public PromotionGiftBean promotion_gift;
    public PromotionDrawBean promotion_draw;

}
