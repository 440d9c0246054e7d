package cn.evmerix.data.data.bean.index;

/**
 * Link of a banner or ad: type "item" with a goods id, or "custom" with a URL or wap route.
 */
public class UrlParamBean {
    public String type;
    /**
     * The goods id for type item; for custom it holds the URL or route.
     */
    public String id;
}
