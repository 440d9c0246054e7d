/*
 * Holds a news entry: id, name, mobile and PC content, and url_params as text.
 */
package cn.evmerix.data.data.bean.index;

/**
 * 文件描述：咨询
 */
public class NewsBean {
    public int id;
    public String mobile;
    public String name;
    public String pc;
    public String url_params;
}
