/*
 * A base activity that other screens extend. On creation it asks for storage permission on older
 * Android versions, fetches a JSON version record off the main thread and opens UpdateActivity
 * when the remote version code is higher than the build's. While resumed it listens for
 * connectivity broadcasts, showing a non-cancelable dialog when the connection drops and reopening
 * MainActivity when the connection returns. It also offers helpers that open Wi-Fi settings and
 * queue a download into the public Downloads folder, while getJson supplies the update check and
 * returns an empty string on any failure.
 */
package com.android.movies.activities

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.android.movies.BuildConfig
import com.android.movies.R
import com.android.movies.customized.ConnectionManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.io.File
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.json.JSONObject

abstract class BaseActivity : AppCompatActivity() {
    /**
     * Compared with the remote "verCode": with build 5, a remote 6 opens the update screen, while
     * a remote 5 does not.
     */
    private val currVerCode = BuildConfig.VERSION_CODE

    @JvmField
    var upadeJson = "https://api.npoint.io/YOUR_BIN_ID"
    override fun onCreate(saveInstanceState: Bundle?) {
        super.onCreate(saveInstanceState)
        // The request returns at once and its answer arrives later, so on a first launch without
        // permission the check at the top of the coroutine ends the update check early.
        if (!checkHasStoragePermissin()) {
            requestStoragePermission()
        }
        // A body that is not the expected JSON leaves the app as it is, like a failed request.
        lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandler { _, _ -> }) {
            if (!checkHasStoragePermissin()) return@launch
            // getJson blocks on the network, so it runs on IO, and await resumes on Main, where
            // the Intent is built and started.
            val jsonString = async(Dispatchers.IO) {
                getJson(
                    upadeJson
                )
            }.await()
            // An empty string is getJson's sign that connecting or reading failed.
            if (jsonString.isEmpty()) return@launch
            val jsonObject = JSONObject(jsonString)
            // Each get call throws JSONException if its key is missing or has the wrong type, and
            // the empty handler absorbs that, so no update screen opens.
            val verCode = jsonObject.getInt("verCode")
            val apkUrl = jsonObject.getString("apkUrl")
            val updateLog = jsonObject.getString("updateLog")
            val apkSize = jsonObject.getString("apkSize")
            val releaseDate = jsonObject.getString("releaseDate")
            val verName = jsonObject.getString("verName")
            jsonObject.getBoolean("optional")
            val fileName =
                getString(R.string.app_name) + "_" + verCode + ".apk"
            // For a verCode of 7 the name ends in "_7.apk", and the same name is passed on to
            // UpdateActivity.
            val apkFile = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                fileName
            )
            // A file left from an earlier download of this version is removed before
            // UpdateActivity is told this file name.
            if (apkFile.exists()) {
                apkFile.delete()
            }
            if (verCode > currVerCode) {
                val intent = Intent(this@BaseActivity, UpdateActivity::class.java)
                intent.putExtra("apkUrl", apkUrl)
                intent.putExtra("updateLog", updateLog)
                intent.putExtra("apkSize", apkSize)
                intent.putExtra("releaseDate", releaseDate)
                intent.putExtra("newVerName", verName)
                intent.putExtra("fileName", fileName)
                startActivity(intent)
                overridePendingTransition(0, 0)
            }
        }
    }

    /**
     * Built on first use and then reused, so isShowing always refers to this one dialog.
     */
    private val noInternetDialog by lazy {
        MaterialAlertDialogBuilder(this)
            .setCancelable(false)
            .setTitle("⚠ No Internet Available!")
            .setMessage("This window will disappear once internet connection is restored.")
            .setPositiveButton("Settings") { _, _ ->
                configureWifi(this)
            }.setNegativeButton("Exit") { _, _ ->
                finishAndRemoveTask()
            }.create()
    }

    override fun onResume() {
        // Registered on every resume and removed in onStop.
        val intentFilter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        registerReceiver(connectivityChangeListener, intentFilter)
        super.onResume()
    }

    override fun onStop() {
        // unregisterReceiver throws if the receiver is not registered, and the catch ignores that
        // so onStop still completes.
        try {
            unregisterReceiver(connectivityChangeListener)
        } catch (_: Exception) {
        }
        super.onStop()
    }

    //    Give this activity connection show/hide functionality
    val connectivityChangeListener: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // It acts only on a change of state: it shows the dialog when offline and hidden and
            // hides it when online and showing, so repeated broadcasts do not stack dialogs.
            if (!ConnectionManager.isConnectedToInternet(context) && !noInternetDialog.isShowing) {
                noInternetDialog.show()
            } else if (ConnectionManager.isConnectedToInternet(context) && noInternetDialog.isShowing) {
                noInternetDialog.hide()
                // After reconnecting, MainActivity is started again with no transition animation.
                startActivity(Intent(this@BaseActivity, MainActivity::class.java))
                overridePendingTransition(0, 0)
            }
        }
    }

    //    Opens wifi settings
    fun configureWifi(activity: Activity) {
        activity.startActivity(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Intent(Settings.Panel.ACTION_WIFI)
            } else {
                Intent(Settings.ACTION_WIFI_SETTINGS)
            }
        )
    }

//    Need 'request storage permission for download function
    fun checkHasStoragePermissin(): Boolean {
        // From API 33 this returns true without checking, so the permission is never requested
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) return true
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * The user's answer arrives later through onRequestPermissionsResult with this request code.
     */
    fun requestStoragePermission() {
        ActivityCompat.requestPermissions(
            this, arrayOf(
                Manifest.permission
                    .WRITE_EXTERNAL_STORAGE
            ), 2022
        )
    }

    /**
     * The given name serves as both the notification title and the file name under Downloads, and
     * the id returned by enqueue is not kept.
     */
    open fun downloadMovie(url: String, movieNameForDownload: String) {
        val downloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
        val uri = Uri.parse(url)
        val request = DownloadManager.Request(uri)
        request.apply {
            setDescription("Downloading...")
            setTitle(movieNameForDownload)
            setMimeType("video/mp4")
            //            Destination directory
            setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                movieNameForDownload
            )
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
        }
        downloadManager.enqueue(request)
    }

    //    Need for upadate activity
    internal fun getJson(uri: String): String {
        // Any exception while connecting or reading, including an error status where inputStream
        // throws, makes this return "".
        val url = URL(uri)
        val connection = url.openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "GET"
            connection.doInput = true
            connection.connect()
            connection.inputStream.use { inputStream ->
                InputStreamReader(
                    inputStream,
                    Charsets.UTF_8
                )
                    .use { reader -> return reader.readText() }
            }
        } catch (_: Exception) {
            return ""
        } finally {
            // This runs after the return inside use as well as after the catch, so the connection
            // is released in both cases.
            connection.disconnect()
        }
    }
}
