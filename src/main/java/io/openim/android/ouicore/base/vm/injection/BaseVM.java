/*
 * Lets view models publish named actions, with an optional payload, on one shared channel.
 * Listeners attach either bound to a LifecycleOwner or indefinitely. Each publish wraps the action
 * in a new Subject, and every registered ISubscribe receives it through onChanged.
 */
package io.openim.android.ouicore.base.vm.injection;

import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.base.vm.ISubscribe;
import io.openim.android.ouicore.base.vm.State;
import io.openim.android.ouicore.base.vm.Subject;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * The VM base
 */
public class BaseVM extends ViewModel {
    private final State<Subject> channel = new State<>();
    /**
     * Stores one wrapper per ISubscribe because each method reference creates a new Observer
     * object. Without the stored wrapper, unSubscribe could not find the instance that was
     * registered.
     */
    private final Map<ISubscribe, Observer<Subject>> foreverObservers = new HashMap<>();

    /***
     * Thread-safe call
     */
    public void postSubject(String action) {
        channel.postValue(new Subject(action));
    }

    /**
     * Active destroy
     */
    public void removed() {
        // Runs the same cleanup hook the framework calls, so a view model held outside a
        // ViewModelStore can be torn down explicitly.
        onCleared();
    }

    public void subject(String action) {
        channel.setValue(new Subject(action));
    }

    /**
     * The life cycle will be consistent with LifecycleOwner
     */
    public void subscribe(LifecycleOwner owner, ISubscribe subscribe) {
        if (Objects.isNull(owner)) {
            Observer<Subject> wrapper = foreverObservers.get(subscribe);
            // Reusing the stored wrapper means subscribing the same ISubscribe again hands the
            // channel the same Observer, not a second one.
            if (wrapper == null) {
                wrapper = subscribe::onChanged;
                foreverObservers.put(subscribe, wrapper);
            }
            channel.observeForever(wrapper);
        } else
            channel.observe(owner, subscribe::onChanged);
    }

    public String tag() {
        return this.getClass().getSimpleName();
    }

    public void toast(String msg) {
        // Uses the application instance from BaseApp.inst() as context, so no Activity is needed.
        Toast.makeText(BaseApp.inst(), msg, Toast.LENGTH_SHORT).show();
    }

    public void subscribe(ISubscribe observer) {
        subscribe(null, observer);
    }

    /**
     * Stop observing
     */
    public void unSubscribe(ISubscribe observer) {
        // Removing from the map first makes a repeated unSubscribe for the same observer do
        // nothing.
        Observer<Subject> wrapper = foreverObservers.remove(observer);
        if (wrapper != null)
            channel.removeObserver(wrapper);
    }

    /***
     * Thread-safe call
     */
    public void postSubject(String action, Object t) {
        channel.postValue(new Subject(action, t));
    }

    public void subject(String action, Object t) {
        channel.setValue(new Subject(action, t));
    }
}
