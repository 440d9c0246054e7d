package cn.evmerix.data.data.bean.index;

/**
 * 文件描述：规则
 */
public class RulesBean {
    public long created_at;//创建时间
    public int id;//id
    public int is_show;//是否展示
    public String mobile;//规则内容（手机端）
    public String name;//规则名称
    public String pc;//规则内容（PC端）
    /**
     * Raw String, not the UrlParamBean that ADBean and BannerBean use.
     */
    public String url_params;
}
