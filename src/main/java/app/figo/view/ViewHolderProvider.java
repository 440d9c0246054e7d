package app.figo.view;

/**
 * ViewHolder提供者接口。
 *
 * <p>用于提供各类状态视图的持有者实例。</p>
 */
public interface ViewHolderProvider {

    /**
     * 获取加载视图持有者。
     *
     * @return LoadingViewHolder实例
     */
    LoadingViewHolder getLoadingHolder();

    /**
     * 获取空状态视图持有者。
     *
     * @return EmptyViewHolder实例
     */
    EmptyViewHolder getEmptyHolder();

    /**
     * 获取头部栏视图持有者。
     *
     * @return HeadBarHolder实例
     */
    HeadBarHolder getHeadHolder();
}
