/*
 * Holds share material: an image, name, brief, link url and QR code text, plus rate settings for
 * the normal and agent levels, both typed NormalBean.
 */
package cn.evmerix.data.data.bean;

/**
 * 文件描述：获取分享码
 */
public class ShareCodeBean {

    public String image;
    public String brief;
    public String name;
    public String url;
    public NormalBean normal;
    public String qrcode;

    public NormalBean agent;

    public static class NormalBean {
        /**
         * name : 普通
         * level_rate : 0
         * team_rate : 0
         */

        public String level_rate;
        public String name;
        public String team_rate;
    }
}
