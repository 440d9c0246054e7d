/*
 * Supplies a one-row vlayout section that shows the fixed title "特价商品", with a top margin that
 * separates the section from the content above it.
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

public class SpecialTitleAdapter extends DelegateAdapter.Adapter<SpecialTitleAdapter.TitleViewHolder>{

    public final Context context;
    public final int viewType;

    public SpecialTitleAdapter(Context context, int viewType) {
        this.context = context;
        this.viewType = viewType;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the view type given at construction, so this section's rows share
        // one view type.
        return viewType;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The margin is set on the layout helper, so it applies to the whole section; 16dp is
        // converted to pixels for the device's density.
        MarginLayoutHelper helper = new LinearLayoutHelper();
        helper.setMarginTop((int) AndroidUtil.dpToPx(16, context));

        return helper;
    }

    @Override
    public TitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_index_special_goods, parent, false);
        TitleViewHolder holder = new TitleViewHolder(view);
        return holder;
    }

    /**
     * The inflated root is cast to TextView, so layout_index_special_goods must have a TextView as
     * its root. The text is fixed and does not depend on position.
     */
    @Override
    public void onBindViewHolder(TitleViewHolder holder, int position) {
        ((TextView) holder.itemView).setText("特价商品");

    }

    @Override
    public int getItemCount() {
        // The section holds only the single title row.
        return 1;
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder{

        public TitleViewHolder(View itemView) {
            super(itemView);
        }
    }

}
