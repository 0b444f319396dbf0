/*
 * Packs one deferred UI update into a Runnable. kind selects the screen and action, and target,
 * arg and payload are cast to that case's types only inside run. Each case therefore needs the
 * matching target and payload types, or it throws ClassCastException. The cases cover opening the
 * image gallery, appending moment comments, and reporting load or search failures. They also cover
 * a background sync failure and a spreadsheet render result.
 */
package app.ui.callbacks;

import android.content.Context;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import com.lorvovo.chat.ui.complaint.ComplaintSubmitActivity;
import com.lorvovo.chat.ui.moments.MomentDetailActivity;
import com.lorvovo.chat.ui.moments.MomentsActivity;
import com.lorvovo.chat.ui.moments.MyCollectionActivity;
import com.lorvovo.chat.ui.search.GroupSearchHelper;
import com.jieqiunvshen.app.R;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;

import app.listeners.ChatBackgroundPreviewCallback;

import io.openim.android.ouiconversation.ui.SpreadsheetPreviewActivity;
import io.openim.android.ouicore.utils.GlideEngine;

import java.util.List;

/**
 * 按 kind 分派的各界面 UI 更新任务。
 */
public final class UiTaskRunner implements Runnable {

    public final Object target;
    public final int arg;
    public final Object payload;
    public final int kind;

    public UiTaskRunner(Object target, int arg, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
        this.payload = payload;
    }
    /**
     * Same fields as the other constructor, with the int and Object parameters swapped, so callers
     * can use either argument order.
     */
    public UiTaskRunner(Object target, Object payload, int arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.arg = arg;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object payload = this.payload;
        int arg = this.arg;
        Object target = this.target;
        // Kinds above 6 do nothing.
        switch (kind) {
            case 0:
                {
                    ComplaintSubmitActivity activity = (ComplaintSubmitActivity) target;
                    ActivityResultLauncher launcher = (ActivityResultLauncher) payload;
                    activity.getClass();
                    try {
                        // Opens an images-only gallery with no camera tile. arg caps how many
                        // images can be selected, and the result goes to the supplied launcher
                        // rather than to an onActivityResult override.
                        PictureSelector.create(activity).openGallery(SelectMimeType.ofImage()).isDisplayCamera(false)
                                .setImageEngine(GlideEngine.createGlideEngine()).setMaxSelectNum(arg).forResult(launcher);
                    } catch (Exception e) {
                        // Any exception while building or launching the picker becomes a short
                        // toast instead of propagating out of run.
                        Toast.makeText(activity, "打开相册失败", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
            case 1:
                {
                    MomentDetailActivity activity = (MomentDetailActivity) target;
                    List list = (List) payload;
                    // The request flag is cleared even when the page is null or empty. Only a
                    // non-empty page is appended, after which the comment lists are rebuilt and
                    // then the list is refreshed.
                    activity.commentsRequested = false;
                    if (list != null && !list.isEmpty()) {
                        activity.comments.addAll(list);
                        list.size();
                        activity.buildCommentLists();
                        activity.refreshCommentList();
                    }
                    return;
                }
            case 2:
                MomentsActivity.onLoadMomentsError(arg, (MomentsActivity) target, (Throwable) payload);
                return;
            case 3:
                {
                    MyCollectionActivity activity = (MyCollectionActivity) target;
                    Throwable error = (Throwable) payload;
                    // loading is reset before anything else, so later loads are not blocked by
                    // this failure.
                    activity.loading = false;
                    // Only arg 1 dismisses the waiting indicator; any other value leaves it as it
                    // is.
                    if (arg == 1) {
                        activity.cancelWaiting();
                    }
                    // With a null error, the network-unavailable string is shown instead of a
                    // message.
                    Toast.makeText(activity, error != null ? error.getMessage() : activity.getString(R.string.network_unavailable_tips), Toast.LENGTH_SHORT).show();
                    return;
                }
            case 4:
                ((GroupSearchHelper.SearchCallback) target).onFailure(arg, (String) payload);
                return;
            case 5:
                {
                    ChatBackgroundPreviewCallback callback = (ChatBackgroundPreviewCallback) target;
                    String text = (String) payload;
                    // Both the formatted string and the Toast use the stored activity's context.
                    Context context = callback.activity;
                    Toast.makeText(context.getApplicationContext(),
                            context.getString(R.string.chat_bg_group_sync_failed, text == null ? String.valueOf(arg) : text), Toast.LENGTH_SHORT).show();
                    return;
                }
            case 6:
                // Passes arg and the payload String straight to the activity's static dispatcher.
                SpreadsheetPreviewActivity.dispatchApplyRenderedSheet((SpreadsheetPreviewActivity) target, arg, (String) payload);
                return;
        }
    }
}
