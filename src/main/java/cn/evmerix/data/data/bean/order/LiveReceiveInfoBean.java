/*
 * Holds one receive record: ids, serial number, creation time, the goods item and the delivery
 * address. Each accessor only returns or assigns its own field.
 */
package cn.evmerix.data.data.bean.order;

import cn.evmerix.data.data.bean.shoppingCart.GoodsItemBean;
import cn.evmerix.data.data.bean.user.AddressBean;

public class LiveReceiveInfoBean {

    public int id;
    public int action_id;
    public int user_id;
    /**
     * sn is an int here, unlike the String sn fields in the order beans.
     */
    public int sn;
    public String created_at;
    public GoodsItemBean item;
    public AddressBean address;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAction_id() {
        return action_id;
    }

    public void setAction_id(int action_id) {
        this.action_id = action_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getSn() {
        return sn;
    }

    public void setSn(int sn) {
        this.sn = sn;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    /**
     * Returns the stored GoodsItemBean reference itself, so changes made to it also change this
     * record.
     */
    public GoodsItemBean getItem() {
        return item;
    }

    public void setItem(GoodsItemBean item) {
        this.item = item;
    }

    public AddressBean getAddress() {
        return address;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

}
