/*
 * A small builder. with() makes a loader, load() and apply() store the source and the options, and
 * into() reads them synchronously on the calling thread.
 */
package unnamed

import android.content.Context
import android.graphics.BitmapFactory
import android.widget.ImageView

/**
 * Puts a drawable resource id or encoded image bytes into an ImageView.
 */
class ImageLoader private constructor(private val context: Context) {

    companion object {
        fun with(context: Context) = ImageLoader(context)
    }

    private var source: Any? = null
    private var options: ImageOptions? = null

    fun load(source: Any?): ImageLoader {
        this.source = source
        return this
    }

    fun apply(options: ImageOptions): ImageLoader {
        this.options = options
        return this
    }

    fun into(view: ImageView) {
        // An Int is treated as a drawable resource id and a ByteArray as encoded image data. Any
        // other source, null included, clears the view.
        when (val image = source) {
            is Int -> view.setImageDrawable(context.getDrawable(image))
            is ByteArray -> view.setImageBitmap(BitmapFactory.decodeByteArray(image, 0, image.size))
            else -> view.setImageDrawable(null)
        }
        options?.let {
            // The view starts fully transparent and fades to opaque over fadeInMillis. Without
            // options the image shows at once.
            view.alpha = 0f
            view.animate().alpha(1f).setDuration(it.fadeInMillis.toLong())
        }
    }
}

/**
 * [fadeInMillis]: how long a loaded image takes to fade in.
 */
class ImageOptions private constructor(val fadeInMillis: Int) {
    companion object {
        fun create(fadeInMillis: Int) = ImageOptions(fadeInMillis)
    }
}
