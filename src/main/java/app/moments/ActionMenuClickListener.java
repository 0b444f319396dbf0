/*
 * Opens or closes a small floating action menu beside a moment's action button. A click on the
 * anchor that already owns the open menu just closes it. Any other click closes whatever menu is
 * open and builds a new one, with one white text item for each visible view among like, comment
 * and manage. Item widths are capped so the items share the space left beside the anchor. The
 * popup is then shown below the anchor if it fits inside the visible display frame, otherwise
 * above it. The open popup and its anchor are kept as weak references in PostPopupHelper, and
 * scroll and dismiss listeners tear the menu down.
 */
package app.moments;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.lorvovo.chat.ui.main.DispatchingClickListener;
import com.jieqiunvshen.app.R;

import java.lang.ref.WeakReference;

public final class ActionMenuClickListener implements android.view.View.OnClickListener {
    public final android.view.View anchorView;
    public final android.view.View parentView;
    public final TextView likeView;
    public final TextView commentView;
    public final TextView manageView;
    public final MomentItem post;

    public ActionMenuClickListener(android.view.View anchorView, android.view.View parentView, TextView likeView, TextView commentView, TextView manageView, MomentItem post) {
        this.anchorView = anchorView;
        this.parentView = parentView;
        this.likeView = likeView;
        this.commentView = commentView;
        this.manageView = manageView;
        this.post = post;
    }

