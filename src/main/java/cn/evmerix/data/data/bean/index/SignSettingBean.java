/*
 * Holds one sign-in reward row: a consecutive-day count, points and an isSign flag. Its accessors
 * are named getIsSign and setIsSign, so the bean property name is isSign.
 */
package cn.evmerix.data.data.bean.index;

/**
 * 文件描述：每日签到的数据
 */
public class SignSettingBean {
    /*连续签到天数*/
    public int continue_num;
    /*YB 积分*/
    public int point;

    public boolean isSign;

    public int getContinue_num() {
        return continue_num;
    }

    public boolean getIsSign() {
        return isSign;
    }

    public int getPoint() {
        return point;
    }

    public void setContinue_num(int continue_num) {
        this.continue_num = continue_num;
    }

    public void setIsSign(boolean isSign) {
        this.isSign = isSign;
    }

    public void setPoint(int point) {
        this.point = point;
    }
}
