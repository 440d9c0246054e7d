/*
 * Builds the first shortcut page with two entries through ShortcutPage.addEntry. The limited
 * purchase entry calls onPurchaseClickListener, and the latest release entry is given
 * LatestReleaseActivity.
 */
package cn.evmerix.zhongpinnew.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.evmerix.zhongpinnew.R;
import cn.evmerix.zhongpinnew.adapter.index.ShortcutAdapter;
import cn.evmerix.zhongpinnew.ui.index.LatestReleaseActivity;

/**
 * The first page of the home shortcuts: limited purchase and the latest draws.
 */
public class ShortcutFragmentOne extends ShortcutPage {
    /**
     * Read on each tap, so it can be set after the view is created; while it is null, the limited
     * purchase entry does nothing.
     */
    public ShortcutAdapter.OnPurchaseClickListener onPurchaseClickListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shortcut, container, false);
        addEntry(view, "限量抢购", R.drawable.ic_shortcut_limit, v -> {
            if (onPurchaseClickListener != null) {
                onPurchaseClickListener.onPurchaseClick();
            }
        });
        addEntry(view, "最新揭晓", R.drawable.ic_shortcut_release, LatestReleaseActivity.class);
        return view;
    }
}
