/*
 * Plain holder of a long timestamp and two strings, set by its constructor.
 */
package cn.evmerix.data.http.secret.bean;

public class PayloadBean {

    public long timestamp;
    public String echostr;
    public String ak;

    public PayloadBean(long timestamp, String echostr, String ak) {
        this.timestamp = timestamp;
        this.echostr = echostr;
        this.ak = ak;
    }
}
