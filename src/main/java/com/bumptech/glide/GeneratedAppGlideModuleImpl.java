/*
 * Hands each of Glide's module hooks to one CustomAppGlideModule: options, component registration
 * and the manifest-parsing choice all come from it. No module classes are excluded, and the
 * request manager factory builds ImageRequestManager instances.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import app.glide.ImageRequestManager;

import cn.evmerix.libOss.glide.CustomAppGlideModule;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor writes for the app's @GlideModule: Glide finds it by this name
 * and builds every request manager through it, so Glide.with hands out the app's generated
 * ImageRequestManager that GlideHelper casts to.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * Created with this object and kept for its life, so every hook below calls the same instance.
     */
    private final CustomAppGlideModule appGlideModule = new CustomAppGlideModule();

    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // CustomAppGlideModule's answer decides whether Glide also loads modules declared in the
        // manifest.
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        // Nothing is excluded, so any other modules Glide finds are still applied.
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Glide asks this factory for a manager per lifecycle it tracks.
        return new RequestManagerRetriever.RequestManagerFactory() {
            @NonNull
            @Override
            public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                                        @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
                // Each call returns a new ImageRequestManager bound to the given lifecycle and
                // tree node, so its requests pause and clear with that screen.
                return new ImageRequestManager(glide, lifecycle, treeNode, context);
            }
        };
    }
}
