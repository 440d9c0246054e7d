/*
 * Sharing record linking user_id and sharer_id, with int timestamps, a type, an InviteConfigBean
 * with its config_name, and an ArrayList of UserBean entries.
 */
package cn.evmerix.data.data.bean.user;

import java.util.ArrayList;

public class LowerLevelRecordBean {

    public int user_id;
    public int created_at;
    public int updated_at;
    public int sharer_id;
    public String type;
    public InviteConfigBean config;
    public String config_name;
    public ArrayList<UserBean> invitee_info;

}
