/*
 * Sets up app-wide services once when the process starts: config storage, a stored marker that
 * flags the first launch of this build, MMKV storage whose native library is loaded through
 * ReLinker, Bugly crash reporting, and a fallback RxJava error handler. The companion keeps the
 * running instance so other code can reach the application without a Context.
 */
package com.dorrotro.jsq

import android.content.SharedPreferences

import androidx.multidex.MultiDexApplication
import androidx.preference.PreferenceManager

import com.jalvetia.android.common.internal.Logger
import com.jalvetia.android.common.utils.ConfigStorage
import com.dorrotro.jsq.app.ext.readProcessName
import com.tencent.bugly.Bugly
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV

import io.reactivex.exceptions.UndeliverableException

import com.getkeepsafe.relinker.ReLinker
import io.reactivex.plugins.RxJavaPlugins

class XApplication : MultiDexApplication() {

    companion object {
        /**
         * Assigned at the start of onCreate; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: XApplication
        const val PREF_LAST_VERSION = "pref_last_version"
    }


    /**
     * True when the stored value differs from 262209, including a fresh install where the default
     * 0 is read; it stays true for this whole process even after the new value is saved.
     */
    var firstRun = false
    override fun onCreate() {
        super.onCreate()
        instance = this

        //配置
        ConfigStorage.get().init(this, false)


        // 262209 is the version code of this build
        val sp: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        val lastVersion = sp.getInt(PREF_LAST_VERSION, 0)
        firstRun = lastVersion != 262209
        if (firstRun) {
            sp.edit().putInt(PREF_LAST_VERSION, 262209).apply()
        }



        //mmkv
        MMKV.initialize(filesDir.absolutePath + "/mmkv") { s -> ReLinker.loadLibrary(this, s) }

        //bugly
        val context = applicationContext
        val packageName = context.packageName
        val processName: String? = readProcessName(android.os.Process.myPid())
        val strategy = CrashReport.UserStrategy(context)
        // Upload is enabled in the main process, whose name equals the package name, or when the
        // name can't be read.
        strategy.setUploadProcess(processName == null || processName == packageName)
        Bugly.init(applicationContext, "YOUR_BUGLY_APP_ID", false)


        // global error handler
        RxJavaPlugins.setErrorHandler { throwable ->
            if (throwable !is UndeliverableException) {
                // UndeliverableException is dropped silently and other errors are only logged, so
                // none of them is rethrown.
                Logger.e(throwable.toString())
            }
        }


    }

}
