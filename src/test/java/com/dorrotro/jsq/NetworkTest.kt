/*
 * Calls each RequestViewModel request and both downloads directly, with no screen, against the
 * test server. It checks the parsed answers and the ApiResult rules the screens depend on.
 * answer() sets a private lifecycle owner to RESUMED, observes the LiveData through
 * LiveDataObserver and waits for the first result that is not LOADING. login, token and
 * fetchBaseInfoInto are built on answer. The downloads need base info cached first, since their
 * file urls are taken from it.
 */
package com.dorrotro.jsq

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveData
import com.dorrotro.jsq.api.RequestViewModel
import com.dorrotro.jsq.app.util.CacheUtil
import com.dorrotro.jsq.data.bean.ServersListResponse
import com.jalvetia.android.common.http.arch.Status
import com.jalvetia.android.common.utils.ConfigStorage
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import server.ApiServer
import unnamed.ApiResult
import unnamed.CreateOrderRequest
import unnamed.LiveDataObserver
import unnamed.LoginRequest
import unnamed.LoginResult
import unnamed.QueryOrderRequest
import unnamed.RegisterRequest
import unnamed.UpdatePasswordRequest

/**
 * Every API call and both downloads through a real RequestViewModel against the server stand-in,
 * and the rules they rest on.
 */
class NetworkTest : AppTest() {

    /**
     * The view model is built directly rather than through a ViewModelProvider, so no activity
     * owns it.
     */
    private val vm = RequestViewModel()

