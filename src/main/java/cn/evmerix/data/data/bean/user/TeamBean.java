/*
 * Team summary with point and created_at, both stored as strings.
 */
package cn.evmerix.data.data.bean.user;

public class TeamBean {

    public String point;
    public String created_at;

}
