/*
 * Styles the Android status bar: its color with alpha, its dark icons, and offsets that keep views
 * clear of it. applyStatusBar chooses a path by vendor first (Flyme, then MIUI 6+), otherwise by
 * API level. It turns dark icons on, then colors the bar through setTranslucentWindow. On API 21+
 * that sets the window's statusBarColor; on KitKat it paints a bar-high View via addStatusBarView.
 * withAlpha builds each color sent to the window or view, and getStatusBarHeight sizes that View
 * and the fit* offsets.
 */
package app.util.statusbar

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.FloatRange
import androidx.annotation.RequiresApi
import java.util.regex.Pattern

class StatusBarUtil {

    companion object {

        /**
         * API 19, the same level as KITKAT. The fit* helpers do nothing below it.
         */
        private val minVersion = 19

        /**
         * Shared default color and alpha. Nothing here writes them after declaration, and
         * withAlpha(0, 0f) returns 0, a fully transparent bar.
         */
        private var color=0
        private var alpha=0f

        /**
         * 设置默认颜色全透明状态栏
         */
        fun setDefaultStatusBar(activity: Activity) {
            // With the 0/0 defaults the bar becomes transparent, and on KitKat no painted view is
            // added.
            val window = activity.window
            applyStatusBar(window, color, alpha)
        }

        /**
         * 通过window设置状态栏颜色和深色文字
         *
         * @param activity
         * @param color
         */
        fun setStatusBarColorActivity(
            activity: Activity,
            color: Int,
            @FloatRange(from = 0.0, to = 1.0) alpha: Float
        ) {
            // Same path as setDefaultStatusBar but with the caller's color and alpha. Dark icons
            // are still forced on.
            val window = activity.window
            applyStatusBar(window, color, alpha)
        }


        /**
         * Only one hook runs. On Flyme or MIUI 6+ the API 23 light-status-bar flag is not set even
         * on newer systems; below API 23 with neither vendor, nothing changes.
         */
        @TargetApi(Build.VERSION_CODES.M)
        fun setDarkMode(activity: Activity, dark: Boolean) {
            if (isFlymeOs())
                setMeizuDarkIcon(activity.window, dark)
            else if (isMiuiV6())
                setMiuiDarkIcon(activity.window, dark)
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                setMarshmallowDarkIcon(activity.window, dark)

        }


        /**
         * Every branch turns dark icons on; there is no light-icon path here. The icon and color
         * steps both OR into the current systemUiVisibility, so neither clears the other's bits.
         */
        @TargetApi(23)
        fun applyStatusBar(
            window: Window,
            color: Int,
            @FloatRange(from = 0.0, to = 1.0) alpha: Float
        ) {
            // 沉浸式状态栏
            if (isFlymeOs()) {
                setMeizuDarkIcon(window, true)
                setTranslucentWindow(window, color, alpha)
            } else if (isMiuiV6()) {
                setMiuiDarkIcon(window, true)
                setTranslucentWindow(window, color, alpha)
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    setMarshmallowDarkIcon(window, true)
                    setTranslucentWindow(window, color, alpha)
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // statusBarColor does not exist before API 21, so the window is made
                    // translucent and a colored View is drawn under the bar instead.
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    // 这里需要设置一个view用来在状态栏上绘制一块区域，实现颜色的控制
                    addStatusBarView(window.decorView as ViewGroup, color, alpha)
                } else {
                    setTranslucentWindow(window, color, alpha)
                }
            }
        }

        /**
         * 设置魅族状态栏深色文字图标
         * 支持：魅族 Flyme 4+
         *
         * @param window
         * @param dark
         * @return
         */

        fun setMeizuDarkIcon(window: Window?, dark: Boolean): Boolean {
            // Stays false for a null window, or when the Flyme fields are missing, so callers can
            // tell whether the flag was applied.
            var result = false
            if (window != null) {
                try {
                    val lp = window.attributes
                    val darkFlag = WindowManager.LayoutParams::class.java
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
                    val meizuFlags = WindowManager.LayoutParams::class.java
                        .getDeclaredField("meizuFlags")
                    darkFlag.isAccessible = true
                    meizuFlags.isAccessible = true
                    // The flag constant is static, so it is read without an instance. Only that
                    // bit is then set or cleared in this window's meizuFlags.
                    val bit = darkFlag.getInt(null)
                    var value = meizuFlags.getInt(lp)
                    if (dark) {
                        value = value or bit
                    } else {
                        value = value and bit.inv()
                    }
                    meizuFlags.setInt(lp, value)
                    // Reassigning the attributes makes the window apply the edited flags.
                    window.attributes = lp
                    result = true
                } catch (e: Exception) {
                    // Any reflection failure, such as NoSuchFieldException on a non-Flyme build,
                    // lands here and leaves the result false.
                    Log.e("StatusBar", "darkIcon: failed")
                }
            }
            return result
        }

