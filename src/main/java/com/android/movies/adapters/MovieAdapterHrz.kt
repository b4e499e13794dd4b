/*
 * Renders Movie objects in rows inflated from the horizontal item layout, setting each title and
 * loading each poster with Coil. The constructor hands its list to an AsyncListDiffer once, and
 * the count and per-position lookups both go through the differ's current list. Taps on a row's
 * click area call the adapter's onClick callback with the movie that row holds.
 */
package com.android.movies.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.imageLoader
import coil.request.ImageRequest
import com.android.movies.data.Movie
import com.android.movies.databinding.MovieItemHrzBinding
import java.util.ArrayList

class MovieAdapterHrz(
    arrayList: ArrayList<Movie>,
    private val onClick: ((Movie) -> Unit)
) :
    RecyclerView.Adapter<MovieAdapterHrz.AViewHolder>() {

    /**
     * Items match when their moviePoster strings are equal, and that same test decides whether
     * contents changed.
     */
    private val asyncDiffer = AsyncListDiffer(this, mDiffCalback)

    class AViewHolder(
        private val binding: MovieItemHrzBinding,
        val onClick: ((Movie) -> Unit)
    ) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item:Movie){

            // Protocol-relative poster URLs get an https scheme; anything else loads nothing
            val imagePath = if(item.moviePoster!!.startsWith("https://")) item.moviePoster!! else if(item.moviePoster!!.startsWith("//")) "https:"+item.moviePoster else ""
            binding.tvTitle.text = item.movieTitle
            val imageView = binding.ivPoster
            val imageLoader = imageView.context.imageLoader
            val request = ImageRequest.Builder(imageView.context)
                .data(imagePath)
                .target(imageView)
                .build()

            imageLoader.enqueue(request)


            // Binding again replaces the previous listener, so the callback always receives the
            // movie now shown.
            binding.movieItemClick.setOnClickListener {
                onClick.invoke(item)
            }
        }
    }

    init {
        // This first list is applied at once because the differ has nothing to compare it with.
        asyncDiffer.submitList(arrayList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // The horizontal row binding is inflated without attaching it, since RecyclerView attaches
        // holder views itself.
        val binding = MovieItemHrzBinding.inflate(layoutInflater, parent, false)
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
        private val mDiffCalback = object : DiffUtil.ItemCallback<Movie>() {
            override fun areItemsTheSame(oldItem: Movie, newItem: Movie): Boolean {
                return oldItem.moviePoster == newItem.moviePoster
            }

            override fun areContentsTheSame(oldItem: Movie, newItem: Movie): Boolean {
                return oldItem.moviePoster == newItem.moviePoster
            }

        }
    }
}
