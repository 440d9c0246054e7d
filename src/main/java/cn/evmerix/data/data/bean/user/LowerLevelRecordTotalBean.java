/*
 * Holds a single price kept as a String, so it must be parsed before any arithmetic.
 */
package cn.evmerix.data.data.bean.user;

public class LowerLevelRecordTotalBean {

    public String price;

}
