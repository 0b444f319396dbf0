/*
 * Routes clicks for several screens through one listener type. The constructor stores an action id
 * plus two untyped objects, and onClick switches on the id and casts target and payload to the
 * types that branch expects. A branch either hands data to an adapter callback, dismisses a dialog
 * before starting follow-up work, or opens another screen. The caller must pair each id with
 * matching objects, because a mismatch only shows up as a ClassCastException when the view is
 * clicked.
 */
package app.chat.listener;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.ui.complaint.PhotoGridAdapter;
import com.lorvovo.chat.ui.main.CallHistoryAdapter;
import com.lorvovo.chat.ui.main.CallRecordBean;
import com.lorvovo.chat.ui.main.FriendListAdapter;
import com.lorvovo.chat.ui.moments.MomentsActivity;
import com.lorvovo.chat.ui.user.AccountSecurityActivity;
import com.lorvovo.chat.ui.user.DeregisterActivity;
import com.lorvovo.chat.ui.user.MessageFavoriteDetailActivity;
import com.lorvovo.chat.ui.user.PersonalInfoActivity;
import com.google.gson.JsonObject;
import com.jieqiunvshen.app.R;

import app.callbacks.MomentsUploadTask;

import io.openim.android.ouiconversation.ui.PreviewMediaActivity;
import io.openim.android.ouicore.base.BaseDialog;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.im.IMUtil;
import io.openim.android.ouicore.net.RXRetrofit.N;
import io.openim.android.ouicore.utils.HasPermissions;
import io.openim.android.ouicore.utils.PermissionRationaleHelper;
import io.openim.android.ouicore.vm.GroupVM;
import io.openim.android.ouicore.vm.PreviewMediaVM;
import io.openim.android.ouicore.widget.BottomPopDialog;
import io.openim.android.ouicore.widget.CommonDialog;
import io.openim.android.ouicore.widget.ConfirmDialog;
import io.openim.android.ouicore.widget.PhotographAlbumDialog;
import io.openim.android.ouicore.widget.WaitDialog;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.models.UserInfo;

import app.listeners2.DeregisterResultCallback;
import app.listeners2.LogoutCallback;
import app.listeners2.PersonalInfoCallbacks;
import app.notify.ResultDispatcher;

import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;



/**
 * Click listener shared by several screens; actionId selects the handler,
 * target and payload are the objects that handler works on.
 */
public final class MultiClickListener implements View.OnClickListener {
    /**
     * Ids 0-4, 6, 7, 9, 13 and 14 have their own branches; every other id reaches the default
     * branch.
     */
    public final int actionId;
    public final Object target;
    /**
     * Second object for the branch, such as a view holder, call record, dialog or JSON string; its
     * type depends on actionId.
     */
    public final Object payload;

