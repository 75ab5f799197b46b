package com.dorrotro.jsq.app.ext

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.jalvetia.android.common.internal.setBlockingOnClickListener
import com.dorrotro.jsq.R
import com.dorrotro.jsq.XApplication
import unnamed.ThemeColors

/**
 * RecyclerView 配置
 * @receiver RecyclerView
 * @param layoutManager LayoutManager
 * @param bindAdapter RecyclerView.Adapter
 * @param nestedScrolling Boolean
 * @return RecyclerView
 */
fun RecyclerView.setupRecyclerView(
	layoutManager: RecyclerView.LayoutManager,
	bindAdapter: RecyclerView.Adapter<*>,
	nestedScrolling: Boolean = true
): RecyclerView {
	this.layoutManager = layoutManager
	// Assumes adapter changes never resize the RecyclerView itself.
	setHasFixedSize(true)
	adapter = bindAdapter
	isNestedScrollingEnabled = nestedScrolling
	return this
}

/**
 * 隐藏软键盘（仅当前有焦点的 View 时）
 */
fun Activity?.hideKeyboard() {
	// A null receiver or no focused view makes this a no-op, because the window token comes from
	// the focused view.
	if (this==null){
		return
	}
	val view = currentFocus
	if (view==null){
		return
	}
	(this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
		.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
}

/**
 *自定义 当前应用标题
 * @receiver Toolbar
 * @param titleStr String
 * @param rightText String
 * @param color Int
 * @param bgColor Int
 * @return Toolbar
 */
 fun Toolbar.initToolbar(
	titleStr: String = "",
	rightText: String = "",
	color: Int = R.color.white,
	bgColor: Int = R.color.transparent): Toolbar {
	setBackgroundColor(ThemeColors.toolbarColor(context))
	// Clears the Toolbar's built-in title so only the toolbarTitle view shows text.
	title = ""
	findViewById<AppCompatTextView>(R.id.toolbarTitle).text = titleStr
	findViewById<AppCompatTextView>(R.id.toolbarTitle).setTextColor(ContextCompat.getColor(context, color))
	// An empty rightText hides the view with GONE, so it takes no space.
	findViewById<AppCompatTextView>(R.id.right_text).visibility = if (rightText.isNotEmpty()) View.VISIBLE else View.GONE
	findViewById<AppCompatTextView>(R.id.right_text).text = rightText
	// This runs after the theme colour, so bgColor is the background that remains. It is a
	// resource id, not a colour value.
	setBackgroundResource(bgColor)

	return this
}


/**
 * 带后退按键 Toolbar 设置返回事件
 * @receiver Toolbar
 * @param titleStr String
 * @param rightText String
 * @param color Int
 * @param backIcon Int
 * @param bgColor Int
 * @param onBack Function1<Toolbar, Unit>
 * @return Toolbar
 */
fun Toolbar.initBack(
	titleStr: String = "",
	rightText: String = "",
	color: Int = R.color.white,
	backIcon: Int = R.drawable.ic_back_normal_white,
	bgColor: Int =R.color.backgroundBlack,
	onBack: (Toolbar) -> Unit): Toolbar {
	title = ""
	findViewById<AppCompatTextView>(R.id.toolbarTitle).text = titleStr
	findViewById<AppCompatTextView>(R.id.toolbarTitle).setTextColor(
		ContextCompat.getColor(XApplication.instance.applicationContext, color))
	findViewById<AppCompatTextView>(R.id.right_text).visibility = if (rightText.isNotEmpty()) View.VISIBLE else View.GONE
	findViewById<AppCompatTextView>(R.id.right_text).text = rightText

	setBackgroundResource(bgColor)
	setNavigationIcon(backIcon)

	// Passes the Toolbar itself, so the caller does not need to capture it.
	setNavigationOnClickListener {
		onBack(this)
	}
	return this
}

/**
 *右边文字按钮
 * @receiver Toolbar
 * @param rightText String
 * @param onRightBtn Function0<Unit>
 * @return Toolbar
 */
fun Toolbar.showRight(
    rightText: String
	, onRightBtn: () -> Unit):Toolbar{
	findViewById<AppCompatTextView>(R.id.right_text).visibility = if (rightText.isNotEmpty()) View.VISIBLE else View.GONE
	findViewById<AppCompatTextView>(R.id.right_text).text = rightText
	// The listener is still set when rightText is empty, but a GONE view cannot be tapped.
	findViewById<AppCompatTextView>(R.id.right_text).setBlockingOnClickListener{
		onRightBtn()
	}
	return this
}
