/*
 * Click listener for the moment detail screen. Mode 0 toggles the emoji panel held in the
 * activity's emojiPanel, and any other mode opens the comment bar. Showing the panel hides the
 * keyboard and builds the EmojiPopup on first use. It falls back to the emoji view pager when the
 * popup is missing or throws, and failures are logged rather than let out of the click.
 */
package app.callbacks;

import android.view.View;

import com.lorvovo.chat.ui.moments.MomentDetailActivity;
import com.vanniktech.emoji.EmojiPopup;

import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.utils.Common;
import io.openim.android.ouicore.utils.L;

import app.moments.MomentEmojiPicker;

public final class MomentDetailEmojiClick implements View.OnClickListener {
    public final int mode;
    public final MomentDetailActivity activity;

    public MomentDetailEmojiClick(MomentDetailActivity momentDetailActivity, int i) {
        this.mode = i;
        this.activity = momentDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                MomentEmojiPicker momentEmojiPicker = this.activity.emojiPanel;
                View rootView;
                // Nothing happens if the picker or its container is missing. If the container is
                // visible, the click hides the panel.
                if (momentEmojiPicker != null && (rootView = momentEmojiPicker.container) != null) {
                    if (rootView.getVisibility() == View.VISIBLE) {
                        momentEmojiPicker.hide();
                    } else {
                        try {
                            Common.hideKeyboard(BaseApp.inst(), momentEmojiPicker.editText);
                            // The popup is built on first use. If initEmojiPopup still leaves it
                            // null, the pager-only branch below runs.
                            if (momentEmojiPicker.popup == null) {
                                momentEmojiPicker.initEmojiPopup();
                            }
                            EmojiPopup emojiPopup = momentEmojiPicker.popup;
                            if (emojiPopup != null) {
                                try {
                                    // show is skipped when the popup is already showing, so
                                    // repeated clicks do not show it again.
                                    if (!emojiPopup.isShowing()) {
                                        momentEmojiPicker.popup.show();
                                    }
                                    rootView.setVisibility(View.VISIBLE);
                                    momentEmojiPicker.updateFaceIcon(true);
                                } catch (Exception e) {
                                    L.e("MomentDetailEmojiPicker show popup: " + e.getMessage());
                                    momentEmojiPicker.initEmojiViewPager();
                                    rootView.setVisibility(View.VISIBLE);
                                    momentEmojiPicker.updateFaceIcon(true);
                                }
                            } else {
                                momentEmojiPicker.initEmojiViewPager();
                                rootView.setVisibility(View.VISIBLE);
                                momentEmojiPicker.updateFaceIcon(true);
                            }
                            // initEmojiViewPager runs after whichever show path was taken.
                            momentEmojiPicker.initEmojiViewPager();
                        } catch (Exception e2) {
                            L.e("MomentDetailEmojiPicker show: " + e2.getMessage());
                            rootView.setVisibility(View.GONE);
                        }
                    }
                }
                return;
            default:
                int[] iArr = MomentDetailActivity.imageViewIds;
                this.activity.showCommentBar();
                return;
        }
    }
}
