/*
 * Provides a single title row for the recommendations section, laid out by a LinearLayoutHelper
 * with a 16dp top margin. The inflated layout's root view is used directly as a TextView and is
 * given a fixed title text at each bind.
 */
package cn.evmerix.zhongpinnew.adapter.index;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AndroidUtil;

import cn.evmerix.zhongpinnew.R;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;

public class RecommendTitleAdapter extends DelegateAdapter.Adapter<RecommendTitleAdapter.TitleViewHolder> {
    public final Context context;
    public final int viewType;

    public RecommendTitleAdapter(Context context, int viewType) {
        this.context = context;
        this.viewType = viewType;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // It is typed as MarginLayoutHelper because only the margin setter is used. The int cast
        // truncates the converted dp value to whole pixels.
        MarginLayoutHelper helper = new LinearLayoutHelper();
        helper.setMarginTop((int) AndroidUtil.dpToPx(16, context));
        return helper;
    }

    @Override
    public TitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TitleViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.layout_index_special_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(TitleViewHolder holder, int position) {
        ((TextView) holder.itemView).setText("热门推荐");
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public int getItemCount() {
        // Exactly one row, and getItemViewType reports the constructor's type for it.
        return 1;
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {

        public TitleViewHolder(View itemView) {
            super(itemView);
        }
    }
}
