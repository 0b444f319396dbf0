/*
 * Click handler whose kind, fixed when it is built, picks one of two actions. Kind 1 opens a media
 * preview from a moment detail screen. Every other kind acts on the clicked moment's row in a
 * moments adapter: it first finds that row in the adapter's item list, then either shows a
 * two-item options dialog through the adapter's header callback or, when there is no callback or
 * no post id, drops the row from the list. The handler gets everything it needs from the four
 * final fields and reads nothing from the clicked view.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lorvovo.chat.ui.main.SwitchRunnable;
import com.lorvovo.chat.ui.moments.MomentDetailActivity;
import com.lorvovo.chat.ui.moments.MyMomentsActivity;
import com.lorvovo.chat.ui.moments.MomentsAdapter3;

import io.openim.android.ouiconversation.ui.PreviewMediaActivity;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.vm.PreviewMediaVM;

import java.util.List;


import app.moments.MomentItem;
import app.moments.MyMomentsRunnable;
import app.moments.PermissionDialogClickListener;
import app.moments.PostItemHolder;
import app.moments.ProfileSignatureConsumer;


import io.reactivex.disposables.CompositeDisposable;




public final class ActionClickListener implements View.OnClickListener {
    /**
     * Branch selector read in onClick. The value 1 means preview; any other value means the
     * adapter-row branch.
     */
    public final int kind;
    public final Object target;
    public final int position;
    public final Object data;

    /**
     * General form. The caller must match the target and data types to the kind, because onClick
     * casts them without checks and a mismatch throws ClassCastException.
     */
    public ActionClickListener(Object target, Object data, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.data = data;
        this.position = position;
    }

    /**
     * Kind 3 has no case of its own, so it falls into the default adapter-row branch.
     */
    public ActionClickListener(MomentsAdapter3 myMomentsAdapter, int position, MomentItem momentItem) {
        this.kind = 3;
        this.target = myMomentsAdapter;
        this.position = position;
        this.data = momentItem;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1:
                MomentDetailActivity momentDetailActivity = (MomentDetailActivity) this.target;
                // data is the list of media URLs and position is the index of the tapped one. Both
                // go into the shared preview view model before the preview activity is started.
                List resourceUrl = (List) this.data;
                int[] imageIds = MomentDetailActivity.imageIds;
                momentDetailActivity.getClass();
                ((PreviewMediaVM) Easy.installVM(PreviewMediaVM.class)).preview(resourceUrl, this.position);
                momentDetailActivity.startActivity(new Intent(momentDetailActivity, (Class<?>) PreviewMediaActivity.class));
                return;
            default:
                MomentsAdapter3 myMomentsAdapter = (MomentsAdapter3) this.target;
                MomentItem momentItem2 = (MomentItem) this.data;
                int index = -1;
                // The search looks only at PostItemHolder rows and compares the MomentItem by
                // reference, not by equals. For rows [header, post a, post b], a click on b gives
                // index 2, while an equal copy of b would give -1.
                for (int i = 0; i < myMomentsAdapter.items.size(); i++) {
                    Object row = myMomentsAdapter.items.get(i);
                    if (row instanceof PostItemHolder && ((PostItemHolder) row).item == momentItem2) {
                        index = i;
                        break;
                    }
                }
                // A moment no longer in the current list, such as a row already removed, does
                // nothing.
                if (index >= 0) {
                    List<Object> list = myMomentsAdapter.items;
                    if (index < list.size()) {
                        MomentsAdapter3.MomentsHeaderCallback momentsHeaderCallback = myMomentsAdapter.headerCallback;
                        // The options dialog needs both the header callback and a post id. If
                        // either is missing, the code skips the dialog and removes the row below.
                        if (momentsHeaderCallback != null && momentItem2.postId != null) {
                            ProfileSignatureConsumer profileSignatureConsumer = (ProfileSignatureConsumer) momentsHeaderCallback;
                            int defaultOffset = MyMomentsActivity.DEFAULT_OFFSET;
                            MyMomentsActivity myMomentsActivity = profileSignatureConsumer.activity;
                            myMomentsActivity.getClass();
                            if (momentItem2.postId != null) {
                                long longValue = momentItem2.postId.longValue();
                                CompositeDisposable disposableBag2 = myMomentsActivity.disposables;
                                MyMomentsRunnable myMomentsRunnable = new MyMomentsRunnable(myMomentsActivity, 1);
                                SwitchRunnable switchRunnable = new SwitchRunnable(4, myMomentsActivity, momentItem2);
                                AlertDialog.Builder builder = new AlertDialog.Builder(myMomentsActivity);
                                String[] strArr = {"修改权限", "删除动态"};
                                // The dialog listener gets the numeric post id, the activity, its
                                // disposable bag and both runnables, so whichever of the two items
                                // is chosen runs against this activity.
                                PermissionDialogClickListener permissionDialogClickListener = new PermissionDialogClickListener(longValue, myMomentsActivity, disposableBag2, switchRunnable, myMomentsRunnable);
                                builder.setItems(strArr, permissionDialogClickListener);
                                builder.show();
                                return;
                            }
                            return;
                        }
                        // Removal and notifyItemRemoved use the same index, so the adapter's list
                        // and the RecyclerView stay in step.
                        list.remove(index);
                        myMomentsAdapter.notifyItemRemoved(index);
                        return;
                    }
                    return;
                } else {
                    myMomentsAdapter.getClass();
                    return;
                }
        }
    }
}
