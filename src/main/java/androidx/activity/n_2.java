package androidx.activity;

import androidx.lifecycle.p_2;

/**
 * A {@link p_2} that provides an {@link OnBackPressedDispatcher}.
 */
public interface n_2 extends p_2  {

    /**
     * Returns the {@link OnBackPressedDispatcher} that should be used to
     * inform this owner of back events.
     *
     * @return The {@link OnBackPressedDispatcher} that should be used to
     * inform this owner of back events.
     */
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
