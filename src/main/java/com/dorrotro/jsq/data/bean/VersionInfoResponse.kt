package com.dorrotro.jsq.data.bean

/**
 * The version of the cached server list.
 */
class VersionInfoResponse(var server_ver: String? = null)
