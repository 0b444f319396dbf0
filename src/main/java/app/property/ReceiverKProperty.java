/*
 * Combines a receiver-bound property with KProperty and adds no members of its own.
 */
package app.property;

import kotlin.reflect.KProperty;

public interface ReceiverKProperty<T, V> extends ReceiverProperty<T, V>, KProperty<V> {
}
