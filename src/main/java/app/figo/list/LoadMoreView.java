package app.figo.list;

import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;

import java.util.List;

/**
 * 列表加载更多能力接口定义。
 *
 * @param <T> 列表项类型
 */
public interface LoadMoreView<T> {

    /**
     * 显示加载更多提示 footer。
     */
    void showLoadMoreFooter();

    /**
     * 隐藏加载更多提示 footer。
     */
    void hideLoadMoreFooter();

    /**
     * 在列表尾部追加数据项。
     *
     * @param kList 要追加的数据列表
     */
    void appendItems(List<T> kList);

    /**
     * 显示加载更多失败提示。
     */
    void showLoadMoreError();

    /**
     * 全量替换列表数据。
     *
     * @param kList 新的数据列表
     */
    void replaceItems(List<T> kList);

    /**
     * 返回当前列表数据。
     *
     * @return 当前列表数据
     */
    List<T> getItems();

    /**
     * 删除指定位置的数据项。
     *
     * @param position 要删除的项索引
     */
    void removeItemAt(int position);

    /**
     * 清空列表数据。
     */
    void clearItems();

    /**
     * 加载完成回调。
     */
    void onLoadMoreComplete();

    /**
     * 设置上拉加载事件监听器。
     *
     * @param kListener 加载更多事件监听器
     */
    void setOnLoadMoreListener(RecyclerLoadMoreBaseAdapter.OnLoadMoreListener kListener);

}
