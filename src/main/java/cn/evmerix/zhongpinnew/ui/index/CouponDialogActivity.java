/*
 * Shows a coupon prompt as its own activity, in one of two modes chosen by the integer "code"
 * extra. initViews reads that mode into couponCode and sets the button label, and onClick later
 * uses the same field to pick where the action button leads. Close and action clicks both end the
 * activity, and finish is overridden so it closes without a transition animation.
 */
package cn.evmerix.zhongpinnew.ui.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import app.util.statusbar.StatusBarUtil;

import cn.evmerix.zhongpinnew.R;
import cn.evmerix.zhongpinnew.ui.user.MyCouponActivity;
import cn.evmerix.zhongpinnew.ui.user.login.LoginActivity;

public class CouponDialogActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * These are the two values carried in the "code" extra. Any value other than CODE_CLAIM, not
     * only CODE_VIEW, gets the view label and leads to the coupon list.
     */
    public static final int CODE_CLAIM = 110;
    public static final int CODE_VIEW = 111;

    public View closeButton;
    public Button actionButton;

    public int couponCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.Companion.setDefaultStatusBar(this);

        setContentView(R.layout.activity_coupon_dialog);

        initViews();

        bindListeners();
    }

    private void bindListeners() {
        closeButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);
    }

    private void initViews() {
        closeButton = findViewById(R.id.close);
        actionButton = ((Button) findViewById(R.id.btnView));

        Intent intent = getIntent();
        // A missing extra falls back to CODE_CLAIM. For example, start(context, 111) gives the
        // "点击查看" label, and a tap then opens MyCouponActivity.
        couponCode = intent.getIntExtra("code", CODE_CLAIM);

        if (couponCode == CODE_CLAIM) {
            actionButton.setText("立即领取");
        } else {
            actionButton.setText("点击查看");
        }
    }

    public static void start(Context context, int couponCode) {
        Intent starter = new Intent(context, CouponDialogActivity.class);
        starter.putExtra("code", couponCode);
        context.startActivity(starter);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() with two zero resource ids, so the closing dialog has no
        // exit animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.btnView:
                // In claim mode the button goes to the login screen, not to the coupon list.
                if (couponCode == CODE_CLAIM) {
                    LoginActivity.Companion.start(this);
                } else {
                    MyCouponActivity.Companion.start(this);
                }
                // The prompt closes after starting the next screen, so back navigation from that
                // screen skips it.
                finish();
                break;
        }
    }
}
