// Stand-in for the view accessors that Kotlin Android Extensions generates for
// R.layout.activity_user_setting (the plugin is not part of this build).
package kotlinx.android.synthetic.main.activity_user_setting

import android.app.Activity
import android.view.View
import cn.evmerix.view.combinedView.optionView.OptionViewImpl
import cn.evmerix.zhongpinnew.R

/**
 * Looked up anew on each access, unlike the plugin.
 */
val Activity.aboutUs: View get() = findViewById(R.id.aboutUs)
val Activity.clearCache: OptionViewImpl get() = findViewById(R.id.clearCache)
val Activity.quick_login: View get() = findViewById(R.id.quick_login)
val Activity.version: View get() = findViewById(R.id.version)
val Activity.op_version: OptionViewImpl get() = findViewById(R.id.op_version)
