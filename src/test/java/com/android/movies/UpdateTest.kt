/*
 * MainActivity's update check fetches update.json from a local Site. A verCode of 41 opens
 * nothing, while 42 opens UpdateActivity with the extras asserted below. update builds
 * UpdateActivity straight from such extras. DownloadProgress replaces Robolectric's
 * DownloadManager query so the activity can read status and sizes from one cursor, and it records
 * each cursor so the test can check they were closed. Network changes are simulated by setting the
 * shadow connectivity state and broadcasting CONNECTIVITY_CHANGE.
 */
package com.android.movies

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.android.movies.activities.MainActivity
import com.android.movies.activities.UpdateActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowDownloadManager
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [UpdateTest.DownloadProgress::class])
class UpdateTest {
    /** Robolectric's download cursor gives only the status by getInt, and the sizes only by getLong. */
    @Implements(DownloadManager::class)
    class DownloadProgress : ShadowDownloadManager() {
        @Implementation
        override fun query(query: DownloadManager.Query): Cursor {
            val columns = arrayOf(DownloadManager.COLUMN_STATUS, DownloadManager.COLUMN_TOTAL_SIZE_BYTES,
                DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)
            // Each returned cursor is recorded here so that every one can later be checked as
            // closed.
            val rows = MatrixCursor(columns).also { opened += it }
            // The stock cursor is closed here once it has been copied.
            super.query(query).use { found ->
                while (found.moveToNext()) rows.addRow(columns.map {
                    val i = found.getColumnIndex(it)
                    // The status is widened to Long, so every column holds the same type.
                    if (it == DownloadManager.COLUMN_STATUS) found.getInt(i).toLong() else found.getLong(i)
                })
            }
            return rows
        }

        companion object {
            /**
             * Lives in the companion object, so it outlasts each test and is never cleared.
             */
            val opened = mutableListOf<Cursor>()
        }
    }

    private val site = Site()
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun close() = site.close()

    /**
     * Serves update.json with the given verCode; the other fields are what the update screen is
     * expected to carry.
     */
    private fun serve(verCode: Int) = site.page("/update.json", """{"verCode":$verCode,"verName":"4.2",
        "apkUrl":"${site.url}/app.apk","updateLog":"Faster lists","apkSize":"9 MB",
        "releaseDate":"2026-12-01","optional":false}""")

    /**
     * Builds UpdateActivity from the extras the check sends for verCode 42, without going through
     * MainActivity.
     */
    private fun update() = Robolectric.buildActivity(UpdateActivity::class.java,
        Intent(context, UpdateActivity::class.java)
            .putExtra("apkUrl", "${site.url}/app.apk").putExtra("updateLog", "Faster lists")
            .putExtra("apkSize", "9 MB").putExtra("releaseDate", "2026-12-01")
            .putExtra("newVerName", "4.2").putExtra("fileName", "Movies_42.apk")
    ).setup()

    @Test
    fun onlyANewerVersionOpensTheUpdateScreen() {
        // A body that is not the update JSON is no update either, and no crash.
        var crash: Throwable? = null
        // An exception thrown while handling the busy page would reach the default handler, not
        // the test thread, so it is captured here and the old handler restored afterwards.
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crash = e }
        try {
            // Neither answer may open the update screen: a page that is not JSON, and a verCode of
            // 41.
            for (answer in listOf({ site.page("/update.json", "<html>Busy</html>") }, { serve(41) })) {
                answer()
                // Cleared so that the wait below sees this launch's request, not an earlier one.
                site.served.clear()
                val current = site.launch(MainActivity::class.java).get()
                settle { "/update.json" in site.served }
                // Gives the answer time to be handled after the request is seen, so a late start
                // would still be caught.
                settleFor(500)
                assertNull(shadowOf(current).nextStartedActivity)
            }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
        assertNull(crash)

        serve(42)
        val older = site.launch(MainActivity::class.java).get()
        var started: Intent? = null
        // The start follows the background fetch, so the started intent is polled for.
        settle { shadowOf(older).nextStartedActivity?.also { started = it } != null }
        val intent = started!!
        assertEquals(UpdateActivity::class.java.name, intent.component!!.className)
        assertEquals("${site.url}/app.apk", intent.getStringExtra("apkUrl"))
        assertEquals("Faster lists", intent.getStringExtra("updateLog"))
        assertEquals("9 MB", intent.getStringExtra("apkSize"))
        assertEquals("2026-12-01", intent.getStringExtra("releaseDate"))
        assertEquals("4.2", intent.getStringExtra("newVerName"))
        assertEquals("Movies_42.apk", intent.getStringExtra("fileName"))
    }

