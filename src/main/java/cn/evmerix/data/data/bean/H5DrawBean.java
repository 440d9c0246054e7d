/*
 * Holds one draw-order record for the H5 page: the record, user and action ids, a mobile number,
 * the draw number sn, a result code and text timestamps. Every field is public and is also
 * reachable through a plain getter and setter pair. None of these methods checks or converts its
 * value.
 */
package cn.evmerix.data.data.bean;

/**
 * 文件描述：H5获取订单信息
 */
public class H5DrawBean {

    public int id;
    public String mobile;
    public int user_id;
    public int action_id;
    public int sn;//抽奖号

    /**
     * 1   未中
     * 2   已中奖
     * 3   未满员
     * 4   待开奖
     * 5   已取消
     * 0   数据出错
     */
    public String result;
    public String action_table;
    public String created_at;
    public String updated_at;

    public int getAction_id() {
        return action_id;
    }

    public String getAction_table() {
        return action_table;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getResult() {
        return result;
    }

    public int getSn() {
        return sn;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setAction_id(int action_id) {
        this.action_id = action_id;
    }

    public void setAction_table(String action_table) {
        this.action_table = action_table;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * The result codes listed above are stored as strings, so a check must compare text such as
     * "2", not the int 2.
     */
    public void setResult(String result) {
        this.result = result;
    }

    public void setSn(int sn) {
        this.sn = sn;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
