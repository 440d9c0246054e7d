/*
 * Holds one goods item shown on the home page, and is also the item type ShareGoodsBean uses in
 * this package. It carries the name, price, points, stock, type id and value, show and special
 * flags, timestamps and a draw progress percentage. Every field is public and has a plain getter
 * and setter that neither validate nor convert. The field types below are therefore the whole
 * contract.
 */
package cn.evmerix.data.data.bean.index;

import cn.evmerix.data.data.bean.goods.ImageBean;

/**
 * 文件描述：首页item
 */

public class ItemBean {

    /**
     * The sales count and pv are text while stock is an int, so arithmetic on sales requires
     * parsing first.
     */
    public String sale_count;
    public String name;
    public String pv;
    public ImageBean image;
    public int stock;
    /**
     * Both timestamps are ints here, whereas UpdateBean and ShareGoodsBean keep theirs as longs.
     */
    public int created_at;
    public int item_type_id;//类别
    public int point;
    public int updated_at;
    public String brief;
    public int is_special;
    public String weight;
    public int id;
    /**
     * Price is a double, so money sums can pick up binary rounding; for example, 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    public double price;
    public int is_show;
    public String item_type_value;
    /**
     * Only the stored percentage is kept. Nothing here derives it from need or user counts.
     */
    public int draw_users_percent; // 抽奖进度(%)

    public String getBrief() {
        return brief;
    }

    public int getCreated_at() {
        return created_at;
    }

    public int getDraw_users_percent() {
        return draw_users_percent;
    }

    public int getId() {
        return id;
    }

    public ImageBean getImage() {
        return image;
    }

    public int getIs_show() {
        return is_show;
    }

    public int getIs_special() {
        return is_special;
    }

    public int getItem_type_id() {
        return item_type_id;
    }

    public String getItem_type_value() {
        return item_type_value;
    }

    public String getName() {
        return name;
    }

    public int getPoint() {
        return point;
    }

    public double getPrice() {
        return price;
    }

    public String getPv() {
        return pv;
    }

    public String getSale_count() {
        return sale_count;
    }

    public int getStock() {
        return stock;
    }

    public int getUpdated_at() {
        return updated_at;
    }

    public String getWeight() {
        return weight;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setCreated_at(int created_at) {
        this.created_at = created_at;
    }

    /**
     * Stores the percentage unchecked, so values outside 0 to 100 are kept as given.
     */
    public void setDraw_users_percent(int draw_users_percent) {
        this.draw_users_percent = draw_users_percent;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public void setIs_special(int is_special) {
        this.is_special = is_special;
    }

    public void setItem_type_id(int item_type_id) {
        this.item_type_id = item_type_id;
    }

    public void setItem_type_value(String item_type_value) {
        this.item_type_value = item_type_value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPv(String pv) {
        this.pv = pv;
    }

    public void setSale_count(String sale_count) {
        this.sale_count = sale_count;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setUpdated_at(int updated_at) {
        this.updated_at = updated_at;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
