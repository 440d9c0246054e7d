/*
 * Plain holder of two string fields, set together by its constructor.
 */
package cn.evmerix.data.http.secret.bean;

public class HeaderBean {
    public String alg;
    public String type;

    public HeaderBean(String alg, String type) {
        this.alg = alg;
        this.type = type;
    }
}
