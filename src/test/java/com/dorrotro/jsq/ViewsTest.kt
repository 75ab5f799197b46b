/*
 * Tests of the app's custom views, popups and dialogs, each shown in a bare AppCompatActivity or
 * drawn directly. show puts a layout or view on screen and runs the looper so that its state
 * settles. draw measures and lays a view out at an exact size and paints it on a Drawn canvas.
 * Drawn turns each drawing call into a line of text, so drawing is checked as a list of strings.
 * gone and shown read visibility and the current dialog for assertions.
 */
package com.dorrotro.jsq

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.os.CountDownTimer
import android.text.InputType
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.SimpleExpandableListAdapter
import android.widget.ViewFlipper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.dorrotro.jsq.app.dialog.MessagePopup
import com.dorrotro.jsq.app.ext.showMessageDialog
import com.dorrotro.jsq.app.view.ArcView
import com.dorrotro.jsq.app.view.ConfigItemView
import com.dorrotro.jsq.app.view.CountDownTextView
import com.dorrotro.jsq.app.view.FlikerProgressBar
import com.dorrotro.jsq.app.view.NumberProgressBar
import com.dorrotro.jsq.app.view.PasswordEditText
import com.dorrotro.jsq.app.view.ProgressWheel
import com.dorrotro.jsq.app.view.XExpandableListView
import com.dorrotro.jsq.app.weight.ContentViewPager
import com.dorrotro.jsq.app.weight.DefaultDecoration
import com.dorrotro.jsq.app.weight.SpaceItemDecoration
import com.dorrotro.jsq.ui.adapter.PayMoneyAdapter
import com.jalvetia.android.common.base.AlertDialogFragment
import com.jalvetia.android.common.base.DialogInfo
import com.jalvetia.android.common.base.ui.CorpDialogFragment
import com.jalvetia.android.common.views.CheckoutKeyboardView
import com.jalvetia.android.common.views.CorpConstraintLayout
import com.jalvetia.android.common.views.HttpViewGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import unnamed.KeyboardInputCallback
import unnamed.PayPackage
import java.time.Duration

class ViewsTest : AppTest() {

    /**
     * Lazy, so the host activity is launched on first use, after the test setup has run.
     */
    private val host by lazy { launch(AppCompatActivity::class.java) }

    /**
     * Inflates with no parent, then makes the result the host's whole content.
     */
    private fun show(layout: Int): View = host.layoutInflater.inflate(layout, null).also { host.setContentView(it); idle() }

    private fun show(view: View): View = view.also { host.setContentView(it); idle() }

    /**
     * True for each id whose view is not VISIBLE, so INVISIBLE counts as gone too.
     */
    private fun gone(root: View, vararg ids: Int) = ids.map { root.findViewById<View>(it).visibility != View.VISIBLE }

    private fun shown() = dialog()!!.window!!.decorView

    /**
     * EXACTLY by default; a few measurements pass AT_MOST or UNSPECIFIED instead.
     */
    private fun spec(size: Int, mode: Int = MeasureSpec.EXACTLY) = MeasureSpec.makeMeasureSpec(size, mode)

    /** Lays [view] out at w x h and notes what it draws. */
    private fun draw(view: View, w: Int, h: Int): List<String> {
        // Measures and lays out at exactly w x h from the origin before drawing, so the recorded
        // coordinates are in the view's own pixels.
        view.measure(spec(w), spec(h))
        view.layout(0, 0, w, h)
        return Drawn().also { view.draw(it) }.notes
    }

