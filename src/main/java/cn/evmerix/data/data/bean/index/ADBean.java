/*
 * Holds one home-page ad as url parameters plus an image. Its plain getters and setters store and
 * return the references unchanged.
 */
package cn.evmerix.data.data.bean.index;

import cn.evmerix.data.data.bean.goods.ImageBean;

/**
 * 文件描述：首页广告
 */
public class ADBean {
    public UrlParamBean url_params;
    public ImageBean image;

    public ImageBean getImage() {
        return image;
    }

    public UrlParamBean getUrl_params() {
        return url_params;
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }

    public void setUrl_params(UrlParamBean url_params) {
        this.url_params = url_params;
    }
}
