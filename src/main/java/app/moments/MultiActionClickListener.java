/*
 * Opens a media preview when a video item on the moment detail screen is clicked. Only kind 0 does
 * anything, and other kinds ignore the click. The path is wrapped in PreviewMediaVM.MediaData,
 * handed to the view model obtained from Easy.installVM, and then PreviewMediaActivity is started.
 */
package app.moments;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lorvovo.chat.ui.moments.MomentDetailActivity;

import io.openim.android.ouiconversation.ui.PreviewMediaActivity;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.vm.PreviewMediaVM;

public final class MultiActionClickListener implements View.OnClickListener {
    public final Object arg1; public final Object arg3; public final Object arg2; public final int kind; public MultiActionClickListener(Object arg1, Object arg2, int kind, Object arg3) { this.kind = kind; this.arg1 = arg1; this.arg2 = arg2; this.arg3 = arg3; }
    @Override public void onClick(View v) { switch (kind) {
            case 0: MomentDetailActivity a0 = (MomentDetailActivity) arg1; String path = (String) arg2; String thumbnailUrl = (String) arg3; int[] imageIds = MomentDetailActivity.imageIds;
            // An empty or null path returns before any view model or activity work. The media is
            // marked as a video with the given thumbnail and is set on the view model before
            // startActivity runs.
            if (TextUtils.isEmpty(path)) return; PreviewMediaVM.MediaData media = new PreviewMediaVM.MediaData(path); media.mediaUrl = path; media.thumbnail = thumbnailUrl; media.isVideo = true; Easy.installVM(PreviewMediaVM.class).preview(media); a0.startActivity(new Intent(a0, PreviewMediaActivity.class));
            return;
 } } }
