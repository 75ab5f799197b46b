/*
 * Stateless device helpers: unit conversion from the system display metrics, a drawable encoded to
 * bytes, clipboard and share intents, a deep link reduced to its route, and an editor-action hook.
 * None of the objects depends on another.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import java.io.ByteArrayOutputStream

object DimensionUtil {

    /**
     * Uses the system metrics, not the app's, and rounds half up by adding 0.5 before truncating.
     * For example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
     */
    fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    /**
     * A text size read from a layout in px, as the scaled size that setTextSize takes.
     */
    fun pxToSp(size: Int): Float = size / Resources.getSystem().displayMetrics.scaledDensity
}

object ImageUtil {

    fun drawableToBytes(drawable: Drawable, format: Bitmap.CompressFormat): ByteArray {
        // A BitmapDrawable's own bitmap is reused. Any other drawable is drawn into a new ARGB
        // bitmap at its intrinsic size, raised to at least 1 px because drawables without a size
        // report -1.
        val bitmap = (drawable as? BitmapDrawable)?.bitmap ?: Bitmap.createBitmap(
            drawable.intrinsicWidth.coerceAtLeast(1), drawable.intrinsicHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888
        ).also {
            val canvas = Canvas(it)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
        }
        // Quality 100 affects the lossy formats; PNG ignores the quality value.
        return ByteArrayOutputStream().also { bitmap.compress(format, 100, it) }.toByteArray()
    }
}

object ClipboardHelper {

    fun copyText(text: String, context: Context): Boolean {
        // Returns false without copying when the clipboard service cannot be obtained.
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return false
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
        return true
    }
}

object ShareHelper {

    /**
     * Opens the system share sheet with [text].
     */
    fun shareText(activity: FragmentActivity, text: String, title: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        activity.startActivity(Intent.createChooser(send, title))
    }
}

/**
 * The query and fragment are dropped, so two links that differ only there map to the same route.
 */
object UriRouteParser {

    /**
     * The route of a deep link: scheme, host and path, without query or fragment.
     */
    fun parse(uri: Uri): String = "${uri.scheme}://${uri.host}${uri.path.orEmpty()}"
}

/**
 * Runs [action] on the keyboard's action key or the Enter key.
 */
fun EditText.onEnterKey(action: () -> Unit) {
    setOnEditorActionListener { _, actionId, event ->
        val enter = event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN
        // The hardware Enter key fires only on key down, so one press fires once. Any IME action
        // other than IME_NULL also fires. Returning true consumes the event.
        if (enter || actionId != EditorInfo.IME_NULL) {
            action()
            true
        } else {
            false
        }
    }
}
