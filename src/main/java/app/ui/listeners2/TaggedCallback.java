/*
 * Serves several callback interfaces through one object built with a tag and two untyped slots.
 * Each method casts first and second to the types its caller must have supplied, so a wrong
 * pairing throws ClassCastException only when that callback fires. onOptionsSelect, onFinish and
 * run ignore the tag. In accept, tags 2 to 4 post a UI runnable to the activity held in first, and
 * every other tag reports an SMS request error.
 */
package app.ui.listeners2;

import android.app.Activity;

import com.lorvovo.chat.api.common.CountryCodeItemVo;
import com.lorvovo.chat.api.profile.ProfileData;
import com.lorvovo.chat.ui.login.PhoneBindHelper;
import com.lorvovo.chat.ui.main.TaskRunner;
import com.lorvovo.chat.ui.moments.FriendMomentsActivity;
import com.lorvovo.chat.ui.moments.MomentsActivity;
import com.lorvovo.chat.ui.moments.MyMomentsActivity;
import com.lorvovo.chat.ui.user.ChatBackgroundPreviewActivity;

import app.chat.export.SmsCodeSender;
import app.moments.MomentItem;
import app.moments.MomentTaskRunner;

import io.openim.android.ouiconversation.ui.ChatSearchContentActivity;
import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.ouicore.vm.GroupMemberVM;

import java.util.List;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import jobs.FriendMomentsUiRunnable;
import tasks.MomentsUiRunnable;

// One object serving several callback interfaces; the tag picks the branch taken in accept().
public final class TaggedCallback implements OnOptionsSelectListener, io.reactivex.functions.Consumer,
        io.reactivex.functions.Action, GroupMemberVM.OnFinishListener {
    /**
     * Read only by accept, where 2, 3 and 4 have their own branches and any other value takes the
     * SMS error branch.
     */
    public final int tag;
    /**
     * Holds an activity, listener or runnable, depending on which callback this instance was built
     * for.
     */
    public final Object first;
    public final Object second;

    public TaggedCallback(int tag, Object first, Object second) {
        this.tag = tag;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onOptionsSelect(int position, int option2, int option3, android.view.View v) {
        // A null listener or an index outside the country list makes the selection a no-op. For
        // example, position 5 with a list of 5 codes is ignored, while 4 picks the last entry.
        PhoneBindHelper.PhoneBindListener cb  = (PhoneBindHelper.PhoneBindListener) first;
        List<CountryCodeItemVo> codes=(List<CountryCodeItemVo>)second;
        if (cb != null && position >= 0 && position < codes.size()) {
            cb.onCountryCodeSelected(codes.get(position));
        }
    }

    @Override
    public void accept(Object t) {
        // Each case posts a UI runnable to the activity held in first. The value in t is cast but
        // not used in these cases.
        switch (tag) {
            case 2: {
                MomentsActivity activity = (MomentsActivity) first;
                LoginCertificate certificate = (LoginCertificate) second;
                Throwable err = (Throwable) t;
                activity.runOnUiThread(new MomentsUiRunnable(4, activity, certificate));
                break;
            }
            case 3: {
                MyMomentsActivity activity = (MyMomentsActivity) first;
                String userId = (String) second;
                ProfileData res = (ProfileData) t;
                activity.runOnUiThread(new MomentTaskRunner(5, activity, userId));
                break;
            }
            case 4: {
                ChatBackgroundPreviewActivity activity = (ChatBackgroundPreviewActivity) first;
                Runnable runnable = (Runnable) second;
                Throwable err = (Throwable) t;
                activity.runOnUiThread(new TaskRunner(8, activity, runnable));
                break;
            }
            // The optional runnable runs before the error is reported. The callback must be
            // non-null, and it receives the throwable's message, which may itself be null.
            default: {
                Runnable runnable = (Runnable) first;
                SmsCodeSender.SmsRequestCallback callback = (SmsCodeSender.SmsRequestCallback) second;
                Throwable t1 = (Throwable) t;
                if (runnable != null) {
                    runnable.run();
                }
                callback.onError(t1.getMessage());
                break;
            }
        }
    }

    @Override
    public void onFinish(Activity activity) {
        // Forwards the member model from second, together with the activity passed in by the view
        // model, to the search screen held in first.
        ChatSearchContentActivity act = (ChatSearchContentActivity) first;
        GroupMemberVM member = (GroupMemberVM) second;
        act.onMemberSelected(member, activity);
    }

    @Override
    public void run() {
        // Action entry point: it posts the work to the UI thread of the activity held in first,
        // because the action may run on another thread.
        FriendMomentsActivity activity = (FriendMomentsActivity) first;
        MomentItem item = (MomentItem) second;
        activity.runOnUiThread(new FriendMomentsUiRunnable(3, activity, item));
    }
}
