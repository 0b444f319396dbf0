/*
 * Declares a context element that acts as its own key, exposing a shared instance.
 */
package coroutines

import kotlin.coroutines.CoroutineContext

class UnconfinedContext: CoroutineContext.Element, CoroutineContext.Key<UnconfinedContext> {
    companion object {
        val instance = UnconfinedContext()
    }

    override val key: CoroutineContext.Key<UnconfinedContext> = this
}
