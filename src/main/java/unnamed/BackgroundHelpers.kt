/*
 * Works out the phone maker from build fields and a system property, and uses that to decide where
 * a user allows the app to keep running in the background. The maker checks in RomUtil are
 * independent of each other. BackgroundRunCompat combines several of them.
 * BatteryOptimizationHelper checks the power service and opens the system's battery screens.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import androidx.fragment.app.Fragment

/**
 * The phone maker's ROM, from the build's manufacturer and brand.
 */
object RomUtil {

    /**
     * The match ignores case, and either the manufacturer or the brand is enough, so a phone that
     * reports only its sub-brand still counts.
     */
    private fun maker(vararg names: String): Boolean =
        names.any { Build.MANUFACTURER.equals(it, true) || Build.BRAND.equals(it, true) }

    /**
     * Reads a system property instead of the build's maker fields, so it can be true on a phone
     * whose maker check is false.
     */
    fun isMiui(): Boolean = systemProperty("ro.miui.ui.version.name").isNotEmpty()

    fun isHuawei() = maker("huawei", "honor")

    fun isXiaomi() = maker("xiaomi", "redmi")

    fun isVivo() = maker("vivo")

    fun isMeizu() = maker("meizu")

    fun isSamsung() = maker("samsung")

    fun isLetv() = maker("letv", "leeco")

    fun isSmartisan() = maker("smartisan")

    fun isSony() = maker("sony")

    fun isCoolpad() = maker("coolpad", "yulong")

    /**
     * Calls a hidden platform class by reflection. Any exception, or a result that is not a
     * string, becomes an empty string, which isMiui reads as absent.
     */
    private fun systemProperty(key: String): String = try {
        Class.forName("android.os.SystemProperties").getMethod("get", String::class.java).invoke(null, key) as? String ?: ""
    } catch (e: Exception) {
        ""
    }
}

/**
 * RomUtil can detect two more makers than this list names, so phones from those makers are also
 * sent to the app details page.
 */
object BackgroundRunCompat {

    /**
     * True when the ROM has no background-run screen of its own, so the app's details page is
     * the place to allow it.
     */
    fun useAppDetailsSettings(): Boolean = !(RomUtil.isHuawei() || RomUtil.isXiaomi() || RomUtil.isVivo() ||
        RomUtil.isMeizu() || RomUtil.isSamsung() || RomUtil.isLetv() || RomUtil.isSmartisan())
}

object BatteryOptimizationHelper {

    /**
     * Below API 23 there is no battery optimization to exempt from, so the answer there is always
     * true.
     */
    fun isIgnoringBatteryOptimizations(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
            (context.getSystemService(Context.POWER_SERVICE) as PowerManager).isIgnoringBatteryOptimizations(context.packageName)

    /**
     * Asks the user to exempt the app; the answer comes to the fragment's onActivityResult.
     */
    fun requestIgnoreBatteryOptimizations(fragment: Fragment, requestCode: Int) {
        val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + fragment.requireContext().packageName))
        fragment.startActivityForResult(intent, requestCode)
    }

    fun openBatteryOptimizationSettings(fragment: Fragment) {
        fragment.startActivity(Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS))
    }
}
