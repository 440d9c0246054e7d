/*
 * Holds the points total and the list of ways to earn points, matching the sample payload in the
 * comment below.
 */
package cn.evmerix.data.data.bean.index;

import java.util.List;

public class EarnPointsInfoBean {

    /**
     * total_points : 75
     * data : [{"name":"好友分享","point":10,"frequency":"7","status":"0"},{"name":"傲娇晒单","point":10,"frequency":"7","status":"0"},{"name":"每日签到","point":5,"frequency":"7","status":"0"},{"name":"填写邀请码","point":50,"frequency":"1","status":"1"}]
     */

    public long total_points;
    /**
     * The list reference is stored and returned as is. It stays null until set, so check it before
     * iterating.
     */
    public List<EarnPointsOptionBean> data;

    public List<EarnPointsOptionBean> getData() {
        return data;
    }

    public long getTotal_points() {
        return total_points;
    }

    public void setData(List<EarnPointsOptionBean> data) {
        this.data = data;
    }

    public void setTotal_points(long total_points) {
        this.total_points = total_points;
    }
}
