/*
 * The local Site has no routes, so the search fetch fails and the fragment shows its no-videos
 * message. A query submitted from the toolbar's search box must put a new SearchFragment in place
 * and retitle the bar, all within the same activity.
 */
package com.android.movies

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.SearchView
import com.android.movies.activities.SearchActivity
import com.android.movies.fragments.SearchFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    private val site = Site()

    @After
    fun close() = site.close()

    @Test
    fun searchesTheQueryAndAgainInPlace() {
        val intent = Intent(RuntimeEnvironment.getApplication(), SearchActivity::class.java)
            .putExtra(SearchActivity.QUERY, "space")
        val activity = site.launch(SearchActivity::class.java, intent).get()
        // Looked up afresh on each call, because a new search replaces the fragment.
        fun shown() = activity.supportFragmentManager.findFragmentById(R.id.frgContainerSearch) as SearchFragment
        val first = shown()
        assertEquals("space", first.srchQuery)
        assertEquals("space", activity.supportActionBar!!.title)
        // The fetch fails here, which the screen tells.
        settle { first.requireView().findViewById<View>(R.id.tv_no_videos_found).visibility == View.VISIBLE }
        assertEquals(View.GONE, first.requireView().findViewById<View>(R.id.rv_loading).visibility)

        val item = activity.binding.toolbarSr.menu.findItem(R.id.search_view_sa)
        item.expandActionView()
        (item.actionView as SearchView).setQuery("sea", true)
        // Waits for the replacement to resume; until then shown() may still return the first
        // fragment.
        settle { shown().isResumed }
        assertNotSame(first, shown())
        assertEquals("sea", shown().srchQuery)
        assertEquals("sea", activity.supportActionBar!!.title)
    }
}
