/*
 * Holds a user's sign-in state: the consecutive-day count, a sign flag as an int, the total points
 * and the per-step reward settings.
 */
package cn.evmerix.data.data.bean.index;

import java.util.ArrayList;

/**
 * 文件描述：签到信息
 */
public class SignInfoBean {
    public int continue_sign_num;//连续签到天数
    public int is_sign;//是否签到
    public int total_point;
    /**
     * Each entry is a SignSettingBean. The list is stored and returned by reference and stays null
     * until set.
     */
    public ArrayList<SignSettingBean> sign_setting;//签到列表

    public int getContinue_sign_num() {
        return continue_sign_num;
    }

    public int getIs_sign() {
        return is_sign;
    }

    public ArrayList<SignSettingBean> getSign_setting() {
        return sign_setting;
    }

    public int getTotal_point() {
        return total_point;
    }

    public void setContinue_sign_num(int continue_sign_num) {
        this.continue_sign_num = continue_sign_num;
    }

    public void setIs_sign(int is_sign) {
        this.is_sign = is_sign;
    }

    public void setSign_setting(ArrayList<SignSettingBean> sign_setting) {
        this.sign_setting = sign_setting;
    }

    public void setTotal_point(int total_point) {
        this.total_point = total_point;
    }
}
