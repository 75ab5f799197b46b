/*
 * Persists login, user, server-choice and app-preference state as key-value pairs in two named
 * MMKV stores: most keys go in "suwa" and the line info goes in "cache". Objects and lists are
 * stored as JSON strings written with Gson and read back with Gson or JsonHelper. A missing or
 * empty string reads back as null or a new empty list, so several setters clear a value by writing
 * "" rather than removing the key. Each boolean flag has a default that applies until it is first
 * set. One user object is held only in memory beside the stored one. logout blanks the stored user
 * info and line info, then clears the web disk cache and the activity cache.
 */
package com.dorrotro.jsq.app.util

import android.text.TextUtils
import com.google.gson.Gson
import com.just.agentweb.AgentWebConfig
import com.jalvetia.android.common.internal.Logger
import com.dorrotro.jsq.XApplication
import com.dorrotro.jsq.data.bean.SelectAppBean
import com.dorrotro.jsq.data.bean.ServersListResponse
import com.dorrotro.jsq.data.bean.ServersSonResponse
import com.dorrotro.jsq.data.bean.VersionInfoResponse
import com.tencent.mmkv.MMKV
import unnamed.ActivityCacheManager
import unnamed.BaseInfo
import unnamed.JsonHelper
import unnamed.UserInfo

/**
 * desc：sp工具类
 */
object CacheUtil {

    /** MMKV **/

    val mmkv: MMKV by lazy { MMKV.mmkvWithID("suwa") }

    /** CACHE_MMKV **/

    val cacheMmkv: MMKV by lazy { MMKV.mmkvWithID("cache") }

    fun getToken(): String {
        return mmkv.decodeString("token", "")
    }
    fun saveToken(token: String) {
        mmkv.encode("token", token)
    }
    fun isLoggedIn(): Boolean {
        // Needs both a token and a stored user. Because logout blanks only the user info, this
        // turns false after logout even though the token key is kept.
        return getToken().isNotEmpty() && getUserInfo() != null
    }

    fun saveUserId(userId: String) {
        mmkv.encode("userId", userId)
    }

    fun getUserId(): String {
        return mmkv.decodeString("userId", "")
    }

    fun saveBaseInfo(bean: BaseInfo?) {
        // Gson writes a null bean as the text null, which getBaseInfo parses back to null.
        // saveUserInfo handles null differently by writing an empty string.
        val s = Gson().toJson(bean)
        mmkv.encode("baseInfo", s)
    }

    fun getBaseInfo(): BaseInfo? {
        val s = mmkv.decodeString("baseInfo")
        if (s.isNullOrEmpty()) {
            return null
        }
        return  Gson().fromJson(s, BaseInfo::class.java)
    }

    fun isNetworkLock(): Boolean {
        return mmkv.decodeBool("network_lock", false)
    }

    fun setNetworkLock(value: Boolean): Boolean {
        return mmkv.encode("network_lock", value)
    }

    fun getUserInfo(): UserInfo? {
        val s = mmkv.decodeString("user_info")
        // TextUtils.isEmpty covers both an absent key and the "" that saveUserInfo(null) writes.
        if (TextUtils.isEmpty(s)) {
            return null
        }
        return Gson().fromJson(s, UserInfo::class.java)
    }

    fun saveUserInfo(bean: UserInfo?) {
        if (bean == null) {
            // Writing "" instead of removing the key still makes getUserInfo return null and
            // isLoggedIn return false.
            mmkv.encode("user_info", "")
            return
        }
        val s = Gson().toJson(bean)
        mmkv.encode("user_info", s)
    }

    /**
     * 保存当前登录后的用户信息
     */
    private var currentUserInfo: UserInfo? = null
    /**
     * Memory only: this value is not written to MMKV, is separate from saveUserInfo, is null again
     * after the process restarts, and is not reset by logout.
     */
    fun setCurrentUserInfo(currentUserInfo: UserInfo?) {
        Logger.i("save userInfo -> " + currentUserInfo)
        this.currentUserInfo = currentUserInfo
    }

    fun getCurrentUserInfo(): UserInfo? {
        return currentUserInfo
    }

    fun isBtnSelectApp(): Boolean {
        return mmkv.decodeBool("btn_select_app", false)
    }

    fun setBtnSelectApp(flag: Boolean) {
        mmkv.encode("btn_select_app", flag)
    }

    fun getSelectedAppList(): ArrayList<SelectAppBean> {
        val json = mmkv.decodeString("cache_selected_app_List")
        // An absent or empty entry yields a new empty list, so callers never get null.
        if (json.isNullOrEmpty()) {
            return ArrayList()
        } else {
            return JsonHelper.fromJson<ArrayList<SelectAppBean>>(
                json,
                JsonHelper.typeOf<ArrayList<SelectAppBean>>(
                    SelectAppBean::class.java
                )
            )
        }
    }

