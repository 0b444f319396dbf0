package app.property;

import function.NoArgFunction;

/**
 * A property read without a receiver; get and the getter both yield V.
 */
public interface Property<V> extends PropertyBase<V>, NoArgFunction<V> {
    V get();

    Object getDelegate();

    Getter<V> getGetter();

    public interface Getter<V> extends PropertyBase.Accessor<V>, NoArgFunction<V> {
    }
}
