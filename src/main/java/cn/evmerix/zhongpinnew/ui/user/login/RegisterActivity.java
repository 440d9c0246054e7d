package cn.evmerix.zhongpinnew.ui.user.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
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

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

@Metadata(bv = {1, 0, 3}, d1 = {"\u00000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u000e\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0007\u0018\u0000 \u001a2\u00020\u0001:\u0001\u001aB\u0007¢\u0006\u0004\b\u0019\u0010\u0007J\u000f\u0010\u0003\u001a\u00020\u0002H\u0002¢\u0006\u0004\b\u0003\u0010\u0004J\u000f\u0010\u0006\u001a\u00020\u0005H\u0002¢\u0006\u0004\b\u0006\u0010\u0007J\u000f\u0010\b\u001a\u00020\u0005H\u0002¢\u0006\u0004\b\b\u0010\u0007J\u000f\u0010\t\u001a\u00020\u0005H\u0002¢\u0006\u0004\b\t\u0010\u0007J\u0019\u0010\f\u001a\u00020\u00052\b\u0010\u000b\u001a\u0004\u0018\u00010\nH\u0014¢\u0006\u0004\b\f\u0010\rJ\u0017\u0010\u0010\u001a\u00020\u00052\u0006\u0010\u000f\u001a\u00020\u000eH\u0002¢\u0006\u0004\b\u0010\u0010\u0011R\u0016\u0010\u0012\u001a\u00020\u00028\u0002@\u0002X\u0082\u000e¢\u0006\u0006\n\u0004\b\u0012\u0010\u0013R\u0019\u0010\u0015\u001a\u00020\u00148\u0006@\u0006¢\u0006\f\n\u0004\b\u0015\u0010\u0016\u001a\u0004\b\u0017\u0010\u0018¨\u0006\u001b"}, d2 = {"Lcn/evmerix/zhongpinnew/ui/user/login/RegisterActivity;", "Landroidx/appcompat/app/AppCompatActivity;", "", "check", "()Z", "", "init", "()V", "initClickSpan", "initListener", "Landroid/os/Bundle;", "savedInstanceState", "onCreate", "(Landroid/os/Bundle;)V", "", "phone", "registerCode", "(Ljava/lang/String;)V", "isRuleChecked", "Z", "Lcn/evmerix/data/data/provider/user/UserRepository;", "mRepository", "Lcn/evmerix/data/data/provider/user/UserRepository;", "getMRepository", "()Lcn/evmerix/data/data/provider/user/UserRepository;", "<init>", "Companion", "app_release"}, k = 1, mv = {1, 1, 15})
public final class RegisterActivity extends AppCompatActivity {
    @NotNull
    public static final Starter Companion = new Starter(null);
    public HashMap _$_findViewCache;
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

    public static final boolean access$check(RegisterActivity registerActivity) {
        return registerActivity.check();
    }

    public static final boolean access$isRuleChecked$p(RegisterActivity registerActivity) {
        return registerActivity.isRuleChecked;
    }

    public static final void access$registerCode(RegisterActivity registerActivity, String phone) {
        registerActivity.registerCode(phone);
    }

    public static final void access$setRuleChecked$p(RegisterActivity registerActivity, boolean value) {
        registerActivity.isRuleChecked = value;
    }

