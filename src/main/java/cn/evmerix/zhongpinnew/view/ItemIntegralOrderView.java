package cn.evmerix.zhongpinnew.view;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * A points-order row: the code names only its states (app/integral/order/IntegralOrderTypeMap).
 */
public class ItemIntegralOrderView extends LinearLayout {
    /**
     * Only these three states live here; the view itself inflates nothing.
     */
    public enum Type {
        WAIT_GET,           //待领取
        WAIT_SEND,          //待发货
        WAIT_SHOW           //待晒单
    }

    public ItemIntegralOrderView(Context context) {
        super(context);
    }
}
