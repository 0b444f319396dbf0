/*
 * Serves the real-name screen as both an Rx consumer and an activity-result callback. As a
 * consumer, mode 1 takes an upload error and moves its handling to the UI thread, while other
 * modes refresh agreementList from an API result. As a result callback, it takes the picked image,
 * checks it and uploads it. A mode-1 instance of this class serves as the upload's error handler.
 */
package app.listeners2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.lorvovo.chat.api.AppApiResult;
import com.lorvovo.chat.ui.user.RealNameActivity;
import com.jieqiunvshen.app.R;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import io.openim.android.ouicore.utils.GetFilePathFromUri;
import io.openim.android.ouicore.utils.MediaFileUtil;

import java.util.ArrayList;
import java.util.Collection;

import app.click.CallHistoryUpdateTask;
import app.consumers.IndexedConsumer;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.Observable;
import upload.UploadApi;
import io.reactivex.internal.functions.Functions;

public final class RealNameResultHandler implements ActivityResultCallback, Consumer {
   public final int mode;
   public final RealNameActivity activity;

   public RealNameResultHandler(RealNameActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void accept(Object o) {
      int key = this.mode;
      RealNameActivity key1 = this.activity;
      switch(key) {
      case 1: {
         Throwable error = (Throwable) o;
         // runOnUiThread makes CallHistoryUpdateTask(11, ...) run on the main thread, whichever
         // thread delivered the error.
         key1.runOnUiThread(new CallHistoryUpdateTask(11, key1, error));
         return;
      }
      default: {
         AppApiResult result = (AppApiResult) o;
         // A failed or empty result keeps the old agreements, and a good one replaces the whole
         // list.
         if (result != null && result.isSuccess() && result.getData() != null) {
            ArrayList list = key1.agreementList;
            list.clear();
            list.addAll((Collection) result.getData());
         }
         return;
      }
      }
   }

   @Override
   public final void onActivityResult(Object o) {
      ActivityResult result = (ActivityResult) o;
      RealNameActivity key1 = this.activity;
      // Cancelled or empty results do nothing.
      if (result.getResultCode() == Activity.RESULT_OK) {
         Intent data = result.getData();
         if (data != null) {
            try {
               ArrayList<LocalMedia> list = PictureSelector.obtainSelectorList(data);
               // Only the first selected item is used, and an empty selection does nothing.
               if (list != null && !list.isEmpty()) {
                  String fileAbsolutePath = GetFilePathFromUri.getFileAbsolutePath(key1,
                        Uri.parse(list.get(0).getAvailablePath()));
                  // A path that cannot be resolved, or that is not an image, gets the same
                  // image-only toast.
                  if (fileAbsolutePath != null && MediaFileUtil.isImageType(fileAbsolutePath)) {
                     key1.showWaiting();
                     UploadApi.getInstance();
                     Observable upload = UploadApi.uploadImage(fileAbsolutePath);
                     IndexedConsumer onSuccess = new IndexedConsumer(key1, 25);
                     RealNameResultHandler onError = new RealNameResultHandler(key1, 1);
                     // Success goes to IndexedConsumer(key1, 25) and errors go to accept with mode
                     // 1. The completion and subscribe hooks do nothing.
                     LambdaObserver observer = new LambdaObserver<>(onSuccess, onError, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                     upload.subscribe(observer);
                     // Adding the observer to disposables lets the activity cancel the upload
                     // along with its other subscriptions.
                     key1.disposables.add(observer);
                  } else {
                     Toast.makeText(key1, key1.getString(R.string.real_name_select_image_only), Toast.LENGTH_SHORT).show();
                  }
               }
            } catch (Exception e) {
               // Any exception thrown while reading the selection, resolving the path or starting
               // the upload is shown as a toast with its message.
               Toast.makeText(key1, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
         }
      }
   }
}
