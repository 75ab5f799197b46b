/*
 * Holds one process-wide store of app settings backed by SharedPreferences, whose defaults can
 * come from the application meta-data in the manifest. init must run before any read, because the
 * context it saves is a lateinit field used to open every preferences file.
 * getConfigStringByDefaultMetaData first looks the key up in meta-data and then asks the
 * preferences file for the stored value, with that meta-data value as the fallback. Both the
 * preferences objects and the ApplicationInfo are cached for the life of the single instance.
 */
package com.jalvetia.android.common.utils

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.Keep
import androidx.annotation.RequiresApi

/**
 * 配置参数缓存
 */
@Keep
class ConfigStorage {

    /**
     * Set by init to the application context, so the singleton keeps no Activity alive; reading it
     * before init throws.
     */
    private lateinit var context: Context

    /**
     * 是否为调试工程
     */
    private var isDebug: Boolean = false

    /**
     * 保存轻量级文件
     */
    private val mapSharePreference = HashMap<String, SharedPreferences>()

    /**
     * 缓存的 [ApplicationInfo]
     */
    private var applicationInfo: ApplicationInfo? = null

    @Keep
    companion object {

        /**
         * Default file name used by getConfigStringByDefaultMetaData.
         */
        const val SETTINGS = "settings"

        /**
         * Created on first use; lazy in its default mode makes that creation thread-safe.
         */
        private val instance: ConfigStorage by lazy {
            ConfigStorage()
        }

        /**
         * 获取当前 [ConfigStorage] 的实例
         */
        fun get(): ConfigStorage {
            return instance
        }

    }

    /**
     * 获取默认的配置参数
     *
     * <P>
     *     优先获取[AndroidManifest.xml]配置中的数据作为默认值，再获取本地存储的数据，若本地存储的数据获取不到，那么
     *     返回该默认值
     * </P>
     */
    fun getConfigStringByDefaultMetaData(
        key: String, default: Any,
        storageBusiness: String = SETTINGS
    ): Any? {
        //  1、优先获取[AndroidManifest.xml]配置中的数据
        val metaDataString = getMetaDataString(context, key, default)

        // The meta-data value is cast to the runtime type of default, so a manifest entry must
        // have that same type. For example, with default false, manifest value true and nothing
        // stored, the result is true; a stored false still wins.
        return when (default) {
            is String -> {
                getSharedPreferences(storageBusiness).getString(
                    key,
                    metaDataString as String
                )
            }
            is Boolean -> {
                getSharedPreferences(storageBusiness).getBoolean(
                    key,
                    metaDataString as Boolean
                )
            }
            is Long -> {
                getSharedPreferences(storageBusiness).getLong(
                    key,
                    metaDataString as Long
                )
            }
            is Int -> {
                getSharedPreferences(storageBusiness).getInt(
                    key,
                    metaDataString as Int
                )
            }
            else -> {
                // Other default types, such as Float, ignore the meta-data and read whatever is
                // stored under key, with default as fallback.
                getSharedPreferences(storageBusiness).all[key] ?: default
            }
        }
    }

    /**
     * 获取APP的MetaData参数
     * @param key 名称
     */
    fun getMetaDataString(context: Context, key: String, default: Any): Any? {
        try {
            // Loaded once, so later calls reuse it even when given another context.
            if (applicationInfo == null) {
                applicationInfo = context.packageManager
                    .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            }
            applicationInfo?.apply {
                if (this.metaData != null && this.metaData.containsKey(key)) {
                    return this.metaData.get(key)
                } else {
                    return default
                }
            }
        } catch (e: Exception) {
            // Any lookup failure, such as an unknown package name, falls back to default.
            e.printStackTrace()
            return default
        }
        return default
    }

    /**
     * 获取配置宿主
     */
    fun getSharedPreferences(storageBusiness: String): SharedPreferences {
        return getSharedPreferences(storageBusiness, "")
    }

    /**
     * 获取配置宿主
     *
     * @param storageBusiness 配置key
     * @param name            扩展名
     * @return 配置参数对象
     */
    fun getSharedPreferences(storageBusiness: String, name: String): SharedPreferences {
        synchronized(mapSharePreference) {
            // File names are joined with no separator, so ("settings", "_user") opens the file
            // "settings_user", and ("settings", "") opens "settings".
            val currentStorageBusiness: String = storageBusiness + name
            if (mapSharePreference[currentStorageBusiness] == null) {
                mapSharePreference[currentStorageBusiness] =
                    context.getSharedPreferences(currentStorageBusiness, Context.MODE_PRIVATE)
            }
            // The entry was filled just above if it was absent, so the non-null assertion holds
            // inside the lock.
            return mapSharePreference[currentStorageBusiness]!!
        }
    }

    /**
     * 初始化 [Context] 对象
     */
    fun init(context: Context, isDebug: Boolean = false) {
        this.context = context.applicationContext
        this.isDebug = isDebug
    }

    /**
     * 获取 [Context] 对象
     */
    fun getContext(): Context {
        return this.context
    }

    /**
     * 判断当前是否为调试模式
     */
    @RequiresApi(Build.VERSION_CODES.GINGERBREAD)
    fun isDebug(): Boolean {
        return isDebug
    }

}
