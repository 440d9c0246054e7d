/*
 * Binds a phone number to the account whose id arrives in the "account_id" intent extra, using an
 * SMS verification code. Companion.start launches the screen with that extra. onCreate inflates
 * the layout, sets up the header, then wires two buttons: one requests a code for the typed
 * number, the other validates both fields and calls bindPhone. On a successful bind the returned
 * token is saved, user info loading is started, a LoginEvent is posted, and the screen closes.
 * Every view access goes through findCachedView, which memoizes findViewById results in viewCache.
 */
package cn.evmerix.zhongpinnew.ui.user.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import app.common.base.util.PhoneUtils;
import app.common.UiExtensionsKt;
import app.model.LoginEvent;

import app.http.callback.ResponseCallback;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.data.data.bean.CommonSuccessBean;
import cn.evmerix.data.data.bean.user.TokenBean;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.data.data.provider.user.UserRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.view.smsButton.SmsButtonView;
import cn.evmerix.zhongpinnew.R;
import cn.evmerix.zhongpinnew.service.UserInfoLoadService;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CertifiedPhoneActivity extends BaseHeadActivity {
    @NotNull
    public static final Companion companion = new Companion();
    /**
     * Created lazily by findCachedView and keyed by view id; clearViewCache empties it.
     */
    public HashMap<Integer, View> viewCache;
    /**
     * A single repository per activity instance, built in the constructor and shared by both
     * button listeners.
     */
    public final UserRepository userRepository;

    public static final class Companion {
        public Companion() {
        }

        /**
         * The extra key must match the one read back in the confirm listener, or accountId there
         * comes out null.
         */
        public final void start(@NotNull Context context, @NotNull String account_id) {
            Intent intent = new Intent(context, CertifiedPhoneActivity.class);
            intent.putExtra("account_id", account_id);
            context.startActivity(intent);
        }
    }

    public CertifiedPhoneActivity() {
        this.userRepository = new UserRepository();
    }

    /**
     * Stops at the first bad field, so at most one toast is shown; with both fields empty, only
     * the phone message appears.
     */
    private final boolean check() {
        EditText editText = (EditText) findCachedView(R.id.edit_phone);
        String phone = editText.getText().toString();
        if (TextUtils.isEmpty(phone) || !PhoneUtils.isPhone(phone)) {
            UiExtensionsKt.toast(this, "请输入正确的手机号码");
            return false;
        }
        EditText codeView = (EditText) findCachedView(R.id.edit_code);
        String code = codeView.getText().toString();
        if (TextUtils.isEmpty(code)) {
            UiExtensionsKt.toast(this, "请输入验证码");
            return false;
        }
        return true;
    }

    /**
     * Back button closes the screen; it is made visible here.
     */
    private final void init() {
        ((ImageButton) findCachedView(R.id.headBackButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CertifiedPhoneActivity.this.finish();
            }
        });
        findCachedView(R.id.headBackButton).setVisibility(View.VISIBLE);
        TextView textView = (TextView) findCachedView(R.id.headTitle);
        textView.setText("认证手机号");
    }

    /**
     * Must run after setContentView so the looked-up views exist in the inflated layout.
     */
    private final void initListener() {
        ((SmsButtonView) findCachedView(R.id.send_code_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                EditText editText = (EditText) CertifiedPhoneActivity.this.findCachedView(R.id.edit_phone);
                String phone = editText.getText().toString();
                // A request goes out only for a non-empty number that passes PhoneUtils.isPhone;
                // any other input falls through to the toast below.
                if (!TextUtils.isEmpty(phone) && PhoneUtils.isPhone(phone)) {
                    CertifiedPhoneActivity.this.showLoading();
                    UserRepository userRepository = CertifiedPhoneActivity.this.userRepository;
                    userRepository.getThirdPartyLoginSmsCode(UiExtensionsKt.getEditString(CertifiedPhoneActivity.this, editText), new ResponseCallback<CommonSuccessBean>() {
                        @Override
                        public void onComplete() {
                            // Hides the loading indicator shown just before the request.
                            CertifiedPhoneActivity.this.dismissProgress();
                        }

                        @Override
                        public void onError(@Nullable ApiErrorBean apiErrorBean) {
                            // A null error bean produces no message.
                            if (apiErrorBean != null) {
                                UiExtensionsKt.toast(CertifiedPhoneActivity.this, apiErrorBean.getInfo());
                            }
                        }

                        @Override
                        public void onSuccess(@Nullable CommonSuccessBean commonSuccessBean) {
                            UiExtensionsKt.toast(CertifiedPhoneActivity.this, "已发送");
                        }
                    });
                    ((SmsButtonView) CertifiedPhoneActivity.this.findCachedView(R.id.send_code_btn)).startCountDown();
                    // The countdown starts as soon as the request is issued, not when it succeeds;
                    // the return skips the invalid-number toast.
                    return;
                }
                UiExtensionsKt.toast(CertifiedPhoneActivity.this, "请输入正确的手机号码");
            }
        });
        ((Button) findCachedView(R.id.cofrimView)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                boolean check;
                check = CertifiedPhoneActivity.this.check();
                // Validation failures have already shown their own toast, so nothing more happens
                // here.
                if (check) {
                    CertifiedPhoneActivity.this.showLoading();
                    UserRepository userRepository = CertifiedPhoneActivity.this.userRepository;
                    // Null if the activity was started without the extra, for example not through
                    // Companion.start.
                    String accountId = CertifiedPhoneActivity.this.getIntent().getStringExtra("account_id");
                    EditText editText = (EditText) CertifiedPhoneActivity.this.findCachedView(R.id.edit_phone);
                    String phone = UiExtensionsKt.getEditString(CertifiedPhoneActivity.this, editText);
                    EditText codeView = (EditText) CertifiedPhoneActivity.this.findCachedView(R.id.edit_code);
                    userRepository.bindPhone(accountId, phone, UiExtensionsKt.getEditString(CertifiedPhoneActivity.this, codeView), new ResponseCallback<TokenBean>() {
                        @Override
                        public void onComplete() {
                            CertifiedPhoneActivity.this.dismissProgress();
                        }

                        @Override
                        public void onError(@Nullable ApiErrorBean apiErrorBean) {
                            if (apiErrorBean != null) {
                                UiExtensionsKt.toast(CertifiedPhoneActivity.this, apiErrorBean.getInfo());
                            }
                        }

                        @Override
                        public void onSuccess(@Nullable TokenBean tokenBean) {
                            // A missing response body still calls saveToken, passing null.
                            AccountRepository.saveToken(tokenBean != null ? tokenBean.token : null);
                            // The token is saved first, then user info loading starts, then
                            // listeners are notified through the default EventBus, and finally the
                            // screen closes.
                            UserInfoLoadService.start(CertifiedPhoneActivity.this);
                            EventBus.getDefault().post(new LoginEvent());
                            CertifiedPhoneActivity.this.finish();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Must come before init and initListener, which look up views from this layout.
        setContentView(R.layout.activity_certified_phone);
        init();
        initListener();
    }

    /**
     * Later lookups call findViewById again and refill the cache.
     */
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    // Looks up a view by id, caching the result
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(id);
        // A null lookup result is still stored, but because get then returns null, that id is
        // looked up again on every later call.
        if (view == null) {
            View foundView = findViewById(id);
            this.viewCache.put(id, foundView);
            return foundView;
        }
        return view;
    }
}
