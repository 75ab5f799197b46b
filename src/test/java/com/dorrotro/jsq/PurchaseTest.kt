/*
 * Robolectric tests that drive the purchase tab of MainActivity and the app's web pages against
 * the local ApiServer held in `server`. purchaseTab signs in, opens the tab and waits for the
 * package rows. buy taps the buy button, keeps the intent the app sent in `request` and launches
 * WebActivity with a copy of it. returnAndConfirm backs out of that page and hands its result to
 * MainActivity against that same `request`, so within a test buy must run first. webView digs the
 * WebView out of a page so its shadow can be queried.
 */
package com.dorrotro.jsq

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.dorrotro.jsq.api.RequestViewModel
import com.dorrotro.jsq.app.util.CacheUtil
import com.dorrotro.jsq.ui.activity.MainActivity
import com.dorrotro.jsq.ui.activity.ServersActivity
import com.dorrotro.jsq.ui.activity.WebActivity
import com.dorrotro.jsq.ui.fragment.main.MainTabFragment
import com.dorrotro.jsq.ui.fragment.main.PurchaseFragment
import com.dorrotro.jsq.ui.fragment.web.CommonWebViewFragment
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import server.ApiServer
import java.net.URL
import java.time.LocalDate

/** The WebView that the AgentWeb stand-in put into the page's webcontent. */
internal fun webView(page: View): WebView {
    // Starts at the webcontent container and keeps taking the first child until a WebView turns
    // up.
    var view: View = page.findViewById(R.id.webcontent)
    while (view !is WebView) view = (view as ViewGroup).getChildAt(0)
    return view
}

class PurchaseTest : AppTest() {

    /** MainActivity after login, switched to tab 1 by tapping it; returns the purchase page. */
    private fun purchaseTab(packages: Int = 3): Pair<MainActivity, View> {
        val main = signIn()
        // Clicks the tab's own view, so the switch goes through the TabLayout's click handling
        // rather than a direct selection.
        main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.view.performClick()
        // single throws unless exactly one fragment matches, so a second MainTabFragment or
        // PurchaseFragment fails the test here.
        val tabs = main.supportFragmentManager.fragments.single { it is MainTabFragment }
        val page = tabs.childFragmentManager.fragments.single { it is PurchaseFragment }.requireView()
        // The activity-scoped RequestViewModel lets the wait below require that loading has
        // finished as well as that the row count equals `packages`: 3 by default, 0 for the
        // empty-list test.
        val vm = ViewModelProvider(main)[RequestViewModel::class.java]
        waitUntil("package list") { vm.loading.value == false && rows(page).size == packages }
        return main to page
    }

