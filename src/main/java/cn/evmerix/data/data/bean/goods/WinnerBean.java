/*
 * Describes a draw winner: user id, ranking, winner flag and points used. It also holds the time,
 * IP and lucky number as text, plus profile info with an avatar.
 */
package cn.evmerix.data.data.bean.goods;

public class WinnerBean {
    public int user_id;
    public int users_count;
    public int ranking;
    public int is_winner;
    public int use_point;
    public String created_at;
    public String ip;
    public String lucky_num;
    public InfoBean info;

    public static class InfoBean {
        public AvatarBean avatar;
        public int id;
        public int point;
        public String brief;
        public String nickname;
        public String gender;
        public String mobile;
        public String sn;
    }
}
