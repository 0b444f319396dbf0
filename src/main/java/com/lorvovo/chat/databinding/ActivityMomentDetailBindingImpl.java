/*
 * Fills the moment-detail binding from a 21-slot array built by mapBindings. Slot 0 is the root
 * RelativeLayout, slots 1 to 4 hold views with no entry in the id table, and slots 5 to 20 come
 * from that table. Two included layouts are wrapped in their own bindings: ViewBackBinding.bind
 * for slot 5 and bindPostCard for slot 6. Slot 4 becomes an EmojiViewBinding that is kept
 * privately. bindPostCard checks fourteen child ids in turn and throws on the first one missing,
 * and as in the favorites binding the dirty-flag methods only record whether a pass is pending.
 */
package com.lorvovo.chat.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.widget.AvatarImage;

public class ActivityMomentDetailBindingImpl extends ActivityMomentDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Numbering starts at 5 because slots 0 to 4 are taken by views outside this table; for
        // example R.id.commentList maps to 19, which the constructor casts to RecyclerView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back, 5);
        sViewsWithIds.put(R.id.detailPostCard, 6);
        sViewsWithIds.put(R.id.commentBarContainer, 7);
        sViewsWithIds.put(R.id.commentInput, 8);
        sViewsWithIds.put(R.id.commentEmoji, 9);
        sViewsWithIds.put(R.id.commentSend, 10);
        sViewsWithIds.put(R.id.title, 11);
        sViewsWithIds.put(R.id.momentInteractionPanel, 12);
        sViewsWithIds.put(R.id.momentsInteractionArrow, 13);
        sViewsWithIds.put(R.id.momentsInteractionCard, 14);
        sViewsWithIds.put(R.id.detailLikersWrap, 15);
        sViewsWithIds.put(R.id.detailLikersNames, 16);
        sViewsWithIds.put(R.id.momentInteractionDivider, 17);
        sViewsWithIds.put(R.id.postCommentsWrap, 18);
        sViewsWithIds.put(R.id.commentList, 19);
        sViewsWithIds.put(R.id.commentBarDismissOverlay, 20);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final io.openim.android.ouiconversation.databinding.EmojiViewBinding mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;

    public ActivityMomentDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the slot count: the root at 0 plus indices 1 to 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityMomentDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // An included layout's slot holds that layout's root view; a null slot yields a null
        // binding instead of a bind call.
        super(bindingComponent, root, 0
            , bindings[5] != null ? io.openim.android.ouicore.databinding.ViewBackBinding.bind((android.view.View) bindings[5]) : null
            , (android.widget.FrameLayout) bindings[7]
            , (android.view.View) bindings[20]
            , (android.widget.ImageView) bindings[9]
            , (com.vanniktech.emoji.EmojiEditText) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , bindings[6] != null ? bindPostCard((android.view.View) bindings[6]) : null
            , (android.widget.FrameLayout) bindings[1]
            , (android.view.View) bindings[17]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[11]
            );
        // Slots 0, 2 and 3 are layouts with no id, kept only to clear their tags.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 4 is kept only in this private field, and no parent field exposes it.
        this.mboundView1 = bindings[4] != null ? io.openim.android.ouiconversation.databinding.EmojiViewBinding.bind((android.view.View) bindings[4]) : null;
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        // momentEmojiContainer comes from slot 1, which has no id-table entry, so its tag is
        // cleared like the unnamed layouts above.
        this.momentEmojiContainer.setTag(null);
        // Stores this binding on the root view so the library can find it from that view later.
        setRootTag(root);
        // Marks the binding dirty, so a first pass is scheduled.
        invalidateAll();
    }

    // Binds the included post card; every required child view must exist or the binding fails
    private static PostCardBinding bindPostCard(View rootView) {
        // id always holds the last id checked, so after a break it names the missing view.
        int id;
        // Breaking out of this labeled block skips the return and falls through to the throw.
        missingId: {
            id = R.id.actionComment;
            // Only presence is tested; a view found under this id but of another type fails the
            // cast with ClassCastException before the null check.
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.actionFav;
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.actionLike;
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.postActionsMenuSpace;
            // There is no cast here, so a view of any type passes for this id.
            if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.postActionsMore;
            if ((ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.postAvatar;
            if ((AvatarImage) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.postContent;
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.postImageGrid;
            if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.postImageGridWrap;
            if ((ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.postName;
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.postTime;
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.postVideoCover;
            if ((ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.postVideoPlay;
            if ((ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.postVideoWrap;
            if ((CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            // The found children are not passed on; only the root goes to PostCardBinding, and a
            // root that is not a LinearLayout throws ClassCastException.
            return new PostCardBinding((LinearLayout) rootView);
        }
        // getResourceName gives a package:type/entry name; for example, if actionComment is found
        // but actionFav is not, the message ends in id/actionFav.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void invalidateAll() {
        // Reads and writes of mDirtyFlags all lock on this, so a flag set here is seen by the pass
        // that clears it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first executeBindings, since the constructor
            // calls invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so a pass only resets the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
