/*
 * Hosts a single BannerView row that scrolls through banner images and turns pages on its own.
 * setBanners clears the cached URLs and notifies, so the next full bind rebuilds them from the
 * banners. updatePauseState notifies item 0 with a payload, and the payload bind only stops or
 * starts turning without rebuilding. A recycled holder stops turning. start and stop change only
 * the playing flag.
 */
package cn.evmerix.zhongpinnew.adapter.index;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.evmerix.data.data.bean.index.BannerBean;
import cn.evmerix.view.banner.BannerView;
import cn.evmerix.zhongpinnew.R;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import app.banner.listener.BannerClickListener;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends DelegateAdapter.Adapter<BannerAdapter.BannerViewHolder> {
    public Context context;

    public int viewType;

    /**
     * Only makes the payload list non-empty; its content is never read.
     */
    public String payloadTag = "PAUSE";

    public boolean pauseOnPayload;

    public boolean playing;

    public BannerAdapter(Context context, int viewType) {
        this.context = context;
        this.viewType = viewType;
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    public List<BannerBean> banners = new ArrayList<>();

    public List<BannerBean> getBanners() {
        return banners;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void onBindViewHolder(BannerViewHolder holder, int position) {
        BannerView view = holder.bannerView;
        // The URL list is filled only while empty, so later binds reuse it. A banner with no image
        // still adds an empty string, keeping positions aligned with banners. A new list is shown
        // on the banner view again.
        if (imageUrls.size() == 0) {
            view.started = false;
            for (int i = 0; i < banners.size(); i++) {
                if(banners.get(i).image != null){
                    imageUrls.add(banners.get(i).image.url);
                } else {
                    imageUrls.add("");
                }
            }
        }
        // Runs on every full bind, also when the URL list is reused, with the normal and selected
        // indicator drawables and a fallback image.
        view.startBanner(imageUrls, R.drawable.ic_indicator_normal_white, R.drawable.ic_indeicator_selected_white, R.drawable.default_banner_image);
        if (itemClickListener != null) {
            view.setBannerClickListener(itemClickListener);
        }
        if (loadListener != null) {
            view.setOnLoadListener(loadListener);
        }
        // Turning restarts on each full bind, whatever pauseOnPayload holds.
        view.startTurning();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public void onBindViewHolder(@NonNull BannerViewHolder holder, int position, @NonNull List<Object> payloads) {
        BannerView view = holder.bannerView;
        Log.d("onBindView payloads", pauseOnPayload + "");
        // Non-empty payloads come from updatePauseState and only toggle turning; an empty list
        // means a normal rebind.
        if (!payloads.isEmpty()) {
            if (pauseOnPayload) {
                view.stopTurning();
            } else {
                view.startTurning();
            }
        } else {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BannerViewHolder bannerViewHolder = new BannerViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_banner_view, parent, false));
        return bannerViewHolder;
    }

    @Override
    public void onViewRecycled(@NonNull BannerViewHolder holder) {
        super.onViewRecycled(holder);
        // Stops page turning on a holder that is off screen.
        holder.bannerView.stopTurning();
    }

    public void updatePauseState(boolean pause) {
        pauseOnPayload = pause;
        // Position 0 is the only item.
        notifyItemChanged(0, payloadTag);
    }

    public BannerClickListener itemClickListener;

    public void setBannerItemClickListener(BannerClickListener bannerItemClickListener) {
        itemClickListener = bannerItemClickListener;
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {

        public BannerView bannerView;

        public BannerViewHolder(View itemView) {
            super(itemView);
            bannerView = itemView.findViewById(R.id.banner_view);
        }
    }

    public BannerView.OnLoadListener loadListener;

    public void setOnLoadListener(BannerView.OnLoadListener listener) {
        this.loadListener = listener;
    }

    /**
     * Final, so setBanners must clear it in place instead of replacing it.
     */
    public final List<String> imageUrls = new ArrayList<>();

    /**
     * Replaces the banners and rebinds. imageUrls is cleared here, so the full bind builds the
     * URLs of the new banners.
     */
    public void setBanners(List<BannerBean> banners) {
        this.banners = banners;
        imageUrls.clear();
        notifyDataSetChanged();
    }

    public void stop() {
        // Only the flag changes; the banner view itself is not touched here.
        if (playing) {
            playing = false;
        }
    }

    public void start() {
        if (!playing) {
            playing = true;
        }
    }
}
