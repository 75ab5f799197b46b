/*
 * Mutable payment result holder; success starts false and status starts at -1.
 */
package com.dorrotro.jsq.data.event

class PaymentEvent {
    var success = false
    var status = -1
}
