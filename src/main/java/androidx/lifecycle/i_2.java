/*
 * Re-attaches the saved-state controllers of the view models held by a recreated owner. The nested
 * callback requires an owner that is also a view-model store owner. It walks a snapshot of the
 * store's keys and adds each unattached controller as an observer on the owner's lifecycle. It
 * also registers the controller with the saved-state registry. The static a() then either calls
 * the registry at once or defers the call through a lifecycle observer, depending on the
 * lifecycle's state.
 */
package androidx.lifecycle;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Functions to perform {@link i0_2} and {@link h1.d_2}
 * integration.
 *
 */
public final class i_2 {
    public static final class a_2 implements h1.b_2.a_2 {
        @Override
        public final void a(h1.d_2 owner) {
            if (!(owner instanceof n0_2)) {
                throw new IllegalStateException("Internal error: OnRecreation should be registered only on components" + " that implement ViewModelStoreOwner");
            }
            n0_2 viewModelStoreOwner = (n0_2) owner;
            m0_2 store = viewModelStoreOwner.getViewModelStore();
            h1.b_2 savedStateRegistry = owner.getSavedStateRegistry();
            store.getClass();
            // Iterating over a copied key set means changes to the map during the loop do not
            // change which keys are visited.
            Iterator it = new HashSet(store.a.keySet()).iterator();
            while (it.hasNext()) {
                String key = (String) it.next();
                i0_2 vm = (i0_2) store.a.get(key);
                j_2 lifecycle = owner.getLifecycle();
                SavedStateHandleController controller = (SavedStateHandleController) vm.getTag("androidx.lifecycle.savedstate.vm.tag");
                // View models with no controller tag, or whose controller already has b set, are
                // skipped, so each controller is attached at most once.
                if (controller != null && !controller.b) {
                    if (controller.b) {
                        throw new IllegalStateException("Already attached to lifecycleOwner");
                    }
                    controller.b = true;
                    lifecycle.a(controller);
                    savedStateRegistry.c(controller.a, controller.c.e);
                    a(lifecycle, savedStateRegistry);
                }
            }
            // The final registry call happens only when the store holds at least one key; an empty
            // store leaves the registry untouched.
            if (!new HashSet(store.a.keySet()).isEmpty()) {
                savedStateRegistry.d();
            }
        }
    }

    public static void a(j_2 lifecycle, h1.b_2 registry) {
        j_2.c_2 state = lifecycle.b();
        // An observer is added only when the state is not INITIALIZED and state.a(STARTED) is
        // false; in every other case registry.d() is called immediately.
        if (state != j_2.c_2.INITIALIZED && !state.a(j_2.c_2.STARTED)) {
            lifecycle.a(new LegacySavedStateHandleController$1(lifecycle, registry));
        } else {
            registry.d();
        }
    }
}
