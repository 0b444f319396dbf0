/*
 * Implements six callback interfaces in one object, each reading the same two fields as different
 * types and forwarding to a static handler or a UI-thread runnable. Only the interface the object
 * is registered under gets called. Any other method would throw ClassCastException because target
 * would not be the expected activity, fragment or dialog.
 */
package app.moments;

import android.app.Activity;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.lorvovo.chat.ui.moments.MomentsActivity;
import com.lorvovo.chat.ui.moments.MyMomentsActivity;
import com.lorvovo.chat.ui.user.IdNumberActivity;

import app.tasks.TaggedRunnable;
import io.openim.android.ouicalling.CallDialog;
import io.openim.android.ouiconversation.ui.fragment.InputExpandFragment;
import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.ouicore.utils.HasPermissions;
import io.openim.android.ouicore.vm.GroupMemberVM;
import io.openim.android.ouicore.vm.SelectTargetVM;
import io.openim.android.ouigroup.ui.SuperGroupMemberActivity;
import io.openim.android.sdk.models.SignalingInfo;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Action;

// shared callback for several screens; which member applies depends on the target it is created with
public final class CompositeCallback implements Action, Consumer, ActivityResultCallback, HasPermissions.OnGrantedListener, SelectTargetVM.OnFinishListener, GroupMemberVM.OnFinishListener {
    /**
     * target is typed only as OnCreateContextMenuListener, a type common to the views and screens
     * it is cast to. argument is the second value the chosen handler needs.
     */
    public final Object argument; public final View.OnCreateContextMenuListener target; public CompositeCallback(View.OnCreateContextMenuListener target, Object argument) { this.target = target; this.argument = argument; }
    @Override public void onActivityResult(Object o) { IdNumberActivity.handleModifyIdResult((IdNumberActivity) target, (String[]) argument, (ActivityResult) o); }
    /**
     * Used as an RxJava completion Action: it posts MomentTaskRunner in mode 3 for the moment item
     * on the UI thread.
     */
    @Override public void run() { MomentsActivity a0 = (MomentsActivity) target; MomentItem mi = (MomentItem) argument; int zeroValue = MomentsActivity.ZERO_VALUE; a0.runOnUiThread(new MomentTaskRunner(3, a0, mi)); }
    /**
     * This no-argument onFinish serves SelectTargetVM, and the overload taking an Activity serves
     * GroupMemberVM.
     */
    @Override public void onFinish() { InputExpandFragment.onTargetsSelected((InputExpandFragment) target, (SelectTargetVM) argument); }
    @Override public void onGranted() { CallDialog.onCallPermissionsGranted((CallDialog) target, (SignalingInfo) argument); }
    @Override public void onFinish(Activity activity) { SuperGroupMemberActivity.onMembersSelected((SuperGroupMemberActivity) target, (GroupMemberVM) argument, activity); }
    /**
     * Used as an RxJava error consumer: the throwable is not read. Only TaggedRunnable in mode 7
     * with the login certificate is posted on the UI thread.
     */
    @Override public void accept(Object o) { MyMomentsActivity a0 = (MyMomentsActivity) target; LoginCertificate lc = (LoginCertificate) argument; Throwable t = (Throwable) o; int defaultOffset = MyMomentsActivity.DEFAULT_OFFSET; a0.runOnUiThread(new TaggedRunnable(7, a0, lc)); }
}
