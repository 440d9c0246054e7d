package cn.evmerix.zhongpinnew.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.evmerix.zhongpinnew.R;
import cn.evmerix.zhongpinnew.ui.index.EarnPointsActivity;

/**
 * The second page of the home shortcuts: earning points.
 */
public class ShortcutFragmentTwo extends ShortcutPage {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shortcut, container, false);
        addEntry(view, "赚积分", R.drawable.ic_shortcut_points, EarnPointsActivity.class);
        return view;
    }
}
