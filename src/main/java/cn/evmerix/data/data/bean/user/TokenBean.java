/*
 * Holds one token string in a public field.
 */
package cn.evmerix.data.data.bean.user;

public class TokenBean {

    public String token;

}
