/*
 * Tests the Mine tab of MainActivity and the settings pages opened from it: account display,
 * sharing, customer service, stored switches, per-app selection and keep-alive shortcuts. Each
 * test signs in and opens pages in order. It then checks the views, the values CacheUtil has
 * stored, or the intents the activity handed to the system, which are read through shadowOf(main).
 * Apps for the per-app picker are installed as package infos in Robolectric's package manager
 * before the screens that list them are opened.
 */
package com.dorrotro.jsq

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.provider.Settings
import android.view.View
import android.widget.ListView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.dorrotro.jsq.api.RequestViewModel
import com.dorrotro.jsq.app.util.CacheUtil
import com.dorrotro.jsq.app.view.ConfigItemView
import com.dorrotro.jsq.app.view.SwitchButton
import com.dorrotro.jsq.data.bean.SelectAppBean
import com.dorrotro.jsq.ui.activity.MainActivity
import com.dorrotro.jsq.ui.activity.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate

class MineTest : AppTest() {

    /**
     * All visible texts under the view are joined, so a compound row reads as one comma-separated
     * string, and a hidden view gives an empty string.
     */
    private fun text(page: View, id: Int) = texts(page.findViewById(id)).joinToString()

    /**
     * Every ConfigItemView holds its SwitchButton under the same sb_switch id, so the row id
     * decides which switch is returned.
     */
    private fun switch(page: View, id: Int) = page.findViewById<ConfigItemView>(id).findViewById<SwitchButton>(R.id.sb_switch)

    private fun settings(main: MainActivity): View {
        tap(mineTab(main), R.id.ll_setting)
        return top(main)
    }

    private fun appRow(list: RecyclerView, name: String): View {
        // The test waits for the adapter to fill, then idles so the rows exist as laid-out
        // children.
        waitUntil("apps listed") { list.adapter!!.itemCount > 1 }
        idle()
        // Only laid-out children are searched, and first throws if no row shows the name.
        return (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(name) }
    }

    /**
     * nonLocalizedLabel becomes the app's shown name; flags lets a test mark an app as a system
     * app.
     */
    private fun install(name: String, label: String, flags: Int = 0) = shadowOf(app.packageManager).installPackage(
        PackageInfo().apply {
            packageName = name
            applicationInfo = ApplicationInfo().apply { packageName = name; nonLocalizedLabel = label; this.flags = flags }
        })

    @Test
    fun mineShowsMemberAndGoPurchaseOpensPurchaseTab() {
        val main = logIn()
        val page = mineTab(main)
        // The expected expiry is 30 days from today, so the assertion holds on any day the test
        // runs.
        assertEquals(listOf("13800138000", "到期时间：${LocalDate.now().plusDays(30)}", "剩余流量：87.5", "您已开通速蛙会员", "立即续费"),
            listOf(R.id.textAccountName, R.id.textExpirationDate, R.id.textUnusedTraffic, R.id.textMemberShipStatus,
                R.id.textGoPurchase).map { text(page, it) })
        tap(page, R.id.rl_goPurchase)
        // Index 1 of the pager is the purchase tab.
        assertEquals(1, main.findViewById<ViewPager>(R.id.mainViewpager).currentItem)
    }

    @Test
    fun mineRefreshesAnUncachedUserAndShowsExpiry() {
        // A second account is registered straight over HTTP, bypassing the app, so the app has
        // never cached its user.
        val c = URL(server.url() + "/api/register").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.outputStream.write("""{"userName":"neo","account":"13900139000","password":"abcdefgh","rePassword":"abcdefgh"}""".toByteArray())
        // Success is checked by matching code "1" in the raw JSON body.
        assertTrue(c.inputStream.reader().readText().contains("\"code\":\"1\""))
        logIn("13900139000", "abcdefgh")
        // The cached user is dropped after login so that the Mine tab must fetch it itself.
        CacheUtil.saveUserInfo(null)
        val page = mineTab(launch(MainActivity::class.java))
        waitUntil("refreshed user") { text(page, R.id.textAccountName) == "13900139000" }
        // A freshly registered account has no membership, so the expired texts are expected.
        assertEquals("会员已到期, 立即购买", listOf(R.id.textMemberShipStatus, R.id.textGoPurchase).joinToString { text(page, it) })
    }