    private final boolean check() {
        EditText editText = (EditText) _$_findCachedViewById(R.id.edit_phone);
        Intrinsics.checkNotNullExpressionValue(editText, "edit_phone");
        String phone = editText.getText().toString();
        if (TextUtils.isEmpty(phone) || !PhoneUtils.isPhone(phone)) {
            UiExtensionsKt.toast(this, "请输入正确的手机号码");
            return false;
        } else if (TextUtils.isEmpty(((EditText) _$_findCachedViewById(R.id.edit_code)).getText().toString())) {
            UiExtensionsKt.toast(this, "请输入验证码");
            return false;
        } else {
            EditText editText2 = (EditText) _$_findCachedViewById(R.id.edit_pass);
            Intrinsics.checkNotNullExpressionValue(editText2, "edit_pass");
            String password = editText2.getText().toString();
            if (TextUtils.isEmpty(password) || password.length() < 6) {
                UiExtensionsKt.toast(this, "请输入6-18密码");
                return false;
            } else if (TextUtils.isEmpty(((EditText) _$_findCachedViewById(R.id.editNikeNameView)).getText().toString())) {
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
        ((ImageButton) _$_findCachedViewById(R.id.headBackButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RegisterActivity.this.finish();
            }
        });
        _$_findCachedViewById(R.id.headBackButton).setVisibility(View.VISIBLE);
        TextView textView = (TextView) _$_findCachedViewById(R.id.headTitle);
        Intrinsics.checkNotNullExpressionValue(textView, "headTitle");
        textView.setText("注册");
        StatusBarUtil.Companion.setDefaultStatusBar(this);
        initClickSpan();
        _$_findCachedViewById(R.id.register_rules);
    }

    private final void initClickSpan() {
        SpannableString spannableString = new SpannableString("注册即代表我同意《用户注册协议》");
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NotNull View view) {
                Intrinsics.checkNotNullParameter(view, "p0");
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
        }, 8, spannableString.length(), 33);
        TextView textView2 = (TextView) _$_findCachedViewById(R.id.register_rules);
        Intrinsics.checkNotNullExpressionValue(textView2, "register_rules");
        textView2.setText(spannableString);
        TextView textView3 = (TextView) _$_findCachedViewById(R.id.register_rules);
        Intrinsics.checkNotNullExpressionValue(textView3, "register_rules");
        textView3.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private final void initListener() {
        ((CheckBox) _$_findCachedViewById(R.id.cb_hide_show)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
                EditText editText = (EditText) RegisterActivity.this._$_findCachedViewById(R.id.edit_pass);
                Intrinsics.checkNotNullExpressionValue(editText, "edit_pass");
                editText.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
            }
        });
        ((LinearLayout) _$_findCachedViewById(R.id.ll_rules)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (RegisterActivity.access$isRuleChecked$p(RegisterActivity.this)) {
                    ((ImageView) RegisterActivity.this._$_findCachedViewById(R.id.img_rules))
                            .setImageResource(R.drawable.ic_circle_gray_no_choose);
                } else {
                    ((ImageView) RegisterActivity.this._$_findCachedViewById(R.id.img_rules))
                            .setImageResource(R.drawable.ic_circle_orange_selected);
                }
                RegisterActivity activity = RegisterActivity.this;
                RegisterActivity.access$setRuleChecked$p(activity, !RegisterActivity.access$isRuleChecked$p(activity));
            }
        });
        ((SmsButtonView) _$_findCachedViewById(R.id.send_code_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EditText editText = (EditText) RegisterActivity.this._$_findCachedViewById(R.id.edit_phone);
                Intrinsics.checkNotNullExpressionValue(editText, "edit_phone");
                String phone = editText.getText().toString();
                if (!TextUtils.isEmpty(phone) && PhoneUtils.isPhone(phone)) {
                    RegisterActivity.access$registerCode(RegisterActivity.this, phone);
                    return;
                }
                UiExtensionsKt.toast(RegisterActivity.this, "请输入正确的手机号码");
            }
        });
        ((Button) _$_findCachedViewById(R.id.registerBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (RegisterActivity.access$check(RegisterActivity.this)) {
                    EditText editText = (EditText) RegisterActivity.this._$_findCachedViewById(R.id.edit_phone);
                    Intrinsics.checkNotNullExpressionValue(editText, "edit_phone");
                    String phone = editText.getText().toString();
                    EditText editText2 = (EditText) RegisterActivity.this._$_findCachedViewById(R.id.edit_pass);
                    Intrinsics.checkNotNullExpressionValue(editText2, "edit_pass");
                    String password = editText2.getText().toString();
                    EditText editText3 = (EditText) RegisterActivity.this._$_findCachedViewById(R.id.edit_code);
                    Intrinsics.checkNotNullExpressionValue(editText3, "edit_code");
                    String code = editText3.getText().toString();
                    EditText editText4 = (EditText) RegisterActivity.this._$_findCachedViewById(R.id.editNikeNameView);
                    Intrinsics.checkNotNullExpressionValue(editText4, "editNikeNameView");
                    RegisterActivity.this.getMRepository().register(phone, password, code, editText4.getText().toString(), new ResponseCallback<UserBean>() {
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
                ((SmsButtonView) RegisterActivity.this._$_findCachedViewById(R.id.send_code_btn)).startCountDown();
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
        setContentView((int) R.layout.activity_register);
        init();
        initListener();
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
