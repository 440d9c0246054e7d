/*
 * Caches child views of convertView by id in a SparseArray, so each found view is looked up only
 * once. setOnClick and setText both go through findView.
 */
package app.credits.exchange

import android.util.SparseArray
import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes

class ViewHolder(val convertView: View) {
    private val viewCache = SparseArray<View>()
    /**
     * Returns a new holder with its own empty cache. This holder's cache is left unused.
     */
    fun fromView(view: View) = ViewHolder(view)

    fun <T : View> findView(id: Int): T {
        var childView = viewCache[id]
        // A missing id stores null here, so that id is searched again on every call.
        if (childView == null) {
            childView = convertView.findViewById(id)
            viewCache.put(id, childView)
        }
        return childView as T
    }

    fun setOnClick(id: Int, clickListener: View.OnClickListener) {
        findView<View>(id).setOnClickListener(clickListener)
    }

    /**
     * Does nothing when the view is not a TextView.
     */
    fun setText(@IdRes id: Int, s: String) {
        findView<View>(id).let {
            if (it is TextView)
                it.text = s
        }
    }

}
