/*
 * Mutable result holder with a success flag, type string, item index and scroll flag.
 */
package com.dorrotro.jsq.data.event

class SuccessEvent {
    var success = false
    var type = ""
    var item: Int =  0
    var smoothScroll: Boolean = false
}
