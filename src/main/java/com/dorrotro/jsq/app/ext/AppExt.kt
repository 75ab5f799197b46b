/*
 * Builds a DialogInfo from the arguments, wraps it in a CorpDialogFragment with the caller's
 * button callbacks, and hands it to FragmentNavigator, with one variant for a Fragment host and
 * one for an Activity host. Also reads a process's name from /proc and checks lists for null or
 * empty.
 */
package com.dorrotro.jsq.app.ext

import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.jalvetia.android.common.base.DialogInfo
import com.jalvetia.android.common.base.ui.CorpDialogFragment
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException
import unnamed.FragmentNavigator

/**
 * 显示自定义 DialogFragment 消息对话框
 */
fun Fragment.showMessageDialog(
	title: String? = null,
	message: String = "",
	cancelable: Boolean = true,
	supportBack: Boolean = true,
	positiveButtonText: String = "确定",
	positiveAction: () -> Unit = {},
	negativeButtonText: String = "",
	negativeAction: () -> Unit = {}
) {
	val info = DialogInfo(
	title = title,
	message = message,
	positive = positiveButtonText,
	negative = negativeButtonText,
	supportBack = supportBack,
	supportCancelable = cancelable
	)
	val corpDialog = CorpDialogFragment.newInstance(info).apply {
		// Inside apply, the bare name resolves to the function parameter, not the dialog's
		// property, so the dialog invokes the caller's lambda.
		this.positiveAction = { positiveAction() }
		this.negativeAction = { negativeAction() }
	}
	FragmentNavigator.showFragmentDialog(this,corpDialog)
}

/**
 * 显示自定义 DialogFragment 消息对话框
 */
fun FragmentActivity.showMessageDialog(
	title: String? = null,
	message: String = "",
	cancelable: Boolean = true,
	supportBack: Boolean = true,
	positiveButtonText: String = "确定",
	positiveAction: () -> Unit = {},
	negativeButtonText: String = "",
	negativeAction: () -> Unit = {}
) {
	val info = DialogInfo(
	title = title,
	message = message,
	positive = positiveButtonText,
	negative = negativeButtonText,
	supportBack = supportBack,
	supportCancelable = cancelable
	)
	val corpDialog = CorpDialogFragment.newInstance(info).apply {
		this.positiveAction = { positiveAction() }
		this.negativeAction = { negativeAction() }
	}
	FragmentNavigator.showActivityDialog(this,corpDialog)
}

fun readProcessName(pid: Int): String? {
	var reader: BufferedReader? = null
	var processName: String? = null
	try {
		reader = BufferedReader(FileReader("/proc/$pid/cmdline"))
		// cmdline holds NUL-separated arguments; readLine returns null for an empty file, which
		// TextUtils.isEmpty also covers.
		processName = reader.readLine()
		if (!TextUtils.isEmpty(processName)) {
			processName = processName!!.trim { it <= ' ' }
		}
	} catch (throwable: Throwable) {
		throwable.printStackTrace()
		processName = null
	} finally {
		try {
			// reader stays null if opening the file threw.
			reader?.close()
		} catch (exception: IOException) {
			exception.printStackTrace()
		}

	}
	return processName
}

fun isNotEmptyList(list: List<*>?): Boolean {
	// False for both null and an empty list.
	return list != null && list.isNotEmpty()
}
