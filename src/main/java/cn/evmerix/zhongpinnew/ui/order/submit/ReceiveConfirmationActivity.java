package cn.evmerix.zhongpinnew.ui.order.submit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.zhongpinnew.R;

/**
 * Confirms receiving a prize, opened with the prize id and its kind.
 */
public class ReceiveConfirmationActivity extends BaseHeadActivity {
    public static void start(Context context, int id, int type) {
        context.startActivity(new Intent(context, ReceiveConfirmationActivity.class).putExtra("id", id).putExtra("type", type));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_empty);
        getBaseHeadView().setTitle("确认收货信息");
        getBaseHeadView().showBackButton(v -> finish());
    }
}
