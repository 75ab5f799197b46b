/*
 * Robolectric tests of the launch flow from the launcher icon. The splash fetches base info from
 * the server, may offer an update, shows the privacy consent and asks for storage permissions,
 * then routes to the welcome guide, login or main screen depending on the CacheUtil flags and on a
 * saved token. consent, answerPermissions and started play the user's and the system's part at
 * each of these steps. agreedBefore presets the flags and grants so that a test can start past
 * those steps.
 */
package com.dorrotro.jsq

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.core.view.children
import androidx.viewpager2.widget.ViewPager2
import com.dorrotro.jsq.app.util.CacheUtil
import com.dorrotro.jsq.app.view.NumberProgressBar
import com.dorrotro.jsq.ui.activity.LoginActivity
import com.dorrotro.jsq.ui.activity.MainActivity
import com.dorrotro.jsq.ui.activity.SplashActivity
import com.dorrotro.jsq.ui.activity.WelcomeActivity
import com.zhpan.bannerview.BannerViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.ApiServer
import unnamed.UserInfo
import java.io.File
import java.net.URL

class StartUpTest : AppTest() {

    /**
     * Order matters: answerPermissions compares this array with the requested one, and also passes
     * it back as the permissions answered.
     */
    private val storage = arrayOf(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)

    /**
     * An empty string when no dialog is showing, so the contains checks in the waits stay false
     * instead of throwing.
     */
    private fun dialogText() = dialog()?.let { texts(it.window!!.decorView).joinToString() } ?: ""

    private fun press(id: Int) = click(dialog()!!.findViewById(id))

    /** From the launcher until the privacy consent shows. */
    private fun consent(): Activity {
        val splash = launchFromLauncher()
        waitUntil("privacy consent") { dialogText().contains(app.getString(R.string.text_privacy_policy_dialog_positive_btn)) }
        return splash
    }

    /** Answers the storage permission request of the splash as the user does. */
    private fun answerPermissions(splash: Activity, grant: Boolean) {
        // Fails here if the splash has not asked for any permission yet.
        val request = shadowOf(splash).lastRequestedPermission!!
        assertEquals(storage.toList(), request.requestedPermissions.toList())
        // Grants before reporting the result, so a later permission check by the app agrees with
        // the answer.
        if (grant) shadowOf(app).grantPermissions(*storage)
        // 0 and -1 are PackageManager's PERMISSION_GRANTED and PERMISSION_DENIED, one for each of
        // the two permissions.
        splash.onRequestPermissionsResult(request.requestCode, storage, IntArray(2) { if (grant) 0 else -1 })
        idle()
    }

    /** Waits until the app starts an activity and returns its intent. */
    private fun started(): Intent {
        // peek leaves the intent queued, so repeated calls return the same intent.
        waitUntil("an activity started") { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).peekNextStartedActivity()
    }

    /**
     * A null component, as with an implicit intent, makes the names differ and fails the
     * assertion.
     */
    private fun assertOpens(type: Class<*>) = assertEquals(type.name, started().component?.className)

    private fun assertLoginFormOpens() {
        started()
        val login = launchStarted()
        assertTrue(login is LoginActivity)
        assertTrue(login.findViewById<View>(R.id.buttonLogin).isShown)
    }

    /** Privacy agreed and storage granted before: the splash goes on by itself. */
    private fun agreedBefore() {
        // Marks the privacy consent as already shown; the first-run test checks that agreeing
        // leaves this flag false.
        CacheUtil.setFirstShowPrivacy(false)
        shadowOf(app).grantPermissions(*storage)
    }

    @Test
    fun firstRunAgreesGrantsAndOpensWelcome() {
        val splash = consent()
        assertTrue(splash is SplashActivity)
        // The splash draws under a transparent status bar.
        assertEquals(Color.TRANSPARENT, splash.window.statusBarColor)
        assertTrue(dialogText().contains("速蛙"))
        // Base info is already cached by the time the consent shows, so the server call comes
        // before it.
        assertNotNull(CacheUtil.getBaseInfo())
        press(R.id.positiveButton)
        answerPermissions(splash, grant = true)
        assertOpens(WelcomeActivity::class.java)
        assertTrue(splash.isFinishing)
        assertFalse(CacheUtil.isFirstShowPrivacy())
    }

    @Test
    fun welcomeLastPageButtonMarksGuideSeenAndOpensLogin() {
        agreedBefore()
        launchFromLauncher()
        started()
        val welcome = launchStarted()
        assertTrue(welcome is WelcomeActivity)
        val banner = welcome.findViewById<BannerViewPager<*>>(R.id.banner_view)
        // The banner's pages live in a ViewPager2 inside it; there are three of them.
        val pager = banner.children.filterIsInstance<ViewPager2>().first()
        assertEquals(3, pager.adapter!!.itemCount)
        val experience = welcome.findViewById<View>(R.id.tvexperienceNow)
        // The button that leaves the guide is hidden on the middle page and shown only on the last
        // one, index 2.
        pager.currentItem = 1
        idle()
        assertFalse(experience.isShown)
        pager.currentItem = 2
        idle()
        assertTrue(experience.isShown)
        click(experience)
        // Leaving the guide clears the first-login flag, so later launches skip the welcome pages.
        assertFalse(CacheUtil.isFirstLogin())
        assertTrue(welcome.isFinishing)
        assertLoginFormOpens()
    }

