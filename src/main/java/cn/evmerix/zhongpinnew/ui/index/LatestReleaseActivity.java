/*
 * Hosts LatestAnnouncementFragment in the container of an empty layout, under the base header with
 * its title and a back button that finishes the activity.
 */
package cn.evmerix.zhongpinnew.ui.index;

import android.os.Bundle;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.zhongpinnew.R;
import cn.evmerix.zhongpinnew.ui.latest.LatestAnnouncementFragment;

/**
 * The latest announced draws.
 */
public class LatestReleaseActivity extends BaseHeadActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_empty_container);
        getBaseHeadView().setTitle("最新揭晓");
        getBaseHeadView().showBackButton(v -> finish());
        getSupportFragmentManager().beginTransaction().add(R.id.container, new LatestAnnouncementFragment()).commit();
    }
}