    /** A canvas that notes what is drawn on it as "kind colour coordinates", in either graphics mode. */
    class Drawn : Canvas() {
        /**
         * One entry per recorded call, in drawing order.
         */
        val notes = mutableListOf<String>()
        private fun note(kind: String, paint: Paint?, vararg at: Float) {
            // The kind, then the paint colour as hex when there is a paint, then the coordinates
            // truncated to Int. For example, drawRect(0f, 0f, 200f, 122f) with an opaque colour
            // gives "rect ff232b4b 0 0 200 122"; an alpha of 0x22 gives "223eadff".
            notes += (listOf(kind) + listOfNotNull(paint?.color?.let(Integer::toHexString)) + at.map { it.toInt() }).joinToString(" ")
        }
        /**
         * The int Rect overload is turned into floats, so both rect overloads record the same
         * form.
         */
        override fun drawRect(r: Rect, p: Paint) = note("rect", p, r.left * 1f, r.top * 1f, r.right * 1f, r.bottom * 1f)
        override fun drawRect(l: Float, t: Float, r: Float, b: Float, p: Paint) = note("rect", p, l, t, r, b)
        /**
         * Only the x radius is recorded, after the four edges.
         */
        override fun drawRoundRect(l: Float, t: Float, r: Float, b: Float, rx: Float, ry: Float, p: Paint) = note("roundRect", p, l, t, r, b, rx)
        /**
         * Delegates to the float overload, so a RectF round rect is recorded once, in the same
         * form.
         */
        override fun drawRoundRect(r: RectF, rx: Float, ry: Float, p: Paint) = drawRoundRect(r.left, r.top, r.right, r.bottom, rx, ry, p)
        /**
         * Paths and circles record only their colour, with no coordinates.
         */
        override fun drawPath(path: Path, p: Paint) = note("path", p)
        /**
         * Records the start and sweep angles, not the oval.
         */
        override fun drawArc(oval: RectF, start: Float, sweep: Float, center: Boolean, p: Paint) = note("arc", p, start, sweep)
        /**
         * The text itself and its x only; no colour is recorded.
         */
        override fun drawText(text: String, x: Float, y: Float, p: Paint) = note("text $text", null, x)
        override fun drawCircle(x: Float, y: Float, r: Float, p: Paint) = note("circle", p)
        /**
         * Wraps the colour in a Paint so that it goes through the same hex formatting.
         */
        override fun drawColor(color: Int) = note("color", Paint().apply { this.color = color })
        /**
         * Clips return true, meaning the clip is not empty, and record their bounds where the
         * overload gives them.
         */
        override fun clipPath(path: Path) = true.also { note("clipPath", null) }
        override fun clipRect(l: Float, t: Float, r: Float, b: Float) = true.also { note("clip", null, l, t, r, b) }
    }

    @Test
    fun configItemViewTakesItsAttributesHintSwitchAndBadge() {
        // The settings layout sets each ConfigItemView's attributes, and those decide which of its
        // parts show.
        val root = show(R.layout.fragment_settings)
        val reconnect = root.findViewById<ConfigItemView>(R.id.menuAutomaticReconnection)
        val apps = root.findViewById<ConfigItemView>(R.id.menuSpecifyApps)
        assertEquals(listOf("自动重连"), texts(reconnect))
        // Only the switch is shown on the reconnect item; its hint image, right arrow and hint
        // text are hidden.
        assertEquals(listOf(false, true, true, true), gone(reconnect, R.id.sb_switch, R.id.configItemHintImg, R.id.configItemRightIndicator, R.id.configItemHint))
        assertEquals(listOf(true, true, false), gone(apps, R.id.sb_switch, R.id.configItemHintImg, R.id.configItemRightIndicator))
        apps.setConfigItemHint("开启")
        // An empty hint leaves the earlier one in place, as the assertion below expects.
        apps.setConfigItemHint("")
        assertEquals(listOf(app.getString(R.string.action_specify_apps), "开启"), texts(apps))

        val changes = mutableListOf<Boolean>()
        // The listener hears both the user's tap, true, and the programmatic
        // setSwitchChecked(false).
        reconnect.setOnSwitchChangeListener { _, on -> changes += on }
        click(reconnect.findViewById(R.id.sb_switch))
        reconnect.setSwitchChecked(false)
        assertEquals(listOf(true, false), changes)

        // The badge is drawn in the overlay of the title's parent.
        val titleRow = reconnect.findViewById<View>(R.id.configItemTitle).parent as View
        reconnect.showTitleBadge()
        // The badge is a red circle, found by its colour among the notes of the title row's
        // drawing.
        assertTrue(draw(titleRow, titleRow.width, titleRow.height).contains("circle ffe84e40"))
        reconnect.hideTitleBadge(false)
        assertFalse(draw(titleRow, titleRow.width, titleRow.height).contains("circle ffe84e40"))
    }

