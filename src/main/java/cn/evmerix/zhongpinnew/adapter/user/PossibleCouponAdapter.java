/*
 * Shows coupons in ItemCouponView rows for a single choice. Each bind draws the coupon in SEL
 * status with its isSelected flag, then attaches a click only if the view reports itself usable. A
 * click marks that coupon alone as selected across the list, redraws every row, and passes the
 * position and coupon to the ItemClickListener.
 */
package cn.evmerix.zhongpinnew.adapter.user;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.evmerix.data.data.bean.user.CouponBean;
import cn.evmerix.zhongpinnew.view.ItemCouponView;

import java.util.ArrayList;
import java.util.List;

public class PossibleCouponAdapter extends RecyclerView.Adapter {
    public List<CouponBean> coupons = new ArrayList<>();
    public Context context;

    public PossibleCouponAdapter(Context context) {
        this.context = context;
    }

    public void setCoupons(List<CouponBean> coupons) {
        this.coupons = coupons;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return coupons == null ? 0 : coupons.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        PossibleCouponViewHolder possibleCouponViewHolder = (PossibleCouponViewHolder) holder;
        PossibleCouponViewHolder.bindCoupon(possibleCouponViewHolder, position);
        possibleCouponViewHolder.attachClick(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PossibleCouponViewHolder(new ItemCouponView(context));
    }

    public List<CouponBean> getCoupons() {
        return coupons;
    }

    public class PossibleCouponViewHolder extends RecyclerView.ViewHolder {
        public ItemCouponView itemView;

        public PossibleCouponViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = (ItemCouponView) itemView;
        }

        public static void bindCoupon(PossibleCouponViewHolder holder, int position) {
            holder.fillCoupon(position);
        }

        private void fillCoupon(int position) {
            CouponBean couponBean = coupons.get(position);
            itemView.setTitle(couponBean.coupon.brief);
            itemView.setCouponStatus(ItemCouponView.CouponStatus.SEL);
            itemView.setDec(couponBean.coupon.name);
            itemView.setIntegral(couponBean.coupon.point);
            itemView.setValidPeriod(couponBean.started_at * 1000L, couponBean.ended_at * 1000L);
            // Selection lives in the bean's flag, not in the view, so it survives recycling and is
            // redrawn after select.
            itemView.setSelect(couponBean.isSelected);
        }

        /**
         * onBindViewHolder calls this after bindCoupon, so isUsable is checked once the coupon's
         * values are on the view.
         */
        public void attachClick(final int position) {
            //只有可用的状态才能选中
            if(itemView.isUsable()) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is captured at bind time; select then redraws every row,
                        // which rebinds these captured positions.
                        select(position);
                        if (itemListener != null) {
                            itemListener.onItemClick(position, coupons.get(position));
                        }
                    }
                });
            } else {
                // Clearing the click stops a recycled view from keeping the click of a coupon it
                // showed earlier.
                itemView.setOnClickListener(null);
            }
        }
    }

    /**
     * Sets isSelected true only at the given index and false everywhere else, so at most one
     * coupon is selected. For example, selecting 2 in a list of 4 gives false, false, true, false,
     * and an index out of range clears them all.
     */
    private void select(int selectPosition) {
        for (int i = 0; i < coupons.size(); i++) {
            coupons.get(i).isSelected = selectPosition == i;
        }
        notifyDataSetChanged();
    }


    public ItemClickListener itemListener;

    public void setOnItemClickListener(ItemClickListener listener) {
        // A null listener is ignored, so once a listener is set this method cannot remove it.
        if (listener != null) {
            itemListener = listener;
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position, CouponBean bean);
    }
}
