/*
 * Reads and writes favourite movies in MovieDatabase's table, keyed by the unique url column;
 * getAllMovies returns them newest first.
 */
package com.android.movies.db

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

/** The favourites, kept in the one MovieDatabase, which the program creates before using this. */
class MovieDAO {
    /**
     * A getter, so each use fetches the database again. It throws NullPointerException until
     * MovieDatabase.getInstance has run.
     */
    private val db: SQLiteDatabase
        get() = MovieDatabase.instance!!.writableDatabase

    fun insertMovie(movie: MovieEntity) {
        val values = ContentValues().apply {
            put("title", movie.title)
            put("url", movie.url)
            put("poster", movie.poster)
        }
        // url is UNIQUE, so saving the same url again deletes the old row and inserts a new one
        // with a fresh id, moving that movie to the top of getAllMovies.
        db.insertWithOnConflict(MovieDatabase.TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /**
     * True when at least one row matches; use closes the cursor either way.
     */
    fun isFavMovie(url: String): Boolean =
        db.query(MovieDatabase.TABLE, arrayOf("id"), "url = ?", arrayOf(url), null, null, null)
            .use { it.moveToFirst() }

    fun deleteFavMovieByUrl(url: String) {
        db.delete(MovieDatabase.TABLE, "url = ?", arrayOf(url))
    }

    /**
     * toList runs inside use, so every row is read before the cursor closes. The sequence ends
     * when moveToNext returns false.
     */
    fun getAllMovies(): List<MovieEntity> =
        db.query(MovieDatabase.TABLE, null, null, null, null, null, "id DESC").use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor else null }.map {
                MovieEntity(
                    it.getInt(it.getColumnIndexOrThrow("id")),
                    it.getString(it.getColumnIndexOrThrow("title")),
                    it.getString(it.getColumnIndexOrThrow("url")),
                    it.getString(it.getColumnIndexOrThrow("poster"))
                )
            }.toList()
        }
}
