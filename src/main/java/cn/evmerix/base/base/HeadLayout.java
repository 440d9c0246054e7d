/*
 * Inflates the shared head layout, puts a screen's content into its base_container and builds the
 * head, loading and empty holders over the same root; BaseHeadActivity and BaseHeadFragment both
 * use it.
 */
package cn.evmerix.base.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.figo.view.EmptyViewHolder;
import app.figo.view.HeadBarHolder;
import app.figo.view.LoadingViewHolder;

import cn.evmerix.base.R;

/**
 * A screen's content under the head bar, with the loading and empty views over it.
 */
final class HeadLayout {
    final View root;
    final HeadBarHolder head;
    final LoadingViewHolder loading;
    final EmptyViewHolder empty;

    HeadLayout(LayoutInflater inflater, View content) {
        // No parent here, so the caller attaches root; the content view must not already have a
        // parent, or addView throws IllegalStateException.
        root = inflater.inflate(R.layout.activity_base_head, null);
        ((ViewGroup) root.findViewById(R.id.base_container)).addView(content);
        head = new HeadBarHolder(root);
        loading = new LoadingViewHolder(root);
        empty = new EmptyViewHolder(root);
    }
}