    @Test
    fun afterPermissionsRoutesToLoginOrWhenLoggedInToMain() {
        agreedBefore()
        // With the guide already seen, and no token, the launch goes to login.
        CacheUtil.setFirstLogin(false)
        launchFromLauncher()
        assertLoginFormOpens()
        // A saved token plus user info sends the next launch to MainActivity instead.
        CacheUtil.saveToken("token")
        CacheUtil.saveUserInfo(UserInfo(account = "13800138000"))
        launchFromLauncher()
        assertOpens(MainActivity::class.java)
    }

    @Test
    fun relaunchGoesStraightToLoginOnce() {
        // With the relaunch flag set, the launch goes straight to login without fetching base
        // info, and clears the flag so this happens only once.
        CacheUtil.setRelaunch(true)
        launchFromLauncher()
        assertLoginFormOpens()
        assertNull(CacheUtil.getBaseInfo())
        assertFalse(CacheUtil.isRelaunch())
    }

    @Test
    fun updateNowDownloadsWithProgressAndHandsApkToInstaller() {
        // A version code above the app's own makes the server's version check offer an update.
        server.setVersionCode(262210)
        launchFromLauncher()
        waitUntil("update offer") { dialogText().contains(app.getString(R.string.text_new_update)) }
        press(R.id.positiveButton)
        val install = started()
        // firstNotNullOf throws if no shown dialog holds the progress bar; its value is 100 once
        // the install intent has gone out.
        val progress = ShadowDialog.getShownDialogs().firstNotNullOf { it.findViewById<NumberProgressBar>(R.id.viewpro) }
        assertEquals(100, progress.progress)
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // The download is saved under the app's external Downloads folder, in a file named after
        // the offered version code.
        val apk = File(app.getExternalFilesDir("Downloads"), "suwa_262210.apk")
        // The installer gets a content URI from this FileProvider authority together with a read
        // grant, not a file path.
        assertEquals(FileProvider.getUriForFile(app, "com.dorrotro.jsq.fileprovider", apk), install.data)
        assertEquals("content", install.data!!.scheme)
        assertTrue(install.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // The saved file must equal, byte for byte, the file that the server serves.
        assertTrue(apk.readBytes().contentEquals(URL(server.url() + "/files/suwa_update.apk").readBytes()))
    }

    @Test
    fun failedDownloadShowsDialogWhoseButtonContinues() {
        server.setVersionCode(262210)
        // Points the download at a file the server does not have, so it fails.
        server.setDownloadUrl(server.url() + "/files/missing.apk")
        launchFromLauncher()
        waitUntil("update offer") { dialogText().contains(app.getString(R.string.text_new_update)) }
        press(R.id.positiveButton)
        waitUntil("download failure") { dialogText().contains("下载失败") }
        // The failure dialog's confirm button lets the launch carry on to the welcome screen.
        press(R.id.action_confirm)
        assertOpens(WelcomeActivity::class.java)
    }

    @Test
    fun updateOfferedOnlyAboveOwnVersionAndLaterContinues() {
        consent()
        val update = app.getString(R.string.text_new_update)
        // At the server's default version code, no dialog shown on the first launch mentions an
        // update.
        assertTrue(ShadowDialog.getShownDialogs().none { texts(it.window!!.decorView).joinToString().contains(update) })
        server.setVersionCode(262210)
        launchFromLauncher()
        waitUntil("update offer") { dialogText().contains(update) }
        // Declining the update continues to the privacy consent.
        press(R.id.negativeButton)
        waitUntil("privacy consent") { dialogText().contains("速蛙") }
    }

    @Test
    fun networkErrorOffersExitAndRetryThatWorksOnceServerIsBack() {
        // The port is kept so that a new server can later be bound where the app already sends its
        // requests.
        val port = java.net.URI(server.url()).port
        server.stop()
        val failed = app.getString(R.string.dialog_network_failed)
        val first = launchFromLauncher()
        waitUntil("network error") { dialogText().contains(failed) }
        // Choosing exit on the network error finishes the splash.
        press(R.id.action_cancel)
        assertTrue(first.isFinishing)
        launchFromLauncher()
        waitUntil("network error") { dialogText().contains(failed) }
        // Replaces `server` before retrying, so the retry reaches a live server and the flow goes
        // on to the consent.
        server = ApiServer(port).apply { start() }
        press(R.id.action_confirm)
        waitUntil("privacy consent") { dialogText().contains("速蛙") }
    }

    @Test
    fun refusingConsentClosesTheApp() {
        val splash = consent()
        // Refusing the consent finishes the splash.
        press(R.id.negativeButton)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun refusingPermissionShowsToastAndStays() {
        val splash = consent()
        press(R.id.positiveButton)
        answerPermissions(splash, grant = false)
        // After the denial a plain AlertDialog appears; its negative button shows a toast and
        // leaves the splash open.
        click((dialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE))
        assertEquals(app.getString(R.string.dialog_permission_no), toast())
        assertFalse(splash.isFinishing)
    }
}
