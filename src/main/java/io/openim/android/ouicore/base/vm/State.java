/*
 * Extends MutableLiveData with a short reader and a way to notify again after an in-place change.
 */
package io.openim.android.ouicore.base.vm;

import androidx.lifecycle.MutableLiveData;

/**
 * An observable value: MutableLiveData with a short reader.
 */
public class State<T> extends MutableLiveData<T> {

    public State() {
        super();
    }

    public State(T value) {
        super(value);
    }

    /** The current value. */
    public T val() {
        return getValue();
    }

    /** Sends the current value to the observers again, after its contents changed. */
    public void update() {
        // setValue must run on the main thread. Setting the same object again still makes LiveData
        // notify its observers, so edits inside a list or object become visible.
        setValue(getValue());
    }
}
