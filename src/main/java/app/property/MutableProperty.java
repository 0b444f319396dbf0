package app.property;

import function.UnaryFunction;
import lang.VoidResult;

/**
 * A readable property whose setter takes a V and returns VoidResult.
 */
public interface MutableProperty<V> extends Property<V>, PropertyBase<V> {
    Setter<V> getSetter();

    public interface Setter<V> extends SuspendableProperty<V>, UnaryFunction<V, VoidResult> {
    }
}
