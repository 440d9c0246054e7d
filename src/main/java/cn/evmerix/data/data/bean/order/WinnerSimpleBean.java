/*
 * Holds a winner's nickname, avatar and share type name.
 */
package cn.evmerix.data.data.bean.order;

import cn.evmerix.data.data.bean.goods.AvatarBean;

/**
 * [开奖结果实体类]
 */
public class WinnerSimpleBean {

    public String share_type_name;
    public AvatarBean avatar;
    public String nickname;
}
