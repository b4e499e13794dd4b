/*
 * Plays the video of one movie page. The activity reads a page URL, title and poster from its
 * launching intent and shows a details fragment. At the same time it checks the favourites table
 * and scrapes the page for a direct stream link. The scrape takes the #iframeMovie src and passes
 * it to fmbdExtract, which rewrites it into an API URL, POSTs to it and cuts the first file URL
 * out of the response text. The first time dirStreamLink goes from empty to non-empty, playback
 * starts and the download and external-player menu items appear. isFavMovie drives the heart icon
 * once the menu exists, and the menu actions toggle the favourite, download the stream or hand it
 * to another app.
 */
package com.android.movies.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import coil.load
import com.android.movies.R
import com.android.movies.databinding.ActivityExoBinding
import com.android.movies.db.MovieDAO
import com.android.movies.db.MovieDatabase
import com.android.movies.db.MovieEntity
import com.android.movies.fragments.DetailsFragment
import com.android.movies.player.MyxoPlayerEvents
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.jsoup.Jsoup

class ExoActivity : BaseActivity() {
    /**
     * Lazily fetched, and the !! turns a null instance into a crash on first access; onCreate
     * touches it before the DAO calls run.
     */
    internal val movieDb: MovieDatabase by lazy { MovieDatabase.getInstance(applicationContext)!! }
    var movieUrl: String = ""
    var movieTitle: String = ""
    private var moviePoster: String = ""
    private var movieDurration: String = ""
    internal val binding: ActivityExoBinding by lazy { ActivityExoBinding.inflate(layoutInflater) }
    private var isFullscreen: Boolean = false
    val apiSource = "/api/source/"
    /**
     * These three are assigned only in onCreateOptionsMenu, so code running before the menu exists
     * must not touch them unguarded.
     */
    private lateinit var menuItemFavourite: MenuItem
    private lateinit var menuItemDownload: MenuItem
    private lateinit var menuItemExternal: MenuItem

