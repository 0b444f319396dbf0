/*
 * Provides the base for coroutine dispatchers, which sit in a context as its
 * ContinuationInterceptor element. interceptContinuation wraps each continuation in a
 * DispatchedContinuation tied to this dispatcher, and releaseInterceptedContinuation takes that
 * wrapper back. Lookup and removal work by the plain interceptor key and by
 * AbstractCoroutineContextKey keys such as the companion Key.
 */
package coroutines

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.AbstractCoroutineContextKey
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.internal.DispatchedContinuation

/**
 * Base class of coroutine dispatchers.
 */
public abstract class Dispatcher : AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {

    /**
     * Dispatches execution of a runnable [block] in the given [context].
     */
    public abstract fun dispatch(context: CoroutineContext, block: Runnable)

    /**
     * Defaults to an ordinary dispatch, so yielding behaves the same as dispatching unless a
     * subclass overrides it.
     */
    open fun dispatchYield(context: CoroutineContext, block: Runnable) = dispatch(context, block)

    /**
     * Returns `true` if the execution of the coroutine should be performed with [dispatch] method;
     * only [UnconfinedDispatcher] returns `false`.
     */
    open fun isDispatchNeeded(): Boolean = this !is UnconfinedDispatcher

    final override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        @Suppress("UNCHECKED_CAST")
        if (key is AbstractCoroutineContextKey<*, *>) {
            // A polymorphic key matches by identity with this key or through key.b, and the
            // element returned is whatever key.a produces from this dispatcher.
            return if (this.key === key || key.b === this.key) key.a.invoke(this) as? E else null
        }
        // Any other key finds this element only when it is ContinuationInterceptor itself.
        return if (ContinuationInterceptor === key) this as E else null
    }

    final override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        if (key is AbstractCoroutineContextKey<*, *>) {
            // Removal under a polymorphic key also needs key.a to give non-null; otherwise the
            // context stays unchanged.
            return if ((this.key === key || key.b === this.key) && key.a.invoke(this) != null)
                EmptyCoroutineContext else this
        }
        return if (ContinuationInterceptor === key) EmptyCoroutineContext else this
    }

    final override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> =
        DispatchedContinuation(this, continuation)

    /**
     * The cast assumes the continuation came from interceptContinuation; any other type throws
     * ClassCastException.
     */
    final override fun releaseInterceptedContinuation(continuation: Continuation<*>) {
        (continuation as DispatchedContinuation<*>).m()
    }

    override fun toString(): String = "${javaClass.simpleName}@$hexAddress"

    companion object Key : AbstractCoroutineContextKey<ContinuationInterceptor, Dispatcher>(
        ContinuationInterceptor,
        { it as? Dispatcher })
}
