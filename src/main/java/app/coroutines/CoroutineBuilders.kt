/*
 * Creates a coroutine from a suspend lambda without dispatching it, choosing the continuation type
 * by what the lambda is and by the completion's context. Compiled lambdas build their own state
 * machine through create. Other function objects are wrapped in UnconfinedContinuation when the
 * context is empty, or in ContextContinuation otherwise. intercepted lets callers wrap the result
 * with the context's interceptor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

internal fun <R, T> (suspend R.() -> T).createCoroutineUnintercepted(
    receiver: R,
    completion: Continuation<T>,
): Continuation<Unit> {
    // probeCoroutineCreated lets debug probes replace the completion, and everything below uses
    // the returned one.
    val probeCompletion = probeCoroutineCreated(completion)
    return if (this is BaseContinuationImpl) {
        create(receiver, probeCompletion)
    } else {
        val context = probeCompletion.context
        @Suppress("UNCHECKED_CAST")
        if (context === EmptyCoroutineContext)
            UnconfinedContinuation(
                probeCompletion as Continuation<Any?>,
                this as Function2<Any?, Continuation<Any?>, Any?>,
                receiver
            ) else
            ContextContinuation(
                probeCompletion as Continuation<Any?>,
                context,
                this as Function2<Any?, Continuation<Any?>, Any?>,
                receiver
            )
    }
}

/**
 * A continuation that is not a ContinuationImpl comes back unchanged, since only that class offers
 * the cached intercepted wrapper.
 */
internal fun <T> Continuation<T>.intercepted(): Continuation<T> = (this as? ContinuationImpl)?.intercepted() ?: this
