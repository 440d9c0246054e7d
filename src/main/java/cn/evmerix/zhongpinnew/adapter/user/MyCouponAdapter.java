/*
 * Lists the user's coupons in ItemCouponView rows, all drawn in the one status given to setStatus
 * rather than a status per coupon. setCoupons replaces the list and redraws it, and getItemCount
 * treats a null list as empty. Status "can" marks rows valid and sends taps on their status view
 * to UserButtonClickListener. "no_can" marks rows overdue and "used" marks them used. Any other
 * string sets no status.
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

public class MyCouponAdapter extends RecyclerView.Adapter {
    public List<CouponBean> coupons = new ArrayList<>();
    public Context context;
    /**
     * Shared by every row. It must be set before binding, since a switch on a null string throws.
     */
    public String status;

    public MyCouponAdapter(Context context) {
        this.context = context;
    }

    public void setCoupons(List<CouponBean> coupons) {
        this.coupons = coupons;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so setCoupons(null) shows an empty list.
        return coupons == null ? 0 : coupons.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CouponViewHolder couponViewHolder = (CouponViewHolder) holder;
        CouponViewHolder.bindCoupon(couponViewHolder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CouponViewHolder(new ItemCouponView(context));
    }

    public List<CouponBean> getCoupons() {
        return coupons;
    }


    public class CouponViewHolder extends RecyclerView.ViewHolder {
        public ItemCouponView itemView;

        public CouponViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = (ItemCouponView) itemView;
        }

        public static void bindCoupon(CouponViewHolder holder, int position) {
            holder.fillCoupon(position);
        }

        private void fillCoupon(int position) {
            // couponBean.coupon must be non-null, because its fields are read directly.
            CouponBean couponBean = coupons.get(position);
            itemView.setTitle(couponBean.coupon.brief);
            itemView.setDec(couponBean.coupon.name);
            itemView.setIntegral(couponBean.coupon.point);
            // Converts seconds to milliseconds in long arithmetic; for example, started_at 1000
            // becomes 1000000.
            itemView.setValidPeriod(couponBean.started_at * 1000L, couponBean.ended_at * 1000L);
            switch (status) {
                case "can":
                    itemView.setCouponStatus(ItemCouponView.CouponStatus.VALID);

                    // The callback takes no coupon or position, so the listener cannot tell which
                    // row was tapped.
                    itemView.getStatus().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (userButtonListener != null) {
                                userButtonListener.onUserButtonClick();
                            }
                        }
                    });
                    break;
                case "no_can":
                    itemView.setCouponStatus(ItemCouponView.CouponStatus.OVERDUE);
                    break;
                case "used":
                    itemView.setCouponStatus(ItemCouponView.CouponStatus.USED);
                    break;
            }
        }
    }


    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Read when a click happens, so a listener set after binding still receives clicks.
     */
    public UserButtonClickListener userButtonListener;

    public void setOnUserButtonClickListener(UserButtonClickListener userButtonListener) {
        this.userButtonListener = userButtonListener;
    }

    public interface UserButtonClickListener {
        void onUserButtonClick();
    }
}
