package app.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import d.e.a.h_2;
import d.e.a.j_2;
import d.e.a.n.i_2;

import java.io.File;
import java.net.URL;

/**
 * Request builder that returns its own type from every chained call.
 */
public class ImageRequestBuilder<TranscodeType> extends h_2<TranscodeType> implements Cloneable {

    /**
     * Every override in this class only calls the superclass method and casts the result back to
     * this type, so chained calls keep their own static type. The casts hold only while the
     * superclass returns the same builder instance or a copy of it, never an object of another
     * class.
     */
    @SuppressWarnings("unchecked")
    public ImageRequestBuilder(@NonNull Class<TranscodeType> transcodeClass,
                               @NonNull h_2<?> other) {
        // Copies state from an existing builder but changes the transcode type. j1 relies on this
        // to turn any builder into a File builder without losing what was already set.
        super(transcodeClass, other);
    }

    /**
     * Used when a request manager creates a fresh builder. The four arguments are passed through
     * unchanged, so argument order must match the superclass constructor.
     */
    public ImageRequestBuilder(@NonNull d.e.a.c_2 glide,
                               @NonNull d.e.a.i_2 requestManager,
                               @NonNull Class<TranscodeType> transcodeClass,
                               @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<File> j1() {
        // Builds a new File builder from this one and then applies the options held in h_2.U0.
        // Because the options are applied after the copy, they override the matching settings on
        // this builder and leave the rest unchanged.
        return new ImageRequestBuilder<>(File.class, this).a(h_2.U0);
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<TranscodeType> s1(@Nullable d.e.a.r.f_2<TranscodeType> requestListener) {
        // The listener may be null, as the annotation allows. Whatever null means here is decided
        // by the superclass.
        return (ImageRequestBuilder<TranscodeType>) super.s1(requestListener);
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<TranscodeType> a(@NonNull d.e.a.r.a_2<?> requestOptions) {
        // The cast assumes super.a returns this builder or a copy of it.
        return (ImageRequestBuilder<TranscodeType>) super.a(requestOptions);
    }

    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> i1(@Nullable h_2<TranscodeType> thumbnailRequest) {
        return (ImageRequestBuilder<TranscodeType>) super.i1(thumbnailRequest);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> N0(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // The multiplier must stay within 0.0 to 1.0, as the FloatRange annotation marks. For
        // example, 0.5 asks for half of the target size on each side.
        return (ImageRequestBuilder<TranscodeType>) super.N0(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> I1(float value) {
        return (ImageRequestBuilder<TranscodeType>) super.I1(value);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> J1(@Nullable h_2<TranscodeType> thumbnailRequest) {
        return (ImageRequestBuilder<TranscodeType>) super.J1(thumbnailRequest);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> C(@NonNull Bitmap.CompressFormat format) {
        return (ImageRequestBuilder<TranscodeType>) super.C(format);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> D(@IntRange(from = 0, to = 100) int value) {
        // The value must be between 0 and 100 inclusive, per the IntRange annotation. It is passed
        // on unchanged together with the compress format set by C.
        return (ImageRequestBuilder<TranscodeType>) super.D(value);
    }

    @NonNull
    @Override
    @SafeVarargs
    @CheckResult
    public final ImageRequestBuilder<TranscodeType> K1(@Nullable h_2<TranscodeType>... thumbnailRequests) {
        // SafeVarargs is allowed only on final, static or private methods, so this override must
        // stay final. The array may be null or empty, and the superclass decides what either case
        // means.
        return (ImageRequestBuilder<TranscodeType>) super.K1(thumbnailRequests);
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<TranscodeType> Z0(boolean isActive) {
        return (ImageRequestBuilder<TranscodeType>) super.Z0(isActive);
    }

    @NonNull
    @Override
    @CheckResult
    @SuppressWarnings("unchecked")
    public ImageRequestBuilder<TranscodeType> d() {
        return (ImageRequestBuilder<TranscodeType>) super.d();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> j() {
        return (ImageRequestBuilder<TranscodeType>) super.j();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> k() {
        return (ImageRequestBuilder<TranscodeType>) super.k();
    }

    @Override
    @CheckResult
    public ImageRequestBuilder<TranscodeType> clone() {
        // Cloneable is declared so that super.clone works. The copy keeps this runtime class,
        // which is why the cast succeeds.
        return (ImageRequestBuilder<TranscodeType>) super.clone();
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<TranscodeType> R0(@NonNull i_2<Bitmap> transformation) {
        return (ImageRequestBuilder<TranscodeType>) super.R0(transformation);
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    @CheckResult
    public ImageRequestBuilder<TranscodeType> W0(@NonNull i_2<Bitmap>... transformations) {
        // Unchecked because a generic varargs array is created at the call site. The
        // transformations are passed on in the order given.
        return (ImageRequestBuilder<TranscodeType>) super.W0(transformations);
    }

    @NonNull
    @Override
    @SuppressWarnings({"unchecked", "deprecation", "DeprecatedIsStillUsed"})
    @Deprecated
    @CheckResult
    public ImageRequestBuilder<TranscodeType> X0(@NonNull i_2<Bitmap>... transformations) {
        // Kept only to satisfy the deprecated superclass signature. The warning suppressions cover
        // that, and the method forwards exactly like W0.
        return (ImageRequestBuilder<TranscodeType>) super.X0(transformations);
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<TranscodeType> w(@NonNull Class<?> transcodeClass) {
        return (ImageRequestBuilder<TranscodeType>) super.w(transcodeClass);
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<TranscodeType> L1(@NonNull j_2<?, ? super TranscodeType> transitionOptions) {
        return (ImageRequestBuilder<TranscodeType>) super.L1(transitionOptions);
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<TranscodeType> x() {
        return (ImageRequestBuilder<TranscodeType>) super.x();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> Q0(@IntRange(from = 0) int value) {
        // The value must be zero or greater, per the IntRange annotation.
        return (ImageRequestBuilder<TranscodeType>) super.Q0(value);
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<TranscodeType> y(@NonNull d.e.a.n.k.j_2 strategy) {
        return (ImageRequestBuilder<TranscodeType>) super.y(strategy);
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<TranscodeType> z() {
        return (ImageRequestBuilder<TranscodeType>) super.z();
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<TranscodeType> A() {
        return (ImageRequestBuilder<TranscodeType>) super.A();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> B(@NonNull DownsampleStrategy strategy) {
        return (ImageRequestBuilder<TranscodeType>) super.B(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> C0(int value) {
        return (ImageRequestBuilder<TranscodeType>) super.C0(value);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> P0(@Nullable Resources.Theme theme) {
        return (ImageRequestBuilder<TranscodeType>) super.P0(theme);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> ImageRequestBuilder<TranscodeType> B0(@NonNull Class<Y> resourceClass,
                                                     @NonNull i_2<Y> theme) {
        return (ImageRequestBuilder<TranscodeType>) super.B0(resourceClass, theme);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> z0(@NonNull i_2<Bitmap> transformation) {
        return (ImageRequestBuilder<TranscodeType>) super.z0(transformation);
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<TranscodeType> O0(boolean skipMemoryCache) {
        return (ImageRequestBuilder<TranscodeType>) super.O0(skipMemoryCache);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> ImageRequestBuilder<TranscodeType> U0(@NonNull Class<Y> resourceClass,
                                                     @NonNull i_2<Y> theme) {
        return (ImageRequestBuilder<TranscodeType>) super.U0(resourceClass, theme);
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<TranscodeType> Y0(boolean isRequired) {
        return (ImageRequestBuilder<TranscodeType>) super.Y0(isRequired);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> E(@DrawableRes int resourceId) {
        return (ImageRequestBuilder<TranscodeType>) super.E(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> F(@Nullable Drawable drawable) {
        return (ImageRequestBuilder<TranscodeType>) super.F(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> G(@DrawableRes int resourceId) {
        return (ImageRequestBuilder<TranscodeType>) super.G(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> H(@Nullable Drawable drawable) {
        return (ImageRequestBuilder<TranscodeType>) super.H(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> I() {
        return (ImageRequestBuilder<TranscodeType>) super.I();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> J(@NonNull DecodeFormat format) {
        return (ImageRequestBuilder<TranscodeType>) super.J(format);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> K(@IntRange(from = 0) long value) {
        // The value must be zero or greater. It is a long, unlike the int taken by Q0 and C0.
        return (ImageRequestBuilder<TranscodeType>) super.K(value);
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<TranscodeType> a1(@Nullable d.e.a.r.f_2<TranscodeType> requestListener) {
        return (ImageRequestBuilder<TranscodeType>) super.a1(requestListener);
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<TranscodeType> G0(@NonNull Priority priority) {
        return (ImageRequestBuilder<TranscodeType>) super.G0(priority);
    }

    @NonNull
    @Override
    @CheckResult
    public <Y> ImageRequestBuilder<TranscodeType> L0(@NonNull d.e.a.n.e_2<Y> option, @NonNull Y value) {
        return (ImageRequestBuilder<TranscodeType>) super.L0(option, value);
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<TranscodeType> D0(int width, int height) {
        // The width and height are passed on as given. Callers in ImageLoader may pass 0 when the
        // screen width could not be read.
        return (ImageRequestBuilder<TranscodeType>) super.D0(width, height);
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<TranscodeType> E0(@DrawableRes int resourceId) {
        return (ImageRequestBuilder<TranscodeType>) super.E0(resourceId);
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<TranscodeType> F0(@Nullable Drawable drawable) {
        return (ImageRequestBuilder<TranscodeType>) super.F0(drawable);
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<TranscodeType> M0(@NonNull d.e.a.n.c_2 signature) {
        return (ImageRequestBuilder<TranscodeType>) super.M0(signature);
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<TranscodeType> i(@Nullable Bitmap bitmap) {
        return (ImageRequestBuilder<TranscodeType>) super.i(bitmap);
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<TranscodeType> h(@Nullable Drawable drawable) {
        return (ImageRequestBuilder<TranscodeType>) super.h(drawable);
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<TranscodeType> e(@Nullable Uri uri) {
        return (ImageRequestBuilder<TranscodeType>) super.e(uri);
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<TranscodeType> g(@Nullable File file) {
        return (ImageRequestBuilder<TranscodeType>) super.g(file);
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<TranscodeType> t(@DrawableRes @Nullable @RawRes Integer resourceId) {
        // The annotations allow either a drawable or a raw resource id. The value may be null.
        return (ImageRequestBuilder<TranscodeType>) super.t(resourceId);
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<TranscodeType> r(@Nullable Object model) {
        return (ImageRequestBuilder<TranscodeType>) super.r(model);
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<TranscodeType> u(@Nullable String string) {
        return (ImageRequestBuilder<TranscodeType>) super.u(string);
    }

    @SuppressWarnings("deprecation")
    @Override
    @CheckResult
    @Deprecated
    public ImageRequestBuilder<TranscodeType> b(@Nullable URL url) {
        // URL models are deprecated in the superclass. Callers should use u with a string or e
        // with a Uri.
        return (ImageRequestBuilder<TranscodeType>) super.b(url);
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<TranscodeType> f(@Nullable byte[] model) {
        return (ImageRequestBuilder<TranscodeType>) super.f(model);
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<TranscodeType> t0(boolean clearTimestamp) {
        return (ImageRequestBuilder<TranscodeType>) super.t0(clearTimestamp);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> u0() {
        return (ImageRequestBuilder<TranscodeType>) super.u0();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> v0() {
        return (ImageRequestBuilder<TranscodeType>) super.v0();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> w0() {
        return (ImageRequestBuilder<TranscodeType>) super.w0();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> x0() {
        return (ImageRequestBuilder<TranscodeType>) super.x0();
    }
}
