/*
 * Inherits every recent-draw field and adds the point draw, trade, joining user, code and sn.
 */
package cn.evmerix.data.data.bean.integralDraw;

/**
 * 积分抽奖活动详情实体类
 */
public class IntegralDrawInfoBean extends IntegralLastDrawBean {
    public PointDrawBean point_draw;
    public TradeBean trade;
    // 参与用户
    public UserJoinBean user;
    // 用户是否已参与抽奖
    public String code;
    public String sn;
}
