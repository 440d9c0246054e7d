/*
 * Lists point-draw results on top of the load-more base adapter, one IntegralDrawListView per row.
 * The holder reads the record at the bound position from the inherited dataList. It fills in the
 * winner's avatar, the prize image, name and price, and the points, prize number and draw time. A
 * missing user, item or image falls back to an empty string or 0.
 */
package cn.evmerix.zhongpinnew.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;
import cn.evmerix.data.data.bean.integralDraw.IntegralLastDrawBean;
import cn.evmerix.zhongpinnew.view.itemIntegralDrawView.IntegralDrawListView;

/**
 * @des 积分中奖
 */
public class IntegralDrawListAdapter extends RecyclerLoadMoreBaseAdapter<IntegralLastDrawBean> {

    public IntegralDrawListAdapter(Context context, RecyclerView rv) {
        super(context, rv);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new IntegralDrawViewHolder(new IntegralDrawListView(context));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((IntegralDrawViewHolder) holder).bindRecord(position);
    }

    /**
     * Only calls the base version and adds no behaviour of its own.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public class IntegralDrawViewHolder extends RecyclerView.ViewHolder {
        public IntegralDrawListView detailView;

        public IntegralDrawViewHolder(View itemView) {
            super(itemView);
            detailView = (IntegralDrawListView) itemView;

        }

        private void bindRecord(int position) {
            // Every field below is set on every branch, so nothing from a reused row's earlier
            // record is left on screen.
            IntegralLastDrawBean bean = dataList.get(position);
            //头像
            if (bean.getPrize_user() != null && bean.getPrize_user().avatar != null) {
                detailView.setAvatar(bean.getPrize_user().avatar.url);
            } else {
                detailView.setAvatar("");
            }
            //图片
            if (bean.getItem() != null && bean.getItem().image != null) {
                detailView.setImg(bean.getItem().image.url);
            } else {
                detailView.setImg("");
            }
            //名字
            if (bean.getItem() != null) {
                detailView.setName(bean.getItem().getName());
            } else {
                detailView.setName("");
            }
            // With no item the price shows as 0.
            detailView.setMoney(bean.getItem() != null ? bean.getItem().getPrice() : 0);
            detailView.setIntegral(bean.getPoint());
            detailView.setNo(bean.getPrize_number());
            detailView.setDate(bean.getDraw_time());
        }
    }
}
