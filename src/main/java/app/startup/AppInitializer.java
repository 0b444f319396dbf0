/*
 * Runs app startup components in the manner of androidx.startup through one shared instance.
 * discoverAndInitialize takes the metadata keys whose value equals the startup string resource,
 * loads each key as a class, keeps those that implement Initializer and initializes them.
 * initializeComponent creates each component's dependencies first, depth-first. It tracks the
 * components in progress to catch cycles, and caches each create() result in initialized so that a
 * component is created at most once per instance.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jieqiunvshen.app.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import androidx.startup.Initializer;
import androidx.startup.StartupException;

@SuppressWarnings("ALL")
public final class AppInitializer {

    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    public static volatile AppInitializer instance;
    public static final Object lock = new Object();

    public final Context context;
    public final HashSet<Class<? extends Initializer<?>>> discovered;
    public final HashMap<Class<?>, Object> initialized;

    public AppInitializer(@NonNull Context context) {
        this.context = context.getApplicationContext();
        this.discovered = new HashSet<>();
        this.initialized = new HashMap<>();
    }

    /**
     * Only the first call's context is used; later calls return the same instance and ignore their
     * argument.
     */
    public static AppInitializer getInstance(@NonNull Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    // Find startup components from element metadata.
    public final void discoverAndInitialize(@Nullable Bundle metadata) {

        try {
            String startupIdentifier = context.getString(R.string.androidx_startup);
            if (metadata != null) {
                HashSet<Class<?>> components = new HashSet<>();
                Set<String> keys = metadata.keySet();
                for (Iterator<String> iterator = keys.iterator(); iterator.hasNext(); ) {
                    String key = iterator.next();
                    // Non-string values come back as null here and never match the identifier, so
                    // they are skipped.
                    String value = metadata.getString(key, null);
                    if (startupIdentifier.equals(value)) {
                        @SuppressWarnings("unchecked")
                        Class<Initializer<?>> componentClass = (Class<Initializer<?>>) Class.forName(key);
                        if (Initializer.class.isAssignableFrom(componentClass)) {
                            discovered.add(componentClass);
                        }
                    }
                }

                // discovered is a field, so a later call also revisits components found earlier;
                // those already in initialized just return their cached result.
                for (Class<? extends Initializer<?>> component : discovered) {
                    initializeComponent(component, components);
                }

            }
        } catch (ClassNotFoundException exception) {
            throw new StartupException(exception);
        }
    }

    /**
     * Initialize a {@link Component} and its dependencies
     */
    @SuppressWarnings("unchecked")
    public final Object initializeComponent(
            @NonNull Class<? extends Initializer<?>> component,
            @NonNull HashSet<Class<?>> initializing) {
        if (androidx.tracing.Trace.isEnabled()) {
            Trace.beginSection(component.getSimpleName());
        }
        try {
            // Reaching a component that is still in progress means a cycle: if A depends on B and
            // B depends on A, the nested call for A throws here, and each enclosing level wraps
            // the error in a StartupException.
            if (initializing.contains(component)) {
                String message =
                        String.format(
                                "Cannot initialize %s. Cycle detected.", component.getName());
                throw new IllegalStateException(message);
            }
            Object result;
            if (!initialized.containsKey(component)) {
                initializing.add(component);
                try {
                    // Needs a no-argument constructor reachable by reflection; any failure here or
                    // in create() is wrapped in StartupException.
                    Object instance = component.getDeclaredConstructor().newInstance();
                    @SuppressWarnings("rawtypes")
                    Initializer<?> componentImpl = (Initializer) instance;
                    List<Class<? extends Initializer<?>>> dependencies = componentImpl.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Class<? extends Initializer<?>> dependency : dependencies) {
                            if (!initialized.containsKey(dependency)) {
                                initializeComponent(dependency, initializing);
                            }
                        }
                    }
                    // create() runs only after every dependency has been created, and it receives
                    // only the context, not the dependencies' results.
                    result = componentImpl.create(context);
                    initializing.remove(component);
                    initialized.put(component, result);
                } catch (Throwable exception) {
                    throw new StartupException(exception);
                }
            } else {
                result = initialized.get(component);
            }
            return result;
        } finally {
            Trace.endSection();
        }
    }

}
