/*
 * Plain holder for an id, a name and a mobile string, with public fields and no accessors.
 */
package cn.evmerix.data.data.bean.user;

public class AboutUsBean {

    public int id;
    public String name;
    public String mobile;
}
