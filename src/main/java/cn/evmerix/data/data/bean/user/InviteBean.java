/*
 * Invite summary: two int counts, a TeamBean, a double total_point and an InviteConfigBean.
 */
package cn.evmerix.data.data.bean.user;

public class InviteBean {

    public int invited;
    public int consumed;
    public TeamBean team;
    public double total_point;
    public InviteConfigBean config;

}
