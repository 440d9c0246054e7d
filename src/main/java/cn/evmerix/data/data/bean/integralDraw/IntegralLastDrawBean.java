/*
 * Describes one draw record: its item, image, points and status, plus the winning user and prize
 * number once drawn. IntegralDrawInfoBean and ReceivePrizeInfoBean both extend this class, so a
 * field renamed or retyped here changes both of them. Each accessor only returns or assigns its
 * field, with no checks or conversion.
 */
package cn.evmerix.data.data.bean.integralDraw;

import cn.evmerix.data.data.bean.goods.ImageBean;
import cn.evmerix.data.data.bean.index.ItemBean;
import cn.evmerix.data.data.bean.user.UserBean;

/**
 * 最近开奖的实体类 和 积分抽奖活动详情一致
 */
public class IntegralLastDrawBean {
    public int id;
    public int point;
    public String status;//draw_ready预热中，rolling夺宝中，draw开奖中 draw_completed中奖确认 draw_fail未中奖
    /**
     * item_id duplicates the id inside item; nothing here keeps the two in step, so code that
     * changes one must also update the other.
     */
    public int item_id;
    public ItemBean item;
    public ImageBean image;
    public String created_at;//创建时间
    /**
     * prize_user_id and prize_user are set independently, and either one may be unset while the
     * other is present.
     */
    public int prize_user_id;//中奖用户id
    public UserBean prize_user;
    public String draw_time;//开奖时间
    public String prize_number;//中奖码

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getDraw_time() {
        return draw_time;
    }

    public void setDraw_time(String draw_time) {
        this.draw_time = draw_time;
    }

    /**
     * The getters return the stored references directly, so changes made through a returned
     * ItemBean, ImageBean or UserBean show up in this object.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ImageBean getImage() {
        return image;
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    public int getItem_id() {
        return item_id;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public String getPrize_number() {
        return prize_number;
    }

    public void setPrize_number(String prize_number) {
        this.prize_number = prize_number;
    }

    public UserBean getPrize_user() {
        return prize_user;
    }

    public void setPrize_user(UserBean prize_user) {
        this.prize_user = prize_user;
    }

    public int getPrize_user_id() {
        return prize_user_id;
    }

    public void setPrize_user_id(int prize_user_id) {
        this.prize_user_id = prize_user_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
