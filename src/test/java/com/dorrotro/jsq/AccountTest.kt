/*
 * Robolectric tests of login, registration, the account centre, password change and logout, run
 * through the real screens. Helpers find the page on top of an activity, fill PasswordEditText
 * fields, tap after the double-tap guard, and read toasts and dialogs; logIn chains them to reach
 * the main screen. Answers from the server arrive later, so tests wait for them, while local rule
 * failures are checked right after the tap.
 */
package com.dorrotro.jsq

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.dorrotro.jsq.app.util.CacheUtil
import com.dorrotro.jsq.app.view.PasswordEditText
import com.dorrotro.jsq.ui.activity.LoginActivity
import com.dorrotro.jsq.ui.activity.MainActivity
import com.dorrotro.jsq.ui.activity.SplashActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.time.LocalDate

/**
 * Defaults to the plain login route; other routes open other pages of the same activity.
 */
internal fun AppTest.openLogin(route: String = "suwa://common/login"): LoginActivity =
    launch(LoginActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(route)).setPackage(app.packageName))

/** The view of the page on top of the activity's container. */
internal fun top(activity: FragmentActivity): View =
    activity.supportFragmentManager.fragments.last { it.isVisible && it !is DialogFragment }.requireView()

/**
 * Writes into the EditText inside each PasswordEditText, so every id must name such a field on the
 * page.
 */
internal fun type(page: View, vararg fields: Pair<Int, String>) =
    fields.forEach { (id, text) -> page.findViewById<PasswordEditText>(id).editText!!.setText(text) }

/** A tap after the buttons' half-second guard against double taps; earlier toasts are forgotten. */
internal fun AppTest.tap(page: View, id: Int) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    ShadowToast.reset()
    click(page.findViewById(id))
}

internal fun AppTest.confirm() = click(dialog()!!.findViewById(R.id.action_confirm))

/**
 * All texts in the dialog's window joined together, or empty when no dialog is open, so contains
 * checks can poll before a dialog appears.
 */
internal fun AppTest.dialogText() = dialog()?.let { texts(it.window!!.decorView).joinToString() }.orEmpty()

/** Logs in through the login screen and opens the main screen it starts. */
internal fun AppTest.logIn(account: String = "13800138000", password: String = "123456"): MainActivity {
    val login = openLogin()
    type(top(login), R.id.textAccountName to account, R.id.textPassword to password)
    tap(top(login), R.id.buttonLogin)
    // The login screen finishes once the server accepts the login, and the main screen is the
    // activity it started.
    waitUntil("main screen") { login.isFinishing }
    return launchStarted() as MainActivity
}

/** Opens the mine tab and gives the screen's views. */
internal fun AppTest.mineTab(main: MainActivity): View {
    // Index 2 is the mine tab. The decor view is returned so that ids on the tab's page can be
    // found.
    click(main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.view)
    return main.window.decorView
}

class AccountTest : AppTest() {

    private fun str(id: Int) = app.getString(id)

    @Test
    fun loginSavesTheUserAndOpensMain() {
        logIn()
        assertTrue(CacheUtil.isLoggedIn())
        assertEquals("demo", CacheUtil.getUserInfo()!!.userName)
    }

    @Test
    fun loginChecksPhoneAndPasswordAndShowsRefusal() {
        val page = top(openLogin())
        // The phone number's second digit is 2, so the local phone rule fails and the toast is
        // there right after the tap.
        type(page, R.id.textAccountName to "12800138000", R.id.textPassword to "123456")
        tap(page, R.id.buttonLogin)
        assertEquals(str(R.string.login_phone_tip), toast())
        type(page, R.id.textAccountName to "13800138000", R.id.textPassword to " ")
        tap(page, R.id.buttonLogin)
        assertEquals(str(R.string.login_pwd_hint), toast())
        // This password passes the local checks, so the request reaches the server, which refuses
        // it with a dialog.
        type(page, R.id.textPassword to "1234567")
        tap(page, R.id.buttonLogin)
        waitUntil("refusal") { dialogText().contains("账号或密码错误") }
        assertFalse(CacheUtil.isLoggedIn())
    }

    @Test
    fun registeredAccountComesBackToLoginAndLogsIn() {
        val login = openLogin()
        val form = top(login)
        tap(form, R.id.textRegister)
        val page = top(login)
        type(page, R.id.textName to "neo", R.id.textAccount to "13900139000", R.id.textPassword to "abcdefgh",
            R.id.textRePassword to "abcdefgh")
        tap(page, R.id.buttonRegister)
        waitUntil("registered") { toast() == str(R.string.register_success) }
        // After success the register page is gone, and the original login page is on top again.
        assertEquals(form, top(login))
        assertEquals("13900139000", form.findViewById<PasswordEditText>(R.id.textAccountName).getEditTextValue())
        // No password is typed here, so a successful login shows that the form was filled with the
        // new credentials.
        tap(form, R.id.buttonLogin)
        waitUntil("main screen") { login.isFinishing }
        assertEquals("neo", CacheUtil.getUserInfo()!!.userName)
    }

