/*
 * Handles clicks for list rows, dialogs and popups that need both an owner object (target) and a
 * per-click value (argument). The integer type fixed at construction chooses the case. Each case
 * casts both objects to the classes it expects, then starts a screen, forwards to a listener or
 * updates the owning activity's state. Type 8 and any other value without a case do nothing.
 */
package app.ui.callbacks;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.z0_2;

import com.alibaba.android.arouter.launcher.ARouter;

import com.lorvovo.chat.api.common.RegionItemVo;
import com.lorvovo.chat.api.moment.MomentCommentVo;
import com.lorvovo.chat.ui.moments.MomentCommentAdapter;
import com.lorvovo.chat.ui.moments.MomentDetailActivity;
import com.lorvovo.chat.ui.moments.MomentsNoticeActivity;
import com.lorvovo.chat.ui.moments.NoticeAdapter;
import com.lorvovo.chat.ui.search.PersonDetailActivity;
import com.lorvovo.chat.ui.search.SearchContactActivity;
import com.lorvovo.chat.ui.user.MessageFavoriteListActivity;
import com.lorvovo.chat.ui.user.PersonalInfoActivity;
import com.lorvovo.chat.ui.user.SetRegionActivity;

import io.openim.android.ouiconversation.ui.PreviewMediaActivity;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.ex.CommEx;
import io.openim.android.ouicore.ex.Title;
import io.openim.android.ouicore.utils.HasPermissions;
import io.openim.android.ouicore.utils.PermissionRationaleHelper;
import io.openim.android.ouicore.vm.PreviewMediaVM;
import io.openim.android.ouicore.widget.PhotographAlbumDialog;

import java.util.List;

import app.notify.ResultDispatcher;
import app.moments.DetailErrorConsumer;
import app.moments.UserProfileData;

public final class ViewClickListener implements View.OnClickListener {
    public final Object argument;
    public final Object target;
    public final int type;

    /**
     * Arguments come in the order type, target, argument. Target and argument must match the
     * classes the chosen case casts them to, or the click throws ClassCastException.
     */
    public ViewClickListener(int i, Object obj, Object obj2) {
        this.type = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        Object obj = this.argument;
        Object obj2 = this.target;
        switch (i) {
            case 1:
                MomentCommentAdapter.CommentItem commentItem = (MomentCommentAdapter.CommentItem) obj;
                MomentCommentAdapter momentCommentAdapter = (MomentCommentAdapter) obj2;
                momentCommentAdapter.getClass();
                MomentCommentVo momentCommentVo = commentItem.comment;
                // Acts only when the row holds a comment and a listener is set. The listener is
                // cast to DetailErrorConsumer, and the comment becomes the reply target of its
                // activity.
                if (momentCommentVo != null && momentCommentAdapter.commentListener != null) {
                    DetailErrorConsumer detailErrorConsumer = (DetailErrorConsumer) momentCommentAdapter.commentListener;
                    int[] imageIds = MomentDetailActivity.imageIds;
                    detailErrorConsumer.activity.setReplyTarget(momentCommentVo);
                    return;
                }
                return;
            case 2:
                UserProfileData userProfileData = (UserProfileData) obj;
                NoticeAdapter noticeAdapter = (NoticeAdapter) obj2;
                NoticeAdapter.OnLoadMoreListener onLoadMoreListener = noticeAdapter.loadMoreListener;
                if (onLoadMoreListener != null) {
                    // The load-more listener is cast to ResultDispatcher, and its target must be
                    // the notice activity that opens the detail screen.
                    MomentsNoticeActivity momentsNoticeActivity = (MomentsNoticeActivity) ((ResultDispatcher) onLoadMoreListener).target;
                    momentsNoticeActivity.getClass();
                    String momentId = userProfileData.remark;
                    // The remark carries the moment id as text, so "42" opens the detail for 42L.
                    // Null, empty or non-numeric text opens nothing.
                    if (momentId != null && !momentId.isEmpty()) {
                        try {
                            long parseLong = Long.parseLong(userProfileData.remark);
                            Intent intent = new Intent(momentsNoticeActivity, MomentDetailActivity.class);
                            intent.putExtra("momentId", parseLong);
                            momentsNoticeActivity.startActivity(intent);
                        } catch (NumberFormatException e) {
                            // a non-numeric id has no detail page to open
                        }
                    }
                    return;
                }
                return;
            case 3:
                List list = (List) obj;
                String str = (String) obj2;
                // The string only gates the action. The whole list goes to the preview model,
                // starting at index 0, before the preview screen opens.
                if (!TextUtils.isEmpty(str)) {
                    Easy.installVM(PreviewMediaVM.class).preview(list, 0);
                    view.getContext().startActivity(new Intent(view.getContext(), PreviewMediaActivity.class));
                    return;
                }
                return;
            case 4:
                SearchContactActivity.GroupResultAdapter groupResultAdapter = (SearchContactActivity.GroupResultAdapter) obj2;
                CommEx ex = (Title) obj;
                // Person rows open the person detail with the row key as the Id extra. Other rows
                // route to the group detail with the key as group_id.
                if (groupResultAdapter.isPerson) {
                    Context context = groupResultAdapter.context;
                    context.startActivity(new Intent(context, PersonDetailActivity.class).putExtra("Id", ex.key));
                    return;
                }
                ARouter.getInstance().build("/group/GroupDetailActivity").withString("group_id", ex.key).navigation();
                return;
            case 5:
                // Passes the popup along with the activity so entering selection mode can work on
                // both.
                MessageFavoriteListActivity.enterSelectionMode((MessageFavoriteListActivity) obj2, (PopupWindow) obj);
                return;
            case 6:
                PersonalInfoActivity personalInfoActivity = (PersonalInfoActivity) obj2;
                PhotographAlbumDialog photographAlbumDialog = (PhotographAlbumDialog) obj;
                personalInfoActivity.getClass();
                // The dialog's selection result is routed to the activity through ResultDispatcher
                // type 22 before the dialog is shown.
                photographAlbumDialog.setOnSelectResultListener(new ResultDispatcher(personalInfoActivity, 22));
                photographAlbumDialog.show();
                return;
            case 7:
                RegionItemVo regionItemVo = (RegionItemVo) obj;
                SetRegionActivity.RegionAdapter regionAdapter = (SetRegionActivity.RegionAdapter) obj2;
                SetRegionActivity setRegionActivity = (SetRegionActivity) ((z0_2) regionAdapter.listener).b;
                setRegionActivity.getClass();
                String name = regionItemVo.getName();
                // Picking a region descends one level: its name and id are appended to the path
                // and the next level loads. An empty name makes the tap do nothing.
                if (!TextUtils.isEmpty(name)) {
                    // getRegionId is preferred and getId is the fallback. If both are null,
                    // nothing is appended.
                    Integer regionId = regionItemVo.getRegionId() != null ? regionItemVo.getRegionId() : regionItemVo.getId();
                    if (regionId != null) {
                        setRegionActivity.pathNames.add(name);
                        setRegionActivity.parentIds.add(regionId);
                        setRegionActivity.loadRegions();
                        setRegionActivity.updateDoneButton();
                        return;
                    }
                    return;
                }
                return;
            case 9:
                // The request with rationale is delegated, with the clicked view passed along.
                PermissionRationaleHelper.requestWithRationale((AppCompatActivity) obj2, (HasPermissions.OnGrantedListener) obj, view);
                return;
        }
    }
}
