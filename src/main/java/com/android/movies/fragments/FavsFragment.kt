/*
 * Shows saved favourites in an auto-fitting grid and opens ExoActivity for the one tapped. The
 * database helper is created in onViewCreated, before onResume reads all rows with MovieDAO on the
 * IO dispatcher and sets a fresh FavMovieAdapter.
 */
package com.android.movies.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.android.movies.R
import com.android.movies.activities.ExoActivity
import com.android.movies.adapters.FavMovieAdapter
import com.android.movies.customized.GridAutofitLayoutManager
import com.android.movies.databinding.FragmentFavsBinding
import com.android.movies.db.MovieDAO
import com.android.movies.db.MovieDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The saved favourites, read again each time the screen shows. */
class FavsFragment : Fragment() {
    private lateinit var binding: FragmentFavsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned view itself.
        binding = FragmentFavsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before any MovieDAO use, since MovieDAO's database getter dereferences the
        // instance created here.
        MovieDatabase.getInstance(requireContext())
        // Columns fit the width: with no padding, 1080 pixels and a 300-pixel item width give 1080
        // / 300 = 3 columns.
        binding.listmovies.layoutManager = GridAutofitLayoutManager(
            requireActivity().applicationContext,
            requireActivity().applicationContext.resources.getDimension(R.dimen.movie_item_width)
                .toInt()
        )
    }

    override fun onResume() {
        super.onResume()
        // Tied to the view's lifecycle, so the load is cancelled if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            val movies = withContext(Dispatchers.IO) { MovieDAO().getAllMovies() }
            // A new adapter on each resume, so rows saved or removed while away show on return.
            binding.listmovies.adapter = FavMovieAdapter(movies) { movie ->
                startActivity(Intent(requireContext(), ExoActivity::class.java).apply {
                    putExtra("movieUrl", movie.url)
                    putExtra("movieTitle", movie.title)
                    putExtra("moviePoster", movie.poster)
                })
            }
        }
    }
}
