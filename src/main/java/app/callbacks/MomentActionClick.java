/*
 * One click listener serves several screens. The constructor stores an int mode and three untyped
 * objects, and onClick casts those objects to the types that mode expects and then runs that
 * branch. Mode 0 deletes a moment through the API after closing a confirm dialog. Mode 1 opens a
 * group chat and finishes the verify screen. Modes 2 and 3 load one or several favorite items into
 * the shared forward view model and open the forward picker. Any other mode hands off to IMUtil's
 * permission menu handler. If the mode and the argument types do not match, a ClassCastException
 * is thrown when the view is clicked.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.lorvovo.chat.api.messagefavorite.MessageFavoriteItemVo;
import com.lorvovo.chat.ui.moments.MyMomentsActivity;
import com.lorvovo.chat.ui.search.SendVerifyActivity$GroupInfoCallback;
import com.lorvovo.chat.ui.user.MessageFavoriteListActivity;

import app.api.ImApiManager;
import app.async.ApiSingle;
import app.callback.MultiPurposeCallback;
import app.dispatch.ErrorDispatcher;
import app.mainthread.MainThreadScheduler;
import app.observer.ConsumerObserver;
import app.router.RouterHelper;
import app.rx.IoScheduler;

import io.openim.android.ouicore.base.BaseDialog;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.im.IMUtil;
import io.openim.android.ouicore.utils.HasPermissions;
import io.openim.android.ouicore.vm.ForwardVM;
import io.openim.android.ouicore.widget.BottomPopDialog;
import io.openim.android.ouicore.widget.CommonDialog;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.models.GroupInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public final class MomentActionClick implements View.OnClickListener {
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Argument order is (first, second, mode, third), and callers must pass the objects in the
     * order the chosen branch casts them.
     */
    public MomentActionClick(Object obj, Object obj2, int i, Object obj3) {
        this.mode = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                MyMomentsActivity myMomentsActivity = (MyMomentsActivity) this.first;
                BaseDialog baseDialog = (CommonDialog) this.second;
                MomentDraft2 momentDraft2 = (MomentDraft2) this.third;
                baseDialog.dismiss();
                Long l = momentDraft2.momentId;
                myMomentsActivity.showWaiting();
                ImApiManager apiManager = ImApiManager.getInstance();
                // momentId must be non-null, because unboxing it here would throw before any
                // request is built.
                long longValue = l;
                // The delete call is wrapped by ErrorDispatcher, run on the IO scheduler and
                // delivered on the main thread, so the callback and handler below run on the UI
                // thread.
                ApiSingle single = apiManager.api.delete(longValue).transform(new ErrorDispatcher(1)).runOn(IoScheduler.io).deliverOn(MainThreadScheduler.main());
                // The callback gets the activity and the same boxed id that is being deleted.
                MultiPurposeCallback callback = new MultiPurposeCallback(2, myMomentsActivity, l);
                MyMomentsImageHandler handler = new MyMomentsImageHandler(myMomentsActivity, 3);
                ConsumerObserver observer = new ConsumerObserver<>(callback, handler);
                single.observe(observer);
                // The observer is added to the activity's disposables, which ties the pending
                // request to that collection.
                myMomentsActivity.disposables.add(observer);
                return;
            case 1:
                SendVerifyActivity$GroupInfoCallback groupInfoCallback = (SendVerifyActivity$GroupInfoCallback) this.first;
                String str = (String) this.second;
                GroupInfo groupInfo = (GroupInfo) this.third;
                RouterHelper.getInstance();
                // Navigation to the chat page is issued before setResult and finish, so the chat
                // opens and the verify screen then returns result 20000 with the group id under
                // the key groupId.
                RouterHelper.route("/conversation/ChatActivity").withString("group_id", str).withString("name", groupInfo.getGroupName()).navigation();
                Intent putExtra = new Intent().putExtra("groupId", str);
                Activity activity = groupInfoCallback.this$0;
                activity.setResult(20000, putExtra);
                activity.finish();
                return;
            case 2:
                MessageFavoriteListActivity messageFavoriteListActivity = (MessageFavoriteListActivity) this.first;
                PopupWindow popupWindow = (PopupWindow) this.second;
                MessageFavoriteItemVo messageFavoriteItemVo = (MessageFavoriteItemVo) this.third;
                popupWindow.dismiss();
                ForwardVM forwardVM = (ForwardVM) Easy.installVM(ForwardVM.class);
                LinkedHashMap buildItemFields = MessageFavoriteListActivity.buildItemFields(messageFavoriteItemVo);
                forwardVM.reset();
                forwardVM.setForwardItemListForOneByOne(Collections.singletonList(buildItemFields));
                String contentText = messageFavoriteItemVo.getContentText();
                // Missing or empty content text falls back to a fixed placeholder label, so tips
                // and the text message are never blank.
                if (contentText == null || contentText.isEmpty()) {
                    contentText = "[消息]";
                }
                // Text longer than 50 characters is cut to its first 47 characters plus three
                // dots, which gives exactly 50. For example, a 60-character text becomes 47 + 3 =
                // 50 characters.
                if (contentText.length() > 50) {
                    contentText = contentText.substring(0, 47) + "...";
                }
                forwardVM.tips = contentText;
                // The forward message is a plain text message built from the shortened text, not
                // from the favorite item itself.
                forwardVM.forwardMsg = OpenIMClient.getInstance().messageManager.createTextMessage(contentText);
                messageFavoriteListActivity.launchForwardSelectPage();
                return;
            case 3:
                MessageFavoriteListActivity messageFavoriteListActivity2 = (MessageFavoriteListActivity) this.first;
                BaseDialog baseDialog2 = (BottomPopDialog) this.second;
                // The list must hold MessageFavoriteItemVo items. Each one is turned into a field
                // map in iteration order, so the forward list keeps the selection order.
                List list = (List) this.third;
                baseDialog2.dismiss();
                ForwardVM forwardVM2 = (ForwardVM) Easy.installVM(ForwardVM.class);
                ArrayList arrayList = new ArrayList();
                for (MessageFavoriteItemVo itemVo : (List<MessageFavoriteItemVo>) list) {
                    arrayList.add(MessageFavoriteListActivity.buildItemFields(itemVo));
                }
                // Unlike mode 2, this branch sets no tips and no forwardMsg, only the item list.
                forwardVM2.reset();
                forwardVM2.setForwardItemListForOneByOne(arrayList);
                messageFavoriteListActivity2.launchForwardSelectPage();
                return;
            default:
                // Any mode other than 0 to 3 treats the three objects as a permission holder, a
                // key listener and a bottom dialog, and passes the clicked view along.
                IMUtil.onPermissionMenuClick((HasPermissions) this.first, (View.OnKeyListener) this.second, (BottomPopDialog) this.third, view);
                return;
        }
    }
}
