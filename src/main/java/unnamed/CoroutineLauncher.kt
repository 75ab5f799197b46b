/*
 * Runs a block on the IO or main dispatcher in GlobalScope, so nothing cancels it when the
 * caller's screen closes.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object CoroutineLauncher {

    fun launchBackground(block: () -> Unit) {
        GlobalScope.launch(Dispatchers.IO) { block() }
    }

    fun launchUi(block: () -> Unit) {
        GlobalScope.launch(Dispatchers.Main) { block() }
    }
}
