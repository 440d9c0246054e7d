/*
 * Shows the user's own points-draw records: the record list fragment is created with mine set to
 * true and added into the empty container, under a titled head bar whose back button closes the
 * screen.
 */
package cn.evmerix.zhongpinnew.ui.integral;

import android.os.Bundle;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.zhongpinnew.R;

/**
 * The points draws the user joined, with their results.
 */
public class DrawRecordActivity extends BaseHeadActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_empty_container);
        getBaseHeadView().setTitle(getString(R.string.draw_record));
        getBaseHeadView().showBackButton(v -> finish());
        getSupportFragmentManager().beginTransaction().add(R.id.container, IntegralDrawRecordFragment.Companion.newInstance(true)).commit();
    }
}
