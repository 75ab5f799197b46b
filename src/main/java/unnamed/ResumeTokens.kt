package unnamed

import kotlin.jvm.JvmField

object ResumeTokens {
    @JvmField
    val RESUME_TOKEN = ResumeToken(/* name = */ "RESUME_TOKEN")
}

/**
 * A named marker value.
 */
class ResumeToken(private val name: String) {
    override fun toString() = "<$name>"
}
