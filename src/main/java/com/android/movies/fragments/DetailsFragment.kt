/*
 * Shows one movie's details and a horizontal list of related movies, both scraped from the page at
 * movLink. onViewCreated first suspends on loadMovies, which fetches and parses that page on the
 * IO dispatcher. It then binds the result to a MovieAdapterHrz whose click handler opens
 * ExoActivity. After the list is bound, a second IO coroutine fetches the same page again and
 * fills the title, year and story views on the UI thread. allMovies is the list handed to the
 * adapter, so it must be filled before the adapter is built.
 */
package com.android.movies.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.movies.activities.ExoActivity
import com.android.movies.adapters.MovieAdapterHrz
import com.android.movies.data.Movie
import com.android.movies.databinding.FragmentDetailsBinding
import com.ixriria.ksoup.Ksoup
import com.joom.paranoid.`Deobfuscator$app$Release` as Release
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.jsoup.Jsoup
import org.jsoup.nodes.Document

class DetailsFragment : Fragment() {
    lateinit var binding: FragmentDetailsBinding
    /**
     * Passed as the user agent on the request in loadMovies.
     */
    val uaChromeDesktop =
        Release.getString(-8477549236101L)
    private val allMovies = ArrayList<Movie>()
    /**
     * Lazy, so arguments are read on first access, inside the coroutine started in onViewCreated;
     * if the arguments or the key are missing, the fixed fallback string is used instead.
     */
    val movLink: String by lazy {
        arguments?.getString(Release.getString(-7085979832197L))
            ?: Release.getString(-7120339570565L)
    }
    private val mainPage = Release.getString(-8975765442437L)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = FragmentDetailsBinding.inflate(inflater, container, false)
        val root: View = binding.root



        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.listmovies.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.HORIZONTAL,
            false
        )

        // lifecycleScope cancels this coroutine when the fragment's lifecycle is destroyed; the
        // await inside loadMovies suspends without blocking the main thread.
        lifecycleScope.launch(Dispatchers.Main) {
            allMovies.addAll(loadMovies())
            val hrzAdapter = MovieAdapterHrz(allMovies) { movie ->
                //here we send data to next activity
                var moviePoster = Release.getString(-7979333029765L)
                // The poster is kept as is for the first prefix and gets a string prepended for
                // the second prefix; any other value leaves the default. The !! throws if
                // moviePoster is null.
                if (movie.moviePoster!!.startsWith(Release.getString(-7983627997061L), false)) {
                    moviePoster = movie.moviePoster!!
                } else if (movie.moviePoster!!.startsWith(Release.getString(-8022282702725L), false)) {
                    moviePoster =
                        Release.getString(-8035167604613L) + movie.moviePoster
                }
                val intent = Intent(
                    requireContext(), ExoActivity::class.java
                )
                intent.putExtra(
                    Release.getString(-8065232375685L),
                    movie.movieLink
                )
                intent.putExtra(
                    Release.getString(-8103887081349L),
                    movie.movieTitle
                )
                intent.putExtra(
                    Release.getString(-8151131721605L),
                    moviePoster
                )
                requireContext().startActivity(intent)
                // The host activity is finished after launching, so going back does not return to
                // this screen.
                requireActivity().finish()
            }
            binding.listmovies.adapter = hrzAdapter
            // The similar-movies section is only made visible when at least one movie was parsed.
            if (allMovies.isNotEmpty()) {
                binding.llSimilarMovies.visibility = View.VISIBLE
            }
            //geting details of a movie
            async(Dispatchers.IO) {
                try {
                    // maxBodySize(0) removes the body size limit and the timeout is 60 seconds.
                    // ignoreHttpErrors and ignoreContentType let error pages and non-HTML
                    // responses be parsed instead of throwing.
                    val doc: Document = Jsoup.connect(movLink).header(
                        Release.getString(-7124634537861L),
                        Release.getString(-7197648981893L)
                    ).maxBodySize(0).timeout(60000).ignoreHttpErrors(true)
                        .ignoreContentType(true).get()
                    val title: String = doc.select(Release.getString(-7262073491333L)).text()
                    val poster: String = doc.select(Release.getString(-7292138262405L))
                        .attr(Release.getString(-7399512444805L))
                    val story: String =
                        doc.select(Release.getString(-7438167150469L)).text()
                    val year: String = doc.select(Release.getString(-7489706758021L)).text()

                    // Views may only be changed on the main thread; any exception in the fetch or
                    // selects is swallowed below, leaving the views unchanged.
                    requireActivity().runOnUiThread {
                        binding.tvTitle.text = title
                        binding.tvDate.text = year
                        // substringAfter keeps only the text after the first delimiter and returns
                        // the whole story if the delimiter is absent.
                        binding.tvStory.text =
                            story.substringAfter(Release.getString(-7936383356805L))
                    }
                } catch (_: Exception) {
                }
            }
        }
    }

    /**
     * Appends one styled TextView holding actorName to the parent. Margins and padding are raw
     * pixels, while textSize 16f is in sp.
     */
    private fun createAndAddActorText(context: Context, parentLinearLayout: LinearLayout, actorName: String) {
        val textView = TextView(context)

        // Set layout parameters for TextView
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.setMargins(6,0,6,0)
        textView.layoutParams = layoutParams

        // Set padding for TextView
        val padding = 6
        textView.setPadding(padding,padding,padding,padding)

        // Set text size and color
        textView.textSize = 16f
        textView.setTextColor(ContextCompat.getColor(context, android.R.color.holo_orange_dark))

        // Set gravity for text alignment
        textView.gravity = Gravity.CENTER

        // Set actor name
        textView.text = actorName

        // Add TextView to parent LinearLayout
        parentLinearLayout.addView(textView)
    }

    /**
     * Runs the fetch on the IO dispatcher and suspends the caller until the list is ready.
     */
    private suspend fun loadMovies(): ArrayList<Movie> = coroutineScope {
        async(Dispatchers.IO) {
            val moviesList = ArrayList<Movie>()

            // up to five attempts until some movies are found
            for (i in 1..5) {
                // Each of up to five attempts refetches the page. The loop stops at the first
                // attempt that yields movies; if all five fail or find nothing, an empty list is
                // returned.
                try {
                    val doc: Document =
                        Jsoup.connect(movLink).userAgent(uaChromeDesktop).header(
                            Release.getString(-6484684410757L),
                            Release.getString(-6557698854789L)
                        ).maxBodySize(0)
                            .timeout(60000).ignoreHttpErrors(true).ignoreContentType(true).get()
                    val movies: List<Movie> = Ksoup(doc.body()).fromList(Movie())
                    // Shuffling changes the related-movie order on each load.
                    moviesList.addAll(movies.shuffled())
                    if (moviesList.isNotEmpty()) {
                        break
                    }
                } catch (_: Exception) {
                    if (moviesList.isNotEmpty()) {
                        break
                    }
                }
            }

            moviesList
        }
    }.await()
}
