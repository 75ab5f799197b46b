/*
 * Runs the startup gate: a duplicate launcher instance is closed, then a relaunch goes straight to
 * login and any other start fetches base info through RequestViewModel. On success the info is
 * cached and checked for a newer version. The update prompt, privacy popup and storage permission
 * request follow in that order, and each moves on only when the user accepts. navigateNext then
 * picks Welcome, Main or the login scheme from CacheUtil flags and finishes this activity. The
 * delayed steps are posted on the fl_splash view, so they run only if that view is found.
 */
package com.dorrotro.jsq.ui.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalvetia.android.common.base.doNothing
import com.jalvetia.android.common.base.showToast
import com.jalvetia.android.common.base.ui.BaseActivity
import com.jalvetia.android.common.http.arch.Status
import com.jalvetia.android.common.utils.ActionScheme
import com.dorrotro.jsq.R
import com.dorrotro.jsq.api.RequestViewModel
import com.dorrotro.jsq.app.dialog.MessagePopup
import com.dorrotro.jsq.app.dialog.ShowPrivacyPop
import com.dorrotro.jsq.app.dialog.UpdateAppDialog
import com.dorrotro.jsq.app.ext.showMessageDialog
import com.dorrotro.jsq.app.util.CacheUtil
import unnamed.BaseInfo
import unnamed.LiveDataObserver
import unnamed.PermissionRequester

