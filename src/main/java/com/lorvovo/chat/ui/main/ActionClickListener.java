package com.lorvovo.chat.ui.main;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lorvovo.chat.ui.moments.FriendMomentsActivity;
import com.lorvovo.chat.ui.moments.MomentsAdapter;
import com.lorvovo.chat.ui.user.MessageFavoriteDetailActivity;

import io.openim.android.ouiconversation.ui.PreviewMediaActivity;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.vm.PreviewMediaVM;

import app.moments.MomentItem;

/** 通用 OnClickListener：构造器接收一个 receiver 和一个参数，点击时按 action 调用对应处理。 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Unlike DispatchClickListener, action comes first. Each case casts target and arg to its own
     * types.
     */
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
            case 1: {
                MomentsAdapter adapter = (MomentsAdapter) this.target;
                MomentItem item = (MomentItem) this.arg;
                // Opens only for a non-empty faceUrl that differs from adapter.userId.
                if (!TextUtils.isEmpty(item.faceUrl) && !TextUtils.equals(item.faceUrl, adapter.userId)) {
                    Intent intent = new Intent(view.getContext(), FriendMomentsActivity.class);
                    intent.putExtra("nickname", item.nickname);
                    // faceUrl fills chatUserId and content fills avatarUrl. Null content is sent
                    // as empty.
                    intent.putExtra("avatarUrl", item.content == null ? "" : item.content);
                    intent.putExtra("chatUserId", item.faceUrl);
                    view.getContext().startActivity(intent);
                }
                break;
            }
            case 4: {
                Dialog dialog = (Dialog) this.target;
                Runnable callback = (Runnable) this.arg;
                // The dialog is closed before the callback runs. A null callback is allowed.
                dialog.dismiss();
                if (callback != null) callback.run();
                break;
            }
            case 5: {
                MessageFavoriteDetailActivity self = (MessageFavoriteDetailActivity) this.target;
                String raw = (String) this.arg;
                String imageUrl = MessageFavoriteDetailActivity.extractImageUrl(raw);
                // When no URL can be extracted, no preview opens.
                if (imageUrl != null) {
                    PreviewMediaVM.MediaData mediaData = new PreviewMediaVM.MediaData(imageUrl);
                    mediaData.mediaUrl = imageUrl;
                    mediaData.isVideo = false;
                    // The media data is placed on the shared VM before PreviewMediaActivity
                    // starts.
                    Easy.installVM(PreviewMediaVM.class).preview(mediaData);
                    self.startActivity(new Intent(self, PreviewMediaActivity.class));
                }
                break;
            }
        }
    }
}
