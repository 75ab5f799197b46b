package com.dorrotro.jsq.data.bean

/**
 * Posted to end the session: the local login is cleared and the app restarts at login.
 */
class LogoutEvent(var success: Boolean, var type: Int)
