/*
 * Token holder: two token strings, a token type, an int expires_in and a scope of any type.
 */
package cn.evmerix.data.data.bean.user;

public class AccessTokenBean {

    public String access_token;
    public String token_type;
    public int expires_in;
    public Object scope;
    public String refresh_token;

}