    /**
     * Only the RecyclerView's attached children are returned, that is, the rows that are laid out,
     * not every adapter item.
     */
    private fun rows(page: View) = page.findViewById<RecyclerView>(R.id.recyclerView).let { r ->
        (0 until r.childCount).map { r.getChildAt(it) }
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /**
     * One flag per row, true where its iv_selected mark is VISIBLE.
     */
    private fun selected(page: View) = rows(page).map { it.findViewById<View>(R.id.iv_selected).visibility == View.VISIBLE }

    /**
     * Set by buy and read by returnAndConfirm, which passes it to receiveResult so MainActivity
     * sees the result under the request it started. It is null until buy has run.
     */
    private var request: Intent? = null

    /** Taps buy and opens the payment page the app asked for, as the system resolves it. */
    private fun buy(main: MainActivity, page: View): WebActivity {
        click(page.findViewById(R.id.btnBuy))
        // peek leaves the intent queued; the next line takes it off.
        waitUntil("order") { shadowOf(main).peekNextStartedActivityForResult() != null }
        request = shadowOf(main).nextStartedActivityForResult.intent
        // Resolves the intent through the package manager, so an implicit intent also passes as
        // long as it lands on WebActivity.
        assertEquals(WebActivity::class.java.name, app.packageManager.resolveActivity(request!!, 0)!!.activityInfo.name)
        return launch(WebActivity::class.java, Intent(request))
    }

    /** Closes the payment page with back, hands its result to MainActivity, confirms and returns the toast. */
    private fun returnAndConfirm(main: MainActivity, web: WebActivity): String? {
        // Back has to finish the page, which the next line checks, before its result code and data
        // can be forwarded.
        web.onBackPressedDispatcher.onBackPressed()
        assertTrue(web.isFinishing)
        shadowOf(main).receiveResult(request, shadowOf(web).resultCode, shadowOf(web).resultIntent)
        idle()
        val dialog = dialog()!!.window!!.decorView
        assertEquals(listOf("请确认已完成支付", "取消支付", "已完成支付"), texts(dialog))
        click(dialog.findViewById(R.id.action_confirm))
        // The toast reports the order status: an unpaid order gives the failure text, and one
        // marked paid on the server gives the success text.
        waitUntil("order status") { toast() != null }
        return toast()
    }

    @Test
    fun purchaseTabShowsUserAndPackagesWithTheFirstSelected() {
        val (_, page) = purchaseTab()
        assertEquals("13800138000", text(page, R.id.tv_mobile))
        // The server's user starts out expiring 30 days from today.
        assertEquals("到期时间：${LocalDate.now().plusDays(30)}", text(page, R.id.tv_expire))
        val rows = rows(page)
        assertEquals(listOf("¥ 15.00", "月度会员(30天）", "流量 100GB · 时长 30天"), texts(rows[0]))
        assertEquals(listOf("¥ 40.00", "季度会员(90天）", "推荐", "流量 300GB · 时长 90天"), texts(rows[1]))
        assertEquals(listOf(true, false, false), selected(page))
        // The total carries two spaces after the currency sign, while the row price carries one.
        assertEquals("¥  15.00", text(page, R.id.tv_sum_money))
        // Clicking the third row moves the only selection there, and the total follows its price.
        click(rows[2])
        assertEquals(listOf(false, false, true), selected(page))
        assertEquals("¥  128.00", text(page, R.id.tv_sum_money))
    }

    @Test
    fun buyOrdersTheChoiceOnThePaymentPageAndAnUnpaidOrderFails() {
        val (main, page) = purchaseTab()
        click(rows(page)[1])
        // Tapping the row around the radio button checks that button and unchecks the other one.
        click(page.findViewById(R.id.ll_wechat))
        assertFalse(page.findViewById<RadioButton>(R.id.rb_alipay).isChecked)
        assertTrue(page.findViewById<RadioButton>(R.id.rb_wechat).isChecked)
        val web = buy(main, page)
        // The order number comes from the server, so the app must already have placed the order
        // when the payment page loads.
        val payUrl = "${server.url()}/pay?orderNo=${server.lastOrderNo()}"
        assertEquals(payUrl, shadowOf(webView(web.window.decorView)).lastLoadedUrl)
        assertEquals("支付", text(web.findViewById<Toolbar>(R.id.toolbar), R.id.toolbarTitle))
        // Robolectric's WebView only records URLs, so the page's content is fetched over HTTP to
        // check what it shows for the order.
        val payPage = URL(payUrl).readText()
        listOf("季度会员", "¥40.00", "微信支付", "未支付").forEach { assertTrue(it, payPage.contains(it)) }
        assertEquals("支付失败", returnAndConfirm(main, web))
    }

    @Test
    fun paidOrderShowsSuccessAndRefreshesTheUser() {
        val (main, page) = purchaseTab()
        // No row is clicked, so the first package, 30 days, is bought.
        val web = buy(main, page)
        assertTrue(server.markPaid(server.lastOrderNo()))
        assertEquals("支付成功", returnAndConfirm(main, web))
        // 30 days left plus the 30-day package gives today + 60.
        val expiry = "到期时间：${LocalDate.now().plusDays(60)}"
        waitUntil("user refreshed") { text(page, R.id.tv_expire) == expiry }
        assertEquals(LocalDate.now().plusDays(60).toString(), CacheUtil.getUserInfo()!!.expirationDate)
    }

    @Test
    fun emptyPackageListDoesNotCrashTheTab() {
        // Reads the server's private `data` object by reflection and empties its package list
        // before signing in, so the tab is built from zero packages.
        val data = ApiServer::class.java.getDeclaredField("data").apply { isAccessible = true }.get(server) as JsonObject
        data.add("packages", JsonArray())
        val (_, page) = purchaseTab(packages = 0)
        assertEquals("13800138000", text(page, R.id.tv_mobile))
    }

    @Test
    fun webActivityShowsAnyPageAndBackStepsThroughHistory() {
        // An implicit view intent for the deep link, restricted to this app's package, carrying
        // the page URL and the toolbar title as extras.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("suwa://common/webView")).setPackage(app.packageName)
            .putExtra("url", "${server.url()}/service").putExtra("title", "联系客服")
        // NEW_TASK is required because the activity is started from the application context rather
        // than from an activity.
        app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        val web = launchStarted() as WebActivity
        val toolbar = web.findViewById<Toolbar>(R.id.toolbar)
        assertEquals("联系客服", text(toolbar, R.id.toolbarTitle))
        val view = webView(web.window.decorView)
        assertEquals("${server.url()}/service", shadowOf(view).lastLoadedUrl)
        val link = "${server.url()}/service#mail"
        // History is pushed by hand: the current page, then a fragment link on it, so there is one
        // step to go back.
        shadowOf(view).pushEntryToHistory(view.url)
        shadowOf(view).pushEntryToHistory(link)
        // The first ImageButton inside the Toolbar is its navigation icon; tapping it steps back
        // in history just as back does.
        click((0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton })
        assertEquals("${server.url()}/service", view.url)
        shadowOf(view).pushEntryToHistory(link)
        // With history to step through, back goes to the previous entry and keeps the activity
        // open; the next back, with none left, finishes it.
        web.onBackPressedDispatcher.onBackPressed()
        assertEquals("${server.url()}/service", view.url)
        assertFalse(web.isFinishing)
        web.onBackPressedDispatcher.onBackPressed()
        assertTrue(web.isFinishing)
    }

    @Test
    fun webActivityWithoutUrlToastsAndCloses() {
        // Started with a title but no url extra.
        val web = launch(WebActivity::class.java, Intent(app, WebActivity::class.java).putExtra("title", "支付"))
        assertEquals(app.getString(R.string.url_can_not_empty), toast())
        assertTrue(web.isFinishing)
    }

    @Test
    fun commonWebViewFragmentLoadsItsPageAndStepsBack() {
        val url = "${server.url()}/service"
        // ServersActivity.start is given a plain launching activity, the fragment class and its
        // arguments under the webUrl and webTitle keys.
        ServersActivity.start(launch(AppCompatActivity::class.java), CommonWebViewFragment::class.java, bundleOf("webUrl" to url, "webTitle" to "联系客服"))
        val page = launchStarted() as ServersActivity
        assertTrue(texts(page.findViewById(R.id.toolbar)).contains("联系客服"))
        val web = webView(page.window.decorView)
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        shadowOf(web).pushEntryToHistory(url)
        shadowOf(web).pushEntryToHistory("$url#mail")
        page.onBackPressedDispatcher.onBackPressed()
        // Checks in one assertion that back stepped through history and left the activity open.
        assertEquals(listOf(url, false), listOf(web.url, page.isFinishing))
        page.onBackPressedDispatcher.onBackPressed()
        assertTrue(page.isFinishing)
    }
}