    /**
     * 获得已缓存的服务器列表
     */
    fun getCachedServers(): ArrayList<ServersListResponse> {
        // Reads the string stored as-is by saveServersJson, so that string must be a JSON array of
        // ServersListResponse.
        val json = mmkv.decodeString("cache_servers_json")
        if (!json.isNullOrEmpty()) {
            return JsonHelper.fromJson<ArrayList<ServersListResponse>>(
                json,
                JsonHelper.typeOf<ArrayList<ServersListResponse>>(ServersListResponse::class.java)
            )
        }
        return ArrayList<ServersListResponse>()
    }

    fun saveSelectedAppList(selectedAppList: ArrayList<SelectAppBean>) {
        val json = Gson().toJson(selectedAppList)
        mmkv.encode("cache_selected_app_List", json)
    }

    /**
     * 获得用户名
     */
    fun getCacheUserName() : String {
        return mmkv.decodeString("cache_user_name", "")
    }

    /**
     * 保存用户名
     */
    fun saveUserName(userName:String): Boolean {
        return mmkv.encode("cache_user_name", userName)
    }

    /**
     * 获得密码
     */
    fun getCachePassword() : String {
        return mmkv.decodeString("cache_password", "")
    }


    fun saveServersJson(json: String) {
        mmkv.encode("cache_servers_json", json)
    }

    /**
     * Removing the key makes getSelectServersList return an empty list, which means a random
     * server.
     */
    fun removeSelectServersList() {
        mmkv.remove("select_servers_list")
    }

    fun saveSelectServersList(json: String) {
        mmkv.encode("select_servers_list", json)
    }

    /**
     * The servers chosen last; empty when none are chosen, which means a random one.
     */
    fun getSelectServersList(): ArrayList<ServersSonResponse> {
        val json = mmkv.decodeString("select_servers_list")
        if (json.isNullOrEmpty()) {
            return ArrayList()
        }
        return JsonHelper.fromJson(json, JsonHelper.typeOf<ArrayList<ServersSonResponse>>(ServersSonResponse::class.java))
    }

    fun getVersionInfo(): VersionInfoResponse? {
        val json = mmkv.decodeString("versionInfo")
        if (!json.isNullOrEmpty()) {
            return Gson().fromJson(json, VersionInfoResponse::class.java)
        }
        return null
    }


    fun saveLinesInfo(bean: ServersSonResponse?) {
        // Goes to the separate cache store. The let block returns encode's non-null Boolean, so
        // the elvis branch runs only when bean is null and then blanks the entry.
        bean?.let {
            val json = Gson().toJson(it)
            cacheMmkv.encode("linesInfo", json)
        } ?: let {
            cacheMmkv.encode("linesInfo", "")
        }

    }

    fun setRegistered(flag: Boolean) {
        mmkv.encode("registered", flag)
    }

    fun isRegistered(): Boolean {
        return mmkv.decodeBool("registered", false)
    }


    /**
     * 是否自动重新连接
     */
    fun isAutoReconnecting(): Boolean {
        // Defaults to true, so reconnecting is on until it is explicitly set to false.
        return mmkv.decodeBool("auto_reconnecting", true)
    }

    /**
     * Returns MMKV's result for the write.
     */
    fun setAutoReconnecting(flag: Boolean): Boolean {
        return mmkv.encode("auto_reconnecting", flag)
    }



    fun setFirstLogin(flag: Boolean) {
        mmkv.encode("first_login", flag)
    }

    fun isFirstLogin(): Boolean {
        // Reads true on a fresh install until setFirstLogin(false) is called.
        return mmkv.decodeBool("first_login", true)
    }


    fun setFirstShowPrivacy(flag: Boolean) {
        mmkv.encode("first_show_privacy", flag)
    }

    fun isFirstShowPrivacy(): Boolean {
        return mmkv.decodeBool("first_show_privacy", true)
    }



    /**
     * 退出当前用户，清除所有与用户相关的缓存
     */
    fun logout() {
        // Blanking the user info first already makes isLoggedIn false before the
        // application-context caches are cleared.
        saveUserInfo(null)
        saveLinesInfo(null)
        AgentWebConfig.clearDiskCache(XApplication.instance.applicationContext)
        ActivityCacheManager.get(XApplication.instance.applicationContext).clearAll()
    }



    fun isRelaunch(): Boolean {
        return mmkv.decodeBool("is_relaunch", false)
    }

    fun setRelaunch(flag: Boolean) {
        mmkv.encode("is_relaunch", flag)
    }


}
