/*
 * RxJava Consumer that, when a value arrives, writes the three option states captured at
 * construction into ProfileSettingsController, clears its saving flag and syncs its checkboxes.
 */
package app.listeners;

import com.lorvovo.chat.ui.user.ProfileSettingsController;

import io.reactivex.functions.Consumer;

public final class ThreeFlagCallback implements Consumer {
    public final ProfileSettingsController callback;
    public final boolean flagOne;
    public final boolean flagTwo;
    public final boolean flagThree;

    public ThreeFlagCallback(ProfileSettingsController callback, boolean flagOne, boolean flagTwo, boolean flagThree) {
        this.callback = callback;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.flagThree = flagThree;
    }
    @Override
    public final void accept(Object o) {
        // The emitted value is only cast, so a non-Boolean throws ClassCastException before any
        // field changes; whether it is true or false does not alter what is written.
        Boolean result = (Boolean) o;
        ProfileSettingsController callback = this.callback;
        callback.option1Checked = this.flagOne;
        callback.option2Checked = this.flagTwo;
        callback.option3Checked = this.flagThree;
        callback.saving = false;
        // All four fields are set before syncCheckboxes runs, so the refresh reads the new states.
        callback.syncCheckboxes();
    }
}
