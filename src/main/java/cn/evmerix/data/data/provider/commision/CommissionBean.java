/*
 * Holds one record's public fields, including two nested InfoBean values held in info and invitee.
 */
package cn.evmerix.data.data.provider.commision;

public class CommissionBean {

    public int id;
    public String share_type;
    public int point;
    public String level_name;
    public double level_price;
    public int is_obtain;
    public long created_at;
    public InfoBean info;
    public InfoBean invitee;
}
