package cn.evmerix.data.data.bean.index;

/**
 * An earn-points task: its type (newcomer, daily_share, share_friend, daily_draw, share_order,
 * earn_points), the points it gives, and completed 1 once the user has done it.
 */
public class EarnPointsOptionBean {
    public String type;
    public int point;
    /**
     * 1 once done; an absent field leaves it 0.
     */
    public int completed;

    public String getType() {
        return type;
    }

    public int getPoint() {
        return point;
    }

    public int getCompleted() {
        return completed;
    }
}
