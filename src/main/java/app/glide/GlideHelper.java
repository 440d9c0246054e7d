package app.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

/**
 * Static entry points that forward each call to Glide and cast the result where a narrower type is
 * needed.
 */
public final class GlideHelper {

    @NonNull
    public static Glide getGlide(@NonNull Context context) {
        return Glide.get(context);
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        return Glide.getPhotoCacheDir(context);
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) {
        return Glide.getPhotoCacheDir(context, cacheName);
    }

    /**
     * Marked for tests; calling it in production code still reaches Glide.init directly.
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void init(
            @NonNull Context context,
            @NonNull GlideBuilder builder) {
        Glide.init(context, builder);
    }

    /**
     * Deprecated and test-only; it passes the given instance straight to Glide.init.
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    @Deprecated
    public static void initGlide(Glide glide) {
        Glide.init(glide);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDown() {
        Glide.tearDown();
    }

    /**
     * See {@link #with(FragmentActivity)}.
     */
    @NonNull
    public static ImageRequestManager with(@NonNull Activity activity) {
        // The cast to ImageRequestManager succeeds only if Glide.with returns an instance of that type;
        // otherwise it throws ClassCastException. The other with overloads rely on the same
        // condition.
        return (ImageRequestManager) Glide.with(activity);
    }

    /**
     * See {@link #with(FragmentActivity)}.
     */
    @Deprecated
    @NonNull
    public static ImageRequestManager with(@NonNull Fragment fragment) {
        return (ImageRequestManager) Glide.with(fragment);
    }

    /**
     * See {@link #with(FragmentActivity)}.
     */
    @NonNull
    public static ImageRequestManager with(@NonNull Context context) {
        return (ImageRequestManager) Glide.with(context);
    }

    /**
     * See {@link #with(FragmentActivity)}.
     */
    @NonNull
    public static ImageRequestManager with(@NonNull View view) {
        return (ImageRequestManager) Glide.with(view);
    }

    /**
     * @param fragment The androidx fragment to use.
     * @return A request manager for the given fragment.
     */
    @NonNull
    public static ImageRequestManager with(@NonNull androidx.fragment.app.Fragment fragment) {
        return (ImageRequestManager) Glide.with(fragment);
    }

    /**
     * @param activity The activity to use.
     * @return A request manager for the given activity.
     */
    @NonNull
    public static ImageRequestManager with(@NonNull FragmentActivity activity) {
        return (ImageRequestManager) Glide.with(activity);
    }
}
