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

import d.e.a.c_2;
import d.e.a.d_2;

import java.io.File;

/**
 * Static entry points that forward each call to c_2 and cast the result where a narrower type is
 * needed.
 */
public final class GlideHelper {

    @NonNull
    public static c_2 getGlide(@NonNull Context context) {
        return c_2.d(context);
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        return c_2.k(context);
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) {
        return c_2.l(context, cacheName);
    }

    /**
     * Marked for tests; calling it in production code still reaches c_2.p directly.
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void init(
            @NonNull Context context,
            @NonNull d_2 builder) {
        c_2.p(context, builder);
    }

    /**
     * Deprecated and test-only; it passes the given instance straight to c_2.q.
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    @Deprecated
    public static void initGlide(c_2 glide) {
        c_2.q(glide);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDown() {
        c_2.x();
    }

    /**
     * See {@link #with(FragmentActivity)}.
     */
    @NonNull
    public static ImageRequestManager with(@NonNull Activity activity) {
        // The cast to ImageRequestManager succeeds only if c_2.B returns an instance of that type;
        // otherwise it throws ClassCastException. The other with overloads rely on the same
        // condition.
        return (ImageRequestManager) c_2.B(activity);
    }

    /**
     * See {@link #with(FragmentActivity)}.
     */
    @Deprecated
    @NonNull
    public static ImageRequestManager with(@NonNull Fragment fragment) {
        return (ImageRequestManager) c_2.C(fragment);
    }

    /**
     * See {@link #with(FragmentActivity)}.
     */
    @NonNull
    public static ImageRequestManager with(@NonNull Context context) {
        return (ImageRequestManager) c_2.D(context);
    }

    /**
     * See {@link #with(FragmentActivity)}.
     */
    @NonNull
    public static ImageRequestManager with(@NonNull View view) {
        return (ImageRequestManager) c_2.E(view);
    }

    /**
     * @param fragment The androidx fragment to use.
     * @return A request manager for the given fragment.
     */
    @NonNull
    public static ImageRequestManager with2(@NonNull androidx.fragment.app.Fragment fragment) {
        return (ImageRequestManager) c_2.F(fragment);
    }

    /**
     * @param activity The activity to use.
     * @return A request manager for the given activity.
     */
    @NonNull
    public static ImageRequestManager with(@NonNull FragmentActivity activity) {
        return (ImageRequestManager) c_2.G(activity);
    }
}
