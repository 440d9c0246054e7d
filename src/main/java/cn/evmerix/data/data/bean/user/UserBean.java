/*
 * User profile record with public fields for identity, contact, avatar, address and counters, plus
 * getDisplayName to pick a label.
 */
package cn.evmerix.data.data.bean.user;

import android.text.TextUtils;

import cn.evmerix.data.data.bean.goods.ImageBean;

public class UserBean {

    public int id;
    public String username;
    public String nickname;
    public String email;
    public String mobile;
    public String birthday;
    public String gender;
    public String qq;
    public String token;
    public ImageBean avatar;
    public String sn;
    public AddressBean address;
    public int coupon_count;
    public int point;
    public String brief;
    public String ip;
    public String userAgent;
    public long created_at;
    public int updated_at;
    public LowerLevelRecordTotalBean total;
    public int draw_waited_count;
    public String share_type_name;

    /**
     * Returns nickname when TextUtils.isEmpty reports it is neither null nor length 0, otherwise
     * mobile, which may itself be null; nickname "" with mobile "123" gives "123", while a
     * nickname of one space is returned as is.
     */
    public String getDisplayName() {

        if (!TextUtils.isEmpty(nickname)) {
            return nickname;
        }

        return mobile;
    }
}
