/*
 * Plain data holder with public fields such as mobile, nickname, point, gender and team parent id.
 */
package cn.evmerix.data.data.provider.commision;

public class InfoBean {

    public int id;
    public String mobile;
    public String nickname;
    public int point;//积分
    public String gender;
    public String brief;
    public int created_at;
    public String team_at;
    public int team_parent_id;
}
