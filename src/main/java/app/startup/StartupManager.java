/*
 * Singleton that runs androidx.startup Initializer classes named in a metadata Bundle, creating
 * each one after its declared dependencies. discoverInitializers collects the matching classes
 * into discoveredClasses and calls initializeClass on each. That method builds every dependency
 * first, calls create with the application context and caches the result, so each class is created
 * at most once per manager.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import com.jieqiunvshen.app.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import androidx.startup.Initializer;
import androidx.startup.StartupException;

public final class StartupManager {

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check under lock stops two threads from both constructing one.
     */
    public static volatile StartupManager instance;
    public static final Object lock = new Object();

    public final Context appContext;
    public final HashSet discoveredClasses;
    public final HashMap initializedInstances;

    public StartupManager(Context context) {
        this.appContext = context.getApplicationContext();
        this.discoveredClasses = new HashSet();
        this.initializedInstances = new HashMap();
    }

    public static StartupManager getInstance(Context context) {
        if (instance == null) {
            Object obj;
            obj = lock;
            synchronized (obj) {
                if (instance == null) {
                    instance = new StartupManager(context);
                }
            }
        }
        return instance;
    }

    public final void discoverInitializers(Bundle bundle) {
        String value = this.appContext.getString(R.string.androidx_startup);
        if (bundle != null) {
            try {
                Class<Initializer> initializerClass = Initializer.class;
                HashSet visitedClasses = new HashSet();
                for (String key : bundle.keySet()) {
                    // An entry counts only when its string value equals the androidx_startup
                    // resource string; entries with other or non-string values are skipped.
                    if (value.equals(bundle.getString(key, null))) {
                        Class<?> clazz = Class.forName(key);
                        // Classes that load but do not implement Initializer are ignored, while a
                        // key naming no loadable class ends discovery with StartupException.
                        if (initializerClass.isAssignableFrom(clazz)) {

                            this.discoveredClasses.add(clazz);

                        }
                    }
                }
                for (Class<?> clazz : (HashSet<Class<?>>) discoveredClasses) {
                    initializeClass(clazz, visitedClasses);
                }
            } catch (ClassNotFoundException error) {
                throw new StartupException(error);
            }
        }
    }

    public final Object initializeClass(Class clazz, HashSet set) {
        boolean tracing = androidx.tracing.Trace.isEnabled();
        try {
            if (tracing) {
                Trace.beginSection(clazz.getSimpleName());
            }
            // set holds the classes on the current initialization chain. Example: if A depends on
            // B and B depends on A, initializing A adds A and recurses into B, which adds B and
            // recurses into A. That call finds A in the set and throws, and the error reaches the
            // caller wrapped in StartupException.
            if (set.contains(clazz)) {
                String message = String.format("Cannot initialize %s. Cycle detected.", clazz.getName());
                throw new IllegalStateException(message);
            }
            Object instance;
            if (!initializedInstances.containsKey(clazz)) {
                set.add(clazz);
                try {
                    // Each initializer needs a no-argument constructor; a missing or failing one
                    // surfaces as StartupException.
                    Initializer initializer = (Initializer) clazz.getDeclaredConstructor().newInstance();
                    Iterator iterator = initializer.dependencies().iterator();
                    while (iterator.hasNext()) {
                        Class<?> dependency = (Class<?>) iterator.next();
                        if (!initializedInstances.containsKey(dependency)) {
                            initializeClass(dependency, set);
                        }
                    }
                    instance = initializer.create(appContext);
                    // The class leaves the in-progress set only after its own create succeeds;
                    // caching it means later requests skip creation.
                    set.remove(clazz);
                    initializedInstances.put(clazz, instance);
                } catch (Throwable error) {
                    throw new StartupException(error);
                }
            } else {
                instance = initializedInstances.get(clazz);
            }
            Trace.endSection();
            return instance;
        } catch (Throwable error) {
            Trace.endSection();
            throw error;
        }
    }
}
