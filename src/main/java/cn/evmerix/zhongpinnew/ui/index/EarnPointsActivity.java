package cn.evmerix.zhongpinnew.ui.index;

import android.os.Bundle;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.zhongpinnew.R;

/**
 * The earn-points tasks.
 */
public class EarnPointsActivity extends BaseHeadActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_empty);
        getBaseHeadView().setTitle("赚积分");
        getBaseHeadView().showBackButton(v -> finish());
    }
}
