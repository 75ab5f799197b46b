/*
 * Shows a toast through the application instance, so callers need no context.
 */
package unnamed

import com.dorrotro.jsq.XApplication
import com.jalvetia.android.common.base.showToast

object ToastUtil {

    fun showToast(text: String) {
        showToast(XApplication.instance, text)
    }
}
