/*
 * The local Site here has no routes, so every fetch a screen makes, the update check included,
 * gets a 404. choose selects a spinner position and waits until the fragment in frgContainer is
 * resumed and has a view. Positions 0 to 3 show SectionFragment, 4 and 5 show GenreFragment, and 6
 * shows FavsFragment. The grid test measures a bare RecyclerView to check the column count
 * GridAutofitLayoutManager derives from its width.
 */
package com.android.movies

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.android.movies.activities.MainActivity
import com.android.movies.activities.SearchActivity
import com.android.movies.adapters.MovieAdapter
import com.android.movies.customized.GridAutofitLayoutManager
import com.android.movies.fragments.FavsFragment
import com.android.movies.fragments.GenreFragment
import com.android.movies.fragments.SectionFragment
import com.joom.paranoid.`Deobfuscator$app$Release` as Release
import me.simple.loadmoreadapter.LoadMoreAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val site = Site()
    /**
     * JUnit creates a new instance for each test method, so each test gets a fresh site and
     * activity.
     */
    private val activity = site.launch(MainActivity::class.java).get()

    @After
    fun close() = site.close()

    private fun shown() = activity.supportFragmentManager.findFragmentById(R.id.frgContainer)

    private fun choose(position: Int) {
        activity.binding.simpleSpinner.setSelection(position)
        settle { shown()?.isResumed == true && shown()?.view != null }
    }

    @Test
    fun startsOnTheFirstSectionWhoseFetchFails() {
        val toolbar = activity.binding.toolbarMain
        val spinner = activity.binding.simpleSpinner
        assertEquals(toolbar, spinner.parent)
        // The spinner must be centred in the toolbar, to within one pixel.
        assertEquals(toolbar.width / 2f, spinner.left + spinner.width / 2f, 1f)

        // Waits until the first section's failed fetch shows the failure message.
        settle { shown()?.view?.findViewById<View>(R.id.tv_loading_failed)?.visibility == View.VISIBLE }
        val fragment = shown() as SectionFragment
        assertEquals(Release.getString(-17183447945093L), fragment.section)
        val view = fragment.requireView()
        assertEquals(View.GONE, view.findViewById<View>(R.id.rv_loading).visibility)
        val list = view.findViewById<RecyclerView>(R.id.listmovies)
        assertTrue(list.layoutManager is GridAutofitLayoutManager)
        assertTrue(list.adapter is LoadMoreAdapter)
        // The next page came back empty too, so reaching the footer ends the paging.
        settle { (list.getChildAt(0) as? android.view.ViewGroup)?.getChildAt(1)?.visibility == View.VISIBLE }
        // With no movies loaded, the list's first row is the load-more footer, and its second
        // child holds the end-of-list text.
        assertEquals("No more data", ((list.getChildAt(0) as android.view.ViewGroup).getChildAt(1) as TextView).text)
    }

    @Test
    fun eachSpinnerEntryShowsItsOwnFragment() {
        // Ids of the section strings for spinner positions 0 to 3, in order, so each index doubles
        // as its position.
        val sections = listOf(-17183447945093L, -17213512716165L, -17101843566469L, -17149088206725L)
        sections.forEachIndexed { position, id ->
            choose(position)
            assertEquals(Release.getString(id), (shown() as SectionFragment).section)
        }
        // The genre entries follow the sections, so they sit at positions 4 and 5.
        listOf(-11149018894213L, -11179083665285L).forEachIndexed { i, id ->
            choose(sections.size + i)
            val fragment = shown() as GenreFragment
            assertEquals(Release.getString(id), fragment.gnrQuery)
            // The genre fetch fails too, and the loading indicator hides once it has.
            settle { fragment.requireView().findViewById<View>(R.id.rv_loading).visibility == View.GONE }
            assertTrue(fragment.requireView().findViewById<RecyclerView>(R.id.listmovies).adapter is LoadMoreAdapter)
        }
        // Position 6 is the favourites entry, and the spinner's selected item is its label string.
        choose(6)
        assertTrue(shown() is FavsFragment)
        assertEquals("Favourites", activity.binding.simpleSpinner.selectedItem)
    }

    @Test
    fun searchOpensTheSearchScreenWithTheQuery() {
        val item = activity.binding.toolbarMain.menu.findItem(R.id.search_view_ac)
        item.expandActionView()
        val search = item.actionView as SearchView
        // Submitting an empty query starts nothing; only a non-empty query opens SearchActivity.
        search.setQuery("", true)
        assertNull(shadowOf(activity).nextStartedActivity)
        search.setQuery("space", true)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, intent.component!!.className)
        assertEquals("space", intent.getStringExtra(SearchActivity.QUERY))
    }

    @Test
    fun gridShowsAsManyColumnsAsFit() {
        val context = RuntimeEnvironment.getApplication()
        val itemWidth = context.resources.getDimension(R.dimen.movie_item_width).toInt()
        val list = RecyclerView(context)
        val grid = GridAutofitLayoutManager(context, itemWidth)
        list.layoutManager = grid
        // An empty adapter is enough, because the column count depends only on the width.
        list.adapter = MovieAdapter(arrayListOf()) {}
        // Worked cases: a width of 3.5 items fits 3 columns, with the half item dropped; half an
        // item's width still gives 1 column, so the count never falls to 0.
        for ((width, columns) in listOf(3 * itemWidth + itemWidth / 2 to 3, itemWidth / 2 to 1)) {
            // Measuring and laying out makes the layout manager recompute spanCount from the new
            // width.
            list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, width, 800)
            assertEquals(columns, grid.spanCount)
        }
    }
}
