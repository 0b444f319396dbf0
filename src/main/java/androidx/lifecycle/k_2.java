/*
 * Abstract base with no members that makes subclasses coroutine scopes.
 */
package androidx.lifecycle;

public abstract class k_2 implements kotlinx.coroutines.CoroutineScope {
}
