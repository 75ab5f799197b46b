/*
 * Parses JSON with the shared Gson instance. typeOf builds the runtime Type that Gson needs for an
 * ArrayList of the given element class.
 */
package unnamed

import com.dorrotro.jsq.app.net.GsonUtils
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object JsonHelper {

    fun <T> fromJson(json: String, type: Type): T = GsonUtils.gson.fromJson(json, type)

    /**
     * The type of a list of [elementClass].
     */
    fun <T> typeOf(elementClass: Class<*>): Type = TypeToken.getParameterized(ArrayList::class.java, elementClass).type
}
