/*
 * Pairs an avatar id with its url. Both fields are public.
 */
package cn.evmerix.data.data.bean.goods;

public class AvatarBean {
    public int id;
    public String url;
}
