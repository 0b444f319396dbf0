/*
 * Handles a dialog click for one of two activities. Kind 0 restarts the SplashActivity host
 * refresh and gate. Any other kind discards the saved draft of a PostMomentActivity and closes the
 * screen. The button index is ignored, so every button triggers the same action.
 */
package app.callbacks;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvovo.chat.SplashActivity;
import com.lorvovo.chat.ui.moments.PostDraftStore;
import com.lorvovo.chat.ui.moments.PostMomentActivity;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int kind;
    public final AppCompatActivity activity;

    public DialogClickHandler(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int kind = this.kind;
        AppCompatActivity appCompatActivity = this.activity;
        switch (kind) {
            case 0:
                ((SplashActivity) appCompatActivity).refreshHostThenContinueGate();
                return;
                default:
                    PostMomentActivity postMomentActivity = (PostMomentActivity) appCompatActivity;
                    // getClass throws NullPointerException on a null activity before the draft is
                    // touched.
                    postMomentActivity.getClass();
                    // The draft is cleared before finish, so closing the screen leaves no saved
                    // draft behind.
                    PostDraftStore.clearDraft(postMomentActivity);
                    postMomentActivity.finish();
                    return;
        }
    }
}
