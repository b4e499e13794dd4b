/*
 * Lays out a Toolbar as usual, then moves each Spinner child so it sits centred across the
 * toolbar's full width.
 */
package com.android.movies.customized

import android.content.Context
import android.util.AttributeSet
import android.widget.Spinner
import androidx.appcompat.widget.Toolbar

/** A Toolbar that keeps its spinner in the middle of its whole width. */
class CenterSpinnerToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.toolbarStyle
) : Toolbar(context, attrs, defStyleAttr) {

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is Spinner) {
                // Centres on the whole width, not on the space left by padding or other items:
                // width 1080 and spinner width 400 give left 340.
                val left = (width - child.width) / 2
                child.layout(left, child.top, left + child.width, child.bottom)
            }
        }
    }
}
