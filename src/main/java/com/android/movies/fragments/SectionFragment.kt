/*
 * Shows one section of movies as a paged grid built from scraped web pages. onViewCreated loads
 * the first page through loadMovies, fills allMovies, wraps a MovieAdapter in a LoadMoreAdapter
 * and then prefetches the next page into tmpMovies. Each load-more request waits on the prefetch
 * Job, appends the prefetched page and starts fetching another, so the list stays one page ahead
 * of the user. loadMovies builds the page URL from section and the counter i, downloads it on the
 * IO dispatcher and moves i forward only when the page held movies. Tapping a movie opens
 * ExoActivity with its link, title and poster.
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
import com.android.movies.adapters.MovieAdapter
import com.android.movies.customized.GridAutofitLayoutManager
import com.android.movies.data.Movie
import com.android.movies.activities.ExoActivity
import com.android.movies.databinding.FragmentHomeBinding
import com.ixriria.ksoup.Ksoup
import com.joom.paranoid.`Deobfuscator$app$Release` as Deobfuscator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import me.simple.loadmoreadapter.LoadMoreAdapter
import org.jsoup.Jsoup

class SectionFragment : Fragment() {

    private lateinit var binding: FragmentHomeBinding
    private val allMovies = ArrayList<Movie>()
    /**
     * Holds the page fetched ahead of time; an empty list here makes the next load-more request
     * end paging.
     */
    private var tmpMovies: List<Movie> = emptyList()
    /**
     * Starts as the whole first-load coroutine, so the first load-more request waits until the
     * first page and its prefetch have both finished.
     */
    private var prefetch: Job? = null
    private val uaChromeDesktop =
        Deobfuscator.getString(-18837010354053L)
    /**
     * Number of the next page to fetch; it starts at 1 and is reset in onViewCreated so a
     * recreated view starts from the first page again.
     */
    private var i = 1
    private val mainPage = Deobfuscator.getString(-19335226560389L)
    private val page = Deobfuscator.getString(-19416830939013L)
    /**
     * Read once from the fragment arguments, with a fixed default when the argument is missing;
     * loadMovies uses it to pick the URL pattern.
     */
    val section: String by lazy {
        arguments?.getString(Deobfuscator.getString(-18785470746501L))
            ?: Deobfuscator.getString(-18819830484869L)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    //hide keyboard
    private fun hideKeyboard() {
        activity?.currentFocus?.let { view ->
            view.clearFocus()
            val inputMethodManager =
                activity?.getSystemService(Deobfuscator.getString(-19966586752901L))
                        as? InputMethodManager
            inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset before loading because the fragment instance, and with it these fields, can
        // outlive a destroyed view.
        allMovies.clear()
        i = 1
        binding.listmovies.layoutManager = GridAutofitLayoutManager(
            requireActivity().applicationContext,
            requireActivity().applicationContext.resources.getDimension(R.dimen.movie_item_width)
                .toInt()
        )
        prefetch = lifecycleScope.launch(Dispatchers.Main) {
            // do other miscellaneous jobs, i.e get video titles and update UI
            allMovies.addAll(loadMovies())
            val movieAdapter = MovieAdapter(allMovies) { selectedItem: Movie ->
                val pos = Deobfuscator.getString(-18218535063429L)
                // The poster value is kept as it is for one prefix, has another string put in
                // front of it for a second prefix, and falls back to pos for anything else.
                val img: String = if (selectedItem.moviePoster!!.startsWith(
                        Deobfuscator.getString(-18222830030725L), false
                    )
                ) {
                    selectedItem.moviePoster!!
                } else if (selectedItem.moviePoster!!.startsWith(
                        Deobfuscator.getString(-18261484736389L), false
                    )
                ) {
                    Deobfuscator.getString(-18274369638277L) + selectedItem.moviePoster
                } else {
                    pos
                }
                val intent = Intent(requireActivity(), ExoActivity::class.java)
                intent.putExtra(
                    Deobfuscator.getString(-18304434409349L), selectedItem
                        .movieLink
                )
                intent.putExtra(
                    Deobfuscator.getString(-18343089115013L),
                    selectedItem.movieTitle
                )
                intent.putExtra(
                    Deobfuscator.getString(-18390333755269L),
                    img
                )
                requireActivity().startActivity(intent)
            }
            val loadMoreAdapter = LoadMoreAdapter.wrap(movieAdapter)
            // Each trigger launches its own coroutine; joining prefetch first keeps it from
            // reading tmpMovies while a fetch is still writing it.
            loadMoreAdapter.setOnLoadMoreListener { lifecycleScope.launch {
                // append the prefetched page and start fetching the next one
                prefetch?.join()
                if (tmpMovies.isNotEmpty()) {
                    allMovies.addAll(tmpMovies)
                    tmpMovies = emptyList()
                    loadMoreAdapter.finishLoadMore()
                    movieAdapter.notifyDataSetChanged()
                    // Deferred is a Job, so the next load-more request can join this fetch in the
                    // same way as the first one.
                    prefetch = lifecycleScope.async {
                        tmpMovies = loadMovies()
                    }
                } else {
                    // Paging stops when the prefetch, which the call waits for, came back empty.
                    loadMoreAdapter.noMoreData()
                }
            } }
            binding.listmovies.adapter = loadMoreAdapter
            binding.rvLoading.visibility = View.GONE
            // An empty first page, whether nothing was found or the request failed, shows the
            // failure message.
            if (allMovies.isEmpty()) {
                binding.rvLoading.visibility = View.GONE
                binding.tvLoadingFailed.visibility = View.VISIBLE
            }
            // If the first page was empty, i was not advanced, so this fetch asks for page 1
            // again.
            tmpMovies = loadMovies()
        }
    }

    private suspend fun loadMovies(): ArrayList<Movie> =
        // to run code in Background Thread
        coroutineScope {
            // The network work runs on IO while the caller, which runs on Main, suspends in await
            // until the list is ready.
            return@coroutineScope async(
                Dispatchers.IO
            ) {
                // do async work
                val url = when (section) {
                    // For example, with i at 3 the URL is mainPage + page + "3"; the other
                    // sections insert their own path between mainPage and page.
                    Deobfuscator.getString(-17183447945093L) -> mainPage + page + i

                    Deobfuscator.getString(-17213512716165L) -> {
                        mainPage + Deobfuscator.getString(-17290822127493L) +
                                page + i
                    }

                    Deobfuscator.getString(-17101843566469L) -> {
                        mainPage + Deobfuscator.getString(-17308001996677L) +
                                page + i
                    }

                    Deobfuscator.getString(-17149088206725L) -> {
                        mainPage + Deobfuscator.getString(-17247872454533L) +
                                page + i
                    }

                    else -> mainPage + page + i
                }
                val response = arrayListOf<Movie>()
                try {

                    // maxBodySize(0) removes Jsoup's body size limit, ignoreHttpErrors lets error
                    // status pages be parsed instead of thrown, and the timeout is 60 seconds.
                    val doc = Jsoup.connect(url).userAgent(uaChromeDesktop).header(
                        Deobfuscator.getString(-17385311408005L),
                        Deobfuscator.getString(-17458325852037L)
                    )
                        .maxBodySize(0).timeout(60 * 1000)
                        .ignoreHttpErrors(true)
                        .ignoreContentType(true)
                        .get()
                    response.addAll(Ksoup(doc.body()).fromList(Movie()))
                } catch (ex: Exception) {
                    // a failed request leaves the list empty
                } finally {
                    // advance to the next page only after a page with results
                    if (response.isNotEmpty())
                        // A failed or empty page is fetched again on the next call rather than
                        // skipped.
                        i++
                }
                response
            }
        }.await()
}
