/*
 * Records one user's participation in a point draw: avatar, code and the draw's id, exposed both
 * as public fields and through plain accessors.
 */
package cn.evmerix.data.data.bean.integralDraw;

import cn.evmerix.data.data.bean.goods.AvatarBean;

/**
 * 参与活动用户实体类
 */
public class UserJoinBean {

    public AvatarBean avatar;
    public String code;
    public int point_draw_id;

    public AvatarBean getAvatar() {
        return avatar;
    }

    public void setAvatar(AvatarBean avatar) {
        this.avatar = avatar;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getPoint_draw_id() {
        return point_draw_id;
    }

    public void setPoint_draw_id(int point_draw_id) {
        this.point_draw_id = point_draw_id;
    }

}
