/*
 * Lets the user keep the app running in the background by opening the system screens that control
 * battery optimization, autostart and, on MIUI, hidden-app power settings. onViewCreated calls
 * initListener, which sets up the toolbar, shows or hides sections by API level and ROM, and binds
 * the click handlers. Each helper builds an Intent for a settings or security app and starts it,
 * and most of them turn a launch failure into a toast. Battery whitelist requests return through
 * onActivityResult under batteryRequestCode, which either restyles the battery button or offers a
 * dialog leading to the battery optimization settings.
 */
package com.dorrotro.jsq.ui.fragment.me

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.gyf.immersionbar.ImmersionBar
import com.jalvetia.android.common.base.ui.BaseFragment
import com.jalvetia.android.common.internal.setBlockingOnClickListener
import com.dorrotro.jsq.R
import com.dorrotro.jsq.XApplication
import com.dorrotro.jsq.app.ext.initBack
import com.dorrotro.jsq.app.ext.showMessageDialog
import unnamed.BackgroundRunCompat
import unnamed.BatteryOptimizationHelper
import unnamed.RomUtil
import unnamed.ToastUtil

class AvoidInterruptFragment : BaseFragment(R.layout.fragment_backgroud_setting) {

    override fun initImmersionBar() {
        // Makes the status bar transparent with light icons and hands the toolbar to ImmersionBar
        // as the title bar; view is nullable here, so the toolbar is only found once the
        // fragment's view exists.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).keyboardEnable(true)
            .titleBar(view?.findViewById<Toolbar>(R.id.toolbar)).init()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so that requireView() in initListener finds the inflated layout.
        initListener()
    }

