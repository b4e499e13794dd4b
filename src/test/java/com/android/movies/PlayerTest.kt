/*
 * The movie page holds an iframe pointing at /v/abc, and the activity turns that into a request to
 * /api/source/abc. The JSON answer lists the stream file the player gets. open returns the
 * controller so tests can drive lifecycle steps. playing waits for the player view to show, then
 * reads the uri of the media item the player was given. The media file itself is never served, so
 * actual playback ends in an error.
 */
package com.android.movies

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.View
import android.widget.TextView
import com.android.movies.activities.ExoActivity
import com.android.movies.fragments.DetailsFragment
import com.android.movies.player.MyxoPlayerEvents
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    private val site = Site()

    @After
    fun close() = site.close()

    private fun source(file: String) =
        """{"success":true,"data":[{"file":"${site.url.replace("/", "\\/")}\/media\/$file.mp4","label":"480p"}]}"""

    private fun open(): ActivityController<ExoActivity> {
        site.page("/movie", """<html><body><iframe id="iframeMovie" src="${site.url}/v/abc"></iframe></body></html>""")
        val intent = Intent(RuntimeEnvironment.getApplication(), ExoActivity::class.java)
            .putExtra("movieUrl", "${site.url}/movie")
            .putExtra("movieTitle", "First Movie")
            .putExtra("moviePoster", "${site.url}/poster.jpg")
        return site.launch(ExoActivity::class.java, intent)
    }

    private fun playing(activity: ExoActivity): String {
        settle { activity.binding.myxoPlayerView.visibility == View.VISIBLE }
        // Reads the media item's uri instead of waiting for playback, since the stream cannot be
        // fetched.
        return activity.binding.myxoPlayerView.player!!.currentMediaItem!!.localConfiguration!!.uri.toString()
    }

    @Test
    fun playsTheStreamOfTheMoviePage() {
        site.page("/api/source/abc", source("abc"))
        val activity = open().get()
        assertEquals("${site.url}/media/abc.mp4", playing(activity))
        assertEquals("First Movie", activity.supportActionBar!!.title)
        assertEquals("First Movie", activity.binding.myxoPlayerView.findViewById<TextView>(R.id.tv_player_title).text)
        // DetailsFragment fills the lower container while the player shows.
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.frgContainerExo) is DetailsFragment)
        val menu = activity.binding.toolbarExo.menu
        // Download and external-open show once a stream is known; the not-available test checks
        // that download stays hidden otherwise.
        assertTrue(menu.findItem(R.id.action_download).isVisible)
        assertTrue(menu.findItem(R.id.action_external).isVisible)
    }

    @Test
    fun followsAMovedSource() {
        // The source request is answered with a 301 to /v/def, and the activity must end up
        // playing the def stream served at /api/source/def.
        site.redirect("/api/source/abc", "${site.url}/v/def")
        site.page("/api/source/def", source("def"))
        assertEquals("${site.url}/media/def.mp4", playing(open().get()))
    }

    @Test
    fun removedOrMissingVideoIsNotAvailable() {
        // Three ways a video can be gone: an explicit failure body, a 404 with no body, and
        // success with an empty list. Each must end in the same not-available state.
        for ((status, body) in listOf(200 to """{"success":false,"data":"Video not found or has been removed"}""",
                404 to "", 200 to """{"success":true,"data":[]}""")) {
            // Each pass replaces the route and opens a new activity, so earlier passes don't carry
            // over.
            site.page("/api/source/abc", body, status)
            val activity = open().get()
            settle { activity.binding.tvVideoNotAvailable.visibility == View.VISIBLE }
            assertEquals(View.GONE, activity.binding.pbVideoLoading.visibility)
            assertEquals(View.GONE, activity.binding.myxoPlayerView.visibility)
            assertFalse(activity.binding.toolbarExo.menu.findItem(R.id.action_download).isVisible)
        }
    }

    @Test
    fun downloadsOrHandsTheStreamOn() {
        site.page("/api/source/abc", source("abc"))
        val activity = open().get()
        val link = playing(activity)

        // clickMenuItem runs the activity's options-item handling as a real tap would.
        shadowOf(activity).clickMenuItem(R.id.action_download)
        val manager = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // getRequest(0) is the first download enqueued in this test.
        val request = shadowOf(shadowOf(manager).getRequest(0))
        assertEquals(link, request.uri.toString())
        // The file name must end with the title's first word and the extension; what comes before
        // it is not checked.
        assertTrue(request.title.endsWith("_First.mp4"))
        assertTrue(request.destination.toString().endsWith(request.title.toString()))

        shadowOf(activity).clickMenuItem(R.id.action_external)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION") val view = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(link, view.dataString)
        assertEquals("video/*", view.type)
    }

    @Test
    fun playerControlsAndEvents() {
        site.page("/api/source/abc", source("abc"))
        val controller = open()
        val activity = controller.get()
        playing(activity)
        val playerView = activity.binding.myxoPlayerView
        val player = playerView.player!!
        val events = mutableListOf<MyxoPlayerEvents>()
        // observeForever needs no lifecycle owner, so every event from here on is recorded in
        // order.
        playerView.myxoEvent.observeForever { events += it }
        // The media is missing on the site: the player tells so.
        settle { MyxoPlayerEvents.MYXO_PLAYBACKERROR in events }

        fun click(id: Int) = playerView.findViewById<View>(id).performClick()
        // Clicks are handled synchronously, so each event is already in the list when the
        // following assert runs.
        click(R.id.img_btn_fullscreen)
        assertEquals(MyxoPlayerEvents.MYXO_FULLSCREEN_ENTER, events.last())
        assertEquals(View.GONE, activity.binding.lyContent.visibility)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.requestedOrientation)
        // Back while fullscreen must leave fullscreen first, giving FULLSCREEN_EXIT and then
        // BACK_PRESSED.
        click(R.id.back_btn)
        assertEquals(listOf(MyxoPlayerEvents.MYXO_FULLSCREEN_EXIT, MyxoPlayerEvents.MYXO_BACK_PRESSED), events.takeLast(2))
        assertEquals(View.VISIBLE, activity.binding.lyContent.visibility)
        // Two clicks enter and then leave fullscreen, handing orientation back to the system.
        click(R.id.img_btn_fullscreen)
        click(R.id.img_btn_fullscreen)
        assertEquals(MyxoPlayerEvents.MYXO_FULLSCREEN_EXIT, events.last())
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.requestedOrientation)

        // Mute and unmute must act on the same player instance taken above.
        click(R.id.img_btn_volume)
        assertEquals(0f, player.volume)
        click(R.id.img_btn_volume)
        assertEquals(1f, player.volume)
        click(R.id.img_btn_mode)
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_ZOOM, playerView.resizeMode)
        click(R.id.img_btn_mode)
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FIT, playerView.resizeMode)

        // Pausing the activity must pause the player, and resuming must restart it; playWhenReady
        // reflects both.
        controller.pause()
        assertFalse(player.playWhenReady)
        controller.resume()
        assertTrue(player.playWhenReady)
    }

    @Test
    fun backReleasesThePlayerAndLeaves() {
        site.page("/api/source/abc", source("abc"))
        val activity = open().get()
        playing(activity)
        // Back when not fullscreen must release and detach the player, then finish the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        assertNull(activity.binding.myxoPlayerView.player)
        assertTrue(activity.isFinishing)
    }
}
