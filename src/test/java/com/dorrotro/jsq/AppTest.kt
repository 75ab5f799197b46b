/*
 * Base class for the Robolectric screen tests. Each test gets a fresh ApiServer whose url becomes
 * the app's host setting, and cached user data is cleared before the test starts. Every activity
 * built through launch or launchStarted has its controller recorded, so resume() can find it and
 * teardown can destroy it. waitUntil, idle and click advance the paused main looper, while texts,
 * dialog and toast read what the app shows. signIn makes the same view model calls as the login
 * screen and caches the session before opening MainActivity.
 */
package com.dorrotro.jsq

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dorrotro.jsq.api.RequestViewModel
import com.dorrotro.jsq.app.util.CacheUtil
import com.dorrotro.jsq.ui.activity.MainActivity
import com.jalvetia.android.common.utils.ConfigStorage
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.ApiServer
import unnamed.LoginRequest
import unnamed.LoginResult
import unnamed.UserInfo

/**
 * Runs the app under Robolectric against the API server stand-in on a loopback port: the app's
 * "main_http_host" setting points at it.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    lateinit var server: ApiServer
    /**
     * Controllers are kept in launch order; teardown walks them backwards so the newest screen is
     * destroyed first.
     */
    private val controllers = ArrayList<ActivityController<*>>()

    val app: XApplication get() = RuntimeEnvironment.getApplication() as XApplication

    @Before
    fun startServer() {
        server = ApiServer(0)
        server.start()
        // commit writes synchronously, so the host is in place before the first request reads it.
        ConfigStorage.get().getSharedPreferences("settings").edit().putString("main_http_host", server.url()).commit()
        // Both MMKV stores and the current user are cleared so each test starts signed out with
        // nothing cached.
        CacheUtil.mmkv.clearAll()
        CacheUtil.cacheMmkv.clearAll()
        CacheUtil.setCurrentUserInfo(null)
    }

    @After
    fun stopServer() {
        // Failures here are caught so one screen that will not close cannot stop the others or the
        // server from being shut down.
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        idle()
        server.stop()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Runs the main looper until [done] holds; network answers arrive on other threads.
     */
    fun waitUntil(what: String, timeoutMs: Long = 15000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            idle()
            // idle() runs only tasks due now; moving the clock 50 ms also fires delayed posts, and
            // the short real sleep gives network threads time to post their results.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
        // fail throws, so a caller never continues past a timeout.
        fail("timed out waiting for $what")
    }

    /**
     * Brings [activity] back to the front, as when the screen over it closes.
     */
    fun resume(activity: Activity) {
        // Activities are matched by identity; first throws if the activity was not started through
        // launch.
        controllers.first { it.get() === activity }.pause().resume()
        idle()
    }

    fun <T : Activity> launch(type: Class<T>, intent: Intent = Intent(app, type)): T {
        val controller = Robolectric.buildActivity(type, intent)
        controllers.add(controller)
        // setup() takes the activity through create, start, resume and visible before returning
        // it.
        return controller.setup().get()
    }

    /**
     * Starts the activity the app asked for last, as the system would.
     */
    fun launchStarted(): Activity {
        val intent = shadowOf(app).nextStartedActivity ?: error("no activity was started")
        // An implicit intent has no component, so it is resolved through the package manager; the
        // !! fails if nothing handles it.
        val component = intent.component ?: app.packageManager.resolveActivity(intent, 0)!!.activityInfo.let {
            android.content.ComponentName(it.packageName, it.name)
        }
        @Suppress("UNCHECKED_CAST")
        return launch(Class.forName(component.className) as Class<Activity>, intent)
    }

    /**
     * The launcher activity the manifest declares, started as the launcher does.
     */
    fun launchFromLauncher(): Activity = launchStarted(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    private fun launchStarted(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        return launch(Class.forName(intent.component!!.className) as Class<Activity>, intent)
    }

    /**
     * getLatestDialog can return a dialog that has already been dismissed, hence the isShowing
     * check.
     */
    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /**
     * The walk is depth-first, so texts come in layout order. A view that is not VISIBLE hides its
     * whole subtree, an EditText yields its content, and blank texts are dropped.
     */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * A tap; the time moves on past the app's guard against double taps.
     */
    fun click(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
    }

    /**
     * Signs in as the stand-in's demo user the way the login screen does, then opens the main
     * screen.
     */
    fun signIn(): MainActivity {
        val viewModel = RequestViewModel()
        var login: LoginResult? = null
        // observeForever needs no lifecycle owner, which matters because no screen exists yet.
        viewModel.login(LoginRequest("13800138000", "123456")).observeForever { login = it.data }
        waitUntil("login") { login != null }
        var user: UserInfo? = null
        // The status call needs the id and token from the login answer, so it can only be made
        // after the first wait.
        viewModel.fetchUserStatus(login!!.getUserId()!!, login!!.getToken()!!).observeForever { user = it.data }
        waitUntil("user info") { user != null }
        // The session is cached before launch so MainActivity finds it when it is created.
        CacheUtil.saveToken(login!!.getToken()!!)
        CacheUtil.saveUserId(login!!.getUserId()!!)
        CacheUtil.saveUserInfo(user)
        CacheUtil.setCurrentUserInfo(user)
        return launch(MainActivity::class.java)
    }
}
