/*
 * Shows the paged results of a web search for the query passed in the fragment's arguments, as a
 * grid of movies. onViewCreated launches one coroutine that loads the first page, attaches a
 * load-more adapter and then prefetches the next page into tmpMovies. Each load-more request waits
 * on the prefetch job, appends the prefetched movies and starts the next prefetch, so a network
 * round trip always runs one page ahead of the list. loadMovies fetches and parses one page and
 * advances pageNumber, which every later call reads.
 */
package com.android.movies.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.android.movies.R
import com.android.movies.activities.ExoActivity
import com.android.movies.adapters.MovieAdapter
import com.android.movies.customized.GridAutofitLayoutManager
import com.android.movies.data.Movie
import com.android.movies.databinding.FragmentSearchBinding
import com.joom.paranoid.`Deobfuscator$app$Release`
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import me.simple.loadmoreadapter.LoadMoreAdapter
import org.jsoup.Jsoup
import com.ixriria.ksoup.Ksoup
import java.net.URLEncoder

class SearchFragment : Fragment() {
    private lateinit var binding: FragmentSearchBinding
    /**
     * Accumulates every page shown so far; the adapter is built from this list and refreshed after
     * each append.
     */
    private val allMovies = ArrayList<Movie>()
    /**
     * Holds the prefetched next page until a load-more request consumes it; empty means no more
     * results or a failed fetch.
     */
    private var tmpMovies = listOf<Movie>()
    /**
     * The coroutine whose completion means tmpMovies is filled; load-more joins it before reading
     * tmpMovies.
     */
    private var prefetch: Job? = null

    /**
     * Uses the argument string if present, otherwise a fixed default query.
     */
    val srchQuery by lazy {
        arguments?.getString(`Deobfuscator$app$Release`.getString(-15607194947461L))
            ?: `Deobfuscator$app$Release`.getString(-15650144620421L)
    }
    private val UA_CHROME_DESKTOP =
        `Deobfuscator$app$Release`.getString(-15671619456901L)
    /**
     * Results page requested next; advanced by loadMovies only after a non-empty page.
     */
    private var pageNumber = 1
    private val movSrch = `Deobfuscator$app$Release`.getString(-16169835663237L)
    private val page = `Deobfuscator$app$Release`.getString(-16290094747525L)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AppCompatActivity)?.supportActionBar?.title = srchQuery
        // The fragment can outlive its view, so the list and page counter are reset before loading
        // again.
        allMovies.clear()
        pageNumber = 1
        binding.listmovies.layoutManager = GridAutofitLayoutManager(
            requireActivity().applicationContext,
            requireActivity().applicationContext.resources.getDimension(R.dimen.movie_item_width)
                .toInt()
        )
        prefetch = lifecycleScope.launch(Dispatchers.Main) {
            allMovies.addAll(loadMovies())
            // An empty first page shows the no-results message instead of the grid.
            if (allMovies.isEmpty()) {
                binding.rvLoading.visibility = View.GONE
                binding.tvNoVideosFound.visibility = View.VISIBLE
            }
            val adptr = MovieAdapter(allMovies) {
                var imgURL = `Deobfuscator$app$Release`.getString(-15040259264389L)
                // A poster that already has the first prefix is used as is, one with the second
                // prefix gets a base prepended, and any other keeps the default from the line
                // above.
                imgURL = if (it.moviePoster!!.startsWith(`Deobfuscator$app$Release`.getString(-15044554231685L))) {
                    it.moviePoster!!
                } else if (it.moviePoster!!.startsWith(`Deobfuscator$app$Release`.getString(-15083208937349L))) {
                    (`Deobfuscator$app$Release`.getString(-15096093839237L) + it.moviePoster)
                } else {
                    imgURL
                }
                // Passes the link, title and resolved poster to the player activity.
                requireContext().startActivity(Intent(requireContext(), ExoActivity::class.java).also { intent ->
                    intent.putExtra(`Deobfuscator$app$Release`.getString(-15126158610309L), (it.movieLink))
                    intent.putExtra(`Deobfuscator$app$Release`.getString(-15164813315973L), (it.movieTitle))
                    intent.putExtra(`Deobfuscator$app$Release`.getString(-15212057956229L), imgURL)
                }
                )
            }
            val loadMAdptr = LoadMoreAdapter.wrap(adptr)
            loadMAdptr.setOnLoadMoreListener { lifecycleScope.launch {
                prefetch?.join()
                // A non-empty prefetch is appended and replaced by a new prefetch; an empty one
                // ends paging.
                if (tmpMovies.isNotEmpty()) {
                    allMovies.addAll(tmpMovies)
                    tmpMovies = emptyList()
                    loadMAdptr.finishLoadMore()
                    adptr.notifyDataSetChanged()
                    // Prefetch the next page for the following load-more request
                    prefetch = lifecycleScope.async {
                        tmpMovies = loadMovies()
                    }
                } else {
                    // An empty prefetch, from the last page or a failed request, ends load-more
                    // for good.
                    loadMAdptr.noMoreData()
                }
            } }
            binding.listmovies.adapter = loadMAdptr
            binding.rvLoading.visibility = View.GONE
            // The first prefetch starts only after the adapter is attached; a load-more waits
            // for it.
            tmpMovies = loadMovies()
        }
    }

    /**
     * Does nothing when no view in the activity has focus.
     */
    private fun hideKeyboard() {
        val view = activity?.currentFocus
        if (view != null) {
            view.clearFocus()
            val methodManager =
                activity?.getSystemService(`Deobfuscator$app$Release`.getString(-16839850561413L)) as? InputMethodManager
            methodManager?.hideSoftInputFromWindow(
                view.windowToken, 0
            )
        }
    }

    /**
     * Runs the request on the IO dispatcher and suspends until it finishes; any error yields an
     * empty list.
     */
    private suspend fun loadMovies(): ArrayList<Movie> {
        return coroutineScope {
            async(Dispatchers.IO) {
                val movieList = arrayListOf<Movie>()
                try {
                    // For the query "star wars", URLEncoder gives "star+wars", and the replace
                    // turns it into "star%20wars" before the page suffix and number are appended.
                    val doc = Jsoup.connect("$movSrch${URLEncoder.encode(srchQuery, "UTF-8").replace("+", "%20")}$page$pageNumber")
                        .userAgent(UA_CHROME_DESKTOP)
                        .header(
                            `Deobfuscator$app$Release`.getString(-14207035608965L),
                            `Deobfuscator$app$Release`.getString(-14280050052997L)
                        )
                        .maxBodySize(0)
                        .timeout(60000).ignoreHttpErrors(true).ignoreContentType(true)
                        .get().body()
                    val k = Ksoup(doc)
                    // Parsed movies are shuffled, so their order within a page changes from load
                    // to load.
                    movieList.addAll(k.fromList(Movie()).shuffled())
                } catch (e: Exception) {
                } catch (e: Throwable) {
                } finally {
                    // Move on to the next results page only when this one returned movies
                    if (movieList.isNotEmpty()) {
                        pageNumber += 1
                    }
                }
                // Empty when the request or parsing failed, so callers cannot tell a failure from
                // the end of results.
                movieList
            }
        }.await()
    }
}
