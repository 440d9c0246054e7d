package app.banner.listener;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;

/**
 * A tap on a banner page, by its position.
 */
public interface BannerClickListener extends OnItemClickListener {
    void onBannerClick(int position);

    /**
     * Forwards the library's item click, so implementers write only onBannerClick.
     */
    @Override
    default void onItemClick(int position) {
        onBannerClick(position);
    }
}
