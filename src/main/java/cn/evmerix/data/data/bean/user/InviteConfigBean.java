/*
 * Invite settings: a name plus int max_level, level_rate and team_rate.
 */
package cn.evmerix.data.data.bean.user;

public class InviteConfigBean {

    public String name;
    public int max_level;
    public int level_rate;
    public int team_rate;

}
