/*
 * Holds url parameters and an image, like ADBean but without accessors.
 */
package cn.evmerix.data.data.bean.index;

import cn.evmerix.data.data.bean.goods.ImageBean;

/**
 * 文件描述：首页Banner
 */

public class BannerBean {
    public UrlParamBean url_params;
    public ImageBean image;
}
