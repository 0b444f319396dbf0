/*
 * Click listener shared by many screens; the selector picks both the target's type and the action.
 * Cases close screens, confirm a language switch in a dialog, save a remark, show the gender
 * picker, dismiss a picker or captcha dialog, open the agreement page, or restart real-name entry.
 * Some cases hand the target and view to static helpers. Any selector with no case falls to the
 * default, which casts the target to GroupDetailActivity. So for selectors like 11 or 23, the
 * target must be that activity.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import app.ui.callbacks.ActivityClickListener;
import app.privacy.SmsCaptchaDialog;
import app.moments.DialogDismissListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import com.lorvovo.chat.ui.user.IdNumberActivity;
import com.lorvovo.chat.ui.user.LanguageSettingActivity;
import com.lorvovo.chat.ui.user.MessageFavoriteListActivity;
import com.lorvovo.chat.ui.user.MessageNotificationActivity;
import com.lorvovo.chat.ui.user.PersonDataActivity;
import com.lorvovo.chat.ui.user.PersonalInfoActivity;
import com.lorvovo.chat.ui.user.PrivacyProtectionActivity;
import com.lorvovo.chat.ui.user.RealNameActivity;
import com.lorvovo.chat.ui.user.RealNameFailedActivity;
import com.jieqiunvshen.app.R;

import io.openim.android.ouiconversation.ui.emoji.CustomEmojiManageActivity;
import io.openim.android.ouicore.vm.SelectTargetVM;
import io.openim.android.ouicore.widget.CommonDialog;
import io.openim.android.ouicore.widget.InlineSearchBar;
import io.openim.android.ouicore.widget.PhotographAlbumDialog;
import io.openim.android.ouigroup.ui.GroupDetailActivity;

import java.util.Locale;

public final class UiClickListener implements View.OnClickListener {
    public final int selector;
    /**
     * Typed Object, so the target's real type must match what its selector's case expects, or the
     * click throws ClassCastException.
     */
    public final Object target;

    public UiClickListener(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int selector = this.selector;
        Object target = this.target;
        switch (selector) {
            case 0:
                IdNumberActivity idNumberActivity = (IdNumberActivity) target;
                idNumberActivity.finish();
                return;
            case 1:
                LanguageSettingActivity languageActivity = (LanguageSettingActivity) target;
                CommonDialog commonDialog = new CommonDialog(languageActivity);
                Locale locale = languageActivity.locale;
                // The tip is the switch prompt plus the chosen language. A null locale gives the
                // system option; the Locale.CHINA constant, compared by reference, gives Chinese;
                // any other locale, such as Locale.US, gives English.
                commonDialog.getMainView().tips.setText(languageActivity.getString(R.string.switch_language_tips) + languageActivity.getString(locale == null ? R.string.with_system : locale == Locale.CHINA ? R.string.chinese : R.string.english));
                // Cancel is bound to the dialog with selector 2 and confirm to the activity with
                // selector 27. Both are set before show, so the buttons work as soon as the dialog
                // appears.
                commonDialog.getMainView().cancel.setOnClickListener(new DialogDismissListener(commonDialog, 2));
                commonDialog.getMainView().confirm.setOnClickListener(new ActivityClickListener(languageActivity, 27));
                commonDialog.show();
                return;
            case 2:
                MessageFavoriteListActivity favoriteListActivity = (MessageFavoriteListActivity) target;
                favoriteListActivity.finish();
                return;
            case 3:
                MessageNotificationActivity notificationActivity = (MessageNotificationActivity) target;
                notificationActivity.finish();
                return;
            case 4:
                ((PersonDataActivity) target).saveRemark();
                return;
            case 5:
                PersonalInfoActivity.showGenderPicker((PersonalInfoActivity) target);
                return;
            case 6:
                OptionsPickerView optionsPickerHolder = (OptionsPickerView) target;
                optionsPickerHolder.dismiss();
                return;
            case 7:
                PrivacyProtectionActivity privacyActivity = (PrivacyProtectionActivity) target;
                privacyActivity.finish();
                return;
            case 8:
                RealNameActivity realNameActivity = (RealNameActivity) target;
                // The page is opened with the fixed key "real_name_agreement" and the localized
                // agreement title.
                realNameActivity.openContentPage("real_name_agreement", realNameActivity.getString(R.string.real_name_agreement));
                return;
            case 9:
                RealNameFailedActivity realNameFailedActivity = (RealNameFailedActivity) target;
                // The new real-name screen is started before this one finishes, so the failed
                // screen is replaced, not just closed.
                realNameFailedActivity.startActivity(new Intent(realNameFailedActivity, RealNameActivity.class));
                realNameFailedActivity.finish();
                return;
            case 10:
                // The cast checks that the target really is the captcha dialog before it is
                // dismissed as a plain Dialog.
                Dialog captchaDialog = (SmsCaptchaDialog) target;
                captchaDialog.dismiss();
                return;
            case 14:
                CustomEmojiManageActivity.d((CustomEmojiManageActivity) target, view);
                return;
            case 20:
                SelectTargetVM.d((SelectTargetVM) target, view);
                return;
            case 21:
                InlineSearchBar.e((EditText) target, view);
                return;
            case 22:
                PhotographAlbumDialog.h((PhotographAlbumDialog) target, view);
                return;
            default:
                ((GroupDetailActivity) target).handleOpenChatClick(view);
        }
    }
}
