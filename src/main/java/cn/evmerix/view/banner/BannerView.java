/*
 * Wraps a ConvenientBanner carousel that pages through image URLs, loads each page with Glide and
 * keeps a per-URL cache of blurred copies that it hands to an OnLoadListener. init inflates the
 * banner and sizes it from the screen width; a start or setup method then stores the URL list,
 * installs page holders and click forwarding and, except setupBannerWithListener, a page listener
 * reporting current and previous indexes. Each holder's updateUI loads its bitmap, shows it and
 * blurs it into the shared cache the first time that URL loads. The view's context must be an
 * Activity.
 */
package cn.evmerix.view.banner;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.evmerix.view.R;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;

import common.util.blur.BlurUtil;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.HashMap;
import java.util.List;

public class BannerView extends RelativeLayout {

    /**
     * Page interval handed to ConvenientBanner by the start and setup paths in this class.
     */
    public static final int AUTO_TURNING_TIME = 5000;
    public ConvenientBanner bannerView;
    /**
     * The list last passed to a start or setup method; page listeners index it when a page is
     * selected, so it must line up with the pages being shown.
     */
    public List<String> imageUrls;

    public int placeholderRes;
    public Context context;
    /**
     * Blurred bitmaps keyed by image URL, filled as images finish loading; the same map object is
     * passed to the OnLoadListener, so the listener sees entries added later.
     */
    public HashMap<String, Bitmap> blurCache;
    public Bitmap blurredBitmap;
    public BlurUtil blurTransformation;
    /**
     * Cleared after the first blur, so onBlurReady fires once per BannerView rather than once per
     * image.
     */
    public boolean blurPending = true;
    public OnItemClickListener bannerClickListener;
    public OnLoadListener onLoadListener;

    public BannerView(Context context) {
        this(context, null);
    }

    /**
     * Returns the live map, not a copy.
     */
    public HashMap<String, Bitmap> getBlurCache() {
        return blurCache;
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        blurCache = new HashMap<>();
        blurTransformation = new BlurUtil();
        // Inflated without a parent and then added, so the root's XML layout attributes are not
        // applied; the banner's own params are what setBannerHeight edits.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_banner, null);
        addView(view);
        bannerView = view.findViewById(R.id.bannerView);
        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // Height is 40% of the display width, e.g. a 1080-pixel-wide screen gives a 432-pixel-tall
        // banner.
        setBannerHeight((int) (outMetrics.widthPixels * 0.4f));
        this.context = context;
    }

    /**
     * Guards only startBanner so it configures the banner once; the other setup methods ignore
     * this flag.
     */
    public boolean started = false;

