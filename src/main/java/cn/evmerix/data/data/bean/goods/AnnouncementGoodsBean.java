/*
 * Describes a recently announced draw: its item, counts and limits, status, winner and waiting
 * times.
 */
package cn.evmerix.data.data.bean.goods;

/**
 * 文件描述：最新揭晓商品
 */
public class AnnouncementGoodsBean {

    public long winner_num;
    /**
     * This total is the nested TotalBean below, whose use_point is text. The same-named class in
     * this package keeps use_point as an int.
     */
    public TotalBean total;
    public int need_count;
    public int users_count;
    public ItemBean item;
    public int id;
    public int index;
    public String status;
    public String count_type;
    public int max_limit;
    public String name;
    public String brief;
    public int point;
    public WinnerBean winner;
    public long waiting_at;
    public long waited_at;
    public long waited_second;

    public static class TotalBean {
        public String use_point;
    }

    /**
     * Nested item snapshot. Inside this class, the name ItemBean means this type.
     */
    public static class ItemBean {

        public int id;
        public String name;
        public String pv;
        public double price;
        public ImageBean image;
        public int stock;
        public String sale_count;
        public String weight;
        public String item_type_value;
        public int point;
        public String brief;
        public int is_show;
        public int created_at;
        public int updated_at;
    }
}
