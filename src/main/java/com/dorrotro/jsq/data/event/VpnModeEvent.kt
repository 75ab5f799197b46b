/*
 * Mutable holder of a mode label and a success flag that starts false.
 */
package com.dorrotro.jsq.data.event

class VpnModeEvent {
    var type = "自动"
    var isSuccess = false
}
