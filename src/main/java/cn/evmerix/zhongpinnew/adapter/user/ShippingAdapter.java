/*
 * Lists shipping tracking entries as a vertical timeline, one ExpressView per entry, built in code
 * with no layout file. setShippingInfos swaps the list and refreshes it. Each bind reads the
 * shared shippingInfos list, marks the first entry as the current one and formats the entry's
 * timestamp.
 */
package cn.evmerix.zhongpinnew.adapter.user;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util.DateUtil;

import cn.evmerix.data.data.bean.order.ShippingInfoBean;
import cn.evmerix.zhongpinnew.view.express.ExpressView;

import java.util.ArrayList;
import java.util.List;

public class ShippingAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<ShippingInfoBean> shippingInfos = new ArrayList<>();

    public ShippingAdapter(Context context) {
        this.context = context;
    }

    public void setShippingInfos(List<ShippingInfoBean> shippingInfos) {
        this.shippingInfos = shippingInfos;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list passed to setShippingInfos shows as an empty list instead of failing here.
        return shippingInfos == null ? 0 : shippingInfos.size();
    }

    /**
     * 获取物流信息列表
     */
    public List<ShippingInfoBean> getShippingInfoList() {
        // Returns the held list itself, so changes made to it show at the next refresh.
        return shippingInfos;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ExpressViewHolder) holder).bindItem(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The created view is the whole item, which the holder casts back to ExpressView.
        View itemView = new ExpressView(context);
        return new ExpressViewHolder(itemView);
    }

    public class ExpressViewHolder extends RecyclerView.ViewHolder {
        public ExpressView expressView;

        private void bindItem(int position) {
            int size = shippingInfos.size();
            ShippingInfoBean bean = shippingInfos.get(position);
            // Only the first row hides its top line and only the last hides its bottom line; a
            // single row hides only the top. Both lines are shown first, as a reused view may have
            // hidden one.
            expressView.topLine.setVisibility(View.VISIBLE);
            expressView.downLine.setVisibility(View.VISIBLE);
            if (position == 0) {
                expressView.hideTopLine();
            } else if (position == size - 1) {
                expressView.hideDownLine();
            }
            // Only position 0 is marked as current.
            expressView.setIsCurrent(position == 0);
            expressView.setInfo(bean.content);
            // bean.time is multiplied by 1000 as a long before formatting, so large values do not
            // overflow an int.
            expressView.setTime(DateUtil.formatYmdHms(bean.time * 1000L));
        }

        public ExpressViewHolder(View itemView) {
            super(itemView);
            expressView = (ExpressView) itemView;
        }
    }
}