    @Test
    fun passwordEditTextShowsHidesAndClears() {
        // The login layout holds both the password field and the account field.
        val root = show(R.layout.fragment_login)
        val password = root.findViewById<PasswordEditText>(R.id.textPassword)
        val input = password.editText!!
        val typed = mutableListOf<String>()
        password.setOnEditTextChangeListener(object : PasswordEditText.OnTextChangeListener {
            override fun onTextChange(view: View?, text: String) { typed += text }
        })
        // The listener receives the text without its surrounding spaces.
        input.setText(" secret ")
        assertEquals(listOf("secret"), typed)
        assertEquals(listOf(false, false), gone(password, R.id.show_pwd, R.id.clear_text))
        // Each tap toggles between showing and hiding the password characters.
        click(password.findViewById(R.id.show_pwd))
        assertTrue(input.transformationMethod is HideReturnsTransformationMethod)
        click(password.findViewById(R.id.show_pwd))
        assertTrue(input.transformationMethod is PasswordTransformationMethod)
        // Clearing empties the field and hides both icons.
        click(password.findViewById(R.id.clear_text))
        assertEquals("", password.getEditTextValue())
        assertEquals(listOf(true, true), gone(password, R.id.show_pwd, R.id.clear_text))

        val account = root.findViewById<PasswordEditText>(R.id.textAccountName)
        account.setEditText("13800138000")
        // The account field shows the clear icon but never the show-password icon.
        assertEquals(listOf(true, false), gone(account, R.id.show_pwd, R.id.clear_text))

        // With no input type in the layout, the field still takes text.
        assertEquals(InputType.TYPE_CLASS_TEXT, PasswordEditText(host, Robolectric.buildAttributeSet().build()).editText!!.inputType)
    }

    @Test
    fun countDownTextViewStopsItsTimerWhenDetached() {
        val text = show(CountDownTextView(host)) as CountDownTextView
        // The view exposes its timer, so a test can set one and later check that it has been
        // dropped.
        text.timer = object : CountDownTimer(60_000, 1_000) {
            override fun onTick(left: Long) { text.text = "$left" }
            override fun onFinish() {}
        }.start()
        // Replacing the content detaches the view, which must cancel its timer and set it to null.
        host.setContentView(View(host))
        text.text = ""
        // Three seconds pass; a timer still running would have written the remaining time into the
        // text.
        shadowOf(host.mainLooper).idleFor(Duration.ofSeconds(3))
        assertEquals(listOf(null, ""), listOf(text.timer, text.text.toString()))
    }

    @Test
    fun messagePopupTypesShowTheirTextsAndReportTheirButtons() {
        // Per popup type, the texts expected in order: type 1 has both buttons, type 2 only the
        // positive one, type 3 no content.
        val expected = mapOf(1 to listOf("标题1", "内容", "否", "是"), 2 to listOf("标题2", "内容", "是"), 3 to listOf("标题3", "是"))
        for ((type, texts) in expected) {
            val clicked = mutableListOf<View>()
            val popup = MessagePopup.Builder(host).setTitle("标题$type").setContent(if (type == 3) null else "内容")
                .setNegativeButton("否") { clicked += it }.setPositiveButton("是") { clicked += it }
                .setAutoDismiss(false).create(type)
            popup.showPopupWindow()
            idle()
            assertEquals(texts, texts(shown()))
            click(popup.positiveButton)
            // Types without a negative button return null here, and the click is skipped.
            popup.negativeButton?.let { click(it) }
            // The callbacks receive the clicked view, positive first.
            assertEquals(listOfNotNull(popup.positiveButton, popup.negativeButton), clicked)
            // Back does not dismiss the popup either; it is closed by hand before the next type.
            dialog()!!.onBackPressed()
            assertTrue(popup.isShowing)
            popup.dismiss()
        }
    }