    @Test
    fun updateNowDownloadsAndFollowsTheProgress() {
        val controller = update()
        val activity = controller.get()
        val binding = activity.binding
        // The expected version line keeps the trailing space the screen produces.
        assertEquals("Version: 4.2 ‖ Size: 9 MB ", binding.tvVerNameSize.text.toString())
        assertEquals("Release Date: 2026-12-01", binding.tvReleaseDate.text.toString())
        assertEquals("Faster lists", binding.tvUpdateLog.text.toString())
        // Back must not close this screen.
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(activity.isFinishing)

        binding.mdbUpdateNow.performClick()
        assertEquals(View.GONE, binding.mdbUpdateNow.visibility)
        assertEquals(View.GONE, binding.mdbOpenBrowser.visibility)
        assertEquals(View.VISIBLE, binding.tvAutoUpdateNotice.visibility)
        assertEquals(View.VISIBLE, binding.hnProgressBar.visibility)
        val manager = shadowOf(context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        val request = shadowOf(manager.getRequest(0))
        assertEquals("${site.url}/app.apk", request.uri.toString())
        assertTrue(request.destination.toString().endsWith("Movies_42.apk"))

        // 512 of 1024 bytes must show as progress 50 and text 50% once the observer hears of the
        // change.
        request.status = DownloadManager.STATUS_RUNNING
        request.totalSize = 1024
        request.bytesSoFar = 512
        // The activity watches this downloads uri, so notifyChange triggers its progress query
        // through DownloadProgress.
        context.contentResolver.notifyChange(Uri.parse("content://downloads/my_downloads"), null)
        settle { binding.hnProgressBar.progress == 50 }
        assertEquals("50%", binding.hnProgressBar.text)
        // Every progress query must have closed its cursor after reading it.
        assertTrue(DownloadProgress.opened.all { it.isClosed })

        // A failed download leaves the screen, and the screen leaves no observer behind.
        request.status = DownloadManager.STATUS_FAILED
        // Download id 0 matches the first request enqueued; a FAILED status on completion must
        // finish the screen.
        context.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L))
        // idle runs the broadcast receiver, which is dispatched on the main looper.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        controller.destroy()
        // Destroying the activity must unregister its content observer, leaving none on the
        // downloads uri.
        assertTrue(shadowOf(context.contentResolver).getContentObservers(Uri.parse("content://downloads/my_downloads")).isEmpty())
    }

    @Test
    fun openBrowserOpensTheApkUrlAndCloses() {
        val activity = update().get()
        // Open browser must view the APK url and finish the screen.
        activity.binding.mdbOpenBrowser.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("${site.url}/app.apk", intent.dataString)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun noInternetDialogComesAndGoesWithTheConnection() {
        val activity = site.launch(MainActivity::class.java).get()
        val connectivity = shadowOf(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // Sets a WiFi network as connected or disconnected, broadcasts the change and runs the
        // main looper so the receivers react.
        fun network(up: Boolean) {
            connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                if (up) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, up))
            context.sendBroadcast(Intent("android.net.conn.CONNECTIVITY_CHANGE"))
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }
        network(false)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // A second disconnect must keep the same dialog up and start nothing.
        network(false)
        assertTrue(dialog.isShowing)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals("⚠ No Internet Available!", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
        // Reconnecting must dismiss the dialog and relaunch MainActivity.
        network(true)
        assertFalse(dialog.isShowing)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // Each button case first brings the dialog back by dropping the network.
        fun click(button: Int) {
            network(false)
            assertTrue(dialog.isShowing)
            dialog.getButton(button).performClick()
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }
        click(AlertDialog.BUTTON_POSITIVE)
        // The positive button opens the WiFi settings panel.
        assertEquals(Settings.Panel.ACTION_WIFI, shadowOf(activity).nextStartedActivity.action)
        click(AlertDialog.BUTTON_NEGATIVE)
        // The negative button finishes the activity.
        assertTrue(activity.isFinishing)
    }
}