    @Test
    fun registerChecksEachRuleAndShowsRefusal() {
        val login = openLogin()
        tap(top(login), R.id.textRegister)
        val page = top(login)
        fun register(name: String, phone: String, pwd: String, re: String) {
            type(page, R.id.textName to name, R.id.textAccount to phone, R.id.textPassword to pwd, R.id.textRePassword to re)
            tap(page, R.id.buttonRegister)
        }
        val ok = "13900139000"
        // Each row breaks exactly one rule while the rest stay valid: empty name, ten-digit phone,
        // empty password, 7 and 21 characters against the length limit, an empty or mismatched
        // repeat, and a password equal to the name or the phone.
        listOf(
            listOf("", ok, "abcdefgh", "abcdefgh") to R.string.title_user_name_tip,
            listOf("neo", "1390013900", "abcdefgh", "abcdefgh") to R.string.login_phone_tip,
            listOf("neo", ok, "", "") to R.string.register_new_pwd_tip,
            listOf("neo", ok, "abcdefg", "abcdefg") to R.string.login_pwd_tip,
            listOf("neo", ok, "a".repeat(21), "a".repeat(21)) to R.string.login_pwd_tip,
            listOf("neo", ok, "abcdefgh", "") to R.string.login_repwd_tips,
            listOf("neo", ok, "abcdefgh", "abcdefgi") to R.string.register_pwd_tip4,
            listOf("abcdefgh", ok, "abcdefgh", "abcdefgh") to R.string.register_pwd_tip,
            listOf("neo", ok, ok, ok) to R.string.register_pwd_tip,
        ).forEach { (f, tip) ->
            register(f[0], f[1], f[2], f[3])
            assertEquals(f.toString(), str(tip), toast())
        }
        // Twenty characters is the longest password accepted, so this request passes every local
        // rule and the server refuses the already registered number.
        register("neo", "13800138000", "a".repeat(20), "a".repeat(20))
        waitUntil("refusal") { dialogText().contains("该账号已注册") }
    }

    @Test
    fun accountCentreShowsTheUser() {
        val main = logIn()
        tap(mineTab(main), R.id.ll_userInfo)
        val page = top(main)
        // The expiry is expected 30 days from today, and the unused value is the total minus the
        // used value: 100 − 12.5 = 87.5.
        assertEquals(listOf("demo", "13800138000", "普通会员", LocalDate.now().plusDays(30).toString(), "100GB", "12.5", "87.5"),
            listOf(R.id.tv_userName, R.id.tv_mobile, R.id.tv_vip_status, R.id.tv_time, R.id.allTrafficValue,
                R.id.usedTrafficValue, R.id.unusedTrafficValue).map { texts(page.findViewById(it)).single() })
    }

    @Test
    fun passwordChangedFromAccountCentreLogsIn() {
        val main = logIn()
        tap(mineTab(main), R.id.ll_userInfo)
        val centre = top(main)
        tap(centre, R.id.ll_password)
        val page = top(main)
        assertEquals("13800138000", page.findViewById<PasswordEditText>(R.id.textAccount).getEditTextValue())
        type(page, R.id.textOldPassword to "123456", R.id.textPassword to "newpass88", R.id.textRePassword to "newpass88")
        tap(page, R.id.buttonResetPassword)
        waitUntil("changed") { toast() == str(R.string.register_modify_success) }
        assertEquals(centre, top(main))
        // Logging in again with the new password shows that the server stored it.
        logIn(password = "newpass88")
    }

    @Test
    fun changePasswordChecksEachRuleAndShowsRefusal() {
        // Before login there is no current user, so the account fails the phone check.
        val login = openLogin()
        tap(top(login), R.id.textForgotPassword)
        type(top(login), R.id.textPassword to "newpass88", R.id.textRePassword to "newpass88")
        tap(top(login), R.id.buttonResetPassword)
        assertEquals(str(R.string.login_phone_tip), toast())

        logIn()
        // This route opens the change-password page directly, and now the account field holds the
        // logged-in phone.
        val page = top(openLogin("suwa://common/login/changePwd"))
        listOf(
            listOf("1234567", "1234567") to R.string.login_pwd_tip,
            listOf("13800138000", "13800138000") to R.string.register_pwd_tip,
            listOf("a".repeat(21), "a".repeat(21)) to R.string.login_pwd_tip,
            listOf("newpass88", "") to R.string.register_pwd_tip3,
            listOf("newpass88", "newpass89") to R.string.register_pwd_tip4,
        ).forEach { (f, tip) ->
            type(page, R.id.textOldPassword to "123456", R.id.textPassword to f[0], R.id.textRePassword to f[1])
            tap(page, R.id.buttonResetPassword)
            assertEquals(f.toString(), str(tip), toast())
        }
        // A wrong old password passes every local rule, so only the server can refuse it.
        type(page, R.id.textOldPassword to "654321", R.id.textPassword to "newpass88", R.id.textRePassword to "newpass88")
        tap(page, R.id.buttonResetPassword)
        waitUntil("refusal") { toast() == "原密码错误" }
    }

    private fun assertBackAtLogin(main: MainActivity) {
        assertTrue(main.isFinishing)
        assertFalse(CacheUtil.isLoggedIn())
        // The app restarts at the splash screen, which then forwards to the login route, so
        // launchStarted is read twice, in that order.
        assertTrue(launchStarted() is SplashActivity)
        waitUntil("login screen") { shadowOf(app).peekNextStartedActivity()?.data?.toString() == "suwa://common/login" }
        assertTrue(launchStarted() is LoginActivity)
    }

    @Test
    fun logoutFromSettingsOpensLogin() {
        val main = logIn()
        tap(mineTab(main), R.id.ll_setting)
        tap(top(main), R.id.btnExit)
        assertTrue(dialogText().contains("确定退出登录？"))
        confirm()
        assertBackAtLogin(main)
    }

    @Test
    fun refusedUserInfoLogsOut() {
        logIn()
        // Replacing the token makes the next user-info request fail; a newly launched main screen
        // sends that request and answers the refusal with a dialog.
        CacheUtil.saveToken("expired")
        val main = launch(MainActivity::class.java)
        waitUntil("refusal") { dialogText().contains("登录已过期，请重新登录") }
        confirm()
        assertBackAtLogin(main)
    }
}
