/*
 * Each key is a file in the app's cache directory holding an expiry time in milliseconds followed
 * by the serialized value.
 */
package unnamed

import android.content.Context
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * A disk cache of serializable values that expire after the time given to [put].
 */
class ActivityCacheManager private constructor(private val dir: File) {

    companion object {
        fun get(context: Context): ActivityCacheManager =
            ActivityCacheManager(File(context.cacheDir, "activity_cache").apply { mkdirs() })
    }

    fun put(key: String, value: Serializable, saveTimeSeconds: Int) {
        ObjectOutputStream(File(dir, key).outputStream()).use {
            // The 1000L keeps the product a Long: 60 seconds stores now plus 60000.
            it.writeLong(System.currentTimeMillis() + saveTimeSeconds * 1000L)
            it.writeObject(value)
        }
    }

    /**
     * Null when nothing is stored, the value has expired or cannot be read.
     */
    fun getAsObject(key: String): Any? {
        val file = File(dir, key)
        if (!file.exists()) return null
        val value = try {
            // The expiry is read before the object, matching the write order, and an expired entry
            // is never deserialized.
            ObjectInputStream(file.inputStream()).use { if (it.readLong() < System.currentTimeMillis()) null else it.readObject() }
        } catch (e: Exception) {
            null
        }
        // Expired or unreadable files are deleted, so the next call finds nothing.
        if (value == null) file.delete()
        return value
    }

    fun remove(key: String) {
        File(dir, key).delete()
    }

    fun clearAll() {
        dir.listFiles()?.forEach { it.delete() }
    }
}
