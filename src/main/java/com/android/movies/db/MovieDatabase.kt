/*
 * Opens the favourites database and creates its table, and getInstance keeps a single helper in
 * the companion.
 */
package com.android.movies.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** The app's database of favourite movies; getInstance makes the one instance. */
class MovieDatabase private constructor(context: Context) :
    SQLiteOpenHelper(context, NAME, null, VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE $TABLE (id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "title TEXT, url TEXT UNIQUE, poster TEXT)"
        )
    }

    /**
     * Any version change drops the table, so every saved favourite is lost.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS $TABLE")
        onCreate(db)
    }

    companion object {
        private const val NAME = "movies.db"
        private const val VERSION = 1
        const val TABLE = "fav_movies"

        @Volatile
        var instance: MovieDatabase? = null
            private set

        /**
         * Double-checked: once instance is set, the volatile read skips the lock, and the second
         * check inside the lock stops two threads from each building a helper.
         */
        fun getInstance(context: Context): MovieDatabase? =
            instance ?: synchronized(this) {
                // Keeps the application context rather than the caller's, because the shared
                // helper outlives any one screen.
                instance ?: MovieDatabase(context.applicationContext).also { instance = it }
            }
    }
}