        /**
         * 设置 6.0 以上版本状态栏深色文字图标
         *
         * @param window
         * @param dark
         */
        @RequiresApi(api = Build.VERSION_CODES.M)
        fun setMarshmallowDarkIcon(window: Window, dark: Boolean) {
            // Read-modify-write keeps the other system UI flags. dark=true sets
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which requests dark icons, and dark=false clears
            // only that bit.
            var vis = window.decorView.systemUiVisibility
            if (dark) {
                vis = vis or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                vis = vis and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
            window.decorView.systemUiVisibility = vis
        }

        /**
         * Calls MIUI's setExtraFlags(value, mask) through reflection. Returns true only if the
         * call went through; a missing class, field or method prints a stack trace and returns
         * false.
         */
        fun setMiuiDarkIcon(window: Window, dark: Boolean): Boolean {
            var result = false
            val clazz: Class<out Window> = window.javaClass
            try {
                val layoutParams = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
                val field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
                val darkModeFlag = field.getInt(layoutParams)
                val extraFlagField = clazz.getMethod(
                    "setExtraFlags",
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType
                )
                // The mask is the dark-mode bit, so only that bit changes: passing the flag sets
                // it and passing 0 clears it.
                extraFlagField.invoke(window, if (dark) darkModeFlag else 0, darkModeFlag)
                result = true
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return result
        }

        /**
         * 获取状态栏高度
         *
         * @param context
         * @return
         */
        fun getStatusBarHeight(context: Context): Int {
            // getIdentifier returns 0 when the platform dimen is absent. Then 24dp is converted
            // with the system display metrics; for example, density 2.75 gives 66px, truncated by
            // toInt.
            var result = 0
            val resourceId = context.resources
                .getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                result = context.resources.getDimensionPixelSize(resourceId)
            } else {
                result = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 24f, Resources
                        .getSystem().displayMetrics
                ).toInt()
            }
            return result
        }

        /**
         * 设置状态栏全透明
         *
         * @param activity
         */
        @JvmOverloads
        fun setTranslucentActivity(
            activity: Activity,
            color: Int = StatusBarUtil.color,
            @FloatRange(from = 0.0, to = 1.0) alpha: Float = StatusBarUtil.alpha
        ) {
            // @JvmOverloads gives Java callers versions without color or alpha, which fall back to
            // the shared defaults. Unlike applyStatusBar, this leaves the icon mode unchanged.
            val window = activity.window
            setTranslucentWindow(window, color, alpha)
        }

        /**
         * Window form of setTranslucentActivity using the shared defaults.
         */
        fun setTranslucentWindowDefault(window: Window) {
            setTranslucentWindow(window, color, alpha)
        }

