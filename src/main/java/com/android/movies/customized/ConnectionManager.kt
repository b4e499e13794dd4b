/*
 * Answers whether the device currently has a connected network, through ConnectivityManager.
 */
package com.android.movies.customized

import android.content.Context
import android.net.ConnectivityManager

object ConnectionManager {
    /** Whether the device has a connected network now. */
    @Suppress("DEPRECATION")
    fun isConnectedToInternet(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network gives false.
        return manager.activeNetworkInfo?.isConnected == true
    }
}
