package cn.evmerix.zhongpinnew.ui.user.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.common.base.util.PhoneUtils;
import app.common.UiExtensionsKt;
import app.model.LoginEvent;
import app.model.RegisterSuccessEvent;
import app.url.UrlConfig;
import app.http.callback.ResponseCallback;

import cn.evmerix.data.data.bean.CommonSuccessBean;
import cn.evmerix.data.data.bean.user.UserBean;
import cn.evmerix.data.data.provider.user.UserRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.view.smsButton.SmsButtonView;
import cn.evmerix.zhongpinnew.R;
import cn.evmerix.zhongpinnew.WebViewActivity;
import cn.evmerix.zhongpinnew.service.UserInfoLoadService;
import cn.jpush.android.api.JPushInterface;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.util.statusbar.StatusBarUtil;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

public final class RegisterActivity extends AppCompatActivity {
    @NotNull
    public static final Starter Companion = new Starter(null);
    public HashMap<Integer, View> viewCache;
    public boolean isRuleChecked;
    @NotNull
    public final UserRepository mRepository = new UserRepository();

    public static final class Starter {
        public Starter() {
        }

        public Starter(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void start(@NotNull Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            context.startActivity(new Intent(context, RegisterActivity.class));
        }
    }

    private final boolean check() {
        EditText editText = (EditText) findCachedView(R.id.edit_phone);
        Intrinsics.checkNotNullExpressionValue(editText, "edit_phone");
        String phone = editText.getText().toString();
        if (TextUtils.isEmpty(phone) || !PhoneUtils.isPhone(phone)) {
            UiExtensionsKt.toast(this, "请输入正确的手机号码");
            return false;
        } else if (TextUtils.isEmpty(((EditText) findCachedView(R.id.edit_code)).getText().toString())) {
            UiExtensionsKt.toast(this, "请输入验证码");
            return false;
        } else {
            EditText passwordView = (EditText) findCachedView(R.id.edit_pass);
            Intrinsics.checkNotNullExpressionValue(passwordView, "edit_pass");
            String password = passwordView.getText().toString();
            if (TextUtils.isEmpty(password) || password.length() < 6) {
                UiExtensionsKt.toast(this, "请输入6-18密码");
                return false;
            } else if (TextUtils.isEmpty(((EditText) findCachedView(R.id.editNikeNameView)).getText().toString())) {
                UiExtensionsKt.toast(this, "请输入昵称");
                return false;
            } else if (this.isRuleChecked) {
                return true;
            } else {
                UiExtensionsKt.toast(this, "请同意用户注册协议");
                return false;
            }
        }
    }

    private final void init() {
        ((ImageButton) findCachedView(R.id.headBackButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RegisterActivity.this.finish();
            }
        });
        findCachedView(R.id.headBackButton).setVisibility(View.VISIBLE);
        TextView textView = (TextView) findCachedView(R.id.headTitle);
        Intrinsics.checkNotNullExpressionValue(textView, "headTitle");
        textView.setText("注册");
        StatusBarUtil.Companion.setDefaultStatusBar(this);
        initClickSpan();
        findCachedView(R.id.register_rules);
    }

    private final void initClickSpan() {
        SpannableString spannableString = new SpannableString("注册即代表我同意《用户注册协议》");
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NotNull View view) {
                Intrinsics.checkNotNullParameter(view, "view");
                WebViewActivity.Companion.start(RegisterActivity.this, "用户注册协议", "",
                        UrlConfig.urls.registerUrl(), true);
            }

