/*
 * Describes a points draw activity: the points needed to take part, the prize item, the status
 * code with its readable value, and the draw time. Each getter and setter only reads or writes its
 * own public field.
 */
package cn.evmerix.data.data.bean.integralDraw;

import cn.evmerix.data.data.bean.goods.ItemListBean;

/**
 * 积分抽奖活动实体类
 */
public class PointDrawBean {
    public int id;
    public int point;//兑换活动需要的积分数
    public int item_id;
    public String status;//draw_ready预热中，rolling夺宝中，draw开奖中 draw_completed中奖确认 draw_fail未中奖
    /**
     * The item type here is ItemListBean, whereas IntegralLastDrawBean uses ItemBean for its item
     * field, so the two item objects are not interchangeable.
     */
    public ItemListBean item;
    /**
     * Nothing here derives status_value from status; both are stored as given.
     */
    public String status_value;//状态值
    public String draw_time;//开奖时间

    public String getDraw_time() {
        return draw_time;
    }

    public void setDraw_time(String draw_time) {
        this.draw_time = draw_time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ItemListBean getItem() {
        return item;
    }

    public void setItem(ItemListBean item) {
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus_value() {
        return status_value;
    }

    public void setStatus_value(String status_value) {
        this.status_value = status_value;
    }
}