    @Test
    fun corpDialogFragmentShowsItsInfoAndRunsItsButtons() {
        val done = mutableListOf<String>()
        // The message is HTML; the displayed text has the tags removed.
        val corp = CorpDialogFragment.newInstance(DialogInfo(R.drawable.ic_back_normal_white, "温馨提示", "确定<b>退出</b>登录？", "确定", "取消", true)).apply {
            negativeAction = { done += "cancel" }
            positiveAction = { done += "ok" }
        }
        corp.show(host.supportFragmentManager, null)
        idle()
        // Its view may go and come back more than once; each time it is made anew.
        repeat(2) { host.supportFragmentManager.run { beginTransaction().detach(corp).commitNow(); beginTransaction().attach(corp).commitNow() } }
        idle()
        val first = dialog()!!
        // The default width is the screen's width less 64dp.
        assertEquals(host.resources.displayMetrics.widthPixels - 64, corp.requireView().layoutParams.width)
        assertEquals(listOf("温馨提示", "确定退出登录？", "取消", "确定"), texts(first.window!!.decorView))
        // Both the close icon and the second divider show for this info.
        assertEquals(listOf(false, false), gone(first.window!!.decorView, R.id.dialog_close, R.id.dialog_line2))
        // Back does not cancel this dialog; only its buttons close it.
        first.onBackPressed()
        assertTrue(first.isShowing)
        click(first.findViewById(R.id.action_cancel))
        assertFalse(first.isShowing)

        // Without a title the message dialog hides the title, the cancel button and the divider,
        // leaving the message and one confirm button.
        host.showMessageDialog(message = "已退出", positiveAction = { done += "ok" })
        idle()
        val second = shown()
        assertEquals(listOf("已退出", "确定"), texts(second))
        assertEquals(listOf(true, true, true), gone(second, R.id.dialog_title, R.id.action_cancel, R.id.dialog_line2))
        click(second.findViewById(R.id.action_confirm))
        // The cancel action ran for the first dialog and the confirm action for the second.
        assertEquals(listOf("cancel", "ok"), done)
        assertNull(dialog())
    }

    @Test
    fun alertDialogFragmentAnswersThroughItsCallback() {
        val answers = mutableListOf<Boolean>()
        // One dialog per button: positive answers true and negative false, in that order.
        for (button in listOf(AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE)) {
            AlertDialogFragment().apply {
                // The fragment reads its DialogInfo from the "key_data" argument.
                arguments = bundleOf("key_data" to DialogInfo(title = "提示", message = "继续？", positive = "是", negative = "否"))
                resultCallback = { answers += it }
            }.show(host.supportFragmentManager, null)
            idle()
            val alert = dialog() as AlertDialog
            // Texts in view order: title, message, then the negative button before the positive
            // one.
            assertEquals(listOf("提示", "继续？", "否", "是"), texts(alert.window!!.decorView))
            alert.onBackPressed()
            assertTrue(alert.isShowing)
            click(alert.getButton(button))
            assertFalse(alert.isShowing)
        }
        assertEquals(listOf(true, false), answers)
    }

    @Test
    fun httpViewGroupFlipsBetweenItsStatesAndRetries() {
        // The activity_main layout holds the HttpViewGroup under the id loading.
        val group = show(R.layout.activity_main).findViewById<HttpViewGroup>(R.id.loading)
        val flipper = group.findViewById<ViewFlipper>(R.id.http_view_flipper)
        // Visibility, the flipper's child index (0 loading, 1 empty, 2 error) and the texts of the
        // child on display.
        fun state() = listOf(group.visibility, flipper.displayedChild) + texts(flipper.currentView)
        group.showEmpty("暂无线路")
        assertEquals(listOf(View.VISIBLE, 1, "暂无线路"), state())
        group.showError()
        assertEquals(listOf(View.VISIBLE, 2, "加载失败，请检查网络"), state())
        var retries = 0
        group.setOnRetryListener { retries++ }
        // Retry calls the listener once and hides the whole group.
        click(group.findViewById(R.id.http_error_button))
        assertEquals(listOf(1, View.GONE), listOf(retries, group.visibility))
        group.showLoading()
        assertEquals(listOf(View.VISIBLE, 0), state().take(2))
        // showLoading(false) hides the group instead of showing the loading child.
        group.showLoading(false)
        assertEquals(View.GONE, group.visibility)
    }