    /**
     * Releases the player before finishing so that playback does not outlive the screen.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            binding.myxoPlayerView.releasePlayer()
            finish()
        }
    }


    /**
     * Reacts only to the first empty-to-non-empty change, so a later new link does not restart
     * playback. The link is set from an IO thread, hence runOnUiThread. If the menu is not built
     * yet, the lateinit access throws and is swallowed here, and onCreateOptionsMenu sets the
     * visibility from the link instead.
     */
    var dirStreamLink by Delegates.observable("") { _, oldValue, newValue ->
        if (oldValue.isEmpty() and newValue.isNotEmpty()) {
            runOnUiThread {
                binding.myxoPlayerView.startPlay(newValue, movieTitle)
                binding.myxoPlayerView.visibility = View.VISIBLE
                try {
                    menuItemDownload.isVisible = true
                    menuItemExternal.isVisible = true
                } catch (e: Exception) {
                }
            }
        }
    }
    /**
     * Switches the icon only to solid on true and does nothing on false, so toggleFavMovie sets
     * the outline icon itself. A change made before the menu exists is dropped until
     * onCreateOptionsMenu re-assigns the value.
     */
    var isFavMovie: Boolean by Delegates.observable(false) { _, _, newValue ->
        runOnUiThread {
            if (::menuItemFavourite.isInitialized) {
                if (newValue) {
                    menuItemFavourite.icon = ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_md_heart_solid,
                        null
                    )
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        setSupportActionBar(binding.toolbarExo)
        supportActionBar?.setDisplayHomeAsUpEnabled(true);
        supportActionBar?.setDisplayShowHomeEnabled(true);


        // A missing extra throws through the !! and the activity fails at start.
        movieUrl = intent.extras!!.getString("movieUrl")!!
        movieTitle = intent.extras!!.getString("movieTitle")!!
        moviePoster = intent.extras!!.getString("moviePoster")!!


        supportActionBar?.title = movieTitle

        binding.ivPoster.load(moviePoster)


        val detailsBundle = Bundle()
        detailsBundle.putString("movLink", movieUrl)

        val detailsFragment = DetailsFragment()
        detailsFragment.arguments = detailsBundle
        supportFragmentManager.beginTransaction().replace(R.id.frgContainerExo, detailsFragment)
            .commit()

        binding.myxoPlayerView.myxoActivity = this;
        binding.myxoPlayerView.noExoLayout = binding.lyContent;
        // Only the fullscreen enter and exit events change state here; the other events are
        // received without any action.
        binding.myxoPlayerView.myxoEvent.observe(this) {
            when (it) {
                MyxoPlayerEvents.MYXO_BACK_PRESSED -> {

                }
                MyxoPlayerEvents.MYXO_STATE_BUFFERING -> {

                }
                MyxoPlayerEvents.MYXO_STATE_READY -> {
                }
                MyxoPlayerEvents.MYXO_STATE_ENDED -> {

                }
                MyxoPlayerEvents.MYXO_RENDEREDFRSTFRAME -> {

                }
                MyxoPlayerEvents.MYXO_FULLSCREEN_ENTER -> {
                    isFullscreen = true
                }
                MyxoPlayerEvents.MYXO_FULLSCREEN_EXIT -> {
                    isFullscreen = false
                }
                MyxoPlayerEvents.MYXO_PLAYBACKERROR -> {

                }
            }
        }

        movieDb // opens the favourites database that MovieDAO works on
        // Both async blocks run at the same time on IO and neither is awaited; they publish their
        // results through the observable properties.
        lifecycleScope.launch(Dispatchers.Main) {
            async(Dispatchers.IO) {
                isFavMovie = MovieDAO().isFavMovie(movieUrl)
            }
            async(Dispatchers.IO) {
                try {
                    val url = movieUrl
                    var streamLink = ""
                    // maxBodySize(0) removes the size limit and HTTP errors are ignored. An error
                    // page therefore parses normally, gives an empty src, and URL("") in
                    // fmbdExtract then throws into the catch below.
                    val doc = Jsoup.connect(url)
                        .header("X-Requested-With", "XMLHttpRequest")
                        .maxBodySize(0)
                        .timeout(60000)
                        .ignoreHttpErrors(true)
                        .ignoreContentType(true)
                        .get()

                    val iframeSrc = doc.select("#iframeMovie").attr("src")

                    streamLink = fmbdExtract(iframeSrc)

                    // The not-found message and the empty result for other status codes both fail
                    // this prefix test, so both lead to the not-available view.
                    if (streamLink.startsWith("http")) {
                        dirStreamLink = streamLink
                    }

                    if (!streamLink.startsWith("http")) {
                        runOnUiThread {
                            binding.pbVideoLoading.visibility = View.GONE
                            binding.tvVideoNotAvailable.visibility = View.VISIBLE
                        }
                    }


                } catch (e: Exception) {
                    // Network errors, parse errors and malformed links all end here with the same
                    // view.
                    runOnUiThread {
                        binding.pbVideoLoading.visibility = View.GONE
                        binding.tvVideoNotAvailable.visibility = View.VISIBLE
                    }
                }
            }
        }


    }

    override fun onResume() {
        super.onResume()
        // Playback follows the visible lifecycle: it resumes here and stops in onPause.
        binding.myxoPlayerView.resumePlaying()
    }

    override fun onPause() {
        super.onPause()
        binding.myxoPlayerView.stopPlaying()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu);
        menuInflater.inflate(R.menu.exo, menu);

        menuItemFavourite = menu.findItem(R.id.action_favourite)

        // re-assign to refresh the favourite icon now that the menu item exists
        isFavMovie = isFavMovie

        menuItemDownload = menu.findItem(R.id.action_download)
        menuItemExternal = menu.findItem(R.id.action_external)
        // The items stay hidden until a link exists. If the link arrived earlier, the observer's
        // try failed silently and these lines show the items.
        menuItemDownload.isVisible = dirStreamLink.isNotEmpty()
        menuItemExternal.isVisible = dirStreamLink.isNotEmpty()
        return true;

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true;
            }
            R.id.action_favourite -> {
                // Id 0 is passed for the entity, and the current isFavMovie decides whether this
                // removes or adds.
                toggleFavMovie(MovieEntity(0, movieTitle, movieUrl, moviePoster), isFavMovie, item)
                return true;
            }
            R.id.action_download -> {
                // Uses the first word of the title, so "Alpha Beta" gives the fixed prefix
                // followed by Alpha.mp4.
                val dlName = "Javland_" + movieTitle.substringBefore(" ") + ".mp4"
                // Without permission nothing downloads, and the user has to tap again after
                // granting it.
                if (checkHasStoragePermissin()) {
                    downloadMovie(dirStreamLink, dlName)
                    Toast.makeText(this@ExoActivity, "Downloading $dlName", Toast.LENGTH_LONG)
                        .show()

                } else {
                    Toast.makeText(this@ExoActivity, "Grant Permission First!", Toast.LENGTH_SHORT)
                        .show()
                    requestStoragePermission()
                }
                return true
            }
            R.id.action_external -> {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setDataAndType(Uri.parse(dirStreamLink), "video/*")
                startActivity(Intent.createChooser(intent, "Watch with..."))
                return true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * The database write is launched on a new IO scope and not awaited, while the icon, toast and
     * flag change right away.
     */
    private fun toggleFavMovie(movie: MovieEntity, isFavouriteMovie: Boolean, menuItem: MenuItem) {
        if (isFavouriteMovie) {
            CoroutineScope(Dispatchers.IO).launch {
                MovieDAO().deleteFavMovieByUrl(movie.url!!)
            }
            menuItem.icon = ResourcesCompat.getDrawable(
                resources,
                R.drawable.ic_md_heart_outline,
                null
            )
            Toast.makeText(
                this,
                "Removed movie from favourites.",
                Toast.LENGTH_SHORT
            )
                .show()
            isFavMovie = false;
        } else {
            CoroutineScope(Dispatchers.IO).launch {
                MovieDAO().insertMovie(movie)
            }
            menuItem.icon = ResourcesCompat.getDrawable(
                resources,
                R.drawable.ic_md_heart_solid,
                null
            )
            Toast.makeText(
                this,
                "Added movie to favourites.",
                Toast.LENGTH_SHORT
            )
                .show()
            isFavMovie = true;
        }
    }

    /**
     * Fetches src, joins the text of its textarea elements, parses that text as HTML and returns
     * the data-src of its iframe. Any exception returns an empty string.
     */
    private suspend fun getStreamLink(src: String): String {
        val value = coroutineScope {
            async(Dispatchers.IO) {
                try {
                    val jsUnpack = Jsoup.connect(src)
                        .header("X-Requested-With", "XMLHttpRequest")
                        .maxBodySize(0)
                        .timeout(60000)
                        .ignoreHttpErrors(true)
                        .ignoreContentType(true)
                        .get()
                        .select("textarea")
                        .text()

                    val doc = Jsoup.parse(jsUnpack)
                    val streamDlSrc = doc.select("iframe").attr("data-src")
                    streamDlSrc

                } catch (e: Exception) {
                    ""
                }
            }
        }
        return value.await()
    }

    /**
     * Runs on IO and returns the extracted file URL, the not-found message, or an empty string for
     * other status codes. A 301 recurses on its Location header.
     */
    suspend fun fmbdExtract(link: String): String {
        val value = coroutineScope {
            async(Dispatchers.IO) {
                var streamLinkExocdn = "Video not found or has been removed"
                Log.d("==>Link", link)
                val url = link.replace("/v/", apiSource)
                val domain =
                    link.substringAfter("//").substringBefore("/")
                // Created outside the try, so a malformed link throws to the caller instead of
                // returning a value.
                val u = URL(url)
                val conm = u.openConnection() as HttpURLConnection
                try {
                    conm.requestMethod = "POST" // Request method
                    conm.doInput = true
                    conm.instanceFollowRedirects = true

                    conm.setRequestProperty("r", link)
                    conm.setRequestProperty("d", domain)

                    conm.connectTimeout = 15000 //set timeout to 15 seconds
                    conm.readTimeout = 60000

                    // This later assignment is the one in effect, so a redirect reaches the when
                    // below instead of being followed automatically.
                    conm.instanceFollowRedirects = false

                    conm.connect()

                    val responseCode = conm.responseCode
                    when (responseCode) {
                        HttpURLConnection.HTTP_OK -> {
                            conm.inputStream.use { source ->
                                val text = InputStreamReader(source, Charsets.UTF_8).use { reader ->
                                    reader.readText()
                                }
                                // a removed video keeps the not-found message as result
                                if (!text.contains("Video not found or has been removed")) {
                                    // first file URL from the JSON response
                                    streamLinkExocdn = text.split("\"data\":[{\"file\":\"")[1]
                                        .split("\"")[0]
                                        .replace("\\", "")
                                }
                            }
                        }
                        HttpURLConnection.HTTP_MOVED_PERM -> {
                            // Each recursion opens a new connection for the target, and the
                            // finally still runs for this one after the return.
                            val location = conm.getHeaderField("Location");
                            conm.disconnect()
                            return@async fmbdExtract(location)
                        }
                        else -> {
                            // The caller treats this empty value as not available.
                            streamLinkExocdn = ""
                        }
                    }

                } finally {
                    conm.disconnect()
                }
                streamLinkExocdn
            }
        }

        return value.await()
    }
}
