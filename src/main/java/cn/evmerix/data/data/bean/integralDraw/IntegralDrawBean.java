/*
 * Holds one draw session's date, time, id, status and display status text, plus an isChoose
 * selection flag that is kept locally rather than describing the draw. Every field is public and
 * also has a getter and setter that touch only that field, so direct field access and the
 * accessors always agree.
 */
package cn.evmerix.data.data.bean.integralDraw;

public class IntegralDrawBean {
    public String draw_date;//开奖日期
    public String draw_time;//开奖时间
    public int id;
    public String status;
    public String status_value;
    //是否被选中
    public boolean isChoose;
    public String getDraw_date() {
        return draw_date;
    }

    public void setDraw_date(String draw_date) {
        this.draw_date = draw_date;
    }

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

    /**
     * The getter keeps the field's name isChoose while the setter drops the prefix as setChoose;
     * both read and write the same isChoose field.
     */
    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }
}