    @Override
    public final void onClick(View view) {
        Object current = PostPopupHelper.currentAnchor.get();
        android.view.View anchor = anchorView;
        // Comparing with the stored anchor makes a second tap on the same button act as a toggle.
        if (current == anchor) {
            PostPopupHelper.dismissCurrentPopup();
        } else {
            PostPopupHelper.dismissCurrentPopup();
            android.view.View parent = parentView;
            android.content.Context ctx = parent.getContext();
            // LinearLayout is horizontal by default, so the items sit side by side; gravity 17
            // centres them.
            LinearLayout layout = new LinearLayout(ctx);
            layout.setGravity(17);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(-11776948);
            bg.setCornerRadius(PostPopupHelper.dpToPx(6, parent));
            layout.setBackground(bg);
            // Width and height start at 0 and are set once the content has been measured; the true
            // flag makes the popup focusable.
            PopupWindow popup = new PopupWindow(layout, 0, 0, true);
            // Setting a background drawable together with outside-touchable lets a tap outside the
            // popup dismiss it.
            popup.setBackgroundDrawable(new ColorDrawable(0));
            popup.setOutsideTouchable(true);
            popup.setElevation(PostPopupHelper.dpToPx(3, parent));
            android.view.View[] actions = new android.view.View[]{likeView, commentView, manageView};
            MomentItem post = this.post;
            for (int i = 0; i < 3; i++) {
                android.view.View action = actions[i];
                // Only visible actions get an item, so the menu holds zero to three entries.
                if (PostPopupHelper.isActionVisible(action)) {
                    android.content.Context actionCtx = parent.getContext();
                    TextView actionView = new TextView(actionCtx);
                    actionView.setGravity(17);
                    actionView.setTextSize(13.0f);
                    actionView.setTextColor(-1);
                    actionView.setMinHeight(PostPopupHelper.dpToPx(40, parent));
                    actionView.setPadding(PostPopupHelper.dpToPx(8, parent), PostPopupHelper.dpToPx(4, parent), PostPopupHelper.dpToPx(8, parent), PostPopupHelper.dpToPx(4, parent));
                    if (action == likeView) {
                        actionView.setText(post.hidden ? R.string.moments_cancel_like : R.string.moments_like);
                    } else if (action == commentView) {
                        actionView.setText(R.string.moments_comment);
                    } else {
                        actionView.setText(R.string.moments_action_manage);
                    }
                    // A manage view with id actionFav replaces the manage label set above with a
                    // favorite label chosen by post.favorited.
                    if (action == manageView && action.getId() == R.id.actionFav) {
                        actionView.setText(post.favorited ? R.string.moments_cancel_fav : R.string.moments_fav);
                    }
                    if (action == likeView || action == commentView) {
                        android.content.Context iconCtx = parent.getContext();
                        int iconRes = action == likeView
                            ? post.hidden
                                ? R.mipmap.icon_moments_like
                                : R.drawable.icon_moments_like_small
                            : R.drawable.icon_moments_comment_small;
                        android.graphics.drawable.Drawable iconDrawable =
                            AppCompatResources.getDrawable(iconCtx, iconRes);
                        if (iconDrawable != null) {
                            // mutate() gives this drawable its own state, so tinting it white does
                            // not change other users of the same resource.
                            android.graphics.drawable.Drawable mutable = iconDrawable.mutate();
                            mutable.setTint(-1);
                            int iconSize = PostPopupHelper.dpToPx(14, parent);
                            mutable.setBounds(0, 0, iconSize, iconSize);
                            actionView.setCompoundDrawablesRelative(mutable, null, null, null);
                            actionView.setCompoundDrawablePadding(PostPopupHelper.dpToPx(4, parent));
                        }
                    }
                    layout.addView(actionView, new LinearLayout.LayoutParams(-2, -1));
                    actionView.setOnClickListener(
                        new DispatchingClickListener(1, popup, action));
                }
            }
            int childCount = layout.getChildCount();
            // With no visible actions nothing is shown and no new popup is recorded.
            if (childCount != 0) {
                int offset = PostPopupHelper.dpToPx(8, parent);
                // Each item may take an equal share of the width left beside the anchor, never
                // below 1 px. For example, a 1080 px parent, a 96 px anchor, a 24 px offset and
                // two items give 480 px each, and the minimum width becomes the smaller of 72 dp
                // and that share.
                int maxWidth = Math.max(1, (parent.getWidth() - anchor.getWidth() - offset) / childCount);
                int i = 0;
                while (i < childCount) {
                    TextView child = (TextView) layout.getChildAt(i);
                    child.setMinWidth(Math.min(PostPopupHelper.dpToPx(72, parent), maxWidth));
                    child.setMaxWidth(maxWidth);
                    i++;
                }
                // Measuring with 0, the unspecified spec, gives the layout its natural size, which
                // then becomes the popup's width and height.
                layout.measure(0, 0);
                popup.setWidth(layout.getMeasuredWidth());
                popup.setHeight(layout.getMeasuredHeight());
                android.view.View menuBlank = parent.findViewById(R.id.postActionsMenuSpace);
                boolean showAbove = false;
                int margin = PostPopupHelper.dpToPx(4, parent);
                Rect displayFrame = new Rect();
                anchor.getWindowVisibleDisplayFrame(displayFrame);
                int[] loc = new int[2];
                anchor.getLocationOnScreen(loc);
                int menuBottom = loc[1] + anchor.getHeight() - margin + popup.getHeight();
                // showAbove becomes true when the menu's bottom edge, placed just under the
                // anchor, stays inside the visible frame. In that case the popup is shown below
                // the anchor and the blank space is grown to the popup's height.
                if (menuBottom <= displayFrame.bottom) {
                    showAbove = true;
                }
                if (showAbove) {
                    menuBlank.getLayoutParams().height = popup.getHeight();
                    menuBlank.setVisibility(android.view.View.VISIBLE);
                }
                ScrollDismissListener scrollListener = new ScrollDismissListener(popup);
                // Any scroll in the parent's view tree dismisses the popup through this listener;
                // the listener and the blank space are both handed to the dismiss listener.
                parent.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
                popup.setOnDismissListener(
                    new PopupDismissListener(
                        menuBlank,
                        parent,
                        scrollListener,
                        popup));
                PostPopupHelper.currentPopup = new WeakReference<>(popup);
                PostPopupHelper.currentAnchor = new WeakReference<>(anchor);
                int xOff = PostPopupHelper.dpToPx(12, parent);
                // Layout direction 1 is right-to-left; the sign of the 12 dp horizontal offset
                // flips with the direction.
                if (anchor.getLayoutDirection() != 1) {
                    xOff = -xOff;
                }
                // When the menu does not fit below, this offset lifts the popup by the anchor and
                // popup heights, less the margin, so it sits above the anchor.
                int yOff = showAbove ? -margin : -(anchor.getHeight() + popup.getHeight()) + margin;
                // 8388613 is Gravity.END, aligning the popup with the anchor's end edge.
                popup.showAsDropDown(anchor, xOff, yOff, 8388613);
            }
        }
    }
}