        /**
         * 通过window设置状态栏透明
         *
         * @param window
         */
        @JvmOverloads
        fun setTranslucentWindow(
            window: Window,
            color: Int,
            @FloatRange(from = 0.0, to = 1.0) alpha: Float = 1f
        ) {
            // With the default alpha of 1, a color keeps its own alpha, except that a zero top
            // byte becomes opaque in withAlpha.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // statusBarColor only takes effect with FLAG_TRANSLUCENT_STATUS cleared and
                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, hence the flag swap before the color is
                // set.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                // 这里就是改变状态栏颜色的地方
                window.statusBarColor = withAlpha(color, alpha)
                // 叠加SYSTEM_UI_FLAG_LAYOUT_STABLE和SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                val option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                // LAYOUT_FULLSCREEN lets content draw under the bar, so top views may need the
                // fit* helpers.
                val vis = window.decorView.systemUiVisibility
                window.decorView.systemUiVisibility = option or vis
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                // 这里需要设置一个view用来在状态栏上绘制一块区域，实现颜色的控制
                addStatusBarView(window.decorView as ViewGroup, color, alpha)
            } else if (Build.VERSION.SDK_INT >= minVersion && Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                val vis = window.decorView.systemUiVisibility
                // 使StatusBar浮在Activity内容上方
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or vis
            }
        }

        /**
         * Extends the view under the bar while its content keeps its old area. For example, height
         * 150px with a 66px bar becomes 216px with 66px more top padding. Each call adds the
         * height again.
         */
        fun fitHeightToStatusBar(context: Context, view: View) {
            if (Build.VERSION.SDK_INT >= StatusBarUtil.minVersion) {
                val lp = view.layoutParams
                // Only a fixed positive height is grown; MATCH_PARENT (-1), WRAP_CONTENT (-2) and
                // missing params keep their size.
                if (lp != null && lp.height > 0) {
                    lp.height += getStatusBarHeight(context)
                }
                view.setPadding(
                    view.paddingLeft,
                    view.paddingTop + getStatusBarHeight(context),
                    view.paddingRight,
                    view.paddingBottom
                )
            }
        }

        /**
         * Pushes the view down by the bar height through its top margin. Params that are not
         * MarginLayoutParams keep their margin. Repeated calls add the height again.
         */
        fun fitMarginToStatusBar(context: Context, view: View) {
            if (Build.VERSION.SDK_INT >= StatusBarUtil.minVersion) {
                val lp = view.layoutParams
                if (lp is ViewGroup.MarginLayoutParams) {
                    lp.topMargin += getStatusBarHeight(context)
                }
                // Setting the params back makes the view lay out again with the new margin.
                view.layoutParams = lp
            }
        }

        /**
         * Adds only top padding, so a background can run under the bar while content starts below
         * it. Each call adds the height again.
         */
        fun fitPaddingToStatusBar(context: Context, view: View) {
            if (Build.VERSION.SDK_INT >= StatusBarUtil.minVersion) {
                view.setPadding(
                    view.paddingLeft,
                    view.paddingTop + getStatusBarHeight(context),
                    view.paddingRight,
                    view.paddingBottom
                )
            }
        }

        /**
         * Same steps as fitHeightToStatusBar. MATCH_PARENT or WRAP_CONTENT heights only get the
         * extra padding.
         */
        fun fitViewToStatusBar(context: Context, view: View) {
            if (Build.VERSION.SDK_INT >= StatusBarUtil.minVersion) {
                val lp = view.layoutParams
                if (lp != null && lp.height > 0) {
                    lp.height += getStatusBarHeight(context)
                }
                view.setPadding(
                    view.paddingLeft,
                    view.paddingTop + getStatusBarHeight(context),
                    view.paddingRight,
                    view.paddingBottom
                )
            }

        }

        /**
         * 向容器中添加一个状态栏高度的View，用于绘制状态栏颜色
         *
         * @param container
         * @param color
         * @param alpha
         */
        fun addStatusBarView(
            container: ViewGroup,
            color: Int,
            @FloatRange(from = 0.0, to = 1.0) alpha: Float
        ) {
            // android.R.id.custom marks the painted view, so a later call finds and recolors it
            // instead of adding a second one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                val statusBarColor = withAlpha(color, alpha)
                var statusBarView = container.findViewById<View>(android.R.id.custom)
                // A view is created only when a result is exactly 0 is not the case. For example,
                // the 0/0 defaults add nothing, while 0x00336699 still adds an invisible view. An
                // existing view is always recolored.
                if (statusBarView == null && statusBarColor != Color.TRANSPARENT) {
                    statusBarView = View(container.context)
                    statusBarView!!.id = android.R.id.custom
                    val statusBarHeight = getStatusBarHeight(container.context)
                    val params = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        statusBarHeight
                    )
                    // Appended as the container's last child, full width and one status bar tall.
                    container.addView(statusBarView, params)
                }
                statusBarView?.setBackgroundColor(statusBarColor)
            }
        }

        /**
         * 返回一个设置了透明色的颜色值
         *
         * @param baseColor
         * @param alpha
         * @return
         */
        fun withAlpha(baseColor: Int, @FloatRange(from = 0.0, to = 1.0) alpha: Float): Int {
            // The top byte is the alpha, and 0 there counts as 255, so a plain RGB value is
            // treated as opaque. Scaling truncates: 0xFF336699 with 0.5 gives 127.5, then 127
            // (0x7F), so the result is 0x7F336699. alpha 0 zeroes the top byte but keeps the RGB.
            var baseColor = baseColor
            val a = if (baseColor ushr 24 == 0) 255 else baseColor ushr 24
            var alphaValue = a.toFloat()
            alphaValue *= alpha
            baseColor = baseColor and 0xFFFFFF
            baseColor = baseColor or (alphaValue.toInt() shl 24)
            return baseColor
        }

        /**
         * 是否Flyme4.0+
         *
         * @return
         */
        private fun isFlymeOs(): Boolean {
            // True when the fingerprint or the incremental version contains Flyme_OS_4, or when
            // the pattern is found anywhere in Build.DISPLAY, ignoring case.
            return Build.FINGERPRINT.contains("Flyme_OS_4") || Build.VERSION.INCREMENTAL.contains("Flyme_OS_4") || Pattern.compile(
                "Flyme OS [4|5]",
                Pattern.CASE_INSENSITIVE
            ).matcher(Build.DISPLAY).find()
        }

        /**
         * Reads ro.miui.ui.version.name through SystemProperties.get via reflection, strips v and
         * V, and parses the rest. For example, V12 gives 12, which is true, and V5 gives false.
         * Any failure, including text that is not a plain integer, yields false.
         */
        private fun isMiuiV6(): Boolean {
            var result = false
            try {
                val clz = Class.forName("android.os.SystemProperties")
                val mtd = clz.getMethod("get", String::class.java)
                val `val` = mtd.invoke(null, "ro.miui.ui.version.name") as String
                val version = `val`.replace("[vV]".toRegex(), "").toInt()
                if (version >= 6) {
                    result = true
                }
            } catch (e: Exception) {

            }

            return result
        }
    }

}
