package com.android.movies.player

/** What MyxoStyledPlayerView reports to its host through myxoEvent. */
enum class MyxoPlayerEvents {
    MYXO_BACK_PRESSED,
    MYXO_STATE_BUFFERING,
    MYXO_STATE_READY,
    MYXO_STATE_ENDED,
    MYXO_RENDEREDFRSTFRAME,
    MYXO_FULLSCREEN_ENTER,
    MYXO_FULLSCREEN_EXIT,
    MYXO_PLAYBACKERROR
}