    public MultiClickListener(int actionId, Object target, Object payload) {
        this.actionId = actionId;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        switch (actionId) {
            case 0: {
                PhotoGridAdapter adapter = (PhotoGridAdapter) target;
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) payload;
                // The remove listener is optional, and when none is set the click does nothing.
                PhotoGridAdapter.OnItemRemoveListener listener = adapter.onRemove;
                if (listener != null) {
                    // The position is read at click time, so an item that moved since binding
                    // reports its current index; RecyclerView returns NO_POSITION (-1) for a
                    // holder no longer bound, and that value is passed on as is.
                    listener.onRemove(holder.getBindingAdapterPosition());
                }
                break;
            }
            // Forwards the clicked record to the adapter's onItemClick consumer, which is called
            // without a null check.
            case 1:
                ((CallHistoryAdapter) target).onItemClick.accept((CallRecordBean) payload);
                break;
            case 2: {
                FriendListAdapter adapter = (FriendListAdapter) target;
                UserInfo info = (UserInfo) payload;
                Context context = adapter.activity;
                // A null user or an empty user id cannot start a call, so a short toast is shown
                // instead; for example, a UserInfo whose id is "" takes the else branch.
                if (info != null && !TextUtils.isEmpty(info.getUserID())) {
                    IMUtil.startSingleVoiceCall(context, info.getUserID());
                } else {
                    Toast.makeText(context, context.getString(R.string.call_cannot_start_no_user),
                            Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 3: {
                MomentsActivity activity = (MomentsActivity) target;
                BaseDialog dialog = (BottomPopDialog) payload;
                // The bottom sheet is dismissed first, and the upload task then runs only through
                // the camera-and-microphone rationale helper.
                dialog.dismiss();
                PermissionRationaleHelper.runWithCameraAndMicRationale(activity,
                        new MomentsUploadTask(activity, 0));
                break;
            }
            case 4: {
                AccountSecurityActivity activity = (AccountSecurityActivity) target;
                BaseDialog dialog = (CommonDialog) payload;
                dialog.dismiss();
                // The wait dialog stays up while logout runs; it goes to LogoutCallback together
                // with the activity and is not dismissed here.
                WaitDialog waitDialog = new WaitDialog(activity);
                waitDialog.show();
                OpenIMClient.getInstance().logout(new LogoutCallback(activity, waitDialog));
                break;
            }
            case 6: {
                DeregisterActivity activity = (DeregisterActivity) target;
                BaseDialog dialog = (CommonDialog) payload;
                dialog.dismiss();
                activity.showWaiting();
                Observable request = AppApiClient.getInstance().getProfileApi().deregister().compose(N.IOMain());
                DeregisterResultCallback onSuccess = new DeregisterResultCallback(activity, 1);
                ResultDispatcher onError = new ResultDispatcher(activity, 18);
                // LambdaObserver takes onNext, onError, onComplete and onSubscribe in that order,
                // so completion and subscription are no-ops here and results arrive only through
                // the two callbacks.
                LambdaObserver observer = new LambdaObserver<>(onSuccess, onError, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                request.subscribe(observer);
                // The observer is added to the activity's disposables so that the activity holds
                // the pending request's subscription.
                activity.disposables.add(observer);
                break;
            }
            case 7: {
                MessageFavoriteDetailActivity activity = (MessageFavoriteDetailActivity) target;
                String content = (String) payload;
                String videoUrl = null;
                try {
                    // Parses the favorite's content as JSON; malformed text or a "video" entry
                    // that is not an object throws, and the exception is swallowed, leaving
                    // videoUrl null.
                    JsonObject object = MessageFavoriteDetailActivity.gson.fromJson(content, JsonObject.class);
                    if (object != null && object.has("video")) {
                        JsonObject video = object.getAsJsonObject("video");
                        // A missing or JSON-null videoUrl also leaves it null, so content like
                        // {"video":{"videoUrl":null}} opens nothing.
                        if (video.has("videoUrl") && !video.get("videoUrl").isJsonNull()) {
                            videoUrl = video.get("videoUrl").getAsString();
                        }
                    }
                } catch (Exception ignored) {
                    // Content that is not valid JSON simply has no video to preview.
                }
                // The thumbnail is taken separately from the parse above and is replaced by an
                // empty string when null.
                String thumbnail = MessageFavoriteDetailActivity.extractVideoUrl(content);
                if (videoUrl != null) {
                    PreviewMediaVM.MediaData data = new PreviewMediaVM.MediaData(videoUrl);
                    data.mediaUrl = videoUrl;
                    data.thumbnail = thumbnail == null ? "" : thumbnail;
                    data.isVideo = true;
                    // The media data is handed to the installed preview view model before
                    // PreviewMediaActivity is started.
                    Easy.installVM(PreviewMediaVM.class).preview(data);
                    activity.startActivity(new Intent(activity, PreviewMediaActivity.class));
                }
                break;
            }
            case 9: {
                PersonalInfoActivity activity = (PersonalInfoActivity) target;
                PhotographAlbumDialog dialog = (PhotographAlbumDialog) payload;
                // The select listener is attached before show, so the first selection already
                // reaches PersonalInfoCallbacks.
                dialog.setOnSelectResultListener(new PersonalInfoCallbacks(activity));
                dialog.show();
                break;
            }
            // Ids 13 and 14, like the default branch, only cast their objects and pass them with
            // the clicked view to static helpers.
            case 13:
                PermissionRationaleHelper.a(
                        (AppCompatActivity) target, (HasPermissions.OnGrantedListener) payload, v);
                break;
            case 14:
                GroupVM.b(
                        (GroupVM) target, (CommonDialog) payload, v);
                break;
            // Reached by every id without its own case, so target must be a ConfirmDialog and
            // payload a click listener.
            default:
                ConfirmDialog.b(
                        (ConfirmDialog) target, (View.OnClickListener) payload, v);
                break;
        }
    }
}
