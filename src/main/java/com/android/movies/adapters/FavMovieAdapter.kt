/*
 * Shows a fixed list of favourite MovieEntity rows in a RecyclerView, each with a title and a
 * poster loaded through Coil. The constructor's list goes to an AsyncListDiffer once, and both the
 * item count and the item bound at each position are read from the differ's current list. Each
 * view holder passes taps on its row to the adapter's onClick callback, along with the entity it
 * is showing.
 */
package com.android.movies.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.imageLoader
import coil.request.ImageRequest
import com.android.movies.databinding.MovieItemBinding
import com.android.movies.db.MovieEntity

class FavMovieAdapter(
    list: List<MovieEntity>,
    private val onClick: ((MovieEntity) -> Unit)
) :
    RecyclerView.Adapter<FavMovieAdapter.AViewHolder>() {

    /**
     * Holds the displayed list and compares entities only by poster, so two entities with equal
     * posters count as the same and unchanged.
     */
    private val asyncDiffer = AsyncListDiffer(this, mDiffCalback)

    class AViewHolder(
        private val binding: MovieItemBinding,
        val onClick: ((MovieEntity) -> Unit)
    ) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item:MovieEntity){

            // Protocol-relative poster URLs get an https scheme; anything else loads nothing
            val imagePath = if(item.poster!!.startsWith("https://")) item.poster!! else if(item.poster!!.startsWith("//")) "https:"+item.poster else ""
            binding.tvTitle.text = item.title
            val imageView = binding.ivPoster
            val imageLoader = imageView!!.context.imageLoader
            val request = ImageRequest.Builder(imageView.context)
                .data(imagePath)
                .target(imageView)
                .build()

            imageLoader.enqueue(request)


            // The listener is replaced on every bind, so a recycled holder reports the item it
            // shows now and not the one it held before.
            binding.movieItemClick.setOnClickListener {
                onClick.invoke(item)
            }
        }
    }

    init {
        // The differ has no earlier list, so it applies this first submission at once without
        // diffing, and currentList is filled before the first layout.
        asyncDiffer.submitList(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView adds the row view itself.
        val binding = MovieItemBinding.inflate(layoutInflater, parent, false)
        return AViewHolder(binding, onClick)
    }

    override fun onBindViewHolder(holder: AViewHolder, position: Int) {
        val item = asyncDiffer.currentList[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int {
        return asyncDiffer.currentList.size
    }

    companion object {
        private val mDiffCalback = object : DiffUtil.ItemCallback<MovieEntity>() {
            override fun areItemsTheSame(oldItem: MovieEntity, newItem: MovieEntity): Boolean {
                return oldItem.poster == newItem.poster
            }

            override fun areContentsTheSame(oldItem: MovieEntity, newItem: MovieEntity): Boolean {
                return oldItem.poster == newItem.poster
            }

        }
    }
}
