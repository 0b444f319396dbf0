/*
 * Relays each LiveData value to a static handler picked by the type given at construction: 0
 * updates AddAdminActivity's letters, 1 feeds SelectTargetActivityV3 its members, and any other
 * value goes to TransferOwnerActivity's owner-member handler.
 */
package io.openim.android.ouigroup.ui.v3;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import java.util.List;

// Forwards member list updates to the activity chosen by type.
public final class ActivityLiveDataObserver implements Observer {
    public final int type;
    public final AppCompatActivity activity;

    public ActivityLiveDataObserver(AppCompatActivity act, int id) {
        type = id;
        activity = act;
    }

    @Override
    public final void onChanged(Object value) {
        int which = type;
        AppCompatActivity a = activity;
        // The value is cast to List unchecked and the activity to the class the type implies, so a
        // wrong activity for the type throws ClassCastException.
        if (which == 0) {
            AddAdminActivity.updateLetters((AddAdminActivity) a, (List) value);
        } else if (which == 1) {
            SelectTargetActivityV3.onMembersChanged((SelectTargetActivityV3) a, (List) value);
        } else {
            TransferOwnerActivity.onOwnerMembersChanged((TransferOwnerActivity) a, (List) value);
        }
    }

}
