/*
 * Each movie page is served with an iframe whose video has no route on the local Site. ExoActivity
 * therefore settles on its not-available message, which marks the screen as ready without any
 * playback. The heart is tapped through the toolbar menu, and the toast text and icon resource are
 * read back through Robolectric shadows. Favourites are read from a fresh MainActivity with
 * spinner entry 6 selected. Its list is polled until the laid-out rows match the adapter's count.
 */
package com.android.movies

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.movies.activities.ExoActivity
import com.android.movies.activities.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FavouritesTest {
    private val site = Site()

    @After
    fun close() = site.close()

    /**
     * The url carries an apostrophe in its query, so storing and finding a favourite must handle a
     * quote in the url.
     */
    private fun movie(n: Int) = Intent(RuntimeEnvironment.getApplication(), ExoActivity::class.java)
        .putExtra("movieUrl", "${site.url}/movie/$n?it's")
        .putExtra("movieTitle", "Movie $n")
        .putExtra("moviePoster", "https://img.test/$n.jpg")

    private fun open(n: Int): ExoActivity {
        site.page("/movie/$n", """<iframe id="iframeMovie" src="${site.url}/v/gone"></iframe>""")
        val activity = site.launch(ExoActivity::class.java, movie(n)).get()
        // The not-available message shows that the page and source lookups have both finished.
        settle { activity.binding.tvVideoNotAvailable.isShown }
        return activity
    }

    /** Taps the heart and tells what the toast said and which icon it shows. */
    private fun tapHeart(activity: ExoActivity): Pair<String, Int> {
        // performIdentifierAction runs the activity's menu handling the way a tap would.
        activity.binding.toolbarExo.menu.performIdentifierAction(R.id.action_favourite, 0)
        return ShadowToast.getTextOfLatestToast() to heart(activity)
    }

    private fun heart(activity: ExoActivity) =
        shadowOf(activity.binding.toolbarExo.menu.findItem(R.id.action_favourite).icon!!).createdFromResId

    /**
     * Launches a new MainActivity on each call, so the titles reflect what is stored at that
     * moment.
     */
    private fun favourites(): Pair<MainActivity, List<String>> {
        val main = site.launch(MainActivity::class.java).get()
        main.binding.simpleSpinner.setSelection(6)
        var titles = listOf<String>()
        settle {
            val list = main.findViewById<RecyclerView>(R.id.listmovies)
            titles = (0 until (list?.childCount ?: 0)).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_title).text.toString() }
            // Done only when the adapter exists and every item has a laid-out child, for example 2
            // items and 2 children. An empty favourites list settles at once with no titles.
            list?.adapter != null && titles.size == list.adapter!!.itemCount
        }
        return main to titles
    }

    @Test
    fun favouritesAreAddedListedOpenedAndRemoved() {
        val added = "Added movie to favourites." to R.drawable.ic_md_heart_solid
        assertEquals(R.drawable.ic_md_heart_outline, heart(open(1)))
        assertEquals(added, tapHeart(open(1)))
        assertEquals(added, tapHeart(open(2)))
        // Saving may finish after the toast, so the list is polled until both entries appear; the
        // expected order puts the later favourite first.
        settle { favourites().second.size == 2 }
        assertEquals(listOf("Movie 2", "Movie 1"), favourites().second)

        // Reopened, the movie shows as a favourite at once, with its quote-holding url found.
        val again = open(1)
        // isFavMovie turns true once the stored favourite is found, which may come after the
        // screen shows.
        settle { again.isFavMovie }
        assertEquals(R.drawable.ic_md_heart_solid, heart(again))
        assertEquals("Removed movie from favourites." to R.drawable.ic_md_heart_outline, tapHeart(again))
        settle { favourites().second == listOf("Movie 2") }

        val (main, _) = favourites()
        // Tapping the remaining row must open ExoActivity with the same three extras the favourite
        // was saved from.
        main.findViewById<RecyclerView>(R.id.listmovies).getChildAt(0).findViewById<android.view.View>(R.id.movie_item_click).performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(ExoActivity::class.java.name, opened.component!!.className)
        for (key in listOf("movieUrl", "movieTitle", "moviePoster")) {
            assertEquals(movie(2).getStringExtra(key), opened.getStringExtra(key))
        }
    }
}
