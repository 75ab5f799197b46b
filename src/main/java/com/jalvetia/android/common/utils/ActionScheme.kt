/*
 * Starts activities inside this app from a URI scheme string or a ready Intent, and builds such
 * Intents for later use. The string form of open parses the scheme into the Intent's data and
 * passes it to the Intent form. That form pins the package to the caller's own and starts the
 * activity. The getIntent variants build the same kind of Intent without starting it.
 */
package com.jalvetia.android.common.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import com.jalvetia.android.common.base.showToast
import com.jalvetia.android.common.internal.Logger
import com.dorrotro.jsq.R

/**
 * 跳转工具类
 */
@Keep
object ActionScheme {

    /**
     * 打开Scheme
     *
     * @param context                       上下文
     * @param scheme                        scheme
     * @param unHandlerBlock                未处理回调
     */
    fun open(context: Context, scheme: String, unHandlerBlock: (() -> Unit)? = null) {
        Logger.d("scheme = $scheme")
        // The Intent carries only data and no action, so it resolves by its URI and, once the
        // package is set, only against this app's own activities.
        val intent = Intent().apply {
            data = Uri.parse(scheme)
        }
        open(context, intent, unHandlerBlock)
    }

    /**
     * 打开Intent
     *
     * @param context                       上下文
     * @param intent                        intent
     * @param unHandlerBlock                未处理回调
     */
    fun open(context: Context, intent: Intent, unHandlerBlock: (() -> Unit)? = null) {
        try {
            // Starting an activity from a non-Activity context, such as the application context,
            // needs FLAG_ACTIVITY_NEW_TASK; the flag and the package are written into the caller's
            // Intent itself.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.setPackage(context.packageName)
            context.startActivity(intent)
        } catch (e: Exception) {
            // Any failure to start, such as no matching activity, lands here, and a caller's block
            // replaces the default toast.
            if (unHandlerBlock == null) {
                showToast(context, R.string.feature_not_supported)
            } else {
                unHandlerBlock.invoke()
            }
        }
    }

    /**
     * 获取隐式 [Intent] 对象
     *
     * @param context [Context]
     * @param scheme  String
     * @return [Intent]
     */
    fun getIntent(context: Context, scheme: String): Intent {
        Logger.d("scheme = $scheme")
        val data: Uri =
            Uri.parse(scheme)
        val intent = Intent()
        intent.data = data
        intent.setPackage(context.packageName)
        return intent
    }

    /**
     * 获取隐式 [Intent] 对象
     *
     * @param fragment [Fragment]
     * @param scheme   String
     * @return [Intent]
     */
    fun getIntent(fragment: Fragment, scheme: String): Intent {
        Logger.d("scheme = $scheme")
        val data: Uri =
            Uri.parse(scheme)
        val intent = Intent()
        intent.data = data
        // requireActivity throws if the fragment is not attached, so call this only while it is.
        intent.setPackage(fragment.requireActivity().packageName)
        return intent
    }

}
