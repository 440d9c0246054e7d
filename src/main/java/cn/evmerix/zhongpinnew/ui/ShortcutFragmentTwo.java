/*
 * Builds the second shortcut page. It inflates the shared shortcut layout and adds four entries,
 * which appear left to right in call order. The first two go through addUserEntry, so a logged-out
 * tap leads to login first; the free-join and free-send entries open for anyone.
 */
package cn.evmerix.zhongpinnew.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.evmerix.zhongpinnew.R;
import cn.evmerix.zhongpinnew.ui.index.EarnPointsActivity;
import cn.evmerix.zhongpinnew.ui.index.SignHomeActivity;
import cn.evmerix.zhongpinnew.ui.index.freeGive.FreeSendHomeActivity;
import cn.evmerix.zhongpinnew.ui.index.freejoin.FreeJoinHomeActivity;

/**
 * The second page of the home shortcuts: earning points, the daily sign-in, free-join and free-send.
 */
public class ShortcutFragmentTwo extends ShortcutPage {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager attaches the returned view to
        // the container.
        View view = inflater.inflate(R.layout.fragment_shortcut, container, false);
        addUserEntry(view, "赚积分", R.drawable.ic_shortcut_points, EarnPointsActivity.class);
        addUserEntry(view, "每日签到", R.drawable.ic_shortcut_points, SignHomeActivity.class);
        addEntry(view, "免费拼", R.drawable.ic_shortcut_points, FreeJoinHomeActivity.class);
        addEntry(view, "免费送", R.drawable.ic_shortcut_points, FreeSendHomeActivity.class);
        return view;
    }
}
