package cn.evmerix.data.data.bean.user;

/**
 * One entry of the points ledger; is_obtain 1 is a gain, 0 a spend, created_at in seconds.
 */
public class AccountRecordBean {
    public int id;
    public String name;
    public int point;
    public int is_obtain;
    /**
     * Seconds, not milliseconds; multiply by 1000 for Date, e.g. 60 becomes 60000.
     */
    public long created_at;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPoint() {
        return point;
    }

    public int getIs_obtain() {
        return is_obtain;
    }

    public long getCreated_at() {
        return created_at;
    }
}
