package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import d.e.a.i_2;
import d.e.a.o.h_2;
import d.e.a.o.l_2;
import d.e.a.r.g_2;

import java.io.File;
import java.net.URL;

/**
 * Request manager that hands out {@link ImageRequestBuilder} instances.
 */
public class ImageRequestManager extends i_2 {

    /**
     * Arguments are forwarded in the same order the superclass constructor declares them.
     */
    public ImageRequestManager(@NonNull d.e.a.c_2 glide, @NonNull h_2 lifecycle,
                               @NonNull l_2 treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @Override
    public ImageRequestManager o(d.e.a.r.f_2<Object> listener) {
        return (ImageRequestManager) super.o(listener);
    }

    @NonNull
    @Override
    @CheckResult
    public <ResourceType> ImageRequestBuilder<ResourceType> q(@NonNull Class<ResourceType> resourceClass) {
        // This is the one place the manager creates builders itself, and it creates this subclass.
        // The casts in s, v, w, x and the model methods below assume the superclass creates every
        // builder through q. The fields a and b are passed in the positions of the glide and
        // context constructor arguments.
        return new ImageRequestBuilder<>(a, this, resourceClass, b);
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<Bitmap> s() {
        // The cast holds only because super.s creates its builder through q above.
        return (ImageRequestBuilder<Bitmap>) super.s();
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<Drawable> v() {
        return (ImageRequestBuilder<Drawable>) super.v();
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<File> w() {
        return (ImageRequestBuilder<File>) super.w();
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<GifDrawable> x() {
        return (ImageRequestBuilder<GifDrawable>) super.x();
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<File> A(@Nullable Object model) {
        return (ImageRequestBuilder<File>) super.A(model);
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<File> B() {
        return (ImageRequestBuilder<File>) super.B();
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<Drawable> i(@Nullable Bitmap model) {
        return (ImageRequestBuilder<Drawable>) super.i(model);
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<Drawable> h(@Nullable Drawable model) {
        return (ImageRequestBuilder<Drawable>) super.h(model);
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<Drawable> e(@Nullable Uri model) {
        return (ImageRequestBuilder<Drawable>) super.e(model);
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<Drawable> g(@Nullable File model) {
        return (ImageRequestBuilder<Drawable>) super.g(model);
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<Drawable> t(@DrawableRes @RawRes @Nullable Integer model) {
        return (ImageRequestBuilder<Drawable>) super.t(model);
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<Drawable> r(@Nullable Object model) {
        return (ImageRequestBuilder<Drawable>) super.r(model);
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<Drawable> u(@Nullable String model) {
        return (ImageRequestBuilder<Drawable>) super.u(model);
    }

    @Override
    @CheckResult
    @SuppressWarnings("deprecation")
    @Deprecated
    public ImageRequestBuilder<Drawable> b(@Nullable URL model) {
        return (ImageRequestBuilder<Drawable>) super.b(model);
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<Drawable> f(@Nullable byte[] model) {
        return (ImageRequestBuilder<Drawable>) super.f(model);
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public synchronized ImageRequestManager p(@NonNull g_2 requestOptions) {
        return (ImageRequestManager) super.p(requestOptions);
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public synchronized ImageRequestManager V(@NonNull g_2 requestOptions) {
        return (ImageRequestManager) super.V(requestOptions);
    }

    // Wraps plain options in the app's own options type before storing them.
    @Override
    public void X(@NonNull g_2 options) {
        // Plain options are copied into a new GlideRequestOptions before being stored, so the
        // superclass always receives the app's own type. Options that already have that type are
        // stored as they are, with no copy.
        if (options instanceof GlideRequestOptions) {
            super.X(options);
        } else {
            super.X(new GlideRequestOptions().a(options));
        }
    }
}
