/*
 * Bridges three callback interfaces to static handlers, and each method casts the stored activity
 * to a different activity class. An instance therefore works only for the callback that matches
 * its activity's real class. markAllRead builds one around an OfficialAnnouncementActivity, so in
 * that case only onResult applies, and it passes the loader's success flag and message on to
 * onMarkAllReadResult.
 */
package io.openim.android.ouicontact.ui;

import com.mao.sortletterlib.SortLetterView;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.loader.OfficialAnnouncementLoader;
import io.openim.android.sdk.models.UserInfo;

public final class AnnouncementCallbacks implements SortLetterView.a_2, ForwardToActivity.ConfirmListener,
        OfficialAnnouncementLoader.ReadCallback {
    public final BaseActivity activity;

    public AnnouncementCallbacks(BaseActivity activity) {
        this.activity = activity;
    }

    @Override // com.mao.sortletterlib.SortLetterView.a_2
    public final void g(int i, String str) {
        // The letter text is passed before the index, which is the handler's parameter order.
        AllFriendActivity.onLetterSelected((AllFriendActivity) this.activity, str, i);
    }

    @Override // io.openim.android.ouicontact.ui.ForwardToActivity.ConfirmListener
    public final void onListener(UserInfo userInfo, String str) {
        ForwardToActivity.onForwardConfirm((ForwardToActivity) this.activity, userInfo, str);
    }

    @Override // io.openim.android.ouicore.loader.OfficialAnnouncementLoader.ReadCallback
    public final void onResult(boolean z, String str) {
        OfficialAnnouncementActivity.onMarkAllReadResult((OfficialAnnouncementActivity) this.activity, z, str);
    }

}
