package androidx.lifecycle;

import java.util.HashMap;

/**
 * Holds {@link i0_2 ViewModels} by key.
 */
public final class m0_2 {

    /**
     * Each key maps to one view model. Putting an existing key replaces the earlier entry.
     */
    public final HashMap<String, ViewModel> a = new HashMap<>();

}
