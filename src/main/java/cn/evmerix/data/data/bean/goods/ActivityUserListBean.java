/*
 * Describes one user in an activity or draw list: avatar, nickname, brief, mobile, user id and a
 * users_count figure. The fields are public and mirrored by plain getters and setters, which store
 * and return values unchanged.
 */
package cn.evmerix.data.data.bean.goods;

/**
 * 文件描述：活动/抽奖中用户信息
 */
public class ActivityUserListBean {

    public AvatarBean avatar;
    public String brief;
    public String mobile;
    public String nickname;
    public int u_id;
    public int users_count;

    public AvatarBean getAvatar() {
        return avatar;
    }

    public String getBrief() {
        return brief;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public int getU_id() {
        return u_id;
    }

    public int getUsers_count() {
        return users_count;
    }

    /**
     * Stores the given reference as is, so passing null leaves the user without an avatar object.
     */
    public void setAvatar(AvatarBean avatar) {
        this.avatar = avatar;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setU_id(int u_id) {
        this.u_id = u_id;
    }

    public void setUsers_count(int users_count) {
        this.users_count = users_count;
    }
}
