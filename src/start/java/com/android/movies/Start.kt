/*
 * The update check is answered with verCode 41, a version the update check does not act on, so
 * MainActivity stays in front. The looper runs for three seconds. The decor view is then walked
 * depth first, two spaces of indent per level. Native graphics mode lets draw put real pixels into
 * the bitmap.
 */
package com.android.movies

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.android.movies.activities.MainActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start, not a test: launches the launcher screen under Robolectric, lets it settle, prints
 * what it shows and writes target/start.png. The update check asks a server on this machine.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @Test
    fun start() = Site().use { site ->
        site.page("/update.json", """{"verCode":41,"verName":"4.1","apkUrl":"${site.url}/app.apk",
            "updateLog":"","apkSize":"","releaseDate":"","optional":false}""")
        val activity = site.launch(MainActivity::class.java).get()
        settleFor(3000)
        val root = activity.window.decorView
        println("== ${activity.javaClass.simpleName} shows:")
        printTexts(root, "")
        // The root must be laid out by now; createBitmap throws on a width or height of 0.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screenshot: ${file.absolutePath}")
    }

    private fun printTexts(view: View, indent: String) {
        // A view that is not visible cuts off its whole subtree.
        if (view.visibility != View.VISIBLE) return
        // An id above 0 rules out NO_ID (-1); such views are named by their resource entry name,
        // and the rest by class name.
        val name = if (view.id > 0) view.resources.getResourceEntryName(view.id) else view.javaClass.simpleName
        val text = (view as? TextView)?.text?.let { " \"$it\"" } ?: ""
        // Views with an id are printed, and so are groups with children and every TextView, whose
        // text is quoted even when it is empty. An empty group with no id is skipped, but its
        // children are still walked.
        if (view is ViewGroup && view.childCount > 0 || text.isNotEmpty() || view.id > 0) {
            println("$indent$name$text")
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) printTexts(view.getChildAt(i), "$indent  ")
        }
    }
}
