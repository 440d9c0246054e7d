package cn.evmerix.zhongpinnew.ui.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.util.statusbar.StatusBarUtil;

import cn.evmerix.zhongpinnew.R;
import cn.evmerix.zhongpinnew.ui.user.item.integralOrder.IntegralOrderActivity;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0006\u0018\0 \n2\u00020\u0001:\u0001\nB\u0007\u00a2\u0006\u0004\b\t\u0010\u0004J\u000f\u0010\u0003\u001a\u00020\u0002H\u0016\u00a2\u0006\u0004\b\u0003\u0010\u0004J\u0019\u0010\u0007\u001a\u00020\u00022\b\u0010\u0006\u001a\u0004\u0018\u00010\u0005H\u0014\u00a2\u0006\u0004\b\u0007\u0010\b\u00a8\u0006\u000b", d2 = {"Lcn/evmerix/zhongpinnew/ui/index/WinnerDialogActivity;", "Landroidx/appcompat/app/AppCompatActivity;", "", "finish", "()V", "Landroid/os/Bundle;", "savedInstanceState", "onCreate", "(Landroid/os/Bundle;)V", "<init>", "Companion", "app_release"}, k = 1, mv = {1, 1, 15}, pn = "", xi = 0, xs = "")
public final class WinnerDialogActivity extends AppCompatActivity {
    public HashMap _$_findViewCache;
    @NotNull
    public static final Launcher launcher = new Launcher(null);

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
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        StatusBarUtil.Companion.setDefaultStatusBar(this);
        setContentView(R.layout.activity_winner_dialog);
        ((ImageView) _$_findCachedViewById(R.id.imgClose)).setOnClickListener(new View.OnClickListener(){
            @Override
            public final void onClick(View view) {
                WinnerDialogActivity.this.finish();
            }
        });
        ((ImageView) _$_findCachedViewById(R.id.imgGet)).setOnClickListener(new View.OnClickListener(){
            @Override
            public final void onClick(View view) {
                IntegralOrderActivity.launcher.start(WinnerDialogActivity.this);
                WinnerDialogActivity.this.finish();
            }
        });
    }

    public static final class Launcher {

        public Launcher() {
        }

        public Launcher(DefaultConstructorMarker u) {
            this();
        }

        public final void start(@NotNull Context context) {
            context.startActivity(new Intent(context, WinnerDialogActivity.class));
        }
    }
}
