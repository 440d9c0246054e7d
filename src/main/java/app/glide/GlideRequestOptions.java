package app.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import d.e.a.n.c_2;
import d.e.a.n.e_2;
import d.e.a.n.i_2;
import d.e.a.n.k.j_2;
import d.e.a.r.a_2;
import d.e.a.r.g_2;

/**
 * Request options whose builder methods return this type.
 */
public final class GlideRequestOptions extends g_2
        implements Cloneable {
    /**
     * Caches for the shared option sets below; each stays null until its factory is first called.
     */
    public static GlideRequestOptions centerCropOptions;
    public static GlideRequestOptions fitCenterOptions;
    public static GlideRequestOptions dontAnimateOptions;
    public static GlideRequestOptions centerInsideOptions;
    public static GlideRequestOptions noTransformOptions;
    public static GlideRequestOptions circleCropOptions;

    @CheckResult
    @NonNull
    public static GlideRequestOptions placeholderResource(@DrawableRes int id) {
        // Non-cached factories build a new instance per call, so results from separate calls are
        // never shared.
        return new GlideRequestOptions().E0(id);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions placeholderDrawable(@Nullable Drawable drawable) {
        return new GlideRequestOptions().F0(drawable);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions bitmapTransform(@NonNull i_2<Bitmap> transformation) {
        return new GlideRequestOptions().R0(transformation);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions priority(@NonNull Priority priority) {
        return new GlideRequestOptions().G0(priority);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions dontAnimate() {
        // Built once on first use, then the same instance is returned on every later call.
        if (dontAnimateOptions == null) {
            dontAnimateOptions = new GlideRequestOptions()
                    .d().c();
        }
        return dontAnimateOptions;
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions fitCenter() {
        // Built once on first use, then the same instance is returned on every later call.
        if (fitCenterOptions == null) {
            fitCenterOptions = new GlideRequestOptions()
                    .j().c();
        }
        return fitCenterOptions;
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions signature(@NonNull c_2 key) {
        return new GlideRequestOptions().M0(key);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions centerInside() {
        // Built once on first use, then the same instance is returned on every later call.
        if (centerInsideOptions == null) {
            centerInsideOptions = new GlideRequestOptions()
                    .k().c();
        }
        return centerInsideOptions;
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions sizeMultiplier(
            @FloatRange(from = 0, to = 1) float sizeMultiplier) {
        return new GlideRequestOptions().N0(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions skipMemoryCache(boolean skipMemoryCache) {
        return new GlideRequestOptions().O0(skipMemoryCache);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions decodeType(@NonNull Class<?> resourceClass) {
        return new GlideRequestOptions().w(resourceClass);
    }


    @CheckResult
    @NonNull
    public static GlideRequestOptions timeout(@IntRange(from = 0) int timeout) {
        return new GlideRequestOptions().Q0(timeout);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions diskCacheStrategy(@NonNull j_2 strategy) {
        return new GlideRequestOptions().y(strategy);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return new GlideRequestOptions().B(strategy);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return new GlideRequestOptions().C(format);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions encodeQuality(@IntRange(from = 0, to = 100) int quality) {
        return new GlideRequestOptions().D(quality);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions errorResource(@DrawableRes int id) {
        return new GlideRequestOptions().E(id);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions errorDrawable(@Nullable Drawable drawable) {
        return new GlideRequestOptions().F(drawable);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions centerCrop() {
        // Built once on first use, then the same instance is returned on every later call.
        if (centerCropOptions == null) {
            centerCropOptions = new GlideRequestOptions()
                    .I().c();
        }
        return centerCropOptions;
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions format(@NonNull DecodeFormat format) {
        return new GlideRequestOptions().J(format);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions frame(@IntRange(from = 0) long value) {
        return new GlideRequestOptions().K(value);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions circleCrop() {
        // Built once on first use, then the same instance is returned on every later call.
        if (circleCropOptions == null) {
            circleCropOptions = new GlideRequestOptions()
                    .z().c();
        }
        return circleCropOptions;
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions noTransform() {
        // Built once on first use, then the same instance is returned on every later call.
        if (noTransformOptions == null) {
            noTransformOptions = new GlideRequestOptions()
                    .A().c();
        }
        return noTransformOptions;
    }

    @CheckResult
    @NonNull
    public static <T> GlideRequestOptions setOption(@NonNull e_2<T> option, @NonNull T value) {
        return new GlideRequestOptions().L0(option, value);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions override(int size) {
        return new GlideRequestOptions().C0(size);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions overrideDimensions(int width, int height) {
        return new GlideRequestOptions().D0(width, height);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions a(@NonNull a_2<?> other) {
        // The cast holds only when the superclass returns this object or another
        // GlideRequestOptions; otherwise it throws ClassCastException. The same applies to every
        // override below.
        return (GlideRequestOptions) super.a(other);
    }

    @NonNull
    @Override
    public GlideRequestOptions c() {
        return (GlideRequestOptions) super.c();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions G0(@NonNull Priority priority) {
        return (GlideRequestOptions) super.G0(priority);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions d() {
        return (GlideRequestOptions) super.d();
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> GlideRequestOptions L0(@NonNull e_2<Y> option, @NonNull Y value) {
        return (GlideRequestOptions) super.L0(option, value);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions j() {
        return (GlideRequestOptions) super.j();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions M0(@NonNull c_2 signature) {
        return (GlideRequestOptions) super.M0(signature);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions k() {
        return (GlideRequestOptions) super.k();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions N0(
            @FloatRange(from = 0, to = 1) float sizeMultiplier) {
        return (GlideRequestOptions) super.N0(sizeMultiplier);
    }

    @CheckResult
    @Override
    public GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions O0(boolean skipMemoryCache) {
        return (GlideRequestOptions) super.O0(skipMemoryCache);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions w(@NonNull Class<?> resourceClass) {
        return (GlideRequestOptions) super.w(resourceClass);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions P0(@Nullable Resources.Theme theme) {
        return (GlideRequestOptions) super.P0(theme);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions x() {
        return (GlideRequestOptions) super.x();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions Q0(@IntRange(from = 0) int value) {
        return (GlideRequestOptions) super.Q0(value);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions y(@NonNull j_2 diskCacheStrategy) {
        return (GlideRequestOptions) super.y(diskCacheStrategy);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions R0(@NonNull i_2<Bitmap> transformation) {
        return (GlideRequestOptions) super.R0(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions z() {
        return (GlideRequestOptions) super.z();
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> GlideRequestOptions U0(
            @NonNull Class<Y> resourceClass, @NonNull i_2<Y> transformation) {
        return (GlideRequestOptions) super.U0(resourceClass, transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions A() {
        return (GlideRequestOptions) super.A();
    }

    @SafeVarargs
    @CheckResult
    @NonNull
    @Override
    public final GlideRequestOptions W0(@NonNull i_2<Bitmap>... transformations) {
        return (GlideRequestOptions) super.W0(transformations);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions B(@NonNull DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.B(strategy);
    }

    @Deprecated
    @SafeVarargs
    @CheckResult
    @NonNull
    @Override
    public final GlideRequestOptions X0(@NonNull i_2<Bitmap>... transformations) {
        return (GlideRequestOptions) super.X0(transformations);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions Y0(boolean isTransformationRequired) {
        return (GlideRequestOptions) super.Y0(isTransformationRequired);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions C(@NonNull Bitmap.CompressFormat format) {
        return (GlideRequestOptions) super.C(format);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions Z0(boolean isTransformationAllowed) {
        return (GlideRequestOptions) super.Z0(isTransformationAllowed);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions D(@IntRange(from = 0, to = 100) int value) {
        return (GlideRequestOptions) super.D(value);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions E(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.E(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions F(@Nullable Drawable errorDrawable) {
        return (GlideRequestOptions) super.F(errorDrawable);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions G(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.G(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions H(@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.H(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions I() {
        return (GlideRequestOptions) super.I();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions J(@NonNull DecodeFormat format) {
        return (GlideRequestOptions) super.J(format);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions K(@IntRange(from = 0) long value) {
        return (GlideRequestOptions) super.K(value);
    }

    @NonNull
    @Override
    public GlideRequestOptions s0() {
        return (GlideRequestOptions) super.s0();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions t0(boolean optimize) {
        return (GlideRequestOptions) super.t0(optimize);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions u0() {
        return (GlideRequestOptions) super.u0();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions v0() {
        return (GlideRequestOptions) super.v0();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions w0() {
        return (GlideRequestOptions) super.w0();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions x0() {
        return (GlideRequestOptions) super.x0();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions z0(@NonNull i_2<Bitmap> transformation) {
        return (GlideRequestOptions) super.z0(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> GlideRequestOptions B0(
            @NonNull Class<Y> resourceClass, @NonNull i_2<Y> transformation) {
        return (GlideRequestOptions) super.B0(resourceClass, transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions C0(int size) {
        return (GlideRequestOptions) super.C0(size);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions D0(int width, int height) {
        return (GlideRequestOptions) super.D0(width, height);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions E0(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.E0(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions F0(@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.F0(drawable);
    }
}
