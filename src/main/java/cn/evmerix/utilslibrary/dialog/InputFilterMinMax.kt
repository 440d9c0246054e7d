/*
 * Rebuilds the whole text the edit would leave and accepts the edit only when that text is empty
 * or an Int inside the range from setRange, inclusive.
 */
package cn.evmerix.utilslibrary.dialog

import android.text.InputFilter
import android.text.Spanned

/**
 * Lets through only typing that leaves a whole number within the range.
 */
class InputFilterMinMax : InputFilter {
    private var min = 0
    private var max = Int.MAX_VALUE

    fun setRange(min: Int, max: Int) {
        this.min = min
        this.max = max
    }

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = dest.substring(0, dstart) + source.subSequence(start, end) + dest.substring(dend)
        if (result.isEmpty()) {
            return null
        }
        // Returning "" drops the typed characters; null keeps them.
        val value = result.toIntOrNull() ?: return ""
        return if (value in min..max) null else ""
    }
}
