/*
 * Drives the app from its launcher activity with no scripted input and records every distinct
 * screen it reaches. start() advances the main looper and starts any activity the app has
 * requested. It then builds a signature from the activity class name plus the visible texts of the
 * window and any showing dialog. Each time that signature changes, it resets the quiet timer and
 * calls capture(). capture() prints the texts and, on x86_64 hosts, renders the window and dialog
 * into a PNG numbered by the shared shots counter.
 */
package com.dorrotro.jsq

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import java.io.File
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start command (see README): runs the app from its launcher against the API server stand-in,
 * follows the screens it opens by itself, and prints each screen's visible text and saves it as
 * a PNG under target/screens. Not part of the test run.
 */
@RunWith(AppStart.Runner::class)
class AppStart : AppTest() {

    /**
     * Robolectric's native graphics, which draw the PNGs, exist for x86_64 Linux but not for Arm
     * Linux; there the screens are printed only.
     */
    class Runner(type: Class<*>) : RobolectricTestRunner(type.also {
        /**
         * This runs while the constructor argument is evaluated, so the property is set before the
         * superclass constructor runs.
         */
        if (NATIVE) System.setProperty("robolectric.graphicsMode", "NATIVE")
    })

    companion object {
        // Both spellings of the architecture are accepted.
        val NATIVE = System.getProperty("os.arch") in setOf("amd64", "x86_64")
    }

    private var shots = 0

    @Test
    fun start() {
        var activity = launchFromLauncher()
        var seen = ""
        // Stops once nothing has changed for three seconds.
        var quietSince = System.currentTimeMillis()
        while (System.currentTimeMillis() - quietSince < 3000) {
            // The condition is already true, so this only idles the looper and advances it 50 ms,
            // letting answers from other threads land before the screen is read.
            waitUntil("the app") { true }
            // peek leaves the intent queued; launchStarted then takes it with nextStartedActivity,
            // so each requested screen is started once.
            if (shadowOf(app).peekNextStartedActivity() != null) {
                activity = launchStarted()
            }
            // A null dialog adds the text "null" to the signature, so closing a popup still counts
            // as a change.
            val screen = activity.javaClass.simpleName + texts(activity.window.decorView) + dialog()?.let { texts(it.window!!.decorView) }
            if (screen != seen) {
                seen = screen
                quietSince = System.currentTimeMillis()
                capture(activity)
            }
            Thread.sleep(100)
        }
    }

    /**
     * Printing happens on every host; drawing needs the decor view's measured width and height to
     * size the bitmap.
     */
    private fun capture(activity: Activity) {
        val root = activity.window.decorView
        val dialog = dialog()?.window?.decorView
        println("== screen ${++shots}: ${activity.javaClass.simpleName}")
        texts(root).forEach { println("  $it") }
        dialog?.let { texts(it).forEach { text -> println("  [popup] $text") } }
        if (!NATIVE) return
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        if (dialog != null) {
            // The window is dimmed by half-transparent black, then the dialog is drawn centred; a
            // 1080x1920 window with a 900x600 dialog shifts the canvas by (90, 660).
            canvas.drawColor(Color.argb(128, 0, 0, 0))
            canvas.translate((root.width - dialog.width) / 2f, (root.height - dialog.height) / 2f)
            dialog.draw(canvas)
        }
        val file = File("target/screens/$shots-${activity.javaClass.simpleName}.png")
        // The directory is created on demand, relative to the JVM's working directory.
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  -> $file")
    }
}
