/*
 * Runs one permission request as a chain of steps. Build it with with(), set the permissions and
 * any optional callbacks, then call onResult last, because onResult starts the flow. The flow can
 * show a rationale dialog before the system request and a settings dialog after it. Once the user
 * answers, report passes the final granted and denied lists to the result callback.
 */
package unnamed

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

/**
 * Asks for runtime permissions. [onResult] starts the request; permissions the user refused
 * before are explained first ([onRationale]), and ones refused for good lead to the app's
 * settings ([onDenied]).
 */
class PermissionRequester private constructor(private val activity: FragmentActivity) {

    companion object {
        fun with(activity: FragmentActivity) = PermissionRequester(activity)
        /**
         * The counter is shared by all instances, so each registration gets a different registry
         * key.
         */
        private var requests = 0
    }

    /**
     * Shows why the permissions in [permissions] are needed; confirming goes on.
     */
    inner class Callback internal constructor(private val onConfirm: () -> Unit, private val onCancel: () -> Unit) {
        fun show(permissions: List<String>, message: String, confirm: String) {
            AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(confirm) { _, _ -> onConfirm() }
                .setNegativeButton(android.R.string.cancel) { _, _ -> onCancel() }
                .show()
        }
    }

    private var permissions: List<String> = emptyList()
    private var rationale: ((Callback, List<String>) -> Unit)? = null
    private var denied: ((Callback, List<String>) -> Unit)? = null
    private lateinit var result: (Boolean, List<String>, List<String>) -> Unit

    fun permissions(vararg permissions: String) = apply { this.permissions = permissions.toList() }

    fun onRationale(block: (Callback, List<String>) -> Unit) = apply { rationale = block }

    fun onDenied(block: (Callback, List<String>) -> Unit) = apply { denied = block }

    fun onResult(block: (allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) -> Unit) {
        result = block
        // Only permissions that are still missing and were refused once before get explained.
        // Without a rationale callback, the request goes straight out.
        val explain = permissions.filter { !granted(it) && ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
        val rationale = rationale
        if (explain.isNotEmpty() && rationale != null) {
            // Confirming sends the system request. Cancelling reports the current state without
            // asking.
            rationale(Callback({ request() }, { report() }), explain)
        } else {
            request()
        }
    }

    private fun granted(permission: String) =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    private fun request() {
        // The launcher is declared before register so that the callback can unregister its own
        // launcher. A launcher registered directly on the registry is not tied to a lifecycle and
        // must be unregistered by hand.
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register("permission_request_${requests++}", ActivityResultContracts.RequestMultiplePermissions()) {
            launcher?.unregister()
            // Results are read back from the permission state, not from the callback's map. A
            // refused permission that no longer shows a rationale counts as refused for good.
            val refused = permissions.filter { !granted(it) }
            val forGood = refused.filter { !ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
            val denied = denied
            if (forGood.isNotEmpty() && denied != null) {
                // Confirming opens the app settings and reports straight away, before the user can
                // change anything there.
                denied(Callback({ openSettings(); report() }, { report() }), forGood)
            } else {
                report()
            }
        }
        launcher.launch(permissions.toTypedArray())
    }

    private fun openSettings() {
        activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        )
    }

    private fun report() {
        // For example, asking for camera and microphone with only camera granted gives allGranted
        // false, grantedList [camera] and deniedList [microphone].
        val (grantedList, deniedList) = permissions.partition { granted(it) }
        result(deniedList.isEmpty(), grantedList, deniedList)
    }
}
