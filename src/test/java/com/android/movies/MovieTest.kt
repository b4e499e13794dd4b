/*
 * Parses a small listing page with jsoup and checks that Ksoup binds one Movie per `.movie` item,
 * in page order, with titles, posters as written and links made absolute.
 */
package com.android.movies

import com.android.movies.data.Movie
import com.ixriria.ksoup.Ksoup
import org.jsoup.Jsoup
import org.junit.Assert.assertEquals
import org.junit.Test

class MovieTest {
    @Test
    fun bindsEachMovieOfAListingPage() {
        // The banner has a title, link and image too, so only the `.movie` query keeps it out; the
        // base URL resolves /movie/one.
        val page = Jsoup.parse(
            """
            <div class="movie"><a href="/movie/one"><img src="https://img.test/one.jpg"></a>
              <span class="title">First One</span></div>
            <div class="banner"><a href="/ads"><img src="//img.test/ad.jpg"></a><span class="title">Ad</span></div>
            <div class="movie"><a href="https://site.test/movie/two"><img src="//img.test/two.jpg"></a>
              <span class="title">Second</span></div>
            """, "https://site.test/list/1"
        )
        val movies = Ksoup(page.body()).fromList(Movie())
        assertEquals(listOf("First One", "Second"), movies.map { it.movieTitle })
        assertEquals(listOf("https://img.test/one.jpg", "//img.test/two.jpg"), movies.map { it.moviePoster })
        assertEquals(listOf("https://site.test/movie/one", "https://site.test/movie/two"), movies.map { it.movieLink })
    }
}
