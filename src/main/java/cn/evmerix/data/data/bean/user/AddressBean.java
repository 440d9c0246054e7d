/*
 * Address record holding contact strings, int timestamps, a default flag and a RegionBean list.
 */
package cn.evmerix.data.data.bean.user;

import java.util.List;

public class AddressBean {

    public int id;
    public int user_id;
    public String name;
    public String mobile;
    public String address;
    public int created_at;
    public int updated_at;
    public String region_value;
    public boolean is_default;
    /**
     * Stays null until a list is assigned.
     */
    public List<RegionBean> regions;
}
