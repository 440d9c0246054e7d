/*
 * Shows a bare success page after a points payment: an empty layout under a head bar titled for
 * payment success, with a back button that closes the screen; start opens it from any context.
 */
package cn.evmerix.zhongpinnew.ui.order.submit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.zhongpinnew.R;

/**
 * A points order was paid.
 */
public class OrderIntegralPaySuccessActivity extends BaseHeadActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, OrderIntegralPaySuccessActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_empty);
        getBaseHeadView().setTitle("支付成功");
        getBaseHeadView().showBackButton(v -> finish());
    }
}
