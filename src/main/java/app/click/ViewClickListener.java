/*
 * One click listener serves several screens, and the action code given at construction picks the
 * branch. host is the adapter or activity, and payload is the bound item or value. Action 1
 * forwards a call record to the adapter's item callback. Action 3 previews the picked moment
 * photos, 4 opens a group chat through ARouter, 5 copies a string to the clipboard, and 6 moves
 * one region level deeper. Any other code does nothing.
 */
package app.click;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.view.z0_2;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvovo.chat.api.common.RegionItemVo;
import com.lorvovo.chat.ui.main.CallHistoryAdapter;
import com.lorvovo.chat.ui.main.CallRecordBean;
import com.lorvovo.chat.ui.moments.MomentPhotoAdapter;
import com.lorvovo.chat.ui.moments.PostMomentActivity;
import com.lorvovo.chat.ui.search.GroupSearchAdapter;
import com.lorvovo.chat.ui.user.IdNumberActivity;
import com.lorvovo.chat.ui.user.SetRegionActivity;
import com.jieqiunvshen.app.R;

import app.callbacks.PostMomentPickerCallback;

import io.openim.android.ouiconversation.ui.PreviewMediaActivity;
import io.openim.android.ouiconversation.widget.BottomInputCote;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.vm.PreviewMediaVM;
import io.openim.android.sdk.models.GroupInfo;

import java.util.ArrayList;
import java.util.function.Consumer;


public final class ViewClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick, whose casts assume host and payload have the types that
     * branch expects.
     */
    public final int action;
    public final Object host;
    public final Object payload;

    public ViewClickListener(int action, Object host, Object payload) {
        this.action = action;
        this.host = host;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 1: {
                CallHistoryAdapter adapter = (CallHistoryAdapter) host;
                CallRecordBean record = (CallRecordBean) payload;
                Consumer<CallRecordBean> listener = adapter.onItemClick;
                // With no callback set, the tap does nothing.
                if (listener != null) {
                    listener.accept(record);
                }
                break;
            }
            case 3: {
                MomentPhotoAdapter adapter = (MomentPhotoAdapter) host;
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) payload;
                int position = holder.getBindingAdapterPosition();
                // getBindingAdapterPosition returns -1 (NO_POSITION) when the holder is not bound
                // to a position, so such taps are ignored.
                if (position >= 0) {
                    MomentPhotoAdapter.PhotoPickListener listener = adapter.pickListener;
                    if (listener != null) {
                        // The pick listener is assumed to be a PostMomentPickerCallback, and its
                        // activity holds the picked photo Uris.
                        PostMomentActivity activity = ((PostMomentPickerCallback) listener).activity;
                        if (position >= 0) {
                            ArrayList<Uri> uris = activity.photoUris;
                            // Only positions inside the photo list open a preview. With 3 photos,
                            // positions 0 to 2 open and position 3 is skipped.
                            if (position < uris.size()) {
                                // Open the picked photos in the media preview, starting at the tapped one
                                ArrayList<PreviewMediaVM.MediaData> list = new ArrayList<>();
                                for (Uri uri : uris) {
                                    // Each Uri string serves as the id, media URL and thumbnail at
                                    // once, and every entry is marked as an image.
                                    PreviewMediaVM.MediaData data = new PreviewMediaVM.MediaData(uri.toString());
                                    data.mediaUrl = uri.toString();
                                    data.thumbnail = uri.toString();
                                    data.isVideo = false;
                                    list.add(data);
                                }
                                // The view model gets the full list and the tapped index as the
                                // start before the preview activity is launched.
                                Easy.installVM(PreviewMediaVM.class).preview(list, position);
                                activity.startActivity(new Intent(activity, PreviewMediaActivity.class));
                            }
                        }
                    }
                }
                break;
            }
            case 4: {
                GroupSearchAdapter adapter = (GroupSearchAdapter) host;
                GroupInfo info = (GroupInfo) payload;
                // The adapter's listener is only checked for null. The chat route is opened here
                // directly and the listener is not called.
                if (adapter.listener != null) {
                    // A null group or an empty group ID opens nothing. A null group name is sent
                    // as an empty string.
                    if (info != null && !TextUtils.isEmpty(info.getGroupID())) {
                        String groupName = info.getGroupName();
                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/conversation/ChatActivity")
                                .withString("group_id", info.getGroupID())
                                .withString("name", groupName == null ? "" : groupName).navigation();
                    }
                }
                break;
            }
            case 5: {
                Context context = (IdNumberActivity) host;
                String[] values = (String[]) payload;
                // Only the first element of payload is copied. If no clipboard service is
                // returned, neither the copy nor the toast happens.
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null) {
                    clipboard.setPrimaryClip(ClipData.newPlainText("id", values[0]));
                    Toast.makeText(context, R.string.copy_succ, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 6: {
                SetRegionActivity.RegionAdapter adapter = (SetRegionActivity.RegionAdapter) host;
                RegionItemVo vo = (RegionItemVo) payload;
                // The listener field must hold a z0_2 whose b is the activity.
                SetRegionActivity activity = (SetRegionActivity) ((z0_2) adapter.listener).b;
                String name = vo.getName();
                if (!TextUtils.isEmpty(name)) {
                    Integer regionId;
                    // The region ID falls back to the plain id when regionId is null. If both are
                    // null, or the name is empty, the tap is ignored.
                    if (vo.getRegionId() != null) {
                        regionId = vo.getRegionId();
                    } else {
                        regionId = vo.getId();
                    }
                    if (regionId != null) {
                        // The name and the ID are appended as a pair for the chosen level. The
                        // done button is then refreshed and the next level of regions loaded.
                        activity.pathNames.add(name);
                        activity.parentIds.add(regionId);
                        activity.updateDoneButton();
                        activity.loadRegions();
                    }
                }
                break;
            }
        }
    }

}
