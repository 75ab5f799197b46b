/*
 * A mutable holder of a region's name, prower value and server list, all null until filled.
 */
package com.dorrotro.jsq.data.bean

/**
 * A region of servers_list.json; [prower] orders the regions and [son] holds its servers.
 */
class ServersListResponse {
    var areaname: String? = null
    var prower: String? = null
    var son: ArrayList<ServersSonResponse>? = null
}
