/*
 * Declares no fields, only an explicit public no-argument constructor.
 */
package cn.evmerix.data.data.bean.goods;

/**
 * 文件描述：搜索关键词
 */

public class KeywordBean {

    public KeywordBean(){}
}
