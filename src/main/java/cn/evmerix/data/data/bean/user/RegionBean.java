/*
 * One region node: id, name, value, a path string and a has_children flag.
 */
package cn.evmerix.data.data.bean.user;

public class RegionBean {

    public int id;
    public String name;
    public String value;
    public String path;
    public boolean has_children;

}
