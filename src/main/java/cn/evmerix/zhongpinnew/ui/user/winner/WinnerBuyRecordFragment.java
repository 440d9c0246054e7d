/*
 * Shows one tab of a winner's records as a paged list. The base class drives firstLoad and
 * loadMore, and both call load, which asks OrderRepository for a page with a filter chosen by the
 * tab. The tab and the user come only from the arguments that Companion.newInstance sets; a
 * fragment built without them makes requireArguments throw. The same position value sets both the
 * request filter and the adapter's status, which keeps the list and its rows in step.
 */
package cn.evmerix.zhongpinnew.ui.user.winner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


import app.http.callback.ListCallback;
import cn.evmerix.data.BaseLoadMore.BaseListLoadMoreFragment;
import cn.evmerix.data.data.bean.order.IntegralOrderBean;
import cn.evmerix.data.data.provider.order.OrderRepository;
import cn.evmerix.zhongpinnew.adapter.WinnerBuyRecordAdapter;

/**
 * One tab of a winner's group-buy records: position 0 every record, 1 the won ones.
 */
public class WinnerBuyRecordFragment extends BaseListLoadMoreFragment<IntegralOrderBean> {
    /**
     * Lets callers write WinnerBuyRecordFragment.companion.newInstance(position, userId).
     */
    public static final Companion companion = new Companion();
    private final OrderRepository orderRepository = new OrderRepository();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return listContent(inflater, container, recyclerView -> {
            WinnerBuyRecordAdapter adapter = new WinnerBuyRecordAdapter(requireContext(), recyclerView);
            adapter.setUserId(requireArguments().getInt("userId"));
            // The won tab draws its rows with STATUS_WAITED, and every other position uses
            // STATUS_NORMAL.
            adapter.setStatus(isWon() ? WinnerBuyRecordAdapter.STATUS_WAITED : WinnerBuyRecordAdapter.STATUS_NORMAL);
            return adapter;
        });
    }

    /**
     * Only position 1 is the won tab; 0 or any other number counts as all records.
     */
    private boolean isWon() {
        return requireArguments().getInt("position") == 1;
    }

    @Override
    public void firstLoad() {
        super.firstLoad();
        load(getFirstLoadCallback());
    }

    @Override
    public void loadMore() {
        super.loadMore();
        load(getLoadMoreCallback());
    }

    private void load(ListCallback<IntegralOrderBean> callback) {
        // For example, position 1 with userId 42 requests page getPageNumber() of size
        // getPageSize() with the filter won for user 42.
        orderRepository.getWinnerDetailRecordList(getPageNumber(), getPageSize(), isWon() ? "won" : "all", requireArguments().getInt("userId"), callback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the repository after the base class has done its own teardown.
        orderRepository.onDestroy();
    }

    public static final class Companion {
        /**
         * For example, newInstance(0, 7) gives the all-records tab for user 7.
         */
        public WinnerBuyRecordFragment newInstance(int position, int userId) {
            WinnerBuyRecordFragment fragment = new WinnerBuyRecordFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            bundle.putInt("userId", userId);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
