package androidx.activity;

import androidx.lifecycle.LifecycleOwner;

/**
 * A {@link p_2} that provides an {@link OnBackPressedDispatcher}.
 */
public interface n_2 extends LifecycleOwner  {

    /**
     * Returns the {@link OnBackPressedDispatcher} that should be used to
     * inform this owner of back events.
     *
     * @return The {@link OnBackPressedDispatcher} that should be used to
     * inform this owner of back events.
     */
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
