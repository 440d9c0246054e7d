/*
 * Holds a discounted goods entry: id, name, brief, price, points, a main image and an image list.
 */
package cn.evmerix.data.data.bean.index;

import cn.evmerix.data.data.bean.goods.ImageBean;

import java.util.List;

/**
 * 文件描述：特价商品
 */

public class SpecialGoodsBean {
    public String brief;
    public int id;
    public String name;
    public double price;
    public int point;
    public ImageBean image;
    public List<ImageBean> images;
}
