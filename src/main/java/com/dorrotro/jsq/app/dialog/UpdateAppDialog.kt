/*
 * Downloads an update APK as soon as the popup is built, shows the percentage on a progress bar
 * and then hands the file to the system package installer. Construction stores the version, URL
 * and update type, and initViews inflates the layout, then starts the download. Download progress,
 * errors and completion are handled on the main thread; failures are reported through the optional
 * DownloadStatusListener. Dismissing the popup disposes the running download subscription.
 */
package com.dorrotro.jsq.app.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.core.content.FileProvider
import com.dorrotro.jsq.R
import com.dorrotro.jsq.app.view.NumberProgressBar
import io.reactivex.rxkotlin.subscribeBy
import java.io.File
import razerdp.basepopup.BasePopupWindow
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import zlc.season.rxdownload4.task.Task
import zlc.season.rxdownload4.utils.HttpUtil

class UpdateAppDialog(
    private val mContext: Context,
    version: String,
    desc: String,
    url: String,
    updateType: Int
) : BasePopupWindow(mContext) {
    private var progressBar: NumberProgressBar? = null
    /**
     * Holds the running download so onDismiss can cancel it; it is null again after dismissal.
     */
    private var downloadSubscription: Disposable? = null
    private var version: String = ""
    private var downloadUrl: String = ""
    private var updateType = -1
    private var downloadListener: DownloadStatusListener? = null

    interface DownloadStatusListener {
        fun onDownloadError(code: Int, errorInfo: String)
    }

    init {
        this.version = version
        this.downloadUrl = url
        this.updateType = updateType
        this.initViews()
    }

    private fun initViews() {
        setContentView(createPopupById(R.layout.view_download_apk))

        progressBar = findViewById(R.id.viewpro)
        // Update type 1 turns off the mask, outside-tap dismissal and touch handling before the
        // download starts.
        if (this.updateType == 1) {
            setMaskViewShowing(false)
            setDismissWhenTouchOutside(false)
            setPopupTouchable(false)
        }

        this.startDownload()
    }

    private fun installApk(fileToInstall: File) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                val apkfileUri = FileProvider.getUriForFile(
                    this.mContext,
                    this.mContext.packageName + ".fileprovider",
                    fileToInstall
                )
                val installIntent = Intent(Intent.ACTION_VIEW)
                // NEW_TASK is needed because the context may not be an Activity; the read grant
                // lets the installer open the content URI.
                installIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                installIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                installIntent.setDataAndType(
                    apkfileUri,
                    "application/vnd.android.package-archive"
                )
                this.mContext.startActivity(installIntent)
            } catch (e: Exception) {
                e.printStackTrace()
                downloadListener?.onDownloadError(-1, e.toString())
            }
        } else {
            val fileUri = Uri.fromFile(fileToInstall)
            val intent = Intent(Intent.ACTION_VIEW)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setDataAndType(fileUri, "application/vnd.android.package-archive")
            this.mContext.startActivity(intent)
        }
    }

    private fun startDownload() {
        // The task key comes from the URL's file name, while the saved name is built from the
        // version, e.g. version "1.2.0" gives "suwa_1.2.0.apk" in the app's external "Downloads"
        // folder.
        val key = HttpUtil.getFileNameFromUrl(this.downloadUrl)
        val fileName = "suwa_${this.version}.apk"
        val filePath = mContext.getExternalFilesDir("Downloads")!!.path
        val downloadTask = Task(this.downloadUrl, key, fileName, filePath)
        // Each progress event also turns off the mask and touch handling, so they stay off during
        // the download whatever the update type. The percentage is truncated, e.g. 45.7 shows as
        // 45.
        this.downloadSubscription = downloadTask.download()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    this.setMaskViewShowing(false)
                    this.setPopupTouchable(false)
                    this.progressBar?.progress = it.percent().toInt()
                },
                onError = {
                    downloadListener?.onDownloadError(
                        -1,
                        (it.cause ?: it).toString()
                    )
                    this.dismiss()
                },
                onComplete = {
                    this.dismiss()
                    val file = downloadTask.file()
                    if (file.exists()) {
                        installApk(file)
                    }
                }
            )
    }

    /**
     * Disposing cancels an unfinished download whenever the popup closes, including through an
     * outside tap when that is allowed.
     */
    override fun onDismiss() {
        super.onDismiss()
        if (downloadSubscription != null) {
            downloadSubscription!!.dispose()
            downloadSubscription = null
        }
    }

    fun setOnDownloadStatusListener(downloadListener: DownloadStatusListener?) {
        this.downloadListener = downloadListener
    }

    override fun onCreateShowAnimation(): Animation {
        val set = ScaleAnimation(
            0.9f, 1.0f, 0.9f, 1.0f, Animation.RELATIVE_TO_SELF,
            0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        set.duration = 200
        return set
    }

    override fun onCreateDismissAnimation(): Animation {
        val set = ScaleAnimation(
            1.0f, 0.9f, 1.0f, 0.9f, Animation.RELATIVE_TO_SELF,
            0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        set.duration = 200
        return set
    }
}
