/*
 * Runs a Channel as a coroutine job: channel operations go straight to delegate, while
 * cancellation goes through cancelInternal so the delegate channel and this job are cancelled with
 * one shared CancellationException.
 */
package unnamed

import java.util.concurrent.CancellationException

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.JobCancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ChannelResult

/**
 * Coroutine job that forwards every channel operation to [delegate].
 */
@OptIn(InternalCoroutinesApi::class)
open class DelegatingChannel<E>(
    parentContext: CoroutineContext,
    val delegate: Channel<E>,
    active: Boolean
) : AbstractCoroutine<Unit>(parentContext, true, active), Channel<E> by delegate {


    override val isEmpty: Boolean get() = delegate.isEmpty


    override fun iterator(): ChannelIterator<E> = delegate.iterator()

    @InternalCoroutinesApi
    override suspend fun receiveCatching(): ChannelResult<E> = delegate.receiveCatching()

    @Suppress("DEPRECATION_ERROR")
    override fun offer(element: E): Boolean = delegate.offer(element)

    override fun cancel(cause: CancellationException?) {
        // A null cause becomes a JobCancellationException that names this job as its source.
        cancelInternal(cause ?: JobCancellationException(cancellationExceptionMessage(), null, this))
    }

    /**
     * Job and Channel both declare this hidden overload, so the class picks one: a cancel without a cause.
     */
    @Deprecated("Use cancel(null)", level = DeprecationLevel.HIDDEN)
    override fun cancel() = cancel(null)

    override fun cancelInternal(cause: Throwable) {
        // The cause is turned into a CancellationException first, so the channel and the coroutine
        // receive the same exception.
        val exception = cause.toCancellationException()
        delegate.cancel(exception)
        cancelCoroutine(exception)
    }

    @ExperimentalCoroutinesApi
    override fun invokeOnClose(handler: (cause: Throwable?) -> Unit) = delegate.invokeOnClose(handler)

    /**
     * Closing only closes the delegate channel; unlike cancel, it does not cancel this job.
     */
    override fun close(cause: Throwable?): Boolean = delegate.close(cause)

}
