package cn.evmerix.data.data.bean.goods;

import java.util.List;

/**
 * 文件描述：赠品列表
 */
public class ItemListBean {
    /**
     * Timestamps here are long, while IntegralGoodsBean uses int for the same fields.
     */
    public long created_at;//创建时间 时间戳
    public int is_show;//是否显示 0不显示 1显示
    public int stock;//库存
    public int id;//赠品ID
    public String sale_count;//销售数量
    public String weight;//重量(g)
    public int point;//YB
    public long updated_at;//更新时间  时间戳
    public double price;//原价
    /**
     * Same as ItemBean.is_special; the flag values are not defined here.
     */
    public int is_special;
    public String name;//赠品名称
    public String pv;
    public String brief;//简短描述
    public String item_type_value;//赠品分类
    public ImageBean image;// 图片
    public List<ImageBean> images;// 图片集
}
