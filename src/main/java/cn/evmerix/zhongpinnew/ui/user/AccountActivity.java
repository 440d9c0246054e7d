package cn.evmerix.zhongpinnew.ui.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lib.config.format.PointFormatter;
import app.http.callback.ListCallback;
import app.http.callback.ResponseCallback;
import app.common.share.umeng.ShareHelper;
import app.util.ToastHelper;
import app.util.AppUtils;
import app.url.UrlConfig;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.data.data.bean.ShareCodeBean;
import cn.evmerix.data.data.bean.user.InviteBean;
import cn.evmerix.data.data.bean.user.InviteConfigBean;
import cn.evmerix.data.data.bean.user.TeamBean;
import cn.evmerix.data.data.provider.user.UserRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.utilslibrary.dialog.BaseNiceDialog;
import cn.evmerix.view.divideritemdecoration.HorizontalDividerItemDecoration;
import cn.evmerix.zhongpinnew.R;
import cn.evmerix.zhongpinnew.WebViewActivity;
import cn.evmerix.zhongpinnew.adapter.user.AccountTableAdapter;
import cn.evmerix.zhongpinnew.dialog.CommissionDialog;
import cn.evmerix.zhongpinnew.view.RecyclerViewHeader;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.List;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AccountActivity extends BaseHeadActivity {
    @NotNull
    public static final Companion Companion = new Companion();
    public HashMap<Integer, View> viewCache;
    public AccountTableAdapter accountTableAdapter;
    public UserRepository mUserRepository;

    private final void initData() {
        getLoadingView().showLoading();
        if (mUserRepository != null) {
            mUserRepository.inviteAwardMessage(new ResponseCallback<InviteBean>() {
                @Override
                public void onSuccess(@Nullable InviteBean bean) {
                    if (bean != null) {
                        setMessage(bean);
                        record();
                    }
                }

                @Override
                public void onComplete() {
                    getLoadingView().hideLoading();
                }

                @Override
                public void onError(@Nullable ApiErrorBean bean) {
                    String info;
                    if (bean == null || (info = bean.getInfo()) == null) {
                        info = "";
                    }
                    ToastHelper.show(info, AccountActivity.this);
                }
            });
        }
    }

    private final void initListener() {
        ((Button) findCachedView(R.id.accountDetailBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommisionRecordActivity.launch(AccountActivity.this);
            }
        });
        ((Button) findCachedView(R.id.myCodeBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtils.ensureLogin(AccountActivity.this)) {
                    if (mUserRepository != null) {
                        mUserRepository.distributionCode(new ResponseCallback<ShareCodeBean>() {
                            @Override
                            public void onSuccess(@Nullable ShareCodeBean shareCodeBean) {
                                CommissionDialog commissionDialog = new CommissionDialog();
                                String url = "";
                                String qrcode;
                                if (shareCodeBean == null || (qrcode = shareCodeBean.qrcode) == null) {
                                    qrcode = "";
                                }
                                CommissionDialog qrcodeDialog = commissionDialog.setCode(qrcode);
                                if (shareCodeBean != null) {
                                    String shareUrl = shareCodeBean.url;
                                    if (shareUrl != null) {
                                        url = shareUrl;
                                    }
                                }
                                qrcodeDialog.setLink(url).setListener(new CommissionDialog.Listener() {
                                    @Override
                                    public void onShareClick(@NotNull BaseNiceDialog dialog) {
                                        dialog.dismiss();
                                        ShareHelper shareHelper = new ShareHelper();
                                        shareHelper.share(AccountActivity.this, "\u597d\u7269\u5546\u57ce",
                                                shareCodeBean != null ? shareCodeBean.brief : null,
                                                shareCodeBean != null ? shareCodeBean.image : null,
                                                shareCodeBean != null ? shareCodeBean.url : null,
                                                new UMShareListener() {
                                                    @Override
                                                    public void onCancel(@Nullable SHARE_MEDIA media) {
                                                        ToastHelper.show("\u53d6\u6d88\u5206\u4eab...", AccountActivity.this);
                                                    }

                                                    @Override
                                                    public void onError(@Nullable SHARE_MEDIA media, @Nullable Throwable throwable) {
                                                        ToastHelper.show("\u6b63\u5728\u5931\u8d25...", AccountActivity.this);
                                                    }

                                                    @Override
                                                    public void onResult(@Nullable SHARE_MEDIA media) {
                                                        ToastHelper.show("\u5206\u4eab\u6210\u529f...", AccountActivity.this);
                                                    }

                                                    @Override
                                                    public void onStart(@Nullable SHARE_MEDIA media) {
                                                        ToastHelper.show("\u6b63\u5728\u5206\u4eab...", AccountActivity.this);
                                                    }
                                                });
                                    }
                                }).showDialog(getSupportFragmentManager());
                            }

                            @Override
                            public void onError(@Nullable ApiErrorBean bean) {
                                if (bean != null) {
                                    String info = bean.getInfo();
                                    ToastHelper.show(info, AccountActivity.this);
                                }
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
                    }
                }
            }
        });
    }

    private final void initRecycler() {
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ((RecyclerView) findCachedView(R.id.recyclerView)).addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(Color.parseColor("#E4E4E4")).size(1).build());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.accountTableAdapter = new AccountTableAdapter(this, recyclerView);
        recyclerView.setAdapter(this.accountTableAdapter);
        ((RecyclerViewHeader) findCachedView(R.id.recyclerViewHeader)).attachTo((RecyclerView) findCachedView(R.id.recyclerView));
    }

    private final void initToolbar() {
        getBaseHeadView().setTitle("\u9080\u8bf7\u6709\u5956");
        getBaseHeadView().hideHeadArea();
        getBaseHeadView().showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        getBaseHeadView().setRightImageButton(R.drawable.ic_question_white, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewActivity.Companion.start(AccountActivity.this, "\u8bf4\u660e\u89c4\u5219", "", UrlConfig.urls.invitationUrl(), true);
            }
        });
    }

    private final void record() {
        if (mUserRepository != null) {
            mUserRepository.lowerLevelRecordList(0, Integer.MAX_VALUE, new ListCallback() {
                @Override
                public void onListSuccess(@Nullable List list, boolean isMore) {
                    if (list != null && list.size() != 0) {
                        getAccountTableAdapter().list = list;
                        getAccountTableAdapter().refresh();
                    }
                }

                @Override
                public void onError(@Nullable ApiErrorBean bean) {
                    String info;
                    if (bean == null || (info = bean.getInfo()) == null) {
                        info = "";
                    }
                    ToastHelper.show(info, AccountActivity.this);
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }

    private final void setMessage(InviteBean inviteBean) {
        LinearLayout linearLayout;
        Object levelRate;
        ViewGroup viewGroup;
        TextView textView;
        Button button;
        InviteConfigBean inviteConfigBean;
        String name;
        if (inviteBean != null && (inviteConfigBean = inviteBean.config) != null
                && (name = inviteConfigBean.name) != null && name.equals("\u666e\u901a\u4f1a\u5458")) {
            linearLayout = (LinearLayout) findCachedView(R.id.teamTitle);
            linearLayout.setVisibility(View.GONE);
            viewGroup = (ConstraintLayout) findCachedView(R.id.teamContent);
            viewGroup.setVisibility(View.GONE);
            textView = (TextView) findCachedView(R.id.teamHortation);
            textView.setVisibility(View.GONE);
            textView = (TextView) findCachedView(R.id.friendTotalConsume);
            textView.setText("\u6210\u529f\u9080\u8bf7\u597d\u53cb\u5373\u53ef\u83b7\u5f97\u79ef\u5206\u5956\u52b1");
            textView = (TextView) findCachedView(R.id.friendTotalConsume);
            textView.setVisibility(View.VISIBLE);
            textView = (TextView) findCachedView(R.id.tips);
            textView.setText("\u9080\u8bf7\u597d\u53cb\u79ef\u5206");
            button = (Button) findCachedView(R.id.accountDetailBtn);
            button.setText("\u79ef\u5206\u660e\u7ec6");
        } else {
            linearLayout = (LinearLayout) findCachedView(R.id.teamTitle);
            linearLayout.setVisibility(View.VISIBLE);
            viewGroup = (ConstraintLayout) findCachedView(R.id.teamContent);
            viewGroup.setVisibility(View.VISIBLE);
            textView = (TextView) findCachedView(R.id.teamHortation);
            textView.setVisibility(View.VISIBLE);
            textView = (TextView) findCachedView(R.id.friendTotalConsume);
            inviteConfigBean = inviteBean.config;
            if (inviteConfigBean == null) {
                levelRate = "0";
            } else {
                levelRate = String.format("%s", inviteConfigBean.level_rate);
            }
            textView.setText("\u53ef\u83b7\u5f97\u597d\u53cb\u603b\u6d88\u8d39\u91d1\u989d\u7684" + levelRate + "%\u7684\u79ef\u5206\u5206\u7ea2");
            textView = (TextView) findCachedView(R.id.friendTotalConsume);
            textView.setVisibility(View.VISIBLE);
            textView = (TextView) findCachedView(R.id.tips);
            textView.setText("\u4f63\u91d1\u91d1\u989d\u79ef\u5206");
            button = (Button) findCachedView(R.id.accountDetailBtn);
            button.setText("\u4f63\u91d1\u660e\u7ec6");
        }
        textView = (TextView) findCachedView(R.id.becomeProxyTime);
        TeamBean team = inviteBean.team;
        textView.setText(team != null ? team.created_at : "");
        textView = (TextView) findCachedView(R.id.becomeProxyIntegral);
        team = inviteBean.team;
        textView.setText(team != null ? team.point.toString() : "");
        textView = (TextView) findCachedView(R.id.memberView);
        String memberName = "";
        if (inviteBean != null) {
            inviteConfigBean = inviteBean.config;
            if (inviteConfigBean != null) {
                String configName = inviteConfigBean.name;
                if (configName != null) {
                    memberName = configName;
                }
            }
        }
        textView.setText(String.format("\u7b49\u7ea7\uff1a%s", memberName));
        textView = (TextView) findCachedView(R.id.friendTotalTitle);
        textView.setText(String.format("\u60a8\u5df2\u6210\u529f\u9080\u8bf7%s\u4f4d\u597d\u53cb\uff0c\u5df2\u6d88\u8d39%s\u4eba", inviteBean.invited, inviteBean.consumed));
        textView = (TextView) findCachedView(R.id.teamHortation);
        StringBuilder append = new StringBuilder().append("\u989d\u5916\u83b7\u5f97\u56e2\u961f\u4e1a\u7ee9\u7684");
        inviteConfigBean = inviteBean.config;
        textView.setText(append.append(inviteConfigBean != null ? inviteConfigBean.team_rate : 0).append("%\u79ef\u5206\u63d0\u6210").toString());
        textView = (TextView) findCachedView(R.id.totalIntegral);
        textView.setText(PointFormatter.format(inviteBean.total_point));
    }

    @NotNull
    public final AccountTableAdapter getAccountTableAdapter() {
        return this.accountTableAdapter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        this.mUserRepository = new UserRepository();
        initToolbar();
        initRecycler();
        initListener();
        initData();
    }

    public final void setAccountTableAdapter(@NotNull AccountTableAdapter accountTableAdapter) {
        this.accountTableAdapter = accountTableAdapter;
    }

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    // Looks up a view by id once and serves later lookups from the cache.
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public static final class Companion {
        public Companion() {
        }

        public final void start(@NotNull Context context) {
            if (AppUtils.ensureLogin(context)) {
                context.startActivity(new Intent(context, AccountActivity.class));
            }
        }
    }
}
