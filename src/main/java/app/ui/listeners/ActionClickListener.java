package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

import com.lorvovo.chat.api.CallbackDispatcher;
import com.lorvovo.chat.ui.contact.ChatOnlyFriendsActivity;
import com.lorvovo.chat.ui.main.SwitchRunnable;
import com.lorvovo.chat.ui.moments.MomentDetailActivity;
import com.lorvovo.chat.ui.moments.MomentsActivity;
import com.lorvovo.chat.ui.moments.MyMomentsActivity;
import com.lorvovo.chat.ui.moments.MomentsAdapter;
import com.lorvovo.chat.ui.moments.MyMomentsAdapter;

import io.openim.android.ouiconversation.ui.PreviewMediaActivity;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.ouicore.vm.PreviewMediaVM;
import io.openim.android.sdk.models.UserInfo;

import java.util.List;

import app.ui.listeners2.TaggedCallback;

import app.moments.CompositeCallback;
import app.moments.MomentItem;
import app.moments.MomentsErrorConsumer;
import callbacks.MomentsResultConsumer;
import app.moments.MyMomentsRunnable;
import app.moments.PermissionDialogClickListener;
import app.moments.ProfileSignatureConsumer;

import io.reactivex.Observable;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.internal.observers.LambdaObserver;

import network.RequestManager;

import operators.SingleMapOperator;
import io.reactivex.internal.functions.Functions;

/**
 * Click handler for friend and moment rows. target is the adapter or activity, and data and
 * position describe the bound row.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final int position;
    public final Object data;

    public ActionClickListener(Object target, Object data, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.data = data;
        this.position = position;
    }

    /**
     * Fixes kind 3, which selects the default branch for a row in the own-moments list.
     */
    public ActionClickListener(MyMomentsAdapter myMomentsAdapter, int position, MomentItem momentItem) {
        this.kind = 3;
        this.target = myMomentsAdapter;
        this.position = position;
        this.data = momentItem;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ChatOnlyFriendsActivity.FriendSelectAdapter friendSelectAdapter = (ChatOnlyFriendsActivity.FriendSelectAdapter) this.target;
                UserInfo userInfo = (UserInfo) this.data;
                ChatOnlyFriendsActivity chatOnlyFriendsActivity = friendSelectAdapter.activity;
                // In remove mode a tap toggles the user's id in selectedIds and redraws the row.
                // Otherwise it opens the person detail route.
                if (chatOnlyFriendsActivity.removeMode) {
                    String userID = userInfo.getUserID();
                    if (chatOnlyFriendsActivity.selectedIds.contains(userID)) {
                        chatOnlyFriendsActivity.selectedIds.remove(userID);
                    } else {
                        chatOnlyFriendsActivity.selectedIds.add(userID);
                    }
                    friendSelectAdapter.notifyItemChanged(this.position);
                    return;
                }
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/main/PersonDetailActivity").withString("Id", userInfo.getUserID()).navigation(friendSelectAdapter.activity, 1001);
                return;
            case 1:
                MomentDetailActivity momentDetailActivity = (MomentDetailActivity) this.target;
                List resourceUrl = (List) this.data;
                int[] imageIds = MomentDetailActivity.imageIds;
                momentDetailActivity.getClass();
                ((PreviewMediaVM) Easy.installVM(PreviewMediaVM.class)).preview(resourceUrl, this.position);
                momentDetailActivity.startActivity(new Intent(momentDetailActivity, (Class<?>) PreviewMediaActivity.class));
                return;
            case 2:
                MomentsAdapter momentsAdapter = (MomentsAdapter) this.target;
                MomentItem momentItem = (MomentItem) this.data;
                MomentsAdapter.OnPostClickListener onPostClickListener = momentsAdapter.postClickListener;
                if (onPostClickListener != null && momentItem.postId != null) {
                    MomentsActivity activity = ((MomentsErrorConsumer) onPostClickListener).activity;
                    int zeroValue = MomentsActivity.ZERO_VALUE;
                    activity.getClass();
                    // Moments where isAllowed() is false are ignored before any request is made.
                    if (!momentItem.isAllowed()) {
                        return;
                    }
                    Long postId = momentItem.postId;
                    // pendingIds.add returns false for a postId already in the set. A repeat tap
                    // on that post therefore sends no second request while it stays tracked.
                    if (postId != null && activity.pendingIds.add(postId)) {
                        // The certificate is read once and shared by the transform and both
                        // consumers.
                        LoginCertificate loginCertificate = BaseApp.inst().loginCertificate;
                        activity.showWaiting();
                        CompositeDisposable disposableBag = activity.disposables;
                        Observable request = RequestManager.getInstance().requestPost(momentItem.postId).transform(new CallbackDispatcher(2, loginCertificate, momentItem));
                        CompositeCallback compositeCallback = new CompositeCallback(activity, momentItem);
                        request.getClass();
                        // The response passes through CompositeCallback before the result consumer
                        // sees it.
                        Observable mapped = new SingleMapOperator<>(request, compositeCallback);
                        LambdaObserver resultObserver = new LambdaObserver<>(new MomentsResultConsumer(activity, loginCertificate, 0, momentItem), new TaggedCallback(2, activity, loginCertificate), Functions.EMPTY_ACTION, Functions.emptyConsumer());
                        mapped.subscribe(resultObserver);
                        disposableBag.add(resultObserver);
                        return;
                    }
                    return;
                }
                return;
            default:
                MyMomentsAdapter myMomentsAdapter = (MyMomentsAdapter) this.target;
                MomentItem momentItem2 = (MomentItem) this.data;
                int index = this.position;
                // A position outside the current list, such as a row already removed, does
                // nothing.
                if (index >= 0) {
                    List<Object> list = myMomentsAdapter.items;
                    if (index < list.size()) {
                        MyMomentsAdapter.MomentsHeaderCallback momentsHeaderCallback = myMomentsAdapter.headerCallback;
                        // With a header callback and a postId, a two-item action dialog is shown.
                        // Otherwise the row is only removed locally.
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
                                PermissionDialogClickListener permissionDialogClickListener = new PermissionDialogClickListener(longValue, myMomentsActivity, disposableBag2, switchRunnable, myMomentsRunnable);
                                AlertController.AlertParams params = builder.a;
                                params.p = strArr;
                                params.r = permissionDialogClickListener;
                                builder.d();
                                return;
                            }
                            return;
                        }
                        // The list and the adapter are updated with the same index so they stay in
                        // step. For example, removing index 2 of 5 moves rows 3 and 4 up by one.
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
