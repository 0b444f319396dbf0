/*
 * Runs with a like or unlike result. It stops the waiting indicator, stores the Boolean in isLiked
 * and edits four parallel lists on the draft that share one index per liker: comments holds
 * nicknames, likes holds avatar URLs, videos holds user ids and files holds MomentLikeUserVo
 * entries. Mode 0 targets FriendMomentsActivity and any other mode targets MyMomentsActivity. The
 * two branches match except for the refresh bound. The current user's entry is located by
 * nickname, not by id.
 */
package app.callbacks;

import com.lorvovo.chat.api.moment.MomentLikeUserVo;
import com.lorvovo.chat.ui.moments.FriendMomentsActivity;
import com.lorvovo.chat.ui.moments.MyMomentsActivity;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.entity.LoginCertificate;

import java.util.ArrayList;
import java.util.List;

/** Adds or removes the current user in a moment's like lists, then refreshes the list item. */
public final class MomentLikeUpdater implements Runnable {
    public final int mode;
    public final BaseActivity activity;
    public final MomentDraft2 momentDraft;
    public final Boolean is;
    public final int position;

    public MomentLikeUpdater(BaseActivity baseActivity, MomentDraft2 momentDraft2, Boolean bool, int i, int i2) {
        this.mode = i2;
        this.activity = baseActivity;
        this.momentDraft = momentDraft2;
        this.is = bool;
        this.position = i;
    }

