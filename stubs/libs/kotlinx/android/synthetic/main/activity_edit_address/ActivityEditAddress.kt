// Stand-in for the view accessors that Kotlin Android Extensions generates for
// R.layout.activity_edit_address (the plugin is not part of this build).
package kotlinx.android.synthetic.main.activity_edit_address

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import cn.evmerix.zhongpinnew.R

/**
 * Looked up on every access; the plugin caches it.
 */
val Activity.editName: EditText get() = findViewById(R.id.editName)
val Activity.editPhone: EditText get() = findViewById(R.id.editPhone)
val Activity.editAddress: EditText get() = findViewById(R.id.editAddress)
val Activity.region: TextView get() = findViewById(R.id.region)
val Activity.view5: View get() = findViewById(R.id.view5)
val Activity.defaultAddressCheckBox: CheckBox get() = findViewById(R.id.defaultAddressCheckBox)
