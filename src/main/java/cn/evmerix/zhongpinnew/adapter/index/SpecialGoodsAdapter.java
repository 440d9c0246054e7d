/*
 * Supplies a single-row vlayout section that hands the whole special-goods list to one
 * ItemSpecialGoodsView, and that view lays the goods out itself. setData stores the list, and the
 * next bind passes it to the view.
 */
package cn.evmerix.zhongpinnew.adapter.index;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.evmerix.data.data.bean.index.SpecialGoodsBean;
import cn.evmerix.zhongpinnew.view.ItemSpecialGoodsView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.ArrayList;
import java.util.List;

public class SpecialGoodsAdapter extends DelegateAdapter.Adapter<SpecialGoodsAdapter.SpecialGoodsViewHolder> {

    public int viewType;
    public Context context;

    /**
     * Starts empty, so a bind before setData gives the view an empty list rather than null.
     */
    public List<SpecialGoodsBean> data = new ArrayList<>();

    public SpecialGoodsAdapter(Context context, int viewType) {
        this.context = context;
        this.viewType = viewType;
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public SpecialGoodsAdapter.SpecialGoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemSpecialGoodsView childView = new ItemSpecialGoodsView(context);
        SpecialGoodsAdapter.SpecialGoodsViewHolder holder = new SpecialGoodsAdapter.SpecialGoodsViewHolder(childView);
        return holder;
    }

    @Override
    public void onBindViewHolder(SpecialGoodsAdapter.SpecialGoodsViewHolder holder, int position) {
        // 需要传递data进到view中
        ((ItemSpecialGoodsView) holder.itemView).setData(data);
    }


    @Override
    public int getItemCount() {
        // One row whatever the list size, because the single view renders every item.
        return 1;
    }

    public class SpecialGoodsViewHolder extends RecyclerView.ViewHolder{

        public SpecialGoodsViewHolder(View itemView) {
            super(itemView);
        }
    }

    // 数据更新
    public void setData(List<SpecialGoodsBean> data){
        // Only the stored reference is replaced; nothing notifies the adapter, so the row shows
        // the new list only after it is rebound.
        this.data = data;
    }



}
