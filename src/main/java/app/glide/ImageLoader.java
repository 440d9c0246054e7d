package app.glide;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;

import app.common.image.transform.RoundCornerTransformation;

import d.e.a.n.k.j_2;
import d.e.a.n.m.d.n_2;
import d.e.a.r.g_2;

public class ImageLoader {


    public static void loadImageOrPlaceholder(Context context, String url, ImageView imageView, int placeholder) {
        // Only the empty or null case skips the request entirely. In that case no cancel is
        // issued, so a request started earlier for this view is not stopped here.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(placeholder);
        } else {
            // The same placeholder resource is used both while loading and on error. The n_2
            // options are applied after z(), so on any setting they share, n_2 takes precedence.
            GlideHelper.with(context)
                    .u(url)
                    .z()
                    .E0(placeholder)
                    .a(g_2.a1(new n_2()))
                    .E(placeholder)
                    .y(j_2.a)
                    .q1(imageView);
        }
    }

    public static void loadImageDefault(Context context, String url, ImageView imageView, int placeholder) {
        // This path has no empty-URL check, so an empty or null URL goes straight to the request.
        GlideHelper.with(context)
                .u(url)
                .E0(placeholder)
                .E(placeholder)
                .y(j_2.a)
                .q1(imageView);
    }

    public static void loadImageCenterCrop(Context context, String url, ImageView imageView, int placeholder) {
        GlideHelper.with(context)
                .u(url)
                .L1(d.e.a.n.m.f.c_2.t())
                .E0(placeholder)
                .E(placeholder)
                .y(j_2.a)
                .q1(imageView);
    }

    public static void loadImageArgb(Context context, String url, ImageView imageView, int placeholder, double relatedHeight) {
        // The size follows the screen width, not the view's own width. For example, a 1080 px
        // screen with relatedHeight 0.75 asks for 1080 by 810.
        int width = getScreenWidth(imageView.getContext());
        // The cast truncates toward zero. If the screen width is 0, the requested size is 0 by 0.
        int height = (int) (width * relatedHeight);
        GlideHelper.with(context)
                .s()
                .D0(width, height)
                .u(url)
                .J(DecodeFormat.PREFER_ARGB_8888)
                .z()
                .E0(placeholder)
                .E(placeholder)
                .y(j_2.a)
                .q1(imageView);
    }

    public static void loadImageHalfWidth(Context context, String url, ImageView imageView, int placeholder, double relatedHeight) {
        int screenWidth = getScreenWidth(imageView.getContext());
        // Integer division floors the result. For example, a 1080 px screen gives a width of 540,
        // and 0.5 then gives a height of 270.
        int width = screenWidth / 2;
        int height = (int) (width * relatedHeight);
        loadImageSized(context,url,imageView,placeholder,width,height);
    }

    public static void loadImageThirdWidth(Context context, String url, ImageView imageView, int placeholder, double relatedHeight) {
        int screenWidth = getScreenWidth(imageView.getContext());
        // For example, a 1080 px screen gives a width of 360, and 1.0 then gives a height of 360.
        int width = screenWidth / 3;
        int height = (int) (width * relatedHeight);
        loadImageSized(context,url,imageView,placeholder,width,height);
    }

    public static void loadImageQuarterWidth(Context context, String url, ImageView imageView, int placeholder, double relatedHeight) {
        int screenWidth = getScreenWidth(imageView.getContext());
        // For example, a 1080 px screen gives a width of 270.
        int width = screenWidth / 4;
        int height = (int) (width * relatedHeight);
        loadImageSized(context,url,imageView,placeholder,width,height);
    }

    public static void loadImageSized(Context context, String url, ImageView imageView, int placeholder, int width, int height) {
        GlideHelper.with(context)
                .u(url)
                .D0(width, height)
                .z()
                .E0(placeholder)
                .E(placeholder)
                .y(j_2.a)
                .q1(imageView);
    }

    public static void loadRoundedImage(Context context, String url, ImageView imageView, @DrawableRes int placeHolder, float radius) {
        // The options are built separately and applied through a() once, so they override any
        // matching settings made before on the builder.
        g_2 options =
                new g_2()
                        .d()
                        .E0(placeHolder)
                        .E(placeHolder)
                        .y(j_2.a)
                        .G0(Priority.NORMAL)
                        .R0(new RoundCornerTransformation(context, (int) radius));
        GlideHelper.with(context)
                .u(url)
                .a(options)
                .q1(imageView);
    }

    public static int getScreenWidth(Context context) {
        // The application context is used so the lookup is not tied to an activity's lifetime.
        WindowManager wm = (WindowManager) (context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE));
        DisplayMetrics outMetrics = new DisplayMetrics();
        // If no window manager is returned, the metrics stay at their defaults and the method
        // returns 0. Callers would then request 0 by 0 images.
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(outMetrics);
        }
        return outMetrics.widthPixels;
    }

    public String ossSuffix = "?x-oss-process=image/resize,w_1080,h_1080";
}
