/*
 * Empty @GlideModule subclass from which Glide's annotation processor generates the app's default
 * Glide setup.
 */
package cn.evmerix.libOss.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class CustomAppGlideModule extends AppGlideModule {
}
