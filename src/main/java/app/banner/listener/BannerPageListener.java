/*
 * Lets a banner page listener implement only the rest of OnPageChangeListener: the two scroll
 * callbacks it overrides do nothing by default.
 */
package app.banner.listener;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.listener.OnPageChangeListener;

/**
 * The banner page now shown, by its index.
 */
public interface BannerPageListener extends OnPageChangeListener {
    @Override
    default void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    @Override
    default void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }
}
