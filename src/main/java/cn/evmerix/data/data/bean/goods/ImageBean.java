/*
 * Holds an image id and url. The url starts empty, not null.
 */
package cn.evmerix.data.data.bean.goods;

public class ImageBean {
    public int id;
    public String url="";   //图片的地址
}
