/*
 * Shows commission records, one ItemAccountDetailView per row, on top of the load-more base
 * adapter that owns dataList. Each bind runs the base bind first. The holder then reads the record
 * at that position and shows the level name with the amount spent, the time and the signed point
 * change.
 */
package cn.evmerix.zhongpinnew.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;
import cn.evmerix.data.data.provider.commision.CommissionBean;
import cn.evmerix.zhongpinnew.view.ItemAccountDetailView;

public class CommisionRecordListAdapter extends RecyclerLoadMoreBaseAdapter<CommissionBean> {


    public CommisionRecordListAdapter(Context context, RecyclerView rv) {
        super(context, rv);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base bind runs before the row is filled, so whatever it sets on the holder is
        // overwritten where the holder sets the same field.
        super.onBindItemViewHolder(holder, position);
        ((CommissionRecordViewHolder) holder).bindRecord(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new CommissionRecordViewHolder(new ItemAccountDetailView(context));
    }

    public class CommissionRecordViewHolder extends RecyclerView.ViewHolder {
        public ItemAccountDetailView detailView;

        public CommissionRecordViewHolder(View itemView) {
            super(itemView);
            detailView = (ItemAccountDetailView) itemView;
        }

        private void bindRecord(int position) {
            CommissionBean bean = dataList.get(position);
            // The title pairs level_name with level_price, shown as the amount spent.
            detailView.setTitle(String.format("%s（消费：%s）", bean.level_name, bean.level_price));
            detailView.setTime(bean.created_at * 1000L);
            // is_obtain 0 shows the points as a loss and 1 as a gain. For other values the change
            // text is left unchanged.
            switch (bean.is_obtain) {
                case 0:
                    detailView.setChange(String.format("-%s", bean.point));
                    break;
                case 1:
                    detailView.setChange(String.format("+%s", bean.point));
                    break;
            }
        }
    }
}