    @Test
    fun checkoutKeyboardViewReportsItsKeys() {
        val keyboard = show(CheckoutKeyboardView(host)) as CheckoutKeyboardView
        // As the inflater does for a view in a layout.
        View::class.java.getDeclaredMethod("onFinishInflate").apply { isAccessible = true }.invoke(keyboard)
        val keys = mutableListOf<String>()
        keyboard.onInputCallback = object : KeyboardInputCallback {
            override fun onNumberInput(num: Int) { keys += "$num" }
            override fun onClear() { keys += "clear" }
            override fun onConfirm() { keys += "enter" }
            override fun onDelete() { keys += "delete" }
        }
        // Digits report their number; the other keys call their own callbacks, in the order
        // clicked.
        listOf(R.id.btn_num_7, R.id.btn_num_0, R.id.btn_delete, R.id.btn_clear, R.id.btn_enter).forEach { click(keyboard.findViewById(it)) }
        assertEquals(listOf("7", "0", "delete", "clear", "enter"), keys)
    }

    @Test
    fun drawnViewsDrawTheirState() {
        val arc = ArcView(host)
        // At 200 x 300 the ArcView fills a rect 122 pixels high and a path of the same colour; the
        // rect's height does not follow the view's height.
        assertEquals(listOf("rect ff232b4b 0 0 200 122", "path ff232b4b"), draw(arc, 200, 300))
        draw(arc, 100, 300)
        // Only the arc of the new size is in the path.
        assertEquals(100f, RectF().also { arc.path.computeBounds(it, true) }.right)

        val bar = FlikerProgressBar(host)
        // A first pass with no width, then a resize: the outline follows the size.
        bar.measure(spec(0), spec(40))
        // Two round-rect outlines inset 1 pixel on every side, so at width 200 they run from 1 to
        // 199.
        assertEquals(List(2) { "roundRect ff40c4ff 1 1 199 39 0" }, draw(bar, 200, 40))
        // Swaps the bar's bitmapCanvas for a fresh Drawn to record the fill pass at width 400.
        fun fill() = Drawn().also { bar.bitmapCanvas = it; draw(bar, 400, 40) }.notes
        bar.setProgress(25f)
        assertEquals(List(2) { "roundRect ff40c4ff 1 1 399 39 0" }, draw(bar, 400, 40))
        // 25% of 400 is 100, so the fill is clipped to 0..100 and painted in the bar's colour.
        assertEquals(listOf("clip 0 0 100 40", "color ff40c4ff"), fill())
        bar.paused = true
        // While paused, a new progress does not move the fill, which stays at 100.
        bar.setProgress(60f)
        assertEquals("clip 0 0 100 40", fill()[0])
        bar.paused = false
        bar.setProgress(120f)
        // 120% is capped at the full width of 400.
        assertEquals("clip 0 0 400 40", fill()[0])

        val number = NumberProgressBar(host)
        number.setProgress(40)
        val at40 = draw(number, 300, 31).map { it.split(" ") }
        // At 40%: the reached bar, the "40%" text, then the unreached bar in grey.
        assertEquals(listOf("rect ff3eadff", "text 40%", "rect ffcccccc"), at40.map { it[0] + " " + it[1] })
        // 40% of 300 is 120; the text's x is only required to fall within 90..130.
        assertTrue(at40[1][2].toInt() in 90..130)
        number.setProgress(150)
        // Progress above 100 shows 100%, and no unreached bar is drawn.
        assertEquals(listOf("rect ff3eadff", "text 100%"), draw(number, 300, 31).map { it.split(" ").take(2).joinToString(" ") })

        val wheel = ProgressWheel(host)
        // A full faint circle as the track, then a quarter arc starting at the top, -90 degrees.
        assertEquals(listOf("arc 223eadff 0 360", "arc ff3eadff -90 90"), draw(wheel, 100, 100))
        shadowOf(host.mainLooper).idleFor(Duration.ofMillis(500))
        // After 500 ms the arc has moved 180 degrees, from -90 to 90, with the same sweep.
        assertEquals("arc ff3eadff 90 90", draw(wheel, 100, 100)[1])

        // Corner radius 20, stroke 4 and a red stroke colour, given through the platform
        // attributes.
        val attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.radius, "20px")
            .addAttribute(android.R.attr.strokeWidth, "4px").addAttribute(android.R.attr.strokeColor, "#FF0000").build()
        val card = CorpConstraintLayout(host, attrs).apply { setBackgroundColor(Color.BLUE) }
        // Clips to the rounded shape, draws the blue background, then the red border inset by half
        // the stroke, 2 pixels, with radius 20.
        assertEquals(listOf("clipPath", "rect ff0000ff 0 0 100 100", "roundRect ffff0000 2 2 98 98 20"), draw(card, 100, 100))
    }

    @Test
    fun listHelpersSpaceAndMeasureTheirItems() {
        val list = RecyclerView(host).apply {
            layoutManager = LinearLayoutManager(host)
            adapter = PayMoneyAdapter(arrayListOf(PayPackage(1, "月"), PayPackage(2, "季"), PayPackage(3, "年")))
            // A 16-pixel divider plus a 4-pixel spacing decoration.
            addItemDecoration(DefaultDecoration(host).apply { setDivider(16) })
            addItemDecoration(SpaceItemDecoration(0, 4, true))
        }
        show(list)
        val rect = Rect()
        val offsets = (0 until 3).map { i -> list.getChildAt(i).let { list.getDecoratedBoundsWithMargins(it, rect); listOf(it.top - rect.top, rect.bottom - it.bottom) } }
        // Offsets above and below each row: 4 above the first row, 16 + 4 = 20 below every row but
        // the last, and only 4 below the last.
        assertEquals(listOf(listOf(4, 20), listOf(0, 20), listOf(0, 4)), offsets)

        val groups = List(3) { mapOf("name" to "地区$it") }
        fun heightOf(view: ExpandableListView) = view.apply {
            setAdapter(SimpleExpandableListAdapter(host, groups, android.R.layout.simple_expandable_list_item_1, arrayOf("name"),
                intArrayOf(android.R.id.text1), List(3) { emptyList<Map<String, String>>() }, 0, arrayOf(), intArrayOf()))
            measure(spec(300), spec(0, MeasureSpec.UNSPECIFIED))
        }.measuredHeight
        // Measured with no height limit, a plain ExpandableListView is only as tall as one row,
        // while XExpandableListView is at least as tall as all three groups.
        assertTrue(heightOf(XExpandableListView(host)) >= 3 * heightOf(ExpandableListView(host)))

        val pager = ContentViewPager(host)
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = 2
            override fun isViewFromObject(view: View, page: Any) = view === page
            override fun instantiateItem(container: ViewGroup, position: Int) =
                View(host).apply { minimumHeight = 100 + 150 * position; container.addView(this) }
        }
        show(pager)
        pager.measure(spec(300), spec(200, MeasureSpec.AT_MOST))
        // AT_MOST 200 caps the pager at 200, below its tallest page.
        assertEquals(200, pager.measuredHeight)
        pager.measure(spec(300), spec(400, MeasureSpec.AT_MOST))
        // With room for it, the pager takes the tallest page's height, 250, not the first page's
        // 100.
        assertEquals(250, pager.measuredHeight)
        // Inside a scrolling parent: no limit, the tallest page.
        pager.measure(spec(300), spec(0, MeasureSpec.UNSPECIFIED))
        assertEquals(250, pager.measuredHeight)
    }
}
