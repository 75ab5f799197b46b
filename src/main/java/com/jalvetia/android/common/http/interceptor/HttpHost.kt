/*
 * Supplies the base host for API calls, taken from stored or manifest configuration and falling
 * back to a built-in default.
 */
package com.jalvetia.android.common.http.interceptor

import com.jalvetia.android.common.utils.ConfigStorage

object HttpHost {

    const val DEFAULT_HOST = "https://api.app.example"

    /**
     * The "main_http_host" setting (ConfigStorage's settings file, then the manifest's
     * meta-data), else the app's own host.
     */
    @JvmStatic
    fun getMainHttpHost(): String? =
        ConfigStorage.get().getConfigStringByDefaultMetaData("main_http_host", DEFAULT_HOST) as String?
}