    public void startBanner(List<String> images, @DrawableRes int indicatorRes1, @DrawableRes int indicatorRes2, @DrawableRes int placeholder) {
        // An empty list returns before started is set, so a later call with images can still start
        // the banner.
        if (images.size() == 0) {
            return;
        }
        if (started) {
            return;
        }
        started = true;
        imageUrls = images;
        placeholderRes = placeholder;
        bannerView.setAutoTurningTime(AUTO_TURNING_TIME);
        bannerView.setPageIndicator(new int[]{indicatorRes1, indicatorRes2});
        bannerView.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // Each page inflates the holder layout and binds one URL through
        // HomeBannerHolderVew.updateUI.
        bannerView.setPages(new CBViewHolderCreator() {
            @Override
            public int getLayoutId() {
                return R.layout.layout_banner_holder;
            }

            @Override
            public Holder<String> createHolder(View itemView) {
                return new HomeBannerHolderVew(itemView);
            }
        }, images);
        // Clicks are forwarded through bannerClickListener when they happen, so
        // setBannerClickListener can be called before or after starting.
        bannerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (bannerClickListener != null) {
                    bannerClickListener.onItemClick(position);
                }
            }
        });
        bannerView.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                if (onLoadListener != null) {
                    // the page before the first one wraps around to the last
                    int previousIndex = (index == 0) ? imageUrls.size() - 1 : index - 1;
                    // With 3 images, selecting index 0 reports previous 2 and selecting index 2
                    // reports previous 1.
                    onLoadListener.onPageChanged(imageUrls.get(index), index, previousIndex, blurCache);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }
        });
    }

    public void stopTurning() {
        bannerView.stopTurning();
    }

    public void startTurning() {
        bannerView.startTurning();
    }

    /**
     * Swaps in a new URL list and rebuilds the pages, leaving the indicator images and the current
     * page listener as they were; a listener installed by startBanner or setupBanner reads
     * imageUrls, so it follows the new list.
     */
    public void reloadBanner(List<String> images, @DrawableRes int placeholder) {
        imageUrls = images;
        placeholderRes = placeholder;
        // Auto-turning is started only if isTurning() reports the banner is not already turning, so the
        // timer is not restarted.
        if (!bannerView.isTurning()) {
            bannerView.startTurning(AUTO_TURNING_TIME);
        }
        bannerView.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        bannerView.setPages(new CBViewHolderCreator() {
            @Override
            public int getLayoutId() {
                return R.layout.layout_banner_holder;
            }

            @Override
            public Holder<String> createHolder(View itemView) {
                return new HomeBannerHolderVew(itemView);
            }
        }, images);
        bannerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (bannerClickListener != null) {
                    bannerClickListener.onItemClick(position);
                }
            }
        });
    }

    /**
     * Indicators, pages, turning and click forwarding are set only when the banner is not already
     * turning and the list is non-empty; the page listener below is installed in every case,
     * replacing any earlier one.
     */
    public void setupBanner(List<String> images, @DrawableRes int indicatorRes1, @DrawableRes int indicatorRes2, @DrawableRes int placeholder) {
        imageUrls = images;
        placeholderRes = placeholder;
        if (bannerView != null && !bannerView.isTurning() && images.size() > 0) {
            bannerView.setPageIndicator(new int[]{indicatorRes1, indicatorRes2});
            bannerView.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            bannerView.setPages(new CBViewHolderCreator() {
                @Override
                public int getLayoutId() {
                    return R.layout.layout_banner_holder;
                }

                @Override
                public Holder<String> createHolder(View itemView) {
                    return new HomeBannerHolderVew(itemView);
                }
            }, images);
            bannerView.startTurning(AUTO_TURNING_TIME);
            bannerView.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (bannerClickListener != null) {
                        bannerClickListener.onItemClick(position);
                    }
                }
            });
        }
        bannerView.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onPageSelected(int index) {
                if (onLoadListener != null) {
                    // Reads imageUrls, so after a reload the listener indexes the new list.
                    int previousIndex = (index == 0) ? imageUrls.size() - 1 : index - 1;
                    onLoadListener.onPageChanged(imageUrls.get(index), index, previousIndex, blurCache);
                }
            }
        });
    }

    /**
     * Same page setup as reloadBanner, but the caller's listener replaces the built-in one, so
     * page changes no longer reach OnLoadListener.onPageChanged while onBlurReady still fires from
     * image loads.
     */
    public void setupBannerWithListener(List<String> images, @DrawableRes int placeholder, OnPageChangeListener pageListener) {
        imageUrls = images;
        placeholderRes = placeholder;
        if (!bannerView.isTurning()) {
            bannerView.startTurning(AUTO_TURNING_TIME);
        }
        bannerView.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        bannerView.setPages(new CBViewHolderCreator() {
            @Override
            public int getLayoutId() {
                return R.layout.layout_banner_holder;
            }

            @Override
            public Holder<String> createHolder(View itemView) {
                return new HomeBannerHolderVew(itemView);
            }
        }, images);
        bannerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (bannerClickListener != null) {
                    bannerClickListener.onItemClick(position);
                }
            }
        });
        bannerView.setOnPageChangeListener(pageListener);
    }

    /**
     * Only stops auto-turning; listeners, the blur cache and the URL list stay in place.
     */
    public void release() {
        if (bannerView != null) {
            bannerView.stopTurning();
        }
    }

    public void setBannerClickListener(OnItemClickListener bannerClickListener) {
        this.bannerClickListener = bannerClickListener;
    }

    public void setBannerHeight(int height) {
        // Expects the banner to already have layout params, which it gets from the inflated
        // layout.
        ViewGroup.LayoutParams layoutParams = bannerView.getLayoutParams();
        layoutParams.height = height;
        bannerView.setLayoutParams(layoutParams);
    }

    /**
     * Callbacks for blur and page events; both receive the shared cache so the listener can look
     * up a blurred bitmap by URL, which has no entry until that image has loaded.
     */
    public interface OnLoadListener {
        void onBlurReady(String url, HashMap<String, Bitmap> blurCache);

        void onPageChanged(String url, int index, int previousIndex, HashMap<String, Bitmap> blurCache);
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    /**
     * Holds one page's ImageView; as an inner class it reads placeholderRes, context and the blur
     * state of the enclosing view.
     */
    public class HomeBannerHolderVew extends Holder<String> {

        public ImageView imageView;
        public int index;

        public HomeBannerHolderVew(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_holder);
        }

        @Override
        public void initView(View itemView) {
        }

        @Override
        public void updateUI(final String url) {
            // placeholderRes is read when the page is bound, so a later setup call changes the
            // placeholder only for pages bound after it.
            RequestOptions options = RequestOptions.placeholderOf(placeholderRes);
            // The context must be an Activity or this cast throws; once that Activity is
            // destroyed, no load is started.
            Activity activity = (Activity) context;
            if (!activity.isDestroyed()) {
                RequestBuilder bitmapRequestBuilder = (RequestBuilder) Glide.with(context).asBitmap().load(url).apply(options).diskCacheStrategy(DiskCacheStrategy.ALL);
                // The CustomTarget receives the decoded bitmap, which is both shown in the
                // ImageView and passed to blurAndCache.
                bitmapRequestBuilder.into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        imageView.setImageBitmap(resource);
                        blurAndCache(resource, url);
                    }

                    // Nothing is done when Glide clears the load, so the ImageView keeps its last
                    // bitmap.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
            }
        }

        // Blurs each image once per URL; the listener is told only about the first blurred image.
        private void blurAndCache(Bitmap bitmap, String url) {
            if (!blurCache.containsKey(url)) {
                // blurredBitmap is overwritten for each new URL, so it holds whichever image was
                // blurred most recently.
                blurredBitmap = blurTransformation.blur(context, bitmap, 20f);
                blurCache.put(url, blurredBitmap);
                if (blurPending) {
                    blurPending = false;
                    if (onLoadListener != null) {
                        onLoadListener.onBlurReady(url, blurCache);
                    }
                }
            }
        }
    }

}