            @Override
            public void updateDrawState(@NotNull TextPaint ds) {
                Intrinsics.checkNotNullParameter(ds, "ds");
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(RegisterActivity.this, R.color.main_orange));
                ds.setUnderlineText(false);
            }
        }, 8, spannableString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        TextView rulesView = (TextView) findCachedView(R.id.register_rules);
        Intrinsics.checkNotNullExpressionValue(rulesView, "register_rules");
        rulesView.setText(spannableString);
        rulesView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private final void initListener() {
        ((CheckBox) findCachedView(R.id.cb_hide_show)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
                EditText editText = (EditText) RegisterActivity.this.findCachedView(R.id.edit_pass);
                Intrinsics.checkNotNullExpressionValue(editText, "edit_pass");
                editText.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
            }
        });
        ((LinearLayout) findCachedView(R.id.ll_rules)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (isRuleChecked) {
                    ((ImageView) RegisterActivity.this.findCachedView(R.id.img_rules))
                            .setImageResource(R.drawable.ic_circle_gray_no_choose);
                } else {
                    ((ImageView) RegisterActivity.this.findCachedView(R.id.img_rules))
                            .setImageResource(R.drawable.ic_circle_orange_selected);
                }
                isRuleChecked = !isRuleChecked;
            }
        });
        ((SmsButtonView) findCachedView(R.id.send_code_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EditText editText = (EditText) RegisterActivity.this.findCachedView(R.id.edit_phone);
                Intrinsics.checkNotNullExpressionValue(editText, "edit_phone");
                String phone = editText.getText().toString();
                if (!TextUtils.isEmpty(phone) && PhoneUtils.isPhone(phone)) {
                    registerCode(phone);
                    return;
                }
                UiExtensionsKt.toast(RegisterActivity.this, "请输入正确的手机号码");
            }
        });
        ((Button) findCachedView(R.id.registerBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (check()) {
                    EditText editText = (EditText) RegisterActivity.this.findCachedView(R.id.edit_phone);
                    Intrinsics.checkNotNullExpressionValue(editText, "edit_phone");
                    String phone = editText.getText().toString();
                    EditText passwordView = (EditText) RegisterActivity.this.findCachedView(R.id.edit_pass);
                    Intrinsics.checkNotNullExpressionValue(passwordView, "edit_pass");
                    String password = passwordView.getText().toString();
                    EditText codeView = (EditText) RegisterActivity.this.findCachedView(R.id.edit_code);
                    Intrinsics.checkNotNullExpressionValue(codeView, "edit_code");
                    String code = codeView.getText().toString();
                    EditText nickNameView = (EditText) RegisterActivity.this.findCachedView(R.id.editNikeNameView);
                    Intrinsics.checkNotNullExpressionValue(nickNameView, "editNikeNameView");
                    RegisterActivity.this.getMRepository().register(phone, password, code, nickNameView.getText().toString(), new ResponseCallback<UserBean>() {
                        @Override
                        public void onSuccess(@Nullable UserBean bean) {
                            UiExtensionsKt.toast(RegisterActivity.this, "注册成功");
                            JPushInterface.setAlias(RegisterActivity.this, 1,
                                    String.valueOf(bean != null ? Integer.valueOf(bean.id) : null));
                            UserInfoLoadService.start(RegisterActivity.this);
                            EventBus.getDefault().post(new LoginEvent());
                            EventBus.getDefault().post(new RegisterSuccessEvent());
                            RegisterActivity.this.finish();
                        }

                        @Override
                        public void onError(@Nullable ApiErrorBean bean) {
                            RegisterActivity activity = RegisterActivity.this;
                            String info;
                            if (bean == null || (info = bean.getInfo()) == null) {
                                info = "";
                            }
                            UiExtensionsKt.toast(activity, info);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
                }
            }
        });
    }

    private final void registerCode(String phone) {
        this.mRepository.getRegisterSmsCode(phone, new ResponseCallback<CommonSuccessBean>() {
            @Override
            public void onSuccess(@Nullable CommonSuccessBean bean) {
                UiExtensionsKt.toast(RegisterActivity.this, "已发送");
                ((SmsButtonView) RegisterActivity.this.findCachedView(R.id.send_code_btn)).startCountDown();
            }

            @Override
            public void onError(@Nullable ApiErrorBean bean) {
                RegisterActivity activity = RegisterActivity.this;
                String info;
                if (bean == null || (info = bean.getInfo()) == null) {
                    info = "";
                }
                UiExtensionsKt.toast(activity, info);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @NotNull
    public final UserRepository getMRepository() {
        return this.mRepository;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_register);
        init();
        initListener();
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
        View view = this.viewCache.get(i);
        if (view != null) {
            return view;
        }
        View foundView = findViewById(i);
        this.viewCache.put(i, foundView);
        return foundView;
    }
}
