package app.dimen

import android.content.res.Resources

/**
 * Density-independent sizes in pixels of this screen.
 */
object DpUtils {
    /**
     * Adding 0.5 rounds to the nearest pixel, for example 10dp at density 2.75 gives 28. The
     * system display metrics are used, not those of an activity.
     */
    fun toPixels(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
