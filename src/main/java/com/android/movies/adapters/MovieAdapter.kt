/*
 * Lists Movie objects from the data layer in a RecyclerView, showing each title and a poster that
 * Coil fades in. The list passed to the constructor is submitted once to an AsyncListDiffer, and
 * getItemCount and onBindViewHolder both read that differ's current list. Holders are created with
 * the adapter's onClick callback, and each bind wires the row's click area to report the movie
 * bound to that row.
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
import com.android.movies.databinding.MovieItemBinding
import java.util.ArrayList

class MovieAdapter(
    arrayList: ArrayList<Movie>,
    private val onClick: ((Movie) -> Unit)
) :
    RecyclerView.Adapter<MovieAdapter.AViewHolder>() {

    /**
     * The diff callback below treats moviePoster as both identity and content, so a movie whose
     * title alone changes is not rebound.
     */
    private val asyncDiffer = AsyncListDiffer(this, mDiffCalback)

    class AViewHolder(
        private val binding: MovieItemBinding,
        val onClick: ((Movie) -> Unit)
    ) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Movie) {

            // Protocol-relative poster URLs get an https scheme; anything else loads nothing
            val imagePath = if (item.moviePoster!!.startsWith("https://")) item.moviePoster!! else if (item.moviePoster!!.startsWith(
                    "//"
                )
            ) "https:" + item.moviePoster else ""
            binding.tvTitle.text = item.movieTitle
            val imageView = binding.ivPoster
            val imageLoader = imageView!!.context.imageLoader
            val request = ImageRequest.Builder(imageView.context)
                .data(imagePath)
                .target(imageView)
                .crossfade(true)
                .build()

            imageLoader.enqueue(request)


            // The listener is reset on each bind so that a recycled holder calls back with its
            // current movie.
            binding.movieItemClick.setOnClickListener {
                onClick.invoke(item)
            }
        }
    }

    init {
        // The first submission to an empty differ is applied immediately, so rows exist as soon as
        // the adapter is attached.
        asyncDiffer.submitList(arrayList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // The row is not attached to the parent here; RecyclerView does that when it lays out the
        // holder.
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
