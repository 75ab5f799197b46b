package com.dorrotro.jsq.data.bean

/**
 * Posted when the main screen goes away.
 */
class MainEvent(var success: Boolean, var type: Int)
