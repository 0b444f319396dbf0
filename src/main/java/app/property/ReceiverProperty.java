/*
 * Declares a property read through a receiver: get, getDelegate and the getter all take the
 * receiver as their one argument.
 */
package app.property;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

public interface ReceiverProperty<T, V> extends KProperty<V>, Function1<T, V> {
    V get(T t);

    Object getDelegate(T t);

    ReceiverGetter<T, V> getGetter();

    public interface ReceiverGetter<T, V> extends KProperty.Getter<V>, Function1<T, V> {
    }
}
