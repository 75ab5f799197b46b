/*
 * A ten-digit string fails the check, and so does an eleven-digit one whose second digit is 2.
 */
package unnamed

object PhoneUtils {

    private val MOBILE = Regex("^1[3-9]\\d{9}$")

    /**
     * A mainland China mobile number: 11 digits starting with 13 to 19.
     */
    fun isValid(phone: String): Boolean = MOBILE.matches(phone)
}
