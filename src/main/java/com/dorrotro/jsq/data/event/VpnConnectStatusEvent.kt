/*
 * Mutable holder of a status string and whether the VPN was started.
 */
package com.dorrotro.jsq.data.event

class VpnConnectStatusEvent {
    var status = ""
    var vpnStart = false
}