    @Override
    public final void run() {
        String str;
        String faceURL;
        String userId;
        int indexOf;
        int i2;
        switch (this.mode) {
            case 0:
                FriendMomentsActivity friendMomentsActivity = (FriendMomentsActivity) this.activity;
                friendMomentsActivity.cancelWaiting();
                MomentDraft2 momentDraft2 = this.momentDraft;
                Boolean bool = this.is;
                // is must be non-null, because booleanValue is called on it below.
                momentDraft2.isLiked = bool;
                LoginCertificate loginCertificate = BaseApp.inst().loginCertificate;
                // Without a certificate or nickname, the lookup key is a fixed placeholder name,
                // so all such likes match the same entry.
                if (loginCertificate == null || loginCertificate.nickname == null) {
                    str = "我";
                } else {
                    str = loginCertificate.nickname;
                }
                // faceURL may stay null. likes then stores an empty string in its place, while the
                // MomentLikeUserVo keeps the null.
                faceURL = loginCertificate != null ? loginCertificate.faceURL : null;
                if (bool.booleanValue()) {
                    if (momentDraft2.comments == null) {
                        momentDraft2.comments = new ArrayList();
                    }
                    if (momentDraft2.likes == null) {
                        momentDraft2.likes = new ArrayList();
                    }
                    // If the nickname is already in comments, the like is already listed and
                    // nothing is added, so there are no duplicates. New entries go to index 0, so
                    // the latest liker comes first in all four lists.
                    if (!momentDraft2.comments.contains(str)) {
                        momentDraft2.comments.add(0, str);
                        List<String> list = momentDraft2.likes;
                        list.add(0, faceURL != null ? faceURL : "");
                        // videos and files are created on this add path only, just before their
                        // first insert.
                        if (momentDraft2.videos == null) {
                            momentDraft2.videos = new ArrayList();
                        }
                        List<String> list2 = momentDraft2.videos;
                        // A missing user id is stored as an empty string in videos, while the vo's
                        // chat user id below keeps null.
                        if (loginCertificate == null || loginCertificate.userID == null) {
                            userId = "";
                        } else {
                            userId = loginCertificate.userID;
                        }
                        list2.add(0, userId);
                        if (momentDraft2.files == null) {
                            momentDraft2.files = new ArrayList();
                        }
                        MomentLikeUserVo momentLikeUserVo = new MomentLikeUserVo();
                        momentLikeUserVo.setNickname(str);
                        momentLikeUserVo.setAvatarUrl(faceURL);
                        momentLikeUserVo.setChatUserId(loginCertificate != null ? loginCertificate.userID : null);
                        momentDraft2.files.add(0, momentLikeUserVo);
                    }
                } else {
                    // Unlike looks up the nickname's index in comments. An index of -1, from a
                    // missing list or a missing name, leaves every list unchanged.
                    List<String> list3 = momentDraft2.comments;
                    if (list3 != null) {
                        indexOf = list3.indexOf(str);
                    } else {
                        indexOf = -1;
                    }
                    if (indexOf >= 0) {
                        momentDraft2.comments.remove(indexOf);
                        List<String> list4 = momentDraft2.likes;
                        // Each other list loses the same index only if it is long enough. For
                        // example, with comments [A, B] and likes [a], removing B at index 1
                        // removes nothing from likes and throws no IndexOutOfBoundsException.
                        if (list4 != null && indexOf < list4.size()) {
                            momentDraft2.likes.remove(indexOf);
                        }
                        List<String> list5 = momentDraft2.videos;
                        if (list5 != null && indexOf < list5.size()) {
                            momentDraft2.videos.remove(indexOf);
                        }
                        List<MomentLikeUserVo> list6 = momentDraft2.files;
                        if (list6 != null && indexOf < list6.size()) {
                            momentDraft2.files.remove(indexOf);
                        }
                    }
                }
                int i4 = this.position;
                // The row is refreshed even when the like was already listed or not found, as long
                // as the position is within the adapter's count.
                if (i4 >= 0 && i4 < friendMomentsActivity.adapter.getItemCount()) {
                    friendMomentsActivity.adapter.notifyItemChanged(this.position);
                    return;
                }
                return;
            default:
                // Same steps as mode 0, applied to MyMomentsActivity; only the refresh bound
                // differs.
                MyMomentsActivity myMomentsActivity = (MyMomentsActivity) this.activity;
                myMomentsActivity.cancelWaiting();
                MomentDraft2 momentDraft22 = this.momentDraft;
                Boolean bool2 = this.is;
                momentDraft22.isLiked = bool2;
                LoginCertificate loginCertificate2 = BaseApp.inst().loginCertificate;
                if (loginCertificate2 == null || loginCertificate2.nickname == null) {
                    str = "我";
                } else {
                    str = loginCertificate2.nickname;
                }
                faceURL = loginCertificate2 != null ? loginCertificate2.faceURL : null;
                if (bool2.booleanValue()) {
                    if (momentDraft22.comments == null) {
                        momentDraft22.comments = new ArrayList();
                    }
                    if (momentDraft22.likes == null) {
                        momentDraft22.likes = new ArrayList();
                    }
                    // The duplicate check and the index-0 inserts work as in mode 0.
                    if (!momentDraft22.comments.contains(str)) {
                        momentDraft22.comments.add(0, str);
                        List<String> list7 = momentDraft22.likes;
                        list7.add(0, faceURL != null ? faceURL : "");
                        if (momentDraft22.videos == null) {
                            momentDraft22.videos = new ArrayList();
                        }
                        List<String> list8 = momentDraft22.videos;
                        if (loginCertificate2 == null || loginCertificate2.userID == null) {
                            userId = "";
                        } else {
                            userId = loginCertificate2.userID;
                        }
                        list8.add(0, userId);
                        if (momentDraft22.files == null) {
                            momentDraft22.files = new ArrayList();
                        }
                        MomentLikeUserVo momentLikeUserVo2 = new MomentLikeUserVo();
                        momentLikeUserVo2.setNickname(str);
                        momentLikeUserVo2.setAvatarUrl(faceURL);
                        momentLikeUserVo2.setChatUserId(loginCertificate2 != null ? loginCertificate2.userID : null);
                        momentDraft22.files.add(0, momentLikeUserVo2);
                    }
                } else {
                    List<String> list9 = momentDraft22.comments;
                    if (list9 != null) {
                        i2 = list9.indexOf(str);
                    } else {
                        i2 = -1;
                    }
                    // Removal uses the same per-list length checks as mode 0.
                    if (i2 >= 0) {
                        momentDraft22.comments.remove(i2);
                        List<String> list10 = momentDraft22.likes;
                        if (list10 != null && i2 < list10.size()) {
                            momentDraft22.likes.remove(i2);
                        }
                        List<String> list11 = momentDraft22.videos;
                        if (list11 != null && i2 < list11.size()) {
                            momentDraft22.videos.remove(i2);
                        }
                        List<MomentLikeUserVo> list12 = momentDraft22.files;
                        if (list12 != null && i2 < list12.size()) {
                            momentDraft22.files.remove(i2);
                        }
                    }
                }
                int i6 = this.position;
                // Here the bound is the activity's items list size, not the adapter count.
                if (i6 >= 0 && i6 < myMomentsActivity.items.size()) {
                    myMomentsActivity.adapter.notifyItemChanged(this.position);
                    return;
                }
                return;
        }
    }
}
