/*
 * Handles two clicks on the moment detail screen, chosen by mode. Mode 0 closes the activity. Any
 * other mode toggles the emoji panel. It hides a visible panel, and otherwise hides the keyboard,
 * makes sure the popup exists and shows the container. It falls back to the view pager when the
 * popup cannot be created or shown.
 */
package app.moments;

import android.view.View;

import com.lorvovo.chat.ui.moments.MomentDetailActivity;

import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.utils.Common;
import io.openim.android.ouicore.utils.L;

public final class MomentDetailClickListener implements View.OnClickListener {
    public final int mode; public final MomentDetailActivity activity; public MomentDetailClickListener(MomentDetailActivity activity, int mode) { this.mode = mode; this.activity = activity; }
    @Override public void onClick(View v) { switch (mode) {
            case 0: int[] imageIds = MomentDetailActivity.imageIds; activity.finish();
            return;
            // Returns silently if the picker or its container is not yet built, so clicks made
            // before setup do nothing.
            default: MomentEmojiPicker mep = activity.emojiPanel;
            if (mep == null) return;
            View container = mep.container;
            if (container == null) return;
            // A visible panel is hidden, otherwise the
            // keyboard is hidden before the panel opens.
            if (container.getVisibility() == View.VISIBLE) {
                mep.hide();
            } else {
                // Any failure while opening leaves the container GONE, so a half-opened panel is
                // not left on screen.
                try {
                    Common.hideKeyboard(BaseApp.inst(), mep.editText);
                    if (mep.popup == null) {
                        // Lazy creation: the popup is built on the first open only. It may still
                        // be null afterwards, which the else branch handles.
                        mep.initEmojiPopup();
                    }
                    if (mep.popup != null) {
                        // If showing the popup throws, the panel still opens through the view
                        // pager. This keeps the visible state and the face icon consistent with a
                        // shown panel.
                        try {
                            if (!mep.popup.isShowing()) {
                                mep.popup.show();
                            }
                            container.setVisibility(View.VISIBLE);
                            mep.updateFaceIcon(true);
                        } catch (Exception e) {
                            L.e("MomentDetailEmojiPicker show popup: " + e.getMessage());
                            mep.initEmojiViewPager();
                            container.setVisibility(View.VISIBLE);
                            mep.updateFaceIcon(true);
                        }
                    } else {
                        mep.initEmojiViewPager();
                        container.setVisibility(View.VISIBLE);
                        mep.updateFaceIcon(true);
                    }
                    mep.initEmojiViewPager();
                } catch (Exception e) {
                    L.e("MomentDetailEmojiPicker show: " + e.getMessage());
                    container.setVisibility(View.GONE);
                }
            }
            return;
 } } }
