package app.property;

import function.UnaryFunction;

/**
 * A property read from a receiver: each read takes the T explicitly.
 */
public interface ReceiverProperty<T, V> extends PropertyBase<V>, UnaryFunction<T, V> {
    V get(T t);

    Object getDelegate(T t);

    ReceiverGetter<T, V> getGetter();

    public interface ReceiverGetter<T, V> extends PropertyBase.Accessor<V>, UnaryFunction<T, V> {
    }
}
