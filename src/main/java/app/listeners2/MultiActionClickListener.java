/*
 * Routes clicks from many screens through one listener. The constructor stores a target object and
 * a kind number, and onClick casts the target to the type that kind expects. It then closes the
 * target, opens another screen, or forwards the click to a static handler. The pairing of kind and
 * target type is an unchecked contract with the caller, so a mismatch throws ClassCastException at
 * click time rather than at construction. Any kind above 21 falls into the
 * SingleInfoModifyActivity branch.
 */
package app.listeners2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.lorvovo.chat.DemoApplication;
import com.lorvovo.chat.ui.user.BlackListActivity;
import com.lorvovo.chat.ui.user.DeviceLockVerifyCodeActivity;
import com.lorvovo.chat.ui.user.GeneralSettingsActivity;
import com.lorvovo.chat.ui.user.IdNumberActivity;
import com.lorvovo.chat.ui.user.MyQrcodeActivity;
import com.lorvovo.chat.ui.user.PersonalInfoActivity;
import com.lorvovo.chat.ui.user.RealNameSuccessActivity;
import com.vanniktech.emoji.internal.EmojiImageView;

import controls.ActionController;
import app.dialog.CaptchaDialog;
import app.dialog.PrivacyConsentDialog;
import io.openim.android.ouicontact.ui.CreateLabelActivity;
import io.openim.android.ouicontact.ui.GroupMsgSendComposeActivity;
import io.openim.android.ouicontact.ui.GroupMsgSendConfirmBottomSheet;
import io.openim.android.ouicontact.ui.OfficialAnnouncementActivity;
import io.openim.android.ouicontact.ui.fragment.ContactFriendListFragment;
import io.openim.android.ouiconversation.ui.ChatSearchContentActivity;
import io.openim.android.ouiconversation.ui.emoji.CustomEmojiManageActivity;
import io.openim.android.ouiconversation.ui.fragment.ConversationListFragment;
import io.openim.android.ouiconversation.ui.search.SearchActivity;
import io.openim.android.ouiconversation.widget.MediaPreviewOverlay;
import io.openim.android.ouicore.widget.PhotographAlbumDialog;
import io.openim.android.ouicore.widget.SingleInfoModifyActivity;
import startup.DeferredInitializer;

public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * Declared as Object because each kind expects a different type. The mapping from kind to type
     * is in onClick.
     */
    private final Object target;
    private final int kind;

    public MultiActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    @Override public final void onClick(View v) {
        // Kinds 0, 2, 3 and 5 only finish their activity, and kinds 1 and 4 start another screen
        // from the target.
        switch (kind) {
            case 0: {
                final Activity activity = (DeviceLockVerifyCodeActivity) target;
                activity.finish();
                break;
            }
            case 1: {
                final Context context = (GeneralSettingsActivity) target;
                context.startActivity(new Intent(context, BlackListActivity.class));
                break;
            }
            case 2: {
                final Activity activity = (IdNumberActivity) target;
                activity.finish();
                break;
            }
            case 3: {
                final Activity activity = (MyQrcodeActivity) target;
                activity.finish();
                break;
            }
            case 4: {
                final Context context = (PersonalInfoActivity) target;
                context.startActivity(new Intent(context, MyQrcodeActivity.class));
                break;
            }
            case 5: {
                final Activity activity = (RealNameSuccessActivity) target;
                activity.finish();
                break;
            }
            case 6: {
                // Privacy consent. The order is: save the flag, initialize the deferred
                // components, close the dialog, then run the callback.
                final PrivacyConsentDialog dialog = (PrivacyConsentDialog) target;
                Context app = dialog.getContext().getApplicationContext();
                // The consent flag is saved before any initialization, so it is already recorded
                // if the initialization below throws.
                app.getSharedPreferences("lorvovo_privacy", Context.MODE_PRIVATE)
                        .edit().putBoolean("privacy_policy_accepted_v1", true).apply();
                // Anything thrown during initialization is discarded, so the dialog still closes
                // and onConsent still runs.
                try {
                    Context ctx = dialog.getContext().getApplicationContext();
                    if (ctx instanceof DemoApplication) {
                        ((DemoApplication) ctx).initPrivacyComponentsAfterConsent();
                    }
                    // DeferredInitializer runs for any application context. The DemoApplication
                    // hook above runs only when the context is that class.
                    DeferredInitializer.initialize(ctx);
                } catch (Throwable ignored) {
                }
                // The dialog is dismissed before onConsent runs, so the callback always sees it
                // closed.
                dialog.dismiss();
                dialog.onConsent.run();
                break;
            }
            case 7: {
                final Dialog dialog = (CaptchaDialog) target;
                dialog.dismiss();
                break;
            }
            case 8: ((ActionController) target).performAction(); break;
            case 9: ((EmojiImageView) target).getClass(); break; // the library keeps this listener private
            // Kinds 10 to 21 pass the clicked view v along with the target, so the static handler
            // gets the view that was tapped.
            case 10: CreateLabelActivity.onViewClick((CreateLabelActivity) target, v); break;
            case 11: GroupMsgSendComposeActivity.onViewClick((GroupMsgSendComposeActivity) target, v); break;
            case 12: ((com.google.android.material.bottomsheet.BottomSheetDialog) target).dismiss(); break;
            case 13: OfficialAnnouncementActivity.onViewClick((OfficialAnnouncementActivity) target, v); break;
            case 14: ContactFriendListFragment.onViewClick((ContactFriendListFragment) target, v); break;
            case 15: ((ChatSearchContentActivity) target).onQuickImageClick(v); break;
            case 16: CustomEmojiManageActivity.onViewClick((CustomEmojiManageActivity) target, v); break;
            case 17: ConversationListFragment.onViewClick((ConversationListFragment) target, v); break;
            // Here the target is a PopupWindow, not the fragment, although the handler is a static
            // method of ConversationListFragment.
            case 18: ConversationListFragment.onPopupViewClick((PopupWindow) target, v); break;
            case 19: SearchActivity.onViewClick((SearchActivity) target, v); break;
            // Ignores both the target and v, and dismisses the overlay through a static call.
            case 20: MediaPreviewOverlay.dismiss(); break;
            case 21: PhotographAlbumDialog.onViewClick((PhotographAlbumDialog) target, v); break;
            // Every unlisted kind ends up here. A wrong kind therefore fails with
            // ClassCastException unless its target happens to be a SingleInfoModifyActivity.
            default: SingleInfoModifyActivity.onViewClick((SingleInfoModifyActivity) target, v); break;
        }
    }
}
