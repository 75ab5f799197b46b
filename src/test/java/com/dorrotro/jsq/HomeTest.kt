/*
 * Tests the home tab of MainActivity after signIn, covering both the region list and the node
 * list. It checks choosing a region, ticking sub-servers in their own screen, keyword search and
 * node filtering. It also covers the announcement bar, the mode popup and connecting. The lists
 * fill asynchronously from the test server, so helpers wait until the adapter or the wanted row's
 * view holder exists before touching it. Asserted names and counts match the data the test server
 * returns.
 */
package com.dorrotro.jsq

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.dorrotro.jsq.api.RequestViewModel
import com.dorrotro.jsq.app.util.CacheUtil
import com.dorrotro.jsq.ui.activity.MainActivity
import com.dorrotro.jsq.ui.activity.ServersActivity
import com.dorrotro.jsq.ui.fragment.main.ServersSearchFragment
import com.dorrotro.jsq.ui.fragment.me.SpecifyAppFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class HomeTest : AppTest() {

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Waiting for the holder, rather than the item count, ensures the row is bound before its
     * child view is looked up.
     */
    private fun row(list: RecyclerView, position: Int, id: Int): View {
        waitUntil("row $position") { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(id)
    }

    private fun openServers(main: MainActivity): RecyclerView {
        click(main.findViewById(R.id.rl_node))
        val list = main.findViewById<RecyclerView>(R.id.listViewAll)
        // More than two items means the header and the random row, plus at least one region, have
        // arrived.
        waitUntil("regions") { (list.adapter?.itemCount ?: 0) > 2 }
        return list
    }

    @Test
    fun regionChosenOrRandomShowsOnHome() {
        val main = signIn()
        // Row 0 is the list's header, row 1 the random choice, then the regions by prower.
        click(row(openServers(main), 2, R.id.layoutRandomConnection))
        // rl_node being shown again means the list has closed and home is back on screen.
        waitUntil("home") { main.findViewById<View>(R.id.rl_node).isShown }
        assertEquals("广东 电信 01、广东 联通 02", main.text(R.id.textSelectedServerFull))
        assertEquals("粤", main.text(R.id.textProvinceAbbreviation))

        click(row(openServers(main), 1, R.id.layoutRandomConnection))
        waitUntil("home") { main.findViewById<View>(R.id.rl_node).isShown }
        assertEquals("全国随机", main.text(R.id.textSelectedServerFull))
        // Choosing the random entry clears any stored selection.
        assertTrue(CacheUtil.getSelectServersList().isEmpty())
    }

    @Test
    fun subServersAreTickedInTheirOwnScreenAndComeBackToHome() {
        val main = signIn()
        // Row 3 is the second region; its arrow opens that region's own server screen instead of
        // selecting it.
        click(row(openServers(main), 3, R.id.imageNextLevel))
        val servers = launchStarted() as ServersActivity
        assertEquals("北京", servers.findViewById<TextView>(R.id.toolbarTitle).text)
        click(row(servers.findViewById(R.id.listServers), 1, R.id.checkbox_server))
        // right_text confirms the ticks and finishes the screen.
        click(servers.findViewById(R.id.right_text))
        assertTrue(servers.isFinishing)
        // The finishing screen does not bring main back by itself here, so it is resumed to redraw
        // the selection.
        resume(main)
        assertEquals("北京 移动 02", main.text(R.id.textSelectedServerFull))
    }

    @Test
    fun searchMatchesAnyKeywordSortedById() {
        val main = signIn()
        openServers(main)
        click(main.findViewById(R.id.imgSearch))
        val search = launchStarted() as ServersActivity
        // Two keywords separated by a space: a server matches if it contains either one.
        search.findViewById<EditText>(R.id.textSearchKeyword).setText("上海 浙江")
        val results = search.findViewById<RecyclerView>(R.id.serversSearchResultList)
        // This is a lambda so the rows are read only after the wait below; each row goes through
        // row(), which waits for its holder.
        val names = { (0 until results.adapter!!.itemCount).map { (row(results, it, R.id.textCategoryTitle) as TextView).text.toString() } }
        waitUntil("results") { results.adapter!!.itemCount == 5 }
        // The five matches are ordered by id, not grouped by keyword, which is why the two regions
        // interleave.
        assertEquals(listOf("上海 电信 01", "上海 移动 02", "浙江 电信 01", "上海 联通 03", "浙江 移动 02"), names())
        click(row(results, 2, R.id.checkbox_server))
        click(search.findViewById(R.id.right_text))
        assertTrue(search.isFinishing)
        assertEquals(listOf("浙江 电信 01"), CacheUtil.getSelectServersList().map { it.areaname })
    }

    @Test
    fun searchDownloadsTheListWhenNoneIsCached() {
        val main = signIn()
        waitUntil("base info") { CacheUtil.getBaseInfo() != null }
        // Base info is cached but no server list is, so opening search must download the list.
        assertTrue(CacheUtil.getCachedServers().isEmpty())
        // start only requests the activity; launchStarted then builds it.
        ServersActivity.start(main, ServersSearchFragment::class.java)
        val search = launchStarted() as ServersActivity
        waitUntil("download") { CacheUtil.getCachedServers().isNotEmpty() }
        search.findViewById<EditText>(R.id.textSearchKeyword).setText("北京")
        // The count is read right after setText with no idle.
        assertEquals(2, search.findViewById<RecyclerView>(R.id.serversSearchResultList).adapter!!.itemCount)
    }

    @Test
    fun nodeIsFilteredByNameAndChosen() {
        val main = signIn()
        click(main.findViewById(R.id.ivNode))
        val list = main.findViewById<RecyclerView>(R.id.listViewAll)
        // 7 is the full node list, as NetworkTest.nodeListArrives also checks.
        waitUntil("nodes") { (list.adapter?.itemCount ?: 0) == 7 }
        main.findViewById<EditText>(R.id.edSearch).setText("北京")
        // idle runs anything the text change posted before the count is read.
        idle()
        assertEquals(2, list.adapter!!.itemCount)
        click(main.findViewById(R.id.btnClear))
        // Clearing the field restores all seven nodes.
        assertEquals(7, list.adapter!!.itemCount)
        main.findViewById<EditText>(R.id.edSearch).setText("浙江")
        // The title's parent is the row that takes the click; position 0 is the first node left
        // after filtering.
        click(row(list, 0, R.id.textServerRowTitle).parent as View)
        assertEquals("当前节点：浙江 电信 01", main.text(R.id.tv_message))
    }

    @Test
    fun announcementCloseHidesTheBar() {
        val main = logIn()
        assertTrue(main.findViewById<View>(R.id.homeAnnounceTopLayout).isShown)
        click(main.findViewById(R.id.homeAnnounceTopClose))
        assertFalse(main.findViewById<View>(R.id.homeAnnounceTopLayout).isShown)
    }

    @Test
    fun modeIsChosenInThePopupAndAppsRowOpensPerAppSelection() {
        val main = signIn()
        click(main.findViewById(R.id.tvVpnMode))
        // The TCP option lives in the popup, so it is found through the showing dialog.
        click(dialog()!!.findViewById(R.id.layoutImplTCP))
        assertEquals("TCP", main.text(R.id.tvVpnMode))
        click(main.findViewById(R.id.tvAppName))
        // The apps row opens per-app selection as a fragment inside MainActivity rather than as a
        // new activity.
        assertTrue(main.supportFragmentManager.fragments.last() is SpecifyAppFragment)
    }

    @Test
    fun connectingLocksSettingsUntilDisconnected() {
        val main = signIn()
        // viewModels gives the activity-scoped instance that the home screen itself uses.
        val viewModel by main.viewModels<RequestViewModel>()
        click(main.findViewById(R.id.connectLayout))
        // The test waits on the view model state, then checks that the status text and the
        // connected flag agree with it.
        waitUntil("connected") { viewModel.isRunning.value == 31 }
        assertEquals("已连接", main.text(R.id.textMessageContent))
        assertEquals(true, viewModel.connected.value)
        // Page 2 is made current so the settings entry is on the shown page before it is tapped.
        main.findViewById<androidx.viewpager.widget.ViewPager>(R.id.mainViewpager).currentItem = 2
        idle()
        click(main.findViewById(R.id.ll_setting))
        // While connected, the settings entry refuses with a toast instead of opening.
        assertEquals("请断开连接后再修改设置", toast())

        click(main.findViewById(R.id.connectLayout))
        // The second tap disconnects with no wait, resetting isRunning to 0 at once.
        assertEquals(0, viewModel.isRunning.value)
        assertEquals("未连接", main.text(R.id.textMessageContent))
    }

    @Test
    fun failedConfigDownloadStaysDisconnected() {
        val main = signIn()
        waitUntil("base info") { CacheUtil.getBaseInfo() != null }
        // The server stops after base info is cached, so the config download fails; an error
        // dialog must appear and the status must stay disconnected.
        server.stop()
        click(main.findViewById(R.id.connectLayout))
        waitUntil("error dialog") { dialog() != null }
        assertEquals("未连接", main.text(R.id.textMessageContent))
    }
}
