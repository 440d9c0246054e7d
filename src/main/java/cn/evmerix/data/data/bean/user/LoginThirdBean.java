/*
 * need_bind is a boxed Boolean, so it may be null, and unboxing it then throws
 * NullPointerException.
 */
package cn.evmerix.data.data.bean.user;

public class LoginThirdBean {

    public String token;
    public String account_id;
    public Boolean need_bind;

}
