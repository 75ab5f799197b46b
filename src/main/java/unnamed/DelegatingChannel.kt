package unnamed

import java.util.concurrent.CancellationException

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.JobCancellationException

/**
 * Coroutine job that forwards every channel operation to [delegate].
 */
open class DelegatingChannel<E>(
    parentContext: CoroutineContext,
    val delegate: cw<E>,
    active: Boolean
) : JobBase<Unit>(parentContext, active), cw<E> {


    override fun j(): Boolean = delegate.j()


    override fun iterator(): ew<E> = delegate.iterator()

    @InternalCoroutinesApi
    override suspend fun i(): tw<E> = delegate.i()

    override fun offer(element: E): Boolean = delegate.offer(element)

    /**
     * A null cause is replaced by a job cancellation exception, so the delegate always gets a
     * cause.
     */
    override fun d(cause: CancellationException?) {
        w(cause ?: JobCancellationException(p(), null, this))
    }

    /**
     * The delegate is cancelled before this job, and both get the same converted exception.
     */
    override fun w(cause: Throwable) {
        val exception = cause.q0()
        delegate.d(exception)
        u(exception)
    }

    @ExperimentalCoroutinesApi
    override fun h(handler: (cause: Throwable?) -> Unit) = delegate.h(handler)

    override fun f(cause: Throwable?): Boolean = delegate.f(cause)

}
