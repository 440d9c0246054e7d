/*
 * Shows a winner prompt as its own activity, with a close image and a get image. The get image
 * opens the integral order screen and then closes this one, while the close image only closes it.
 * Both images are looked up through findCachedView, which keeps an id-to-View map that is created
 * on first use. The static launcher starts the screen with no extras, and finish closes it without
 * a transition animation.
 */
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

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WinnerDialogActivity extends AppCompatActivity {
    /**
     * Created on the first findCachedView call and keyed by view resource id. It stays null until
     * then.
     */
    public HashMap<Integer, View> viewCache;
    @NotNull
    public static final Launcher launcher = new Launcher(null);

    /**
     * Does nothing if no lookup has happened yet. After a clear, later lookups call findViewById
     * again and refill the map.
     */
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * On a miss, the result of findViewById is stored. A stored null reads back as a miss, so ids
     * that are not found are looked up again on every call.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }

    @Override
    public void finish() {
        super.finish();
        // Zero enter and exit resources mean the prompt closes without an animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        StatusBarUtil.Companion.setDefaultStatusBar(this);
        setContentView(R.layout.activity_winner_dialog);
        ((ImageView) findCachedView(R.id.imgClose)).setOnClickListener(new View.OnClickListener(){
            @Override
            public final void onClick(View view) {
                WinnerDialogActivity.this.finish();
            }
        });
        ((ImageView) findCachedView(R.id.imgGet)).setOnClickListener(new View.OnClickListener(){
            @Override
            public final void onClick(View view) {
                // The order screen is started before finish(), so it opens in place of this
                // prompt.
                IntegralOrderActivity.launcher.start(WinnerDialogActivity.this);
                WinnerDialogActivity.this.finish();
            }
        });
    }

    /**
     * Holds the start method used to open this screen. The one-argument constructor ignores its
     * argument and delegates to the no-argument one.
     */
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