@Suppress("DEPRECATION")
class SplashActivity : BaseActivity(R.layout.activity_splash),
    ShowPrivacyPop.PrivacyPopListener,
    UpdateAppDialog.DownloadStatusListener {

    private var messagePopup: MessagePopup? = null

    private val viewModel by viewModels<RequestViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A non-root instance started by a MAIN/LAUNCHER intent means the task already exists, so
        // finishing here brings that task forward instead of running the startup flow a second
        // time.
        if (!isTaskRoot) {
            val intent = intent
            if (intent != null && intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
                val action = intent.action
                if (action != null && action == Intent.ACTION_MAIN) {
                    finish()
                    return
                }
            }
        }

        // The relaunch path skips base info, the version check, privacy and permissions. Its 150
        // ms delay is posted on fl_splash, so if that view is missing nothing is posted and the
        // splash stays.
        if (CacheUtil.isRelaunch()) {
            findViewById<ConstraintLayout>(R.id.fl_splash)?.let {
                it.postDelayed(
                    {
                        skipAgreementAndLogin()
                    },
                    150
                )
            }

        } else {
            loadBaseInfo()
        }
    }

    /**
     * First-run users get the privacy popup, which continues through onPositiveClick. Everyone
     * else goes to the permission request after 1000 ms.
     */
    private fun checkPrivacyAndContinue() {
        if (CacheUtil.isFirstShowPrivacy()) {
            showPrivacyPopupDelayed()
        } else {
            findViewById<ConstraintLayout>(R.id.fl_splash)?.let {
                it.postDelayed(
                    {
                        requestPermissionsDelayed()
                    },
                    1000
                )
            }

        }
    }

    /**
     * The update prompt appears only when versionCode is above the fixed threshold and a download
     * url is present. A null url becomes "" and counts as no update, and a versionCode equal to
     * the threshold goes straight to the privacy check.
     */
    private fun checkVersionUpdate(vo: BaseInfo) {
        val version = vo.versionCode
        val url = vo.downloadUrl ?: ""

        if (version > 262209 && url.isNotEmpty()) {
            // The popup is kept in messagePopup so the button lambdas can dismiss it, since
            // setAutoDismiss(false) leaves dismissal to them. "Later" resumes the normal flow,
            // while "update now" hands off to UpdateAppDialog.
            messagePopup = MessagePopup.Builder(this).apply {
                setContent(getString(R.string.text_new_update))
                setAutoDismiss(false)
                setPositiveButton(getString(R.string.text_update_now)) {
                    messagePopup?.dismiss()
                    UpdateAppDialog(this@SplashActivity, version.toString(), "", url, 1).run {
                        setOnDownloadStatusListener(this@SplashActivity)
                        showPopupWindow()
                    }
                }
                setNegativeButton(getString(R.string.text_update_latter)) {
                    messagePopup?.dismiss()
                    checkPrivacyAndContinue()
                }
            }.create(4)

            messagePopup?.showPopupWindow()
        } else {
            checkPrivacyAndContinue()
        }
    }

    /**
     * Accepting clears the first-show flag, so the privacy popup does not return on later starts.
     * Declining (onNegativeClick) closes the splash.
     */
    override fun onPositiveClick() {
        CacheUtil.setFirstShowPrivacy(false)
        requestStoragePermissions()
    }

    override fun onNegativeClick() {
        finish()
    }

    /**
     * Only code -1 is handled. Its dialog's confirm action calls navigateNext, so a failed
     * download does not block startup. Other codes are ignored.
     */
    override fun onDownloadError(code: Int, msg: String) {
        when (code) {
            -1 -> {
                showMessageDialog(
                    message = "下载失败，请联系客服",
                    positiveAction = { navigateNext() }
                )
            }
        }
    }

    /**
     * The rationale and denied callbacks show explanation dialogs. onResult navigates only when
     * every permission is granted; otherwise it shows a toast and the splash stays open.
     */
    private fun requestStoragePermissions() {
        PermissionRequester.with(this)
            .permissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).apply {
                onRationale { callback, shouldShowRationale ->
                    shouldShowRationale.let { callback.show(it, getString(R.string.dialog_permission_title), getString(R.string.dialog_confirm)) }
                }
                onDenied { callback, shouldShowRationale ->
                    callback.show(shouldShowRationale, getString(R.string.dialog_permission_open), getString(R.string.dialog_confirm))
                }
                onResult { allGranted, grantedList, deniedList ->
                    if (allGranted) {
                        navigateNext()
                    } else {
                        showToast(this@SplashActivity, getString(R.string.dialog_permission_no))
                    }
                }
            }
    }

    /**
     * The first-login check comes before logged-in, so a first launch always sees Welcome. Both
     * the registered branch and the fallback go to login.
     */
    private fun navigateNext() {
        when {
            CacheUtil.isFirstLogin() -> navigateToWelcome()
            CacheUtil.isLoggedIn() -> navigateToMain()
            CacheUtil.isRegistered() -> navigateToLogin()
            else -> navigateToLogin()
        }
    }


    /**
     * finish() after startActivity removes the splash from the back stack, and the fade transition
     * replaces the default animation.
     */
    private fun navigateToMain() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    private fun navigateToWelcome() {
        startActivity(Intent(this, WelcomeActivity::class.java))
        finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    private fun navigateToLogin() {
        ActionScheme.open(this,"suwa://common/login")
        finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /**
     * A SUCCESS with null data does nothing and leaves the splash showing. Retry calls
     * loadBaseInfo, and so fetchBaseInfo, again. Statuses other than SUCCESS and ERROR are
     * ignored.
     */
    private fun loadBaseInfo() {
        LiveDataObserver.observe(viewModel.fetchBaseInfo(), this) { result ->
            when (result?.status) {
                Status.SUCCESS -> {
                    result?.data?.let { vo ->
                        CacheUtil.saveBaseInfo(vo)
                        checkVersionUpdate(vo)
                    }
                }

                Status.ERROR -> {
                    showMessageDialog(
                        title = getString(R.string.dialog_network_failed),
                        positiveButtonText = getString(R.string.retry),
                        positiveAction = { loadBaseInfo() },
                        negativeButtonText = getString(R.string.drop_out),
                        negativeAction = { finish() }
                    )
                }

                else -> doNothing
            }
        }
    }

    /**
     * Clearing the relaunch flag makes the next start run the full flow.
     */
    private fun skipAgreementAndLogin() {
        CacheUtil.setRelaunch(false)
        navigateToLogin()
    }

    private fun showPrivacyPopupDelayed() {
        findViewById<ConstraintLayout>(R.id.fl_splash)?.postDelayed({
            showPrivacyPopup()
        }, 300)
    }

    private fun requestPermissionsDelayed() {
        requestStoragePermissions()
    }

    /**
     * The title is the formatted string filled with the app name, and the listener routes the
     * popup's buttons to onPositiveClick and onNegativeClick.
     */
    private fun showPrivacyPopup() {
        ShowPrivacyPop(this).run {
            setOnSelectListener(this@SplashActivity)
            setButtonsVisible(false)
            setTitleText(String.format(getString(R.string.text_privacy_policy_dialog_title), getString(
                R.string.app_name)))
            setNegativeText(getString(R.string.text_privacy_policy_dialog_negative_btn))
            setPositiveText(getString(R.string.text_privacy_policy_dialog_positive_btn))
            showPopupWindow()
        }
    }

}
