/*
 * Runs the main screen. A toolbar spinner lists the strings Release.getString gives for the
 * section and listing numbers, then the favourites label, and each pick swaps the fragment in
 * frgContainer. fragmentFor turns a spinner position into a SectionFragment, a GenreFragment or a
 * FavsFragment, passing the picked label as the argument. The menu's search item hands a submitted
 * query to SearchActivity through the QUERY extra.
 */
package com.android.movies.activities

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.android.movies.R
import com.android.movies.databinding.ActivityMainBinding
import com.android.movies.fragments.FavsFragment
import com.android.movies.fragments.GenreFragment
import com.android.movies.fragments.SectionFragment
import com.joom.paranoid.`Deobfuscator$app$Release` as Release

class MainActivity : BaseActivity() {
    internal val binding: ActivityMainBinding by lazy { ActivityMainBinding.inflate(layoutInflater) }

    // The values SectionFragment's and GenreFragment's `when` compare their argument with.
    private val sections = listOf(-17183447945093L, -17213512716165L, -17101843566469L, -17149088206725L)
    private val listings = listOf(-11149018894213L, -11179083665285L)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarMain)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // Order matters: positions run through sections, then listings, then favourites, which is
        // the order fragmentFor tests. With four sections and two listings, positions 0 to 3 are
        // sections, 4 and 5 are listings and 6 is favourites.
        val entries = (sections + listings).map { Release.getString(it) } + getString(R.string.favourites)
        binding.simpleSpinner.adapter = ArrayAdapter(this, R.layout.spinner_item, entries).apply {
            setDropDownViewResource(R.layout.spinner_dropdown_item)
        }
        binding.simpleSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // Replaces rather than adds and keeps no back stack, so each pick drops the
                // previous fragment and Back leaves the activity.
                supportFragmentManager.beginTransaction()
                    .replace(R.id.frgContainer, fragmentFor(position, entries[position]))
                    .commit()
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        }
    }

    /**
     * For position 5, 5 is not below 4 but is below 6, so a GenreFragment gets entry 5. Position 6
     * fails both tests and gets a FavsFragment with no arguments.
     */
    private fun fragmentFor(position: Int, entry: String): Fragment = when {
        position < sections.size -> SectionFragment().apply {
            arguments = bundleOf(Release.getString(-18785470746501L) to entry)
        }
        position < sections.size + listings.size -> GenreFragment().apply {
            arguments = bundleOf(Release.getString(-11080299417477L) to entry)
        }
        else -> FavsFragment()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        SearchActivity.onSearch(menu.findItem(R.id.search_view_ac)) { query ->
            startActivity(Intent(this, SearchActivity::class.java).putExtra(SearchActivity.QUERY, query))
        }
        return true
    }
}
