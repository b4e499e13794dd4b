/*
 * Shows search results. On first creation it reads the QUERY extra and places a SearchFragment for
 * that query in frgContainerSearch, and each query later submitted in its own toolbar search
 * replaces that fragment. The companion's onSearch wires a menu item's SearchView to a callback,
 * and MainActivity uses it too.
 */
package com.android.movies.activities

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import com.android.movies.R
import com.android.movies.databinding.ActivitySearchBinding
import com.android.movies.fragments.SearchFragment
import com.joom.paranoid.`Deobfuscator$app$Release` as Release

class SearchActivity : BaseActivity() {
    internal val binding: ActivitySearchBinding by lazy { ActivitySearchBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarSr)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Skipped after recreation, when the fragment manager restores the current SearchFragment.
        // The intent still holds the first query, so searching here again would bring back old
        // results after a later search.
        if (savedInstanceState == null) {
            // A missing extra becomes an empty query.
            search(intent.getStringExtra(QUERY).orEmpty())
        }
    }

    private fun search(query: String) {
        val fragment = SearchFragment().apply {
            arguments = bundleOf(Release.getString(-15607194947461L) to query)
        }
        // No back stack, so Back and Up close the activity instead of stepping through earlier
        // searches.
        supportFragmentManager.beginTransaction().replace(R.id.frgContainerSearch, fragment).commit()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.srch, menu)
        onSearch(menu.findItem(R.id.search_view_sa)) { search(it) }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val QUERY = "query"

        /** Hands each query submitted in [item]'s search view to [onSubmit], then closes it. */
        fun onSearch(item: MenuItem, onSubmit: (String) -> Unit) {
            (item.actionView as SearchView).setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    item.collapseActionView()
                    onSubmit(query)
                    // True marks the submit as handled, so SearchView does not run its own default
                    // search.
                    return true
                }

                // False leaves typing to SearchView, and nothing happens on each keystroke.
                override fun onQueryTextChange(newText: String) = false
            })
        }
    }
}
