/*
 * Wraps the VPN engine. connect passes it the config file's full text, and each engine state
 * change reaches the caller mapped to this class's three constants.
 */
package unnamed

import java.io.File
import vpncore.VpnCore

/**
 * Runs the VPN engine with a downloaded config and reports its state: [CONNECTED] while the
 * tunnel is up, [CONNECTING] while it starts, [DISCONNECTED] otherwise (with the reason, if any).
 */
class VpnController(private val onStateChanged: (state: Int, message: String?) -> Unit) {

    companion object {
        const val DISCONNECTED = 0
        const val CONNECTING = 1
        const val CONNECTED = 31
    }

    /**
     * Any engine state other than connected or connecting, failures included, is reported as
     * DISCONNECTED. The message passes through unchanged.
     */
    private val core = VpnCore { state, message ->
        onStateChanged(
            when (state) {
                VpnCore.CONNECTED -> CONNECTED
                VpnCore.CONNECTING -> CONNECTING
                else -> DISCONNECTED
            }, message
        )
    }

    fun connect(config: File) {
        // The file is read on the calling thread.
        core.start(config.readText())
    }

    fun disconnect() {
        core.stop()
    }

    fun setPaused(paused: Boolean) {
        core.setPaused(paused)
    }
}
