/*
 * Pairs a user_id with a relation_id string under its own id, plus two timestamps of unfixed type,
 * with plain accessors and a toString that prints all five fields.
 */
package cn.evmerix.data.data.bean.taobao;

/**
 * 用户是否绑定淘宝账号的Bean类
 */
public class UserBindBean {
    /**
     * Primitive ints default to 0, so an unset id or user_id cannot be told apart from a real 0.
     */
    public int          id;
    public String       relation_id;
    public int          user_id;
    /**
     * Typed as Object so any kind of value can be stored; callers must check the runtime type
     * before using it.
     */
    public Object created_at;
    public Object updated_at;

    public Object getCreated_at() {
        return created_at;
    }

    public int getId() {
        return id;
    }

    public String getRelation_id() {
        return relation_id;
    }

    public Object getUpdated_at() {
        return updated_at;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setCreated_at(Object created_at) {
        this.created_at = created_at;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRelation_id(String relation_id) {
        this.relation_id = relation_id;
    }

    public void setUpdated_at(Object updated_at) {
        this.updated_at = updated_at;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    @Override
    public String toString() {
        return "UserBindBean{" +
                "id=" + id +
                ", relation_id='" + relation_id + '\'' +
                ", user_id=" + user_id +
                ", created_at=" + created_at +
                ", updated_at=" + updated_at +
                '}';
    }
}
