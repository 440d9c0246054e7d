package cn.evmerix.zhongpinnew.ui.index.freejoin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.zhongpinnew.R;

/**
 * The free-join home (its goods lists join with the free-join issue).
 */
public class FreeJoinHomeActivity extends BaseHeadActivity {
    public static final Companion companion = new Companion();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_empty);
        getBaseHeadView().setTitle("免费拼");
        getBaseHeadView().showBackButton(v -> finish());
    }

    public static final class Companion {
        public void start(Context context) {
            context.startActivity(new Intent(context, FreeJoinHomeActivity.class));
        }
    }
}
