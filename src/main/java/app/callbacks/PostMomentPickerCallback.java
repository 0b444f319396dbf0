/*
 * Serves the post moment screen in two roles. customLayout styles the picker's inflated custom
 * layout. accept receives the published moment and posts PostMomentRunnable mode 1, which finishes
 * the screen on the main thread.
 */
package app.callbacks;

import android.view.View;

import com.lorvovo.chat.api.moment.MomentVo;
import com.lorvovo.chat.ui.moments.MomentPhotoAdapter;
import com.lorvovo.chat.ui.moments.PostMomentActivity;

import io.reactivex.functions.Consumer;
import com.bigkoo.pickerview.listener.CustomListener;

/**
 * 选择器自定义布局回调；ResultConsumer 部分在发布成功后于主线程收尾。
 */
public final class PostMomentPickerCallback
  implements MomentPhotoAdapter.PhotoPickListener, CustomListener, Consumer {
  public final PostMomentActivity activity;
  
  public PostMomentPickerCallback(PostMomentActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void customLayout(View view) {
    // No picker exists yet at this point, so null is passed and only the view is styled.
    activity.styleWheelPicker(view, null);
  }

  @Override
  public void accept(Object result) {
    // The cast checks that the result is a MomentVo; any other type throws ClassCastException
    // before the screen closes.
    MomentVo moment = (MomentVo) result;
    activity.runOnUiThread(new PostMomentRunnable(activity, 1));
  }
}
