/*
 * The host drives playback through startPlay, resumePlaying, stopPlaying and releasePlayer, while
 * click handlers set up in init act on the player and the view directly. Player callbacks and
 * control clicks each become one MyxoPlayerEvents value set on a single LiveData. Fullscreen hides
 * noExoLayout, stretches this view to its parent's height and asks myxoActivity for landscape;
 * leaving it restores the saved height and orientation. startPlay builds the player on first use
 * and attaches the listener, and releasePlayer detaches both, so the next startPlay starts fresh.
 */
package com.android.movies.player

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.movies.R
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView

/**
 * The movie player: a StyledPlayerView with its own controls (back, volume, resize mode,
 * fullscreen) that reports what happens through [myxoEvent].
 */
class MyxoStyledPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : StyledPlayerView(context, attrs, defStyleAttr) {

    /** The host, turned to landscape while fullscreen. */
    var myxoActivity: Activity? = null

    /** What the host hides while the player is fullscreen. */
    var noExoLayout: View? = null

    /**
     * Events are emitted with value rather than postValue, which LiveData allows only on the main
     * thread, so every emit below must run there.
     */
    private val events = MutableLiveData<MyxoPlayerEvents>()
    /**
     * Exposed read-only so that only this view can emit.
     */
    val myxoEvent: LiveData<MyxoPlayerEvents> = events

    /**
     * Set only by enterFullscreen and exitFullscreen; the back and fullscreen buttons read it to
     * choose which one to run.
     */
    private var isFullscreen = false
    /**
     * Kept on the view rather than the player, so a player built later by startPlay starts with
     * the same mute state.
     */
    private var isMuted = false
    /**
     * The layout height saved on entering fullscreen and restored on leaving; it stays 0 until the
     * first entry.
     */
    private var normalHeight = 0

    /**
     * These lookups run during construction, after the superclass constructor has built its views;
     * if an id is missing, findViewById gives null and construction fails on the non-null type.
     */
    private val btnFullscreen: ImageButton = findViewById(R.id.img_btn_fullscreen)
    private val btnVolume: ImageButton = findViewById(R.id.img_btn_volume)
    private val btnMode: ImageButton = findViewById(R.id.img_btn_mode)
    private val tvTitle: TextView = findViewById(R.id.tv_player_title)

    /**
     * Only players created in startPlay get this listener, and releasePlayer removes it.
     * STATE_IDLE has no branch and emits nothing.
     */
    private val listener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_BUFFERING -> events.value = MyxoPlayerEvents.MYXO_STATE_BUFFERING
                Player.STATE_READY -> events.value = MyxoPlayerEvents.MYXO_STATE_READY
                Player.STATE_ENDED -> events.value = MyxoPlayerEvents.MYXO_STATE_ENDED
            }
        }

        override fun onRenderedFirstFrame() {
            events.value = MyxoPlayerEvents.MYXO_RENDEREDFRSTFRAME
        }

        // Every playback error maps to the same event, and the exception itself is not passed on.
        override fun onPlayerError(error: PlaybackException) {
            events.value = MyxoPlayerEvents.MYXO_PLAYBACKERROR
        }
    }

    init {
        // Fullscreen is left first, so the host sees FULLSCREEN_EXIT before BACK_PRESSED and gets
        // the layout and orientation back before it acts on back.
        findViewById<View>(R.id.back_btn).setOnClickListener {
            if (isFullscreen) exitFullscreen()
            events.value = MyxoPlayerEvents.MYXO_BACK_PRESSED
        }
        btnFullscreen.setOnClickListener { if (isFullscreen) exitFullscreen() else enterFullscreen() }
        // The new volume goes to the current player if there is one; startPlay applies it again
        // when it creates a player.
        btnVolume.setOnClickListener {
            isMuted = !isMuted
            player?.volume = if (isMuted) 0f else 1f
            btnVolume.setImageResource(if (isMuted) R.drawable.ic_md_volume_off else R.drawable.ic_md_volume_on)
        }
        btnMode.setOnClickListener {
            // Any mode other than ZOOM, including the starting one, goes to ZOOM, and ZOOM goes to
            // FIT. For example FIT → ZOOM → FIT. The icon shows the mode now in effect.
            val zoom = resizeMode != AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            resizeMode = if (zoom) AspectRatioFrameLayout.RESIZE_MODE_ZOOM else AspectRatioFrameLayout.RESIZE_MODE_FIT
            btnMode.setImageResource(if (zoom) R.drawable.ic_myxo_zoom else R.drawable.ic_myxo_full)
        }
    }

    /** Plays [url] from its start and shows [title] above it. */
    fun startPlay(url: String, title: String) {
        // An attached player is reused, so a second call swaps the media on the same player.
        // Otherwise a player is built, given the listener and set on the view.
        val exoPlayer = player ?: ExoPlayer.Builder(context).build().also {
            it.addListener(listener)
            player = it
        }
        tvTitle.text = title
        // The mute state carries over from earlier toggles, even ones made before any player
        // existed.
        exoPlayer.volume = if (isMuted) 0f else 1f
        exoPlayer.setMediaItem(MediaItem.fromUri(url))
        exoPlayer.prepare()
        // prepare followed by playWhenReady starts playback once the media has buffered; the
        // listener then reports BUFFERING and READY.
        exoPlayer.playWhenReady = true
    }

    /**
     * Does nothing when no player is attached.
     */
    fun resumePlaying() {
        player?.play()
    }

    /**
     * Pauses rather than stops, so the loaded media and position stay; does nothing without a
     * player.
     */
    fun stopPlaying() {
        player?.pause()
    }

    /**
     * The listener is removed before release so no late callback emits. Clearing player detaches
     * it from the view, and startPlay then builds a new one.
     */
    fun releasePlayer() {
        player?.let {
            it.removeListener(listener)
            it.release()
        }
        player = null
    }

    /**
     * The click handlers call this only when not fullscreen, so normalHeight always receives the
     * non-fullscreen height.
     */
    private fun enterFullscreen() {
        isFullscreen = true
        btnFullscreen.setImageResource(R.drawable.exo_ic_fullscreen_exit)
        noExoLayout?.visibility = View.GONE
        normalHeight = layoutParams.height
        // Assigning layoutParams again, not just changing them, makes the view request a new
        // layout.
        layoutParams = layoutParams.apply { height = ViewGroup.LayoutParams.MATCH_PARENT }
        // SENSOR_LANDSCAPE allows either landscape side, following the sensor.
        myxoActivity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        events.value = MyxoPlayerEvents.MYXO_FULLSCREEN_ENTER
    }

    private fun exitFullscreen() {
        isFullscreen = false
        btnFullscreen.setImageResource(R.drawable.exo_ic_fullscreen_enter)
        noExoLayout?.visibility = View.VISIBLE
        layoutParams = layoutParams.apply { height = normalHeight }
        // UNSPECIFIED hands orientation back to the system rather than forcing portrait.
        myxoActivity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        events.value = MyxoPlayerEvents.MYXO_FULLSCREEN_EXIT
    }
}
