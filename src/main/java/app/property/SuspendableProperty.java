/*
 * Declares a suspendable descriptor whose result type is fixed to Unit, adding no members.
 */
package app.property;

import kotlin.Unit;

public interface SuspendableProperty<V> extends SuspendableDescriptor<Unit> {
}
