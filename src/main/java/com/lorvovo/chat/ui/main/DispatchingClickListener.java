/*
 * Each listener instance holds an action code plus two untyped objects, and onClick casts them to
 * the types that code expects before acting. Codes 0 to 4 act here. They forward a call record to
 * its adapter's click handler, dismiss a popup or dialog before a follow-up step, copy text to the
 * clipboard, or open a video preview. Code 7 and every other code hand off to static helpers on
 * other classes.
 */
package com.lorvovo.chat.ui.main;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvovo.chat.ui.moments.PostMomentActivity;
import com.lorvovo.chat.ui.user.IdNumberActivity;
import com.lorvovo.chat.ui.user.MessageFavoriteDetailActivity;
import com.google.gson.JsonObject;
import com.jieqiunvshen.app.R;

import app.moments.PostPopupHelper;

import io.openim.android.ouiconversation.ui.PreviewMediaActivity;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.databinding.DialogForwardBinding;
import io.openim.android.ouicore.utils.PermissionRationaleHelper;
import io.openim.android.ouicore.vm.PreviewMediaVM;
import io.openim.android.ouicore.widget.BottomPopDialog;
import io.openim.android.ouicore.widget.ForwardDialog;

import java.util.List;

/** Click listener that runs one of several actions, chosen by {@code action}, on a target and an argument. */
public final class DispatchingClickListener implements View.OnClickListener {

    /**
     * Decides both the action and how target and argument are cast; a mismatched pair fails with a
     * ClassCastException at click time, not at construction.
     */
    public final int action;
    public final Object target;
    public final Object argument;

    public DispatchingClickListener(int action, Object target, Object argument) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            // Used by call record rows for taps on the swipe-revealed background.
            case 0:
                CallRecordAdapter callAdapter = (CallRecordAdapter) target;
                CallRecord callRecord = (CallRecord) argument;
                callAdapter.clickHandler.accept(callRecord);
                break;
            case 1:
                PopupWindow popup = (PopupWindow) target;
                TextView actionView = (TextView) argument;
                // The popup is dismissed before the check, so it closes whether or not the action
                // view then receives a click.
                popup.dismiss();
                if (PostPopupHelper.isActionVisible(actionView)) {
                    // Runs the action view's own click handling, so the popup entry does whatever
                    // that view does when tapped directly.
                    actionView.performClick();
                }
                break;
            case 2:
                PostMomentActivity postMomentActivity = (PostMomentActivity) target;
                BottomPopDialog cameraDialog = (BottomPopDialog) argument;
                // The dialog is closed before the rationale helper runs, and startCamera is passed
                // as the callback rather than called directly.
                cameraDialog.dismiss();
                PermissionRationaleHelper.runWithCameraAndMicRationale(
                        postMomentActivity, postMomentActivity::startCamera);
                break;
            case 3:
                IdNumberActivity idNumberActivity = (IdNumberActivity) target;
                String[] idParts = (String[]) argument;
                Context context = idNumberActivity;
                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // If getSystemService returns null, nothing is copied and no toast appears.
                if (clipboardManager != null) {
                    // Only the first element of the array is copied; an empty array throws
                    // ArrayIndexOutOfBoundsException.
                    ClipData clip = ClipData.newPlainText("id", idParts[0]);
                    clipboardManager.setPrimaryClip(clip);
                    Toast.makeText(context, R.string.copy_succ, Toast.LENGTH_SHORT).show();
                }
                break;
            case 4:
                MessageFavoriteDetailActivity messageFavoriteDetailActivity = (MessageFavoriteDetailActivity) target;
                String favoriteContent = (String) argument;
                String videoUrl = null;
                try {
                    // Expected shape: {"video":{"videoUrl":"v.mp4"}} yields videoUrl "v.mp4". If
                    // "video" is not an object, getAsJsonObject throws, and the catch turns that
                    // into no preview.
                    JsonObject contentObj = MessageFavoriteDetailActivity.gson.fromJson(favoriteContent, JsonObject.class);
                    if (contentObj != null && contentObj.has("video")) {
                        JsonObject videoObj = contentObj.getAsJsonObject("video");
                        if (videoObj.has("videoUrl") && !videoObj.get("videoUrl").isJsonNull()) {
                            videoUrl = videoObj.get("videoUrl").getAsString();
                        }
                    }
                } catch (Exception e) {
                    // unparsable content: no video to preview
                }
                // Computed from the same content, separately from the parse above; a null result
                // becomes an empty thumbnail below.
                String thumbnailUrl = MessageFavoriteDetailActivity.extractVideoUrl(favoriteContent);
                if (videoUrl != null) {
                    PreviewMediaVM.MediaData mediaData = new PreviewMediaVM.MediaData(videoUrl);
                    mediaData.mediaUrl = videoUrl;
                    mediaData.thumbnail = thumbnailUrl != null ? thumbnailUrl : "";
                    mediaData.isVideo = true;
                    // The view model receives the media before PreviewMediaActivity starts, so the
                    // data is already in place when the activity opens.
                    Easy.installVM(PreviewMediaVM.class).preview(mediaData);
                    Context favoriteContext = messageFavoriteDetailActivity;
                    Intent intent = new Intent(favoriteContext, PreviewMediaActivity.class);
                    favoriteContext.startActivity(intent);
                }
                break;
            case 7:
                PreviewMediaActivity.onMediaListClick((PreviewMediaActivity) target, (List) argument, view);
                break;
            // Codes 5, 6 and any value above 7 land here, and target must then be a ForwardDialog.
            default:
                ForwardDialog.a((ForwardDialog) target, (DialogForwardBinding) argument, view);
                break;
        }
    }
}
