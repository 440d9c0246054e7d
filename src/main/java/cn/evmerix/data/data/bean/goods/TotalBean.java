/*
 * Holds one int use_point. AnnouncementGoodsBean's nested TotalBean keeps it as text.
 */
package cn.evmerix.data.data.bean.goods;

public class TotalBean {
    public int use_point;
}
