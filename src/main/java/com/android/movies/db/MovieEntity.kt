package com.android.movies.db

/** A favourite movie as the database keeps it. */
data class MovieEntity(
    val id: Int,
    val title: String?,
    val url: String?,
    val poster: String?
)
