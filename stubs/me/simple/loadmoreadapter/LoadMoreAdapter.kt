package me.simple.loadmoreadapter

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Replacement for the load-more adapter library, which no registry serves: wraps an adapter, shows
 * a footer row after its items, and asks for more when the footer is reached.
 */
class LoadMoreAdapter private constructor(
    private val adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var onLoadMore: (() -> Unit)? = null
    private var loading = false
    private var noMore = false

    init {
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            @SuppressLint("NotifyDataSetChanged")
            override fun onChanged() = notifyDataSetChanged()
            override fun onItemRangeChanged(start: Int, count: Int) = notifyItemRangeChanged(start, count)
            override fun onItemRangeInserted(start: Int, count: Int) = notifyItemRangeInserted(start, count)
            override fun onItemRangeRemoved(start: Int, count: Int) = notifyItemRangeRemoved(start, count)
            override fun onItemRangeMoved(from: Int, to: Int, count: Int) = notifyDataSetChanged()
        })
    }

    fun setOnLoadMoreListener(listener: () -> Unit) {
        onLoadMore = listener
    }

    /** The load under way has ended; reaching the footer again asks for more. */
    fun finishLoadMore() {
        loading = false
    }

    /** The end is reached: the footer says so and no more is asked for. */
    fun noMoreData() {
        loading = false
        noMore = true
        notifyItemChanged(adapter.itemCount)
    }

    override fun getItemCount() = adapter.itemCount + 1

    override fun getItemViewType(position: Int) =
        if (position == adapter.itemCount) FOOTER else adapter.getItemViewType(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType != FOOTER) return adapter.onCreateViewHolder(parent, viewType)
        val footer = FrameLayout(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            addView(ProgressBar(context), FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER
            ))
            addView(TextView(context).apply { text = "No more data" }, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER
            ))
        }
        return object : RecyclerView.ViewHolder(footer) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position < adapter.itemCount) {
            adapter.onBindViewHolder(holder, position)
            return
        }
        val footer = holder.itemView as ViewGroup
        footer.getChildAt(0).visibility = if (noMore) View.GONE else View.VISIBLE
        footer.getChildAt(1).visibility = if (noMore) View.VISIBLE else View.GONE
        val listener = onLoadMore ?: return
        if (loading || noMore) return
        loading = true
        // The listener changes the list, which the RecyclerView refuses while it lays out.
        footer.post { listener() }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        val manager = recyclerView.layoutManager as? GridLayoutManager ?: return
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int) =
                if (getItemViewType(position) == FOOTER) manager.spanCount else 1
        }
    }

    companion object {
        private const val FOOTER = Int.MIN_VALUE + 7

        @Suppress("UNCHECKED_CAST")
        fun wrap(adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>) =
            LoadMoreAdapter(adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>)
    }
}
