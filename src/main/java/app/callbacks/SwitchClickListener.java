/*
 * Routes a click to one of six handlers, using target, data and value as that handler's arguments,
 * with casts fixed by mode. Mode 0 previews a moment's video. Mode 1 closes a PIN dialog and
 * passes the entered text to a callback. Modes 2 to 4 call static helpers on the emoji variant
 * popup and the message view holder, with the clicked view appended. Any other mode calls
 * IMUtil.g. The four-argument constructor stores its values directly.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvovo.chat.ui.moments.MomentDetailActivity;
import com.lorvovo.chat.ui.user.GeneralSettingsActivity;
import com.vanniktech.emoji.Emoji;
import com.vanniktech.emoji.internal.EmojiImageView;
import com.vanniktech.emoji.internal.EmojiVariantPopup;

import io.openim.android.ouiconversation.adapter.MessageViewHolder;
import io.openim.android.ouiconversation.ui.PreviewMediaActivity;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.entity.MsgExpand;
import io.openim.android.ouicore.im.IMUtil;
import io.openim.android.ouicore.vm.PreviewMediaVM;
import io.openim.android.ouicore.widget.BottomPopDialog;

// One click listener shared by several screens; mode picks the handler.
public final class SwitchClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final Object value;
    public final Object data;

    /**
     * Builds mode 3: popup becomes target, text becomes data and context becomes value, matching
     * the casts that mode 3 applies in onClick.
     */
    public SwitchClickListener(PopupWindow popup, Context context, String text) {
        this(popup, text, 3, context);
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                MomentDetailActivity activity = (MomentDetailActivity) target;
                String videoPath = (String) data;
                String thumbnail = (String) value;
                // A null or empty path does nothing; otherwise the preview view model receives the
                // media before the preview screen starts.
                if (!TextUtils.isEmpty(videoPath)) {
                    PreviewMediaVM.MediaData mediaData = new PreviewMediaVM.MediaData(videoPath);
                    mediaData.mediaUrl = videoPath;
                    mediaData.thumbnail = thumbnail;
                    mediaData.isVideo = true;
                    Easy.installVM(PreviewMediaVM.class).preview(mediaData);
                    activity.startActivity(new Intent(activity, PreviewMediaActivity.class));
                }
                break;
            case 1:
                EditText editText = (EditText) target;
                Dialog dialog = (Dialog) data;
                GeneralSettingsActivity.PinCallback callback = (GeneralSettingsActivity.PinCallback) value;
                // A null EditText or null text yields an empty PIN rather than an exception.
                String pin = (editText != null && editText.getText() != null) ? android.gov.nist.core.a_2.d(editText) : "";
                // The dialog is dismissed before the callback runs.
                dialog.dismiss();
                callback.onPinEntered(pin);
                break;
            case 2:
                EmojiVariantPopup.a((EmojiVariantPopup) target, (EmojiImageView) data, (Emoji) value, view);
                break;
            case 3:
                MessageViewHolder.MsgViewHolder.n((PopupWindow) target, (Context) value, (String) data, view);
                break;
            case 4:
                MessageViewHolder.MsgViewHolder.f((MessageViewHolder.MsgViewHolder) target, (MsgExpand) data, (CheckBox) value, view);
                break;
            default:
                // Every mode outside 0 to 4 lands here.
                IMUtil.g((AppCompatActivity) target, (View.OnKeyListener) data, (BottomPopDialog) value, view);
                break;
        }
    }

    public SwitchClickListener(Object target, Object data, int mode, Object value) {
        this.mode = mode;
        this.target = target;
        this.data = data;
        this.value = value;
    }
}
