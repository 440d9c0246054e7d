/*
 * Describes a user's entry in a points draw: points used, ranking, lucky number, winner flag and
 * related trade item. The nested DrawBean holds the draw's state, limits, counts and winner.
 */
package cn.evmerix.data.data.bean.order;

import cn.evmerix.data.data.bean.goods.ItemListBean;
import cn.evmerix.data.data.bean.goods.WinnerBean;
import cn.evmerix.data.data.bean.integralDraw.TradeItemBean;

public class IntegralOrderBean {
    public int use_point;
    public DrawBean draw;
    public String ip;
    public int ranking;
    public TradeItemBean trade_item;
    public String created_at;
    public int is_winner;
    public int user_id;
    public int users_count;
    public int lucky_num;


    /**
     * The time fields mix types: waited_at and updated_at are long, while waiting_at and
     * waited_second are int.
     */
    public static class DrawBean {


        public String status;
        public ItemListBean item;
        public WinnerBean winner;
        public String name;
        public long waited_at;
        public int need_count;
        public String count_type;
        public int users_count;
        public String brief;
        public int waiting_at;
        public int max_limit;
        public long updated_at;
        public int index;
        public int winner_num;
        public int id;
        public int point;
        public int user_id;
        public int waited_second;
    }
}
