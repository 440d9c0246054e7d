/*
 * Shows the result screen after a payment. It is a pending state when launched with "fail" set to
 * true; otherwise it is a success state whose record button opens the order list for the goods
 * type and which may show a points dialog. The nested launcher builds the intents for both states,
 * and findCachedView remembers findViewById lookups in a map created on first use.
 */
package cn.evmerix.zhongpinnew.ui.order.submit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.zhongpinnew.R;
import cn.evmerix.zhongpinnew.ui.MainActivity;
import cn.evmerix.zhongpinnew.ui.index.freejoin.GoodsType;
import cn.evmerix.zhongpinnew.ui.user.item.order.MyOrderActivity;

import java.io.Serializable;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PaySuccessActivity extends BaseHeadActivity {
    /**
     * Created by findCachedView on first use and keyed by view id. A view that is not found is
     * stored as null and looked up again next time.
     */
    public HashMap<Integer, View> viewCache;
    @NotNull
    public static final PaySuccessLauncher LAUNCHER = new PaySuccessLauncher();

    /**
     * Pending state: same back and Home behaviour as the success state, the record button hidden,
     * and the text set to a payment-in-progress message.
     */
    private final void initFailViews() {
        this.getBaseHeadView().setTitle("支付结果");
        this.getBaseHeadView().showBackButton(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                PaySuccessActivity.this.finish();
            }
        });
        ((Button) findCachedView(R.id.btnHome)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Intent intent = new Intent(PaySuccessActivity.this, MainActivity.class);
                // With CLEAR_TOP, if MainActivity is already in the task, the activities above it
                // are closed instead of another copy being stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                PaySuccessActivity.this.startActivity(intent);
                PaySuccessActivity.this.finish();
            }
        });
        Button btnRecord = (Button) findCachedView(R.id.btnRecord);
        btnRecord.setVisibility(View.GONE);
        TextView tvContent = (TextView) findCachedView(R.id.tvContent);
        tvContent.setText("订单支付中");
    }
    private final void initViews() {
        // Read once and captured by the record button listener.
        final Serializable goodsType = this.getIntent().getSerializableExtra("goodsType");
        this.getBaseHeadView().setTitle("支付成功");
        this.getBaseHeadView().showBackButton(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                PaySuccessActivity.this.finish();
            }
        });
        ((Button) findCachedView(R.id.btnHome)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Intent intent = new Intent(PaySuccessActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                PaySuccessActivity.this.startActivity(intent);
                PaySuccessActivity.this.finish();
            }
        });
        ((Button) findCachedView(R.id.btnRecord)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Compared by identity: any value other than GoodsType.MONEY, including null when
                // the extra is absent, opens the "free_send" order list.
                if (GoodsType.MONEY == goodsType) {
                    MyOrderActivity.Launcher launcher = MyOrderActivity.launcher;
                    Context context = PaySuccessActivity.this.mContext;
                    launcher.start(context, "item");
                } else {
                    MyOrderActivity.Launcher launcher = MyOrderActivity.launcher;
                    Context context = PaySuccessActivity.this.mContext;
                    launcher.start(context, "free_send");
                }

                PaySuccessActivity.this.finish();
            }
        });
        // The dialog appears only for a positive "point" extra, so 0 or a missing extra shows
        // none. The value reaches the dialog in its arguments under the same key.
        if (this.getIntent().hasExtra("point") && this.getIntent().getIntExtra("point", 0) > 0) {
            PaySuccessDialog dialog = new PaySuccessDialog();
            Bundle bundle = new Bundle();
            bundle.putInt("point", this.getIntent().getIntExtra("point", 0));
            dialog.setArguments(bundle);
            dialog.show(this.getSupportFragmentManager(), "dialog");
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_pay_success);
        // "fail" defaults to false, so intents from launchWithPoints open the success state.
        if (this.getIntent().getBooleanExtra("fail", false)) {
            this.initFailViews();
        } else {
            this.initViews();
        }

    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view;
        // Views are looked up on the first request and then served from the map.
        if ((view = this.viewCache.get(i)) == null) {
            view = this.findViewById(i);
            this.viewCache.put(i, view);
        }

        return view;
    }

    public static final class PaySuccessLauncher {
        /**
         * Sets only "fail", so onCreate takes the pending path.
         */
        public final void launchFailed(@NotNull Context context) {
            Intent intent = new Intent(context, PaySuccessActivity.class);
            intent.putExtra("fail", true);
            context.startActivity(intent);
        }

        /**
         * Supplies "point" and "goodsType" for the success state. No "fail" extra is set, so
         * onCreate shows success.
         */
        public final void launchWithPoints(@NotNull Context context, @NotNull String sn, int point, @NotNull GoodsType goodsType) {
            Intent intent = new Intent(context, PaySuccessActivity.class);
            intent.putExtra("sn", sn);
            intent.putExtra("point", point);
            intent.putExtra("goodsType", goodsType);
            context.startActivity(intent);
        }
    }
}
