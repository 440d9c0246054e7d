package cn.evmerix.base.base;

import android.view.View;

import app.figo.view.EmptyViewHolder;
import app.figo.view.HeadBarHolder;
import app.figo.view.LoadingViewHolder;

/**
 * A fragment whose content sits under a head bar (hidden until a screen shows it), with the
 * loading and empty views over it.
 */
public class BaseHeadFragment extends BaseFragment {
    private HeadLayout layout;

    /**
     * This must run before the getters, which otherwise find no layout. The head bar starts
     * hidden.
     */
    public View wrapContentView(View content) {
        layout = new HeadLayout(getLayoutInflater(), content);
        layout.head.hideHeadArea();
        return layout.root;
    }

    public HeadBarHolder getBaseHeadView() {
        return layout.head;
    }

    public LoadingViewHolder getLoadingView() {
        return layout.loading;
    }

    public EmptyViewHolder getEmptyView() {
        return layout.empty;
    }
}
