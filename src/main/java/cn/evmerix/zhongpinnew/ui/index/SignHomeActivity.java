/*
 * Runs the sign-in screen. load requests the sign info and fills the points, the streak, the
 * per-day list and the button; sign posts today's sign-in and loads again on success. The activity
 * is registered on the default EventBus in onCreate and unregistered in onDestroy, so a
 * ShowOrderEvent posted while it lives also reloads the info. Errors from both requests show the
 * server's info as a toast.
 */
package cn.evmerix.zhongpinnew.ui.index;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.http.callback.ResponseCallback;
import app.model.ShowOrderEvent;
import app.util.ToastHelper;
import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.data.data.bean.EmptyBean;
import cn.evmerix.data.data.bean.index.SignInfoBean;
import cn.evmerix.data.data.bean.index.SignSettingBean;
import cn.evmerix.data.data.provider.index.IndexRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.zhongpinnew.R;

/**
 * The daily sign-in: the user's points, the days signed in a row with each day's points, and
 * signing in for today.
 */
public class SignHomeActivity extends BaseHeadActivity {
    private final IndexRepository indexRepository = new IndexRepository();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_home);
        getBaseHeadView().setTitle("每日签到");
        getBaseHeadView().showBackButton(v -> finish());
        findViewById(R.id.sign_button).setOnClickListener(v -> sign());
        EventBus.getDefault().register(this);
        load();
    }

    private void load() {
        indexRepository.signHomeInfo(new ResponseCallback<SignInfoBean>() {
            @Override
            public void onSuccess(SignInfoBean info) {
                ((TextView) findViewById(R.id.sign_points)).setText("我的积分 " + info.getTotal_point());
                ((TextView) findViewById(R.id.sign_days)).setText("已连续签到 " + info.getContinue_sign_num() + " 天");
                // The day pieces are joined here, and the trailing spaces are trimmed before
                // display.
                StringBuilder days = new StringBuilder();
                // A null sign_setting is treated as empty, which leaves the day list blank.
                for (SignSettingBean day : info.getSign_setting() == null ? new java.util.ArrayList<SignSettingBean>() : info.getSign_setting()) {
                    // Each day adds its number, its points and a check mark when signed, then two
                    // spaces: continue_num 2, point 5 and signed give 第2天+5✓ followed by two
                    // spaces.
                    days.append(String.format("第%d天+%d%s  ", day.continue_num, day.point, day.isSign ? "✓" : ""));
                }
                ((TextView) findViewById(R.id.sign_settings)).setText(days.toString().trim());
                Button button = findViewById(R.id.sign_button);
                // is_sign 1 means the user has already signed in today, so the button is disabled
                // and relabelled. Any other value keeps it tappable.
                button.setEnabled(info.getIs_sign() != 1);
                button.setText(info.getIs_sign() == 1 ? "今日已签到" : "签到");
            }

            @Override
            public void onError(ApiErrorBean error) {
                ToastHelper.show(error.getInfo(), SignHomeActivity.this);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void sign() {
        indexRepository.sign(new ResponseCallback<EmptyBean>() {
            @Override
            public void onSuccess(EmptyBean bean) {
                ToastHelper.show("签到成功", SignHomeActivity.this);
                // Reloads so the new points, streak and button state show.
                load();
            }

            @Override
            public void onError(ApiErrorBean error) {
                ToastHelper.show(error.getInfo(), SignHomeActivity.this);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowOrderEvent event) {
        // Runs on the main thread, so it may touch the views directly.
        load();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        indexRepository.onDestroy();
    }
}
