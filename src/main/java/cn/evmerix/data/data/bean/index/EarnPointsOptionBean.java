package cn.evmerix.data.data.bean.index;

/**
 * One earn-points task: its type, the points it gives and completed (1 when done).
 */
public class EarnPointsOptionBean {
    public String type;
    public int point;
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
