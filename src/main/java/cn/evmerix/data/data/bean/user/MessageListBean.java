/*
 * One message entry: a string id and created_at, a type, an unread count and a DataBean payload,
 * with accessors that assign and return fields directly.
 */
package cn.evmerix.data.data.bean.user;

public class MessageListBean {

    public String id;
    /**
     * Kept as a String here, unlike the long timestamps inside DataBean.
     */
    public String created_at;
    public DataBean data;
    public String type;
    /**
     * An int that defaults to 0 when never set, so 0 also stands for unset.
     */
    public int not_read_count;

    public String getCreated_at() {
        return created_at;
    }

    public DataBean getData() {
        return data;
    }

    public String getId() {
        return id;
    }

    public int getNot_read_count() {
        return not_read_count;
    }

    public String getType() {
        return type;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNot_read_count(int not_read_count) {
        this.not_read_count = not_read_count;
    }

    public void setType(String type) {
        this.type = type;
    }

}