    /**
     * This owner's state is set by the test; LiveData delivers only to observers whose owner is at
     * least STARTED.
     */
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override fun getLifecycle(): Lifecycle = registry
    }

    /** The final result of a call, observed as the screens do. */
    private fun <T> answer(live: LiveData<ApiResult<T>>): ApiResult<out T> {
        owner.registry.currentState = Lifecycle.State.RESUMED
        var got: ApiResult<out T>? = null
        // LOADING is skipped so got ends as SUCCESS or ERROR; a null value leaves got null and the
        // wait goes on.
        LiveDataObserver.observe(live, owner) { if (it?.status != Status.LOADING) got = it }
        waitUntil("an answer") { got != null }
        return got!!
    }

    private fun login(account: String = "13800138000", password: String = "123456"): ApiResult<out LoginResult> =
        answer(vm.login(LoginRequest(account, password)))

    /**
     * Each call logs in the demo account afresh.
     */
    private fun token() = login().data!!.getToken()!!

    private fun fetchBaseInfoInto(root: String) {
        val base = answer(vm.fetchBaseInfo())
        assertEquals(Status.SUCCESS, base.status)
        // The file root must follow whichever server answered, which lets a second server's url
        // check the host switch.
        assertEquals("$root/files/", base.data!!.url)
        CacheUtil.saveBaseInfo(base.data)
    }

    @Test
    fun baseInfoPointsAtTheServer() {
        val base = answer(vm.fetchBaseInfo()).data!!
        assertEquals(262209, base.versionCode)
        assertEquals("${server.url()}/files/suwa_update.apk", base.downloadUrl)
        assertEquals("${server.url()}/files/", base.url)
        assertEquals("${server.url()}/service", base.serviceUrl)
    }

    /** BaseUrlInterceptor moves calls aimed at the code's own host to the "main_http_host" setting, read per call. */
    @Test
    fun callsFollowTheMainHttpHostSetting() {
        // A second server on its own port; a matching file root proves the call went where the
        // setting points.
        val other = ApiServer(0)
        other.start()
        try {
            ConfigStorage.get().getSharedPreferences("settings").edit().putString("main_http_host", other.url()).commit()
            fetchBaseInfoInto(other.url())
        } finally {
            // The server is stopped in finally so a failed assertion does not leave it running.
            other.stop()
        }
        // A setting with a default of another type gives what is stored, else the default.
        assertEquals(1.5f, ConfigStorage.get().getConfigStringByDefaultMetaData("scale", 1.5f))
        ConfigStorage.get().getSharedPreferences("settings").edit().putFloat("scale", 2f).commit()
        // Once a float is stored, it is returned instead of the default.
        assertEquals(2f, ConfigStorage.get().getConfigStringByDefaultMetaData("scale", 1.5f))
    }

    /** Also liveQuery's code check: a refusal (HTTP 200, code "0") is an ERROR with the server's message. */
    @Test
    fun registerThenLoginAndATakenAccountIsRefused() {
        val request = RegisterRequest("neo", "13900139000", "abc123", "abc123")
        assertEquals(Status.SUCCESS, answer(vm.register(request)).status)
        val taken = answer(vm.register(request))
        assertEquals(Status.ERROR, taken.status)
        // The error carries the server's own message and code, and httpCode 200 shows the HTTP
        // exchange itself succeeded.
        assertEquals("该账号已注册", taken.error!!.message)
        assertEquals("0", taken.error!!.code)
        assertEquals(200, taken.error!!.httpCode)
        // The first registration still logs in.
        assertEquals(Status.SUCCESS, login("13900139000", "abc123").status)
    }

    @Test
    fun loginGivesTokenAndUserId() {
        val ok = login().data!!
        assertTrue(!ok.getToken().isNullOrEmpty())
        assertEquals("1", ok.getUserId())
    }

    @Test
    fun userInfoShowsTheMembership() {
        val login = login().data!!
        val user = answer(vm.fetchUserStatus(login.getUserId()!!, login.getToken()!!)).data!!
        assertEquals("13800138000", user.account)
        assertEquals("demo", user.userName)
        // The server counts expiry from today, so the expected date is computed the same way.
        assertEquals(LocalDate.now().plusDays(30).toString(), user.expirationDate)
        assertEquals("87.5", user.unusedTraffic)
        assertEquals("DEMO01", user.shareCode)
    }

    @Test
    fun changedPasswordReplacesTheOldOne() {
        // The old password, then the new one twice.
        val changed = answer(vm.updatePassword(UpdatePasswordRequest(token(), "123456", "654321", "654321")))
        assertEquals(Status.SUCCESS, changed.status)
        assertEquals(Status.SUCCESS, login(password = "654321").status)
    }

    @Test
    fun nodeListArrives() {
        val nodes = answer(vm.fetchNodeList(token())).data!!
        assertEquals(7, nodes.size)
        assertEquals("广东 电信 01", nodes[0].name)
    }

    @Test
    fun packageListArrives() {
        val packages = answer(vm.fetchPackageList(token())).data!!
        assertEquals(listOf("月度会员", "季度会员", "年度会员"), packages.map { it.name })
        assertEquals(2, packages[1].id)
        assertEquals("40.00", packages[1].price)
        assertEquals(1, packages[1].type)
        assertTrue(packages[1].content!!.contains("\"dataSize\":\"300GB\""))
    }

    @Test
    fun orderIsCreatedAndStaysUnpaidUntilMarkedPaid() {
        val token = token()
        val order = answer(vm.createOrder(CreateOrderRequest(token, "40.00", "pay_alipay", "2", "0"))).data!!
        // lastOrderNo confirms that the number came from the server.
        assertEquals(server.lastOrderNo(), order.orderNo)
        assertEquals("url", order.type)
        assertEquals("${server.url()}/pay?orderNo=${order.orderNo}", order.url)
        val query = QueryOrderRequest(token, order.orderNo!!)
        assertEquals(0, answer(vm.queryOrderStatus(query)).data!!.payStatus)
        // markPaid changes the order on the server, and the next query must reflect it.
        assertTrue(server.markPaid(order.orderNo))
        assertEquals(1, answer(vm.queryOrderStatus(query)).data!!.payStatus)
    }

    @Test
    fun serversListIsParsedSortedByProwerAndCached() {
        fetchBaseInfoInto(server.url())
        var list: ArrayList<ServersListResponse>? = null
        var failure: Throwable? = null
        // The second and third callbacks both store into failure, so either kind of failure ends
        // the wait.
        vm.downloadServers(app, { list = it }, { failure = it }, { failure = it })
        waitUntil("servers list") { list != null || failure != null }
        assertNull(failure)
        val regions = listOf("广东", "北京", "上海", "浙江", "四川")
        // Regions arrive sorted by prower, and the cache keeps that order.
        assertEquals(regions, list!!.map { it.areaname })
        // A region's servers are nested under its son list.
        assertEquals(listOf("北京 联通 01", "北京 移动 02"), list!![1].son!!.map { it.areaname })
        assertEquals(regions, CacheUtil.getCachedServers().map { it.areaname })
    }

    @Test
    fun configJsonIsDownloaded() {
        fetchBaseInfoInto(server.url())
        var file: java.io.File? = null
        var failure: Throwable? = null
        vm.downloadConfigJson(app, { file = it.file() }, { failure = it })
        waitUntil("config file") { file != null || failure != null }
        assertNull(failure)
        assertEquals("suwa_v2ray_config.json", file!!.name)
        assertTrue(file!!.readText().contains("\"protocol\":\"vmess\""))
    }

    @Test
    fun aFailedConnectionIsAnError() {
        fetchBaseInfoInto(server.url())
        // Base info is cached before the stop, so the download still has urls and fails only on
        // the connection.
        server.stop()
        val failed = answer(vm.fetchBaseInfo())
        assertEquals(Status.ERROR, failed.status)
        // -1 marks a failure that never got an HTTP response.
        assertEquals(-1, failed.error!!.httpCode)
        assertNull(failed.data)
        var downloadError: Throwable? = null
        vm.downloadServers(app, { }, { downloadError = it }, { })
        waitUntil("download error") { downloadError != null }
    }

    /** OneShotResourceObserver stays through LOADING and detaches after the final result. */
    @Test
    fun observerSeesLoadingThenTheResultAndDetaches() {
        owner.registry.currentState = Lifecycle.State.RESUMED
        val live = vm.fetchBaseInfo()
        val seen = ArrayList<Status?>()
        LiveDataObserver.observe(live, owner) { seen.add(it?.status) }
        // The observer is attached right after observe and detached once the final status arrives.
        assertTrue(live.hasObservers())
        waitUntil("the result") { seen.size == 2 }
        assertEquals(listOf(Status.LOADING, Status.SUCCESS), seen)
        assertFalse(live.hasObservers())
    }
}
