/*
 * Holds one cart line: its quantity, id, item id, the goods and any draw promotion, with two
 * separate selection flags. isSelect starts as false and is kept locally, while selected is a
 * separate field.
 */
package cn.evmerix.data.data.bean.shoppingCart;

import cn.evmerix.data.data.bean.goods.PromotionDrawBean;

/**
 * 购物车实体类
 */
public class ShoppingCartBean {


    public int buy_num;
    /**
     * The accessors for this field are isSelect and setSelect; isSelected and setSelected reach
     * the other flag, so mixing up the two pairs reads the wrong value.
     */
    public boolean isSelect = false;// 是否选中

    public int id;
    public int item_id;
    public boolean selected;// 是否选中的状态 false 不选中 true 选中

    public GoodsItemBean item;
    public PromotionDrawBean promotion_draw;

    public int getBuy_num() {
        return buy_num;
    }

    public void setBuy_num(int buy_num) {
        this.buy_num = buy_num;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public GoodsItemBean getItem() {
        return item;
    }

    public void setItem(GoodsItemBean item) {
        this.item = item;
    }

    public int getItem_id() {
        return item_id;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
