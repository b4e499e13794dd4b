/*
 * Shows a grid of movies for one genre query and pages through them as the user scrolls.
 * onViewCreated loads the first page, builds the adapter, then prefetches the next page into
 * tmpMovies. The load-more listener waits for the running prefetch, appends the buffered page and
 * starts fetching the one after it, or reports no more data when the buffer is empty. loadMovies
 * builds the page URL from gnrQuery and the page counter i, fetches it with Jsoup on the IO
 * dispatcher, and moves i forward only when the page yielded movies.
 */
package com.android.movies.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.android.movies.R
import com.android.movies.activities.ExoActivity
import com.android.movies.adapters.MovieAdapter
import com.android.movies.customized.GridAutofitLayoutManager
import com.android.movies.data.Movie
import com.android.movies.databinding.FragmentHomeBinding
import com.ixriria.ksoup.Ksoup
import com.joom.paranoid.`Deobfuscator$app$Release`
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import me.simple.loadmoreadapter.LoadMoreAdapter
import org.jsoup.Jsoup
import org.jsoup.nodes.Element

class GenreFragment : Fragment() {
    private lateinit var binding: FragmentHomeBinding
    private val allMovies = arrayListOf<Movie>()

    /**
     * Holds the page fetched ahead of time; an empty list here is read by the listener as the end
     * of the results.
     */
    private var tmpMovies: List<Movie> = emptyList()
    /**
     * Latest prefetch job; the listener joins it so tmpMovies is read only after that fetch has
     * finished.
     */
    private var prefetch: Job? = null
    private val uaChromeDesktop = `Deobfuscator$app$Release`.getString(-12476163788677L)
    /**
     * Next page number to request, starting at 1; a page that yields nothing leaves it unchanged,
     * so the same number is requested again.
     */
    private var i: Int = 1
    private val gsMainPage = `Deobfuscator$app$Release`.getString(-12974379995013L)
    private val gsOrderByLatest = `Deobfuscator$app$Release`.getString(-13090344112005L)
    private val gsOrderByUpdated = `Deobfuscator$app$Release`.getString(-13159063588741L)
    private val gsCategoryPage = `Deobfuscator$app$Release`.getString(-13232078032773L)
    private val page = `Deobfuscator$app$Release`.getString(-13390991822725L)
    private var pageLink = `Deobfuscator$app$Release`.getString(-13421056593797L)
    /**
     * Resolved on first use from the fragment arguments, with a fixed default when the argument is
     * absent.
     */
    val gnrQuery by lazy {
        arguments?.getString(`Deobfuscator$app$Release`.getString(-11080299417477L))
            ?: `Deobfuscator$app$Release`.getString(-11118954123141L)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resetting the list and counter makes a recreated view start again from page 1 instead of
        // appending to earlier results.
        allMovies.clear()
        i = 1
        binding.listmovies.layoutManager = GridAutofitLayoutManager(
            requireActivity().applicationContext,
            requireActivity().applicationContext.resources.getDimension(R.dimen.movie_item_width).toInt()
        )
        // The first page is awaited before the adapter exists, so the grid is filled with data
        // from the start.
        prefetch = lifecycleScope.launch(Dispatchers.Main) {
            allMovies.addAll(loadMovies())
            val moviesAdapter = MovieAdapter(allMovies) { movie ->
                Intent(requireActivity(), ExoActivity::class.java).apply {
                    putExtra(`Deobfuscator$app$Release`.getString(-12063846928261L), movie.movieLink)
                    putExtra(`Deobfuscator$app$Release`.getString(-12102501633925L), movie.movieTitle)
                    putExtra(`Deobfuscator$app$Release`.getString(-12149746274181L), movie.moviePoster)
                    requireActivity().startActivity(this)
                }
            }
            LoadMoreAdapter.wrap(moviesAdapter).also { loadMoreAdapter ->
                loadMoreAdapter.setOnLoadMoreListener { lifecycleScope.launch {
                    prefetch?.join()
                    if (tmpMovies.isNotEmpty()) {
                        allMovies.addAll(tmpMovies)
                        tmpMovies = emptyList()
                        loadMoreAdapter.finishLoadMore()
                        moviesAdapter.notifyDataSetChanged()
                        // Fetches the following page right away so the next request can take it
                        // from tmpMovies.
                        prefetch = lifecycleScope.async {
                            tmpMovies = loadMovies()
                        }
                    } else loadMoreAdapter.noMoreData()
                } }
                binding.listmovies.adapter = loadMoreAdapter
            }
            // Hidden once the first page is shown; the prefetch below runs after the list is
            // visible.
            binding.rvLoading.visibility = View.GONE
            // Prefetch the next page for the load-more listener
            tmpMovies = loadMovies()
        }
    }

    /**
     * Clears focus first, then hides the soft keyboard for that view's window; does nothing when
     * no view has focus.
     */
    private fun hideKeyboard() {
        activity?.currentFocus?.let {
            it.clearFocus()
            (activity?.getSystemService(`Deobfuscator$app$Release`.getString(-13945042603909L)) as? InputMethodManager)?.hideSoftInputFromWindow(
                it.windowToken, 0
            )
        }
    }

    private suspend fun loadMovies(): ArrayList<Movie> {
        return coroutineScope {
            async(Dispatchers.IO) {
                // With i = 3, the first two query values give gsMainPage + 3 + an ordering suffix;
                // any other query uses the category page with one substring of the query replaced,
                // then page and 3.
                when (gnrQuery) {
                    `Deobfuscator$app$Release`.getString(-11149018894213L) -> pageLink = gsMainPage + i + gsOrderByLatest
                    `Deobfuscator$app$Release`.getString(-11179083665285L) -> pageLink = gsMainPage + i + gsOrderByUpdated
                    else -> pageLink =
                        gsCategoryPage + gnrQuery.replace(
                            `Deobfuscator$app$Release`.getString(-11213443403653L),
                            `Deobfuscator$app$Release`.getString(-11222033338245L)
                        ) + page + i
                }
                val list = arrayListOf<Movie>()
                try {
                    val element: Element = Jsoup.connect(pageLink).userAgent(uaChromeDesktop)
                        .header(
                            `Deobfuscator$app$Release`.getString(-11230623272837L),
                            `Deobfuscator$app$Release`.getString(-11303637716869L)
                        )
                        .maxBodySize(0).timeout(60000).ignoreHttpErrors(true).ignoreContentType(true).get().body()
                    // A failure while fetching or parsing skips this call, leaving the list empty.
                    list.addAll(Ksoup(element).fromList(Movie()))
                } catch (e: Exception) {
                } catch (e: Throwable) {
                } finally {
                    // Two pages that both return items move i from 1 to 3, while a failed or empty
                    // page keeps it at 1.
                    if (list.isNotEmpty()) ++i
                }
                list
            }
        }.await()
    }
}
