package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.InternalCoroutinesApi

/**
 * A channel as DelegatingChannel forwards it: [j] tells whether it is empty, [i] receives a
 * value or the close, [d] cancels, [h] registers a close handler and [f] closes.
 */
interface cw<E> {
    fun j(): Boolean

    operator fun iterator(): ew<E>

    suspend fun i(): tw<E>

    fun offer(element: E): Boolean

    fun d(cause: CancellationException?)

    fun h(handler: (cause: Throwable?) -> Unit)

    fun f(cause: Throwable?): Boolean
}

interface ew<E> {
    suspend operator fun hasNext(): Boolean

    operator fun next(): E
}

/**
 * A received value, or the channel's close with its [closeCause].
 */
class tw<E>(val value: E?, val closed: Boolean, val closeCause: Throwable? = null)

/**
 * A coroutine job: [p] is its cancellation message, [u] cancels it, and [w] is called when it is
 * cancelled from outside.
 */
@OptIn(InternalCoroutinesApi::class)
abstract class JobBase<T>(parentContext: CoroutineContext, active: Boolean) :
    AbstractCoroutine<T>(parentContext, true, active) {

    fun p(): String = "${javaClass.simpleName} was cancelled"

    fun u(cause: Throwable) {
        cancelCoroutine(cause)
    }

    open fun w(cause: Throwable) {
        u(cause)
    }

    override fun cancelInternal(cause: Throwable) {
        w(cause)
    }
}

fun Throwable.q0(): CancellationException =
    this as? CancellationException ?: CancellationException(message).also { it.initCause(this) }

/**
 * A named marker value.
 */
class ResumeToken(private val name: String) {
    override fun toString() = "<$name>"
}

enum class SettingsDefaults {
    DEFAULT
}
