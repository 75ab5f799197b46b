/*
 * Mutable holder of setting flags and values, each with a default, with auto-reconnect starting
 * on.
 */
package com.dorrotro.jsq.data.event

class BaseSettingEvent {
    var isBtnStatusChanged = false
    var isOpenSpecifyApp = false
    var isAllowDialog = false
    var destination = ""
    var networkLocked = false
    var hideBadge = false
    var backToCN = false
    var autoReconnecting = true
    var vpnMode = "自动"
}
