/*
 * Routes a view click to one of several handlers, chosen by the action code given at construction,
 * and casts target and arg to the types that code expects. Each case reads only its own pair, so a
 * listener built with mismatched types fails with a ClassCastException on click rather than at
 * construction. Any action not listed, such as 3 or 8, falls to the default, which treats the pair
 * as a GroupVM and a CommonDialog.
 */
package com.lorvovo.chat.ui.main;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lorvovo.chat.api.messagefavorite.MessageFavoriteItemVo;
import com.lorvovo.chat.ui.moments.FriendMomentsActivity;
import com.lorvovo.chat.ui.moments.MomentsAdapter;
import com.lorvovo.chat.ui.moments.PostMomentActivity;
import com.lorvovo.chat.ui.user.MessageFavoriteDetailActivity;
import com.lorvovo.chat.ui.user.MessageFavoriteListActivity;
import com.lorvovo.chat.ui.user.PersonDataActivity;

import io.openim.android.ouiconversation.entity.GroupReadUserItem;
import io.openim.android.ouiconversation.ui.ChatInfoActivity;
import io.openim.android.ouiconversation.ui.GroupReadUsersAdapter;
import io.openim.android.ouiconversation.ui.PreviewMediaActivity;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.vm.GroupVM;
import io.openim.android.ouicore.vm.PreviewMediaVM;
import io.openim.android.ouicore.widget.BottomPopDialog;
import io.openim.android.ouicore.widget.CommonDialog;

import java.util.List;
import java.util.function.Consumer;

import app.moments.MomentItem;

/** 通用 OnClickListener：构造器接收一个 receiver 和一个参数，点击时按 action 调用对应处理。 */
public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;
    public final Object arg;

    public ActionClickListener(final int action, final Object target, final Object arg) {
        this.action = action;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {
                // Case 0 expects a CallRecordAdapter as target and the CallRecord of the clicked
                // row as arg.
                CallRecordAdapter adapter = (CallRecordAdapter) this.target;
                CallRecord rec = (CallRecord) this.arg;
                // Removal is delegated to whatever handler the adapter holds; when none is set,
                // the click does nothing.
                Consumer<CallRecord> handler = adapter.removeHandler;
                if (handler != null) handler.accept(rec);
                break;
            }
            case 1: {
                MomentsAdapter adapter = (MomentsAdapter) this.target;
                MomentItem item = (MomentItem) this.arg;
                // Opens the friend's moments only when faceUrl is non-empty and differs from the
                // adapter's userId, so tapping an item whose faceUrl equals that id stays on the
                // current page.
                if (!TextUtils.isEmpty(item.faceUrl) && !TextUtils.equals(item.faceUrl, adapter.userId)) {
                    Intent intent = new Intent(view.getContext(), FriendMomentsActivity.class);
                    intent.putExtra("nickname", item.nickname);
                    // A null content is sent as an empty string, so this extra is never null.
                    intent.putExtra("avatarUrl", item.content == null ? "" : item.content);
                    intent.putExtra("chatUserId", item.faceUrl);
                    view.getContext().startActivity(intent);
                }
                break;
            }
            case 2: {
                PostMomentActivity activity = (PostMomentActivity) this.target;
                // Passes the bottom dialog, together with the value 1, to the activity's
                // setVisibility.
                activity.setVisibility(1, (BottomPopDialog) this.arg);
                break;
            }
            case 4: {
                Dialog dialog = (Dialog) this.target;
                Runnable callback = (Runnable) this.arg;
                // The dialog is dismissed before the optional callback runs; a null callback just
                // closes the dialog.
                dialog.dismiss();
                if (callback != null) callback.run();
                break;
            }
            case 6: {
                MessageFavoriteListActivity.FavoriteAdapter favoriteAdapter =
                        (MessageFavoriteListActivity.FavoriteAdapter) this.target;
                MessageFavoriteItemVo message = (MessageFavoriteItemVo) this.arg;
                // Selection state lives on the owning activity, so the adapter reaches it through
                // its activity field.
                favoriteAdapter.activity.toggleSelection(message);
                break;
            }
            case 5: {
                MessageFavoriteDetailActivity self = (MessageFavoriteDetailActivity) this.target;
                String raw = (String) this.arg;
                // Nothing happens when extractImageUrl returns null for the raw content.
                String imageUrl = MessageFavoriteDetailActivity.extractImageUrl(raw);
                if (imageUrl != null) {
                    PreviewMediaVM.MediaData mediaData = new PreviewMediaVM.MediaData(imageUrl);
                    mediaData.mediaUrl = imageUrl;
                    mediaData.isVideo = false;
                    // The media data is given to the PreviewMediaVM obtained from Easy before
                    // PreviewMediaActivity is started.
                    Easy.installVM(PreviewMediaVM.class).preview(mediaData);
                    self.startActivity(new Intent(self, PreviewMediaActivity.class));
                }
                break;
            }
            case 7: {
                PersonDataActivity receiver = (PersonDataActivity) this.target;
                final CommonDialog ouiConCommonDialog = (CommonDialog) this.arg;
                // Cases 7, 9, 10 and 11 and the default only unpack target and arg and pass them
                // to a static method on the owning class, adding the clicked view where that
                // method takes one.
                PersonDataActivity.onDialogConfirmClick(receiver, ouiConCommonDialog);
                break;
            }
            case 9: {
                ChatInfoActivity activity = (ChatInfoActivity) this.target;
                final CommonDialog ouiConCommonDialog = (CommonDialog) this.arg;
                ChatInfoActivity.onDialogActionClick(activity, ouiConCommonDialog, view);
                break;
            }
            case 10: {
                GroupReadUsersAdapter groupReadUsersAdapter = (GroupReadUsersAdapter) this.target;
                GroupReadUserItem item = (GroupReadUserItem) this.arg;
                GroupReadUsersAdapter.onReadUserClick(groupReadUsersAdapter, item, view);
                break;
            }
            case 11: {
                PreviewMediaActivity activity = (PreviewMediaActivity) this.target;
                List items = (List) this.arg;
                PreviewMediaActivity.e(activity, items, view);
                break;
            }
            default: {
                GroupVM groupVM = (GroupVM) this.target;
                final CommonDialog ouiConCommonDialog = (CommonDialog) this.arg;
                GroupVM.h(groupVM, ouiConCommonDialog, view);
                break;
            }
        }
    }
}
