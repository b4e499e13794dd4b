package com.android.movies.customized

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** A grid with as many columns of [columnWidth] pixels as the width holds, at least one. */
class GridAutofitLayoutManager(context: Context, private val columnWidth: Int) :
    GridLayoutManager(context, 1) {

    private var lastWidth = -1

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (width > 0 && width != lastWidth) {
            lastWidth = width
            spanCount = maxOf(1, (width - paddingLeft - paddingRight) / columnWidth)
        }
        super.onLayoutChildren(recycler, state)
    }
}
