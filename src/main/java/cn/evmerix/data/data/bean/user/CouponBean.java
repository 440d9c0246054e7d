/*
 * Coupon record with long timestamps, a type string and the coupon's details in the nested Item.
 */
package cn.evmerix.data.data.bean.user;

public class CouponBean {

    public int id;
    public long started_at;
    public Object used_at;
    public long ended_at;
    public long created_at;
    public String type;
    public Item coupon;

    /**
     * Nothing here sets it; it stays false until a caller marks the coupon.
     */
    public boolean isSelected;

    public static class Item {
        public int id;
        public String name;
        public String brief;
        public int point;
        public int need_point;
        public long created_at;
    }
}