    @Test
    fun shareSharesAndCopiesTheCode() {
        val main = logIn()
        tap(mineTab(main), R.id.ll_invite)
        val page = top(main)
        assertEquals("DEMO01", text(page, R.id.tv_shareCode))
        tap(page, R.id.btn_share)
        // The share button starts a chooser that wraps the send intent, whose text is the share
        // code.
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("DEMO01", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        // Tapping the code itself copies it to the clipboard and shows a toast.
        tap(page, R.id.tv_shareCode)
        assertEquals("复制成功", toast())
        assertEquals("DEMO01", (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun customerServiceOpensTheServicePage() {
        val main = logIn()
        // The service url comes from base info, so that must be cached before the tap.
        waitUntil("base info") { CacheUtil.getBaseInfo() != null }
        tap(mineTab(main), R.id.ll_contact_customer)
        val web = launchStarted()
        assertTrue(web is WebActivity && !web.isFinishing)
        assertEquals(server.url() + "/service", web.intent.getStringExtra("url"))
        assertEquals("联系客服", web.intent.getStringExtra("title"))
    }

    @Test
    fun settingsSwitchesAreStoredAndShownAgain() {
        val main = logIn()
        var page = settings(main)
        // The defaults are: per-app selection off, automatic reconnection on, network lock off.
        assertEquals("关闭", page.findViewById<ConfigItemView>(R.id.menuSpecifyApps).configItemHint)
        assertTrue(switch(page, R.id.menuAutomaticReconnection).isChecked)
        assertFalse(switch(page, R.id.menuNetworkLock).isChecked)
        // click moves the clock past the double-tap guard, so the second switch is not swallowed.
        click(switch(page, R.id.menuAutomaticReconnection))
        click(switch(page, R.id.menuNetworkLock))
        assertFalse(CacheUtil.isAutoReconnecting())
        assertTrue(CacheUtil.isNetworkLock())
        // Leaving and reopening settings rebuilds the page, so the checks below read the stored
        // values, not the old views.
        main.onBackPressed()
        page = settings(main)
        assertFalse(switch(page, R.id.menuAutomaticReconnection).isChecked)
        assertTrue(switch(page, R.id.menuNetworkLock).isChecked)
    }

    @Test
    fun everyInfoIconInSettingsOpensItsDescription() {
        val page = settings(logIn())
        val icons = listOf(R.id.menuAutomaticReconnection, R.id.menuNetworkLock, R.id.menuSpecifyApps, R.id.menuAvoidInterrupt)
            .map { page.findViewById<ConfigItemView>(it).findViewById<View>(R.id.configItemHintImg) }.filter { it.isShown }
        val descriptions = icons.map { icon ->
            click(icon)
            // Each dialog must close on its positive button before the next icon is tapped;
            // otherwise dialog() would still return the earlier one.
            texts(dialog()!!.window!!.decorView).also { click(dialog()!!.findViewById(R.id.positiveButton)); assertNull(dialog()) }
        }
        assertEquals(listOf(listOf("断网保护", "加速连接断开时阻止所有网络访问，防止真实网络地址泄露", "确定")), descriptions)
    }

    @Test
    fun settingsAreLockedWhileConnected() {
        val main = logIn()
        val tab = top(main)
        // Setting isRunning on the activity's view model marks it connected without a server call.
        ViewModelProvider(main)[RequestViewModel::class.java].isRunning.value = 31
        tap(mineTab(main), R.id.ll_setting)
        assertEquals("请断开连接后再修改设置", toast())
        // The top page is unchanged, which shows that settings did not open.
        assertEquals(tab, top(main))
    }

    @Test
    fun perAppSelectionListsTicksAndDeletes() {
        install("com.example.alpha", "Alpha")
        // This is a system app, which the picker must leave out.
        install("com.example.system", "Sys", ApplicationInfo.FLAG_SYSTEM)
        val main = logIn()
        val settings = settings(main)
        tap(settings, R.id.menuSpecifyApps)
        // Turning the switch on opens the picker, which is read from the top page next.
        click(switch(top(main), R.id.menuSpecifyApps))
        var picker = top(main).findViewById<RecyclerView>(R.id.apps_recyclerView)
        click(appRow(picker, "Alpha"))
        // The row is looked up again after the click, as the list may have rebound it.
        assertTrue(appRow(picker, "Alpha").findViewById<View>(R.id.imageCheck).isShown)
        assertFalse(texts(picker).contains("Sys"))
        // Leaving the picker stores the ticked apps.
        main.onBackPressed()
        idle()
        assertEquals(listOf("com.example.alpha"), CacheUtil.getSelectedAppList().map { it.package_ame })
        main.onBackPressed()
        idle()
        // The settings row's hint now reflects the non-empty selection.
        assertEquals("开启", settings.findViewById<ConfigItemView>(R.id.menuSpecifyApps).configItemHint)
        tap(settings, R.id.menuSpecifyApps)
        val specify = top(main)
        val chosen = specify.findViewById<RecyclerView>(R.id.listSpecifiedApps)
        // The add row sits inside the chosen-apps list, so it is tapped through that list.
        tap(chosen, R.id.layoutAddApps)
        picker = top(main).findViewById(R.id.apps_recyclerView)
        // Reopening the picker shows the stored selection already ticked.
        assertTrue(appRow(picker, "Alpha").findViewById<View>(R.id.imageCheck).isShown)
        main.onBackPressed()
        idle()
        click(appRow(chosen, "Alpha"))
        // A short tap on a chosen app only shows a toast.
        assertEquals("请长按删除", toast())
        appRow(chosen, "Alpha").performLongClick()
        idle()
        (shadowOf(app).latestPopupWindow.contentView as ListView).performItemClick(null, 0, 0)
        idle()
        assertFalse(switch(specify, R.id.menuSpecifyApps).isChecked)
        assertFalse(CacheUtil.isBtnSelectApp())
        assertEquals(emptyList<Any>(), CacheUtil.getSelectedAppList())
    }

    @Test
    fun pickerKeepsTheSelectionWhenLeftEarlyOrRecreated() {
        install("com.example.alpha", "Alpha")
        install("com.example.beta", "Beta")
        CacheUtil.saveSelectedAppList(arrayListOf(SelectAppBean().apply { appName = "Alpha"; package_ame = "com.example.alpha" }))
        val main = logIn()
        tap(settings(main), R.id.menuSpecifyApps)
        val specify = top(main)
        click(switch(specify, R.id.menuSpecifyApps))
        // Left before the installed apps are listed.
        specify.findViewById<View>(R.id.layoutAddApps).performClick()
        main.supportFragmentManager.executePendingTransactions()
        main.onBackPressed()
        main.supportFragmentManager.executePendingTransactions()
        // Leaving early must keep the earlier selection rather than store an empty one.
        assertEquals(listOf("com.example.alpha"), CacheUtil.getSelectedAppList().map { it.package_ame })
        idle()
        // An app ticked, then the screen is made again (a rotation) while picking.
        tap(specify, R.id.layoutAddApps)
        click(appRow(top(main).findViewById(R.id.apps_recyclerView), "Beta"))
        // recreate rebuilds the activity and its fragments while Beta is ticked, so the tick must
        // already be stored or carried over.
        main.recreate()
        idle()
        // Alpha from before, then Beta, in that order.
        assertEquals(listOf("com.example.alpha", "com.example.beta"), CacheUtil.getSelectedAppList().map { it.package_ame })
    }

    @Test
    fun emptyPerAppSelectionTurnsTheSwitchOff() {
        val main = logIn()
        val settings = settings(main)
        tap(settings, R.id.menuSpecifyApps)
        val specify = top(main)
        click(switch(specify, R.id.menuSpecifyApps))
        assertTrue(CacheUtil.isBtnSelectApp())
        // Going back with nothing selected keeps the specify page on top and turns the option off.
        main.onBackPressed()
        idle()
        assertEquals(specify, top(main))
        assertFalse(switch(specify, R.id.menuSpecifyApps).isChecked)
        assertFalse(CacheUtil.isBtnSelectApp())
        // A second back returns to settings, whose hint shows the off state again.
        main.onBackPressed()
        idle()
        assertEquals("关闭", settings.findViewById<ConfigItemView>(R.id.menuSpecifyApps).configItemHint)
    }

    @Test
    fun keepAliveAsksForBatteryExemption() {
        val main = logIn()
        tap(settings(main), R.id.menuAvoidInterrupt)
        tap(top(main), R.id.tv_battery)
        // The exemption request is started for a result, with the app's package URI.
        val request = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, request.action)
        assertEquals("package:com.dorrotro.jsq", request.dataString)
        // A cancelled result leads to an offer of the general battery optimization settings, which
        // opens once confirmed.
        shadowOf(main).receiveResult(request, Activity.RESULT_CANCELED, null)
        idle()
        confirm()
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, shadowOf(main).nextStartedActivity.action)
    }

    @Test
    fun keepAliveOpensTheVendorScreens() {
        val main = logIn()
        tap(settings(main), R.id.menuAvoidInterrupt)
        val page = top(main)
        tap(page, R.id.tv_background_run)
        val details = shadowOf(main).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.action)
        assertEquals("package:com.dorrotro.jsq", details.dataString)
        // ShadowBuild changes the reported manufacturer, which selects which vendor screen is
        // opened.
        ShadowBuild.setManufacturer("Xiaomi")
        tap(page, R.id.tv_background_run)
        confirm()
        assertEquals("com.miui.permcenter.autostart.AutoStartManagementActivity", shadowOf(main).nextStartedActivity.component!!.className)
        // A manufacturer without a known screen gets the not-supported toast instead.
        ShadowBuild.setManufacturer("vivo")
        tap(page, R.id.tv_background_run)
        assertEquals(app.getString(R.string.dialog_not_support_setting), toast())
    }
}
