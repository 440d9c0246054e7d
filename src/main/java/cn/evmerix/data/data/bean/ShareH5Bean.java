package cn.evmerix.data.data.bean;

/**
 * What a web page asks the app to share.
 */
public class ShareH5Bean {
    /**
     * Gson maps these by field name, so renaming one changes the JSON key it reads.
     */
    public String name;
    public String brief;
    public String image;
    public String url;
}