    private fun initListener() {
        // --- 标题与返回 ---
        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
        // The title comes from a string resource, and the toolbar's back action delegates to
        // handleBack.
        toolbar.initBack(
            getString(R.string.more_background_set_title)
        ) { handleBack() }

        // --- 设备适配逻辑 ---
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // API 23 以下：隐藏电池 Section
            requireView().findViewById<View>(R.id.v_battery).visibility = View.GONE
            requireView().findViewById<View>(R.id.ll_battery).visibility = View.GONE
            requireView().findViewById<View>(R.id.tv_battery_tip).visibility = View.GONE
        } else {
            // API 23+：电池白名单检查
            if (BatteryOptimizationHelper.isIgnoringBatteryOptimizations(appContext)) {
                // The whitelist state is read once when the view is created: an app that is
                // already exempt gets the "opened" look and a disabled button, so it cannot ask
                // again.
                requireView().findViewById<AppCompatTextView>(R.id.tv_battery).text = getString(R.string.more_opened)
                requireView().findViewById<AppCompatTextView>(R.id.tv_battery).setTextColor(ContextCompat.getColor(appContext, R.color.white))
                requireView().findViewById<AppCompatTextView>(R.id.tv_battery).setBackgroundResource(R.color.transparent)
                requireView().findViewById<AppCompatTextView>(R.id.tv_battery).isEnabled = false
            } else {
                // Not exempt yet, so the button stays clickable and can issue the request.
                requireView().findViewById<AppCompatTextView>(R.id.tv_battery).isEnabled = true
            }

            // MIUI 适配
            if (RomUtil.isMiui()) {
                // These MIUI views are only revealed inside the API 23+ branch, so MIUI below API
                // 23 never shows them.
                requireView().findViewById<View>(R.id.v_miui).visibility = View.VISIBLE
                requireView().findViewById<AppCompatImageView>(R.id.iv_miui).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.ll_miui).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.tv_miui_tip).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.tv_miui_set).setOnClickListener {
                    openMiuiAppConfig()
                }
            }
        }

        // --- 所有按钮点击事件 ---

        // 电池
        requireView().findViewById<AppCompatTextView>(R.id.tv_battery).setBlockingOnClickListener {
            // The API check is repeated because the click handler is bound on every API level.
            // Below M it only shows a not-supported toast, and on M or later it requests the
            // exemption only if it is still missing, with the answer arriving in onActivityResult.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!BatteryOptimizationHelper.isIgnoringBatteryOptimizations(XApplication.instance.applicationContext)) {
                    BatteryOptimizationHelper.requestIgnoreBatteryOptimizations(this@AvoidInterruptFragment, batteryRequestCode)
                }
            } else {
                ToastUtil.showToast(getString(R.string.more_not_support))
            }
        }

        // 后台运行 (跳转系统设置)
        requireView().findViewById<AppCompatTextView>(R.id.tv_background_run).setBlockingOnClickListener {
            // When BackgroundRunCompat asks for the app details page, the ROM-specific routing
            // below is skipped entirely.
            if (BackgroundRunCompat.useAppDetailsSettings()) {
                openAppDetailsSettings()
            } else {
                try {
                    // Branches are tested in order and the first ROM check that matches wins, for
                    // example Huawei before Xiaomi.
                    when {
                        // Huawei and Xiaomi show an explanation dialog first, and the system
                        // screen opens only from the dialog's positive action.
                        RomUtil.isHuawei() -> {
                            // 华为
                            showMessageDialog(
                                getString(R.string.dialog_background_title),
                                getString(R.string.dialog_background_content),
                                positiveAction = {
                                    startHuaweiStartupManager()
                                }
                            )
                        }
                        RomUtil.isXiaomi() -> {
                            // 小米
                            showMessageDialog(
                                getString(R.string.dialog_background_title),
                                getString(R.string.dialog_background_content),
                                positiveAction = {
                                    startComponentActivity("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity")
                                }
                            )
                        }
                        // The vivo, Meizu and Smartisan branches call launchAppIntent, which has
                        // no catch of its own, so any failure there ends in the catch below.
                        RomUtil.isVivo() -> {
                            // vivo
                            launchAppIntent("com.iqoo.secure")
                        }
                        RomUtil.isMeizu() -> {
                            // 魅族
                            launchAppIntent("com.meizu.safe")
                        }
                        RomUtil.isSamsung() -> {
                            // 三星
                            try {
                                // Tries the first Samsung package and falls back to the second
                                // only if the first launch throws; if both fail, the outer catch
                                // shows the toast.
                                launchAppIntent("com.samsung.android.sm_cn")
                            } catch (ex: Exception) {
                                launchAppIntent("com.samsung.android.sm")
                            }
                        }
                        RomUtil.isLetv() -> {
                            // 乐视
                            startComponentActivity("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity")
                        }
                        RomUtil.isSmartisan() -> {
                            // 锤子
                            launchAppIntent("com.smartisanos.security")
                        }
                        // Sony and Coolpad get the same app details page as unknown ROMs.
                        RomUtil.isSony() -> {
                            openAppDetailsSettings()
                        }
                        RomUtil.isCoolpad() -> {
                            openAppDetailsSettings()
                        }
                        else -> {
                            // 其他
                            openAppDetailsSettings()
                        }
                    }
                } catch (e: Exception) {
                    // Catches exceptions thrown directly by the branches above.
                    ToastUtil.showToast(getString(R.string.dialog_not_support_setting))
                }
            }
        }
    }

    /**
     * 跳转 APP 详情设置页
     */
    private fun openAppDetailsSettings() {
        try {
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // Points the details screen at this app via a "package" URI; if the fragment is
            // detached, activity is null and the URI carries a null package.
            intent.data = Uri.fromParts("package", activity?.packageName, null)
            // Started for a result under detailsRequestCode, but onActivityResult has no branch
            // for that code, so the result goes unused.
            startActivityForResult(intent, detailsRequestCode)
        } catch (e: Exception) {
            ToastUtil.showToast(getString(R.string.dialog_not_support_setting))
        }
    }

    /**
     * 启动组件
     */
    private fun startComponentActivity(packageName: String, componentName: String) {
        try {
            val intent = Intent()
            val component = ComponentName(packageName, componentName)
            intent.component = component
            // FLAG_ACTIVITY_NEW_TASK opens the other app's activity in its own task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        } catch (e: Exception) {
            ToastUtil.showToast(getString(R.string.dialog_not_support_setting))
        }
    }

    /**
     * 启动应用
     */
    private fun launchAppIntent(packageName: String) {
        // getLaunchIntentForPackage gives null when the package is missing or has no launch
        // activity; this method has no try, so exceptions reach the caller's catch.
        val intent = activity?.packageManager?.getLaunchIntentForPackage(packageName)
        startActivity(intent)
    }

    /**
     * 华为启动管理
     */
    private fun startHuaweiStartupManager() {
        // Tries StartupNormalAppListActivity first; on failure it falls back to BootStartActivity
        // through startComponentActivity, which shows a toast if that also fails.
        try {
            val intent = Intent()
            intent.setComponent(ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        } catch (e: Exception) {
            startComponentActivity("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.bootstart.BootStartActivity")
        }
    }

    /**
     * 打开 MIUI powerkeeper 的 App 配置
     */
    private fun openMiuiAppConfig() {
        try {
            val intent = Intent()
            intent.setComponent(ComponentName("com.miui.powerkeeper", "com.miui.powerkeeper.ui.HiddenAppsConfigActivity"))
            // The extras name the package to configure, a fixed literal here rather than the
            // context's package name, plus a display label taken from app_name.
            intent.putExtra("package_name", "com.dorrotro.jsq")
            intent.putExtra("package_label", getString(R.string.app_name))
            startActivity(intent)
        } catch (e: Exception) {
            // Shows the not-supported toast and also prints the stack trace.
            ToastUtil.showToast(getString(R.string.more_not_support))
            e.printStackTrace()
        }
    }

    /**
     * Request codes that tell the results apart; only batteryRequestCode is handled in
     * onActivityResult.
     */
    private val batteryRequestCode = 1002
    private val detailsRequestCode = 1003

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On RESULT_OK the button takes the "opened" text, white colour and transparent
        // background, but unlike initListener its isEnabled state is left unchanged.
        if (requestCode == batteryRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                requireView().findViewById<AppCompatTextView>(R.id.tv_battery).text = getString(R.string.more_opened)
                requireView().findViewById<AppCompatTextView>(R.id.tv_battery).setTextColor(ContextCompat.getColor(appContext, R.color.white))
                requireView().findViewById<AppCompatTextView>(R.id.tv_battery).setBackgroundResource(R.color.transparent)
            } else if (resultCode == Activity.RESULT_CANCELED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On cancel, a dialog explains why background running is needed; its positive
                // action checks the exemption again and opens the battery optimization settings
                // only if it is still missing.
                showMessageDialog(
                    getString(R.string.dialog_background_title),
                    getString(R.string.dialog_allow_back_run),
                    positiveButtonText = "知道了",
                    positiveAction = {
                        if (!BatteryOptimizationHelper.isIgnoringBatteryOptimizations(XApplication.instance.applicationContext)) {
                            BatteryOptimizationHelper.openBatteryOptimizationSettings(this@AvoidInterruptFragment)
                        }
                    }
                )
            }
        }
    }

    companion object {
        /**
         * A factory that takes no arguments, so the fragment is created with no arguments bundle.
         */
        fun newInstance(): AvoidInterruptFragment {
            return AvoidInterruptFragment()
        }
    }

}
