/*
 * Extends the readable property with a setter that is a one-argument Unit function and a
 * suspendable descriptor.
 */
package app.property;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.reflect.KProperty;

public interface MutableProperty<V> extends Property<V>, KProperty<V> {
    Setter<V> getSetter();

    public interface Setter<V> extends SuspendableProperty<V>, Function1<V, Unit> {
    }
}
