/*
 * Shows a coupon from view_item_coupon and tracks its state and end time. setCouponStatus sets the
 * label and whether the row is enabled, setSelect lays a selected label over that state, and
 * isUsable combines the state with the end time from setValidPeriod.
 */
package cn.evmerix.zhongpinnew.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.DateUtil;
import cn.evmerix.zhongpinnew.R;

/**
 * A coupon row: what it takes off, its name, its period and its state (to choose, to use,
 * expired or used).
 */
public class ItemCouponView extends LinearLayout {
    /**
     * Found once in the constructor, since every status change writes to it.
     */
    private final TextView status;
    private CouponStatus couponStatus = CouponStatus.VALID;
    /**
     * Stays 0 until setValidPeriod runs, so isUsable returns false before then.
     */
    private long endTime;

    public ItemCouponView(Context context) {
        super(context);
        inflate(context, R.layout.view_item_coupon, this);
        status = findViewById(R.id.coupon_status);
    }

    public void setTitle(String title) {
        ((TextView) findViewById(R.id.coupon_title)).setText(title);
    }

    public void setDec(String dec) {
        ((TextView) findViewById(R.id.coupon_dec)).setText(dec);
    }

    /**
     * The points are passed as text into the integral string resource.
     */
    public void setIntegral(int point) {
        ((TextView) findViewById(R.id.coupon_integral)).setText(getContext().getString(R.string.integral, String.valueOf(point)));
    }

    public void setValidPeriod(long start, long end) {
        endTime = end;
        ((TextView) findViewById(R.id.coupon_period)).setText(
                DateUtil.formatDotYmdHm(start) + " - " + DateUtil.formatDotYmdHm(end));
    }

    public void setCouponStatus(CouponStatus couponStatus) {
        this.couponStatus = couponStatus;
        status.setText(couponStatus.label);
        // Only SEL and VALID leave the row enabled; OVERDUE and USED disable it.
        setEnabled(couponStatus == CouponStatus.SEL || couponStatus == CouponStatus.VALID);
    }

    public void setSelect(boolean select) {
        // Deselecting restores the current state's label; for example, VALID goes back to 去使用.
        status.setText(select ? "已选" : couponStatus.label);
        setSelected(select);
    }

    public boolean isUsable() {
        // The end time is compared with the device clock when called, so a coupon can become
        // unusable while on screen with no state change.
        return (couponStatus == CouponStatus.SEL || couponStatus == CouponStatus.VALID)
                && endTime > System.currentTimeMillis();
    }

    public View getStatus() {
        return status;
    }

    public enum CouponStatus {
        SEL("选择"), VALID("去使用"), OVERDUE("已过期"), USED("已使用");

        /**
         * Package-private, and read only by this view for the status text.
         */
        final String label;

        CouponStatus(String label) {
            this.label = label;
        }
    }
}
