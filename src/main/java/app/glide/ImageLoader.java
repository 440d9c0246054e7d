/*
 * Static helpers that start image requests through GlideHelper.with(context), each giving one
 * resource id as both the placeholder and the error image and caching with DiskCacheStrategy.ALL.
 * The sizing helpers take a width from getScreenWidth and scale it by relatedHeight into a height.
 * They pass both to override, either directly or through loadImageSized. The other helpers differ
 * only in the transformation or transition they add: a circle crop, a cross-fade or rounded
 * corners.
 */
package app.glide;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoader {


    public static void loadImageOrPlaceholder(Context context, String url, ImageView imageView, int placeholder) {
        // TextUtils.isEmpty is true for both null and an empty string, so neither starts a
        // request; the placeholder is set on the view directly instead.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(placeholder);
        } else {
            // The same placeholder resource is used both while loading and on error. The CircleCrop
            // options are applied after dontAnimate(), so on any setting they share, they win.
            GlideHelper.with(context)
                    .load(url)
                    .dontAnimate()
                    .placeholder(placeholder)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .error(placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }
    }

    /**
     * Passes url on even when it is null or empty, unlike loadImageOrPlaceholder, and adds no
     * transformation or animation setting.
     */
    public static void loadImageDefault(Context context, String url, ImageView imageView, int placeholder) {
        GlideHelper.with(context)
                .load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * Adds only a cross-fade transition; this method sets no crop transformation of its own.
     */
    public static void loadImageCenterCrop(Context context, String url, ImageView imageView, int placeholder) {
        GlideHelper.with(context)
                .load(url)
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                .placeholder(placeholder)
                .error(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * Decodes as a Bitmap sized to the full screen width and a height scaled by relatedHeight. The
     * screen width comes from the view's context, while the request uses the given context.
     */
    public static void loadImageArgb(Context context, String url, ImageView imageView, int placeholder, double relatedHeight) {
        int width = getScreenWidth(imageView.getContext());
        // The product is truncated toward zero: a width of 1080 and relatedHeight 0.75 give 810,
        // and 0.7505 gives 810.54, which also becomes 810.
        int height = (int) (width * relatedHeight);
        GlideHelper.with(context)
                .asBitmap()
                .override(width, height)
                .load(url)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .dontAnimate()
                .placeholder(placeholder)
                .error(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    public static void loadImageHalfWidth(Context context, String url, ImageView imageView, int placeholder, double relatedHeight) {
        int screenWidth = getScreenWidth(imageView.getContext());
        // Integer division rounds down, so a 1081-pixel screen gives 540; relatedHeight 1.5 then
        // gives a height of 810.
        int width = screenWidth / 2;
        int height = (int) (width * relatedHeight);
        loadImageSized(context,url,imageView,placeholder,width,height);
    }

    public static void loadImageThirdWidth(Context context, String url, ImageView imageView, int placeholder, double relatedHeight) {
        int screenWidth = getScreenWidth(imageView.getContext());
        // For a 1080-pixel screen the width is 360; relatedHeight 0.5 gives a height of 180.
        int width = screenWidth / 3;
        int height = (int) (width * relatedHeight);
        loadImageSized(context,url,imageView,placeholder,width,height);
    }

    public static void loadImageQuarterWidth(Context context, String url, ImageView imageView, int placeholder, double relatedHeight) {
        int screenWidth = getScreenWidth(imageView.getContext());
        // For a 1080-pixel screen the width is 270; relatedHeight 1.0 gives a square 270 by 270
        // target.
        int width = screenWidth / 4;
        int height = (int) (width * relatedHeight);
        loadImageSized(context,url,imageView,placeholder,width,height);
    }

    /**
     * Decodes at exactly width by height and disables animation; the three fraction-of-width
     * helpers reach the loader only through here.
     */
    public static void loadImageSized(Context context, String url, ImageView imageView, int placeholder, int width, int height) {
        GlideHelper.with(context)
                .load(url)
                .override(width, height)
                .dontAnimate()
                .placeholder(placeholder)
                .error(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * The int cast truncates the float radius to whole pixels, so 8.9f becomes 8 and 0.5f becomes
     * 0.
     */
    public static void loadRoundedImage(Context context, String url, ImageView imageView, @DrawableRes int placeHolder, float radius) {
        // The options are built separately and applied through apply() once, so they override any
        // matching settings made before on the builder.
        RequestOptions options =
                new RequestOptions()
                        .centerCrop()
                        .placeholder(placeHolder)
                        .error(placeHolder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.NORMAL)
                        .transform(new RoundedCorners((int) radius));
        GlideHelper.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * If no window service is returned, the new DisplayMetrics is never filled and its width of 0
     * is returned. The sizing helpers then compute 0 by 0 targets.
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) (context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE));
        DisplayMetrics outMetrics = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(outMetrics);
        }
        return outMetrics.widthPixels;
    }

    /**
     * Instance field holding a query-string suffix with resize parameters w_1080 and h_1080.
     */
    public String ossSuffix = "?x-oss-process=image/resize,w_1080,h_1080";
}
