/*
 * Narrows Glide's RequestOptions so that every builder call returns GlideRequestOptions, and
 * chains keep this type. Each override forwards to the superclass and casts the result. The cast
 * holds because the superclass returns either this object or a clone, and Object.clone keeps the
 * runtime class. Most static factories start from a new instance and apply one option, so each
 * caller gets its own object. Six factories instead build one shared instance on first use, mark
 * it with autoClone and cache it in a public static field, so later builder calls on it yield
 * changed copies and leave the cached object as it was built.
 */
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

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request options whose builder methods return this type.
 */
public final class GlideRequestOptions extends RequestOptions
        implements Cloneable {
    /**
     * Cache for centerCropTransform. It stays null until the first call, and the next call
     * rebuilds it if any code sets the field back to null.
     */
    public static GlideRequestOptions centerCropOptions;
    /**
     * Cache for fitCenterTransform, filled by its first call.
     */
    public static GlideRequestOptions fitCenterOptions;
    /**
     * Cache for noAnimation, filled by its first call.
     */
    public static GlideRequestOptions dontAnimateOptions;
    /**
     * Cache for centerInsideTransform, filled by its first call.
     */
    public static GlideRequestOptions centerInsideOptions;
    /**
     * Cache for noTransform, filled by its first call.
     */
    public static GlideRequestOptions noTransformOptions;
    /**
     * Cache for circleCropTransform, filled by its first call.
     */
    public static GlideRequestOptions circleCropOptions;

    /**
     * Each call returns a fresh object holding only this placeholder, so chaining further options
     * onto it affects nothing shared.
     */
    @CheckResult
    @NonNull
    public static GlideRequestOptions placeholderResource(@DrawableRes int id) {
        return new GlideRequestOptions().placeholder(id);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions placeholderDrawable(@Nullable Drawable drawable) {
        return new GlideRequestOptions().placeholder(drawable);
    }

    /**
     * Applies one bitmap transformation as a required one, by the same path as the instance
     * transform(Transformation).
     */
    @CheckResult
    @NonNull
    public static GlideRequestOptions bitmapTransform(@NonNull Transformation<Bitmap> transformation) {
        return new GlideRequestOptions().transform(transformation);
    }

    /**
     * Sets the priority Glide uses to order this load among queued requests.
     */
    @CheckResult
    @NonNull
    public static GlideRequestOptions priorityOf(@NonNull Priority priority) {
        return new GlideRequestOptions().priority(priority);
    }

    /**
     * The check and the assignment take no lock. The first call builds and caches the instance,
     * and later calls return that same object. Because autoClone was applied, a call such as
     * .override(100) on the result returns a new object, and the cached crop stays unchanged.
     */
    @CheckResult
    @NonNull
    public static GlideRequestOptions centerCropTransform() {
        if (centerCropOptions == null) {
            centerCropOptions = new GlideRequestOptions()
                    .centerCrop().autoClone();
        }
        return centerCropOptions;
    }

    /**
     * Uses the same lazy caching as centerCropTransform, backed by centerInsideOptions.
     */
    @CheckResult
    @NonNull
    public static GlideRequestOptions centerInsideTransform() {
        if (centerInsideOptions == null) {
            centerInsideOptions = new GlideRequestOptions()
                    .centerInside().autoClone();
        }
        return centerInsideOptions;
    }

    /**
     * The key becomes part of Glide's cache key, so loads of the same model with different keys
     * are cached separately.
     */
    @CheckResult
    @NonNull
    public static GlideRequestOptions signatureOf(@NonNull Key key) {
        return new GlideRequestOptions().signature(key);
    }

    /**
     * Cached lazily like the other shared transforms. circleCrop crops the image to a circle that
     * fits the target bounds.
     */
    @CheckResult
    @NonNull
    public static GlideRequestOptions circleCropTransform() {
        if (circleCropOptions == null) {
            circleCropOptions = new GlideRequestOptions()
                    .circleCrop().autoClone();
        }
        return circleCropOptions;
    }

    /**
     * The multiplier scales the target size. For example, 0.5 with a 400x300 target decodes for
     * 200x150. The annotation limits it to 0 through 1.
     */
    @CheckResult
    @NonNull
    public static GlideRequestOptions sizeMultiplierOf(
            @FloatRange(from = 0, to = 1) float sizeMultiplier) {
        return new GlideRequestOptions().sizeMultiplier(sizeMultiplier);
    }

    /**
     * Passing true makes the load bypass the memory cache.
     */
    @CheckResult
    @NonNull
    public static GlideRequestOptions skipMemoryCacheOf(boolean skipMemoryCache) {
        return new GlideRequestOptions().skipMemoryCache(skipMemoryCache);
    }

    /**
     * Sets the resource class to decode into, such as Bitmap or a Drawable subtype.
     */
    @CheckResult
    @NonNull
    public static GlideRequestOptions decodeType(@NonNull Class<?> resourceClass) {
        return new GlideRequestOptions().decode(resourceClass);
    }


    /**
     * Sets the timeout in milliseconds for network loads. The annotation rules out negative
     * values.
     */
    @CheckResult
    @NonNull
    public static GlideRequestOptions timeoutOf(@IntRange(from = 0) int timeout) {
        return new GlideRequestOptions().timeout(timeout);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions diskCacheStrategyOf(@NonNull DiskCacheStrategy strategy) {
        return new GlideRequestOptions().diskCacheStrategy(strategy);
    }

    /**
     * Chooses how a source larger than the target is scaled down while decoding.
     */
    @CheckResult
    @NonNull
    public static GlideRequestOptions downsampleOf(@NonNull DownsampleStrategy strategy) {
        return new GlideRequestOptions().downsample(strategy);
    }

    /**
     * Sets the format used when transformed bitmaps are written to the disk cache.
     */
    @CheckResult
    @NonNull
    public static GlideRequestOptions encodeFormatOf(@NonNull Bitmap.CompressFormat format) {
        return new GlideRequestOptions().encodeFormat(format);
    }

    /**
     * Sets the quality, from 0 through 100, for that same disk encoding. Bitmap.compress ignores
     * it for PNG.
     */
    @CheckResult
    @NonNull
    public static GlideRequestOptions encodeQualityOf(@IntRange(from = 0, to = 100) int quality) {
        return new GlideRequestOptions().encodeQuality(quality);
    }

    /**
     * The resource is shown when the load fails.
     */
    @CheckResult
    @NonNull
    public static GlideRequestOptions errorResource(@DrawableRes int id) {
        return new GlideRequestOptions().error(id);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions errorDrawable(@Nullable Drawable drawable) {
        return new GlideRequestOptions().error(drawable);
    }

    /**
     * Uses the same lazy caching as centerCropTransform, backed by fitCenterOptions.
     */
    @CheckResult
    @NonNull
    public static GlideRequestOptions fitCenterTransform() {
        if (fitCenterOptions == null) {
            fitCenterOptions = new GlideRequestOptions()
                    .fitCenter().autoClone();
        }
        return fitCenterOptions;
    }

    /**
     * Requests a bitmap decode format such as RGB_565 or ARGB_8888, which trades memory against
     * color depth.
     */
    @CheckResult
    @NonNull
    public static GlideRequestOptions formatOf(@NonNull DecodeFormat format) {
        return new GlideRequestOptions().format(format);
    }

    /**
     * Selects the video frame at this time, given in microseconds and never negative per the
     * annotation.
     */
    @CheckResult
    @NonNull
    public static GlideRequestOptions frameOf(@IntRange(from = 0) long value) {
        return new GlideRequestOptions().frame(value);
    }

    /**
     * A cached shared instance that turns off the transition animation. Chaining onto it yields a
     * copy.
     */
    @CheckResult
    @NonNull
    public static GlideRequestOptions noAnimation() {
        if (dontAnimateOptions == null) {
            dontAnimateOptions = new GlideRequestOptions()
                    .dontAnimate().autoClone();
        }
        return dontAnimateOptions;
    }

    /**
     * A cached shared instance that removes every transformation, including any Glide would
     * otherwise add by default.
     */
    @CheckResult
    @NonNull
    public static GlideRequestOptions noTransform() {
        if (noTransformOptions == null) {
            noTransformOptions = new GlideRequestOptions()
                    .dontTransform().autoClone();
        }
        return noTransformOptions;
    }

    /**
     * Stores a typed option in the options map, which also feeds the cache key, so loads with
     * different values are cached separately.
     */
    @CheckResult
    @NonNull
    public static <T> GlideRequestOptions setOption(@NonNull Option<T> option, @NonNull T value) {
        return new GlideRequestOptions().set(option, value);
    }

    /**
     * Square override: overrideOf(200) is the same as overrideDimensions(200, 200).
     */
    @CheckResult
    @NonNull
    public static GlideRequestOptions overrideOf(int size) {
        return new GlideRequestOptions().override(size);
    }

    /**
     * Loads at exactly width by height instead of the target's measured size.
     */
    @CheckResult
    @NonNull
    public static GlideRequestOptions overrideDimensions(int width, int height) {
        return new GlideRequestOptions().override(width, height);
    }

    /**
     * Copies every option set on other into this object, and other's values replace any this
     * object already had. On an auto-cloned object the result is a new copy.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions apply(@NonNull BaseRequestOptions<?> other) {
        return (GlideRequestOptions) super.apply(other);
    }

    /**
     * Locks the object and turns on auto-cloning, then returns this same object. It throws
     * IllegalStateException if the object was already locked without auto-cloning.
     */
    @NonNull
    @Override
    public GlideRequestOptions autoClone() {
        return (GlideRequestOptions) super.autoClone();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions priority(@NonNull Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    /**
     * Adds a required center-crop transform. On a cached auto-cloned instance this returns a new
     * copy, which the cast still types as GlideRequestOptions.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions centerCrop() {
        return (GlideRequestOptions) super.centerCrop();
    }

    /**
     * The type parameter Y makes the compiler check that the value matches the option's declared
     * type.
     */
    @CheckResult
    @NonNull
    @Override
    public <Y> GlideRequestOptions set(@NonNull Option<Y> option, @NonNull Y value) {
        return (GlideRequestOptions) super.set(option, value);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions centerInside() {
        return (GlideRequestOptions) super.centerInside();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions signature(@NonNull Key signature) {
        return (GlideRequestOptions) super.signature(signature);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions circleCrop() {
        return (GlideRequestOptions) super.circleCrop();
    }

    /**
     * Outside 0 through 1 the superclass throws IllegalArgumentException.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions sizeMultiplier(
            @FloatRange(from = 0, to = 1) float sizeMultiplier) {
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    /**
     * Returns a copy with its own options and transformations, with both the lock and auto-cloning
     * cleared, so the copy can be changed freely.
     */
    @CheckResult
    @Override
    public GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions skipMemoryCache(boolean skipMemoryCache) {
        return (GlideRequestOptions) super.skipMemoryCache(skipMemoryCache);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions decode(@NonNull Class<?> resourceClass) {
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions theme(@Nullable Resources.Theme theme) {
        return (GlideRequestOptions) super.theme(theme);
    }

    /**
     * Keeps decoded bitmaps out of Bitmap.Config.HARDWARE, whose pixels cannot be read or drawn in
     * software.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions disallowHardwareConfig() {
        return (GlideRequestOptions) super.disallowHardwareConfig();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions timeout(@IntRange(from = 0) int value) {
        return (GlideRequestOptions) super.timeout(value);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    /**
     * Replaces earlier bitmap transformations with this one and marks it required.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.transform(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions dontAnimate() {
        return (GlideRequestOptions) super.dontAnimate();
    }

    /**
     * Registers the transformation for the given resource class only.
     */
    @CheckResult
    @NonNull
    @Override
    public <Y> GlideRequestOptions transform(
            @NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (GlideRequestOptions) super.transform(resourceClass, transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions dontTransform() {
        return (GlideRequestOptions) super.dontTransform();
    }

    @SafeVarargs
    @CheckResult
    @NonNull
    @Override
    public final GlideRequestOptions transform(@NonNull Transformation<Bitmap>... transformations) {
        return (GlideRequestOptions) super.transform(transformations);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    /**
     * A deprecated form that forwards the same array to super.transforms.
     */
    @Deprecated
    @SafeVarargs
    @CheckResult
    @NonNull
    @Override
    public final GlideRequestOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
        return (GlideRequestOptions) super.transforms(transformations);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions useAnimationPool(boolean isTransformationRequired) {
        return (GlideRequestOptions) super.useAnimationPool(isTransformationRequired);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (GlideRequestOptions) super.encodeFormat(format);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions useUnlimitedSourceGeneratorsPool(boolean isTransformationAllowed) {
        return (GlideRequestOptions) super.useUnlimitedSourceGeneratorsPool(isTransformationAllowed);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions encodeQuality(@IntRange(from = 0, to = 100) int value) {
        return (GlideRequestOptions) super.encodeQuality(value);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions error(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.error(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions error(@Nullable Drawable errorDrawable) {
        return (GlideRequestOptions) super.error(errorDrawable);
    }

    /**
     * Shown when the model passed to load is null.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions fallback(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.fallback(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions fallback(@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.fallback(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions fitCenter() {
        return (GlideRequestOptions) super.fitCenter();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions format(@NonNull DecodeFormat format) {
        return (GlideRequestOptions) super.format(format);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions frame(@IntRange(from = 0) long value) {
        return (GlideRequestOptions) super.frame(value);
    }

    /**
     * Once the object is locked, builder calls on it throw IllegalStateException unless
     * auto-cloning is on. Calling clone gives an editable copy.
     */
    @NonNull
    @Override
    public GlideRequestOptions lock() {
        return (GlideRequestOptions) super.lock();
    }

    /**
     * When true, the load fails instead of fetching from the source if no cached copy exists.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions onlyRetrieveFromCache(boolean optimize) {
        return (GlideRequestOptions) super.onlyRetrieveFromCache(optimize);
    }

    /**
     * The optional variants apply only to resource types that have a matching transformation and
     * skip the rest. The required forms, such as centerCrop, make the load fail for those types
     * instead.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions optionalCenterCrop() {
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions optionalCenterInside() {
        return (GlideRequestOptions) super.optionalCenterInside();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions optionalCircleCrop() {
        return (GlideRequestOptions) super.optionalCircleCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    /**
     * Same as transform(Transformation), except that resource types with no matching bitmap
     * transformation are skipped rather than failing the load.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.optionalTransform(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> GlideRequestOptions optionalTransform(
            @NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (GlideRequestOptions) super.optionalTransform(resourceClass, transformation);
    }

    /**
     * A single size sets both width and height to that value.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions override(int size) {
        return (GlideRequestOptions) super.override(size);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions override(int width, int height) {
        return (GlideRequestOptions) super.override(width, height);
    }

    /**
     * The drawable with this resource id is shown while the load runs.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions placeholder(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.placeholder(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions placeholder(@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.placeholder(drawable);
    }
}
