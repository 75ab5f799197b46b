/*
 * Exposes the VPN engine's version string to code outside the engine.
 */
package com.dorrotro.jsq.vpn.util

import vpncore.VpnCore

object CacheVpnLibUtils {

    /**
     * The version of the VPN engine; cached server lists are kept per engine version.
     */
    fun getLibVersion(): String = VpnCore.VERSION
}
