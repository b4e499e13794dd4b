package com.android.movies.data

import com.ixriria.ksoup.Selector

/** A movie as a listing page shows it: one `.movie` item with its title, poster and link. */
@Selector(".movie")
class Movie {
    @Selector(".title")
    var movieTitle: String? = null

    /** As the page gives it: https:// or protocol-relative //. */
    @Selector("img", "src")
    var moviePoster: String? = null

    @Selector("a", "abs:href")
    var movieLink: String? = null
}
