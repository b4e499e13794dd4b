/*
 * Shows release details for a new app version passed in the launching intent, then either hands
 * the APK link to a browser or downloads it through the system DownloadManager and launches the
 * installer when it finishes. The download path has three parts: a one-shot completion broadcast
 * receiver, a content observer that re-queries the download's progress, and an observable property
 * that pushes each new percentage to the progress bar on the UI thread. The back key is swallowed,
 * so the screen is left only through the browser button, a finished download, or the receiver's
 * catch block.
 */
package com.android.movies.activities

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.ContentObserver
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.android.movies.R
import com.android.movies.databinding.ActivityUpdateBinding
import java.io.File
import kotlin.properties.Delegates

class UpdateActivity : AppCompatActivity() {
    /**
     * Written from the content observer with values from 0 to 100, and every assignment redraws
     * the bar on the UI thread.
     */
    var downloadProgressObserv:Int by Delegates.observable(0) {
            property, oldValue, newValue ->
        runOnUiThread{//专用于更新UI控件
            binding.hnProgressBar.progress = newValue
        }
    }

    private val upadeJsonTst = "https://api.npoint.io/YOUR_BIN_ID"


    internal val binding: ActivityUpdateBinding by lazy {
        ActivityUpdateBinding.inflate(layoutInflater)
    }

    private val backPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // 在此处处理返回按键的逻辑
            // 如果这里什么也不写，就相当于禁用了物理返回按键

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        // All six extras are required, and a missing extras bundle or key throws a
        // NullPointerException from the !! inside onCreate.
        val apkUrl = intent.extras!!.getString("apkUrl")!!
        val updateLog = intent.extras!!.getString("updateLog")!!
        val apkSize = intent.extras!!.getString("apkSize")!!
        val releaseDate = intent.extras!!.getString("releaseDate")!!
        val newVerName = intent.extras!!.getString("newVerName")!!
        val fileName = intent.extras!!.getString("fileName")!!

        binding.tvVerNameSize.text = "Version: ${newVerName} ‖ Size: ${apkSize} "
        binding.tvReleaseDate.text = "Release Date: ${releaseDate}"
        binding.tvUpdateLog.text = updateLog
        //把同名字的文件删了重新下
        val file = File( Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            fileName )
        // This runs on every onCreate before any button is pressed, so a leftover file of the same
        // name is removed even if the user then picks the browser.
        if( file.exists() ){
            file.delete()
        }

        val activity = this

        // Hiding both buttons stops a second download or a browser hand-off from being started on
        // this screen once the download is queued.
        binding.mdbUpdateNow.setOnClickListener {
            downloadAndInstall(
                activity,
                apkUrl,
                fileName,
                newVerName
            )

            binding.apply {
                mdbOpenBrowser.visibility = View.GONE
                mdbUpdateNow.visibility = View.GONE
                tvAutoUpdateNotice.visibility = View.VISIBLE
                hnProgressBar.visibility = View.VISIBLE
            }

        }

        // This path leaves the download to the browser and closes the screen, so no receiver or
        // observer is registered.
        binding.mdbOpenBrowser.setOnClickListener {
            val openBrowserIntent = Intent(Intent.ACTION_VIEW)
            openBrowserIntent.data = Uri.parse( apkUrl )
            activity.startActivity(openBrowserIntent)
            activity.finish()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }

    //通过调用系统DownloadManager实现 自动下载更新apk包的功能
    private fun downloadAndInstall(context: Context, url:String, fileName:String, verName:String) {
        // Created per call and unregistered on its first completion broadcast, so it installs at
        // most once. It installs whatever download ID the broadcast carries.
        val onComplete = object : BroadcastReceiver() {
            override fun onReceive(ctxt: Context, intent: Intent) {
                try {
                    if (intent.action == DownloadManager.ACTION_DOWNLOAD_COMPLETE) {
                        context.unregisterReceiver(this)
                        val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                        val install = Intent(Intent.ACTION_VIEW)
                        // For a download that did not succeed, DownloadManager returns null here,
                        // and assigning that to a non-null Uri throws, which is caught below.
                        val downloadFileLocalUrl: Uri = downloadManager.getUriForDownloadedFile(downloadId)
                        val downloadFileLocalType: String = downloadManager.getMimeTypeForDownloadedFile(downloadId)
                        // The read grant lets the installer open the content URI returned by
                        // DownloadManager.
                        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        install.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true)
                        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        install.setDataAndType(downloadFileLocalUrl, downloadFileLocalType)
                        context.startActivity(install)

                        //后台下载完成后自动退出Activity
                        this@UpdateActivity.finish()

                    }
                } catch (ex: Exception) {
                    // A failed download has no file to install: leave the screen, whose back key does nothing
                    this@UpdateActivity.finish()
                }
            }
        }
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val dmRequest = DownloadManager.Request(Uri.parse(url))
        dmRequest.setMimeType("application/vnd.android.package-archive")

        dmRequest.setTitle("\uD83C\uDD95${context.getString( R.string.app_name)} Update v${verName}")
        dmRequest.setDescription("Downloading...")

        // This uses the same Downloads path and file name that onCreate cleared.
        dmRequest.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName) //下载路径为手机 ../downloads/

        dmRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)

        // The receiver is registered before enqueue so a very fast completion broadcast is not
        // missed.
        context.registerReceiver(onComplete, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        val downloadId = downloadManager.enqueue(dmRequest)

        // 获取下载信息
        val query = DownloadManager.Query().setFilterById(downloadId)
        val resolver = this.contentResolver
        val uri = Uri.parse("content://downloads/my_downloads")
        // It runs on the main looper and re-queries this download by ID on every change under the
        // downloads URI, because the callback itself carries no progress.
        val downloadObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
            override fun onChange(selfChange: Boolean, uri: Uri?) {
                val cursor = downloadManager.query(query)
                if (cursor != null && cursor.moveToFirst()) {
                    // The total size column reads -1 until the server size is known, which the
                    // totalSize > 0 guard below skips.
                    val totalSize = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                    val downloadedSoFar = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                    val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))

                    when(status) {
                        DownloadManager.STATUS_RUNNING -> {
                            // 用Long计算百分比，避免大文件时溢出
                            if (totalSize > 0) {
                                // For example, 3,000,000 of 12,000,000 bytes gives 300,000,000 /
                                // 12,000,000 = 25.
                                downloadProgressObserv = (downloadedSoFar.toLong() * 100 / totalSize).toInt()
                            }

                            println("文件大小："+totalSize)
                            println("完成状态："+status)
                            println("已下载："+downloadedSoFar)

                        }
                        DownloadManager.STATUS_SUCCESSFUL -> {
                            // Pending, paused and failed statuses leave the bar where it was.
                            downloadProgressObserv= (100)

                        }
                    }
                }
                // This also closes a cursor that had no row.
                cursor?.close()
            }
        }//downloadObserver
        resolver.registerContentObserver(uri, true, downloadObserver)
        // The observer lives only as long as this activity. The completion receiver is not tied to
        // the lifecycle and removes itself.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) resolver.unregisterContentObserver(downloadObserver)
        })
    }//downloadAndInstall



}
