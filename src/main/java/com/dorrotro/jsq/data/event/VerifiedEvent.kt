/*
 * Mutable holder pairing a success flag with a type string, both empty by default.
 */
package com.dorrotro.jsq.data.event

class VerifiedEvent {
    var success = false
    var type = ""
}
