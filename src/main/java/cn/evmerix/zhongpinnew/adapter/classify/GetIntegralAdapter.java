/*
 * Shows a plain, non-paging RecyclerView of integral goods taken from the public goods list, which
 * callers fill directly. The adapter itself never calls a notify method, so whoever edits the list
 * must signal the change. Each row binds image, title, gift points and price. A click opens
 * GoodsDetailActivity for that item's id with GoodsType.MONEY.
 */
package cn.evmerix.zhongpinnew.adapter.classify;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.evmerix.data.data.bean.goods.IntegralGoodsBean;
import cn.evmerix.zhongpinnew.ui.index.freejoin.GoodsDetailActivity;
import cn.evmerix.zhongpinnew.ui.index.freejoin.GoodsType;
import cn.evmerix.zhongpinnew.view.ItemGoodsIntegralView;

import java.util.ArrayList;
import java.util.List;

public class GetIntegralAdapter extends RecyclerView.Adapter<GetIntegralAdapter.GetIntegralViewHolder> {

    public List<IntegralGoodsBean> goods = new ArrayList<>();
    public Context context;

    public GetIntegralAdapter(Context context) {
        this.context = context;
    }

    @Override
    public GetIntegralViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return new GetIntegralViewHolder(new ItemGoodsIntegralView(context));
    }

    @Override
    public void onBindViewHolder(GetIntegralViewHolder holder, int position) {
        holder.bindGoods(goods.get(position), position);
        holder.bindClick(goods.get(position), position);
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    public class GetIntegralViewHolder extends RecyclerView.ViewHolder {

        public ItemGoodsIntegralView itemGoodsView;

        public GetIntegralViewHolder(View itemView) {
            super(itemView);
            itemGoodsView = (ItemGoodsIntegralView) itemView;
        }

        public void bindGoods(IntegralGoodsBean integralGoodsBean, int position) {
            // A missing image passes an empty string and a missing promotion_gift shows 0 points.
            // Either way, a reused row's old image and points are overwritten.
            if (integralGoodsBean.image != null)
                itemGoodsView.setGoodsImg(integralGoodsBean.image.url);
            else
                itemGoodsView.setGoodsImg("");
            itemGoodsView.setGoodsTitle(integralGoodsBean.name);
            if (integralGoodsBean.promotion_gift != null)
                itemGoodsView.setIntegral(integralGoodsBean.promotion_gift.getPoint());
            else
                itemGoodsView.setIntegral(0);
            itemGoodsView.setPrice(integralGoodsBean.price);
        }

        public void bindClick(final IntegralGoodsBean integralGoodsBean, int position) {
            // A new listener capturing this item is set on every bind, so a reused view opens the
            // item it currently shows.
            itemGoodsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsDetailActivity.Companion.start(context, integralGoodsBean.id, GoodsType.MONEY);
                }
            });
        }
    }
}
