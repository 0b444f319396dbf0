/*
 * Routes clicks for several screens by action code, and unpacks target and argument by the types
 * that code expects. One path forwards a call record to its adapter's click handler. Others hand
 * data to the shared PreviewMediaVM and open the media preview, or run camera and gallery work
 * behind permission rationale helpers. Another removes a collected moment through a network
 * request, whose result goes to callback objects bound to the collection activity.
 */
package com.lorvovo.chat.ui.main;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.ActivityCallbackDispatcher;
import app.callback.ResultDispatcher;
import app.moments.CoverPickerHelper;
import app.moments.FriendFavoriteHandler;
import app.moments.MomentRecord;
import app.moments.PostMomentCallback;

import com.lorvovo.chat.ui.moments.CollectionAdapter;
import com.lorvovo.chat.ui.moments.MyCollectionActivity;
import com.lorvovo.chat.ui.moments.PhotoGridAdapter;
import com.lorvovo.chat.ui.moments.PostMomentActivity;

import network.RequestManager;

import io.openim.android.ouiconversation.ui.PreviewMediaActivity;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.utils.PermissionRationaleHelper;
import io.openim.android.ouicore.vm.PreviewMediaVM;
import io.openim.android.ouicore.widget.BottomPopDialog;
import io.openim.android.ouicore.widget.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

/**
 * Click listener with its own action codes 0 to 5 and 13; any other code is handled as a
 * confirm-dialog click.
 */
public final class MainPageClickListener implements View.OnClickListener {

    public final int action;
    public final Object target;
    public final Object argument;

    public MainPageClickListener(int action, Object target, Object argument) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void onClick(View view) {
        // Code 0 matches DispatchingClickListener's code 0; the call record adapter uses this
        // class for the edit-mode delete flag.
        switch (action) {
            case 0:
                CallRecordAdapter callAdapter = (CallRecordAdapter) target;
                CallRecord callRecord = (CallRecord) argument;
                callAdapter.clickHandler.accept(callRecord);
                break;
            case 1:
                String mediaUrl = (String) target;
                List mediaList = (List) argument;
                // An empty or null URL opens nothing. Otherwise the whole list is previewed from
                // index 0, whichever item matches the URL.
                if (!TextUtils.isEmpty(mediaUrl)) {
                    PreviewMediaVM vm = Easy.installVM(PreviewMediaVM.class);
                    vm.preview(mediaList, 0);
                    view.getContext().startActivity(new Intent(view.getContext(), PreviewMediaActivity.class));
                }
                break;
            case 2:
                CoverPickerHelper coverPickerHelper = (CoverPickerHelper) target;
                BottomPopDialog coverDialog = (BottomPopDialog) argument;
                coverDialog.dismiss();
                // The dialog is closed first, and the camera opens only through the callback given
                // to the rationale helper, which receives the picker's activity.
                PermissionRationaleHelper.runWithCameraRationale(
                        coverPickerHelper.activity, coverPickerHelper::startCamera);
                break;
            case 3:
                CollectionAdapter collectionAdapter = (CollectionAdapter) target;
                MomentRecord momentRecord = (MomentRecord) argument;
                // With no listener set, the click does nothing.
                if (collectionAdapter.listener != null) {
                    // indexOf matches by equals and returns the first match; -1, for a record not
                    // in the list, skips the removal.
                    int position = collectionAdapter.items.indexOf(momentRecord);
                    if (position >= 0) {
                        // The listener must be a ResultDispatcher whose target is a
                        // MyCollectionActivity, or this cast fails.
                        MyCollectionActivity myCollectionActivity = (MyCollectionActivity) ((ResultDispatcher) collectionAdapter.listener).target;
                        if (momentRecord != null && momentRecord.moment != null && momentRecord.moment.postId != null) {
                            // The waiting indicator is shown only after all checks pass, and
                            // before the request is subscribed.
                            myCollectionActivity.showWaiting();
                            Observable request = RequestManager.getInstance().removeCollection(momentRecord.moment.postId);
                            FriendFavoriteHandler favoriteHandler = new FriendFavoriteHandler(myCollectionActivity, position, momentRecord, 1);
                            ActivityCallbackDispatcher callbackDispatcher = new ActivityCallbackDispatcher(myCollectionActivity, 11);
                            // LambdaObserver takes onNext, onError, onComplete and onSubscribe in
                            // that order. The handler built with the position and record captured
                            // now receives success, and the dispatcher with code 11 receives
                            // errors. Completion and subscription are no-ops.
                            LambdaObserver observer = new LambdaObserver<>(favoriteHandler, callbackDispatcher, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                            request.subscribe(observer);
                            // Adding the observer to the activity's disposables lets it be
                            // disposed along with them; the position captured above is not
                            // recomputed when the response arrives.
                            myCollectionActivity.disposables.add(observer);
                        }
                    }
                }
                break;
            case 4:
                PostMomentActivity postMomentActivity = (PostMomentActivity) target;
                BottomPopDialog dialog = (BottomPopDialog) argument;
                dialog.dismiss();
                // Follows the same order as the camera path: dismiss the dialog, then pick images
                // only through the gallery rationale callback.
                PermissionRationaleHelper.runWithImageGalleryRationale(
                        postMomentActivity, postMomentActivity::pickImages);
                break;
            case 5:
                PhotoGridAdapter photoGridAdapter = (PhotoGridAdapter) target;
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) argument;
                // getBindingAdapterPosition returns -1 (NO_POSITION) when the holder has no bound
                // position, e.g. during removal, so such taps are dropped.
                int adapterPosition = viewHolder.getBindingAdapterPosition();
                if (adapterPosition >= 0) {
                    // The adapter's removeListener must be a PostMomentCallback, whose activity
                    // owns the selected photo list.
                    PostMomentCallback momentCallback = (PostMomentCallback) photoGridAdapter.removeListener;
                    if (momentCallback != null) {
                        PostMomentActivity previewActivity = momentCallback.activity;
                        if (adapterPosition >= 0) {
                            ArrayList selectedUris = previewActivity.photoUris;
                            // A position past the end of photoUris opens nothing.
                            if (adapterPosition < selectedUris.size()) {
                                // preview every selected image, starting at the clicked one
                                ArrayList<PreviewMediaVM.MediaData> previewList = new ArrayList<>();
                                for (Uri uri : (ArrayList<Uri>) selectedUris) {
                                    PreviewMediaVM.MediaData data = new PreviewMediaVM.MediaData(uri.toString());
                                    data.mediaUrl = uri.toString();
                                    data.thumbnail = uri.toString();
                                    data.isVideo = false;
                                    previewList.add(data);
                                }
                                // Example: with three selected photos, tapping the second gives
                                // adapterPosition 1, so all three are previewed starting at the
                                // second.
                                Easy.installVM(PreviewMediaVM.class).preview(previewList, adapterPosition);
                                previewActivity.startActivity(new Intent(previewActivity, PreviewMediaActivity.class));
                            }
                        }
                    }
                }
                break;
            case 13:
                PreviewMediaActivity.onMediaListItemClick((PreviewMediaActivity) target, (List) argument, view);
                break;
            // Codes 6 to 12 and any code above 13 land here, and target must then be a
            // ConfirmDialog and argument a click listener.
            default:
                ConfirmDialog.b((ConfirmDialog) target, (View.OnClickListener) argument, view);
                break;
        }
    }
}
