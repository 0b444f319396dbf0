/*
 * Wraps one deferred step on a single target. run() casts target to the type the kind needs and
 * performs the step, doing nothing for unknown kinds.
 */
package androidx.emoji2.text;

import android.view.View;

import com.lorvovo.chat.ui.search.GroupSearchHelper;
import com.lorvovo.chat.ui.user.GeneralSettingsActivity;

import java.util.Collections;

import app.listeners2.GeneralSettingsCacheTask;
import io.openim.android.ouicore.widget.WaitDialog;

/**
 * Posted action on one target; kind selects it. Only the kinds the app posts are here: 4 the
 * wait dialog closes (code request answered), 6 an empty group search reports no groups, 8 the
 * settings screen's caches are cleared (GeneralSettingsCacheTask's clear step), 9 a view's outline
 * is drawn again once laid out.
 */
public final class n_2 implements Runnable {
    public final Object target;
    public final int kind;

    public n_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 4:
                ((WaitDialog) target).dismiss();
                return;
            // The empty list is immutable, so the callback must not add to it.
            case 6:
                ((GroupSearchHelper.SearchCallback) target).onResult(Collections.emptyList());
                return;
            case 8:
                // Runs a new GeneralSettingsCacheTask of kind 1 synchronously on this thread
                // instead of posting it.
                new GeneralSettingsCacheTask((GeneralSettingsActivity) target, 1).run();
                return;
            // Makes the view query its outline provider again, which picks up its size after
            // layout.
            case 9:
                ((View) target).invalidateOutline();
                return;
        }
    }
}
