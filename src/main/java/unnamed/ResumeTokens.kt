package unnamed

import kotlin.jvm.JvmField

object ResumeTokens {
    @JvmField
    val RESUME_TOKEN = ResumeToken(/* name = */ "RESUME_TOKEN")
}
