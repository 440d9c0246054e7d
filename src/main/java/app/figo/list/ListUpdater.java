package app.figo.list;

import java.util.List;

/**
 * 列表数据更新能力接口定义。
 *
 * @param <T> 列表项类型
 */
public interface ListUpdater<T> {

    /**
     * 全量替换列表。
     *
     * @param items 新的数据列表
     */
    void replaceAll(List<T> items);

    /**
     * 在列表尾部追加数据。
     *
     * @param items 要追加的数据列表
     */
    void appendAll(List<T> items);

    /**
     * 更新列表中指定位置的数据项。
     *
     * @param position 要更新的项索引
     * @param item     新的数据项
     */
    void setItemAt(int position, T item);
}
