/*
 * Public string fields for a user's profile edit, with no logic of their own.
 */
package cn.evmerix.data.data.provider.user.postBean;

public class UserEditBean {

    public String birthday;
    public String gender;
    public String mobile;
    public String nickname;
    public String qq;
    public String avatar;
    public String brief;
}
