/*
 * Declares a property read without a receiver: get() returns the value, and its getter is also a
 * zero-argument function.
 */
package app.property;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public interface Property<V> extends KProperty<V>, Function0<V> {
    V get();

    Object getDelegate();

    Getter<V> getGetter();

    public interface Getter<V> extends KProperty.Getter<V>, Function0<V> {
    }
}
