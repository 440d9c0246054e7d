/*
 * Holds one draw entry from the list in the sample response above, and its field names match that
 * sample's keys. Each field has a plain getter and setter, and none of them validates or derives
 * anything. So need_count and users_count are stored independently, and no remaining count is
 * computed here. The timestamps are mixed: updated_at is an int, while waiting_at and waited_at
 * are longs.
 */
package cn.evmerix.data.data.bean.index;

/**
 * 文件描述：抽奖
 * <p/>
 * {"result":[{"id":240,"user_id":2,"name":"高端蟹味粉","brief":"新的感觉","point":10000,
 * "status":"prize","need_count":5,"users_count":5,"count_type":"unique","max_limit":3,
 * "waiting_at":0,"waited_at":0,"waited_second":11,"updated_at":1463996934}]}
 */

public class DrawBean {
    public String brief;
    public String count_type;
    public int id;
    public int index;
    public int max_limit;
    public String name;
    public int need_count;
    public int point;
    public String status;
    /**
     * The int maximum is 2147483647, so the sample value 1463996934 fits, but a value above that
     * bound would not.
     */
    public int updated_at;
    public int user_id;
    public int users_count;
    public long waited_at;
    /**
     * waited_second is an int here but a long in AnnouncementGoodsBean.
     */
    public int waited_second;
    public long waiting_at;
    /**
     * winner_num is an int here, while AnnouncementGoodsBean keeps winner_num as a long.
     */
    public int winner_num;

    public String getBrief() {
        return brief;
    }

    public String getCount_type() {
        return count_type;
    }

    public int getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public int getMax_limit() {
        return max_limit;
    }

    public String getName() {
        return name;
    }

    public int getNeed_count() {
        return need_count;
    }

    public int getPoint() {
        return point;
    }

    public String getStatus() {
        return status;
    }

    public int getUpdated_at() {
        return updated_at;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getUsers_count() {
        return users_count;
    }

    public long getWaited_at() {
        return waited_at;
    }

    public int getWaited_second() {
        return waited_second;
    }

    public long getWaiting_at() {
        return waiting_at;
    }

    public int getWinner_num() {
        return winner_num;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setCount_type(String count_type) {
        this.count_type = count_type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMax_limit(int max_limit) {
        this.max_limit = max_limit;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeed_count(int need_count) {
        this.need_count = need_count;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdated_at(int updated_at) {
        this.updated_at = updated_at;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setUsers_count(int users_count) {
        this.users_count = users_count;
    }

    /**
     * Takes an int and widens it into the long field, so a value above 2147483647 can only be set
     * by assigning waited_at directly.
     */
    public void setWaited_at(int waited_at) {
        this.waited_at = waited_at;
    }

    public void setWaited_second(int waited_second) {
        this.waited_second = waited_second;
    }

    /**
     * Uses the same int-to-long widening as setWaited_at. getWaiting_at still returns the full
     * long.
     */
    public void setWaiting_at(int waiting_at) {
        this.waiting_at = waiting_at;
    }

    public void setWinner_num(int winner_num) {
        this.winner_num = winner_num;
    }
}
