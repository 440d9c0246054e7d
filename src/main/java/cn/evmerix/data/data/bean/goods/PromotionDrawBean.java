package cn.evmerix.data.data.bean.goods;

/**
 * 文件描述：抽奖活动
 */
public class PromotionDrawBean {
    public int id;//抽奖活动ID
    public String name;//活动名称
    public String count_type;//抽中类型unique不重复 multi重复
    public int max_limit;//最大购买量
    public int need_count;//抽中人数
    public int users_count;//当前参与人数
    public int joined_count;
    public int point;//1YB参与的人数的百分比
    public String status;//状态 waiting_start待开始 running进行中 waiting_draw待开奖 prize已开奖 close已关闭
    public TotalBean total;//总数
    public long waiting_at;//开奖时间   时间戳
    public WinnerBean winner;//中奖者
    public String brief;//简短描述
    public int index;//期数
    public long waited_at;//到达时间
    public long waited_second;//过了多少秒
    public long stop_at;//结束时间
    public long updated_at;//更新时间
    public String v2_draw_type;//判断商品是90秒还是120秒的判断标准

    /**
     * Remaining places: need 5, joined 3 gives 2. It goes negative if users_count passes
     * need_count.
     */
    public int totalCount() {
        return need_count - users_count;
    }
}
