/*
 * Handles clicks for moment media, favourites and deletion across three adapters and the detail
 * screen. Kind 0 forwards a media click to FriendMomentsActivity. Kind 1, set by the detail
 * constructor, previews a media list. Kind 2 toggles a favourite in MomentsActivity. Any other
 * kind deletes from MomentsAdapter3: it looks up the moment's current row, then either asks for
 * confirmation or removes the row directly. Adapter listeners are cast to concrete callback
 * classes to reach their activity.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvovo.chat.ui.moments.FriendMomentsActivity;
import com.lorvovo.chat.ui.moments.MomentDetailActivity;
import com.lorvovo.chat.ui.moments.MomentsActivity;
import com.lorvovo.chat.ui.moments.MomentsAdapter;
import com.lorvovo.chat.ui.moments.MomentsAdapter2;
import com.lorvovo.chat.ui.moments.MomentsAdapter3;
import com.lorvovo.chat.ui.moments.MyMomentsActivity;
import com.jieqiunvshen.app.R;

import app.chat.listener.ActionClickListener;
import io.openim.android.ouiconversation.ui.PreviewMediaActivity;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.vm.PreviewMediaVM;
import io.openim.android.ouicore.widget.CommonDialog;

import java.util.ArrayList;
import java.util.List;

public final class MomentItemClickListener implements View.OnClickListener {
    public final int kind;

    public final int position;

    public final Object data;

    /**
     * An adapter for kinds 0, 2 and above, or a MomentDetailActivity for kind 1; onClick casts it
     * to match.
     */
    public final Object target;

    public MomentItemClickListener(int position, int kind, RecyclerView.Adapter target, MomentDraft2 data) {
        this.kind = kind;

        this.target = target;
        this.position = position;
        this.data = data;

    }

    /**
     * kind is fixed at 1: target is the detail activity and data is the media list to preview.
     */
    public MomentItemClickListener(int position, MomentDetailActivity momentDetailActivity, ArrayList arrayList) {
        this.kind = 1;

        this.target = momentDetailActivity;
        this.data = arrayList;
        this.position = position;


    }

    @Override
    public final void onClick(View view) {

        int kind = this.kind;
        int position = this.position;
        Object obj = this.data;
        Object targetObj = this.target;

        switch (kind) {
            case 0:
                MomentsAdapter momentsAdapter = (MomentsAdapter) targetObj;
                MomentDraft2 friendMoment = (MomentDraft2) obj;


                MomentsAdapter.MediaListener mediaListener = momentsAdapter.mediaListener;
                if (mediaListener != null) {

                    FriendMomentsSecondErrorConsumer friendMomentsSecondErrorConsumer = (FriendMomentsSecondErrorConsumer) mediaListener;
                    int index = friendMomentsSecondErrorConsumer.index;
                    FriendMomentsActivity activity = friendMomentsSecondErrorConsumer.activity;

                    // This switch has only a default, so every index value leads to onMediaClick
                    // with a null third argument.
                    switch (index) {
                        default:
                            int defaultPosition = FriendMomentsActivity.DEFAULT_POSITION;
                            activity.onMediaClick(position, friendMoment, null);
                            break;
                    }


                }


                return;

            case 1:
                // The activity serves as the Context for the preview start. As elsewhere, the list
                // is handed over through PreviewMediaVM, not the Intent.
                Context context = (MomentDetailActivity) targetObj;

                List list = (List) obj;

                int[] imageViewIds = MomentDetailActivity.imageViewIds;
                Easy.installVM(PreviewMediaVM.class).preview(list, position);
                context.startActivity(new Intent(context, PreviewMediaActivity.class));

                return;

            case 2:
                MomentsAdapter2 momentsAdapter2 = (MomentsAdapter2) targetObj;
                MomentDraft2 moment = (MomentDraft2) obj;

                MomentsAdapter2.OnFavClickListener onFavClickListener = momentsAdapter2.favListener;
                if (onFavClickListener != null) {
                    MomentsResultHandler momentsResultHandler = (MomentsResultHandler) onFavClickListener;
                    int scrollOffset = MomentsActivity.INITIAL_SCROLL_OFFSET;

                    // This uses the position captured at bind time as it is, unlike the delete
                    // branch, which looks it up again.
                    momentsResultHandler.activity.toggleFavorite(position, moment, null);
                }


                return;

            default:
                MomentsAdapter3 momentsAdapter3 = (MomentsAdapter3) targetObj;
                MomentDraft2 myMoment = (MomentDraft2) obj;
                // position is looked up in the adapter's current list, which can shrink below.
                // A click on a moment no longer in the list does nothing.
                position = -1;
                // Matching uses identity (==) on the holder's draft, so only this exact object
                // counts. Example: captured at row 3, and row 1 was since removed; the loop finds
                // the moment at row 2.
                for (int i = 0; i < momentsAdapter3.items.size(); i++) {
                    Object row = momentsAdapter3.items.get(i);
                    if (row instanceof MomentDraftHolder && ((MomentDraftHolder) row).draft == myMoment) {
                        position = i;
                        break;
                    }
                }
                // After the loop the upper bound always holds, so in effect this only rejects -1
                // (not found).
                if (position >= 0 && position < momentsAdapter3.items.size()) {
                    MomentsAdapter3.LikeActionListener likeActionListener = momentsAdapter3.likeListener;
                    if (likeActionListener != null && (myMoment).momentId != null) {
                        MyMomentsErrorConsumer myMomentsErrorConsumer = (MyMomentsErrorConsumer) likeActionListener;
                        int initialIndex = MyMomentsActivity.INITIAL_INDEX;
                        MyMomentsActivity myMomentsActivity = myMomentsErrorConsumer.activity;
                        if ((myMoment).momentId != null) {
                            // The dialog's cancel button gets ActionClickListener with the dialog;
                            // confirm gets MomentActionClick with the activity, dialog and moment.
                            // No request is sent until confirm is clicked.
                            CommonDialog atShow = new CommonDialog(myMomentsActivity).atShow();
                            atShow.getMainView().tips.setText(R.string.moments_delete_confirm);
                            int cancelAction = 15;

                            atShow.getMainView().cancel.setOnClickListener(new ActionClickListener(atShow, cancelAction));
                            atShow.getMainView().confirm.setOnClickListener(new MomentActionClick(myMomentsActivity, atShow, 0, myMoment));
                        }
                    } else {
                        // No listener to confirm with: drop the item locally
                        momentsAdapter3.items.remove(position);
                        // Notify only after the remove, so RecyclerView's row count matches the
                        // list when it lays out again.
                        momentsAdapter3.notifyItemRemoved(position);
                    }

                }


                return;
        }

    }

}
