/*
 * Every call reads the cached user again, so a change to the cached user is seen at once.
 */
package unnamed

import com.dorrotro.jsq.app.util.CacheUtil
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Membership of the signed-in user, from the expiry date of the cached user info: a member until
 * the end of that day.
 */
object MemberState {

    fun isMember(): Boolean {
        val expiry = CacheUtil.getUserInfo()?.expirationDate ?: return false
        // Only the first ten characters, the date part, are parsed. A null or unparsable expiry
        // means the user is not a member.
        val day = try {
            SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(expiry.take(10))
        } catch (e: ParseException) {
            null
        } ?: return false
        // Both dates are formatted the same zero-padded way, so comparing the strings orders them
        // as dates. The expiry day itself still counts as membership.
        return SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date()) <= SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day)
    }

    fun isExpired(): Boolean = !isMember()
}
