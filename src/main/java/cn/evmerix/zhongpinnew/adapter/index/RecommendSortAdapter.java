/*
 * Supplies one sticky row of sort options for the recommendation list and turns radio-button
 * choices into calls on an OnCheckSortListener. A StickyLayoutHelper pins the row,
 * onBindViewHolder wires the RadioGroup inside the inflated layout, and the listener set through
 * setOnCheckSortListener receives the result. Latest and popular sorts are reported as soon as
 * they are checked. The need-people and progress buttons instead get a SortListener when checked,
 * and that listener reports ascending or descending order whenever the button's sort state
 * changes.
 */
package cn.evmerix.zhongpinnew.adapter.index;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.evmerix.zhongpinnew.R;
import cn.evmerix.zhongpinnew.view.SelectedRadioButton;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;

public class RecommendSortAdapter extends DelegateAdapter.Adapter<RecommendSortAdapter.SortViewHolder> {
    public final Context context;
    public final int viewType;

    public RecommendSortAdapter(Context context, int viewType) {
        this.context = context;
        this.viewType = viewType;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The true argument sticks the row to the start (top) of the list as content scrolls past
        // it.
        return new StickyLayoutHelper(true);
    }

    @Override
    public SortViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SortViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.layout_index_recommend_sort, parent, false));
    }

    @Override
    public void onBindViewHolder(SortViewHolder holder, int position) {
        final RadioGroup radioGroup = holder.itemView.findViewById(R.id.radioGroup);
        // Each bind sets a fresh listener on the RadioGroup, replacing the one set by the previous
        // bind.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // If no listener is set at check time, the check is dropped entirely, and no
                // direction listener is attached below.
                if(listener == null) return;
                SelectedRadioButton selectedRadioButton;
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.latestSortView:
                        listener.onLatestSort();
                        break;
                    case R.id.needPeopleSortView:
                        // Checking this button reports nothing by itself. It attaches a
                        // SortListener, again on every check, and the direction reaches
                        // OnCheckSortListener only through onSortChanged.
                        selectedRadioButton = group.findViewById(group.getCheckedRadioButtonId());
                        selectedRadioButton.setSelectedStateListener(new SelectedRadioButton.SortListener() {
                            @Override
                            public void onSortChanged(int sortState) {
                                // State 1 maps to ascending and 2 to descending, and any other
                                // state is ignored.
                                switch (sortState) {
                                    case 1:
                                        listener.onNeedPeopleAscending();
                                        break;
                                    case 2:
                                        listener.onNeedPeopleDescending();
                                        break;
                                }
                            }
                        });
                        break;
                    case R.id.popularSortView:
                        listener.onPopularSort();
                        break;
                    case R.id.progressSortView:
                        // Same pattern as the need-people button, mapped to the progress
                        // callbacks.
                        selectedRadioButton = group.findViewById(group.getCheckedRadioButtonId());
                        selectedRadioButton.setSelectedStateListener(new SelectedRadioButton.SortListener() {
                            @Override
                            public void onSortChanged(int sortState) {
                                switch (sortState) {
                                    case 1:
                                        listener.onProgressAscending();
                                        break;
                                    case 2:
                                        listener.onProgressDescending();
                                        break;
                                }
                            }
                        });
                        break;
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // The single row uses the constructor's type. It needs to differ from the types of the
        // other adapters in the DelegateAdapter so their holders are not mixed up.
        return viewType;
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, the sort bar.
        return 1;
    }

    public class SortViewHolder extends RecyclerView.ViewHolder {

        public SortViewHolder(View itemView) {
            super(itemView);
        }
    }

    public OnCheckSortListener listener;

    public void setOnCheckSortListener(OnCheckSortListener listener) {
        this.listener = listener;
    }

    /**
     * Six callbacks: two one-way sorts, plus an ascending and descending pair for each of the two
     * direction-aware buttons.
     */
    public interface OnCheckSortListener {

        void onLatestSort();

        void onPopularSort();

        void onNeedPeopleAscending();

        void onNeedPeopleDescending();

        void onProgressAscending();

        void onProgressDescending();
    }
}
