/*
 * Holds three int counts, can, no_can and used, with getters and setters that pass values straight
 * through; any count never set reads as 0.
 */
package cn.evmerix.data.data.bean.user;

public class CouponTotalNumberBean {

    public int can;
    public int no_can;
    public int used;

    public int getCan() {
        return can;
    }

    public int getNo_can() {
        return no_can;
    }

    public int getUsed() {
        return used;
    }

    public void setCan(int can) {
        this.can = can;
    }

    public void setNo_can(int no_can) {
        this.no_can = no_can;
    }

    public void setUsed(int used) {
        this.used = used;
    }
}
